/*
 * Sends one POST per start call through a single shared OkHttpClient. The setters must run before
 * start, which reads the URL, body and headers at once and the listener again when the answer
 * comes. OkHttp's callback runs on a background thread, where the body is read and parsed with
 * Gson into the listener's type. Both success and error are then posted to the main looper.
 */
package net;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 在后台POST一段字节（如JSON），带上给定的请求头；回答用Gson解析后在主线程交给SimpleListener。
 * new Request(url).setByteStream(bytes).setHeadExtra(heads).setListener(listener).start();
 */
public class Request {

    /**
     * One client for every request, so connections and threads are pooled.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    /**
     * Empty by default, so a request without setByteStream still posts an empty body.
     */
    private byte[] body = new byte[0];
    private List<Pair<String, String>> heads;
    private SimpleListener<?> listener;

    public Request(String url) {
        this.url = url;
    }

    /**
     * Package-private so SimpleListener can log the URL.
     */
    String getUrl() {
        return url;
    }

    public Request setByteStream(byte[] body) {
        this.body = body;
        return this;
    }

    public Request setHeadExtra(List<Pair<String, String>> heads) {
        this.heads = heads;
        return this;
    }

    public Request setListener(SimpleListener<?> listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        MediaType type = null;
        if (heads != null) {
            for (Pair<String, String> head : heads) {
                // header replaces any earlier value with the same name.
                builder.header(head.first, head.second);
                if ("Content-Type".equalsIgnoreCase(head.first)) {
                    // A Content-Type header also sets the body's media type; without one the body
                    // goes out with no type.
                    type = MediaType.parse(head.second);
                }
            }
        }
        builder.post(RequestBody.create(type, body));
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage may be null; String.valueOf turns it into "null".
                deliverError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before the status check so error text includes the server's reply; string()
                // also closes the body.
                String text = response.body().string();
                // Any status outside 200–299 becomes an error such as "HTTP 500 " followed by the
                // body.
                if (!response.isSuccessful()) {
                    deliverError("HTTP " + response.code() + " " + text);
                    return;
                }
                // Without a listener the answer is dropped once read.
                if (listener == null) {
                    return;
                }
                final Object result;
                try {
                    // Parses into the listener's T; empty text gives null, which is passed on as
                    // the result.
                    result = new Gson().fromJson(text, listener.getResultType());
                } catch (RuntimeException e) {
                    deliverError(String.valueOf(e.getMessage()));
                    return;
                }
                // The unchecked cast is needed because listener is stored as SimpleListener<?>,
                // while result was already built as its T.
                MAIN.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        ((SimpleListener<Object>) listener).onResponseListener(Request.this, result);
                    }
                });
            }
        });
    }

    private void deliverError(final String error) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onErrorListener(Request.this, error);
            }
        });
    }
}
