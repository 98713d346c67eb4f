/*
 * Application startup hook that records the running instance in a static field, then configures
 * the image loader's memory cache, turns on push logging and starts push, and installs Stetho's
 * dumpapp and inspector modules. getContext hands that static instance to code that has no Context
 * of its own.
 */
package com.app.nather;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.facebook.stetho.Stetho;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class NatherApplication extends Application {
	private static NatherApplication natherApplication;
	/**
	 * Cache size in bytes: 1024 * 1024 * 2 = 2,097,152, used both for the LRU cache and for its
	 * size setting.
	 */
	private static int LRUCACHE_MAX = 1024 * 1024 * 2;

	@Override
	public void onCreate() {
		super.onCreate();
		natherApplication = this;
		initImageLoader(); // 初始化UIL
		JPushInterface.setDebugMode(true); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
        Stetho.initialize(
				Stetho.newInitializerBuilder(this)
						.enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
						.enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
						.build());
	}

	public static Context getContext() {
		if (natherApplication == null) {
			natherApplication = new NatherApplication();
		}
		return natherApplication;
	}

	// 设置UIL
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).writeDebugLogs()
				.memoryCache(new LruMemoryCache(LRUCACHE_MAX))
				.memoryCacheSize(LRUCACHE_MAX)
				.memoryCacheSizePercentage(13).build();
		ImageLoader.getInstance().init(config);
	}
}
