package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnCodeTypeListener;
import com.android.zne.recruitapp.presenter.listener.OnEditorResumeListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for editing a resume; results come back through listeners.
 */
public interface EditorResumeModel {
    public void doTimeStamp(OnTimeStampListener listener);

    /**
     * codeType picks the code category and level1 the parent level.
     */
    public void doCodeType(OnCodeTypeListener listener, String level1, int codeType);

    public void doSex(OnCodeTypeListener listener);

    /**
     * resumeInfo carries the whole edited resume as one string.
     */
    public void doEditorResume(OnEditorResumeListener listener, String resumeInfo);

    public void doGetResumeInfo(OnEditorResumeListener listener, String order_code_product);

}
