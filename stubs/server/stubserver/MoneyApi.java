/*
 * Part of the stand-in backend server (see StubServer): the user's money. Earnings, payout
 * accounts, the real-name check, the pay password, withdrawals and their records. The SMS codes
 * they check are AccountApi's.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MoneyApi {
    /** SMS code types: the real-name check, and binding a payout account. */
    static final int REAL_NAME = 31, BIND_ACCOUNT = 36;

    static void register(StubServer server) {
        Store store = server.store;
        // Earnings, newest first, with the applicant and the job they came from.
        server.api("IncomeRecord", call -> {
            int id = Store.num(UserApi.user(store, call.num("userid")), "id");
            List<JsonObject> all = store.where("profits", p -> Store.num(p, "userId") == id);
            all.sort(Comparator.comparing((JsonObject p) -> Store.str(p, "createTime")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : page(all, call)) {
                JsonObject row = p.deepCopy();
                JsonObject applicant = store.byId("users", Store.num(p, "applicantId"));
                JsonObject delivery = store.byId("deliveries", Store.num(p, "rdId"));
                JsonObject job = delivery == null ? null : store.byId("jobs", Store.num(delivery, "reId"));
                JsonObject company = job == null ? null : store.byId("companies", Store.num(job, "epId"));
                row.addProperty("applicantAccount", applicant == null ? "" : Store.str(applicant, "account"));
                row.addProperty("applicantRealName", applicant == null ? "" : Store.str(applicant, "realName"));
                row.addProperty("title", job == null ? "" : Store.str(job, "title"));
                row.addProperty("enterpriseName", company == null ? "" : Store.str(company, "enterpriseName"));
                rows.add(row);
            }
            return StubServer.page(all.size(), rows);
        });
        server.api("UsersCashRecordCountByUserId", call -> {
            int id = Store.num(UserApi.user(store, call.num("userid")), "id");
            return StubServer.ok(String.valueOf(store.where("cashRecords", r -> Store.num(r, "userId") == id).size()));
        });
        server.api("GetBankCardInfo", call -> {
            int id = Store.num(UserApi.user(store, call.num("userid")), "id");
            return StubServer.ok(store.where("bankCards", c -> Store.num(c, "userId") == id));
        });
        // One account of each type: binding again replaces it.
        server.api("BankCardInfoBind", call -> {
            JsonObject user = UserApi.user(store, call.num("userid"));
            int type = call.num("type");
            if (type < 1 || type > 3) {
                throw new StubServer.Failure("账户类型错误");
            }
            if (call.str("bankcardnumber").trim().isEmpty() || call.str("accountname").trim().isEmpty() || call.str("bank").trim().isEmpty()) {
                throw new StubServer.Failure("请填写完整的账户信息");
            }
            verify(store, user, BIND_ACCOUNT, call.str("validatecode"));
            List<JsonObject> bound = store.where("bankCards", c -> Store.num(c, "userId") == Store.num(user, "id") && Store.num(c, "type") == type);
            JsonObject account = bound.isEmpty() ? store.insert("bankCards", new JsonObject()) : bound.get(0);
            account.addProperty("userId", Store.num(user, "id"));
            account.addProperty("type", type);
            account.addProperty("bank", call.str("bank").trim());
            account.addProperty("accountName", call.str("accountname").trim());
            account.addProperty("bankCardNumber", call.str("bankcardnumber").trim());
            return StubServer.ok(account);
        });
        server.api("RealName", call -> {
            JsonObject user = UserApi.user(store, call.num("userid"));
            if (call.str("realname").trim().isEmpty() || !call.str("idno").matches("\\d{17}[\\dXx]")) {
                throw new StubServer.Failure("认证失败，信息有误");
            }
            verify(store, user, REAL_NAME, call.str("validatecode"));
            user.addProperty("realName", call.str("realname").trim());
            user.addProperty("idno", call.str("idno"));
            return StubServer.ok(null);
        });
        // Sets the first pay password too: its old password is then "".
        server.api("ChangePayPassWord", call -> {
            JsonObject user = UserApi.user(store, call.num("userid"));
            if (call.str("newpassword").isEmpty()) {
                throw new StubServer.Failure("请输入新的支付密码");
            }
            if (!call.str("oldpassword").equalsIgnoreCase(Store.str(user, "payPassword"))) {
                throw new StubServer.Failure("原支付密码错误");
            }
            user.addProperty("payPassword", call.str("newpassword").toLowerCase());
            return StubServer.ok(null);
        });
        // To one of the user's accounts, with the user's pay password: the balance is lowered and a
        // record, under review, made.
        server.api("UserCash", call -> {
            JsonObject user = UserApi.user(store, call.num("userid"));
            if (Store.str(user, "payPassword").isEmpty() || !call.str("paypassword").equalsIgnoreCase(Store.str(user, "payPassword"))) {
                throw new StubServer.Failure("支付密码错误");
            }
            JsonObject account = store.byId("bankCards", call.num("bankid"));
            if (account == null || Store.num(account, "userId") != Store.num(user, "id")) {
                throw new StubServer.Failure("请选择提现账户");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(call.str("cashmoney").trim()).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                throw new StubServer.Failure("提现金额有误");
            }
            BigDecimal balance = new BigDecimal(Store.str(user, "amount"));
            if (money.signum() <= 0) {
                throw new StubServer.Failure("提现金额有误");
            }
            if (money.compareTo(balance) > 0) {
                throw new StubServer.Failure("余额不足");
            }
            user.addProperty("amount", balance.subtract(money).setScale(2).toPlainString());
            JsonObject record = new JsonObject();
            record.addProperty("userId", Store.num(user, "id"));
            record.addProperty("bankId", Store.num(account, "id"));
            record.addProperty("bank", Store.str(account, "bank"));
            record.addProperty("bankCardNumber", Store.str(account, "bankCardNumber"));
            record.addProperty("money", money.toPlainString());
            record.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            record.addProperty("state", 1);
            record.addProperty("remark", "");
            return StubServer.ok(store.insert("cashRecords", record));
        });
        server.api("CashRecord", call -> {
            int id = Store.num(UserApi.user(store, call.num("userid")), "id");
            List<JsonObject> all = store.where("cashRecords", r -> Store.num(r, "userId") == id);
            all.sort(Comparator.comparing((JsonObject r) -> Store.num(r, "id")).reversed());
            return StubServer.page(all.size(), page(all, call));
        });
        server.api("CashRecordById", call -> {
            int id = Store.num(UserApi.user(store, call.num("userid")), "id");
            JsonObject record = store.byId("cashRecords", call.num("id"));
            if (record == null || Store.num(record, "userId") != id) {
                throw new StubServer.Failure("记录不存在");
            }
            return StubServer.page(1, record);
        });
    }

    /** Refuses a code other than the one last sent to the user's phone; a code serves once. */
    private static void verify(Store store, JsonObject user, int codetype, String code) throws StubServer.Failure {
        String phone = Store.str(user, "mobilePhone");
        if (phone.isEmpty()) {
            throw new StubServer.Failure("请先绑定手机");
        }
        AccountApi.checkCode(store, phone, codetype, code);
    }

    /** The records of the page asked for by pageindex (from 1) and pagesize. */
    static List<JsonObject> page(List<JsonObject> all, StubServer.Call call) {
        int size = call.num("pagesize") > 0 ? call.num("pagesize") : 20;
        int from = Math.max(call.num("pageindex") - 1, 0) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + size, all.size()));
    }
}
