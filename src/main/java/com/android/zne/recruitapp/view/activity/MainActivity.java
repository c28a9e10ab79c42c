/*
 * Hosts three pages built from view/view classes in one FrameLayout, switched by the bottom tabs,
 * and sends users with no stored id to the login screen. A page is added to the frame the first
 * time it is shown. After that it reloads through its initData when shown again or when the
 * activity restarts. Taps inside the pages arrive at onPageClicked and mostly open other screens,
 * though the 机会 page's list tabs change what it loads. A head photo from the gallery or camera is
 * copied to a cache file and uploaded through ImageUploadPresenter; its URL is then saved through
 * NoReturnValuePresenterImpl, after which 我的 reloads.
 */
package com.android.zne.recruitapp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.SpInfo;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.ImageUploadPresenter;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.impl.ImageUploadPresenterImpl;
import com.android.zne.recruitapp.presenter.impl.NoReturnValuePresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.ImageUploadView;
import com.android.zne.recruitapp.view.NoReturnValueView;
import com.android.zne.recruitapp.view.view.ChanceView;
import com.android.zne.recruitapp.view.view.JobVeinView;
import com.android.zne.recruitapp.view.view.MyView;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 主页: hosts the tab pages of view/view behind a bottom tab bar. "setting" picks the first tab.
 */
