/*
 * Stand-in for the a_vcard (android-vcard) library, which no registry serves: only the members the
 * app calls. TextUtils.isEmpty as in the library's copy of android.text.TextUtils.
 */
package a_vcard.android.text;

public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
