/*
 * Holds one evaluation label for an enterprise together with its thumbs-up count, its own id, the
 * enterprise id and a creation time as text. Every field is a plain value with a getter and setter
 * and no checks.
 */
package com.android.zne.recruitapp.model.bean;

public class EvaluteEnBean {
    private int id;
    private int epId;
    private String labelName;
    /**
     * Stored as given, so the count is whatever the source last sent, with no local increment.
     */
    private int thumbsUpNumber;
    private String createTime;

    public void setId(int id){
        this.id=id;
    }

    public int getId(){
        return this.id;
    }

    public void setEpId(int epId){
        this.epId=epId;
    }

    public int getEpId(){
        return this.epId;
    }

    public void setLabelName(String labelName){
        this.labelName=labelName;
    }

    public String getLabelName(){
        return this.labelName;
    }

    public void setThumbsUpNumber(int thumbsUpNumber){
        this.thumbsUpNumber=thumbsUpNumber;
    }

    public int getThumbsUpNumber(){
        return this.thumbsUpNumber;
    }

    public void setCreateTime(String createTime){
        this.createTime=createTime;
    }

    public String getCreateTime(){
        return this.createTime;
    }

}
