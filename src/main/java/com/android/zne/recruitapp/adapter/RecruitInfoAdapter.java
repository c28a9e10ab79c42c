/*
 * Supplies the rows of a company's open jobs. It binds each RecruitInfoListBean through a
 * RecruitInfoViewHolder on item_recruit_info, which the holder reuses when the list recycles a
 * row. Each row shows the title, salary, reward, area and welfare.
 */
package com.android.zne.recruitapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.zne.recruitapp.model.bean.RecruitInfoListBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.viewholder.RecruitInfoViewHolder;

import java.util.List;

/**
 * 企业在招职位: one row a job of the company. The list is kept, not copied.
 */
public class RecruitInfoAdapter extends BaseAdapter {
    /**
     * The field is final, so this adapter always shows the one list it was built with. Loading
     * more means adding to that list and calling notifyDataSetChanged.
     */
    private final List<RecruitInfoListBean> data;

    public RecruitInfoAdapter(List<RecruitInfoListBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RecruitInfoListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecruitInfoViewHolder holder = RecruitInfoViewHolder.getHolder(convertView, parent, position, R.layout.item_recruit_info);
        RecruitInfoListBean bean = data.get(position);
        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_salaryName, bean.getSalaryName())
                .setMoney(R.id.tv_money, String.valueOf(bean.getEpRewardMoney()))
                .setInfoText(bean.getAreaName(), R.id.tv_address)
                .setWelfare(bean.getWelfareId());
        return holder.getConvertView();
    }
}
