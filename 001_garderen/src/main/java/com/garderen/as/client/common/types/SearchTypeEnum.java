/*
 * Defines four fixed search-type instances, each pairing an int code with its name, and a static
 * name-keyed table that valueOf and enumerate read; the private constructor keeps the set closed
 * to these four.
 */
package com.garderen.as.client.common.types;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class SearchTypeEnum implements Serializable {

	public static final int CONTENT_TYPE = 0;

	public static final SearchTypeEnum CONTENT = new SearchTypeEnum(
			SearchTypeEnum.CONTENT_TYPE, "CONTENT");

	public static final int STATICFILE_TYPE = 1;

	public static final SearchTypeEnum STATICFILE = new SearchTypeEnum(
			SearchTypeEnum.STATICFILE_TYPE, "STATICFILE");

	public static final int CONTENT_PLUS_STATICFILE_TYPE = 2;

	public static final SearchTypeEnum CONTENT_PLUS_STATICFILE = new SearchTypeEnum(
			SearchTypeEnum.CONTENT_PLUS_STATICFILE_TYPE,
			"CONTENT_PLUS_STATICFILE");

	public static final int OBJECTLABEL_TYPE = 3;

	public static final SearchTypeEnum OBJECTLABEL = new SearchTypeEnum(
			SearchTypeEnum.OBJECTLABEL_TYPE, "OBJECTLABEL");

	private int type = -1;

	private String stringValue = null;

	/**
	 * Declared after the four constants so that, by static initialization order, init() sees them
	 * already built; placed above them, the table would store null values.
	 */
	private static Map<String, SearchTypeEnum> _memberTable = init();

	private SearchTypeEnum(int type, String value) {
		this.type = type;
		this.stringValue = value;
	}

	/**
	 * Order follows the HashMap's iteration, so it is not the declaration order.
	 */
	public static Enumeration<SearchTypeEnum> enumerate() {
		return Collections.enumeration(_memberTable.values());
	}

	public int getType() {
		return this.type;
	}

	private static Map<String, SearchTypeEnum> init() {
		Map<String, SearchTypeEnum> members;
		members = new HashMap<String, SearchTypeEnum>(4);
		members.put("CONTENT", CONTENT);
		members.put("STATICFILE", STATICFILE);
		members.put("CONTENT_PLUS_STATICFILE",CONTENT_PLUS_STATICFILE);
		members.put("OBJECTLABEL", OBJECTLABEL);
		return members;
	}

	/**
	 * Returns the same name valueOf accepts, so valueOf(x.toString()) gives back x.
	 */
	public String toString() {
		return this.stringValue;
	}

	/**
	 * Lookup is exact and case-sensitive: "STATICFILE" yields the instance whose getType is 1,
	 * while "staticfile", null or any unknown name throws IllegalArgumentException quoting the
	 * rejected value.
	 */
	public static SearchTypeEnum valueOf(String string) {
		SearchTypeEnum obj = null;
		if (string != null)
			obj = _memberTable.get(string);

		if (obj == null) {
			String err = "'" + string + "' is not a valid SearchTypeEnum";
			throw new IllegalArgumentException(err);
		}
		return obj;
	}

}