public class MainActivity extends BaseActivity implements ImageUploadView, NoReturnValueView {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_tab_chance)
    TextView tvTabChance;
    @BindView(R.id.tv_tab_vein)
    TextView tvTabVein;
    @BindView(R.id.tv_tab_my)
    TextView tvTabMy;

    private ChanceView mChanceView;
    private JobVeinView mJobVeinView;
    private MyView mMyView;
    /**
     * The tab TextViews in the page order that pageView and reload use: 0 ChanceView, 1
     * JobVeinView, 2 MyView.
     */
    private TextView[] tabs;
    /**
     * Index of the page on screen; it is -1 until the first selectTab, so that first call always
     * proceeds.
     */
    private int current = -1;
    private ImageUploadPresenter mImageUploadPresenter;
    private TwoItemsPresenter mHeadUrlPresenter;
    /**
     * The uploaded head photo's URL, kept until the server has saved it.
     */
    private String headUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An id of 0 means nobody is signed in. Returning before setContentView leaves the views
        // unbound, so nothing else in onCreate runs.
        if (SpInfo.GetId(this) == 0) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mChanceView = new ChanceView(this);
        mJobVeinView = new JobVeinView(this);
        mMyView = new MyView(this);
        mImageUploadPresenter = new ImageUploadPresenterImpl(this);
        mHeadUrlPresenter = new NoReturnValuePresenterImpl(this);
        tabs = new TextView[]{tvTabChance, tvTabVein, tvTabMy};
        // Any setting other than 1 or 2 shows the 机会 page, because pageView falls back to it.
        selectTab(getIntent().getIntExtra("setting", 0));
    }

    /**
     * Back from another screen, the page shown reloads, so it shows what that screen changed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        reload(current);
    }

    /**
     * The jobs are searched around the last place the platform knows, once location is allowed.
     */
    @Override
    protected void getPermissions() {
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (!granted) {
                    return;
                }
                LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // Only enabled providers are asked, and the first one with a last known fix wins;
                // with none, AppConfig keeps the coordinates it had.
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) {
                        AppConfig.longitude = location.getLongitude();
                        AppConfig.latitude = location.getLatitude();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Shows one page and hides the others. A page is built, and loads, the first time it is
     * shown; a page shown again reloads.
     */
    private void selectTab(int index) {
        // Tapping the tab already shown does nothing, so the page is neither reloaded nor added
        // again.
        if (index == current) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // Every page added so far is hidden before the chosen one is shown.
        for (int i = 0; i < flContent.getChildCount(); i++) {
            flContent.getChildAt(i).setVisibility(View.GONE);
        }
        // A page with no parent is not yet in the frame and is only added; a page already there is
        // reloaded instead.
        if (pageView(index).getParent() == null) {
            flContent.addView(pageView(index));
        } else {
            reload(index);
        }
        pageView(index).setVisibility(View.VISIBLE);
        current = index;
    }

    private View pageView(int index) {
        switch (index) {
            case 1:
                return mJobVeinView.getView();
            case 2:
                return mMyView.getView();
            // Indexes other than 1 and 2 map to the 机会 page, matching reload's default.
            default:
                return mChanceView.getView();
        }
    }

    private void reload(int index) {
        switch (index) {
            case 1:
                mJobVeinView.initData();
                break;
            case 2:
                mMyView.initData();
                break;
            default:
                mChanceView.initData();
                break;
        }
    }

    @OnClick({R.id.tv_tab_chance, R.id.tv_tab_vein, R.id.tv_tab_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_chance:
                selectTab(0);
                break;
            case R.id.tv_tab_vein:
                selectTab(1);
                break;
            case R.id.tv_tab_my:
                selectTab(2);
                break;
        }
    }

    /**
     * Entries on the pages that open screens or change what a page shows.
     */
    public void onPageClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(this, SearchResultActivity.class)
                        .putExtra("title", ((EditText) findViewById(R.id.et_search)).getText().toString()));
                break;
            case R.id.tv_list1:
            case R.id.tv_list2:
            case R.id.tv_list3:
            case R.id.tv_list4:
                showJobList(view.getId());
                break;
            case R.id.tv_modifyPassWord:
                startActivity(new Intent(this, ModifyPassWordActivity.class));
                break;
            case R.id.tv_isMobileBind:
                // The tapped TextView's own text is passed on as isMobileBind.
                startActivity(new Intent(this, BindPhoneActivity.class).putExtra("isMobileBind", ((TextView) view).getText().toString()));
                break;
            case R.id.ll_bounty:
                // The balance's tag keeps the bare amount.
                startActivity(new Intent(this, MyBountyActivity.class)
                        .putExtra("Bounty", (String) view.findViewById(R.id.tv_bountyBalance).getTag()));
                break;
            case R.id.ll_payPassWord:
                // Request code 77; onActivityResult reads a resultCode of 77 as a pay password
                // having been set.
                startActivityForResult(new Intent(this, ModifyingPayPassWordActivity.class)
                        .putExtra("isPayPassWord", mMyView.isPayPassWord), 77);
                break;
            case R.id.ll_editorResume:
                startActivity(new Intent(this, EditorResumeActivity.class));
                break;
            case R.id.ll_referralCode:
                startActivity(new Intent(this, ReferralCodeActivity.class));
                break;
            case R.id.ll_aboutMe:
                startActivity(new Intent(this, AboutMeActivity.class));
                break;
            case R.id.ll_customerService:
                startActivity(new Intent(this, CustomerServiceActivity.class));
                break;
            case R.id.ll_delivery:
                startActivity(new Intent(this, DeliveryActivity.class));
                break;
            case R.id.ll_follow:
                startActivity(new Intent(this, FollowJobActivity.class));
                break;
            case R.id.ll_team:
                startActivity(new Intent(this, TeamActivity.class)
                        .putExtra("teamCount", ((TextView) view.findViewById(R.id.tv_team)).getText().toString()));
                break;
            case R.id.ll_profit:
                startActivity(new Intent(this, TeamIncomeActivity.class)
                        .putExtra("income", ((TextView) view.findViewById(R.id.tv_profit)).getText().toString()));
                break;
        }
    }

    /**
     * The 机会 page's list tabs: 1 to 3 are orderings of the jobs, 4 the VIP jobs. The tab is
     * marked in both strips, the one heading the list and the one that stays on top.
     */
    private void showJobList(int tab) {
        int[] ids = {R.id.tv_list1, R.id.tv_list2, R.id.tv_list3, R.id.tv_list4};
        // Both strips hold the same four ids, so each is searched on its own and both stay in
        // step.
        for (View strip : new View[]{mChanceView.tabView, mChanceView.ll_tabup}) {
            for (int id : ids) {
                ((TextView) strip.findViewById(id)).setTextColor(Color.parseColor(id == tab ? "#00c9b5" : "#000000"));
            }
        }
        // Example: tv_list3 gives listType 3, and any id other than tv_list2 to tv_list4 gives 1.
        mChanceView.listType = tab == R.id.tv_list2 ? 2 : tab == R.id.tv_list3 ? 3 : tab == R.id.tv_list4 ? 4 : 1;
        if (mChanceView.listType == 4) {
            // The VIP list is fetched through getVip, without the timestamp gate used for the
            // other lists.
            mChanceView.getVip();
        } else if (!Util.isTimeStamp()) {
            mChanceView.doPost(mChanceView.listType);
        } else {
            mChanceView.mChanceViewPresenter.doTimeStamp();
        }
    }

    /**
     * The head photo picked on 我的 (0x63 from the gallery, 0x42 the camera's thumbnail) is written
     * to a file and uploaded. 77: a pay password has been set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent uploads nothing.
        if ((requestCode == 0x63 || requestCode == 0x42) && resultCode == RESULT_OK && data != null) {
            uploadHead(requestCode == 0x63, data);
        }
        // This is checked apart from requestCode, so any screen that finishes with 77 marks the
        // pay password as set.
        if (resultCode == 77) {
            mMyView.isPayPassWord = 1;
        }
    }

    private void uploadHead(boolean picked, Intent data) {
        // One fixed cache file, overwritten by every upload.
        File file = new File(getCacheDir(), "head.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Gallery picks are copied byte for byte; a camera result carries only a Bitmap in the
            // "data" extra, which is compressed to JPEG at quality 90.
            if (picked) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the copy.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            } else {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            // A failed read stops here, and nothing is uploaded.
            Util.showToast(getApplicationContext(), "读取图片失败");
            return;
        }
        // The user id, as text, and the "head" type go with the file path and the MIME type.
        mImageUploadPresenter.doImageUpload(String.valueOf(SpInfo.GetId(this)), "head", file.getPath(), "image/jpeg");
    }

    /**
     * The photo is uploaded; its URL becomes the user's head photo.
     */
    @Override
    public void showSuccess(String fileUrl) {
        // Kept in a field so that showResponse can still send it after a timestamp fetch.
        headUrl = fileUrl;
        if (!Util.isTimeStamp()) {
            mHeadUrlPresenter.doPost(EnData.postChangeHeadUrlByUserId(this, headUrl), AppConfig.ChangeHeadUrlByUserIdUrl);
        } else {
            mHeadUrlPresenter.doTimeStamp();
        }
    }

    @Override
    public void showResponse() {
        // Called after a timestamp fetch; sends the head URL that showSuccess stored.
        mHeadUrlPresenter.doPost(EnData.postChangeHeadUrlByUserId(this, headUrl), AppConfig.ChangeHeadUrlByUserIdUrl);
    }

    /**
     * The head photo is saved: 我的 loads it.
     */
    @Override
    public void showSuccess() {
        mMyView.initData();
    }

    @Override
    public void showFailed() {
        toast("网络错误");
    }

    @Override
    public void showFailure() {
        toast("网络错误");
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }

    /**
     * Back twice within two seconds leaves the app.
     */
    @Override
    protected void OnKeyDown() {
        // Example: a first press at time t toasts and records t. A second press at t+1500 ms
        // finishes, while one at t+2500 ms toasts again and starts a new window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Util.showToast(getApplicationContext(), "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
