/*
 * Resets a password by phone: the user enters an 11-character number, requests a verification
 * code, types it, and moves on to NewPasswordActivity with both values. A code request goes
 * through TwoItemsPresenter.doPost, or through doTimeStamp first when Util.isTimeStamp() is true,
 * after which showResponse posts it. On success the send button is disabled, and a background
 * thread counts count down from 60 while posting tick and finish messages to mHandler. mHandler
 * updates the button on the main thread. The count field is shared between that thread and the
 * handler, and message 5 resets it for the next send.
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
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.impl.NoReturnValuePresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.NoReturnValueView;

public class UsePhoneActivity extends BaseActivity implements NoReturnValueView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_bindPhone)
    EditText etBindPhone;
    @BindView(R.id.btn_verCode)
    Button btnVerCode;
    @BindView(R.id.et_verCode)
    EditText etVerCode;

    /**
     * Seconds left on the resend timer; 60 while idle, decremented by the countdown thread and
     * restored by message 5.
     */
    private int count = 60;

    private TwoItemsPresenter mTwoItemsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("使用手机重置");
        ivBack.setVisibility(View.VISIBLE);
        tvNext.setText("下一步");
        tvNext.setVisibility(View.VISIBLE);
        mTwoItemsPresenter = new NoReturnValuePresenterImpl(this);
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        this.finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.btn_verCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verCode:
                // Only the length is checked, so any 11 characters pass; empty text fails as well.
                if ("".equals(etBindPhone.getText().toString()) || etBindPhone.getText().toString().length() != 11) {
                    Util.showToast(this, "手机号码格式不正确");
                } else {
                    if (!Util.isTimeStamp()) {
                        // The value 35 is passed to EnData.postVerCode as given; showResponse
                        // repeats the same call.
                        mTwoItemsPresenter.doPost(EnData.postVerCode(etBindPhone.getText().toString(), UsePhoneActivity.this, 35), AppConfig.CreatePhoneCodeUrl);
                    } else {
                        mTwoItemsPresenter.doTimeStamp();
                    }
                }
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_next:
                // Next does not require a code to have been requested; it checks only the phone
                // length and that some code was typed.
                if (etBindPhone.getText().toString().length() != 11 || "".equals(etVerCode.getText().toString())) {
                    Util.showToast(this, "手机号或验证码格式不正确");
                } else {
                    // Both values go on as extras; nothing on this screen checks the code itself.
                    startActivity(new Intent(this, NewPasswordActivity.class).putExtra("phone", etBindPhone.getText().toString()).putExtra("verCode", etVerCode.getText().toString()));
                }
                break;
        }
    }

    // Counts down the resend timer once per second on a background thread
    private void sendCode() {
        Runnable countDown = new Runnable() {
            @Override
            public void run() {
                // count is changed on this thread and read on the main thread with no
                // synchronization. The thread stops once the activity finishes.
                while (count > 0 && !isFinishing()) {
                    // Worked run: from 60 the first pass sets 59 and shows it at once; sixty
                    // passes later the button shows 0, and after one more second message 5 resets
                    // it, about 60 seconds in all.
                    count--;
                    mHandler.sendEmptyMessage(6);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Sent even when the loop ends early because the activity is finishing, so the
                // button is re-enabled and count is reset either way.
                mHandler.sendEmptyMessage(5);
            }
        };
        new Thread(countDown).start();
    }

    @Override
    public void showSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(getApplicationContext(), "获取验证码成功");
                // The button is disabled before the countdown starts so only one timer thread
                // runs. It is enabled again only by message 5.
                // A second reply, from a second tap, starts no second countdown.
                if (!btnVerCode.isEnabled()) {
                    return;
                }
                btnVerCode.setEnabled(false);
                // Shows 60 at once; the first tick of the thread replaces it with 59 straight
                // after.
                btnVerCode.setText(count + "秒");
                sendCode();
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
        // Resends the code request with the phone text as it stands at this moment.
        mTwoItemsPresenter.doPost(EnData.postVerCode(etBindPhone.getText().toString(), UsePhoneActivity.this, 35), AppConfig.CreatePhoneCodeUrl);
    }

    // 1: network error, 2: message toast, 5: countdown finished, 6: countdown tick
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Util.showToast(getApplicationContext(), "网络错误");
                    break;
                case 2:
                    Util.showToast(getApplicationContext(), msg.obj.toString());
                    break;
                case 5:
                    // Runs on the main thread, so re-enabling the button here reopens the guard in
                    // showSuccess for the next request.
                    btnVerCode.setText("重新发送");
                    btnVerCode.setEnabled(true);
                    count = 60;
                    break;
                case 6:
                    btnVerCode.setText(count + "秒");
                    break;
            }
        }
    };
}
