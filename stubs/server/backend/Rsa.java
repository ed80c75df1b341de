package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The private half of the key the app encodes secrets with (EAICoderUtil): RSA PKCS#1 v1.5, Base64.
 */
final class Rsa {
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBALIhlECaDePQqFPYJl+PrsGaR8CD98fY/kJ2Vy8+oAmE8uW3a7uUYuGbLzA2/honLktTDgvgaSRARZM35X7I9zWDtfp5WFew58pOfLvHu/SrDwbny0ld2nGdqaIOaAccPJgRY5mzbIj9jGoT7AgDR0O8PTCfKK02OueyZtjAMcnpAgMBAAECgYATZVSfNCcPB0lM19xVy29b5VCqxbPVLuuAkSItIsSKRM+t86rnYeDib+NTfKlub5W63fBJmsXYDKeGwC9c/sTsABpc1VkDJ/jwv2We73NTLwWhUca+oqn4lATBDxDUL3bJvvImfvB55UvhO/tI3cwuK6W/xJ2R1nMai4lLn9blgQJBAOmWAzfcJ2kfKPtqCFHIkFVX4Sp3mGqffH+Wx6sYlyIMUOnvsrkH1BQN8uiySsXhwMmmgcGDnccEiAMpMvCSM28CQQDDOVTTpKMLFKh8vvVJrB9fKDYenbimAbqke7YW5tq6p+ljS4cVHu/TeaOoewASKoj7Ds/JE5vrBGafCAJ4SUwnAkAX29C8VepYnGwtMeljoR7M+Mrw8YJJ8bxfs+D1Iu/c9HEXU/pnV9tbqQkUp5FnoOV2M2GxiGYHO/lAiWbAl85VAkEAjYAqmdTFUKzCitimVaXqf0BYKczMH5c1Py9kBimB9LTsF0qROJ/Z2QBbvSyaGpC2BLLxrJ8H7kqcTzyw/ZqzFQJBALsUUNzAzTnG2zj9hQwZYKGKA1bhWrE+tqy4TgEXoXOF4hKAq7Rq7uUs6gGwB//j3gi8HaBNGydHXwz9aq/B5x8=";

    private Rsa() {
    }

    /** The plain text, or null when it cannot be decoded. */
    static String decode(String encoded) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
