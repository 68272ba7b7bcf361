/*
 * A login screen that signs a user in with a phone number and password. Two text watchers keep
 * phoneValid and pwdValid in step with the inputs, and setButtonBg restyles and enables the login
 * button from them. A login tap either posts the login straight away with the stored "token" or
 * first fetches a device token. A successful login stores mobile, token and user id in SPUtils,
 * then opens the main screen or profile completion. A token error triggers a single token fetch
 * and retry, limited by tokenRenewed. A touch outside the focused EditText hides the soft
 * keyboard.
 */
package com.sz.bjbs.view.login;

import api.ApiParams;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sz.bjbs.R;
import com.sz.bjbs.base.BaseNewActivity;
import com.sz.bjbs.databinding.ActivityLoginPhonePwdBinding;
import com.sz.bjbs.model.logic.login.LoginResetPwdBean;
import com.sz.bjbs.model.logic.login.LoginTokenBean;
import com.sz.bjbs.view.login.complete.LoginCompleteInfoActivity;
import com.zhouyou.http.exception.ApiException;

import java.io.UnsupportedEncodingException;

import toast.ToastHelper;

import util.ClickFilter;
import util.SessionTracker;
import util.MainNavigator;

import callback.HttpCallback;

import http.HttpClient;

/**
 * 手机号密码登录界面
 */
