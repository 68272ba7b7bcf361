/*
 * Tests the profile-data screen BasicDataActivity and its BasicDataFragment, tagged
 * "fragment_basic". The fragment shows the profile stored through UserInfoDbHelper, the greeting
 * and moment rows, and love standards and photos fetched from the server, each with a marker that
 * is either the done icon or the red icon. Each test first signs in with raw OkHttp calls and
 * writes a profile row, then opens the activity and reads views through small helpers. Editors
 * open as fragments over the hidden main fragment, and going back must show it again. Other tests
 * cover task animations set by an MMKV task bean, avatar picking, uploading and saving with one
 * EventBus event per change, and the dialog shown when permissions are denied.
 */
package com.sz.bjbs.view.mine.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sz.bjbs.R;
import com.sz.bjbs.ServerTest;
import com.sz.bjbs.model.db.ChatGreetingDb;
import com.sz.bjbs.model.db.UserDynamicDb;
import com.sz.bjbs.model.db.UserInfoDb;
import com.sz.bjbs.model.logic.login.LoginSettingInfoBean;
import com.sz.bjbs.model.logic.user.UserLoveNormBean;
import com.sz.bjbs.view.login.label.UserLabelCompleteActivity;
import com.sz.bjbs.view.user.UserDynamicActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import message.AvatarChangedEvent;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import util.DynamicDbHelper;
import util.GreetingDbHelper;
import util.UserInfoDbHelper;

public class BasicDataActivityTest extends ServerTest {
    /**
     * One day in milliseconds, used to date a moment two days back.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Kept so tests can drive the lifecycle later, with pause, stop, restart or destroy.
     */
    private ActivityController<BasicDataActivity> controller;
    private BasicDataActivity activity;
    /**
     * Counts AvatarChangedEvent deliveries while this test object is registered on EventBus.
     */
    private int avatarEvents;

    @Before
    public void signOut() {
        // Clears the default preference file so no token or user id is left over from an earlier
        // test.
        SPUtils.getInstance().clear();
    }

    /** Signs in through the server as a login screen would, and stores the profile as after a login. */
    private UserInfoDb signIn(String mobile, boolean fullProfile) throws Exception {
        // Gets a device token first, then logs in with it, and stores the token and user id that
        // the login returns under the same keys the login screens use.
        String token = call("token/get_device_token", "device_id", "test-device").getString("token");
        JSONObject user = call("SignIn/login_pwd", "token", token, "mobile", mobile, "password", "12345678");
        SPUtils.getInstance().put("token", user.getString("token"));
        SPUtils.getInstance().put("user_id", user.getString("userid"));
        UserInfoDb db = new UserInfoDb();
        db.setUserid(user.getString("userid"));
        // The base profile gives agemonth 5 and ageday 20, which the assertions expect as the
        // label "520", star 5 as "狮子座", height "170", and weight "0", which gives no label.
        db.setNickname("小林");
        db.setAvatar("http://localhost/a.jpg");
        db.setAgemonth("5");
        db.setAgeday("20");
        db.setStar("5");
        db.setHeight("170");
        db.setWeight("0");
        // A full profile fills ten more fields, which brings the labels to thirteen and marks the
        // basics done; its tags "1,2" also mark the label section done.
        if (fullProfile) {
            db.setWeight("55");
            db.setSalary("3");
            db.setEducation("4");
            db.setHome_city2("广州");
            db.setCity2("深圳");
            db.setNation("汉族");
            db.setMarry("1");
            db.setChild("1");
            db.setJob("教师");
            db.setWeixin_id("lin");
            db.setTags("1,2");
        }
        UserInfoDbHelper.getInstance().update(db);
        return db;
    }

    /**
     * Posts name and value pairs as a form and returns the "data" object of the JSON reply. kv
     * must have an even length, or kv[i + 1] throws, and the response is closed by
     * try-with-resources.
     */
    private static JSONObject call(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(config.AppConfig.getServerUrl() + path).post(form.build()).build();
        try (Response r = http.HttpClient.CLIENT.newCall(request).execute()) {
            return JSON.parseObject(r.body().string()).getJSONObject("data");
        }
    }

