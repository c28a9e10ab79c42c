/*
 * Screen that sets or changes the payment password, depending on the isPayPassWord extra. initView
 * records the mode only as the title text. The submit tap and showResponse both compare that text
 * to choose between the set and change requests. Success callbacks toast and close the screen on
 * the UI thread. Failure and error callbacks post numbered messages to mHandler.
 */
package com.android.zne.recruitapp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.ModifyPayPassPresenter;
import com.android.zne.recruitapp.presenter.impl.ModifyingPayPassPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.ModifyingPayPassView;

public class ModifyingPayPassWordActivity extends BaseActivity implements ModifyingPayPassView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_oldPassword)
    EditText etOldPassword;
    @BindView(R.id.et_newPassword)
    EditText etNewPassword;
    @BindView(R.id.et_newPassword2)
    EditText etNewPassword2;
    /**
     * ModifyingPayPassPresenterImpl gets this activity as its view and answers through the show*
     * callbacks.
     */
    private ModifyPayPassPresenter mModifyPayPassPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifying_pay_pass_word);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // An extra of 0 selects set mode. Bundle.getInt also returns 0 when the key is absent, so
        // a missing extra gives set mode too.
        if (getIntent().getExtras().getInt("isPayPassWord") == 0) {
            tvTitle.setText("设定交易密码");
            // In set mode there is no old password, so its field is hidden. It is never read in
            // this mode.
            etOldPassword.setVisibility(View.GONE);
        } else {
            tvTitle.setText("修改交易密码");
        }
        // The title string chosen above is the only record of the mode. The comparisons in
        // onViewClicked and showResponse must match it exactly, or change mode is treated as set
        // mode.
        tvNext.setText("提交");
        ivBack.setVisibility(View.VISIBLE);

        mModifyPayPassPresenter = new ModifyingPayPassPresenterImpl(this);
    }

    @Override
    protected void getPermissions() {
    }

    //    获取到返回键
    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // The new password must be typed the same twice.
                if (!etNewPassword.getText().toString().equals(etNewPassword2.getText().toString())) {
                    Util.showToast(getApplicationContext(), "两次输入的密码不一致");
                    break;
                }
                // Change mode sends the old password together with the first new-password field.
                if ("修改交易密码".equals(tvTitle.getText().toString())) {
                    if (!Util.isTimeStamp()) {
                        // When Util.isTimeStamp() is true, doTimeStamp runs instead of the
                        // password request.
                        mModifyPayPassPresenter.doModifyingPayPass(EnData.postChangePayPassWord(this, etOldPassword.getText().toString(), etNewPassword.getText().toString()));
                    } else {
                        mModifyPayPassPresenter.doTimeStamp();
                    }
                } else {
                    if (!Util.isTimeStamp()) {
                        // In set mode only the first new-password field is sent.
                        mModifyPayPassPresenter.doSetPayPass(EnData.postSetPayPassWord(this, etNewPassword.getText().toString()));
                    } else {
                        mModifyPayPassPresenter.doTimeStamp();
                    }
                }
                break;
        }
    }

    @Override
    public void showModifyingPayPassSuccess() {
        // The presenter may call back off the main thread, so the toast and finish() are posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(getApplicationContext(), "修改交易密码成功");
                finish();
            }
        });
    }

    @Override
    public void showSetPayPassSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(getApplicationContext(), "设置交易密码成功");
                // Set mode returns result code 77 to the activity that started this screen. Change
                // mode sets no result.
                setResult(77);
                finish();
            }
        });

    }

    @Override
    public void showFailed() {
        // Both failure paths post to mHandler, which shows a toast on the main thread. Message 2
        // carries the error text in obj.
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
    public void showResponse() {
        // Repeats the title-based mode choice from onViewClicked and sends the same request as its
        // branch where Util.isTimeStamp() is false.
        if (tvTitle.getText().toString().equals("修改交易密码")) {
            mModifyPayPassPresenter.doModifyingPayPass(EnData.postChangePayPassWord(this, etOldPassword.getText().toString(), etNewPassword.getText().toString()));
        } else {
            mModifyPayPassPresenter.doSetPayPass(EnData.postSetPayPassWord(this, etNewPassword.getText().toString()));
        }
    }

    /**
     * Handles only messages 1 and 2. Success is handled directly through runOnUiThread above.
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
            }
        }
    };
}