public class LoginPhonePasswordActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Written only by the two text watchers; both flags must be true before setButtonBg enables
     * the button and before onClick goes on to log in.
     */
    private boolean pwdValid = false;
    private boolean phoneValid = false;

    /**
     * Assigned in getLayoutView; every other method reads its views from here, so they rely on
     * that call having run first.
     */
    private ActivityLoginPhonePwdBinding binding;

    @Override
    public View getLayoutView() {
        binding = ActivityLoginPhonePwdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The password starts masked; the checkbox listener later swaps between this and
        // HideReturnsTransformationMethod.
        binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());// 默认密文
        // setFilters replaces the field's whole filter array, so lengthFilter is the only filter
        // bounding what can be typed into the password.
        binding.etPwd.setFilters(new InputFilter[]{lengthFilter});
    }

    @Override
    public void onEvent() {
        binding.ivLoginBlack.setOnClickListener(this);
        binding.tvLoginCodeSwitch.setOnClickListener(this);
        binding.tvLoginPwdBut.setOnClickListener(this);
        binding.tvPwdReset.setOnClickListener(this);

        binding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here, so exactly 11 characters of any kind counts (10
                // or 12 does not); the number's format is checked later by
                // RegexUtils.isMobileSimple in loginWithPassword.
                if (s != null && s.length() == 11) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                // Called on every change so the button always reflects both flags together.
                setButtonBg();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At least 8 characters; the upper bound comes from lengthFilter's 16-byte limit,
                // so an ASCII password of 8 to 16 characters makes this true.
                if (s != null && s.length() >= 8) {
                    pwdValid = true;
                } else {
                    pwdValid = false;
                }
                setButtonBg();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.cbPwdClose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选中，密码显示
                    binding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                    // After swapping the display mode, the cursor is put back at the end of the
                    // text.
                    binding.etPwd.setSelection(binding.etPwd.length());//光标移动到最后
                } else {
                    //反选，密码隐藏
                    binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());// 密文
                    binding.etPwd.setSelection(binding.etPwd.length());//光标移动到最后
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps that ClickFilter reports as a fast repeat for this view id are dropped before any
        // action runs.
        if (ClickFilter.isFastClick(id)) return;

        switch (id) {
            case R.id.iv_login_black://返回键
                finish();
                break;
            case R.id.tv_pwd_reset://去重置密码界面
                Intent intent = new Intent(this, LoginResetPasswordActivity.class);
                startActivity(intent);
                break;
            // This screen finishes after opening code login, so back does not return here; the
            // reset screen above leaves it open underneath.
            case R.id.tv_login_code_switch://去验证码登录界面
                Intent intentCode = new Intent(this, LoginPhoneCodeActivity.class);
                startActivity(intentCode);
                finish();
                break;
            case R.id.tv_login_pwd_but:// 根据密码 去登录
                // Phone is checked first, so with both fields invalid only the phone message is
                // shown.
                if (phoneValid) {
                    if (pwdValid) {
                        String phone = binding.etPhoneNumber.getEditableText().toString().trim();//手机号码
                        String pwd = binding.etPwd.getEditableText().toString().trim();//密码
                        this.phoneNumber = phone;
                        this.password = pwd;
                        // Cleared for each tap so every new attempt may refresh the token once.
                        tokenRenewed = false;
                        // A missing or empty stored token means a device token must be fetched
                        // before the login request can be sent.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            fetchTokenThenLogin(phone, pwd);
                        } else {
                            loginWithPassword(phone, pwd);
                        }
                    } else {
                        ToastHelper.show(this, "请输入正确的密码");
                    }
                } else {
                    ToastHelper.show(this, "请输入正确的手机号");
                }
                break;
            default:
                break;
        }
    }

    private void loginWithPassword(String phone, String pwd) {
        // A number that fails the simple mobile pattern gets a toast and no request is sent.
        if (RegexUtils.isMobileSimple(phone)) {
            showLoadingDialog();
            HttpClient.post("SignIn/login_pwd").params(ApiParams.buildLoginParams(phone, pwd)).execute(new HttpCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    LoginResetPwdBean loginResetPwdBean = JSON.parseObject(body, LoginResetPwdBean.class);
                    int error = loginResetPwdBean.getError();
                    // Error 0 is success; only then are mobile, token and user id written to
                    // SPUtils and passed to SessionTracker.
                    if (error == 0) {
                        SPUtils.getInstance().put("mobile", phone);
                        LoginResetPwdBean.DataBean data = loginResetPwdBean.getData();
                        SPUtils.getInstance().put("token", data.getToken());
                        SPUtils.getInstance().put("user_id", data.getUserid());
                        SessionTracker.setUserId(data.getUserid());
                        // is_complete_file  是否完善资料：1=提交完成
                        if (data.getIs_complete_file() == 1) {
                            SPUtils.getInstance().put("IS_FIRST_LOGIN", true);
                            MainNavigator.toMain(LoginPhonePasswordActivity.this, 0, false);
                        } else {
                            dismissLoadingDialog();
                            Intent intent = new Intent(LoginPhonePasswordActivity.this, LoginCompleteInfoActivity.class);
                            intent.putExtra("phone_number", phone);
                            startActivity(intent);
                            finish();
                        }
                    } else if ((error == 99 || error == 120 || error == 110) && !tokenRenewed) {
                        // A token error after a freshly fetched token falls through to the message.
                        dismissLoadingDialog();
                        fetchTokenThenLogin(phone, pwd);
                    } else {
                        dismissLoadingDialog();
                        ToastHelper.show(LoginPhonePasswordActivity.this, loginResetPwdBean.getErr_msg());
                    }
                }

                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    ToastHelper.show(LoginPhonePasswordActivity.this, e.getMessage());
                }
            });
        } else {
            ToastHelper.show(this, "手机号输入不正确");
        }
    }

    /**
     * Fetches a device token, stores it under "token", marks tokenRenewed and repeats the login.
     * No loading dialog is shown during this request, and a failure only shows a toast without
     * retrying.
     */
    private void fetchTokenThenLogin(String phone, String pwd) {
        HttpClient.post("token/get_device_token").params(ApiParams.deviceTokenParams()).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String body) {
                LoginTokenBean loginTokenBean = JSON.parseObject(body, LoginTokenBean.class);
                if (loginTokenBean.getError() == 0) {
                    SPUtils.getInstance().put("token", loginTokenBean.getData().getToken());
                    // Set before the retry so a token error on that retry is reported rather than
                    // fetched again.
                    tokenRenewed = true;
                    loginWithPassword(phone, pwd);
                } else {
                    ToastHelper.show(LoginPhonePasswordActivity.this, loginTokenBean.getErr_msg());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastHelper.show(LoginPhonePasswordActivity.this, e.getMessage());
            }
        });
    }


    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null window token is ignored, and any exception from the input method service is
        // caught and printed so it does not crash the touch dispatch.
        if (token != null) {
            try {
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置登录按钮的颜色和背景
     */
    private void setButtonBg() {
        // The button is enabled only when both flags hold; otherwise it is greyed and disabled, so
        // taps cannot reach onClick through it.
        if (phoneValid && pwdValid) {
            binding.tvLoginPwdBut.setBackground(ContextCompat.getDrawable(this, R.drawable.sp_btn_bg_login));
            binding.tvLoginPwdBut.setTextColor(ContextCompat.getColor(this, R.color.color_black1));
            binding.tvLoginPwdBut.setEnabled(true);
        } else {
            binding.tvLoginPwdBut.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            binding.tvLoginPwdBut.setBackground(ContextCompat.getDrawable(this, R.drawable.sp_btn_bg_cc_r14));
            binding.tvLoginPwdBut.setEnabled(false);
        }
    }

    /**
     * Caps the password at 16 bytes in GB18030 encoding. Example: ASCII characters take 1 byte
     * each, so 16 fit; common Chinese characters take 2 bytes each, so only 8 fit.
     */
    public InputFilter lengthFilter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                // Bytes of the current text minus the bytes of the range being replaced. Example:
                // 15 bytes with nothing selected plus a 2-byte incoming character gives 17, which
                // is over the limit and rejected.
                int destCount = dest.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourceCount = source.toString().getBytes("GB18030").length;
                // The current text less the replaced range, plus the incoming text, is measured, and
                // returning "" rejects that input.
                if (destCount + sourceCount > 16) {
                    ToastHelper.show(LoginPhonePasswordActivity.this, "超出限制长度");
                    return "";
                }
                // An empty source over a non-empty range is a deletion; returning "" lets it go
                // through as a removal.
                if (source.length() < 1 && dend - dstart >= 1) {
                    return "";
                }
                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
    };

    private String phoneNumber;
    private String password;
    /**
     * True once a token has been fetched during the current login attempt; it stops the
     * token-error retry from running more than once per tap.
     */
    private boolean tokenRenewed;

    /**
     * Returns false for a null or non-EditText view, so the keyboard is kept. The bounds are
     * strict, so a touch exactly on an edge counts as outside. Example: left 40 and width 200 make
     * x values from 41 to 239 count as inside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};

            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and super is always called, so the touch still
        // reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                //隐藏输入法
                this.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
