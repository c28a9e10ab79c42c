/*
 * Shows the About screen and runs the update check. Tapping check-update asks SplashPresenter for
 * a download URL, either by calling doSplash directly or by calling doTimeStamp, after which
 * showResponse issues the same doSplash request. A non-empty URL from showApkUrlSuccess opens an
 * upgrade dialog the user cannot dismiss. Confirming downloads the package with OkHttpNet to
 * external storage, with a progress dialog tracking bytes. The package is then checked with
 * SplashActivity.isSignedLikeThisApp, handed to the installer, and the process exits. Failed and
 * error callbacks reach the main thread through mHandler as toasts.
 */
package com.android.zne.recruitapp.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.SplashPresenter;
import com.android.zne.recruitapp.presenter.impl.SplashPresenterImpl;
import com.android.zne.recruitapp.utils.OkHttpNet;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.SplashView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关于我们
 */


public class AboutMeActivity extends BaseActivity implements SplashView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Created in initView during onCreate; both showResponse and the check-update click depend on
     * it, so no click can reach a null presenter.
     */
    private SplashPresenter mSplashPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void getPermissions() {

    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("关于我们");
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);

        mSplashPresenter=new SplashPresenterImpl(this);
    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @Override
        public void showApkUrlSuccess(final String downloadApk) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbLoading.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(downloadApk)) {
                    showUpdateDialog(downloadApk);
                }
            }
        });
    }

    @Override
    public void showFailed() {
        // Message what 1 becomes the generic network-error toast on the main thread.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String msg) {
        // Message what 2 carries the text in obj, which the handler shows with obj.toString().
        Message message=new Message();
        message.what=2;
        message.obj=msg;
        mHandler.sendMessage(message);
    }

    @Override
    public void showResponse() {
        // The check-update click sends this same request directly when Util.isTimeStamp() is
        // false; otherwise it calls doTimeStamp first and the request is issued from here.
        mSplashPresenter.doSplash(EnData.postGetMoreStrongInfo(this));
    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so this
     * no-arg Handler binds to the main looper and handleMessage runs there.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only codes 1 and 2 are sent; any other code is ignored.
            switch (msg.what){
                case 1:
                    Util.showToast(getApplicationContext(),"网络错误");
                    break;
                case 2:
                    Util.showToast(getApplicationContext(),msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Not cancelable, so the user must pick a button. Confirm starts the download; cancel finishes
     * the activity and ends the whole process with System.exit(0).
     */
    private void showUpdateDialog(final String downloadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本升级")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("发现新版本！请及时更新")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startUpload(downloadUrl);
            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        System.exit(0);
                    }
                });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Every UI change from the callbacks goes through runOnUiThread. Any exception in onResponse,
     * including a signature mismatch, ends in the catch block's failure toast.
     */
    public void startUpload(String url) {
        OkHttpNet.get(url, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(getApplicationContext(), "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream input = null;
                FileOutputStream output = null;
                File apkFile = null;
                int length;

                try {
                    // Posted before setMax and downLoading post their own runnables. The UI queue
                    // runs them in order, so mProgressDialog exists before those updates touch it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downFile();
                        }
                    });
                    input = response.body().byteStream();
                    // OkHttp reports -1 here when the server sends no length.
                    long total = response.body().contentLength();
                    setMax(total);

                    if (input != null) {
                        // The file name is fixed, so each download overwrites the previous package
                        // in the external storage root.
                        apkFile = new File(Environment.getExternalStorageDirectory(), "YZAPP.apk");
                        output = new FileOutputStream(apkFile);

                        // The file is copied 1 KB at a time and process keeps the running byte
                        // total. For example, reads of 1024, 1024, 1024 and 500 bytes report
                        // progress 1024, 2048, 3072, then 3572.
                        byte data[] = new byte[1024];
                        long process = 0;
                        while ((length = input.read(data)) != -1) {
                            output.write(data, 0, length);
                            process += length;
                            downLoading((int) process);
                        }
                    }
                    output.flush();

                    if (output != null) {
                        output.close();
                    }
                    // Only a package of this app's name and signers goes to the installer; any
                    // other is deleted and the failure toast shown.
                    if (apkFile == null || !SplashActivity.isSignedLikeThisApp(AboutMeActivity.this, apkFile)) {
                        if (apkFile != null) {
                            apkFile.delete();
                        }
                        throw new IOException("package signature mismatch");
                    }
                    // Hands the saved file to the installer, then finishes and exits on the UI
                    // thread so the old version stops running.
                    Util.openAPK(apkFile.getPath(), getApplicationContext());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            System.exit(0);
                        }
                    });

                } catch (Exception e) {
                    // Also dismisses the progress dialog, if downFile has already created it, so a
                    // failed download does not leave it on screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(getApplicationContext(), "更新失败");
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                        }
                    });

                } finally {
                    // Both streams are closed again whatever the outcome; closing an already
                    // closed stream has no effect, and close errors are ignored so they cannot
                    // replace the earlier result.
                    try {
                        if (input != null) {
                            input.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (output != null) {
                            output.close();
                        }
                    } catch (IOException e) {
                    }


                }
            }
        });
    }

    /**
     * Created by downFile on the UI thread, sized by setMax, advanced by downLoading, and
     * dismissed only on the failure path.
     */
    public ProgressDialog mProgressDialog;
    public void downFile() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("正在下载");
        mProgressDialog.setMessage("请稍候...");
        mProgressDialog.setProgress(0);
        mProgressDialog.show();
    }

    /**
     * The total is cast to int for ProgressDialog, and the update is posted to the UI thread.
     */
    public void setMax(final long total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.setMax((int) total);
            }
        });
    }

    public void downLoading(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.setProgress(progress);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_check_update,R.id.tv_privacyagreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privacyagreement:
                startActivity(new Intent(this, PrivacyAgreementActivity.class).putExtra("privacy", 1));
                break;
            case R.id.ll_check_update:
                // The spinner stays until showApkUrlSuccess hides it.
                pbLoading.setVisibility(View.VISIBLE);
                if (!Util.isTimeStamp()) {
                    mSplashPresenter.doSplash(EnData.postGetMoreStrongInfo(this));
                }else {
                    mSplashPresenter.doTimeStamp();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
