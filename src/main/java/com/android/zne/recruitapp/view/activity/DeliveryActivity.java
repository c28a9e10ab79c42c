/*
 * Shows the user's delivered job entries in a list with two tabs, the first sending status -1 and
 * the second status 20, each request also carrying the date value and page index below. A tab tap
 * clears the list and footer, then asks DeliveryPresenter for the list, or first for a timestamp
 * when Util.isTimeStamp() is true, after which showResponse() sends the list request. A result
 * arrives in showSuccess(), which on the UI thread builds or refreshes the adapter and installs a
 * new OnDeliveryScrollListener sharing the same list and footer; that listener hands later pages
 * back through onLoadData(). Failures and server messages become toasts through mHandler.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.adapter.DeliveryAdapter;
import com.android.zne.recruitapp.model.bean.DeliveryBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.DeliveryPresenter;
import com.android.zne.recruitapp.presenter.impl.DeliveryPresenterImpl;
import com.android.zne.recruitapp.presenter.listener.OnDeliveryScrollListener;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.DeliveryView;

import java.util.List;

public class DeliveryActivity extends BaseActivity implements DeliveryView, OnDeliveryScrollListener.OnloadDataListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_deliveryed)
    TextView tvDeliveryed;
    @BindView(R.id.iv_deliveryed)
    ImageView ivDeliveryed;
    @BindView(R.id.tv_unQualified)
    TextView tvUnQualified;
    @BindView(R.id.iv_unQualified)
    ImageView ivUnQualified;
    @BindView(R.id.lv_deliveryJob)
    ListView lvDeliveryJob;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The list shown by the adapter; a tab change empties it in place, each new result replaces
     * it, and item taps read it at tap time.
     */
    private List<DeliveryBean> data;

    private DeliveryPresenter mDeliveryPresenter;
    public DeliveryAdapter deliveryAdapter;
    /**
     * Footer row added under the list on a tab's first result; it starts hidden and is handed to
     * the scroll listener.
     */
    public View footer;
    private OnDeliveryScrollListener onDeliveryScrollListener;

    /**
     * Created during activity construction on the main thread, so presenter callbacks reach the
     * screen here: what 1 shows a fixed network-error toast, what 2 shows the text carried in obj.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Util.showToast(getApplicationContext(), "网络错误");
                    break;
                case 2:
                    Util.showToast(getApplicationContext(), msg.obj.toString());
                    break;
            }
        };
    };

    public int index = 1;
    /**
     * Follows the selected tab (-1 or 20) and is read by every list request and by the scroll
     * listener.
     */
    private int state = -1;
    private int date = 365;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("投递");
        ivBack.setVisibility(View.VISIBLE);

        // The first tab is highlighted here to match the -1 status that initData() requests.
        tvDeliveryed.setTextColor(Color.parseColor("#00c9b5"));
        ivDeliveryed.setVisibility(View.VISIBLE);

        initData();
    }

    private void initData() {
        mDeliveryPresenter = new DeliveryPresenterImpl(this);
        // When Util.isTimeStamp() is true only the timestamp is requested here; showResponse()
        // then sends the list request.
        if (!Util.isTimeStamp())
            mDeliveryPresenter.doDeliveryInfo(EnData.postUserRecruitDeliverList(this, -1, date, index));
        else
            mDeliveryPresenter.doTimeStamp();
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.rl_deliveryed, R.id.rl_unQualified})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_deliveryed:
                clearState();
                tvDeliveryed.setTextColor(Color.parseColor("#00c9b5"));
                ivDeliveryed.setVisibility(View.VISIBLE);
                // Set before the request so the timestamp path, ending in showResponse(), still
                // sends this tab's value.
                state = -1;
                if (!Util.isTimeStamp())
                    mDeliveryPresenter.doDeliveryInfo(EnData.postUserRecruitDeliverList(this, state, date, index));
                else
                    mDeliveryPresenter.doTimeStamp();
                break;
            case R.id.rl_unQualified:
                clearState();
                tvUnQualified.setTextColor(Color.parseColor("#00c9b5"));
                ivUnQualified.setVisibility(View.VISIBLE);
                state = 20;
                if (!Util.isTimeStamp())
                    mDeliveryPresenter.doDeliveryInfo(EnData.postUserRecruitDeliverList(this, state, date, index));
                else
                    mDeliveryPresenter.doTimeStamp();
                break;
        }
    }

    private void clearState() {
        tvDeliveryed.setTextColor(Color.parseColor("#000000"));
        tvUnQualified.setTextColor(Color.parseColor("#000000"));
        ivDeliveryed.setVisibility(View.GONE);
        ivUnQualified.setVisibility(View.GONE);
        // Dropping the adapter makes the next showListView() build a new footer and adapter.
        deliveryAdapter = null;
        // Before the first result there is neither a list nor a footer yet.
        if (data != null) {
            // Emptied in place because the old adapter and scroll listener hold this same list
            // object.
            data.removeAll(data);
        }
        if (footer != null) {
            // Removed so the next tab's first result does not stack a second footer.
            lvDeliveryJob.removeFooterView(footer);
            footer.setVisibility(View.GONE);
        }
    }

    private void showListView(List<DeliveryBean> data) {
        // First result after creation or a tab change; the footer is added before setAdapter,
        // which older ListView versions require.
        if (deliveryAdapter == null) {
            lvDeliveryJob.setVisibility(View.VISIBLE);
            footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
            footer.setVisibility(View.GONE);
            lvDeliveryJob.addFooterView(footer);

            deliveryAdapter = new DeliveryAdapter(data);
            lvDeliveryJob.setAdapter(deliveryAdapter);
        } else {
            // Later calls come from onLoadData() with the list the adapter already holds, so a
            // refresh is enough.
            this.data = data;
            deliveryAdapter.notifyDataSetChanged();
        }
    }

    private void show() {
        showListView(data);
        // A new listener per result, bound to the current footer, list and tab state, replaces the
        // previous one at setOnScrollListener below.
        onDeliveryScrollListener = new OnDeliveryScrollListener(footer, data, this, state, date);
        onDeliveryScrollListener.setOnLoadDataListener(this);// 设置加载数据监听
        lvDeliveryJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the current data field; a tap on the footer row gives a
                // position past the list's end, and the thrown exception is caught and printed.
                try {
                    startActivity(new Intent(getApplicationContext(), JobDetailsActivity.class)
                            .putExtra("jobId", data.get(position).getReId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lvDeliveryJob.setOnScrollListener(onDeliveryScrollListener);
        lvDeliveryJob.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadData(List<DeliveryBean> data) {
        // A page of a tab no longer shown is dropped: after a tab tap there is no adapter until
        // the new tab's list comes, and then the list is another.
        if (deliveryAdapter != null && data == this.data) {
            showListView(data);
        }
    }

    @Override
    public void showSuccess(List<DeliveryBean> data) {
        // Stored before posting so show() reads this list; runOnUiThread runs the Runnable at once
        // when already on the UI thread.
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
        // Last step of the timestamp path: repeats the list request with the current tab's state,
        // date and index.
        mDeliveryPresenter.doDeliveryInfo(EnData.postUserRecruitDeliverList(this, state, date, index));
    }
}
