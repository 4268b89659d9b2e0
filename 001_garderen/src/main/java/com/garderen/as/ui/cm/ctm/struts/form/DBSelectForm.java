package com.garderen.as.ui.cm.ctm.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * The database column wizard: the database name and schema shown, the table and relation field
 *  picked, and the previous table and relation field to detect a change.
 */
public class DBSelectForm extends ActionForm
{
	private String dbname;
	private String schema;
	private String table;
	private String oldtable;
	private String relationfield;
	private String oldrelationfield;

	public String getDbname()
	{
		return dbname;
	}

	public void setDbname(String dbname)
	{
		this.dbname = dbname;
	}

	public String getSchema()
	{
		return schema;
	}

	public void setSchema(String schema)
	{
		this.schema = schema;
	}

	public String getTable()
	{
		return table;
	}

	public void setTable(String table)
	{
		this.table = table;
	}

	public String getOldtable()
	{
		return oldtable;
	}

	public void setOldtable(String oldtable)
	{
		this.oldtable = oldtable;
	}

	public String getRelationfield()
	{
		return relationfield;
	}

	public void setRelationfield(String relationfield)
	{
		this.relationfield = relationfield;
	}

	public String getOldrelationfield()
	{
		return oldrelationfield;
	}

	public void setOldrelationfield(String oldrelationfield)
	{
		this.oldrelationfield = oldrelationfield;
	}
}
