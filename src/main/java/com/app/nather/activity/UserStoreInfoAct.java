/*
 * Shows one product's detail page. init reads the product id and name from the launching intent,
 * builds the image options and the info list, then posts the id to the product-detail endpoint.
 * When that response arrives it is parsed into bean, which fills the looping picture banner, the
 * HTML description in the WebView, the first specification as the default choice and the info
 * rows. toGuiGe stays inert until bean is set. toBuy packs bean, the chosen specification and the
 * isHome flag into an OrderInfoBean for the order screen.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.adapter.StoreInfoAdapter;
import com.app.nather.adapter.StoreInfoBannerAdapter;
import com.app.nather.beans.OrderInfoBean;
import com.app.nather.beans.StoreInfoBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.loopviewpage.LoopViewPager;
import com.app.nather.util.BitmapUtils;
import com.app.nather.util.JsonUtil;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.StringUtils;
import com.app.nather.widget.MyListView;
import com.app.nather.widget.StorePopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 商品详情
 */
public class UserStoreInfoAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titileTV;
    @Bind(R.id.rl_gg)
    RelativeLayout guigeRL;
    @Bind(R.id.home_lvp)
    LoopViewPager imageVP;
    @Bind(R.id.ll_point)
    TextView indexTV;
    @Bind(R.id.tv_price)
    TextView priceTV;
    @Bind(R.id.tv_originalPrice)
    TextView originalPriceTV;
    @Bind(R.id.tv_description)
    WebView descriptionWB;
    @Bind(R.id.tv_specification)
    TextView specificationTV;
    @Bind(R.id.tv_name)
    TextView nameTV;
    @Bind(R.id.rb_tohome)
    CheckBox toHomeRB;
    @Bind(R.id.lv_info)
    MyListView infoLV;
    /**
     * Picture URLs from the product, appended once in onResponse; its size is the denominator of
     * the page counter.
     */
    private List<String> bannerDatas = new ArrayList<>();
    /**
     * The info adapter is built on this same list in init, so onResponse only appends to it and
     * notifies.
     */
    private List<StoreInfoBean.StoreInfo> storeInfos = new ArrayList<>();
    private StoreInfoBannerAdapter bannerAdapter;
    private StoreInfoAdapter storeInfoAdapter;
    /**
     * A new popup replaces this on every tap of the specification row.
     */
    private StorePopupWindow storePopupWindow;
    //加载图片
    private DisplayImageOptions optionsImag;
    private int id;//商品id
    /**
     * Null until the detail request parses; toGuiGe and the checkbox listener check for null
     * before using it.
     */
    private StoreInfoBean bean;
    /**
     * Mirrors the checkbox and is copied into the order by toBuy.
     */
    private boolean isHome = false;
    /**
     * Null means no specification is chosen, which makes toBuy show a toast instead of ordering.
     * It is set only after bean is assigned, so a non-null value implies bean is set.
     */
    private StoreInfoBean.Specification selectSpec;
    private String name;
    /**
     * This and specificationId are copied from selectSpec each time the choice changes, on load
     * and in the popup callback.
     */
    private String specificationName;
    private String specificationId;

    @Override
    public int setLayout() {
        return R.layout.act_user_store_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titileTV.setText("商品详情");
        // An absent extra gives 0, which is then sent as the productId.
        id = getIntent().getIntExtra("id", 0);
        name = getIntent().getStringExtra("name");
        nameTV.setText(name);
        MyLogUtils.error("商品id:"+id);
        // 使用DisplayImageOptions.Builder()创建DisplayImageOptions
        optionsImag = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.zanwutupian)
                .showImageOnFail(R.mipmap.zanwutupian).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageVP.setAuto(true);
        // The adapter wraps the still-empty storeInfos list, so rows appear only after onResponse
        // appends them and notifies.
        storeInfoAdapter = new StoreInfoAdapter(this, storeInfos);
        infoLV.setAdapter(storeInfoAdapter);
        // The request is asynchronous; until it returns, the page shows only the title and the
        // name from the intent.
        httpGet();
    }

    @Override
    public void setListener() {
        setBack();
        imageVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is position plus one over the number of pictures, so position 0 with
                // 3 pictures shows "1/3". It is updated while scrolling, not on selection.
                indexTV.setText((position + 1) + "/" + bannerDatas.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toHomeRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isHome always ends up equal to isChecked.
                if (isChecked) {
                    isHome = true;
                } else {
                    isHome = false;
                }
                // Until the product has arrived there is no bean to mark.
                if (null != bean) {
                    bean.setHome(isChecked);
                }
            }
        });
    }

    @OnClick(R.id.rl_gg)
    public void toGuiGe() {
        // The popup is built from the product, so it opens only once the product has arrived.
        if (null == bean) {
            return;
        }
        // Dims the screen behind the specification popup to 70% opacity; its dismiss restores it.
        getWindow().getAttributes().alpha = 0.7f;
        // The alpha change takes effect only when the attributes are set back on the window.
        getWindow().setAttributes(getWindow().getAttributes());
        // The popup is built from the loaded product.
        storePopupWindow = new StorePopupWindow(this, bean);
        storePopupWindow.showPopupWindow(guigeRL);
        storePopupWindow.setOnSelectListener(new StorePopupWindow.OnSelectListener() {
            @Override
            public void select(StoreInfoBean.Specification bean, int position) {
                MyLogUtils.error(bean.toString());
                selectSpec = bean;
                specificationName = selectSpec.getName();
                specificationId = selectSpec.getId();
                // Both prices are shown with the R.string.doller text in front of the chosen
                // specification's values.
                priceTV.setText(getResources().getString(R.string.doller) + selectSpec.getPrice());
                originalPriceTV.setText(getResources().getString(R.string.doller) + selectSpec.getOriginalPrice());
                originalPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //加删除线
                specificationTV.setText(selectSpec.getName());
            }
        });
    }

    @OnClick(R.id.btn_buy)
    public void toBuy() {
        // selectSpec is null only before the response arrives or when parsing stopped before a
        // specification was chosen.
        if(selectSpec==null){
            MyToastUtils.showShortToast(this,"请选择规格");
        }else {
            // selectSpec is set here, so bean is set too and the calls on it below have a value to
            // use.
            OrderInfoBean order=new OrderInfoBean();
            order.setProductName(name);
            order.setProductId(""+bean.getId());
            order.setSpecificationName(specificationName);
            order.setSpecificationId(specificationId);
            order.setIsHome(isHome);
            order.setOnsitePrice(bean.getOnsitePrice());
            order.setPrice(selectSpec.getPrice());
            // The first picture is used as the order image, or an empty string when the product
            // has no pictures.
            order.setPic(bean.getPics().length > 0 ? bean.getPics()[0] : "");
            order.setWeight(selectSpec.getWeigh());
            // A count of 0 is sent as 1, so an untouched specification orders one item.
            order.setSelectNum(selectSpec.getSelectNum()==0?1:selectSpec.getSelectNum());
            MyLogUtils.error("UserStoreInfoAct"+selectSpec.getSelectNum());
            Intent i = new Intent(this, UserStoreOrderAct.class);
            // putExtra only accepts OrderInfoBean if it is Serializable or Parcelable, so the
            // order reaches UserStoreOrderAct as that single extra.
            i.putExtra("order",order);
            startActivity(i);
        }
    }

    /**
     * Sets zoom and scaling for the product description, routes .jpg requests through ImageLoader,
     * and loads the HTML that StringUtils.initWebContent builds from edit.
     */
    private void initWebView(String edit) {
        String edits = StringUtils.initWebContent(edit);
        MyLogUtils.error("initWebView:" + edits);
        WebSettings mSettings = descriptionWB.getSettings();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The default zoom is chosen by screen density: FAR at 240 dpi, MEDIUM at 160 dpi, and
        // CLOSE at any other density, for example 320 or 120.
        switch (dm.densityDpi) {
            case DisplayMetrics.DENSITY_HIGH://240
                mSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
            case DisplayMetrics.DENSITY_MEDIUM://160
                mSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
            default:
                mSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;
        }
        // The page opens at 90 percent scale.
        descriptionWB.setInitialScale(90);// 缩放比例
        // 设置WebView支持页面缩放
        mSettings.setSupportZoom(true);
        // 文本大小百分比设置
        mSettings.setTextZoom(200);
        // 自适应屏幕
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);

        mSettings.setJavaScriptEnabled(true);
        int sdk = Build.VERSION.SDK_INT;
        MyLogUtils.error("" + sdk);
        // Only below API 21 is network image loading explicitly unblocked.
        if (sdk < 21) {
            mSettings.setBlockNetworkImage(false);// 解决图片不显示
        }
        descriptionWB.setWebViewClient(new WebViewClient() {
            // 通过这个方法也可以拦截到网页中的图片请求
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                MyLogUtils.error(url);
                WebResourceResponse response = null;
                // 如果url为图片则返回一个WebResourceResponse对象,自行用后台处理网络的url请求防止乱码
                if (url.contains(".jpg")) {
                    Bitmap bit = ImageLoader.getInstance().loadImageSync(url);
                    if (null != bit) {
                        InputStream input = BitmapUtils.BitmapToIn(bit);
                        // The response is declared as image/png whatever the source URL's
                        // extension.
                        response = new WebResourceResponse("image/png",
                                "UTF-8", input);
                    }
                }
                // Returning null lets the WebView fetch the URL itself, as for non-.jpg URLs or
                // when ImageLoader returns no bitmap.
                return response;
            }

        });
        // 加载一个网页
        descriptionWB.loadDataWithBaseURL("", edits, "text/html", "utf-8", "");
    }

    /**
     * Posts the product id once per activity; the result fills bean and everything drawn from it.
     */
    private void httpGet() {
        OkHttpUtils
                .post()
                .url(UrlConfig.getProductDetail)
                .addParams("productId", "" + id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure only a toast appears; bean stays null, so the specification
                        // row does nothing and buy asks for a specification.
                        MyToastUtils.showShortToast(UserStoreInfoAct.this, "数据获取失败!");
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error(response);
                        try {
                            // bean is assigned before anything else, so if a later step throws,
                            // the specification popup still opens with the parsed product.
                            bean = JsonUtil.str2bean(response);
                            MyLogUtils.error("\n" + bean.toString());
                            // Pictures are appended, not replaced, which relies on this request
                            // running only once per activity.
                            bannerDatas.addAll(Arrays.asList(bean.getPics()));
                            bannerAdapter = new StoreInfoBannerAdapter(UserStoreInfoAct.this, bannerDatas, optionsImag);
                            imageVP.setAdapter(bannerAdapter);
                            initWebView(bean.getDescription());
                            // The first specification is the default choice and is marked selected
                            // on the bean the popup is built from. An empty list throws here and
                            // the catch below stops filling the page.
                            selectSpec = bean.getSpecification().get(0);
                            selectSpec.setIsSelect(true);
                            specificationName =  selectSpec.getName();
                            specificationId =  selectSpec.getId();
                            priceTV.setText(getResources().getString(R.string.doller) + selectSpec.getPrice());
                            originalPriceTV.setText(getResources().getString(R.string.doller) + selectSpec.getOriginalPrice());
                            originalPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //加删除线
                            specificationTV.setText(selectSpec.getName());
                            // Info rows are appended to the list the adapter already holds, then
                            // the adapter is told to redraw.
                            storeInfos.addAll(bean.getStoreInfo());
                            storeInfoAdapter.notifyDataSetChanged();
                        } catch (RuntimeException e) {
                            // e.g. no specification or a body that did not parse: the page keeps
                            // what was filled so far.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
