package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to creating a card (and its error body), {code, msg}. code is public because the caller
 * reads the field directly.
 */
public class CreateCardResponse {
    public int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
