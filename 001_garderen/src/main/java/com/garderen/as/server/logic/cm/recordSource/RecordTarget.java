/*
 * Renders a record-style reference target: the inherited key elements wrapped in a record element
 * whose source attribute holds the stored name.
 */
package com.garderen.as.server.logic.cm.recordSource;

/**
 * @exclude_from_js_doc
 *
 * <code>RecordTarget</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>Target</code></p>
 */
public class RecordTarget extends Target
{
	public RecordTarget(String recordSource)
	{
		setRecordSource(recordSource);
	}
	
	/**
	 * Reference.setTypeRecord creates this with no source, leaving it empty until
	 * Reference.setRecordSource fills it in.
	 */
	public RecordTarget()
	{
	}
	public void setRecordSource(String recordSource)
	{
		this.recordSource=recordSource;
	}

	public String getRecordSource()
	{
		return recordSource;
	}

	String recordSource="";

	public String generateXML()
	{
		String strXML="";
		strXML += "        <record source=\""+recordSource+"\">\r\n";
		strXML += super.generateXML();
		strXML += "        </record>\r\n"; 
		return strXML;
	}	
}
