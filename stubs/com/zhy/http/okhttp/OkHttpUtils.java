// Stand-in for com.zhy.http.okhttp.OkHttpUtils of hongyangAndroid's okhttputils 2.x (not served here):
// only post().url(..).addParams(..).build().execute(StringCallback), handed on to okhttp3 3.14.9.
// Sends a UTF-8 form POST with enqueue and calls back on the Android main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();
    private static Handler mainHandler;

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static class PostFormBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addParams(String key, String val) {
            params.put(key, val);
            return this;
        }

        public RequestCall build() {
            FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) { // a null value is left out
                    form.add(e.getKey(), e.getValue());
                }
            }
            return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Only onError and onResponse are called, while the library's callback also gets onBefore
         * and onAfter around the request.
         */
        public void execute(final StringCallback callback) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    final String body;
                    final int code = response.code();
                    try {
                        body = response.body().string();
                    } catch (final IOException e) {
                        onFailure(call, e);
                        return;
                    } finally {
                        response.close();
                    }
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (code >= 200 && code < 300) {
                                callback.onResponse(body);
                            } else {
                                callback.onError(call, new IOException("HTTP " + code + ": " + body));
                            }
                        }
                    });
                }
            });
        }
    }
}
