/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex digits, or its middle 16
 * digits.
 */
package cn.zenbedex.android.bugly.codec;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	public static String md5(String s) {
		String ret = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(s.getBytes("UTF-8"));
			byte[] bytes = md5.digest();
			BigInteger bi = new BigInteger(1, bytes);
			ret = bi.toString(16);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return padHex(ret);
	}

	/**
	 * BigInteger drops leading zeros, so zeros are prefixed until the length is 32; an empty
	 * result becomes 32 zeros.
	 */
	private static String padHex(String ret) {
		if (ret.length() == 32) {
			return ret;
		} else {
			return padHex("0" + ret);
		}
	}

	public static String md5Short(String s) {
		return md5(s).substring(8, 24);
	}
}
