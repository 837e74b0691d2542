/*
 * Mutable Java bean for an entrance effect. Nullable values use Long and Integer, and the count
 * and price fields use primitives.
 */
package com.cydatia.module_me.model;

/** 进场特效；validityTime 为天数，0 为永久；isUse 见 IsUseState */
public class Enter {
    private Long id;
    private String speciallyName;
    private String speciallyImg;
    /**
     * This is a primitive, so it stays 0 when never set, which is the permanent case in the class
     * comment.
     */
    private int validityTime;
    private Integer isUse;
    private long coin;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getSpeciallyName() { return speciallyName; }
    public void setSpeciallyName(String speciallyName) { this.speciallyName = speciallyName; }
    public String getSpeciallyImg() { return speciallyImg; }
    public void setSpeciallyImg(String speciallyImg) { this.speciallyImg = speciallyImg; }
    public int getValidityTime() { return validityTime; }
    public void setValidityTime(int validityTime) { this.validityTime = validityTime; }
    /**
     * Returns the boxed value, which is null when unset, so compare it with IsUseState codes in a
     * null-safe way.
     */
    public Integer isUse() { return isUse; }
    public void setUse(Integer isUse) { this.isUse = isUse; }
    public long getCoin() { return coin; }
    public void setCoin(long coin) { this.coin = coin; }
}
