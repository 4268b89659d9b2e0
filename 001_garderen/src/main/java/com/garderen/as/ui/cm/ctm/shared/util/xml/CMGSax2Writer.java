/*
 * Connects a SAX XMLReader to this handler so that parsing an input source or URI drives the
 * DefaultHandler callbacks. setParser must run before either parse method, because both read the
 * stored parser.
 */
package com.garderen.as.ui.cm.ctm.shared.util.xml;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that registers itself as the content handler of a parser.
 * Parse errors are silently ignored.
 */
public class CMGSax2Writer extends DefaultHandler
{
/////////////////////////////////////////////////////////////////////////////
// [MEMBER VARIABLES]
/////////////////////////////////////////////////////////////////////////////

private XMLReader _contentParser = null;
private Writer _contentWriter = null;

/////////////////////////////////////////////////////////////////////////////
// [CONSTRUCTORS]
/////////////////////////////////////////////////////////////////////////////


public CMGSax2Writer() {}
	
public CMGSax2Writer(XMLReader parser_, Writer writer_) throws IOException
{
	this();
	setParser(parser_);
	setWriter(writer_);
}

/////////////////////////////////////////////////////////////////////////////
// [PUBLIC METHODS]
/////////////////////////////////////////////////////////////////////////////

public void setParser(XMLReader parser_)
{
	_contentParser = parser_;
	// Registering this object as the content handler is what routes the parser's events here;
	// passing null throws NullPointerException on this line.
	_contentParser.setContentHandler(this);
}

public void setWriter(Writer writer_)
{
	_contentWriter = writer_;
}

public void parse(InputSource inputSource_)
{
	try
	{
		// With no parser set, this throws NullPointerException, which the catch below also
		// absorbs, so the call simply returns.
		_contentParser.parse(inputSource_);
	}
	catch (Exception ex)
	{
	}
}

public void parse(String uri_)
{
	try
	{
		_contentParser.parse(uri_);
	}
	catch (Exception ex)
	{
	}
}

}
