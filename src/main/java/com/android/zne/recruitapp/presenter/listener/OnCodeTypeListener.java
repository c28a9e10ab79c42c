/*
 * Callbacks for code-type lookups: a list tagged with an int type, a separate sex list, and
 * failure or error.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.CodeTypeBean;

import java.util.List;

public interface OnCodeTypeListener {

	public void onCodeType(List<CodeTypeBean> codeType,int type);

	public void onCodeTypeFailed();

	public void onCodeTypeError(String error);
	
	public void onSex(List<CodeTypeBean> sex);

}
