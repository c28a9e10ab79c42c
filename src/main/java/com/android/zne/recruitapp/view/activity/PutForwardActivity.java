/*
 * Runs the withdrawal screen: it loads the user's bound payout accounts, checks the typed amount
 * against the "Bounty" extra, then asks for a six-digit pay password in a bottom dialog and
 * submits the withdrawal through PutForwardPresenterImpl. When Util.isTimeStamp() is true, a
 * timestamp request goes out first, and mRequestType tells showResponse whether to follow with the
 * account lookup or with setting a new pay password. The password entered or set is kept in
 * passWord, so showSetPayPassSuccess and showTwoOk can later build the withdrawal request from it
 * and from the view fields. Presenter errors pass through mHandler, so their toasts appear on the
 * main thread.
 */
package com.android.zne.recruitapp.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.dialog.BankCardDialog;
import com.android.zne.recruitapp.model.bean.BackCardBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.ModifyPayPassPresenter;
import com.android.zne.recruitapp.presenter.impl.ModifyingPayPassPresenterImpl;
import com.android.zne.recruitapp.presenter.impl.PutForwardPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.ModifyingPayPassView;
import com.android.zne.recruitapp.view.PutForwardView;

import java.util.List;

/**
 * 提现
 *
 */

public class PutForwardActivity extends BaseActivity implements PutForwardView, ModifyingPayPassView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_accountName)
    TextView tvAccountName;
    @BindView(R.id.et_putForwardNum)
    EditText etPutForwardNum;
    @BindView(R.id.tv_putForwardAll)
    TextView tvPutForwardAll;
    @BindView(R.id.btn_putForward)
    Button btnPutForward;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.activity_put_forward)
    LinearLayout activityPutForward;
    /**
     * A new dialog is stored here on every showPayPasswordDialog call, so each dismiss in the
     * dialog listeners and in showSetPayPassSuccess acts on the one shown last.
     */
    private Dialog bottomDialog;
    /**
     * The six one-character boxes of the password-entry dialog. They are reassigned each time that
     * dialog is built, and the watchers reach them through these fields.
     */
    private EditText et_item1, et_item2, et_item3, et_item4, et_item5, et_item6;
    /**
     * passWord holds the six-character password from whichever dialog was last completed and is
     * read later by showResponse, showSetPayPassSuccess and showTwoOk; passWord2 is the
     * confirmation entry from the set-password dialog.
     */
    private String passWord, passWord2;
    private PutForwardPresenterImpl mPutForwardPresenterImpl;
    private ModifyPayPassPresenter mModifyPayPassPresenter;
    /**
     * Accounts from the last showSuccess call; null before the first load, and passed as is to
     * BankCardDialog when the account row is tapped.
     */
    public List<BackCardBean> data;
    //验证时间戳与设置密码时间戳的区别
    private int mRequestType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_forward);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Fills the header texts, shows the hint from the "Bounty" extra and creates both presenters;
     * the presenters must exist before initData runs, because it uses them at once.
     */
    private void initView() {
        tvNext.setText("管理账户");
        tvTitle.setText("提现");
        ivBack.setVisibility(View.VISIBLE);
        // getExtras() is used without a null check, so the screen expects to be started with an
        // extras bundle holding "Bounty"; the code below also reads "realName" and "isPayPassWord"
        // from it.
        etPutForwardNum.setHint("本次可提现" + getIntent().getExtras().getString("Bounty") + "元");
        mPutForwardPresenterImpl = new PutForwardPresenterImpl(this);
        mModifyPayPassPresenter = new ModifyingPayPassPresenterImpl(this);
        initData();
    }

    /**
     * Loads the bound accounts. When Util.isTimeStamp() is true, the lookup is not sent here:
     * mRequestType is set to 1, a timestamp request goes out, and showResponse, seeing 1, sends
     * the lookup.
     */
    private void initData() {
        if (!Util.isTimeStamp()) {
            mPutForwardPresenterImpl.doPost(EnData.postGetBankCardInfo(this));
        } else {
            mRequestType = 1;
            mPutForwardPresenterImpl.doTimeStamp();
        }

    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.tv_next, R.id.btn_putForward, R.id.tv_putForwardAll, R.id.rl_account, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //管理账户
            case R.id.tv_next:
                // Request code 55 is matched in onActivityResult, which reloads the accounts;
                // "realName" is passed on unchanged.
                startActivityForResult(new Intent(this, ManagementAccountActivity.class).putExtra("realName", getIntent().getExtras().getString("realName")), 55);
                break;
            //全部提现
            case R.id.tv_putForwardAll:
                // Puts the raw "Bounty" string into the field; it still goes through the same
                // checks when the withdraw button is pressed.
                etPutForwardNum.setText(getIntent().getExtras().getString("Bounty"));
                break;
            case R.id.rl_account:
                // The picked entry's label replaces the account text, and its int tag replaces the
                // String id tag set in showSuccess; the withdrawal reads the tag through
                // toString(), so either form yields text.
                new BankCardDialog(PutForwardActivity.this, R.style.dialog, data, new BankCardDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String confirm, int tag) {
                        tvAccountName.setText(confirm);
                        tvAccountName.setTag(tag);
                    }
                }).show();
                break;
            //点击进行提现
            case R.id.btn_putForward:
                // An amount that is no number, such as a lone ".", gets the same toast.
                if (!"".equals(etPutForwardNum.getText().toString()) && etPutForwardNum.getText().toString().matches("\\d+(\\.\\d*)?|\\.\\d+") && Double.valueOf(etPutForwardNum.getText().toString()) >= 100 && Double.valueOf(etPutForwardNum.getText().toString()) <= Double.valueOf(getIntent().getExtras().getString("Bounty"))) {
                    // Reached only when the amount is non-empty, numeric, at least 100 and not
                    // above "Bounty". For example, with Bounty "500", "150.5" passes, while "99"
                    // or "600" fall through to the toast. An "isPayPassWord" extra of 0 opens the
                    // set-password dialog (type 1); any other value opens the six-box entry
                    // dialog.
                    if (getIntent().getExtras().getInt("isPayPassWord") == 0) {
                        showPayPasswordDialog(1);
                    } else {
                        showPayPasswordDialog(2);
                    }
                } else {
                    Util.showToast(getApplicationContext(), "金额必须大于100元小于" + getIntent().getExtras().getString("Bounty") + "元才能提现");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored: any return from the account-management screen triggers
        // a fresh account load.
        if (requestCode == 55) {
            initData();
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper;
     * showFailed, showFailure and showError post to it, so their toasts appear on the main thread
     * whichever thread calls them. what 1 shows a fixed network-error text, what 2 shows msg.obj
     * as text.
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
                default:
                    break;
            }
        }
    };

    /**
     * 支付密码对话框
     *
     * @param type 1 设置支付密码，其他 输入支付密码进行提现
     */
    private void showPayPasswordDialog(int type) {
        bottomDialog = new Dialog(PutForwardActivity.this, R.style.BottomDialog);
        View contentView;
        if (type == 1) {
            contentView = LayoutInflater.from(this).inflate(R.layout.dialog_keyboard, null);
            final EditText editText = (EditText) contentView.findViewById(R.id.et_password);
            final EditText editText2 = (EditText) contentView.findViewById(R.id.et_password2);
            ImageView iv_back = (ImageView) contentView.findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                }
            });
            ImageView iv_sumbit = (ImageView) contentView.findViewById(R.id.iv_sumbit);
            iv_sumbit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passWord = editText.getText().toString().trim();
                    passWord2 = editText2.getText().toString().trim();
                    // Both entries are trimmed before the check. For example, "123456" typed twice
                    // passes, while "12345", or "123456" with "123457", gets the format toast.
                    if (passWord.length() == 6 && passWord.equals(passWord2)) {
                        // Without the timestamp step, the password is set at once; otherwise
                        // mRequestType 2 makes showResponse send the set request. Either way,
                        // showSetPayPassSuccess then submits the withdrawal with this passWord.
                        if (!Util.isTimeStamp()) {
                            mModifyPayPassPresenter.doSetPayPass(EnData.postSetPayPassWord(getApplicationContext(), passWord));
                        } else {
                            mRequestType = 2;
                            mModifyPayPassPresenter.doTimeStamp();
                        }
                    } else {
                        Util.showToast(getApplicationContext(), "格式不正确");
                    }

                }
            });
        } else {
            contentView = LayoutInflater.from(this).inflate(R.layout.dialog_keyboard_1, null);
            ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_back);
            et_item1 = (EditText) contentView.findViewById(R.id.et_item1);
            et_item2 = (EditText) contentView.findViewById(R.id.et_item2);
            et_item3 = (EditText) contentView.findViewById(R.id.et_item3);
            et_item4 = (EditText) contentView.findViewById(R.id.et_item4);
            et_item5 = (EditText) contentView.findViewById(R.id.et_item5);
            et_item6 = (EditText) contentView.findViewById(R.id.et_item6);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                }
            });
            // Each box's watcher moves focus to the next box once it holds one character, so the
            // six boxes fill left to right; boxes two to five repeat this pattern.
            et_item1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && s.length() == 1) {
                        et_item1.clearFocus();
                        et_item2.requestFocus();
                        index = 1;
                    }
                }
            });
            et_item2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && s.length() == 1) {
                        et_item2.clearFocus();
                        et_item3.requestFocus();
                        index = 2;
                    }
                }
            });
            et_item3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && s.length() == 1) {
                        et_item3.clearFocus();
                        et_item4.requestFocus();
                        index = 3;
                    }
                }
            });
            et_item4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && s.length() == 1) {
                        et_item4.clearFocus();
                        et_item5.requestFocus();
                        index = 4;
                    }
                }
            });
            et_item5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && s.length() == 1) {
                        et_item5.clearFocus();
                        et_item6.requestFocus();
                        index = 5;
                    }
                }
            });
            et_item6.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The password is read from all six boxes, not just this one, so it reaches
                    // length 6 only when the boxes together hold six characters; for example,
                    // 1,2,3,4,5,6 gives "123456". Any change to box six runs this, including
                    // deleting its digit, which leaves five characters and does nothing.
                    passWord = et_item1.getText().toString() + et_item2.getText().toString() + et_item3.getText().toString() + et_item4.getText().toString() + et_item5.getText().toString() + et_item6.getText().toString();
                    if (passWord.length() == 6) {
                        // The amount is parsed again here. At 100 or above the withdrawal goes
                        // out; below it nothing is sent. In both cases the dialog is dismissed
                        // below.
                        if(Double.valueOf(etPutForwardNum.getText().toString())>=100){
                            if (!Util.isTimeStamp()) {
                                // The account id comes from the account row's tag, set by
                                // showSuccess or by the account picker. With the timestamp step,
                                // only doPutForwardTimeStamp is called here, and showTwoOk builds
                                // this same request from the fields.
                                mPutForwardPresenterImpl.doPutForward(EnData.postUserCash(getApplicationContext(), tvAccountName.getTag().toString(), etPutForwardNum.getText().toString().trim(), passWord));
                            } else {
                                mPutForwardPresenterImpl.doPutForwardTimeStamp();
                            }
                        }
                        bottomDialog.dismiss();
                    }
                }
            });
            // Pressing delete in a box clears the box before it and moves focus back, so the user
            // steps leftwards; box one has no such listener. The check matches the key code on
            // both press and release, and clearing twice gives the same result. Returning false
            // leaves the event to normal handling.
            et_item2.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        et_item1.setText("");
                        et_item2.clearFocus();
                        et_item1.requestFocus();
                    }
                    return false;
                }
            });
            et_item3.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        et_item2.setText("");
                        et_item3.clearFocus();
                        et_item2.requestFocus();
                    }
                    return false;
                }
            });
            et_item4.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        et_item3.setText("");
                        et_item4.clearFocus();
                        et_item3.requestFocus();
                    }
                    return false;
                }
            });
            et_item5.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        et_item4.setText("");
                        et_item5.clearFocus();
                        et_item4.requestFocus();
                    }
                    return false;
                }
            });
            et_item6.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        et_item5.setText("");
                        et_item6.clearFocus();
                        et_item5.requestFocus();
                    }
                    return false;
                }
            });
        }
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        // The view was inflated without a parent, and the dialog gives it layout params only once
        // it becomes the content view, so this lookup must follow setContentView.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width; the window is then pinned to the bottom
        // and given its own animation style.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    @Override
    public void showSuccess(final List<BackCardBean> backCardBeans) {
        this.data = backCardBeans;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != backCardBeans && backCardBeans.size() != 0) {
                    for (int i = 0; i < backCardBeans.size(); i++) {
                        //银行卡
                        if (backCardBeans.get(i).getType() == 1) {
                            tvAccountName.setText(backCardBeans.get(i).getBank() + "   " + Util.setPassName(backCardBeans.get(i).getAccountName()) + "   " + Util.setBankPass(backCardBeans.get(i).getBankCardNumber()));
                            tvAccountName.setTextColor(Color.parseColor("#000000"));
                            tvAccountName.setTag(backCardBeans.get(i).getId()+"");
                        }
                        //支付宝
                        if (backCardBeans.get(i).getType() == 2) {
                            tvAccountName.setText("支付宝   " + Util.setPassName(backCardBeans.get(i).getAccountName()) + "   " + Util.setAliPayPass(backCardBeans.get(i).getBankCardNumber()));
                            tvAccountName.setTextColor(Color.parseColor("#000000"));
                            tvAccountName.setTag(backCardBeans.get(i).getId()+"");
                        }
                        //微信
                        if (backCardBeans.get(i).getType() == 3) {
                            tvAccountName.setText("微信支付   " + Util.setPassName(backCardBeans.get(i).getAccountName()) + "   " + Util.setWeChatPass(backCardBeans.get(i).getBankCardNumber()));
                            tvAccountName.setTextColor(Color.parseColor("#000000"));
                            tvAccountName.setTag(backCardBeans.get(i).getId()+"");
                        }
                    }
                    // Only this branch re-enables what the empty branch disables, so a later load
                    // that returns accounts restores the controls.
                    rlAccount.setEnabled(true);
                    etPutForwardNum.setEnabled(true);
                    btnPutForward.setEnabled(true);
                    tvPutForwardAll.setVisibility(View.VISIBLE);
                    etPutForwardNum.setHint("本次可提现" + getIntent().getExtras().getString("Bounty") + "元");
                    btnPutForward.setBackgroundColor(Color.parseColor("#00c9b5"));
                } else {
                    // A null or empty list disables the account row, amount field and button, and
                    // greys them out.
                    tvTips.setVisibility(View.VISIBLE);
                    tvAccountName.setText("当前未绑定任何账户");
                    tvAccountName.setTextColor(Color.parseColor("#b9b9b9"));
                    rlAccount.setEnabled(false);
                    tvPutForwardAll.setVisibility(View.GONE);
                    etPutForwardNum.setHint("请先绑定银行卡");
                    etPutForwardNum.setEnabled(false);
                    btnPutForward.setTextColor(Color.parseColor("#ffffff"));
                    btnPutForward.setEnabled(false);
                    btnPutForward.setBackgroundColor(Color.parseColor("#b9b9b9"));
                }
            }
        });

    }

    @Override
    public void showModifyingPayPassSuccess() {
    }

    /**
     * Closes the set-password dialog and submits the withdrawal at once, with the password just
     * set, the chosen account tag and the trimmed amount.
     */
    @Override
    public void showSetPayPassSuccess() {
        bottomDialog.dismiss();
        mPutForwardPresenterImpl.doPutForward(EnData.postUserCash(this, tvAccountName.getTag().toString(), etPutForwardNum.getText().toString().trim(), passWord));
    }

    @Override
    public void showFailed() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Wraps the text in a what-2 message so the handler shows it on the main thread.
     */
    @Override
    public void showError(String msg) {
        Message message = new Message();
        message.what = 2;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    @Override
    public void showFailure() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Chooses the follow-up request by mRequestType: 1, set by initData, fetches the accounts; any
     * other value, which the set-password dialog sets to 2, sends the new pay password from
     * passWord.
     */
    @Override
    public void showResponse() {
        if (mRequestType == 1) {
            mPutForwardPresenterImpl.doPost(EnData.postGetBankCardInfo(PutForwardActivity.this));
        } else {
            mModifyPayPassPresenter.doSetPayPass(EnData.postSetPayPassWord(getApplicationContext(), passWord));
        }
    }

    @Override
    public void showPutForwardOK() {
        // Hands result code 66 back to the caller before finishing. The toast uses the application
        // context, so it does not depend on this activity staying alive.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(66);
                PutForwardActivity.this.finish();
                Util.showToast(getApplicationContext(), "提现成功，请耐心等待");
            }
        });
    }

    @Override
    public void showTwoOk() {
        // Builds the same withdrawal request that the sixth-box watcher sends when no timestamp
        // step is needed: account tag, trimmed amount and the stored passWord.
        mPutForwardPresenterImpl.doPutForward(EnData.postUserCash(this, tvAccountName.getTag().toString(), etPutForwardNum.getText().toString().trim(), passWord));
    }

    private int index = 0;

    @Override
    protected void onResume() {
        // Reloads the accounts every time the screen returns to the foreground, including right
        // after onCreate, so the account row is refreshed after any screen opened from here.
        super.onResume();
        initData();
    }
}
