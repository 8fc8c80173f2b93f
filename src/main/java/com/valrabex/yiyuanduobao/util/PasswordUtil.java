package com.valrabex.yiyuanduobao.util;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.valrabex.mvp.utils.LogUtils;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * 登录凭据的加密保存
 * The login password and WeChat union_id kept in the "info" preferences are AES-GCM encrypted
 * with a key that the AndroidKeyStore holds and never hands out, so a backup or a copy of the
 * preferences file does not give them away. Below Android 6 there is no such key, and nothing is
 * kept.
 */
public class PasswordUtil {
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "info_login";

    /** The value encrypted, as Base64 "iv:data"; "" (nothing kept) where it can't be. */
    public static String encrypt(String value) {
        if (TextUtils.isEmpty(value) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }
    }

    /** The value that encrypt kept; "" for none, or for one that can't be read. */
    public static String decrypt(String saved) {
        int split = saved.indexOf(':');
        if (split < 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, Base64.decode(saved.substring(0, split), Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(saved.substring(split + 1), Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }
    }

    private static SecretKey key() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
