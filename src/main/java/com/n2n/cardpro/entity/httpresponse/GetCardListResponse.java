/*
 * Gson fills this reply from the JSON, putting the array under the key data into listData with one
 * CardData per element, and each card holds its own list of nested Group entries. Most CardData
 * fields have only getters, so they keep their parsed values. The images, the favourite flag and
 * the two screen flags also have setters. Both comparators go through compareText, so they can
 * sort a list that holds cards without names.
 */
package com.n2n.cardpro.entity.httpresponse;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;

/**
 * Reply of the card list calls (all cards, favourites, one group), {code, msg, data} with data a
 * list of cards.
 */
public class GetCardListResponse extends BaseResponse {
    /**
     * Gson reads the JSON key data into this field, so renaming the field does no harm, but
     * changing the annotation value leaves the list null.
     */
    @SerializedName("data")
    private List<CardData> listData;

    /**
     * Null when the reply has no data key, because Gson leaves absent fields unset, so check it
     * before iterating.
     */
    public List<CardData> getListData() {
        return listData;
    }

    /**
     * One card of the list. checkExpand and checkExporCard are screen state only; the server never
     * sends them.
     */
    public static class CardData {
        /**
         * Orders by card name, ignoring case; a missing name sorts as empty text.
         */
        public static final Comparator<CardData> COMPARE_BY_CARD_NAME = new Comparator<CardData>() {
            @Override
            public int compare(CardData first, CardData second) {
                // Example: the names "bob", null and "Alice" sort as null, "Alice", "bob", because
                // null is compared as empty text and empty text comes first.
                return compareText(first.card_name, second.card_name);
            }
        };

        /**
         * Orders by company name, ignoring case; a missing name sorts as empty text.
         */
        public static final Comparator<CardData> COMPARE_BY_COMPANY_NAME = new Comparator<CardData>() {
            @Override
            public int compare(CardData first, CardData second) {
                // The companies "ACME" and "acme" compare as 0, so their order after sorting comes
                // from the sort routine, not from this comparator.
                return compareText(first.company_name, second.company_name);
            }
        };

        /**
         * Reads 0 when the key is absent, as every int here does.
         */
        private int id;
        /**
         * Public because the share text reads it directly.
         */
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
        private boolean is_favorite;
        private boolean is_follow;
        /**
         * Typed with the nested Group below, not com.n2n.cardpro.entity.Group, which has a
         * different shape.
         */
        private List<Group> group;
        private boolean checkExpand;
        private boolean checkExporCard;

        /**
         * Leaves every field at its default; Gson uses this constructor and then overwrites each
         * field whose key is present.
         */
        public CardData() {
        }

        /**
         * Builds a card without a reply by setting the id, both names, email, phone, both images
         * and the export flag; every other text field stays null, group stays null and the
         * remaining flags stay false.
         */
        public CardData(int id, String card_name, String company_name, String email,
                        String phone_number, String front_image, String back_image,
                        boolean checkExporCard) {
            this.id = id;
            this.card_name = card_name;
            this.company_name = company_name;
            this.email = email;
            this.phone_number = phone_number;
            this.front_image = front_image;
            this.back_image = back_image;
            this.checkExporCard = checkExporCard;
        }

        /**
         * Both sides pass through the same null-to-empty step, so two missing names compare as 0
         * and neither comparator throws on null.
         */
        private static int compareText(String first, String second) {
            return String.CASE_INSENSITIVE_ORDER.compare(first == null ? "" : first,
                                                         second == null ? "" : second);
        }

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

        public boolean is_favorite() {
            return is_favorite;
        }

        /**
         * Changes only this object; nothing here sends the new value to the server.
         */
        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        public boolean is_follow() {
            return is_follow;
        }

        /**
         * Groups the card belongs to; null when the server leaves the key out.
         */
        public List<Group> getGroup() {
            return group;
        }

        public boolean isCheckExpand() {
            return checkExpand;
        }

        /**
         * A card parsed again from a new reply starts false, so the expanded state does not carry
         * over between loads.
         */
        public void setCheckExpand(boolean checkExpand) {
            this.checkExpand = checkExpand;
        }

        public boolean isCheckExporCard() {
            return checkExporCard;
        }

        /**
         * Resets in the same way as checkExpand; besides this setter, only the second constructor
         * sets it.
         */
        public void setCheckExporCard(boolean checkExporCard) {
            this.checkExporCard = checkExporCard;
        }
    }

    /**
     * A group as listed inside a card.
     */
    public static class Group {
        private int id;
        private String name;

        /**
         * Id and name have getters only, so a group keeps the values Gson read, and an absent id
         * reads 0.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
