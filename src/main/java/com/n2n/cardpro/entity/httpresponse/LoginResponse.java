package com.n2n.cardpro.entity.httpresponse;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to login (and the error body of a failed login), {code, msg, data}. The whole object is
 * also cached in preferences as JSON, so a restored session has the same shape.
 */
public class LoginResponse {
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
     * The user's own card. card_name is public because the share text reads it directly.
     */
    public static class Card_link {
        private int id;
        public String card_name;
        private String company_name;
        private String email;
        private String job_title;
        private String company_address;
        private String phone_number;
        private String work_number;
        private String direct_line;
        private String department;
        private String website;
        private String front_image;
        private String back_image;
        private String fax_number;
        private String remarks;
        private String facebook;
        private String twitter;
        private String wechat;
        private String whatsapp;
        private int sex;

        public int getId() {
            return id;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getEmail() {
            return email;
        }

        public String getJob_title() {
            return job_title;
        }

        public String getCompany_address() {
            return company_address;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getWork_number() {
            return work_number;
        }

        public String getDirect_line() {
            return direct_line;
        }

        public String getDepartment() {
            return department;
        }

        public String getWebsite() {
            return website;
        }

        public String getFront_image() {
            return front_image;
        }

        public void setFront_image(String front_image) {
            this.front_image = front_image;
        }

        public String getBack_image() {
            return back_image;
        }

        public void setBack_image(String back_image) {
            this.back_image = back_image;
        }

        public String getFax_number() {
            return fax_number;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getFacebook() {
            return facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getWechat() {
            return wechat;
        }

        public String getWhatsapp() {
            return whatsapp;
        }

        public int getSex() {
            return sex;
        }
    }
}
