/*
 * Adapts an RxJava Observer to the app's response envelope. onNext passes the data of a code-0
 * response to onSuccess and hands any other response to onCodeError, which logs the user out on
 * code 11 when isAutoLogout is set and otherwise toasts the server message. onError classifies the
 * throwable for onFailure and then reports it to the Bugly crash reporter. Exceptions thrown by
 * these callbacks are printed and swallowed.
 */
package com.cyvozo.teacher.am.apiservices;

import android.accounts.NetworkErrorException;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.common.util.UserSession;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * 此Observer在onNext中根据ZmTeacherBaseResponseBean<T>的code分发：code = 0 表示成功，走onSuccess；code != 0，走onCodeError。
 * T 是data
 * 实现onSuccess和onFailure处理请求结果信息
 * <p>
 * onError中以Exception类型判断是否为网络错误。
 */

public abstract class ZmTeacherObserver<T> implements Observer<ZmTeacherBaseResponseBean<T>> {
    private boolean isShowToast = true;// 是否显示错误信息提示，默认true，如果想自行处理，这里设为false
    private boolean isAutoLogout = true;// code为11时是否自动退出登录


    /**
     * Keeps both defaults: toasts are shown and code 11 logs the user out.
     */
    public ZmTeacherObserver() {
    }

    public ZmTeacherObserver(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    public ZmTeacherObserver(boolean isShowToast, boolean isAutoLogout) {
        this.isShowToast = isShowToast;
        this.isAutoLogout = isAutoLogout;
    }


    @Override
    public void onError(Throwable e) {
        try {

            // Only these six exception types count as network errors. Any other Throwable,
            // including a subclass of none of them, reaches onFailure with false.
            boolean IS_NETWORK_ERROR = e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof SocketTimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException
                    || e instanceof HttpException;


            // Anything onFailure throws is printed in the catch below and goes no further.
            onFailure(e, IS_NETWORK_ERROR);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Runs after the try block, so every error is reported, whether onFailure returned or
        // threw.
        CrashReport.postCatchedException(e);

    }

    @Override
    public void onNext(ZmTeacherBaseResponseBean<T> tZmTeacherBaseResponseBean) {
        // Only an exact code of 0 counts as success; the envelope is read outside any try, so it
        // must be non-null.
        if (tZmTeacherBaseResponseBean.getCode() == 0) {
            try {
                onSuccess(tZmTeacherBaseResponseBean.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                onCodeError(tZmTeacherBaseResponseBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * 第一类错误，错误弹窗信息
     *
     * @param bean 返回体
     */
    public void onFirstTypeError(ZmTeacherBaseResponseBean bean) {
        // Skipped silently off the main thread, so no toast appears when the observer runs on a
        // background scheduler.
        if (Looper.myLooper() == Looper.getMainLooper()
                && !TextUtils.isEmpty(bean.getMessage()) && isShowToast) {
            ToastUtil.showToast(ZmTeacherApplication.getAppContext(), bean.getMessage());
        }
    }


    /**
     * Called only for code 0, with the envelope's data; anything it throws is printed and dropped
     * by onNext.
     */
    protected abstract void onSuccess(T result) throws Exception;

    protected abstract void onFailure(Throwable e, boolean isNetworkError) throws Exception;


    protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {

        // With isAutoLogout false, code 11 falls through to the generic branch below and its
        // message is toasted instead.
        if (bean.getCode() == 11 && isAutoLogout) {

            UserSession.logout(false);

        } else {
            // Code 1 goes through onFirstTypeError, which applies the same three checks as the
            // branch below; subclasses can override either method.
            if (bean.getCode() == 1) {
                onFirstTypeError(bean);
            } else {
                if (!TextUtils.isEmpty(bean.getMessage()) && Looper.myLooper() == Looper.getMainLooper() && isShowToast) {
                    ToastUtil.showToast(ZmTeacherApplication.getAppContext(), bean.getMessage());
                }

            }
        }
    }
}
