/*
 * Shows a pop-up picker of payout accounts built from a list of BackCardBean entries and hands the
 * chosen one back to the caller. onCreate sets the layout and animation, then initView fills one
 * fixed row for each account type (1 bank card, 2 Alipay, 3 WeChat Pay) and arms only the rows
 * that received an entry. A tap on an armed row runs onClick, which passes the row's text and the
 * id kept in its tag to OnCloseListener and then closes the dialog. Only the constructor that
 * takes data and a listener fills the list that initView walks.
 */
package com.android.zne.recruitapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zne.recruitapp.model.bean.BackCardBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.utils.Util;

import java.util.List;

//选择银行卡
public class BankCardDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private LinearLayout ll_bankCard;
    private LinearLayout ll_aliPayInfo;
    private LinearLayout ll_weChatInfo;
    private TextView tv_bankCard;
    private TextView tv_aliPayInfo;
    private TextView tv_weChatInfo;
    /**
     * Receives the chosen account; when it is null a tap on a row only closes the dialog.
     */
    private OnCloseListener listener;
    /**
     * Accounts to show, read by initView while the dialog is being created.
     */
    private List<BackCardBean> data;

    public BankCardDialog(Context context) {
        super(context);
        mContext=context;
    }

    public BankCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    public BankCardDialog(Context context,int themeResId,List<BackCardBean> data,OnCloseListener listener){
        super(context,themeResId);
        this.mContext=context;
        this.listener=listener;
        this.data=data;
    }
    protected BankCardDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView runs, because its findViewById lookups search
        // this content view.
        setContentView(R.layout.item_bankcard);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setWindowAnimations(R.style.lookmore);//设置窗口弹出动画
        initView();
    }
    /**
     * Each entry's type picks the row it fills, and any type other than 1, 2 or 3 is ignored. When
     * two entries share a type, the later one overwrites the row's text and tag. A row with no
     * entry keeps its layout text and gets no click listener, so tapping it does nothing.
     */
    private void initView(){
        ll_bankCard=findViewById(R.id.ll_bankCard);
        ll_aliPayInfo=findViewById(R.id.ll_aliPayInfo);
        ll_weChatInfo=findViewById(R.id.ll_weChatInfo);
        tv_bankCard=findViewById(R.id.tv_bankCard);
        tv_aliPayInfo=findViewById(R.id.tv_aliPayInfo);
        tv_weChatInfo=findViewById(R.id.tv_weChatInfo);

        for (int i=0;i<data.size();i++){
            if (data.get(i).getType()==1){
                // Row text is the bank name, then the account name run through Util.setPassName,
                // then the card number run through Util.setBankPass, joined by three spaces each.
                tv_bankCard.setText(data.get(i).getBank()+"   "+Util.setPassName(data.get(i).getAccountName())+"   "+ Util.setBankPass(data.get(i).getBankCardNumber()));
                tv_bankCard.setTextColor(Color.parseColor("#000000"));
                ll_bankCard.setOnClickListener(this);
                // The id is kept as the tag so onClick can turn it back into an int with
                // Integer.parseInt on its string form.
                tv_bankCard.setTag(data.get(i).getId());
            }
            if (data.get(i).getType()==2){
                tv_aliPayInfo.setText("支付宝   "+Util.setPassName(data.get(i).getAccountName())+"   "+Util.setAliPayPass(data.get(i).getBankCardNumber()));
                ll_aliPayInfo.setOnClickListener(this);
                tv_aliPayInfo.setTextColor(Color.parseColor("#000000"));
                tv_aliPayInfo.setTag(data.get(i).getId());
            }
            if (data.get(i).getType()==3){
                tv_weChatInfo.setText("微信支付   "+Util.setPassName(data.get(i).getAccountName())+"   "+Util.setWeChatPass(data.get(i).getBankCardNumber()));
                ll_weChatInfo.setOnClickListener(this);
                tv_weChatInfo.setTextColor(Color.parseColor("#000000"));
                tv_weChatInfo.setTag(data.get(i).getId());
            }
        }


    }
    @Override
    public void onClick(View v) {
        // Each case reports the tapped row's shown text and tag id, then dismisses whether or not
        // a listener is set. Only rows that initView armed can reach here, so their tags are
        // always set.
        switch (v.getId()){
            case R.id.ll_bankCard:
                //银行卡
                if (listener!=null){
                    listener.onClick(this,tv_bankCard.getText().toString(),Integer.parseInt(tv_bankCard.getTag().toString()));
                }
                dismiss();
                break;
            case R.id.ll_aliPayInfo:
                //支付宝
                if (listener!=null){
                    listener.onClick(this,tv_aliPayInfo.getText().toString(),Integer.parseInt(tv_aliPayInfo.getTag().toString()));
                }
                dismiss();
                break;
            case R.id.ll_weChatInfo:
                //微信支付
                if (listener!=null){
                    listener.onClick(this,tv_weChatInfo.getText().toString(),Integer.parseInt(tv_weChatInfo.getTag().toString()));
                }
                dismiss();
                break;
        }
    }

    /**
     * Callback for the chosen account: the dialog, the row text as shown, and the account id taken
     * from the row's tag.
     */
    public interface OnCloseListener{
        void onClick(Dialog dialog, String card_info,int id);
    }
}
