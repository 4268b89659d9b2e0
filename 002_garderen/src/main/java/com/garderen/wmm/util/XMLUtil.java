package com.garderen.wmm.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

// xml stuff to make processing easier
public class XMLUtil {

	private static final char AMP_TOKEN = '&';
	private static final char LT_TOKEN = '<';
	private static final char GT_TOKEN = '>';
	private static final char QUOT_TOKEN = 34;
	private static final char SINGLE_QUOTE_TOKEN = 39;
	private static final String AMP_ENTITY = "&amp;";
	private static final String AMP_DATASELECT_ENTITY = "&amp;amp;";
	private static final String LT_ENTITY = "&lt;";
	private static final String LT_DATASELECT_ENTITY = "&amp;lt;";
	private static final String GT_ENTITY = "&gt;";
	private static final String GT_DATASELECT_ENTITY = "&amp;gt;";
	private static final String QUOT_ENTITY = "&quot;";
	private static final String SINGLE_QUOTE_ENTITY = "&#39;";
	private static DocumentBuilderFactory validatingBuilderFactory;
	private static DocumentBuilderFactory nonvalidatingBuilderFactory;

	static {
		// Both factories are created once and shared. Every getBuilder call derives a new
		// DocumentBuilder from one of them, so these settings apply to all parsing in this class.
		validatingBuilderFactory = DocumentBuilderFactory.newInstance();
		// Validation checks against the document's DTD. Because getBuilder installs a
		// DefaultHandler as error handler, validity errors are ignored and only fatal
		// well-formedness errors throw.
		validatingBuilderFactory.setValidating(true);
		validatingBuilderFactory.setIgnoringComments(true);
		validatingBuilderFactory.setIgnoringElementContentWhitespace(true);
		try {
			// Turns off external general and parameter entities, so entity references in parsed
			// documents are not expanded from outside sources where the parser supports these
			// features.
			validatingBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			validatingBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// parser does not support these features; keep its defaults
		}

		nonvalidatingBuilderFactory = DocumentBuilderFactory.newInstance();
		nonvalidatingBuilderFactory.setValidating(false);
		nonvalidatingBuilderFactory.setIgnoringComments(true);
		nonvalidatingBuilderFactory.setIgnoringElementContentWhitespace(true);
		try {
			nonvalidatingBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			nonvalidatingBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// parser does not support these features; keep its defaults
		}
	}

	private XMLUtil() {

		// do nothing
	}

	/**
	 * parses an valid xml string and returns a document
	 * 
	 * @param xml
	 * valid xml formatted string representing the xml to parse
	 * @return the parsed document
	 * @throws IOException
	 * any io errors
	 * @throws SAXException
	 * any xml parsing fatal errors
	 * @throws ParserConfigurationException
	 * if there is a parser configuration error
	 */
	public static Document parse(String xml) throws IOException, SAXException, ParserConfigurationException {

		return parse(xml, false);
	}

	/**
	 * parses an valid xml string and returns a document
	 * 
	 * @param xml
	 * valid xml formatted string representing the xml to parse
	 * @param validate
	 * validate the document being parsed against its DTD
	 * @return the parsed document
	 * @throws IOException
	 * any io errors
	 * @throws SAXException
	 * any xml parsing fatal errors
	 * @throws ParserConfigurationException
	 * if there is a parser configuration error
	 */
	public static Document parse(String xml, boolean validate) throws IOException, SAXException, ParserConfigurationException {

		return parse(new InputSource(new StringReader(xml)), validate);
	}

	/**
	 * parses an valid xml file and returns a document
	 * 
	 * @param file
	 * valid xml formatted file to parse
	 * @return the parsed document
	 * @throws IOException
	 * any io errors
	 * @throws SAXException
	 * any xml parsing fatal errors
	 * @throws ParserConfigurationException
	 * if there is a parser configuration error
	 */
	public static Document parse(File file) throws IOException, SAXException, ParserConfigurationException {

		return parse(file, false);
	}

