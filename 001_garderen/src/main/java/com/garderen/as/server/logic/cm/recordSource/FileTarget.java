/*
 * Renders a file-style reference target: the inherited key elements wrapped in a file element.
 */
package com.garderen.as.server.logic.cm.recordSource;

/**
 * @exclude_from_js_doc
 *
 * <code>FileTarget</code>
 * <p>
 * </p>
 * <p><b>See:</b> <code>Target</code></p>
 */
public class FileTarget extends Target
{
	public String generateXML()
	{
		String strXML="";
		strXML += "        <file>\r\n";
		// With no keys added, the element comes out empty.
		strXML += super.generateXML();
		strXML += "        </file>\r\n";
		return strXML;
	}	
}
