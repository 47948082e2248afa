package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to updating the user's avatar, {code, msg}.
 */
public class UpdateUserResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
