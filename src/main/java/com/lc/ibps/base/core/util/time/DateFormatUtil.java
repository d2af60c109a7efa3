package com.lc.ibps.base.core.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期解析工具类
 *
 */
public class DateFormatUtil {

	/**
	 * 按常用格式解析日期，null或空串返回null
	 * 
	 * @param str
	 * @return
	 */
	public static Date parse(String str) {
		return cn.hutool.core.date.DateUtil.parse(str);
	}

	/**
	 * 按指定格式解析日期
	 * 
	 * @param str
	 * @param format
	 * @return
	 * @throws ParseException
	 */
	public static Date parse(String str, String format) throws ParseException {
		return new SimpleDateFormat(format).parse(str);
	}
}
