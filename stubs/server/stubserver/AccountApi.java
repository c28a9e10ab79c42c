/*
 * Part of the stand-in backend server (see StubServer): the account (log in, register, reset and
 * change the login password, bind and unbind the phone), and a stand-in for the SMS gateway. For
 * each code request it makes a fresh random code for that phone and code type, keeps it in the
 * "smsCodes" table (so reset() forgets it) and prints it; tests read it with sentCode.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer server) {
        Store store = server.store;
        server.api("CreatePhoneCode", call -> {
            String phone = call.str("phone");
            if (!phone.matches("\\d{11}")) {
                throw new StubServer.Failure("手机号格式不正确");
            }
            List<JsonObject> sent = codes(store, phone, call.num("codetype"));
            JsonObject record = sent.isEmpty() ? store.insert("smsCodes", new JsonObject()) : sent.get(0);
            record.addProperty("phone", phone);
            record.addProperty("type", call.num("codetype"));
            record.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            System.out.println("SMS to " + phone + ", code type " + call.num("codetype") + ": " + Store.str(record, "code"));
            return StubServer.ok("");
        });
        server.api("UserLogin", call -> {
            for (JsonObject user : holders(store, call.str("account"))) {
                if (Store.str(user, "password").equals(call.str("password"))) {
                    return StubServer.ok(account(user));
                }
            }
            throw new StubServer.Failure("账号或密码错误");
        });
        // regtype 2 registers a phone with its code (type 30), 1 a user name.
        server.api("UserRegister", call -> {
            String account = call.str("account");
            boolean byPhone = call.num("regtype") == 2;
            if (!holders(store, account).isEmpty()) {
                throw new StubServer.Failure(byPhone ? "手机号已被注册" : "用户名已被注册");
            }
            if (byPhone) {
                checkCode(store, account, 30, call.str("validatecode"));
            }
            JsonObject user = new JsonObject();
            user.addProperty("account", account);
            user.addProperty("password", call.str("password"));
            user.addProperty("mobilePhone", byPhone ? account : "");
            user.addProperty("amount", "0");
            user.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return StubServer.ok(account(store.insert("users", user)));
        });
        server.api("ResetPassWord", call -> {
            String phone = call.str("mobilephone");
            List<JsonObject> found = store.where("users", u -> !phone.isEmpty() && phone.equals(Store.str(u, "mobilePhone")));
            if (found.isEmpty()) {
                throw new StubServer.Failure("手机号未注册");
            }
            checkCode(store, phone, 35, call.str("validatecode"));
            found.get(0).addProperty("password", call.str("newpassword"));
            return StubServer.ok("");
        });
        server.api("ChangeLoginPassWord", call -> {
            JsonObject user = UserApi.user(store, call.num("userid"));
            checkCode(store, Store.str(user, "mobilePhone"), 34, call.str("validatecode"));
            user.addProperty("password", call.str("newpassword"));
            return StubServer.ok("");
        });
        // type 1 binds the phone sent (code type 32), 2 unbinds the user's phone (code type 33).
        server.api("MobileBind", call -> {
            JsonObject user = UserApi.user(store, call.num("userid"));
            String phone = call.str("mobilephone");
            if (call.num("type") == 1) {
                if (!holders(store, phone).isEmpty()) {
                    throw new StubServer.Failure("手机号已被绑定");
                }
                checkCode(store, phone, 32, call.str("validatecode"));
                user.addProperty("mobilePhone", phone);
            } else {
                checkCode(store, Store.str(user, "mobilePhone"), 33, call.str("validatecode"));
                user.addProperty("mobilePhone", "");
            }
            return StubServer.ok("");
        });
    }

    /**
     * Refuses a code that is not the last one sent to that phone for that code type; a code
     * accepted is used up.
     */
    public static void checkCode(Store store, String phone, int type, String code) throws StubServer.Failure {
        List<JsonObject> sent = codes(store, phone, type);
        if (sent.isEmpty() || !Store.str(sent.get(0), "code").equals(code)) {
            throw new StubServer.Failure("验证码错误");
        }
        store.table("smsCodes").remove(sent.get(0));
    }

    /** The last code sent to that phone for that code type, or null. */
    public static String sentCode(StubServer server, String phone, int type) {
        synchronized (server.store) {
            List<JsonObject> sent = codes(server.store, phone, type);
            return sent.isEmpty() ? null : Store.str(sent.get(0), "code");
        }
    }

    private static List<JsonObject> codes(Store store, String phone, int type) {
        return store.where("smsCodes", c -> Store.str(c, "phone").equals(phone) && Store.num(c, "type") == type);
    }

    /** The users whose account or phone is that name; a user name and a phone share one space. */
    private static List<JsonObject> holders(Store store, String name) {
        return store.where("users", u -> !name.isEmpty() && (name.equals(Store.str(u, "account")) || name.equals(Store.str(u, "mobilePhone"))));
    }

    /** What log in and registration answer: the user's id and phone. */
    private static JsonObject account(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.num(user, "id"));
        data.addProperty("mobilePhone", Store.str(user, "mobilePhone"));
        return data;
    }
}
