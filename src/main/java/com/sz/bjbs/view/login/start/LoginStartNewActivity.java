/*
 * Runs the start screen shown before sign-in. It plays a muted, looping background video sized to
 * cover the screen, and sends a tap on the start button either to one-key carrier login or to the
 * SMS code login page. When no device id is stored, a permission dialog appears; confirming it
 * sets up crash reporting, analytics, push, the chat kit and the one-key SDK, then stores a device
 * id and fetches a device token. Login then runs in order: a device token must be in prefs, the
 * one-key SDK must have finished init and pre-fetch, and the SDK's token is then exchanged with
 * the server for a user session.
 */
package com.sz.bjbs.view.login.start;

import api.ApiParams;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.sz.bjbs.R;
import com.sz.bjbs.base.BaseNewActivity;
import com.sz.bjbs.databinding.ActivityLoginStartNewBinding;
import com.sz.bjbs.model.logic.login.LoginSigninBean;
import com.sz.bjbs.model.logic.login.LoginTokenBean;
import com.sz.bjbs.model.push.ThirdPushTokenMgr;
import com.sz.bjbs.uikit.TUIKit;
import com.sz.bjbs.uikit.utils.ScreenUtil;
import com.sz.bjbs.view.login.LoginPhoneCodeActivity;
import com.sz.bjbs.view.login.complete.LoginCompleteInfoActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.zhouyou.http.exception.ApiException;


import db.PermissionDialog;
import db.UpdateDialog;

import java.io.IOException;

import toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

import util.ClickFilter;
import util.OneKeyAuthHelper;
import util.MainNavigator;
import util.SessionTracker;

import http.HttpClient;

import config.AppConfig;

import channel.ChannelUtil;

import tuikit.TuiKitConfigBuilder;

import callback.HttpCallback;

/**
 * Implements SurfaceHolder.Callback so the player can be attached to the SurfaceView once its
 * surface exists.
 */
public class LoginStartNewActivity extends BaseNewActivity implements SurfaceHolder.Callback {
    /**
     * Created in initVideoBackground during onInitView and released in onDestroy; the surface,
     * restart and destroy callbacks all assume it is non-null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds the time of the last back press that only showed the exit toast; a second press within
     * 2000 ms of it closes the page.
     */
    private long lastExitClickTime = 0; //上一次点击按钮的时间
    /**
     * Default SPUtils store that holds "token", "user_id" and "mobile"; the device token and the
     * later session token share the "token" key.
     */
    private SPUtils prefs;
    private String channel;
    private ActivityLoginStartNewBinding binding;
    private SurfaceHolder surfaceHolder;
    /**
     * Written only from the SDK callbacks in initOneKeyLogin, and true only after both init and
     * pre-fetch return 1022; until a callback arrives it stays false, and startOneKeyLogin then
     * falls back to the SMS page.
     */
    private boolean oneKeyLoginReady = false;

    @Override
    public View getLayoutView() {
        binding = ActivityLoginStartNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // An "is_doexit" extra of "1" or "2" shows a toast explaining why the user landed here;
        // any other value, or no extra, shows nothing.
        Intent intent = getIntent();
        if(intent != null){
            String doexit = intent.getStringExtra("is_doexit");
            if("1".equals(doexit)){
                ToastHelper.show(this,"您的账户异常,请稍候重试");
            }else if("2".equals(doexit)){
                ToastHelper.show(this,"您的账号已在其它手机登录");
            }
        }
        // Assigned before any later step because the button handler, fetchDeviceToken and
        // initDeviceId all read the token from it.
        prefs = SPUtils.getInstance();
        // Resets the helper's static flag so that each visit to this page starts with the auth
        // page marked as not opened.
        OneKeyAuthHelper.authPageOpened = false;
        initVideoBackground();
        // Sets the channel field, which initUmeng reads later when the permission dialog is
        // confirmed.
        initChannel();
        checkDeviceIdThenInit();
        checkUpdate();
        MobclickAgent.onEvent(LoginStartNewActivity.this, "logoinpage");
    }

