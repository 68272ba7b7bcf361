// Stand-in for the ShanYan one-tap login SDK's auth-page-opened callback.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
