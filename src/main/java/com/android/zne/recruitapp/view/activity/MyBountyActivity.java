/*
 * Shows the user's bounty balance, a count of withdrawal records and a paged list of income
 * records, and leads on to withdrawal and real-name verification. initData either calls the
 * presenter's doTimeStamp or sends three requests: the income page, the record count and the
 * account info. showResponse sends the same three. Presenter callbacks may arrive off the main
 * thread, so list and info updates go through runOnUiThread, and toasts and the masked amount go
 * through mHandler. The account fields filled by showUserInfoOk gate the withdraw and verification
 * buttons, and returning from either screen (request codes 11 and 66) reloads all three.
 */
package com.android.zne.recruitapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.SpInfo;
import com.android.zne.recruitapp.adapter.ProfitAdapter;
import com.android.zne.recruitapp.model.bean.ProfitBean;
import com.android.zne.recruitapp.model.bean.UserInfoBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.impl.MyBountyPresenterImpl;
import com.android.zne.recruitapp.presenter.listener.OnProfitScrollListener;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.MyBountyView;

import java.util.List;

/**
 * 我的赏金
 */
public class MyBountyActivity extends BaseActivity implements MyBountyView, OnProfitScrollListener.OnloadDataListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_bounty)
    TextView tvBounty;
    @BindView(R.id.tv_presentRecordCount)
    TextView tvPresentRecordCount;
    @BindView(R.id.lv_profit)
    ListView lvProfit;
    private MyBountyPresenterImpl mMyBountyPresenterImpl;
    /**
     * Page number sent with the income record request; only page 1 is requested here, and later
     * lists arrive through onLoadData.
     */
    private int index = 1;
    /**
     * Pay-password flag copied from the account info and handed to the withdraw screen; it stays 0
     * until showUserInfoOk has run.
     */
    private int isPayPassWord = 0;
    private String accountName;
    /**
     * ID number from the account info; while it is empty (including before the info arrives), the
     * withdraw button only shows a toast.
     */
    private String accountNum;
    /**
     * Phone from the account info, which gates the verification button; the withdraw button checks
     * the phone stored by SpInfo instead.
     */
    private String mobilePhone;
    // The amount last loaded, passed on to withdraw and shown again on unmasking.
    private String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bounty);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("我的赏金");
        ivBack.setVisibility(View.VISIBLE);
        mMyBountyPresenterImpl = new MyBountyPresenterImpl(this);
        tvNext.setText("实名认证");
        tvNext.setVisibility(View.VISIBLE);
        // Tag 0 means the amount is shown in full and 1 means it is masked; setting it here gives
        // the click handler a tag to parse from the first tap.
        tvBounty.setTag(0);
        initData();
    }

    private void initData() {
        // Either path ends in the same requests: showResponse issues exactly the three calls of
        // the else branch.
        if (Util.isTimeStamp()){
            mMyBountyPresenterImpl.doTimeStamp();
        }else {
            mMyBountyPresenterImpl.doPost(EnData.postIncomeRecord(this, index));
            mMyBountyPresenterImpl.doRecordCount(EnData.postUsersCashRecordCountByUserId(this));
            mMyBountyPresenterImpl.doUserInfo(EnData.postGetAccountInfoById(this));
        }
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.btn_present, R.id.tv_bounty, R.id.rl_presentRecord, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_present:
                // Checks run in order, ID number first, so a user missing both sees only the
                // verification toast.
                if (TextUtils.isEmpty(accountNum)) {
                    Util.showToast(MyBountyActivity.this, "请先实名认证");
                } else if (TextUtils.isEmpty(SpInfo.GetPhone(MyBountyActivity.this))) {
                    Util.showToast(MyBountyActivity.this, "请先绑定手机");
                } else {
                    // The amount passed on is the one last loaded, masked or not. Request code 66
                    // triggers a reload in onActivityResult.
                    startActivityForResult(new Intent(MyBountyActivity.this, PutForwardActivity.class)
                            .putExtra("Bounty", amount).putExtra("realName", accountName)
                            .putExtra("isPayPassWord", isPayPassWord), 66);
                }
                break;
            case R.id.tv_bounty:
                // Masking trace: with the text "120.50" (length 6) the presenter receives 6, and
                // whatever it returns is shown later through showHiddenNum and mHandler case 4.
                if (Integer.parseInt(tvBounty.getTag().toString()) == 0) {
                    tvBounty.setTag(1);
                    mMyBountyPresenterImpl.doHiddenNum(tvBounty.getText().length());
                } else {
                    tvBounty.setTag(0);
                    // Unmasking restores the amount last loaded by showUserInfoOk.
                    tvBounty.setText(amount);
                }
                break;
            case R.id.rl_presentRecord:
                startActivity(new Intent(MyBountyActivity.this, PresentRecordActivity.class));
                break;
            case R.id.tv_next:
                // No phone, or none known yet before user info arrives, blocks this.
                if (TextUtils.isEmpty(mobilePhone))
                    Util.showToast(MyBountyActivity.this, "请先绑定手机");
                else
                    startActivityForResult(new Intent(MyBountyActivity.this, RealNameAuActivity.class)
                            .putExtra("realName", accountName).putExtra("idNo", accountNum), 11);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload everything whatever the resultCode, so a cancelled
        // verification or withdrawal also refreshes the screen.
        if (requestCode == 11) {
            initData();
        }

        if (requestCode == 66) {
            initData();
        }
    }

    public void onClick(View view) {
        finish();
    }

    @Override
    public void showSuccess(List<ProfitBean> body) {
        // The list is stored before posting, so show() on the main thread reads the new list.
        this.data = body;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    @Override
    public void showFailed() {
        // Message codes in mHandler: 1 is a network error toast, 2 a server message toast, 4 the
        // masked amount.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String error) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = error;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showFailure() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showResponse() {
        // Same three requests as the else branch of initData, always with the current index.
        mMyBountyPresenterImpl.doPost(EnData.postIncomeRecord(this, index));
        mMyBountyPresenterImpl.doRecordCount(EnData.postUsersCashRecordCountByUserId(this));
        mMyBountyPresenterImpl.doUserInfo(EnData.postGetAccountInfoById(this));
    }

    @Override
    public void showHiddenNum(String body) {
        // Routed through mHandler (case 4) so the text is set on the main thread.
        Message msg = new Message();
        msg.what = 4;
        msg.obj = body;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showRecordCount(final String body) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvPresentRecordCount.setText(body);
            }
        });
    }

    @Override
    public void showUserInfoOk(final UserInfoBean userInfoBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                accountName = userInfoBean.getRealName();
                accountNum = userInfoBean.getIdno();
                isPayPassWord = userInfoBean.getIsPayPassWord();
                mobilePhone = userInfoBean.getMobilePhone();
                // Concatenating with an empty string turns whatever getAmount returns into its
                // text form for display and for the withdraw extra.
                amount = userInfoBean.getAmount() + "";
                tvBounty.setText(amount);
            }
        });
    }

    @Override
    public void showUserInfoTimeStampOK() {

    }

    private List<ProfitBean> data;
    private ProfitAdapter adapter;
    public View footer;
    private OnProfitScrollListener onProfitScrollListener;

    /**
     * The first call builds the footer and adapter; later calls only store the list and notify the
     * existing adapter.
     */
    private void showListView(List<ProfitBean> body) {
        if (adapter == null) {
            lvProfit.setVisibility(View.VISIBLE);
            // The footer starts hidden and is added before setAdapter, since platform ListView
            // versions before API 19 reject footers added after the adapter.
            footer = LayoutInflater.from(MyBountyActivity.this).inflate(R.layout.foot_boot, null);
            footer.setVisibility(View.GONE);
            lvProfit.addFooterView(footer);
            adapter = new ProfitAdapter(body);
            lvProfit.setAdapter(adapter);
        } else {
            this.data = body;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each successful load creates a new scroll listener holding the footer and the current list.
     * A reload brings a new list, so the adapter is built again over it.
     */
    private void show() {
        // On a reload a fresh adapter over data replaces the old one, so the following
        // showListView takes its else branch and only notifies.
        if (adapter != null) {
            adapter = new ProfitAdapter(data);
            lvProfit.setAdapter(adapter);
        }
        showListView(data);
        // showListView runs first because the listener needs the footer it creates.
        onProfitScrollListener = new OnProfitScrollListener(footer, data, this);
        onProfitScrollListener.setOnLoadDataListener(this);
        lvProfit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        lvProfit.setOnScrollListener(onProfitScrollListener);
        lvProfit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadData(List<ProfitBean> body) {
        showListView(body);
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Util.showToast(getApplicationContext(), "网络错误");
                    break;
                case 2:
                    Util.showToast(getApplicationContext(), msg.obj.toString());
                    break;
                case 4:
                    tvBounty.setText(msg.obj.toString());
                    break;
            }
        }
    };


}
