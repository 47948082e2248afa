package com.n2n.cardpro.entity.httpresponse;

/**
 * Reply to generating a share link, {code, msg, data} with the link.
 */
public class GenerateLinkShareCardResponse extends BaseResponse {
    private Data data;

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
