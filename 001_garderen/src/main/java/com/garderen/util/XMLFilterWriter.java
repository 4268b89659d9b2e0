package com.garderen.util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * This is a specialized writer for XML that filters the input.  This Writer will escape any illegal characters and free the
 * calling Writer from having to do so.  In most instances this Writer can filter the text as it is streamed without
 * buffering the entire output.
 *
 */
public class XMLFilterWriter extends Writer implements XMLConstants
{
	private final static char[] LT_CHARS = "<".toCharArray();
	private final static char[] GT_CHARS = ">".toCharArray();
	private final static char[] SLASH_CHARS = "/".toCharArray();
	private final static char[] SPACE_CHARS = " ".toCharArray();
	private final static char[] ATTR_OPEN_CHARS = "=\"".toCharArray();
	private final static char[] ATTR_CLOSE_CHARS = "\"".toCharArray();
	private final static char[] CDATA_OPEN_CHARS = "<![CDATA[".toCharArray();
	private final static char[] CDATA_CLOSE_CHARS = "]]>".toCharArray();
	private final static char[] COMMENT_OPEN_CHARS = "<!--".toCharArray();
	private final static char[] COMMENT_CLOSE_CHARS = "-->".toCharArray();
	private final static char[] PI_OPEN_CHARS = "<?".toCharArray();
	private final static char[] PI_CLOSE_CHARS = "?>".toCharArray();

	//  States of the writer.
	private final State IN_ELEMENT = new InElementState();
	private final State IN_TAG = new InTagState();
	private final State IN_START_TAG = new InStartTagState();
	private final State IN_ATTRIBUTE = new InAttributeState();
	private final State IN_CDATA = new InCDataState();
	private final State IN_COMMENT = new InCommentState();
	private final State IN_PI = new InProcessingInstructionState();

	/** Current state of the writer. */
	private State state = IN_ELEMENT;

	/** Name of the current tag, ie: for <tag>, the tag name is "tag". */
	private String currentTag;

	/** Enclosing tags of the current tag, innermost on top. */
	private Deque<String> tagStack = new ArrayDeque<String>();

	private Writer out;

	/**
	 * Constructor.
	 * @param out the Writer to write XML to.
	 */
	public XMLFilterWriter(Writer out)
	{
		// The target writer becomes the lock object passed to Writer.
		super(out);

		this.out = out;
	}

	/**
	 * Start an XML tag.
	 * <pre>
	 * &lt;xmlWriter&gt;
	 * 	xmlWriter.startTag( );
	 * 	xmlWriter.write("tagName");
	 * 	xmlWriter.endTag( );
	 * &lt;/xmlWriter&gt;
	 * </pre>
	 * Output:
	 * <pre>
	 * &lt;tagName&gt;
	 * </pre>
	 * @throws IOException
	 */
	public void startTag() throws IOException
	{
		state.startTag();
	}

	/**
	 * End an XML tag.
	 * @throws IOException
	 */
	public void endTag() throws IOException
	{
		state.endTag();
	}

	/**
	 * Start an XML element.  Writes the opening of the start tag with the tag name; attributes may follow
	 * until startElementContent is called.
	 * @param tagName tag name to write, must be nonnull, nonempty string.
	 * @throws IOException
	 */
	public void startElement(String tagName) throws IOException
	{
		state.startElement(tagName);
	}

	/**
	 * End the current element start tag and begin the element content.  Calling this method is the same as
	 * calling endTag.
	 * @throws IOException
	 */
	public void startElementContent() throws IOException
	{
		state.startElementContent();
	}

	/**
	 * End the current element, either by closing the start tag as an empty element or by
	 * writing the end tag.
	 * @throws IOException
	 */
	public void endElement() throws IOException
	{
		state.endElement();
	}

	/**
	 * Start an XML attribute for the current tag. Start the attribute name.
	 * @param attributeName Name of the attribute.
	 * @throws IOException
	 */
	public void startAttribute(String attributeName) throws IOException
	{
		state.startAttribute(attributeName);
	}

	/**
	 * End an attribute.  End the attribute value.
	 * @throws IOException
	 */
	public void endAttribute() throws IOException
	{
		state.endAttribute();
	}

	/**
	 * Start an XML CDATA block.  Writes "&lt;![CDATA[" to the output stream.
	 * @throws IOException
	 */
	public void startCData() throws IOException
	{
		state.startCData();
	}

