package com.calrorix.sleeping.entity;

/**
 * A member of the user's team.
 */
public class MyTeamListBean extends BaseDataBean {

    private String cellphone;

    //收益, in cents
    private double earnings;

    //团队人数
    private int members;

    public String getCellphone() {
        return cellphone;
    }

    public double getEarnings() {
        return earnings;
    }

    public int getMembers() {
        return members;
    }
}
