package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to importing cards through a share code, {code, msg}.
 */
public class GetCardViaShareCodeLink {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
