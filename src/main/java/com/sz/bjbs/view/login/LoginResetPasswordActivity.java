/*
 * Drives a password reset screen: the user enters a phone number, requests a verification code,
 * then submits the code with a new password. Three text watchers keep isPhone, isCode and isPwd
 * current, and updateButtonStatus enables the submit button only when all three hold. Requesting a
 * code starts a 60-second countdown on the code button and sends the code, first fetching a device
 * token when none is stored. A successful reset stores the returned token and user id, then opens
 * either the main screen or the profile-completion screen. A failed reset marks the field whose
 * keyword appears in the server message.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.sz.bjbs.R;
import com.sz.bjbs.base.BaseActivity;
import com.sz.bjbs.model.logic.login.LoginResetPwdBean;
import com.sz.bjbs.model.logic.login.LoginTokenBean;
import com.sz.bjbs.model.logic.login.NoDataBean;
import com.sz.bjbs.view.login.complete.LoginCompleteInfoActivity;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import toast.ToastHelper;
import io.reactivex.disposables.Disposable;

import util.MainNavigator;
import util.SessionTracker;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import http.HttpClient;

import callback.HttpCallback;

public class LoginResetPasswordActivity extends BaseActivity {

    /**
     * These view fields are filled by LoginResetPasswordActivity_ViewBinding and set back to null
     * on unbind, which is why callbacks that can run late check them for null.
     */
    @BindView(R.id.et_reset_phone_number)
    public TextInputEditText etResetPhoneNumber;
    @BindView(R.id.et_reset_code)
    public TextInputEditText etResetCode;
    @BindView(R.id.et_reset_pwd)
    public TextInputEditText etResetPwd;
    @BindView(R.id.tv_reset_get_code)
    public TextView tvResetGetCode;
    @BindView(R.id.tv_login_reset_pwd_but)
    public TextView tvLoginResetPwdBut;

    /**
     * Bottom compound drawables for the inputs: errorDrawable marks a rejected field and
     * normalDrawable restores the plain look.
     */
    private Drawable errorDrawable;
    private Drawable normalDrawable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_reset;
    }

    /**
     * Subscription of the running code countdown; each startCountdown call replaces it, and
     * onDestroy disposes it.
     */
    private Disposable countDownDisposable;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this,false);
        errorDrawable = getResources().getDrawable(R.drawable.sp_login_et_bg_y);
        //调用setBounds设置边界，这样底部Drawable才能正确显示
        errorDrawable.setBounds(0, 0, errorDrawable.getMinimumWidth(),errorDrawable.getMinimumHeight());

        normalDrawable = getResources().getDrawable(R.drawable.sp_login_et_bg);
        //调用setBounds设置边界，这样底部Drawable才能正确显示
        normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(),normalDrawable.getMinimumHeight());

        // setFilters replaces any filters from the layout, so lengthFilter is the only filter on
        // the password field. Its 16-byte cap, together with the watcher's 8-character minimum,
        // gives an ASCII password 8 to 16 characters.
        etResetPwd.setFilters(new InputFilter[]{lengthFilter});
        // Masks the typed characters.
        etResetPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onEvent() {
        etResetPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit first clears an error mark left by a failed request or a bad number.
                etResetPhoneNumber.setCompoundDrawables(null, null, null,normalDrawable);
                // One character is enough here; the number's format is checked only when a code is
                // requested.
                if(s==null||s.length()==0){
                    isPhone =false;
                    updateButtonStatus();
                }else{
                    isPhone =true;
                    updateButtonStatus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etResetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etResetCode.setCompoundDrawables(null, null, null,normalDrawable);
                // The code only has to be non-empty to count.
                if(s==null||s.length()==0){
                    isCode =false;
                    updateButtonStatus();
                }else{
                    isCode =true;
                    updateButtonStatus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etResetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etResetPwd.setCompoundDrawables(null, null, null,normalDrawable);
                // This minimum counts chars, whereas lengthFilter limits bytes.
                if(s==null||s.length()<8){
                    isPwd =false;
                    updateButtonStatus();
                }else{
                    isPwd =true;
                    updateButtonStatus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_login_reset_black, R.id.tv_login_reset_pwd_but, R.id.tv_reset_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_reset_black: // 返回
                finish();
                break;
            case R.id.tv_login_reset_pwd_but: // 确认修改
                // Values are trimmed, so a password typed with leading or trailing spaces is
                // submitted without them.
                String  phone = etResetPhoneNumber.getEditableText().toString().trim();
                String code = etResetCode.getEditableText().toString().trim();
                String pwd = etResetPwd.getEditableText().toString().trim();
                resetPassword(phone,code,pwd);
                break;
            case R.id.tv_reset_get_code: // 获取验证码
                String number = etResetPhoneNumber.getEditableText().toString().trim();
                // Only a number passing RegexUtils.isMobileSimple disables the button and starts
                // the countdown; otherwise the phone field gets the error mark and nothing is
                // sent.
                if (RegexUtils.isMobileSimple(number)) {
                    tvResetGetCode.setClickable(false);
                    tvResetGetCode.setTextColor(getResources().getColor(R.color.color_black1));
                    // The countdown starts before the request and runs its full length whatever
                    // the request returns; doOnComplete re-enables the button.
                    startCountdown(60);
                    sendCode(number);
                } else {
                    etResetPhoneNumber.setCompoundDrawables(null, null, null,errorDrawable);
                    ToastHelper.show(this, "手机号输入不正确");
                }
                break;
        }
    }

    /**
     * Each flag is written only by its field's text watcher; updateButtonStatus reads all three.
     */
    private boolean isPhone = false;
    private boolean isCode = false;
    private boolean isPwd = false;

    /**
     * 重置密码
     *
     * @param phone
     * @param code
     */
    private void resetPassword(String phone, String code,String pwd) {
        showLoadingDialog();
        HttpClient.post("SignIn/forget_pwd").params(ApiParams.forgetPwdParams(phone, code,pwd)).execute(new HttpCallback<String>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                // An error code of 0 means success; any other value comes with a message in
                // err_msg.
                LoginResetPwdBean loginResetPwdBean = JSON.parseObject(s, LoginResetPwdBean.class);
                if (loginResetPwdBean.getError() == 0) {
                    // Saves the phone, the new token and the user id through SPUtils and hands the
                    // id to SessionTracker before navigating.
                    SPUtils.getInstance().put("mobile", phone);
                    LoginResetPwdBean.DataBean dataBean = loginResetPwdBean.getData();
                    SPUtils.getInstance().put("token", dataBean.getToken());
                    SPUtils.getInstance().put("user_id", dataBean.getUserid());
                    SessionTracker.setUserId(dataBean.getUserid());

                    // A value of 1 sets IS_FIRST_LOGIN and opens the main screen; any other value
                    // passes the phone number to LoginCompleteInfoActivity and closes this screen.
                    if (dataBean.getIs_complete_file() == 1) {
                        SPUtils.getInstance().put("IS_FIRST_LOGIN", true);
                        MainNavigator.toMain(LoginResetPasswordActivity.this, 0, false);
                    } else {
                        dismissLoadingDialog();
                        Intent intent = new Intent(LoginResetPasswordActivity.this, LoginCompleteInfoActivity.class);
                        intent.putExtra("phone_number", phone);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    dismissLoadingDialog();
                    String errMsg = loginResetPwdBean.getErr_msg();
                    // Keywords are tried in the order password, code, phone, so only the first
                    // match is marked; a message naming both the code and the phone marks only the
                    // code field. The null checks cover a reply that arrives after the views were
                    // unbound.
                    if (errMsg.contains("密码") && etResetPwd != null) {
                        etResetPwd.setCompoundDrawables(null, null, null,errorDrawable);
                    } else if (errMsg.contains("验证码") && etResetCode != null) {
                        etResetCode.setCompoundDrawables(null, null, null,errorDrawable);
                    } else if (errMsg.contains("手机号") && etResetPhoneNumber != null) {
                        etResetPhoneNumber.setCompoundDrawables(null, null, null,errorDrawable);
                    }
                    ToastHelper.show(LoginResetPasswordActivity.this, errMsg);
                }
            }
        });
    }

    /**
     * 更改密码 发送验证码
     *
     * @param mobile
     */
    private void sendLoginCode(String mobile) {
        // Error 0 shows a success HUD; any other reply shows the server's message.
        HttpClient.post("SignIn/send_login_code").params(ApiParams.sendCodeParams(mobile, 3)).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                NoDataBean noDataBean = JSON.parseObject(s, NoDataBean.class);
                if (noDataBean.getError() == 0) {
                    svProgressHUD.showSuccess("发送成功");
                } else {
                    ToastHelper.show(LoginResetPasswordActivity.this, noDataBean.getErr_msg());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastHelper.show(LoginResetPasswordActivity.this, "验证码发送失败");
            }
        });
    }


    /**
     * 本地没有token时，先获取Token再发送验证码
     *
     * @param mobile
     */
    private void fetchTokenThenSendCode(String mobile) {
        // sendCode uses this path only when no token is stored. The new token goes under the same
        // key that sendCode checks, so later requests skip this step.
        HttpClient.post("token/get_device_token").params(ApiParams.deviceTokenParams()).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (unbinder == null) return;
                LoginTokenBean loginTokenBean = JSON.parseObject(s, LoginTokenBean.class);
                // Only on error 0 is the token saved and the code request chained. On any other
                // reply no code is sent and the countdown still runs; onError says so.
                if (loginTokenBean.getError() == 0) {
                    SPUtils.getInstance().put("token", loginTokenBean.getData().getToken());
                    sendLoginCode(mobile);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastHelper.show(LoginResetPasswordActivity.this, "验证码发送失败");
            }
        });
    }

    /**
     * A null token, as from a view that is not attached, is ignored; any exception from the input
     * service is only printed.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            try {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The enabled look pairs the gradient background with dark text and the disabled look uses the
     * grey background with white text. Only the text watchers call this, so before the first edit
     * the button keeps its layout state.
     */
    private void updateButtonStatus() {
        if (isPhone && isCode && isPwd) {
            tvLoginResetPwdBut.setBackground(ContextCompat.getDrawable(LoginResetPasswordActivity.this, R.drawable.sp_btn_bg_gradient));
            tvLoginResetPwdBut.setTextColor(ContextCompat.getColor(LoginResetPasswordActivity.this, R.color.color_black1));
            tvLoginResetPwdBut.setEnabled(true);
        } else {
            tvLoginResetPwdBut.setTextColor(ContextCompat.getColor(LoginResetPasswordActivity.this, R.color.color_white));
            tvLoginResetPwdBut.setBackground(ContextCompat.getDrawable(LoginResetPasswordActivity.this, R.drawable.sp_btn_bg_cc));
            tvLoginResetPwdBut.setEnabled(false);
        }
    }

    private void sendCode(String number) {
        // A missing or empty stored token triggers the device-token fetch first.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            fetchTokenThenSendCode(number);
        } else {
            sendLoginCode(number);
        }
    }

    private void startCountdown(final int seconds) {
        // intervalRange emits 0 to seconds-1, the first at once and then one each second, and
        // completes right after the last value. With 60, the label counts from 60s down to 1s and
        // resets about 59 seconds after the click. Ticks come from a timer thread, hence observeOn
        // the main thread before touching views.
        countDownDisposable = Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // tvResetGetCode is null once the views are unbound, so late ticks skip
                        // it.
                        if (tvResetGetCode != null)
                            tvResetGetCode.setText("重新获取 (" + ((int) (seconds - aLong)) + "s)");
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (tvResetGetCode != null) {
                            tvResetGetCode.setText("获取验证码");
                            tvResetGetCode.setTextColor(getResources().getColor(R.color.color_black1));
                            tvResetGetCode.setClickable(true);
                        }
                    }
                }).subscribe();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops further ticks, so doOnComplete does not touch views after the screen is
        // gone.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }


    /**
     * Returns true only for an EditText touched outside its bounds in the window; a null or
     * non-EditText view gives false. Edges count as outside: for a field at left 100 with width
     * 200, x must lie strictly between 100 and 300.
     */
    public boolean isOutsideEditText(View view, MotionEvent ev) {
        boolean flag = false;
        if ((view != null) && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is still passed to super so the touched view
        // handles it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                // isOutsideEditText returned true, so v is a non-null EditText here.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The limit counts GB18030 bytes of the text as it would be after the edit, at most 16. For
     * example, 16 ASCII characters fit, but only 8 CJK characters at 2 bytes each. An over-limit
     * insertion is rejected whole, with a toast.
     */
    public InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String newText = null;
            try {
                // Builds the text the edit would produce: the part before dstart, the inserted
                // source, then the part after dend. Deleting range 1..2 from "abc" gives "ac".
                newText = dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length());
                int length = newText.getBytes("GB18030").length;
                if (length <= 16) {
                    // An empty source within the limit is a deletion; returning "" lets it
                    // through.
                    if (source.length() < 1) {
                        if (dend - dstart >= 1) {
                            return "";
                        }

                    }
                    // Returning source keeps the insertion unchanged.
                    return source;
                } else {
                    ToastHelper.show(LoginResetPasswordActivity.this, "超出限制长度");
                }
            } catch (UnsupportedEncodingException e) {
                // If GB18030 is unavailable, control falls through to return "", which rejects
                // every insertion.
                e.printStackTrace();
            }
            return "";
        }
    };


}
