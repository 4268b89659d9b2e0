package com.garderen.rms.common.util.text;

import java.util.ArrayList;

/**
 * The StringTokenizerWithEscapes class tokens on a separator char but allows the use of an escape
 * character to prevent the separator from tokenizing strings.
 * 
 */
public class StringTokenizerWithEscapes {
  /**
   * The character used to tokenize.
   */
  private char m_Delimiter = '\0';
  /**
   * The escape character.
   */
  private char m_Escape = '\0';
  /**
   * The string to tokenize.
   */
  private String m_String = null;
  /**
   * Set to true to return empty strings between delimiters as empty string tokens.
   */
  private boolean m_AllowEmptyTokens = false;
  /**
   * The current position within the list of tokens.
   */
  private int m_Current = 0;
  /**
   * String buffer used to hold contents of a token.
   */
  private StringBuffer m_Buffer = null;
  /**
   * The arraylist of tokens.
   */
  private ArrayList m_List = null;

  /**
   * Initializes a new instance of the StringTokenizerWithEscapes class.
   * 
   * @param str The string to be tokenized.
   * @param delimiter The token delimiter.
   * @param escape The escape character.
   * @param allowempty if true, empty strings will be returned as empty tokens.
   * @throws IllegalArgumentException The argument str is a null reference
   */
  public StringTokenizerWithEscapes(final String str, final char delimiter, final char escape,
      final boolean allowempty) throws IllegalArgumentException {
    // The delegated constructor has already tokenized once with empty tokens disabled. The second
    // tokenize() below is what makes allowempty take effect.
    this(str, delimiter, escape);
    m_AllowEmptyTokens = allowempty;

    tokenize();
  }

  /**
   * Initializes a new instance of the StringTokenizerWithEscapes class.
   * 
   * @param str The string to be tokenized.
   * @param delimiter The token delimiter.
   * @param escape The escape character.
   * @throws IllegalArgumentException The argument str is a null reference
   */
  public StringTokenizerWithEscapes(final String str, final char delimiter, final char escape)
      throws IllegalArgumentException {
    // This constructor does not tokenize, so m_String must be set before tokenize() runs.
    this(delimiter, escape);
    m_String = str;

    tokenize();
  }

  /**
   * Initializes a new instance of the StringTokenizerWithEscapes class.
   * 
   * @param delimiter The token delimiter.
   * @param escape The escape character.
   */
  public StringTokenizerWithEscapes(final char delimiter, final char escape) {
    this();

    // With the no-arg constructor the delimiter stays '\0', and any tokenize() throws "delimiter"
    // until setString(str, delimiter, escape) is used.
    m_Delimiter = delimiter;
    m_Escape = escape;
  }

  /**
   * Initializes a new instance of the StringTokenizerWithEscapes class.
   */
  public StringTokenizerWithEscapes() {
    m_Buffer = new StringBuffer();
    m_List = new ArrayList();
  }

  /**
   * Sets a new string to tokenize.
   * 
   * @param str String to tokenize.
   * @throws IllegalArgumentException The argument str is a null reference
   */
  public void setString(final String str) throws IllegalArgumentException {
    m_String = str;

    tokenize();
  }

  /**
   * Sets a new string to tokenize.
   * 
   * @param str String to tokenize.
   * @param delimiter The token delimiter.
   * @param escape The escape character.
   * @throws IllegalArgumentException the argument str is a null reference
   */
  public void setString(final String str, final char delimiter, final char escape)
      throws IllegalArgumentException {
    // The new delimiter and escape must be in place before setString() so that tokenize() checks
    // and uses the new pair.
    m_Delimiter = delimiter;
    m_Escape = escape;

    setString(str);
  }

  /**
   * Returns the current string being tokenized.
   * 
   * @return String being tokenized.
   */
  public String getString() {
    return m_String;
  }

  /**
   * Set empty token policy.
   * 
   * @param allow if true, empty strings will be returned as empty tokens.
   * @return The old empty token policy.
   */
  public boolean AllowEmptyTokens(final boolean allow) {
    // Does not re-tokenize; the new policy applies only from the next setString() call.
    boolean old = m_AllowEmptyTokens;
    m_AllowEmptyTokens = allow;

    return old;
  }

