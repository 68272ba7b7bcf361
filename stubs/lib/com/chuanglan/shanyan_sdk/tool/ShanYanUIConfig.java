// Stand-in for the ShanYan one-tap login SDK's auth page theme (no UI here, so it holds nothing).
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
    public ShanYanUIConfig() {
    }
}
