/*
 * Wraps a list of photos, each holding only an image address in img, inside the usual error
 * envelope.
 */
package com.sz.bjbs.model.logic.user;

import com.sz.bjbs.model.logic.login.NoDataBean;

import java.util.List;

/**
 * The answer of UserPhoto/lists: the signed-in user's photos.
 */
public class UserServerPhotoBean extends NoDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no lists key. Callers should check for null as well as for an
         * empty list.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
