/*
 * Presenter that sends the user-account requests of UserRepository and turns each result into a
 * Message for the view. Every request method follows one pipeline. Some first build a JSON body
 * from a map. The request runs on an I/O thread and its Disposable is registered with the base
 * presenter. The result arrives on the main thread and ends in a dedicated subscriber that fills
 * the caller's Message. The constructor takes the repository and RxErrorHandler from AppComponent,
 * and onDestroy clears the handler and Context, so requests belong between construction and
 * onDestroy.
 */
package cn.garnetor.richcat.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.text.TextUtils;

import cn.garnetor.richcat.mvp.common.util.sign.SignUtils;
import cn.garnetor.richcat.mvp.repository.UserRepository;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;

public class UserPresenter extends BasePresenter<UserRepository> {
    /**
     * Package-visible, unlike errorHandler, so classes in this package can read it; set to null by
     * onDestroy.
     */
    Context mContext;
    /**
     * Handed to every subscriber built here; onDestroy sets it to null.
     */
    private RxErrorHandler errorHandler;
    /**
     * 构造
     *
     * @param context Context
     * @param component AppComponent
     */
    public UserPresenter(Context context, AppComponent component) {
        // The repository manager supplies the UserRepository that becomes mModel for every request
        // in this class.
        super(component.repositoryManager().createRepository(UserRepository.class));
        this.errorHandler = component.rxErrorHandler();
        this.mContext = context;
    }
    /**
     * 算术题
     */
    public void loadArithmeticRecord(Message message, int page, int pageSize) {
        // In the shared pipeline, the first subscribeOn runs the request on Schedulers.io(). The
        // later subscribeOn(mainThread) makes the subscription step, and with it doOnSubscribe and
        // addDispose, run on the main thread. retryWhen lets RetryWithDelay decide on
        // resubscribing before an error reaches the subscriber. observeOn hands results to the
        // subscriber on the main thread. page and pageSize are forwarded unchanged.
        mModel.arithmeticRecord(page, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new AccountArithmeticSubscriber(this, errorHandler, message));
    }

    public void loadDecRecord(Message message, int page, int pageSize) {
        // Same paged pipeline as loadArithmeticRecord, but for decRecord; AccountDecSubscriber
        // decides what the Message carries.
        mModel.decRecord(page, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new AccountDecSubscriber(this, errorHandler, message));
    }
    /**
     * 支付宝授权
     */
    public void bindAliAuth(@Body RequestBody body, Message message) {
        // Retrofit reads @Body only on service interface methods, so here the annotation has no
        // effect and the caller-built body goes to aliAuthBind as is.
        mModel.aliAuthBind(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new AlipayAuthBindSubscriber(this, errorHandler, message));
    }

