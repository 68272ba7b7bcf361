/*
 * Holds one user id and one greeting text as plain settable fields; both start null and are never
 * checked.
 */
package com.sz.bjbs.model.db;

/**
 * A user's greeting, the first message sent to a new chat (table chat_greeting).
 */
public class ChatGreetingDb {
    private String userid;
    private String content;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
