/*
 * Wraps AesCipher.process with a fixed derived key and IV for callers that encrypt login fields.
 */
package app.login;

public class StringEncryptor {

    public static String encrypt(String strToEncrypt) {
        AesCipher cipher;
        try {

            cipher = new AesCipher();
            // The 31-character key fills 31 of the 32 key bytes and "66" fills 2 of the 16 IV
            // bytes; the remaining bytes of each stay zero.
            return cipher.process(strToEncrypt, AesCipher.sha256Prefix("SECRET_KEY_PHRASE", 31), "66");
        } catch (Exception ex) {

        }

        // on failure the input is returned unchanged
        return strToEncrypt;
    }
}
