/*
 * Adds a captcha check on top of BaseActivity. onCreate configures a Captcha with its id, listener
 * and a timeout of 10000. startCode then starts it and checks its parameters on a background
 * AsyncTask, and Validate is called only when that check passes. The listener passes a non-empty
 * validate token to the subclass's successIdentifyCode and reports failures, errors and window
 * closing by toast. Cancelling the captcha also cancels a config task that is still running.
 */
package cn.garnetor.richcat.app.base;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import me.jessyan.art.mvp.IPresenter;

public abstract class BaseCodeActivity<P extends IPresenter> extends BaseActivity<P> {

    private CaptchaConfigTask mCaptchaTask = null;
    Captcha mCaptcha = null;
    private static final String TAG = "Captcha";


    private void toastMsg(String s) {
        Toast.makeText(getBaseContext(), s, Toast.LENGTH_SHORT).show();
    }

    CaptchaListener myCaptchaListener = new CaptchaListener() {

        @Override
        public void onReady(boolean ret) {

        }

        @Override
        public void onValidate(String result, String validate, String message) {
            // An empty validate string counts as a failure: only the message is shown and the
            // subclass is not called.
            if (validate.length() > 0) {
                successIdentifyCode(validate);
            } else {
                toastMsg("验证失败:" + message + ",请重试");
            }
        }

        @Override
        public void onError(String error) {
            toastMsg("错误信息：" + error + "，请检查重试");
        }

        @Override
        public void closeWindow() {
            toastMsg("关闭页面");
        }

        @Override
        public void onCancel() {
            /*取消验证*/
            if (mCaptchaTask != null && mCaptchaTask.getStatus() == AsyncTask.Status.RUNNING) {
                Log.i(TAG, "stop mCaptchaTask");
                mCaptchaTask.cancel(true);
            }
        }
    };

    /**
     * Needs onCreate to have set mCaptcha. The config check runs off the main thread, and
     * mCaptcha.Validate() runs only if it passes.
     */
    public void startCode(){
        mCaptcha.start();

        // A new task is made on each call, because an AsyncTask can execute only once. The
        // previous reference is overwritten.
        mCaptchaTask = new CaptchaConfigTask();
        mCaptchaTask.execute();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so the base class's initView and initData run before mCaptcha
        // is configured, and startCode must not be called from them.
        if (mCaptcha == null) {
            mCaptcha = new Captcha(this);
        }
        mCaptcha.setCaptchaId("YOUR_CAPTCHA_ID");
        mCaptcha.setCaListener(myCaptchaListener);
        mCaptcha.setDebug(false);
        mCaptcha.setTimeout(10000);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    protected abstract void successIdentifyCode(String code);


    public class CaptchaConfigTask extends AsyncTask<Void, Void, Boolean> {
        CaptchaConfigTask() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // 后台检查验证码配置
            return mCaptcha.checkParams();
        }

        @Override
        protected void onPostExecute(Boolean isConfigured) {
            if (isConfigured) {
                try {
                    // Runs on the main thread after the background check, and any exception is
                    // only logged.
                    mCaptcha.Validate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastMsg("验证码SDK参数设置错误,请检查配置");
            }
        }

        @Override
        protected void onCancelled() {
            // After cancel(true) this runs instead of onPostExecute, so mCaptcha.Validate() is skipped.
            mCaptchaTask = null;
        }
    }
}
