/*
 * Base for Request callbacks: getResultType reads T from the subclass's generic superclass so Gson
 * knows what to build. onErrorListener only logs unless overridden.
 */
package net;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Request的回调，都在主线程执行。回答按类型参数T（取自匿名子类）用Gson解析后交给onResponseListener；
 * 网络错误、HTTP错误码或解析失败时调用onErrorListener。
 */
public abstract class SimpleListener<T> {

    public abstract void onResponseListener(Request r, T result);

    public void onErrorListener(Request r, String error) {
        // Logs at warning level, with the request URL first.
        Log.w("Request", r.getUrl() + " : " + error);
    }

    /**
     * 子类声明的T，如 new SimpleListener&lt;SubmitQueryBean&gt;(){} 的SubmitQueryBean
     */
    Type getResultType() {
        // The subclass must name T directly, as an anonymous subclass does; a raw subclass makes
        // the cast throw ClassCastException.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
