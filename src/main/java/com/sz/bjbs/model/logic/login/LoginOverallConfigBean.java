/*
 * Holds the data object of the global configuration answer, on top of what NoDataBean carries.
 * Every value is text or a list of text, and nothing here parses, checks or defaults it.
 */
package com.sz.bjbs.model.logic.login;

import java.util.List;

/**
 * The answer of GlobalConfig/get_info: the app-wide switches, addresses and update notice.
 */
public class LoginOverallConfigBean extends NoDataBean {
    /**
     * Null until set. getData().getApi_domain() and similar calls throw NullPointerException when
     * data is absent, so check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with no logic: each getter returns exactly what was set, null included.
     */
    public static class DataBean {
        /**
         * Even switch-like fields such as one_click_login_open and user_invite_open are Strings.
         * Callers compare them with equals rather than ==, and must handle null before calling
         * equals on the field.
         */
        private String user_auth_free_start;
        private String business_wechat;
        private String one_click_login_open;
        /**
         * api_domain and img_domain are kept as given; nothing here adds or trims a scheme or a
         * trailing slash.
         */
        private String api_domain;
        private String img_domain;
        /**
         * A list of strings. Its getter returns the list itself, so a caller that changes the list
         * changes what every later reader sees.
         */
        private List<String> h5_activity;
        private String share_domain;
        /**
         * A count held as text. A caller needing the number parses it: Integer.parseInt on "9"
         * gives 9, while null or non-digit text throws NumberFormatException.
         */
        private String users_photo_max_num;
        private String link_url;
        private String mendian_url;
        /**
         * The four is_check_ fields are separate Strings, and this class sets no link among them.
         */
        private String is_check_vivo;
        private String is_check_oppo;
        private String is_check_mi;
        private String is_check_huawei;
        private String user_activity_home_display;
        private String push_alert_rate;
        private String live_display;
        private String customer_account;
        private String user_invite_open;
        /**
         * is_update, new_app_version and is_force are independent fields. Nothing here ties
         * is_force to is_update, so callers decide how to combine them.
         */
        private String is_update;
        private String new_app_version;
        private String is_force;
        private String title;
        private String message;
        /**
         * message_list sits beside message and title. This class keeps both forms and builds
         * neither from the other.
         */
        private List<String> message_list;

        public String getUser_auth_free_start() {
            return user_auth_free_start;
        }

        public void setUser_auth_free_start(String user_auth_free_start) {
            this.user_auth_free_start = user_auth_free_start;
        }

        public String getBusiness_wechat() {
            return business_wechat;
        }

        public void setBusiness_wechat(String business_wechat) {
            this.business_wechat = business_wechat;
        }

        public String getOne_click_login_open() {
            return one_click_login_open;
        }

        public void setOne_click_login_open(String one_click_login_open) {
            this.one_click_login_open = one_click_login_open;
        }

        public String getApi_domain() {
            return api_domain;
        }

        public void setApi_domain(String api_domain) {
            this.api_domain = api_domain;
        }

        public String getImg_domain() {
            return img_domain;
        }

        public void setImg_domain(String img_domain) {
            this.img_domain = img_domain;
        }

        /**
         * Returns the stored reference, not a copy, and null when the list was never set.
         */
        public List<String> getH5_activity() {
            return h5_activity;
        }

        public void setH5_activity(List<String> h5_activity) {
            this.h5_activity = h5_activity;
        }

        public String getShare_domain() {
            return share_domain;
        }

        public void setShare_domain(String share_domain) {
            this.share_domain = share_domain;
        }

        /**
         * The text comes back unparsed, so an empty string and null remain different results.
         */
        public String getUsers_photo_max_num() {
            return users_photo_max_num;
        }

        public void setUsers_photo_max_num(String users_photo_max_num) {
            this.users_photo_max_num = users_photo_max_num;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getMendian_url() {
            return mendian_url;
        }

        public void setMendian_url(String mendian_url) {
            this.mendian_url = mendian_url;
        }

        public String getIs_check_vivo() {
            return is_check_vivo;
        }

        public void setIs_check_vivo(String is_check_vivo) {
            this.is_check_vivo = is_check_vivo;
        }

        public String getIs_check_oppo() {
            return is_check_oppo;
        }

        public void setIs_check_oppo(String is_check_oppo) {
            this.is_check_oppo = is_check_oppo;
        }

        public String getIs_check_mi() {
            return is_check_mi;
        }

        public void setIs_check_mi(String is_check_mi) {
            this.is_check_mi = is_check_mi;
        }

        public String getIs_check_huawei() {
            return is_check_huawei;
        }

        public void setIs_check_huawei(String is_check_huawei) {
            this.is_check_huawei = is_check_huawei;
        }

        public String getUser_activity_home_display() {
            return user_activity_home_display;
        }

        public void setUser_activity_home_display(String user_activity_home_display) {
            this.user_activity_home_display = user_activity_home_display;
        }

        public String getPush_alert_rate() {
            return push_alert_rate;
        }

        public void setPush_alert_rate(String push_alert_rate) {
            this.push_alert_rate = push_alert_rate;
        }

        public String getLive_display() {
            return live_display;
        }

        public void setLive_display(String live_display) {
            this.live_display = live_display;
        }

        public String getCustomer_account() {
            return customer_account;
        }

        public void setCustomer_account(String customer_account) {
            this.customer_account = customer_account;
        }

        public String getUser_invite_open() {
            return user_invite_open;
        }

        public void setUser_invite_open(String user_invite_open) {
            this.user_invite_open = user_invite_open;
        }

        public String getIs_update() {
            return is_update;
        }

        public void setIs_update(String is_update) {
            this.is_update = is_update;
        }

        public String getNew_app_version() {
            return new_app_version;
        }

        public void setNew_app_version(String new_app_version) {
            this.new_app_version = new_app_version;
        }

        public String getIs_force() {
            return is_force;
        }

        public void setIs_force(String is_force) {
            this.is_force = is_force;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<String> getMessage_list() {
            return message_list;
        }

        public void setMessage_list(List<String> message_list) {
            this.message_list = message_list;
        }
    }
}
