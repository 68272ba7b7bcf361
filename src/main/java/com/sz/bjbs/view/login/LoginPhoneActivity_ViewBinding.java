/*
 * Wires a login activity's views to it. The constructor looks up each required view in a root,
 * stores most of them into the activity's fields, and sends clicks on six of them to the
 * activity's single onViewClicked handler through debouncing listeners. unbind reverses this by
 * clearing the fields and detaching every listener, and it may run only once. The activity's
 * content must already be set before construction, because every lookup is required and fails
 * otherwise.
 */
package com.sz.bjbs.view.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.sz.bjbs.R;

/**
 * Keeps the activity and the six clickable views, so that unbind can still reach the views after
 * the activity's own fields are cleared.
 */
public class LoginPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Also acts as the bound flag: unbind sets it to null and throws if it is already null.
   */
  private LoginPhoneActivity activity;

  private View tvLoginGetCodeView;

  private View tvCodeIssueView;

  private View tvCodeLoginView;

  private View tvPwdSwitchView;

  /**
   * This view and the next have no activity field, so these references are the only way unbind can
   * detach their listeners.
   */
  private View loginIssueStartView;

  private View loginBlackView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. Call it
   * after setContentView, or the required lookups throw.
   */
  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity activity, View source) {
    this.activity = activity;

    // Throws IllegalStateException quoting this description if the id is absent or the view is not
    // a TextInputEditText.
    activity.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", TextInputEditText.class);
    View view;
    // The view is found once and then reused three ways: cast into the field, kept for unbinding,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_login_get_code, "field 'tvLoginGetCode' and method 'onViewClicked'");
    activity.tvLoginGetCode = Utils.castView(view, R.id.tv_login_get_code, "field 'tvLoginGetCode'", TextView.class);
    tvLoginGetCodeView = view;
    // The anonymous listener captures the activity, so the view keeps the activity reachable until
    // unbind removes it. DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still pending, which guards the shared handler against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler with itself, so the handler must tell them
        // apart by v's id.
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_issue, "field 'tvCodeIssue' and method 'onViewClicked'");
    activity.tvCodeIssue = Utils.castView(view, R.id.tv_code_issue, "field 'tvCodeIssue'", TextView.class);
    tvCodeIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_login_btn, "field 'tvCodeLogin' and method 'onViewClicked'");
    activity.tvCodeLogin = Utils.castView(view, R.id.tv_code_login_btn, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_switch, "field 'tvPwdSwitch' and method 'onViewClicked'");
    activity.tvPwdSwitch = Utils.castView(view, R.id.tv_pwd_switch, "field 'tvPwdSwitch'", TextView.class);
    tvPwdSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvLoginProtocol = Utils.findRequiredViewAsType(source, R.id.tv_login_protocol, "field 'tvLoginProtocol'", TextView.class);
    activity.cbAuth = Utils.findRequiredViewAsType(source, R.id.cb_auth_phone, "field 'cbAuth'", CheckBox.class);
    activity.ivLoginHint = Utils.findRequiredViewAsType(source, R.id.iv_login_hint_phone, "field 'ivLoginHint'", ImageView.class);
    // This view is bound to the method only: no field is assigned, and its class is never checked
    // because it is not cast.
    view = Utils.findRequiredView(source, R.id.tv_login_issue_start, "method 'onViewClicked'");
    loginIssueStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_black, "method 'onViewClicked'");
    loginBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneActivity activity = this.activity;
    // A second call fails here instead of calling setOnClickListener on view references that are
    // already null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.etLoginCode = null;
    activity.tvLoginGetCode = null;
    activity.tvCodeIssue = null;
    activity.etPhone = null;
    activity.tvCodeLogin = null;
    activity.tvPwdSwitch = null;
    activity.tvLoginProtocol = null;
    activity.cbAuth = null;
    activity.ivLoginHint = null;

    // Clearing the listener removes the captured activity reference from a view that may outlive
    // it.
    tvLoginGetCodeView.setOnClickListener(null);
    tvLoginGetCodeView = null;
    tvCodeIssueView.setOnClickListener(null);
    tvCodeIssueView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvPwdSwitchView.setOnClickListener(null);
    tvPwdSwitchView = null;
    loginIssueStartView.setOnClickListener(null);
    loginIssueStartView = null;
    loginBlackView.setOnClickListener(null);
    loginBlackView = null;
  }
}
