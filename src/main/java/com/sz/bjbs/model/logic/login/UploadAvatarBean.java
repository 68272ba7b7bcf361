/*
 * Carries the stored image's url in the nested DataBean under data, beside the error code and
 * message it takes from NoDataBean.
 */
package com.sz.bjbs.model.logic.login;

/**
 * The answer of User/upload_avatar: the address of the stored image.
 */
public class UploadAvatarBean extends NoDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
