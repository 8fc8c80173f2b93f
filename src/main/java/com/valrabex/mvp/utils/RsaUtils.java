/*
 * Encrypts bytes with an RSA public key: loadPublicKey turns Base64 X.509 text into a key, and
 * encryptData applies PKCS#1 v1.5 padding. That padding limits one call to the key size in bytes
 * minus 11, e.g. 117 bytes for a 1024-bit key.
 */
package com.valrabex.mvp.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密
 */
public class RsaUtils {

    /**
     * @param publicKeyStr Base64编码的X.509公钥
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(buffer));
    }

    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
