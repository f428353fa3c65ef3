/*
 * Converts vCard text into a VcardBean, turns a bean back into vCard text, and picks single values
 * out of the bean's type-keyed maps. getVcardBean runs the a_vcard parser over the text, and
 * parseVcardNode walks the first parsed node's properties in order. Each property goes either to a
 * bean setter, to a phone, email or address list under a numeric type code, or to the custom
 * X-code list. The numeric codes chosen during parsing are the keys that getVcardEmail,
 * getVcardPhone, getVcardPhones and getVcardValue read later, and getVcardString hands those keys
 * unchanged to VcardPackageUtils. Every method is static and keeps no state between calls.
 */
package com.lorveno.project.utils;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VDataBuilder;
import a_vcard.android.syncml.pim.VNode;
import a_vcard.android.syncml.pim.vcard.VCardParser;

import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.VcardXcade;
import com.belvavio.apps.framework.utils.VcardPackageUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VcardAnalysisUtils {

    /**
     * Returns null unless the node's name is exactly "VCARD". Properties are handled in their
     * order in the card, so single-valued fields keep the last value seen. For example, a second
     * NOTE replaces the first one, and an N property that comes after FN replaces the name FN set.
     */
    private static VcardBean parseVcardNode(VNode vNode) {
        if (!vNode.VName.equals("VCARD")) {
            return null;
        }
        VcardBean bean = new VcardBean();
        // These PREF flags start at 0 for each card and switch to 1 at the first matching PREF.
        // They are never written to the bean, so they only change how the type loops below treat a
        // later PREF.
        int emailIndex = 0;
        int phoneIndex = 0;
        int addressIndex = 0;
        int orgIndex = 0;
        for (PropertyNode propertyNode : vNode.propList) {
            String key = propertyNode.propName;
            // A property with an empty value is dropped before any branch runs, so it neither sets
            // a field nor adds a list entry.
            if (StringUtils.isEmpty(propertyNode.propValue)) {
                continue;
            }
            if (key.equals("VERSION")) {
                // ignored
            } else if (key.equals("FN") || (key.equals("NAME") && bean.getName() == null)) {
                bean.setName(propertyNode.propValue);

            } else if (key.equals("N")) {
                // N components are joined family name first. See joinNameParts for the exact
                // order.
                bean.setName(joinNameParts(propertyNode.propValue_vector, NAME_ORDER_TYPE_JAPANESE));
            } else if (key.equals("SORT-STRING") || key.equals("SOUND")) {
                // ignored
            } else if (key.equals("NOTE")) {
                bean.setNote(propertyNode.propValue);
            } else if (key.equals("ADR")) {
                // An address whose components are all empty strings adds nothing. Without this
                // check the join below would store an empty address.
                boolean valuesAreAllEmpty = true;
                for (final String value : propertyNode.propValue_vector) {
                    if (value.length() > 0) {
                        valuesAreAllEmpty = false;
                        break;
                    }
                }
                if (valuesAreAllEmpty) {
                    continue;
                }
                final int type;
                // Type scan: HOME gives 1, WORK or COMPANY gives 2, and POSTAL, PARCEL, DOM and
                // INTL leave the value as it is. An unknown or X- type sets 0 only while nothing
                // is set yet. Examples: "X-FOO,HOME" goes to 0 and then 1, while "HOME,X-FOO"
                // stays 1. A PREF seen after the card's first PREF is no longer skipped and counts
                // as an unknown type.
                int currentAddressPriorType = -1;
                for (String typeText : propertyNode.paramMap_TYPE) {
                    if (typeText.equals("PREF")
                            && addressIndex == 0) {
                        addressIndex = 1;
                        continue;
                    } else if (typeText.equalsIgnoreCase("HOME")) {
                        currentAddressPriorType = 1;
                        continue;
                    } else if (typeText.equalsIgnoreCase("WORK")
                            || typeText.equalsIgnoreCase("COMPANY")) {
                        currentAddressPriorType = 2;
                        continue;
                    } else if (typeText.equalsIgnoreCase("POSTAL")
                            || typeText.equalsIgnoreCase("PARCEL")
                            || typeText.equalsIgnoreCase("DOM")
                            || typeText.equalsIgnoreCase("INTL")
                            ) {
                        continue;
                    } else if (typeText.toUpperCase().startsWith("X-")) {
                        if (currentAddressPriorType < 0) {
                            typeText.substring(2);
                        } else {
                            continue;
                        }
                    } else if (currentAddressPriorType >= 0) {
                        continue;
                    }
                    currentAddressPriorType = 0;
                }
                // An address with no type that the scan recognizes is filed under 1, the same code
                // as HOME.
                if (currentAddressPriorType >= 0) {
                    type = currentAddressPriorType;
                } else {
                    type = 1;
                }
                final List<String> values = propertyNode.propValue_vector;
                final int nVals = values.size();
                String data;
                // Several components are joined with single spaces, and empty ones are left out.
                // Under a Japanese default locale the order is reversed. For ["", "", "1 Main St",
                // "Springfield", "", "12345", "USA"] the result is "1 Main St Springfield 12345
                // USA", or "USA 12345 Springfield 1 Main St" when the locale is Japanese.
                if (nVals > 1) {
                    final StringBuilder builder = new StringBuilder();
                    boolean empty = true;
                    if (Locale.getDefault().getCountry().equals(Locale.JAPAN.getCountry())) {
                        for (int i = nVals - 1; i >= 0; i--) {
                            final String addressPart = values.get(i);
                            if (addressPart.length() > 0) {
                                if (empty) {
                                    empty = false;
                                } else {
                                    builder.append(' ');
                                }
                                builder.append(addressPart);
                            }
                        }
                    } else {
                        for (int i = 0; i < nVals; i++) {
                            final String addressPart = values.get(i);
                            if (addressPart.length() > 0) {
                                if (empty) {
                                    empty = false;
                                } else {
                                    builder.append(' ');
                                }
                                builder.append(addressPart);
                            }
                        }
                    }
                    data = builder.toString().trim();
                } else {
                    // A single component is stored exactly as the property's value.
                    data = propertyNode.propValue;
                }
                bean.addUserAddress(type, data);
            } else if (key.equals("ORG")) {
                // This only sets the PREF flag. It has no effect on the company or department
                // values below.
                for (String propertyNodeType1 : propertyNode.paramMap_TYPE) {
                    if (propertyNodeType1.equals("PREF") && orgIndex == 0) {
                        orgIndex = 1;
                    }
                }
                List<String> orgList = propertyNode.propValue_vector;
                // Exactly two components become company and department. Any other count is joined
                // with spaces into the company alone, and the department is not touched. For
                // example, ["Acme"] gives "Acme", and ["Acme", "Sales", "East"] gives "Acme Sales
                // East".
                if (orgList.size() == 2) {
                    bean.setCompany(orgList.get(0));
                    bean.setDepartment(orgList.get(1));
                } else {
                    StringBuilder builder = new StringBuilder();
                    Iterator<String> orgIter = orgList.iterator();
                    while (orgIter.hasNext()) {
                        builder.append(orgIter.next());
                        if (orgIter.hasNext()) {
                            builder.append(' ');
                        }
                    }
                    bean.setCompany(builder.toString());
                }
            } else if (key.equals("TITLE")) {
                bean.setTitle(propertyNode.propValue);
            } else if (key.equals("ROLE")) {
                bean.setRole(propertyNode.propValue);
            } else if (key.equals("PHOTO") || key.equals("LOGO")) {

            } else if (key.equals("EMAIL")) {
                // Email codes: HOME is 1, WORK is 2 and CELL is 4. An unknown or X- type seen
                // before any of these gives 0, and an email with no recognized type gets 3. For
                // example, TYPE=INTERNET alone is unknown and gives 0, while an email with no TYPE
                // at all gives 3.
                int type = -1;
                for (String typeText : propertyNode.paramMap_TYPE) {
                    if (typeText.equals("PREF")
                            && emailIndex == 0) {
                        emailIndex = 1;
                        continue;
                    } else if (typeText.equalsIgnoreCase("HOME")) {
                        type = 1;
                        continue;
                    } else if (typeText.equalsIgnoreCase("WORK")) {
                        type = 2;
                        continue;
                    } else if (typeText.equalsIgnoreCase("CELL")) {
                        type = 4;
                        continue;
                    } else if (typeText.toUpperCase().startsWith("X-")) {
                        if (type < 0) {
                            typeText.substring(2);
                        } else {
                            continue;
                        }
                    } else if (type >= 0) {
                        continue;
                    }
                    type = 0;
                }
                if (type < 0) {
                    type = 3;
                }
                bean.addUserEmail(type, propertyNode.propValue);
            } else if (key.equals("TEL")) {
                // Phone codes: HOME is 1, CELL is 2, WORK is 3 and PAGER is 6. VOICE and MSG are
                // ignored, an unknown type seen first gives 0, and a phone with no recognized type
                // defaults to 1.
                int phoneType = -1;
                boolean isFax = false;
                for (String typeText : propertyNode.paramMap_TYPE) {
                    if (typeText.equals("PREF") && phoneIndex == 0) {
                        phoneIndex = 1;
                        continue;
                    } else if (typeText.equalsIgnoreCase("HOME")) {
                        phoneType = 1;
                        continue;
                    } else if (typeText.equalsIgnoreCase("WORK")) {
                        phoneType = 3;
                        continue;
                    } else if (typeText.equalsIgnoreCase("CELL")) {
                        phoneType = 2;
                        continue;
                    } else if (typeText.equalsIgnoreCase("PAGER")) {
                        phoneType = 6;
                        continue;
                    } else if (typeText.equalsIgnoreCase("FAX")) {
                        isFax = true;
                        continue;
                    } else if (typeText.equalsIgnoreCase("VOICE")
                            || typeText.equalsIgnoreCase("MSG")
                            ) {
                        continue;
                    } else if (typeText.toUpperCase().startsWith("X-")) {
                        if (phoneType < 0) {
                            typeText.substring(2);
                        } else {
                            continue;
                        }
                    } else if (phoneType >= 0) {
                        continue;
                    }
                    phoneType = 0;
                }
                if (phoneType < 0) {
                    phoneType = 1;
                }
                // FAX then changes home 1 into 5 and work 3 into 4. TYPE=FAX alone defaults to 1
                // and so ends up as 5, while FAX together with CELL stays 2. These codes live in
                // the phone map, so the 4 used here does not clash with the email CELL code.
                if (isFax) {
                    if (phoneType == 1) {
                        phoneType = 5;
                    } else if (phoneType == 3) {
                        phoneType = 4;
                    }
                }
                bean.addUserPhone(phoneType, propertyNode.propValue);
            } else if (key.equals("BDAY")) {
                bean.setBday(propertyNode.propValue);
            } else if (key.equals("URL")) {
                bean.setUrl(propertyNode.propValue);
            } else if (key.equals("REV")) {

            } else if (key.equals("UID") || key.equals("KEY") || key.equals("MAILER") || key.equals("TZ") || key.equals("GEO")) {
                // ignored
            } else if (key.equals("NICKNAME")) {
                bean.setNickName(propertyNode.propValue);

            } else if (key.equals("CLASS") || key.equals("PROFILE") || key.equals("CATEGORIES") || key.equals("SOURCE") || key.equals("PRODID") || key.equals("X-PHONETIC-FIRST-NAME") || key.equals("X-PHONETIC-MIDDLE-NAME") || key.equals("X-PHONETIC-LAST-NAME")) {
            } else {
                // any other property is kept as a custom field without its "X-" prefix
                bean.addXCode(new VcardXcade(propertyNode.propName.replace("X-", ""), propertyNode.propValue));
            }
        }
        // The bean is returned even if no property filled it, so a VCARD node with no usable
        // properties still gives a non-null bean.
        return bean;
    }

    /**
     * When joinNameParts is passed this value, component 0 is placed before component 1. Any other
     * value swaps the two.
     */
    public static final int NAME_ORDER_TYPE_JAPANESE = 1;

    // Joins the parts of an N property into a single display name
    private static String joinNameParts(final List<String> list, int mAttribute) {
        // With fewer than two components there is nothing to order, so the lone component is
        // returned, or "" when the list is empty.
        if (list.size() <= 1) {
            if (list.size() == 1) {
                return list.get(0);
            } else {
                return "";
            }
        }

        final StringBuilder builder = new StringBuilder();

        boolean empty = true;

        // Component 3, when present and not empty, opens the name.
        if (list.size() > 3) {
            String namePart = list.get(3);
            if (namePart.length() > 0) {
                builder.append(namePart);
                empty = false;
            }
        }

        String fieldGiven;
        String fieldFamily;
        // Example in Japanese order: ["Yamada", "Taro", "", "Dr.", ""] gives "Dr. Yamada Taro".
        // With any other mode the same list gives "Dr. Taro Yamada".
        if (mAttribute == NAME_ORDER_TYPE_JAPANESE) {
            fieldFamily = list.get(0);
            fieldGiven = list.get(1);
        } else {
            fieldFamily = list.get(1);
            fieldGiven = list.get(0);
        }
        if (fieldFamily.length() > 0) {
            if (empty) {
                empty = false;
            } else {
                builder.append(' ');
            }
            builder.append(fieldFamily);
        }
        // Component 2 goes between the first and second name parts. Every part is added with a
        // single space before it, except the first non-empty one.
        if (list.size() > 2 && list.get(2).length() > 0) {
            if (empty) {
                empty = false;
            } else {
                builder.append(' ');
            }
            builder.append(list.get(2));
        }
        if (fieldGiven.length() > 0) {
            if (empty) {
                empty = false;
            } else {
                builder.append(' ');
            }
            builder.append(fieldGiven);
        }
        // Component 4, when present and not empty, closes the name.
        if (list.size() > 4 && list.get(4).length() > 0) {
            if (empty) {
                empty = false;
            } else {
                builder.append(' ');
            }
            builder.append(list.get(4));
        }
        return builder.toString();
    }

    public static VcardBean getVcardBean(String vcard) {
        // Empty or null text gives an empty bean rather than null. Callers therefore get null only
        // from the later branches.
        if (StringUtils.isEmpty(vcard)) return new VcardBean();
        VCardParser parser = new VCardParser();
        VDataBuilder builder = new VDataBuilder();
        try {
            // A parse exception is only printed, and the first node the builder holds is then
            // used. Only the first card in the text is read, and the result is null when that node
            // is not a VCARD or when no node was built.
            parser.parse(vcard, "UTF-8", builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the parser built no node, there is no card to map.
        if (builder.vNodeList.isEmpty()) {
            return null;
        }
        // Only the first card in the text is mapped, and any further VCARD nodes are ignored.
        VNode v = builder.vNodeList.get(0);
        VcardBean bean = parseVcardNode(v);
        return bean;
    }

    /**
     * The bean must not be null. The method returns the first entry of the first non-empty list in
     * the map's iteration order, so which type wins depends on the map VcardBean returns. It gives
     * null when the map is empty or every list is empty.
     */
    public static String getVcardEmail(VcardBean vcard) {
        Iterator it = vcard.getUserEmail().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, List<String>> entry = (Map.Entry<Integer, List<String>>) it.next();
            List<String> value = entry.getValue();
            int type = entry.getKey();
            if (type == 1 || type == 2 || type == 4) {
                if (value.size() > 0) {
                    return value.get(0);
                }
            }
            if (value.size() > 0) {
                return value.get(0);
            }
        }
        return null;
    }

    /**
     * Picks a list in the order cell 2, then home 1, then work 3, and otherwise the first map
     * entry, then returns its first number. For example, {3: [a], 1: [b]} gives b. A null or empty
     * map gives "". The chosen list must hold at least one number, because get(0) is called on it.
     */
    public static String getVcardPhone(Map<Integer, List<String>> map) {
        if (map == null || map.size() == 0) {
            return "";
        }
        List<String> phones;
        if (map.get(2) != null) {
            phones = map.get(2);
        } else if (map.get(1) != null) {
            phones = map.get(1);
        } else if (map.get(3) != null) {
            phones = map.get(3);
        } else {
            Iterator it = map.entrySet().iterator();
            if (!it.hasNext()) {
                return null;
            }
            Map.Entry<Integer, List<String>> entry = (Map.Entry<Integer, List<String>>) it.next();
            phones = entry.getValue();
        }
        return phones.get(0);
    }

    /**
     * 获取首选手机号码
     */
    public static String getVcardPhone(Map<Integer, List<String>> map, int curSelectedPhone) {
        // The caller's preferred type code is checked first. After that the lookup falls back
        // exactly like the single-argument overload, with the same "" result for a null or empty
        // map.
        if (map == null || map.size() == 0) {
            return "";
        }
        List<String> phones;
        if (map.get(curSelectedPhone) != null) {
            phones = map.get(curSelectedPhone);
        } else if (map.get(2) != null) {
            phones = map.get(2);
        } else if (map.get(1) != null) {
            phones = map.get(1);
        } else if (map.get(3) != null) {
            phones = map.get(3);
        } else {
            Iterator it = map.entrySet().iterator();
            if (!it.hasNext()) {
                return null;
            }
            Map.Entry<Integer, List<String>> entry = (Map.Entry<Integer, List<String>>) it.next();
            phones = entry.getValue();
        }
        return phones.get(0);
    }

    /**
     * Joins every number filed under codes 1, 2 and 3 with commas, in the map's iteration order.
     * Fax, pager and unknown (0) codes are skipped. For example, {1: [111], 2: [222, 333], 5:
     * [444]} iterated in key order gives "111,222,333". A null or empty map gives "".
     */
    public static String getVcardPhones(Map<Integer, List<String>> map) {
        String phones = "";
        if (map == null || map.size() == 0) {
            return phones;
        }
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, List<String>> entry = (Map.Entry<Integer, List<String>>) it.next();
            List<String> value = entry.getValue();
            int type = entry.getKey();
            switch (type) {
                case 1: {
                    for (String str : value) {
                        // A number is added without a leading comma while the text is still empty.
                        // So if the list starts with an empty string, the next number replaces it
                        // instead of following a comma.
                        if (StringUtils.isEmpty(phones)) {
                            phones = str;
                        } else {
                            phones += ("," + str);
                        }
                    }
                    break;
                }
                case 2: {
                    for (String str : value) {
                        if (StringUtils.isEmpty(phones)) {
                            phones = str;
                        } else {
                            phones += ("," + str);
                        }
                    }
                    break;
                }
                case 3: {
                    for (String str : value) {
                        if (StringUtils.isEmpty(phones)) {
                            phones = str;
                        } else {
                            phones += ("," + str);
                        }
                    }
                    break;
                }
            }
        }
        return phones;
    }

    /**
     * Fills the package builder with the scalar fields first, then each phone, email and address
     * under its stored type key. Custom fields and the note follow, and end() returns the finished
     * text. Every string in each list is written, not just the first, so a key with two phones
     * produces two setTel calls.
     */
    public static String getVcardString(VcardBean vcardBean) {
        VcardPackageUtils pu = new VcardPackageUtils();
        pu.setName(vcardBean.getName());
        pu.setOrg(vcardBean.getCompanyName(), vcardBean.getDepartment());
        pu.setRole(vcardBean.getRole());
        pu.setTitle(vcardBean.getTitle());
        pu.setBday(vcardBean.getBday());
        pu.setUrl(vcardBean.getUrl());
        Map<Integer, List<String>> phones = vcardBean.getUserPhone();
        Iterator it;
        it = phones.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, List<String>> entry = (Map.Entry<Integer, List<String>>) it.next();
            Integer key = entry.getKey();
            for (String phone : entry.getValue()) {
                pu.setTel(key, phone);
            }
        }
        Map<Integer, List<String>> emails = vcardBean.getUserEmail();
        it = emails.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, List<String>> entry = (Map.Entry<Integer, List<String>>) it.next();
            Integer key = entry.getKey();
            for (String str : entry.getValue()) {
                pu.setEmail(key, str);
            }
        }
        Map<Integer, List<String>> address = vcardBean.getUserAddress();
        it = address.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, List<String>> entry = (Map.Entry<Integer, List<String>>) it.next();
            Integer key = entry.getKey();
            for (String str : entry.getValue()) {
                // Each address is passed as one already-joined string, and the third argument is
                // always empty.
                pu.setADR(key, str, "");
            }
        }
        List<VcardXcade> xcode = vcardBean.getXCode();
        // Custom keys lost their "X-" prefix during parsing and are passed to setX as they were
        // stored.
        for (VcardXcade vc : xcode) {
            pu.setX(vc.getKey(), vc.getValue());
        }
        pu.setRemark(vcardBean.getNote());
        return pu.end();
    }

    /**
     * Returns the first value for the exact key and applies no fallback. A null or empty map gives
     * "", and a missing key gives null, so callers can tell the two cases apart. A key whose list
     * is empty would throw on get(0).
     */
    public static String getVcardValue(Map<Integer, List<String>> map, int index) {
        if (map == null || map.size() == 0) {
            return "";
        }
        if (map.get(index) != null) {
            return map.get(index).get(0);
        }
        return null;
    }

}
