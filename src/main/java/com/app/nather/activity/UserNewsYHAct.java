/*
 * Shows a promotion detail page. init reads the "contentId" extra and posts it to getHTMLContent;
 * on a res of 1, the returned HTML is passed through StringUtils.initWebContent and loaded into
 * the WebView, with zoom settings picked from the screen density. The page is loaded only from the
 * response callback, so the WebView stays empty until then, and also after a failed request.
 */
package com.app.nather.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.nather.R;
import com.app.nather.beans.VersionBean;
import com.app.nather.beans.WebContentBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UserNewsYHAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.web)
    WebView web;

    private String contentId;

    @Override
    public int setLayout() {
        // Reuses the act_sh_about layout, which the binder requires to contain tv_title and web.
        return R.layout.act_sh_about;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleTV.setText("优惠详情");
        // getStringExtra returns null if the extra is missing, and that null is passed on to
        // httpGet unchanged.
        contentId = getIntent().getStringExtra("contentId");
        MyLogUtils.error(contentId);
        httpGet(contentId);
    }

    @Override
    public void setListener() {
        setBack();
    }

    /**
     * Returns null when the package manager cannot find this package, after printing the stack
     * trace.
     */
    private PackageInfo getVersionInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    private void httpGetLatestVersion() {
        OkHttpUtils.post().url(UrlConfig.getLatestVersion).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                MyLogUtils.error("httpGetLatestVersion:" + response);
                VersionBean versionBean = GsonUtils.json2Bean(response, VersionBean.class);
                // On res 1, the reported version and url are shown together in one toast,
                // separated by a line break.
                if (1 == versionBean.getRes()) {
                    MyToastUtils.showShortToast(UserNewsYHAct.this, "version:" + versionBean.getVersion() + "\nurl:" + versionBean.getUrl());
                }
            }
        });
    }

    private void httpGet(String contentId) {
        OkHttpUtils.post().url(UrlConfig.getHTMLContent).addParams("contentId", contentId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                MyLogUtils.error(response);
                WebContentBean webContentBean = GsonUtils.json2Bean(response, WebContentBean.class);
                if (1 == webContentBean.getRes()) {
                    String content = webContentBean.getContent();
                    initWeb(content);
                }
            }
        });
    }

    private void initWeb(String content) {
        WebSettings web_setting = web.getSettings();
        //得到相关数据
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //得到屏幕的dpi值
        int densityDpi = dm.densityDpi;
        // A 240 dpi screen gets FAR and a 160 dpi screen gets MEDIUM; every other density, for
        // example 320 or 120, falls through to CLOSE.
        if (densityDpi == 240) { //根据densityDpi来改变DefaultZoom的值。
            web_setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == 160) {
            web_setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            web_setting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        web_setting.setUseWideViewPort(true);
        web_setting.setLoadWithOverviewMode(true);
        // The value is a percentage, so 90 opens the page at 90 percent of its base scale.
        web.setInitialScale(90);//设置缩放比

        //以下是网页缩放
        /*设置可以支持缩放*/
        web_setting.setSupportZoom(true);
        /*设置文字缩放的百分比*/
        web_setting.setTextZoom(150);
        web_setting.setUseWideViewPort(true); // 关键点
        web_setting.setLoadWithOverviewMode(true);

        // JavaScript is enabled before the content is loaded, so scripts in the returned HTML can
        // run.
        web_setting.setJavaScriptEnabled(true);
        String s = StringUtils.initWebContent(content);
        // A null base URL makes the page load as about:blank, so relative links in the HTML do not
        // resolve against any server.
        web.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
    }
}