	/**
	 * End an XML CDATA block.  Writes "]]&gt;" to the output stream.
	 * @throws IOException
	 */
	public void endCData() throws IOException
	{
		state.endCData();
	}

	/**
	 * Start an XML comment.
	 * @throws IOException
	 */
	public void startComment() throws IOException
	{
		state.startComment();
	}

	/**
	 * End an XML comment.
	 * @throws IOException
	 */
	public void endComment() throws IOException
	{
		state.endComment();
	}

	/**
	 * Start an XML processing instruction.
	 * @param target
	 * @throws IOException
	 */
	public void startProcessingInstruction(String target) throws IOException
	{
		state.startProcessingInstruction(target);
	}

	/**
	 * End an XML processing instruction.
	 * @throws IOException
	 */
	public void endProcessingInstruction() throws IOException
	{
		state.endProcessingInstruction();
	}

	/**
	 * Write a buffer of data to the output stream, filtered according to the current state.  In element
	 * content and attribute values the XML entities and white space are escaped.
	 *
	 * @param cbuf specifies the array of character to write to the output stream.
	 * @param off offset within cbuf to start reading data from.
	 * @param len number of characters starting at off to write.
	 * @throws IOException
	 */
	public void write(char[] cbuf, int off, int len) throws IOException
	{
		// Arguments are checked before anything is written, so a rejected call produces no output.
		if (cbuf == null || off < 0 || len < 0 || off+len > cbuf.length)
		{
			MsgObject msgObj =
				VgnUtilMsg.getMsgObject( "47", cbuf, Integer.valueOf(off), Integer.valueOf(len) );
			throw new VgnIllegalArgumentException(msgObj);
		}

		// An empty write never reaches the state. It therefore succeeds even in IN_START_TAG,
		// whose filter throws.
		if (len != 0)
		{
			state.filter(cbuf, off, len);
		}
	}

	/**
	 * Flush the stream.
	 * @throws IOException
	 */
	public void flush() throws IOException
	{
		out.flush();
	}

	/**
	 * Close the stream.
	 * @throws IOException
	 */
	public void close() throws IOException
	{
		out.close();
	}

	/**
	 * Writes an XML attribute, escape any XML characters as necessary.
	 * @param attributeName Attribute to write, ie the "foo" in 'foo="bar"'
	 * @param attributeValue Value to write, ie the "bar" in 'foo="bar"'
	 * @throws IOException
	 */
	public void writeAttribute(String attributeName, String attributeValue)
		throws IOException
	{
		startAttribute(attributeName);
		// A null value still writes the attribute with an empty value, as name="".
		if (attributeValue != null)
		{
			write(attributeValue);
		}
		endAttribute();
	}

	/**
	 * Writes an XML attribute, escape any XML characters as necessary.
	 * @param attributeName Attribute to write, ie the "foo" in 'foo="bar"'
	 * @param attributeValue Value to write, ie the "bar" in 'foo="bar"'
	 * @throws IOException
	 */
	public void writeAttribute(String attributeName, boolean attributeValue)
		throws IOException
	{
		writeAttribute(attributeName, (attributeValue ? "true" : "false"));
	}

	/**
	 * Writes an XML CDATA block, escape any XML characters as necessary.
	 * @param data to write to the document.
	 * @throws IOException
	 */
	public void writeCData(String data) throws IOException
	{
		// A null block writes nothing, not even empty delimiters.
		if (data != null)
		{
			startCData();
			write(data);
			endCData();
		}
	}

	/**
	 * Writes an XML comment block, escape any XML characters as necessary.
	 * @param comment to write to the document.
	 * @throws IOException
	 */
	public void writeComment(String comment) throws IOException
	{
		if (comment != null)
		{
			startComment();
			write(comment);
			endComment();
		}
	}

	/**
	 * Write a processing instruction to the document.
	 * @param target Target of the processing instruction.
	 * @param data Data to pass to the processor
	 * @throws IOException
	 */
	public void writeProcessingInstruction(String target, String data) throws IOException
	{
		startProcessingInstruction(target);
		// With null data the output is "<?target ?>".
		if (data != null)
		{
			write(data);
		}
		endProcessingInstruction();
	}

	//  Convenience methods to write char[] and String.
	private void write0(char[] cbuf, int off, int len) throws IOException
	{
		out.write(cbuf, off, len);
	}

