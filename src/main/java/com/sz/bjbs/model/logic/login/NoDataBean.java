/*
 * Base envelope that the answer beans here extend; BasicIntroduceEditFragment parses answers into
 * it and treats an error of 0 as success.
 */
package com.sz.bjbs.model.logic.login;

/**
 * An answer that carries only the error code and its message.
 */
public class NoDataBean {
    private int error;
    private String err_msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }
}
