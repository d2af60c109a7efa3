package com.lc.ibps.base.core.util.string;

import cn.hutool.core.util.StrUtil;

/**
 * 字符串工具类
 *
 */
public class StringUtil {

	/**
	 * 是否只由数字组成（空串和null为否）
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		return StrUtil.isNumeric(str);
	}

	/**
	 * 是否非空（非null且非空串）
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNotEmpty(String str) {
		return StrUtil.isNotEmpty(str);
	}
}
