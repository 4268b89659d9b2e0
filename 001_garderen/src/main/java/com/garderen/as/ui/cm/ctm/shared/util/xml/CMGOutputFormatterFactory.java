/*
 * Supplies the output format XMLUtils.serialize uses, always the indented XMLDefaultFormatter.
 */
package com.garderen.as.ui.cm.ctm.shared.util.xml;

import org.w3c.dom.Document;

public class CMGOutputFormatterFactory
{	
	public static CMGOutputFormatter_XML getFormatter(Document doc_)
	{
		return new XMLDefaultFormatter(doc_);
	}
}
