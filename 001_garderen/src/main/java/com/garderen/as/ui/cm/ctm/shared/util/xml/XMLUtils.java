package com.garderen.as.ui.cm.ctm.shared.util.xml;

import com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.PropertiesDictionary;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Shared parsing and serialization helpers; subclasses supply XPath evaluation.
 */
public abstract class XMLUtils
{
	/**
	 * Both factories are shared by every caller and set up once in the static block below, so
	 * changing them affects every builder made afterward.
	 */
	protected static DocumentBuilderFactory _nonValidatingFactory = DocumentBuilderFactory.newInstance();
	protected static DocumentBuilderFactory _validatingFactory = DocumentBuilderFactory.newInstance();
	
	static
	{
		_validatingFactory.setValidating(true);
		_nonValidatingFactory.setValidating(false);
		// Both factories get the same entity settings, so choosing validation does not change how
		// entities are handled.
		disableExternalEntities(_validatingFactory);
		disableExternalEntities(_nonValidatingFactory);
	}

	// do not resolve external entities in parsed documents
	private static void disableExternalEntities(DocumentBuilderFactory factory_)
	{
		// Each feature is set on its own, so one the parser does not support does not stop the
		// rest from being applied.
		setFeatureIfSupported(factory_, XMLConstants.FEATURE_SECURE_PROCESSING, true);
		setFeatureIfSupported(factory_, "http://xml.org/sax/features/external-general-entities", false);
		setFeatureIfSupported(factory_, "http://xml.org/sax/features/external-parameter-entities", false);
		// Without this, the non-validating parser still loads a DTD the document refers to.
		setFeatureIfSupported(factory_, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory_.setXIncludeAware(false);
	}

	private static void setFeatureIfSupported(DocumentBuilderFactory factory_, String feature_, boolean value_)
	{
		try
		{
			// If a feature is not supported, it is skipped and the factory keeps its default for
			// it.
			factory_.setFeature(feature_, value_);
		}
		catch (ParserConfigurationException ex)
		{
			// the parser does not support the feature
		}
	}

	public static DocumentBuilder createBuilder(boolean validating_) throws ParserConfigurationException
	{
		// A plain DefaultHandler resolves no entities itself and ignores warnings and recoverable
		// errors; fatal errors still throw.
		DefaultHandler handler = new DefaultHandler();
		return createBuilder(validating_, handler);
	}

	public static DocumentBuilder createBuilder(boolean validating_, DefaultHandler handler_) throws ParserConfigurationException
	{
		DocumentBuilder builder = null;
		
		// validating_ only chooses which shared factory creates the builder.
		if (validating_)
		{
			builder = _validatingFactory.newDocumentBuilder();
		}
		else
		{
			// create a non-validating document builder
			builder = _nonValidatingFactory.newDocumentBuilder();
		}
		
		// set the error handler and entity resolver on the parser
		builder.setEntityResolver(handler_);
		builder.setErrorHandler(handler_);
		
		return builder;
	}

	public static Document createEmptyDocument() throws ParserConfigurationException
	{
		return createBuilder(false).newDocument();
	}

	public static Document createDocument(String rootName_) throws SAXException
	{
		try
		{
			Document doc = createEmptyDocument();
			// rootName_ must be a legal XML name, or createElement throws a DOMException, which is
			// not converted here.
			Node root = doc.createElement(rootName_);
			doc.appendChild(root);
			return doc;
		}
		catch (ParserConfigurationException ex)
		{
			// A configuration failure is reported as a SAXException, so callers only need to
			// handle one exception type.
			MsgObject mo = CtmXmlMsg.getMsgObject(CtmXmlMsg.ERR_CANNOT_CREATE_DOCUMENT, rootName_, ex);
			throw new SAXException(mo.localize());
		}
	}

	public static Document parse(File file_, boolean validating_) throws IOException, SAXException, ParserConfigurationException
	{
		// Every call builds a new DocumentBuilder, so callers never share builder state.
		return createBuilder(validating_).parse(file_);
	}

	public static Document parse(InputStream inputStream_, boolean validating_)
		throws IOException, SAXException, ParserConfigurationException
	{
		return createBuilder(validating_).parse(inputStream_);
	}

	public static Document parse(InputStream inputStream_, String systemID, boolean validating_)
		throws IOException, SAXException, ParserConfigurationException
	{
		// systemID is the base for resolving relative references in the document.
		return createBuilder(validating_).parse(inputStream_, systemID);
	}

	public static Document parse(InputSource inputSource_, boolean validating_)
		throws IOException, SAXException, ParserConfigurationException
	{
		return createBuilder(validating_).parse(inputSource_);
	}		

	public static Document parse(URL uri_, boolean validating_) throws IOException, SAXException, ParserConfigurationException
	{
		// parse using the builder
		InputStream stream = uri_.openStream();
		
		if (stream != null)
		{
			try
			{
				return createBuilder(validating_).parse(stream);
			}
			finally
			{
				stream.close();
			}
		}
		else
		{
			return null;
		}
	}

	public static Document parse(String xml_, boolean validating_) throws IOException, SAXException, ParserConfigurationException
	{
		// The text is read as characters, so any encoding named in its XML declaration has no
		// effect.
		StringReader reader = new StringReader(xml_);
		return parse((new InputSource(reader)), validating_);
	}


	public static void serialize(Document doc_, OutputStream out_) throws IOException
	{
		// No identifiers are passed, so any doctype is written where it stands.
		serialize(doc_, out_, null, null);
	}

	public static void serialize(Document doc_, OutputStream out_, String systemID_, String publicID_) throws IOException
	{
		CMGOutputFormatter_XML formatter = CMGOutputFormatterFactory.getFormatter(doc_);

		DocumentType docType = null;
		Node afterType = null;
		// The doctype is searched for only when an identifier is given; otherwise the document is
		// written unchanged.
		if (publicID_ != null || systemID_ != null)
		{
			// look for the doctype
			NodeList nodeList = doc_.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				if (nodeList.item(i) instanceof DocumentType)
				{
					docType = (DocumentType) nodeList.item(i);
					// The following sibling is kept so the doctype can go back in the same place;
					// null means it was the last child.
					if (i + 1 < nodeList.getLength())
						afterType = nodeList.item(i + 1);
					break;
				}
			}
		}

		// remove the document type while serializing
		if (docType != null)
			doc_.removeChild(docType);

		// standard Xerces serialize method
		XMLSerializer serializer = new XMLSerializer(out_, formatter);
		try
		{
			serializer.prepare();
			serializer.serialize(doc_);
		}
		catch (Exception ex)
		{
			// Every serializer failure reaches the caller as an IOException that carries the
			// original message.
			throw new IOException(ex.getMessage());
		}
		finally
		{
			// restore the document definition
			if (docType != null)
			{
				// Reinsert before the saved sibling, or at the end when there is none, so the child
				// order is as before.
				if (afterType != null)
					doc_.insertBefore(docType, afterType);
				else
					doc_.appendChild(docType);
			}
		}
	}

