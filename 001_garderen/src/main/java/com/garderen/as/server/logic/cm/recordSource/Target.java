package com.garderen.as.server.logic.cm.recordSource;

import java.util.ArrayList;
import java.util.List;

/**
 * @exclude_from_js_doc
 *
 * <code>Target</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>XMLGenerator</code></p>
 */
public class Target implements XMLGenerator {
	List<NamedKey> lstKeys=new ArrayList<NamedKey>();

	/**
 * Adds a key to this reference
 * @param strColumnName <code>String</code> column name in the right table.  Column name is case sensative.
 */
 	public void addKey(String strColumnName)
	{
		if (bKeyIsSet==false)
		{
			lstKeys.add(new NamedKey(strColumnName));
		}
	}

	/**
	 * Marks the key of this target as set; further calls to addKey are ignored.
	 */
	public void keyIsSet()
	{
		bKeyIsSet=true;
	}

	boolean bKeyIsSet=false;
	
	public String generateXML()
	{
		int lstKeysCount = lstKeys.size();
		// Sized at 64 characters per key, e.g. 3 keys give 192.
		StringBuilder strXML=new StringBuilder(lstKeysCount<<6);
		for(NamedKey key:lstKeys)
		{
			// Indents key lines to sit inside the target's wrapping tag.
			key.indent();
			strXML.append(key.generateXML());
		}
		return strXML.toString();
	}	
}
