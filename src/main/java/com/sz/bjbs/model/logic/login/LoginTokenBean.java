/*
 * Wraps a single token in the shared error envelope of NoDataBean; data stays null until something
 * calls setData.
 */
package com.sz.bjbs.model.logic.login;

/**
 * The answer of token/get_device_token.
 */
public class LoginTokenBean extends NoDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
