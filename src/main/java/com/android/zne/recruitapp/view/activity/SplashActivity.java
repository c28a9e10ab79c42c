/*
 * Shows the splash image, then asks the presenter for update information; when Util.isTimeStamp()
 * is true, a time-stamp request runs first and showResponse then sends the update request. A
 * non-empty download URL opens a mandatory update dialog, and an empty one opens MainActivity
 * after two seconds. Accepting streams the APK into external storage behind a progress dialog and
 * keeps it only if its package name and signature set match the installed app. Util.openAPK then
 * opens the file and the process exits. A failed download shows a toast and offers the dialog
 * again.
 */
package com.android.zne.recruitapp.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.SplashPresenter;
import com.android.zne.recruitapp.presenter.impl.SplashPresenterImpl;
import com.android.zne.recruitapp.utils.OkHttpNet;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.SplashView;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class SplashActivity extends BaseActivity implements SplashView {
    private SplashPresenter mSplashPresenter;
    /**
     * Used once, for the two-second delay before MainActivity; the task cancels it after it fires.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Created on the UI thread by downFile and updated through setMax and downLoading; null until
     * the first download starts.
     */
    public ProgressDialog mProgressDialog;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        Glide.with(this).load(AppConfig.SplashUrl).into(ivSplash);
        mSplashPresenter = new SplashPresenterImpl(this);
        if (!Util.isTimeStamp()) {
            mSplashPresenter.doSplash(EnData.postGetMoreStrongInfo(this));
        } else {
            mSplashPresenter.doTimeStamp();
        }
    }

    @Override
    protected void getPermissions() {
        // REQUEST_INSTALL_PACKAGES is requested only on Android 6.0 and later. subscribe gets no
        // handler, so the result of either request is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(this).request(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.REQUEST_INSTALL_PACKAGES"
            ).subscribe();
        } else {
            new RxPermissions(this).request("android.permission.READ_EXTERNAL_STORAGE").subscribe();
        }
    }

    @Override
    protected void OnKeyDown() {

    }

    @Override
    public void showApkUrlSuccess(final String downloadApk) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both null and "" mean there is no update.
                if (!TextUtils.isEmpty(downloadApk)) {
                    showUpdateDialog(downloadApk);
                } else {
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread 2000 ms after scheduling and passes
                            // "setting" 0 to MainActivity; cancel then ends that thread.
                            startActivity(new Intent(SplashActivity.this, MainActivity.class).putExtra("setting", 0));
                            finish();
                            timer.cancel();
                        }
                    };
                    timer.schedule(timerTask, 2000);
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
        // Sends the same request that onCreate sends when no time-stamp step is needed.
        mSplashPresenter.doSplash(EnData.postGetMoreStrongInfo(this));
    }

    private void showUpdateDialog(final String downloadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本升级").setIcon(R.mipmap.ic_launcher).setMessage("发现新版本！请及时更新").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startUpload(downloadUrl);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                System.exit(0);
            }
        });
        // Not cancelable, so back or an outside tap cannot close it. The user must either download
        // or quit, and quitting both finishes the activity and ends the process.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void startUpload(final String url) {
        OkHttpNet.get(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(getApplicationContext(), "网络错误");
                        // The update is offered again, to retry or to quit.
                        showUpdateDialog(url);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                int process = 0;
                FileOutputStream fos = null;
                File file = null;
                try {
                    // downFile is posted before setMax and downLoading post their runnables from
                    // this same thread, so the main thread creates mProgressDialog before either
                    // of them uses it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //下载准备
                            downFile();
                        }
                    });
                    is = response.body().byteStream();
                    final long total = response.body().contentLength();
                    setMax(total);

                    if (is != null) {
                        file = new File(Environment.getExternalStorageDirectory(), "YZAPP.apk");

                        fos = new FileOutputStream(file);

                        // Each read moves up to 1024 bytes, and process keeps the running total;
                        // for example, three full reads give 3072, and each total is posted as the
                        // bar's progress.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            process += len;
                            downLoading(process);
                        }
                    }
                    fos.flush();
                    if (fos != null) {
                        fos.close();
                    }
                    // A file that fails the check is deleted, and the thrown IOException lands in
                    // the catch below, which reports the failure and offers the update again.
                    if (file == null || !isSignedLikeThisApp(SplashActivity.this, file)) {
                        if (file != null) {
                            file.delete();
                        }
                        throw new IOException("package signature mismatch");
                    }
                    // Only a file that passed the check reaches here; the app then finishes and
                    // exits.
                    Util.openAPK(file.getPath(), getApplicationContext());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            System.exit(0);
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(getApplicationContext(), "更新失败");
                            // The download's progress closes and the update is offered again.
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            showUpdateDialog(url);
                        }
                    });
                } finally {
                    // Both streams are closed again here for the failure paths; closing a
                    // FileOutputStream that is already closed has no effect.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }

                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * True only when the archive parses, names this app's package and carries the same set of
     * signatures as the installed app. Sets are compared, so order does not matter: archive {A, B}
     * against installed {B, A} passes, while {A, B} against {A} fails. An installed package with
     * no signatures, or one that cannot be found, gives false.
     */
    static boolean isSignedLikeThisApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void downFile() {
        // The horizontal style makes setMax and setProgress draw a bar of downloaded bytes,
        // starting at 0.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("正在下载");
        mProgressDialog.setMessage("请稍候...");
        mProgressDialog.setProgress(0);
        mProgressDialog.show();

    }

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

    /**
     * Bound to the main thread when the activity is constructed: message 1 shows the generic
     * network error, and message 2 shows the text from showError.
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
