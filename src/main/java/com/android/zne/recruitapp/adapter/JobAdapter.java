/*
 * Supplies the rows of job lists. Each row binds a RecruitInfoBean through a JobHolder on
 * item_job, which the holder reuses when the list recycles a row. setData swaps in a whole new
 * list for a reload or a tab change, while paging appends to the list already held.
 */
package com.android.zne.recruitapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.zne.recruitapp.model.bean.RecruitInfoBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.viewholder.JobHolder;

import java.util.List;

/**
 * 职位列表: one row a job. The list is kept, not copied, so rows added to it show on the next
 * notifyDataSetChanged.
 */
public class JobAdapter extends BaseAdapter {
    private List<RecruitInfoBean> data;

    public JobAdapter(List<RecruitInfoBean> data) {
        this.data = data;
    }

    /**
     * Shows another list, such as a reload's or another tab's.
     */
    public void setData(List<RecruitInfoBean> data) {
        // Only the reference is swapped, not copied. Pages loaded after this call have to be
        // appended to this new list, or they will not show.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RecruitInfoBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the job's id, so onItemClick's id argument can open the job directly.
        return data.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobHolder holder = JobHolder.getHolder(convertView, parent, position, R.layout.item_job);
        RecruitInfoBean bean = data.get(position);
        // tv_state is first cleared with "", so each bind starts with a blank state field,
        // recycled rows included. setDeliverId and then setJobState act on that same field, in
        // that order, so the later call can change what the earlier one set.
        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_salaryName, bean.getSalaryName())
                .setText(R.id.tv_enterpriseName, bean.getEnterpriseName())
                .setText(R.id.tv_areaName, bean.getAreaName())
                .setText(R.id.tv_educationName, bean.getEducationName())
                .setText(R.id.tv_experienceName, bean.getExperienceName())
                .setText(R.id.tv_state, "")
                .setDeliverId(R.id.tv_state, bean.getDeliverId())
                .setJobState(R.id.tv_state, bean.getState())
                .setMoney(R.id.tv_money, bean.getRewardMoney())
                .setLogo(R.id.iv_logo, bean.getLogo())
                .setWelfare(R.id.ll_welfare, bean.getWelfareId())
                .setVip(R.id.iv_vip, bean.getIsRecommendV());
        return holder.getConvertView();
    }
}
