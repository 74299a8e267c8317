/*
 * AES/CBC/PKCS5Padding decryption helpers that use one fixed IV held in the class. decryptAes
 * turns a Base64 string into UTF-8 text, and decryptFile streams an encrypted file into a new
 * plaintext file through a CipherInputStream set up by createCipher. Keys arrive as strings whose
 * UTF-8 bytes become the raw AES key, so a key must encode to 16, 24 or 32 bytes. getStoredValue
 * returns whatever SecretEncoder.encode produces for a built-in literal.
 */
package com.soltavan.rosymance.utils;

import android.util.Base64;

import com.blankj.utilcode.util.CloseUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    //自定义算法,AES是对称加密算法的一种，注意区分
    private final static String ALGORITHM_NAME = "AES";

    //算法/加密模式/填充类型
    private final static String ALGORITHM_MODE_PADDING = "AES/CBC/PKCS5Padding";

    //需要一个16字节的偏移值
    private final static String IV_KEY = "GXeFpZ93ANTjnsaC";

    public static String getStoredValue() {
        return SecretEncoder.encode(
                "\n=Y2fJBXESnhpH3P62Rf9jTS97aC50Oqdc5fny+j7uG8E"
        );
    }

    /**
     * Uses the class IV, so callers pass only the ciphertext and the key.
     */
    public static String decrypt(String content, String key) {
        return decryptAes(content, key, IV_KEY);
    }

    /**
     * Every failure, such as bad Base64, a wrong key length, or a padding error from a wrong key
     * or IV, surfaces as a single RuntimeException wrapping the cause. iv.getBytes() uses the
     * platform default charset while the key uses UTF-8; for an ASCII IV both give the same bytes.
     */
    public static String decryptAes(String base64msg, String key, String iv) {
        String ret;
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);
            //设置密钥
            cipher.init(Cipher.DECRYPT_MODE, buildSecretKey(key), new IvParameterSpec(iv.getBytes()));
            //解码，Base64编码
            byte[] decryptBytes = cipher.doFinal(Base64.decode(base64msg, Base64.DEFAULT));
            //返回
            ret = new String(decryptBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException("aes decode error", e);
        }
        return ret;
    }

    /**
     * SecretKeySpec does not check AES key sizes, so a wrongly sized key only fails later, at
     * Cipher.init.
     */
    private static SecretKeySpec buildSecretKey(final String keyStr) {
        try {
            return new SecretKeySpec(keyStr.getBytes(StandardCharsets.UTF_8), ALGORITHM_NAME);
        } catch (Exception e) {
            throw new RuntimeException("AES secretKey error", e);
        }
    }

    /**
     * 解密文件方法
     *
     * @param srcPath  原始文件地址
     * @param destPath 目标文件所在的地址
     * @return 解密状态
     */
    public static boolean decryptFile(String srcPath, String destPath, String key) {
        // Returns true only after the whole stream has been copied and both streams closed. A
        // missing source throws NullPointerException out of the method, since only IOException is
        // caught.
        boolean flag = false;
        File deCoding = null;
        BufferedOutputStream bos = null;
        CipherInputStream cis = null;
        try {
            File file = new File(srcPath);
            if (!file.exists()) {
                throw new NullPointerException("Decrypt file is empty");
            }
            /*实例化解密工具*/
            deCoding = new File(destPath);
            // Any existing destination is replaced by a fresh empty file before the decrypted
            // bytes are written.
            if (deCoding.exists()) {
                deCoding.delete();
            }
            deCoding.createNewFile();
            // Reuses the class IV, so the file must have been encrypted with that same IV and the
            // same key.
            Cipher cipher = createCipher(key, Cipher.DECRYPT_MODE);
            bos = new BufferedOutputStream(new FileOutputStream(deCoding));
            cis = new CipherInputStream(new FileInputStream(file), cipher);
            byte[] buffer = new byte[1024];
            int read;
            // Copies in 1 KB chunks; because padding is removed, the output is 1 to 16 bytes
            // shorter than the encrypted input.
            while ((read = cis.read(buffer)) != -1) {
                bos.write(buffer, 0, read);
            }
            cis.close();
            bos.close();
            flag = true;
        } catch (IOException e) {
            // On an IOException both streams are closed quietly, the partial output is deleted and
            // false is returned.
            CloseUtils.closeIOQuietly(cis, bos);
            deleteFile(deCoding.getAbsolutePath());
        }
        return flag;
    }

    /**
     * 删除文件
     *
     * @param path 文件路径
     * @return 删除结果
     */
    public static boolean deleteFile(String path) {
        // A null path throws. A directory or a missing path returns false without deleting, and
        // true only means a regular file was found and delete was called.
        boolean flag = false;
        if (path == null) {
            throw new NullPointerException("文件不能为空");
        }
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            file.delete();
            flag = true;
        }
        return flag;
    }

    /**
     * model is a Cipher mode constant such as Cipher.DECRYPT_MODE. The checked setup exceptions
     * are swallowed, so callers get either an initialised cipher or null.
     */
    public static Cipher createCipher(String key, int model) {
        Cipher cipher = null;
        try {
            SecretKeySpec secretKeySpec = buildSecretKey(key);
            cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);
            cipher.init(model, secretKeySpec, new IvParameterSpec(IV_KEY.getBytes()));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                 InvalidAlgorithmParameterException e) {
        }
        return cipher;
    }
}
