package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to generating a share link, {code, msg, data} with the link.
 */
public class GenerateLinkShareCardResponse {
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

    public static class Data {
        private String link;

        public String getLink() {
            return link;
        }
    }
}
