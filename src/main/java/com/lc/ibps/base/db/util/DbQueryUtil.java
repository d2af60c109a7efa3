/*
 * Turns a query parameter's type code and string value into the parts of one query condition: a
 * parameter key, a comparison operator and a typed value. getField and getMultipleValueField build
 * the key, getCompare picks the QueryOP, and getObjValue or getRealObjValue convert the value, so
 * a caller passes the same type code to all three. Range codes come in pairs: lower-bound codes
 * such as LL, NL or DL give a begin_ key with GREAT_EQUAL, and upper-bound codes such as LG, NG or
 * DG give an end_ key with LESS_EQUAL. All methods are static and keep no state; only the
 * multi-value key varies between calls.
 */
package com.lc.ibps.base.db.util;

import cn.hutool.core.util.RandomUtil;

import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.core.util.time.DateFormatUtil;
import com.lc.ibps.base.core.util.time.DateUtil;
import com.lc.ibps.base.core.util.time.TimeUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

/**
 * 根据传过来的字段类型和值格式化
 *
 */
public class DbQueryUtil {
	
    /**
     * 获取字段
     * 
     * @param type
     * @param paramName
     * @return
     */
    public static String getField(String type, String paramName) {   	
    	// Drops everything up to and including the first dot, so a qualified name such as t.name
    	// becomes name and a.b.c becomes b.c.
    	if(paramName.indexOf(".")>-1){
    		paramName = paramName.substring(paramName.indexOf(".") + 1);
    	}
        if ("LL".equals(type) || "NL".equals(type) || "DBL".equals(type) || "BDL".equals(type) || "FTL".equals(type) || "SNL".equals(type) || "DL".equals(type)) {
            // Lower-bound range codes get a begin_ prefix, matching GREAT_EQUAL in getCompare; for
            // example NL with t.age gives begin_age.
            return "begin_" + paramName;
        } else if ("LG".equals(type) || "NG".equals(type) || "DBG".equals(type) || "BDG".equals(type) || "FTG".equals(type) || "SNG".equals(type) || "DG".equals(type)) {
            // Upper-bound codes get end_ and pair with LESS_EQUAL, so one field can carry both
            // ends of a range under two distinct keys.
            return "end_" + paramName;
        }

        // Any other code, including null, keeps the stripped name unless it is one of the
        // multi-value codes.
        return getMultipleValueField(type, paramName);
    }
    
    /**
     * 获取字段名<br>
     * 	处理同字段多个值的情况(如将完成状态 field_a in ('1','2') 变成 field_a_xx in ('1','2'))
     * 
     * @param type
     * @param paramName
     * @return
     */
    public static String getMultipleValueField(String type, String paramName) {   
    	
    	// The listed multi-value codes get a random suffix so that several conditions on the same
    	// field are stored under different keys instead of replacing each other.
    	if("SMV".equals(type) || "SLMV".equals(type) || "SLLMV".equals(type)|| "SLRMV".equals(type)
        		|| "LMV".equals(type) || "NMV".equals(type) || "DBMV".equals(type) || "BDMV".equals(type) || "FTMV".equals(type) || "SNMV".equals(type) || "DMV".equals(type)){
    		// For example status becomes status_ followed by the number RandomUtil.randomInt
    		// returns; each call gives a new key, so a caller must keep the returned name rather
    		// than compute it again.
    		return paramName + "_" + RandomUtil.randomInt();
    	}
    	
        return paramName;
    }

    /**
     * 参数类型比较
     * 
     * @param type
     * @return
     */
    public static QueryOP getCompare(String type) {
    	// The codes tested here mirror those in getObjValue; codes not listed, such as L, N, B or
    	// any multi-value code, fall through to EQUAL at the end.
    	if ("S".equals(type) || "D".equals(type)) {
            return QueryOP.EQUAL;	// 等于
        } else if ("NE".equals(type)) {
            return QueryOP.NOT_EQUAL;	// 不等于
        } else if ("SL".equals(type) || "SLR".equals(type)|| "SLL".equals(type)){
            return QueryOP.LIKE;	// 模糊匹配 
        } else if ("SLN".equals(type) || "SLRN".equals(type)|| "SLLN".equals(type)){
        	return QueryOP.NOTLIKE;	// 不模糊匹配
        } else if ("SIE".equals(type)) {
            return QueryOP.IS_EMPTY;
        } else if ("SNE".equals(type)) {
            return QueryOP.NOTEMPTY;
        } else if ("ISN".equals(type)) {
            return QueryOP.IS_NULL;
        } else if ("NN".equals(type)) {
            return QueryOP.NOTNULL;
        } else if ("SIN".equals(type)) {
            return QueryOP.IN;
        } else if ("SNIN".equals(type)) {
            return QueryOP.NOTIN;
        } else if ("LL".equals(type) || "NL".equals(type) || "DBL".equals(type) || "BDL".equals(type) || "FTL".equals(type) || "SNL".equals(type) || "DL".equals(type)) {
            return QueryOP.GREAT_EQUAL;	// 大于等于 GE
        } else if ("LG".equals(type) || "NG".equals(type) || "DBG".equals(type) || "BDG".equals(type) || "FTG".equals(type) || "SNG".equals(type) || "DG".equals(type)){
            return QueryOP.LESS_EQUAL;	// 小于等于 LE
        }
        
        return QueryOP.EQUAL;	// 默认等于
    }

