package com.n2n.cardpro.entity.httpresponse;

import java.util.Map;

/**
 * Reply to the contact check, {code, msg, data}. data maps each phone number that belongs to a
 * user of the app to that user's entry; numbers without a user are left out.
 */
public class ContactExistResponse extends BaseResponse {
    private Map<String, Data> data;

    public Map<String, Data> getData() {
        return data;
    }

    /**
     * The user's card id and whether either side already follows the other.
     */
    public static class Data {
        private int id;
        private boolean is_follow;
        private boolean is_follow_user;

        public int getId() {
            return id;
        }

        public boolean is_follow() {
            return is_follow;
        }

        public boolean is_follow_user() {
            return is_follow_user;
        }
    }
}
