package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to unfollowing a card, {code, msg}.
 */
public class CardLinkUnfollowResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
