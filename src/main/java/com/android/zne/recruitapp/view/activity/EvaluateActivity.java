/*
 * Shows a team member's impression labels and submits a new one. Both actions go through request,
 * which records the wanted one in mRequest. When Util.isTimeStamp() asks for a timestamp, request
 * has ImpressPresenter fetch one first, and its arrival in showResponse calls send on the UI
 * thread. The labels come back to showSuccess(List) and are drawn as plain TextViews. A submitted
 * label arrives at showSuccess(), which clears the input and requests the labels again; failures
 * only raise a toast.
 */
package com.android.zne.recruitapp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.ImpressBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.ImpressPresenter;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.impl.ImpressPresenterImpl;
import com.android.zne.recruitapp.presenter.impl.NoReturnValuePresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.ImpressView;
import com.android.zne.recruitapp.view.NoReturnValueView;

import java.util.List;

/**
 * 评价: the impression labels of the team member of the "teamId" extra ("realName" names them),
 * and giving them a label; a label they already have counts up.
 */
public class EvaluateActivity extends BaseActivity implements ImpressView, NoReturnValueView {
    /**
     * Values for mRequest, telling send which of its two requests to make.
     */
    private static final int LABELS = 0;
    private static final int EVALUATE = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_labels)
    LinearLayout llLabels;
    @BindView(R.id.et_label)
    EditText etLabel;

    private ImpressPresenter mImpressPresenter;
    private TwoItemsPresenter mEvaluatePresenter;
    /**
     * Read once from the extras in onCreate; both the label list and the new label are keyed by
     * it.
     */
    private int teamId;
    /**
     * The request that waits for a fresh timestamp; showResponse sends it.
     */
    private int mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        tvTitle.setText("评价" + getIntent().getExtras().getString("realName"));
        ivBack.setVisibility(View.VISIBLE);
        teamId = getIntent().getExtras().getInt("teamId");
        mImpressPresenter = new ImpressPresenterImpl(this);
        mEvaluatePresenter = new NoReturnValuePresenterImpl(this);
        // The labels load as soon as the screen opens.
        request(LABELS);
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                request(EVALUATE);
                break;
        }
    }

    /**
     * mRequest holds one type, so of two requests made before a timestamp returns only the later
     * one is sent.
     */
    private void request(int type) {
        mRequest = type;
        // false means no timestamp is needed and the request goes out now.
        if (!Util.isTimeStamp()) {
            send();
        } else {
            mImpressPresenter.doTimeStamp();
        }
    }

    private void send() {
        if (mRequest == LABELS) {
            mImpressPresenter.doImpress(EnData.postGetAccountInfoById(teamId));
        } else {
            // The label is the input's text as typed; an empty field is sent as an empty string.
            mEvaluatePresenter.doPost(EnData.postChangeUserLabelInfoByUserId(this, etLabel.getText().toString(), teamId),
                    AppConfig.ChangeUserLabelInfoByUserIdUrl);
        }
    }

    @Override
    public void showSuccess(final List<ImpressBean> impressBeen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps a reload from appending the labels a second time.
                llLabels.removeAllViews();
                for (ImpressBean bean : impressBeen) {
                    TextView label = new TextView(EvaluateActivity.this);
                    // Padding values are raw pixels, so the spacing varies with screen density.
                    label.setPadding(28, 20, 28, 20);
                    // Example: a label named A with 5 thumbs-up shows as "A 5".
                    label.setText(bean.getLabelName() + " " + bean.getThumbsUpNumber());
                    llLabels.addView(label);
                }
            }
        });
    }

    /**
     * The label is given: the labels are shown again as the server now has them.
     */
    @Override
    public void showSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(getApplicationContext(), "评价成功");
                etLabel.setText("");
                // The reload goes through request, so it may wait for a timestamp like any other
                // request.
                request(LABELS);
            }
        });
    }

    @Override
    public void showResponse() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // send reads mRequest now, so the request recorded last is the one that goes out.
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
