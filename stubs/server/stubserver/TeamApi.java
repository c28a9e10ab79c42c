/*
 * Part of the stand-in backend server (see StubServer): the team. A user's team is the users whose
 * referrer they are (users.referrerId); its income is the user's team commissions (profits of type
 * 2) from each member. Also the impression labels users give each other: a label given again
 * counts up its thumbs-up number.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class TeamApi {

    static void register(StubServer server) {
        Store store = server.store;
        // channelid is the user whose team is asked for.
        server.api("UsersTeamList", call -> {
            List<JsonObject> team = team(store, call);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject member : MoneyApi.page(team, call)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.num(member, "id"));
                row.addProperty("realName", Store.str(member, "realName"));
                row.addProperty("createTime", Store.str(member, "createTime"));
                rows.add(row);
            }
            return StubServer.page(team.size(), rows);
        });
        // The members of channelid's team, each with the commission channelid has had from them.
        server.api("TeamIncomeList", call -> {
            int owner = call.num("channelid");
            List<JsonObject> team = team(store, call);
            JsonArray list = new JsonArray();
            for (JsonObject member : MoneyApi.page(team, call)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.num(member, "id"));
                row.addProperty("realName", Store.str(member, "realName"));
                row.addProperty("money", UserApi.sum(store.where("profits", p -> Store.num(p, "userId") == owner
                        && Store.num(p, "type") == 2 && Store.num(p, "applicantId") == Store.num(member, "id"))));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StubServer.page(team.size(), data);
        });
        // The labels of the user "id".
        server.api("UserLabelAll", call -> {
            int id = Store.num(UserApi.user(store, call.num("id")), "id");
            return StubServer.ok(store.where("labels", l -> Store.num(l, "userId") == id));
        });
        // createby gives the user "userid" the label labelname.
        server.api("ChangeUserLabelInfoByUserId", call -> {
            int id = Store.num(UserApi.user(store, call.num("userid")), "id");
            String name = call.str("labelname").trim();
            if (name.isEmpty()) {
                throw new StubServer.Failure("请输入标签");
            }
            List<JsonObject> found = store.where("labels", l -> Store.num(l, "userId") == id && Store.str(l, "labelName").equals(name));
            if (found.isEmpty()) {
                JsonObject label = new JsonObject();
                label.addProperty("userId", id);
                label.addProperty("labelName", name);
                label.addProperty("thumbsUpNumber", 1);
                label.addProperty("createBy", call.num("createby"));
                store.insert("labels", label);
            } else {
                found.get(0).addProperty("thumbsUpNumber", Store.num(found.get(0), "thumbsUpNumber") + 1);
            }
            return StubServer.ok(null);
        });
    }

    /** The team of the user channelid, by id. */
    private static List<JsonObject> team(Store store, StubServer.Call call) throws StubServer.Failure {
        int owner = Store.num(UserApi.user(store, call.num("channelid")), "id");
        return store.where("users", u -> Store.num(u, "referrerId") == owner);
    }
}
