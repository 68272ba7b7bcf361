/*
 * toMain starts MainActivity and finishes the caller, so back does not return to the login or
 * splash screen. onLoginPageStop posts the common request fields to GlobalConfig/get_info and,
 * when error is 0, stores the customer account in the default MMKV store.
 */
package util;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.sz.bjbs.model.logic.login.LoginOverallConfigBean;
import com.sz.bjbs.view.main.MainActivity;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.exception.ApiException;

import callback.HttpCallback;
import http.HttpClient;
import params.CommonParams;

/**
 * Opens the main screen after a login or from the splash screen.
 */
public class MainNavigator {

    public static void toMain(Activity activity, int pushType, boolean isFirst) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("push_type", pushType);
        intent.putExtra("is_first", isFirst);
        activity.startActivity(intent);
        activity.finish();
    }

    /** The login start screen went to the background without the service account: fetch it. */
    public static void onLoginPageStop() {
        HttpClient.post("GlobalConfig/get_info").params(CommonParams.create()).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LoginOverallConfigBean bean = JSON.parseObject(response, LoginOverallConfigBean.class);
                // A null parse result or a non-zero error leaves the stored account unchanged, and
                // request failures are ignored.
                if (bean != null && bean.getError() == 0) {
                    MMKV.defaultMMKV().encode("customer_account", bean.getData().getCustomer_account());
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }
}
