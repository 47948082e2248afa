package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to a request to resend the activation code, {code, msg}.
 */
public class ResendActiveResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
