package support.weex.common.util;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RSAUtilsTest {

    @Test
    public void encryptRsaOutputDecryptsWithTheOtherKeyEvenPastOneBlock() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            text.append("身份证号码").append(i);
        }

        // CryptoModule: encrypt(value, "utf-8", key) but decrypt(value, key, "utf-8").
        String sealed = RSAUtils.encrypt(text.toString(), "utf-8", publicKey);
        assertEquals(text.toString(), RSAUtils.decrypt(sealed, privateKey, "utf-8"));
    }
}
