/*
 * Covers the app's start: SplashActivity going on to MainActivity or to an update offer, the 我的
 * and 职脉 tabs of MainActivity for a stored user, and leaving with two back presses. Each test gets
 * a server from Harness.server() and, where a tab loads a user, sets the id through SpInfo before
 * MainActivity is built. Server data is changed, or the server put offline, before the step that
 * must see the change.
 */
package com.android.zne.recruitapp;

import static com.android.zne.recruitapp.Harness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.view.activity.MainActivity;
import com.android.zne.recruitapp.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void splashOpensMainWhenNoUpdate() throws Exception {
        // With the server's default version the splash goes straight on to MainActivity; the
        // default of -1 tells a missing setting extra apart from 0.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = Harness.awaitStarted(MainActivity.class);
        assertEquals(0, next.getIntExtra("setting", -1));
    }

    @Test
    public void newerServerVersionForcesUpdateAndRefusesForeignPackage() throws Exception {
        // A newer server version makes the update compulsory, and the package it serves fails its
        // check.
        server.store.settings().addProperty("currentVersion", "1.0.1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> latestDialog() != null);
        AlertDialog offer = latestDialog();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        // A null from Harness.started means MainActivity was never started: after a failed forced
        // update the app does not go on.
        assertNull(Harness.started(MainActivity.class));
        // The update is offered again.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AlertDialog && latestDialog() != offer && latestDialog().isShowing());
    }

    @Test
    public void myTabShowsTheStoredUser() throws Exception {
        SpInfo.SetId(app, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the tab loads user 1; only the name is awaited, and the other fields are read
        // right after it.
        main.findViewById(R.id.tv_tab_my).performClick();
        TextView name = (TextView) main.findViewById(R.id.tv_userName);
        await(() -> "张三".equals(name.getText().toString()));
        // Only the sex part is checked; the text after 男· is not.
        assertTrue(text(main, R.id.tv_sexAge).startsWith("男·"));
        assertEquals("累计 ￥350.00", text(main, R.id.tv_bountyBalance));
        assertEquals("2", text(main, R.id.tv_userLabelCount));
        assertEquals("已绑定", text(main, R.id.tv_isMobileBind));
        // Loading the user also stores its phone through SpInfo.
        assertEquals("13800000001", SpInfo.GetPhone(app));
    }

    @Test
    public void myTabShowsServerMessageAndNetworkError() throws Exception {
        // The server has no user 99 and answers with a message, which is shown as a toast.
        SpInfo.SetId(app, 99);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_my).performClick();
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With the server offline, the 职脉 tab's load fails and shows 网络错误.
        server.setOffline(true);
        main.findViewById(R.id.tv_tab_vein).performClick();
        await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void veinTabShowsTheUsersFigures() throws Exception {
        SpInfo.SetId(app, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_vein).performClick();
        // The delivery count is awaited first; the other figures are then read without waiting.
        await(() -> "4".equals(text(main, R.id.tv_delivery)));
        assertEquals("3 已查看", text(main, R.id.tv_deliveryLooked));
        assertEquals("2", text(main, R.id.tv_follow));
        assertEquals("2", text(main, R.id.tv_team));
        assertEquals("120.00", text(main, R.id.tv_profit));
    }

    @Test
    public void veinTabShowsNoIncome() throws Exception {
        // User 3 has no income, so the profit field shows 暂无收益 instead of an amount.
        SpInfo.SetId(app, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_vein).performClick();
        await(() -> "暂无收益".equals(text(main, R.id.tv_profit)));
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        SpInfo.SetId(app, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One key event serves both presses: the first only warns, and the second, right after it,
        // finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /**
     * Casts to the support-library AlertDialog, so a platform dialog as the latest one would throw
     * ClassCastException.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
