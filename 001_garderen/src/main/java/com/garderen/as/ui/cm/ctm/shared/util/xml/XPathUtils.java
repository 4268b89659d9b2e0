package com.garderen.as.ui.cm.ctm.shared.util.xml;

import com.garderen.org.apache.xpath.internal.xpath.XObject;
import com.garderen.org.apache.xpath.internal.xpath.XPathAPI;
import com.garderen.util.MsgObject;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * All expressions are evaluated with the root element as context node.
 */
public class XPathUtils extends XMLUtils
{
	/**
	* Evaluate an xpath expression against an XML document and return the results as a String
	*
	* @param doc_ XML document to search
	* @param expr_ Xpath expression to evaluate against the XML document
	* @return A string containing the results of the evaluated xpath
	* @throws SAXException
	*/
	@Override
	public String evalToString(Document doc_, String expr_) throws SAXException
	{
		try
		{
			// The result is trimmed; " 42 " comes back as "42".
			String str = eval(doc_, expr_).str();
			return (str == null) ? null : str.trim();
		}
		catch(TransformerException ex)
		{
			// For a Document, getNodeName() is always "#document", so the message identifies the
			// expression rather than the document.
			MsgObject mo = CtmXmlMsg.getMsgObject(CtmXmlMsg.ERR_EVAL_EXPR, expr_, doc_.getNodeName(), ex);
			throw new SAXException(mo.localize());
		}
	}

	/**
	* Evaluate an xpath expression against an XML document and return the results as a NodeList
	*
	* @param doc_ XML document to search
	* @param expr_ Xpath expression to evaluate against the XML document
	* @return A NodeList containing the results of the evaluated xpath
	* @throws SAXException
	*/
	@Override
	public NodeList evalToNodeList(Document doc_, String expr_) throws SAXException
	{
		try
		{
			// The expression must select nodes, such as a path; string() forms belong in
			// evalToString.
			return (NodeList) eval(doc_, expr_).nodeset();
		}
		catch(TransformerException ex)
		{
			MsgObject mo = CtmXmlMsg.getMsgObject(CtmXmlMsg.ERR_EVAL_EXPR, expr_, doc_.getNodeName(), ex);
			throw new SAXException(mo.localize());
		}
	}

	/**
	 * Evaluates an XPath statement against the root element of the specified document.
	 *
	 * @param doc_
	 *            Document whose root element is the context of evaluation
	 * @param expr_
	 *            String representing XPath statement
	 * @throws TransformerException
	 *             Thrown if error occurs on evaluation
	 */
	public XObject eval(Document doc_, String expr_) throws SAXException, TransformerException
	{
		// Relative paths start below the root element; absolute paths such as /mypage/title still
		// start from the document.
		Node root = doc_.getDocumentElement();
		return XPathAPI.eval(root, expr_);
	}
}
