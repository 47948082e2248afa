package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply of the statistic call, {code, msg, data} with the number of cards and of favourites.
 */
public class AllCardAndFavouriteNumberResponse {
    private int code;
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
     * The two counts; callers read the fields directly.
     */
    public static class Data {
        public int cards;
        public int favorites;
    }
}
