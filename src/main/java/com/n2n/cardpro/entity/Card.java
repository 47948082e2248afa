/*
 * Keeps one card's values as plain mutable fields, each reached through its own getter and setter,
 * with nothing computed, trimmed or checked. listGroupId is the only field that holds a mutable
 * object, and both of its accessors pass the list reference itself, so the card and its callers
 * share one list.
 */
package com.n2n.cardpro.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The card being created: filled from the scanned fields and the new card form, then sent to the
 * server. Every text field starts null, so a screen can tell a field that was never picked from
 * one set to empty text.
 */
public class Card {
    /**
     * Primitive, so a type that was never set reads 0, the same as one set to 0; only the String
     * fields can show "not picked" as null.
     */
    private int card_type;
    private String card_name;
    private String company_name;
    private String email;
    private String job_title;
    /**
     * Public because the create request reads the field directly.
     */
    public String company_address;
    private String phone_number;
    private String work_number;
    private String direct_line;
    private String department;
    private String website;
    /**
     * Both images are kept as whatever String the caller gives; nothing here loads or checks them.
     */
    private String front_image;
    private String back_image;
    private String race;
    private String fax_number;
    /**
     * Kept apart from listGroupId: setting either one leaves the other unchanged.
     */
    private int group_id;
    private String remarks;
    /**
     * Ids of every group the card is assigned to; never null, so its size can be read at once.
     */
    private List<Integer> listGroupId = new ArrayList<>();
    /**
     * 1 male, 2 female, 3 not given.
     */
    private int sex;
    private String facebook;
    private String twitter;
    private String linkedin;
    private String wechat;
    private String whatsapp;

    /**
     * Leaves text fields null, ints 0 and listGroupId an empty list from its initializer, so
     * getListGroupId().size() is 0 on a new card.
     */
    public Card() {
    }

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    /**
     * Reads the same field that is public, so a value written straight to company_address shows up
     * here too.
     */
    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getWork_number() {
        return work_number;
    }

    public void setWork_number(String work_number) {
        this.work_number = work_number;
    }

    public String getDirect_line() {
        return direct_line;
    }

    public void setDirect_line(String direct_line) {
        this.direct_line = direct_line;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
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

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getFax_number() {
        return fax_number;
    }

    public void setFax_number(String fax_number) {
        this.fax_number = fax_number;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Returns the live list, not a copy, so adding an id through it changes the card; for example,
     * after add(5) on a new card the size is 1.
     */
    public List<Integer> getListGroupId() {
        return listGroupId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show in the card, and a null
     * argument is kept as null.
     */
    public void setListGroupId(List<Integer> listGroupId) {
        this.listGroupId = listGroupId;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Stores the code with no range check; a new card reads 0 here until this is called.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public void setLinkedin(String linkedin) {
        this.linkedin = linkedin;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    /**
     * Like every setter here, keeps the value as given, so empty text stays distinct from null.
     */
    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }
}
