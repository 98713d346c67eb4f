// Stand-in for com.zhy.http.okhttp.callback.StringCallback of hongyangAndroid's okhttputils 2.x
// (not served here): the two callbacks the app overrides, both called on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** Network failure or a non-2xx answer. */
    public abstract void onError(Call call, Exception e);

    /** The body of a 2xx answer as text. */
    public abstract void onResponse(String response);
}
