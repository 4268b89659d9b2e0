package com.garderen.as.server.logic.cm.recordSource;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.cm.ServerLogicCmMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * @exclude_from_js_doc
 *
 * <code>Table</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>XMLGenerator</code></p>
 */
public class Table implements XMLGenerator {

	/**
	 * Parent table name
	 */
	String parentTable = null;
	/**
	 * Has ancestor given table name
	 * 
	 * @param table name of the table to look for among the ancestors
	 * @return <code>true</code> if the table is a parent or further ancestor of this table
	 */
	public boolean hasAncestorTable(String table) {
		// Walks parent names through recordSource.getTable, which creates a plain table for an
		// unknown name, so this lookup can add entries to mapTables. If the parent chain loops
		// back on itself, a name outside the loop is never reached and the recursion does not end.
		if (parentTable == null || table == null) {
			return false;
		}
		if (parentTable.equals(table)) {
			return true;
		}
		return recordSource.getTable(parentTable).hasAncestorTable(table);
	}
	
	public String getParentTable() {
		return parentTable;
	}
	public void setParentTable(String table) throws ApplicationException {
		// A parent can be set once. Setting the same name again is allowed; any other value, null
		// included, throws with message 19.
		if (parentTable != null) {
			if (!parentTable.equals(table)) {
				MsgObject mo = ServerLogicCmMsg.getMsgObject("19", table);
				throw ApplicationException.getOne(null, this, mo);
			}
		}
		this.parentTable = table;
	}

	/**
	 * Value of the delete attribute of this table, or null when it is not set
	 */

	String strDeleteTable=null;
	/**
 * Dumps the Reference XML
 * For Ext tables and the primary table
 * @return <code>String</code> XML representation of the references
 */
	public String dumpReferenceXML()
	{
		// dump the Reference XML
		StringBuilder strXML=new StringBuilder(1024);
		for(Reference reference: mapRefs.values())
		{
			strXML.append(reference.generateXML());
		}
		return strXML.toString();
	}

	public String deleteTable()
	{
		return strDeleteTable;
	}

	public void deleteTable(boolean deleteTable)
	{
		// Kept as text so generateXML can write it as is; null means no delete attribute.
		strDeleteTable=(deleteTable)?"true":"false";
	}
/**
 * Generates an XML representation of this table
 * @return <code>String</code> XML representation of this table
 */
	public String generateXML()
	{
		StringBuilder strXML=new StringBuilder(4096);
		strXML.append("\r\n  <").append(strType).append(" name=\"").append(strName).append("\" ");
		// strTable still holds the construction name after finished() renames an alias, so this
		// points at the real table.
		if (this.isAlias())
		{
			strXML.append(" table=\"").append(strTable).append("\" ");
		}
		else if (this.isExtTable())
		{
			strXML.append(" guidKey=\"").append(strGuidKey).append("\" ");
		}

		// Goes through deleteTable() so the AliasTable override can suppress the attribute.
		String delete=deleteTable();
		if (delete!=null)
		{
			strXML.append(" ");
			strXML.append("delete=");
			strXML.append('"');
			strXML.append(delete);
			strXML.append('"');
		}
		strXML.append(">\r\n");
		for(NamedKey lstKey: lstKeys)
		{
			strXML.append(lstKey.generateXML());
		}
		// Each relation also writes this table's references. For these types they therefore appear
		// here and again once per relation.
		if (isExtTable() || isPrimaryTable())
		{
			strXML.append(dumpReferenceXML());
		}
		for(Relation relation: lstRelations)
		{
			// The relation needs its owning table to write that table's references.
			relation.setTable(this);
			strXML.append(relation.generateXML());
		}
		strXML.append("  </").append(strType).append(">\r\n");
		return strXML.toString();
	}
/**
 * Gets the name of this Table.
 * @return <code>String</code> name
 */
	public String getName()
	{
		return strName;
	}

/**
 * Sets the name of this Table.
 * @param strName <code>String</code> name
 */
	public void setName(String strName)
	{
		this.strName=strName;
	}

/**
 * string constructor
 * @param strName <code>String</code> name
 */
	public Table(String strName, RecordSource recordSource)
	{
		this.recordSource=recordSource;
		this.strName=strName;
		// setName never changes this, so it keeps the original name after an alias is renamed.
		strTable=strName;
	}

/**
 * Adds a key to this table
 * @param strName <code>String</code> name of the column that will serve as the key of this table
 */
 	public void addKey(String strName)
	{
		lstKeys.add(new NamedKey(strName));
	}

/**
 * Gets a handle to a relation on this table
 * @param strLeftTable <code>String</code> table name in the left table.  Table name is case sensative.
 * @param strRelationName <code>String</code> name of the relation
 * @return <code>Relation</code>
 */
	public Relation getRelation(String strLeftTable, String strRelationName)
	{
		// Looked up by relation name only. A later call with a different left table returns the
		// existing relation unchanged.
		Relation relation=mapRelations.get(strRelationName);
		if (relation==null)
		{ // relation doesn't exist
			relation = new Relation(strLeftTable,strRelationName);
			// lstRelations keeps the order in which relations were added,
			// mapRelations gives lookup by name.
			lstRelations.add(relation);
			mapRelations.put(strRelationName, relation);
		}
		return relation;

	}

/**
 * Gets the reference in this table with name strName - if the reference does not exist
 * then it is created.
 * @param strName <code>String</code> The name of the reference to obtain.
 * @return <code>Reference</code> reference identified by strName.
 */
	public Reference getReference(String strName)
	{
		Reference ref=mapRefs.get(strName);
		if (ref==null)
		{ // reference doesn't exist
			ref=new Reference(strName);
			mapRefs.put(strName , ref );
		}
		return ref;
	}

	/**
	 * Is this table an alias table?
	 * @return <code>boolean</code>
	 */
	public boolean isAlias()
	{
		return strType.compareTo("alias") == 0;
	}

	/**
	 * Is this table an extension table?
	 * @return <code>boolean</code>
	 */
	public boolean isExtTable()
	{
		return strType.compareTo("extTable") == 0;
	}

	/**
	 * Is this table a primarytable?
	 * @return <code>boolean</code>
	 */
	public boolean isPrimaryTable()
	{
		return strType.compareTo("primaryTable") == 0;
	}

	RecordSource recordSource;

	String strType="table";
	String strName="";
	String strTable="";
	String strGuidKey="";
	
	List<Relation> lstRelations=new ArrayList<Relation>();
	SortedMap<String, Relation> mapRelations=new TreeMap<String, Relation>();
	SortedMap<String, Reference> mapRefs=new TreeMap<String, Reference>();
	List<NamedKey> lstKeys=new ArrayList<NamedKey>();
};
