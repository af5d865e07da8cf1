/*
 * Encrypts and decrypts with AES in ECB mode with PKCS5 padding, keyed by a password that
 * createKey pads or cuts to 32 characters. The String overloads wrap the byte[] ones: encryption
 * goes UTF-8 bytes, cipher, then Android Base64, and decryption reverses that order. Every failure
 * is caught and printed, so callers get null rather than an exception. byte2hex and hex2byte
 * convert between bytes and two-digit hex text.
 */
package com.selrelix.base.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密工具类
 */
public class AESUtil {
    /**
     * Password used by the one-argument encrypt. There is no one-argument decrypt, so that output
     * can only be read back by passing this same value to decrypt(String, String).
     */
    private static final String pwdInfo = "REPLACE_WITH_AES_PASSWORD";
    /**
     * ECB needs no IV, so init takes only the key. PKCS5 padding rounds the output up to the next
     * full 16-byte block, e.g. 4 plaintext bytes become 16 cipher bytes.
     */
    private static final String CipherMode = "AES/ECB/PKCS5Padding";

    /**
     * method desc：生成加密秘钥
     *
     * @param secret 秘钥
     * @return SecretKeySpec 秘钥明文
     */
    private static SecretKeySpec createKey(String secret) throws UnsupportedEncodingException {
        if (secret == null) {
            secret = "";
        }
        // Pads with '0' characters, then truncates, so the key text is always exactly 32
        // characters: "abc" gains 29 zeros, and a 40-character password loses its last 8. These 32
        // characters give a 32-byte AES-256 key only when all of them are ASCII. Otherwise the
        // UTF-8 array is longer, the cipher rejects it at init, and the callers return null.
        StringBuffer secNew = new StringBuffer(32);
        secNew.append(secret);
        while (secNew.length() < 32) {
            secNew.append("0");
        }
        if (secNew.length() > 32) {
            secNew.setLength(32);
        }

        byte[] data = null;
        try {
            data = secNew.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SecretKeySpec key = new SecretKeySpec(data, "AES");
        return key;
    }

    /**
     * method desc：加密数据
     *
     * @param content  需要加密的内容
     * @param password 加密密码
     * @return byte[]
     */
    public static byte[] encrypt(byte[] content, String password) {
        byte[] result = null;
        try {
            SecretKeySpec key = createKey(password);
            System.out.println(key);
            Cipher cipher = Cipher.getInstance(CipherMode);
            System.out.println(cipher.getBlockSize());
            cipher.init(Cipher.ENCRYPT_MODE, key);
            result = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * method desc：加密数据
     *
     * @param content 需要加密的内容
     * @return String
     */
    public static String encrypt(String content) {
        content = encrypt(content, pwdInfo);
        return content;
    }

    /**
     * method desc：加密数据
     *
     * @param content  需要加密的内容
     * @param password 加密密码
     * @return String
     */
    public static String encrypt(String content, String password) {
        byte[] data = null;
        try {
            data = content.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        data = encrypt(data, password);
        // Base64.DEFAULT wraps long output and ends it with a line break; decrypt(String, String)
        // decodes with the same flag, which accepts that.
        String result = Base64.encodeToString(data, Base64.DEFAULT);
        return result;
    }

    /**
     * method desc：解密数据
     *
     * @param content  密文
     * @param password 加密密码
     * @return byte[]
     */
    public static byte[] decrypt(byte[] content, String password) {
        byte[] result = null;
        try {
            SecretKeySpec key = createKey(password);
            Cipher cipher = Cipher.getInstance(CipherMode);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // A wrong password normally fails the padding check here; the exception is caught and
            // null is returned.
            result = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * method desc：解密数据
     *
     * @param content  待解密内容
     * @param password 解密密钥
     * @return String
     */
    public static String decrypt(String content, String password) {

        byte[] data = null;
        try {
            data = Base64.decode(content, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        data = decrypt(data, password);
        if (data == null) {
            return null;
        }
        String result = null;
        try {
            result = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * mothod desc ：字节数组转16进制字符串
     *
     * @param b byte数组
     * @return String
     */
    public static String byte2hex(byte[] b) {

        StringBuffer sb = new StringBuffer(b.length * 2);
        String tmp;
        for (int n = 0; n < b.length; n++) {
            // 整数转成十六进制表示
            tmp = Integer.toHexString(b[n] & 0XFF);
            // Masking with 0xFF gives 0–255, so toHexString yields one or two digits: byte 10
            // gives "a", padded to "0a", and byte -1 gives "ff". The whole result is uppercased at
            // the end.
            if (tmp.length() == 1) {// 十六进制小于2位，补0
                sb.append("0");
            }
            sb.append(tmp);
        }
        return sb.toString().toUpperCase(); // 转成大写
    }

    /**
     * method desc：将字符串转成byte数组
     *
     * @param hex 16进制字符串
     * @return byte
     */
    private static byte[] hex2byte(String hex) {

        if (hex == null || hex.length() < 2) {
            return new byte[0];
        }
        hex = hex.toLowerCase();
        // Each pair of characters becomes one byte, and with an odd length the last character is
        // ignored, e.g. "0aF" gives the single byte 0x0A. A non-hex pair makes parseInt throw,
        // which is not caught.
        final byte[] byteArray = new byte[hex.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            final String swap = hex.substring(2 * i, 2 * i + 2);
            final int byteInt = Integer.parseInt(swap, 16) & 0xff;
            byteArray[i] = (byte) byteInt;
        }
        return byteArray;
    }

    public static void main(String[] args) throws NoSuchPaddingException,
            NoSuchAlgorithmException, UnsupportedEncodingException {
        // The 31-character password is padded with one '0' to reach the 32-character key.
        System.out.println(encrypt("test", "1234567812345678123456781234578"));
    }
}