	private void write0(String str, int off, int len) throws IOException
	{
		out.write(str, off, len);
	}

	//  Make tagName the current tag, saving the previous one on the stack.
	private void pushElement(String tagName)
	{
		// A top-level element has no previous tag, so nothing is pushed. The stack only ever holds
		// enclosing tags.
		if (currentTag != null)
		{
			tagStack.push(currentTag);
		}
		currentTag = tagName;
	}

	private void popElement()
	{
		// Closing the outermost element leaves currentTag null, so a further endElement in content
		// throws.
		if (tagStack.isEmpty())
		{
			currentTag = null;
		}
		else
		{
			currentTag = tagStack.pop();
		}
	}

	/**
	 * The reset clears match counters, so a partial ']', '-' or '?' from an earlier block cannot
	 * carry into a new one.
	 */
	private void transition(State toState)
	{
		state = toState;
		state.reset();
	}

	/**
	 * State of the XML writer.
	 */
	private abstract static class State
	{
		private String name;

		protected State(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		/**
		 * Each state overrides only the calls that are legal in it. Every other call ends here and
		 * throws, naming the action and the current state.
		 */
		public void invalidState(String action)
		{
			MsgObject msgObj =
				VgnUtilMsg.getMsgObject( "48", action, getName() );
			throw new VgnIllegalStateException(msgObj);
		}

		/**
		 * Start an XML tag.
		 * <pre>
		 * &lt;xmlWriter&gt;
		 * 	xmlWriter.startTag();
		 * 	xmlWriter.write("tagName");
		 * 	xmlWriter.endTag();
		 * &lt;/xmlWriter&gt;
		 * </pre>
		 * Output:
		 * <pre>
		 * &lt;tagName&gt;
		 * </pre>
		 * @throws IOException
		 */
		 public void startTag() throws IOException
		 {
			invalidState("startTag");
		 }

		/**
		 * End an XML tag.
		 * @throws IOException
		 */
		public void endTag() throws IOException
		{
			invalidState("endTag");
		}

		/**
		 * Start an XML element.  Writes the opening of the start tag with the tag name; attributes may follow
		 * until startElementContent is called.
		 * @param tagName tag name to write, must be nonnull, nonempty string.
		 * @throws IOException
		 */
		public void startElement(String tagName) throws IOException
		{
			invalidState("startElement");
		}

		/**
		 * End the current element start tag and begin the element content.  Calling this method is the same as
		 * calling endTag.
		 * @throws IOException
		 */
		public void startElementContent() throws IOException
		{
			invalidState("startElementContent");
		}

		/**
		 * End the current element, either by closing the start tag as an empty element or by
		 * writing the end tag.
		 * @throws IOException
		 */
		public void endElement() throws IOException
		{
			invalidState("endElement");
		}

		/**
		 * Start an XML attribute for the current tag. Start the attribute name.
		 * @param attributeName Name of the attribute.
		 * @throws IOException
		 */
		public void startAttribute(String attributeName) throws IOException
		{
			invalidState("startAttribute");
		}

		/**
		 * End an attribute.  End the attribute value.
		 * @throws IOException
		 */
		public void endAttribute() throws IOException
		{
			invalidState("endAttribute");
		}

		/**
		 * Start an XML CDATA block.  Writes "&lt;![CDATA[" to the output stream.
		 * @throws IOException
		 */
		public void startCData() throws IOException
		{
			invalidState("startCData");
		}

		/**
		 * End an XML CDATA block.  Writes "]]&gt;" to the output stream.
		 * @throws IOException
		 */
		public void endCData() throws IOException
		{
			invalidState("endCData");
		}

		/**
		 * Start an XML comment.
		 * @throws IOException
		 */
		public void startComment() throws IOException
		{
			invalidState("startComment");
		}

		/**
		 * End an XML comment.
		 * @throws IOException
		 */
		public void endComment() throws IOException
		{
			invalidState("endComment");
		}

		/**
		 * Start an XML processing instruction.
		 * @param target
		 * @throws IOException
		 */
		public void startProcessingInstruction(String target) throws IOException
		{
			invalidState("startProcessingInstruction");
		}

		/**
		 * End an XML processing instruction.
		 * @throws IOException
		 */
		public void endProcessingInstruction() throws IOException
		{
			invalidState("endProcessingInstruction");
		}

		protected void filter(char[] cbuf, int off, int len) throws IOException
		{
			invalidState("filter");
		}

		protected void reset()
		{
			//  Do nothing.
		}

		public String toString()
		{
			return getName();
		}
	}

