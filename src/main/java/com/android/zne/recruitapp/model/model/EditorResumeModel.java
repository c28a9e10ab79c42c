/*
 * Declares the resume-editing calls. Code-type and sex lookups report to OnCodeTypeListener, while
 * saving and loading the resume report to OnEditorResumeListener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnCodeTypeListener;
import com.android.zne.recruitapp.presenter.listener.OnEditorResumeListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface EditorResumeModel {
    public void doTimeStamp(OnTimeStampListener listener);

    /**
     * json names the code type; mode is handed back with the result.
     */
    public void doCodeType(OnCodeTypeListener listener, String json, int mode);

    /**
     * Unlike doCodeType, takes no json and no mode to hand back.
     */
    public void doSex(OnCodeTypeListener listener);

    public void doEditorResume(OnEditorResumeListener listener, String resumeInfo);

    public void doGetResumeInfo(OnEditorResumeListener listener, String json);

}
