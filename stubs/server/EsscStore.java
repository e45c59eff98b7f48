/*
 * Part of the stand-in for the portal's servers (see StandInServer): the ESSC platform's face
 * check as app.net.api.ApiClient calls it. getPublicKey hands out the RSA key of this run; a
 * forward call carries {data: AES(params)} with the AES key RSA-encrypted under that key
 * (E-CONTENT-PATH, EncryptFlag "1") and signed (E-SIGN); it is read back and the photo checked.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import server.StandInServer.Answer;
import server.StandInServer.Request;

class EsscStore {

    private static final byte[] IV = "d2ad98e84ff4e610".getBytes(StandardCharsets.UTF_8);

    private final KeyPair keys;

    EsscStore() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Answer route(Request request) {
        if (request.path.equals("/portal/security/getPublicKey")) {
            return Answer.json(Store.object("msgCode", "000000",
                    "result", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())));
        }
        if (request.path.equals("/portal/forward")) {
            return faceCheck(request);
        }
        return Answer.error(404, "接口不存在");
    }

    private Answer faceCheck(Request request) {
        String service = "/" + request.param("service");
        if (!service.equals(request.headers.get("SERVICE"))) {
            return answer("100004", "服务名不一致");
        }
        String data = JSON.parseObject(request.body).getString("data");
        if (data == null || data.isEmpty()) {
            return answer("100002", "请求数据为空");
        }
        if (!Store.hex("SHA-256", "business" + data + "data").equals(request.headers.get("E-SIGN"))) {
            return answer("100003", "签名错误");
        }
        if (!"1".equals(request.headers.get("ENCRYPTFLAG"))) {
            return answer("100001", "加密密钥无效，请重新获取公钥");
        }
        JSONObject params;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(request.headers.get("E-CONTENT-PATH")));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(IV));
            params = JSON.parseObject(new String(aes.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return answer("100001", "解密失败");
        }
        byte[] photo = Base64.getMimeDecoder().decode(params.getString("aac201") == null ? "" : params.getString("aac201"));
        if (!"JPEG".equals(params.getString("aae586")) || photo.length < 2 || photo[0] != (byte) 0xFF || photo[1] != (byte) 0xD8) {
            return answer("300001", "照片格式错误");
        }
        JSONObject answer = Store.object("msgCode", "000000", "msg", "人脸核验通过");
        answer.put("result", Store.object("service", service, "faceType", params.getString("faceType"),
                "aac002", params.getString("aac002")));
        return Answer.json(answer);
    }

    private static Answer answer(String code, String msg) {
        return Answer.json(Store.object("msgCode", code, "msg", msg));
    }
}
