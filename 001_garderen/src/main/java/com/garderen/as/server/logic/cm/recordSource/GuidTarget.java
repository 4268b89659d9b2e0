/*
 * Renders a GUID-style reference target: the inherited key elements wrapped in a guid element.
 */
package com.garderen.as.server.logic.cm.recordSource;

/**
 * @exclude_from_js_doc
 *
 * <code>GuidTarget</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>Target</code></p>
 */
public class GuidTarget extends Target
{
	public String generateXML()
	{
		String strXML="";
		strXML += "        <guid>\r\n";
		// Target indents each key before output, so keys nest under guid.
		strXML += super.generateXML();
		strXML += "        </guid>\r\n";
		return strXML;
	}	
}
