/*
 * Each test sets up a fresh LoginPasswordActivity. login() fills both fields and taps the button,
 * and results are read from the started Intent, the latest toast or the fields' underline
 * drawables. The outcomes depend on the ApiServer accepting 13800000001 with password 12345678 and
 * not knowing 13900000000.
 */
package com.sz.bjbs.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.sz.bjbs.R;
import com.sz.bjbs.ServerTest;
import com.sz.bjbs.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginPasswordActivityTest extends ServerTest {

    private LoginPasswordActivity login(String mobile, String password) {
        LoginPasswordActivity activity = Robolectric.setupActivity(LoginPasswordActivity.class);
        type(activity, R.id.et_phone_number, mobile);
        type(activity, R.id.et_pwd, password);
        click(activity, R.id.tv_login_pwd_but);
        return activity;
    }

    /** The height of the underline below the field: the warning one is thicker. */
    private static int underline(LoginPasswordActivity activity, int id) {
        // Index 3 of getCompoundDrawables is the bottom drawable. The tests expect a height of 2
        // for a warning line and 1 otherwise.
        return activity.<TextView>findViewById(id).getCompoundDrawables()[3].getBounds().height();
    }

    @Test
    public void passwordLoginOpensMain() {
        LoginPasswordActivity activity = login("13800000001", "12345678");
        assertEquals(MainActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
    }

    @Test
    public void serverMessageMarksTheFieldItNames() {
        LoginPasswordActivity activity = login("13800000001", "wrong-pass");
        // The toast appears only after the server answers, so the underlines are checked after it.
        waitFor(() -> "密码错误".equals(toast()));
        assertEquals(2, underline(activity, R.id.et_pwd));
        assertEquals(1, underline(activity, R.id.et_phone_number));

        activity = login("13900000000", "12345678");
        waitFor(() -> "手机号未注册".equals(toast()));
        assertEquals(2, underline(activity, R.id.et_phone_number));
    }

    @Test
    public void selectedPasswordCharactersAreDeletedTogether() {
        LoginPasswordActivity activity = Robolectric.setupActivity(LoginPasswordActivity.class);
        EditText pwd = activity.findViewById(R.id.et_pwd);
        pwd.setText("12345678");
        // delete(2, 6) removes indexes 2 to 5, so "12345678" keeps "12" and "78".
        pwd.getText().delete(2, 6);
        assertEquals("1278", pwd.getText().toString());
    }

    @Test
    public void switchesOpenCodeLoginAndReset() {
        LoginPasswordActivity activity = Robolectric.setupActivity(LoginPasswordActivity.class);
        click(activity, R.id.tv_pwd_reset);
        // getNextStartedActivity removes each Intent, so the second check sees only the code-login
        // start.
        assertEquals(LoginResetPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.tv_login_code_switch);
        assertEquals(LoginPhoneCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
