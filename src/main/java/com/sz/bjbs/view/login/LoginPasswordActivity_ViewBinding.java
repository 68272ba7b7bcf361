/*
 * A Butter Knife binder for LoginPasswordActivity. The constructor finds the required views by id,
 * assigns them to the activity's fields, and sends clicks on four views to onViewClicked through
 * debouncing listeners. unbind reverses that: it clears the fields, detaches the listeners and can
 * run only once.
 */
package com.sz.bjbs.view.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.sz.bjbs.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null.
     */
    private LoginPasswordActivity target;

    /**
     * Kept only so unbind can detach the listeners; the code-switch and back views have no field
     * in the activity.
     */
    private View pwdResetView;
    private View loginButtonView;
    private View codeSwitchView;
    private View backView;

    @UiThread
    public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
        this.target = target;

        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", TextInputEditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TextInputEditText.class);
        // A missing id makes findRequiredView fail; the description string names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_pwd_reset, "field 'tvPwdReset' and method 'onViewClicked'");
        target.tvPwdReset = Utils.castView(view, R.id.tv_pwd_reset, "field 'tvPwdReset'", TextView.class);
        pwdResetView = view;
        // The debouncing listener keeps a fast double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_pwd_but, "field 'tvLoginPwdBut' and method 'onViewClicked'");
        target.tvLoginPwdBut = Utils.castView(view, R.id.tv_login_pwd_but, "field 'tvLoginPwdBut'", TextView.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbPwdClose = Utils.findRequiredViewAsType(source, R.id.cb_pwd_close, "field 'cbPwdClose'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_login_code_switch, "method 'onViewClicked'");
        codeSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_black, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPasswordActivity target = this.target;
        // A second unbind throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls are what the activity's null checks in its network callbacks detect.
        target.etPhoneNumber = null;
        target.etPwd = null;
        target.tvPwdReset = null;
        target.tvLoginPwdBut = null;
        target.cbPwdClose = null;

        // Removing the listeners drops their references to the activity.
        pwdResetView.setOnClickListener(null);
        pwdResetView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        codeSwitchView.setOnClickListener(null);
        codeSwitchView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
