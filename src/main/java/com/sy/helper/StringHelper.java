/*
 * Collects static string and view-text helpers: emptiness checks, number and length formatting,
 * pattern tests, MD5 hex digests, URL encoding and decoding, and resource lookups through
 * GlobalCtxHelper.application. The isEmpty overloads differ and are chosen by the argument's
 * static type. The String, TextView and EditText versions trim whitespace, while the Object
 * version counts a String as empty only when its length is zero. The DecimalFormat fields and
 * precision are created lazily and shared by all callers.
 */
package com.sy.helper;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
  This is an string util class.
 */

public class StringHelper {
    public static DecimalFormat twoDecimalFormat;
    public static DecimalFormat thousandsFormat;

    public static boolean contentEqual(String a, String b) {
        // && binds tighter than ||. The String overload of isEmpty is used here, so null, "" and "
        // " all count as equal to each other; any other pair falls back to plain equals.
        return isEmpty(a) && isEmpty(b) || a != null && a.equals(b);
    }

    public static String formatLength(String str, int maxLen) {
        if (str != null && str.length() > maxLen) {
            int strLen = str.length();
            StringBuffer suffix = new StringBuffer();
            // With maxLen 10 and a 15-char string, preLen is 5: the result is the first 5 chars,
            // an ellipsis and the last 5, 11 chars in all. An odd maxLen of 7 gives 3+1+3.
            int preLen = maxLen / 2;
            suffix.append(str.substring(0, preLen)).append("…").append(str.substring(strLen - preLen, strLen));
            return suffix.toString();
        }
        return str;
    }

    public static String getContent(TextView tv) {
        return tv.getText().toString().trim();
    }

    public static int getContentLength(TextView tv) {
        return tv.getText().toString().trim().length();
    }

    /**
     * Requires exactly eleven digits and nothing else: 11 digits match, while 10 or 12 do not.
     */
    public static Pattern phonePattern = Pattern.compile("^[0-9][0-9][0-9]{9}$");

    /**
     * 判断是否是11位的手机号码
     *
     * @return boolean
     */
    public static boolean is11Number(String phoneNumber) {
        Matcher matcher = phonePattern.matcher(phoneNumber);
        return matcher.matches();
    }

