/*
 * Runs a registration screen with two forms, chosen by two tabs: one takes a phone number,
 * password and SMS verification code, the other a user name and a password typed twice. Each
 * submit is checked locally first. The request is then posted at once or, when Util.isTimeStamp()
 * is true, after mTwoItemsPresenter.doTimeStamp(); mRequestType records which request
 * showResponse() should send when that call returns. Presenter callbacks are forwarded as Handler
 * messages 1 to 5, and the handler updates tips, toasts and the code button. A successful code
 * request starts a background thread that counts the shared count field down from 60, one message
 * per second.
 */
package com.android.zne.recruitapp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.SpInfo;
import com.android.zne.recruitapp.model.bean.RegisterBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.impl.NoReturnValuePresenterImpl;
import com.android.zne.recruitapp.presenter.impl.RegisterPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.NoReturnValueView;
import com.android.zne.recruitapp.view.RegisterView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the view for both presenters: RegisterPresenterImpl and NoReturnValuePresenterImpl are
 * each constructed with this activity.
 */
public class RegisterActivity extends BaseActivity implements RegisterView, NoReturnValueView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.view_item1)
    View viewItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.view_item2)
    View viewItem2;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.tv_tipUserName)
    TextView tvTipUserName;
    @BindView(R.id.et_passWord)
    EditText etPassWord;
    @BindView(R.id.tv_tipPassWord)
    TextView tvTipPassWord;
    @BindView(R.id.tv_tipPassWord2)
    TextView tvTipPassWord2;
    @BindView(R.id.et_passWord2)
    EditText etPassWord2;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tv_tipPhone)
    TextView tvTipPhone;
    @BindView(R.id.et_passPhone)
    EditText etPassPhone;
    @BindView(R.id.tv_tipPass)
    TextView tvTipPass;
    @BindView(R.id.et_verCode)
    EditText etVerCode;
    @BindView(R.id.tv_tipVerCode)
    TextView tvTipVerCode;
    @BindView(R.id.btn_verCode)
    Button btnVerCode;
    @BindView(R.id.ll_phoneRegister)
    LinearLayout llPhoneRegister;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_privacyAgreement)
    TextView tvPrivacyAgreement;
    @BindView(R.id.ll_userRegister)
    LinearLayout llUserRegister;
    /**
     * mTwoItemsPresenter posts registrations and timestamp requests; mVerCodePresenter posts
     * verification-code requests and is created only when the code button is clicked.
     */
    private TwoItemsPresenter mTwoItemsPresenter, mVerCodePresenter;
    /**
     * Selects what showResponse() posts after a timestamp request. 1 posts the registration for
     * whichever form is visible; any other value, set to 2 by the code button, posts a
     * verification-code request. It is set just before each doTimeStamp() call.
     */
    private int mRequestType = 1;
    /**
     * Seconds left in the verification-code countdown. The countdown thread decrements it, the
     * handler reads it for the button label, and message 4 resets it to 60.
     */
    private int count = 60;
    /**
     * Message codes: 1 failure toast, 2 server error text, 3 code sent, 4 countdown finished, 5
     * countdown tick.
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
                    // A server message equal to this exact text goes into the phone tip instead of
                    // a toast. Any other text is shown as a toast as received. msg.obj is the
                    // String that showError put there.
                    if ("手机号已被注册".equals(msg.obj.toString())) {
                        tvTipPhone.setText("手机号已被注册");
                        break;
                    } else {
                        Util.showToast(getApplicationContext(), msg.obj.toString());
                        break;
                    }
                case 3:
                    Util.showToast(getApplicationContext(), "获取验证码成功");
                    // The button is disabled before the countdown starts, so a second tap cannot
                    // start a second thread that also decrements count.
                    // A second reply, from a second tap, starts no second countdown.
                    if (!btnVerCode.isEnabled()) {
                        break;
                    }
                    btnVerCode.setEnabled(false);
                    // Shows the starting value, 60 on a first run, until the thread's first tick
                    // brings it to 59.
                    btnVerCode.setText(count + "秒");
                    sendCode();
                    break;
                case 4:
                    btnVerCode.setText("重新发送");
                    btnVerCode.setEnabled(true);
                    // Resetting here lets the next countdown start from 60 again. The thread ends
                    // with count at 0, or higher if the activity was finishing.
                    count = 60;
                    break;
                case 5:
                    btnVerCode.setText(count + "秒");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Only the registration presenter is created here; the verification-code presenter is
        // built on each code-button tap.
        mTwoItemsPresenter = new RegisterPresenterImpl(this);
        tvTitle.setText("注册");
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void OnKeyDown() {
        // Closes the screen, the same as the back icon.
        finish();
    }

    @Override
    public void showSuccess(final RegisterBean registerBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SpInfo.SetId(getApplicationContext(), registerBean.getId());
                SpInfo.SetPhone(getApplicationContext(), registerBean.getMobilePhone());
                Date currentTime = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                SpInfo.SetDateTime(getApplicationContext(), sdf.format(currentTime));
                startActivity(new Intent(getApplicationContext(), MainActivity.class).putExtra("setting", 0));
                finish();
            }
        });
    }

    @Override
    public void showSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(3);
            }
        });
    }

    @Override
    public void showFailed() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String msg) {
        Message message = new Message();
        message.what = 2;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    @Override
    public void showFailure() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showResponse() {
        if (mRequestType == 1) {
            if (llPhoneRegister.getVisibility() == View.VISIBLE) {
                mTwoItemsPresenter.doPost(EnData.postRegister(etPhoneNumber.getText().toString().trim(), etPassPhone.getText().toString(), this, etVerCode.getText().toString(), 2), AppConfig.UserRegisterUrl);
            }
            if (llUserRegister.getVisibility() == View.VISIBLE) {
                mTwoItemsPresenter.doPost(EnData.postRegister(etUserName.getText().toString(), etPassWord.getText().toString(), this, "", 1), AppConfig.UserRegisterUrl);
            }
        } else {
            // This branch assumes mVerCodePresenter exists; the code button click always creates
            // it before setting mRequestType to 2.
            mVerCodePresenter.doPost(EnData.postVerCode(etPhoneNumber.getText().toString().trim(), this, 30), AppConfig.CreatePhoneCodeUrl);
        }
    }

    @Override
    protected void getPermissions() {
        // Asks for Wi-Fi state, internet and phone-state permissions. The empty subscribe() starts
        // the request and ignores the result.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe();
    }

    @OnClick({R.id.btn_verCode, R.id.rl_item1, R.id.rl_item2, R.id.btn_sumbitRegister, R.id.tv_privacyAgreement, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_verCode:
                // A new presenter is built on every tap, replacing the previous one.
                mVerCodePresenter = new NoReturnValuePresenterImpl(this);
                // Only an empty field is rejected here. The 11-character check runs only on
                // submit, so the code request sends whatever was typed, trimmed.
                if (!"".equals(etPhoneNumber.getText().toString())) {
                    // When Util.isTimeStamp() is false, the code is requested at once. Otherwise a
                    // timestamp request goes first, and showResponse() then posts the code request
                    // because mRequestType is 2.
                    if (!Util.isTimeStamp()) {
                        mVerCodePresenter.doPost(EnData.postVerCode(etPhoneNumber.getText().toString().trim(), this, 30), AppConfig.CreatePhoneCodeUrl);
                    } else {
                        mRequestType = 2;
                        mTwoItemsPresenter.doTimeStamp();
                    }
                } else {
                    tvTipPhone.setText("手机号不能为空");
                }
                break;
            case R.id.rl_item1:
                // clearState hides both forms and resets both tabs first, so after the click
                // exactly one form is shown and one tab is highlighted.
                clearState();
                llPhoneRegister.setVisibility(View.VISIBLE);
                tvItem1.setTextColor(Color.parseColor("#00c9b5"));
                viewItem1.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_item2:
                clearState();
                llUserRegister.setVisibility(View.VISIBLE);
                tvItem2.setTextColor(Color.parseColor("#00c9b5"));
                viewItem2.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sumbitRegister:
                // Both password-rule hints return to grey on every submit, so a rule broken on an
                // earlier try does not stay red.
                clearRegister();
                if (llPhoneRegister.getVisibility() == View.VISIBLE) {
                    clearPhoneRegister();
                    // Checks run in order and stop at the first failure, so only one tip shows.
                    // The phone must have exactly 11 characters after trim, and is posted trimmed.
                    if ("".equals(etPhoneNumber.getText().toString()) || etPhoneNumber.getText().toString().trim().length() != 11) {
                        tvTipPhone.setText("手机号格式不正确");
                    } else if ("".equals(etPassPhone.getText().toString())) {
                        tvTipPass.setVisibility(View.VISIBLE);
                    } else if (etPassPhone.getText().toString().length() < 5 || etPassPhone.getText().toString().length() > 31) {
                        tvTip1.setTextColor(Color.parseColor("#f74747"));
                        tvTipPass.setVisibility(View.VISIBLE);
                    } else if (Util.isAllNumber(etPassPhone.getText().toString())) {
                        tvTip2.setTextColor(Color.parseColor("#f74747"));
                    } else if ("".equals(etVerCode.getText().toString())) {
                        tvTipVerCode.setVisibility(View.VISIBLE);
                    } else if (!Util.isTimeStamp()) {
                        mTwoItemsPresenter.doPost(EnData.postRegister(etPhoneNumber.getText().toString().trim(), etPassPhone.getText().toString(), this, etVerCode.getText().toString(), 2), AppConfig.UserRegisterUrl);
                    } else {
                        mRequestType = 1;
                        mTwoItemsPresenter.doTimeStamp();
                    }
                } else {
                    // The user-name form uses the same first-failure order. The confirmation must
                    // match exactly, and the length rule is checked only after the two passwords
                    // agree.
                    clearUserRegister();
                    if ("".equals(etUserName.getText().toString())) {
                        tvTipUserName.setVisibility(View.VISIBLE);
                    } else if ("".equals(etPassWord.getText().toString())) {
                        tvTipPassWord.setVisibility(View.VISIBLE);
                    } else if ("".equals(etPassWord2.getText().toString()) || !etPassWord.getText().toString().equals(etPassWord2.getText().toString())) {
                        tvTipPassWord2.setVisibility(View.VISIBLE);
                    } else if (etPassWord.getText().toString().length() < 5 || etPassWord.getText().toString().length() > 31) {
                        tvTip1.setTextColor(Color.parseColor("#f74747"));
                    } else if (Util.isAllNumber(etPassWord.getText().toString())) {
                        tvTip2.setTextColor(Color.parseColor("#f74747"));
                    } else if (!Util.isTimeStamp()) {
                        mTwoItemsPresenter.doPost(EnData.postRegister(etUserName.getText().toString(), etPassWord.getText().toString(), this, "", 1), AppConfig.UserRegisterUrl);
                    } else {
                        mRequestType = 1;
                        mTwoItemsPresenter.doTimeStamp();
                    }
                }
                break;
            case R.id.tv_privacyAgreement:
                // Opens PrivacyAgreementActivity with extra privacy=0; this screen stays open
                // underneath.
                startActivity(new Intent(this, PrivacyAgreementActivity.class).putExtra("privacy", 0));
                break;
        }
    }

    private void clearUserRegister() {
        tvTipUserName.setVisibility(View.GONE);
        tvTipPassWord.setVisibility(View.GONE);
        tvTipPassWord2.setVisibility(View.GONE);
    }

    /**
     * Shared by both forms: restores the two password-rule hints to grey.
     */
    private void clearRegister() {
        tvTip1.setTextColor(Color.parseColor("#b9b9b9"));
        tvTip2.setTextColor(Color.parseColor("#b9b9b9"));
    }

    private void clearState() {
        llPhoneRegister.setVisibility(View.GONE);
        tvItem1.setTextColor(Color.parseColor("#000000"));
        viewItem1.setVisibility(View.GONE);
        llUserRegister.setVisibility(View.GONE);
        tvItem2.setTextColor(Color.parseColor("#000000"));
        viewItem2.setVisibility(View.GONE);
    }

    private void clearPhoneRegister() {
        // tvTipPhone is emptied rather than hidden, because every phone error is shown by setting
        // its text.
        tvTipPhone.setText("");
        tvTipPass.setVisibility(View.GONE);
        tvTipVerCode.setVisibility(View.GONE);
    }

    /**
     * 验证码倒计时
     */
    private void sendCode() {

        // Each pass decrements count, posts message 5 for the label, then sleeps one second. From
        // 60 that makes 60 ticks, about a minute, ending at 0. The loop also stops once the
        // activity is finishing, and message 4 is sent in either case.
        Runnable countDownTask = new Runnable() {
            @Override
            public void run() {
                while (count > 0 && !isFinishing()) {
                    count--;
                    mHandler.sendEmptyMessage(5);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                mHandler.sendEmptyMessage(4);

            }
        };

        Thread countDownThread = new Thread(countDownTask);

        countDownThread.start();
    }
}
