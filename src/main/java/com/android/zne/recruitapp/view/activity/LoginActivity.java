/*
 * Signs the user in. Tapping the login button either posts the credentials at once or, when
 * Util.isTimeStamp() asks for a timestamp, lets LoginPresenterImpl fetch one and call
 * showResponse, which posts them to UserLoginUrl. On success the user's id, phone and sign-in time
 * are stored through SpInfo and the main screen opens; errors and network failures only toast.
 */
package com.android.zne.recruitapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.SpInfo;
import com.android.zne.recruitapp.model.bean.LoginBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.impl.LoginPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.LoginView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 登录: account (user name or phone) and password; links to registration and to resetting the
 * password by phone.
 */
public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;

    private TwoItemsPresenter mTwoItemsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        tvTitle.setText("登录");
        mTwoItemsPresenter = new LoginPresenterImpl(this);
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forgetPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The same timestamp gate as the other screens: false means no timestamp is needed
                // first.
                if (!Util.isTimeStamp()) {
                    showResponse();
                } else {
                    mTwoItemsPresenter.doTimeStamp();
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forgetPassword:
                startActivity(new Intent(this, UsePhoneActivity.class));
                break;
        }
    }

    @Override
    public void showResponse() {
        // The fields are read when the request is built, so text edited while a timestamp is
        // fetched is what gets sent.
        mTwoItemsPresenter.doPost(EnData.postLogin(etAccount.getText().toString(), etPassword.getText().toString(), this), AppConfig.UserLoginUrl);
    }

    /**
     * Stores the user as registration does, then opens the main screen.
     */
    @Override
    public void showSuccess(final LoginBean loginBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // MainActivity sends the user back here while SpInfo's id is 0, so the id must be
                // stored before that screen starts.
                SpInfo.SetId(getApplicationContext(), loginBean.getId());
                SpInfo.SetPhone(getApplicationContext(), loginBean.getMobilePhone());
                // The time is stored as text in the pattern yyyy/MM/dd HH:mm:ss, in the device's
                // default time zone.
                SpInfo.SetDateTime(getApplicationContext(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
                // setting 0 opens the first tab, and finishing keeps Back on the main screen from
                // returning here.
                startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("setting", 0));
                finish();
            }
        });
    }

    @Override
    public void showError(final String msg) {
        toast(msg);
    }

    @Override
    public void showFailed() {
        toast("网络错误");
    }

    @Override
    public void showFailure() {
        toast("网络错误");
    }
}
