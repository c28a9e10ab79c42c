/*
 * Binds a payout account (bank card, Alipay or WeChat) after an SMS code and lists the accounts
 * already bound, with every request going through ManagementAccountPresenter. Each request first
 * checks Util.isTimeStamp(): when it is false the request is sent at once, otherwise a timestamp
 * is fetched first and a show…TimeStamp… method sends the request afterwards. The field type ties
 * the screen together: selectTab sets it, and number() and bind() read it to pick the form and the
 * account kind. After a bind succeeds the account list is loaded again so the bound labels follow
 * the server.
 */
package com.android.zne.recruitapp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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
import com.android.zne.recruitapp.SpInfo;
import com.android.zne.recruitapp.model.bean.BackCardBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.ManagmentAccountPresenter;
import com.android.zne.recruitapp.presenter.impl.ManagementAccountPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.ManagementAccountView;

import java.util.List;

/**
 * 管理账户: binds a bank card, an Alipay or a WeChat account (tabs item1 to item3, the account
 * types 1 to 3) with an SMS code, and shows the accounts already bound. Alipay and WeChat are
 * bound in the "realName" passed in. Its views are bound by the committed
 * ManagementAccountActivity_ViewBinding.
 */
public class ManagementAccountActivity extends BaseActivity implements ManagementAccountView {

