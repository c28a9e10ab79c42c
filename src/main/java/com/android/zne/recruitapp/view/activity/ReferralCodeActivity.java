/*
 * Displays the user's referral QR code and shares its download link to WeChat or QQ. Loading and
 * regenerating both go through ReferralCodePresenter; when Util.isTimeStamp() is true, doTimeStamp
 * runs first, and the regenerate flag tells showResponse which request to repeat. A successful
 * reply loads the QR image with Glide and stores shareUrl, which both share paths send. The
 * activity also implements IWXAPIEventHandler: a WeChat response delivered to it is rebroadcast as
 * action_wx_share_response and the screen then closes. The WXShare helper is registered in
 * onStart, and unregistered before it is replaced and in onDestroy.
 */
package com.android.zne.recruitapp.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.ReferralCodeBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.ReferralCodePresenter;
import com.android.zne.recruitapp.presenter.impl.ReferralCodePresenterImpl;
import com.android.zne.recruitapp.presenter.listener.OnResponseListener;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.utils.WXShare;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.ReferralCodeView;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.Log;

/**
 * 推荐码
 */
public class ReferralCodeActivity extends BaseActivity implements IWXAPIEventHandler, ReferralCodeView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_QRCode)
    ImageView ivQRCode;
    /**
     * Set by shareToWxFriend and used there and in onNewIntent to route intents to onReq and
     * onResp.
     */
    private IWXAPI api;
    private WXShare wxShare;
    private ReferralCodePresenter mReferralCodePresenter;
    /**
     * Becomes 1 on the first 重新生成 tap and is never set back to 0, so later showResponse and
     * success callbacks treat the screen as regenerating.
     */
    private int regenerate = 0;
    /**
     * Stays empty until a reply with a non-empty QR code arrives; a share made before then sends
     * an empty link.
     */
    private String shareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_code);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("我的推荐码");
        ivBack.setVisibility(View.VISIBLE);
        tvNext.setText("重新生成");
        tvNext.setVisibility(View.VISIBLE);
        mReferralCodePresenter = new ReferralCodePresenterImpl(ReferralCodeActivity.this);
        initData();
    }

    private void initData() {
        if (!Util.isTimeStamp()) {
            mReferralCodePresenter.doReferralCode(EnData.postGetAccountInfoById(ReferralCodeActivity.this));
        } else {
            mReferralCodePresenter.doTimeStamp();
        }
    }

    @Override
    protected void getPermissions() {
    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.ll_share_wechat, R.id.ll_share_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_wechat:
                // Each share path first asks Util whether the client app is installed and shows a
                // toast instead of sharing when it is not.
                if (Util.isWeixinAvailable(getApplicationContext())) {
                    shareToWxFriend();
                } else {
                    Util.showToast(getApplicationContext(), "您还没有安装微信客户端");
                }
                break;
            case R.id.ll_share_qq:
                if (Util.isQQClientAvailable(getApplicationContext())) {
                    shareToQQFriend();
                } else {
                    Util.showToast(getApplicationContext(), "您还没有安装QQ客户端");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Set before the request so that showResponse repeats the regenerate call rather
                // than the first load.
                regenerate = 1;
                if (!Util.isTimeStamp()) {
                    mReferralCodePresenter.doReReferralCode(EnData.postPackageSpreadInfoCreateByUserId(ReferralCodeActivity.this));
                } else {
                    mReferralCodePresenter.doTimeStamp();
                }
                break;
        }
    }

    private void shareToWxFriend() {
        // The one registered by an earlier share is let go before it is replaced.
        if (wxShare != null) {
            wxShare.unregister();
        }
        wxShare = new WXShare(ReferralCodeActivity.this);
        // The listener shows success and failure as toasts and ignores a cancel.
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Util.showToast(getApplicationContext(), "分享成功");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(String message) {
                Util.showToast(getApplicationContext(), message);
            }
        });
        Log.e("WXEntryActivity", "WXEntryActivity");
        // The api comes from a separate WXShare instance, not from wxShare, and is kept in the
        // field for onNewIntent.
        api = new WXShare(ReferralCodeActivity.this).getApi();
        // Sends the current shareUrl with an empty second text and the fixed description.
        wxShare.shareUrl(0, ReferralCodeActivity.this, shareUrl, "", "我正在使用易招招聘，一招搞定");
        try {
            // Passes the activity's current intent to the SDK, so any response it carries is
            // dispatched to onReq or onResp here. Exceptions are only printed.
            api.handleIntent(getIntent(), ReferralCodeActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareToQQFriend() {
        Intent intent = new Intent();
        // Targets a fixed QQ activity by component and sends shareUrl as EXTRA_TEXT in a
        // plain-text SEND.
        ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(comp);
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TEXT,shareUrl);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers the helper again each time the activity starts, once a share has created one.
        if (wxShare != null) {
            wxShare.register();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the helper does not outlive the activity.
        if (wxShare != null) {
            wxShare.unregister();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("onNewIntent", "onNewIntent");
        // setIntent comes first so a later getIntent() returns this intent. If the SDK does not
        // handle it, the activity closes.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Wraps the SDK response in WXShare.Response, broadcasts it under
        // action_wx_share_response, then closes the screen.
        Intent intent = new Intent("action_wx_share_response");
        intent.putExtra("result", new WXShare.Response(baseResp));
        sendBroadcast(intent);
        finish();
    }

    /**
     * Same two codes as the other screens: 1 shows the network error toast and 2 toasts the text
     * carried in obj.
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
    public void showReferralCodeSuccess(final ReferralCodeBean referralCodeBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty QR code URL changes nothing: no image is loaded, shareUrl keeps its old
                // value and no regenerate toast is shown.
                if (!TextUtils.isEmpty(referralCodeBean.getQrcode())) {
                    Glide.with(getApplicationContext()).load(referralCodeBean.getQrcode()).into(ivQRCode);
                    shareUrl = referralCodeBean.getDownloadUrl();
                    if (regenerate == 1) {
                        Util.showToast(getApplicationContext(), "重新生成成功");
                    }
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
        // Repeats the request that was not sent directly, chosen by regenerate.
        if (regenerate == 1) {
            mReferralCodePresenter.doReReferralCode(EnData.postPackageSpreadInfoCreateByUserId(ReferralCodeActivity.this));

        } else {
            mReferralCodePresenter.doReferralCode(EnData.postGetAccountInfoById(ReferralCodeActivity.this));
        }
    }
}
