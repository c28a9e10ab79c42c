/*
 * Shows one job and lets the user apply, follow or unfollow, share it and rate its company. Every
 * action goes through request. It stores the action in mRequest and, when Util.isTimeStamp() asks
 * for one, has JobDetailsPresenter fetch a timestamp; the arrival of that timestamp in
 * showResponse calls send on the UI thread. send turns the action into one or two presenter calls.
 * The details land in showSuccess and the company labels in showEipLabel. Each completed action
 * goes through done, which toasts and reloads the details so the buttons match the server; sharing
 * hands the title and URL to the system chooser.
 */
package com.android.zne.recruitapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.EvaluteEnBean;
import com.android.zne.recruitapp.model.bean.JobDetailsBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.EvaluteEnPresenter;
import com.android.zne.recruitapp.presenter.JobDetailsPresenter;
import com.android.zne.recruitapp.presenter.impl.EvaluteEnPresenterImpl;
import com.android.zne.recruitapp.presenter.impl.JobDetailsPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.EvaluteEnView;
import com.android.zne.recruitapp.view.JobDetailsView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 职位详情: the job of the "jobId" extra, applying, following, its share link, its company, and
 * evaluating that company with two ratings, a text and the company's labels.
 */
public class JobDetailsActivity extends BaseActivity implements JobDetailsView, EvaluteEnView {
    /**
     * Values for mRequest, one per kind of request send can make.
     */
    private static final int DETAILS = 0;
    private static final int DELIVER = 1;
    private static final int FOLLOW = 2;
    private static final int SHARE = 3;
    private static final int EVALUATE = 4;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_jobTitle)
    TextView tvJobTitle;
    @BindView(R.id.tv_salaryName)
    TextView tvSalaryName;
    @BindView(R.id.tv_jobInfo)
    TextView tvJobInfo;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_enterpriseName)
    TextView tvEnterpriseName;
    @BindView(R.id.ll_interviewExperienceNum)
    LinearLayout llInterviewExperienceNum;
    @BindView(R.id.ll_jobDescMatchesNum)
    LinearLayout llJobDescMatchesNum;
    @BindView(R.id.tv_jobCount)
    TextView tvJobCount;
    @BindView(R.id.tv_postDuty)
    TextView tvPostDuty;
    @BindView(R.id.tv_recruitAsk)
    TextView tvRecruitAsk;
    @BindView(R.id.tv_rewardMoney)
    TextView tvRewardMoney;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rb_postConsistency)
    RatingBar rbPostConsistency;
    @BindView(R.id.rb_interviewConsistency)
    RatingBar rbInterviewConsistency;
    @BindView(R.id.ll_labels)
    LinearLayout llLabels;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_deliver)
    TextView tvDeliver;

    private JobDetailsPresenter mJobDetailsPresenter;
    private EvaluteEnPresenter mEvaluteEnPresenter;
    private int jobId;
    /**
     * epId, isFollow and title come from the last loaded details; before those arrive they hold 0,
     * 0 and an empty string.
     */
    private int epId;
    /**
     * 1 means the user follows this job; the follow button's text and the toggle in send both read
     * it.
     */
    private int isFollow;
    private String title = "";
    /**
     * The request that waits for a fresh timestamp; showResponse sends it.
     */
    private int mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_details);
        ButterKnife.bind(this);
        tvTitle.setText("职位详情");
        ivBack.setVisibility(View.VISIBLE);
        tvNext.setText("分享");
        jobId = getIntent().getExtras().getInt("jobId");
        mJobDetailsPresenter = new JobDetailsPresenterImpl(this);
        mEvaluteEnPresenter = new EvaluteEnPresenterImpl(this);
        // Details and labels are requested as soon as the screen opens.
        request(DETAILS);
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.ll_company, R.id.tv_follow, R.id.tv_deliver, R.id.btn_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                request(SHARE);
                break;
            case R.id.ll_company:
                // Uses epId from the last loaded details; tapped before they arrive, it passes 0.
                startActivity(new Intent(this, CompanyInfoActivity.class).putExtra("epId", epId));
                break;
            case R.id.tv_follow:
                request(FOLLOW);
                break;
            case R.id.tv_deliver:
                request(DELIVER);
                break;
            case R.id.btn_evaluate:
                request(EVALUATE);
                break;
        }
    }

    private void request(int type) {
        // Only one pending action is kept, so a second tap before the timestamp returns replaces
        // the first.
        mRequest = type;
        if (!Util.isTimeStamp()) {
            send();
        } else {
            mJobDetailsPresenter.doTimeStamp();
        }
    }

    private void send() {
        switch (mRequest) {
            case DETAILS:
                mJobDetailsPresenter.doPost(EnData.postRecruitInfoById(this, jobId));
                // DETAILS sends two requests; the labels arrive separately in showEipLabel.
                mEvaluteEnPresenter.doEipLabel(EnData.postGetEipLabelByReId(jobId));
                break;
            case DELIVER:
                mJobDetailsPresenter.doRecruitDeliver(EnData.postRecruitDeliver(this, jobId));
                break;
            // Example: with isFollow 1 the request carries 0 (unfollow), with 0 it carries 1.
            case FOLLOW:
                // state is what the job becomes: 1 followed, 0 not.
                mJobDetailsPresenter.doRecruitFollowState(EnData.postRecruitFollowState(this, jobId, isFollow == 1 ? 0 : 1));
                break;
            case SHARE:
                mJobDetailsPresenter.doSharedUrl(EnData.postGetRecruitShareUrl(this, jobId));
                break;
            case EVALUATE:
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                // Each child of llLabels is a CheckBox that showEipLabel tagged with its
                // EvaluteEnBean; only the checked ones are joined.
                for (int i = 0; i < llLabels.getChildCount(); i++) {
                    CheckBox label = (CheckBox) llLabels.getChildAt(i);
                    if (label.isChecked()) {
                        EvaluteEnBean bean = (EvaluteEnBean) label.getTag();
                        // The separator is added only after the first entry: with the labels of
                        // ids 3 and 7 checked this gives "3,7", and with none checked an empty
                        // string.
                        ids.append(ids.length() > 0 ? "," : "").append(bean.getId());
                        names.append(names.length() > 0 ? "," : "").append(bean.getLabelName());
                    }
                }
                // The ratings are cast to int, which drops any fraction: 3.5 stars sends 3.
                mEvaluteEnPresenter.doEvaluteEn(EnData.postCreateRecruitComment(this, jobId, (int) rbPostConsistency.getRating(),
                        (int) rbInterviewConsistency.getRating(), etContent.getText().toString(), ids.toString(), names.toString()));
                break;
        }
    }

    @Override
    public void showSuccess(final JobDetailsBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These are kept for later actions: epId opens the company, isFollow picks the
                // next follow state, and title starts the shared text.
                epId = bean.getEpId();
                isFollow = bean.getIsFollow();
                title = bean.getTitle();
                tvJobTitle.setText(bean.getTitle());
                tvSalaryName.setText(bean.getSalaryName());
                // Example: with 5 openings the line ends in " · 招5人".
                tvJobInfo.setText(bean.getAreaName() + " · " + bean.getEducationName() + " · " + bean.getExperienceName() + " · 招" + bean.getAcceptNumber() + "人");
                Glide.with(JobDetailsActivity.this).load(bean.getLogo()).into(ivLogo);
                tvEnterpriseName.setText(bean.getEnterpriseName());
                Util.setStar(JobDetailsActivity.this, bean.getInterviewExperienceNum(), llInterviewExperienceNum);
                Util.setStar(JobDetailsActivity.this, bean.getJobDescMatchesNum(), llJobDescMatchesNum);
                tvJobCount.setText("在招" + bean.getJobCount() + "个职位");
                tvPostDuty.setText(bean.getPostDuty());
                tvRecruitAsk.setText(bean.getRecruitAsk());
                tvRewardMoney.setText("入职悬赏 ￥" + bean.getRewardMoney());
                // The reward is a string, and only the exact text "0" hides it.
                tvRewardMoney.setVisibility("0".equals(bean.getRewardMoney()) ? View.GONE : View.VISIBLE);
                tvAddress.setText(bean.getAddress());
                tvFollow.setText(isFollow == 1 ? "已关注" : "关注");
                tvDeliver.setText(bean.getIsDelivery() == 1 ? "已投递" : "一键投递");
            }
        });
    }

    @Override
    public void showEipLabel(final List<EvaluteEnBean> data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared first, so the reload after each action does not duplicate the
                // CheckBoxes; any earlier checks go with them.
                llLabels.removeAllViews();
                for (EvaluteEnBean bean : data) {
                    CheckBox label = new CheckBox(JobDetailsActivity.this);
                    label.setText(bean.getLabelName() + " " + bean.getThumbsUpNumber());
                    // The tag lets send map a checked box back to its label's id and name.
                    label.setTag(bean);
                    llLabels.addView(label);
                }
            }
        });
    }

    @Override
    public void showRecruitDeliverOK() {
        done("投递成功");
    }

    @Override
    public void showRecruitFollowStateOK() {
        // isFollow still holds the state from before the change, because the details reload only
        // after the toast in done; a job that was followed reports 已取消关注.
        done(isFollow == 1 ? "已取消关注" : "关注成功");
    }

    @Override
    public void showEvaluteEn() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the ratings and text are reset here; the label checks go when the reload
                // started by done redraws the labels.
                rbPostConsistency.setRating(0);
                rbInterviewConsistency.setRating(0);
                etContent.setText("");
            }
        });
        // done posts its runnable after the reset one, so the form is cleared before the reload
        // starts.
        done("评价成功");
    }

    /**
     * Tells the user and shows the job again as the server now has it.
     */
    private void done(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(getApplicationContext(), msg);
                // The reload goes through request again, so it may itself wait for a timestamp.
                request(DETAILS);
            }
        });
    }

    @Override
    public void showSharedUrlSuccess(final String urlStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is the job title, a space and the URL; title is empty if the details
                // have not loaded yet.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title + " " + urlStr);
                startActivity(Intent.createChooser(share, "分享职位"));
            }
        });
    }

    /**
     * A fresh timestamp has come: the waiting request goes out.
     */
    @Override
    public void showResponse() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // send reads mRequest now, so the action recorded last is the one sent.
                send();
            }
        });
    }

    @Override
    public void showFailed() {
        toast("网络错误");
    }

    @Override
    public void showFailure() {
        toast("网络错误");
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }
}
