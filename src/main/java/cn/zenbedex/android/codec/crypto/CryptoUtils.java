/*
 * Static helpers for decoding server config: AES-CBC decryption of URL-safe Base64 text, MD5 hex
 * digests and GZIP inflation to UTF-8 text. decryptAes and md5 swallow any exception, and gunzip
 * swallows I/O errors. Each returns an empty array or empty string instead, so an empty result is
 * how callers see failure.
 */
package cn.zenbedex.android.codec.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.zenbedex.android.core.util.IoHelper;

/**
 * 加解密工具类
 * 提供AES解密、MD5摘要和GZIP解压功能
 */
public class CryptoUtils {
    
    /**
     * AES/CBC解密
     *
     * @param data 加密数据（Base64编码）
     * @param key  AES密钥字节数组
     * @param iv   初始化向量
     * @return 解密后的字节数组
     */
    public static byte[] decryptAes(String data, byte[] key, byte[] iv) {
        // Empty text or a null key returns an empty array without touching the cipher.
        if (TextUtils.isEmpty(data) || key == null) {
            return new byte[0];
        }
        try {
            // Input must use the URL-safe alphabet without line breaks, the same flags
            // ConfigFacade uses when encoding keys.
            byte[] realData = Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP);
            IvParameterSpec ivParam = new IvParameterSpec(iv);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            // With PKCS5 padding, a wrong key or IV usually fails in doFinal with a padding error,
            // which lands in the catch and yields an empty array.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParam);
            return cipher.doFinal(realData);
        } catch (Exception ignored) {
        }
        return new byte[0];
    }
    
    /**
     * 将字节数组转换为十六进制字符串
     *
     * @param data 字节数组
     * @return 十六进制字符串
     */
    private static String toHex(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        // Each byte becomes exactly two hex digits, so the buffer is sized at twice the input
        // length.
        StringBuilder hexString = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking with 0xFF maps a negative byte into 0..255, so (byte)-1 becomes 255 and
            // prints "ff". Values below 16 print one digit, for example 0x0A gives "a", which the
            // check below pads to "0a".
            String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            hexString.append(hex.toLowerCase());
        }
        return hexString.toString();
    }
    
    /**
     * 生成字符串的MD5哈希值
     *
     * @param str 输入字符串
     * @return MD5哈希值（小写十六进制）
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            byte[] byteArray = str.getBytes("utf-8");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(byteArray);
            // MD5 yields 16 bytes, so a successful result is 32 lowercase hex characters.
            return toHex(messageDigest.digest());
        } catch (Exception ignored) {
        }
        return "";
    }
    
    /**
     * GZIP解压数据
     *
     * @param data 压缩数据
     * @return 解压后的字符串
     */
    public static String gunzip(byte[] data) {
        ByteArrayInputStream byteIn = null;
        ByteArrayOutputStream byteOut = null;  
        InputStream gzipIn = null;
        try {
            byteIn = new ByteArrayInputStream(data);
            byteOut = new ByteArrayOutputStream();
            gzipIn = new GZIPInputStream(byteIn);
            int len;
            byte[] buf = new byte[1024];
            // Reads in 1 KB chunks until read returns -1 at the end of the inflated data.
            while ((len = gzipIn.read(buf)) > 0) {
                byteOut.write(buf, 0, len);
            }
            // Truncated or non-GZIP input, including an empty array, raises an IOException, and
            // the method falls through to return an empty string.
            return byteOut.toString("utf-8");
        } catch (IOException ignored) {
        } finally {
            // Streams are closed in finally on both the success path and the failure path.
            IoHelper.closeQuietly(byteIn);
            IoHelper.closeQuietly(byteOut);
            IoHelper.closeQuietly(gzipIn);
        }
        return "";
    }
}
