/*
 * Supplies the rows of the withdrawal-record list. getView takes a CashRecordHolder, reusing
 * convertView when the list recycles a row, and fills it from the CashRecordBean at that position.
 */
package com.android.zne.recruitapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.zne.recruitapp.model.bean.CashRecordBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.viewholder.CashRecordHolder;

import java.util.List;

/**
 * 提现记录列表. It keeps the list it is given, which the paging appends to.
 */
public class CashRecordAdapter extends BaseAdapter {
    private List<CashRecordBean> data;

    public CashRecordAdapter(List<CashRecordBean> data) {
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
        // The row position serves as the id, not the record's own id, so a click handler has to
        // look up the bean with getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashRecordHolder holder = CashRecordHolder.getHolder(convertView, parent, position, R.layout.item_cash_record);
        CashRecordBean bean = data.get(position);
        // The bank name and the card or account number go together into one call, which fills the
        // channel text, the logo and the account field. Money and time are passed as the raw
        // strings from the bean.
        holder.setTextLogo(R.id.tv_channel, R.id.iv_logo, bean.getBank(), R.id.tv_account, bean.getBankCardNumber())
                .setTextMoney(R.id.tv_money, bean.getMoney())
                .setTime(R.id.tv_time, bean.getCreateTime());
        return holder.getConvertView();
    }
}
