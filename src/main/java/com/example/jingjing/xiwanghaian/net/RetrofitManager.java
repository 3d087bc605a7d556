/*
 * Holds one Retrofit instance, built on the first getInstance call, that parses replies with Gson
 * and sends every request through OkInterceptor. Service interfaces become callable clients
 * through createReq. The interceptor rebuilds each form body: it keeps the original fields, then
 * appends a timestamp and an MD5 sign computed over those fields, plus appId, version and type.
 */
package com.example.jingjing.xiwanghaian.net;

import android.util.Log;

import com.example.jingjing.xiwanghaian.utils.MD5Util;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static RetrofitManager mRetrofitManager;
    private Retrofit mRetrofit;

    private RetrofitManager() {
        initRetrofit();
    }

    /**
     * Synchronized, so two threads calling at the same moment still build only one instance.
     */
    public static synchronized RetrofitManager getInstance() {
        if (mRetrofitManager == null) {
            mRetrofitManager = new RetrofitManager();
        }
        return mRetrofitManager;
    }

    private void initRetrofit() {
        mRetrofit = new Retrofit.Builder().baseUrl("https://www.api-host.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient()
                        .newBuilder()
                        .addInterceptor(new OkInterceptor())//添加拦截器
                        .build()).build();
    }

    /**
     * Returns a proxy for reqServer; every proxy shares the same client and interceptor.
     */
    public <T> T createReq(Class<T> reqServer) {
        return mRetrofit.create(reqServer);
    }


    private class OkInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String appId = "";
            long timestamp = System.currentTimeMillis();
            String version = "";
            String type = "1";
            Request request = chain.request();
            request.url();
            // Requests through this client are expected to carry a form body; every shown service
            // is declared @FormUrlEncoded.
            FormBody body = (FormBody) request.body();
            StringBuilder sb = new StringBuilder();
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                Log.e("tag", "name:" + body.name(i) + "value:" + body.value(i));
                // The signed string lists the decoded fields in body order, then timestamp, then
                // appKey. For example, a body holding type=1 gives "type=1&timestamp=<ms>&appKey="
                // followed by the key.
                sb.append(body.name(i) + "=" + body.value(i) + "&");
                bodyBuilder.add(body.name(i), body.value(i));
            }
            sb.append("timestamp=" + timestamp + "&");
            sb.append("appKey=" + "YOUR_APP_KEY");
            String sign = MD5Util.encrypt(sb.toString());
            // 请求发送原来的参数加上签名参数
            bodyBuilder.add("appId",appId);
            bodyBuilder.add("timestamp",String.valueOf(timestamp));
            bodyBuilder.add("sign", sign);
            bodyBuilder.add("version", version);
            bodyBuilder.add("type", type);
            // Keeps the method, URL and headers, and replaces only the body.
            Request.Builder requestBuilder = request.newBuilder().method(request.method(), bodyBuilder.build());
            return chain.proceed(requestBuilder.build());
        }
    }


}