    /**
     * 检验金额是否可以提现
     */
    public void loadWithdrawCheck(Message message) {
        // Takes no request data; only the Message is passed through, and WithdrawSubscriber fills
        // it.
        mModel.checkWithdraw()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new WithdrawSubscriber(this, errorHandler, message));
    }


    /**
     * 支付宝认证信息
     */
    public void loadZfbAuthInfo(Message message) {
        // Uses RetryWithDelay(0, 1), unlike the (0, 2) passed by most methods in this class.
        mModel.getzfbAuth_info()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 1))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .doFinally(() -> {})
                .subscribe(new AlipayAuthInfoSubscriber(this, errorHandler, message));
    }
    /**
     * 签到
     */
    public void submitDoubleSign(@Body RequestBody body, Message message) {
        // The caller builds the body; it is forwarded unchanged to signDouble, and
        // TaskSignDoubleSubscriber handles the result.
        mModel.signDouble(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new TaskSignDoubleSubscriber(this, errorHandler, message));
    }

    /**
     * 消息列表
     */
    public void loadMessages(Message message) {
        // Push-message list; markRead and loadMessageDetail work on single entries from the same
        // message area.
        mModel.messages()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new MessageListSubscriber(this, errorHandler, message));
    }

    /**
     * 我的邮件列表
     */
    public void loadMyMails(Message message) {
        // Mail list; hasMail, readMail and mailDetail form the rest of the mail calls in this
        // class.
        mModel.myMails()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new MailListSubscriber(this, errorHandler, message));
    }
    /**
     * 获取广告收益
     */
    public void loadAdProfit(Message message) {
        // The request carries no parameters; AdProfitSubscriber decides what the view gets.
        mModel.adProfit()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new AdProfitSubscriber(this, errorHandler, message));
    }
    /**
     * 获取我的账户资产
     */
    public void loadAccountInfo(Message message) {
        // AccountInfoSubscriber receives the account response; loadAccountRecord fetches the paged
        // history instead.
        mModel.accountInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new AccountInfoSubscriber(this, errorHandler, message));
    }
    /**
     * 获取验证码
     *
     */
    public void loadIdentCode(Message message) {
        // This is the only pipeline with a conversion step. flatMap sits after observeOn, so
        // ResponseBodyToBitmapFunction is called on the main thread with the raw response.
        // BindIdentCodeSubscriber receives what that function emits, not the response itself.
        mModel.requestIdentCode()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .flatMap(new ResponseBodyToBitmapFunction(this))
                .subscribe(new BindIdentCodeSubscriber(this, errorHandler, message));
    }

    /**
     * Called only if this presenter is registered as an observer of a LifecycleOwner that reaches
     * ON_CREATE; it just logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        Timber.d("onCreate");
    }

    @Override
    public void onDestroy() {
        // The base presenter's cleanup runs first. After this, any request method would build its
        // subscriber with a null errorHandler.
        super.onDestroy();
        this.errorHandler = null;
        this.mContext = null;
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo(Message message) {
        // loadUserInfoRefresh sends the same userInfo() request. The two differ only in the
        // subscriber, which here is UserInfoSubscriber.
        mModel.userInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new UserInfoSubscriber(this, errorHandler, message));
    }

    /**
     * 零花钱提现详情
     */
    public void loadReturnWithdraw(Message message) {
        // No parameters; ReturnWithdrawSubscriber turns the response into the Message.
        mModel.returnWithdraw()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ReturnWithdrawSubscriber(this, errorHandler, message));
    }

    /**
     * 每日签到
     */
    public void loadSign(Message message) {
        // Parameterless sign request; submitDoubleSign and loadSignCat use separate repository
        // calls and subscribers.
        mModel.sign()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new TaskSignSubscriber(this, errorHandler, message));
    }
    /**
     * 签到
     */
    public void loadSignCat(Message message) {
        // Fetches through signCat(); SignCatSubscriber fills the Message.
        mModel.signCat()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new SignCatSubscriber(this, errorHandler, message));
    }

    /**
     * 看视频任务栏目
     */
    public void loadTaskCat(Message message) {
        // Parameterless request whose result goes to TaskCatSubscriber; loadTaskList fetches the
        // task list itself.
        mModel.taskCat()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new TaskCatSubscriber(this, errorHandler, message));
    }
    /**
     * 零钱提现详情
     */
    public void loadReturnZilai(Message message) {
        // Uses returnZilai() with WithdrawInfoSubscriber, which is separate from the
        // returnWithdraw() pair above.
        mModel.returnZilai()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new WithdrawInfoSubscriber(this, errorHandler, message));
    }
    /**
     * 发送短信验证码
     *
     * @param phone 手机号
     */
    public void sendSmsCode(Message message,String phone) {
        // The phone number is the only field of the JSON body; unlike bindPhone, no timestamp or
        // sign is added.
        Map<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        RequestBody body = SignUtils.buildJsonRequestBody(map);
        mModel.requestSmsCode(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new SmsCodeSubscriber(this, errorHandler, message));
    }

    /**
     * 猫列表
     */
    public void loadCats(Message message) {
        // No parameters; CatListSubscriber receives the list response.
        mModel.cats()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new CatListSubscriber(this, errorHandler, message));
    }

    /**
     * 我的邀请
     */
    public void loadMyInvite(Message message) {
        // Parameterless; InviteSubscriber fills the Message.
        mModel.myInvite()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new InviteSubscriber(this, errorHandler, message));
    }
    /**
     * 推广概览
     */
    public void loadRequestProfit(Message message) {
        // Parameterless; OverviewSubscriber handles the response.
        mModel.requestProfit()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new OverviewSubscriber(this, errorHandler, message));
    }


    /**
     * 看视频任务列表
     */
    public void loadTaskList(Message message) {
        // The Message is the only input; TaskListSubscriber fills it.
        mModel.taskList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new TaskListSubscriber(this, errorHandler, message));
    }

    /**
     * 获取服务器维护状态status
     */
    public void loadWeihu(Message message) {
        // Parameterless; ServerMaintenanceSubscriber turns the status response into the Message.
        mModel.requestWeihu()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ServerMaintenanceSubscriber(this, errorHandler, message));
    }


    /**
     * 提现
     */
    public void submitWithdraw(@Body RequestBody body,Message message) {
        // The caller supplies the withdrawal body; it is forwarded unchanged and
        // AccountWithdrawSubscriber reports the outcome.
        mModel.Withdraw(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new AccountWithdrawSubscriber(this, errorHandler, message));
    }

    /**
     * 是否有未读邮件
     */
    public void loadHasMail(Message message) {
        // Parameterless check; HasMailSubscriber decides what the view receives.
        mModel.hasMail()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new HasMailSubscriber(this, errorHandler, message));
    }

    /**
     * 标记邮件已读
     */
    public void markMailRead(Message message,int id) {
        // id is stored as an Integer under message_id. markRead builds the same body but calls
        // read() instead of readMail().
        Map<String,Object> map = new HashMap<>();
        map.put("message_id",id);
        RequestBody body = SignUtils.buildJsonRequestBody(map);
        mModel.readMail(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new MailReadSubscriber(this, errorHandler, message));
    }

    /**
     * 推送消息详情
     */
    public void loadMessageDetail(Message message,int id) {
        // Here id is passed straight to messageDetail rather than in a JSON body.
        mModel.messageDetail(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new MessageDetailSubscriber(this, errorHandler, message));
    }
    /**
     * 我的收益列表
     */
    public void loadMyProfit(Message message, int page, int pageSize) {
        // Paged like loadArithmeticRecord; page and pageSize are forwarded in the same order.
        mModel.myProfit(page, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ProfitListSubscriber(this, errorHandler, message));
    }

    /**
     * 绑定好友
     */
    public void submitInviteCode(@Body RequestBody body,Message message) {
        // The caller-built body is forwarded as is; InviteCodeSubscriber handles the reply.
        mModel.requestInviteCode(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new InviteCodeSubscriber(this, errorHandler, message));
    }
    /**
     * 绑定手机号
     * @param message 消息
     * @param phone 手机号
     * @param code 短信验证码
     * @param ident 图形验证码
     * @param invite 填写的邀请码
     */
    public void bindPhone(Message message, String phone, String code, String ident, String invite) {
        // Fields are collected in one map and sent as a single JSON body.
        Map map = new HashMap();
        String timestamp = "" + System.currentTimeMillis();
        // Keeping the first ten digits of the millisecond count gives whole seconds while that
        // count has 13 digits, e.g. "1234567890123" becomes "1234567890".
        timestamp = timestamp.substring(0,10);
        map.put("phone",phone);
        // Appending "" turns the value into a String; a null code becomes the text "null", and the
        // same holds for ident.
        map.put("sms_code",code+"");
        map.put("img_valid_code",ident+"");
        // TextUtils.isEmpty is true for null and "", so invite_code is sent only when an invite
        // was typed.
        if(!TextUtils.isEmpty(invite)){
            map.put("invite_code",invite);
        }
        map.put("timestamp",timestamp);
        // The sign is computed from the same phone and timestamp placed in the body, so those two
        // entries must match what was signed.
        map.put("sign", SignUtils.signPhone(phone,timestamp));
        RequestBody body = SignUtils.buildJsonRequestBody(map);
        mModel.bindPhone(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new BindRequestSubscriber(this, errorHandler, message));
    }


    /**
     * 看视频接口
     */
    public void submitVideoOrder(@Body RequestBody body, Message message) {
        // The caller builds the body; it is forwarded unchanged to requestVideoOrder.
        mModel.requestVideoOrder(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new VideoOrderSubscriber(this, errorHandler, message));
    }
    /**
     * 标记已读
     */
    public void markRead(Message message, int id) {
        // Same body shape as markMailRead, message_id with an Integer id, but sent through read().
        Map<String,Object> map = new HashMap<>();
        map.put("message_id",id);
        RequestBody body = SignUtils.buildJsonRequestBody(map);
        mModel.read(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new MessageReadSubscriber(this, errorHandler, message));
    }


    /**
     * 信鸽Token
     */
    public void setXgToken(Message message,String xgToken) {
        // The token is passed to the repository as a plain String, not in a JSON body.
        mModel.setXgToken(xgToken)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new XingeLoginSubscriber(this, errorHandler, message));
    }
    /**
     * 获取用户信息
     */
    public void loadUserInfoRefresh(Message message) {
        // Same request as loadUserInfo; UserByIdSubscriber handles the response, so the view
        // receives that subscriber's Message.
        mModel.userInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new UserByIdSubscriber(this, errorHandler, message));
    }

    /**
     * 提现审核
     */
    public void uploadWithdrawAudit(List<MultipartBody.Part> body, Message message) {
        // Sends the caller's multipart parts unchanged and uses RetryWithDelay(0, 1), like
        // loadZfbAuthInfo.
        mModel.ry_withdraw_audit(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 1))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new IdentityWithdrawSubscriber(this, errorHandler, message));
    }
    /**
     * 账户记录
     */
    public void loadAccountRecord(Message message, int page, int pageSize) {
        mModel.accountRecord(page, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new AccountRecordSubscriber(this, errorHandler, message));
    }

    /**
     * 好友收益列表
     */
    public void loadMyTeam(Message message, int page, int pageSize, int level, String successStatus, String failureStatus) {
        // myTeam takes level first, then page and pageSize. successStatus and failureStatus are
        // not sent; they are given to StudentListSubscriber.
        mModel.myTeam(level, page, pageSize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new StudentListSubscriber(this, errorHandler, message,successStatus,failureStatus));
    }

    /**
     * 版本检查
     */
    public void checkVersion(Map<String,Object> map, Message message) {
        // The map is forwarded unchanged, so the caller chooses its keys. The result goes to
        // UserCheckVersionSubscriber, not CheckVersionSubscriber, which needs a LoginPresenter.
        mModel.checkVersion(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new UserCheckVersionSubscriber(this, errorHandler, message));
    }
    /**
     * 获取邮件详情
     */
    public void loadMailDetail(Message message, int id) {
        // id is passed directly to mailDetail, and MailDetailSubscriber fills the Message.
        mModel.mailDetail(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new MailDetailSubscriber(this, errorHandler, message));
    }
}
