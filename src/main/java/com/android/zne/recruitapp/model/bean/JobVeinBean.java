/*
 * Holds the summary numbers for one user's job activity and team: delivery, viewed-delivery and
 * follow counts, team size and yesterday's new members, plus team income totals. Counts are ints
 * and income values are strings kept exactly as received, with a getter and setter each and no
 * arithmetic between fields.
 */
package com.android.zne.recruitapp.model.bean;

public class JobVeinBean{
    private int deliverCount;
    private int deliverSeeCount;
    private int followCount;
    private int teamCount;
    private int teamYesterdayNewCount;
    /**
     * Both income values are text, so any sum or comparison needs parsing first.
     */
    private String teamIncome;
    private String teamYesterdayIncome;

    public void setDeliverCount(int deliverCount){
        this.deliverCount=deliverCount;
    }

    public int getDeliverCount(){
        return this.deliverCount;
    }

    public void setDeliverSeeCount(int deliverSeeCount){
        this.deliverSeeCount=deliverSeeCount;
    }

    public int getDeliverSeeCount(){
        return this.deliverSeeCount;
    }

    public void setFollowCount(int followCount){
        this.followCount=followCount;
    }

    public int getFollowCount(){
        return this.followCount;
    }

    public void setTeamCount(int teamCount){
        this.teamCount=teamCount;
    }

    public int getTeamCount(){
        return this.teamCount;
    }

    public void setTeamYesterdayNewCount(int teamYesterdayNewCount){
        this.teamYesterdayNewCount=teamYesterdayNewCount;
    }

    public int getTeamYesterdayNewCount(){
        return this.teamYesterdayNewCount;
    }

    public void setTeamIncome(String teamIncome){
        this.teamIncome=teamIncome;
    }

    public String getTeamIncome(){
        return this.teamIncome;
    }

    public void setTeamYesterdayIncome(String teamYesterdayIncome){
        this.teamYesterdayIncome=teamYesterdayIncome;
    }

    public String getTeamYesterdayIncome(){
        return this.teamYesterdayIncome;
    }

}