  /**
   * returns true if empty string tokens are being returned.
   * 
   * @return if true, empty strings will be returned as empty tokens.
   */
  public boolean AllowEmptyTokens() {
    return m_AllowEmptyTokens;
  }

  /**
   * Returns the next token in the string.
   * 
   * @return the next token in the string, or null if there are no more tokens.
   */
  public String nextToken() {
    String next = null;

    if (m_Current < m_List.size()) {
      next = (String) m_List.get(m_Current++);
    }

    return next;
  }

  /**
   * Reset the token index such that calls to nextToken() will return the first token in the string
   * again.
   */
  public void reset() {
    m_Current = 0;
  }

  /**
   * Returns the token string array representation of the string.
   * 
   * @return String array containing tokens from the string, or null if there are no tokens.
   */
  public String[] getTokens() {
    // Returns null rather than an empty array, for example for "" or ",,," when empty tokens are
    // disabled.
    if (m_List.size() <= 0) {
      return null;
    }

    String[] values = new String[m_List.size()];

    return (String[]) m_List.toArray(values);
  }

  /**
   * Returns the set of tokens found in the string.
   * 
   * @param tokens the return ArrayList that will contain the tokens from the string.
   */
  public void getTokens(final ArrayList tokens) {
    // The caller's list is cleared even when there are no tokens.
    tokens.clear();

    if (m_List.size() <= 0) {
      return;
    }

    for (int i = 0; i < m_List.size(); i++) {
      tokens.add(m_List.get(i));
    }
  }

  /**
   * Returns number of tokens.
   * 
   * @return the number of tokens string contains on the basis of the delimiter.
   */
  public int length() {
    return m_List.size();
  }

  /**
   * tokenizes the curently loaded string.
   * 
   * @throws IllegalArgumentException the original string is set to null, the delimiter is not set
   *         or the delimiter equals the escape character
   */
  private void tokenize() throws IllegalArgumentException {
    // The cursor and list are cleared before validation, so a rejected string leaves no tokens
    // from the previous one.
    m_Current = 0;
    m_List.clear();

    if (m_String == null) {
      throw new IllegalArgumentException("str");
    }

    if (m_Delimiter == '\0') {
      throw new IllegalArgumentException("delimiter");
    }

    // If both were equal, every delimiter would be consumed as an escape, so no split could ever
    // occur.
    if (m_Delimiter == m_Escape) {
      throw new IllegalArgumentException("delimiter/escape");
    }

    boolean escaped = false;

    m_Buffer.setLength(0);
    char ch = '\0';

    // With ',' and '\\', input "a\,b,,c" gives "a,b" and "c", or "a,b", "", "c" when empty tokens
    // are allowed. A leading "," with empty tokens allowed gives a first token "".
    for (int i = 0; i < m_String.length(); i++) {
      ch = m_String.charAt(i);

      // A lone escape as the final character only sets this flag and is then dropped.
      if (escaped) {
        // Last character was an escape char
        // always add this character no matter what it is
        m_Buffer.append(ch);

        escaped = false;
      } else if (ch == m_Escape) {
        // This character is the escape char
        // set flag and continue without processing
        // the character
        escaped = true;
      } else if (ch == m_Delimiter) {
        // This character is the delimiter and it's not
        // escaped so complete this token. If we are
        // allowing empty tokens then always emit the
        // token
        if (m_AllowEmptyTokens || (m_Buffer.length() > 0)) {
          m_List.add(m_Buffer.toString());
          // reset the buffer
          m_Buffer.setLength(0);
        }
      } else {
        // This character is just a regular char
        // add it to the buffer and continue
        m_Buffer.append(ch);
      }
    }

    // complete the last token. If there is a char in the buffer or
    // if the last char in the string is a delimiter and we are allowing
    // empty tokens then emit the token.
    if ((ch == m_Delimiter) && m_AllowEmptyTokens) {
      m_List.add(m_Buffer.toString());
    } else if (m_Buffer.length() > 0) {
      m_List.add(m_Buffer.toString());
    }
  }
}
