/*
 * Binds RegisterActivity's fields to views in its window and routes clicks on six views to
 * onViewClicked. The constructor looks up each view by id, and ButterKnife's Utils throws if a
 * required view is absent or has the wrong type. It keeps the six clickable views in its own
 * fields. unbind() nulls the activity's bound fields and removes those six listeners; a second
 * call throws IllegalStateException.
 */
package com.android.zne.recruitapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.zne.recruitapp.pre.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(); null means the bindings have been cleared.
     */
    private RegisterActivity target;

    /**
     * These six fields keep each clickable view so unbind() can remove its listener after the
     * target's fields are nulled. In declaration order they hold iv_back, btn_verCode,
     * tv_privacyAgreement, rl_item1, rl_item2 and btn_sumbitRegister.
     */
    private View view2131558800;
    private View view2131558546;
    private View view2131558757;
    private View view2131558739;
    private View view2131558741;
    private View view2131558756;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Binds against the window's decor view, so each id is searched in the whole activity
        // window. setContentView must already have run, as it does in onCreate before
        // ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // A view that has both a field and a click binding is found once, cast to the field's
        // type, and then given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131558800 = view;
        // DebouncingOnClickListener ignores clicks that follow one another in quick succession. It
        // passes the clicked view on, so onViewClicked tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
        // viewItem1 and viewItem2 are plain View fields, so no cast is needed.
        target.viewItem1 = Utils.findRequiredView(source, R.id.view_item1, "field 'viewItem1'");
        target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
        target.viewItem2 = Utils.findRequiredView(source, R.id.view_item2, "field 'viewItem2'");
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
        target.tvTipUserName = Utils.findRequiredViewAsType(source, R.id.tv_tipUserName, "field 'tvTipUserName'", TextView.class);
        target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'etPassWord'", EditText.class);
        target.tvTipPassWord = Utils.findRequiredViewAsType(source, R.id.tv_tipPassWord, "field 'tvTipPassWord'", TextView.class);
        target.tvTipPassWord2 = Utils.findRequiredViewAsType(source, R.id.tv_tipPassWord2, "field 'tvTipPassWord2'", TextView.class);
        target.etPassWord2 = Utils.findRequiredViewAsType(source, R.id.et_passWord2, "field 'etPassWord2'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.tvTipPhone = Utils.findRequiredViewAsType(source, R.id.tv_tipPhone, "field 'tvTipPhone'", TextView.class);
        target.etPassPhone = Utils.findRequiredViewAsType(source, R.id.et_passPhone, "field 'etPassPhone'", EditText.class);
        target.tvTipPass = Utils.findRequiredViewAsType(source, R.id.tv_tipPass, "field 'tvTipPass'", TextView.class);
        target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_verCode, "field 'etVerCode'", EditText.class);
        target.tvTipVerCode = Utils.findRequiredViewAsType(source, R.id.tv_tipVerCode, "field 'tvTipVerCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_verCode, "field 'btnVerCode' and method 'onViewClicked'");
        target.btnVerCode = Utils.castView(view, R.id.btn_verCode, "field 'btnVerCode'", Button.class);
        view2131558546 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPhoneRegister = Utils.findRequiredViewAsType(source, R.id.ll_phoneRegister, "field 'llPhoneRegister'", LinearLayout.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_privacyAgreement, "field 'tvPrivacyAgreement' and method 'onViewClicked'");
        target.tvPrivacyAgreement = Utils.castView(view, R.id.tv_privacyAgreement, "field 'tvPrivacyAgreement'", TextView.class);
        view2131558757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llUserRegister = Utils.findRequiredViewAsType(source, R.id.ll_userRegister, "field 'llUserRegister'", LinearLayout.class);
        // rl_item1, rl_item2 and btn_sumbitRegister have no field in the activity. Only the
        // listener is attached, and the view is kept here for unbind().
        view = Utils.findRequiredView(source, R.id.rl_item1, "method 'onViewClicked'");
        view2131558739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item2, "method 'onViewClicked'");
        view2131558741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sumbitRegister, "method 'onViewClicked'");
        view2131558756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // Reading and clearing target first makes a second call throw instead of running the
        // clean-up twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer refers to its views through them.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvItem1 = null;
        target.viewItem1 = null;
        target.tvItem2 = null;
        target.viewItem2 = null;
        target.etUserName = null;
        target.tvTipUserName = null;
        target.etPassWord = null;
        target.tvTipPassWord = null;
        target.tvTipPassWord2 = null;
        target.etPassWord2 = null;
        target.etPhoneNumber = null;
        target.tvTipPhone = null;
        target.etPassPhone = null;
        target.tvTipPass = null;
        target.etVerCode = null;
        target.tvTipVerCode = null;
        target.btnVerCode = null;
        target.llPhoneRegister = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.tvPrivacyAgreement = null;
        target.llUserRegister = null;

        // Removing the listeners stops these views from calling back into the activity.
        view2131558800.setOnClickListener(null);
        view2131558800 = null;
        view2131558546.setOnClickListener(null);
        view2131558546 = null;
        view2131558757.setOnClickListener(null);
        view2131558757 = null;
        view2131558739.setOnClickListener(null);
        view2131558739 = null;
        view2131558741.setOnClickListener(null);
        view2131558741 = null;
        view2131558756.setOnClickListener(null);
        view2131558756 = null;
    }
}
