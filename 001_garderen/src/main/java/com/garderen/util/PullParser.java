package com.garderen.util;

import java.io.IOException;
import java.io.Reader;

import org.gjt.xpp.XmlPullParser;
import org.gjt.xpp.XmlPullParserException;
import org.gjt.xpp.XmlPullParserFactory;
import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;

/**
 * Class wrapper for a PullParser object. Implements the PullParser
 * object, but in a slightly more user-friendly fashion. Attribute values
 * should be retrieved while the current event is a start tag.
 * Any parser exceptions are wrapped in a SyntaxException and rethrown.
 */
public class PullParser
{
	/**
	 * VgnException that indicates a syntax error.
	 */
	public static class SyntaxException extends VgnException
	{
        /** 
         * Constructor.
         */
		public SyntaxException()
		{
		}

        /** 
         * Constructor.
         */
		public SyntaxException(String msg)
		{
			this(msg, null);
		}

        /** 
         * Constructor.
         */
		public SyntaxException(Throwable ex)
		{
			// A null cause gives a null message rather than throwing.
			this((ex == null) ? (String)null : ex.getMessage(), ex);
		}

        /** 
         * Constructor.
         */
		public SyntaxException(MsgObject msgObj)
		{
			this(msgObj, null);
		}

        /** 
         * Constructor.
         */
		public SyntaxException(String msg, Throwable ex)
		{
			super(msg, ex);
		}

        /** 
         * Constructor.
         */
		public SyntaxException(MsgObject msgObj, Throwable ex)
		{
			super(msgObj, ex);
		}

        /** 
         * Constructor.
         */
		public SyntaxException(IVgnErrorCode code, MsgObject msgObj, Throwable ex)
		{
			super(code, msgObj, ex);
		}
	}

	/**
	 * mStag and mEtag are reused for every tag. Each start tag overwrites mStag, so attribute
	 * lookups always see the most recent start tag, even after later end tags or content.
	 */
	private XmlPullParser mParser;
	private StartTag mStag;
	private EndTag mEtag;
	private String mText;
	/**
	 * Event codes used throughout: 1 end of document, 2 start tag, 3 end tag, 4 content. Starting
	 * at 1 makes a parser with no input report isEndDoc().
	 */
	private byte mEvent;

	/**
	 * Initializes a new PullParser.
	 *
	 * @throws XmlPullParserException if the parser could not be created
	 */
	public PullParser() throws XmlPullParserException
	{
		XmlPullParserFactory xppf = XmlPullParserFactory.newInstance();
		// Namespace awareness gives getAttributeValue the tag's namespace URI and the attribute
		// local names it uses as fallbacks.
		xppf.setNamespaceAware(true);
		this.mParser = xppf.newPullParser();
		this.mStag = new StartTag();
		this.mEtag = new EndTag();
		// don't want nulls
		this.mText = "";
		// 1 = end of document
		this.mEvent = XmlPullParser.END_DOCUMENT;
	}

	/**
	 * Sets the input Reader.
	 *
	 * @param in is the input Reader
	 * @throws XmlPullParserException if there was an error parsing
	 */
	public void setInput(Reader in) throws XmlPullParserException
	{
		this.mParser.setInput(in);
	}

	/**
	 * Allows or disallows mixed content.
	 *
	 * @param enable true to allow mixed content
	 * @throws XmlPullParserException if the parser rejects the setting
	 */
	public void setMixedContent(boolean enable)
			throws XmlPullParserException
	{
		this.mParser.setAllowedMixedContent(enable);
	}

	/**
	 * Returns a SyntaxException with the given error message.
	 *
	 * @param msg is the error message
	 * @return a new SyntaxException
	 */
	public SyntaxException getParseException(String msg)
	{
		// Appends the parser's current position, e.g. "bad value at line 12 column 5".
		return new SyntaxException(msg
				+ " at line " + this.mParser.getLineNumber()
				+ " column " + this.mParser.getColumnNumber());
	}

	/**
	 * Returns the raw qualified name of the current tag.
	 *
	 * @return the name of the current tag, or content if the current event
	 *     is content
	 */
	public String getText()
	{
		return this.mText;
	}

