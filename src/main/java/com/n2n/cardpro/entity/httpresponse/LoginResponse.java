package com.n2n.cardpro.entity.httpresponse;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to login (and the error body of a failed login), {code, msg, data}. The whole object is
 * also cached in preferences as JSON, so a restored session has the same shape.
 */
public class LoginResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The signed-in user: id, bearer token, name, avatar and the user's own card.
     */
    public static class Data {
        private int id;
        private String token;
        private String name;
        private String avatar;
        /**
         * 0 sends the user to the capture screen after login, 1 to the main screen.
         */
        @SerializedName("used_to_login")
        private int usedToLogin;
        private Card_link card_link;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getUsedToLogin() {
            return usedToLogin;
        }

        public void setUsedToLogin(int usedToLogin) {
            this.usedToLogin = usedToLogin;
        }

        /**
         * Null until the server has sent the user's card.
         */
        public Card_link getCard_link() {
            return card_link;
        }
    }

    /**
     * The user's own card, with the fields of a card of the list.
     */
    public static class Card_link extends GetCardListResponse.CardData {
    }
}
