package com.android.zne.recruitapp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.view.BaseActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Support screen that dials the number shown in tvPhoneNumber.
 */
public class CustomerServiceActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("客服服务");
        ivBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected void getPermissions() {
        // Asks for CALL_PHONE and ignores the result. Without it callPhone opens the dialer.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe();
    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.iv_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call_phone:
                callPhone();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void callPhone() {
        // ACTION_CALL places the call directly, without the dialer's confirmation step; it needs
        // CALL_PHONE, so without it the dialer opens with the number. The displayed text is
        // trimmed and used as the tel: number.
        String action = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        startActivity(new Intent(action).setData(Uri.parse
                ("tel:" + tvPhoneNumber.getText().toString().trim())));                 //拨打电话
    }
}
