/*
 * Sends a face image for checking by the server over a hybrid-encrypted HTTP call, and caches the
 * server's RSA public key for later calls. checkFace picks the endpoint from faceType, adds the
 * image and calls postEncrypted. postEncrypted encrypts the parameters with a fresh AES key, wraps
 * that key with RSA and posts synchronously. fetchPublicKey loads the key asynchronously into
 * publicKey; until it arrives, checkFace uses a built-in key and a different EncryptFlag.
 * getInstance returns one shared instance, and setBaseUrl redirects every later request.
 */
package app.net.api;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import app.net.model.EncryptedPayload;
import app.net.util.HttpClientProvider;
import app.net.util.LogUtils;

import hc.mhis.paic.com.essclibrary.util.CryptoUtils;
import hc.mhis.paic.com.essclibrary.util.RandomUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {
    private String aesKey = "d27e1d37a1964006";
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ApiClient instance;
    /**
     * Null or empty until fetchPublicKey succeeds, and reset to "" on any failed fetch.
     */
    private String publicKey;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public String getMainUrl() {
        return baseUrl + "/main";
    }

    private String baseUrl = "https://essc.example";

    /**
     * Mutates and returns the caller's map, so the Base64 image and its format stay in params
     * after checkFace returns.
     */
    private HashMap<String, String> attachImage(HashMap<String, String> params, byte[] imageData) {
        String faceString = Base64.encodeToString(imageData, Base64.DEFAULT);
        params.put("aac201", faceString);
        params.put("aae586", "JPEG");
        return params;
    }

    public String checkFace(HashMap<String, String> params, byte[] image) {

        // A missing faceType becomes "" and takes the default photo validation path; "3" and "5"
        // share the face authentication endpoint.
        String tag = params.get("faceType") == null ? "" : params.get("faceType");
        String url;
        String service;
        switch (tag) {
            case "1":
                url = baseUrl + "/portal/forward?service=ecard/v1/sign/check/photo";
                service = "/ecard/v1/sign/check/photo";
                break;
            case "3":
                url = baseUrl + "/portal/forward?service=ecard/v1/auth/face";
                service = "/ecard/v1/auth/face";
                break;
            case "5":
                url = baseUrl + "/portal/forward?service=ecard/v1/auth/face";
                service = "/ecard/v1/auth/face";
                break;
            default:
                url = baseUrl + "/portal/forward?service=ecard/v1/photo/valid";
                service = "/ecard/v1/photo/valid";
                break;
        }

        params = attachImage(params, image);

        try {

            // The key fetch is asynchronous, so this call cannot use its result. It posts with the
            // embedded key and flag "2", while calls made after a successful fetch use flag "1".
            if (TextUtils.isEmpty(publicKey)) {
                LogUtils.log("pass", "no");
                fetchPublicKey();
                return postEncrypted(url, service, params, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCFPAl46zbxORotc/trXhbOhBUNVVm+LnCMwRe+USN7fO4i71gjnvqTSZ2S0SOS0W5Gx4JysmtfG051wpFyNVqBmZVzQ6TEY33rx+xaeSFTLLBnu4yp\n1H9HVD8MeIPSqQj16YDnD+tbOBVe8KdZgluv0kSfd+IVwVMRbE2HcVtpuQIDAQAB", "2");
            }

            return postEncrypted(url, service, params, publicKey, "1");
        } catch (Exception e) {
            LogUtils.log("pass", "error");
            return "";
        }

    }


    /**
     * Each call uses a random 16-character string as the AES key, RSA-encrypts it with the
     * Base64-decoded key and sends it in E-CONTENT-PATH. The params JSON is AES-encrypted into the
     * body's data field. E-SIGN is a lowercased digest of the ciphertext framed by "business" and
     * "data". Any failure returns "".
     */
    private String postEncrypted(String url, String service, HashMap<String, String> params, String key, String encryptFlag) {

        String result = "";
        try {
            String random16 = RandomUtils.randomString(16);
            byte[] aesKeyBytes = random16.getBytes();
            byte[] rsaKeyBytes = CryptoUtils.rsaEncrypt(aesKeyBytes, CryptoUtils.decodeBase64(key.getBytes()), true, "RSA/ECB/PKCS1Padding");
            String rsaKey = new String(rsaKeyBytes);
            byte[] aesContentBytes = CryptoUtils.aesEncrypt(JSON.toJSONString(params).getBytes(), aesKeyBytes, "AES/CBC/PKCS5Padding", aesKey.getBytes());
            String aesContent = new String(aesContentBytes);
            EncryptedPayload requestData = new EncryptedPayload();
            requestData.setData(aesContent);
            String payload = JSON.toJSONString(requestData);

            String eSign = CryptoUtils.digest("business" + aesContent + "data").toLowerCase();
            RequestBody bodyPayload = RequestBody.create(JSON_MEDIA_TYPE, payload);

            // OkHttp rejects a null header value, so params without "token" throw here and end in
            // the empty result.
            Request request = new Request.Builder()
                    .addHeader("X-TOKEN", params.get("token"))
                    .addHeader("SERVICE", service)
                    .addHeader("EncryptFlag", encryptFlag)
                    .addHeader("E-CONTENT-PATH", rsaKey)
                    .addHeader("E-SIGN", eSign)
                    .url(url)
                    .post(bodyPayload).build();
            // execute() blocks the calling thread until the whole body is read, so callers must
            // stay off the main thread.
            Response response = HttpClientProvider.getClient().newCall(request).execute();
            result = response.body().string();
        } catch (Exception e) {
            LogUtils.log("pass", "faceError：" + e.toString());
        }
        return result;
    }

    /**
     * Only logs when a key is already held; otherwise it posts an empty JSON body and returns at
     * once.
     */
    public void fetchPublicKey() {

        if (TextUtils.isEmpty(publicKey)) {
            LogUtils.log("pk", "获取公钥");
            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, "");
            Request request = new Request.Builder().url(baseUrl + "/portal/security/getPublicKey").post(body).build();
            Call call = HttpClientProvider.getClient().newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    publicKey = "";
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        Map<String, String> getPK = JSON.parseObject(response.body().string(), Map.class);
                        // Only msgCode "000000" stores result as the key; a missing msgCode throws
                        // and, like a parse error, clears the key.
                        if (getPK.get("msgCode").equals("000000")) {
                            publicKey = getPK.get("result");
                        } else {
                            LogUtils.log("pass", "key999999");
                            publicKey = "";
                        }
                    } catch (Exception e) {
                        LogUtils.log("pass", "keyerror");
                        publicKey = "";
                    }
                }
            });
        } else {
            LogUtils.log("pk", "PK已存在");
        }
    }


    /**
     * Affects every URL built afterwards from baseUrl, including getMainUrl.
     */
    public void setBaseUrl(String base) {
        baseUrl = base;
    }
}