	/**
	 * parses an valid xml file and returns a document
	 * 
	 * @param file
	 * valid xml formatted file to parse
	 * @param validate
	 * validate the document being parsed against its DTD
	 * @return the parsed document
	 * @throws IOException
	 * any io errors
	 * @throws SAXException
	 * any xml parsing fatal errors
	 * @throws ParserConfigurationException
	 * if there is a parser configuration error
	 */
	public static Document parse(File file, boolean validate) throws IOException, SAXException, ParserConfigurationException {

		// The parser reads raw bytes, so it decodes them using the encoding named in the XML
		// declaration or detected from the content.
		return parse(new InputSource(new FileInputStream(file)), validate);
	}

	/**
	 * parses an valid xml InputSource and returns a document
	 * 
	 * @param inputSource
	 * input source to the xml to parse
	 * @return the parsed document
	 * @throws IOException
	 * any io errors
	 * @throws SAXException
	 * any xml parsing fatal errors
	 * @throws ParserConfigurationException
	 * if there is a parser configuration error
	 */
	public static Document parse(InputSource inputSource) throws IOException, SAXException, ParserConfigurationException {

		// This overload always uses the non-validating factory.
		return getBuilder(false).parse(inputSource);
	}

	/**
	 * parses an valid xml InputSource and returns a document
	 * 
	 * @param inputSource
	 * input source to the xml to parse
	 * @param validate
	 * validate the document being parsed against its DTD
	 * @return the parsed document
	 * @throws IOException
	 * any io errors
	 * @throws SAXException
	 * any xml parsing fatal errors
	 * @throws ParserConfigurationException
	 * if there is a parser configuration error
	 */
	public static Document parse(InputSource inputSource, boolean validate) throws IOException, SAXException, ParserConfigurationException {

		return getBuilder(validate).parse(inputSource);
	}

	/**
	 * gets a document builder to parse with
	 * 
	 * @param validate
	 * should the parser validate a document agains t its DTD?
	 * @return document builder to use to parse
	 * @throws ParserConfigurationException
	 * if there is a configuration error with the default handler
	 */
	public static DocumentBuilder getBuilder(boolean validate) throws ParserConfigurationException {

		// DefaultHandler returns null from resolveEntity, leaving entity resolution to the parser.
		// It ignores warnings and non-fatal errors, so only fatal errors are thrown.
		return getBuilder(validate, new DefaultHandler());
	}

	/**
	 * gets a document builder to parse with
	 * 
	 * @param validate
	 * should the parser validate a document agains t its DTD?
	 * @param defaultHandler
	 * handler to use for the document builder
	 * @return document builder to use to parse
	 * @throws ParserConfigurationException
	 * if there is a configuration error with the default handler
	 */
	public static DocumentBuilder getBuilder(boolean validate, DefaultHandler defaultHandler) throws ParserConfigurationException {

		DocumentBuilder documentBuilder = validate ? validatingBuilderFactory.newDocumentBuilder() : nonvalidatingBuilderFactory
		        .newDocumentBuilder();
		documentBuilder.setEntityResolver(defaultHandler);
		documentBuilder.setErrorHandler(defaultHandler);
		return (documentBuilder);
	}

	/**
	 * These settings give compact output with no indenting or line breaks, and no comments,
	 * DOCTYPE or XML declaration. A new OutputFormat is built on each call, so one caller's
	 * changes do not reach another.
	 */
	private static OutputFormat getOutputFormat() {

		OutputFormat format = new OutputFormat();
		format.setIndenting(false);
		format.setLineSeparator("");
		format.setOmitComments(true);
		format.setOmitDocumentType(true);
		format.setOmitXMLDeclaration(true);
		format.setPreserveEmptyAttributes(false);
		format.setPreserveSpace(false);

		return (format);
	}

	/**
	 * dump xml document to writer
	 * 
	 * @param xml
	 * document to dump
	 * @param writer
	 * writer to dump to
	 * @throws IOException
	 * any io errors
	 */
	public static void xmlToWriter(Document xml, Writer writer) throws IOException {

		xmlToWriter(xml, writer, getOutputFormat());
	}

	/**
	 * dump xml document to writer
	 * 
	 * @param xml
	 * document to dump
	 * @param writer
	 * writer to dump to
	 * @param format
	 * output format of xml
	 * @throws IOException
	 * any io errors
	 */
	public static void xmlToWriter(Document xml, Writer writer, OutputFormat format) throws IOException {

		XMLSerializer xmlSerializer = new XMLSerializer(writer, format);
		xmlSerializer.serialize(xml);
	}

