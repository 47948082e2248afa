package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to renaming a group, {code, msg}.
 */
public class EditGroupCardResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
