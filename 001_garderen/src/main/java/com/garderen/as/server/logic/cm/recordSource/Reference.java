package com.garderen.as.server.logic.cm.recordSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * @exclude_from_js_doc
 *
 * <code>Reference</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>XMLGenerator</code></p>
 */
public class Reference implements XMLGenerator {

	Target target=null;

	/**
 * Generates an XML representation of this reference
 * @return <code>String</code> XML representation of this reference
 */
	public String generateXML()
	{
		StringBuilder strXML=new StringBuilder(4096);
		strXML.append("    <reference name=\"").append(strName).append("\">\r\n");
		// One of setTypeGuid, setTypeRecord or setTypeFile must run first; target starts null.
		strXML.append(target.generateXML());
		if (mapPolicy.isEmpty()==false)
		{ // add policies
			strXML.append("      <policy ");
			for (Map.Entry<String, String> e : mapPolicy.entrySet()) {
				strXML.append(e.getKey()).append("=\"").append(e.getValue()).append("\" ");
			}
			strXML.append(" />\r\n");
		}
		strXML.append("    </reference>\r\n");
		return strXML.toString();
	}
	
/**
 * Sets the name of this reference
 * @param name <code>String</code> name
 */
 	public void setName(String name)
	{
		strName=name;
	}
/**
 * Gets the Name of this reference
 * @return <code>String</code> Name of reference.
 */
 	public String getName()
	{
		return strName;
	}

/**
 * Sets this reference to be a GUID style reference.
 */
 	public void setTypeGuid()
	{
		// The first setType call wins; later ones leave the target as it is.
		if (target==null)
		{
			target=new GuidTarget();
		}
	}

/**
 * Sets this reference to be a Record style reference.  If type has already been set
 * then this call will have no effect.
 */
 	public void setTypeRecord()
	{
		if (target==null)
		{
			target=new RecordTarget();
		}
	}

/**
 * Sets this reference to be a File style reference.  If type has already been set
 * then this call will have no effect.
 */
 	public void setTypeFile()
	{
		if (target==null)
		{
			target=new FileTarget();
		}
	}
	
/**
  * set the record source attribute of this reference.
  */
	public void setRecordSource(String recordSource)
	{
		((RecordTarget)target).setRecordSource(recordSource);
	}
	
	/**
 * string constructor
 * @param strName <code>String</code> name
 */
	public Reference(String strName)
	{
		setName(strName);
	}

/**
 * default constructor
 */
	public Reference()
	{
	}

/**
 * Adds a key to this reference
 * @param strColumnName <code>String</code> column name in the right table.  Column name is case sensative.
 */
 	public void addKey(String strColumnName)
	{
		// This object's bKeyIsSet plays no part here; only the target's own flag can stop the key.
		target.addKey(strColumnName);
	}


/**
 * Adds a policy to this reference for handling data
 * @param strName <code>String</code> policy name
 * @param strValue <code>String</code> policy value
 */
 	public void addPolicy(String strName, String strValue)
	{
		// A repeated policy name replaces the earlier value.
		mapPolicy.put(strName, strValue);
	}

	/**
	 * Marks the key of this reference as set.
	 */
	public void keyIsSet()
	{
		bKeyIsSet=true;
	}

	boolean bKeyIsSet=false;

	String strRecordSource="";

	String strName="";
	String strType="";
	List lstKeys=new ArrayList();
	// mapPolicy stores the policy name and policy value for this reference.
	SortedMap<String, String> mapPolicy=new TreeMap<String, String>();

}