	/**
	 * dump xml element to writer
	 * 
	 * @param xml
	 * element to dump
	 * @param writer
	 * writer to dump to
	 * @throws IOException
	 * any io errors
	 */
	public static void xmlToWriter(Element xml, Writer writer) throws IOException {

		xmlToWriter(xml, writer, getOutputFormat());
	}

	/**
	 * dump xml element to writer
	 * 
	 * @param xml
	 * element to dump
	 * @param writer
	 * writer to dump to
	 * @param format
	 * output format of xml
	 * @throws IOException
	 * any io errors
	 */
	public static void xmlToWriter(Element xml, Writer writer, OutputFormat format) throws IOException {

		XMLSerializer xmlSerializer = new XMLSerializer(writer, format);
		xmlSerializer.serialize(xml);
	}

	// shorthand for xpath selection

	/**
	 * get a single node via a xml path
	 * 
	 * @param root
	 * starting node
	 * @param xpath
	 * xpath to the node to retrieve
	 * @return the node specified
	 * @throws TransformerException
	 * any xml errors
	 */
	public static Node getNode(Node root, String xpath) throws TransformerException {

		// A null root yields null instead of an exception. Otherwise the result is the first match
		// in document order, or null when nothing matches.
		if (null == root)
			return (null);

		return (XPathAPI.selectSingleNode(root, xpath));
	}

	/**
	 * 
	 * @param node
	 * node to get attribute from
	 * @param attributeName
	 * name of attribute to retrieve
	 * @return the value of the attribute
	 */
	public static String getAttributeValue(Node node, String attributeName) {

		// Only an Element has attributes. For other node types getAttributes returns null and this
		// call throws NullPointerException.
		NamedNodeMap namedNodeMap = node.getAttributes();

		Node attribute = namedNodeMap.getNamedItem(attributeName);

		if (null != attribute)
			return (attribute.getNodeValue());
		else
			return (null);
	}

	/**
	 * get the concatenated text and CDATA content of a node
	 * 
	 * @param node
	 * node to get value from
	 * @return the string value of the node
	 */
	public static String getNodeValue(Node node) {

		// Only direct text and CDATA children are joined, and text inside child elements is
		// skipped. Example: <a>x<b>y</b>z</a> gives xz.
		StringBuffer buffer = new StringBuffer();

		NodeList children = node.getChildNodes();

		for ( int i = 0 ; i < children.getLength() ; i++ ) {
			Node textChild = children.item(i);

			if ((textChild.getNodeType() == Node.TEXT_NODE) || (textChild.getNodeType() == Node.CDATA_SECTION_NODE)) {
				buffer.append(textChild.getNodeValue());
			}
		}

		return (buffer.toString());
	}

	/**
	 * get a map of attributes from a node
	 * 
	 * @param node
	 * node to get attributes from
	 * @return the map of attributes
	 */
	public static Map getAttributeMap(Node node) {

		return (getAttributeMap(node, null));
	}

	/**
	 * get a map of attributes from a node, starting from a copy of the passed in
	 * map where possible
	 * 
	 * @param node
	 * node to get attributes from
	 * @param data
	 * map whose entries are copied into the result
	 * @return the map of attributes
	 */
	public static Map getAttributeMap(Node node, Map data) {

		// The passed map is copied and never modified, and an attribute replaces a copied entry
		// with the same name. Example: data {id=1} and id="2" on the node give {id=2}.
		Map attributes = null == data ? new HashMap() : new HashMap(data);

		NamedNodeMap namedNodeMap = node.getAttributes();

		for ( int i = 0 ; i < namedNodeMap.getLength() ; i++ ) {
			Node attribute = namedNodeMap.item(i);

			attributes.put(attribute.getNodeName(), attribute.getNodeValue());
		}

		return (attributes);
	}

