/*
 * Part of the stand-in backend server (see StubServer): a user's account summary and the
 * figures of the 职脉 page.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Period;
import java.util.List;

class UserApi {

    static void register(StubServer server) {
        Store store = server.store;
        server.api("UserInfoByUserId", call -> {
            JsonObject user = user(store, call.num("userid"));
            JsonObject data = new JsonObject();
            data.addProperty("userId", Store.num(user, "id"));
            data.addProperty("headUrl", Store.str(user, "headUrl"));
            data.addProperty("realName", Store.str(user, "realName"));
            data.addProperty("idno", Store.str(user, "idno"));
            data.addProperty("account", Store.str(user, "account"));
            data.addProperty("mobilePhone", Store.str(user, "mobilePhone"));
            data.addProperty("sex", Store.num(user, "sex"));
            data.addProperty("age", age(Store.str(user, "birthday")));
            data.addProperty("amount", Store.str(user, "amount"));
            data.addProperty("userLabelCount", store.where("labels", l -> Store.num(l, "userId") == Store.num(user, "id")).size());
            data.addProperty("isPayPassWord", Store.str(user, "payPassword").isEmpty() ? 0 : 1);
            return StubServer.ok(data);
        });
        server.api("GetStatisticsInfo", call -> {
            int id = Store.num(user(store, call.num("userid")), "id");
            String yesterday = LocalDate.now().minusDays(1).toString();
            List<JsonObject> deliveries = store.where("deliveries", d -> Store.num(d, "userId") == id);
            List<JsonObject> team = store.where("users", u -> Store.num(u, "referrerId") == id);
            List<JsonObject> income = store.where("profits", p -> Store.num(p, "userId") == id && Store.num(p, "type") == 2);
            JsonObject data = new JsonObject();
            data.addProperty("deliverCount", deliveries.size());
            data.addProperty("deliverSeeCount", (int) deliveries.stream().filter(d -> Store.num(d, "state") != 0).count());
            data.addProperty("followCount", store.where("follows", f -> Store.num(f, "userId") == id).size());
            data.addProperty("teamCount", team.size());
            data.addProperty("teamYesterdayNewCount", (int) team.stream().filter(u -> Store.str(u, "createTime").startsWith(yesterday)).count());
            data.addProperty("teamIncome", sum(income));
            income.removeIf(p -> !Store.str(p, "createTime").startsWith(yesterday));
            data.addProperty("teamYesterdayIncome", sum(income));
            return StubServer.ok(data);
        });
    }

    /** The user of that id; an unknown id is refused. */
    static JsonObject user(Store store, int id) throws StubServer.Failure {
        JsonObject user = store.byId("users", id);
        if (user == null) {
            throw new StubServer.Failure("用户不存在");
        }
        return user;
    }

    /** Sum of the records' money: "0" for none, else two decimals. */
    static String sum(List<JsonObject> records) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject r : records) {
            total = total.add(new BigDecimal(Store.str(r, "money")));
        }
        return total.signum() == 0 ? "0" : total.setScale(2).toPlainString();
    }

    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