	/**
	 * Checks if the current event is a start tag.
	 *
	 * @return true if the current event is a start tag
	 */
	public boolean isStartTag()
	{
		return (this.mEvent == XmlPullParser.START_TAG);
	}

	/**
	 * Checks if the current event is an end tag.
	 *
	 * @return true if the current event is an end tag
	 */
	public boolean isEndTag()
	{
		return (this.mEvent == XmlPullParser.END_TAG);
	}

	/**
	 * Checks if the current event is valid content.
	 *
	 * @return true if the current event is valid content
	 */
	public boolean isContent()
	{
		return (this.mEvent == XmlPullParser.CONTENT);
	}

	/**
	 * Checks if the current event is an end document.
	 *
	 * @return true if the current event is an end document
	 */
	public boolean isEndDoc()
	{
		return (this.mEvent == XmlPullParser.END_DOCUMENT);
	}

	/**
	 * Determines if the current start tag has a given attribute.
	 *
	 * @param name is the name of the attribute (excluding namespace
	 *     definitions)
	 * @return true if the attribute exists
	 */
	public boolean hasAttribute(String name)
	{
		String result = getAttributeValue(this.mStag, name);
		return (result != null);
	}

	/**
	 * Returns the String value of an attribute of the current start tag.
	 *
	 * @param name is the name of the attribute (excluding namespace
	 *     definitions)
	 * @throws SyntaxException if the current start tag does not have
	 *     an attribute of the given name
	 */
	public String getAttribute(String name)
			throws SyntaxException
	{
		String result = getAttributeValue(this.mStag, name);
		if (result == null)
		{
			throw new SyntaxException(
					VgnUtilMsg.getMsgObject("28",
					name,
					String.valueOf(this.mParser.getLineNumber()),
					String.valueOf(this.mParser.getColumnNumber())));
		}
		return result;
	}

	/**
	 * Lookup order: exact raw name first (e.g. "xsi:type"), then the name in the tag's own
	 * namespace, then any attribute with that local name. Returns null when none match.
	 */
	private String getAttributeValue(StartTag stag, String name)
	{
		String value;
		String uri;

		// name is unqualified
		value = stag.getAttributeValueFromRawName(name);
		if (value != null)
		{
			return value;
		}

		uri = stag.getNamespaceUri();
		// An empty namespace URI is treated as no namespace, so the second lookup finds unprefixed
		// attributes.
		if ((uri != null) && (uri.length() == 0))
		{
			uri = null;
		}
		value = stag.getAttributeValueFromName(uri, name);
		if (value != null)
		{
			return value;
		}

		// This matches the local name under any prefix, and the first attribute in document order
		// wins.
		for (int i = 0; i < stag.getAttributeCount(); i++)
		{
			String localName = stag.getAttributeLocalName(i);
			if (name.equals(localName))
			{
				return stag.getAttributeValue(i);
			}
		}

		return null;
	}

	/**
	 * Fetches the next event. Empty content events are skipped until
	 * non-empty content, a start tag, an end tag or any other event is reached.
	 * mText contains the content of the event or the raw qualified name.
	 *
	 * @throws SyntaxException if there was a parsing error
	 * @throws IOException if there was an error reading from the input source
	 */
	public void next() throws SyntaxException, IOException
	{
		try
		{
			// Only content events loop, so empty content is skipped. Start tags, end tags and any
			// other event end the loop at once. For events other than 2 to 4, mText keeps its
			// previous value.
			do
			{
				this.mEvent = this.mParser.next();
				if (this.mEvent == XmlPullParser.START_TAG)
				{
					this.mParser.readStartTag(this.mStag);
					this.mText = this.mStag.getRawName();
					break;
				}
				else if (this.mEvent == XmlPullParser.END_TAG)
				{
					this.mParser.readEndTag(this.mEtag);
					this.mText = this.mEtag.getRawName();
					break;
				}
				else if (this.mEvent != XmlPullParser.CONTENT)
				{
					break;
				}
				this.mText = this.mParser.readContent();
				// skip empty content
			} while (this.mText.length() == 0);
		}
		catch (XmlPullParserException ex)
		{
			// The parser's message and position go into message "29", and the original exception
			// is kept as the cause.
			throw new SyntaxException(VgnUtilMsg.getMsgObject(
					"29",
					ex.getMessage(),
					String.valueOf(this.mParser.getLineNumber()),
					String.valueOf(this.mParser.getColumnNumber())),
					ex);
		}
	}

