/*
 * Shows team income: a total taken from the income extra and a paged list of IncomeBean rows
 * loaded through IncomePresenter, opening XXTeamIncomeActivity for a tapped row. The presenter is
 * created in initView before initData. initData either requests page index for the id from
 * SpInfo.GetId or, when Util.isTimeStamp() is true, calls only doTimeStamp so that showResponse
 * sends the request. showSuccess keeps the list and runs show() on the UI thread, where the
 * adapter, hidden footer, OnIncomeScrollListener and click handler are set up; later pages come
 * back through onLoadData. Errors become codes posted to mHandler for toasts.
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

public class TeamIncomeActivity extends BaseActivity implements IncomeView, OnIncomeScrollListener.OnloadDataListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_teamIncome)
    TextView tvTeamIncome;
    @BindView(R.id.lv_Income)
    ListView lvIncome;

    /**
     * Page number sent with each request; it starts at 1 and is left unchanged here.
     */
    public int index = 1;
    public View footer;
    private List<IncomeBean> data;
    public IncomeAdapter incomeAdapter;
    private OnIncomeScrollListener onIncomeScrollListener;

    private IncomePresenter mIncomePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_income);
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
        tvTitle.setText("团队收益");
        ivBack.setVisibility(View.VISIBLE);
        // When the income extra equals the placeholder text checked here, the total reads 0; any
        // other string is shown as given, and the intent must carry extras because getExtras()
        // returns null otherwise.
        if ("暂无收益".equals(getIntent().getExtras().getString("income"))) {
            tvTeamIncome.setText("0");
        } else {
            tvTeamIncome.setText(getIntent().getExtras().getString("income"));
        }
        // Created before initData so that both the first request and showResponse have a presenter
        // to call.
        mIncomePresenter = new IncomePresenterImpl(this);
        initData();
    }

    private void initData() {
        if (!Util.isTimeStamp()) {
            // The income list is requested with the same postUsersTeamList body as the team
            // screen, using page index and the stored id.
            mIncomePresenter.doIncome(EnData.postUsersTeamList(this, index, SpInfo.GetId(this)));
        } else {
            mIncomePresenter.doTimeStamp();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    private void showListView(List<IncomeBean> data) {
        // A null adapter marks the first load; after that, only the data field is replaced and the
        // adapter is told to redraw.
        if (incomeAdapter == null) {
            lvIncome.setVisibility(View.VISIBLE);
            footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
            footer.setVisibility(View.GONE);
            // The footer is added before setAdapter, as older ListView versions require.
            lvIncome.addFooterView(footer);
            incomeAdapter = new IncomeAdapter(data, 1);
            lvIncome.setAdapter(incomeAdapter);
        } else {
            this.data = data;
            incomeAdapter.notifyDataSetChanged();
        }
    }

    private void show() {
        showListView(data);

        // Rebuilt on every successful load with the current footer and list, using mode 1 and the
        // stored id like the first request.
        onIncomeScrollListener = new OnIncomeScrollListener(footer, data, this, 1, SpInfo.GetId(this));
        onIncomeScrollListener.setOnLoadDataListener(this);

        lvIncome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the data field at click time; a footer tap yields a position past the end
                // of the list, and the exception from get is only logged.
                try {
                    startActivity(new Intent(getApplicationContext(), XXTeamIncomeActivity.class).putExtra("teamId", data.get(position).getId())
                            .putExtra("realName", data.get(position).getRealName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lvIncome.setOnScrollListener(onIncomeScrollListener);
        lvIncome.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadData(List<IncomeBean> data) {
        // Called by the scroll listener, which is attached only after the adapter exists, so this
        // always takes the refresh branch.
        showListView(data);
    }

    @Override
    public void showSuccess(final List<IncomeBean> data) {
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
        // Repeats the first-page request that initData would have sent without the timestamp step.
        mIncomePresenter.doIncome(EnData.postUsersTeamList(this, index, SpInfo.GetId(this)));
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
