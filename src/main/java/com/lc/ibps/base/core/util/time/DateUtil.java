/*
 * Answers two date questions: does a pattern carry time fields, and is a date exactly midnight?
 */
package com.lc.ibps.base.core.util.time;

import cn.hutool.core.util.StrUtil;

import java.util.Date;

/**
 * 日期工具类
 *
 */
public class DateUtil {

	/**
	 * 日期格式是否包含时间（H、h、m、s）
	 * 
	 * @param format
	 * @return
	 */
	public static boolean isContainTime(String format) {
		// Only lowercase m counts, so the month letter M alone, as in yyyy-MM-dd, gives false.
		return StrUtil.containsAny(format, 'H', 'h', 'm', 's');
	}

	/**
	 * 是否为零点时间（00:00:00.000）
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isZeroTime(Date date) {
		return cn.hutool.core.date.DateUtil.beginOfDay(date).getTime() == date.getTime();
	}
}
