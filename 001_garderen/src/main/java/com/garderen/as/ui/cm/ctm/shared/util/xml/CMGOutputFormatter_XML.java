package com.garderen.as.ui.cm.ctm.shared.util.xml;

import com.garderen.org.apache.xml.internal.serialize.OutputFormat;

import org.w3c.dom.Document;

/**
 * This class allows for customization of the XML output format used when a
 * document is serialized.
 */
public class CMGOutputFormatter_XML extends OutputFormat
{
	/**
	 * Subclasses pass the document up first and only then change settings, as XMLDefaultFormatter
	 * does.
	 */
	public CMGOutputFormatter_XML(Document doc_)
	{
		super(doc_);
	}
}
