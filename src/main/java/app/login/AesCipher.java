/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns Base64 text in which +, /
 * and = are replaced by word tokens. It also builds truncated SHA-256 hex strings. A caller
 * creates an instance and then calls process with a key string and an IV string. Their UTF-8 bytes
 * are copied over the start of the fixed key and iv arrays, so one instance keeps those arrays
 * between calls. sha256Prefix is static and is used to derive key text before process runs.
 */
package app.login;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public Cipher cipher;
    public byte[] key;
    public byte[] iv;


    public AesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // 32 bytes selects AES-256; only the key string's own bytes are copied, so on a new
        // instance any unused tail stays zero.
        this.key = new byte[32]; //256 bit key space
        this.iv = new byte[16];
    }

    public String process(String strToEncrypt, String secretKey, String secInitVec) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        // The dash and then two random hex characters are added to the input, so the same input
        // gives different ciphertext on different calls; for example, "abc" becomes "abc-"
        // followed by two characters such as "3f".
        strToEncrypt= strToEncrypt + "-";
        //Generate Salt
        String salt1="";

            SecureRandom rand = new SecureRandom();
            byte[] bytes = new byte[16];
            rand.nextBytes(bytes);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < 16; i++) {
                sb.append(String.format("%02x", bytes[i]));
            }
            salt1=sb.toString();

        // 16 bytes always format to 32 hex characters, so the first two are always taken; salt1
        // now holds the whole plaintext.
        salt1= strToEncrypt + (2<=salt1.length()?salt1.substring(0,2):salt1);

        CipherMode cipherMode = CipherMode.ENCRYPT;

        int len = secretKey.getBytes("UTF-8").length; // length of the key	provided
        int ivLen = secInitVec.getBytes("UTF-8").length; // length of the IV provided

        // The lengths are capped at the array sizes so arraycopy never runs past them: a 31-byte
        // key copies 31 bytes, and a 40-byte key copies only its first 32.
        if (secretKey.getBytes("UTF-8").length > key.length)
            len = key.length;
        if (secInitVec.getBytes("UTF-8").length > iv.length)
            ivLen = iv.length;

        System.arraycopy(secretKey.getBytes("UTF-8"), 0, key, 0, len);
        System.arraycopy(secInitVec.getBytes("UTF-8"), 0, iv, 0, ivLen);


        SecretKeySpec keyspec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivspec = new IvParameterSpec(iv);

        String encrypted = "";
        if (cipherMode.equals(CipherMode.ENCRYPT)) {
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            // Base64.DEFAULT ends its output with a newline, which the trim in the return
            // statement removes.
            encrypted = Base64.encodeToString(
                    cipher.doFinal((salt1).getBytes("UTF-8")), Base64.DEFAULT);
        }

        if (cipherMode.equals(CipherMode.DECRYPT)) {
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            byte[] decrypted = cipher.doFinal(Base64.decode(salt1.getBytes(), Base64.DEFAULT));
            encrypted = new String(decrypted);
        }

        // Example: "ab+c/d==" becomes "ab2plus2c2slash2d2equal22equal2"; the replacements run in
        // this order, one after another, on the encoded text.
        return encrypted.replace("+","2plus2").replace("/", "2slash2").replace("=","2equal2").trim();
    }

    /**
     * Hashes the UTF-8 bytes of base, writes the 32-byte digest as 64 lowercase hex characters,
     * and returns the first maxLen of them, or all 64 when maxLen is larger; maxLen 31 gives 31
     * characters, and a negative maxLen makes substring throw.
     */
    public static String sha256Prefix(final String base, int maxLen) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(base.getBytes("UTF-8"));
        final byte[] hash = digest.digest();
        final StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            hexString.append(String.format("%02x", hash[i]));
        }

        return (maxLen > hexString.toString().length() ? hexString.toString() : hexString.toString().substring(0, maxLen));
    }

    /**
     * Chooses which branch of process runs.
     */
    public enum CipherMode {
        ENCRYPT,
        DECRYPT
    }
}
