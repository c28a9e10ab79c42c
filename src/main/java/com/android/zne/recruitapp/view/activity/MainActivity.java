package com.android.zne.recruitapp.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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
import com.android.zne.recruitapp.view.view.JobVeinView;
import com.android.zne.recruitapp.view.view.MyView;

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
    @BindView(R.id.tv_tab_vein)
    TextView tvTabVein;
    @BindView(R.id.tv_tab_my)
    TextView tvTabMy;

    private JobVeinView mJobVeinView;
    private MyView mMyView;
    private TextView[] tabs;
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
        if (SpInfo.GetId(this) == 0) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mJobVeinView = new JobVeinView(this);
        mMyView = new MyView(this);
        mImageUploadPresenter = new ImageUploadPresenterImpl(this);
        mHeadUrlPresenter = new NoReturnValuePresenterImpl(this);
        tabs = new TextView[]{tvTabVein, tvTabMy};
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

    @Override
    protected void getPermissions() {

    }

    /**
     * Shows one page and hides the others. A page is built, and loads, the first time it is
     * shown; a page shown again reloads.
     */
    private void selectTab(int index) {
        if (index == current) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        for (int i = 0; i < flContent.getChildCount(); i++) {
            flContent.getChildAt(i).setVisibility(View.GONE);
        }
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
                return mMyView.getView();
            default:
                return mJobVeinView.getView();
        }
    }

    private void reload(int index) {
        switch (index) {
            case 1:
                mMyView.initDate();
                break;
            default:
                mJobVeinView.initDate();
                break;
        }
    }

    @OnClick({R.id.tv_tab_vein, R.id.tv_tab_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_vein:
                selectTab(0);
                break;
            case R.id.tv_tab_my:
                selectTab(1);
                break;
        }
    }

    /**
     * The head photo picked on 我的 (0x63 from the gallery, 0x42 the camera's thumbnail) is written
     * to a file and uploaded. 77: a pay password has been set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 0x63 || requestCode == 0x42) && resultCode == RESULT_OK && data != null) {
            uploadHead(requestCode == 0x63, data);
        }
        if (resultCode == 77) {
            mMyView.isPayPassWord = 1;
        }
    }

    private void uploadHead(boolean picked, Intent data) {
        File file = new File(getCacheDir(), "head.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (picked) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            } else {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            Util.showToast(getApplicationContext(), "读取图片失败");
            return;
        }
        mImageUploadPresenter.doImageUpload(String.valueOf(SpInfo.GetId(this)), "head", file.getPath(), "image/jpeg");
    }

    /**
     * The photo is uploaded; its URL becomes the user's head photo.
     */
    @Override
    public void showSuccess(String fileUrl) {
        headUrl = fileUrl;
        if (!Util.isTimeStamp()) {
            mHeadUrlPresenter.doPost(EnData.postChangeHeadUrlByUserId(this, headUrl), AppConfig.ChangeHeadUrlByUserIdUrl);
        } else {
            mHeadUrlPresenter.doTimeStamp();
        }
    }

    @Override
    public void showResponse() {
        mHeadUrlPresenter.doPost(EnData.postChangeHeadUrlByUserId(this, headUrl), AppConfig.ChangeHeadUrlByUserIdUrl);
    }

    /**
     * The head photo is saved: 我的 loads it.
     */
    @Override
    public void showSuccess() {
        mMyView.initDate();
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

    private void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * The rows of the pages that open other screens.
     */
    public void onPageClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modifyPassWord:
                startActivity(new Intent(this, ModifyPassWordActivity.class));
                break;
            case R.id.tv_isMobileBind:
                startActivity(new Intent(this, BindPhoneActivity.class).putExtra("isMobileBind", ((TextView) view).getText().toString()));
                break;
            case R.id.ll_bounty:
                // The balance's tag keeps the bare amount.
                startActivity(new Intent(this, MyBountyActivity.class)
                        .putExtra("Bounty", (String) view.findViewById(R.id.tv_bountyBalance).getTag()));
                break;
            case R.id.ll_payPassWord:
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
        }
    }

    /**
     * Back twice within two seconds leaves the app.
     */
    @Override
    protected void OnKeyDown() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Util.showToast(getApplicationContext(), "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
