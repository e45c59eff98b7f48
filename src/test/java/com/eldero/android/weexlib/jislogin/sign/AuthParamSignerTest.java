package com.eldero.android.weexlib.jislogin.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthParamSignerTest {

    @Test
    public void signatureCoversTheSortedParametersAndVerifiesWithThePublicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Map<String, String> params = AuthParamSigner.buildAuthParams("2088000000000000", "2021000000000000", "login-1");
        assertEquals("2088000000000000", params.get("pid"));
        assertEquals("2021000000000000", params.get("app_id"));

        String sign = AuthParamSigner.signParams(params, Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP));

        assertTrue(sign, sign.startsWith("sign="));
        String signed = "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie"
                + "&sign_type=RSA&target_id=login-1";
        Signature verifier = Signature.getInstance("SHA1WithRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update(signed.getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(URLDecoder.decode(sign.substring(5), "UTF-8"), Base64.DEFAULT)));
    }
}
