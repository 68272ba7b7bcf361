/*
 * Tests the password-reset screen against the test server. A helper enters a number, taps
 * send-code and waits for the success dialog; a test then reads the SMS code that the server
 * recorded for that number and submits it with a new password. A successful reset signs the user
 * in, stores user_id and opens LoginCompleteInfoActivity with the phone number as an extra. Each
 * failure must mark its own field by making the bottom underline drawable thicker.
 */
package com.sz.bjbs.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.sz.bjbs.R;
import com.sz.bjbs.ServerTest;
import com.sz.bjbs.view.login.complete.LoginCompleteInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginResetPasswordActivityTest extends ServerTest {

    /**
     * Waits for the "发送成功" dialog so that later steps never run before the code request has
     * finished.
     */
    private LoginResetPasswordActivity sendCode(String mobile) {
        LoginResetPasswordActivity activity = Robolectric.setupActivity(LoginResetPasswordActivity.class);
        type(activity, R.id.et_reset_phone_number, mobile);
        click(activity, R.id.tv_reset_get_code);
        waitFor(() -> dialogShows("发送成功"));
        return activity;
    }

    /**
     * getCompoundDrawables returns drawables in left, top, right, bottom order, so index 3 is the
     * underline; the tests read a height of 2 as marked and 1 as normal.
     */
    private static int underline(LoginResetPasswordActivity activity, int id) {
        return activity.<TextView>findViewById(id).getCompoundDrawables()[3].getBounds().height();
    }

    @Test
    public void resetSetsPasswordAndSignsIn() {
        String mobile = newMobile();
        LoginResetPasswordActivity activity = sendCode(mobile);
        // Once a code has been sent, the send button stops taking clicks.
        assertFalse(activity.findViewById(R.id.tv_reset_get_code).isClickable());
        type(activity, R.id.et_reset_code, server.lastSmsCode(mobile));
        type(activity, R.id.et_reset_pwd, "1234567");
        // The password field keeps a masked text input type, and seven characters still leave the
        // submit button disabled.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                activity.<TextView>findViewById(R.id.et_reset_pwd).getInputType());
        assertFalse(activity.findViewById(R.id.tv_login_reset_pwd_but).isEnabled());
        type(activity, R.id.et_reset_pwd, "newpass88");
        click(activity, R.id.tv_login_reset_pwd_but);
        Intent next = waitForStarted(activity);

        assertEquals(LoginCompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        // The reset number travels on to the next screen under the "phone_number" extra.
        assertEquals(mobile, next.getStringExtra("phone_number"));
        assertFalse(SPUtils.getInstance().getString("user_id").isEmpty());
    }

    @Test
    public void badNumberAndWrongCodeMarkTheirFields() {
        LoginResetPasswordActivity activity = Robolectric.setupActivity(LoginResetPasswordActivity.class);
        // "12345" fails the number check locally, and the toast is read without waiting, before
        // any server reply could arrive.
        type(activity, R.id.et_reset_phone_number, "12345");
        click(activity, R.id.tv_reset_get_code);
        assertEquals("手机号输入不正确", toast());
        assertEquals(2, underline(activity, R.id.et_reset_phone_number));

        String mobile = newMobile();
        activity = sendCode(mobile);
        // Picks a code that is sure to differ from the real one: "000000", or "111111" if the
        // server happened to send "000000".
        type(activity, R.id.et_reset_code, "000000".equals(server.lastSmsCode(mobile)) ? "111111" : "000000");
        type(activity, R.id.et_reset_pwd, "newpass88");
        click(activity, R.id.tv_login_reset_pwd_but);
        waitFor(() -> "验证码错误".equals(toast()));
        // Only the code field is marked; the password field keeps its normal underline of height
        // 1.
        assertEquals(2, underline(activity, R.id.et_reset_code));
        assertEquals(1, underline(activity, R.id.et_reset_pwd));
    }
}
