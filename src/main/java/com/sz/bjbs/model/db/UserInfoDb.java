/*
 * Plain holder of a user's profile fields, all kept as nullable Strings with a getter and setter
 * each, and no checks or conversions.
 */
package com.sz.bjbs.model.db;

/**
 * A user's profile as stored on the device (table user_info, one row per user id).
 */
public class UserInfoDb {
    private String userid;
    private String nickname;
    private String avatar;
    private String introduce;
    /**
     * agemonth and ageday are separate Strings; this class does not combine or validate them.
     */
    private String agemonth;
    private String ageday;
    private String star;
    /**
     * height and weight are text, not numbers. A caller doing arithmetic must parse them and
     * handle null or non-numeric values.
     */
    private String height;
    private String weight;
    private String salary;
    private String education;
    /**
     * Accessor names keep the underscore of the field, as in getHome_city2 and getWeixin_id.
     */
    private String home_city2;
    private String city2;
    private String nation;
    private String marry;
    private String child;
    private String job;
    private String weixin_id;
    /**
     * tags is one String, not a list; any splitting into several tags happens outside this class.
     */
    private String tags;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAgemonth() {
        return agemonth;
    }

    public void setAgemonth(String agemonth) {
        this.agemonth = agemonth;
    }

    public String getAgeday() {
        return ageday;
    }

    public void setAgeday(String ageday) {
        this.ageday = ageday;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getHome_city2() {
        return home_city2;
    }

    public void setHome_city2(String home_city2) {
        this.home_city2 = home_city2;
    }

    public String getCity2() {
        return city2;
    }

    public void setCity2(String city2) {
        this.city2 = city2;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getMarry() {
        return marry;
    }

    public void setMarry(String marry) {
        this.marry = marry;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getWeixin_id() {
        return weixin_id;
    }

    public void setWeixin_id(String weixin_id) {
        this.weixin_id = weixin_id;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
