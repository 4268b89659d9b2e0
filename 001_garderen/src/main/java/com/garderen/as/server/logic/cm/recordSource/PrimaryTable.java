/*
 * A Table with the primaryTable type tag, which names its XML element and makes Table also output
 * its references.
 */
package com.garderen.as.server.logic.cm.recordSource;

/**
 * @exclude_from_js_doc
 *
 * <code>PrimaryTable</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>Table</code></p>
 */
public class PrimaryTable extends Table
{
	PrimaryTable(String name, RecordSource recordSource)
	{
		super(name, recordSource);
		strType="primaryTable";
	}
}
