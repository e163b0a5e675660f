/*
 * Hashing and URL-encoding helpers. The file, string and byte-array hash entry points all funnel
 * into rawMD5(InputStream), which reads the stream in 1 KB blocks into a MessageDigest. toHex then
 * formats the digest one byte at a time. Errors along these paths are swallowed and come back as
 * null, so every caller must check for null. SHA1 digests a file on its own path with a large
 * buffer and builds its string from a BigInteger instead of toHex.
 */
package com.zy.wxlt.utils;

import android.content.Context;
import android.text.TextUtils;

import app.codec.XorCipher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;

public class WxltData {

    /**
     * Returns null for a null or missing file, when the stream cannot be opened, or when rawMD5
     * reports failure.
     */
    public static String MD5(File file) {
        if(file == null || !file.exists())
            return null;
        byte[] buf = null;
        try {
            FileInputStream input = new FileInputStream(file);

            buf = WxltData.rawMD5(input);

            input.close();
        }
        catch(Throwable t) {
            return null;
        }
        // rawMD5 catches its own exceptions and signals them only by returning null.
        if(buf == null)
            return null;
        return WxltData.toHex(buf);
    }

    public static String SHA1(File file) {
        if(file == null || !file.exists())
            return null;
        MessageDigest digester = null;
        FileInputStream input = null;

        String ret = null;

        int len = 0;

        try {
            input = new FileInputStream(file);

            digester = MessageDigest.getInstance(XorCipher.decodeBase64Xor("", ""));
            // Each call allocates a 10 MB buffer; the loop ends when read returns -1 at end of
            // file.
            byte[] big_buf = new byte[10 * 1024 * 1024];
            while ((len = input.read(big_buf)) > 0) {
                digester.update(big_buf, 0, len);
            }

            // Signum 1 reads the digest as a positive number, and toString drops leading zeros.
            // For example, a digest starting with bytes 00 1f yields 38 characters, so fill_len is
            // 2 and two prefixes are added.
            ret = new BigInteger(1, digester.digest()).toString(16);
            // Left-pad the hex digest to its full 40-character length
            int fill_len = 40 - ret.length();
            if (fill_len > 0) {
                for (int i = 0; i < fill_len; ++i) {
                    ret = XorCipher.decodeBase64Xor("", "") + ret;
                }
            }
        }
        catch(Throwable t) {
            t.printStackTrace();
            return null;
        }
        finally {

            try {
                if(input != null)
                    input.close();
            }
            catch(Throwable tt) {
                tt.printStackTrace();
            }
        }

        return ret;
    }

    public static String getApkFileMd5(Context context) {
        // getPackageResourcePath points at the app's own installed package file, so the result is
        // the hash of that file.
        String apkFilePath = context.getPackageResourcePath();

        File apkFile = new File(apkFilePath);
        if(apkFile.exists())
            return MD5(apkFile);
        return null;
    }


    public static byte[] rawMD5(byte[] bytes) {
        if(bytes == null)
            return null;
        // Hashes the whole array; the null check must come first because length is read here.
        return rawMD5(bytes, 0, bytes.length);
    }

    private static String toHex(byte[] data) {
        StringBuffer buffer = new StringBuffer();
        for(int i=0; i < data.length; ++i) {
            String md5byte = String.format(XorCipher.decodeBase64Xor("", ""), data[i]);
            buffer.append(md5byte);
        }
        return buffer.toString();
    }

    public static String urlEncode(String str, String charset) throws Throwable {
        // An unknown charset name throws here, and the exception propagates through the Throwable
        // clause.
        str = URLEncoder.encode(str, charset);
        if(TextUtils.isEmpty(str))
            return str;

        // Post-processes the encoded text with a fixed replacement; an empty result is returned
        // before this step.
        str = str.replace(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""));
        return str;
    }

    public static byte[] rawMD5(byte[] bytes, int offset, int length) {
        if(bytes == null)
            return null;
        byte[] ret = null;
        try {
            // ByteArrayInputStream exposes only bytes from offset onward, stopping at offset plus
            // length or the array end, whichever comes first.
            ByteArrayInputStream input = new ByteArrayInputStream(bytes, offset, length);
            ret = rawMD5(input);
            input.close();
        }
        catch(Throwable t) {
        }
        return ret;
    }

    public static String urlEncode(String str) {
        try {
            // Converts any encoding failure into null.
            return urlEncode(str, XorCipher.decodeBase64Xor("", ""));
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static byte[] rawMD5(InputStream input) {
        if(input == null)
            return null;
        byte[] buf = null;

        try {
            int block_size = 1024;
            byte[] t = new byte[block_size];
            MessageDigest digester = MessageDigest.getInstance(XorCipher.decodeBase64Xor("", ""));
            // Zero-byte reads just add nothing to the digest; only -1 ends the loop.
            int l = input.read(t);
            while(l != -1) {
                digester.update(t, 0, l);
                l = input.read(t);
            }
            buf = digester.digest();
        }
        catch(Throwable t) {
        }
        return buf;
    }
    public static String MD5(String str) {
        if (str == null)
            return null;
        byte[] buf = WxltData.rawMD5(str);
        if(buf == null)
            return null;
        return WxltData.toHex(buf);
    }
    public static byte[] rawMD5(String str) {
        if(str == null)
            return null;
        byte[] buf = null;
        try {
            // The string is converted to bytes in a fixed named charset before hashing, so the
            // same text always gives the same digest.
            byte[] bytes = str.getBytes(XorCipher.decodeBase64Xor("", ""));
            buf = rawMD5(bytes);
        }
        catch(Throwable t) {
        }
        return buf;
    }
}