	/**
	 * given a map of values builds a new document holding the xml equivalent of the
	 * map
	 * 
	 * @param map
	 * map containing data
	 * @return the built document
	 * @throws ParserConfigurationException
	 * error configuring a document builder
	 */
	public static Document buildDocumentFromMap(Map map) throws ParserConfigurationException {

		// The top level of the map becomes the document element, so it must hold exactly one
		// entry. An empty map leaves the document without an element, and the DOM rejects a second
		// element appended to the document.
		Document document = getBuilder(false).newDocument();

		buildElementsFromObject(document, null, map);

		return (document);
	}

	/**
	 * recursive function to turn hashmaps and collections into element
	 * hierarchies
	 * 
	 * @param document
	 * document to build elements from map
	 * @param parent
	 * parent element
	 * @param obj
	 * object creating elements for
	 */
	public static void buildElementsFromObject(Document document, Element parent, Object obj) {

		// Keys must be strings that are legal element names; other keys fail the cast or
		// createElement. Element order follows the map's iteration order.
		if (obj instanceof Map) {

			Map map = (Map) obj;

			for ( Iterator it = map.entrySet().iterator() ; it.hasNext() ; ) {
				Map.Entry entry = (Map.Entry) it.next();

				String key = (String) entry.getKey();
				Object value = entry.getValue();

				Element element = create(document, parent, key);
				buildElementsFromObject(document, element, value);
			}
		} else if (obj instanceof Collection) {

			Collection collection = (Collection) obj;

			// Each collection member becomes an item element. Example: {root=[a, b]} gives
			// <root><item>a</item><item>b</item></root>.
			for ( Iterator it = collection.iterator() ; it.hasNext() ; ) {
				Element element = create(document, parent, "item");
				Object value = it.next();

				buildElementsFromObject(document, element, value);
			}
		} else {

			// A scalar with no parent is wrapped in a value element, and null becomes empty text.
			if (null == parent)
				parent = create(document, parent, "value");

			Node text = document.createTextNode(null == obj ? "" : obj.toString());

			parent.appendChild(text);
		}
	}

	/**
	 * create elements of specific names
	 * 
	 * @param document
	 * document to create elements in
	 * @param parent
	 * parent element
	 * @param key
	 * key of element
	 */
	private static Element create(Document document, Element parent, String key) {

		Element element = document.createElement(key);

		// A null parent means the new element becomes the document element.
		if (null == parent)
			document.appendChild(element);
		else
			parent.appendChild(element);

		return element;
	}

