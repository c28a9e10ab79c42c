/*
 * Robolectric tests that walk the login, registration, password and phone-binding screens against
 * the stub server from Harness.server(). Each test taps views with click, fills fields with type
 * and reads labels with text. After a tap that starts another screen, Harness.awaitStarted returns
 * that intent and start() builds the activity from it. Network results are waited on with
 * Harness.await, and SMS codes are read back from what the stub server recorded.
 */
package com.android.zne.recruitapp;

import static com.android.zne.recruitapp.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.view.activity.BindPhoneActivity;
import com.android.zne.recruitapp.view.activity.LoginActivity;
import com.android.zne.recruitapp.view.activity.MainActivity;
import com.android.zne.recruitapp.view.activity.ModifyPassWordActivity;
import com.android.zne.recruitapp.view.activity.NewPasswordActivity;
import com.android.zne.recruitapp.view.activity.PrivacyAgreementActivity;
import com.android.zne.recruitapp.view.activity.RegisterActivity;
import com.android.zne.recruitapp.view.activity.UsePhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.AccountApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Harness.server() supplies the stub server that awaitCode later queries for the codes it
        // sent.
        server = Harness.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void logInOpensMainWithThatUserAndWrongPasswordShowsMsg() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no user stored, MainActivity finishes itself and starts LoginActivity, which the
        // next line picks up.
        assertTrue(main.isFinishing());
        Activity login = start(Harness.awaitStarted(LoginActivity.class));
        logIn(login, "zhangsan", "wrong123");
        // A wrong password keeps the login screen open and only shows the toast, so the same
        // screen is reused for the right password.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "zhangsan", "qwe123456");
        // A successful login opens MainActivity with setting 0 and stores user id 1 and phone
        // 13800000001. A fresh MainActivity then shows the name on the my tab.
        assertEquals(0, Harness.awaitStarted(MainActivity.class).getIntExtra("setting", -1));
        assertEquals(1, SpInfo.GetId(app));
        assertEquals("13800000001", SpInfo.GetPhone(app));
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.tv_tab_my);
        await(() -> "张三".equals(text(home, R.id.tv_userName)));
    }

    @Test
    public void registerByUserNameRefusesDigitsOnlyAndLinksTheAgreement() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        Activity register = start(Harness.awaitStarted(RegisterActivity.class));
        click(register, R.id.tv_privacyAgreement);
        Activity privacy = start(Harness.awaitStarted(PrivacyAgreementActivity.class));
        // The agreement URL is checked in the WebView and also fetched directly here. The \\A
        // delimiter reads the whole response as one token before looking for 隐私协议.
        assertEquals(AppConfig.agreement, shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        try (InputStream page = new URL(AppConfig.agreement).openStream()) {
            assertTrue(new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("隐私协议"));
        }

        // rl_item2 switches to registering by user name. A digits-only password, 12345678, is
        // refused and turns tv_tip2 #f74747 without leaving the screen.
        click(register, R.id.rl_item2);
        type(register, R.id.et_userName, "newname");
        type(register, R.id.et_passWord, "12345678");
        type(register, R.id.et_passWord2, "12345678");
        click(register, R.id.btn_sumbitRegister);
        assertEquals(Color.parseColor("#f74747"), ((TextView) register.findViewById(R.id.tv_tip2)).getCurrentTextColor());
        type(register, R.id.et_passWord, "abc12345");
        type(register, R.id.et_passWord2, "abc12345");
        // Letters and digits, abc12345, are accepted. The stub server gives the new user id 5, and
        // the name then works for login.
        click(register, R.id.btn_sumbitRegister);
        Harness.awaitStarted(MainActivity.class);
        assertEquals(5, SpInfo.GetId(app));
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "newname", "abc12345");
        Harness.awaitStarted(MainActivity.class);
    }

    @Test
    public void registerByPhoneWithTheCodeSent() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phoneNumber, "13800000002");
        type(register, R.id.et_passPhone, "abc12345");
        type(register, R.id.et_verCode, "123456");
        click(register, R.id.btn_sumbitRegister);
        await(() -> "手机号已被注册".equals(text(register, R.id.tv_tipPhone)));

        type(register, R.id.et_phoneNumber, "13900000009");
        click(register, R.id.btn_verCode);
        // 30 is the code type the register screen sends. Prefixing 1 gives a wrong code that must
        // fail with 验证码错误 before the real code succeeds.
        String code = awaitCode("13900000009", 30);
        type(register, R.id.et_verCode, "1" + code);
        click(register, R.id.btn_sumbitRegister);
        await(() -> ShadowToast.showedToast("验证码错误"));
        type(register, R.id.et_verCode, code);
        click(register, R.id.btn_sumbitRegister);
        Harness.awaitStarted(MainActivity.class);
        assertEquals("13900000009", SpInfo.GetPhone(app));
    }

    @Test
    public void resetPasswordByPhoneThenLogInWithTheNewOne() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forgetPassword);
        Activity usePhone = start(Harness.awaitStarted(UsePhoneActivity.class));
        type(usePhone, R.id.et_bindPhone, "13800000002");
        click(usePhone, R.id.btn_verCode);
        // The reset flow sends type 35. After NewPasswordActivity closes, the old password
        // qwe123456 is rejected and the phone number logs in with newpass1 as user 2.
        type(usePhone, R.id.et_verCode, awaitCode("13800000002", 35));
        click(usePhone, R.id.tv_next);
        setNewPassword(start(Harness.awaitStarted(NewPasswordActivity.class)), "重置登陆密码成功");
        logIn(login, "lisi", "qwe123456");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "13800000002", "newpass1");
        Harness.awaitStarted(MainActivity.class);
        assertEquals(2, SpInfo.GetId(app));
    }

    @Test
    public void changePasswordFromMy() throws Exception {
        // Storing id 1 makes user 1 current, so MainActivity opens the my tab for 张三 without a
        // login.
        SpInfo.SetId(app, 1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_my);
        await(() -> "张三".equals(text(main, R.id.tv_userName)));
        click(main, R.id.tv_modifyPassWord);
        Activity modify = start(Harness.awaitStarted(ModifyPassWordActivity.class));
        // The stored phone 13800000001 shows masked as 138****0001, and the change flow uses code
        // type 34.
        assertEquals("138****0001", text(modify, R.id.tv_phoneNumber));
        click(modify, R.id.btn_getVerCode);
        type(modify, R.id.et_verification_code, awaitCode("13800000001", 34));
        click(modify, R.id.tv_next);
        setNewPassword(start(Harness.awaitStarted(NewPasswordActivity.class)), "修改登陆密码成功");
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangsan", "newpass1");
        Harness.awaitStarted(MainActivity.class);
    }

    @Test
    public void bindThenUnbindThePhone() throws Exception {
        // User 3 starts with no phone, so the label reads 未绑定 and tapping it opens
        // BindPhoneActivity in bind mode with the 绑定手机 title.
        SpInfo.SetId(app, 3);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tv_tab_my);
        await(() -> "未绑定".equals(text(main.get(), R.id.tv_isMobileBind)));

        click(main.get(), R.id.tv_isMobileBind);
        Activity bind = start(Harness.awaitStarted(BindPhoneActivity.class));
        assertEquals("绑定手机", text(bind, R.id.tv_title));
        type(bind, R.id.et_bindPhone, "13900000003");
        click(bind, R.id.btn_verCode);
        type(bind, R.id.et_verCode, awaitCode("13900000003", 32));
        click(bind, R.id.tv_next);
        await(bind::isFinishing);
        // Cycling the controller through pause, stop, restart and resume brings MainActivity back
        // to the front, after which its label shows the new binding.
        main.pause().stop().restart().resume();
        await(() -> "已绑定".equals(text(main.get(), R.id.tv_isMobileBind)));

        click(main.get(), R.id.tv_isMobileBind);
        Activity unbind = start(Harness.awaitStarted(BindPhoneActivity.class));
        // With a phone bound, the same activity opens in unbind mode showing 139****0003.
        // Unbinding uses code type 33 and leaves the stored phone empty.
        assertEquals("139****0003", text(unbind, R.id.tv_phoneNumber));
        click(unbind, R.id.btn_VerCode_unBind);
        type(unbind, R.id.et_verCode_unBind, awaitCode("13900000003", 33));
        click(unbind, R.id.tv_next);
        await(unbind::isFinishing);
        assertEquals("", SpInfo.GetPhone(app));
        main.pause().stop().restart().resume();
        await(() -> "未绑定".equals(text(main.get(), R.id.tv_isMobileBind)));
    }

    /** Types the new password twice, submits it and waits for the screen to close with that toast. */
    private static void setNewPassword(Activity newPassword, String toast) throws Exception {
        type(newPassword, R.id.et_password, "newpass1");
        type(newPassword, R.id.et_password_two, "newpass1");
        click(newPassword, R.id.tv_next);
        await(() -> ShadowToast.showedToast(toast) && newPassword.isFinishing());
    }

    /**
     * Waits until the stub server has a code recorded for this phone and type, then reads it once
     * more to return it. type must match what the screen under test sends.
     */
    private String awaitCode(String phone, int type) throws Exception {
        await(() -> AccountApi.sentCode(server, phone, type) != null);
        return AccountApi.sentCode(server, phone, type);
    }

    private static void logIn(Activity login, String account, String password) {
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    /**
     * Builds and sets up whatever activity class the intent names, passing the intent along so its
     * extras reach the new screen.
     */
    private static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Clicks, then lets the main looper run, which also lets ButterKnife take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, without key events, which is enough for screens that read the field
     * on submit.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
