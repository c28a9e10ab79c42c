/*
 * Callbacks for editing résumé info. Code-type lookups report failure and error apart from the
 * résumé requests; showCodeTypeSuccess returns an int type with its list, and showSex receives a
 * code-type list.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.CodeTypeBean;
import com.android.zne.recruitapp.model.bean.ResumeInfoBean;

import java.util.List;

/**
 * 编辑简历信息view
 */

public interface EditorResumeView {
    void showFailed();
    void showFailure();
    void showCodeTypeFailed();
    void showError(String msg);
    void showCodeTypeError(String msg);
    void showResponse();
    void showGetResumeInfoOK(ResumeInfoBean resumeInfoBean);
    void showSex(List<CodeTypeBean> codeTypeBeen);
    void showCodeTypeSuccess(List<CodeTypeBean> codeTypeBeen,int type);
    void showSuccess();
}
