package com.garderen.rms.common.util.text;

/**
 * Formats a String that would be used by StringTokenizer with the ESCAPE and DELIM characters
 * escaped for use of StringTokenizerWithEscapes...
 * 
 */
public class StringTokensEscaper {

  /**
   * Space and backslash match a StringTokenizerWithEscapes built with DELIM and ESCAPE, which
   * undoes this escaping.
   */
  public static final char ESCAPE = '\\';

  public static final char DELIM = ' ';

  /**
   * Internal buffer used to escape a string.
   */
  private char[] m_inputBuffer = null;

  /**
   * Internal buffer used to hold the escaped characters.
   */
  private char[] m_outputBuffer = null;

  /**
   * This is the String buffer used by escape() to return the escaped string as a String.
   */
  private StringBuffer m_stringBuf = null;

  /**
   * Initializes a new instance of the StringTokensEscaper.
   */
  public StringTokensEscaper() {
    // These buffers are reused and grown across calls, so one instance must not be shared between
    // threads.
    m_inputBuffer = new char[1024];

    m_outputBuffer = new char[m_inputBuffer.length];

    m_stringBuf = new StringBuffer();
  }

  /**
   * escapes the given string and returns the escaped version of the string.
   * 
   * @param input String to escape.
   * @return String which is argument str with DELIM and ESCAPE chars escaped with ESCAPE char.
   */
  public String escape(final String input) {
    int inputLen = input.length();

    int outputLen = 0;

    // Worst case is every character escaped, which doubles the length: "\ " (2 chars) becomes 4.
    int maxOutputLen = 2 * inputLen;

    String ret = null;

    // Ensure m_inputBuffer has sufficient size
    if (m_inputBuffer.length < inputLen) {
      m_inputBuffer = new char[inputLen];
    }

    input.getChars(0, inputLen, m_inputBuffer, 0);

    // Ensure m_outputBuffer has sufficient size for worst case escape
    if (m_outputBuffer.length < maxOutputLen) {
      m_outputBuffer = new char[maxOutputLen];
    }

    outputLen = escape(m_inputBuffer, 0, inputLen, m_outputBuffer, 0);

    // The String copies the chars, so later reuse of m_outputBuffer does not change the returned
    // value.
    ret = new String(m_outputBuffer, 0, outputLen);

    return ret;
  }

  /**
   * escapes the given string and stores the result into given StringBuffer.
   * 
   * @param input String to escape.
   * @param output The StringBuffer used to append the escaped String.
   * @return StringBuffer.
   */
  public StringBuffer escape(final String input, final StringBuffer output) {
    int inputLen = input.length();

    int outputLen = 0;

    int maxOutputLen = 2 * inputLen;

    // Ensure m_inputBuffer has sufficient size
    if (m_inputBuffer.length < inputLen) {
      m_inputBuffer = new char[inputLen];
    }

    input.getChars(0, inputLen, m_inputBuffer, 0);

    // Ensure m_outputBuffer has sufficient size for worst case escape
    if (m_outputBuffer.length < maxOutputLen) {
      m_outputBuffer = new char[maxOutputLen];
    }

    outputLen = escape(m_inputBuffer, 0, inputLen, m_outputBuffer, 0);

    output.append(m_outputBuffer, 0, outputLen);

    return output;
  }

  /**
   * escapes each string given in the array. Reconstruct string as a space separated token as
   * StringTokenizer would form expects it. Appends the result to the String buffer.
   * 
   * @param inputArray String array with each string to escape.
   * @param output StringBuffer to append the escaped strings
   * @return The return value is this output, for chaining calls.
   */
  public StringBuffer escape(final String[] inputArray, final StringBuffer output) {
    int n = inputArray.length;

    // An empty array appends nothing. An empty element leaves only the delimiter, so it comes back
    // as a token only when tokenized with empty tokens allowed: {"a", ""} becomes "a " and then
    // "a" and "".
    if (n > 0) {
      escape(inputArray[0], output);
    }

    for (int i = 1; i < n; i++) {
      output.append(DELIM);

      escape(inputArray[i], output);
    }

    return output;
  }

  /**
   * escapes each string given in the array. Reconstruct string as a space separated token as
   * StringTokenizer would form expects it.
   * 
   * @param inputArray input String array, each element would be escaped before returning.
   * @return The escaped string.
   */
  public String escape(final String[] inputArray) {
    // toString() copies the buffer, so clearing it on the next call leaves earlier results intact.
    m_stringBuf.setLength(0);

    escape(inputArray, m_stringBuf);

    return m_stringBuf.toString();
  }

  /**
   * escapes string provided in input buffer into given output buffer.
   * 
   * @param src The char array used as source.
   * @param iSrcBegin String index where to begin reading characters from src buffer.
   * @param nSrc Number of characters to read from src buffer.
   * @param dst The char array used as destination.
   * @param iDstBegin StringBuffer index where to start writing characters into dst string buffer.
   * @return int Number of characters written to dst string buffer.
   */
  public int escape(final char[] src, final int iSrcBegin, final int nSrc, final char[] dst,
      final int iDstBegin) {
    // dst must have room for 2 * nSrc chars from iDstBegin; there is no bounds check beyond the
    // array's own.
    int iSrcEnd = iSrcBegin + nSrc;

    int iDst = iDstBegin;

    int nDst = 0;

    for (int iSrc = iSrcBegin; iSrc < iSrcEnd; iSrc++) {
      if (needsEscape(src[iSrc])) {
        dst[iDst] = ESCAPE;

        dst[iDst + 1] = src[iSrc];

        iDst = iDst + 2;
      } else {
        dst[iDst] = src[iSrc];

        iDst = iDst + 1;
      }
    }

    nDst = iDst - iDstBegin;

    return nDst;
  }

  /**
   * Determines if the given character needs escape or not.
   * 
   * @param c The char to be considered for escape.
   * @return true If the given character can cause problems without escaping.
   */
  public boolean needsEscape(final char c) {
    boolean ret = ((c == DELIM) || (c == ESCAPE));

    return ret;
  }
}
