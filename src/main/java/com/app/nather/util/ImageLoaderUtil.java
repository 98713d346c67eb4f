/*
 * Wraps the Universal Image Loader instance in static methods that show a URL in an ImageView. One
 * method uses the loader's defaults. The other uses options that show one placeholder drawable
 * while loading, for empty URIs and on failure. The loader field is set only in the private
 * constructor, which runs when getInstance first touches the holder class, so getInstance must be
 * called before either display method.
 */
package com.app.nather.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.app.nather.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * @Description 图片加载工具类
 */
public class ImageLoaderUtil {

    /**
     * ImageLoader
     */
    private static ImageLoader imageLoader;
    /**
     * 显示imageView时的options配置
     */
    private static DisplayImageOptions options;

    private ImageLoaderUtil() {
        super();
        imageLoader = ImageLoader.getInstance();
    }

    public static class SingletonHolder {
        /**
         * The holder class is initialized only on its first use, and class initialization runs
         * once, so a single instance is created.
         */
        private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();
    }

    /**
     * 返回ImageLoaderUtil单例
     */
    public static ImageLoaderUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 加载网络图片（使用默认占位图配置）
     */
    public static void displayImgWithOption(String url, ImageView imageView) {
        initOptions();
        imageLoader.displayImage(url, imageView, options);
    }

    public static void displayImg(String url, ImageView imageView){
        imageLoader.displayImage(url, imageView);
    }


    private static void initOptions() {
        // The options are built once and reused. Images are cached in memory and on disk, scaled
        // exactly to the view, and decoded as RGB_565 at 2 bytes per pixel.
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.temp_store)
                    .showImageForEmptyUri(R.drawable.temp_store)
                    .showImageOnFail(R.drawable.temp_store).cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
    }




}
