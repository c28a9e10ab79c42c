/*
 * Shows the details of one withdrawal record, identified by the int extra recordId. On start it
 * asks RecordDetailsPresenter for the record; when Util.isTimeStamp() is true it calls doTimeStamp
 * instead, and showResponse sends the same request. showSuccess fills the views on the main
 * thread, and the error callbacks turn into toasts through mHandler.
 */
package com.android.zne.recruitapp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.RecordDetailsBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.RecordDetailsPresenter;
import com.android.zne.recruitapp.presenter.impl.RecordDetailsPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.RecordDetailsView;

/**
 * 明细
 */
public class RecordDetailsActivity extends BaseActivity implements RecordDetailsView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_recordAccount)
    TextView tvRecordAccount;
    @BindView(R.id.tv_recordMoney)
    TextView tvRecordMoney;
    @BindView(R.id.tv_recordTime)
    TextView tvRecordTime;
    @BindView(R.id.tv_recordWhy)
    TextView tvRecordWhy;
    @BindView(R.id.tv_recordMsg)
    TextView tvRecordMsg;
    private RecordDetailsPresenter mRecordDetailsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_details);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("明细");
        ivBack.setVisibility(View.VISIBLE);
        mRecordDetailsPresenter = new RecordDetailsPresenterImpl(RecordDetailsActivity.this);
        initData();
    }

    private void initData() {
        if (!Util.isTimeStamp()) {
            // Bundle.getInt returns 0 when recordId is absent from the extras, so a missing id
            // still sends a request.
            mRecordDetailsPresenter.doRecordDetails(EnData.postCashRecordById(RecordDetailsActivity.this, getIntent().getExtras().getInt("recordId")));

        } else {
            mRecordDetailsPresenter.doTimeStamp();
        }
    }

    @Override
    protected void getPermissions() {
    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Handles two codes: 1 shows the network error toast and 2 toasts the server message carried
     * in obj. Any other code is ignored.
     */
    private Handler mHandler = new Handler() {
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

    @Override
    public void showSuccess(final RecordDetailsBean recordDetailsBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The payout channel comes from getBank(). Exactly 支付宝 or 微信 picks that logo and
                // account formatter; any other value, null included, is treated as a bank card.
                // bankName is reused in the status line below.
                String bankName = "";
                if ("支付宝".equals(recordDetailsBean.getBank())) {
                    bankName = "支付宝";
                    ivLogo.setBackgroundResource(R.drawable.icon_alipay);
                    tvRecordAccount.setText("账号：" + Util.setAliPayPass(recordDetailsBean.getBankCardNumber()));
                } else if ("微信".equals(recordDetailsBean.getBank())) {
                    bankName = "微信";
                    tvRecordAccount.setText("账号：" + Util.setWeChatPass(recordDetailsBean.getBankCardNumber()));
                    ivLogo.setBackgroundResource(R.drawable.icon_wechat);
                } else {
                    bankName = "银行卡";
                    ivLogo.setBackgroundResource(R.drawable.icon_bankcard);

                    tvRecordAccount.setText("账号：" + Util.setBankPass(recordDetailsBean.getBankCardNumber()));
                }
                tvRecordMoney.setText("提现金额：￥" + recordDetailsBean.getMoney());
                // Keeps characters 0–9 and 11–15 of createTime, so a value shaped
                // 'YYYY-MM-DDThh:mm:ss' shows as 'YYYY-MM-DD hh:mm'. A string shorter than 16
                // characters throws here.
                tvRecordTime.setText("提现时间：" + recordDetailsBean.getCreateTime().substring(0, 10) + " " + recordDetailsBean.getCreateTime().substring(11, 16));
                // State 21 shows the failure line with getRemark(). States 1 and 2 show 审核中. Every
                // other state is shown as a success.
                if (recordDetailsBean.getState() == 21) {
                    tvRecordWhy.setText("失败原因：" + recordDetailsBean.getRemark());
                    tvRecordMsg.setText("提现至" + bankName + "失败");
                } else if (recordDetailsBean.getState() == 1 || recordDetailsBean.getState() == 2) {
                    tvRecordMsg.setText("提现至" + bankName + "（审核中）");
                } else {
                    tvRecordMsg.setText("提现至" + bankName + "成功");
                }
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
    public void showResponse() {
        // Sends the same request as the direct branch of initData, with the same recordId.
        mRecordDetailsPresenter.doRecordDetails(EnData.postCashRecordById(RecordDetailsActivity.this, getIntent().getExtras().getInt("recordId")));
    }
}
