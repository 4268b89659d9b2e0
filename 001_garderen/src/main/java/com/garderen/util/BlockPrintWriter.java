package com.garderen.util;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * PrintWriter that prints strings as indented, wrapped blocks.
 * 
 */
public class BlockPrintWriter extends PrintWriter {
  /**
   * Initializes the parent printwriter object.
   * 
   * @param out Writer to print to
   */
  public BlockPrintWriter(Writer out) {
    super(out);
  }
  
  /**
   * Prints a string as a block, a newline, and flushes the stream.
   * 
   * @param str
   * @param indent
   * @param lineLength
   */
  public void println(String str, int indent, int lineLength) {
    println(str, indent, lineLength, false);
  }
  
  /**
   * Prints a string, newline, and flushes the stream.
   * 
   * @param str String to print.
   * @param indent Number of characters to indent.
   * @param lineLength Maximum line length of the string.
   * @param drawSeparator Whether to print a separator after the string.
   */
  public void println(String str, int indent, int lineLength, boolean drawSeparator) {
    // The separator is as long as the longest printed line, indent included. Empty input prints no
    // dashes.
    int maxLength = print(str, indent, lineLength);
    println();
    if (drawSeparator) {
      StringBuilder buf = new StringBuilder(maxLength);
      for (int i = 0; i < maxLength; i++) {
        buf.append('-');
      }
      println(buf);
    }
    flush();
  }
  
  /**
   * Prints a string. Returns the longest line length counted, not including
   * any word that overran the limit.
   * 
   * @param str String to print.
   * @param indent Number of characters to indent.
   * @param lineLength Maximum line length of the string.
   */
  public int print(String str, int indent, int lineLength) {
    // str must not be null. An empty string prints nothing and returns 0.
    int strLen = str.length();
    int cIdx = 0; // string index
    int maxLength = 0;
    
    // go through entire string
    while (cIdx < strLen) {
      // integer used to keep track of the line
      // position, including the indent.
      int lineIndex = 0;
      
      // print indent
      for (int i = 0; i < indent; i++) {
        print(" ");
        lineIndex++;
      }
            
      // print characters until the line length is reached
      for (; cIdx < strLen && lineIndex < lineLength; cIdx++, lineIndex++) {
        print(str.charAt(cIdx));
      }
      
      // print this word in case it overran the limit
      for (; cIdx < strLen && str.charAt(cIdx) != ' '; cIdx++) {
        print(str.charAt(cIdx));
      }
      
      // skip all whitspace before a newline
      for (; cIdx < strLen && str.charAt(cIdx) == ' '; cIdx++) {}
      
      // Characters from the overrun loop are not counted. The result can still exceed lineLength
      // when indent exceeds it.
      maxLength = Math.max(maxLength, lineIndex);
      
      // print newline
      if (cIdx < strLen) {
        // No newline after the last line. The println overloads add it.
        println();
      }
      
      flush();
    }
    
    return maxLength;
  }
}
