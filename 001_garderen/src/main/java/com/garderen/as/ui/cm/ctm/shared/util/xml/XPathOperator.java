package com.garderen.as.ui.cm.ctm.shared.util.xml;

import com.garderen.util.MsgObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Utilities that enable a structured XML document to be managed.
 *
 * <p>These utilities manage the content of the XML document as well as its structure.
 * Inserting, updating, and querying elements are the primary focus of this class.
 * Since the XML document content is a generic XML document, the document can be
 * passed to other classes to process the document in other ways.</p>
 *
 */
public class XPathOperator
{
	//*************************************************************************|
	//* [MEMBER VARIABLES]
	//*************************************************************************|

	/**
	* Utilities used to evaluate xpath statements
	*/
	protected XPathUtils _utils = null;

	/**
	* The document being managed.
	*/
	protected Document _doc = null;


	//*************************************************************************|
	//* [CONSTRUCTORS]
	//*************************************************************************|

	/**
	* Constructor
	*/
	public XPathOperator()
	{
		// setDocument must be called before any path method, since they all read _doc.
		_utils = new XPathUtils();
	}


	//*************************************************************************|
	//* [PUBLIC METHODS]
	//*************************************************************************|

	/**
	* Set the document being managed.
	*
     * @param doc_ Document representing structured data that is to be operated on
     */
    public void setDocument(Document doc_)
	{
		// The document is held by reference, and the add and remove methods change it in place.
		_doc = doc_;
	}

	/**
	* Locate and return a single <code>Element</code> using an <code>elementPath_</code>
	* expression.  If the element cannot be found a <code>IllegalArgumentException</code>
	* is thrown.
	*
	* <p>For example, if an element exists at <code>/mypage/sectiontext/title/</code>, then
	*
     * The following will find and return the element:
     * <p><code>Element elem = myInstx.getElement("/mypage/sectiontext/title");</code>
	*
     * @param elementPath_ Xpath formatted path to element
     * @return Element found at context location
     * @throws SAXException Thrown if any exceptions occur on processing xpath elementPath_
     */
    public Element getElement(String elementPath_) throws SAXException
	{
		// get a nodelist of all occurrences of the expression
		NodeList nodeList = _utils.evalToNodeList(_doc, elementPath_);

		// see if we found any nodes that match the path
		Node node = (nodeList.getLength() > 0) ? nodeList.item(0) : null;

		// if we found a matching node then cast it as an element and return it
		if (node instanceof Element)
		{
			// Only the first match counts; if it is an attribute or text node, it is treated as
			// not found.
			return (Element) node;
		}
		else
		{
			// didn't find anything, throw an exception
			MsgObject mo = CtmXmlMsg.getMsgObject(CtmXmlMsg.ERR_CANNOT_FIND_ELEMENT, elementPath_);
			// A missing element is reported as IllegalArgumentException, not the declared
			// SAXException.
			throw new IllegalArgumentException(mo.localize());
		}
	}

	/**
	* Get the number of sibling elements within the structure. This method
	* can be called before <code>getDataArray</code> to determine the size of the
	* array produced by <code>getDataArray</code>
	*
	* @param elementPath_ String Path to elements up to last element to count
	* 						the number of occurrences.
	* @param elementName_ String name of element to search for.
	* @return int Returns the number of elements found
	* @throws SAXException
	*/
	public int getElementCount(String elementPath_, String elementName_)
			throws SAXException
	{
		// For ("/page/list", "item") this counts /page/list/item.
		return getElementCount(elementPath_ + '/' + elementName_);
	}

	/**
	* Get the number of sibling elements within the structure. This method
	* can be called before <code>getDataArray</code> to determine the size of the
	* array produced by <code>getDataArray.</code>
	*
	* @param elementPath_ String Path to elements including last element to count
	* 						the number of occurrences.
	* @return int Returns the number of elements found
	* @throws SAXException
	*/
	public int getElementCount(String elementPath_) throws SAXException
	{
		// get a nodelist of all occurrences of the expression
		NodeList nodeList = _utils.evalToNodeList(_doc, elementPath_);

		// return the number of nodes that we found
		return nodeList.getLength();
	}

	/**
	* Get the text (PCDATA) content of the specified element
	*
	* @param elementPath_ String Path to element to retrieve data
	* @return String Returns the text content
	* @throws SAXException
	*/
	public String getData(String elementPath_) throws SAXException
	{
		// Only text children are read, and string() takes the first one; a path with no match
		// gives an empty string, not an exception.
		return _utils.evalToString(_doc, "string(" + elementPath_ + "/text())");
	}

	/**
	* Get the value of an attribute of the specified element
	*
	* @param elementPath_ String Path to element to retrieve data
	* @param attributeName_ String Name of attribute
	* @return String Returns the attribute value
	* @throws SAXException
	*/
	public String getAttribute(String elementPath_, String attributeName_)
			throws SAXException
	{
		String expr = elementPath_ + '/' + '@' + attributeName_;
		return _utils.evalToString(_doc, "string(" + expr + ")");
	}

	/**
	* Set an attribute on the specified element
	*
	* @param elementPath_ String Path to element
	* @param attributeName_ String Name of attribute
	* @param attributeValue_ String Value for attribute
	* @throws SAXException
	*/
	public void addAttribute(String elementPath_, String attributeName_, String attributeValue_)
			throws SAXException
	{
		Element element = getElement(elementPath_);
		// An existing attribute with this name gets the new value.
		element.setAttribute(attributeName_, attributeValue_);
	}