	/**
	 * Take a String and replace each predefined character, such as &lt; with the
	 * corresponding character reference appropriate for the target encoding.
	 * For example, the &lt; character would be replaced with &amp;lt;
	 * 
	 * @param value the String to be xml encoded
	 * @return returns the encoded string value
	 */
	public static String encodeString(String value) {

		StringBuffer buffer = new StringBuffer();
		// Delimiters arrive as one-character tokens and are replaced by entities, while other text
		// is copied. Example: a"b becomes a&quot;b. A null value throws NullPointerException.
		StringTokenizer tokenizer = new StringTokenizer(value, new String(new char[] { AMP_TOKEN, LT_TOKEN,
		        GT_TOKEN, QUOT_TOKEN, SINGLE_QUOTE_TOKEN }), true);

		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if (token.length() == 1) {
				switch (token.charAt(0)) {
				case AMP_TOKEN:
					buffer.append(AMP_ENTITY);
					break;
				case LT_TOKEN:
					buffer.append(LT_ENTITY);
					break;
				case GT_TOKEN:
					buffer.append(GT_ENTITY);
					break;
				case QUOT_TOKEN:
					buffer.append(QUOT_ENTITY);
					break;
				case SINGLE_QUOTE_TOKEN:
					buffer.append(SINGLE_QUOTE_ENTITY);
					break;	
				default:
					buffer.append(token);					
				}
			} else {
				buffer.append(token);
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Take a String and replace each predefined character, such as '&amp;' with the
	 * corresponding character reference appropriate for the target encoding.
	 * For example, the '&amp;' character would be replaced with '&amp;amp;'
	 * 
	 * @param value the String to be xml encoded
	 * @return returns the encoded string value
	 */
	public static String encodeSpecialCharacters(String value) {

		StringBuffer buffer = new StringBuffer();
		StringTokenizer tokenizer = new StringTokenizer(value, new String(new char[] { AMP_TOKEN, LT_TOKEN,
		        GT_TOKEN, QUOT_TOKEN, SINGLE_QUOTE_TOKEN }), true);

		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if (token.length() == 1) {
				switch (token.charAt(0)) {
				case AMP_TOKEN:
					// &, < and > are encoded twice, so one round of XML parsing still leaves an
					// entity. Example: A&B becomes A&amp;amp;B and reads back as A&amp;B. Quotes
					// are encoded once.
					buffer.append(AMP_DATASELECT_ENTITY);
					break;
				case LT_TOKEN:
					buffer.append(LT_DATASELECT_ENTITY);
					break;
				case GT_TOKEN:
					buffer.append(GT_DATASELECT_ENTITY);
					break;
				case QUOT_TOKEN:
					buffer.append(QUOT_ENTITY);
					break;
				case SINGLE_QUOTE_TOKEN:
					buffer.append(SINGLE_QUOTE_ENTITY);
					break;	
				default:
					buffer.append(token);					
				}
			} else {
				buffer.append(token);
			}
		}
		return buffer.toString();
	}
	
	/**
	 * a method to encode only the ampersand, double quote and single quote
	 * characters in data to be used in a Data select Option.
	 * 
	 * @param value the String to be xml encoded
	 * @return returns the encoded string value
	 */
	public static String encodeDataSpecialCharacters(String value) {

		StringBuffer buffer = new StringBuffer();
		// Only &, " and ' are delimiters here, and & is encoded twice as in
		// encodeSpecialCharacters.
		StringTokenizer tokenizer = new StringTokenizer(value, new String(new char[] { AMP_TOKEN, 
		        QUOT_TOKEN, SINGLE_QUOTE_TOKEN }), true);

		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if (token.length() == 1) {
				switch (token.charAt(0)) {
				case AMP_TOKEN:
					buffer.append(AMP_DATASELECT_ENTITY);
					break;
				case LT_TOKEN:
					buffer.append(LT_DATASELECT_ENTITY);
					break;
				case GT_TOKEN:
					buffer.append(GT_DATASELECT_ENTITY);
					break;
				case QUOT_TOKEN:
					buffer.append(QUOT_ENTITY);
					break;
				case SINGLE_QUOTE_TOKEN:
					buffer.append(SINGLE_QUOTE_ENTITY);
					break;	
				default:
					buffer.append(token);					
				}
			} else {
				buffer.append(token);
			}
		}
		return buffer.toString();
	}


	/**
	 * write a open tag to a writer
	 * 
	 * @param tag
	 * name of tag
	 * @param writer
	 * writer to write to
	 * @throws IOException
	 * on io error
	 */
	public static void writeOpenTag(String tag, Writer writer) throws IOException {

		// The tag name is written unescaped, exactly as given.
		writer.write('<');
		writer.write(tag);
		writer.write('>');
	}

	/**
	 * write a close tag to a writer
	 * 
	 * @param tag
	 * name of tag
	 * @param writer
	 * writer to write to
	 * @throws IOException
	 * on io error
	 */
	public static void writeCloseTag(String tag, Writer writer) throws IOException {

		writer.write("</");
		writer.write(tag);
		writer.write('>');
	}

	/**
	 * write an open tag, value and close tag to a writer
	 * 
	 * @param tag
	 * name of tag
	 * @param value
	 * value between open and close tags
	 * @param writer
	 * writer to write to
	 * @throws IOException
	 * on io error
	 */
	public static void writeTag(String tag, String value, Writer writer) throws IOException {

		writeOpenTag(tag, writer);

		// The value is written unescaped, and a null value gives an empty element such as <t></t>.
		// Callers escape it beforehand or pass a writer from getXMLWriter.
		if (null != value)
			writer.write(value);

		writeCloseTag(tag, writer);
	}

	/**
	 * Get a node from document with given name
	 * @param document
	 * @param childNodeName
	 * @return the node with given node name
	 */
	public static Node getChildNodeFromDocument(Document document , String childNodeName)
	{
		// Searches the whole document at any depth and returns the first match in document order,
		// or null.
		NodeList nodeList = document.getElementsByTagName(childNodeName);
		if(nodeList != null && nodeList.getLength() >= 1)
		{
			Node node =nodeList.item(0);
			return node;
		}
		
		return null; 
	}

