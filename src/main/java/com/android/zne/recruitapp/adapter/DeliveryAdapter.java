/*
 * Supplies the rows of the user's job applications. Each DeliveryBean is bound through a JobHolder
 * on the shared item_job layout, which the holder reuses when the list recycles a row. Each row
 * shows the job's texts, the application state, the reward, the logo and the welfare tags.
 */
package com.android.zne.recruitapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.zne.recruitapp.model.bean.DeliveryBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.viewholder.JobHolder;

import java.util.List;

/**
 * 我的投递: one row an application, its job and its state. The list is kept, not copied, so the
 * pages added to it show on the next notifyDataSetChanged.
 */
public class DeliveryAdapter extends BaseAdapter {
    private List<DeliveryBean> data;

    public DeliveryAdapter(List<DeliveryBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public DeliveryBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the application's id, so onItemClick's id argument identifies the application,
        // not the row.
        return data.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobHolder holder = JobHolder.getHolder(convertView, parent, position, R.layout.item_job);
        DeliveryBean bean = data.get(position);
        // setState is used here for the application's state, where JobAdapter uses setJobState on
        // the same layout field. The reward is turned into text with String.valueOf before
        // setMoney, so a missing value shows as its default rather than failing.
        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_salaryName, bean.getSalaryName())
                .setText(R.id.tv_enterpriseName, bean.getEnterpriseName())
                .setText(R.id.tv_educationName, bean.getEducationName())
                .setText(R.id.tv_experienceName, bean.getExperienceName())
                .setState(R.id.tv_state, bean.getState())
                .setMoney(R.id.tv_money, String.valueOf(bean.getRewardMoney()))
                .setLogo(R.id.iv_logo, bean.getLogo())
                .setWelfare(R.id.ll_welfare, bean.getWelfareId());
        return holder.getConvertView();
    }
}
