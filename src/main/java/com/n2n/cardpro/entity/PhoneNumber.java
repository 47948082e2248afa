/*
 * Plain mutable holder for one phone entry: a phone string with an optional name, an int id and
 * six boolean flags. Each constructor sets only the fields it takes, and the rest keep Java
 * defaults (null, 0, false) until a setter changes them. No method here checks or reformats its
 * input.
 */
package com.n2n.cardpro.entity;

public class PhoneNumber {
    private String phone;
    private String name;
    private boolean checkUsingApp;
    private boolean checkFollow;
    private int id;
    private boolean checkIconApp;
    private boolean checkShowBottomSheet;
    private boolean checkFollowUser;

    public PhoneNumber() {
    }

    /**
     * Leaves name null and every flag false, so callers reading getName must allow for null.
     */
    public PhoneNumber(String phone) {
        this.phone = phone;
    }

    /**
     * Sets only checkFollow; checkFollowUser is a separate flag and stays false.
     */
    public PhoneNumber(String phone, boolean checkFollow) {
        this.phone = phone;
        this.checkFollow = checkFollow;
    }

    public PhoneNumber(String phone, String name) {
        this.phone = phone;
        this.name = name;
    }

    /**
     * The only constructor that sets id, checkUsingApp and checkFollowUser; checkFollow,
     * checkIconApp and checkShowBottomSheet stay false.
     */
    public PhoneNumber(String phone, boolean checkUsingApp, int id, boolean checkFollowUser) {
        this.phone = phone;
        this.checkUsingApp = checkUsingApp;
        this.id = id;
        this.checkFollowUser = checkFollowUser;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheckUsingApp() {
        return checkUsingApp;
    }

    public void setCheckUsingApp(boolean checkUsingApp) {
        this.checkUsingApp = checkUsingApp;
    }

    public boolean isCheckFollow() {
        return checkFollow;
    }

    public void setCheckFollow(boolean checkFollow) {
        this.checkFollow = checkFollow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCheckIconApp() {
        return checkIconApp;
    }

    public void setCheckIconApp(boolean checkIconApp) {
        this.checkIconApp = checkIconApp;
    }

    public boolean isCheckShowBottomSheet() {
        return checkShowBottomSheet;
    }

    public void setCheckShowBottomSheet(boolean checkShowBottomSheet) {
        this.checkShowBottomSheet = checkShowBottomSheet;
    }

    public boolean isCheckFollowUser() {
        return checkFollowUser;
    }

    public void setCheckFollowUser(boolean checkFollowUser) {
        this.checkFollowUser = checkFollowUser;
    }

}