	/**
	 * Get a child node with given name
	 * 
	 * @param node
	 * @param childNodeName
	 * @return child node
	 */
	public static Node getChildNode(Node node, String childNodeName) {
		// Checks direct children only. The name must match exactly, including any prefix, and the
		// first match wins.
		NodeList children = node.getChildNodes();
		for ( int i = 0 ; i < children.getLength() ; i++ ) {
			Node n = children.item(i);
			if (n.getNodeName().equals(childNodeName)) return n;
		}
		return null;
	}
	
    /**
     * Collects direct children only, in document order, and returns an empty list when none match.
     * nodeName must be non-null.
     */
    public static List getNamedChildren(Node node, String nodeName) {
    	List ret = new ArrayList();
    	NodeList nodeList = node.getChildNodes();
    	for (int i = 0; i < nodeList.getLength(); ++i) {
    		Node childNode = nodeList.item(i);
    		String childName = childNode.getNodeName();
    		if (nodeName.equals(childName)) {
    			ret.add(childNode);
    		}
    	}
    	return ret;
    }

	/**
	 * Get a child node value
	 * 
	 * @param node
	 * @param childNodeName
	 * @return value of the first child of the named child node, or null
	 */
	public static String getChildNodeValue(Node node, String childNodeName)
	{
		Node child = getChildNode(node, childNodeName);
		if (child == null) return null;
		// Only the first child is read. If it is an element its value is null, and text split
		// across several children returns just the first piece.
		Node firstChild = child.getFirstChild();
		if (firstChild == null) return null;
		return firstChild.getNodeValue();
	}

	/**
 	 * Returns a Writer that will correctly handle converting characters to XML Entities.
	 * This writer overrides write() methods to replace certain xml characters with 
	 * their respective xml entities.
	 *
	 * @param writer writer to write to w/ xml entities.
	 * @return xml protected writer.
	 */
	public static Writer getXMLWriter(Writer writer) {
		// Every write path escapes, because Writer.write(String) ends in write(String, int, int),
		// which is overridden below.
		return new XMLFilterWriter(writer);
	}

	/**
  	 * XMLFilterWriter overrides write() methods to replace certain xml characters with 
	 * their respective xml entities.
	 */
	private static class XMLFilterWriter extends FilterWriter {
		public XMLFilterWriter (Writer writer) {
			super(writer);
		}

		@Override
		public void write(int c) throws IOException {
			// One character goes in and either itself or its entity comes out. Example: < becomes
			// &lt;.
			switch (c) {
				case '&' :
					out.write("&amp;");
					break;
				case '<' :
					out.write("&lt;");
					break;
				case '>' :
					out.write("&gt;");
					break;
				case '"' :
					out.write("&quot;");
					break;
				case '\'' :
					out.write("&#39;");
					break;
				default :
					out.write(c);
					break;
			}
		}

		@Override
		public void write(char[] cbuf, int off, int len) throws IOException {
			// Plain characters collect in temp and are flushed just before each entity, which
			// keeps output order; temp never needs more than len slots. Example: a<b writes a,
			// then &lt;, then b after the loop.
			char[] temp = new char[len];
			String entity = null;
			int tempIndex = 0;
			for (int i = 0; i < len; i++) {
				switch (cbuf[off + i]) {
					case '&' :
						entity = "&amp;";
						break;
					case '<' :
						entity = "&lt;";
						break;
					case '>' :
						entity = "&gt;";
						break;
					case '"' :
						entity = "&quot;";
						break;
					case '\'' :
						entity = "&#39;";
						break;
					default :
						temp[tempIndex++] = cbuf[off + i];
						break;
				}

				// entity is reset after each use so the next plain character is not written as an
				// entity.
				if (null != entity) {
					out.write(temp, 0, tempIndex);
					out.write(entity);
					tempIndex = 0;
					entity = null;
				}
			}
			if (tempIndex > 0) {
				out.write(temp, 0, tempIndex);
			}
		}

		@Override
		public void write(String str, int off, int len) throws IOException {
			// Copies the requested slice and sends it through the escaping char[] path.
			char[] chars = new char[len];
			str.getChars(off,off+len,chars,0);
			write(chars,0,len);
		}
	}
}
