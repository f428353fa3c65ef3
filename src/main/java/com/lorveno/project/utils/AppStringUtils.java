/*
 * Static helpers for string checks, number parsing, display formatting, masking, hex and Base64
 * encoding, and conversion between maps, beans and strings. Most helpers go through isEmpty, which
 * treats the literal text "null" the same as null or "", so all of these values get the same
 * default. mapToString and stringToMap write and read one shared key^value'key^value text format,
 * and reflectToMap turns a bean's fields into a string map. toHex and hexDigit feed stringToHex,
 * which encodeString calls once per character. isSpecialCodePoint is the shared filter behind
 * removeEmoji and stripSpecialChars.
 */
package com.lorveno.project.utils;

import android.content.Context;
import android.util.Base64;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.request.BeanUtils;
import com.lorveno.project.ui.approval.AppRovalFlie;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppStringUtils {
    /**
     * Holds 33 symbols: the digits 2 to 9 and the letters A to Z without O. randomCode picks each
     * character of its code from this set.
     */
    private static final char[] codeAlphabet;

    static {
        codeAlphabet = new char[]{'2', '3', '4', '5', '6', '7', '8', '9'
                , 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I'
                , 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T'
                , 'U', 'V', 'W', 'X', 'Y', 'Z'};
    }

    /**
     * Accepts 6 to 20 characters of any kind, as long as at least one is a digit and one is an
     * ASCII letter. For example, "abc123" matches and "abcdef" does not. A null pwd throws from
     * Pattern.matcher.
     */
    public static boolean isValidPassword(String pwd) {
        Pattern p = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(.{6,20})$");
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    /**
     * Multiplies by the screen density and adds 0.5 before the int cast, so positive values round
     * to the nearest pixel. For example, 5dp at density 1.5 gives 7.5 + 0.5 = 8.0, which becomes
     * 8.
     */
    public static int dp2px(Context context, float f) {
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * The input is in meters. 1500 gives "1.5公里", while exactly 1000 is not above the threshold
     * and gives "1000米". Meter values are truncated, not rounded.
     */
    public static String formatDistance(double distance) {
        if (distance > 1000) {
            return new DecimalFormat("######0.0").format(distance / 1000) + "公里";
        } else {
            return ((int) distance) + "米";
        }
    }

    /**
     * Converts recursively to base 16 with uppercase digits and no padding. For 26, j is 1, so the
     * result is toHex(1) + hexDigit(10) = "1A". For 255 the result is "FF".
     */
    public static String toHex(int i) {
        StringBuilder sb = new StringBuilder();
        int j = i / 16;
        if (j == 0) {
            return hexDigit(i);
        }
        return sb.append(toHex(j)).append(hexDigit(i % 16)).toString();
    }

    /**
     * Falls back in this order: vcard name, user name, mobile phone, telephone, vcard email, and
     * finally "". getName() is called on getVcard()'s result with no null check, so the bean and
     * its vcard must be non-null.
     */
    public static String getDisplayName(UserInfoBean userInfoBean) {
        String displayName = "";
        if (!isEmpty(userInfoBean.getVcard().getName())) {
            displayName = userInfoBean.getVcard().getName();
        } else if (isEmpty(userInfoBean.getVcard().getName())
                && !isEmpty(userInfoBean.getUserName())) {
            displayName = userInfoBean.getUserName();
        } else if (isEmpty(userInfoBean.getVcard().getName())
                && !isEmpty(userInfoBean.mobilePhone)) {
            displayName = userInfoBean.mobilePhone;
        } else if (isEmpty(userInfoBean.getVcard().getName())
                && !isEmpty(userInfoBean.telePhone)) {
            displayName = userInfoBean.telePhone;
        } else if (isEmpty(userInfoBean.getVcard().getName())
                && !isEmpty(VcardAnalysisUtils.getVcardEmail(userInfoBean.getVcard()))) {
            displayName = VcardAnalysisUtils.getVcardEmail(userInfoBean.getVcard());
        }
        return displayName;
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1, closes both streams, and decodes
     * the bytes with the platform default charset. Any exception makes it return null.
     */
    public static String streamToString(InputStream in) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();
            in.close();
            byte[] content = bos.toByteArray();
            return new String(content);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Truncates only when the string is more than one character longer than maxLength. With
     * maxLength 5, "abcdef" comes back unchanged, while "abcdefg" becomes "abcde…". Null and empty
     * input are returned as they are.
     */
    public static String ellipsize(String s, int maxLength) {
        if (!isEmpty(s) && s.length() > maxLength + 1) {
            return s.substring(0, maxLength) + "…";
        }
        return s;
    }

    /**
     * Returns null, not "", for a null or empty list.
     */
    public static String joinUserIds(List<UserInfoBean> datas) {
        if (datas == null || datas.size() == 0) {
            return null;
        }
        StringBuffer addIds = new StringBuffer();
        for (UserInfoBean bean : datas) {
            addIds.append(bean.getId() + ",");
        }
        // Every id was appended with a trailing comma, so the last character is dropped. Ids 3 and
        // 5 produce "3,5".
        return addIds.toString().substring(0, addIds.length() - 1);
    }

    /**
     * Writes each entry as key^value and separates entries with an apostrophe. A null value
     * becomes empty, so {a=1, b=null} gives "a^1'b^". Entry order follows the map's iteration
     * order. Keys and values must not contain ' or ^, or stringToMap cannot read the text back.
     */
    public static String mapToString(Map map) {
        Iterator iterator = map.entrySet().iterator();
        StringBuffer stringBuffer = new StringBuffer();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            stringBuffer.append(entry.getKey().toString());
            stringBuffer.append("^");
            stringBuffer.append(entry.getValue() == null ? "" : entry.getValue().toString());
            stringBuffer.append(iterator.hasNext() ? "'" : "");
        }
        return stringBuffer.toString();
    }

    /**
     * Reads only the fields declared on the object's own class, not inherited ones, and includes
     * any static fields. Values are stored with toString(). Null fields are left out. Each field's
     * accessible flag is put back after it is read.
     */
    public static Map<String, String> reflectToMap(Object obj) {
        Map<String, String> map = new HashMap();
        for (Field field : obj.getClass().getDeclaredFields()) {
            String name = field.getName();
            try {
                boolean isAccessible = field.isAccessible();
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value != null) {
                    map.put(name, value.toString());
                }
                field.setAccessible(isAccessible);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Also returns true for the four-letter text "null", so values that were stringified from null
     * count as empty.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str) || "null".equals(str)) {
            return true;
        }
        return false;
    }

    public static boolean startsWithIgnoreCase(String str, String prefix) {
        return str.toLowerCase().startsWith(prefix.toLowerCase());
    }

    /**
     * Trims before parsing, so " 42 " gives 42. Empty input, "null" or text that does not parse
     * gives defaultValue.
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The input is in seconds, and the "#" patterns round half-even. 7200 gives "2.0小时". Exactly
     * 3600 is not above the threshold, so it gives "60分钟". 150 is 2.5 minutes and gives "2分钟".
     */
    public static String formatDuration(double duration) {
        if (duration > 3600) {
            return new DecimalFormat("#.0").format(duration / 3600) + "小时";
        } else if (duration < 60) {
            return new DecimalFormat("#").format(duration) + "秒";
        } else {
            return new DecimalFormat("#").format(duration / 60) + "分钟";
        }
    }

    /**
     * Creates a new Random on every call. Each of the number characters is drawn independently
     * from codeAlphabet. A number of zero or less gives "".
     */
    public static String randomCode(int number) {
        StringBuilder sb = new StringBuilder();
        Random r = new Random();
        for (int i = 0; i < number; i++) {
            sb.append(codeAlphabet[r.nextInt(codeAlphabet.length)]);
        }
        return sb.toString();
    }

    public static String defaultIfEmpty(String str, String defaultValue) {
        return isEmpty(str) ? defaultValue : str;
    }

    public static boolean isEmptyOrZero(String str) {
        return isEmpty(str) || "0".equals(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 1003 and 1004 share one label. Any code not listed here gives "".
     */
    public static String getCustomerStateText(int i) {
        switch (i) {
            case 1001:
                return "共享客户";
            case 1002:
                return "放弃客户";
            case 1003:
            case 1004:
                return "转让客户";
            case 1005:
                return "分配客户";
            case 1006:
                return "回收客户";
            case 1007:
                return "新增客户(来自小A)";
            case 1011:
                return "帐号到期提醒";
            default:
                return "";
        }
    }

    public static String toUnicodeEscape(String str) {
        char[] a = str.toCharArray();
        String sss = "";
        for (int i = 0; i < a.length; i++) {
            if (a[i] >= '一' && a[i] <= 171941) {
                sss += "\\u" + Integer.toHexString(a[i]);
            } else {
                sss += a[i];
            }
        }
        return sss;
    }

    /**
     * Zero and negative counts give "0", and counts below 10000 are printed as they are. Larger
     * counts are shown in units of 10000 with two decimals, rounded half-even, so 12345 gives
     * "1.23万".
     */
    public static String formatCount(int resultSize) {
        if (resultSize <= 0) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat("#.00");
        if (resultSize < 10000) {
            return resultSize + "";
        } else {
            return df.format(((double) resultSize) / 10000d) + "万";
        }
    }

    /**
     * Maps 10 to 15 to "A" through "F". Any other value is printed in decimal, so callers pass
     * only 0 to 15.
     */
    private static String hexDigit(int x) {
        switch (x) {
            case 10:
                return "" + "A";
            case 11:
                return "" + "B";
            case 12:
                return "" + "C";
            case 13:
                return "" + "D";
            case 14:
                return "" + "E";
            case 15:
                return "" + "F";
            default:
                return x + "";
        }
    }

    /**
     * 可拨打的号码：3 到 20 位的数字（可带 + - * # 空格）
     */
    public static boolean isPhoneNumber(String number) {
        // Trims first, so surrounding spaces do not count toward the 3 to 20 limit.
        return number != null && number.trim().matches("^[0-9+\\-* #]{3,20}$");
    }

    public static boolean isMobileNumber(String number) {
        if (isEmpty(number)) {
            return false;
        }
        // Matches exactly 11 characters: a leading 1, a second character from the bracket class,
        // then nine digits. For example, "13812345678" matches. Empty input and "null" give false
        // before the regex runs.
        return Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$").matcher(number).matches();
    }

    /**
     * The shown callers pass single char values, so the >= 65536 branch is never reached from
     * them. Instead, the 55296 to 57343 range matches both halves of every surrogate pair, and
     * that drops any character above U+FFFF.
     */
    private static boolean isSpecialCodePoint(int codePoint) {
        return (codePoint >= 9728 && codePoint <= 10175) || codePoint == 12349 || codePoint == 8265 || codePoint == 8252 || (codePoint >= 8192 && codePoint <= 8207) || ((codePoint >= 8232 && codePoint <= 8239) || codePoint == 8287 || ((codePoint >= 8293 && codePoint <= 8303) || ((codePoint >= 8448 && codePoint <= 8527) || ((codePoint >= 8960 && codePoint <= 9215) || ((codePoint >= 11008 && codePoint <= 11263) || ((codePoint >= 10496 && codePoint <= 10623) || ((codePoint >= 12800 && codePoint <= 13055) || ((codePoint >= 55296 && codePoint <= 57343) || ((codePoint >= 57344 && codePoint <= 63743) || ((codePoint >= 65024 && codePoint <= 65039) || codePoint >= 65536))))))))));
    }

    public static boolean isUrl(String url) {
        return url.matches("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\\\/])+$");
    }

    /**
     * Needs at least one ASCII digit, so "" gives false.
     */
    public static boolean isDigits(String digits) {
        return digits.matches("[0-9]+");
    }

    public static boolean isEmail(String email) {
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static int toInt(String soure) {
        if (isEmpty(soure)) {
            return 0;
        }
        try {
            return Integer.parseInt(soure.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toLong(String soure) {
        if (isEmpty(soure)) {
            return 0;
        }
        try {
            return Long.parseLong(soure.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String source) {
        if (isEmpty(source)) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(source.trim());
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    /**
     * Only null and "" give null. The text "null" still returns its bytes, encoded with the
     * platform default charset.
     */
    public static byte[] toBytes(String source) {
        if (source == null || source.equals("")) {
            return null;
        }
        return source.getBytes();
    }

    public static String removePunctuation(String content) {
        // Deletes ASCII and full-width punctuation from the class. Underscores, backslashes and
        // plain double quotes are not in the class and are kept.
        return content
                .replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？|-]", "");
    }

    public static String removeLineBreaks(String s) {
        if (isEmpty(s)) {
            return "";
        }
        // Collapses each run of newlines, carriage returns and tabs into one space, so "a\r\n\tb"
        // becomes "a b".
        return s.replaceAll("[\n\r\t]+", " ");
    }

    public static boolean isInteger(String content) {
        String regex = "(-)?\\d+";
        // Allows an optional leading minus but no plus, and does not check the range.
        // "99999999999" matches even though toInt would return 0 for it.
        return content.matches(regex);

    }

    /**
     * Builds ten '0' characters, then the first four characters of BeanUtils.md532 applied to a
     * fixed string, then the NO_WRAP Base64 of id. The whole string is Base64-encoded again with
     * flags 9, which combine URL_SAFE and NO_PADDING.
     */
    public static String encodeString(String id) {
        String key = BeanUtils.md532("ENCODE_KEY_PLACEHOLDER").substring(0, 4);
        String str = new String(Base64.encode(id.getBytes(), 2));
        int length = str.length();
        StringBuffer sb = new StringBuffer("0000000000");
        sb.append(key);
        for (int i = 0; i < length; i++) {
            // Base64 output is ASCII, so each character goes to hex and back unchanged. For 'A',
            // stringToHex gives "41", which parses to 65 and returns 'A'.
            int nextInt = Integer.parseInt(stringToHex(str.subSequence(i, i + 1).toString()), 16);
            sb.append(Character.valueOf((char) nextInt));
        }

        return new String(Base64.encode(sb.toString().getBytes(), 9));
    }

    /**
     * Returns 32 lowercase hex characters of the digest of the string's UTF-8 bytes. If the
     * algorithm or charset is unavailable, it returns null.
     */
    public static String md5(String paramString) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(paramString.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Adds a leading zero to bytes below 0x10 so each byte takes exactly two characters.
            // Byte 0x0a gives "0a".
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * Converts each byte of the default-charset encoding with toHex, which does not pad. "A" gives
     * "41", but a byte of value 10 gives only "A", so the output is not fixed-width.
     */
    public static String stringToHex(String s) {
        StringBuilder builder = new StringBuilder();
        byte[] bs = s.getBytes();
        for (int i = 0; i < bs.length; i++) {
            builder.append(toHex(bs[i]));
        }
        return builder.toString();
    }

    /**
     * Empty input gives a single space rather than "".
     */
    public static String nullToSpace(String source) {
        return isEmpty(source) ? " " : source;
    }

    /**
     * Parses with the pattern yyyy-MM-dd HH:mm in the device's default time zone. Empty input
     * gives 0, and text that does not fit the pattern throws ParseException.
     */
    public static long parseTimeMillis(String time) throws ParseException {
        if (AppStringUtils.isEmpty(time)) {
            return 0;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            return sdf.parse(time).getTime();
        }
    }

    public static String maskSensitive(String address) {
        // The trim happens before the empty check, so a null address throws here.
        address = address.trim();
        if (isEmpty(address)) {
            return "";
        } else if (address.length() <= 3) {
            return address;
        } else {
            String shortAddress = "";
            if (isMobileNumber(address)) {
                // A mobile number keeps its first and last three characters around five stars, so
                // "13812345678" becomes "138*****678".
                shortAddress = address.substring(0, 3) + "*****" + address.subSequence(address.length() - 3, address.length());
            } else {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < address.length() - 3; i++) {
                    sb.append("*");
                }

                // Any other text longer than three characters keeps only its last three, so
                // "abcdef" becomes "***def".
                shortAddress = sb.toString() + address.subSequence(address.length() - 3, address.length());
            }

            return shortAddress;
        }
    }

    /**
     * Reverses mapToString. Entries are split on the apostrophe and then on ^, and a missing value
     * becomes null, so "a^1'b^" gives {a=1, b=null}. StringTokenizer skips empty tokens, so empty
     * entries vanish and "^x" is read as key x.
     */
    public static Map stringToMap(String str) {
        Map map = new HashMap();
        StringTokenizer entrys = new StringTokenizer(str, "'");
        while (entrys.hasMoreTokens()) {
            StringTokenizer entry = new StringTokenizer(entrys.nextToken(), "^");
            map.put(entry.nextToken(), entry.hasMoreTokens() ? entry.nextToken() : null);
        }

        return map;
    }

    public static AppRovalFlie buildApprovalFile(String fliePath) {
        AppRovalFlie appFlie = new AppRovalFlie();
        appFlie.fliePath = fliePath;
        // Takes the text after the last dot, uppercased. With no dot, lastIndexOf returns -1, so
        // the whole path is used. "/a/b.jpg" gives "JPG" and type 1. Extensions that are not
        // listed leave the type unset.
        String ss = fliePath.substring(fliePath.lastIndexOf(".") + 1).toUpperCase();
        if (ss.equals("BMP") || ss.equals("JPG") || ss.equals("JPEG")
                || ss.equals("PNG")) {
            appFlie.setType(1);
        } else if (ss.equals("TXT") || ss.equals("DOC") || ss.equals("DOCX")
                || ss.equals("XLS") || ss.equals("XLSX") || ss.equals("PPT")
                || ss.equals("PPTX") || ss.equals("PDF") || ss.equals("XML")
                || ss.equals("LOG")) {
            appFlie.setType(2);
        }
        return appFlie;
    }

    public static String stripSpecialChars(String source) {
        char[] a = source.toCharArray();
        String sss = "";
        for (int i = 0; i < a.length; i++) {
            if (isSpecialCodePoint(a[i])) {
                sss += "";
            } else if (a[i] >= '一' && a[i] <= 171941) {
                sss += "\\u" + Integer.toHexString(a[i]);
            } else {
                sss += source.charAt(i);
            }
        }
        return sss;
    }

    public static String removeEmoji(String input) {
        char[] a = input.toCharArray();
        String sss = "";
        for (int i = 0; i < a.length; i++) {
            // Drops each char that isSpecialCodePoint matches and keeps the rest. This removes
            // every character above U+FFFF, because each half of its surrogate pair is dropped.
            if (isSpecialCodePoint(a[i])) {
                sss += "";
            } else {
                sss += input.charAt(i);
            }
        }
        return sss;
    }

    public static boolean isTrivialPattern(String phone) {
        // The regex deletes each character that appears again later, so n is the number of
        // distinct characters. n is 1 for "1111". The contains check catches runs of ascending or
        // descending digits such as "3456" or "6543". Empty input also returns true, since every
        // string contains "".
        int n = new StringBuffer(phone).reverse().toString().replaceAll("(.)(?=.*\\1)", "").length();
        return n == 1 || "0123456789_9876543210".contains(phone);
    }

    /**
     * 服务器 id 为空或 "0" 表示本地新建、尚未上传
     */
    public static boolean isEmptyId(String id) {
        // Under isEmptyOrZero, null, "", "null" and "0" all count as not yet uploaded.
        return isEmptyOrZero(id);
    }

    public static AppRovalFlie toAppRovalFlie(String fliePath) {
        return buildApprovalFile(fliePath);
    }

    public static boolean startsWith(String str, String prefix) {
        // Returns false if either argument is null. The comparison is case-sensitive, unlike
        // startsWithIgnoreCase.
        return str != null && prefix != null && str.startsWith(prefix);
    }

    /**
     * JSON 对象转为 Map，值取字符串形式；不是 JSON 时返回空 Map
     */
    public static Map<String, String> jsonToMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (isEmpty(json)) {
            return map;
        }
        try {
            // Input that is not a JSON object, such as an array, throws here. The exception is
            // printed, and the map is returned empty.
            org.json.JSONObject object = new org.json.JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString stores nested objects and arrays as their JSON text.
                map.put(key, object.optString(key));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 逗号分隔的 id 串：去掉空项和首尾逗号，如 ",3,,5," 为 "3,5"
     */
    public static String formatIds(String ids) {
        if (isEmpty(ids)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            // Trims each item, so " 3 , 5" gives "3,5". Items made only of spaces are dropped.
            // Empty input and "null" give "".
            if (id.trim().length() > 0) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id.trim());
            }
        }
        return sb.toString();
    }

    public static Map<String, String> beanToMap(Object bean) {
        return reflectToMap(bean);
    }
}
