/*
 * Lists the twelve comparison operators a query condition can use.
 */
package com.lc.ibps.api.base.query;

/**
 * 查询比较操作符
 *
 */
public enum QueryOP {
	EQUAL, NOT_EQUAL, LIKE, NOTLIKE, IS_EMPTY, NOTEMPTY, IS_NULL, NOTNULL, IN, NOTIN, GREAT_EQUAL, LESS_EQUAL
}
