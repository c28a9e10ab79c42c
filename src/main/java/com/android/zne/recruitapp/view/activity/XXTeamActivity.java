/*
 * Shows one member's team, named by the realName extra, as a paged list loaded with doMemberTeam
 * for the teamId extra. An evaluate button opens EvaluateActivity with the same two extras.
 * initData creates the presenter and either sends the request for page index or, when
 * Util.isTimeStamp() is true, calls only doTimeStamp so that showResponse sends it. showSuccess
 * keeps the list and runs show() on the UI thread, which sets up the adapter, a hidden footer and
 * an OnTeamScrollListener whose further pages arrive through onLoadData. Rows have no click
 * handler here; failures post codes to mHandler for toasts.
 */
package com.android.zne.recruitapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.adapter.TeamAdapter;
import com.android.zne.recruitapp.model.bean.TeamInfoBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.TeamPresenter;
import com.android.zne.recruitapp.presenter.impl.TeamPresenterImpl;
import com.android.zne.recruitapp.presenter.listener.OnTeamScrollListener;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.TeamView;

import java.util.List;

public class XXTeamActivity extends BaseActivity implements OnTeamScrollListener.OnloadDataListener, TeamView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_xxteam)
    ListView lvXxteam;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;

    /**
     * Page number for each request; it starts at 1 and is not changed in this class.
     */
    public int index = 1;
    public View footer;
    private List<TeamInfoBean> data;
    public TeamAdapter teamAdapter;
    private OnTeamScrollListener onTeamScrollListener;

    private TeamPresenter mTeamPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxteam);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        this.finish();
    }

    private void initView() {

        // realName is read from the extras each time; if it is absent, string concatenation prints
        // null in the title and button.
        tvTitle.setText(getIntent().getExtras().getString("realName") + "的团队");
        ivBack.setVisibility(View.VISIBLE);
        btnEvaluate.setText("评价" + getIntent().getExtras().getString("realName"));

        initData();
    }

    private void initData() {
        mTeamPresenter = new TeamPresenterImpl(this);
        if (!Util.isTimeStamp()) {
            // getInt returns 0 when teamId is missing or was stored under another type, so the
            // request would then name id 0.
            mTeamPresenter.doMemberTeam(EnData.postUsersTeamList(this, index, getIntent().getExtras().getInt("teamId")));
        } else {
            mTeamPresenter.doTimeStamp();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_evaluate:
                // Passes on the realName and teamId that this screen was opened with, unchanged.
                startActivity(new Intent(this, EvaluateActivity.class).putExtra("realName", getIntent().getExtras().getString("realName")).putExtra("teamId", getIntent().getExtras().getInt("teamId")));
                break;
        }
    }

    @Override
    public void showSuccess(final List<TeamInfoBean> data) {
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
    public void showFailure() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showResponse() {
        // Same member request as initData, for the teamId extra and page index.
        mTeamPresenter.doMemberTeam(EnData.postUsersTeamList(this, index, getIntent().getExtras().getInt("teamId")));

    }

    private void showListView(List<TeamInfoBean> data) {
        // A null adapter marks the first load; later calls swap the data field and ask the adapter
        // to redraw.
        if (teamAdapter == null) {
            lvXxteam.setVisibility(View.VISIBLE);
            footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
            footer.setVisibility(View.GONE);
            lvXxteam.addFooterView(footer);
            // Mode 2 is used here and for the scroll listener, where the user's own team screen
            // uses 1.
            teamAdapter = new TeamAdapter(data, 2);
            lvXxteam.setAdapter(teamAdapter);
        } else {
            this.data = data;
            teamAdapter.notifyDataSetChanged();
        }
    }

    private void show() {
        showListView(data);

        // Built on each successful load with mode 2 and the teamId extra, matching the first
        // request.
        onTeamScrollListener = new OnTeamScrollListener(footer, data, this, 2, getIntent().getExtras().getInt("teamId"));
        onTeamScrollListener.setOnLoadDataListener(this);

        lvXxteam.setOnScrollListener(onTeamScrollListener);
        lvXxteam.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadData(List<TeamInfoBean> data) {
        // The listener is attached only after the adapter exists, so this always takes the refresh
        // branch.
        showListView(data);
    }

    // 1: network error toast, 2: toast with the message text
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
}
