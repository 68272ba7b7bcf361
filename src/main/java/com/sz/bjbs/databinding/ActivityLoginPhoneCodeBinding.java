/*
 * Looks up the ten views of the code-login layout once and keeps them as non-null fields. inflate
 * creates the layout and passes it to bind. bind either returns a fully filled object or throws an
 * exception naming the first absent id; it never returns a partly filled one.
 */
package com.sz.bjbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sz.bjbs.R;

/**
 * Typed view references for the activity_login_phone_code layout, in the form of FragmentMineBinding.
 */
public final class ActivityLoginPhoneCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. The constructor is private, so every instance comes from bind with the
   * root already cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoginBlack;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final TextView tvLoginGetCode;

  @NonNull
  public final TextView tvCodeIssue;

  @NonNull
  public final TextView tvCodeLoginBtn;

  @NonNull
  public final TextView tvPwdSwitch;

  @NonNull
  public final TextView tvLoginIssueStart;

  @NonNull
  public final CheckBox cbAuthPhone;

  @NonNull
  public final TextView tvLoginProtocol;

  private ActivityLoginPhoneCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoginBlack,
      @NonNull EditText etPhone,
      @NonNull EditText etLoginCode,
      @NonNull TextView tvLoginGetCode,
      @NonNull TextView tvCodeIssue,
      @NonNull TextView tvCodeLoginBtn,
      @NonNull TextView tvPwdSwitch,
      @NonNull TextView tvLoginIssueStart,
      @NonNull CheckBox cbAuthPhone,
      @NonNull TextView tvLoginProtocol) {
    this.rootView = rootView;
    this.ivLoginBlack = ivLoginBlack;
    this.etPhone = etPhone;
    this.etLoginCode = etLoginCode;
    this.tvLoginGetCode = tvLoginGetCode;
    this.tvCodeIssue = tvCodeIssue;
    this.tvCodeLoginBtn = tvCodeLoginBtn;
    this.tvPwdSwitch = tvPwdSwitch;
    this.tvLoginIssueStart = tvLoginIssueStart;
    this.cbAuthPhone = cbAuthPhone;
    this.tvLoginProtocol = tvLoginProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are dropped, so the caller must supply
   * parameters, as setContentView does.
   */
  @NonNull
  public static ActivityLoginPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and the view is added by hand. attachToParent
    // true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_login_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break, id holds the first missing one.
    // Views are checked in field order, and later ones are never looked up.
    missingId: {
      id = R.id.iv_login_black;
      // findViewById searches the root and all its descendants. When ids are duplicated, it
      // returns the first match it finds.
      ImageView ivLoginBlack = rootView.findViewById(id);
      if (ivLoginBlack == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_login_code;
      EditText etLoginCode = rootView.findViewById(id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_login_get_code;
      TextView tvLoginGetCode = rootView.findViewById(id);
      if (tvLoginGetCode == null) {
        break missingId;
      }

      id = R.id.tv_code_issue;
      TextView tvCodeIssue = rootView.findViewById(id);
      if (tvCodeIssue == null) {
        break missingId;
      }

      id = R.id.tv_code_login_btn;
      TextView tvCodeLoginBtn = rootView.findViewById(id);
      if (tvCodeLoginBtn == null) {
        break missingId;
      }

      id = R.id.tv_pwd_switch;
      TextView tvPwdSwitch = rootView.findViewById(id);
      if (tvPwdSwitch == null) {
        break missingId;
      }

      id = R.id.tv_login_issue_start;
      TextView tvLoginIssueStart = rootView.findViewById(id);
      if (tvLoginIssueStart == null) {
        break missingId;
      }

      id = R.id.cb_auth_phone;
      CheckBox cbAuthPhone = rootView.findViewById(id);
      if (cbAuthPhone == null) {
        break missingId;
      }

      id = R.id.tv_login_protocol;
      TextView tvLoginProtocol = rootView.findViewById(id);
      if (tvLoginProtocol == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityLoginPhoneCodeBinding((LinearLayout) rootView, ivLoginBlack, etPhone, etLoginCode, tvLoginGetCode, tvCodeIssue, tvCodeLoginBtn, tvPwdSwitch, tvLoginIssueStart, cbAuthPhone, tvLoginProtocol);
    }
    // getResourceName gives the package:id/name form. For example, a layout lacking only
    // tv_login_protocol passes nine checks and reports ...:id/tv_login_protocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
