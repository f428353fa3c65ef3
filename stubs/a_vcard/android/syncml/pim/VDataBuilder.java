/*
 * Stand-in for the a_vcard (android-vcard) library, which no registry serves: collects the
 * objects the parser reads.
 */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;
import java.util.List;

public class VDataBuilder {
    public List<VNode> vNodeList = new ArrayList<>();
}