    @Override
    public void onEvent() {
        binding.tvLoginStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the same view id are ignored by ClickFilter.
                if (!ClickFilter.isFastClick(v.getId())) {
                    String deid = SPUtils.getInstance("DeviceId").getString("DeviceId");
                    boolean show_authdialog = SPUtils.getInstance("only").getBoolean("IS_SHOW_AUTHDIALOG");
                    MobclickAgent.onEvent(LoginStartNewActivity.this, "mobileclick");
                    // When the auth-dialog flag is false, the permission dialog shows again on
                    // this tap. When the flag is set and a device id exists, login starts. When
                    // the flag is set but no id is stored, initDeviceId only stores an id and
                    // maybe fetches a token, so the user has to tap again to log in.
                    if (!show_authdialog) {
                        //第一次进入,弹出获取权限弹框
                        showPermissionDialog();
                    } else {
                        if (!TextUtils.isEmpty(deid)) {
                            startOneKeyLogin();
                        } else {
                            initDeviceId();
                        }
                    }
                }
            }
        });
    }

    /**
     * 监听点了开启一键登录按钮后的事件
     */
    public void openOneKeyAuth() {
        // Two listeners are passed. The first reports whether the auth page opened, and any code
        // other than 1000 sends the user to the SMS page. The second reports what the user did on
        // that page.
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                try {
                    if (code != 1000) {
                        openPhoneLogin(false);
                    } else {
                        LogUtils.e(result);
                        OneKeyAuthHelper.onAuthPageOpened();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                try {
                    // 成功时的结果含登录token,不写入日志
                    LogUtils.e(code + "-----   " + (code == 1000 ? "" : result));
                    // On 1000 the result is JSON carrying a "token" that is handed to
                    // handleOneKeyToken. 1011 leaves the SDK loading state as it is, and every
                    // other code hides the loading indicator so the page can be used again.
                    if (code == 1000) {
                        handleOneKeyToken(code, result);
                    } else if (code != 1011) {
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 打开手机验证码登录页
     */
    private void openPhoneLogin(boolean showToast) {
        Intent intent = new Intent(LoginStartNewActivity.this, LoginPhoneCodeActivity.class);
        // The "is_show_toast" extra is added only when callers pass true, which they do after a
        // failed one-key attempt.
        if(showToast){
            intent.putExtra("is_show_toast",true);
        }
        startActivity(intent);
        // Closes the SDK auth page and drops its listeners; this activity itself stays open
        // beneath the SMS page.
        finishAuthPage();
    }

    private void handleOneKeyToken(int code, String result) {
        LogUtils.i("一键登录获取token成功" + code);
        JSONObject jsonObject;
        String one_token = "";
        try {
            // The loading dialog is shown before parsing and is dismissed by the callbacks in
            // requestOneKeyLogin. A missing "token" key gives an empty string through optString,
            // and the request is still sent.
            showLoadingDialog();
            jsonObject = new JSONObject(result);
            one_token = jsonObject.optString("token");
            requestOneKeyLogin(one_token);
        } catch (JSONException e) {
            e.printStackTrace();
            openPhoneLogin(true);
        }
    }

    private void exit() {
        // Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms just show
        // the toast again and reset the time.
        if ((System.currentTimeMillis() - lastExitClickTime) > 2000) {
            ToastHelper.show(this, getResources().getString(R.string.string_exit));
            lastExitClickTime = System.currentTimeMillis();
        } else {
            ToastUtils.cancel();
            // Cancels the pending toast, finishes the page and tells Umeng the process is ending.
            finish();
            MobclickAgent.onKillProcess(this);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Back never reaches super.onKeyDown, so exit() takes the place of the default back
            // handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void requestHuaweiToken(){

        // The HMS token request runs on its own thread. The token goes to ThirdPushTokenMgr only
        // when it is non-empty, and any exception is only logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(LoginStartNewActivity.this).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(LoginStartNewActivity.this).getToken(appId, "HCM");
                    if(!TextUtils.isEmpty(token)){
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                    }
                } catch (Exception e) {
                    LogUtils.e("获取华为token失败  "+e.getMessage());
                }
            }
        }.start();

    }
    /**
     * 小米手机返回虚拟导航栏高度,其他手机返回屏幕真实高度
     */
    private int computeDisplayHeight() {
        // On Xiaomi the flag starts at 1, so below API 17 the nav bar height is always looked up;
        // from API 17 any non-zero setting is normalised to 1. The result is 0 when the setting is
        // 0 or the dimen resource is missing, and that 0 feeds the height ratio in onPrepared.
        int displayHeight = 0;
        if (RomUtils.isXiaomi()) {
            int flag = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                flag = Settings.Global.getInt(getContentResolver(), "force_fsg_nav_bar", 0);
                if (flag != 0) {
                    flag = 1;
                }
            }
            if (flag != 0) {
                //虚拟键的高度　使用了getIdentifier
                Resources res = getResources();
                int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
                //根据资源ID获取响应的尺寸值
                if (resourceId > 0) {
                    displayHeight = res.getDimensionPixelSize(resourceId);
                }
            }
        } else {
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics dm2 = new DisplayMetrics();
            display.getRealMetrics(dm2);
            displayHeight = dm2.heightPixels;
        }
        return displayHeight;
    }


    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Only connects the player output to the new surface; playback itself starts in onPrepared
        // or onRestart.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }

    /**
     * 请求token
     */
    private void fetchDeviceToken(final boolean needRequestLogin) {
        // needRequestLogin is true when called from startOneKeyLogin or from a failed one-click
        // sign-in, so success re-enters startOneKeyLogin. It is false from initDeviceId, which
        // only stores the token.
        HttpClient.post("token/get_device_token")
                .params(ApiParams.deviceTokenParams())
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String t) {
                        LoginTokenBean bean = JSON.parseObject(t, LoginTokenBean.class);
                        // Error 0 stores the device token and continues login only when
                        // needRequestLogin is set. Error 171 shows the fixed login hint; anything
                        // else shows the server message.
                        int error = bean.getError();
                        if(error == 0){
                            prefs.put("token", bean.getData().getToken());
                            if(needRequestLogin){
                                startOneKeyLogin();
                            }
                        }else if(error == 171){
                            ToastUtils.showLong(getResources().getString(R.string.login_hint));
                        }else{
                            ToastUtils.showLong(bean.getErr_msg());
                        }

                    }

                    // On a network failure the message is shown and the login flow does not continue.
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showLong(e.getMessage());
                    }
                });
    }
    /**
     * 初始化bugly
     */
    private void initBugly() {
        Beta.enableHotfix = false; // 关闭热更新能力
        Beta.canAutoDownloadPatch = false;//关闭自动下载补丁
        Beta.canAutoPatch = false;
        Beta.canNotifyUserRestart = false;
        Bugly.setIsDevelopmentDevice(getApplication(), false);// 非开发设备
        // The strategy carries the channel, so crash reports are tagged with the build channel.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplication());
        strategy.setAppChannel(getChannel(this));
        // AppConfig.isDebug selects which of the two app ids Bugly is started with.
        if(AppConfig.isDebug){
            Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_A", false, strategy);
        }else{
            Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_B", false, strategy);
        }
    }

    /**
     * 初始化渠道
     */
    private void initChannel() {
        channel = getChannel(this);
        LogUtils.i("当前渠道包名--------------LoginStartNewActivity-----------" + channel);
        // Sets at most one of four channel flags to true in MMKV; nothing here clears them, and
        // other channels write nothing.
        MMKV kv = MMKV.defaultMMKV();
        if("vivo".equals(channel)){
            kv.encode("vivo_check_channel",true);
        }
        if("xiaomi".equals(channel)){
            kv.encode("xiaomi_check_channel",true);
        }
        if("huawei".equals(channel)){
            kv.encode("huawei_check_channel",true);
        }
        if("oppo".equals(channel)){
            kv.encode("oppo_check_channel",true);
        }
    }

    /**
     * 初始化android tuikit
     */
    private void initTuiKit(){
        // The kit is started only in the main process, so other app processes skip it.
        if (SessionWrapper.isMainProcess(getApplication())) {
            TUIKit.init(getApplication(), 1400228618, new TuiKitConfigBuilder().build());
        }
    }

    /**
     * 初始化极光
     */
    private void initJPush(){
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getApplication());
        // The returned registration id is not used here; initDeviceId reads it again later.
        JPushInterface.getRegistrationID(this);
    }

    private void initOneKeyLogin() {
        // Init is asynchronous. Only an init code of 1022 triggers the phone-info pre-fetch, and
        // any other init or pre-fetch result leaves oneKeyLoginReady false.
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                LogUtils.e("初始化： code==" + code + "   result==" + result);
                if(code == 1022){
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int codeTwo, String result) {
                            LogUtils.e("预取号： code==" + codeTwo + "   result==" + result);
                            if(codeTwo == 1022){
                                oneKeyLoginReady = true;
                            }else{
                                oneKeyLoginReady = false;
                            }
                        }
                    });
                }else{
                    oneKeyLoginReady = false;
                }
            }
        });
    }

    private void initVendorPush(){
        // Huawei devices get their token on a background thread. Vivo devices turn push on and,
        // when the state is 0, pass the regId to ThirdPushTokenMgr; other states are only logged.
        if (IMFunc.isBrandHuawei()) {
            requestHuaweiToken();
        }
        //打开VIVO推送开关
        if (IMFunc.isBrandVivo()) {
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // 0代表成功
                    if (state == 0) {
                        String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                        LogUtils.i("vivopush open vivo push success regId = " + regId);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                    } else {
                        LogUtils.i("vivopush open vivo push fail state = " + state);
                    }
                }
            });
        }
    }

    private void initUmeng() {
        // Passes the channel field, which initChannel has already set in onInitView.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
        LogUtils.i("友盟初始化成功------------------------");
    }

    private void initVideoBackground() {
        // The surface callback is registered before the player is prepared, so surfaceCreated can
        // attach the display whenever the surface appears.
        surfaceHolder = binding.svStart.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        //先创建播放器
        mediaPlayer = new MediaPlayer();
        //设置播放类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // The raw resource is passed as offset and length within the APK. prepare() runs
            // synchronously, and an IOException is only printed, leaving the player unprepared.
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.ndxs);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            //设置显示模式
            //ScalingMode：用来设置显示的模式：
            //VIDEO_SCALING_MODE_SCALE_TO_FIT：按尺寸填
            //VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING：按比例填
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            //设置播放循环
            mediaPlayer.setLooping(true);
            //静音播放
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        /**
         * MediaPlayer执行setDataSource()和prepare()后，会进入Prepared状态，
         * 这时可以调用start()，
         * pause()或stop()等方法改变它的状态。
         */
        //设置播放监听
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                int screenWidth = ScreenUtil.getScreenWidth(LoginStartNewActivity.this);
                // Takes the larger of the two ratios so the video covers the screen on both axes
                // and crops the other. Example: a 720x1280 video on a 1080-wide screen with a 2340
                // display height gives hh 1.828 and ww 1.5, so the scale is 1.828 and the view is
                // 1316x2340.
                double hh = (double) computeDisplayHeight() / videoHeight;
                double ww = (double) screenWidth / videoWidth;
                double scale = Math.max(hh, ww);
                double newHeight = scale * videoHeight;
                double newWidth = scale * videoWidth;
                int height = (int) newHeight;
                int width = (int) newWidth;

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.svStart.getLayoutParams();
                LogUtils.i("-----------" + scale + "----" + hh + "-----" + ww);
                // This branch is taken when the display height is tiny, such as 0 or a nav bar
                // height from computeDisplayHeight. Example: with hh 0 and ww 1.5 the scale is
                // 1.5, so a 720x1280 video becomes 1080x1920 plus 590, which is 1670x2510.
                if (ww > 1 && hh < 0.1) {
                    params.width = width + 590;
                    params.height = height + 590;
                } else {
                    params.width = width;
                    params.height = height;
                }
                binding.svStart.setLayoutParams(params);
                // The check avoids a second start if playback is already running.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
        });
    }

    /**
     * 点击登录按钮事件
     */
    private void startOneKeyLogin(){
       // One-key login is used only when the MMKV flag "one_login_open" equals "1"; the empty
       // default sends the user to the SMS page.
       String one_login = MMKV.defaultMMKV().getString("one_login_open","");
        if(!one_login.equals("1")){
            openPhoneLogin(false);
        }else{
            String token = prefs.getString("token");
            // With no device token stored, one is fetched and this method runs again from the
            // fetch success callback.
            if(TextUtils.isEmpty(token)){
                fetchDeviceToken(true);
            }else{
                if(oneKeyLoginReady){
                    // The auth page theme is set right before each opening of the page.
                    OneKeyLoginManager.getInstance().setAuthThemeConfig(OneKeyAuthHelper.getAuthThemeConfig(getApplicationContext(),LoginStartNewActivity.this), null);
                    openOneKeyAuth();
                }else{
                    openPhoneLogin(false);
                }
            }
        }

    }
    /**
     * 使用一键登录完成取号登录
     */
    private void requestOneKeyLogin(final String loginToken) {
        // Sends the stored device token together with the carrier token from the SDK.
        String token = prefs.getString("token");
        HttpClient.post("SignIn/one_click_login")
                .params(ApiParams.oneClickLoginParams(token,loginToken))
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String t) {
                        LoginSigninBean bean = JSON.parseObject(t, LoginSigninBean.class);
                        int error = bean.getError();
                        // The loading dialog is dismissed whatever the reply, before any page opens.
                        dismissLoadingDialog();
                        if (error == 0) {
                            LoginSigninBean.DataBean data = bean.getData();
                            // Overwrites the device token with the session token under the same
                            // "token" key.
                            prefs.put("token", data.getToken());
                            prefs.put("user_id", data.getUserid());
                            prefs.put("mobile", data.getMobile());
                            SessionTracker.setUserId(data.getUserid());
                            // An is_complete_file of 1 goes to the main page. Any other value
                            // opens the profile completion page with the mobile number, then
                            // closes both the SDK page and this activity.
                            if (data.getIs_complete_file() == 1) {
                                //用户已经完善过个人信息
                                prefs.put("IS_FIRST_LOGIN", true);
                                MainNavigator.toMain(LoginStartNewActivity.this, 0, false);
                            } else {
                                Intent intent = new Intent(LoginStartNewActivity.this, LoginCompleteInfoActivity.class);
                                intent.putExtra("phone_number",data.getMobile());
                                startActivity(intent);
                                finishAuthPage();
                                finish();
                            }
                        } else if (error == 99 || error == 120 || error == 110) {
                            fetchDeviceToken(true);
                        } else {
                            openPhoneLogin(true);
                            ToastUtils.showLong(bean.getErr_msg());
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        // A network failure falls back to the SMS page with the toast flag set,
                        // and the SDK page is closed.
                        openPhoneLogin(true);
                        finishAuthPage();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops the player if it is playing, frees it, and detaches the SDK listeners so no
        // callback reaches this destroyed activity.
        super.onDestroy();
        if(mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        OneKeyLoginManager.getInstance().removeAllListener();
    }

    /**
     * 关闭一键登录页面
     */
    private void finishAuthPage(){
        // Listeners are removed along with the page; the next openOneKeyAuth call registers fresh
        // ones.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
    }


    /**
     * 显示获取权限弹框
     */
    private void showPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(LoginStartNewActivity.this, R.style.BackgroundEnabled);
        // All setup work runs only on confirm, in a fixed order that ends with initDeviceId;
        // closing the dialog any other way does nothing here.
        dialog.setOnConfirmListener(new PermissionDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                //初始化bugly
                initBugly();
                //初始化umeng
                initUmeng();
                //配置极光
                initJPush();
                //初始化tuikit
                initTuiKit();
                //初始化华为、vivo推送
                initVendorPush();
                //初始化一键登录
                initOneKeyLogin();
                //保存设备ID
                initDeviceId();
            }
        });
        dialog.show();
    }
    /**
     * 检测是否需要更新
     */
    private void checkUpdate() {
        // When "is_update" is "1", the update dialog shows once and the flag is cleared so later
        // visits skip it; "is_force" is passed to the dialog as stored.
        MMKV kv = MMKV.defaultMMKV();
        String is_update = kv.getString("is_update", "");
        String is_force = kv.getString("is_force", "");
        if (is_update.equals("1")) {
            UpdateDialog dialog = new UpdateDialog(this, R.style.BackgroundEnabled, is_force);
            dialog.show();
            kv.encode("is_update", "");
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // MainNavigator.onLoginPageStop runs only when no "customer_account" is stored in MMKV.
        String customer_account = MMKV.defaultMMKV().getString("customer_account","");
        if(TextUtils.isEmpty(customer_account)){
            MainNavigator.onLoginPageStop();
        }
    }

    @Override
    public void onRestart(){
        super.onRestart();
        // Resumes the looping background video when the page comes back into view after being
        // stopped.
        mediaPlayer.start();
    }

    /**
     * 检测设备ID,没有则弹出权限弹框,有则初始化一键登录
     */
    public void checkDeviceIdThenInit(){
        // At launch, a missing device id brings up the permission dialog. With an id present, only
        // the one-key SDK is started from this page, and the other SDK setup in the dialog path is
        // skipped.
        String deid = SPUtils.getInstance("DeviceId").getString("DeviceId");
        if (TextUtils.isEmpty(deid)) {
            showPermissionDialog();
        } else {
            initOneKeyLogin();
        }
    }

    public String getChannel(Context context) {
        // Delegates to ChannelUtil, and initChannel and initBugly both read the channel through
        // it.
        return ChannelUtil.getChannel(context);
    }

    /**
     * 获取设备ID
     */
    public void initDeviceId() {
        LogUtils.i("getPermission-------移除权限弹窗------------------");
        // Prefers the Android ID and falls back to the JPush registration id. A non-empty id is
        // stored in the "DeviceId" store, and a device token is fetched only when none is stored,
        // without starting login. When both ids are empty nothing is stored, so the next tap calls
        // this method again.
        String deid = DeviceUtils.getAndroidID();
        if (TextUtils.isEmpty(deid)) {
            deid = JPushInterface.getRegistrationID(this);
            LogUtils.i("极光推送ID------------------------" + deid);
            if(!TextUtils.isEmpty(deid)){
                SPUtils.getInstance("DeviceId").put("DeviceId", deid);
                String token = prefs.getString("token");
                if(TextUtils.isEmpty(token)){
                    fetchDeviceToken(false);
                }
            }
        } else {
            LogUtils.i("androidID------------------" + deid);
            SPUtils.getInstance("DeviceId").put("DeviceId", deid);
            String token = prefs.getString("token");
            if(TextUtils.isEmpty(token)){
                fetchDeviceToken(false);
            }
        }

    }
}
