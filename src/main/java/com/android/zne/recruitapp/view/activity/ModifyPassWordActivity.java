/*
 * Screen for the first step of changing the login password: it sends a verification code to the
 * stored phone number and passes the code to NewPasswordActivity. Taps arrive through
 * onViewClicked. Presenter callbacks (showSuccess, showFailed, showError, showFailure) post
 * numbered messages to mHandler, which does the toasts and button changes. A successful code
 * request starts a background countdown thread. That thread posts a message each second until
 * count reaches zero or the activity is finishing, then posts a reset.
 */
package com.android.zne.recruitapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.SpInfo;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.impl.NoReturnValuePresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.NoReturnValueView;

public class ModifyPassWordActivity extends BaseActivity implements NoReturnValueView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_getVerCode)
    Button btnGetVerCode;
    /**
     * Seconds left on the resend countdown. The countdown thread decrements it, and handler case 4
     * resets it to 60 when the countdown ends.
     */
    private int count = 60;
    /**
     * NoReturnValuePresenterImpl gets this activity as its view, so its results come back through
     * the show* callbacks below.
     */
    private TwoItemsPresenter mTwoItemsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pass_word);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void getPermissions() {
    }

    private void initView() {
        mTwoItemsPresenter = new NoReturnValuePresenterImpl(this);

        tvTitle.setText("修改登录密码");
        tvNext.setText("下一步");
        ivBack.setVisibility(View.VISIBLE);
        // The number is masked only when it has exactly 11 characters. For example, 12345678901
        // becomes "123" + "****" + "8901" = 123****8901. Any other length leaves the layout's own
        // text.
        if (!"".equals(SpInfo.GetPhone(this)) && SpInfo.GetPhone(this).length() == 11) {
            tvPhoneNumber.setText(SpInfo.GetPhone(this).substring(0, 3) + "****" + SpInfo.GetPhone(this).substring(7, 11));
        }
    }

    //    点击返回
    public void onClick(View v) {
        finish();
    }

    //    获取到返回键
    @Override
    protected void OnKeyDown() {
        finish();
    }

    @Override
    public void showSuccess() {
        // Presenter callbacks may not run on the main thread, so each one only posts a message
        // number. mHandler does the view work: 1 is a network error, 2 a server message, 3 a sent
        // code.
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public void showFailed() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String msg) {
        // Message 2 carries the server's text in obj, and case 2 turns that into the toast.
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
        // Sends the same verification-code request as the button's branch where Util.isTimeStamp()
        // is false, with the same phone, the argument 34, and CreatePhoneCodeUrl.
        mTwoItemsPresenter.doPost(EnData.postVerCode(SpInfo.GetPhone(this), this, 34), AppConfig.CreatePhoneCodeUrl);
    }

    @OnClick({R.id.btn_getVerCode, R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getVerCode:
                // When Util.isTimeStamp() is true, the presenter's doTimeStamp runs instead of the
                // code request.
                if (!Util.isTimeStamp()) {
                    mTwoItemsPresenter.doPost(EnData.postVerCode(SpInfo.GetPhone(this), this, 34), AppConfig.CreatePhoneCodeUrl);
                } else {
                    mTwoItemsPresenter.doTimeStamp();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // An empty code field only shows a toast. Any other text is passed to
                // NewPasswordActivity unchecked, under the extra key verCode.
                if ("".equals(etVerificationCode.getText().toString())){
                    Util.showToast(this,"请输入验证码");
                }else {
                    startActivity(new Intent(this, NewPasswordActivity.class).putExtra("verCode",etVerificationCode.getText().toString()));
                }

                break;
        }
    }

    /**
     * Runs the countdown on its own thread and sends every view update back through mHandler.
     */
    private void sendCode() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each step decrements and then posts 5, so after case 3 shows 60秒 the label reads
                // 59秒, 58秒, and so on down to 0秒. The loop also stops early once the activity is
                // finishing.
                while (count > 0 && !isFinishing()) {
                    count--;
                    mHandler.sendEmptyMessage(5);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Posted whether the loop ran out or stopped because the activity was finishing,
                // so the button is re-enabled and count returns to 60 in both cases.
                mHandler.sendEmptyMessage(4);
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * This Handler is created on the main thread, so every case here runs there and may touch the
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
                case 3:
                    Util.showToast(getApplicationContext(), "获取验证码成功");
                    // The button stays disabled for the whole countdown, so a second countdown
                    // thread cannot start while one is running.
                    // A second reply, from a second tap, starts no second countdown.
                    if (!btnGetVerCode.isEnabled()) {
                        break;
                    }
                    btnGetVerCode.setEnabled(false);
                    btnGetVerCode.setText(count + "秒");
                    sendCode();
                    break;
                case 4:
                    btnGetVerCode.setText("重新发送");
                    btnGetVerCode.setEnabled(true);
                    // Resetting count here, not when the thread starts, lets the next successful
                    // request count down from 60 again.
                    count = 60;
                    break;
                case 5:
                    btnGetVerCode.setText(count + "秒");
                    break;


            }
        }
    };
}
