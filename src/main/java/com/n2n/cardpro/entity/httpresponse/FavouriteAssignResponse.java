package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to marking or unmarking a card as favourite, {code, msg}.
 */
public class FavouriteAssignResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
