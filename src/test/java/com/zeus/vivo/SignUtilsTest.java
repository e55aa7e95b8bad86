/*
 * Checks SignUtils.sign against a reference computed by hand. The reference sorts the keys, drops
 * empty and null values and drops the signature and signMethod entries. It joins the remaining
 * pairs as key=value with &, appends & plus the MD5 of the key, and hashes the whole string with
 * MD5.
 */
package com.zeus.vivo;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SignUtilsTest {
    public static String md5(String s) throws Exception {
        // Signum 1 keeps the digest positive, and %032x restores leading zeros that BigInteger
        // drops, giving 32 lowercase hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    @Test
    public void signsSortedNonEmptyParamsWithKeyMd5() throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("b", "2");
        m.put("a", "1");
        m.put("c", "");
        m.put("d", null);
        m.put("signature", "x");
        m.put("signMethod", "MD5");
        assertEquals(md5("a=1&b=2&" + md5("k")), SignUtils.sign(m, "k"));
    }
}
