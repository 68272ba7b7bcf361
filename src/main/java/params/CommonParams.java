/*
 * create() builds a new map on every call from the stored values, so a token or user id stored
 * since the last request is picked up. With SPUtils, a key that is not stored reads as an empty
 * text.
 */
package params;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

import channel.ChannelUtil;

/**
 * The fields every request carries: the device token, the signed-in user, the device id, the
 * channel and the app version.
 */
public class CommonParams {

    public static Map<String, String> create() {
        Map<String, String> params = new HashMap<>();
        SPUtils prefs = SPUtils.getInstance();
        params.put("token", prefs.getString("token"));
        params.put("userid", prefs.getString("user_id"));
        params.put("device_id", SPUtils.getInstance("DeviceId").getString("DeviceId"));
        // The channel is read through the application context, so no Activity is needed.
        params.put("channel", ChannelUtil.getChannel(Utils.getApp()));
        params.put("version", AppUtils.getAppVersionName());
        return params;
    }
}
