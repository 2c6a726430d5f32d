// Stand-in for the app's backend: the account's device, feedback, push client id and real-name
// identification, with the ID-card photos kept as qiniu would keep them. The qiniu SDK posts its
// uploads to qiniu's upload host, which a run's proxy setting (http.proxyHost/http.proxyPort) points
// at this server: they arrive at "/" as multipart forms {token, [key], file} and are answered as
// qiniu answers, {key, hash} or {error}.
// Records: feedback {id, userId, content, createdAt}; uploads {id, bucket, key, hash, fsize,
// endUser, data (base64)}; the user record gets deviceId, clientId, name, idCardNum, idCardPicA/B,
// verifyStatus (3 verified) and verifiedAt.
package com.calrorix.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class AccountRoutes implements Server.Routes {
    private static final Pattern DEVICE_ID = Pattern.compile("[A-Za-z0-9]{6,16}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dX]");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final int BLOCK = 4 * 1024 * 1024;
    /** The bucket of the ID-card photos, as RealNameIdentifyActivity asks for it. */
    static final String ID_CARD_BUCKET = "idcard";
    private static final String ACCESS_KEY = "stand-in";
    private final byte[] secretKey = new byte[20];

    AccountRoutes() {
        new SecureRandom().nextBytes(secretKey);
    }

    @Override
    public void register(Server s) {
        // {deviceId}: binds the device to the caller, in place of an earlier one
        s.route("/user/device/bind", c -> {
            String deviceId = c.str("deviceId");
            if (deviceId == null || deviceId.isEmpty()) {
                throw c.fail(400, "请输入设备号");
            }
            if (!DEVICE_ID.matcher(deviceId).matches()) {
                throw c.fail(400, "设备号格式不正确");
            }
            if (c.store.first("users", u -> deviceId.equalsIgnoreCase(Store.str(u, "deviceId"))
                    && Store.num(u, "id") != c.userId()) != null) {
                throw c.fail(409, "该设备已被其他用户绑定");
            }
            c.user.addProperty("deviceId", deviceId);
            return UserRoutes.view(c.store, c.user);
        });
        // {content}
        s.route("/feedback/commit", c -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", c.userId());
            feedback.addProperty("content", c.need("content"));
            feedback.addProperty("createdAt", System.currentTimeMillis() / 1000);
            c.store.add("feedback", feedback);
            return null;
        });
        // {clientId}: the push service's id of the caller's device; a device serves one user
        s.route("/utils/client-id/bind", c -> {
            String clientId = c.need("clientId");
            c.store.find("users", u -> clientId.equals(Store.str(u, "clientId")))
                    .forEach(u -> u.addProperty("clientId", ""));
            c.user.addProperty("clientId", clientId);
            return null;
        });
        // {bucket} -> {token}: lets the caller put files into the bucket for an hour
        s.route("/utils/upload-token", c -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", c.need("bucket"));
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            policy.addProperty("endUser", String.valueOf(c.userId()));
            String encoded = base64(policy.toString().getBytes(UTF_8));
            JsonObject data = new JsonObject();
            data.addProperty("token", ACCESS_KEY + ":" + sign(encoded) + ":" + encoded);
            return data;
        });
        s.raw("/", this::upload);
        // {name, idCardNumber, idCardPicA, idCardPicB, code}: the code is the one sent to the
        // caller's phone; the pictures are keys of the caller's uploads to the ID-card bucket
        s.route("/business/verification", c -> {
            String name = c.need("name");
            String number = c.need("idCardNumber").toUpperCase();
            if (!ID_CARD.matcher(number).matches() || !checkDigitOk(number)) {
                throw c.fail(400, "身份证号码不正确");
            }
            for (String pic : new String[]{"idCardPicA", "idCardPicB"}) {
                String key = c.need(pic);
                if (c.store.first("uploads", u -> ID_CARD_BUCKET.equals(Store.str(u, "bucket"))
                        && key.equals(Store.str(u, "key"))
                        && String.valueOf(c.userId()).equals(Store.str(u, "endUser"))) == null) {
                    throw c.fail(400, "请上传身份证照片");
                }
            }
            if (!c.store.takeCode(Store.str(c.user, "cellphone"), c.str("code"))) {
                throw c.fail(403, "验证码错误");
            }
            c.user.addProperty("name", name);
            c.user.addProperty("idCardNum", number);
            c.user.addProperty("idCardPicA", c.str("idCardPicA"));
            c.user.addProperty("idCardPicB", c.str("idCardPicB"));
            c.user.addProperty("verifyStatus", 3);
            c.user.addProperty("verifiedAt", System.currentTimeMillis() / 1000);
            return profile(c.user);
        });
        // {}: the caller's identification
        s.route("/business/profile", c -> profile(c.user));
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("name", Store.str(user, "name"));
        p.addProperty("idCardNumber", Store.str(user, "idCardNum"));
        p.addProperty("verifyStatus", Store.num(user, "verifyStatus"));
        return p;
    }

    /** The last character of an 18-digit ID number checks the first 17 (GB 11643). */
    private static boolean checkDigitOk(String number) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == number.charAt(17);
    }

    /** qiniu's form upload: checks the token, keeps the file under its key (else its hash). */
    private void upload(HttpExchange ex, Store store) throws IOException {
        Map<String, byte[]> form = multipart(ex);
        String token = form.containsKey("token") ? new String(form.get("token"), UTF_8) : "";
        String[] parts = token.split(":");
        JsonObject policy = null;
        if (parts.length == 3 && parts[0].equals(ACCESS_KEY) && parts[1].equals(sign(parts[2]))) {
            policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), UTF_8))
                    .getAsJsonObject();
        }
        JsonObject out = new JsonObject();
        int status = 200;
        byte[] file = form.get("file");
        if (policy == null) {
            status = 401;
            out.addProperty("error", "bad token");
        } else if (Store.num(policy, "deadline") < System.currentTimeMillis() / 1000) {
            status = 401;
            out.addProperty("error", "expired token");
        } else if (file == null) {
            status = 400;
            out.addProperty("error", "file is not specified in multipart");
        } else {
            String hash = etag(file);
            String key = form.containsKey("key") ? new String(form.get("key"), UTF_8) : hash;
            JsonObject record = new JsonObject();
            record.addProperty("bucket", Store.str(policy, "scope"));
            record.addProperty("key", key);
            record.addProperty("hash", hash);
            record.addProperty("fsize", file.length);
            record.addProperty("endUser", Store.str(policy, "endUser"));
            record.addProperty("data", Base64.getEncoder().encodeToString(file));
            store.add("uploads", record);
            out.addProperty("key", key);
            out.addProperty("hash", hash);
        }
        Server.log("qiniu upload " + form.keySet() + " -> " + status + " " + out);
        byte[] body = out.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> form = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (at < 0) {
            return form;
        }
        // ISO-8859-1 keeps one char per byte, so the indexes below are byte offsets
        String text = new String(body, ISO_8859_1);
        String delimiter = "--" + type.substring(at + 9).replace("\"", "");
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int head = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, head);
            int blank = text.indexOf("\r\n\r\n", head);
            if (next < 0 || blank < 0 || blank > next) {
                break;
            }
            Matcher name = PART_NAME.matcher(text.substring(head, blank));
            if (name.find()) {
                form.put(name.group(1), Arrays.copyOfRange(body, blank + 4, next));
            }
            start = next + 2;
        }
        return form;
    }

    /** qiniu's hash: the SHA-1 of a file of one 4 MiB block, else of the blocks' SHA-1s. */
    private static String etag(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] digest;
            if (data.length <= BLOCK) {
                digest = sha1.digest(data);
            } else {
                MessageDigest blocks = MessageDigest.getInstance("SHA-1");
                for (int i = 0; i < data.length; i += BLOCK) {
                    blocks.update(sha1.digest(Arrays.copyOfRange(data, i, Math.min(i + BLOCK, data.length))));
                }
                digest = blocks.digest();
            }
            byte[] tagged = new byte[digest.length + 1];
            tagged[0] = (byte) (data.length <= BLOCK ? 0x16 : 0x96);
            System.arraycopy(digest, 0, tagged, 1, digest.length);
            return base64(tagged);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return base64(mac.doFinal(encodedPolicy.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
