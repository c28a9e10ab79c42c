/*
 * Base class for the app's activities. On creation it locks the screen to portrait, tints the
 * status bar, then calls the subclass's getPermissions hook. A back-key press goes to the
 * subclass's OnKeyDown hook instead of the default handling.
 */
package com.android.zne.recruitapp.view;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.android.zne.recruitapp.utils.Util;
import com.jaeger.library.StatusBarUtil;

/**
 * 父类公共方法
 */

public abstract class BaseActivity extends AppCompatActivity {
    protected abstract void getPermissions();

    protected long exitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制当前横竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置状态栏颜色和透明度
        StatusBarUtil.setColor(BaseActivity.this, Color.parseColor("#00c9b5"), 0);
        // This runs after super.onCreate but before a subclass calls setContentView
        // (AboutMeActivity calls super first), so the hook cannot rely on bound views.
        getPermissions();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            OnKeyDown();
            // Returning true consumes the press, so the default back behaviour never runs; the
            // subclass alone decides whether to finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected abstract void OnKeyDown();

    /**
     * A toast shown on the main thread, for presenter callbacks that come from other threads.
     */
    protected void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(getApplicationContext(), msg);
            }
        });
    }
}
