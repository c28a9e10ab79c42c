/*
 * Tests for the money screens, run against the stub server: each opens 我的 as a chosen user, goes
 * on to the bounty screen, and then to the real-name, account, pay-password and withdraw screens.
 * Each started intent is read back with awaitStarted and built into its activity, and a finished
 * screen's result code is handed back with receiveResult, the way the system would deliver it.
 * Some tests change rows in server.store before or during a flow to steer the server's answers,
 * then check both the screens and the stored rows. The pages here count their footer as an adapter
 * entry, so 20 rows show as 21.
 */
package com.android.zne.recruitapp;

import static com.android.zne.recruitapp.Harness.await;
import static com.android.zne.recruitapp.Harness.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.utils.MD5Utils;
import com.android.zne.recruitapp.view.activity.MainActivity;
import com.android.zne.recruitapp.view.activity.ManagementAccountActivity;
import com.android.zne.recruitapp.view.activity.ModifyingPayPassWordActivity;
import com.android.zne.recruitapp.view.activity.MyBountyActivity;
import com.android.zne.recruitapp.view.activity.PresentRecordActivity;
import com.android.zne.recruitapp.view.activity.PutForwardActivity;
import com.android.zne.recruitapp.view.activity.RealNameAuActivity;
import com.android.zne.recruitapp.view.activity.RecordDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.AccountApi;
import stubserver.StubServer;

