package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to logout, {code, msg}.
 */
public class LogoutResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
