package com.garderen.as.server.logic.cm.recordSource;

/**
 * @exclude_from_js_doc
 *
 * <code>ExtTable</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>Table, RecordSource</code></p>
 */
public class ExtTable extends Table
{
	ExtTable(String name, RecordSource recordSource, String guidKey)
	{
		super(name, recordSource);
		strType="extTable";
		// Written as the guidKey attribute, because this type makes isExtTable true.
		strGuidKey=guidKey;
	}
}
