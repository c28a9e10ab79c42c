package com.android.zne.recruitapp.model.bean;

/**
 * 码表项: one choice of a code list (education, school status, sex), its shown name and the
 * value that is saved.
 */
public class CodeTypeBean {
    private String codeName;
    /**
     * This is the value that gets saved, and also CodeTypeAdapter's item id. It is 0 when the
     * field is absent.
     */
    private int codeValue;

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public int getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(int codeValue) {
        this.codeValue = codeValue;
    }
}
