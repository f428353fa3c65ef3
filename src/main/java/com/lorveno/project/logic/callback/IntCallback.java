/*
 * Callback that receives one int value through onSelected.
 */
package com.lorveno.project.logic.callback;

public interface IntCallback {
    void onSelected(int value);
}
