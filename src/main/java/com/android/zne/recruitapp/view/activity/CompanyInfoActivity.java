/*
 * Shows one company's page for the "epId" intent extra: banner images, account details and its
 * list of open positions, all loaded through CompanyInfoPresenter. initView sends the three
 * requests, or a timestamp request instead when Util.isTimeStamp() is true. The presenter answers
 * through the CompanyInfoView callbacks, which move view work onto the main thread with
 * runOnUiThread or mHandler. The first list result builds the adapter, the footer and an
 * OnRecruitInfoScrollListener, and later pages arrive through onLoadData. Two tab rows switch
 * between the position list and the profile text.
 */
package com.android.zne.recruitapp.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.adapter.RecruitInfoAdapter;
import com.android.zne.recruitapp.model.bean.CompanyInfoBean;
import com.android.zne.recruitapp.model.bean.EpMapBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoListBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.CompanyInfoPresenter;
import com.android.zne.recruitapp.presenter.impl.CompanyInfoPresenterImpl;
import com.android.zne.recruitapp.presenter.listener.OnRecruitInfoScrollListener;
import com.android.zne.recruitapp.utils.GlideImageLoader;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.CompanyInfoView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends BaseActivity implements CompanyInfoView, OnRecruitInfoScrollListener.OnloadDataListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_enterpriseName)
    TextView tvEnterpriseName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.ll_interviewExperienceNum)
    LinearLayout llInterviewExperienceNum;
    @BindView(R.id.ll_jobDescMatchesNum)
    LinearLayout llJobDescMatchesNum;
    @BindView(R.id.tv_companyInfo_item1)
    TextView tvCompanyInfoItem1;
    @BindView(R.id.tv_companyInfo_postion1)
    TextView tvCompanyInfoPostion1;
    @BindView(R.id.tv_companyInfo_item2)
    TextView tvCompanyInfoItem2;
    @BindView(R.id.tv_companyInfo_postion2)
    TextView tvCompanyInfoPostion2;
    @BindView(R.id.lv_companyInfo)
    ListView lvCompanyInfo;
    @BindView(R.id.tv_companyProfile)
    TextView tvCompanyProfile;
    @BindView(R.id.sv_companyProfile)
    ScrollView svCompanyProfile;


    private CompanyInfoPresenter mCompanyInfoPresenter;
    private List<String> images;
    /**
     * Null until the first list result; showListView uses this to tell first-time setup from a
     * refresh.
     */
    public RecruitInfoAdapter recruitInfoAdapter;
    private OnRecruitInfoScrollListener onRecruitInfoScrollListener;
    /**
     * Page number sent with the list request; it stays 1 in this class.
     */
    private int index = 1;
    /**
     * Footer under the list, created on the first showListView call and handed to the scroll
     * listener.
     */
    private View footer;
    private List<RecruitInfoListBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("公司信息");
        ivBack.setVisibility(View.VISIBLE);
        mCompanyInfoPresenter = new CompanyInfoPresenterImpl(this);
        if (!Util.isTimeStamp()) {
            // All three requests use the same epId, and each fills a different part of the page
            // through its own callback.
            mCompanyInfoPresenter.doBanner(EnData.postAdMapListByEpId(getIntent().getExtras().getInt("epId")));
            mCompanyInfoPresenter.doCompanyInfo(EnData.postGetAccountInfoById(getIntent().getExtras().getInt("epId")));
            mCompanyInfoPresenter.doRecruitInfoList(EnData.postRecruitInfoListByEipId(getIntent().getExtras().getInt("epId"), index));
        } else {
            mCompanyInfoPresenter.doTimeStamp();
        }

    }


    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }


    /**
     * Tab 1 colours its label #00c9b5 and shows the list; tab 2 does the reverse and shows the
     * profile scroll view. Only colours and visibility change, and no request is sent.
     */
    @OnClick({R.id.rl_companyInfo_item1, R.id.iv_back, R.id.rl_companyInfo_item2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_companyInfo_item1:
                tvCompanyInfoItem1.setTextColor(Color.parseColor("#00c9b5"));
                tvCompanyInfoPostion1.setVisibility(View.VISIBLE);
                tvCompanyInfoItem2.setTextColor(Color.BLACK);
                tvCompanyInfoPostion2.setVisibility(View.GONE);
                svCompanyProfile.setVisibility(View.GONE);
                lvCompanyInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_companyInfo_item2:
                tvCompanyInfoItem1.setTextColor(Color.BLACK);
                tvCompanyInfoPostion1.setVisibility(View.GONE);
                tvCompanyInfoItem2.setTextColor(Color.parseColor("#00c9b5"));
                tvCompanyInfoPostion2.setVisibility(View.VISIBLE);
                svCompanyProfile.setVisibility(View.VISIBLE);
                lvCompanyInfo.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }



    @Override
    public void showBannerSuccess(final List<EpMapBean> data) {
        // A new images list is built on the calling thread from each bean's image path, in
        // response order, and then handed to the banner on the main thread.
        images = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            images.add(data.get(i).getImgPath());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
            }
        });
    }

    @Override
    public void showCompanyInfoSuccess(final CompanyInfoBean mCompanyInfoBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvEnterpriseName.setText(mCompanyInfoBean.getEnterpriseName());
                // A starLevel of 2, for example, shows "VIP2"; at 0 or below the tag keeps
                // whatever visibility it already has.
                if (mCompanyInfoBean.getStarLevel() > 0) {
                    tvVip.setText("VIP" + mCompanyInfoBean.getStarLevel());
                    tvVip.setVisibility(View.VISIBLE);
                }
                if ("0".equals(mCompanyInfoBean.getStarLevel())) {
                    tvVip.setVisibility(View.GONE);
                }
                if (mCompanyInfoBean.getIsIdentificationState() == 3) {  //3代表认证通过
                    // The certification tag is only ever made visible in this class, never hidden.
                    tvAuthentication.setVisibility(View.VISIBLE);
                }
                // The two counts are passed to Util.setStar along with the layouts that display
                // them.
                Util.setStar(getApplicationContext(), mCompanyInfoBean.getInterviewExperienceNum(), llInterviewExperienceNum);
                Util.setStar(getApplicationContext(), mCompanyInfoBean.getJobDescMatchesNum(), llJobDescMatchesNum);
                tvCompanyProfile.setText(mCompanyInfoBean.getIntroduceInfo());
            }
        });
    }

    @Override
    public void showRecruitInfoListSuccess(final List<RecruitInfoListBean> data) {
        this.data = new ArrayList<>();
        this.data = data;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The count shown in the tab comes from the global AppConfig.companyRecruitCount, not from the
                // size of data.
                tvCompanyInfoItem1.setText("在招职位（" + AppConfig.companyRecruitCount + "）");
                show();
            }
        });
    }


    @Override
    public void showFailed() {
        // Codes 1 and 2 go through mHandler so that the toast is shown on the handler's thread.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String msg) {
        Message message = new Message();
        message.what = 2;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * Sends the same three requests as initView, with the same epId and page index.
     */
    @Override
    public void showResponse() {
        mCompanyInfoPresenter.doBanner(EnData.postAdMapListByEpId(getIntent().getExtras().getInt("epId")));
        mCompanyInfoPresenter.doCompanyInfo(EnData.postGetAccountInfoById(getIntent().getExtras().getInt("epId")));
        mCompanyInfoPresenter.doRecruitInfoList(EnData.postRecruitInfoListByEipId(getIntent().getExtras().getInt("epId"), index));
    }

    /**
     * showListView must run first: on the first result it creates the footer, and the scroll
     * listener is built with that footer. Each call builds a new listener over the latest data and
     * replaces the old one on the ListView.
     */
    private void show() {
        showListView(data);
        onRecruitInfoScrollListener = new OnRecruitInfoScrollListener(footer, data, this, getIntent().getExtras().getInt("epId"));
        onRecruitInfoScrollListener.setOnLoadDataListener(this);
        lvCompanyInfo.setOnScrollListener(onRecruitInfoScrollListener);
        lvCompanyInfo.setVisibility(View.VISIBLE);
    }

    /**
     * The first call, when there is no adapter yet, wires up the list; later calls store the list
     * and tell the existing adapter to redraw.
     */
    private void showListView(final List<RecruitInfoListBean> data) {
        if (recruitInfoAdapter == null) {
            // Looks the ListView up again by id, replacing the reference bound by ButterKnife.
            lvCompanyInfo = (ListView) findViewById(R.id.lv_companyInfo);
            lvCompanyInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The click handler indexes the list passed on the first call. A tap on the
                    // footer, whose position is one past the last item, throws there and is caught
                    // here.
                    try {
                        startActivity(new Intent(getApplicationContext(), JobDetailsActivity.class).putExtra("jobId", data.get(position).getId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The footer starts hidden and is added before setAdapter, which is the order ListView
            // requires on older Android versions.
            footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
            footer.setVisibility(View.GONE);
            lvCompanyInfo.addFooterView(footer);
            recruitInfoAdapter = new RecruitInfoAdapter(data);
            lvCompanyInfo.setAdapter(recruitInfoAdapter);
        } else {
            this.data = data;
            recruitInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadData(List<RecruitInfoListBean> data) {
        // The scroll listener is attached only after the adapter exists, so pages it hands back
        // always take the refresh branch of showListView.
        showListView(data);
    }


    /**
     * Code 1 shows a network-error toast and code 2 shows the text carried in msg.obj; other codes
     * are ignored.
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
