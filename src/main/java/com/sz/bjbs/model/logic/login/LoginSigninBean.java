/*
 * Holds the parsed login answer: the error code and message come from NoDataBean, and the user's
 * details sit in the nested DataBean under data.
 */
package com.sz.bjbs.model.logic.login;

/**
 * The answer of a login: the user's token and id, and whether the profile is complete.
 */
public class LoginSigninBean extends NoDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private String userid;
        private String mobile;
        /**
         * Kept as an int, unlike the string fields, so an answer without this key leaves it at 0.
         */
        private int is_complete_file;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getIs_complete_file() {
            return is_complete_file;
        }

        public void setIs_complete_file(int is_complete_file) {
            this.is_complete_file = is_complete_file;
        }
    }
}
