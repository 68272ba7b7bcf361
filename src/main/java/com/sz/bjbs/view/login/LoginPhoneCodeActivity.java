/*
 * Implements phone-number login by SMS code: the user enters an 11-digit number and a 6-digit
 * code, accepts the agreement checkbox or dialog, and the screen signs in over HTTP. Both
 * requesting a code and signing in need a token kept in the default SPUtils store under "token".
 * When it is missing, a device token is fetched first, and then the original request runs. The
 * tokenRenewed flag is reset before each user action and set once a token has been fetched. This
 * lets the server error codes 99, 120 and 110 trigger at most one token refresh and retry before
 * their message is shown. Alongside this, a 60-second countdown locks the get-code button, and the
 * keyboard is hidden on touches outside the focused EditText.
 */
package com.sz.bjbs.view.login;

import api.ApiParams;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sz.bjbs.R;
import com.sz.bjbs.base.BaseNewActivity;
import com.sz.bjbs.databinding.ActivityLoginPhoneCodeBinding;
import com.sz.bjbs.model.logic.login.LoginSigninBean;
import com.sz.bjbs.model.logic.login.LoginTokenBean;
import com.sz.bjbs.model.logic.login.NoDataBean;
import com.sz.bjbs.view.common.WebActivity;
import com.sz.bjbs.view.login.complete.LoginCompleteInfoActivity;
import com.sz.bjbs.view.login.issue.LoginIssueActivity;
import com.sz.bjbs.view.login.issue.LoginIssueDetailActivity;
import com.zhouyou.http.exception.ApiException;

import dialog.AgreementDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import util.ResourceHelper;
import util.ClickFilter;
import util.LikeRecordManager;
import util.LikeCacheManager;
import util.SessionTracker;
import util.MainNavigator;

import callback.HttpCallback;

import toast.ToastHelper;

import http.HttpClient;

/**
 * Activity that owns the login form; it also acts as the single click listener for every button
 * wired in onEvent, so all taps route through onClick.
 */
