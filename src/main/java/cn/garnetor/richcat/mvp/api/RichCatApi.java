/*
 * Retrofit declaration of the app's business endpoints, with paths resolved against the client's
 * base URL. Most calls return a BaseResponse envelope around a typed model. A few return the model
 * bare, a retrofit2.Response carrying the HTTP status, or a raw body, and callers must unwrap each
 * shape to match. Paged lists share the page and page_size query parameters.
 */
package cn.garnetor.richcat.mvp.api;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.model.ADModel;
import cn.garnetor.richcat.mvp.model.AccountModel;
import cn.garnetor.richcat.mvp.model.AccountRecordList;
import cn.garnetor.richcat.mvp.model.ArithmeticList;
import cn.garnetor.richcat.mvp.model.BindAuthEntity;
import cn.garnetor.richcat.mvp.model.CatList;
import cn.garnetor.richcat.mvp.model.CheckVersionModel;
import cn.garnetor.richcat.mvp.model.ConfigModel;
import cn.garnetor.richcat.mvp.model.DoubleResult;
import cn.garnetor.richcat.mvp.model.HasMail;
import cn.garnetor.richcat.mvp.model.InviteModel;
import cn.garnetor.richcat.mvp.model.MessageList;
import cn.garnetor.richcat.mvp.model.MessageModel;
import cn.garnetor.richcat.mvp.model.OverViewModel;
import cn.garnetor.richcat.mvp.model.ProfitList;
import cn.garnetor.richcat.mvp.model.RetrunWithDrawModel;
import cn.garnetor.richcat.mvp.model.SignCatModel;
import cn.garnetor.richcat.mvp.model.StudentList;
import cn.garnetor.richcat.mvp.model.TaskList;
import cn.garnetor.richcat.mvp.model.TaskResult;
import cn.garnetor.richcat.mvp.model.UserInfoModel;
import cn.garnetor.richcat.mvp.model.WithdrawModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 招财猫业务接口
 */
public interface RichCatApi {

    /**
     * Each map entry becomes one query parameter; Retrofit throws when a QueryMap contains a null
     * key or value.
     */
    @GET("api/version")
    Observable<BaseResponse<CheckVersionModel>> checkVersion(@QueryMap Map<String, Object> map);

    /**
     * Not wrapped in BaseResponse, so the converter maps the whole JSON body straight onto
     * ConfigModel.
     */
    @GET("api/config")
    Observable<ConfigModel> getConfig();

    @GET("api/user/info")
    Observable<BaseResponse<UserInfoModel>> userInfo();

    @GET("api/account/info")
    Observable<BaseResponse<AccountModel>> accountInfo();

    /**
     * Takes the same page and page_size pair as decRecord and accountRecord, and shares
     * ArithmeticList with decRecord.
     */
    @GET("api/account/power")
    Observable<BaseResponse<ArithmeticList>> arithmeticRecord(@Query("page") int page, @Query("page_size") int page_size);

    @GET("api/account/dec")
    Observable<BaseResponse<ArithmeticList>> decRecord(@Query("page") int page, @Query("page_size") int page_size);

    @GET("api/account/record")
    Observable<BaseResponse<AccountRecordList>> accountRecord(@Query("page") int page, @Query("page_size") int page_size);

    @GET("api/mail/has")
    Observable<BaseResponse<HasMail>> hasMail();

    /**
     * Raw BaseResponse: the payload type is left open, so callers can rely only on the envelope
     * fields.
     */
    @POST("api/mail/read")
    Observable<BaseResponse> readPrivateMessage(@Body RequestBody body);

    @POST("api/push/token")
    Observable<BaseResponse> uploadPushToken(@Body RequestBody body);

    /**
     * Wrapped in retrofit2.Response, so a non-2xx reply arrives through onNext with its status
     * code instead of as an error. Callers must check isSuccessful, and the body may be null.
     */
    @GET("api/mail/list")
    Observable<Response<MessageList>> myMails();

    @GET("api/message/list")
    Observable<Response<MessageList>> messages();

    @GET("api/message/detail")
    Observable<BaseResponse<MessageModel>> messageDetail(@Query("id") int id);

    @GET("api/mail/detail")
    Observable<BaseResponse<MessageModel>> mailDetail(@Query("id") int id);

    @GET("api/alipay/auth_info")
    Observable<BaseResponse<BindAuthEntity>> getzfbAuth_info();

    /**
     * Response<Object> exposes the status and headers, but leaves the body type unconstrained.
     */
    @GET("api/maintenance")
    Observable<Response<Object>> requestWeihu();

    @POST("api/alipay/bind")
    Observable<BaseResponse<BindAuthEntity>> aliAuthBind(@Body RequestBody body);

    @GET("api/withdraw/check")
    Observable<BaseResponse<WithdrawModel>> checkWithdraw();

    @GET("api/withdraw/result")
    Observable<BaseResponse<RetrunWithDrawModel>> returnWithdraw();

    /**
     * Reads api/withdraw/identity but shares RetrunWithDrawModel with returnWithdraw.
     */
    @GET("api/withdraw/identity")
    Observable<BaseResponse<RetrunWithDrawModel>> returnZilai();

    @GET("api/invite")
    Observable<BaseResponse<InviteModel>> myInvite();

    @POST("api/withdraw")
    Observable<BaseResponse<WithdrawModel>> Withdraw(@Body RequestBody body);

    /**
     * level is sent as an extra query parameter ahead of the paging pair.
     */
    @GET("api/team")
    Observable<BaseResponse<StudentList>> myTeam(@Query("level") int level, @Query("page") int page, @Query("page_size") int pageSize);

    @POST("api/phone/bind")
    Observable<BaseResponse> bindPhone(@Body RequestBody body);

    @GET("api/bonus")
    Observable<BaseResponse<ADModel>> adProfit();

    @POST("api/sms_code")
    Observable<BaseResponse> requestSmsCode(@Body RequestBody body);

    //图形验证码，返回图片
    @GET("api/img_code")
    Observable<ResponseBody> requestIdentCode();

    /**
     * Uses the same Response wrapper as the mail lists, and TaskList is the body only on a
     * successful status.
     */
    @GET("api/task/list")
    Observable<Response<TaskList>> taskList();

    @POST("api/message/read")
    Observable<BaseResponse> read(@Body RequestBody body);

    @GET("api/task/sign")
    Observable<BaseResponse<TaskResult>> sign();

    @GET("api/task/sign_cat")
    Observable<BaseResponse<SignCatModel>> signCat();

    @GET("api/task/task_cat")
    Observable<BaseResponse<SignCatModel>> taskCat();

    @GET("api/bonus/cats")
    Observable<Response<CatList>> cats();

    @GET("api/profit/overview")
    Observable<BaseResponse<OverViewModel>> getIncomeOverview();

    //按页取每日收益
    @GET("api/profit/list")
    Observable<BaseResponse<ProfitList>> myProfit(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Returns WithdrawModel, the same type as Withdraw and the audit upload.
     */
    @POST("api/invite_code")
    Observable<BaseResponse<WithdrawModel>> requestInviteCode(@Body RequestBody body);

    /**
     * Each MultipartBody.Part in the list becomes one part of the form body, in list order. The
     * caller builds the parts, including names and any file content.
     */
    @Multipart
    @POST("api/withdraw/audit")
    Observable<BaseResponse<WithdrawModel>> ry_withdraw_audit(@Part List<MultipartBody.Part> parts);

    @POST("api/task/sign_double")
    Observable<BaseResponse<DoubleResult>> signDouble(@Body RequestBody body);
}
