package com.garderen.as.server.logic.cm.recordSource;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeMap;

/**
 * @exclude_from_js_doc
 *
 * <code>RecordSource</code>
 * <p>
 * The <code>RecordSource</code> API provides access to special
 * constructs that allow for an external representation of the
 * database tables and the relationships of those tables.
 * </p>
 * Documentation is limited.
 * @see Relation, Table
 */
public class RecordSource
{
	RecordSource recordSource=this;

/**
 * <code>RecordSource</code> constructor.
 */
	public RecordSource()
	{
	}
	
	boolean bFinished=false;
	/**
	 * Renames pending aliases only on the first call. Aliases obtained afterwards stay in
	 * lstAliases and never reach mapTables or the XML.
	 */
	public void finished()
	{
		if (bFinished==false)
		{ // change aliases to dummy tables and re-add them to mapTables to prevent name overwrites caused by duplicate tables.
			while(!lstAliases.isEmpty())
			{
				Table alias=(Table)lstAliases.removeFirst();
				String strName=alias.getName(); // save the alias name
				StringBuilder strBufNewName=null;
				String strNewName="";
				// keep searching for a key
				Object existingTable=null; // dummy table
				// Builds name_NNNNN_i, e.g. "orders_48213_0", and stops at the first name not in
				// mapTables. If all 10000 are taken, the last candidate is still used and replaces
				// that entry.
				for(int iAliasIndex=0;iAliasIndex<10000;iAliasIndex++) // infinite loop fail safe
				{
					strBufNewName=new StringBuilder(128);
					strBufNewName.append(strName);
					strBufNewName.append('_');
					// Five characters after the leading "0.", e.g. 0.4821337 gives "48213".
					strBufNewName.append(Double.toString(Math.random()).substring(2, 7));
					strBufNewName.append('_');
					strBufNewName.append(iAliasIndex);
					strNewName=strBufNewName.toString();
					existingTable=mapTables.get(strNewName);
					if (existingTable==null) break;
				}
				alias.setName(strNewName);
				// Keyed by the new name, so an alias never replaces a real table or another alias
				// that shares its name.
				mapTables.put(strNewName, alias); // place it back in the table otherwise it gets overwritten
			}
		}
		bFinished=true;
	}

/**
 * Generates an XML String that represents this RecordSource.
 * NOTICE:  Aliases obtained after the first call to generate XML will not be
 * included in the output of generate XML.
 * @return <code>String</code> XML representation of this RecordSource
 */
	public String generateXML()
	{
		// Aliases only enter mapTables in finished(), so without this they would be missing from
		// the output.
		finished(); // double check in case it was forgotten.
		StringBuilder strXML=new StringBuilder(4096);
		strXML.append(RECORD_SOURCE_HEADER);
		// The primary table is written first and skipped by name in the loop. If no table has that
		// name, nothing is written here.
		Table table=(Table)mapTables.get(strPrimaryTable);
		if (table!=null)
		{
			strXML.append(table.generateXML());
		}
		Set set=mapTables.keySet();
		// TreeMap gives the remaining tables in case-sensitive ascending name order.
		for (Iterator iter=set.iterator(); iter.hasNext();) 
		{ // add each table to the XML, except for the primary table.
			String strNextKey=(String)iter.next();
			table=(Table)mapTables.get(strNextKey);
			if (table!=null)
			{
				if (table.getName().compareTo(strPrimaryTable)!=0)
				{
					strXML.append(table.generateXML());
				}
			}
		}
		strXML.append(RECORD_SOURCE_FOOTER);
		return strXML.toString();
	}

/**
 * Returns a table with name indicated
 * @return <code>Table</code>
 */
	public Table getTable(String strTableName)
	{
		// The first getter called for a name fixes the type: a later getPrimaryTable or
		// getExtTable for the same name returns this plain table unchanged.
		Table table=(Table)mapTables.get(strTableName);
		if (table==null)
		{ // table doesn't exist
			table=new Table(strTableName, this);
			mapTables.put(strTableName,table);
		}
		return table;
	}

/**
 * Returns a primary table with name indicated.
 * @return <code>Table</code>
 */
	public Table getPrimaryTable(String strTableName)
	{
		Table table=(Table)mapTables.get(strTableName);
		if (table==null)
		{ // table doesn't exist
			table=new PrimaryTable(strTableName, this);
			mapTables.put(strTableName,table);
		}
		return table;
	}

/**
 * Returns an extension table with name indicated
 * @param strTableName <code>String</code> table name.  Table name is case sensative.
 * @param strGuidColumnName <code>String</code> GUID column name.
 * @return <code>Table</code>
 */
	public Table getExtTable(String strTableName, String strGuidColumnName)
	{
		Table table=(Table)mapTables.get(strTableName);
		if (table==null)
		{ // table doesn't exist
			table=new ExtTable(strTableName, this, strGuidColumnName);
			mapTables.put(strTableName,table);
		}
		return table;
	}

/**
 * Gets a handle to an aliased table.
 * @param strTableName <code>String</code> table name.  Table name is case sensative.
 * @return <code>Table</code>
 */
	public Table getAliasTable(String strTableName)
	{
		// Each call makes a new alias, even for a repeated name. It is held only in the list until
		// finished() gives it a unique key.
		Table table=new AliasTable(strTableName, this);
		lstAliases.add(table);
		return table;
	}

