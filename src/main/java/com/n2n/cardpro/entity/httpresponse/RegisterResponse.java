package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to account registration (and its error body), {code, msg}.
 */
public class RegisterResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