	/**
	* Remove attribute for specified element
	*
	* @param elementPath_ String Path to element
	* @param attributeName_ String Name of attribute
	* @throws SAXException
	*/
	public void removeAttribute(String elementPath_, String attributeName_)
			throws SAXException
	{
		Element element = getElement(elementPath_);
		// Removing an attribute that is not present has no effect.
		element.removeAttribute(attributeName_);
	}

	/**
	* Get a list of  the text (PCDATA) content of the specified element
	* and all its siblings.  The PCDATA content is returned as a
	* <code>java.lang.String</code>.
	*
	* @param elementPath_ String Path to the parent of the elements
	* @param elementName_ String name of element to read; for example, text_title
	* @return ArrayList The text of each element, or null if none are found
	* @throws SAXException
	*/
	public ArrayList getDataArray(String elementPath_, String elementName_)
			throws SAXException
	{
		return getDataArray(elementPath_ + '/' + elementName_);
	}

	/**
	* Get a list of  the text (PCDATA) content of the specified element
	* and all its siblings.  The PCDATA content is returned as a
	* <code>java.lang.String</code>.  getElementCount can be called before
	* getDataArray to determine the size of the array produced by the
	* getDataArray
	*
	* @param elementPath_ String Path to elements including last element to
	* 						retrieve data.
	* @return ArrayList The text of each element, or null if none are found
	* @throws SAXException
	*/
	public ArrayList getDataArray(String elementPath_)
		throws SAXException
	{
		int length = getElementCount(elementPath_);
		ArrayList data = null;

		// When nothing matches, the result is null, not an empty list.
		if (length > 0)
		{
			data = new ArrayList();
			int i = 0;
			int j = 1;
			for (; i < length; i++, j++)
			{
				// XPath positions start at 1, so j = i + 1; with three matches this reads [1], [2]
				// and [3].
				String path = elementPath_ + '[' + j + ']';
				data.add(getData(path));
			}
		}
		return data;
	}

	/**
	* Get a list of elements that have the same name and are at the same
	* level in the xml hierarchy
	*
	* @param elementPath_ String Path to element
	* @param elementName_ String Name of the elements to return
	* @return Element[] List of elements
	* @throws SAXException
	*/
	public Element[] getElements(String elementPath_, String elementName_)
		throws SAXException
	{
		int length = getElementCount(elementPath_, elementName_);
		// Unlike getDataArray, no match gives an empty array rather than null.
		Element[] elements = new Element[length];

		if (length > 0)
		{
			for (int i = 0, j = 1; i < length; i++, j++)
			{
				String path = elementPath_ + '/' + elementName_ + '[' + j + ']';
				// Throws IllegalArgumentException if position j does not resolve to an element.
				elements[i] = getElement(path);
			}
		}
		return elements;
	}


	//*************************************************************************|
	//* ADD METHODS
	//*************************************************************************|

	/**
	* This version will append the new element to the end of the children
	* of the parent elementPath_.
	*
	* @param parentPath_ String Path to element that contains the insert location
	* @param elementName_ String Name of the new element
	* @throws SAXException
	*/
	public void addElement(String parentPath_, String elementName_)
		throws SAXException
	{
		// The parent must already exist; the new element starts with no attributes or text.
		Element parentEl = getElement(parentPath_);
		Element element = _doc.createElement(elementName_);
		parentEl.appendChild(element);
	}

	/**
	* Remove the element at the specified path from its parent
	*
	* @param elementPath_ String Path to element to remove
	* @throws SAXException
	*/
	public void removeElement(String elementPath_)
		throws SAXException
	{
		Element element = getElement(elementPath_);
		Node parent = element.getParentNode();
		// The parent of the root element is the Document, so removing the root leaves the document
		// without one.
		if (parent != null)
			parent.removeChild(element);
	}

	/**
	* Append a new text node to the children of the element at elementPath_.
	*
	* @param elementPath_ String Path to element that receives the text
	* @param data_ String Text to append
	* @throws SAXException
	*/
	public void addData(String elementPath_, String data_)
		throws SAXException
	{
		Element element = getElement(elementPath_);
		// Existing text is kept; call removeData first to replace it.
		Text text = _doc.createTextNode(data_);
		element.appendChild(text);
	}

	/**
	* Remove all character data children of the element at elementPath_.
	*
	* @param elementPath_ String Path to element whose text is removed
	* @throws SAXException
	*/
	public void removeData(String elementPath_)
		throws SAXException
	{
		Element element = getElement(elementPath_);
		NodeList nodeList = element.getChildNodes();

		// duplicate node list to remove "live" nodes from list
		List<Node> tempV = new ArrayList<>();
		// The child list is live and removing while looping over it would shift indexes, so
		// matching nodes are collected first.
		for (int i = 0; i < nodeList.getLength(); i++)
		{
			Node node = nodeList.item(i);
			// CharacterData covers text, CDATA and comment nodes, so comments are removed as well.
			if (node instanceof CharacterData)
				tempV.add(node);
		}

		// delete all character data nodes
		for (int i = 0; i < tempV.size(); i++)
		{
			element.removeChild(tempV.get(i));
		}
	}

	/**
	* Serialize the managed document to a file.
	*
	* @param file_ File to write
	* @param publicID_ String Public identifier of the document type
	* @param systemID_ String System identifier of the document type
	* @throws IOException
	*/
	public void save(File file_, String publicID_, String systemID_) throws IOException
	{
		// Opening the stream truncates an existing file before serialization starts.
		OutputStream out = new BufferedOutputStream(new FileOutputStream(file_));
		try
		{
			XMLUtils.serialize(_doc, out, publicID_, systemID_);
		}
		finally
		{
			out.close();
		}
	}

}
