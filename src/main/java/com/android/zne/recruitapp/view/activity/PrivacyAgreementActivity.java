/*
 * Shows an agreement or another page in a WebView, chosen by the privacy extra. 0 and 1 pick fixed
 * URLs from AppConfig with fixed titles, and any other value takes the URL and title from the
 * extras. Links inside the page open in the same WebView.
 */
package com.android.zne.recruitapp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.view.BaseActivity;

/**
 * 隐私协议
 */
public class PrivacyAgreementActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Bundle.getInt returns 0 for a missing key, so with no privacy extra the agreement page
        // is shown; getExtras() itself must not be null.
        if (getIntent().getExtras().getInt("privacy") == 0) {
            url = AppConfig.agreement;
            tvTitle.setText("隐私协议");
        }else if (getIntent().getExtras().getInt("privacy") == 1) {
            url = AppConfig.privacyAgreementUrl;
            tvTitle.setText("用户使用隐私条例");
        } else {
            url = getIntent().getExtras().getString("privacyUrl");
            tvTitle.setText(getIntent().getExtras().getString("title"));
        }
        ivBack.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading keeps link navigation inside this WebView instead
                // of handing it to another app.
                view.loadUrl(url);
                return true;
            }

        });
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不从缓存中读数据
        // Passing true also deletes the cached files on disk, not only the in-memory cache.
        webView.clearCache(true);
        webView.loadUrl(url);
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
}
