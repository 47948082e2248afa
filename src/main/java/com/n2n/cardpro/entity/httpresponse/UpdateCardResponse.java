package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to updating a card, {code, msg, data} with the stored image addresses. code is public
 * because the caller reads the field directly.
 */
public class UpdateCardResponse {
    public int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * The updated card's front and back image addresses.
     */
    public static class Data {
        private String front_image;
        private String back_image;

        public String getFront_image() {
            return front_image;
        }

        public String getBack_image() {
            return back_image;
        }
    }
}
