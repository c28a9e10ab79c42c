/*
 * Binds one cash-record list row. getHolder inflates the row layout once and stores the holder in
 * the view's tag, so a recycled convertView gives back the same holder with its cached child
 * views. Each setter finds its children through getView, formats the account, amount, payment
 * channel or date, and returns the holder so calls can be chained.
 */
package com.android.zne.recruitapp.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.utils.Util;

/**
 * ViewHolder
 *
 */
public class CashRecordHolder {
    private int position;
    private Context context;
    private View convertView;
    /**
     * Child views found so far, keyed by view id, so findViewById runs only once per id on a row.
     */
    private SparseArray<View> array;

    private CashRecordHolder(final ViewGroup parent, int position, int xml) {
        this.position = position;
        context = parent.getContext();
        convertView = LayoutInflater.from(parent.getContext()).inflate(xml, null);
        convertView.setTag(this);
        array = new SparseArray<>();
    }

    public static CashRecordHolder getHolder(View convertView, ViewGroup parent, int position,
                                             int xml) {
        CashRecordHolder holder;
        if (convertView == null) {
            holder = new CashRecordHolder(parent, position, xml);
        } else {
            // The cast works only for a convertView built by getHolder, because only the
            // constructor sets this holder as the tag.
            holder = (CashRecordHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public <T extends View> T getView(int id) {
        View view = array.get(id);
        // If findViewById returns null, that null is stored too, but array.get then returns null
        // for it, so the lookup runs again on the next call.
        if (view == null) {
            view = convertView.findViewById(id);
            array.put(id, view);
        }
        //noinspection unchecked
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public CashRecordHolder setText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public CashRecordHolder setTextCard(int id, String text) {
        TextView tv = getView(id);
        tv.setText("账号：" + text);
        return this;
    }

    public CashRecordHolder setTextMoney(int id, String text) {
        TextView tv = getView(id);
        tv.setText("+" + text);
        return this;
    }

    public CashRecordHolder setTextLogo(int id, int logoId, String text, int accountId, String cardNumber) {
        TextView tv = getView(id);
        TextView tv2 = getView(accountId);
        tv.setText(text);
        // The label picks both the icon and the Util formatter for cardNumber: one label each for
        // icon_alipay and icon_wechat. Any other label, null included, gets the bank-card icon and
        // setBankPass.
        if("支付宝".equals(text)) {
            ImageView logo = getView(logoId);
            logo.setImageResource(R.drawable.icon_alipay);
            tv2.setText(Util.setAliPayPass(cardNumber));
        }else if("微信".equals(text)){
            ImageView logo = getView(logoId);
            logo.setImageResource(R.drawable.icon_wechat);
            tv2.setText(Util.setWeChatPass(cardNumber));
        }else{
            ImageView logo = getView(logoId);
            tv2.setText(Util.setBankPass(cardNumber));
            logo.setImageResource(R.drawable.icon_bankcard);
        }
        return this;
    }

    public CashRecordHolder setTime(int id, String time) {
        TextView tv = getView(id);
        if(Util.isToDay(time)==0){
            tv.setText("今天");
        }else if (Util.isToDay(time)==1){
            tv.setText("昨天");
        }else{
            // A time that is not today (0) or yesterday (1) must have at least 10 characters, or
            // substring throws. In a yyyy-MM-dd… value this slice is the MM-dd part.
            tv.setText(time.substring(5,10));
        }
        return this;
    }

}
