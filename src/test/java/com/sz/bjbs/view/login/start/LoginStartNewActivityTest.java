/*
 * Tests the start screen shown before login. Tests set the "onekey.mobile" system property to
 * stand for a SIM number that one-tap login can use, and an @After hook clears it. The screen
 * shows a permission dialog until IS_SHOW_AUTHDIALOG is true in the "only" preference file. After
 * that, tapping start uses one-tap login when one_login_open is "1" and a number is present, and
 * otherwise opens phone-code login. Further tests cover the update dialog shown once, the
 * forced-logout toast, the double back press to exit, the customer account fetched on stop, and
 * the background video's size, looping and resume.
 */
package com.sz.bjbs.view.login.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.sz.bjbs.R;
import com.sz.bjbs.ServerTest;
import com.sz.bjbs.view.login.LoginPhoneCodeActivity;
import com.sz.bjbs.view.login.complete.LoginCompleteInfoActivity;
import com.sz.bjbs.view.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class LoginStartNewActivityTest extends ServerTest {

    /** The device plays the background clip: one second long, ready at once. */
    @Before
    public void playableClip() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void removeSim() {
        // Tests that do not set a number rely on this cleanup to run as a device without a SIM.
        System.clearProperty("onekey.mobile");
    }

    /** A device that has been through the permission dialog once. */
    private static void permissionConfirmedBefore() {
        SPUtils.getInstance("only").put("IS_SHOW_AUTHDIALOG", true);
    }

    private static LoginStartNewActivity startAndTapStart() {
        // The activity goes through create, start and resume before the start button is tapped, so
        // any dialog from onCreate is already showing.
        LoginStartNewActivity activity = Robolectric.setupActivity(LoginStartNewActivity.class);
        click(activity, R.id.tv_login_start);
        return activity;
    }

    @Test
    public void firstStartAsksPermissionThenStoresDeviceIdAndToken() {
        // With DeviceId cleared, confirming the permission dialog must create and store a new
        // device id.
        SPUtils.getInstance("DeviceId").clear();
        Robolectric.setupActivity(LoginStartNewActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Confirming saves the flag and the device id at once; the token arrives later from the
        // server, so only the token is polled.
        dialog.findViewById(R.id.tv_permission_confirm).performClick();
        assertTrue(SPUtils.getInstance("only").getBoolean("IS_SHOW_AUTHDIALOG"));
        assertFalse(SPUtils.getInstance("DeviceId").getString("DeviceId").isEmpty());
        waitFor(() -> !SPUtils.getInstance().getString("token").isEmpty());
    }

    @Test
    public void startButtonAsksPermissionUntilConfirmed() {
        // Without the confirmed flag, tapping start only brings the permission dialog back and
        // starts no activity.
        LoginStartNewActivity activity = startAndTapStart();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void oneTapLoginOfNewNumberOpensCompleteInfo() {
        String mobile = newMobile();
        // A number the server has not seen before is used for one-tap login, and a token value is
        // already stored. The flow must reach LoginCompleteInfoActivity and store the number under
        // "mobile".
        System.setProperty("onekey.mobile", mobile);
        MMKV.defaultMMKV().encode("one_login_open", "1");
        SPUtils.getInstance().put("token", "stale");
        permissionConfirmedBefore();
        LoginStartNewActivity activity = startAndTapStart();
        Intent next = waitForStarted(activity);

        assertEquals(LoginCompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("phone_number"));
        assertEquals(mobile, SPUtils.getInstance().getString("mobile"));
    }

    @Test
    public void oneTapLoginOfCompleteUserOpensMain() {
        // 13800000001 is an account that the other tests treat as complete, so one-tap login must
        // go straight to MainActivity.
        System.setProperty("onekey.mobile", "13800000001");
        MMKV.defaultMMKV().encode("one_login_open", "1");
        SPUtils.getInstance().put("token", "stale");
        permissionConfirmedBefore();
        LoginStartNewActivity activity = startAndTapStart();
        assertEquals(MainActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean("IS_FIRST_LOGIN"));
    }

    @Test
    public void withoutSimTheStartButtonOpensCodeLogin() {
        // one_login_open is on, but no onekey.mobile property is set, so the start button must
        // fall back to LoginPhoneCodeActivity with is_show_toast false.
        MMKV.defaultMMKV().encode("one_login_open", "1");
        SPUtils.getInstance().put("token", "stale");
        permissionConfirmedBefore();
        Intent next = waitForStarted(startAndTapStart());
        assertEquals(LoginPhoneCodeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("is_show_toast", false));
    }

    @Test
    public void updateDialogShowsOnce() {
        // An is_update value of "1" makes the first launch show the update dialog.
        MMKV.defaultMMKV().encode("is_update", "1");
        MMKV.defaultMMKV().encode("update_title", "发现新版本");
        Robolectric.setupActivity(LoginStartNewActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_title));

        // Resetting the shadow clears the latest-dialog record, so a null after the second launch
        // proves that no new update dialog was shown.
        ShadowDialog.reset();
        Robolectric.setupActivity(LoginStartNewActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitToastsBackTwiceAndStopFetchesCustomerAccount() {
        // An is_doexit extra of "2" makes the screen show the "signed in on another phone" toast
        // while it is set up.
        Intent intent = new Intent().putExtra("is_doexit", "2");
        ActivityController<LoginStartNewActivity> controller =
                Robolectric.buildActivity(LoginStartNewActivity.class, intent).setup();
        LoginStartNewActivity activity = controller.get();
        assertEquals("您的账号已在其它手机登录", toast());

        // The first back press only shows a toast and keeps the screen; the second one finishes
        // it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // Stopping the activity starts a request whose result, "10000", ends up in MMKV under
        // customer_account.
        controller.pause().stop();
        waitFor(() -> "10000".equals(MMKV.defaultMMKV().getString("customer_account", "")));
    }

    @Test
    public void backgroundClipCoversTheScreenLoopsAndResumes() throws Exception {
        ActivityController<LoginStartNewActivity> controller = Robolectric.buildActivity(LoginStartNewActivity.class).setup();
        // The player is a private field, read by reflection so the shadow can be driven by hand.
        java.lang.reflect.Field field = LoginStartNewActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(controller.get());
        ShadowMediaPlayer device = shadowOf(player);
        // The device decodes the placeholder clip's size (64 x 112) and reports it prepared.
        ReflectionHelpers.setField(device, "videoWidth", 64);
        ReflectionHelpers.setField(device, "videoHeight", 112);
        // Firing the prepared listener runs the activity's handling of a prepared video: sizing
        // the surface, looping and playing.
        device.invokePreparedListener();

        ViewGroup.LayoutParams params = controller.get().findViewById(R.id.sv_start).getLayoutParams();
        DisplayMetrics screen = controller.get().getResources().getDisplayMetrics();
        // The surface must be at least as large as the screen in both directions while keeping the
        // clip's 64:112 ratio, about 0.571, within 0.01, so it covers the screen and crops instead
        // of stretching.
        assertTrue(params.width >= screen.widthPixels && params.height >= screen.heightPixels);
        assertEquals(64.0 / 112, (double) params.width / params.height, 0.01);
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());

        // The player is paused by hand, and the stop and restart of the lifecycle must start
        // playback again.
        player.pause();
        controller.pause().stop().restart();
        assertTrue(player.isPlaying());
    }
}
