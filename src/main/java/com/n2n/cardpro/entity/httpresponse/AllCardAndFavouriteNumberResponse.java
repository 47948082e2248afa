package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply of the statistic call, {code, msg, data} with the number of cards and of favourites.
 */
public class AllCardAndFavouriteNumberResponse extends BaseResponse {
    private Data data;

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
