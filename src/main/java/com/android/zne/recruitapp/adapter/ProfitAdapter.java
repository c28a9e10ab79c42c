/*
 * Supplies the rows of the reward-income list. It borrows CashRecordHolder with the item_profit
 * layout, and fills the title, remark, money and time from each ProfitBean. The holder reuses
 * convertView when the list recycles a row.
 */
package com.android.zne.recruitapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.zne.recruitapp.model.bean.ProfitBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.viewholder.CashRecordHolder;

import java.util.List;

/**
 * 赏金收益列表. It keeps the list it is given, which the paging appends to.
 */
public class ProfitAdapter extends BaseAdapter {
    private List<ProfitBean> data;

    public ProfitAdapter(List<ProfitBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since nothing here reads a record id. A click handler
        // therefore has to fetch the bean through getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // CashRecordHolder is shared with the cash-record list, and only the layout and the view
        // ids passed to it differ.
        CashRecordHolder holder = CashRecordHolder.getHolder(convertView, parent, position, R.layout.item_profit);
        ProfitBean bean = data.get(position);
        holder.setText(R.id.tv_profitTitle, bean.getTitle())
                .setText(R.id.tv_profitRemark, bean.getRemark())
                .setTextMoney(R.id.tv_profitMoney, bean.getMoney())
                .setTime(R.id.tv_profitTime, bean.getCreateTime());
        return holder.getConvertView();
    }
}
