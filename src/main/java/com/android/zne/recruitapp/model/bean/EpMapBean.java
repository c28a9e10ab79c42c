/*
 * Holds one image entry for an enterprise: the enterprise id, an image path, a position index and
 * a creation time as text. Setters store values without checks, and sorting by orderIndex is left
 * to whoever holds a list of these.
 */
package com.android.zne.recruitapp.model.bean;

public class EpMapBean {
    private int id;
    private int epId;
    private String imgPath;
    private int orderIndex;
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

    public void setImgPath(String imgPath){
        this.imgPath=imgPath;
    }

    public String getImgPath(){
        return this.imgPath;
    }

    public void setOrderIndex(int orderIndex){
        this.orderIndex=orderIndex;
    }

    public int getOrderIndex(){
        return this.orderIndex;
    }

    public void setCreateTime(String createTime){
        this.createTime=createTime;
    }

    public String getCreateTime(){
        return this.createTime;
    }





}
