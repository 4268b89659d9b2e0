/*
 * Output format preset with four-space indenting, no line wrapping (width zero), CRLF line endings
 * and whitespace not preserved.
 */
package com.garderen.as.ui.cm.ctm.shared.util.xml;

import org.w3c.dom.Document;

public class XMLDefaultFormatter extends CMGOutputFormatter_XML
{
	public XMLDefaultFormatter(Document doc_)
	{
		super(doc_);
		
		try
		{
			this.setIndenting(true);
			this.setPreserveSpace(false);
			this.setIndent(4);
			this.setLineWidth(0);
			this.setLineSeparator("\r\n");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
}
