/*
 * Shows job search results for the title and post id passed in the intent, split over three tabs
 * whose codes are 1, 2 and 4. initView reads the extras and calls initData, which asks the
 * presenter for the current tab's list and for the address at the stored coordinates. When
 * Util.isTimeStamp() is true, a time-stamp step runs before the list request. Results come back
 * through the ChanceViewView callbacks, are stored in data and drawn by show on the UI thread,
 * which binds the adapter, footer, paging listener and item clicks. A tab click resets the tab
 * code, adapter, list and footer before calling initData again.
 */
package com.android.zne.recruitapp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.adapter.JobAdapter;
import com.android.zne.recruitapp.model.bean.BannerBean;
import com.android.zne.recruitapp.model.bean.PostInfoBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.ChanceViewPresenter;
import com.android.zne.recruitapp.presenter.impl.ChanceViewPresenterImpl;
import com.android.zne.recruitapp.presenter.listener.OnJobScrollListener;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.ChanceViewView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results screen with three tabs. The field type is the tab code sent to the server: 1, 2 or
 * 4, never 3. Each code has its own presenter call and success callback.
 */
public class SearchResultActivity extends BaseActivity implements ChanceViewView, OnJobScrollListener.OnloadDataListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.iv_item3)
    ImageView ivItem3;
    @BindView(R.id.lv_job)
    ListView lvJob;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Replaced by a new instance on every initData call; showResponse sends its request through
     * whichever instance is current.
     */
    public ChanceViewPresenter mChanceViewPresenter;
    /**
     * The current tab's rows. show hands this same list object to OnJobScrollListener, and
     * onLoadData compares against it by reference, so replacing it drops pages from an earlier
     * tab.
     */
    private List<RecruitInfoBean> data;
    /**
     * Stays "" unless the intent's "title" extra is non-empty; it goes into every list request and
     * into the scroll listener.
     */
    private String title = "";
    /**
     * Sent to EnData.postRecruitInfoList with type, title and postid. Nothing in this class changes
     * it, so the first request always uses 1.
     */
    public int index = 1;
    /**
     * Current tab code, changed only by updateJobList to 1, 2 or 4; initData, showResponse, the
     * success callbacks and show all read it.
     */
    public int type = 1;
    /**
     * Null until the first show, and reset to null on each tab switch so that showListView builds
     * a new adapter.
     */
    public JobAdapter jobAdapter;
    public View footer;
    /**
     * Stays 0 when the intent carries no "postid". A non-numeric "postid" string makes parseInt
     * throw in initView.
     */
    private int postid = 0;
    private OnJobScrollListener onJobScrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Builds a new presenter and empty list on every call, so each tab switch starts fresh. When
     * Util.isTimeStamp() is true, the list request is deferred: doTimeStamp runs first and
     * showResponse then issues the list request for the current type. The address lookup is sent on
     * either path.
     */
    public void initData() {
        mChanceViewPresenter = new ChanceViewPresenterImpl(this);
        data = new ArrayList<>();
        if (!Util.isTimeStamp()) {
            if (type == 1) {
                mChanceViewPresenter.doPost1(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(this, index, type, title, postid));
            }
            if (type == 2) {
                mChanceViewPresenter.doPost2(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(this, index, type, title, postid));
            }
            if (type == 4) {
                mChanceViewPresenter.doPost3(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(this, index, type, title, postid));
            }
        } else {
            mChanceViewPresenter.doTimeStamp();
        }
        // The request URL is the API base followed by "longitude,latitude" from AppConfig;
        // showAddSuccess puts the returned text into tvAddress.
        String url = AppConfig.ALiYunApi + AppConfig.longitude + "," + AppConfig.latitude;
        mChanceViewPresenter.doAddress(url);
    }

    @Override
    protected void getPermissions() {

    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("搜索结果");
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);

        // Expects the launching intent to carry an extras Bundle; a missing or empty "title" keeps
        // the default "".
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("title"))) {
            title = getIntent().getExtras().getString("title");
        }

        // The post id travels as a string, so an extra of "12" becomes 12.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("postid"))) {
            postid = Integer.parseInt(getIntent().getExtras().getString("postid"));
        }

        // initData runs only after title and postid are read, so the first request already carries
        // them.
        initData();
    }

    @Override
    protected void OnKeyDown() {
        this.finish();
    }

    @Override
    public void showSuccess1(List<RecruitInfoBean> data) {
        // A late reply for a tab no longer shown is dropped.
        if (type != 1) {
            return;
        }
        // The list passed in becomes this.data as it is, without a copy; show touches views, so it
        // is posted with runOnUiThread.
        this.data = new ArrayList<>();
        this.data = data;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });

    }

    @Override
    public void showSuccess2(List<RecruitInfoBean> data) {
        if (type != 2) {
            return;
        }
        this.data = new ArrayList<>();
        this.data = data;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    @Override
    public void showSuccess3(List<RecruitInfoBean> data) {
        // Code 4 is the third tab, which is requested with doPost3 and answered here.
        if (type != 4) {
            return;
        }
        this.data = new ArrayList<>();
        this.data = data;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    @Override
    public void showFailed() {
        // showFailed and showFailure both post message 1, the generic network-error toast.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String msg) {
        // what 2 carries the server text in obj; handleMessage calls toString on it, so msg must
        // not be null.
        Message message = new Message();
        message.what = 2;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    @Override
    public void showFailure() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Called after the time-stamp step finishes. It repeats the tab dispatch from initData, so the
     * two must keep the same code-to-call mapping.
     */
    @Override
    public void showResponse() {
        if (type == 1) {
            mChanceViewPresenter.doPost1(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(this, index, type, title, postid));
        }
        if (type == 2) {
            mChanceViewPresenter.doPost2(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(this, index, type, title, postid));
        }
        if (type == 4) {
            mChanceViewPresenter.doPost3(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(this, index, type, title, postid));
        }
    }

    /**
     * The remaining ChanceViewView callbacks have no use on this screen and do nothing.
     */
    @Override
    public void showOK(List<RecruitInfoBean> data) {

    }

    @Override
    public void showTwoOk() {

    }

    @Override
    public void showAddSuccess(final String address) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvAddress.setText(address);
            }
        });
    }

    @Override
    public void showPostInfoOK(List<PostInfoBean> data) {

    }

    @Override
    public void showBanner(List<BannerBean> data) {

    }

    /**
     * clearState runs before every branch, including iv_back, so exactly one tab ends up
     * highlighted.
     */
    @OnClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.iv_back})
    public void onViewClicked(View view) {
        clearState();
        switch (view.getId()) {
            // For example, tapping ll_item3 highlights the third tab and sets type to 4, so
            // initData calls doPost3 and only showSuccess3 accepts the reply.
            case R.id.ll_item1:
                tvItem1.setTextColor(Color.parseColor("#00c9b5"));
                ivItem1.setVisibility(View.VISIBLE);
                updateJobList(1);
                break;
            case R.id.ll_item2:
                tvItem2.setTextColor(Color.parseColor("#00c9b5"));
                ivItem2.setVisibility(View.VISIBLE);
                updateJobList(2);
                break;
            case R.id.ll_item3:
                tvItem3.setTextColor(Color.parseColor("#00c9b5"));
                ivItem3.setVisibility(View.VISIBLE);
                updateJobList(4);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Dropping jobAdapter makes the next showListView build a new adapter and footer instead of
     * notifying the old one. Before the first show() there is no footer to remove.
     */
    private void updateJobList(int type) {
        this.type = type;
        jobAdapter = null;
        // Empties the current list in place; the scroll listener built by show still holds this
        // same object.
        data.removeAll(data);
        if (footer != null) {
            lvJob.removeFooterView(footer);
            footer.setVisibility(View.GONE);
        }
        initData();
    }

    private void clearState() {
        tvItem1.setTextColor(Color.parseColor("#000000"));
        tvItem2.setTextColor(Color.parseColor("#000000"));
        tvItem3.setTextColor(Color.parseColor("#000000"));
        ivItem1.setVisibility(View.GONE);
        ivItem2.setVisibility(View.GONE);
        ivItem3.setVisibility(View.GONE);
    }

    private void showListView(List<RecruitInfoBean> data) {
        if (jobAdapter == null) {
            lvJob.setVisibility(View.VISIBLE);
            footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
            footer.setVisibility(View.GONE);
            // The footer is added before setAdapter, which older ListView versions require for a
            // footer to appear, and it starts hidden.
            lvJob.addFooterView(footer);
            jobAdapter = new JobAdapter(data);
            lvJob.setAdapter(jobAdapter);
        } else {
            // Later pages replace the current list, and the existing adapter is told to redraw.
            this.data = data;
            jobAdapter.notifyDataSetChanged();
        }
    }

    private void show() {
        showListView(data);
        // A new scroll listener is built on every show with the current footer, list, tab code,
        // title and postid, so paging follows the tab on screen.
        onJobScrollListener = new OnJobScrollListener(footer, data, this, type, title, postid, null);
        onJobScrollListener.setOnLoadDataListener(this);
        lvJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the footer row has a position past the last item, so data.get throws
                // and the catch swallows it.
                try {
                    startActivity(new Intent(getApplicationContext(), JobDetailsActivity.class)
                            .putExtra("jobId", data.get(position).getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        lvJob.setOnScrollListener(onJobScrollListener);
        lvJob.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadData(List<RecruitInfoBean> data) {
        // A page of a tab no longer shown is dropped.
        if (data == this.data) {
            showListView(data);
        }
    }

    /**
     * Created without a Looper argument while the activity is being constructed, so it is bound to
     * the main thread and its toasts run there.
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
