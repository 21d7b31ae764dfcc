/*
 * Collects the user-side network calls: account, mail and messages, withdrawals, team, tasks,
 * profit and sign-in. Each method asks the repository manager for RichCatApi or VideoOrderApi and
 * returns that call's Observable without subscribing. The return type tells the caller how to
 * judge the result. BaseResponse carries a server success flag, as OverviewSubscriber,
 * ProfitListSubscriber, StudentListSubscriber and TaskCatSubscriber check. Response carries the
 * raw HTTP status, as MailListSubscriber and MessageListSubscriber check. setXgToken is the only
 * method that builds its own request body.
 */
package cn.garnetor.richcat.mvp.repository;

import cn.garnetor.richcat.app.base.BaseResponse;
import cn.garnetor.richcat.mvp.api.RichCatApi;
import cn.garnetor.richcat.mvp.api.VideoOrderApi;
import cn.garnetor.richcat.mvp.model.ADModel;
import cn.garnetor.richcat.mvp.model.AccountModel;
import cn.garnetor.richcat.mvp.model.AccountRecordList;
import cn.garnetor.richcat.mvp.model.ArithmeticList;
import cn.garnetor.richcat.mvp.model.BindAuthEntity;
import cn.garnetor.richcat.mvp.model.CatList;
import cn.garnetor.richcat.mvp.model.CheckVersionModel;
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
import cn.garnetor.richcat.mvp.model.VideoOrderMondel;
import cn.garnetor.richcat.mvp.model.WithdrawModel;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;

//负责用于异步请求的调度
public class UserRepository implements IModel {
    /**
     * This is the only state the repository keeps. It is set once in the constructor, and every
     * call depends on it.
     */
    private IRepositoryManager mManager;
    public UserRepository(IRepositoryManager manager) {
        mManager = manager;
    }


    public Observable<BaseResponse<AccountModel>> accountInfo() {
        return this.mManager.createRetrofitService(RichCatApi.class).accountInfo();
    }

    /**
     * page and page_size are passed straight to the service with no checks; decRecord and
     * accountRecord take the same pair.
     */
    public Observable<BaseResponse<ArithmeticList>> arithmeticRecord(int page, int page_size) {
        return this.mManager.createRetrofitService(RichCatApi.class).arithmeticRecord(page, page_size);
    }

    public Observable<BaseResponse<ArithmeticList>> decRecord(int page, int page_size) {
        return this.mManager.createRetrofitService(RichCatApi.class).decRecord(page, page_size);
    }

    public Observable<BaseResponse<AccountRecordList>> accountRecord(int page, int page_size) {
        return this.mManager.createRetrofitService(RichCatApi.class).accountRecord(page, page_size);
    }

    public Observable<BaseResponse<HasMail>> hasMail() {
        return this.mManager.createRetrofitService(RichCatApi.class).hasMail();
    }

    /**
     * Forwards to readPrivateMessage. The bare BaseResponse carries only a success flag and a
     * message, with no typed data.
     */
    public Observable<BaseResponse> readMail(RequestBody body) {
        return this.mManager.createRetrofitService(RichCatApi.class).readPrivateMessage(body);
    }

    /**
     * Same endpoint and map as LoginRepository.checkVersion, so both repositories can check the
     * version.
     */
    public Observable<BaseResponse<CheckVersionModel>> checkVersion(Map<String,Object> map){
        return this.mManager.createRetrofitService(RichCatApi.class).checkVersion(map);
    }

    public Observable<BaseResponse> setXgToken(String token){

        //json
        Map<String,String> map = new HashMap<String,String>();
        // The string concatenation turns a null token into the text "null" instead of leaving the
        // value out; for example, token abc gives {"push_token":"abc"}.
        map.put("push_token",""+token);
        Gson gson = new Gson();
        String json = gson.toJson(map);

        // The JSON is sent with an explicit UTF-8 JSON media type so the server reads it as a JSON
        // body, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        return mManager.createRetrofitService(RichCatApi.class).uploadPushToken(body);
    }


    /**
     * Wrapped in Response rather than BaseResponse, so success is judged by HTTP status, which is
     * what MailListSubscriber checks with isSuccessful.
     */
    public Observable<Response<MessageList>> myMails(){
        return mManager.createRetrofitService(RichCatApi.class).myMails();
    }

    /**
     * Same Response<MessageList> shape as myMails, consumed the same way by MessageListSubscriber.
     */
    public Observable<Response<MessageList>> messages(){
        return mManager.createRetrofitService(RichCatApi.class).messages();
    }

    public Observable<BaseResponse<MessageModel>> messageDetail(int id){
        return mManager.createRetrofitService(RichCatApi.class).messageDetail(id);
    }

    public Observable<BaseResponse<MessageModel>> mailDetail(int id){
        return mManager.createRetrofitService(RichCatApi.class).mailDetail(id);
    }

    public Observable<BaseResponse<BindAuthEntity>> getzfbAuth_info() {
        return mManager.createRetrofitService(RichCatApi.class).getzfbAuth_info();
    }

    /**
     * Response<Object> leaves the body untyped, so a caller can use only the status and headers,
     * not a parsed model.
     */
    public Observable<Response<Object>> requestWeihu(){
        return mManager.createRetrofitService(RichCatApi.class).requestWeihu();
    }