	private class InElementState extends State
	{
		private InElementState()
		{
			super("IN_ELEMENT");
		}

		public void startTag() throws IOException
		{
			write0(LT_CHARS, 0, LT_CHARS.length);

			transition(IN_TAG);
		}

		public void startElement(String tagName) throws IOException
		{
			if (tagName == null || tagName.length() == 0)
			{
				MsgObject msgObj =
					VgnUtilMsg.getMsgObject( "49", tagName );
				throw new VgnIllegalArgumentException(msgObj);
			}

			// startTag writes '<' and moves to IN_TAG. The name is then written as is, without
			// escaping.
			startTag();
			write0(tagName, 0, tagName.length());

			pushElement(tagName);

			// IN_START_TAG accepts attributes until startElementContent writes '>' or endElement
			// writes '/>'.
			transition(IN_START_TAG);
		}

		public void endElement() throws IOException
		{
			if (currentTag == null)
			{
				MsgObject msgObj =
					VgnUtilMsg.getMsgObject( "42" );
				throw new VgnIllegalStateException(msgObj);
			}

			// For currentTag "a" this sequence writes "</a>".
			startTag();
			write0(SLASH_CHARS, 0, SLASH_CHARS.length);
			write0(currentTag, 0, currentTag.length());
			// This goes through the outer method so that IN_TAG's endTag writes '>' and returns to
			// IN_ELEMENT.
			XMLFilterWriter.this.endTag();
			// The pop comes last because currentTag supplies the end-tag name above.
			popElement();
		}

		public void startCData() throws IOException
		{
			write0(CDATA_OPEN_CHARS, 0, CDATA_OPEN_CHARS.length);

			transition(IN_CDATA);
		}

		public void startComment() throws IOException
		{
			write0(COMMENT_OPEN_CHARS, 0, COMMENT_OPEN_CHARS.length);

			transition(IN_COMMENT);
		}

		public void startProcessingInstruction(String target) throws IOException
		{
			write0(PI_OPEN_CHARS, 0, PI_OPEN_CHARS.length);
			// The target is not checked: a null target throws NullPointerException, and the target
			// is written unescaped. The space separates it from the data.
			write0(target, 0, target.length());
			write0(SPACE_CHARS, 0, SPACE_CHARS.length);

			transition(IN_PI);
		}

		protected void filter(char[] cbuf, int off, int len) throws IOException
		{
			String escape;
			char c;

			// The range [loff, loff+llen) is the pending run of unescaped characters, written in a
			// single call. It is flushed before each escape to keep order. For example, "a<b"
			// writes "a", then "&lt;", then "b".
			int loff = off;
			int llen = 0;
			int end = off + len;
			while (off < end)
			{
				c = cbuf[off++];

				// Content escapes &, < and >, writes tab, LF and CR as character references, and
				// drops invalid characters.
				escape = XMLEscapes.escapeXML(c, XMLEscapes.PCDATA_FLAGS | XMLEscapes.WS_FLAGS | XMLEscapes.SKIP_INVALID_FLAG);
				if (escape != null)
				{
					//  Output everything up to now.
					write0(cbuf, loff, llen);

					//  Output the escape and reset.
					write0(escape, 0, escape.length());
					loff = off;
					llen = 0;
				}
				else
				{
					++llen;
				}
			}

			//  Output the remaining characters.
			write0(cbuf, loff, llen);
		}
	}

	private class InTagState extends State
	{
		private InTagState()
		{
			this("IN_TAG");
		}

		protected InTagState(String name)
		{
			super(name);
		}

		public void endTag() throws IOException
		{
			write0(GT_CHARS, 0, GT_CHARS.length);

			transition(IN_ELEMENT);
		}

		protected void filter(char[] cbuf, int off, int len) throws IOException
		{
			// Tag text, such as the tag name, is written as is, like the name in startElement.
			write0(cbuf, off, len);
		}
	}

	private class InStartTagState extends InTagState
	{
		private InStartTagState()
		{
			super("IN_START_TAG");
		}

		protected void filter(char[] cbuf, int off, int len) throws IOException
		{
			invalidState("filter");
		}

