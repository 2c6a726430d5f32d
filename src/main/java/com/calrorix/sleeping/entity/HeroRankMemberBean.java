package com.calrorix.sleeping.entity;

/**
 * A row of the team size ranking.
 */
public class HeroRankMemberBean extends BaseDataBean {

    //名次, from 1
    private int ranking;

    private String cellphone;

    private String nickname;

    //团队人数
    private int members;

    public int getRanking() {
        return ranking;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getNickname() {
        return nickname;
    }

    public int getMembers() {
        return members;
    }
}
