/*
 * Encrypts and decrypts strings with AES in CBC mode. The key and IV strings become bytes as
 * UTF-8, and the cipher output travels as Base64 with no line breaks. decrypt undoes the steps of
 * encrypt in reverse order.
 */
package app.core.security.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC/PKCS5Padding with the UTF-8 bytes of key and IV; cipher text as Base64. */
public class CryptoHelper {

    /**
     * The key's UTF-8 byte length picks the AES variant: 16, 24 or 32 bytes. The IV must be 16
     * bytes, so a 16-character ASCII iv passes, while one character that needs two UTF-8 bytes
     * makes init throw InvalidAlgorithmParameterException.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public CryptoHelper() {
    }

    public String encrypt(String plain, String key, String iv) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, UnsupportedEncodingException, BadPaddingException, InvalidKeyException,
            IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes("UTF-8")));
        // PKCS5 padding rounds the output up to whole 16-byte blocks, so a 5-byte plain text
        // becomes 16 bytes, or 24 Base64 characters.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public String decrypt(String cipherText, String key, String iv) throws NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, UnsupportedEncodingException, BadPaddingException, InvalidKeyException,
            IllegalBlockSizeException {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchPaddingException e) {
            // The padding exception is rethrown wrapped as NoSuchAlgorithmException, with the
            // original as its cause, so decrypt declares one checked exception fewer than encrypt.
            throw new NoSuchAlgorithmException(e.getMessage(), e);
        }
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes("UTF-8")));
        // A decoded length that is not a multiple of 16 throws IllegalBlockSizeException, and a
        // wrong key usually fails the padding check with BadPaddingException.
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), "UTF-8");
    }
}
