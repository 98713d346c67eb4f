/*
 * Loads one HTML page from getHTMLContent, chosen by a contentId, and shows it in a WebView under
 * a screen title. The no-argument constructor fixes the title and id for this screen, and
 * subclasses pass their own pair through the protected constructor, as UserErrorAct does with
 * "error". init sets the title, finds the WebView and then posts the request; the callback
 * configures and fills the WebView only when the parsed response reports res 1.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.beans.WebContentBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 关于我们: the HTML page with contentId "about" from getHTMLContent, shown as UserNewsYHAct shows
 * an offer.
 */
public class SHAboutAct extends BaseAct {
    private WebView web;
    private final String title;
    /**
     * Both are fixed at construction, so one subclass instance always shows one page.
     */
    private final String contentId;

    /**
     * Android creates activities through the public no-argument constructor, so this is where the
     * default pair is chosen.
     */
    public SHAboutAct() {
        this("关于我们", "about");
    }

    protected SHAboutAct(String title, String contentId) {
        this.title = title;
        this.contentId = contentId;
    }

    @Override
    public int setLayout() {
        return R.layout.act_sh_about;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        web = (WebView) findViewById(R.id.web);
        // Must follow the findViewById above, because the response callback writes into web.
        httpGet();
    }

    @Override
    public void setListener() {
        setBack();
    }

    private void httpGet() {
        OkHttpUtils.post().url(UrlConfig.getHTMLContent).addParams("contentId", contentId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                MyLogUtils.error(response);
                WebContentBean bean = GsonUtils.json2Bean(response, WebContentBean.class);
                // Any res other than 1 leaves the WebView blank, as does a failed request, whose
                // onError does nothing.
                if (1 == bean.getRes()) {
                    WebSettings setting = web.getSettings();
                    // Wide viewport plus overview mode make the page lay out at its own width and
                    // then scale to fit the screen.
                    setting.setUseWideViewPort(true);
                    setting.setLoadWithOverviewMode(true);
                    setting.setJavaScriptEnabled(true);
                    // The content goes through StringUtils.initWebContent before it is loaded as
                    // UTF-8 HTML with no base URL.
                    web.loadDataWithBaseURL(null, StringUtils.initWebContent(bean.getContent()), "text/html", "utf-8", null);
                }
            }
        });
    }
}
