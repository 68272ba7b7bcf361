/*
 * Tests LoginShapeActivity, which fetches settings from the server at launch and then decides
 * where to go. For a device that is not signed in, it saves the settings to MMKV and opens
 * LoginStartNewActivity. When the stored values mark a signed-in user, it opens MainActivity
 * instead and passes on a push type read from the JMessageExtra extra. No network and server
 * failure are simulated with an unreachable base URL, a null active network or a scripted error
 * answer. They must show up as a dialog that closes the screen, or as a toast that leaves it open.
 * An OPPO manufacturer must cause a push notification channel to be created.
 */
package com.sz.bjbs.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.SPUtils;
import com.sz.bjbs.MyApplication;
import com.sz.bjbs.ServerTest;
import com.sz.bjbs.model.logic.login.LoginSettingInfoBean;
import com.sz.bjbs.view.login.start.LoginStartNewActivity;
import com.sz.bjbs.view.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;

import http.HttpClient;

public class LoginShapeActivityTest extends ServerTest {

    @Test
    public void storesSettingsAndOpensLoginStart() {
        // Clears the DeviceId preference file so the launch runs as on a device with no stored id.
        SPUtils.getInstance("DeviceId").clear();
        LoginShapeActivity activity = Robolectric.setupActivity(LoginShapeActivity.class);
        Intent next = waitForStarted(activity);
        // The next screen may start before every setting is written, so the test also waits for
        // the user_srrz_app key to appear.
        waitFor(() -> MMKV.defaultMMKV().getString("user_srrz_app", null) != null);

        assertEquals(LoginStartNewActivity.class.getName(), next.getComponent().getClassName());
        MMKV kv = MMKV.defaultMMKV();
        assertEquals("1", kv.getString("one_login_open", ""));
        assertEquals("10000", kv.getString("customer_account", ""));
        assertEquals("http://localhost/manghe", kv.getString("activity_manghe", ""));
        LoginSettingInfoBean.DataBean.LoveTaskBean task =
                kv.decodeParcelable("user_task_open", LoginSettingInfoBean.DataBean.LoveTaskBean.class);
        assertEquals("1", task.getStatus());
        // setting_login_source is read as a string set from the SharedPreferences file named
        // "mmkv.default", not through the MMKV API, and must hold two entries.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)
                .getStringSet("setting_login_source", null).size());
    }

    @Test
    public void signedInDeviceOpensMainWithPushType() throws Exception {
        // IS_FIRST_LOGIN true together with is_register_complete 0 steers the launch to
        // MainActivity, which must receive is_first as true.
        SPUtils.getInstance().put("IS_FIRST_LOGIN", true);
        SPUtils.getInstance().put("is_register_complete", 0);
        // The push JSON carries type 31, which must reach MainActivity as the push_type extra, and
        // userid "10009", which must land in MyApplication's static values map under
        // "bomb_userid".
        Intent push = new Intent().putExtra("JMessageExtra", "{\"n_extras\":{\"type\":31,\"userid\":\"10009\"}}");
        LoginShapeActivity activity = Robolectric.buildActivity(LoginShapeActivity.class, push).setup().get();
        Intent next = waitForStarted(activity);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("push_type", 0));
        assertTrue(next.getBooleanExtra("is_first", false));
        // values is a private static field, so it is read by reflection with a null target.
        java.lang.reflect.Field values = MyApplication.class.getDeclaredField("values");
        values.setAccessible(true);
        assertEquals("10009", ((Map<?, ?>) values.get(null)).get("bomb_userid"));
    }

    @Test
    public void withoutNetworkTheDialogClosesTheScreen() {
        // Port 1 on localhost refuses connections, which makes every request fail at once.
        HttpClient.setBaseUrl("http://localhost:1/");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline before any request is made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginShapeActivity activity = Robolectric.setupActivity(LoginShapeActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络未连接,请连接后重试", shadowOf(dialog).getMessage().toString());
        // Only the dialog's positive button closes the screen; the test then waits for
        // isFinishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void serverFailureShowsToast() {
        HttpClient.setBaseUrl("http://localhost:1/");
        LoginShapeActivity activity = Robolectric.setupActivity(LoginShapeActivity.class);
        // A connection failure shows a toast that starts with "服务器开小差,"; its tail depends on the
        // exception, so only the prefix is checked.
        waitFor(() -> toast() != null && toast().startsWith("服务器开小差,"));
        assertFalse(activity.isFinishing());

        // A scripted answer with code 500 must give the exact text "服务器开小差,错误500", and neither
        // failure finishes the screen.
        answerWith(0, 500);
        activity = Robolectric.setupActivity(LoginShapeActivity.class);
        waitFor(() -> "服务器开小差,错误500".equals(toast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void oppoPhoneRegistersVendorPush() {
        // Pretending the device is an OPPO must make the launch create the "oppo_push"
        // notification channel.
        ShadowBuild.setManufacturer("OPPO");
        Robolectric.setupActivity(LoginShapeActivity.class);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("oppo_push"));
    }
}
