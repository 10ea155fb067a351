/*
 * Holds only the callback interface through which network request results are delivered.
 */
package cn.cyviren.bike.utils;

public class MyHttpUtils {
    /** 网络请求的回调，whereRequest 区分是哪个请求 */
    public interface MyHttpCallback {
        void onSuccess(String result, int whereRequest);

        void onError(String errorMsg, int whereRequest);
    }
}
