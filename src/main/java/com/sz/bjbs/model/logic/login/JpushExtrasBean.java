/*
 * Holds the notification's n_extras object, whose type and userid the caller reads.
 */
package com.sz.bjbs.model.logic.login;

/**
 * The payload of a JPush notification that opened the app: its extras carry the push type.
 */
public class JpushExtrasBean {
    /**
     * Null when the payload has no n_extras, so check it before calling getType.
     */
    private NExtrasBean n_extras;

    public NExtrasBean getN_extras() {
        return n_extras;
    }

    public void setN_extras(NExtrasBean n_extras) {
        this.n_extras = n_extras;
    }

    public static class NExtrasBean {
        /**
         * A primitive int, so an unset type reads as 0 rather than null.
         */
        private int type;
        private String userid;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