/** My bounty, the real-name check, payout accounts, the pay password and withdrawing. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * Reset before each test; tests edit its users, profits, cashRecords and bankCards tables
     * directly.
     */
    private StubServer server;
    private Application app;
    /**
     * Set by main(int) and then used by bounty and by the pay-password test, which returns to it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void bountyShowsEarningsPageByPageReloadsAndUnmasks() throws Exception {
        // 38 earnings of 1.00 go to user 1. They fill the list but don't change the 350.00
        // balance, which is the user's own amount.
        for (int i = 1; i <= 38; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", 1);
            p.addProperty("type", 1);
            p.addProperty("money", "1.00");
            p.addProperty("createTime", String.format("2026-10-%02d 10:00:00", i % 28 + 1));
            server.store.insert("profits", p);
        }
        MyBountyActivity bounty = bounty(1);
        assertEquals("350.00", text(bounty, R.id.tv_bounty));
        ListView list = (ListView) bounty.findViewById(R.id.lv_profit);
        // Twenty rows plus the footer.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_profitTitle);
        assertEquals("销售代表", first.getText().toString());
        // User 1 has two seeded withdrawal records.
        await(() -> "2".equals(text(bounty, R.id.tv_presentRecordCount)));

        scrollToEnd(list);
        // The second page is a full 20 more rows, so the count reaches 40 rows plus the footer.
        await(() -> list.getAdapter().getCount() == 41);
        // Back from the real-name screen, the first page is loaded and shown again.
        click(bounty.findViewById(R.id.tv_next));
        // Even a cancelled result from the real-name screen makes the bounty screen reload, which
        // drops the list back to its first page.
        shadowOf(bounty).receiveResult(awaitStarted(RealNameAuActivity.class), Activity.RESULT_CANCELED, null);
        await(() -> list.getAdapter().getCount() == 21);

        // Each tap on the amount toggles between the masked text and the real balance.
        click(bounty.findViewById(R.id.tv_bounty));
        await(() -> "******".equals(text(bounty, R.id.tv_bounty)));
        click(bounty.findViewById(R.id.tv_bounty));
        assertEquals("350.00", text(bounty, R.id.tv_bounty));
    }

    @Test
    public void realNameCheckRefusesWrongCodeThenShowsMaskedSummary() throws Exception {
        // User 2 starts with no id number, so the real-name screen opens in its entry form.
        MyBountyActivity bounty = bounty(2);
        click(bounty.findViewById(R.id.tv_next));
        RealNameAuActivity au = Robolectric.buildActivity(RealNameAuActivity.class, awaitStarted(RealNameAuActivity.class)).setup().get();
        type(au, R.id.et_realName, "李四");
        type(au, R.id.et_idCardNo, "11010119980720002X");
        click(au.findViewById(R.id.btn_verCode));
        await(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(au, R.id.et_verCode, "0");
        click(au.findViewById(R.id.tv_next));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The test reads the code the server sent to user 2's phone, so the second try passes.
        type(au, R.id.et_verCode, AccountApi.sentCode(server, "13800000002", 31));
        click(au.findViewById(R.id.tv_next));
        await(au::isFinishing);
        // The real-name screen finishes with result code 11.
        assertEquals(11, shadowOf(au).getResultCode());
        assertEquals("11010119980720002X", server.store.byId("users", 2).get("idno").getAsString());

        click(bounty(2).findViewById(R.id.tv_next));
        Intent again = awaitStarted(RealNameAuActivity.class);
        au = Robolectric.buildActivity(RealNameAuActivity.class, again).setup().get();
        assertEquals(View.VISIBLE, au.findViewById(R.id.ll_realNameAuEd).getVisibility());
        // A fresh bounty screen for the same user reads the stored id, so the real-name screen
        // opens on its summary. Only the name's last character shows, and the 18-digit id keeps
        // its first 4 and last 4: 4 + 10 stars + 4.
        assertEquals("*四", text(au, R.id.tv_realName));
        assertEquals("1101**********002X", text(au, R.id.tv_idNo));
    }

    @Test
    public void bindsBankCardAlipayAndWechat() throws Exception {
        // With an id number already on file for user 2, the withdraw button opens the withdraw
        // screen.
        server.store.byId("users", 2).addProperty("idno", "11010119980720002X");
        MyBountyActivity bounty = bounty(2);
        click(bounty.findViewById(R.id.btn_present));
        PutForwardActivity put = Robolectric.buildActivity(PutForwardActivity.class, awaitStarted(PutForwardActivity.class)).setup().get();
        await(() -> "当前未绑定任何账户".equals(text(put, R.id.tv_accountName)));
        click(put.findViewById(R.id.tv_next));
        ManagementAccountActivity manage = Robolectric.buildActivity(ManagementAccountActivity.class, awaitStarted(ManagementAccountActivity.class)).setup().get();
        type(manage, R.id.et_openingName, "李四");
        type(manage, R.id.et_cardNum, "6214830200998877");
        type(manage, R.id.et_openingBank, "招商银行");
        // Each account type gets its own code and bind; the 61-second wait inside bind lets the
        // code button work again for the next one.
        bind(manage);
        await(() -> "已绑定".equals(text(manage, R.id.tv_isBind)));
        // The 16-digit card shows as 12 stars and its last 4 digits.
        assertEquals("************8877", text(manage, R.id.tv_backNumber));
        click(manage.findViewById(R.id.item2));
        type(manage, R.id.et_ali, "lisi@example.com");
        bind(manage);
        // The 16-character address keeps its first 3 and last 4 characters, with 9 stars between
        // them.
        await(() -> "lis*********.com".equals(text(manage, R.id.tv_alipayNumber)));
        click(manage.findViewById(R.id.item3));
        type(manage, R.id.et_wechat, "lisi_wx2024");
        bind(manage);
        // The 11-character id keeps its first 3 and last 4, with 4 stars between them.
        await(() -> "lis****2024".equals(text(manage, R.id.tv_weChatNumber)));
        // The server stores WeChat as card type 3, under the user's real name with 微信 as the bank.
        JsonObject wechat = server.store.where("bankCards", c -> c.get("type").getAsInt() == 3).get(0);
        assertEquals("李四", wechat.get("accountName").getAsString());
        assertEquals("微信", wechat.get("bank").getAsString());
    }

    @Test
    public void setsThenChangesPayPassword() throws Exception {
        main(2);
        click(main.findViewById(R.id.ll_payPassWord));
        Intent set = awaitStarted(ModifyingPayPassWordActivity.class);
        ModifyingPayPassWordActivity pay = Robolectric.buildActivity(ModifyingPayPassWordActivity.class, set).setup().get();
        // User 2 has no pay password yet, so there is no old-password field.
        assertEquals(View.GONE, pay.findViewById(R.id.et_oldPassword).getVisibility());
        type(pay, R.id.et_newPassword, "123456");
        type(pay, R.id.et_newPassword2, "123465");
        click(pay.findViewById(R.id.tv_next));
        // A mismatch is caught on the device: the toast shows at once, with no wait for the
        // server.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_newPassword2, "123456");
        click(pay.findViewById(R.id.tv_next));
        await(pay::isFinishing);
        assertEquals(77, shadowOf(pay).getResultCode());
        // Result code 77 tells 我的 that a pay password now exists, so the next tap opens the screen
        // in change mode, with isPayPassWord 1.
        shadowOf(main).receiveResult(set, 77, null);

        click(main.findViewById(R.id.ll_payPassWord));
        Intent change = awaitStarted(ModifyingPayPassWordActivity.class);
        assertEquals(1, change.getIntExtra("isPayPassWord", 0));
        ModifyingPayPassWordActivity pay2 = Robolectric.buildActivity(ModifyingPayPassWordActivity.class, change).setup().get();
        assertEquals("修改交易密码", text(pay2, R.id.tv_title));
        type(pay2, R.id.et_oldPassword, "000000");
        type(pay2, R.id.et_newPassword, "654321");
        type(pay2, R.id.et_newPassword2, "654321");
        click(pay2.findViewById(R.id.tv_next));
        // The wrong old password is refused by the server, so this needs await, unlike the
        // mismatch check above.
        await(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(pay2, R.id.et_oldPassword, "123456");
        click(pay2.findViewById(R.id.tv_next));
        await(pay2::isFinishing);
        // The server stores the MD5 of the new password, not the password itself.
        assertEquals(MD5Utils.md5("654321"), server.store.byId("users", 2).get("payPassword").getAsString());
    }

    @Test
    public void withdrawsAfterSettingPayPasswordAndShowsTheRecord() throws Exception {
        server.store.byId("users", 1).addProperty("idno", "440106199603150011");
        MyBountyActivity bounty = bounty(1);
        click(bounty.findViewById(R.id.btn_present));
        Intent withdraw = awaitStarted(PutForwardActivity.class);
        PutForwardActivity put = Robolectric.buildActivity(PutForwardActivity.class, withdraw).setup().get();
        // User 1's default payout account is an Alipay one; its text appears once the accounts
        // have loaded.
        await(() -> text(put, R.id.tv_accountName).startsWith("支付宝"));
        // Both a too-small amount and a string that isn't a number fail the same local range
        // check, whose toast names the 350.00 balance.
        for (String amount : new String[]{"99", "."}) {
            type(put, R.id.et_putForwardNum, amount);
            click(put.findViewById(R.id.btn_putForward));
            assertEquals("金额必须大于100元小于350.00元才能提现", ShadowToast.getTextOfLatestToast());
        }
        // A refused amount must not open the password dialog.
        assertNull(ShadowDialog.getLatestDialog());

        click(put.findViewById(R.id.rl_account));
        // The account dialog offers the bank card, and choosing it shows the card's bank, masked
        // name and masked number.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_bankCard));
        assertEquals("中国工商银行   *三   ***************3445", text(put, R.id.tv_accountName));
        type(put, R.id.et_putForwardNum, "120");
        click(put.findViewById(R.id.btn_putForward));
        // User 1 has no pay password yet, so this dialog asks for a new one twice instead of the
        // six-box pin.
        Dialog keyboard = ShadowDialog.getLatestDialog();
        ((EditText) keyboard.findViewById(R.id.et_password)).setText("123456");
        ((EditText) keyboard.findViewById(R.id.et_password2)).setText("123456");
        keyboard.findViewById(R.id.iv_sumbit).performClick();
        await(put::isFinishing);
        assertEquals("提现成功，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Utils.md5("123456"), server.store.byId("users", 1).get("payPassword").getAsString());

        // Result code 66 makes the bounty screen reload: 350.00 − 120 = 230.00.
        shadowOf(bounty).receiveResult(withdraw, 66, null);
        await(() -> "230.00".equals(text(bounty, R.id.tv_bounty)));
        click(bounty.findViewById(R.id.rl_presentRecord));
        PresentRecordActivity records = Robolectric.buildActivity(PresentRecordActivity.class, awaitStarted(PresentRecordActivity.class)).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_record);
        // Four adapter entries, with the new record at position 0.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        list.performItemClick(null, 0, 0);
        RecordDetailsActivity details = Robolectric.buildActivity(RecordDetailsActivity.class, awaitStarted(RecordDetailsActivity.class)).setup().get();
        await(() -> "提现至银行卡（审核中）".equals(text(details, R.id.tv_recordMsg)));
        assertEquals("提现金额：￥120.00", text(details, R.id.tv_recordMoney));
        // The account number is masked down to its last 4 digits.
        assertEquals("账号：***************3445", text(details, R.id.tv_recordAccount));
    }

    @Test
    public void withdrawalRecordsLoadTheirNextPage() throws Exception {
        // Twenty-one copies of record 1 give user 1 23 records (2 seeded + 21): a first page of 20
        // and a second page of 3. Each page count includes the footer, hence 21 and 24.
        for (int i = 0; i < 21; i++) {
            server.store.insert("cashRecords", server.store.byId("cashRecords", 1).deepCopy());
        }
        click(bounty(1).findViewById(R.id.rl_presentRecord));
        PresentRecordActivity records = Robolectric.buildActivity(PresentRecordActivity.class, awaitStarted(PresentRecordActivity.class)).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_record);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
        scrollToEnd(list);
        await(() -> list.getAdapter().getCount() == 24);
    }

    @Test
    public void aRefusedPageIsAskedAgainAndARestampedPageOnlyOnce() throws Exception {
        // Both lists reach 23 rows: 2 seeded + 21 copies each.
        for (int i = 0; i < 21; i++) {
            server.store.insert("cashRecords", server.store.byId("cashRecords", 1).deepCopy());
            server.store.insert("profits", server.store.byId("profits", 1).deepCopy());
        }
        MyBountyActivity bounty = bounty(1);
        refusedThenRestamped((ListView) bounty.findViewById(R.id.lv_profit), 23);
        click(bounty.findViewById(R.id.rl_presentRecord));
        PresentRecordActivity records = Robolectric.buildActivity(PresentRecordActivity.class, awaitStarted(PresentRecordActivity.class)).setup().get();
        refusedThenRestamped((ListView) records.findViewById(R.id.lv_record), 23);
    }

    @Test
    public void withdrawalWithAWrongPayPasswordOrOverTheBalanceIsRefusedByTheServer() throws Exception {
        // Kept as a live reference: its amount is changed after the withdraw screen has loaded.
        JsonObject user = server.store.byId("users", 1);
        user.addProperty("idno", "440106199603150011");
        user.addProperty("payPassword", MD5Utils.md5("123456"));
        click(bounty(1).findViewById(R.id.btn_present));
        PutForwardActivity put = Robolectric.buildActivity(PutForwardActivity.class, awaitStarted(PutForwardActivity.class)).setup().get();
        await(() -> text(put, R.id.tv_accountName).startsWith("支付宝"));
        // The screen still holds the 350.00 balance, so 300 passes its local check; only the
        // server sees the new 50.00 and refuses.
        user.addProperty("amount", "50.00");
        type(put, R.id.et_putForwardNum, "300");
        int[] boxes = {R.id.et_item1, R.id.et_item2, R.id.et_item3, R.id.et_item4, R.id.et_item5, R.id.et_item6};
        String[][] tries = {{"123450", "支付密码错误"}, {"123456", "余额不足"}};
        for (String[] attempt : tries) {
            click(put.findViewById(R.id.btn_putForward));
            Dialog keyboard = ShadowDialog.getLatestDialog();
            // One digit per box. The dialog submits without a tap, once the sixth box is filled.
            for (int k = 0; k < boxes.length; k++) {
                ((EditText) keyboard.findViewById(boxes[k])).setText(attempt[0].substring(k, k + 1));
            }
            await(() -> attempt[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither refused try changed the balance or added a withdrawal record.
        assertEquals("50.00", user.get("amount").getAsString());
        assertEquals(2, server.store.table("cashRecords").size());
    }

    @Test
    public void maskedBountyWithdrawsAndUnmasksToTheLoadedAmount() throws Exception {
        JsonObject user = server.store.byId("users", 1);
        user.addProperty("idno", "440106199603150011");
        user.addProperty("payPassword", MD5Utils.md5("111111"));
        MyBountyActivity bounty = bounty(1);
        // The bounty is masked before withdrawing, so the reload after the result starts from the
        // masked state.
        click(bounty.findViewById(R.id.tv_bounty));
        await(() -> "******".equals(text(bounty, R.id.tv_bounty)));
        click(bounty.findViewById(R.id.btn_present));
        Intent withdraw = awaitStarted(PutForwardActivity.class);
        PutForwardActivity put = Robolectric.buildActivity(PutForwardActivity.class, withdraw).setup().get();
        await(() -> text(put, R.id.tv_accountName).startsWith("支付宝"));
        type(put, R.id.et_putForwardNum, "250");
        click(put.findViewById(R.id.btn_putForward));
        Dialog keyboard = ShadowDialog.getLatestDialog();
        for (int box : new int[]{R.id.et_item1, R.id.et_item2, R.id.et_item3, R.id.et_item4, R.id.et_item5, R.id.et_item6}) {
            ((EditText) keyboard.findViewById(box)).setText("1");
        }
        await(put::isFinishing);
        shadowOf(bounty).receiveResult(withdraw, 66, null);
        // The reload shows 350.00 − 250 = 100.00, and the tap that follows must still show 100.00,
        // not the 350.00 loaded before.
        await(() -> "100.00".equals(text(bounty, R.id.tv_bounty)));
        click(bounty.findViewById(R.id.tv_bounty));
        assertEquals("100.00", text(bounty, R.id.tv_bounty));
    }

    /** MainActivity on 我的, once the user's account has arrived. */
    private void main(int user) throws Exception {
        SpInfo.SetId(app, user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_tab_my));
        // The balance view's tag stays null until the account has arrived, so it signals that 我的
        // has loaded.
        await(() -> main.findViewById(R.id.tv_bountyBalance).getTag() != null);
    }

    /** 我的赏金 opened from the balance on 我的, once its account summary has arrived. */
    private MyBountyActivity bounty(int user) throws Exception {
        main(user);
        click(main.findViewById(R.id.ll_bounty));
        MyBountyActivity bounty = Robolectric.buildActivity(MyBountyActivity.class, awaitStarted(MyBountyActivity.class)).setup().get();
        // The amount text stays empty until the account summary has arrived.
        await(() -> !text(bounty, R.id.tv_bounty).isEmpty());
        return bounty;
    }

    /** Asks for a code to the user's phone, types it in and binds; waits out the resend delay. */
    private void bind(ManagementAccountActivity manage) throws Exception {
        click(manage.findViewById(R.id.btn_verCode));
        // showedToast matches any toast shown since the last reset, not just the latest one.
        await(() -> ShadowToast.showedToast("获取验证码成功"));
        type(manage, R.id.et_verCode, AccountApi.sentCode(server, "13800000002", 36));
        click(manage.findViewById(R.id.btn_putForward));
        await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The 61 seconds of looper time let the code button's countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Clears the toasts so the next bind's waits can't match this bind's toasts.
        ShadowToast.reset();
    }

    /**
     * A page the server refuses is asked again at the next scroll to the end; after a time-stamp
     * refresh it comes once. The list's count includes its footer.
     */
    private static void refusedThenRestamped(ListView list, int all) throws Exception {
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
        Harness.refusedPage(() -> scrollToEnd(list));
        // The expected count is all + 1 because this adapter counts its footer.
        Harness.restampedPage(() -> scrollToEnd(list), () -> list.getAdapter().getCount(), all + 1);
    }

    /**
     * The list's last row is shown and the list comes to rest; the next page is asked two seconds
     * later.
     */
    private static void scrollToEnd(ListView list) {
        // The listener is read from ListView's own field. The scroll is then driven by calling
        // that listener directly rather than by moving the list.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        // With count 21, the first visible row is 1 and 20 rows show, so 1 + 20 reaches the total
        // 21: the last entry is on screen.
        scroll.onScroll(list, 1, list.getCount() - 1, list.getCount());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void click(View view) {
        // A disabled view would ignore performClick, so it fails here instead of making a later
        // wait time out.
        assertTrue(view.isEnabled());
        view.performClick();
        // Runs the work the click posted, so a local check's toast or a started intent can be read
        // at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
