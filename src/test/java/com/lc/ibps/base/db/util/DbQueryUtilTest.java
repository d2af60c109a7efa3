/*
 * JUnit tests of how DbQueryUtil turns a type code and a parameter into a field name, a QueryOP
 * and a typed value. Each test feeds literal inputs and compares them with expected results. Dates
 * are built in the local time zone by a helper, so they match parsed strings.
 */
package com.lc.ibps.base.db.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lc.ibps.api.base.query.QueryOP;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class DbQueryUtilTest {

	private static Date date(int year, int month, int day, int hour, int minute) {
		// Calendar months count from zero, hence month - 1; seconds and milliseconds stay zero, so
		// date(2024, 1, 5, 0, 0) is 5 January 2024 at local midnight.
		return new GregorianCalendar(year, month - 1, day, hour, minute).getTime();
	}

	@Test
	void getFieldDropsPrefixAndNamesBounds() {
		// NL adds begin_ and DG adds end_; only the text up to the first dot is dropped, so t.a.b
		// keeps a.b.
		assertEquals("begin_amount", DbQueryUtil.getField("NL", "t.amount"));
		assertEquals("end_created", DbQueryUtil.getField("DG", "t.created"));
		assertEquals("a.b", DbQueryUtil.getField("S", "t.a.b"));
		assertEquals("name", DbQueryUtil.getField("S", "name"));
	}

	@Test
	void multipleValueTypesGetANewSuffixEachCall() {
		String first = DbQueryUtil.getField("SMV", "t.name");
		String second = DbQueryUtil.getMultipleValueField("SMV", "name");
		// The suffix may be negative, so the pattern allows a minus sign, and two calls must give
		// different names.
		assertTrue(first.matches("name_-?\\d+"), first);
		assertTrue(second.matches("name_-?\\d+"), second);
		assertNotEquals(first, second);
		assertEquals("name", DbQueryUtil.getMultipleValueField("S", "name"));
	}

	@Test
	void getCompareMapsEachTypeGroup() {
		assertEquals(QueryOP.EQUAL, DbQueryUtil.getCompare("S"));
		assertEquals(QueryOP.EQUAL, DbQueryUtil.getCompare("D"));
		assertEquals(QueryOP.NOT_EQUAL, DbQueryUtil.getCompare("NE"));
		assertEquals(QueryOP.LIKE, DbQueryUtil.getCompare("SLR"));
		assertEquals(QueryOP.NOTLIKE, DbQueryUtil.getCompare("SLLN"));
		assertEquals(QueryOP.IS_EMPTY, DbQueryUtil.getCompare("SIE"));
		assertEquals(QueryOP.NOTEMPTY, DbQueryUtil.getCompare("SNE"));
		assertEquals(QueryOP.IS_NULL, DbQueryUtil.getCompare("ISN"));
		assertEquals(QueryOP.NOTNULL, DbQueryUtil.getCompare("NN"));
		assertEquals(QueryOP.IN, DbQueryUtil.getCompare("SIN"));
		assertEquals(QueryOP.NOTIN, DbQueryUtil.getCompare("SNIN"));
		assertEquals(QueryOP.GREAT_EQUAL, DbQueryUtil.getCompare("DL"));
		assertEquals(QueryOP.LESS_EQUAL, DbQueryUtil.getCompare("BDG"));
		// Unknown codes and null fall back to EQUAL.
		assertEquals(QueryOP.EQUAL, DbQueryUtil.getCompare("XYZ"));
		assertEquals(QueryOP.EQUAL, DbQueryUtil.getCompare(null));
	}

	@Test
	void getObjValueConvertsByType() {
		assertEquals("%abc%", DbQueryUtil.getObjValue("SL", "abc"));
		assertEquals("abc%", DbQueryUtil.getObjValue("SLR", "abc"));
		assertEquals("%abc", DbQueryUtil.getObjValue("SLL", "abc"));
		assertEquals(12L, DbQueryUtil.getObjValue("LL", "12"));
		assertEquals(7, DbQueryUtil.getObjValue("N", "7"));
		assertEquals(new BigDecimal("3.10"), DbQueryUtil.getObjValue("BD", "3.10"));
		// Only 1 and TRUE count as true; 2 and the empty string give false.
		assertEquals(true, DbQueryUtil.getObjValue("B", "1"));
		assertEquals(true, DbQueryUtil.getObjValue("B", "TRUE"));
		assertEquals(false, DbQueryUtil.getObjValue("B", "2"));
		assertEquals(false, DbQueryUtil.getObjValue("B", ""));
		assertEquals("abc", DbQueryUtil.getObjValue("XYZ", "abc"));
		assertThrows(NumberFormatException.class, () -> DbQueryUtil.getObjValue("N", "abc"));
	}

	@Test
	void getObjValueParsesDatesWithAndWithoutFormat() {
		assertEquals(date(2024, 1, 5, 0, 0), DbQueryUtil.getObjValue("D", "2024-01-05"));
		assertEquals(date(2024, 1, 5, 0, 0), DbQueryUtil.getObjValue("D", "05/01/2024", "dd/MM/yyyy"));
		// A value that does not fit the given pattern is expected to surface as
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> DbQueryUtil.getObjValue("D", "2024-01-05", "dd/MM/yyyy"));
	}

	@Test
	void upperDateBoundMovesZeroTimeToNextDay() {
		// A date at midnight moves one day on, so 2024-01-05 becomes 2024-01-06 00:00, while a
		// value at 10:30 stays as it is.
		assertEquals(date(2024, 1, 6, 0, 0), DbQueryUtil.getObjValue("DG", "2024-01-05"));
		assertEquals(date(2024, 1, 5, 10, 30), DbQueryUtil.getObjValue("DG", "2024-01-05 10:30:00"));
		assertEquals(date(2024, 2, 29, 0, 0), DbQueryUtil.getObjValue("DG", "2024-02-28", "yyyy-MM-dd"));
		// With HH:mm in the pattern the midnight value is not shifted, since the format carries a
		// time.
		assertEquals(date(2024, 1, 5, 0, 0), DbQueryUtil.getObjValue("DG", "2024-01-05 00:00", "yyyy-MM-dd HH:mm"));
		assertEquals(date(2025, 1, 1, 0, 0), DbQueryUtil.getRealObjValue("DG", "2024-12-31", "yyyy-MM-dd"));
	}

	@Test
	void getRealObjValueKeepsLikeTextRaw() {
		// getRealObjValue leaves SL text without % wildcards, yet still turns LL into a Long.
		assertEquals("abc", DbQueryUtil.getRealObjValue("SL", "abc", null));
		assertEquals(12L, DbQueryUtil.getRealObjValue("LL", "12", null));
	}
}
