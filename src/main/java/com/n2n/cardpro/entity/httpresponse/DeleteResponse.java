package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to deleting a card, {code, msg}.
 */
public class DeleteResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
