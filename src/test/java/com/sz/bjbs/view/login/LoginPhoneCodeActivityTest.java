/*
 * sendCode opens a fresh activity, requests a code for a number and waits until the progress
 * dialog shows the expected text. Tests then read the real code back from the shared ApiServer
 * with lastSmsCode. Login outcomes are read from the next started Intent, the latest toast and the
 * SPUtils stores. The agreement checkbox gates login: while it is unchecked, a login tap or the
 * password switch shows AgreementDialog first.
 */
package com.sz.bjbs.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.sz.bjbs.R;
import com.sz.bjbs.ServerTest;
import com.sz.bjbs.view.common.WebActivity;
import com.sz.bjbs.view.login.complete.LoginCompleteInfoActivity;
import com.sz.bjbs.view.login.issue.LoginIssueActivity;
import com.sz.bjbs.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import http.HttpClient;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class LoginPhoneCodeActivityTest extends ServerTest {

    private LoginPhoneCodeActivity sendCode(String mobile) {
        LoginPhoneCodeActivity activity = Robolectric.setupActivity(LoginPhoneCodeActivity.class);
        type(activity, R.id.et_phone, mobile);
        click(activity, R.id.tv_login_get_code);
        // Waiting on the dialog text rather than a toast makes sure the server has answered before
        // lastSmsCode is read.
        waitFor(() -> dialogShows("发送成功"));
        return activity;
    }

    @Test
    public void codeLoginOfCompleteUserOpensMain() {
        LoginPhoneCodeActivity activity = sendCode("13800000001");
        TextView getCode = activity.findViewById(R.id.tv_login_get_code);
        // After a code is sent, the button counts down and refuses taps until the countdown ends.
        assertTrue(getCode.getText().toString().startsWith("重新获取 ("));
        assertFalse(getCode.isClickable());

        // 13800000001 is an existing, complete account, so login goes straight to MainActivity.
        type(activity, R.id.et_login_code, server.lastSmsCode("13800000001"));
        activity.<CheckBox>findViewById(R.id.cb_auth_phone).setChecked(true);
        click(activity, R.id.tv_code_login_btn);
        Intent next = waitForStarted(activity);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The user id is stored in both the default store and the "only" store, and the
        // first-login flag is set.
        assertEquals("10001", SPUtils.getInstance().getString("user_id"));
        assertEquals("10001", SPUtils.getInstance("only").getString("user_id"));
        assertTrue(SPUtils.getInstance().getBoolean("IS_FIRST_LOGIN"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementDialogConfirmLogsNewUserInToCompleteInfo() {
        String mobile = newMobile();
        // Seeds the like_record store so the test can check that a new user's login clears it.
        SPUtils.getInstance("like_record").put("liked", "1");
        LoginPhoneCodeActivity activity = sendCode(mobile);
        type(activity, R.id.et_login_code, server.lastSmsCode(mobile));
        // The agreement box stays unchecked, so the login tap opens the agreement dialog instead
        // of sending a request.
        click(activity, R.id.tv_code_login_btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Confirming checks the box and continues the login. For a number the server has not seen,
        // this leads to the complete-info screen with the number as an extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_confirm).performClick();
        Intent next = waitForStarted(activity);

        assertTrue(activity.<CheckBox>findViewById(R.id.cb_auth_phone).isChecked());
        assertEquals(LoginCompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("phone_number"));
        assertTrue(SPUtils.getInstance("like_record").getAll().isEmpty());
    }

    @Test
    public void staleTokenIsRenewedForCodeAndLogin() {
        // A stale token must not block either request. Sending the code stores a new token, and a
        // login after the token is made stale again still succeeds.
        SPUtils.getInstance().put("token", "stale");
        LoginPhoneCodeActivity activity = sendCode("13800000001");
        assertNotEquals("stale", SPUtils.getInstance().getString("token"));

        SPUtils.getInstance().put("token", "stale");
        type(activity, R.id.et_login_code, server.lastSmsCode("13800000001"));
        activity.<CheckBox>findViewById(R.id.cb_auth_phone).setChecked(true);
        click(activity, R.id.tv_code_login_btn);
        assertEquals(MainActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
    }

    @Test
    public void failedTokenRequestClosesDialogWithMessage() {
        SPUtils.getInstance().remove("token");
        // Removes the token so that a device-token request is needed first, and points the client
        // at localhost port 1, where the request fails to connect.
        HttpClient.setBaseUrl("http://localhost:1/");
        LoginPhoneCodeActivity activity = Robolectric.setupActivity(LoginPhoneCodeActivity.class);
        type(activity, R.id.et_phone, "13800000001");
        click(activity, R.id.tv_login_get_code);
        waitFor(() -> "验证码发送失败".equals(toast()));
        // Each failure must also close the progress HUD, which is checked after every step.
        assertFalse(dialogShows("加载中..."));

        type(activity, R.id.et_login_code, "123456");
        activity.<CheckBox>findViewById(R.id.cb_auth_phone).setChecked(true);
        click(activity, R.id.tv_code_login_btn);
        // The failed login shows the connection error text, which contains the host name.
        waitFor(() -> toast().contains("localhost"));
        assertFalse(dialogShows("加载中..."));

        // Now the device-token request fails with error 171, and the toast shows the server's
        // err_msg.
        answerWith(171, 0);
        click(activity, R.id.tv_login_get_code);
        waitFor(() -> "错误171".equals(toast()));
        assertFalse(dialogShows("加载中..."));
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        String mobile = newMobile();
        LoginPhoneCodeActivity activity = sendCode(mobile);
        // Picks a code that surely differs from the real one: "111111" if the real one is
        // "000000", otherwise "000000".
        type(activity, R.id.et_login_code, "000000".equals(server.lastSmsCode(mobile)) ? "111111" : "000000");
        activity.<CheckBox>findViewById(R.id.cb_auth_phone).setChecked(true);
        click(activity, R.id.tv_code_login_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code starts no screen.
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void inputRulesAndCountdown() {
        TestScheduler clock = new TestScheduler();
        // Routes the computation scheduler to a TestScheduler, so the countdown moves only with
        // advanceTimeBy. The reset in finally gives later tests real schedulers even if this test
        // fails.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            LoginPhoneCodeActivity activity = Robolectric.setupActivity(LoginPhoneCodeActivity.class);
            View login = activity.findViewById(R.id.tv_code_login_btn);
            type(activity, R.id.et_phone, "1234");
            click(activity, R.id.tv_login_get_code);
            // The 4-digit number is rejected with a toast at once, with no waitFor needed.
            assertEquals("请输入正确的手机号", toast());

            type(activity, R.id.et_login_code, "123456");
            // The login button needs both a valid phone and a code; a code alone leaves it
            // disabled.
            assertFalse(login.isEnabled());
            type(activity, R.id.et_phone, "13800000001");
            assertTrue(login.isEnabled());

            click(activity, R.id.tv_login_get_code);
            // Advancing 60 simulated seconds ends the countdown. waitFor then lets the send
            // request and the main-looper work finish until the help link shows.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            waitFor(() -> activity.findViewById(R.id.tv_code_issue).getVisibility() == View.VISIBLE);
            TextView getCode = activity.findViewById(R.id.tv_login_get_code);
            assertEquals("获取验证码", getCode.getText().toString());
            assertTrue(getCode.isClickable());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void protocolLinksAndOneTapFailureToast() {
        Intent intent = new Intent().putExtra("is_show_toast", true);
        LoginPhoneCodeActivity activity =
                Robolectric.buildActivity(LoginPhoneCodeActivity.class, intent).setup().get();
        // The is_show_toast extra makes the screen show a toast on start, with no click.
        assertEquals("一键登录异常,请重新登录", toast());

        TextView protocol = activity.findViewById(R.id.tv_login_protocol);
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        // Exactly two spans are expected. Each click must open WebActivity with the matching
        // web_title, in the order that getSpans returns them.
        assertEquals(2, links.length);
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(protocol);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(titles[i], web.getStringExtra("web_title"));
        }
    }

    @Test
    public void helpLinksAndPasswordSwitchBehindAgreement() {
        LoginPhoneCodeActivity activity = Robolectric.setupActivity(LoginPhoneCodeActivity.class);
        click(activity, R.id.tv_login_issue_start);
        assertEquals(LoginIssueActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.tv_code_issue);
        // This link passes issue_one with the value 1 to the issue screen.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("issue_one", 0));

        click(activity, R.id.tv_pwd_switch);
        // With the agreement box unchecked, the switch starts nothing and shows AgreementDialog
        // instead.
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_confirm).performClick();
        assertEquals(LoginPhonePasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Confirming opens the phone-password screen and finishes this one.
        assertTrue(activity.isFinishing());
    }
}
