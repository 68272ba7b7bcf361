package com.sz.bjbs.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.sz.bjbs.R;
import com.sz.bjbs.ServerTest;
import com.sz.bjbs.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginPhoneCodeActivityTest extends ServerTest {

    @Test
    public void codeLoginOfCompleteUserOpensMain() {
        LoginPhoneCodeActivity activity = Robolectric.setupActivity(LoginPhoneCodeActivity.class);
        activity.<android.widget.EditText>findViewById(R.id.et_phone).setText("13800000001");
        click(activity.findViewById(R.id.tv_login_get_code));
        android.widget.TextView getCode = activity.findViewById(R.id.tv_login_get_code);
        waitFor(() -> dialogShows("发送成功"));
        assertTrue(getCode.getText().toString().startsWith("重新获取 ("));
        assertFalse(getCode.isClickable());
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());

        activity.<android.widget.EditText>findViewById(R.id.et_login_code).setText(server.lastSmsCode("13800000001"));
        activity.<android.widget.CheckBox>findViewById(R.id.cb_auth_phone).setChecked(true);
        click(activity.findViewById(R.id.tv_code_login_btn));
        Intent next = waitForStarted(activity);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", SPUtils.getInstance().getString("user_id"));
        assertEquals("10001", SPUtils.getInstance("only").getString("user_id"));
        assertTrue(SPUtils.getInstance().getBoolean("IS_FIRST_LOGIN"));
        assertTrue(activity.isFinishing());
    }
}
