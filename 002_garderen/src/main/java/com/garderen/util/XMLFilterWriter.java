/*
 * Streams well-formed XML to a wrapped Writer by routing every markup call and every text write
 * through a small state machine. Each public start or end method delegates to the current State
 * object, which writes the fixed markup for that step and then switches the shared state field.
 * Calls must therefore follow XML order: startElement, then attributes, then startElementContent
 * or endElement. CDATA, comments and processing instructions can only be started between tags.
 * Text passed to write reaches the current state's filter, which escapes characters or breaks up
 * sequences such as ]]>, -- or ?> that would end the surrounding construct early. A call the
 * current state does not override throws VgnIllegalStateException, and open element names are
 * tracked in currentTag plus tagStack so endElement can write the matching closing tag.
 */
package com.garderen.util;

import java.io.IOException;
import java.io.Writer;
import java.util.Stack;

public class XMLFilterWriter extends Writer
  implements XMLConstants
{
  /**
   * Fixed markup fragments, kept as char arrays so write0 can pass them straight to the wrapped
   * writer's write(char[], int, int).
   */
  private static final char[] LT_CHARS = "<".toCharArray();
  private static final char[] GT_CHARS = ">".toCharArray();
  private static final char[] SLASH_CHARS = "/".toCharArray();
  private static final char[] SPACE_CHARS = " ".toCharArray();
  private static final char[] ATTR_OPEN_CHARS = "=\"".toCharArray();
  private static final char[] ATTR_CLOSE_CHARS = "\"".toCharArray();

  private static final char[] CDATA_OPEN_CHARS = "<![CDATA[".toCharArray();
  private static final char[] CDATA_CLOSE_CHARS = "]]>".toCharArray();

  private static final char[] COMMENT_OPEN_CHARS = "<!--".toCharArray();
  private static final char[] COMMENT_CLOSE_CHARS = "-->".toCharArray();

  private static final char[] PI_OPEN_CHARS = "<?".toCharArray();
  private static final char[] PI_CLOSE_CHARS = "?>".toCharArray();
  /**
   * One instance of each state per writer; as inner classes they reach the shared output and
   * element stack, and those with match counters keep them per writer.
   */
  private final State IN_ELEMENT = new InElementState();
  private final State IN_TAG = new InTagState();
  private final State IN_START_TAG = new InStartTagState();
  private final State IN_ATTRIBUTE = new InAttributeState();
  private final State IN_CDATA = new InCDataState();
  private final State IN_COMMENT = new InCommentState();

  private final State IN_PI = new InProcessingInstructionState();
  /**
   * Current state; every public operation and every non-empty write is dispatched to it. It starts
   * in IN_ELEMENT, where text, elements, CDATA, comments and processing instructions may begin.
   */
  private State state = this.IN_ELEMENT;
  /**
   * Name of the innermost open element, or null when none is open; tagStack holds the enclosing
   * names below it.
   */
  private String currentTag;
  private Stack tagStack = new Stack();
  /**
   * Wrapped destination; all output, markup and filtered text alike, reaches it through write0.
   */
  private Writer out;

  public XMLFilterWriter(Writer out)
  {
    // Passing out to the Writer constructor makes it the lock object used by Writer's own
    // synchronized methods.
    super(out);
    this.out = out; }

  /**
   * Each of these public operations only forwards to the current state; validity checks and output
   * happen there, and the state may change as a result.
   */
  public void startTag() throws IOException {
    this.state.startTag();
  }

  public void endTag() throws IOException {
    this.state.endTag();
  }

  /**
   * Requires a non-empty tagName while between tags; writes <tagName and leaves the tag open for
   * attributes.
   */
  public void startElement(String tagName) throws IOException {
    this.state.startElement(tagName);
  }

  /**
   * Closes the open start tag with > so element content can follow.
   */
  public void startElementContent() throws IOException {
    this.state.startElementContent();
  }

  /**
   * Between tags this writes </name> for currentTag; directly after startElement or attributes it
   * writes /> instead, giving an empty element. Either way the element is popped.
   */
  public void endElement() throws IOException {
    this.state.endElement();
  }

  /**
   * Only valid inside an open start tag; writes a space, the name and =" so that following writes
   * become the escaped value until endAttribute.
   */
  public void startAttribute(String attributeName) throws IOException {
    this.state.startAttribute(attributeName);
  }

  public void endAttribute() throws IOException {
    this.state.endAttribute();
  }

  public void startCData() throws IOException {
    this.state.startCData();
  }

  public void endCData() throws IOException {
    this.state.endCData();
  }

  public void startComment() throws IOException {
    this.state.startComment();
  }

  public void endComment() throws IOException {
    this.state.endComment();
  }

  public void startProcessingInstruction(String target) throws IOException {
    this.state.startProcessingInstruction(target);
  }

  public void endProcessingInstruction() throws IOException {
    this.state.endProcessingInstruction();
  }

  /**
   * Throws VgnIllegalArgumentException for a null buffer or a range outside it, then hands
   * non-empty text to the current state's filter. A zero-length write is skipped, so it is
   * accepted in any state, while non-empty text in IN_TAG or IN_START_TAG, which have no filter,
   * throws. Writer's write(String) and write(char[]) overloads also arrive here.
   */
  public void write(char[] cbuf, int off, int len) throws IOException {
    if ((cbuf == null) || (off < 0) || (len < 0) || (off + len > cbuf.length)) {
      MsgObject mo = VgnUtilMsg.getMsgObject("47", cbuf, new Integer(off), new Integer(len));

      throw new VgnIllegalArgumentException(mo);
    }if (len != 0)
      this.state.filter(cbuf, off, len);
  }

  /**
   * Flushing and closing act directly on the wrapped writer; they neither check the state nor
   * close open elements.
   */
  public void flush()
    throws IOException
  {
    this.out.flush();
  }

  public void close() throws IOException {
    this.out.close();
  }

  /**
   * Writes a complete attribute inside an open start tag, with the value passed through the
   * attribute filter; a null value gives an empty value, so ("id", null) yields a space, id="".
   */
  public void writeAttribute(String attributeName, String attributeValue) throws IOException
  {
    startAttribute(attributeName);
    if (attributeValue != null)
    {
      write(attributeValue);
    }
    endAttribute();
  }

  /**
   * Booleans are written as the literal text true or false.
   */
  public void writeAttribute(String attributeName, boolean attributeValue) throws IOException
  {
    writeAttribute(attributeName, attributeValue ? "true" : "false");
  }

  /**
   * A null string writes nothing, not even an empty section; otherwise the data is wrapped in a
   * CDATA section and any ]]> in it is split by the CDATA filter.
   */
  public void writeCData(String data)
    throws IOException
  {
    if (data != null) {
      startCData();
      write(data);
      endCData();
    }
  }

  /**
   * Null writes nothing; otherwise the text is wrapped in a comment, with runs of hyphens reduced
   * by the comment filter.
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
   * Produces <?target data?>, or <?target ?> when data is null, because the start always writes a
   * space after the target.
   */
  public void writeProcessingInstruction(String target, String data) throws IOException
  {
    startProcessingInstruction(target);
    if (data != null)
    {
      write(data);
    }
    endProcessingInstruction();
  }

  /**
   * Raw output paths that bypass every filter; only the states call them, for markup and for text
   * they have already filtered.
   */
  private void write0(char[] cbuf, int off, int len) throws IOException {
    this.out.write(cbuf, off, len);
  }

  private void write0(String str, int off, int len) throws IOException {
    this.out.write(str, off, len);
  }

  /**
   * Makes tagName the innermost element and saves the previous one on the stack; the null check
   * keeps the outermost element from pushing a null entry.
   */
  private void pushElement(String tagName) {
    if (this.currentTag != null) {
      this.tagStack.push(this.currentTag);
    }
    this.currentTag = tagName;
  }

  /**
   * Restores the enclosing element name, or null once the outermost element has been closed.
   */
  private void popElement()
  {
    if (this.tagStack.empty()) {
      this.currentTag = null;
    } else {
      this.currentTag = ((String)this.tagStack.pop());
    }
  }

  /**
   * Every state change goes through here, so the entered state's match counter starts at zero;
   * states without counters inherit an empty reset.
   */
  private void transition(State toState)
  {
    this.state = toState;
    this.state.reset();
  }

  /**
   * Inside a processing instruction, text is copied through except that ?> in the data is written
   * as ? > so the instruction cannot end early.
   */
  private class InProcessingInstructionState extends XMLFilterWriter.State
  {
    /**
     * 1 when the last character written was ?, else 0. It carries across write calls, so a ?
     * ending one buffer and a > starting the next are still split.
     */
    private int piMatch;

    private InProcessingInstructionState()
    {
      super("IN_PI");
    }

    /**
     * Closes the instruction with ?> and returns to element content.
     */
    public void endProcessingInstruction()
      throws IOException
    {
      XMLFilterWriter.this.write0(XMLFilterWriter.PI_CLOSE_CHARS, 0, XMLFilterWriter.PI_CLOSE_CHARS.length);

      XMLFilterWriter.this.transition(XMLFilterWriter.this.IN_ELEMENT);
    }

    /**
     * Characters are gathered as a run starting at loff with length llen and written in one call.
     * The > that completes ?> is left out of the run and replaced by a space plus >, so the data
     * a?>b is output as a? >b.
     */
    protected void filter(char[] cbuf, int off, int len) throws IOException
    {
      int loff = off;
      int llen = 0;
      int end = off + len;
      while (off < end) {
        char c = cbuf[(off++)];
        switch (this.piMatch) {
        case 0:
          switch (c) {
          case '?':
            this.piMatch = 1;
            break;
          default:
            this.piMatch = 0;
          }
          llen++;
          break;
        case 1:
          switch (c) {
          case '>':
            XMLFilterWriter.this.write0(cbuf, loff, llen);
            XMLFilterWriter.this.write0(XMLFilterWriter.SPACE_CHARS, 0, XMLFilterWriter.SPACE_CHARS.length);

            XMLFilterWriter.this.write0(XMLFilterWriter.GT_CHARS, 0, XMLFilterWriter.GT_CHARS.length);

            loff = off;
            llen = 0;
            this.piMatch = 0;
            break;
          // Repeated ? keeps the match, so a??>b becomes a?? >b.
          case '?':
            llen++;
            break;
          default:
            this.piMatch = 0;
            llen++;
          }
          break;
        }
      }
      // Flushes the run left at the end of the buffer; a trailing ? is written now and only its
      // match flag is kept.
      XMLFilterWriter.this.write0(cbuf, loff, llen);
    }

    protected void reset()
    {
      this.piMatch = 0;
    }
  }

  /**
   * Inside an attribute value, each character is escaped through XMLEscapes with mask 511, and
   * unescaped characters are batched into runs.
   */
  private class InAttributeState extends XMLFilterWriter.State
  {
    private InAttributeState()
    {
      super("IN_ATTRIBUTE");
    }

    /**
     * Writes the closing quote and returns to the start tag so more attributes or the tag's end
     * can follow.
     */
    public void endAttribute() throws IOException
    {
      XMLFilterWriter.this.write0(XMLFilterWriter.ATTR_CLOSE_CHARS, 0, XMLFilterWriter.ATTR_CLOSE_CHARS.length);

      XMLFilterWriter.this.transition(XMLFilterWriter.this.IN_START_TAG);
    }

    protected void filter(char[] cbuf, int off, int len) throws IOException
    {
      int loff = off;
      int llen = 0;
      int end = off + len;
      while (off < end) {
        char c = cbuf[(off++)];
        String escape = XMLEscapes.escapeXML(c, 511);

        // A null result means the character is written as is. Otherwise the pending run is
        // flushed, the escape string is written, and the run restarts after this character.
        if (escape == null) {
          llen++;
        } else {
          XMLFilterWriter.this.write0(cbuf, loff, llen);
          XMLFilterWriter.this.write0(escape, 0, escape.length());
          loff = off;
          llen = 0;
        }
      }
      XMLFilterWriter.this.write0(cbuf, loff, llen);
    }
  }

  /**
   * Inside a CDATA section, ]]> in the data is split across two sections. Trailing ] characters
   * are held back until the next character shows whether they begin a ]]>.
   */
  private class InCDataState extends XMLFilterWriter.State
  {
    /**
     * Count of consecutive ] characters not yet written by this filter's run; it may include
     * brackets from earlier write calls.
     */
    private int cDataMatch;

    private InCDataState()
    {
      super("IN_CDATA");
    }

    /**
     * Closes the section, then writes any held-back brackets after it as plain text; the data a]]
     * is output as a]]>]], which still reads back as a]].
     */
    public void endCData() throws IOException
    {
      XMLFilterWriter.this.write0(XMLFilterWriter.CDATA_CLOSE_CHARS, 0, XMLFilterWriter.CDATA_CLOSE_CHARS.length);

      writeBrackets(this.cDataMatch);

      XMLFilterWriter.this.transition(XMLFilterWriter.this.IN_ELEMENT);
    }

    /**
     * The data a]]>b is output as a]]>]]<![CDATA[>b: the first section ends before the brackets,
     * the brackets are written as text, and a new section is opened for the >.
     */
    protected void filter(char[] cbuf, int off, int len) throws IOException
    {
      int loff = off;
      int llen = 0;
      int end = off + len;
      while (off < end) {
        char c = cbuf[(off++)];
        switch (c) {
        // A bracket is not added to the run here; it stays pending until a later character decides
        // how it is written.
        case ']':
          this.cDataMatch += 1;

          break;
        // A > preceded by at most one bracket cannot close the section, so it falls through to the
        // ordinary-character case.
        case '>':
          if (this.cDataMatch > 1)
          {
            // Only the run before the brackets is written; the brackets follow the section close
            // as text, so no ]]> occurs inside the data.
            XMLFilterWriter.this.write0(cbuf, loff, llen);
            XMLFilterWriter.this.write0(XMLFilterWriter.CDATA_CLOSE_CHARS, 0, XMLFilterWriter.CDATA_CLOSE_CHARS.length);

            writeBrackets(this.cDataMatch);
            XMLFilterWriter.this.write0(XMLFilterWriter.CDATA_OPEN_CHARS, 0, XMLFilterWriter.CDATA_OPEN_CHARS.length);

            XMLFilterWriter.this.write0(XMLFilterWriter.GT_CHARS, 0, XMLFilterWriter.GT_CHARS.length);

            loff = off;
            llen = 0;
            this.cDataMatch = 0;
            continue;
          }
        default:
          // The run is re-measured from loff, which brings pending brackets from this buffer back
          // into it. Brackets beyond llen - 1 came from an earlier call and were never written, so
          // they go out now, ahead of the run; with two carried brackets and buffer x, llen is 1
          // and two brackets are written before x.
          llen = off - loff;
          writeBrackets(Math.max(0, this.cDataMatch - (llen - 1)));

          this.cDataMatch = 0;
        }
      }
      // Trailing brackets are left out of this write because llen was last set before them.
      XMLFilterWriter.this.write0(cbuf, loff, llen);
    }

    protected void reset()
    {
      this.cDataMatch = 0;
    }

    /**
     * Writes len ] characters. Up to two are taken from the start of the ]]> constant, more need a
     * fresh array, and zero writes nothing.
     */
    protected void writeBrackets(int len) throws IOException {
      char[] brackets = XMLFilterWriter.CDATA_CLOSE_CHARS;
      if (len > 2) {
        brackets = new char[len];
        for (int i = 0; i < len; i++) {
          brackets[i] = ']';
        }
      }
      XMLFilterWriter.this.write0(brackets, 0, len);
    }
  }

  /**
   * Inside a comment, runs of two or more hyphens are written as a single hyphen, since -- may not
   * appear in comment text.
   */
  private class InCommentState extends XMLFilterWriter.State
  {
    /**
     * 1 when the last character written was a hyphen. It is kept across writes, so a hyphen
     * starting a buffer right after one that ended the previous buffer is also dropped.
     */
    private int commentMatch;

    private InCommentState()
    {
      super("IN_COMMENT");
    }

    /**
     * If the text ended with a hyphen, a space is inserted so the close does not become --->; for
     * the text a- the output ends a- -->.
     */
    public void endComment() throws IOException
    {
      if (this.commentMatch == 1) {
        XMLFilterWriter.this.write0(XMLFilterWriter.SPACE_CHARS, 0, XMLFilterWriter.SPACE_CHARS.length);
      }

      XMLFilterWriter.this.write0(XMLFilterWriter.COMMENT_CLOSE_CHARS, 0, XMLFilterWriter.COMMENT_CLOSE_CHARS.length);

      XMLFilterWriter.this.transition(XMLFilterWriter.this.IN_ELEMENT);
    }

    protected void filter(char[] cbuf, int off, int len) throws IOException
    {
      int loff = off;
      int llen = 0;
      int end = off + len;
      while (off < end) {
        char c = cbuf[(off++)];
        switch (this.commentMatch) {
        case 0:
          switch (c) {
          case '-':
            this.commentMatch = 1;
            break;
          default:
            this.commentMatch = 0;
          }
          llen++;
          break;
        case 1:
          switch (c)
          {
          // A second hyphen flushes the run, which ends with the first hyphen, and restarts the
          // run after this one so it is dropped. The match stays 1, so a---b becomes a-b.
          case '-':
            XMLFilterWriter.this.write0(cbuf, loff, llen);
            loff = off;
            llen = 0;
            break;
          default:
            this.commentMatch = 0;
            llen++;
          }
          break;
        }
      }
      XMLFilterWriter.this.write0(cbuf, loff, llen);
    }

    protected void reset()
    {
      this.commentMatch = 0;
    }
  }

  /**
   * Inside a start tag whose name has been written: attributes may be added, and the tag ends with
   * > for content or with /> for an empty element.
   */
  private class InStartTagState extends XMLFilterWriter.InTagState
  {
    private InStartTagState()
    {
      super("IN_START_TAG");
    }

    public void startAttribute(String attributeName)
      throws IOException
    {
      // A null or empty name is rejected with VgnIllegalArgumentException before anything is
      // written.
      if ((attributeName == null) || (attributeName.length() == 0)) {
        MsgObject mo = VgnUtilMsg.getMsgObject("51", attributeName);

        throw new VgnIllegalArgumentException(mo);
      }

      XMLFilterWriter.this.write0(XMLFilterWriter.SPACE_CHARS, 0, XMLFilterWriter.SPACE_CHARS.length);

      XMLFilterWriter.this.write0(attributeName, 0, attributeName.length());

      XMLFilterWriter.this.write0(XMLFilterWriter.ATTR_OPEN_CHARS, 0, XMLFilterWriter.ATTR_OPEN_CHARS.length);

      XMLFilterWriter.this.transition(XMLFilterWriter.this.IN_ATTRIBUTE);
    }

    /**
     * endTag here is the inherited InTagState version: it writes > and moves to IN_ELEMENT, while
     * the element stays open on the stack.
     */
    public void startElementContent() throws IOException
    {
      endTag();
    }

    /**
     * Writes /> by adding a slash before the inherited endTag, and pops the element because no
     * closing tag will follow; startElement("b") then endElement() gives <b/>.
     */
    public void endElement() throws IOException
    {
      XMLFilterWriter.this.write0(XMLFilterWriter.SLASH_CHARS, 0, XMLFilterWriter.SLASH_CHARS.length);

      endTag();
      XMLFilterWriter.this.popElement();
    }
  }

  /**
   * A tag opened by startTag with nothing written inside it; endTag closes it with > and returns
   * between tags.
   */
  private class InTagState extends XMLFilterWriter.State
  {
    private InTagState()
    {
      this("IN_TAG");
    }

    protected InTagState(String name) {
      super(name);
    }

    public void endTag() throws IOException {
      XMLFilterWriter.this.write0(XMLFilterWriter.GT_CHARS, 0, XMLFilterWriter.GT_CHARS.length);

      XMLFilterWriter.this.transition(XMLFilterWriter.this.IN_ELEMENT);
    }
  }

  /**
   * Between tags, text is escaped with mask 487, and every kind of markup may begin here.
   */
  private class InElementState extends XMLFilterWriter.State
  {
    private InElementState()
    {
      super("IN_ELEMENT");
    }

    /**
     * Writes < and waits in IN_TAG for endTag.
     */
    public void startTag() throws IOException {
      XMLFilterWriter.this.write0(XMLFilterWriter.LT_CHARS, 0, XMLFilterWriter.LT_CHARS.length);

      XMLFilterWriter.this.transition(XMLFilterWriter.this.IN_TAG);
    }

    /**
     * Opens the tag through startTag and then writes the name. The element is pushed before the
     * move to IN_START_TAG so endElement can find it.
     */
    public void startElement(String tagName) throws IOException
    {
      if ((tagName == null) || (tagName.length() == 0)) {
        MsgObject mo = VgnUtilMsg.getMsgObject("49", tagName);

        throw new VgnIllegalArgumentException(mo);
      }

      startTag();

      XMLFilterWriter.this.write0(tagName, 0, tagName.length());
      XMLFilterWriter.this.pushElement(tagName);
      XMLFilterWriter.this.transition(XMLFilterWriter.this.IN_START_TAG);
    }

    /**
     * Writes </currentTag> through the writer's state machine; with no open element it throws
     * VgnIllegalStateException before writing anything.
     */
    public void endElement() throws IOException
    {
      if (XMLFilterWriter.this.currentTag == null) {
        MsgObject mo = VgnUtilMsg.getMsgObject("42");

        throw new VgnIllegalStateException(mo);
      }

      startTag();

      XMLFilterWriter.this.write0(XMLFilterWriter.SLASH_CHARS, 0, XMLFilterWriter.SLASH_CHARS.length);

      XMLFilterWriter.this.write0(XMLFilterWriter.this.currentTag, 0, XMLFilterWriter.this.currentTag.length());

      // the writer is now in the tag state, so close the tag through it
      XMLFilterWriter.this.endTag();
      XMLFilterWriter.this.popElement();
    }

    public void startCData() throws IOException
    {
      XMLFilterWriter.this.write0(XMLFilterWriter.CDATA_OPEN_CHARS, 0, XMLFilterWriter.CDATA_OPEN_CHARS.length);

      XMLFilterWriter.this.transition(XMLFilterWriter.this.IN_CDATA);
    }

    public void startComment() throws IOException
    {
      XMLFilterWriter.this.write0(XMLFilterWriter.COMMENT_OPEN_CHARS, 0, XMLFilterWriter.COMMENT_OPEN_CHARS.length);

      XMLFilterWriter.this.transition(XMLFilterWriter.this.IN_COMMENT);
    }

    /**
     * Writes <? and the target followed by a space, which separates the target from the data
     * written next.
     */
    public void startProcessingInstruction(String target) throws IOException
    {
      XMLFilterWriter.this.write0(XMLFilterWriter.PI_OPEN_CHARS, 0, XMLFilterWriter.PI_OPEN_CHARS.length);

      XMLFilterWriter.this.write0(target, 0, target.length());

      XMLFilterWriter.this.write0(XMLFilterWriter.SPACE_CHARS, 0, XMLFilterWriter.SPACE_CHARS.length);

      XMLFilterWriter.this.transition(XMLFilterWriter.this.IN_PI);
    }

    /**
     * Same batching as the attribute filter, but with mask 487.
     */
    protected void filter(char[] cbuf, int off, int len) throws IOException
    {
      int loff = off;
      int llen = 0;
      int end = off + len;
      while (off < end) {
        char c = cbuf[(off++)];
        String escape = XMLEscapes.escapeXML(c, 487);

        if (escape == null) {
          llen++;
        } else {
          XMLFilterWriter.this.write0(cbuf, loff, llen);
          XMLFilterWriter.this.write0(escape, 0, escape.length());
          loff = off;
          llen = 0;
        }
      }
      XMLFilterWriter.this.write0(cbuf, loff, llen);
    }
  }

  /**
   * Base for all states. Every operation defaults to invalidState, so each subclass enables only
   * the calls valid at its point by overriding them.
   */
  private static abstract class State
  {
    private String name;

    protected State(String name)
    {
      this.name = name;
    }

    public String getName() {
      return this.name;
    }

    /**
     * Always throws VgnIllegalStateException carrying the action and this state's name.
     */
    public void invalidState(String action) {
      MsgObject mo = VgnUtilMsg.getMsgObject("48", action, getName());

      throw new VgnIllegalStateException(mo);
    }
    public void startTag() throws IOException {
      invalidState("startTag");
    }
    public void endTag() throws IOException {
      invalidState("endTag");
    }
    public void startElement(String tagName) throws IOException {
      invalidState("startElement");
    }

    public void startElementContent() throws IOException {
      invalidState("startElementContent");
    }

    public void endElement() throws IOException {
      invalidState("endElement");
    }

    public void startAttribute(String attributeName) throws IOException {
      invalidState("startAttribute");
    }

    public void endAttribute() throws IOException {
      invalidState("endAttribute");
    }

    public void startCData() throws IOException {
      invalidState("startCData");
    }

    public void endCData() throws IOException {
      invalidState("endCData");
    }

    public void startComment() throws IOException {
      invalidState("startComment");
    }

    public void endComment() throws IOException {
      invalidState("endComment");
    }

    public void startProcessingInstruction(String target) throws IOException {
      invalidState("startProcessingInstruction");
    }

    public void endProcessingInstruction() throws IOException {
      invalidState("endProcessingInstruction");
    }

    /**
     * States that take no text reject non-empty writes through this default.
     */
    protected void filter(char[] cbuf, int off, int len) throws IOException {
      invalidState("filter");
    }

    /**
     * No-op for states that keep no match counter.
     */
    protected void reset() {
    }

    public String toString() {
      return getName();
    }
  }
}
