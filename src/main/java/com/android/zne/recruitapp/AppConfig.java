/*
 * Central configuration. It builds every server address once, when the class loads, by appending a
 * path to BaseUrl, so changing the system property later has no effect on them. It also holds
 * static state shared between the network models and the screens: the current timestamp token, the
 * device location and the total record counts of the paged lists. Nothing here is set up by a
 * call; each mutable field keeps its Java default (an empty string for TimeStamp, 0 for the
 * numbers) until some code assigns it.
 */
package com.android.zne.recruitapp;

/**
 * 服务器地址与全局状态
 */
public class AppConfig {

    /**
     * The server's base address. It is a setting (system property "recruitapp.server") and
     * defaults to this machine.
     */
    public static final String BaseUrl = System.getProperty("recruitapp.server", "http://127.0.0.1:8086/");

    public static final String GetTimeStampUrl = BaseUrl + "api/GetTimeStamp";
    public static final String GetMoreStrongInfoUrl = BaseUrl + "api/GetMoreStrongInfo";
    public static final String UserLoginUrl = BaseUrl + "api/UserLogin";
    public static final String UserRegisterUrl = BaseUrl + "api/UserRegister";
    public static final String CreatePhoneCodeUrl = BaseUrl + "api/CreatePhoneCode";
    public static final String ChangeLoginPassWordUrl = BaseUrl + "api/ChangeLoginPassWord";
    public static final String ResetPassWordUrl = BaseUrl + "api/ResetPassWord";
    public static final String MobileBindUrl = BaseUrl + "api/MobileBind";
    public static final String RealNameUrl = BaseUrl + "api/RealName";
    public static final String UserInfoByUserIdUrl = BaseUrl + "api/UserInfoByUserId";
    public static final String GetStatisticsInfoUrl = BaseUrl + "api/GetStatisticsInfo";
    public static final String AdListByTypeIdUrl = BaseUrl + "api/AdListByTypeId";
    public static final String RecruitPostInfoUrl = BaseUrl + "api/RecruitPostInfo";
    public static final String RecruitInfoListUrl = BaseUrl + "api/RecruitInfoList";
    public static final String RecruitFollowInfoListUrl = BaseUrl + "api/RecruitFollowInfoList";
    public static final String AdMapListByEpIdUrl = BaseUrl + "api/AdMapListByEpId";
    public static final String GetAccountInfoByIdUrl = BaseUrl + "api/GetAccountInfoById";
    public static final String RecruitInfoListByEipIdUrl = BaseUrl + "api/RecruitInfoListByEipId";
    public static final String UserRecruitDeliverListUrl = BaseUrl + "api/UserRecruitDeliverList";
    public static final String ChangeResumeInfoByUserIdUrl = BaseUrl + "api/ChangeResumeInfoByUserId";
    public static final String GetCodeRecordByCodeTypeUrl = BaseUrl + "api/GetCodeRecordByCodeType";
    public static final String GetResumeInfoByUserIdUrl = BaseUrl + "api/GetResumeInfoByUserId";
    public static final String UserLabelAllUrl = BaseUrl + "api/UserLabelAll";
    public static final String TeamIncomeListUrl = BaseUrl + "api/TeamIncomeList";
    public static final String UsersTeamListUrl = BaseUrl + "api/UsersTeamList";
    public static final String GetBankCardInfoUrl = BaseUrl + "api/GetBankCardInfo";
    public static final String UserCashUrl = BaseUrl + "api/UserCash";
    public static final String CashRecordUrl = BaseUrl + "api/CashRecord";
    public static final String CashRecordByIdUrl = BaseUrl + "api/CashRecordById";
    public static final String IncomeRecordUrl = BaseUrl + "api/IncomeRecord";
    public static final String UsersCashRecordCountByUserIdUrl = BaseUrl + "api/UsersCashRecordCountByUserId";
    public static final String BankCardInfoBindUrl = BaseUrl + "api/BankCardInfoBind";
    /** Sets a first pay password too: oldpassword is then "". */
    public static final String ChangePayPassWordUrl = BaseUrl + "api/ChangePayPassWord";
    /**
     * ImageUploadModelImpl posts a multipart form (userid, type, file) here rather than a JSON
     * body; a code of 1 answers the stored image's address as the "data" string.
     */
    public static final String ImageUploadUrl = BaseUrl + "api/ImageUpload";
    public static final String ChangeHeadUrlByUserIdUrl = BaseUrl + "api/ChangeHeadUrlByUserId";
    public static final String PackageSpreadInfoByUserIdUrl = BaseUrl + "api/PackageSpreadInfoByUserId";
    public static final String PackageSpreadInfoCreateByUserIdUrl = BaseUrl + "api/PackageSpreadInfoCreateByUserId";
    public static final String RecruitInfoByIdUrl = BaseUrl + "api/RecruitInfoById";
    public static final String RecruitDeliverUrl = BaseUrl + "api/RecruitDeliver";
    public static final String RecruitFollowStateUrl = BaseUrl + "api/RecruitFollowState";
    public static final String GetRecruitShareUrl = BaseUrl + "api/GetRecruitShareUrl";
    /**
     * doEipLabel posts to this address and reads a "data" array, turning each element into an
     * EvaluteEnBean.
     */
    public static final String GetEipLabelByReIdUrl = BaseUrl + "api/GetEipLabelByReId";
    /**
     * doEvaluteEn posts the evaluation here; a code of 1 is the whole success answer, and no
     * "data" is read.
     */
    public static final String CreateRecruitCommentUrl = BaseUrl + "api/CreateRecruitComment";
    public static final String ChangeUserLabelInfoByUserIdUrl = BaseUrl + "api/ChangeUserLabelInfoByUserId";

    /**
     * These three are static files under "files/" on the same server, not "api/" calls, so they
     * are fetched as they are.
     */
    public static final String SplashUrl = BaseUrl + "files/splash.png";
    public static final String agreement = BaseUrl + "files/agreement.html";
    public static final String privacyAgreementUrl = BaseUrl + "files/privacy.html";
    /**
     * Reverse geocoding; the caller appends "longitude,latitude".
     */
    public static final String ALiYunApi = BaseUrl + "geo/regeo?location=";

    /**
     * Last token from GetTimeStampUrl; it is sent and signed with every request.
     */
    public static String TimeStamp = "";

    /**
     * Both stay 0.0 until something assigns them. ALiYunApi expects longitude first, so
     * "longitude,latitude" is appended in that order.
     */
    public static double longitude;
    public static double latitude;

    // Total record counts of the paged lists, from each response's "count".
    public static int pageCount;
    /**
     * Like pageCount, each of these keeps the "count" of its own list, so loading one list does
     * not overwrite another list's total. Each reads 0 before that list has answered once.
     */
    public static int companyRecruitCount;
    public static int cashCount;
    public static int deliveryCount;
    public static int followCount;
    public static int incomeCount;
    public static int memberIncomeCount;
    public static int profitCount;
    public static int teamCount;
    public static int memberTeamCount;
}
