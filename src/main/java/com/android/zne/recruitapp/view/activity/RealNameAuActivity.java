/*
 * Runs the real-name verification screen. It shows either a form for name, ID number and SMS code,
 * or, when an ID number arrives in the intent extras, the stored name and number as read-only
 * text. Taps on submit and on the code button go to RealNameAuPresenter; when Util.isTimeStamp()
 * is true they call doTimeStamp or doVerCodeTimeStamp instead, and the view callbacks showResponse
 * and showTwoOk send the same requests. Presenter results come back through the RealNameAuView
 * methods, which post numbered messages to mHandler so toasts and button changes run on the main
 * thread. A background thread and mHandler share count to drive the resend countdown on
 * btnVerCode.
 */
package com.android.zne.recruitapp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.SpInfo;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.RealNameAuPresenter;
import com.android.zne.recruitapp.presenter.impl.RealNameAuPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.RealNameAuView;

/**
 * 实名认证
 */
public class RealNameAuActivity extends BaseActivity implements RealNameAuView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.et_verCode)
    EditText etVerCode;
    @BindView(R.id.btn_verCode)
    Button btnVerCode;
    @BindView(R.id.et_realName)
    EditText etRealName;
    @BindView(R.id.et_idCardNo)
    EditText etIdCardNo;
    @BindView(R.id.tv_realName)
    TextView tvRealName;
    @BindView(R.id.tv_idNo)
    TextView tvIdNo;
    @BindView(R.id.ll_realNameAu)
    LinearLayout llRealNameAu;
    @BindView(R.id.ll_realNameAuEd)
    LinearLayout llRealNameAuEd;
    @BindView(R.id.iv_shared)
    ImageView ivShared;
    /**
     * Seconds left on the resend countdown. The worker thread in sendCode decrements it, and
     * mHandler reads it for the button label and sets it back to 60 when the countdown ends.
     */
    private int count = 60;
    private RealNameAuPresenter mRealNameAuPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_au);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvNext.setVisibility(View.VISIBLE);
        tvTitle.setText("实名认证");
        ivBack.setVisibility(View.VISIBLE);
        // 获取传递过来的数据
        if (TextUtils.isEmpty(getIntent().getExtras().getString("idNo"))) {
            llRealNameAu.setVisibility(View.VISIBLE);
            tvNext.setText("提交");
        } else {
            tvRealName.setText(Util.setPassName(getIntent().getExtras().getString("realName")));
            tvIdNo.setText(Util.setIdNoPass(getIntent().getExtras().getString("idNo")));
            llRealNameAuEd.setVisibility(View.VISIBLE);
        }
        // 获取手机号
        if (!"".equals(SpInfo.GetPhone(RealNameAuActivity.this)) && SpInfo.GetPhone(RealNameAuActivity.this).length() == 11) {
            tvPhoneNumber.setText(SpInfo.GetPhone(RealNameAuActivity.this).substring(0, 3) + "****" + SpInfo.GetPhone(RealNameAuActivity.this).substring(7, 11));
        }
        // 禁止输入空格
        Util.setEditTextInhibitInputSpace(etRealName);
        // 禁止输入特殊字符
        Util.setEditTextInhibitInputSpeChat(etRealName);
        // The presenter is created after the views are bound and is used by the submit and code
        // handlers below.
        mRealNameAuPresenter = new RealNameAuPresenterImpl(RealNameAuActivity.this);
    }

    @Override
    protected void getPermissions() {
    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.btn_verCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // The checks run in order. A code is required first. If both name and ID number
                // are empty, the 请输入个人信息 toast is shown. Otherwise the name must pass
                // Util.isChineseAll and the ID text must be exactly 18 characters; if not, the
                // 认证失败 toast is shown and nothing is sent.
                if ("".equals(etVerCode.getText().toString())) {
                    Util.showToast(RealNameAuActivity.this, "请输入验证码");
                } else if (!TextUtils.isEmpty(etRealName.getText().toString()) || !TextUtils.isEmpty(etIdCardNo.getText().toString())) {
                    if (Util.isChineseAll(etRealName.getText().toString()) && etIdCardNo.getText().toString().length() == 18) {
                        // When Util.isTimeStamp() is true the post is not sent here: doTimeStamp
                        // runs instead, and showResponse sends the same trimmed fields.
                        if (!Util.isTimeStamp()) {
                            mRealNameAuPresenter.doPost(EnData.postRealName(etRealName.getText().toString().trim(), etIdCardNo.getText().toString().trim(), etVerCode.getText().toString().trim(), RealNameAuActivity.this));
                        } else {
                            mRealNameAuPresenter.doTimeStamp();
                        }
                    } else {
                        Util.showToast(RealNameAuActivity.this, "认证失败，信息有误");
                    }
                } else {
                    Util.showToast(RealNameAuActivity.this, "请输入个人信息");
                }
                break;
            case R.id.btn_verCode:
                // Same split as submit: doVerCodeTimeStamp runs here instead, and showTwoOk
                // repeats the code request for the stored phone.
                if (!Util.isTimeStamp()) {
                    mRealNameAuPresenter.doVerCode(EnData.postVerCode(SpInfo.GetPhone(RealNameAuActivity.this), RealNameAuActivity.this, 31));
                } else {
                    mRealNameAuPresenter.doVerCodeTimeStamp();
                }
                break;
        }
    }

    /**
     * The no-argument Handler is created as an activity field on the main thread, so it binds to
     * the main looper and each case below runs there. Codes: 1 shows a network error toast, 2
     * toasts the text in obj, 3 confirms the code was sent and starts the countdown, 4 ends the
     * countdown, 5 is one tick.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 网络错误
                case 1:
                    Util.showToast(getApplicationContext(), "网络错误");
                    break;
                case 2:
                    Util.showToast(getApplicationContext(), msg.obj.toString());
                    break;
                case 3:
                    Util.showToast(getApplicationContext(), "获取验证码成功");
                    // A second reply, from a second tap, starts no second countdown.
                    if (!btnVerCode.isEnabled()) {
                        break;
                    }
                    btnVerCode.setEnabled(false);
                    // The first tick replaces the 60秒 label almost at once, since it already shows
                    // 59秒.
                    btnVerCode.setText(count + "秒");
                    sendCode();
                    break;
                case 4:
                    btnVerCode.setText("重新发送");
                    btnVerCode.setEnabled(true);
                    // Message 4 is posted only after the worker's loop has exited, so no later
                    // decrement can undo this reset.
                    count = 60;
                    break;
                case 5:
                    btnVerCode.setText(count + "秒");
                    break;
            }
        }
    };

    /**
     * Starts one worker thread that counts down once per second. With count at 60 it posts 60 tick
     * messages, showing 59秒 down to 0秒 over about 60 seconds, then message 4. If the activity is
     * finishing, the loop stops early but message 4 is still posted. An interrupt is only printed,
     * and the loop goes on.
     */
    private void sendCode() {
        Runnable runnable = new Runnable() {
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
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void showSuccess() {
        // Result code 11 is set before finish so the calling activity receives it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(11);
                finish();
                Util.showToast(getApplicationContext(), "认证成功！");
            }
        });
    }

    @Override
    public void showFailed() {
        // showFailed and showFailure both lead to the same network-error toast.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String msg) {
        // The server text travels in obj so that case 2 can toast it on the main thread.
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
        // Sends the submission again with the current field contents, as the direct branch in
        // onViewClicked does.
        mRealNameAuPresenter.doPost(EnData.postRealName(etRealName.getText().toString().trim(), etIdCardNo.getText().toString().trim(), etVerCode.getText().toString().trim(), RealNameAuActivity.this));

    }

    @Override
    public void showOK() {
        // Only message 3 starts the countdown, so the button is locked only once this callback
        // reports that the code was sent.
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public void showTwoOk() {
        mRealNameAuPresenter.doVerCode(EnData.postVerCode(SpInfo.GetPhone(RealNameAuActivity.this), RealNameAuActivity.this, 31));
    }
}
