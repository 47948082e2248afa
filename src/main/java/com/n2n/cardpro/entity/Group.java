package com.n2n.cardpro.entity;

import java.util.List;

/**
 * The group list reply, {code, msg, data}, where data holds one entry per group.
 */
public class Group {
    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One group: its id, name and card count from the server, plus a check flag that only the
     * app sets (the server never sends it, so it starts false).
     */
    public static class Data {
        private int id;
        private String name;
        private int cards;
        private boolean check;

        public Data() {
        }

        public Data(int id, String name, boolean check) {
            this.id = id;
            this.name = name;
            this.check = check;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Number of cards in the group.
         */
        public int getCards() {
            return cards;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
