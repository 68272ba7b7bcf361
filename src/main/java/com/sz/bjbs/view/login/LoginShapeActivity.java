/*
 * Serves as a startup screen. It loads two server configuration replies into MMKV, reads a push
 * payload from the launch intent, turns on phone-vendor push services and then picks the next
 * screen. onCreate sends the setting-info and global-config requests first. Only when a stored
 * device id exists does it parse the launch intent and start vendor push setup. The setting-info
 * reply only fills storage. A successful global-config reply fills storage and then calls
 * onConfigReady, which routes through routeToNextPage using the deviceId and pushType fields that
 * onCreate and handlePushIntent filled in.
 */
package com.sz.bjbs.view.login;

import params.CommonParams;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.sz.bjbs.MyApplication;
import com.sz.bjbs.R;
import com.sz.bjbs.model.logic.login.JpushExtrasBean;
import com.sz.bjbs.model.logic.login.LoginOverallConfigBean;
import com.sz.bjbs.model.logic.login.LoginSettingInfoBean;
import com.sz.bjbs.model.push.OPPOPushImpl;
import com.sz.bjbs.model.push.ThirdPushTokenMgr;
import com.sz.bjbs.view.login.start.LoginStartNewActivity;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.mmkv.MMKV;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.zhouyou.http.exception.ApiException;

import db.DialogUtils;

import java.util.HashSet;
import java.util.List;

import toast.ToastHelper;

import util.ResourceHelper;
import util.MainNavigator;

import callback.HttpCallback;

import http.HttpClient;

public class LoginShapeActivity extends AppCompatActivity {


