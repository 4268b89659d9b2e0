package com.garderen.as.server.logic.cm.recordSource;

/**
 * @exclude_from_js_doc
 *
 * <code>AliasTable</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>Table, RecordSource</code></p>
 */
public class AliasTable extends Table
{
	AliasTable(String name, RecordSource recordSource)
	{
		super(name, recordSource);
		// Setting this type makes isAlias true, so generateXML writes the table attribute.
		strType="alias";
	}

	// Alias tables do not support deleteTable property
	public String deleteTable()
	{
		// Null keeps the delete attribute out of this table's XML, even after deleteTable(true).
		return null;
	}
}
