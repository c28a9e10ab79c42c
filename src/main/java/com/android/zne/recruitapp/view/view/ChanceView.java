/*
 * Builds the job-board page once, on the first getView or showView, and drives it through a
 * presenter whose callbacks fill a banner, two rows of post categories and a job list. The list
 * carries two headers (the banner block and a tab row) plus a footer shown while loading more. The
 * field listType picks which reply is accepted: showSuccess1 to showSuccess3 only take their own
 * type, and showOK only takes the VIP type 4. Each reply stores its rows in the shared data field
 * and then runs show() on the UI thread, which rebinds the adapter and installs a new
 * OnJobScrollListener. When Util.isTimeStamp() is true, requests go through a timestamp call
 * first, and showResponse or showTwoOk send the real ones.
 */
package com.android.zne.recruitapp.view.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.android.zne.recruitapp.utils.GlideImageLoader;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.ChanceViewView;
import com.android.zne.recruitapp.view.activity.CompanyInfoActivity;
import com.android.zne.recruitapp.view.activity.JobDetailsActivity;
import com.android.zne.recruitapp.view.activity.PrivacyAgreementActivity;
import com.android.zne.recruitapp.view.activity.SearchResultActivity;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ChanceView implements ChanceViewView, OnJobScrollListener.OnloadDataListener {

    private Activity mContext;
    private LayoutInflater mInflater;
    private View mCurrentView;
    public List<RecruitInfoBean> data;
    List<String> images;
    private OnJobScrollListener onJobScrollListener;
    public JobAdapter jobAdapter;
    public View footer;
    public ListView lvJob;
    public LinearLayout llPostInfo1;
    /**
     * Stays true in this class, so showOK always takes the replace branch.
     */
    private boolean isFirst = true;
    private Banner banner;
    private LinearLayout ll_postInfo;
    public LinearLayout tabView;
    public LinearLayout titleView;
    public LinearLayout ll_tabup;
    public ChanceViewPresenter mChanceViewPresenter;
    private RelativeLayout rlTitleBar;
    private LinearLayout ll_editHint;
    private EditText et_search;
    /**
     * Page number for list requests, starting at 1; it is sent unchanged by every request method
     * here.
     */
    public int index = 1;
    /**
     * Current tab: 1 to 3 are the regular lists, 4 is the VIP list; incoming replies are compared
     * with this value.
     */
    public int listType = 1;
    /**
     * Holds the id of the category being built inside showPostInfoOK and is copied into each
     * cell's tag; after the loop it holds the last category's id.
     */
    private int postId = 0;

    /**
     * Created on the thread that builds this object, so toasts posted from presenter callbacks run
     * there; what 1 shows a fixed text, what 2 shows the text in msg.obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Util.showToast(mContext, "网络错误");
                    break;
                case 2:
                    Util.showToast(mContext, msg.obj.toString());
                    break;
            }
        }
    };

    public ChanceView(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    private void createView() {
        initView();
    }

    private void initView() {
        // Nothing is built in the constructor; this runs only when mCurrentView is still null.
        mCurrentView = mInflater.inflate(R.layout.view_chance, null);
        rlTitleBar = mCurrentView.findViewById(R.id.rl_title_bar);
        rlTitleBar.setVisibility(View.VISIBLE);
        et_search = mCurrentView.findViewById(R.id.et_search);
        ll_editHint = mCurrentView.findViewById(R.id.ll_editHint);
        ll_postInfo = mCurrentView.findViewById(R.id.ll_postInfo);
        banner = mCurrentView.findViewById(R.id.banner);
        ll_tabup = mCurrentView.findViewById(R.id.ll_tabup);

        lvJob = mCurrentView.findViewById(R.id.lv_job);

        // The banner found in the page layout above is replaced by the one inside this header, so
        // showBanner fills the header's banner.
        titleView = (LinearLayout) mInflater.inflate(R.layout.banner_floatup, null);
        banner = titleView.findViewById(R.id.banner);

        tabView = (LinearLayout) View.inflate(mContext, R.layout.float_tab, null);
        // The tab header has its own category row, filled alongside ll_postInfo by showPostInfoOK.
        llPostInfo1 = tabView.findViewById(R.id.ll_postInfo);

        // Two headers come before the first job, which is why item clicks subtract 2 from the
        // position.
        lvJob.addHeaderView(titleView);
        lvJob.addHeaderView(tabView);

        // The hint overlay is shown only while the field is empty; afterTextChanged can only
        // reveal it, and the other two callbacks set it both ways.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if ("".equals(s)) {
                    ll_editHint.setVisibility(View.VISIBLE);
                } else {
                    ll_editHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s)) {
                    ll_editHint.setVisibility(View.VISIBLE);
                } else {
                    ll_editHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 编辑框为空时显示提示文字
                if (s.length() == 0) {
                    ll_editHint.setVisibility(View.VISIBLE);
                }
            }
        });


        // show() later replaces this empty listener with an OnJobScrollListener.
        setListViewListener();

        // The presenter is created before initData, which uses it straight away.
        mChanceViewPresenter = new ChanceViewPresenterImpl(this);

        data = new ArrayList<>();

        initData();
    }

    private void setListViewListener() {
        lvJob.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }


        });
    }


    public void initData() {
        // Without a timestamp, banner, post info and the list are requested directly. Otherwise
        // only the timestamp is requested, and showResponse sends them afterwards.
        if (!Util.isTimeStamp()) {

            mChanceViewPresenter.doBanner(EnData.postAdListByTypeId());
            mChanceViewPresenter.doPostInfo(EnData.postRecruitPostInfo());

            getData();
        } else {
            mChanceViewPresenter.doTimeStamp();
        }
    }

    private void getData() {
        if (!Util.isTimeStamp()) {

            // Uses doPost1 whatever listType holds, so its reply reaches showSuccess1 and is kept
            // only while listType is 1.
            mChanceViewPresenter.doPost1(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(mContext, index, listType, "", 0));

        } else {
            mChanceViewPresenter.doTimeStamp();
        }
    }


    /**
     * Creates the whole page on the first call; later calls return the same view, so the presenter
     * and headers are set up only once.
     */
    public View getView() {
        if (mCurrentView == null) {
            createView();
        }
        return mCurrentView;
    }

    public void showView() {
        if (mCurrentView == null) {
            createView();
        }
        mCurrentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccess1(List<RecruitInfoBean> data) {
        // A late reply for a tab no longer shown is dropped.
        if (listType != 1) {
            return;
        }
        this.data = data;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    @Override
    public void showSuccess2(List<RecruitInfoBean> data) {
        if (listType != 2) {
            return;
        }
        this.data = data;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    @Override
    public void showSuccess3(List<RecruitInfoBean> data) {
        if (listType != 3) {
            return;
        }
        this.data = data;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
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
    public void showFailure() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showResponse() {

        // Only the current tab's list is requested again; tab 1 also reloads the category rows and
        // the banner, and type 4 is left to showTwoOk.
        if (listType == 1) {
            mChanceViewPresenter.doPostInfo(EnData.postRecruitPostInfo());
            mChanceViewPresenter.doBanner(EnData.postAdListByTypeId());
            mChanceViewPresenter.doPost1(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(mContext, index, listType, "", 0));
        }

        if (listType == 2) {
            mChanceViewPresenter.doPost2(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(mContext, index, listType, "", 0));
        }

        if (listType == 3) {
            mChanceViewPresenter.doPost3(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(mContext, index, listType, "", 0));
        }

    }

    /**
     * The parameter hides the field, so the field listType must already match or the reply is
     * dropped; for example doPost(2) while the field is 1 sends a request whose showSuccess2
     * returns early.
     */
    public void doPost(int listType) {
        if (listType == 1)
            mChanceViewPresenter.doPost1(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(mContext, index, listType, "", 0));
        if (listType == 2)
            mChanceViewPresenter.doPost2(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(mContext, index, listType, "", 0));
        if (listType == 3)
            mChanceViewPresenter.doPost3(AppConfig.RecruitInfoListUrl, EnData.postRecruitInfoList(mContext, index, listType, "", 0));
    }


    @Override
    public void showOK(List<RecruitInfoBean> data) {
        if (listType != 4) {
            return;
        }
        // isFirst is never set to false here, so each result replaces the list instead of being
        // appended to it.
        if (isFirst) {
            this.data = data;
        } else {
            for (int i = 0; i < data.size(); i++) {
                this.data.add(data.get(i));
            }
        }

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    @Override
    public void showTwoOk() {
        // The VIP list is type 4, as getVip asks for it.
        mChanceViewPresenter.doVip(EnData.postRecruitInfoList(mContext, index, 4, "", 0));
    }


    @Override
    public void showAddSuccess(String address) {

    }

    @Override
    public void showPostInfoOK(final List<PostInfoBean> data) {
        // Both rows are cleared first, so a repeated reply replaces the categories instead of
        // adding to them.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ll_postInfo.removeAllViews();
                llPostInfo1.removeAllViews();

                // Each category gets two matching cells, an icon above its name: one in the page's
                // row and one in the tab header's row.
                for (int i = 0; i < data.size(); i++) {
                    postId = data.get(i).getId();

                    LinearLayout linearLayout = new LinearLayout(mContext);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    // The last item also gets a right margin of 95 so the row ends with the same
                    // spacing it starts with.
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    if (i == data.size() - 1) { //最后一项
                        params.setMargins(95, 0, 95, 0);
                    } else {
                        params.setMargins(95, 0, 0, 0);
                    }

                    linearLayout.setLayoutParams(params);

                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(params);
                    // This 108 by 108 pixel size replaces the params set on the line before, so
                    // the margins apply only to the cell containing the icon.
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(108, 108));

                    Glide.with(mContext).load(data.get(i).getIconPath()).into(imageView);
                    linearLayout.addView(imageView);

                    TextView textView = new TextView(mContext);
                    textView.setText(data.get(i).getPostName());
                    textView.setTag(data.get(i).getId());
                    textView.setTextColor(Color.BLACK);
                    textView.setTextSize(11);
                    textView.setGravity(Gravity.CENTER);

                    linearLayout.addView(textView);

                    ll_postInfo.addView(linearLayout);

                    LinearLayout linearLayout1 = new LinearLayout(mContext);

                    linearLayout1.setOrientation(LinearLayout.VERTICAL);
                    linearLayout1.setGravity(Gravity.CENTER);
                    final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    if (i == data.size() - 1) { //最后一项
                        params1.setMargins(95, 0, 95, 0);
                    } else {
                        params1.setMargins(95, 0, 0, 0);
                    }
                    linearLayout1.setLayoutParams(params1);

                    ImageView imageView1 = new ImageView(mContext);
                    imageView1.setLayoutParams(params1);
                    imageView1.setLayoutParams(new ViewGroup.LayoutParams(108, 108));
                    Glide.with(mContext).load(data.get(i).getIconPath()).into(imageView1);
                    linearLayout1.addView(imageView1);

                    TextView textView1 = new TextView(mContext);
                    textView1.setText(data.get(i).getPostName());
                    textView1.setTag(data.get(i).getId());
                    textView1.setTextColor(Color.BLACK);
                    textView1.setTextSize(11);
                    textView1.setGravity(Gravity.CENTER);
                    linearLayout1.addView(textView1);

                    // The tag carries the category id, which MyOnClick turns into the search
                    // extra.
                    linearLayout1.setTag(postId);
                    linearLayout1.setOnClickListener(new MyOnClick());

                    llPostInfo1.addView(linearLayout1);

                    linearLayout.setTag(postId);
                    linearLayout.setOnClickListener(new MyOnClick());

                }

            }


        });
    }

    @Override
    public void showBanner(final List<BannerBean> data) {

        images = new ArrayList<>();

        // The image paths are collected in the callback's thread; only the banner calls run on the
        // UI thread.
        for (int i = 0; i < data.size(); i++) {
            images.add(data.get(i).getImgPath());
        }

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                banner.setImages(images)
                        .setImageLoader(new GlideImageLoader())
                        .start();

                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The banner's type decides what a tap opens: 1 a web page (only if title
                        // and url are both non-empty), 2 a job whose id is parsed from url, 3 a
                        // company whose id is parsed from url; any other type does nothing.
                        switch (data.get(position).getTypeId()) {
                            case 1:
                                if (!TextUtils.isEmpty(data.get(position).getTitle()) && !TextUtils.isEmpty(data.get(position).getUrl()))
                                    mContext.startActivity(new Intent(mContext, PrivacyAgreementActivity.class).
                                            putExtra("privacy", 3).
                                            putExtra("privacyUrl", data.get(position).getUrl()).
                                            putExtra("title", data.get(position).getTitle()));
                                break;
                            case 2:

                                mContext.startActivity(new Intent(mContext, JobDetailsActivity.class).
                                        putExtra("jobId", Util.StringToInteger(data.get(position).getUrl())));
                                break;
                            case 3:

                                mContext.startActivity(new Intent(mContext, CompanyInfoActivity.class).
                                        putExtra("epId", Util.StringToInteger(data.get(position).getUrl())));
                                break;
                        }
                    }
                });
            }
        });
    }


    public class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The id is sent as a String, taken from the tag set in showPostInfoOK.
            mContext.startActivity(new Intent(mContext, SearchResultActivity.class).putExtra("postid", v.getTag().toString()));
        }

    }

    /**
     * Asks for the VIP list (type 4); with the timestamp flag set it requests a timestamp instead,
     * and showTwoOk sends the VIP request.
     */
    public void getVip() {
        if (!Util.isTimeStamp()) {

            mChanceViewPresenter.doVip(EnData.postRecruitInfoList(mContext, index, 4, "", 0));

        } else {
            mChanceViewPresenter.doVipTimeStamp();
        }
    }

    private void showListView(List<RecruitInfoBean> data) {
        if (jobAdapter == null) {
            // Looks the list up again in the page layout, the same view initView found, before the
            // first adapter is attached.
            lvJob = mCurrentView.findViewById(R.id.lv_job);
            lvJob.setVisibility(View.VISIBLE);
            footer = LayoutInflater.from(mContext).inflate(R.layout.foot_boot, null);
            // The footer starts hidden; its visibility also gates item clicks in show().
            footer.setVisibility(View.GONE);
            lvJob.addFooterView(footer);
            jobAdapter = new JobAdapter(data);
            lvJob.setAdapter(jobAdapter);
        } else {
            // The adapter is given the list too, so a reload or another tab shows its own rows.
            this.data = data;
            jobAdapter.setData(data);
        }
    }

    private void show() {

        showListView(data);

        // A new listener is built for each reply, carrying the current list, tab type and the tab
        // row ll_tabup, and it replaces the previous one on the list.
        onJobScrollListener = new OnJobScrollListener(footer, data, mContext, listType, "", 0, ll_tabup);

        onJobScrollListener.setOnLoadDataListener(this);

        //set setOnItemClickListener
        lvJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // Taps are ignored while the footer is showing. Position 2 is the first job,
                    // so data.get(0) opens; a tap on a header gives a negative index, whose
                    // exception is caught and printed.
                    if (footer.getVisibility() == View.GONE) {
                        mContext.startActivity(new Intent(mContext, JobDetailsActivity.class).
                                putExtra("jobId", data.get(position - 2).getId()));
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });
        //add OnScrollListener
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
}
