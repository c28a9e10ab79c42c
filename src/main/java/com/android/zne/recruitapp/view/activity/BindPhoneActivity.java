/*
 * Binds a phone number to the account or unbinds the stored one, with the mode chosen from the
 * "isMobileBind" intent extra. Taps on the two code buttons and the submit text send requests
 * through BindPhonePresenterImpl, and the results come back through the RealNameAuView callbacks
 * below. Those callbacks change views only through mHandler or runOnUiThread, so view work runs on
 * the main thread. A successful code request starts a 60-second countdown thread that shares count
 * with the handler. A successful bind or unbind updates the phone kept in SpInfo and closes the
 * screen.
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
import com.android.zne.recruitapp.presenter.impl.BindPhonePresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.RealNameAuView;

public class BindPhoneActivity extends BaseActivity implements RealNameAuView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_bindPhone)
    EditText etBindPhone;
    @BindView(R.id.et_verCode)
    EditText etVerCode;
    @BindView(R.id.btn_verCode)
    Button btnVerCode;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.et_verCode_unBind)
    EditText etVerCodeUnBind;
    @BindView(R.id.btn_VerCode_unBind)
    Button btnVerCodeUnBind;
    @BindView(R.id.ll_BindPhone)
    LinearLayout llBindPhone;
    @BindView(R.id.ll_unBindPhone)
    LinearLayout llUnBindPhone;


    private BindPhonePresenterImpl mBindPhonePresenterImpl;
    /**
     * phoneNumber and verCode hold the values taken at the last submit tap; showResponse and
     * showSuccess read them afterwards.
     */
    private String phoneNumber;
    private String verCode;
    /**
     * Seconds left in the code countdown, decremented by the sendCode thread and read by the
     * handler; message 4 puts it back to 60.
     */
    private int count = 60;
    /**
     * bindType is 1 in bind mode and 2 in unbind mode, and verCodeType is the value passed to
     * EnData.postVerCode (32 or 33); both stay 0 until initView runs.
     */
    private int bindType = 0;
    private int verCodeType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mBindPhonePresenterImpl = new BindPhonePresenterImpl(this);
        // Unbind mode needs the extra to be non-empty and different from the literal on this line;
        // a missing or empty value selects bind mode. getExtras() is dereferenced, so the
        // launching intent must carry extras.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("isMobileBind")) && !getIntent().getExtras().getString("isMobileBind").equals("未绑定")) {
            tvTitle.setText("解绑手机");
            llUnBindPhone.setVisibility(View.VISIBLE);
            tvNext.setText("提交");
            ivBack.setVisibility(View.VISIBLE);
            bindType = 2;
            verCodeType = 33;
            // Masks the stored phone as characters 0-2, four asterisks, then everything from index
            // 7, so an 11-character number shows its first 3 and last 4 characters.
            tvPhoneNumber.setText(SpInfo.GetPhone(this).substring(0,3) + "****" + SpInfo.GetPhone(this).substring(7,SpInfo.GetPhone(this).length()));
        } else {
            tvTitle.setText("绑定手机");
            llBindPhone.setVisibility(View.VISIBLE);
            tvNext.setText("提交");
            ivBack.setVisibility(View.VISIBLE);
            bindType = 1;
            verCodeType = 32;
        }
    }


    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.btn_verCode, R.id.btn_VerCode_unBind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verCode:
                // When Util.isTimeStamp() is true, the presenter's timestamp call is made instead
                // of the code request; showTwoOk holds the same code request.
                if (!Util.isTimeStamp()) {
                    mBindPhonePresenterImpl.doVerCode(EnData.postVerCode(etBindPhone.getText().toString(), this, verCodeType));
                } else {
                    mBindPhonePresenterImpl.doVerCodeTimeStamp();
                }
                break;
            case R.id.btn_VerCode_unBind:
                if (!Util.isTimeStamp()) {
                    // Unbind mode asks for a code for the stored phone, not for any typed number.
                    mBindPhonePresenterImpl.doVerCode(EnData.postVerCode(SpInfo.GetPhone(this), this, verCodeType));
                } else {
                    mBindPhonePresenterImpl.doVerCodeTimeStamp();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // The mode is read back from the title text set in initView: the bind title takes
                // the typed phone and code; otherwise the stored phone and the unbind code field
                // are used.
                if (tvTitle.getText().toString().equals("绑定手机")) {
                    phoneNumber = etBindPhone.getText().toString();
                    verCode = etVerCode.getText().toString();
                } else {
                    phoneNumber = SpInfo.GetPhone(this);
                    verCode = etVerCodeUnBind.getText().toString();
                }
                // Only the code is checked for emptiness; the phone is sent as found.
                if (!TextUtils.isEmpty(verCode)) {
                    if (!Util.isTimeStamp()) {
                        mBindPhonePresenterImpl.doPost(EnData.postMobileBind(phoneNumber, verCode, this, bindType));
                    } else {
                        mBindPhonePresenterImpl.doTimeStamp();
                    }

                } else {
                    Util.showToast(this, "请输入验证码");
                }
                break;
        }
    }

    /**
     * Sends message 5 once per second while counting down, then message 4 to restore the buttons.
     * Each run starts a new thread, which stops once the activity finishes.
     */
    private void sendCode() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Worked count: message 3 shows "60秒". Each loop turn decrements count before
                // posting, so the labels run 59, 58 … 0, and then message 4 restores them.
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
        new Thread(run).start();
    }

    /**
     * The no-argument Handler runs on the thread that builds the activity. Codes are 1 for a
     * network-error toast, 2 for a toast of msg.obj, 3 for code sent and countdown start, 4 for
     * countdown end and 5 for a label tick.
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
                    // Both code buttons are disabled, so a second countdown cannot start while one
                    // is running.
                    // A second reply, from a second tap, starts no second countdown.
                    if (!btnVerCode.isEnabled()) {
                        break;
                    }
                    btnVerCode.setEnabled(false);
                    btnVerCode.setText(count + "秒");
                    btnVerCodeUnBind.setEnabled(false);
                    btnVerCodeUnBind.setText(count + "秒");
                    sendCode();
                    break;
                case 4:
                    btnVerCode.setText("重新发送");
                    btnVerCode.setEnabled(true);
                    btnVerCodeUnBind.setEnabled(true);
                    btnVerCodeUnBind.setText("重新发送");
                    // The reset happens here on the main thread, after the thread has stopped, so
                    // the next countdown starts again from 60.
                    count = 60;
                    break;
                case 5:
                    btnVerCode.setText(count + "秒");
                    btnVerCodeUnBind.setText(count + "秒");
                    break;
            }
        }
    };

    @Override
    public void showSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A bind success saves the submitted phone to SpInfo; an unbind success overwrites
                // the stored phone. Either way the screen closes.
                if (tvTitle.getText().toString().equals("绑定手机")) {
                    Util.showToast(getApplicationContext(), "绑定成功");
                    SpInfo.SetPhone(getApplicationContext(), phoneNumber);
                } else {
                    SpInfo.SetPhone(getApplicationContext(), "");
                    Util.showToast(getApplicationContext(), "解绑成功");
                }
                finish();
            }
        });
    }

    @Override
    public void showFailed() {
        // showFailed and showFailure both post code 1, the same network-error toast.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String msg) {
        // The server text rides in msg.obj; case 2 calls toString on it, so msg must be non-null.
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
        // Repeats the bind or unbind post with the phoneNumber and verCode stored by the last
        // submit tap.
        mBindPhonePresenterImpl.doPost(EnData.postMobileBind(phoneNumber, verCode, this, bindType));
    }

    @Override
    public void showOK() {
        // Code 3 shows a toast and starts the countdown unless a running countdown has already
        // disabled the buttons.
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public void showTwoOk() {
        // Uses the same phone choice as the code buttons: the stored phone for unbind (bindType
        // 2), otherwise the typed phone.
        if (bindType == 2) {
            mBindPhonePresenterImpl.doVerCode(EnData.postVerCode(SpInfo.GetPhone(this), this, verCodeType));
        } else {
            mBindPhonePresenterImpl.doVerCode(EnData.postVerCode(etBindPhone.getText().toString(), this, verCodeType));
        }
    }
}
