package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to account activation (and its error body), {code, msg, data} with the new session.
 */
public class ActivateUserResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The activated user's id and bearer token.
     */
    public static class Data {
        private int id;
        private String token;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