	private static final String eventName(byte event)
	{
		String result;
		switch (event)
		{
			case XmlPullParser.START_TAG:
				result = "START_TAG";
				break;
			case XmlPullParser.END_TAG:
				result = "END_TAG";
				break;
			case XmlPullParser.CONTENT:
				result = "CONTENT";
				break;
			case XmlPullParser.END_DOCUMENT:
				result = "END_DOCUMENT";
				break;
			default:
				result = "unknown";
				break;
		}
		return result;
	}

	private void expectEvent(byte event)
			throws SyntaxException
	{
		if (this.mEvent != event)
		{
			// Message arguments are expected event, actual event, line and column.
			Object[] args = new Object[] {
					eventName(event),
					eventName(this.mEvent),
					String.valueOf(this.mParser.getLineNumber()),
					String.valueOf(this.mParser.getColumnNumber()) };
			throw new SyntaxException(VgnUtilMsg.getMsgObject("30", args));
		}
	}

	/**
	 * Checks if the current event is a start tag.
	 *
	 * @throws SyntaxException if the current event is not a start tag
	 */
	public void expectStartTag()
			throws SyntaxException
	{
		expectEvent(XmlPullParser.START_TAG);
	}

	/**
	 * Checks if the current event is the given start tag.
	 *
	 * @param name is the raw qualified name of the tag
	 * @throws SyntaxException if the current event does not match
	 */
	public void expectStartTag(String name)
			throws SyntaxException
	{
		expectEvent(XmlPullParser.START_TAG);
		// The raw qualified name is compared, prefix included, so "a:item" does not match "item".
		if (!this.mText.equals(name))
		{
			throw new SyntaxException(VgnUtilMsg.getMsgObject(
					"31",
					name,
					String.valueOf(this.mParser.getLineNumber()),
					String.valueOf(this.mParser.getColumnNumber())));
		}
	}

	/**
	 * Checks if the current event is an end tag.
	 *
	 * @throws SyntaxException if the current event is not an end tag
	 */
	public void expectEndTag()
			throws SyntaxException
	{
		expectEvent(XmlPullParser.END_TAG);
	}

	/**
	 * Checks if the current event is the given end tag.
	 *
	 * @param name is the raw qualified name of the tag
	 * @throws SyntaxException if the current event does not match
	 */
	public void expectEndTag(String name)
			throws SyntaxException
	{
		expectEvent(XmlPullParser.END_TAG);
		if (!this.mText.equals(name))
		{
			throw new SyntaxException(VgnUtilMsg.getMsgObject(
					"32",
					name,
					String.valueOf(this.mParser.getLineNumber()),
					String.valueOf(this.mParser.getColumnNumber())));
		}
	}

	/**
	 * Checks if the current event is valid content.
	 *
	 * @throws SyntaxException if the current event is not content
	 */
	public void expectContent()
			throws SyntaxException
	{
		expectEvent(XmlPullParser.CONTENT);
	}

	/**
	 * Checks if the current event is an end document.
	 *
	 * @throws SyntaxException if the current event is not the end of
	 *     the document
	 */
	public void expectEndDoc()
			throws SyntaxException
	{
		expectEvent(XmlPullParser.END_DOCUMENT);
	}

	/**
	 * Returns the current content and then calls next().
	 * The current event must be content.
	 *
	 * @return the text content
	 * @throws SyntaxException if a parse error occurred
	 * @throws IOException if there was an error reading from the input source
	 */
	public String parseContent()
			throws SyntaxException, IOException
	{
		expectContent();
		// mText is captured first because next() overwrites it.
		String result = this.mText;
		next();
		return result;
	}

	/**
	 * Checks if the current event is the given end tag and then calls next().
	 *
	 * @param expect is the raw qualified name of the expected tag
	 * @throws SyntaxException if a syntax error occurs
	 * @throws IOException if there was an error reading from the input source
	 */
	public void parseEndTag(String expect)
			throws SyntaxException, IOException
	{
		expectEndTag(expect);
		next();
	}
}
