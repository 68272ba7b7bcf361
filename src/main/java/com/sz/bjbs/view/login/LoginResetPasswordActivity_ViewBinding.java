/*
 * Connects LoginResetPasswordActivity to its layout. The constructor looks up each view by id in
 * the source view and stores it in the activity's public fields. It also attaches debouncing click
 * listeners that all forward to onViewClicked. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.sz.bjbs.view.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.sz.bjbs.R;

public class LoginResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private LoginResetPasswordActivity target;

    /**
     * Kept so that unbind can detach the click listeners; the back view has no activity field.
     */
    private View viewLoginResetBlack;
    private View viewResetGetCode;
    private View viewLoginResetPwdBut;

    @UiThread
    public LoginResetPasswordActivity_ViewBinding(LoginResetPasswordActivity target) {
        // Searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginResetPasswordActivity_ViewBinding(final LoginResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the exception message names the field.
        target.etResetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_reset_phone_number, "field 'etResetPhoneNumber'", TextInputEditText.class);
        target.etResetCode = Utils.findRequiredViewAsType(source, R.id.et_reset_code, "field 'etResetCode'", TextInputEditText.class);
        target.etResetPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd, "field 'etResetPwd'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_reset_get_code, "field 'tvResetGetCode' and method 'onViewClicked'");
        target.tvResetGetCode = Utils.castView(view, R.id.tv_reset_get_code, "field 'tvResetGetCode'", TextView.class);
        viewResetGetCode = view;
        // DebouncingOnClickListener drops a click that follows too closely on an earlier one
        // before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_reset_pwd_but, "field 'tvLoginResetPwdBut' and method 'onViewClicked'");
        target.tvLoginResetPwdBut = Utils.castView(view, R.id.tv_login_reset_pwd_but, "field 'tvLoginResetPwdBut'", TextView.class);
        viewLoginResetPwdBut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_reset_black, "method 'onViewClicked'");
        viewLoginResetBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginResetPasswordActivity target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etResetPhoneNumber = null;
        target.etResetCode = null;
        target.etResetPwd = null;
        target.tvResetGetCode = null;
        target.tvLoginResetPwdBut = null;

        viewResetGetCode.setOnClickListener(null);
        viewResetGetCode = null;
        viewLoginResetPwdBut.setOnClickListener(null);
        viewLoginResetPwdBut = null;
        viewLoginResetBlack.setOnClickListener(null);
        viewLoginResetBlack = null;
    }
}
