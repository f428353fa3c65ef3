/*
 * Stand-in for the a_vcard (android-vcard) library, which no registry serves: one parsed object
 * (e.g. VCARD) with its properties in order.
 */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;

public class VNode {
    public String VName;
    public ArrayList<PropertyNode> propList = new ArrayList<>();
}