public class LoginPhoneCodeActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * View binding created in getLayoutView; every other method reaches the widgets through it.
     */
    private ActivityLoginPhoneCodeBinding binding;
    private SPUtils                       spUtils;
    /**
     * Updated by the two text watchers on each keystroke: phoneValid only checks for exactly 11
     * characters, and codeValid for exactly 6. setButtonBg and the login click read them.
     */
    private boolean   codeValid     = false, phoneValid = false;
    /**
     * Mirrors the agreement checkbox; it also becomes true when the agreement dialog is confirmed,
     * because that calls setChecked(true) and the listener fires.
     */
    private boolean   authChecked   = false;
    /**
     * True only after a device token was fetched during the current request chain; it stops a
     * second refresh when the server rejects the token again.
     */
    private boolean   tokenRenewed  = false;
    /**
     * Handle of the get-code countdown, kept so onDestroy can stop the ticks from touching the
     * binding after the screen is gone.
     */
    private Disposable countdownDisposable;

    @Override
    public View getLayoutView() {
        binding = ActivityLoginPhoneCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        spUtils = SPUtils.getInstance();
        Intent intent = getIntent();
        if (intent != null) {
            // A caller can pass is_show_toast=true to show a failure notice for one-tap login as
            // soon as this screen opens.
            boolean showToast = intent.getBooleanExtra("is_show_toast", false);
            if (showToast) {
                ToastHelper.show(this, "一键登录异常,请重新登录");
            }
        }
        setupProtocolText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Builds the agreement line so that its two bracketed titles are separate tappable links. Each
     * link opens WebActivity with its own title.
     */
    private void setupProtocolText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String content = getString(R.string.login_user_protocol);
        spannableStringBuilder.append(content);

        ClickableSpan userProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginPhoneCodeActivity.this, WebActivity.class);
                intent.putExtra("web_title", getString(R.string.register_pro));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResourceHelper.instance().getColor(R.color.color_blue_5a));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginPhoneCodeActivity.this, WebActivity.class);
                intent.putExtra("web_title", getString(R.string.privacy_pro));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResourceHelper.instance().getColor(R.color.color_blue_5a));
                ds.setUnderlineText(false);
            }
        };

        // The spans are found by the Chinese book-title brackets: the first 《…》 pair is the user
        // protocol and the last pair is the privacy policy. The +1 keeps the closing bracket
        // inside the span. If the string held only one pair, both spans would cover the same
        // range.
        int userStart    = content.indexOf("《");
        int userEnd      = content.indexOf("》") + 1;
        int privacyStart = content.lastIndexOf("《");
        int privacyEnd   = content.lastIndexOf("》") + 1;

        spannableStringBuilder.setSpan(userProtocolSpan, userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacySpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvLoginProtocol.setText(spannableStringBuilder);
        // LinkMovementMethod is required for the ClickableSpans to receive taps; without it the
        // text would render but not respond.
        binding.tvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvLoginProtocol.setText(spannableStringBuilder);
        // A transparent highlight hides the background tint LinkMovementMethod would otherwise
        // paint over a tapped link.
        binding.tvLoginProtocol.setHighlightColor(ResourceHelper.instance().getColor(android.R.color.transparent));
    }

    @Override
    public void onEvent() {
        binding.ivLoginBlack.setOnClickListener(this);
        binding.tvCodeLoginBtn.setOnClickListener(this);
        binding.tvLoginGetCode.setOnClickListener(this);
        binding.tvLoginIssueStart.setOnClickListener(this);
        binding.tvPwdSwitch.setOnClickListener(this);
        binding.tvCodeIssue.setOnClickListener(this);
        // Only records the state; the login and password-switch clicks read it later to decide
        // whether to show the agreement dialog.
        binding.cbAuthPhone.setOnCheckedChangeListener((buttonView, isChecked) -> {
            authChecked = isChecked;
        });
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length alone sets phoneValid, so any 11 characters enable the button; the
                // stricter RegexUtils check is applied only when requesting a code.
                if (s != null && s.length() == 11) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                setButtonBg();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.etLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern for the code field: exactly 6 characters sets codeValid, and each
                // change re-runs setButtonBg.
                if (s != null && s.length() == 6) {
                    codeValid = true;
                } else {
                    codeValid = false;
                }
                setButtonBg();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 重写分发方法（Activity中的所有控件的点击事件产生时，这个方法最先执行）
    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 如果手指按下
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // 获取当前焦点所在的View
            final View v = getCurrentFocus();
            // 判断用户手指是否按在了EditText之外
            if (isTouchOutsideEditText(v, ev)) {
                // 关闭软键盘
                hideKeyboard(v.getWindowToken());
            }
        }

        // The event is always passed on, so the tap that hid the keyboard still reaches the view
        // under the finger.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v     当前焦点所在的View
     * @param event 按下坐标
     * @return true表示隐藏键盘
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isHideKeyboard = false;

        // Returns false when nothing has focus or the focused view is not an EditText, so the
        // keyboard is left alone in those cases.
        if (v != null && (v instanceof EditText) ) {

            int[] l = {0, 0};
            // 获取EditText在窗口中的坐标
            v.getLocationInWindow(l);

            // The bounds come from getLocationInWindow and are compared with the event's
            // window-relative coordinates. The comparisons are strict, so a touch exactly on an
            // edge counts as outside. For example, a field at left 40 and width 600 keeps the
            // keyboard only for x values between 40 and 640.
            int left   = l[0],
                top    = l[1],
                bottom = top + v.getHeight(),
                right  = left + v.getWidth();

            // x*y是用户手指按下的坐标
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                isHideKeyboard = false;
            } else {
                // 点击的是EditText以外的区域，需要隐藏键盘
                isHideKeyboard = true;
            }
        }

        return isHideKeyboard;
    }

    /**
     * 隐藏键盘
     *
     * @param windowToken token
     */
    private void hideKeyboard(IBinder windowToken) {
        // A null token means no focused window to detach the keyboard from, so nothing is done.
        if (windowToken != null) {
            try {
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED; exceptions
                // are only printed, so a failure here never interrupts the touch.
                im.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Repeated taps that ClickFilter.isFastClick reports for this view id are dropped before any
        // action.
        if (ClickFilter.isFastClick(id)) {
            return;
        }
        Intent intent;
        switch (id) {
            case R.id.iv_login_black:
                finish();
                break;
            case R.id.tv_code_login_btn:
                // The validity checks still matter even though setButtonBg disables the button,
                // because sendLoginCode re-enables it regardless of field contents.
                if (!phoneValid) {
                    ToastHelper.show(this, "请输入正确的手机号");
                    return;
                } else if (!codeValid) {
                    ToastHelper.show(this, "请输入正确的验证码");
                    return;
                }
                // Without agreement, the dialog with login=true takes over, and confirming it
                // submits the same login directly.
                if (!authChecked) {
                    showAgreementDialog(true);
                    return;
                }
                submitLogin();
                break;
            case R.id.tv_login_get_code:
                // Before the request starts, the button is made unclickable and the countdown
                // begins. The countdown runs for 60 seconds even if the request later fails, and
                // its completion handler is the only place clickability is restored.
                String mobile = binding.etPhone.getEditableText().toString().trim();
                if (RegexUtils.isMobileSimple(mobile)) {
                    binding.tvLoginGetCode.setClickable(false);
                    startCountdown(60);
                    requestLoginCode(mobile);
                } else {
                    ToastHelper.show(this, "请输入正确的手机号");
                }
                break;
            case R.id.tv_login_issue_start:
                intent = new Intent(LoginPhoneCodeActivity.this, LoginIssueActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_pwd_switch:
                // Switching to password login also needs agreement; on the direct path this screen
                // stays in the back stack, while the dialog path below finishes it.
                if (!authChecked) {
                    showAgreementDialog(false);
                    return;
                }
                intent = new Intent(LoginPhoneCodeActivity.this, LoginPhonePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_code_issue:
                Intent intentLoginIssue = new Intent(this, LoginIssueDetailActivity.class);
                intentLoginIssue.putExtra("issue_one", 1);
                startActivity(intentLoginIssue);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the agreement dialog; on confirm it ticks the checkbox and then continues with the
     * action the caller was blocked on, login or switch to password login.
     */
    public void showAgreementDialog(boolean login) {
        AgreementDialog dialog = new AgreementDialog(this);
        dialog.setOnConfirmListener(new AgreementDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                binding.cbAuthPhone.setChecked(true);
                if (login) {
                    submitLogin();
                } else {
                    Intent intent = new Intent(LoginPhoneCodeActivity.this, LoginPhonePasswordActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        dialog.show();
    }

    private void submitLogin() {
        // Shows the loading dialog, which each branch of the following request chain dismisses on
        // failure or on navigation.
        showLoadingDialog();
        String mobile = binding.etPhone.getEditableText().toString().trim();
        String code   = binding.etLoginCode.getEditableText().toString().trim();
        // The presence of a saved token picks the path: with none, a device token is fetched first
        // and signIn runs from its callback.
        String token  = SPUtils.getInstance().getString("token");
        spUtils.put("mobile", mobile);
        // Resetting here means each new login tap allows one fresh token refresh, independent of
        // earlier attempts.
        tokenRenewed = false;
        if (TextUtils.isEmpty(token)) {
            fetchTokenThenSignIn(mobile, code);
        } else {
            signIn(mobile, code);
        }
    }

    /**
     * Same token logic as submitLogin, but the empty code passed to fetchTokenThenSendCodeOrLogin
     * makes it send an SMS code instead of signing in.
     */
    private void requestLoginCode(String mobile) {
        showLoadingDialog();
        spUtils.put("mobile", mobile);
        tokenRenewed = false;
        String token = spUtils.getString("token");
        if (!TextUtils.isEmpty(token)) {
            sendLoginCode(mobile);
        } else {
            fetchTokenThenSendCodeOrLogin(mobile, "");
        }
    }

    private void signIn(String mobile, String code) {
        String url = "SignIn/login";
        HttpClient.post(url)
                .params(ApiParams.loginParams(mobile, code))
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The response body is parsed from a JSON string, and the error field
                        // decides between success, token refresh and showing the server message.
                        LoginSigninBean loginSigninBean = JSON.parseObject(data, LoginSigninBean.class);
                        int             error           = loginSigninBean.getError();
                        switch (error) {
                            case 0:
                                LoginSigninBean.DataBean dataBean = loginSigninBean.getData();
                                SPUtils.getInstance().put("token", dataBean.getToken());
                                // This local spUtils shadows the field and points at the separate
                                // store named "only". Its saved user_id is what the new id is
                                // compared against.
                                SPUtils spUtils = SPUtils.getInstance("only");
                                String onlyUserId = spUtils.getString("user_id", "");
                                String userId = dataBean.getUserid();
                                LogUtils.d(userId + "==userid对比===" + onlyUserId);
                                // A different account than the one recorded last time clears the
                                // like records and like cache, so data from the previous user is
                                // not reused.
                                if (!userId.equals(onlyUserId)) {
                                    LogUtils.d("清除首页喜欢记录==");
                                    LikeRecordManager.getInstance().clear();
                                    LikeCacheManager.getInstance().clear();
                                }
                                SPUtils.getInstance().put("user_id", userId);
                                spUtils.put("user_id", userId);
                                SessionTracker.setUserId(dataBean.getUserid());
                                // When is_complete_file is 1, the profile is complete and the user
                                // goes to the main screen; otherwise the profile-completion screen
                                // opens with the phone number, and this activity finishes.
                                if (dataBean.getIs_complete_file() == 1) {
                                    SPUtils.getInstance().put("IS_FIRST_LOGIN", true);
                                    MainNavigator.toMain(LoginPhoneCodeActivity.this, 0, false);
                                } else {
                                    dismissLoadingDialog();
                                    Intent intent = new Intent(LoginPhoneCodeActivity.this, LoginCompleteInfoActivity.class);
                                    intent.putExtra("phone_number", mobile);
                                    startActivity(intent);
                                    finish();
                                }
                                break;
                            // These error codes are handled by fetching a new device token and
                            // retrying sign-in with the same mobile and code, once: after a
                            // freshly fetched token they show the server message.
                            case 99:
                            case 120:
                            case 110:
                                LogUtils.d("token过期重新刷新");
                                dismissLoadingDialog();
                                // If a token was already fetched in this chain, a second rejection
                                // shows the server message instead of looping through refresh and
                                // sign-in again.
                                if (tokenRenewed) {
                                    ToastHelper.show(LoginPhoneCodeActivity.this, loginSigninBean.getErr_msg());
                                } else {
                                    // The non-empty code makes fetchTokenThenSendCodeOrLogin call
                                    // signIn again after storing the new token and setting
                                    // tokenRenewed.
                                    fetchTokenThenSendCodeOrLogin(mobile, code);
                                }
                                break;
                            default:
                                dismissLoadingDialog();
                                ToastHelper.show(LoginPhoneCodeActivity.this, loginSigninBean.getErr_msg());
                                break;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastHelper.show(LoginPhoneCodeActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Requests the SMS code for the number; its result handling mirrors signIn, with one token
     * refresh allowed for error codes 99, 120 and 110.
     */
    private void sendLoginCode(String mobile) {
        String url = "SignIn/send_login_code";
        HttpClient.post(url)
                .params(ApiParams.sendCodeParams(mobile, 1))
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Loading is dismissed before inspecting the result, so the retry path
                        // below runs without a loading dialog.
                        dismissLoadingDialog();
                        // Re-enables the login button on every response, including errors,
                        // whatever the current field contents are.
                        binding.tvCodeLoginBtn.setEnabled(true);
                        NoDataBean noDataBean = JSON.parseObject(data, NoDataBean.class);
                        int error = noDataBean.getError();
                        switch (error) {
                            case 0:
                                svProgressHUD.showSuccess("发送成功");
                                break;
                            // Same handling as in signIn: fetch a new token and send the code
                            // again, once.
                            case 99:
                            case 120:
                            case 110:
                                if (tokenRenewed) {
                                    ToastHelper.show(LoginPhoneCodeActivity.this, noDataBean.getErr_msg());
                                } else {
                                    // An empty code routes the refreshed request back to
                                    // sendLoginCode rather than signIn.
                                    fetchTokenThenSendCodeOrLogin(mobile, "");
                                }
                                break;
                            default:
                                ToastHelper.show(LoginPhoneCodeActivity.this, noDataBean.getErr_msg());
                                break;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        binding.tvCodeLoginBtn.setEnabled(true);
                        ToastHelper.show(LoginPhoneCodeActivity.this, "验证码发送失败");
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Fetches a device token when none was saved, stores it, and then signs in. On a non-zero
     * error it only closes the loading dialog and shows no message.
     */
    private void fetchTokenThenSignIn(String mobile, String code) {
        String url = "token/get_device_token";
        HttpClient.post(url)
                .params(ApiParams.deviceTokenParams())
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        LoginTokenBean loginTokenBean = JSON.parseObject(data, LoginTokenBean.class);
                        if (loginTokenBean.getError() == 0) {
                            spUtils.put("token", loginTokenBean.getData().getToken());
                            // Marking the token as fresh means that if signIn then gets 99, 120 or
                            // 110, the server message is shown and no further refresh happens.
                            tokenRenewed = true;
                            signIn(mobile, code);
                        } else {
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastHelper.show(LoginPhoneCodeActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Shared refresh step for retries and for code requests without a token. After storing the new
     * token, it dispatches on whether code is empty: empty sends an SMS code, anything else signs
     * in.
     */
    private void fetchTokenThenSendCodeOrLogin(String mobile, String code) {
        String url = "token/get_device_token";
        HttpClient.post(url)
                .params(ApiParams.deviceTokenParams())
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        LoginTokenBean loginTokenBean = JSON.parseObject(data, LoginTokenBean.class);
                        if (loginTokenBean.getError() == 0) {
                            spUtils.put("token", loginTokenBean.getData().getToken());
                            tokenRenewed = true;
                            if (TextUtils.isEmpty(code)) {
                                sendLoginCode(mobile);
                            } else {
                                signIn(mobile, code);
                            }
                        } else {
                            dismissLoadingDialog();
                            ToastHelper.show(LoginPhoneCodeActivity.this, loginTokenBean.getErr_msg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        // A failed request shows a fixed send-failure message when a code was
                        // being requested, and the exception message when signing in.
                        ToastHelper.show(LoginPhoneCodeActivity.this, TextUtils.isEmpty(code) ? "验证码发送失败" : e.getMessage());
                    }
                });
    }

    private void startCountdown(int seconds) {
        // intervalRange emits 0 through seconds-1, one per second, starting at once; results are
        // observed on the main thread because the callbacks update views.
        countdownDisposable = Observable.intervalRange(0L, seconds, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Converts the tick index to remaining seconds: with 60, index 0 shows 60
                        // and index 59 shows 1.
                        int count = (int) (seconds - aLong);
                        binding.tvLoginGetCode.setText("重新获取 (" + count + "s)");
                        binding.tvLoginGetCode.setTextColor(getResources().getColor(R.color.color_cc));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // After the last tick, the label and color are restored, the button
                        // becomes clickable again, and the code-help link is shown and enabled.
                        binding.tvLoginGetCode.setText("获取验证码");
                        binding.tvLoginGetCode.setTextColor(getResources().getColor(R.color.color_black1));
                        binding.tvLoginGetCode.setClickable(true);
                        binding.tvCodeIssue.setVisibility(View.VISIBLE);
                        binding.tvCodeIssue.setEnabled(true);
                    }
                })
                .subscribe();
    }

    private void setButtonBg() {
        // Runs after every keystroke in either field. The button is styled active and enabled only
        // when both the 11-character phone and the 6-character code are present; otherwise it is
        // greyed out and disabled.
        if (phoneValid && codeValid) {
            binding.tvCodeLoginBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.sp_btn_bg_login));
            binding.tvCodeLoginBtn.setTextColor(ContextCompat.getColor(this, R.color.color_black1));
            binding.tvCodeLoginBtn.setEnabled(true);
        } else {
            binding.tvCodeLoginBtn.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            binding.tvCodeLoginBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.sp_btn_bg_cc_r14));
            binding.tvCodeLoginBtn.setEnabled(false);
        }
    }

}
