/*
 * Decrypts trimmed Base64 text encrypted with RSA PKCS#1 padding, using an embedded PKCS#8 private
 * key; blank input, or any failure to read the key or decrypt, gives null.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The private half of the key the app encodes passwords with (EAICoderUtil.getRSAPublicCode).
 */
final class Secret {
    private static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgPWJqQZJZI3EwvXGJoixLXgslskFqrdTnuZ9zahc9JCN3qodSxeRtPMKnsh+OnhNUeahwauq68S3sd936t3d8S94s2Av4WwoaPguP1+Hv3g8jDAnBooNcKX2cTItc5vh8dLBt+gBrzFeKvBX6ODIDMgoeZO1GeHTlslAJeJvUfZkYLy9VyuZcKEHHVRuKWPlbiG+//YrOrHAUTUbyxW+41KEGTRJHmlb5zmpmA4WjhutVDvJ4NmLOogy4zUq/2orPb4BPno1B37Ik1wA3eQjyJmeF8Yls2hGDwOJg/JJsgK64aVnBAI5NMtMdqFy7Cv5qCkQ+O9vvR54WNoTpo2Su6Utolzr4zHIQ0jl5HMlOUJOTBU8Lqk1GMfGsoc4AlarUlcNbYNT+k/xmAsemTRzg6S4oRYJZHtWjgym+NxbOaSb26IFl/w55+Qg29Sv3+ARO6FBAYCumLTMUwnYZi8P34A83dl8BRuOj3nyUmDD5PMgin3nQLR0h7jC11kJ2Xb208itu2QLVfd1r3hKH3dVDPV0Ps0YkMQtOR3NDxAtTzADolpECRXEtSqechp/mwzseTQOdUuPRu1x1XKVU+l29x4GiQh3QzHcuYULXd8WZUxbJTPpbUIOzB25gUcJRXuiRqbGKBaeTm6LSzp0Q5qvyZv4bgtYHay5yojeKZJApBFjSbvZshLIrpeVKK875wJKlMNIv4C49itDsADvrUk/lpbmbykaoCei8I0cpHNYrsD/QZQQ0OXs/PYioEq6o4iruiHAEpn5+1l5rG7hbfbzEkqEvKmUkX8+Av6";

    /** The plain text of an encoded secret; null when it cannot be decoded. */
    static String decode(String encoded) {
        if (encoded == null || encoded.trim().isEmpty()) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Secret() {
    }
}
