package com.calrorix.sleeping.entity;

import java.util.List;

/**
 * A list reply, as VolleyHelper fills it from {errcode, errmsg, data:{list, total, start, more,
 * warning, attachment}}; data is null when the list could not be read.
 */
public class ResponseListBean<T> {

    private int errcode;
    private String errmsg;
    private List<T> data;
    private int total;
    private int start;
    //more == 1 in the reply
    private boolean more;
    private int warning;
    private String attachment;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getWarning() {
        return warning;
    }

    public void setWarning(int warning) {
        this.warning = warning;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
