/*
 * Shows the user's withdrawal records in a list and opens a detail screen for a tapped record.
 * initData either calls doTimeStamp or requests the first page, and showResponse requests that
 * same page. A successful load stores the list and builds the ListView on the main thread; later
 * lists passed to onLoadData go through the same showListView path. Network and server errors
 * become toasts through mHandler.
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
import com.android.zne.recruitapp.adapter.CashRecordAdapter;
import com.android.zne.recruitapp.model.bean.CashRecordBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.impl.CashRecordPresenterImpl;
import com.android.zne.recruitapp.presenter.listener.OnCashRecordScrollListener;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.CashRecordView;

import java.util.List;

/**
 * 提现记录
 */
public class PresentRecordActivity extends BaseActivity implements CashRecordView, OnCashRecordScrollListener.OnloadDataListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private CashRecordPresenterImpl mCashRecordPresenterImpl;
    /**
     * Page number sent with each record request; this class only sends page 1.
     */
    private int index = 1;
    /**
     * Not bound by ButterKnife; showListView looks it up on its first call, so it stays null until
     * a list has loaded.
     */
    private ListView lvRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_record);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("提现记录");
        ivBack.setVisibility(View.VISIBLE);
        mCashRecordPresenterImpl = new CashRecordPresenterImpl(this);
        if (Util.isTimeStamp()) {
            mCashRecordPresenterImpl.doTimeStamp();
        } else {
            // The second argument is passed as an empty string for this request.
            mCashRecordPresenterImpl.doPost(EnData.postCashRecord(this, index),"");
        }
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showSuccess(List<CashRecordBean> body) {
        // Stored before posting so show() and the item click listener read the new list.
        this.data = body;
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
    public void showError(String error) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = error;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showFailure() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showResponse() {
        mCashRecordPresenterImpl.doPost(EnData.postCashRecord(this, index),"");
    }

    private List<CashRecordBean> data;
    public CashRecordAdapter cashRecordAdapter;
    public View footer;
    private OnCashRecordScrollListener onCashRecordScrollListener;

    /**
     * The first call finds the ListView, adds a hidden footer before setting the adapter, and
     * builds the adapter; later calls only swap the list and notify.
     */
    private void showListView(List<CashRecordBean> data) {
        if (cashRecordAdapter == null) {
            lvRecord = (ListView) findViewById(R.id.lv_record);
            lvRecord.setVisibility(View.VISIBLE);
            footer = LayoutInflater.from(PresentRecordActivity.this).inflate(R.layout.foot_boot, null);
            footer.setVisibility(View.GONE);
            lvRecord.addFooterView(footer);
            cashRecordAdapter = new CashRecordAdapter(data);
            lvRecord.setAdapter(cashRecordAdapter);
        } else {
            // Replacing data keeps item clicks in show() looking up the list that was passed last.
            this.data = data;
            cashRecordAdapter.notifyDataSetChanged();
        }
    }

    private void show() {
        // Must run first: it assigns lvRecord and footer, which the next lines use.
        showListView(data);
        onCashRecordScrollListener = new OnCashRecordScrollListener(footer, data, this);
        onCashRecordScrollListener.setOnLoadDataListener(this);
        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap on the footer gives a position one past the last record, so get throws and
                // the catch drops it without opening anything.
                try {
                    startActivity(new Intent(getApplicationContext(), RecordDetailsActivity.class).
                            putExtra("recordId", data.get(i).getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        lvRecord.setOnScrollListener(onCashRecordScrollListener);
        lvRecord.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadData(List<CashRecordBean> body) {
        showListView(body);
    }

    /**
     * Runs on the main thread; 1 shows a network error toast and 2 shows the server message.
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
