/*
 * Binds the account-management screen's views into a ManagementAccountActivity and routes its taps
 * to that activity. The constructor looks up each id under a root view, checks its type, and
 * stores it in the activity's fields. For seven clickable views it also installs a debouncing
 * listener that forwards the tapped view to target.onViewClicked. unbind() reverses this: it nulls
 * every field it set and detaches those listeners. It is meant to be called once, after the
 * constructor.
 */
package com.android.zne.recruitapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.zne.recruitapp.pre.R;

public class ManagementAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until the first unbind(), which
   * uses null to mean the bindings are already cleared.
   */
  private ManagementAccountActivity target;

  /**
   * Each of the seven clickable views is also kept here so unbind() can remove its click listener
   * after the activity's own fields are nulled.
   */
  private View ivBackView;

  private View tvNextView;

  private View btnVerCodeView;

  private View btnPutForwardView;

  private View item1View;

  private View item2View;

  private View item3View;

  @UiThread
  public ManagementAccountActivity_ViewBinding(ManagementAccountActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagementAccountActivity_ViewBinding(final ManagementAccountActivity target,
      View source) {
    this.target = target;

    // This one local is reused for every view that needs both a field and a click listener, so the
    // view is looked up only once.
    View view;
    // If R.id.iv_back is missing, ButterKnife's findRequiredView throws, and the quoted
    // description names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout type change fails here
    // rather than later in the activity.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener is ButterKnife's guard against quick repeat taps. Every clickable
    // view forwards to the same onViewClicked, which must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call, and no reference is kept
    // for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    // The vItem fields are plain View, so they are found but not cast.
    target.vItem1 = Utils.findRequiredView(source, R.id.v_item1, "field 'vItem1'");
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.vItem2 = Utils.findRequiredView(source, R.id.v_item2, "field 'vItem2'");
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    target.vItem3 = Utils.findRequiredView(source, R.id.v_item3, "field 'vItem3'");
    target.etOpeningName = Utils.findRequiredViewAsType(source, R.id.et_openingName, "field 'etOpeningName'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_cardNum, "field 'etCardNum'", EditText.class);
    target.etOpeningBank = Utils.findRequiredViewAsType(source, R.id.et_openingBank, "field 'etOpeningBank'", EditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_verCode, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verCode, "field 'btnVerCode' and method 'onViewClicked'");
    target.btnVerCode = Utils.castView(view, R.id.btn_verCode, "field 'btnVerCode'", Button.class);
    btnVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAli = Utils.findRequiredViewAsType(source, R.id.et_ali, "field 'etAli'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_putForward, "field 'btnPutForward' and method 'onViewClicked'");
    target.btnPutForward = Utils.castView(view, R.id.btn_putForward, "field 'btnPutForward'", Button.class);
    btnPutForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // The item1 to item3 rows are RelativeLayouts, bound the same way as the buttons: looked up
    // once, cast, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", RelativeLayout.class);
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'onViewClicked'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", RelativeLayout.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "field 'item3' and method 'onViewClicked'");
    target.item3 = Utils.castView(view, R.id.item3, "field 'item3'", RelativeLayout.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining containers and labels are bound only as fields. They have no listeners, so
    // unbind() has nothing to detach for them.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.tvAlipayNumber = Utils.findRequiredViewAsType(source, R.id.tv_alipayNumber, "field 'tvAlipayNumber'", TextView.class);
    target.llAliPay = Utils.findRequiredViewAsType(source, R.id.ll_aliPay, "field 'llAliPay'", LinearLayout.class);
    target.tvWeChatNumber = Utils.findRequiredViewAsType(source, R.id.tv_weChatNumber, "field 'tvWeChatNumber'", TextView.class);
    target.llWeChatPay = Utils.findRequiredViewAsType(source, R.id.ll_weChatPay, "field 'llWeChatPay'", LinearLayout.class);
    target.tvIsBind = Utils.findRequiredViewAsType(source, R.id.tv_isBind, "field 'tvIsBind'", TextView.class);
    target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_backName, "field 'tvBackName'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvBackNumber = Utils.findRequiredViewAsType(source, R.id.tv_backNumber, "field 'tvBackNumber'", TextView.class);
    target.llVerCode = Utils.findRequiredViewAsType(source, R.id.ll_verCode, "field 'llVerCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still has
    // a reference to work with.
    ManagementAccountActivity target = this.target;
    // A second unbind() reaches this line with target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeat call fails at the check above even if a later step
    // throws.
    this.target = null;

    // Each field set in the constructor is nulled so the activity no longer holds these views
    // after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.tvItem1 = null;
    target.vItem1 = null;
    target.tvItem2 = null;
    target.vItem2 = null;
    target.tvItem3 = null;
    target.vItem3 = null;
    target.etOpeningName = null;
    target.etCardNum = null;
    target.etOpeningBank = null;
    target.tvPhoneNumber = null;
    target.etVerCode = null;
    target.btnVerCode = null;
    target.etAli = null;
    target.etWechat = null;
    target.btnPutForward = null;
    target.llInfo = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.llBack = null;
    target.llAli = null;
    target.llWechat = null;
    target.tvAlipayNumber = null;
    target.llAliPay = null;
    target.tvWeChatNumber = null;
    target.llWeChatPay = null;
    target.tvIsBind = null;
    target.tvBackName = null;
    target.tvBack = null;
    target.tvBackNumber = null;
    target.llVerCode = null;

    // Removing each listener drops the anonymous listener that still refers to the activity. The
    // kept view reference is then cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    btnVerCodeView.setOnClickListener(null);
    btnVerCodeView = null;
    btnPutForwardView.setOnClickListener(null);
    btnPutForwardView = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
  }
}
