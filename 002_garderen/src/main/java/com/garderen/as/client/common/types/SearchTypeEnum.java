/*
 * Models a fixed set of four search types as shared singleton instances, each holding an int code
 * and a name, with a static table keyed by name that backs both lookup through valueOf and
 * iteration through enumerate.
 */
package com.garderen.as.client.common.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class SearchTypeEnum implements Serializable {
	public static final int CONTENT_TYPE = 0;
	
	public static final SearchTypeEnum CONTENT = new SearchTypeEnum(
			CONTENT_TYPE, "CONTENT");

	public static final int STATICFILE_TYPE = 1;
	
	public static final SearchTypeEnum STATICFILE = new SearchTypeEnum(
			STATICFILE_TYPE, "STATICFILE");

	public static final int CONTENT_PLUS_STATICFILE_TYPE = 2;
	public static final SearchTypeEnum CONTENT_PLUS_STATICFILE = new SearchTypeEnum(
			CONTENT_PLUS_STATICFILE_TYPE, "CONTENT_PLUS_STATICFILE");

	public static final int DB_QUERY_TYPE = 3;
	public static final SearchTypeEnum DB_QUERY = new SearchTypeEnum(
			DB_QUERY_TYPE, "DB_QUERY");
	
	private static Hashtable _memberTable;

	static  {
		_memberTable = init();
	}

	private int type = -1;

	private String stringValue = null;

	private SearchTypeEnum(int type, String s) {
		this.type = type;
		this.stringValue = s;
	}

	/**
	 * The elements come back in the Hashtable's own order, not in order of the type codes.
	 */
	public static Enumeration enumerate() {
		return _memberTable.elements();
	}

	public int getType() {
		return this.type;
	}

	private static Hashtable init() {
		Hashtable members = new Hashtable();

		members.put("CONTENT", CONTENT);
		members.put("STATICFILE", STATICFILE);
		members.put("CONTENT_PLUS_STATICFILE", CONTENT_PLUS_STATICFILE);
		members.put("DB_QUERY", DB_QUERY);

		return members;
	}

	public String toString() {
		return this.stringValue;
	}

	/**
	 * Lookup matches the exact, case-sensitive name: "DB_QUERY" gives DB_QUERY, while "db_query"
	 * or null throws IllegalArgumentException.
	 */
	public static SearchTypeEnum valueOf(String string) {
		Object obj = null;

		if (string != null) {
			obj = _memberTable.get(string);
		}
		if (obj == null) {
			String err = "'" + string + "' is not a valid SearchTypeEnum";
			throw new IllegalArgumentException(err);
		}

		return (SearchTypeEnum) obj;
	}
}
