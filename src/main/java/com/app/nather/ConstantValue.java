package com.app.nather;

/**
 * 常量
 *
 */
public interface ConstantValue {
	
	/** 输出调试信息开关  */
	public static final boolean IS_SHOW_DEBUG = false;
	
	/** 编码格式 UTF-8 */
	public static final String ENCODING = "UTF-8";
}