    /**
     * 根据指定的java数据类型，将字符串类型的参数值转换为java数据类型的值。
     * 
     * @param type
     *            数据类型
     * @param paramValue
     *            当前需要处理的值
     * @return 返回java数据类型的值。
     */
    public static Object getObjValue(String type, String paramValue) {
    	 // Passes no date format, so D, DL and DG values are parsed without a pattern and a DG
    	 // value at midnight is always moved by handleZeroTime.
    	 return getObjValue(type,paramValue,null);
    }

    /**
     * 根据指定的java数据类型，将字符串类型的参数值转换为java数据类型的值。
     * 
     * @param type 数据类型（S,D等）
     * @param paramValue 值
     * @param datefmt 日期格式
     * @return 返回java数据类型的值。
     */
    public static Object getObjValue(String type, String paramValue, String datefmt) {
        Object value = null;
        // Each branch groups a base code with its range and negated variants, which share one
        // conversion; getRealObjValue repeats these branches, so a change here usually belongs
        // there too.
        if ("S".equals(type)) {
            value = paramValue;
        } else if ("SL".equals(type) || "SLN".equals(type) ) {
            // Wildcards are added here for the LIKE and NOTLIKE codes from getCompare: SL with abc
            // gives %abc%, SLR gives abc% (starts with) and SLL gives %abc (ends with).
            value = "%" + paramValue + "%";
        } else if ("SLR".equals(type) || "SLRN".equals(type) ) {
            value = paramValue + "%";
        } else if ("SLL".equals(type) || "SLLN".equals(type) ) {
            value = "%" + paramValue;
        } else if ("SIN".equals(type) || "SNIN".equals(type)) {
            // IN and NOT IN values stay the raw string; this method does not split them into a
            // list.
            value = paramValue;
        } else if ("L".equals(type) || "LL".equals(type) || "LG".equals(type)) {
            // Numeric codes parse through the boxed constructors, so text that is not a valid
            // number of that type throws NumberFormatException out of this method.
            value = new Long(paramValue);
        } else if ("N".equals(type) || "NL".equals(type) || "NG".equals(type)) {
            value = new Integer(paramValue);
        } else if ("DB".equals(type) || "DBL".equals(type) || "DBG".equals(type)) {
            value = new Double(paramValue);
        } else if ("BD".equals(type) || "BDL".equals(type) || "BDG".equals(type)) {
            value = new BigDecimal(paramValue);
        } else if ("FT".equals(type) || "FTL".equals(type) || "FTG".equals(type)) {
            value = new Float(paramValue);
        } else if ("SN".equals(type) || "SNL".equals(type) || "SNG".equals(type)) {
            value = new Short(paramValue);
        } else if ("B".equals(type)) {
        	// When StringUtil.isNumeric accepts the text it is parsed as an int and only 1 gives
        	// true, while 0 or 2 give false; other text goes to Boolean parsing, which is true
        	// only for "true" in any letter case.
        	if(StringUtil.isNumeric(paramValue)) {
        		value = Integer.parseInt(paramValue) == 1;
        	} else {
        		value = new Boolean(paramValue);
        	}
        } else if ("D".equals(type))  {
        	// A null or empty datefmt selects the pattern-free parse below.
        	if(StringUtil.isNotEmpty(datefmt)){
        		try {
					value = DateFormatUtil.parse(paramValue, datefmt);
				} catch (ParseException e) {
					// A bad date under an explicit format fails the call, as it does with no format.
					throw new IllegalArgumentException(e);
				}
        	} else {
        		value = DateFormatUtil.parse(paramValue);
        	}
        } else if ("DL".equals(type))  {
        	if(StringUtil.isNotEmpty(datefmt)){
        		try {
					value = DateFormatUtil.parse(paramValue, datefmt);
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
        	} else {
        		value = DateFormatUtil.parse(paramValue);
        	}
        } else if ("DG".equals(type))  {
        	// DG is the upper bound of a date range compared with LESS_EQUAL; a day-only value
        	// parses to midnight, which would leave out the rest of that day, so handleZeroTime
        	// moves a midnight result one day later.
        	Date date = null;
        	if(StringUtil.isNotEmpty(datefmt)){
        		try {
        	        date = DateFormatUtil.parse(paramValue, datefmt);
        	        value = date;
        	        // When the format itself contains a time, the parsed moment is kept even if it
        	        // is midnight, because the time comes from the input.
        	        if(!DateUtil.isContainTime(datefmt)){
        	        	value = handleZeroTime(date);
        	        }
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
        	} else {
        		// Without a format the midnight shift is applied to every parsed value.
        		date = DateFormatUtil.parse(paramValue);
        		value = handleZeroTime(date);
        	}
        } else {
            // Unknown codes, NE, the empty and null checks and all multi-value codes return the
            // string unchanged.
            value = paramValue;
        }

        return value;
    }
    
    /**
     * 根据指定的java数据类型，将字符串类型的参数值转换为java数据类型的值（模糊匹配类型不追加%）。
     * 
     * @param type	数据类型（S,D等）
     * @param paramValue 值
     * @param datefmt  日期格式
     * @return 返回java数据类型的值。
     */
    public static Object getRealObjValue(String type, String paramValue, String datefmt) {
        Object value = null;
        
        // Same conversions as getObjValue with a date format, except that the LIKE codes return
        // the text without % wildcards; for example SL with abc gives abc.
        if ("S".equals(type)) {
            value = paramValue;
        } else if ("SL".equals(type) || "SLN".equals(type) ) {
            value = paramValue;
        } else if ("SLR".equals(type) || "SLRN".equals(type) ) {
            value = paramValue;
        } else if ("SLL".equals(type) || "SLLN".equals(type) ) {
            value = paramValue;
        } else if ("SIN".equals(type) || "SNIN".equals(type)) {
            value = paramValue;
        } else if ("L".equals(type) || "LL".equals(type) || "LG".equals(type)) {
            value = new Long(paramValue);
        } else if ("N".equals(type) || "NL".equals(type) || "NG".equals(type)) {
            value = new Integer(paramValue);
        } else if ("DB".equals(type) || "DBL".equals(type) || "DBG".equals(type)) {
            value = new Double(paramValue);
        } else if ("BD".equals(type) || "BDL".equals(type) || "BDG".equals(type)) {
            value = new BigDecimal(paramValue);
        } else if ("FT".equals(type) || "FTL".equals(type) || "FTG".equals(type)) {
            value = new Float(paramValue);
        } else if ("SN".equals(type) || "SNL".equals(type) || "SNG".equals(type)) {
            value = new Short(paramValue);
        } else if ("B".equals(type)) {
        	if(StringUtil.isNumeric(paramValue)) {
        		value = Integer.parseInt(paramValue) == 1;
        	} else {
        		value = new Boolean(paramValue);
        	}
        } else if ("D".equals(type))  {
        	if(StringUtil.isNotEmpty(datefmt)){
        		try {
					value = DateFormatUtil.parse(paramValue, datefmt);
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
        	} else {
        		value = DateFormatUtil.parse(paramValue);
        	}
        } else if ("DL".equals(type))  {
        	if(StringUtil.isNotEmpty(datefmt)){
        		try {
					value = DateFormatUtil.parse(paramValue, datefmt);
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
        	} else {
        		value = DateFormatUtil.parse(paramValue);
        	}
        } else if ("DG".equals(type))  {
        	Date date = null;
        	if(StringUtil.isNotEmpty(datefmt)){
        		try {
        	        date = DateFormatUtil.parse(paramValue, datefmt);
        	        value = date;
        	        if(!DateUtil.isContainTime(datefmt)){
        	        	value = handleZeroTime(date);
        	        }
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
        	} else {
        		date = DateFormatUtil.parse(paramValue);
        		value = handleZeroTime(date);
        	}
        } else {
            value = paramValue;
        }

        return value;
    }
    
    /**
     * 处理零点时间：日期为零点时返回加一天后的日期，否则返回原日期
     *  
     * @param date
     * @return
     */
	private static Object handleZeroTime(Date date) {
		
		if(Objects.isNull(date)) {
			return null;
		}
		
		// The result is typed Object because a shifted date comes from TimeUtil.getNextDaysMillis
		// rather than being the parsed Date itself.
		Object value = date;
		// A date at zero time gives the date one day later; any other
		// date comes back unchanged, and a null date gives null.
		if(DateUtil.isZeroTime(date)) {
			// +1天
			value = TimeUtil.getNextDaysMillis(date, 1);
		}
		return value;
	}
}