	/**
	* Return a list of the text for all occurrences of an xml tag within a
	* xml document.
	*
	* @param doc_ org.w3c.dom.Document The xml document
	* @param tagName_ java.lang.String xml tag to search for
	* @return java.util.ArrayList
	*/
	public static ArrayList getTagNodesText(Document doc_, String tagName_)
	{
		// Matches elements at any depth, in document order.
		NodeList nodeList = doc_.getElementsByTagName(tagName_);
		ArrayList textNodes = null;

  		// see if any of the tags were found
  		int length = nodeList.getLength();
		// When nothing matches, the result is null, not an empty list.
		if (length > 0)
		{
    		// found one or more of the tag - extract their text
    		textNodes = new ArrayList();
	   		for (int i = 0; i < nodeList.getLength(); i++)
			{
				// look for a text node
				Node node = nodeList.item(i);
				// Only the first child is read; for <a><b/>x</a> the first child is an element, so
				// null is added.
				Node textNode = node.getFirstChild();
				String value = (textNode == null) ? null : textNode.getNodeValue();
				// Null entries keep each position lined up with its matched element.
				textNodes.add((value == null) ? value : value.trim());
			}
		}

		return textNodes;
	}

	/**
	* Get a walker used to walk the first level of the tree for earlier levels
	*
	* @param node_ Node in tree to walk
	* @param show_ Set of flags that determines whether all nodes or only a subset of the nodes are visible.
	*	Used for SHOW_ALL, etc.
	* @param filter_ NodeFilter to skip nodes, can be used to select specific nodes
	* @return TreeWalker returns a TreeWalker used for walking the tree, or null if the node has no owner document
	*/
	public static synchronized TreeWalker getLevelOneWalker(Node node_, int show_, NodeFilter filter_)
	{
		// get the ownerDocument as a DocumentTraversal
		DocumentTraversal traversal = (DocumentTraversal) node_.getOwnerDocument();
		// A Document node has no owner document, so passing one returns null.
		if (traversal != null)
			return traversal.createTreeWalker(node_, show_, filter_, false);
		return null;
	}

	/**
	* Get a dictionary of first level elements where the value is a text node and the key
	* is the name of the element. Only elements whose first child is a text node are
	* included, and only the value of that first text node is taken.
	*
	* @param node_ Node in tree to walk
	* @param show_ Set of flags that determines whether all nodes or only a subset of the nodes are visible.
	*	Used for SHOW_ALL, etc.
	* @param filter_ NodeFilter to skip nodes, can be used to select specific nodes
	* @return PropertiesDictionary of element names and trimmed text values, or null if no walker could be created
	*/
	public static synchronized PropertiesDictionary getLevelOneDictionary(Node node_, int show_, NodeFilter filter_)
	{
		TreeWalker tw = getLevelOneWalker(node_, show_, filter_);
		if (tw == null)
			return null;

		PropertiesDictionary dict = new PropertiesDictionary();
		Node n = tw.firstChild();
		String name = null;
		String value = null;

		// firstChild and nextSibling keep the walk on the direct children of node_.
		for (; n != null; n = tw.nextSibling())
		{
			if (n.getNodeType() == Node.ELEMENT_NODE)
			{
				Node childNode = n.getFirstChild();
				// An element is skipped when its first child is whitespace before a tag, a comment
				// or a CDATA section, since none of these is TEXT_NODE.
				if (childNode != null && childNode.getNodeType() == Node.TEXT_NODE)
				{
					name = n.getNodeName();
					value = childNode.getNodeValue();

					if (name != null && value != null)
					{
						// Name and value are both trimmed; <title> Home </title> is stored as
						// title=Home.
						dict.setProperty(name.trim(), value.trim());
					}
				}
			}
		}

		return dict;
	}

	/**
	* Evaluate an xpath expression against an XML document and return the results as a String
	*
	* @param doc_ XML document to search
	* @param expr_ Xpath expression to evaluate against the XML document
	* @return A string containing the results of the evaluated xpath
	* @throws SAXException
	*/
	public abstract String evalToString(Document doc_, String expr_) throws SAXException;

	/**
	* Evaluate an xpath expression against an XML document and return the results as a NodeList
	*
	* @param doc_ XML document to search
	* @param expr_ Xpath expression to evaluate against the XML document
	* @return A NodeList containing the results of the evaluated xpath
	* @throws SAXException
	*/
	public abstract NodeList evalToNodeList(Document doc_, String expr_) throws SAXException;
}
