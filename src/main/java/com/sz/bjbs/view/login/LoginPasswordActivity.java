/*
 * A phone-and-password login screen that enables its login button only when the phone field holds
 * exactly 11 characters and the password at least 8, and caps the password at 16 bytes. A login
 * click stores the trimmed inputs and first fetches a device token through fetchDeviceToken when
 * none is saved under "token". Otherwise it goes straight to loginWithPassword. Those two methods
 * call each other: a token fetch that succeeds sets tokenRenewed and retries the login, and a
 * login answered with 99, 110 or 120 fetches a token only while tokenRenewed is still false, so
 * each click triggers at most one renewal. A successful login saves mobile, token and user id,
 * then opens either the main screen or the profile-completion screen. Touches outside the focused
 * edit text hide the keyboard.
 */
package com.sz.bjbs.view.login;

import api.ApiParams;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.sz.bjbs.R;
import com.sz.bjbs.base.BaseActivity;
import com.sz.bjbs.model.logic.login.LoginResetPwdBean;
import com.sz.bjbs.model.logic.login.LoginTokenBean;
import com.sz.bjbs.view.login.complete.LoginCompleteInfoActivity;
import com.zhouyou.http.exception.ApiException;

import java.io.UnsupportedEncodingException;

import toast.ToastHelper;

import util.MainNavigator;
import util.SessionTracker;

import http.HttpClient;

import callback.HttpCallback;

public class LoginPasswordActivity extends BaseActivity {

