package common.app.utils.digest;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encodes secrets (passwords) for the server: RSA (PKCS#1 v1.5) with the server's public key,
 * Base64 without line breaks. Only the server holds the private half.
 */
public class EAICoderUtil {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChOEs5kyjYo2lEqqG25zm7JwXnUvMm7Huiw1+nYWmbq1LgDxmp5viZ3yE244a8qsd/CtG89Nt4tLNB9OY9VZ/WbZHU3Whdfi8/IdaEgswrXU5yjtLCDYZuMYNaxUo/rE7GyMUWziOUgFQCon3FjtyMT0IWp1Rok2zYwMDwaeU88QIDAQAB";

    /** The encoded text; "" for null or empty input. */
    public static String getRSAPublicCode(String plain) {
        if (plain == null || plain.isEmpty()) {
            return "";
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
