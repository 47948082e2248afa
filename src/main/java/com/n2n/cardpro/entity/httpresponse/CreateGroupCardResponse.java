package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to creating a group, {code, msg}.
 */
public class CreateGroupCardResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
