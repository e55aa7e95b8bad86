/*
 * Builds request signatures: filterParams drops empty values and signature fields,
 * buildQueryString joins what remains as key=value pairs, and sign hashes that string together
 * with an MD5 of the key, each hash rendered by md5 as lowercase hex.
 */
package com.zeus.vivo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {
    /**
     * Returns the UTF-8 MD5 of str as 32 lowercase hex characters, or null for null input; if the
     * digest algorithm or charset is unavailable, the input itself is returned unchanged.
     */
    public static String md5(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("utf-8"));
            byte[] digest = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 255 maps the signed byte to 0..255, so -1 becomes ff; values below
                // 16 give a single hex digit and get a leading zero, e.g. 10 becomes 0a.
                if (Integer.toHexString(digest[i] & 255).length() == 1) {
                    stringBuffer.append("0").append(Integer.toHexString(digest[i] & 255));
                } else {
                    stringBuffer.append(Integer.toHexString(digest[i] & 255));
                }
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return str;
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    // md5(sorted query string of non-empty params + "&" + md5(key))
    public static String sign(Map<String, String> map, String key) {
        // Example: {b=2, a=1, signature=x, c=""} filters to {a=1, b=2}, giving the md5 of
        // "a=1&b=2&" followed by the key's hex MD5.
        return md5(buildQueryString(filterParams(map), true, false) + "&" + md5(key));
    }

    /**
     * Joins entries as key=value separated by &, with no trailing separator; sort puts keys in
     * natural string order, and an empty map yields an empty string.
     */
    public static String buildQueryString(Map<String, String> map, boolean sort, boolean urlEncode) {
        List<String> keys = new ArrayList<>(map.keySet());
        if (sort) {
            Collections.sort(keys);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = map.get(key);
            if (urlEncode) {
                try {
                    // If the charset lookup fails, the value is appended unencoded.
                    value = URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            if (i == keys.size() - 1) {
                stringBuilder.append(key).append("=").append(value);
            } else {
                stringBuilder.append(key).append("=").append(value).append("&");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns a new HashMap, empty for null or empty input; keys equal to signature or signMethod
     * in any letter case are dropped, as are null or empty values.
     */
    public static Map<String, String> filterParams(Map<String, String> map) {
        Map<String, String> hashMap = new HashMap<>();
        if (map == null || map.size() <= 0) {
            return hashMap;
        }
        for (String key : map.keySet()) {
            String value = map.get(key);
            if (!(value == null || value.equals("") || key.equalsIgnoreCase("signature") || key.equalsIgnoreCase("signMethod"))) {
                hashMap.put(key, value);
            }
        }
        return hashMap;
    }
}
