package com.garderen.as.server.logic.cm.recordSource;

/**
 * @exclude_from_js_doc
 *
 * <code>RelationKey</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>XMLGenerator</code></p>
 */
public class RelationKey implements XMLGenerator {
	RelationKey(String strLeft, String strRight)
	{
		this.strLeft=strLeft;
		this.strRight=strRight;
	}
	/**
 * Generates an XML representation of this key
 * @return <code>String</code> XML representation of this key
 */
	public String generateXML()
	{
		// Both attributes are always written, even when empty.
		String strXML="      <key ";
		strXML += "left=\""+strLeft+"\" ";
		strXML += "right=\""+strRight+"\" ";
		strXML += "/>\r\n";
		return strXML;
	}
	
	String strLeft="";
	String strRight="";
};
