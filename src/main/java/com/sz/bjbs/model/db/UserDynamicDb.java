/*
 * Holds one user id and a time value with a getter and setter each.
 */
package com.sz.bjbs.model.db;

/**
 * One dynamic (a post to the circle) that a user sent, with its time in milliseconds (table user_dynamic).
 */
public class UserDynamicDb {
    private String userid;
    /**
     * A boxed Long, so it can be null, and unboxing an unset time into a long throws
     * NullPointerException.
     */
    private Long time;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
