/*
 * Looks up the seven views of the password-login layout and keeps them as non-null fields. inflate
 * hands the new layout to bind. bind returns an object only when every view is found; otherwise it
 * throws, naming the first id it could not find.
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
 * Typed view references for the activity_login_phone_pwd layout, in the form of FragmentMineBinding.
 */
public final class ActivityLoginPhonePwdBinding implements ViewBinding {
  /**
   * Reached only through getRoot. The private constructor means instances come only from bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoginBlack;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final CheckBox cbPwdClose;

  @NonNull
  public final TextView tvPwdReset;

  @NonNull
  public final TextView tvLoginPwdBut;

  @NonNull
  public final TextView tvLoginCodeSwitch;

  private ActivityLoginPhonePwdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoginBlack,
      @NonNull EditText etPhoneNumber,
      @NonNull EditText etPwd,
      @NonNull CheckBox cbPwdClose,
      @NonNull TextView tvPwdReset,
      @NonNull TextView tvLoginPwdBut,
      @NonNull TextView tvLoginCodeSwitch) {
    this.rootView = rootView;
    this.ivLoginBlack = ivLoginBlack;
    this.etPhoneNumber = etPhoneNumber;
    this.etPwd = etPwd;
    this.cbPwdClose = cbPwdClose;
    this.tvPwdReset = tvPwdReset;
    this.tvLoginPwdBut = tvLoginPwdBut;
    this.tvLoginCodeSwitch = tvLoginCodeSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent drops the root's layout_ attributes, so the caller has to supply layout
   * parameters.
   */
  @NonNull
  public static ActivityLoginPhonePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhonePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does so only on request. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_login_phone_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhonePwdBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the missing view, and views after
    // that one are not searched.
    missingId: {
      id = R.id.iv_login_black;
      ImageView ivLoginBlack = rootView.findViewById(id);
      if (ivLoginBlack == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.cb_pwd_close;
      CheckBox cbPwdClose = rootView.findViewById(id);
      if (cbPwdClose == null) {
        break missingId;
      }

      id = R.id.tv_pwd_reset;
      TextView tvPwdReset = rootView.findViewById(id);
      if (tvPwdReset == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd_but;
      TextView tvLoginPwdBut = rootView.findViewById(id);
      if (tvLoginPwdBut == null) {
        break missingId;
      }

      id = R.id.tv_login_code_switch;
      TextView tvLoginCodeSwitch = rootView.findViewById(id);
      if (tvLoginCodeSwitch == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityLoginPhonePwdBinding((LinearLayout) rootView, ivLoginBlack, etPhoneNumber, etPwd, cbPwdClose, tvPwdReset, tvLoginPwdBut, tvLoginCodeSwitch);
    }
    // For example, a layout without cb_pwd_close passes the first three checks and fails with
    // ...:id/cb_pwd_close in the package:id/name form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
