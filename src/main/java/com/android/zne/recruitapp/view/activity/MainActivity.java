package com.android.zne.recruitapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.SpInfo;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.view.JobVeinView;
import com.android.zne.recruitapp.view.view.MyView;

/**
 * 主页: hosts the tab pages of view/view behind a bottom tab bar. "setting" picks the first tab.
 */
public class MainActivity extends BaseActivity {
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 77: a pay password has been set.
        if (resultCode == 77) {
            mMyView.isPayPassWord = 1;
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