    public static boolean isArrayEmpty(String temp) {
        // Matches only the literal texts "null" and "[]"; "[ ]" or "" are not treated as empty.
        if (temp == null || temp.equals("null") || temp.equals("[]")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否包含汉字
     */
    public static boolean isContainChinese(String str) {
        // The range covers the common CJK unified ideographs; find succeeds if any one character
        // falls in it.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean isEmpty(Object obj) {
        if (obj == null)
            return true;

        if (obj instanceof String && obj.toString().length() == 0) {
            return true;
        }

        // Reflection makes this work for primitive and object arrays alike.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }

        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }

        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }

        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        }

        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }

        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }

        // SparseLongArray exists only from API 18, so this check is gated to avoid touching it on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否包含4个以上数字*
     */
    public static boolean isMoreThan4Number(String str) {
        // Whitespace-only input resolves to isEmpty(String) and returns false.
        if (isEmpty(str)) {
            return false;
        }

        Matcher m = Pattern.compile("\\d").matcher(str);
        int count = 0;
        while (m.find()) {
            count++;
        }
        // Digits need not be adjacent: "a1b2c3d4" has four and returns true, while "123" returns
        // false.
        if (count > 3) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNotEmpty(Object obj) {
        // Resolves to isEmpty(Object), so a whitespace-only String counts as not empty here.
        return !isEmpty(obj);
    }

    public static String ls(int resid) {
        return GlobalCtxHelper.application.getResources().getString(resid);
    }

    public static String ls(int resid, Object... args) {
        return GlobalCtxHelper.application.getResources().getString(resid, args);
    }

    public static String md5s(String plainText) {
        // Null, empty or whitespace-only input, or a missing MD5 provider, returns the input
        // unchanged.
        String result = plainText;
        if (!StringHelper.isEmpty(result)) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(plainText.getBytes(StandardCharsets.UTF_8));
                byte arrayBuffer[] = digest.digest();
                StringBuilder buf = new StringBuilder();
                for (byte b : arrayBuffer) {
                    // Bytes are signed. Adding 256 maps -1 to 255 ("ff"), and values below 16 get
                    // a leading zero, so 10 becomes "0a" and every digest is 32 hex chars.
                    int i = b;
                    if (i < 0)
                        i += 256;
                    if (i < 16)
                        buf.append("0");
                    buf.append(Integer.toHexString(i));
                }
                result = buf.toString();
            } catch (NoSuchAlgorithmException e) {
            }
        }
        return result;
    }

    public static String parseFloat(String number) {

        if (TextUtils.isEmpty(number)) {
            return "";
        }

        try {
            float t = Float.parseFloat(number);
            // Delegates to the float overload, so "3.14159" becomes "3.14" and "-5" becomes
            // "0.00"; unparsable text returns "".
            return parseFloat(t);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }



    /**
     * 将以逗号分隔的字符串拆分为标签列表，空字符串返回null *
     */
    public static List<String> parseTag(String content) {
        if (!isEmpty(content)) {
            List<String> strings = new ArrayList<>();
            if (content.contains(",")) {
                // split drops trailing empty strings, so "a,b," gives [a, b], while "a,,b" keeps
                // an empty middle tag.
                List<String> list = Arrays.asList(content.split(","));
                strings.addAll(list);
            } else {
                strings.add(content);
            }
            return strings;
        }
        return null;
    }

    /**
     * 将long型数字，转换成字符串表示，大于等于1000的，每隔三个字符加“，” *
     */
    public static String parseValue(long value) {
        // Only values of 1000 and up are grouped: 1234567 gives "1,234,567", while negatives such
        // as -5000 pass through ungrouped as "-5000".
        if (value >= 1000) {
            if (thousandsFormat == null) {
                thousandsFormat = new DecimalFormat("#,###");
            }
            return thousandsFormat.format(value);
        } else {
            return String.valueOf(value);
        }
    }

    public static int precision;

    /**
     * 保留一位小数，随机生成一个7到9之间的浮点数 *
     */
    public static String randomFloat() {
        if (precision == 0) {
            // precision becomes 10, which gives one decimal place.
            precision = (int) Math.pow(10, 1);
        }
        double random = 7 + Math.random() * 2;
        // For example, random 8.37 becomes floor(83.7)/10 = 8.3; results run from 7.0 to 8.9.
        double d = Math.floor(random * precision) / precision;
        return String.valueOf(d);
    }

    /**
     * 随机生成一个guid *
     */
    public static String randomGUID() {
        String temp = UUID.randomUUID().toString();
        return temp;
    }

    /**
     * 将字符串中的汉字按utf-8进行URL编码
     */
    public static String toUtf8(String value) {
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(value);
        while (m.find()) {
            String tmp = m.group();
            try {
                // replaceFirst replaces the earliest remaining occurrence while the matcher scans
                // the original string, so repeated characters are encoded one by one in order.
                // Each ideograph turns into three %XX escapes.
                value = value.replaceFirst(tmp, URLEncoder.encode(tmp, "UTF-8"));
            } catch (Exception e) {
            }
        }
        return value;
    }

    public static String unicode2UTF8(String content) {
        try {
            // URLDecoder also turns '+' into a space; a malformed % escape raises
            // IllegalArgumentException and yields "".
            String s = URLDecoder.decode(content, "UTF-8");
            return s;
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isNotEmpty(TextView tv) {
        // Uses the TextView overload, so a null view or blank text counts as empty.
        return !isEmpty(tv);
    }

    public static String parseFloat(float number) {

        if (twoDecimalFormat == null) {
            twoDecimalFormat = new DecimalFormat("##0.00");
        }
        if (number < 0) {
            // Negative numbers are clamped to "0.00".
            return twoDecimalFormat.format(0L);
        }
        return twoDecimalFormat.format(number);
    }

    public static boolean isEmpty(CharSequence content) {
        if (content == null)
            return true;
        if (content.length() == 0)
            return true;
        // These literal comparisons succeed only when the runtime object is a String, so a
        // StringBuilder holding "null" is not counted empty. String arguments normally resolve to
        // isEmpty(String) instead.
        if ("".equals(content))
            return true;
        if ("null".equals(content))
            return true;
        return false;
    }


    public static boolean isEmpty(EditText et) {
        // getText().toString() yields a String, so the trimming overload decides.
        return et == null || StringHelper.isEmpty(et.getText().toString());
    }

    public static boolean isEmpty(TextView tv) {
        return tv == null || StringHelper.isEmpty(tv.getText().toString());
    }

    public static boolean isEmpty(String content) {
        if (content == null)
            return true;
        if (content.trim().length() <= 0)
            return true;
        return false;
    }


}
