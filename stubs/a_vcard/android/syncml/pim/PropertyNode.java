/*
 * Stand-in for the a_vcard (android-vcard) library, which no registry serves: one vCard property
 * (name, raw value, value split at ';', TYPE parameters).
 */
package a_vcard.android.syncml.pim;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PropertyNode {
    public String propName;
    public String propValue = "";
    public List<String> propValue_vector = new ArrayList<>();
    public Set<String> paramMap_TYPE = new HashSet<>();
}
