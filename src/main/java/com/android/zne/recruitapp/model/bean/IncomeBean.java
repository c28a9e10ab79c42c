package com.android.zne.recruitapp.model.bean;

/**
 * 团队收益: a team member and the team commission earned from them.
 */
public class IncomeBean {
    private int id;
    private String realName;
    /**
     * This is the text as sent. IncomeAdapter shows it through setTextMoney without parsing it.
     */
    private String money;

    public int getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getMoney() {
        return money;
    }
}
