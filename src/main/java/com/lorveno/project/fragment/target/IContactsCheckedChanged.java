/*
 * Callbacks reporting header and row check changes; groupId may list comma-separated ids.
 */
package com.lorveno.project.fragment.target;

public interface IContactsCheckedChanged {

    void onHeaderCheckedChanged();

    void onItemCheckedChanged(String groupId, String userId, boolean check);

}