		public void startAttribute(String attributeName) throws IOException
		{
			if (attributeName == null || attributeName.length() == 0)
			{
				MsgObject msgObj =
					VgnUtilMsg.getMsgObject( "51", attributeName );
				throw new VgnIllegalArgumentException(msgObj);
			}

			// This writes ' name="' with the name unescaped. The value arrives later through
			// filter.
			write0(SPACE_CHARS, 0, SPACE_CHARS.length);
			write0(attributeName, 0, attributeName.length());
			write0(ATTR_OPEN_CHARS, 0, ATTR_OPEN_CHARS.length);

			transition(IN_ATTRIBUTE);
		}

		public void startElementContent() throws IOException
		{
			// The '>' comes from endTag, which InStartTagState inherits from InTagState.
			XMLFilterWriter.this.endTag();
		}

		public void endElement() throws IOException
		{
			// endTag then adds '>', which closes the start tag as an empty element, for example
			// "<a/>".
			write0(SLASH_CHARS, 0, SLASH_CHARS.length);
			XMLFilterWriter.this.endTag();
			popElement();
		}
	}

	private class InAttributeState extends State
	{
		private InAttributeState()
		{
			super("IN_ATTRIBUTE");
		}

		public void endAttribute() throws IOException
		{
			write0(ATTR_CLOSE_CHARS, 0, ATTR_CLOSE_CHARS.length);

			transition(IN_START_TAG);
		}

		protected void filter(char[] cbuf, int off, int len) throws IOException
		{
			String escape;
			char c;

			int loff = off;
			int llen = 0;
			int end = off + len;
			while (off < end)
			{
				c = cbuf[off++];

				// The value is delimited by '"', so '"' has to be escaped. Tab, LF and CR are
				// written as character references so that attribute-value normalisation does not
				// turn them into spaces.
				escape = XMLEscapes.escapeXML(c, XMLEscapes.ATTR_FLAGS | XMLEscapes.CR_FLAG | XMLEscapes.SKIP_INVALID_FLAG);
				if (escape != null)
				{
					//  Output everything up to now.
					write0(cbuf, loff, llen);

					//  Output the escape and reset.
					write0(escape, 0, escape.length());
					loff = off;
					llen = 0;
				}
				else
				{
					++llen;
				}
			}

			//  Output the remaining characters.
			write0(cbuf, loff, llen);
		}
	}

	private class InCDataState extends State
	{
		/**
		 * This counts ']' characters consumed but not yet written. They always directly precede
		 * the current position and may come from an earlier write call.
		 */
		private int cDataMatch;

		private InCDataState()
		{
			super("IN_CDATA");
		}

		public void endCData() throws IOException
		{
			write0(CDATA_CLOSE_CHARS, 0, CDATA_CLOSE_CHARS.length);
			// Any brackets still held back are written after the close marker, as text outside the
			// section.
			writeBrackets(cDataMatch);

			transition(IN_ELEMENT);
		}

		protected void filter(char[] cbuf, int off, int len) throws IOException
		{
			char c;

			int loff = off;
			int llen = 0;
			int end = off + len;
			while (off < end)
			{
				c = cbuf[off++];
				switch (c)
				{
					// The ']' is held back: llen does not advance, so the pending run ends before
					// it.
					case ']':
						//  Found a ']' -- increment the match.
						++cDataMatch;
						break;
					case '>':
						if (cDataMatch > 1)
						{
							//  Found a match -- output everything up to now.
							write0(cbuf, loff, llen);
							// Example: "a]]>b" becomes "a]]>]]<![CDATA[>b". The section closes,
							// the brackets go out as plain text, and a new section opens holding
							// the '>', so a reader still sees "a]]>b".
							write0(CDATA_CLOSE_CHARS, 0, CDATA_CLOSE_CHARS.length);

							//  Output the ']' chracters leading up to the ]]>.
							writeBrackets(cDataMatch);

							//  Open a new CDATA block.
							write0(CDATA_OPEN_CHARS, 0, CDATA_OPEN_CHARS.length);
							write0(GT_CHARS, 0, GT_CHARS.length);

							loff = off;
							llen = cDataMatch = 0;
							break;
						}

						//  Fall through when a ']' count of 1 or less.
					default:
						//  Regular character -- no match.  Check to see if there are any ']' characters that
						//  were skipped because we were look for a match.   Output these characters inline instead
						//  of outputting them as escape codes.
						llen = off - loff;
						// The run now includes the held brackets from this buffer. Only the ones
						// from an earlier write, cDataMatch - (llen-1), are written separately.
						// Example: with one ']' held over and input "]a", llen is 2, so one
						// bracket is written here and "]a" follows.
						writeBrackets(Math.max(0, cDataMatch - (llen-1)));

						cDataMatch = 0;
						break;
				}

			}

			//  Output the remaining characters.
			write0(cbuf, loff, llen);
		}