    /** SMS code type for binding a payout account. */
    private static final int CODE_TYPE = 36;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.v_item1)
    View vItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.v_item2)
    View vItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.v_item3)
    View vItem3;
    @BindView(R.id.et_openingName)
    EditText etOpeningName;
    @BindView(R.id.et_cardNum)
    EditText etCardNum;
    @BindView(R.id.et_openingBank)
    EditText etOpeningBank;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.et_verCode)
    EditText etVerCode;
    @BindView(R.id.btn_verCode)
    Button btnVerCode;
    @BindView(R.id.et_ali)
    EditText etAli;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.btn_putForward)
    Button btnPutForward;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.item1)
    RelativeLayout item1;
    @BindView(R.id.item2)
    RelativeLayout item2;
    @BindView(R.id.item3)
    RelativeLayout item3;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_alipayNumber)
    TextView tvAlipayNumber;
    @BindView(R.id.ll_aliPay)
    LinearLayout llAliPay;
    @BindView(R.id.tv_weChatNumber)
    TextView tvWeChatNumber;
    @BindView(R.id.ll_weChatPay)
    LinearLayout llWeChatPay;
    @BindView(R.id.tv_isBind)
    TextView tvIsBind;
    @BindView(R.id.tv_backName)
    TextView tvBackName;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_backNumber)
    TextView tvBackNumber;
    @BindView(R.id.ll_verCode)
    LinearLayout llVerCode;

    /**
     * Built in onCreate before initData, the first method that sends a request through it.
     */
    private ManagmentAccountPresenter mPresenter;
    /** The tab shown, which is the account type bound: 1 bank card, 2 Alipay, 3 WeChat. */
    private int type = 1;
    /** What a plain timestamp was fetched for: 1 the account list, 2 the SMS code. */
    private int mRequestType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_account);
        // Must run right after setContentView and before any view field is touched; every text and
        // visibility call below depends on it.
        ButterKnife.bind(this);
        tvTitle.setText("管理账户");
        tvNext.setText("完成");
        ivBack.setVisibility(View.VISIBLE);
        String phone = SpInfo.GetPhone(this);
        // Only an 11-digit phone is masked: 13800000001 becomes 138 + **** + 0001, that is
        // 138****0001. Any other length leaves the label as the layout sets it.
        if (phone.length() == 11) {
            tvPhoneNumber.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        }
        mPresenter = new ManagementAccountPresenterImpl(this);
        // Opens on the bank card tab, which also sets type to 1 before the list is loaded.
        selectTab(1);
        initData();
    }

    /**
     * Loads the bound accounts. When a timestamp is needed, mRequestType = 1 tells
     * showBackCardTimeStampResponse to request the list and not an SMS code. It is called again
     * after a successful bind to refresh the labels.
     */
    private void initData() {
        if (!Util.isTimeStamp()) {
            mPresenter.doPost(EnData.postGetBankCardInfo(this));
        } else {
            mRequestType = 1;
            mPresenter.doTimeStamp();
        }
    }

    @Override
    protected void getPermissions() {
    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    /**
     * Back and 完成 both just close the screen, and the three tabs switch forms. The code button
     * follows the same timestamp-first pattern as initData, and the submit button uses its own
     * timestamp path.
     */
    @OnClick({R.id.iv_back, R.id.tv_next, R.id.btn_verCode, R.id.btn_putForward, R.id.item1, R.id.item2, R.id.item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_next:
                finish();
                break;
            case R.id.item1:
                selectTab(1);
                break;
            case R.id.item2:
                selectTab(2);
                break;
            case R.id.item3:
                selectTab(3);
                break;
            case R.id.btn_verCode:
                if (!Util.isTimeStamp()) {
                    mPresenter.doVerCode(EnData.postVerCode(SpInfo.GetPhone(this), this, CODE_TYPE));
                } else {
                    // Marks the pending timestamp as being for the SMS code, so the response sends
                    // doVerCode with CODE_TYPE instead of reloading the list.
                    mRequestType = 2;
                    mPresenter.doTimeStamp();
                }
                break;
            case R.id.btn_putForward:
                // && binds tighter than ||, so the account number is required on every tab but the
                // holder name and bank are checked only when type is 1. On the Alipay tab, empty
                // name and bank fields do not block submission.
                if (TextUtils.isEmpty(number()) || type == 1 && (TextUtils.isEmpty(etOpeningName.getText().toString().trim())
                        || TextUtils.isEmpty(etOpeningBank.getText().toString().trim()))) {
                    Util.showToast(this, "请填写完整的账户信息");
                } else if (TextUtils.isEmpty(etVerCode.getText().toString().trim())) {
                    Util.showToast(this, "请输入验证码");
                } else if (!Util.isTimeStamp()) {
                    bind();
                } else {
                    // The bind has its own timestamp call, so mRequestType is left alone;
                    // showBindBackCardTimeStampOk then calls bind().
                    mPresenter.doBindBackCardTimeStamp();
                }
                break;
        }
    }

    /** The account number typed in the form of the tab shown. */
    private String number() {
        // type 1 reads etCardNum, 2 reads etAli, and any other value reads etWechat.
        EditText et = type == 1 ? etCardNum : type == 2 ? etAli : etWechat;
        return et.getText().toString().trim();
    }

    private void bind() {
        // For Alipay and WeChat the holder name comes from the launching intent and the bank field
        // carries the service name. For a bank card, both values are replaced by what was typed.
        // Type, bank, name, number and code go to EnData.postBankCardInfoBind in that order.
        String realName = getIntent().getStringExtra("realName");
        String bank = type == 2 ? "支付宝" : "微信";
        if (type == 1) {
            bank = etOpeningBank.getText().toString().trim();
            realName = etOpeningName.getText().toString().trim();
        }
        mPresenter.doBindBackCard(EnData.postBankCardInfoBind(this, String.valueOf(type), bank, realName, number(), etVerCode.getText().toString().trim()));
    }

    /**
     * Keeps type in step with the visible tab. For tab 2, index 1 gets the #00c9b5 title and a
     * visible underline while the others turn #333333. Underlines go INVISIBLE so the tab row
     * keeps its layout, whereas unused forms and bound-account panels go GONE and take no space.
     */
    private void selectTab(int tab) {
        type = tab;
        TextView[] titles = {tvItem1, tvItem2, tvItem3};
        View[] lines = {vItem1, vItem2, vItem3};
        View[] forms = {llBack, llAli, llWechat};
        View[] bound = {llInfo, llAliPay, llWeChatPay};
        for (int i = 0; i < 3; i++) {
            titles[i].setTextColor(Color.parseColor(i == tab - 1 ? "#00c9b5" : "#333333"));
            lines[i].setVisibility(i == tab - 1 ? View.VISIBLE : View.INVISIBLE);
            forms[i].setVisibility(i == tab - 1 ? View.VISIBLE : View.GONE);
            bound[i].setVisibility(i == tab - 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }

    @Override
    public void showFailed() {
        toast("网络错误");
    }

    @Override
    public void showBackCardTimeStampFailure() {
        toast("网络错误");
    }

    @Override
    public void showBackCardSuccess(final List<BackCardBean> backCardBean) {
        // Posted to the main thread, so the presenter may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All three labels reset to 未绑定 first, so an empty list, or a type missing from
                // it, shows as unbound instead of keeping old text. If two entries share a type,
                // the later one wins, and types other than 1 to 3 are ignored.
                tvIsBind.setText("未绑定");
                tvAlipayNumber.setText("未绑定");
                tvWeChatNumber.setText("未绑定");
                for (BackCardBean bean : backCardBean) {
                    if (bean.getType() == 1) {
                        tvIsBind.setText("已绑定");
                        tvBack.setText(bean.getBank());
                        tvBackName.setText(Util.setPassName(bean.getAccountName()));
                        tvBackNumber.setText(Util.setBankPass(bean.getBankCardNumber()));
                    } else if (bean.getType() == 2) {
                        tvAlipayNumber.setText(Util.setAliPayPass(bean.getBankCardNumber()));
                    } else if (bean.getType() == 3) {
                        tvWeChatNumber.setText(Util.setWeChatPass(bean.getBankCardNumber()));
                    }
                }
            }
        });
    }

    @Override
    public void showBackCardTimeStampResponse() {
        // mRequestType tells which request the timestamp was fetched for: 2 sends the SMS code,
        // and any other value loads the account list.
        if (mRequestType == 2) {
            mPresenter.doVerCode(EnData.postVerCode(SpInfo.GetPhone(this), this, CODE_TYPE));
        } else {
            mPresenter.doPost(EnData.postGetBankCardInfo(this));
        }
    }

    /**
     * The code is on its way: the button waits a minute before it sends another.
     */
    @Override
    public void showVerCodeOK() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(getApplicationContext(), "获取验证码成功");
                btnVerCode.setEnabled(false);
                // Ticks every second for 60 seconds. left / 1000 drops the remainder, so 59400 ms
                // left shows 59秒. The button stays disabled until onFinish re-enables it as 重新发送.
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        btnVerCode.setText(left / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        btnVerCode.setText("重新发送");
                        btnVerCode.setEnabled(true);
                    }
                }.start();
            }
        });
    }

    @Override
    public void showBindBackCardOk() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(getApplicationContext(), "绑定成功");
                // Clears the used code so the next bind needs a fresh one, then reloads the list
                // so the new account shows as bound.
                etVerCode.setText("");
                initData();
            }
        });
    }

    @Override
    public void showBindBackCardTimeStampOk() {
        // bind() reads the form at this point, so whatever the fields hold when the timestamp
        // arrives is what gets sent.
        bind();
    }
}
