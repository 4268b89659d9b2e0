package com.garderen.util;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Reads XML documents into DOM trees. External entities are not loaded.
 */
public final class XmlReader
{
	private XmlReader()
	{
	}

	/**
	 * @throws VgnRuntimeException (XML_ERROR) if the input cannot be read or parsed
	 */
	public static Document parse(InputSource in)
	{
		try {
			return newBuilder().parse(in);
		}
		catch (Exception e) {
			throw new VgnRuntimeException(UtilErrorCode.XML_ERROR, VgnUtilMsg.getMsgObject(VgnUtilMsg.XML_PARSE_EXCEPTION), e);
		}
	}

	/**
	 * @throws VgnRuntimeException (XML_ERROR) if the file cannot be read or parsed
	 */
	public static Document parseFile(String fileName)
	{
		try {
			return newBuilder().parse(new File(fileName));
		}
		catch (Exception e) {
			throw new VgnRuntimeException(UtilErrorCode.XML_ERROR, VgnUtilMsg.getMsgObject(VgnUtilMsg.XML_PARSE_EXCEPTION), e);
		}
	}

	private static DocumentBuilder newBuilder() throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return factory.newDocumentBuilder();
	}
}
