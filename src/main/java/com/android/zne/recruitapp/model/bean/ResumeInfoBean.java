package com.android.zne.recruitapp.model.bean;

/**
 * 个人简历: the fields of the resume form. educationId and atSchoolId are code values of the code
 * lists 2 and 14; birthday is "yyyy-MM-dd" or empty.
 */
public class ResumeInfoBean {
    private String realName;
    private int sex;
    /**
     * This may be empty, so check it before parsing it as a yyyy-MM-dd date.
     */
    private String birthday;
    private String description;
    private String school;
    private String major;
    /**
     * educationId and atSchoolId are 0 until set. Match them against the code lists' values, not
     * against row positions.
     */
    private int educationId;
    private int atSchoolId;
    private String hobby;

    public String getRealName() {
        return realName;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDescription() {
        return description;
    }

    public String getSchool() {
        return school;
    }

    public String getMajor() {
        return major;
    }

    public int getEducationId() {
        return educationId;
    }

    public int getAtSchoolId() {
        return atSchoolId;
    }

    public String getHobby() {
        return hobby;
    }
}
