/*
 * Shows one team's member income as a paged list, titled with the person's name and keyed by the
 * team id from the launching intent's extras. On creation the presenter is asked for page `index`
 * directly, or, when Util.isTimeStamp() is true, for a timestamp first; showResponse is the
 * callback that then sends the page request. Successes are moved onto the UI thread to fill the
 * list and attach an OnIncomeScrollListener, whose onLoadData callback refreshes the same adapter.
 * Failures and error texts become toasts through a Handler.
 */
package com.android.zne.recruitapp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.adapter.IncomeAdapter;
import com.android.zne.recruitapp.model.bean.IncomeBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.IncomePresenter;
import com.android.zne.recruitapp.presenter.impl.IncomePresenterImpl;
import com.android.zne.recruitapp.presenter.listener.OnIncomeScrollListener;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.IncomeView;

import java.util.List;

public class XXTeamIncomeActivity extends BaseActivity implements OnIncomeScrollListener.OnloadDataListener, IncomeView {

    /**
     * Page number sent with every team-list request, starting at the first page; nothing in this
     * class changes it.
     */
    public int index = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_xxteamIncome)
    ListView lvXxteamIncome;
    private List<IncomeBean> data;
    public IncomeAdapter incomeAdapter;
    private OnIncomeScrollListener onIncomeScrollListener;
    public View footer;
    private IncomePresenter mIncomePresenter;
    /**
     * Built during field initialisation on the main thread, so its toasts run there even when
     * showFailed or showError are called from another thread; what 1 shows a fixed text, what 2
     * shows msg.obj as text.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxteam_income);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The intent must carry extras, or getExtras() returns null and this throws; a missing
        // "realName" is joined as the text "null".
        tvTitle.setText(getIntent().getExtras().getString("realName") + "的团队");
        ivBack.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        mIncomePresenter = new IncomePresenterImpl(this);

        // Both branches end in the same team-list request for teamId (0 if the extra is absent),
        // either now or later through showResponse.
        if (!Util.isTimeStamp()) {
            mIncomePresenter.doMemberIncome(EnData.postUsersTeamList(this, index, getIntent().getExtras().getInt("teamId")));
        } else mIncomePresenter.doTimeStamp();
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @Override
    public void onLoadData(List<IncomeBean> data) {
        showListView(data);
    }

    @Override
    public void showSuccess(List<IncomeBean> data) {
        // The list is stored before posting so show() reads it on the UI thread.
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
        // Repeats the initData request with the current index, so a timestamp reply leads to the
        // same page load.
        mIncomePresenter.doMemberIncome(EnData.postUsersTeamList(this, index, getIntent().getExtras().getInt("teamId")));
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    private void showListView(List<IncomeBean> data) {
        if (incomeAdapter == null) {
            lvXxteamIncome.setVisibility(View.VISIBLE);
            // The footer is hidden at first and added before setAdapter, which is required on
            // older platform versions.
            footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
            footer.setVisibility(View.GONE);

            lvXxteamIncome.addFooterView(footer);
            incomeAdapter = new IncomeAdapter(data, 3);
            lvXxteamIncome.setAdapter(incomeAdapter);
        } else {
            // The adapter keeps the list it was built with; this only swaps the field and asks the
            // adapter to redraw.
            this.data = data;
            incomeAdapter.notifyDataSetChanged();
        }
    }

    private void show() {

        showListView(data);

        // Each successful reply builds a fresh scroll listener over the current footer and list,
        // with 2 passed as its type, and replaces the previous one on the list.
        onIncomeScrollListener = new OnIncomeScrollListener(footer, data, XXTeamIncomeActivity.this, 2, getIntent().getExtras().getInt("teamId"));

        onIncomeScrollListener.setOnLoadDataListener(this);
        lvXxteamIncome.setOnScrollListener(onIncomeScrollListener);
        lvXxteamIncome.setVisibility(View.VISIBLE);
    }

}
