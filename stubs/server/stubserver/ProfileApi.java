/*
 * Part of the stand-in backend server (see StubServer): the résumé and its code lists, the head
 * photo's upload and URL, and the referral code with its QR image and download link.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class ProfileApi {
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final AtomicInteger uploads = new AtomicInteger();
    private static final SecureRandom random = new SecureRandom();

    static void register(StubServer server) {
        Store store = server.store;
        server.api("GetCodeRecordByCodeType", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject code : store.where("codes", c -> Store.num(c, "codeType") == call.num("codetype"))) {
                JsonObject item = new JsonObject();
                item.addProperty("codeName", Store.str(code, "codeName"));
                item.addProperty("codeValue", Store.num(code, "codeValue"));
                data.add(item);
            }
            return StubServer.ok(data);
        });
        server.api("GetResumeInfoByUserId", call -> {
            JsonObject user = UserApi.user(store, call.num("userid"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"realName", "birthday", "description", "school", "major", "hobby"}) {
                data.addProperty(key, Store.str(user, key));
            }
            for (String key : new String[]{"sex", "educationId", "atSchoolId"}) {
                data.addProperty(key, Store.num(user, key));
            }
            return StubServer.ok(data);
        });
        // The account's name is the résumé's name.
        server.api("ChangeResumeInfoByUserId", call -> {
            JsonObject user = UserApi.user(store, call.num("userid"));
            user.addProperty("realName", call.str("realnme"));
            user.addProperty("sex", call.num("sex"));
            user.addProperty("birthday", call.str("birthday"));
            user.addProperty("description", call.str("description"));
            user.addProperty("school", call.str("school"));
            user.addProperty("major", call.str("major"));
            user.addProperty("educationId", call.num("educationid"));
            user.addProperty("atSchoolId", call.num("atschoolid"));
            user.addProperty("hobby", call.str("hobby"));
            return StubServer.ok("");
        });
        // Keeps the image and answers the URL it is served at.
        server.raw("ImageUpload", (contentType, body) -> {
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> types = new HashMap<>();
            multipart(contentType, body, parts, types);
            JsonObject user = UserApi.user(store, number(text(parts, "userid")));
            String type = String.valueOf(types.get("file"));
            if (!type.startsWith("image/")) {
                throw new StubServer.Failure("请上传图片");
            }
            String name = "upload/" + text(parts, "type") + Store.num(user, "id") + "-" + uploads.incrementAndGet()
                    + (type.equals("image/png") ? ".png" : ".jpg");
            return StubServer.ok(server.putFile(name, parts.get("file")));
        });
        server.api("ChangeHeadUrlByUserId", call -> {
            UserApi.user(store, call.num("userid")).addProperty("headUrl", call.str("headurl"));
            return StubServer.ok("");
        });
        server.api("PackageSpreadInfoByUserId", call -> spread(server, UserApi.user(store, call.num("userid"))));
        // A new code, unlike every user's.
        server.api("PackageSpreadInfoCreateByUserId", call -> {
            JsonObject user = UserApi.user(store, call.num("userid"));
            String code;
            do {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
                }
                code = sb.toString();
            } while (taken(store, code));
            user.addProperty("referralCode", code);
            return spread(server, user);
        });
    }

    private static boolean taken(Store store, String code) {
        return !store.where("users", u -> Store.str(u, "referralCode").equals(code)).isEmpty();
    }

    /** The user's code, the app's download link that carries it, and a QR image of that link. */
    private static JsonObject spread(StubServer server, JsonObject user) {
        String code = Store.str(user, "referralCode");
        String link = server.baseUrl() + "files/" + Store.str(server.store.settings(), "updateFile") + "?referralcode=" + code;
        JsonObject data = new JsonObject();
        data.addProperty("userId", Store.num(user, "id"));
        data.addProperty("referralCode", code);
        data.addProperty("qrcode", server.putFile("qrcode/" + code + ".png", qr(link)));
        data.addProperty("downloadUrl", link);
        return StubServer.ok(data);
    }

    private static byte[] qr(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 220, 220);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Splits a multipart/form-data body into its parts by name, with each part's content type.
     */
    private static void multipart(String contentType, byte[] body, Map<String, byte[]> parts, Map<String, String> types) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) {
            return;
        }
        // ISO-8859-1 maps each byte to one char and back, so binary parts survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            parts.put(name.group(1), part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            Matcher type = Pattern.compile("(?i)content-type: *([^\r\n]+)").matcher(part.substring(0, split));
            types.put(name.group(1), type.find() ? type.group(1).trim() : "text/plain");
        }
    }

    private static String text(Map<String, byte[]> parts, String name) {
        return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8) : "";
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
