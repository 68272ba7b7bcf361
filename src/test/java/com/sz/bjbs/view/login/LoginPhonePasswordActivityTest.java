/*
 * Robolectric tests drive the phone-and-password login screen against the test server that
 * ServerTest supplies. A helper fills the number and password fields and taps the login button.
 * Each test then waits for the next started activity, a toast, or values stored through SPUtils. A
 * good login must open MainActivity or LoginCompleteInfoActivity, depending on the account, and
 * store user_id; a failed one must show the server's text and start nothing. The last test checks
 * the local field rules and the two links to other screens.
 */
package com.sz.bjbs.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.sz.bjbs.R;
import com.sz.bjbs.ServerTest;
import com.sz.bjbs.view.login.complete.LoginCompleteInfoActivity;
import com.sz.bjbs.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginPhonePasswordActivityTest extends ServerTest {

    /**
     * Builds a new activity that has been through create, start and resume on every call, so no
     * field state carries between tests; the password goes in after the number and only then is
     * the button tapped.
     */
    private LoginPhonePasswordActivity login(String mobile, String password) {
        LoginPhonePasswordActivity activity = Robolectric.setupActivity(LoginPhonePasswordActivity.class);
        type(activity, R.id.et_phone_number, mobile);
        type(activity, R.id.et_pwd, password);
        click(activity, R.id.tv_login_pwd_but);
        return activity;
    }

    @Test
    public void passwordLoginFetchesDeviceTokenThenOpensMain() {
        LoginPhonePasswordActivity activity = login("13800000001", "12345678");
        assertEquals(MainActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
        // The server account for 13800000001 is expected back as user 10001, and a successful
        // password login also sets IS_FIRST_LOGIN to true.
        assertEquals("10001", SPUtils.getInstance().getString("user_id"));
        assertTrue(SPUtils.getInstance().getBoolean("IS_FIRST_LOGIN"));
    }

    @Test
    public void incompleteProfileOpensCompleteInfoAndStaleTokenIsRenewed() {
        // A token value is already stored before the login, and the flow must still end on the
        // next screen with the new user id saved.
        SPUtils.getInstance().put("token", "stale");
        LoginPhonePasswordActivity activity = login("13800000002", "12345678");
        assertEquals(LoginCompleteInfoActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
        assertEquals("10002", SPUtils.getInstance().getString("user_id"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginPhonePasswordActivity activity = login("13800000001", "wrong-pass");
        // The server answers off the main thread, so the toast is polled rather than read at once.
        waitFor(() -> "密码错误".equals(toast()));
        // peekNextStartedActivity returns null only if the failed login started no screen at all.
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void tokenErrorAfterFreshTokenShowsMessage() {
        // The code 110 set up here must come back inside the toast text "错误110".
        answerWith(0, 110);
        LoginPhonePasswordActivity activity = login("13800000001", "12345678");
        waitFor(() -> "错误110".equals(toast()));
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void passwordRulesAndSwitches() {
        LoginPhonePasswordActivity activity = Robolectric.setupActivity(LoginPhonePasswordActivity.class);
        EditText pwd = activity.findViewById(R.id.et_pwd);
        type(activity, R.id.et_phone_number, "13800000001");
        // Seven characters leave the button disabled and the eighth enables it, so eight is the
        // smallest accepted password length.
        pwd.setText("1234567");
        assertFalse(activity.findViewById(R.id.tv_login_pwd_but).isEnabled());
        pwd.append("8");
        assertTrue(activity.findViewById(R.id.tv_login_pwd_but).isEnabled());
        // Appending five CJK characters to the eight digits is refused as a whole: a toast appears
        // and the text stays "12345678", not cut down to a limit.
        pwd.append("一二三四五");
        assertEquals("超出限制长度", toast());
        assertEquals("12345678", pwd.getText().toString());
        // Deleting indexes 2 to 5 removes "3456" and leaves "1278", so the input check does not
        // block deletions.
        pwd.getText().delete(2, 6);
        assertEquals("1278", pwd.getText().toString());
        // Sixteen Latin letters are kept in full, although thirteen characters ending in CJK ones
        // were refused, so the check is not a plain count of characters.
        pwd.getText().replace(0, 4, "abcdefghijklmnop");
        assertEquals("abcdefghijklmnop", pwd.getText().toString());

        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Checking cb_pwd_close swaps the masking transformation for one that shows the password
        // as typed.
        activity.<CheckBox>findViewById(R.id.cb_pwd_close).setChecked(true);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(activity, R.id.tv_pwd_reset);
        assertEquals(LoginResetPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.tv_login_code_switch);
        assertEquals(LoginPhoneCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After both links have been used, the login screen is finishing.
        assertTrue(activity.isFinishing());
    }
}
