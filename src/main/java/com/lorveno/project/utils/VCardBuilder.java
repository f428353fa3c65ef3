/*
 * Accumulates vCard 3.0 text one line at a time. The constructor writes the BEGIN and VERSION
 * lines, and each setter appends one CRLF-terminated property line. build returns the text with
 * END appended without changing the buffer, so more properties can still be added and build called
 * again.
 */
package com.lorveno.project.utils;

public class VCardBuilder {

    private StringBuilder vcard = null;

    public VCardBuilder() {
        vcard = new StringBuilder();
        vcard.append("BEGIN:VCARD\r\n");
        vcard.append("VERSION:3.0\r\n");
    }

    public String build() {
        return vcard.toString() + "END:VCARD\r\n";
    }

    /**
     * Type codes 1 to 5 map to HOME, CELL, WORK, WORK;FAX and HOME;FAX, and any other code gives
     * OTHER. The number is appended unescaped.
     */
    public void addTelephone(int type, String value) {
        String line = "";
        switch (type) {
            case 1: {
                line = "TEL;TYPE=" + "HOME:" + value;
                break;
            }
            case 2: {
                line = "TEL;TYPE=" + "CELL:" + value;
                break;
            }
            case 3: {
                line = "TEL;TYPE=" + "WORK:" + value;
                break;
            }
            case 4: {
                line = "TEL;TYPE=" + "WORK;FAX:" + value;
                break;
            }
            case 5: {
                line = "TEL;TYPE=" + "HOME;FAX:" + value;
                break;
            }
            default:
                line = "TEL;TYPE=" + "OTHER:" + value;
                break;
        }
        vcard.append(line + "\r\n");
    }

    /**
     * The street goes into the third ADR component and the postal code into the sixth. For
     * example, type 2 with "Main St" and "12345" gives ADR;TYPE=WORK;POSTAL;PARCEL:;;Main
     * St;;;12345. Codes other than 1 and 2 give OTHER.
     */
    public void addAddress(int type, String value, String postalCode) {
        String line = "";
        value = escape(value);
        postalCode = escape(postalCode);
        switch (type) {
            case 1: {
                line = "ADR;TYPE=" + "HOME;POSTAL;PARCEL:;;" + value + ";;;" + postalCode;
                break;
            }
            case 2: {
                line = "ADR;TYPE=" + "WORK;POSTAL;PARCEL:;;" + value + ";;;" + postalCode;
                break;
            }
            default: {
                line = "ADR;TYPE=" + "OTHER;POSTAL;PARCEL:;;" + value + ";;;" + postalCode;
                break;
            }
        }
        vcard.append(line + "\r\n");
    }

    public void setFormattedName(String name) {
        String line = "FN:" + escape(name) + "\r\n";
        vcard.append(line);
    }

    public void setOrganization(String name, String department) {
        String line = "ORG:" + escape(name) + ";" + escape(department) + "\r\n";
        vcard.append(line);
    }

    /**
     * Codes 1, 2 and 4 map to HOME, WORK and CELL; 3 and every other code give OTHER. The address
     * is appended unescaped.
     */
    public void addEmail(int type, String value) {
        String line = "";
        switch (type) {
            case 1: {
                line = "EMAIL;TYPE=" + "HOME:" + value;
                break;
            }
            case 2: {
                line = "EMAIL;TYPE=" + "WORK:" + value;
                break;
            }
            case 4: {
                line = "EMAIL;TYPE=" + "CELL:" + value;
                break;
            }
            default:
                line = "EMAIL;TYPE=" + "OTHER:" + value;
                break;
        }
        vcard.append(line + "\r\n");
    }

    public void setRole(String role) {
        vcard.append("ROLE:" + role + "\r\n");
    }

    /**
     * Skipped when StringUtil.isEmpty reports the name empty. Otherwise the name is prefixed with
     * X- and the value is appended unescaped.
     */
    public void addCustomField(String name, String value) {
        if (StringUtil.isEmpty(name)) {
            return;
        }
        vcard.append("X-" + name + ":" + value + "\r\n");
    }

    public void setTitle(String title) {
        vcard.append("TITLE:" + title + "\r\n");
    }

    public void setBirthday(String time) {
        if (StringUtil.isEmpty(time)) {
            return;
        }
        vcard.append("BDAY:" + time + "\r\n");
    }

    public void setUrl(String url) {
        vcard.append("URL:" + url + "\r\n");
    }

    /**
     * The HTML is converted to text by StringUtil.htmlToText before escaping, so the note holds no
     * markup.
     */
    public void setNote(String html) {
        html = StringUtil.htmlToText(html);
        vcard.append("NOTE:" + escape(html) + "\r\n");
    }

    /**
     * Backslashes are doubled first so that the backslashes added before ; and , are not doubled
     * again. CRLF is replaced before lone CR and LF, so it becomes a single \n; for example
     * "a;b\r\nc" becomes a\;b\nc. A null value returns null.
     */
    private static String escape(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,")
                .replace("\r\n", "\\n").replace("\r", "\\n").replace("\n", "\\n");
    }

}
