package com.calrorix.sleeping.entity;

/**
 * A row of the earnings ranking.
 */
public class HeroRankBean extends BaseDataBean {

    //名次, from 1
    private int ranking;

    private String cellphone;

    private String nickname;

    //收益, in cents
    private double amount;

    public int getRanking() {
        return ranking;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getNickname() {
        return nickname;
    }

    public double getAmount() {
        return amount;
    }
}