    /**
     * Default SPUtils store, read by routeToNextPage for the IS_FIRST_LOGIN flag and the
     * is_register_complete value.
     */
    private SPUtils spUtils;
    /**
     * Read once in onCreate from the separate "DeviceId" store. It gates push setup here and the
     * main-screen branch in routeToNextPage, so both decisions see the same value.
     */
    private String deviceId;
    /**
     * Notification type parsed from the launch intent and passed to MainNavigator.toMain. It stays
     * 0 when no payload was parsed. When deviceId is empty it is never parsed, but routing then
     * always takes the start-screen branch, so that 0 never reaches toMain.
     */
    private int pushType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_shape);

        spUtils = SPUtils.getInstance();
        // An empty result here means push setup is skipped and routing will later open
        // LoginStartNewActivity.
        deviceId = SPUtils.getInstance("DeviceId").getString("DeviceId");

        // Both requests start before the intent is read. Only the global-config reply leads to
        // routing, and the setting-info reply has no effect on it.
        fetchSettingInfo();
        fetchGlobalConfig();

        LogUtils.e("存储的dev_id------" + deviceId);
        // The intent payload and vendor push tokens are handled only for a device that already has
        // a stored id.
        if (!TextUtils.isEmpty(deviceId)) {
            handlePushIntent();
            initThirdPartyPush();
        }
    }

    private void requestHuaweiToken() {
        // HmsInstanceId.getToken blocks, so it runs on a new background thread instead of the UI
        // thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // 从AGConnect配置中读取appId
                    String appId = AGConnectServicesConfig.fromContext(LoginShapeActivity.this).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(LoginShapeActivity.this).getToken(appId, "HCM");
                    LogUtils.i("获取华为token  " + token);
                    // An empty token is not handed to ThirdPushTokenMgr, so any token it already
                    // holds stays in place.
                    if (!TextUtils.isEmpty(token)) {
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                    }
                } catch (Exception e) {
                    // Any failure is only logged. No retry is made and the startup flow continues
                    // without a Huawei token.
                    LogUtils.e("获取华为token失败  " + e.getMessage());
                }
            }
        }.start();

    }

    private void handlePushIntent() {
        String aPNsData = null;
        try {
            // The intent data URI takes priority. The "JMessageExtra" extra is read only when
            // there is no data URI or its text is empty.
            if (getIntent().getData() != null) {
                aPNsData = getIntent().getData().toString();
            }

            if (TextUtils.isEmpty(aPNsData) && getIntent().getExtras() != null) {
                aPNsData = getIntent().getExtras().getString("JMessageExtra");
            }

            if (!TextUtils.isEmpty(aPNsData)) {
                // A payload that is not valid JSON, or one without n_extras, throws here. The
                // catch below then leaves pushType at its previous value, 0 on a fresh start.
                JpushExtrasBean bean = JSON.parseObject(aPNsData, JpushExtrasBean.class);
                JpushExtrasBean.NExtrasBean nExtras = bean.getN_extras();

                pushType = nExtras.getType();
                // Type 31 also saves the sender's user id under "bomb_userid" in MyApplication. An
                // empty user id is not stored, though pushType is still 31.
                if (31 == pushType) {
                    // 炸弹
                    String userId = nExtras.getUserid();
                    if (!TextUtils.isEmpty(userId)) {
                        MyApplication.putValue("bomb_userid", userId);
                    }
                }
            }
            LogUtils.e("推送获取的数据--" + aPNsData);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 加载设置信息
     */
    private void fetchSettingInfo() {
        HttpClient.post("GlobalConfig/get_setting_info")
                .params(CommonParams.create())
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Every value below is written to the default MMKV instance, and only
                            // when the reply's error code is 0. A non-zero code writes nothing and
                            // shows nothing to the user.
                            LoginSettingInfoBean infoBean = JSON.parseObject(response, LoginSettingInfoBean.class);
                            if (infoBean.getError() == 0) {
                                LoginSettingInfoBean.DataBean dataBean = infoBean.getData();
                                MMKV kv = MMKV.defaultMMKV();

                                // 任务开关
                                kv.encode("user_task_open", dataBean.getLove_task());
                                // 实人认证申请页面
                                LoginSettingInfoBean.DataBean.SrrzRegisterPageBean pageBean = dataBean.getSrrz_register_page();
                                // getSrrz_register_page is used without a null check. A missing
                                // page object throws here, the catch skips all the later keys, and
                                // only user_task_open has been written.
                                kv.encode("user_srrz_switch", pageBean.getStatus());
                                kv.encode("user_srrz_register", pageBean); // 认证申请信息
                                kv.encode("user_srrz_app", dataBean.getSrrz_app_page());
                                kv.encode("user_srrz_pay_info", dataBean.getSrrz_pay_info());//实人认证支付
                                kv.encode("user_vip_pay_info", dataBean.getVip_pay_info());//vip支付
                                kv.encode("user_srrz_mark", dataBean.getSrrz_marketing_info()); // 实人认证营销
                                kv.encode("user_vip_mark", dataBean.getVip_marketing_info()); // vip营销

                                // 底部和顶部的推广
                                kv.encode("setting_floor_promotion", dataBean.getFloor_promotion_info());
                                kv.encode("setting_top_promotion", dataBean.getTop_promotion_info());
                                kv.encode("setting_tis_yz", dataBean.getTis_yz_info());
                                kv.encode("setting_pay_yz", dataBean.getPay_yz_info());
                                // 会员中心支付位置
                                kv.encode("setting_vip_home_pay", dataBean.getVip_home_pay_info());
                                // 实人认证中心支付位置
                                kv.encode("setting_srrz_home_pay", dataBean.getSrrz_home_pay_info());
                                // 约TA
                                kv.encode("setting_yue_ta", dataBean.getYueta_info());
                                kv.encode("setting_yue_ta_tip1", dataBean.getYueta_tip_1_info());
                                kv.encode("setting_yue_ta_tip2", dataBean.getYueta_tip_2_info());
                                kv.encode("setting_yue_ta_tip3", dataBean.getYueta_tip_3_info());
                                // 直播-脱单
                                kv.encode("setting_live_marry", dataBean.getMarry_info());
                                // 聊天查看
                                kv.encode("setting_chat_check", dataBean.getChat_info());
                                kv.encode("setting_call_server", dataBean.getAndroid_up_info());
                                // 破冰
                                kv.encode("setting_icebreake", dataBean.getMatch_info());

                                // 商家入驻信息
                                LoginSettingInfoBean.DataBean.MerchantsBean merbean = dataBean.getMerchants();
                                // The merchants block is the only nullable section checked here.
                                // When it is absent the three merchants_* keys keep whatever MMKV
                                // already holds.
                                if (merbean != null) {
                                    kv.encode("merchants_join", merbean.getMerchants_join());
                                    kv.encode("merchants_image", merbean.getMerchants_image());
                                    kv.encode("merchants_url", merbean.getMerchants_url());
                                }
                                // 喜欢我
                                kv.encode("setting_like_me", dataBean.getLikeme_info());
                                // 微信信息
                                kv.encode("setting_weixin_info", dataBean.getWeixin_info());
                                // 来源渠道
                                List<String> sourceList = dataBean.getSource_channel();
                                // MMKV stores a Set<String>, so the list is copied into a HashSet,
                                // which drops duplicate channels and loses their order. A null
                                // list makes the HashSet constructor throw, so the keys after this
                                // line are not written while the earlier ones stay.
                                kv.encode("setting_login_source", new HashSet<String>(sourceList));
                                kv.encode("setting_love_info", dataBean.getLove_info());
                                // 情书
                                kv.encode("setting_letter_info", dataBean.getEmail_info());
                                kv.encode("setting_supex_info", dataBean.getSupex_info());
                                kv.encode("setting_user_test", dataBean.getUser_page_info());
                                // 炸弹
                                kv.encode("setting_msg_bomb", dataBean.getMsg_boom_info());
                                // 抽签
                                kv.encode("setting_draw_lots", dataBean.getChouqian_info());
                                // 抽奖
                                kv.encode("setting_lottery_info", dataBean.getLottery_info());
                                // 投票
                                kv.encode("setting_vote_info", dataBean.getFeed_vote_info());
                            }

                        } catch (Exception e) {
                            // Parse or storage errors are only printed, and routing does not
                            // depend on this reply.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    private void initThirdPartyPush() {

        // The three brand checks are separate ifs, and each one starts only its own vendor's
        // registration. A device that matches none of them registers no vendor push here.
        if (IMFunc.isBrandHuawei()) {
            // 华为
            requestHuaweiToken();
        }

        if (IMFunc.isBrandVivo()) {
            // vivo开启push
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // state = 0 为成功，其他为失败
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

        if (IMFunc.isBrandOppo()) {
            // oppo
            HeytapPushManager.init(getApplicationContext(), false);
            if (HeytapPushManager.isSupportPush(getApplicationContext())) {
                OPPOPushImpl oppoPush = new OPPOPushImpl();
                //创建 通知渠道
                oppoPush.createNotificationChannel(getApplicationContext());
                //注册ICallBackResultService
                HeytapPushManager.register(getApplicationContext(), "YOUR_OPPO_APP_KEY",
                        "YOUR_OPPO_APP_SECRET", oppoPush);
                // 请求通知权限
                HeytapPushManager.requestNotificationPermission();
            }
        }

    }


    /**
     * 获取全局配置
     */
    private void fetchGlobalConfig() {
        HttpClient.post("GlobalConfig/get_info")
                .params(CommonParams.create())
                .execute(new HttpCallback<String>() {

                    @Override
                    public void onError(ApiException e) {
                        // Without a network connection, both dialog buttons close this activity.
                        // With a connection, only a toast is shown and the screen stays open,
                        // since no retry is made here.
                        if (!NetworkUtils.isConnected()) {
                            DialogUtils.getInstance().showDialog(LoginShapeActivity.this, "确定", "",
                                    "网络未连接,请连接后重试",
                                    new DialogUtils.DialogListener() {
                                        @Override
                                        public void confirm() {
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {
                                            finish();
                                        }
                                    });
                            return;
                        }
                        ToastHelper.show(LoginShapeActivity.this, "服务器开小差," + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Parsing and the writes below share one try block. A null list or
                            // field that throws ends the block with the "初始化异常" toast, so routing
                            // never happens.
                            LoginOverallConfigBean infoBean = JSON.parseObject(response, LoginOverallConfigBean.class);
                            if (infoBean.getError() == 0) {
                                LoginOverallConfigBean.DataBean dataBean = infoBean.getData();
                                MMKV kv = MMKV.defaultMMKV();
                                // 认证支付，是否免费
                                kv.encode("auth_is_pay", dataBean.getUser_auth_free_start());
                                kv.encode("wechat_contacts", dataBean.getBusiness_wechat());
                                //一键登陆是否开启
                                kv.encode("one_login_open", dataBean.getOne_click_login_open());
                                kv.encode("api_domain", dataBean.getApi_domain());
                                kv.encode("img_domain", dataBean.getImg_domain());

                                List<String> activityList = dataBean.getH5_activity();
                                // The H5 activity URLs are matched by position. With a one-element
                                // list only activity_choujiang is written, and with two or more
                                // elements the first two go to activity_choujiang and
                                // activity_manghe.
                                if (activityList.size() > 0) {
                                    kv.encode("activity_choujiang", activityList.get(0));
                                }

                                if (activityList.size() > 1) {
                                    kv.encode("activity_manghe", activityList.get(1));
                                }

                                // 分享链接域名
                                kv.encode("share_domain", dataBean.getShare_domain());
                                // 照片最大数量
                                kv.encode("photo_max", dataBean.getUsers_photo_max_num());
                                // 下载链接
                                kv.encode("update_url", dataBean.getLink_url());
                                kv.encode("mengdian_url", dataBean.getMendian_url());
                                // vivo上线审核
                                kv.encode("vivo_check", dataBean.getIs_check_vivo());
                                // oppo上线审核
                                kv.encode("oppo_check", dataBean.getIs_check_oppo());
                                // 小米上线审核
                                kv.encode("xiaomi_check", dataBean.getIs_check_mi());
                                // 华为上线审核
                                kv.encode("huawei_check", dataBean.getIs_check_huawei());
                                // 活动标签
                                kv.encode("activity_tag", dataBean.getUser_activity_home_display());
                                // 推送提醒频率
                                kv.encode("push_switch", dataBean.getPush_alert_rate());
                                // 直播是否显示
                                kv.encode("live_is_gone", dataBean.getLive_display());
                                // 客服账号
                                kv.encode("customer_account", dataBean.getCustomer_account());
                                // 邀请好友是否开启
                                kv.encode("user_invite", dataBean.getUser_invite_open());

                                String updateSign = dataBean.getIs_update();
                                // The new version number is stored whatever the update flag says.
                                kv.encode("update_version", dataBean.getNew_app_version());
                                // The value "0" stores only is_update. Any other non-empty value,
                                // such as "1", also stores the force flag, title, message and
                                // message set, and the message set is built from a list that must
                                // not be null.
                                if (!TextUtils.isEmpty(updateSign)) {
                                    kv.encode("is_update", updateSign);
                                    if (!updateSign.equals("0")) {
                                        kv.encode("is_force", dataBean.getIs_force());
                                        kv.encode("update_title", dataBean.getTitle());
                                        kv.encode("update_msg", dataBean.getMessage());
                                        List<String> messageList = dataBean.getMessage_list();
                                        kv.encode("update_msg_list", new HashSet<String>(messageList));
                                    }
                                } else {
                                    // An empty update flag shows the update_error string, but the
                                    // code goes on and still routes.
                                    ToastUtils.showShort(ResourceHelper.instance().getString(R.string.update_error));
                                }

                                LogUtils.i("------------初始化数据");
                                // Routing happens only here, after error == 0 and after the keys
                                // above are stored. A non-zero error code, or an exception before
                                // this line, leaves the user on this screen with a toast.
                                onConfigReady(LoginShapeActivity.this);

                            } else {
                                // A non-zero error code shows the server's err_msg and leaves the
                                // user on this screen.
                                ToastHelper.show(LoginShapeActivity.this, "服务器开小差," + infoBean.getErr_msg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.show(LoginShapeActivity.this, "初始化异常,请稍候重试");
                        }
                    }
                });
    }


    private void routeToNextPage() {
        // The main-screen branch needs both the stored IS_FIRST_LOGIN flag, which blankj SPUtils
        // reads as false when absent, and the deviceId field that onCreate read.
        if (spUtils.getBoolean("IS_FIRST_LOGIN") && !TextUtils.isEmpty(deviceId)) {
            // The default of -1 marks a missing value. Only 0 sends true to toMain, so -1 or 1
            // both send false.
            int is_register_complete = spUtils.getInt("is_register_complete", -1);
            if (is_register_complete == 0) {
                MainNavigator.toMain(this, pushType, true);
            } else {
                MainNavigator.toMain(this, pushType, false);
            }
        } else {
            // This branch closes the startup screen itself after starting LoginStartNewActivity.
            startActivity(new Intent(this, LoginStartNewActivity.class));
            finish();
        }
    }

    /**
     * A static entry point that takes the activity explicitly. It lets the config callback, which
     * holds LoginShapeActivity.this, trigger the private routing on that instance.
     */
    public static void onConfigReady(LoginShapeActivity activity) {
        activity.routeToNextPage();
    }


}
