package com.lc.ibps.base.core.util.time;

import java.util.Date;

/**
 * 时间工具类
 *
 */
public class TimeUtil {

	/**
	 * 按毫秒计算指定天数后的日期
	 * 
	 * @param date
	 * @param days
	 * @return
	 */
	public static Date getNextDaysMillis(Date date, int days) {
		return new Date(date.getTime() + days * 86400000L);
	}
}
