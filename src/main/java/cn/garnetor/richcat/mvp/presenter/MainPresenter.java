/*
 * Issues the home screen's network calls for config, video orders and user info. Each result goes
 * to its own subscriber, which reports to the view through the caller's Message. Every chain has
 * the same shape: the request runs on io, doOnSubscribe registers the disposable on the main
 * thread, and results are observed on the main thread. RetryWithDelay(0, 2) permits no retries, so
 * the first error goes straight to the subscriber. Three methods call the same user-info endpoint
 * and differ only in subscriber, so the method chosen decides how the view is told.
 */
package cn.garnetor.richcat.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import cn.garnetor.richcat.mvp.repository.MainRepository;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.RequestBody;

import retrofit2.http.Body;

/**
 * <p>描述：首页的业务mPresenter</p>
 */
public class MainPresenter extends BasePresenter<MainRepository> {


    /**
     * Cleared in onDestroy; every subscriber created afterwards would receive null.
     */
    private RxErrorHandler errorHandler;
    private Context mContext;

    public MainPresenter(Context context, AppComponent appComponent) {
        // The repository manager builds the MainRepository that becomes mModel, shared by every
        // request method here.
        super(appComponent.repositoryManager().createRepository(MainRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.mContext = context;
    }

    /**
     * 主页配置接口
     */
    public void requestConfig(Message message) {
        // The first subscribeOn sets the io thread for the request, and the second applies only to
        // doOnSubscribe. observeOn must come before subscribe so HomeConfigSubscriber touches the
        // view on the main thread.
        mModel.requestConfig()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addDispose(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new HomeConfigSubscriber(this, errorHandler, message));
    }


    /**
     * 首页双拼活动信息
     */
    public void requestDoubleVideoOrder(@Body RequestBody requestBody,Message message) {
        // Calls the same endpoint as requestVideoOrder. Only the subscriber differs, so which
        // method made the call decides how the result is reported.
        mModel.requestVideoOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addDispose(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new HomeDoubleVideoOrderSubscriber(this, errorHandler, message));
    }

    /**
     * 订单接口
     */
    public void requestVideoOrder(@Body RequestBody requestBody, Message message) {
        // Each call subscribes afresh, so calling both order methods sends two separate requests
        // to the same endpoint.
        mModel.requestVideoOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addDispose(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new HomeVideoOrderSubscriber(this, errorHandler, message));
    }


    /**
     * 获取邀请链接
     */
    public void fetchUserInfo(Message message) {
        // Same userInfo endpoint as refreshUserInfo and reloadUserInfo; only InviteUrlSubscriber
        // decides what the view receives.
        mModel.userInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addDispose(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new InviteUrlSubscriber(this,errorHandler,message));
    }

    /**
     * Runs on the ON_CREATE event of a lifecycle this presenter observes, and only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        Timber.d("onCreate");
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first and releases the requests registered through addDispose; only
        // then are the handler and context dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.mContext = null;
    }

    /**
     * 首页更新用户信息
     */
    public void refreshUserInfo(Message message) {
        // Same request as fetchUserInfo, reported through UserIdSubscriber instead.
        mModel.userInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addDispose(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new UserIdSubscriber(this, errorHandler, message));
    }

    /**
     * 刷新用户信息
     */
    public void reloadUserInfo(Message message) {
        // Same request again, reported through UserIdDoubleSubscriber; pick the method by the
        // reply the view expects.
        mModel.userInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> addDispose(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new UserIdDoubleSubscriber(this, errorHandler, message));
    }


}
