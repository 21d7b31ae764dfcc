/*
 * Issues the login and activation network calls and passes each result to a subscriber that
 * reports to the view through the caller's Message. Each method takes an Observable from
 * LoginRepository and runs the request on the io scheduler. It registers the disposable with the
 * presenter so onDestroy can release it, and delivers results on the main thread. Version check
 * and login stop at the first error, while activation and device-info submission retry.
 */
package cn.garnetor.richcat.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import cn.garnetor.richcat.mvp.repository.LoginRepository;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.RequestBody;

import retrofit2.http.Body;

/**
 * 登录和激活过程中产生的网络请求类
 */
public class LoginPresenter extends BasePresenter<LoginRepository> {

    private RxErrorHandler errorHandler;
    /**
     * Package-visible, so subscribers in this package can read it; it is null after onDestroy.
     */
    Context mContext;

    public LoginPresenter(Context context, AppComponent component) {
        // The repository manager builds the LoginRepository that becomes mModel, the source of
        // every request below.
        super(component.repositoryManager().createRepository(LoginRepository.class));
        this.errorHandler = component.rxErrorHandler();
        this.mContext = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        Timber.d("onCreate");
    }

    @Override
    public void onDestroy() {
        // super.onDestroy releases the disposables collected through addDispose, cancelling
        // pending requests before the handler and context are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.mContext = null;
    }

    /**
     * 检查版本更新
     */
    public void checkVersion(Map<String, Object> requestMap, Message message) {
        // The first subscribeOn puts the request on io; the later subscribeOn(mainThread) only
        // moves doOnSubscribe, so addDispose runs on the main thread. With zero retries the
        // 2-second delay never applies.
        mModel.checkVersion(requestMap)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addDispose(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new CheckVersionSubscriber(this, this.errorHandler, message));
    }

    /**
     * 激活设备验证
     */
    public void commitActivation(final Message message, RequestBody requestBody) {
        // RetryWithDelay(3, 1) resubscribes up to three times, one second apart, so a request that
        // keeps failing is sent four times before ActivationResultSubscriber sees the error.
        mModel.commitJihuo(requestBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1))
                .doOnSubscribe(disposable -> addDispose(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ActivationResultSubscriber(this, errorHandler, message));
    }

    /**
     * 登录设备
     */
    public void login(@Body RequestBody requestBody, Message message) {
        // Like checkVersion, this fails on the first error with no retry.
        mModel.requestLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> { })
                .subscribe(new LoginResultSubscriber(this, this.errorHandler, message));
    }

    /**
     * 提交激活设备信息
     */
    public void commitDeviceInfo(Message message, RequestBody requestBody) {
        // Same retry policy as commitActivation: up to four attempts with a one-second wait
        // between them, then DeviceLoginSubscriber gets the last error.
        mModel.commitDeviceInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addDispose(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new DeviceLoginSubscriber(this, this.errorHandler, message));
    }
}
