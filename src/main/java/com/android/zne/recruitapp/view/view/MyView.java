/*
 * Builds a lazily inflated profile panel with avatar, name, sex and age, accumulated amount, label
 * count and phone-binding state, filled from a TwoItemsPresenter. The first getView or showView
 * call inflates the layout, binds the views, creates the presenter and calls initData. initData
 * posts the account request to AppConfig.UserInfoByUserIdUrl or, when Util.isTimeStamp() is true,
 * syncs a timestamp first, with showResponse sending the request. showSuccess updates the views on
 * the UI thread and stores the phone and real name through SpInfo, while failures reach mHandler
 * as toasts. Tapping the avatar opens a bottom sheet that starts a gallery pick or camera capture
 * on the host Activity.
 */
package com.android.zne.recruitapp.view.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.SpInfo;
import com.android.zne.recruitapp.model.bean.UserInfoBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.impl.MyViewPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.MyViewView;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyView  implements MyViewView{

    private Activity mContext;
    private LayoutInflater mInflater;
    private View mCurrentView;

    private TextView tvTitle;
    private TextView tvUserName;
    private TextView tvSexAge;
    private TextView tvBountyBalance;
    private TextView tvUserLabelCount;
    private TextView tvIsMobileBind;
    private CircleImageView civHead;

    private TwoItemsPresenter mTwoItemsPresenter;

    /**
     * Stays 0 until a successful response copies getIsPayPassWord into it; each later response
     * overwrites it.
     */
    public int isPayPassWord = 0;

    public MyView(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    private void createView(){
        initView();
    }

    private void initView() {
        mCurrentView = mInflater.inflate(R.layout.view_my, null);
        tvTitle = mCurrentView.findViewById(R.id.tv_title);
        tvTitle.setText("我的");
        tvUserName = mCurrentView.findViewById(R.id.tv_userName);
        tvSexAge = mCurrentView.findViewById(R.id.tv_sexAge);
        tvBountyBalance = mCurrentView.findViewById(R.id.tv_bountyBalance);
        tvUserLabelCount = mCurrentView.findViewById(R.id.tv_userLabelCount);
        tvIsMobileBind = mCurrentView.findViewById(R.id.tv_isMobileBind);
        civHead = mCurrentView.findViewById(R.id.civ_head);

        // The avatar is the only way into the photo picker, and each tap builds and shows a new
        // bottom dialog.
        civHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });

        // The presenter must exist before initData, which uses it at once.
        mTwoItemsPresenter = new MyViewPresenterImpl(this);

        initData();
}

    public void initData(){
        if(!Util.isTimeStamp()){
            mTwoItemsPresenter.doPost(EnData.postGetAccountInfoById(mContext), AppConfig.UserInfoByUserIdUrl);
        }else {//先同步时间戳
            mTwoItemsPresenter.doTimeStamp();
        }


    }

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
    public void showSuccess(final UserInfoBean userInfoBean){

        mContext.runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void run() {

                // An empty head URL skips the Glide load, leaving whatever image the
                // CircleImageView already shows.
                if(!"".equals(userInfoBean.getHeadUrl())){

                    Glide.with(mContext).load(userInfoBean.getHeadUrl()).into(civHead);
                }

                tvUserName.setText(userInfoBean.getRealName());
                StringBuilder sb = new StringBuilder();
                // Sex codes 1, 2 and 9 each add a label and a middle dot; any other code adds
                // nothing, so only the age shows. For sex 2 and age 30 the text is "女·30".
                if(1 == userInfoBean.getSex()){
                    sb.append("男·");
                }if(2 == userInfoBean.getSex()){
                    sb.append("女·");
                }if(9 == userInfoBean.getSex()){
                sb.append("保密·");
                }
                sb.append(userInfoBean.getAge());
                tvSexAge.setText(sb.toString());
                tvBountyBalance.setText("累计 ￥"+userInfoBean.getAmount());
                // The tag holds the bare amount without the "累计 ￥" prefix of the displayed text.
                tvBountyBalance.setTag(String.valueOf(userInfoBean.getAmount()));
                tvUserLabelCount.setText(""+userInfoBean.getUserLabelCount());
                // An empty phone marks the account unbound and clears the stored phone to ""; any
                // other value counts as bound and is stored.
                if("".equals(userInfoBean.getMobilePhone())){
                    tvIsMobileBind.setText("未绑定");
                    tvIsMobileBind.setTextColor(Color.parseColor("#f74747"));
                    tvIsMobileBind.setBackgroundResource(R.drawable.shape_bindphone_no);
                    SpInfo.SetPhone(mContext,"");
                }else {
                    tvIsMobileBind.setText("已绑定");
                    tvIsMobileBind.setTextColor(Color.parseColor("#00c9b5"));
                    tvIsMobileBind.setBackgroundResource(R.drawable.shape_bindphone_yes);
                    SpInfo.SetPhone(mContext,userInfoBean.getMobilePhone());
                }
                isPayPassWord = userInfoBean.getIsPayPassWord();

                // Saved on every success, so SpInfo's real name follows the latest response.
                SpInfo.SetRealName(mContext,userInfoBean.getRealName());
            }
        });
        }


    @Override
    public void showFailed(){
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
        // Sends the same account request that initData makes when no timestamp sync is needed.
        mTwoItemsPresenter.doPost(EnData.postGetAccountInfoById(mContext), AppConfig.UserInfoByUserIdUrl);
    }

    /**
     * As a field initializer it is bound to the Looper of the constructing thread; what=1 and
     * what=2 become toasts and other codes are ignored.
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

    private void showBottomDialog(){
        // A fresh Dialog is built on each call, and each button's listener dismisses it after
        // acting.
        final Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialog1);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom, null);
        //从相册获取
        contentView.findViewById(R.id.btn_item1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 0x63 is the request code the host Activity receives back with the picked image,
                // so it must match the code checked in the Activity's result handling.
                mContext.startActivityForResult(intent, 0x63);
                bottomDialog.dismiss();
            }
        });
    //拍照获取
        contentView.findViewById(R.id.btn_item2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera uses a separate request code, 0x42, so the Activity can tell a
                // capture from a gallery pick.
                mContext.startActivityForResult(intent,0x42);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        // getLayoutParams is read after setContentView, which attaches the view to the dialog and
        // gives it parameters; the width is then set to the full screen width in pixels so the
        // sheet spans the display.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        // Bottom gravity pins the window to the lower edge of the screen, and the style set next
        // supplies its window animations.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }


}
