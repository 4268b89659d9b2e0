package com.garderen.translate;

/**
 * IXMLStringWriter is an extension to IXMLWriter that writes into an
 * in-memory buffer which can be read back as a String.
 */

public interface IXMLStringWriter extends IXMLWriter
{
   String getString();

   void clearBuffer();
}
