/*
 * Carries only a label name and its thumbs-up count, the same pair EvaluteEnBean holds but without
 * any ids or time.
 */
package com.android.zne.recruitapp.model.bean;

public class ImpressBean {
    private String labelName;

    public int getThumbsUpNumber() {
        return thumbsUpNumber;
    }

    public void setThumbsUpNumber(int thumbsUpNumber) {
        this.thumbsUpNumber = thumbsUpNumber;
    }

    private int thumbsUpNumber;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }






}