    private void open() {
        // setup() runs the activity through create, start and resume, so the fragment's views are
        // in place when open returns.
        controller = Robolectric.buildActivity(BasicDataActivity.class).setup();
        activity = controller.get();
    }

    private BasicDataFragment screen() {
        return (BasicDataFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_basic");
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    /**
     * Compares the resource id that the ImageView's drawable was created from, so it only works
     * while the marker is set from a drawable resource.
     */
    private boolean done(int id) {
        return shadowOf(this.<ImageView>view(id).getDrawable()).getCreatedFromResId() == R.drawable.icon_advance_data;
    }

    private boolean red(int id) {
        return shadowOf(this.<ImageView>view(id).getDrawable()).getCreatedFromResId() == R.drawable.img_red_advance;
    }

    /**
     * Reads the text of each child of a flow layout in order; any child that is not a TextView
     * throws ClassCastException.
     */
    private List<String> labels(int id) {
        ViewGroup flow = view(id);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) labels.add(((TextView) flow.getChildAt(i)).getText().toString());
        return labels;
    }

    private static boolean showsImage(SimpleDraweeView view, String url) {
        // Relies on the image controller's string form including the requested URI, sizing suffix
        // and all.
        return view.getController() != null && view.getController().toString().contains(url);
    }

    private Fragment top() {
        // Runs the pending main-looper work first so that fragment transactions have been
        // committed; the last fragment in the list is then the one added most recently.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    private void back() {
        // Back pops the editor fragment, and the main fragment must be visible again after the
        // looper has run.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen().isHidden());
    }

    private static void addDynamic(String userid, long time) {
        // Only the user id and time are set, which is all the moment count in these tests depends
        // on.
        UserDynamicDb d = new UserDynamicDb();
        d.setUserid(userid);
        d.setTime(time);
        DynamicDbHelper.getInstance().insert(d);
    }

    @Test
    public void opensWithStoredProfileAndServerData() throws Exception {
        signIn("13800000003", true);
        // Two moments dated today for user 10003, so that the moment marker ends up done.
        addDynamic("10003", System.currentTimeMillis());
        addDynamic("10003", System.currentTimeMillis());
        open();

        assertEquals("小林", text(R.id.tv_basics_name));
        // The avatar is requested with the "?imageView2/1/w/110/h/110" sizing suffix added to the
        // stored URL.
        assertTrue(showsImage(view(R.id.iv_data_user_pic), "http://localhost/a.jpg?imageView2/1/w/110/h/110"));
        assertEquals(activity.getString(R.string.str_greeting_default), text(R.id.tv_greeting_value));
        assertTrue(red(R.id.iv_adv_greeting));
        assertEquals(activity.getString(R.string.str_introduce_default_mine), text(R.id.tv_introduce_value));
        assertEquals("10003)", text(R.id.tv_userid_value));
        // The thirteen labels of a full profile, in display order.
        assertEquals(Arrays.asList("520", "狮子座", "170", "55", "5千-8千", "本科", "广州", "深圳", "汉族", "未婚",
                "无子女", "教师", "lin"), labels(R.id.fl_data_label));
        assertTrue(done(R.id.iv_adv_basics));
        assertEquals(View.GONE, view(R.id.tv_data_start).getVisibility());
        assertTrue(done(R.id.iv_adv_label));

        // Love standards, the photo and the moment marker fill in after the server and database
        // reads, so all three are awaited together.
        waitFor(() -> labels(R.id.fl_standard_label).size() > 0 && view(R.id.iv_data_user_photo).isShown()
                && done(R.id.iv_adv_circle));
        assertTrue(showsImage(view(R.id.iv_data_user_photo), "http://localhost/p3.jpg?imageView2/1/w/44/h/44"));
        assertTrue(done(R.id.iv_adv_photo));
    }

    @Test
    public void labelAndMarkRules() throws Exception {
        signIn("13800000001", false);
        ChatGreetingDb greeting = new ChatGreetingDb();
        greeting.setUserid("10001");
        greeting.setContent("你好呀");
        GreetingDbHelper.getInstance().update(greeting);
        open();

        // Weight "0" is no label; under 13 labels the basics are incomplete.
        assertEquals(Arrays.asList("520", "狮子座", "170"), labels(R.id.fl_data_label));
        assertTrue(red(R.id.iv_adv_basics));
        assertEquals(View.VISIBLE, view(R.id.tv_data_start).getVisibility());
        // A stored greeting replaces the default greeting text and turns its marker from red to
        // done.
        assertEquals("你好呀", text(R.id.tv_greeting_value));
        assertTrue(done(R.id.iv_adv_greeting));
        assertTrue(red(R.id.iv_adv_label));

        waitFor(() -> labels(R.id.fl_standard_label).size() > 0);
        // User 10001's server standards give only an age and a height range, which leaves the love
        // marker red and the start link visible.
        assertEquals(Arrays.asList("20-30", "160-180"), labels(R.id.fl_standard_label));
        assertTrue(red(R.id.iv_adv_love));
        assertEquals(View.VISIBLE, view(R.id.tv_standard_start).getVisibility());
    }

    @Test
    public void loveStandardRangesAndCompleteMark() throws Exception {
        signIn("13800000003", false);
        open();
        waitFor(() -> labels(R.id.fl_standard_label).size() > 0);

        // An open end ("0") or equal ends show one value.
        assertEquals(Arrays.asList("20-30", "180", "50", "5千-8千", "深圳", "广州", "未婚", "无子女", "狮子座"),
                labels(R.id.fl_standard_label));
        assertTrue(done(R.id.iv_adv_love));
        assertEquals(View.GONE, view(R.id.tv_standard_start).getVisibility());
        assertEquals(1, SPUtils.getInstance().getInt("auth_love"));
    }

    @Test
    public void clicksOpenEditorsAndScreens() throws Exception {
        signIn("13800000003", true);
        open();
        // The basics row opens BasicDataEditFragment tagged "fragment_info" and hides the main
        // fragment; after back the tag no longer resolves, so the editor is removed rather than
        // hidden.
        click(view(R.id.rl_basics_info));
        assertTrue(top() == activity.getSupportFragmentManager().findFragmentByTag("fragment_info"));
        assertTrue(top() instanceof BasicDataEditFragment);
        assertTrue(screen().isHidden());
        back();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("fragment_info"));

        // Both the edit icon and the name text open the name editor.
        click(view(R.id.iv_name_edit));
        assertTrue(top() instanceof BasicNameEditFragment);
        back();
        click(view(R.id.tv_basics_name));
        assertTrue(top() instanceof BasicNameEditFragment);
        back();
        click(view(R.id.rl_greeting_start));
        assertTrue(top() instanceof BasicChatGreetingFragment);
        back();

        // The love editor gets the loaded standards as its "love_standard" argument, so the test
        // waits for them to load before clicking; age_min is "20".
        waitFor(() -> labels(R.id.fl_standard_label).size() > 0);
        click(view(R.id.rl_love_info));
        Fragment love = top();
        assertEquals(love, activity.getSupportFragmentManager().findFragmentByTag("fragment_love"));
        assertEquals("20", ((UserLoveNormBean.DataBean) love.getArguments().getSerializable("love_standard")).getAge_min());
        back();

        click(view(R.id.rl_photo_start));
        assertEquals(MinePhotoActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
        click(view(R.id.rl_user_label_start));
        Intent label = waitForStarted(activity);
        assertEquals(UserLabelCompleteActivity.class.getName(), label.getComponent().getClassName());
        assertTrue(label.getBooleanExtra("is_mine", false));
        click(view(R.id.rl_user_circle_start));
        Intent circle = waitForStarted(activity);
        assertEquals(UserDynamicActivity.class.getName(), circle.getComponent().getClassName());
        // The moments screen is opened with an empty title_type extra.
        assertEquals("", circle.getStringExtra("title_type"));
    }

    @Test
    public void returnFromCircleCountsTodaysDynamics() throws Exception {
        signIn("13800000003", true);
        addDynamic("10003", System.currentTimeMillis());
        // One moment from today and one from two days ago leave the moment marker red, so the
        // older one does not count toward it.
        addDynamic("10003", System.currentTimeMillis() - 2 * DAY);
        open();
        waitFor(() -> labels(R.id.fl_standard_label).size() > 0 && view(R.id.iv_data_user_photo).isShown());
        // Waits until no HTTP call is running and the looper is idle, so no late reply can change
        // the marker after the assertion.
        waitFor(() -> http.HttpClient.CLIENT.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(red(R.id.iv_adv_circle));

        click(view(R.id.rl_user_circle_start));
        waitForStarted(activity);
        // A second moment from today is added while the moments screen is open, and the lifecycle
        // must count again on return and mark the section done.
        addDynamic("10003", System.currentTimeMillis());
        controller.pause().stop().restart().start().resume();
        assertTrue(done(R.id.iv_adv_circle));
    }

    @Test
    public void taskAnimationsFollowTaskStatus() throws Exception {
        signIn("13800000003", false);
        // A task bean with status "1" and c_type "3", stored in MMKV under user_task_open, must
        // show the photo, love, greeting and moment animations and hide the other three.
        LoginSettingInfoBean.DataBean.LoveTaskBean task = new LoginSettingInfoBean.DataBean.LoveTaskBean();
        task.setStatus("1");
        task.setC_type("3");
        MMKV.defaultMMKV().encode("user_task_open", task);
        open();
        waitFor(() -> view(R.id.lottie_photo).getVisibility() == View.VISIBLE);
        int[] shown = {R.id.lottie_photo, R.id.lottie_love, R.id.lottie_greeting, R.id.lottie_circle};
        int[] hidden = {R.id.lottie_basics, R.id.lottie_introduce, R.id.lottie_label};
        for (int id : shown) assertEquals(View.VISIBLE, view(id).getVisibility());
        for (int id : hidden) assertEquals(View.GONE, view(id).getVisibility());

        task.setC_type("2");
        MMKV.defaultMMKV().encode("user_task_open", task);
        // The first activity is destroyed before open() builds a new one, so the c_type "2" bean
        // is read by a new screen, which must hide those four animations.
        controller.destroy();
        open();
        for (int id : shown) assertEquals(View.GONE, view(id).getVisibility());
    }

    @Test
    public void taskListsWithoutAListOrAnIdShowTheRest() throws Exception {
        // User 10004 with c_type "1" and one moment from today must still show the photo animation
        // and mark the moment section done.
        signIn("13800000004", false);
        addDynamic("10004", System.currentTimeMillis());
        LoginSettingInfoBean.DataBean.LoveTaskBean task = new LoginSettingInfoBean.DataBean.LoveTaskBean();
        task.setStatus("1");
        task.setC_type("1");
        MMKV.defaultMMKV().encode("user_task_open", task);
        open();
        waitFor(() -> view(R.id.lottie_photo).getVisibility() == View.VISIBLE && done(R.id.iv_adv_circle));
    }

    @Test
    public void introduceEditorSavesAndScreenShowsIt() throws Exception {
        signIn("13800000003", false);
        open();
        assertTrue(red(R.id.iv_adv_introduce));
        // Saving the introduction closes the editor, shows the text on the main screen, marks it
        // done and writes it to the stored profile.
        click(view(R.id.rl_introduce_start));
        assertTrue(top() instanceof BasicIntroduceEditFragment);
        this.<TextView>view(R.id.et_introduce).setText("喜欢旅行和摄影");
        click(view(R.id.tv_toolbar_next));
        waitFor(() -> !screen().isHidden());
        assertEquals("喜欢旅行和摄影", text(R.id.tv_introduce_value));
        assertTrue(done(R.id.iv_adv_introduce));
        assertEquals("喜欢旅行和摄影", UserInfoDbHelper.getInstance().query("10003").getIntroduce());
    }

    @Test
    public void emptyIntroduceShowsErrorAndBackKeepsStoredOne() throws Exception {
        UserInfoDb db = signIn("13800000003", false);
        db.setIntroduce("原来的介绍");
        UserInfoDbHelper.getInstance().update(db);
        open();
        click(view(R.id.rl_introduce_start));
        assertTrue(top() instanceof BasicIntroduceEditFragment);
        assertEquals("原来的介绍", text(R.id.et_introduce));
        // Text made only of spaces counts as empty: the error row appears and the editor stays on
        // top.
        this.<TextView>view(R.id.et_introduce).setText("  ");
        click(view(R.id.tv_toolbar_next));
        assertEquals(View.VISIBLE, view(R.id.ll_edit_name_err).getVisibility());
        assertTrue(top() instanceof BasicIntroduceEditFragment);
        // Leaving through the toolbar's back text throws the edit away, so the stored introduction
        // is still shown.
        click(view(R.id.tv_toolbar_text_back));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen().isHidden());
        assertEquals("原来的介绍", text(R.id.tv_introduce_value));
    }

    @Subscribe
    public void onAvatarChanged(AvatarChangedEvent event) {
        avatarEvents++;
    }

    /** Picks the file through the avatar's popup option; the picker hands back its cut copy or compressed one. */
    private void pick(String option, String action, File file, boolean cut) {
        click(view(R.id.iv_data_user_pic));
        Dialog popup = ShadowDialog.getLatestDialog();
        findText(popup.getWindow().getDecorView(), option).performClick();
        assertFalse(popup.isShowing());
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, picker.getAction());
        LocalMedia media = new LocalMedia();
        media.setPath("/missing.jpg");
        media.setCut(cut);
        media.setCutPath(cut ? file.getPath() : null);
        media.setCompressed(!cut);
        media.setCompressPath(cut ? null : file.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; returns null when
     * there is none.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void avatarIsUploadedSavedAndAnnouncedOnce() throws Exception {
        signIn("13800000003", true);
        // Granting camera and storage access lets the avatar click go straight to the popup
        // without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = File.createTempFile("avatar", ".jpg");
        // A temporary file of 2048 zero bytes stands in for the picked image.
        Files.write(file.toPath(), new byte[2048]);
        EventBus.getDefault().register(this);
        try {
            open();
            pick("从相册选择", Intent.ACTION_PICK, file, false);
            // Waits until the stored avatar becomes a server URL containing "/files/", which shows
            // the upload finished and the profile was saved.
            waitFor(() -> UserInfoDbHelper.getInstance().query("10003").getAvatar().contains("/files/"));
            String url = UserInfoDbHelper.getInstance().query("10003").getAvatar();
            assertTrue(showsImage(view(R.id.iv_data_user_pic), url + "?imageView2/1/w/44/h/44"));
            assertEquals(1, avatarEvents);
            boolean progressDone = false;
            // Only the last ProgressDialog shown counts: it must have reached 100 and been closed.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog) progressDone = ((ProgressDialog) d).getProgress() == 100 && !d.isShowing();
            }
            assertTrue(progressDone);

            // The camera path returns a cut file. The second upload must raise exactly one more
            // event and store a different URL, but the StatsUtils log holds a single
            // "user_profile_avatar_add" entry across both changes.
            pick("拍照", android.provider.MediaStore.ACTION_IMAGE_CAPTURE, file, true);
            waitFor(() -> avatarEvents == 2);
            assertFalse(url.equals(UserInfoDbHelper.getInstance().query("10003").getAvatar()));
            assertEquals(1, ShadowLog.getLogsForTag("StatsUtils").size());
            assertEquals("user_profile_avatar_add", ShadowLog.getLogsForTag("StatsUtils").get(0).msg);
        } finally {
            // Unregistering in finally keeps this test object from receiving events in other
            // tests, even if an assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void deniedPermissionShowsDialog() throws Exception {
        signIn("13800000003", true);
        // With all three permissions denied, the avatar click asks for them instead of opening the
        // popup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        click(view(R.id.iv_data_user_pic));
        // utilcodex asks in its own transparent activity, which reports back to the callback.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(ask.getComponent().getClassName());
        // Building the asking activity with its intent makes it request the permissions, which are
        // then read back so the result can be delivered for exactly those.
        Activity trans = Robolectric.buildActivity(type, ask).setup().get();
        String[] asked = shadowOf(trans).getLastRequestedPermission().requestedPermissions;
        trans.onRequestPermissionsResult(1, asked, new int[asked.length]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The callback must show an AlertDialog that asks the user to turn on storage and camera
        // permissions in settings.
        assertTrue(dialog instanceof android.app.AlertDialog && dialog.isShowing());
        assertTrue(findText(dialog.getWindow().getDecorView(), "需要存储和相机权限，请在设置中开启") != null);
    }
}
