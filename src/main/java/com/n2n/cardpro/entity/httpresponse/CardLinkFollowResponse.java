package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to following shared cards, {code, msg}.
 */
public class CardLinkFollowResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
