package com.garderen.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The top (document) element of a parsed XML document.
 */
public class TopLevel
{
	private Element mTop;

	public void init(Document doc)
	{
		mTop = doc.getDocumentElement();
	}

	public Element getTopElement()
	{
		return mTop;
	}
}
