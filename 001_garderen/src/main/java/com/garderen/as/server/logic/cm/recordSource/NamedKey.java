package com.garderen.as.server.logic.cm.recordSource;

/**
 * @exclude_from_js_doc
 *
 * <code>NamedKey</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>XMLGenerator</code></p>
 */
public class NamedKey implements XMLGenerator
{
	public String generateXML()
	{
		return indent+"    <key name=\""+strName+"\" />\r\n";
	}

	String indent="";
	public void indent()
	{
		// Six more spaces nest the key line under a target tag; repeat calls change nothing.
		indent="      ";
	}
	

	/**
	 * <code>NamedKey</code> constructor.
	 * @param strName <code>String</code> parameter.
	 */
	public NamedKey(String strName)
	{
		this.strName=strName;
	}

	/**
	 * @return <code>String</code> value of strName
	 */
	public String getName()
	{
		return strName;
	}

	String strName="";
}