		protected void reset()
		{
			cDataMatch = 0;
		}

		protected void writeBrackets(int len) throws IOException
		{
			// For 0 to 2 brackets the leading "]]" of the close marker is reused. Longer runs need
			// their own array.
			char[] brackets = CDATA_CLOSE_CHARS;
			if (len > 2)
			{
				//  Special buffer for many "]".
				brackets = new char[len];
				for (int i=0; i<len; i++)
				{
					brackets[i] = ']';
				}
			}

			write0(brackets, 0, len);
		}
	}

	private class InCommentState extends State
	{
		private int commentMatch;

		private InCommentState()
		{
			super("IN_COMMENT");
		}

		public void endComment() throws IOException
		{
			//  Per the XML spec, a comment cannot end with a '-' -- output a space first if the ending match
			//  is a '-'.
			if (commentMatch == 1)
			{
				// A comment ending in "x-" closes as "x- -->".
				write0(SPACE_CHARS, 0, SPACE_CHARS.length);
			}

			write0(COMMENT_CLOSE_CHARS, 0, COMMENT_CLOSE_CHARS.length);

			transition(IN_ELEMENT);
		}

		protected void filter(char[] cbuf, int off, int len) throws IOException
		{
			char c;

			int loff = off;
			int llen = 0;
			int end = off + len;
			while (off < end)
			{
				c = cbuf[off++];

				// commentMatch is 1 when the last character output was '-'. It survives across
				// write calls, so a '-' at the end of one write and a '-' at the start of the next
				// still collapse.
				switch (commentMatch)
				{
					case 0:
						switch (c)
						{
							case '-':
								commentMatch = 1;
								break;
							default:
								commentMatch = 0;
								break;
						}
						++llen;
						break;
					case 1:
						switch (c)
						{
							case '-':
								//  Found a match -- since '--' is invalid in a comment, output everything up to
								//  here and drop this '-'.
								write0(cbuf, loff, llen);
								// commentMatch stays 1, so a whole run of dashes collapses to one:
								// "a---b" becomes "a-b".
								loff = off;
								llen = 0;
								break;
							default:
								commentMatch = 0;
								++llen;
								break;
						}
						break;
				}
			}

			//  Output the remaining characters.
			write0(cbuf, loff, llen);
		}

		protected void reset()
		{
			commentMatch = 0;
		}
	}

	private class InProcessingInstructionState extends State
	{
		private int piMatch;

		private InProcessingInstructionState()
		{
			super("IN_PI");
		}

		public void endProcessingInstruction() throws IOException
		{
			write0(PI_CLOSE_CHARS, 0, PI_CLOSE_CHARS.length);

			transition(IN_ELEMENT);
		}

		protected void filter(char[] cbuf, int off, int len) throws IOException
		{
			char c;

			int loff = off;
			int llen = 0;
			int end = off + len;
			while (off < end)
			{
				c = cbuf[off++];

				// piMatch is 1 when the last character written was '?', including across write
				// calls.
				switch (piMatch)
				{
					case 0:
						switch (c)
						{
							case '?':
								piMatch = 1;
								break;
							default:
								piMatch = 0;
								break;
						}
						++llen;
						break;
					case 1:
						switch (c)
						{
							case '>':
								//  Found a match -- output everything up to here, replace the '?>' with '? >'.
								write0(cbuf, loff, llen);
								// Example: "a?>b" becomes "a? >b". The '?' is already part of the
								// run written above.
								write0(SPACE_CHARS, 0, SPACE_CHARS.length);
								write0(GT_CHARS, 0, GT_CHARS.length);
								loff = off;
								llen = piMatch = 0;
								break;
							default:
								//  A further '?' may still start a '?>'.
								piMatch = (c == '?') ? 1 : 0;
								++llen;
								break;
						}
						break;
				}
			}

			//  Output the remaining characters.
			write0(cbuf, loff, llen);
		}

		protected void reset()
		{
			piMatch = 0;
		}
	}
}