    /**
     * Assigned by LoginPasswordActivity_ViewBinding and set back to null on unbind, which is why
     * the network callbacks check unbinder or these fields before using views.
     */
    @BindView(R.id.et_phone_number)
    public TextInputEditText etPhoneNumber;
    @BindView(R.id.et_pwd)
    public TextInputEditText etPwd;
    @BindView(R.id.tv_pwd_reset)
    public TextView tvPwdReset;
    @BindView(R.id.tv_login_pwd_but)
    public TextView tvLoginPwdBut;
    @BindView(R.id.cb_pwd_close)
    public CheckBox cbPwdClose;
    /**
     * Used as the bottom compound drawable of the edit texts: warnDrawable marks a rejected field,
     * and normalDrawable is restored on every keystroke.
     */
    private Drawable normalDrawable;
    private Drawable warnDrawable;
    /**
     * Written only by the two text watchers and read only by setButtonBg.
     */
    private boolean phoneValid = false;
    private boolean pwdValid = false;
    private String phoneNumber;
    private String password;
    /**
     * Reset to false on every login click and set true once a token fetch succeeds; the login
     * response reads it to choose between fetching another token and showing the server message.
     */
    private boolean tokenRenewed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd;
    }


    @Override
    public void onEvent() {
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears a warning left by a failed login.
                etPhoneNumber.setCompoundDrawables(null, null, null, normalDrawable);
                // Exactly 11 characters sets phoneValid.
                if (s != null && s.length() == 11) {
                    phoneValid = true;
                    setButtonBg();
                } else {
                    phoneValid = false;
                    setButtonBg();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etPwd.setCompoundDrawables(null, null, null, normalDrawable);
                // There is no upper check here because lengthFilter already stops input past 16
                // bytes.
                if (s != null && s.length() >= 8) {
                    pwdValid = true;
                    setButtonBg();
                } else {
                    pwdValid = false;
                    setButtonBg();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cbPwdClose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Switching the transformation method is followed by setSelection(length) so
                    // the cursor stays at the end of the text.
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.length());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.length());
                }
            }
        });
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, false);
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        warnDrawable = getResources().getDrawable(R.drawable.sp_login_et_bg_y);
        // 这一步必须要做,否则不会显示
        warnDrawable.setBounds(0, 0, warnDrawable.getMinimumWidth(), warnDrawable.getMinimumHeight());

        normalDrawable = getResources().getDrawable(R.drawable.sp_login_et_bg);
        // 这一步必须要做,否则不会显示
        normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());

        // The byte-length filter is what limits the password, since the watcher above only checks
        // the lower bound.
        etPwd.setFilters(new InputFilter[]{lengthFilter});
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


    }

    //输入框长度监听
    public InputFilter lengthFilter = new InputFilter() {
        // Counted in GB18030 bytes rather than characters: ASCII takes 1 byte and common Chinese
        // characters take 2, so 16 letters or 8 Chinese characters fit. Example: with 15 letters
        // present, typing "p" gives 15+1=16 and is accepted, while pasting "pq" gives 17, shows
        // the toast and rejects the whole paste instead of truncating it.
        final int maxNum = 16;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The current text is counted without the part about to be replaced.
                int destlen = dest.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourcelen = source.toString().getBytes("GB18030").length;
                if (destlen + sourcelen > maxNum) {
                    ToastHelper.show(LoginPasswordActivity.this, "超出限制长度");
                    return "";
                }

                // A deletion with empty source returns "" so the whole selection goes.
                if (source.length() < 1 && (dend - dstart >= 1)) {
                    return "";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
            return source;
        }
    };

    @OnClick({R.id.iv_login_black, R.id.tv_login_code_switch, R.id.tv_pwd_reset, R.id.tv_login_pwd_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_black:
                finish();
                break;
            case R.id.tv_login_code_switch:
                // The code-login screen replaces this one instead of stacking on top of it.
                startActivity(new Intent(this, LoginPhoneCodeActivity.class));
                finish();
                break;
            case R.id.tv_pwd_reset:
                //忘记密码
                startActivity(new Intent(this, LoginResetPasswordActivity.class));
                break;
            case R.id.tv_login_pwd_but:
                // Whether a device token is already stored decides if the token request or the
                // login request goes first.
                phoneNumber = etPhoneNumber.getEditableText().toString().trim();
                password = etPwd.getEditableText().toString().trim();
                tokenRenewed = false;
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    fetchDeviceToken(phoneNumber, password);
                } else {
                    loginWithPassword(phoneNumber, password);
                }
                break;
        }
    }

    private void loginWithPassword(String phone, String pwd) {
        // A failed format check marks the phone field and sends no request; when the token is
        // fetched first, this check runs only after that fetch returns.
        if (RegexUtils.isMobileSimple(phone)) {
            showLoadingDialog();
            HttpClient.post("SignIn/login_pwd").params(ApiParams.buildLoginParams(phone, pwd)).execute(new HttpCallback<String>() {
                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    ToastHelper.show(LoginPasswordActivity.this, e.getMessage());
                }

                @Override
                public void onSuccess(String data) {
                    // The response can arrive after the activity has been unbound; returning early
                    // avoids touching the nulled views.
                    if (unbinder == null) {
                        return;
                    }
                    LoginResetPwdBean loginResetPwdBean = JSON.parseObject(data, LoginResetPwdBean.class);
                    int result = loginResetPwdBean.getError();
                    switch (result) {
                        // These codes make it fetch a new device token and run the login again,
                        // once: after a freshly fetched token they show the server message.
                        // The dialog is dismissed first because loginWithPassword shows it anew.
                        case 99:
                        case 110:
                        case 120:
                            dismissLoadingDialog();
                            if (tokenRenewed) {
                                ToastHelper.show(LoginPasswordActivity.this, loginResetPwdBean.getErr_msg());
                            } else {
                                fetchDeviceToken(phone, pwd);
                            }
                            break;
                        // The login token overwrites the device token under the same "token" key,
                        // and the user id is also handed to SessionTracker. When is_complete_file
                        // is 1 the app goes to the main screen with IS_FIRST_LOGIN set; any other
                        // value opens profile completion with the phone number and finishes this
                        // screen.
                        case 0: {
                            SPUtils.getInstance().put("mobile", phone);
                            LoginResetPwdBean.DataBean dataBean = loginResetPwdBean.getData();
                            SPUtils.getInstance().put("token", dataBean.getToken());
                            SPUtils.getInstance().put("user_id", dataBean.getUserid());
                            SessionTracker.setUserId(dataBean.getUserid());
                            if (dataBean.getIs_complete_file() == 1) {
                                SPUtils.getInstance().put("IS_FIRST_LOGIN", true);
                                MainNavigator.toMain(LoginPasswordActivity.this, 0, false);
                            } else {
                                dismissLoadingDialog();
                                Intent intent = new Intent(LoginPasswordActivity.this, LoginCompleteInfoActivity.class);
                                intent.putExtra("phone_number", phone);
                                startActivity(intent);
                                finish();
                            }
                        }
                        break;
                        default:
                            dismissLoadingDialog();
                            if (etPhoneNumber == null || etPwd == null) {
                                return;
                            }
                            // The message text picks which field gets the warning underline: "手机号"
                            // marks the phone field and is checked first, then "密码" marks the
                            // password field; either way the message is shown.
                            String errMsg = loginResetPwdBean.getErr_msg();
                            if (errMsg.contains("手机号")) {
                                etPhoneNumber.setCompoundDrawables(null, null, null, warnDrawable);
                            } else if (errMsg.contains("密码")) {
                                etPwd.setCompoundDrawables(null, null, null, warnDrawable);
                            }
                            ToastHelper.show(LoginPasswordActivity.this, errMsg);
                            break;
                    }

                }
            });

        } else {
            ToastHelper.show(this, "手机号输入不正确");
            etPhoneNumber.setCompoundDrawables(null, null, null, warnDrawable);
        }
    }


    /**
     * Shows no loading dialog of its own. It runs either before the first login attempt or after a
     * login returns 99, 110 or 120, and on a network error it only shows a toast, so the login is
     * not retried.
     */
    private void fetchDeviceToken(String phone, String pwd) {
        HttpClient.post("token/get_device_token").params(ApiParams.deviceTokenParams()).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (unbinder == null) {
                    return;
                }
                LoginTokenBean loginTokenBean = JSON.parseObject(data, LoginTokenBean.class);
                // The token is stored only on error 0, and only then is the login retried. A
                // failed request shows its message.
                if (loginTokenBean.getError() == 0) {
                    SPUtils.getInstance().put("token", loginTokenBean.getData().getToken());
                    tokenRenewed = true;
                    loginWithPassword(phone, pwd);
                } else {
                    ToastHelper.show(LoginPasswordActivity.this, loginTokenBean.getErr_msg());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastHelper.show(LoginPasswordActivity.this, e.getMessage());
            }
        });
    }


    /**
     * A disabled button gets no clicks, so the login branch of onViewClicked runs only while both
     * flags are true.
     */
    private void setButtonBg() {
        if (pwdValid && phoneValid) {
            tvLoginPwdBut.setBackground(ContextCompat.getDrawable(this, R.drawable.sp_btn_bg_gradient));
            tvLoginPwdBut.setTextColor(ContextCompat.getColor(this, R.color.color_black1));
            tvLoginPwdBut.setEnabled(true);
        } else {
            tvLoginPwdBut.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            tvLoginPwdBut.setBackground(ContextCompat.getDrawable(this, R.drawable.sp_btn_bg_cc));
            tvLoginPwdBut.setEnabled(false);
        }
    }


    /**
     * 判断当前点击位置是否在当前输入框之外
     */
    public boolean isOutsideEditText(View v, MotionEvent event) {
        // Returns false when nothing is focused or the focused view is not an EditText. Example:
        // an EditText at left 40, top 200, 600 wide and 100 high counts as inside for 40<x<640 and
        // 200<y<300; the bounds are strict, so a touch exactly on an edge counts as outside.
        if (v == null)
            return false;
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);            // 当前控件左边、上边的相对距离
            int left = l[0],               // 当前控件左边线
                    top = l[1],            // 当前控件上边线
                    bottom = top + v.getHeight(),  // 当前控件下边线
                    right = left + v.getWidth();   // 当前控件右边线

            boolean flag = true;
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 如果点击位置在当前控件内，则不做处理
                flag = false;
            }

            if (flag) {
                return true;
            }
        }
        return false;
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture, and
        // super is always called so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     * 本质上是使用InputMethodManager
     */
    private void hideKeyboard(IBinder token) {
        // A null token skips the call, and any exception from the input method service is caught
        // and logged.
        if (token != null) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
