package com.n2n.cardpro.entity.httpresponse;

/**
 * The {code, msg} that every reply carries; a reply with data adds it in its subclass.
 */
public class BaseResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
