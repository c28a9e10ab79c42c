/*
 * Drives the 我的 (profile) screens under Robolectric against the server from Harness.server(), with
 * user 1 stored as the signed-in id before MainActivity is built. Each test opens a screen from a
 * 我的 row through open, which clicks the row, takes the intent Harness.awaitStarted returns and
 * builds that activity with it. The test then acts through views, dialogs and faked activity
 * results, and checks both what the screens show and what the server's store holds afterwards.
 * Every click goes through click, which idles the main looper, so whatever a click posts runs
 * before the next step.
 */
package com.android.zne.recruitapp;

import static com.android.zne.recruitapp.Harness.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.view.activity.AboutMeActivity;
import com.android.zne.recruitapp.view.activity.CustomerServiceActivity;
import com.android.zne.recruitapp.view.activity.EditorResumeActivity;
import com.android.zne.recruitapp.view.activity.MainActivity;
import com.android.zne.recruitapp.view.activity.PrivacyAgreementActivity;
import com.android.zne.recruitapp.view.activity.ReferralCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StubServer server;
    private Application app;
    /**
     * Kept so a test can cycle MainActivity through its lifecycle and make 我的 load the user again.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    /**
     * User 1 is logged in and 我的 shows that user.
     */
    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        app = RuntimeEnvironment.getApplication();
        // Set before buildActivity so the stored id is already in place when setup() runs the
        // activity's lifecycle.
        SpInfo.SetId(app, 1);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // The await below holds setUp until user 1's name has arrived, so every test starts with
        // 我的 loaded.
        click(main.findViewById(R.id.tv_tab_my));
        await(() -> "张三".equals(text(main, R.id.tv_userName)));
    }

    /**
     * Edits four fields and saves, then checks that a fresh editor and the 我的 header both show the
     * saved values.
     */
    @Test
    public void editedResumeIsSavedReopensAndNamesMy() throws Exception {
        EditorResumeActivity edit = open(R.id.ll_editorResume, EditorResumeActivity.class);
        // 本科 is user 1's education as first loaded; it changes to 高中 below.
        awaitResume(edit, "本科");
        assertEquals("张三", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("张小三");
        ((EditText) edit.findViewById(R.id.et_school)).setText("华南理工大学");
        // choose picks by list position: item 1 of the sex box reads back as 女, and item 0 of the
        // education box reads back as 高中 with tag "2", so the tag is not the item's position.
        choose(edit, R.id.det_sex, 1);
        choose(edit, R.id.det_edu, 0);
        click(edit.findViewById(R.id.rl_birth));
        // The birth picker is the latest dialog; its first NumberPicker is the year and its second
        // the month, as the 1995年06月 check below confirms.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        views(picker, NumberPicker.class).get(0).setValue(1995);
        views(picker, NumberPicker.class).get(1).setValue(6);
        // Each TextView reading 确定 is clicked, since the confirm button is found by its text
        // rather than by an id.
        for (TextView view : views(picker, TextView.class)) {
            if ("确定".equals(view.getText().toString())) {
                click(view);
            }
        }
        // Month 6 is shown zero-padded as 06.
        assertEquals("1995年06月", text(edit, R.id.et_birth));
        click(edit.findViewById(R.id.tv_next));
        // The toast is read only after the editor finishes, which marks the end of the save.
        await(edit::isFinishing);
        assertEquals("修改简历成功", ShadowToast.getTextOfLatestToast());

        // A second editor, built without an intent, reloads the résumé from the server, so these
        // checks prove the edit was stored and not just kept in the first editor.
        EditorResumeActivity again = Robolectric.buildActivity(EditorResumeActivity.class).setup().get();
        awaitResume(again, "高中");
        assertEquals("张小三", text(again, R.id.et_name));
        assertEquals("女", text(again, R.id.det_sex));
        assertEquals("1995年06月", text(again, R.id.et_birth));
        assertEquals("华南理工大学", text(again, R.id.et_school));
        assertEquals("2", again.findViewById(R.id.det_edu).getTag());

        // Pause, stop, restart, start and resume make 我的 fetch the user again; the header then
        // shows the new name.
        mainController.pause().stop().restart().start().resume();
        await(() -> "张小三".equals(text(main, R.id.tv_userName)));
    }

    @Test
    public void saveWaitingOnAnAgedTimeStampIsSent() throws Exception {
        EditorResumeActivity edit = open(R.id.ll_editorResume, EditorResumeActivity.class);
        awaitResume(edit, "本科");
        ((EditText) edit.findViewById(R.id.et_name)).setText("张小三");
        // The stamp is in seconds and is set 600 seconds (ten minutes) in the past; the save must
        // still reach the server, which the realName read from the store confirms.
        AppConfig.TimeStamp = String.valueOf(System.currentTimeMillis() / 1000 - 600);
        click(edit.findViewById(R.id.tv_next));
        await(edit::isFinishing);
        assertEquals("修改简历成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张小三", Store.str(server.store.byId("users", 1), "realName"));
    }

    /**
     * Builds the editor directly rather than through 我的, since it needs no intent to load user 1.
     */
    @Test
    public void nameNotAllChineseIsRefused() throws Exception {
        EditorResumeActivity edit = Robolectric.buildActivity(EditorResumeActivity.class).setup().get();
        awaitResume(edit, "本科");
        ((EditText) edit.findViewById(R.id.et_name)).setText("Tom");
        // The toast is read straight after the click, without awaiting; the editor stays open and
        // the store still holds 张三.
        click(edit.findViewById(R.id.tv_next));
        assertEquals("姓名必须为汉字", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("张三", Store.str(server.store.byId("users", 1), "realName"));
    }

    @Test
    public void headPhotoFromGalleryIsUploadedAndShown() throws Exception {
        // These image bytes are served for the picked URI and must come back byte for byte from
        // the stored head URL.
        byte[] image = Files.readAllBytes(new File("stubs/server/files/splash.png").toPath());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Robolectric's content resolver hands these bytes to any reader that opens the picked
        // URI.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        // btn_item1 on the head sheet starts a gallery pick; btn_item2 starts the camera, as the
        // next tests show.
        Intent pick = pickHead(R.id.btn_item1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result goes to MainActivity, which started the request, as if the gallery had
        // returned the URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(image, download(awaitHeadUrl()));
        awaitHeadShown();
    }

    @Test
    public void headPhotoFromCameraIsUploadedAndShown() throws Exception {
        Intent capture = pickHead(R.id.btn_item2);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A camera result carries only a small bitmap in the data extra; the stored URL ending in
        // .jpg shows the upload was stored as a JPEG.
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertTrue(awaitHeadUrl().endsWith(".jpg"));
        awaitHeadShown();
    }

    @Test
    public void headPhotoUploadFailureIsShown() throws Exception {
        Intent capture = pickHead(R.id.btn_item2);
        // The server goes offline after the capture has started but before its result arrives, so
        // only the upload fails.
        server.setOffline(true);
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // headUrl stays empty because nothing reached the store.
        assertEquals("", Store.str(server.store.byId("users", 1), "headUrl"));
    }

    @Test
    public void referralCodeIsSharedToQqAndRenewed() throws Exception {
        // install registers a package of that name so the share row finds it.
        install("com.tencent.mobileqq");
        ReferralCodeActivity code = open(R.id.ll_referralCode, ReferralCodeActivity.class);
        ImageView qr = (ImageView) code.findViewById(R.id.iv_QRCode);
        // The QR view holds a GradientDrawable until the code image is set; any other drawable
        // means it has loaded.
        await(() -> !(qr.getDrawable() instanceof GradientDrawable));
        click(code.findViewById(R.id.ll_share_qq));
        // ZS0001 is user 1's code at start; next skips started intents until it reaches one with
        // ACTION_SEND.
        assertTrue(next(Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT).endsWith("?referralcode=ZS0001"));

        click(code.findViewById(R.id.tv_next));
        await(() -> "重新生成成功".equals(ShadowToast.getTextOfLatestToast()));
        String renewed = Store.str(server.store.byId("users", 1), "referralCode");
        // Renewing must change the stored code, and the second share must carry the new code
        // rather than the old one.
        assertNotEquals("ZS0001", renewed);
        click(code.findViewById(R.id.ll_share_qq));
        assertTrue(next(Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT).endsWith("?referralcode=" + renewed));
    }

    /**
     * WeChat is not on this machine: without it the screen says so; with a package of its name
     * (not signed as WeChat) the request goes to the SDK, which refuses it.
     */
    @Test
    public void wechatShareIsHandedToTheSdk() throws Exception {
        ReferralCodeActivity code = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        // No package of that name is installed yet, so the first tap gives the not-installed
        // toast.
        click(code.findViewById(R.id.ll_share_wechat));
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mm");
        click(code.findViewById(R.id.ll_share_wechat));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutFindsNoUpdateAndShowsPrivacyTerms() throws Exception {
        // With the server's default version no update is offered: the tip shows, the loading bar
        // is gone and no dialog was ever opened.
        AboutMeActivity about = open(R.id.ll_aboutMe, AboutMeActivity.class);
        click(about.findViewById(R.id.ll_check_update));
        await(() -> about.findViewById(R.id.tv_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, about.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());

        click(about.findViewById(R.id.tv_privacyagreement));
        // Building the page from the started intent passes on whatever extras 关于 put in it, which
        // set the title and URL checked below.
        Intent terms = Harness.awaitStarted(PrivacyAgreementActivity.class);
        PrivacyAgreementActivity page = Robolectric.buildActivity(PrivacyAgreementActivity.class, terms).setup().get();
        assertEquals("用户使用隐私条例", text(page, R.id.tv_title));
        // Robolectric's WebView shadow records the last URL loaded; the page itself is then
        // downloaded to check its content.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(AppConfig.privacyAgreementUrl, url);
        assertTrue(new String(download(url), "UTF-8").contains("用户使用隐私条例"));
    }

    /**
     * The served package is not signed like the app: it is downloaded, then refused and deleted.
     */
    @Test
    public void updateIsOfferedDownloadedAndAForeignPackageRefused() throws Exception {
        // Raising the server's currentVersion makes the check offer an update.
        server.store.settings().addProperty("currentVersion", "1.0.1");
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that no activity resolves instead of just recording them.
        shadowOf(app).checkActivities(true);
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        click(about.findViewById(R.id.ll_check_update));
        // The offer is a support-library AlertDialog; its positive button starts the download.
        await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        // mProgressDialog is read directly: the download's progress dialog must be closed after
        // the failure.
        assertFalse(about.mProgressDialog.isShowing());
        // The downloaded YZAPP.apk must be gone from external storage once it has been refused.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "YZAPP.apk").exists());
    }

    @Test
    public void customerServiceDialsTheNumberShown() throws Exception {
        CustomerServiceActivity service = open(R.id.ll_customerService, CustomerServiceActivity.class);
        // Without CALL_PHONE only the dialer opens, with the number shown on the screen.
        click(service.findViewById(R.id.iv_call_phone));
        assertEquals("tel:" + text(service, R.id.tv_phone_number), next(Intent.ACTION_DIAL).getData().toString());
        // Once the permission is granted, the same tap places the call directly to that number.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(service.findViewById(R.id.iv_call_phone));
        Intent call = next(Intent.ACTION_CALL);
        assertEquals("tel:" + text(service, R.id.tv_phone_number), call.getData().toString());
    }

    /** Clicks a row of 我的 and starts the screen it opens. */
    private <T extends Activity> T open(int row, Class<T> screen) throws Exception {
        click(main.findViewById(row));
        // The awaited intent carries the row's extras into the new screen; setup() takes it
        // through create, start and resume.
        return Robolectric.buildActivity(screen, Harness.awaitStarted(screen)).setup().get();
    }

    /** Both code lists are loaded and the saved résumé filled in. */
    private static void awaitResume(EditorResumeActivity edit, String education) throws Exception {
        // Both texts come from code lists, so seeing them means both lists are in.
        await(() -> education.equals(text(edit, R.id.det_edu)) && "已毕业".equals(text(edit, R.id.det_sti)));
        // The résumé is fetched again after each choice list: the last answer must be in.
        Harness.settle();
    }

    /** Opens a choice box's list and picks an item. */
    private static void choose(Activity activity, int box, int item) {
        click(activity.findViewById(box));
        // Assumes the box opens a platform AlertDialog as the latest dialog; clickOnItem picks by
        // list position.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    /** Taps the head photo and a choice of its sheet; returns the request it starts. */
    private Intent pickHead(int choice) {
        click(main.findViewById(R.id.civ_head));
        click(ShadowDialog.getLatestDialog().findViewById(choice));
        // getNextStartedActivityForResult consumes the request, so each call returns the intent
        // this tap started.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /**
     * User 1's headUrl starts empty, as the upload failure test checks; the URL is read again once
     * the await sees a value.
     */
    private String awaitHeadUrl() throws Exception {
        await(() -> !Store.str(server.store.byId("users", 1), "headUrl").isEmpty());
        return Store.str(server.store.byId("users", 1), "headUrl");
    }

    /** The placeholder disc gives way to the loaded photo. */
    private void awaitHeadShown() throws Exception {
        ImageView head = (ImageView) main.findViewById(R.id.civ_head);
        await(() -> !(head.getDrawable() instanceof GradientDrawable));
    }

    private void install(String packageName) {
        // Registers a PackageInfo of that name with one fixed signature in Robolectric's package
        // manager; no activities come with it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The next started intent with that action. */
    private Intent next(String action) {
        // Drains started intents in order until one has the action; intents passed over are lost,
        // and an AssertionError ends the test if none matches.
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (action.equals(next.getAction())) {
                return next;
            }
        }
        throw new AssertionError("nothing started for " + action);
    }

    /** ButterKnife takes one click per pass of the main looper. */
    private static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper, so the next click is not
        // swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts to TextView, which EditText also satisfies.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The views of that type under root, in layout order. */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root counts first when it matches, then each child depth first, which gives layout
        // order: the year picker comes before the month picker.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static byte[] download(String url) throws Exception {
        // Opens the URL with java.net; the stream is closed by try-with-resources.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read returns no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
