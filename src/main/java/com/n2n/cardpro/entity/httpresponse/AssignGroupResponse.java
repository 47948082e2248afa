package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to assigning a card to groups, {code, msg}.
 */
public class AssignGroupResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
