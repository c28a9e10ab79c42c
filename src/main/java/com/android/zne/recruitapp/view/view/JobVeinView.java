/*
 * Builds a lazily inflated panel that shows delivery, follow, team and team-income figures and
 * fills it from a JobVeinPresenter. The first getView or showView call inflates the layout, binds
 * the text views and calls initData. initData creates the presenter and either requests the
 * figures at once or, when Util.isTimeStamp() is true, syncs a timestamp first, and showResponse
 * sends the same request. The presenter reports back through the JobVeinViewView callbacks:
 * showSuccess writes the figures on the UI thread, and the failure and error callbacks post
 * messages to mHandler, which shows a toast.
 */
package com.android.zne.recruitapp.view.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.JobVeinBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.JobVeinPresenter;
import com.android.zne.recruitapp.presenter.impl.JobVeinPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.JobVeinViewView;

public class JobVeinView implements JobVeinViewView{
    private Activity mContext;
    private LayoutInflater mInflater;
    private View mCurrentView;

    private TextView tvTitle;
    private JobVeinPresenter mJobVeinPresenter;

    private TextView tv_delivery;
    private TextView tv_deliveryLooked;
    private TextView tv_follow;
    private TextView tv_team;
    private TextView tv_teamAdd;
    private TextView tv_profit;
    private TextView tv_profitYesterday;


    public JobVeinView(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    private void createView(){
        initView();
    }

    private void initView() {
        mCurrentView = mInflater.inflate(R.layout.view_job_vein, null);
        tvTitle = mCurrentView.findViewById(R.id.tv_title);
        tvTitle.setText("职脉");
        tv_delivery = mCurrentView.findViewById(R.id.tv_delivery);
        tv_deliveryLooked = mCurrentView.findViewById(R.id.tv_deliveryLooked);
        tv_follow = mCurrentView.findViewById(R.id.tv_follow);
        tv_team = mCurrentView.findViewById(R.id.tv_team);
        tv_teamAdd = mCurrentView.findViewById(R.id.tv_teamAdd);
        tv_profit = mCurrentView.findViewById(R.id.tv_profit);
        tv_profitYesterday = mCurrentView.findViewById(R.id.tv_profitYesterday);
        initData();
}

    public void initData(){
        // A new presenter is made on every call, so calling initData again replaces the one that
        // showResponse will use.
        mJobVeinPresenter = new JobVeinPresenterImpl(this);
        // When Util.isTimeStamp() is false the request goes out directly; otherwise only
        // doTimeStamp runs here, and showResponse is the callback that issues the same request.
        if(!Util.isTimeStamp()){
            mJobVeinPresenter.doJobVein(EnData.postGetBankCardInfo(mContext));
        }else {//先同步时间戳
            mJobVeinPresenter.doTimeStamp();
        }

    }

    /**
     * Inflation happens once; later calls return the same View, and showView shares this check, so
     * either may be called first.
     */
    public View getView() {
        if(mCurrentView == null)
        {
            createView();
        }
        return mCurrentView;
    }

    public void showView()
    {
        if(mCurrentView == null)
        {
            createView();
        }
        mCurrentView.setVisibility(View.VISIBLE);
    }

    /***************************MVP***********************/

    @Override
    public void showSuccess(final JobVeinBean jobVeinBean){

        // All TextView updates go through runOnUiThread, which runs them at once when already on
        // the UI thread and otherwise queues them there.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_delivery.setText( ""+ jobVeinBean.getDeliverCount() );
                tv_deliveryLooked.setText( jobVeinBean.getDeliverSeeCount()+" 已查看");
                tv_follow.setText(""+ jobVeinBean.getFollowCount() );
                tv_team.setText(""+ jobVeinBean.getTeamCount() );
                tv_teamAdd.setText("昨日新增 "+jobVeinBean.getTeamYesterdayNewCount());
                // Only a team income equal to the String "0" shows the placeholder in 24 sp text;
                // any other value, for example "0.00" or "15.5", is shown as is at 36 sp.
                if("0".equals(jobVeinBean.getTeamIncome())){
                    tv_profit.setText("暂无收益");
                    tv_profit.setTextColor(Color.parseColor("#b9b9b9"));
                    tv_profit.setTextSize(24);
                }else {
                    tv_profit.setText(""+ jobVeinBean.getTeamIncome());
                    tv_profit.setTextColor(Color.parseColor("#00c9b5"));
                    tv_profit.setTextSize(36);
                }
                tv_profitYesterday.setText("昨日收益 "+jobVeinBean.getTeamYesterdayIncome());
            }
        });
        }


    @Override
    public void showFailed(){
        // showFailed and showFailure both send what=1, so both show the same network-error toast.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String msg){
        Message message = new Message();
        message.what = 2;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    @Override
    public void showFailure(){
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showResponse() {
        mJobVeinPresenter.doJobVein(EnData.postGetBankCardInfo(mContext));
    }

    /**
     * As a field initializer it is bound to the Looper of the thread that constructs this view,
     * which must have one; codes 1 and 2 map to the two toasts and any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    Util.showToast(mContext, "网络错误");
                    break;
                case 2:
                    Util.showToast(mContext, msg.obj.toString());
                    break;
            }
        }
    };
}
