package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CryptoUtil {

    /** SHA-256 of the text as 64 lowercase hex characters. */
    public static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Always null: the backend address in app_adm is encrypted, and this build decodes none of it.
     * No admin_url is stored, so the backend address comes from the api_url setting instead.
     */
    public static String decrypt(String data, String key, String iv) {
        return null;
    }
}
