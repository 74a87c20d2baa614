/*
 * Produces a salted MD5 digest as lowercase hex. The fixed key is placed on both sides of the
 * input, the bytes are hashed, and each digest byte becomes two hex characters.
 */
package com.ixnera.pm25.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	private static final String KEY = "YOUR_SIGN_KEY";

	public static String md5Encrypt(String text) {
		String ret = null;
		try {
			// the key is added before and after the text as a salt
			String saltedText = KEY + text + KEY;
			StringBuffer hexValue = new StringBuffer();
			MessageDigest md5 = MessageDigest.getInstance("md5");
			byte[] digestedbytes = md5.digest(saltedText.getBytes());

			for (int i = 0; i < digestedbytes.length; i++) {
				// Masking with 0xff maps a negative byte into 0..255, e.g. -1 becomes 255 and so
				// "ff", not a sign-extended "ffffffff".
				int val = digestedbytes[i] & 0xff;

				String hexstring = Integer.toHexString(val);
				// Pads single digits, e.g. 10 gives "a" and is appended as "0a", so 16 digest
				// bytes always yield 32 characters.
				if (hexstring.length() == 1) {
					hexValue.append("0" + hexstring);
				} else {
					hexValue.append(hexstring);
				}
			}

			ret = hexValue.toString();

		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
		// Stays null when MD5 is unavailable.
		return ret;
	}

}
