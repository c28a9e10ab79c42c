/*
 * Builds signed JSON request strings, one static method per kind of request. Most methods put
 * their business fields into a TreeMap and turn it into text with Util.sortMapByKey. Registration
 * and login also fill a second map of device fields. Each method then computes paramsign as the
 * upper-case MD5 of that text, the shared AppConfig.TimeStamp and the upper-case MD5 of a fixed
 * string literal. It copies the same fields into a "biz" JSONObject ("package" for device fields),
 * adds "timestamp" and "paramsign", and returns the serialized object. The signature is computed
 * from the maps alone, so every field added to the JSON needs the same key and value in the map.
 */
package com.android.zne.recruitapp;

import android.content.Context;
import android.text.TextUtils;

import com.android.zne.recruitapp.utils.MD5Utils;
import com.android.zne.recruitapp.utils.Util;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *String格式数据转化;
 */
public class EnData {


	/**
	 * Builds the registration body. The biz part holds the account, the password hashed with
	 * Util.md5Password, the verification code, regtype, the channel values and a fixed
	 * referralcode "1". The package part holds device identifiers. Both maps feed the signature,
	 * with the biz text placed before the package text, so that concatenation order is part of the
	 * signed string.
	 */
	public static String postRegister(String user_name,String user_pwd,Context context,String vercode,int regtype) {
		String channelid;
		String activatetype;
		// Only an exact empty string from Util.getChannel(context, 0) selects the default "0". Any
		// other value, including one the caller cannot use, passes through as returned. getChannel
		// is called a second time to read the value rather than reusing the first result.
		if("".equals(Util.getChannel(context,0))){
			channelid="0";
		}else{
			channelid=Util.getChannel(context,0);
		}
		// Same pattern with index 2: an exact empty string makes activatetype default to "1".
		if("".equals(Util.getChannel(context,2))){
			activatetype="1";
		}else{
			activatetype=Util.getChannel(context,2);
		}
		// A TreeMap iterates keys in ascending String order. Here they come out as account,
		// activatetype, channelid, password, referralcode, regtype, validatecode, whatever the
		// insertion order below.
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("account", user_name);
		mBiz.put("password", Util.md5Password(user_pwd));
		mBiz.put("validatecode", vercode);
		mBiz.put("regtype",String.valueOf(regtype));
		mBiz.put("channelid",channelid);
		mBiz.put("activatetype", activatetype);
		mBiz.put("referralcode", "1");
		String result_mMap = Util.sortMapByKey(mBiz);
		// Device keys iterate as idfa, iemi, mac, mobilesys, mobilno, os. idfa is empty here,
		// whereas login puts the text "idfa" in the same field.
		Map<String, String> mPackage = new TreeMap<>();
		mPackage.put("os","1");
		mPackage.put("iemi",Util.getIMEI(context));
		mPackage.put("mobilno",Util.getSystemModel());
		mPackage.put("mobilesys",Util.getSystemVersion());
		mPackage.put("mac",Util.getMac(context));
		mPackage.put("idfa","");
		String result_mPackage = Util.sortMapByKey(mPackage);
		String paramSign = MD5Utils.md5(result_mMap+result_mPackage+AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		// The JSON is rebuilt field by field rather than from the maps. Each key and value below
		// must mirror mBiz and mPackage above.
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		JSONObject package_json = new JSONObject();
		try {
			biz_json.put("account", user_name);
			// md5Password is called again instead of reusing the map value. The body therefore
			// matches the signature only if it returns the same hash for the same input.
			biz_json.put("password", Util.md5Password(user_pwd));
			biz_json.put("validatecode", vercode);
			biz_json.put("regtype",regtype);
			biz_json.put("channelid",channelid);
			biz_json.put("activatetype", activatetype);
			biz_json.put("referralcode", "1");
			package_json.put("os","1");
			package_json.put("iemi",Util.getIMEI(context));
			package_json.put("mobilno",Util.getSystemModel());
			package_json.put("mobilesys",Util.getSystemVersion());
			package_json.put("mac",Util.getMac(context));
			package_json.put("idfa","");
			result_json.put("biz",biz_json);
			result_json.put("package",package_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			// A JSONException is only printed. The method still returns whatever fields were added
			// before the failure, possibly without paramsign.
			e.printStackTrace();
		}
		// Returns the serialized top-level object with keys biz, package, timestamp and paramsign.
		return result_json.toString();
	}

	/**
	 * Feedback body for the current user: userid from SpInfo.GetId, the opinion text under content
	 * and the contact under phone. It has no package part, so the signed text is the biz text,
	 * then the timestamp, then the hashed literal.
	 */
	public static String postFeedback(String opinion_content, String opinion_contact,Context context) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(context)));
		mBiz.put("content", opinion_content);
		mBiz.put("phone", opinion_contact);
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", SpInfo.GetId(context));
			biz_json.put("content", opinion_content);
			biz_json.put("phone", opinion_contact);
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Resume edit body with ten fields. Several parameters go under different server keys:
	 * introduce under description, specialty under major, culture under educationid, status under
	 * atschoolid, interest under hobby. Keys iterate as atschoolid, birthday, description,
	 * educationid, hobby, major, realnme, school, sex, userid.
	 */
	public static String postEditorResume(String real_name, String sex, String birthday, String introduce, String school,
						   String specialty, String culture, String status, String interest, Context context) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(context)));
		// The key is written realnme in both the map and the JSON. The two spellings must stay
		// identical for the body to match its signature.
		mBiz.put("realnme", real_name);
		mBiz.put("sex", sex);
		mBiz.put("description", introduce);
		mBiz.put("school", school);
		mBiz.put("major", specialty);
		mBiz.put("educationid", culture);
		mBiz.put("atschoolid", status);
		mBiz.put("birthday", birthday);
		mBiz.put("hobby", interest);
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", SpInfo.GetId(context));
			biz_json.put("realnme", real_name);
			biz_json.put("sex", sex);
			biz_json.put("description", introduce);
			biz_json.put("school", school);
			biz_json.put("major", specialty);
			biz_json.put("educationid", culture);
			biz_json.put("atschoolid", status);
			biz_json.put("birthday", birthday);
			biz_json.put("hobby", interest);
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Signed body with the single field codetype, set to the decimal text of type in both the map
	 * and the JSON. For example, type 7 yields "7" in each place.
	 */
	public static String postCodeType(int type) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("codetype", String.valueOf(type));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("codetype", String.valueOf(type));
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	public static String postIncomeRecord(Context context, int index) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(context)));
		mBiz.put("pageindex", String.valueOf(index));
		mBiz.put("pagesize", "20");
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp+MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", SpInfo.GetId(context));
			biz_json.put("pageindex", index);
			biz_json.put("pagesize", "20");
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Login body: account and hashed password in biz, device data in package. It is signed like
	 * registration, with the biz text before the package text. Unlike registration, idfa holds the
	 * literal "idfa" rather than an empty string.
	 */
	public static String postLogin(String user_name, String user_pwd,Context context) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("account", user_name);
		mBiz.put("password", Util.md5Password(user_pwd));
		Map<String, String> mBiz_package = new TreeMap<>();
		mBiz_package.put("os","1");
		mBiz_package.put("iemi",Util.getIMEI(context));
		mBiz_package.put("mobilno",Util.getSystemModel());
		mBiz_package.put("mobilesys",Util.getSystemVersion());
		mBiz_package.put("mac",Util.getMac(context));
		mBiz_package.put("idfa","idfa");
		String result_mMap = Util.sortMapByKey(mBiz);
		String result_mMap_package = Util.sortMapByKey(mBiz_package);
		String paramSign= MD5Utils.md5(result_mMap +result_mMap_package+ AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		JSONObject package_json = new JSONObject();
		try {
			biz_json.put("account", user_name);
			biz_json.put("password", Util.md5Password(user_pwd));
			package_json.put("os","1");
			package_json.put("iemi",Util.getIMEI(context));
			package_json.put("mobilno",Util.getSystemModel());
			package_json.put("mobilesys",Util.getSystemVersion());
			package_json.put("mac",Util.getMac(context));
			package_json.put("idfa","idfa");
			result_json.put("biz",biz_json);
			result_json.put("package",package_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Password change for the logged-in user: userid, the new password hashed with
	 * Util.md5Password, and the verification code. Keys iterate as newpassword, userid,
	 * validatecode. The JSON also carries userid as text, matching the map.
	 */
	public static String postChangeLoginPassWord(String user_pwd,String verCode,Context context) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid",String.valueOf(SpInfo.GetId(context)));
		mBiz.put("newpassword", Util.md5Password(user_pwd));
		mBiz.put("validatecode", verCode);
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid",String.valueOf(SpInfo.GetId(context)));
			biz_json.put("newpassword", Util.md5Password(user_pwd));
			biz_json.put("validatecode", verCode);
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Password reset keyed by phone number rather than user id, so it needs no Context. The new
	 * password is hashed before it is either signed or placed in the body.
	 */
	public static String postResetPassWord(String phoneNumber,String newpassword,String verCode) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("mobilephone",phoneNumber);
		mBiz.put("newpassword", Util.md5Password(newpassword));
		mBiz.put("validatecode", verCode);
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("mobilephone",phoneNumber);
			biz_json.put("newpassword", Util.md5Password(newpassword));
			biz_json.put("validatecode", verCode);
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Requests a verification code for phoneNum, with codetype sent as text. When codetype is 35,
	 * epid is "0". For any other value it is the current user's id, which is why a Context is
	 * taken.
	 */
	public static String postVerCode(String phoneNum, Context context,int codetype) {
		Map<String, String> mBiz = new TreeMap<>();
		if(codetype==35){
			mBiz.put("epid", "0");
		}else{
			mBiz.put("epid", String.valueOf(SpInfo.GetId(context)));
		}
		mBiz.put("phone", phoneNum);
		mBiz.put("codetype", String.valueOf(codetype));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			// This branch repeats the choice made for the map. Both branches must agree or the
			// epid in the body differs from the one that was signed.
			if(codetype==35){
				biz_json.put("epid", "0");
			}else{
				biz_json.put("epid", String.valueOf(SpInfo.GetId(context)));
			}
			biz_json.put("phone", phoneNum);
			biz_json.put("codetype", String.valueOf(codetype));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Account info for the current user. It builds the signed text by hand as "userid=" followed
	 * by the id, with no TreeMap. For example, id 42 with timestamp T signs "userid=42" + T + the
	 * hashed literal.
	 */
	public static String postGetAccountInfoById(Context mContext) {
		String paramSign= MD5Utils.md5("userid="+SpInfo.GetId(mContext)+AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			// The JSON stores GetId's value directly, not its String.valueOf form.
			biz_json.put("userid",SpInfo.GetId(mContext));
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Paged job-list query with nine biz fields: user id, channelway, AppConfig's static longitude
	 * and latitude, sort id, page index, a fixed pagesize "20", a title filter and postid.
	 */
	public static String postRecruitInfoList(Context mContext,int pageIndex,int orderById,String title,int postid) {
		// TextUtils.isEmpty is true for null as well as "". A null title is therefore signed and
		// sent as "" instead of reaching the map as null.
		if (TextUtils.isEmpty(title))
			title = "";
		String channelway;
		// Uses Util.getChannel index 1. Only an exact empty string falls back to channelway "1".
		if("".equals(Util.getChannel(mContext,1))){
			channelway="1";
		}else{
			channelway=Util.getChannel(mContext,1);
		}
		// Keys iterate as channelway, latitude, longitude, orderbyid, pageindex, pagesize, postid,
		// title, userid. "pageindex" sorts before "pagesize" because 'i' precedes 's'.
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("channelway",channelway);
		// The coordinates are read from AppConfig's static fields at call time, so the request
		// carries whatever values were last stored there.
		mBiz.put("longitude", String.valueOf(AppConfig.longitude));
		mBiz.put("latitude", String.valueOf(AppConfig.latitude));
		mBiz.put("orderbyid", String.valueOf(orderById));
		mBiz.put("pageindex", String.valueOf(pageIndex));
		mBiz.put("pagesize", "20");
		mBiz.put("title", title);
		mBiz.put("postid",String.valueOf(postid));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("channelway",channelway);
			biz_json.put("longitude", String.valueOf(AppConfig.longitude));
			biz_json.put("latitude", String.valueOf(AppConfig.latitude));
			biz_json.put("orderbyid", String.valueOf(orderById));
			biz_json.put("pageindex", String.valueOf(pageIndex));
			biz_json.put("pagesize", "20");
			biz_json.put("title", title);
			// postid goes into the JSON as a number while the signed map holds its text. The other
			// numeric fields here are sent as text in both places.
			biz_json.put("postid",postid);
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Recommended-job list for one page. It sends the user id, a fixed channelway "2" and the
	 * current coordinates. Unlike postRecruitInfoList it has no pagesize, sort or title fields.
	 */
	public static String postRecruitInfoRecommendList(Context mContext, int pageIndex) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("channelway",String.valueOf(2));
		mBiz.put("longitude", String.valueOf(AppConfig.longitude));
		mBiz.put("latitude", String.valueOf(AppConfig.latitude));
		mBiz.put("pageindex", String.valueOf(pageIndex));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("channelway",String.valueOf(2));
			biz_json.put("longitude", String.valueOf(AppConfig.longitude));
			biz_json.put("latitude", String.valueOf(AppConfig.latitude));
			biz_json.put("pageindex", String.valueOf(pageIndex));
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Detail of one job by id, with the user id, a fixed channelway "2" and the current
	 * coordinates. id is signed as text but put into the JSON as a number.
	 */
	public static String postRecruitInfoById(Context context,int id) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(context)));
		mBiz.put("id",String.valueOf(id));
		mBiz.put("channelway", String.valueOf(2));
		mBiz.put("longitude", String.valueOf(AppConfig.longitude));
		mBiz.put("latitude", String.valueOf(AppConfig.latitude));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(context)));
			biz_json.put("id",id);
			biz_json.put("channelway",String.valueOf(2));
			biz_json.put("longitude", String.valueOf(AppConfig.longitude));
			biz_json.put("latitude", String.valueOf(AppConfig.latitude));
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Real-name verification: user id, name under realname, ID number under idno, and the
	 * verification code. All values pass through exactly as the caller gives them; no trimming or
	 * format checks happen here.
	 */
	public static String postRealName(String trimName, String trimIdCard,String verCode,Context mContext) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid",String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("realname",trimName);
		mBiz.put("idno", trimIdCard);
		mBiz.put("validatecode", verCode);
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid",String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("realname",trimName);
			biz_json.put("idno", trimIdCard);
			biz_json.put("validatecode", verCode);
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Signs and sends only the current user's id under userid. The key order is trivially fixed,
	 * so the signed text covers that one field.
	 */
	public static String postUsersCashRecordCountByUserId(Context mContext) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid",String.valueOf(SpInfo.GetId(mContext)));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid",String.valueOf(SpInfo.GetId(mContext)));
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Paged cash records for the current user, with pagesize fixed at "20". Unlike
	 * postIncomeRecord, userid and pageindex are stored as text in the JSON as well as in the map.
	 */
	public static String postCashRecord(Context mContext, int index) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("pageindex", String.valueOf(index));
		mBiz.put("pagesize", "20");
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp+MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("pageindex", String.valueOf(index));
			biz_json.put("pagesize", "20");
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Phone binding: user id, phone number under mobilephone, bindType as text under type, and the
	 * verification code. Keys iterate as mobilephone, type, userid, validatecode.
	 */
	public static String postMobileBind(String phoneNumber, String verCode, Context mContext, int bindType) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid",String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("mobilephone",phoneNumber);
		mBiz.put("type", String.valueOf(bindType));
		mBiz.put("validatecode", verCode);
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid",String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("mobilephone",phoneNumber);
			biz_json.put("type", String.valueOf(bindType));
			biz_json.put("validatecode", verCode);
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Bank-card lookup that signs and sends just the current user's id as text.
	 */
	public static String postGetBankCardInfo(Context mContext) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid",String.valueOf(SpInfo.GetId(mContext)));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Withdrawal request: user id, bankId, cashMoney as the caller's text, and the pay password
	 * hashed with Util.md5Password. No parsing or range check of the amount happens here, so its
	 * validation rests with the caller.
	 */
	public static String postUserCash(Context mContext,String bankId, String cashMoney, String payPassWord) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("bankid",bankId );
		mBiz.put("cashmoney", cashMoney);
		mBiz.put("paypassword", Util.md5Password(payPassWord));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("bankid",bankId);
			biz_json.put("cashmoney", cashMoney);
			biz_json.put("paypassword", Util.md5Password(payPassWord));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Bank-card binding with six text fields, all taken unchanged from the caller except userid.
	 * Keys iterate as accountname, bank, bankcardnumber, type, userid, validatecode.
	 */
	public static String postBankCardInfoBind(Context mContext,String type,String bank,
											  String accountname,String bankcardnumber,String validatecode) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("type",type );
		mBiz.put("bank", bank);
		mBiz.put("accountname", accountname);
		mBiz.put("bankcardnumber", bankcardnumber);
		mBiz.put("validatecode", validatecode);
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("type",type);
			biz_json.put("bank", bank);
			biz_json.put("accountname", accountname);
			biz_json.put("bankcardnumber", bankcardnumber);
			biz_json.put("validatecode", validatecode);
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Paged team list for the current user. teamId is sent under the key channelid, and pagesize
	 * is fixed at "20".
	 */
	public static String postUsersTeamList(Context mContext,int index, int teamId) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("channelid", String.valueOf(teamId));
		mBiz.put("pageindex", String.valueOf(index));
		mBiz.put("pagesize", "20");
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("channelid",String.valueOf(teamId));
			biz_json.put("pageindex", String.valueOf(index));
			biz_json.put("pagesize", "20");
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Adds a label to another user. id is fixed at "0", userid is the target passed in, and
	 * createby is the current user's id from SpInfo.GetId, so two different ids appear in one
	 * request.
	 */
	public static String postChangeUserLabelInfoByUserId(Context mContext,String labelName,int userid) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("id", "0");
		mBiz.put("userid",String.valueOf(userid));
		mBiz.put("labelname",labelName );
		mBiz.put("createby", String.valueOf(SpInfo.GetId(mContext)));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("id","0");
			biz_json.put("userid", String.valueOf(userid));
			biz_json.put("labelname",labelName);
			biz_json.put("createby", String.valueOf(SpInfo.GetId(mContext)));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Paged list of followed jobs for the current user, with pagesize fixed at "20" and every
	 * value sent as text.
	 */
	public static String postRecruitFollowInfoList(Context mContext,int pageIndex) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("pageindex",String.valueOf(pageIndex));
		mBiz.put("pagesize", "20");
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("pageindex",String.valueOf(pageIndex));
			biz_json.put("pagesize", "20");
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Paged delivery list filtered by the caller's state and date codes. All five fields are sent
	 * as text, and pagesize is fixed at "20".
	 */
	public static String postUserRecruitDeliverList(Context mContext,int state,int date,int pageIndex) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("state",String.valueOf(state));
		mBiz.put("date", String.valueOf(date));
		mBiz.put("pageindex",String.valueOf(pageIndex));
		mBiz.put("pagesize", "20");
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("state",String.valueOf(state));
			biz_json.put("date", String.valueOf(date));
			biz_json.put("pageindex",String.valueOf(pageIndex));
			biz_json.put("pagesize", "20");
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Takes no biz fields. The signature is upper(MD5(TimeStamp + upper(MD5(fixed literal)))), and
	 * the body holds only timestamp and paramsign.
	 */
	public static String postRecruitPostInfo() {
		String paramSign = MD5Utils.md5(AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		try {
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Delivery request for the job identified by reid, for the current user, with both ids as
	 * text.
	 */
	public static String postRecruitDeliver(Context mContext,int reid) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("reid",String.valueOf(reid));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("reid",String.valueOf(reid));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Sets the follow state for job reid for the current user. Keys iterate as reid, state,
	 * userid.
	 */
	public static String postRecruitFollowState(Context mContext,int reid,int state) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("reid",String.valueOf(reid));
		mBiz.put("state", String.valueOf(state));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("reid",String.valueOf(reid));
			biz_json.put("state", String.valueOf(state));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Job comment. isanonymous is fixed at "1", the two consistency scores are sent as text, and
	 * content, labelIds and labelNames come from the caller. labelNames is sent under the singular
	 * key labelname.
	 */
	public static String postCreateRecruitComment(Context mContext,int reId,int postConsistency,int interviewConsistency,
												  String content,String labelIds,String labelNames) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("reid",String.valueOf(reId));
		mBiz.put("isanonymous",String.valueOf(1));
		mBiz.put("postconsistency", String.valueOf(postConsistency));
		mBiz.put("interviewconsistency", String.valueOf(interviewConsistency));
		mBiz.put("content", content);
		mBiz.put("labelids", labelIds);
		mBiz.put("labelname", labelNames);
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("reid", String.valueOf(reId));
			biz_json.put("isanonymous",String.valueOf(1));
			biz_json.put("postconsistency", String.valueOf(postConsistency));
			biz_json.put("interviewconsistency", String.valueOf(interviewConsistency));
			biz_json.put("content", content);
			biz_json.put("labelids", labelIds);
			biz_json.put("labelname", labelNames);
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Label lookup for the job id sent under key reid. It takes no Context, so no user id is
	 * included.
	 */
	public static String postGetEipLabelByReId(int id) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("reid",String.valueOf(id));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("reid",String.valueOf(id));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Pay-password change for the current user. Both the old and the new password are hashed with
	 * Util.md5Password before they are signed and placed in the body.
	 */
	public static String postChangePayPassWord(Context mContext,String oldPassWord,String newPassWord) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("oldpassword",Util.md5Password(oldPassWord));
		mBiz.put("newpassword",Util.md5Password(newPassWord));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("oldpassword",Util.md5Password(oldPassWord));
			biz_json.put("newpassword",Util.md5Password(newPassWord));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Sets a pay password with no old one. oldpassword is present as an empty string in both the
	 * map and the JSON, so it is part of the signed text.
	 */
	public static String postSetPayPassWord(Context mContext,String newPassWord) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("newpassword",Util.md5Password(newPassWord));
		mBiz.put("oldpassword","");
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("newpassword",Util.md5Password(newPassWord));
			biz_json.put("oldpassword","");
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Updates the current user's head image; url is sent unchanged under headurl.
	 */
	public static String postChangeHeadUrlByUserId(Context mContext,String url) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("headurl",url);
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("headurl",url);
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Sends no user id. It uses fixed activatetype "1", apptype "1" and eippersonal "2", the app
	 * version name, and the raw Util.getChannel(mContext, 0) value. Unlike postRegister, an empty
	 * channel is sent as "" and not replaced with "0".
	 */
	public static String postGetMoreStrongInfo(Context mContext) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("activatetype",String.valueOf(1));
		mBiz.put("apptype",String.valueOf(1));
		mBiz.put("version", Util.getVersionName(mContext));
		mBiz.put("eippersonal",String.valueOf(2));
		mBiz.put("channelid",Util.getChannel(mContext,0));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("activatetype",String.valueOf(1));
			biz_json.put("apptype",String.valueOf(1));
			biz_json.put("version", Util.getVersionName(mContext));
			biz_json.put("eippersonal",String.valueOf(2));
			biz_json.put("channelid",Util.getChannel(mContext,0));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Share-link request for job reid for the current user. reid is signed as text but stored in
	 * the JSON as a number.
	 */
	public static String postGetRecruitShareUrl(Context mContext, int reid) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		mBiz.put("reid",String.valueOf(reid));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			biz_json.put("reid",reid);
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Ad list for an epid with top fixed at 3. The map holds "3" while the JSON holds the number
	 * 3.
	 */
	public static String postAdMapListByEpId(int epid) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("epid",String.valueOf(epid));
		mBiz.put("top", String.valueOf(3));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("epid",String.valueOf(epid));
			biz_json.put("top", 3);
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Paged job list for the given epid, with pagesize fixed at "20". It takes no Context, so no
	 * user id is sent.
	 */
	public static String postRecruitInfoListByEipId(int epid,int index) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("epid",String.valueOf(epid));
		mBiz.put("pageindex", String.valueOf(index));
		mBiz.put("pagesize", "20");
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp +MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json=new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("epid",String.valueOf(epid));
			biz_json.put("pageindex", String.valueOf(index));
			biz_json.put("pagesize", "20");
			result_json.put("biz",biz_json);
			result_json.put("timestamp",AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Overload that takes an explicit id, sent under the key "id". The Context overload instead
	 * sends the current user's id under "userid" and builds its signed text by hand.
	 */
	public static String postGetAccountInfoById(int id) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("id",String.valueOf(id));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("id",String.valueOf(id));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Fixed query with top "3" and typeid "21". It has no parameters, so only the timestamp varies
	 * between calls.
	 */
	public static String postAdListByTypeId() {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("top",String.valueOf(3));
		mBiz.put("typeid", String.valueOf(21));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("top",String.valueOf(3));
			biz_json.put("typeid", String.valueOf(21));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * Signs and sends only the current user's id under userid.
	 */
	public static String postPackageSpreadInfoCreateByUserId(Context mContext) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(mContext)));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign = MD5Utils.md5(result_mMap + AppConfig.TimeStamp + MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(mContext)));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}

	/**
	 * One cash record by id for the current user, with both values sent as text in the map and the
	 * JSON.
	 */
	public static String postCashRecordById(Context context, int id) {
		Map<String, String> mBiz = new TreeMap<>();
		mBiz.put("userid", String.valueOf(SpInfo.GetId(context)));
		mBiz.put("id", String.valueOf(id));
		String result_mMap = Util.sortMapByKey(mBiz);
		String paramSign= MD5Utils.md5(result_mMap + AppConfig.TimeStamp+MD5Utils.md5("SIGN_SECRET_PLACEHOLDER").toUpperCase()).toUpperCase();
		JSONObject result_json = new JSONObject();
		JSONObject biz_json = new JSONObject();
		try {
			biz_json.put("userid", String.valueOf(SpInfo.GetId(context)));
			biz_json.put("id", String.valueOf(id));
			result_json.put("biz", biz_json);
			result_json.put("timestamp", AppConfig.TimeStamp);
			result_json.put("paramsign", paramSign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result_json.toString();
	}
}
