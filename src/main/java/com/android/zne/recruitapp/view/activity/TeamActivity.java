/*
 * Loads a team list through TeamPresenter and shows it in lvTeam with a hidden footer row, opening
 * XXTeamActivity for a tapped entry. initData either requests page index for the id from
 * SpInfo.GetId or, when Util.isTimeStamp() is true, calls only doTimeStamp and leaves the list
 * request to showResponse. showSuccess stores the list in data and runs show() on the UI thread.
 * show() builds the list view, attaches an OnTeamScrollListener that reports further rows through
 * onLoadData, and wires item clicks. Failure callbacks post codes to mHandler, which shows the
 * toasts on the main thread.
 */
package com.android.zne.recruitapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.SpInfo;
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

public class TeamActivity extends BaseActivity implements OnTeamScrollListener.OnloadDataListener, TeamView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_teamCount)
    TextView tvTeamCount;
    @BindView(R.id.lv_team)
    ListView lvTeam;

    /**
     * Page number sent with each list request; it starts at 1 and is not changed in this class.
     */
    public int index = 1;
    /**
     * Footer row created once by showListView, kept hidden there, and passed to every scroll
     * listener that show() builds.
     */
    public View footer;
    private List<TeamInfoBean> data;
    public TeamAdapter teamAdapter;
    private OnTeamScrollListener onTeamScrollListener;

    private TeamPresenter mTeamPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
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
        tvTitle.setText("团队");
        // The teamCount extra is shown as given; the intent must carry extras, since getExtras()
        // returns null otherwise.
        tvTeamCount.setText(getIntent().getExtras().getString("teamCount"));
        ivBack.setVisibility(View.VISIBLE);

        initData();
    }

    private void initData() {
        mTeamPresenter = new TeamPresenterImpl(this);
        // Without a timestamp step the first page is requested at once; otherwise only doTimeStamp
        // runs here and showResponse sends the request.
        if (!Util.isTimeStamp()) {
            mTeamPresenter.doTeam(EnData.postUsersTeamList(this, index, SpInfo.GetId(this)));
        } else {
            mTeamPresenter.doTimeStamp();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    private void showListView(List<TeamInfoBean> data) {
        // A null adapter marks the first load: the footer and adapter are built once, and later
        // calls only replace data and ask the adapter to redraw.
        if (teamAdapter == null) {
            lvTeam.setVisibility(View.VISIBLE);
            footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
            footer.setVisibility(View.GONE);
            // The footer is added before setAdapter, as older ListView versions require.
            lvTeam.addFooterView(footer);
            teamAdapter = new TeamAdapter(data, 1);
            lvTeam.setAdapter(teamAdapter);
        } else {
            this.data = data;
            teamAdapter.notifyDataSetChanged();
        }
    }

    private void show() {
        showListView(data);

        // Each successful load builds a fresh listener that holds the current footer and list,
        // with the same mode 1 and id as the first request.
        onTeamScrollListener = new OnTeamScrollListener(footer, data, this, 1, SpInfo.GetId(this));
        onTeamScrollListener.setOnLoadDataListener(this);

        lvTeam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // data is the field read at click time, so it follows the latest list; a tap on
                // the footer row gives a position past its end, and the exception that get throws
                // is only logged.
                try {
                    startActivity(new Intent(getApplicationContext(), XXTeamActivity.class).putExtra("teamId", data.get(position).getId())
                            .putExtra("realName", data.get(position).getRealName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lvTeam.setOnScrollListener(onTeamScrollListener);
        lvTeam.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadData(List<TeamInfoBean> data) {
        // Rows from the scroll listener always take the refresh branch, because the listener is
        // attached only after the adapter exists.
        showListView(data);
    }

    @Override
    public void showSuccess(final List<TeamInfoBean> data) {
        // Stored before the UI-thread hop so that show() reads this list.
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
        // Same first-page request that initData sends when no timestamp step is needed.
        mTeamPresenter.doTeam(EnData.postUsersTeamList(this, index, SpInfo.GetId(this)));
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