    public Observable<BaseResponse<BindAuthEntity>> aliAuthBind(@Body RequestBody body) {
        return mManager.createRetrofitService(RichCatApi.class).aliAuthBind(body);
    }

    public Observable<BaseResponse<WithdrawModel>> checkWithdraw() {
        return mManager.createRetrofitService(RichCatApi.class).checkWithdraw();
    }

    public Observable<BaseResponse<RetrunWithDrawModel>> returnWithdraw() {
        return mManager.createRetrofitService(RichCatApi.class).returnWithdraw();
    }

    public Observable<BaseResponse<RetrunWithDrawModel>> returnZilai() {
        return mManager.createRetrofitService(RichCatApi.class).returnZilai();
    }

    public Observable<BaseResponse<InviteModel>> myInvite() {
        return mManager.createRetrofitService(RichCatApi.class).myInvite();
    }

    public Observable<BaseResponse<WithdrawModel>> Withdraw(@Body RequestBody body) {
        return mManager.createRetrofitService(RichCatApi.class).Withdraw(body);
    }

    /**
     * The level, page and pageSize values reach the service unchanged. The
     * BaseResponse<StudentList> result is the type StudentListSubscriber consumes, with its keys
     * chosen by the caller.
     */
    public Observable<BaseResponse<StudentList>> myTeam(int level, int page, int pageSize) {
        return mManager.createRetrofitService(RichCatApi.class).myTeam(level, page, pageSize);
    }

    public Observable<BaseResponse> bindPhone(RequestBody requestBody) {
        return mManager.createRetrofitService(RichCatApi.class).bindPhone(requestBody);
    }

    public Observable<BaseResponse<ADModel>> adProfit() {
        return mManager.createRetrofitService(RichCatApi.class).adProfit();
    }

    //视频订单
    public Observable<BaseResponse<VideoOrderMondel>> requestVideoOrder(@Body RequestBody body){
        return mManager.createRetrofitService(VideoOrderApi.class).requestVideoOrder(body);
    }

    public Observable<BaseResponse<UserInfoModel>> userInfo(){
        return mManager.createRetrofitService(RichCatApi.class).userInfo();
    }

    public Observable<BaseResponse> requestSmsCode(RequestBody smsCodeBody) {
        return mManager.createRetrofitService(RichCatApi.class).requestSmsCode(smsCodeBody);
    }

    /**
     * Returns the raw ResponseBody with no model conversion, so the caller must read and close the
     * bytes itself.
     */
    public Observable<ResponseBody> requestIdentCode(){
        return mManager.createRetrofitService(RichCatApi.class).requestIdentCode();
    }

    /**
     * Like the mail lists, the task list is judged by HTTP status through Response, not by a
     * BaseResponse flag.
     */
    public Observable<Response<TaskList>> taskList(){
        return mManager.createRetrofitService(RichCatApi.class).taskList();
    }

    public Observable<BaseResponse> read(RequestBody requestBody){
        return mManager.createRetrofitService(RichCatApi.class).read(requestBody);
    }

    ////猫粮任务
    public Observable<BaseResponse<TaskResult>> sign(){
        return mManager.createRetrofitService(RichCatApi.class).sign();
    }

    public Observable<BaseResponse<SignCatModel>> signCat(){
        return mManager.createRetrofitService(RichCatApi.class).signCat();
    }

    /**
     * Returns BaseResponse<SignCatModel>, the type TaskCatSubscriber handles; signCat returns the
     * same type.
     */
    public Observable<BaseResponse<SignCatModel>> taskCat(){
        return mManager.createRetrofitService(RichCatApi.class).taskCat();
    }


    public Observable<Response<CatList>> cats(){
        return mManager.createRetrofitService(RichCatApi.class).cats();
    }


    /**
     * Forwards to getIncomeOverview; OverviewSubscriber is the subscriber that consumes its
     * BaseResponse<OverViewModel>.
     */
    public Observable<BaseResponse<OverViewModel>> requestProfit(){
        return mManager.createRetrofitService(RichCatApi.class).getIncomeOverview();
    }

    /**
     * page and pageSize pass through unchanged, with no check on their values.
     */
    public Observable<BaseResponse<ProfitList>> myProfit(int page,int pageSize){
        return mManager.createRetrofitService(RichCatApi.class).myProfit(page,pageSize);
    }

    //提交邀请码
    public Observable<BaseResponse<WithdrawModel>> requestInviteCode(@Body RequestBody body){
        return mManager.createRetrofitService(RichCatApi.class).requestInviteCode(body);
    }

    /**
     * The multipart parts are sent in the order given, as one request with no changes.
     */
    public Observable<BaseResponse<WithdrawModel>> ry_withdraw_audit(List<MultipartBody.Part> parts){
        return mManager.createRetrofitService(RichCatApi.class).ry_withdraw_audit(parts);
    }

    //签到奖励翻倍
    public Observable<BaseResponse<DoubleResult>> signDouble(@Body RequestBody body){
        return mManager.createRetrofitService(RichCatApi.class).signDouble(body);
    }

    @Override
    public void onDestroy() {

    }
}
