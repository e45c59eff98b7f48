/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text without line breaks. Both methods take a 16-character key and use the same fixed IV.
 * A value from Encrypt therefore decrypts only with the same key. main runs one round trip on a
 * sample string.
 */
package com.eldero.android.product.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
	public static final String PWD = "1234567812345678";
	public static final String PWDJIS = "YOUR_16CHAR_KEY_";

	public static void main(String[] args) {
		String content="20880074818041597916365443011762";
		System.out.println("加密前："+content);


		try {
			System.out.println("加密后："+AESUtil.Encrypt(content, PWD));
			System.out.println("解密后："+AESUtil.Decrypt(AESUtil.Encrypt(content, PWD),PWD));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
//加密
public static String Encrypt(String content,String key) throws Exception {
    // A null or wrongly sized key prints a message and returns null instead of throwing. 16
    // characters give a 16-byte AES-128 key only when each character encodes to one byte.
    if (key == null) {
        System.out.print("Key为空null");
        return null;
    }
    // 判断Key是否为16位
    if (key.length() != 16) {
        System.out.print("Key长度不是16位");
        return null;
    }
	byte[] raw = key.getBytes();
	SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
	Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
	IvParameterSpec iv = new IvParameterSpec("sdzwfuhanweb2016".getBytes());//使用CBC模式，需要一个向量iv
	cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
	// Padding always adds 1 to 16 bytes: the 32-character sample becomes 48 bytes of ciphertext,
	// which Base64 turns into 64 characters.
	byte[] encrypted = cipher.doFinal(content.getBytes());

	return Base64.encodeToString(encrypted, Base64.NO_WRAP);//此处使用BASE64做转码
}

	//解密
	public static String Decrypt(String encrypted ,String key) throws Exception {
		// Any failure is printed and becomes a null result, such as bad Base64 input or a padding
		// error from a wrong key.
		try {
			// 判断Key是否正确
			if (key == null) {
				System.out.print("Key为空null");
				return null;
			}
			// 判断Key是否为16位
			if (key.length() != 16) {
				System.out.print("Key长度不是16位");
				return null;
			}
			byte[] raw = key.getBytes("UTF-8");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec("sdzwfuhanweb2016".getBytes());//使用CBC模式，需要一个向量iv
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

			byte[] byte_content;
			byte_content = Base64.decode(encrypted, Base64.NO_WRAP); //先用base64解码
			try {
				byte[] decrypted = cipher.doFinal(byte_content);
				return new String(decrypted);
			} catch (Exception e) {
				System.out.println(e.toString());
				return null;
			}
		} catch (Exception ex) {
			System.out.println(ex.toString());
			return null;
		}
	}
}