	/**
	 * Table name to Table.
	 */
	TreeMap mapTables=new TreeMap();
	LinkedList lstAliases=new LinkedList();

/**
 * Sets the name of the primary table.
 * @param strPrimaryTable <code>String</code> Primary Table name.  Table name is case sensative.
 */
	public void setPrimaryTableName(String strPrimaryTable)
	{
		this.strPrimaryTable=strPrimaryTable;
	}

/**
 * Gets the name of the primary table.
 * @return <code>String</code> table name.  Table name is case sensative.
 */
	public String getPrimaryTableName()
	{
		return strPrimaryTable;
	}

	String strPrimaryTable="";

/**
 * @exclude_from_js_doc
 */
	public static final String REFERENCE_GUID_NAME="guid";
/**
 * @exclude_from_js_doc
 */
	public static final String REFERENCE_FILE_NAME="file";
/**
 * @exclude_from_js_doc
 */
	public static final String REFERENCE_RECORD_NAME="record";

/**
 * @exclude_from_js_doc
 */
	public static final String RECORD_SOURCE_HEADER="<?xml version=\"1.0\" ?>\r\n"+
		 "<recordSource xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"recordSource.xsd\">\r\n";
/**
 * @exclude_from_js_doc
 */
	public static final String RECORD_SOURCE_FOOTER="</recordSource>\r\n";

/**
* @exclude_from_js_doc
*/
	public static final String PROMOTION_POLICY_NAME="promotion";
/**
* @exclude_from_js_doc
*/
	public static final String DEMOTION_POLICY_NAME="demotion";
/**
* @exclude_from_js_doc
*/
	public static final String DELETION_POLICY_NAME="deletion";
/**
* @exclude_from_js_doc
*/
	public static final String SNAPSHOT_POLICY_NAME="snapshot";
/**
* @exclude_from_js_doc
*/
	public static final String EXPORT_POLICY_NAME="export";
/**
* @exclude_from_js_doc
*/
	public static final String POLICY_VALUE_ALWAYS="always";
/**
* @exclude_from_js_doc
*/
	public static final String POLICY_VALUE_NEVER="never";
/**
* @exclude_from_js_doc
*/
	public static final String POLICY_VALUE_STRONG="strong";
/**
* @exclude_from_js_doc
*/
	public static final String POLICY_VALUE_WEAK="weak";
/**
* @exclude_from_js_doc
*/
	public static final String POLICY_VALUE_NONE="none";

}
