/*
 * Lets the user set a new login password, either changing it (no phone extra) or resetting it for
 * the phone passed in, with the verification code from the intent extras. The submit button
 * validates both fields locally, then either calls doTimeStamp or posts directly to the change or
 * reset URL. showResponse posts the same request, so both routes end in one of those two calls.
 * Results reach the view callbacks and mHandler turns them into toasts, or into a success toast
 * and closing the screen.
 */
package com.android.zne.recruitapp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * 设置新密码
 */
public class NewPasswordActivity extends BaseActivity implements NoReturnValueView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_password_tip)
    TextView tvPasswordTip;
    @BindView(R.id.et_password_two)
    EditText etPasswordTwo;
    private TwoItemsPresenter mTwoItemsPresenter;
    /**
     * 0 selects change-password and 1 selects reset-password; it is fixed once in initData and
     * read again on submit, in showResponse and in the success toast.
     */
    private int mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("新密码");
        tvNext.setText("提交");
        ivBack.setVisibility(View.VISIBLE);
        mTwoItemsPresenter = new NoReturnValuePresenterImpl(this);
        // getExtras() must return a bundle here and later, since verCode is read from it; a
        // missing or empty phone selects mode 0.
        if (TextUtils.isEmpty(getIntent().getExtras().getString("phone"))) {
            mode = 0;
        } else {
            mode = 1;
        }
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @Override
    public void showSuccess() {
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public void showFailed() {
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
        // Rebuilds the request from the current field text, the same as the submit branch for the
        // current mode.
        if (mode == 0) {
            mTwoItemsPresenter.doPost(EnData.postChangeLoginPassWord(etPassword.getText().toString(),
                    getIntent().getExtras().getString("verCode"), this), AppConfig.ChangeLoginPassWordUrl);
        } else {
            mTwoItemsPresenter.doPost(EnData.postResetPassWord(getIntent().getExtras().getString("phone"),
                    etPassword.getText().toString(), getIntent().getExtras().getString("verCode")), AppConfig.ResetPassWordUrl);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Only the first failing check reports, in this order: empty, length, all digits,
                // empty confirmation, mismatch.
                if (etPassword.getText().toString().equals("")) {
                    Util.showToast(NewPasswordActivity.this, "密码不能为空");
                    etPassword.setBackground(getResources().getDrawable(R.drawable.shape_password_erro));
                } else if (etPassword.getText().toString().length() < 6 || etPassword.getText().toString().trim().length() > 30) {
                    etPassword.setBackground(getResources().getDrawable(R.drawable.shape_password_erro));
                    tvTip1.setTextColor(Color.RED);
                } else if (Util.isAllNumber(etPassword.getText().toString())) {
                    etPassword.setBackground(getResources().getDrawable(R.drawable.shape_password_erro));
                    tvTip2.setTextColor(Color.RED);
                    tvTip3.setTextColor(Color.RED);
                } else if (etPasswordTwo.getText().toString().equals("")) {
                    Util.showToast(NewPasswordActivity.this, "二次密码不能为空");
                } else if (!etPassword.getText().toString().equals(etPasswordTwo.getText().toString())) {
                    // The mismatch tip is shown, but neither field is cleared.
                    tvPasswordTip.setVisibility(View.VISIBLE);
                } else {
                    // The time-stamp route sends nothing here; the request goes out later from
                    // showResponse.
                    if (Util.isTimeStamp()){
                        mTwoItemsPresenter.doTimeStamp();
                    }else {
                        if (mode == 0) {
                            mTwoItemsPresenter.doPost(EnData.postChangeLoginPassWord(etPassword.getText().toString(),
                                    getIntent().getExtras().getString("verCode"), NewPasswordActivity.this), AppConfig.ChangeLoginPassWordUrl);
                        } else {
                            mTwoItemsPresenter.doPost(EnData.postResetPassWord(getIntent().getExtras().getString("phone"),
                                    etPassword.getText().toString(), getIntent().getExtras().getString("verCode")), AppConfig.ResetPassWordUrl);
                        }
                    }
                }

                break;
        }
    }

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
                // Success message 3 picks its toast by mode, then closes the screen; the
                // application context keeps the toast valid after finish.
                case 3:
                    if (mode == 0) {
                        Util.showToast(getApplicationContext(), "修改登陆密码成功");
                    } else {
                        Util.showToast(getApplicationContext(), "重置登陆密码成功");
                    }
                    finish();
                    break;
            }
        }
    };

}
