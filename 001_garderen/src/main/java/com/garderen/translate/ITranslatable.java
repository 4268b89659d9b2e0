package com.garderen.translate;

/**
 * Marker interface for classes that can be translated to XML by an
 * <code>IXMLTranslet</code> obtained from <code>XlatorFactory</code>.
 */
public interface ITranslatable {     
}
