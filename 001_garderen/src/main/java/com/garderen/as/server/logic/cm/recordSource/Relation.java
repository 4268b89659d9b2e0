package com.garderen.as.server.logic.cm.recordSource;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * @exclude_from_js_doc
 *
 * <code>Relation</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>XMLGenerator</code></p>
 */
public class Relation implements XMLGenerator {
	
	/**
 * Generates an XML representation of this relation
 * @return <code>String</code> XML representation of this relation
 */
	public String generateXML()
	{
		StringBuilder strXML=new StringBuilder(4096);
		// Output order: keys in insertion order, then this relation's references by name, then the
		// owning table's references.
		strXML.append("    <relation left=\"").append(strLeftTable).append("\">\r\n");
		for(RelationKey lstKey:lstKeys)
		{
			strXML.append(lstKey.generateXML());
		}
		for(Reference reference:mapRefs.values())
		{
			strXML.append(reference.generateXML());
		}
		
		// setTable must run before this; Table.generateXML does it just before calling here.
		strXML.append(table.dumpReferenceXML());
		
		strXML.append("    </relation>\r\n");
		return strXML.toString();
	}

	/**
 * Gets the reference with name strName within the scope of this relation - if the
 * reference does not exist then it is created.
 * @return <code>Reference</code>.
 */
	public Reference getReference(String strName)
	{
		// Names are unique within the relation; a second call returns the same object.
		Reference ref=mapRefs.get(strName);
		if (ref==null)
		{ // reference doesn't exist
			ref=new Reference(strName);
			mapRefs.put(strName , ref );
		}
		return ref;
	}

/**
 * Adds a key to this relation (from the left table to the right table)
 * @param strBoth <code>String</code> key used in both the left and the right table.
 */
 	public void addKey(String strBoth)
	{
		// The same key is used on both sides.
		addKey(strBoth, strBoth);
	}

/**
 * Adds a key to this relation (from the left table to the right table)
 * @param strLeftKey <code>String</code> key in the left table.
 * @param strRightKey <code>String</code> key in the right table.
 */
 	public void addKey(String strLeftKey, String strRightKey)
	{
		// After keyIsSet, further keys are dropped without notice.
		if (bKeyIsSet==false)
		{
			lstKeys.add(new RelationKey(strLeftKey, strRightKey));
		}
	}

	public void setTable(Table table)
	{
		this.table = table;
	}

	/**
	 * string constructor
	 * @param strLeftTable <code>String</code> table name.  Table name is case sensative.
	 * @param strName <code>String</code> name
	 */
	public Relation(String strLeftTable,String strName)
	{
		this.strLeftTable=strLeftTable;
		this.strName=strName;
	}

	/**
	 * Marks the keys of this relation as set; further calls to addKey are ignored.
	 */
	public void keyIsSet()
	{
		bKeyIsSet=true;
	}

	boolean bKeyIsSet=false;
	boolean bAlias=false;

	String strLeftTable="";
	String strName="";
	SortedMap<String, Reference> mapRefs=new TreeMap<String, Reference>();

	String strRecordSource="";
	String strType="";
	List<RelationKey> lstKeys=new ArrayList<RelationKey>();
	
	/* this table field is so that we can dump the Reference XML right where it goes in
	* the grand scheme of the relation XML
	*/
	Table table;

};
