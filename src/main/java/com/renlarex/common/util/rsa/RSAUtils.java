/*
 * Turns a Base64 PKCS#8 private key into an RSAPrivateKey and uses it to decrypt Base64 RSA
 * ciphertext into UTF-8 text. Callers build the key once with getPrivateKey and pass it to
 * privateDecrypt for each message.
 */
package com.renlarex.common.util.rsa;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 解密（RSA/ECB/PKCS1Padding）。密文为 Base64，长于一个分组时按密钥长度分段解密。
 */
public class RSAUtils {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

    private RSAUtils() {
    }

    /**
     * @param privateKey Base64 编码的 PKCS#8 私钥
     */
    public static RSAPrivateKey getPrivateKey(String privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes;
        try {
            keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Malformed Base64 is reported as InvalidKeySpecException, so callers handle one
            // checked exception for any unusable key text.
            throw new InvalidKeySpecException("private key is not Base64", e);
        }
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        // generatePrivate throws InvalidKeySpecException when the bytes are not a PKCS#8 key. An
        // RSA key factory yields RSA keys, which the cast relies on.
        return (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
    }

    /**
     * 私钥解密
     *
     * @param data Base64 编码的密文
     * @return UTF-8 明文
     */
    public static String privateDecrypt(String data, RSAPrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            // Each PKCS#1 block is exactly the modulus size in bytes, rounded up. A 2048-bit
            // modulus gives (2048+7)/8 = 256, so 512 bytes of ciphertext decrypt as two blocks.
            int blockSize = (privateKey.getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < encrypted.length; offset += blockSize) {
                int len = Math.min(blockSize, encrypted.length - offset);
                // doFinal resets the cipher after each block, so every block decrypts on its own
                // and the plaintext pieces are appended in order.
                out.write(cipher.doFinal(encrypted, offset, len));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException("解密字符串[" + data + "]时遇到异常", e);
        }
    }
}
