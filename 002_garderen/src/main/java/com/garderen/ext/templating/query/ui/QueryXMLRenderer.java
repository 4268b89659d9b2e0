/*
 * Renders a query held as a DOM tree into HTML table rows, writing every fragment through the
 * request context, so the output goes wherever that context's writer points. render() opens the
 * table, prints a row naming the result content types, walks the where-clause tree by recursive
 * dispatch on node kind, then prints the order-by row. During the walk, two instance flags choose
 * the word (AND, EXCEPT or OR) placed in front of each atomic row. When read-only is off, each
 * editable part is wrapped in a link that carries the node's id to an action class and is styled
 * by completion state. Static helpers render a query string offline and test whether query XML
 * uses certain smartlist criteria.
 */
package com.garderen.ext.templating.query.ui;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.query.ui.actions.ActionAddExpression;
import com.garderen.ext.templating.query.ui.actions.ActionCTChooser;
import com.garderen.ext.templating.query.ui.actions.ActionChooser;
import com.garderen.ext.templating.query.ui.actions.ActionOrderByChooser;
import com.garderen.ext.templating.query.ui.actions.ActionOrderByDirectionToggle;
import com.garderen.ext.templating.query.ui.actions.ActionRemoveExpression;
import com.garderen.ext.templating.ui.UIUtils;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.DateTimeUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.XMLUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryXMLRenderer {
	private static final ContextLogger logger = LoggingManager.getContextLogger(QueryXMLRenderer.class);
	/**
	 * Cleared after the first atomic row, so later non-exception rows are prefixed with AND;
	 * render() sets it back to true.
	 */
	private boolean noExpressionsRenderedYet = true;
	/**
	 * Cleared after the first exception row, so the first exception gets EXCEPT and later ones get
	 * OR; render() sets it back to true.
	 */
	private boolean noExceptionsRenderedYet = true;
	/**
	 * When true the order-by row starts with the ORDERBY label, otherwise it is only indented.
	 */
	private boolean noOrderBysRenderedYet = true;
	/**
	 * Content types the query selects; they supply the names for the select row, the attribute
	 * definitions for labels and the types for constants.
	 */
	private ContentTypeList resultContentTypes = null;
	private RequestContext requestContext = null;
	private org.w3c.dom.Document document = null;
	/**
	 * When true no anchors are written, leaving plain text; setReadOnly sets it and renderAsString
	 * forces it on.
	 */
	private boolean globalReadOnly = false;
	/**
	 * XPath patterns checked by isV8SmartlistCriteria; a query counts as using such criteria if
	 * any one of them yields a non-empty string value.
	 */
	private static String[] v8SmartlistExpressions = {"//term[@type='field'][.='System.LastPublishDate']", "//term[@type='field'][.='System.Site']", "//term[@type='relative']", "//inbetween", "//during"};

	/**
	 * Stores the references only; nothing is parsed or rendered until render() is called.
	 */
	public QueryXMLRenderer(Document xmlDocument, RequestContext requestContext, ContentTypeList resultContentTypes) throws ApplicationException {

		this.requestContext = requestContext;
		this.resultContentTypes = resultContentTypes;

		document = xmlDocument;
	}

  public void setReadOnly(boolean readOnly) {

    globalReadOnly = readOnly;
  }

  /**
   * Renders query XML to a read-only HTML string by pointing a temporary request context at a
   * StringWriter and returning what render() wrote into it.
   */
  public static String renderAsString(String xmlString, Locale locale) {
    String result=null;
    try {
      // Null or empty XML yields the localized VGN_EXT_ALL message instead of markup.
      if (xmlString != null && !xmlString.equals("")) {
        QueryBean queryBean = new QueryBean();
        queryBean.setQueryXML(xmlString);

        StringWriter st = new StringWriter();
        // Output is captured in st rather than being sent to a response.
        RequestContext tempRequestContext = PageUtil.getCurrentRequestContext(new PrintWriter(st),null,locale);
        QueryXMLRenderer renderer = new QueryXMLRenderer(queryBean.getQueryDOM(),tempRequestContext,queryBean.getResultContentTypes());
        renderer.setReadOnly(true);
        renderer.render();
        result = st.toString();
      }
			else result = SysUtil.getMessage(locale, "VGN_EXT_ALL");
    }
    catch (Exception ex) {
      // Any failure returns the stack trace text as the result, so callers always get a string and
      // no exception leaves this method.
      StringWriter st = new StringWriter();
      ex.printStackTrace(new PrintWriter(st));
      result = st.toString();
    }

    return result;
  }

	/**
	 * Prints the first row: the localized "select content of" phrase, then either the content type
	 * display names joined by an italic OR or the all-types message.
	 */
	public void renderSelect() throws ApplicationException, ValidationException {

		requestContext.printString("<tr valign=\"top\">\n");
		requestContext.printString("<td colspan=2>\n");

			requestContext.printString("<span class=\"ms_rule_text\"><font size=\"2\">");
			requestContext.printString(requestContext.getMessage("VGN_EXT_SELECT_CONTENT_OF"));
		requestContext.printString("&nbsp;");

		if (resultContentTypes.hasContentTypes()) {
      requestContext.printString(requestContext.getMessage("VGN_EXT_CONTENT_TYPE"));
    requestContext.printString("&nbsp;");
		}

    // The content type chooser link carries no node id and is always styled as complete.
    if (!globalReadOnly) {
      requestContext.printString("<a href=\"");
      requestContext.printString(UIUtils.buildActionLink(requestContext.getRequest(), null, ActionCTChooser.class, null));
      requestContext.printString("\" ");
			requestContext.printString("class='");
      printNodeCompletionStyle(true);
      requestContext.printString("'>");
    }

		if (resultContentTypes.hasContentTypes()) {
  		String[] resultCTNames = resultContentTypes.getContentTypeNames();
  		for (int i=0;i<resultCTNames.length;i++) {
  			// Each stored name is looked up to get its display name; the cast requires the lookup
  			// to return a ContentType.
  			ContentType contentType = (ContentType)ContentUtil.getObjectTypeByName(resultCTNames[i]);
  			String resultCTName = contentType.getData().getDisplayName();
  			// From the second name on, an italic OR separates the names, so three types print as A
  			// or B or C.
  			if (i>0) {
  				requestContext.printString(" <i>");
  				requestContext.printString(requestContext.getMessage("VGN_EXT_OR"));
  				requestContext.printString("</i> ");
  			}
  			requestContext.printString(resultCTName);
  		}
    }

		else requestContext.printString(requestContext.getMessage("VGN_EXT_ALL_TYPES"));
    if (!globalReadOnly) requestContext.printString("</a>");
		requestContext.printString("</font></span></td></tr>");
	}

	/**
	 * Writes one of three CSS class names: rule_blue for complete nodes, rule_red for incomplete
	 * nodes while the request carries the validation error attribute, and rule_purple otherwise.
	 * With no request, errorState stays false, so an incomplete node is purple.
	 */
	public void printNodeCompletionStyle(boolean complete) throws ApplicationException {
    boolean errorState=false;
		// the request may be absent when rendering outside a servlet request
		HttpServletRequest request = requestContext.getRequest();
		if (request != null)
			 errorState=(request.getAttribute("com.garderen.validation.error")!=null);
    requestContext.printString(complete ? "rule_blue" : errorState ? "rule_red" : "rule_purple");
  }

	/**
	 * Resetting both flags lets one instance render again with its first row free of connectives.
	 * The where node is walked at level 0, which enables the single-expression shortcut in
	 * renderQueryExprTree.
	 */
	public void render() throws ApplicationException, ValidationException {
		noExpressionsRenderedYet = true;
		noExceptionsRenderedYet = true;

		requestContext.printString("<table>");
		// QueryEditor supplies the where and order-by elements of the document.
		QueryEditor queryEditor = new QueryEditor(document,resultContentTypes);
		renderSelect();

		renderQueryExprTree(queryEditor.getWhereNode(),0);

		renderOrderBys(queryEditor.getOrderByNode());
		requestContext.printString("</table>");
	}

  /**
   * Prints the order-by row: the attribute label linked to the order-by chooser, then the
   * direction word linked to a toggle action that is always styled complete.
   */
  void renderOrderBys(Element node) throws ApplicationException
  {

    requestContext.printString("<tr valign=\"top\">\n");
    requestContext.printString("<td colspan=2>\n");


    if (noOrderBysRenderedYet) {
      requestContext.printString("<span class='ms_rule_text'><font size=\"2\">");
      requestContext.printString(requestContext.getMessage("VGN_EXT_ORDERBY"));

    } else requestContext.printString("<span class='ms_rule_text_indent'><font size=\"2\">");
    requestContext.printString("&nbsp;");

		if (logger.isDebugEnabled())
			logger.debug("QueryXMLRenderer.renderOrderBys: node = " + node);
    // The label comes from the same lookup used for attribute terms, so system fields show their
    // caption and unknown names show the generic attribute message.
    String attrDefName = QueryBuilderUtils.getOrderByPropName(node);
    String attrDefDisplayName = getCTAttrDefDescription(attrDefName);
    if (!globalReadOnly) {
      requestContext.printString("<a href=\"");
      requestContext.printString(buildOrderByURI(node));
      requestContext.printString("\" ");
      requestContext.printString("class='");
      printNodeCompletionStyle(QueryBuilderUtils.nodeIsComplete(node));
      requestContext.printString("'>");
    }
    requestContext.printString(attrDefDisplayName);
    if (!globalReadOnly) requestContext.printString("</a>");
    requestContext.printString("&nbsp;");
    if (!globalReadOnly) {
      requestContext.printString("<a href=\"");
      requestContext.printString(buildOrderByDirectionToggleURI(node));
      requestContext.printString("\" ");
      requestContext.printString("class='");
      printNodeCompletionStyle(true);
      requestContext.printString("'>");
    }
    boolean isAscending = QueryBuilderUtils.getIsOrderByAscending(node);
    requestContext.printString(isAscending ? requestContext.getMessage("VGN_EXT_ASCENDING") : requestContext.getMessage("VGN_EXT_DESCENDING") );
    if (!globalReadOnly) requestContext.printString("</a>");

    requestContext.printString("</font></span></td></tr>");
  }

	/**
	 * Prints one row per atomic condition: a cell with a remove link, the connective chosen from
	 * the shared flags, the word WHERE, then the expression. Example: conditions A, B, not C and
	 * not D render as "where A", "AND where B", "EXCEPT where C" and "OR where D".
	 */
	void renderAtomicExpression(Element node, int level) throws ApplicationException
	{
		if (logger.isDebugEnabled())
			logger.debug("QueryXMLRenderer.renderAtomicExpression: node = " + node + " level = " + level);

		// Negated conditions are shown as exception rows rather than as a NOT in front of the
		// condition.
		boolean isException = QueryBuilderUtils.nodeIsNotOperation(node);

		requestContext.printString("<tr valign=\"top\">\n");
		requestContext.printString("<td nowrap width=\"15\">\n");

    if (!globalReadOnly) {
  		requestContext.printString(" <a href=\"");
  		requestContext.printString(buildRemoveExpressionURI(node));
  		requestContext.printString("\">");
      
  		renderRemoveExpressionIcon(node);

  		requestContext.printString("</a>\n");
    }
		requestContext.printString("</td><td>\n");


		if (isException) {
			if (!noExceptionsRenderedYet) {
				requestContext.printString("<span class='ms_rule_text_indent'><font size=\"2\">");
				requestContext.printString(requestContext.getMessage("VGN_EXT_OR"));
			} else {
				requestContext.printString("<span class='ms_rule_text'><font size=\"2\">");
				requestContext.printString(requestContext.getMessage("VGN_EXT_EXCEPT"));
			}
		}else {
			if(!noExpressionsRenderedYet) {
				requestContext.printString("<span class='ms_rule_text_indent'><font size=\"2\">");
				requestContext.printString(requestContext.getMessage("VGN_EXT_AND"));
			} else
				requestContext.printString("<span class='ms_rule_text'><font size=\"2\">");
		}
		requestContext.printString("&nbsp;");
		requestContext.printString(requestContext.getMessage("VGN_EXT_WHERE"));
		requestContext.printString("&nbsp;");

		if (isException) {
			// The negated condition must be the first child node and an element; it is rendered at
			// the same level.
			NodeList childNodes = node.getChildNodes();
			// then its an exception-try to negate it's child
			renderQueryExprTree((Element)childNodes.item(0), level);
		} else {
			renderQueryExprTree(node,level);
		}
		requestContext.printString("</font></span></td></tr>");
		// Cleared after both kinds of row, so when an exception is rendered first, the next plain
		// row starts with AND.
		noExpressionsRenderedYet = false;
		if (isException)
			noExceptionsRenderedYet = false;
	}

	/**
	 * Emits the delete image shown inside the remove link; the node argument is not used.
	 */
	void renderRemoveExpressionIcon(Element node) throws ApplicationException {
		requestContext.printString("<img src=\"" + UIUtils.getPath(requestContext.getRequest(), "/secure/queryBuilder/images/delete.gif") + "\" border=0/>");
	}

	void renderRemoveErrorIcon(Element node) throws ApplicationException {

		requestContext.printString("<img src=\"" + UIUtils.getPath(requestContext.getRequest(), "/secure/queryBuilder/images/delete.gif") + "\" border=0/>");
	}

	void renderRemoveActionIcon(Element node) throws ApplicationException {

		requestContext.printString("<img src=\"" + UIUtils.getPath(requestContext.getRequest(), "/secure/queryBuilder/images/delete.gif") + "\" border=0/>");
	}


	/**
	 * Flattens nested ANDs. A nested and-node is recursed into, and any other operand becomes its
	 * own atomic row, so a chain of ANDs ends up as a flat list of rows. Both operands are the
	 * first two child nodes cast to Element, so they must not be preceded by text nodes.
	 */
	void renderAndOperation(Element node, int level) throws ApplicationException
	{
		// if node is an and operation traverse both parts of tree..
		NodeList childNodes = node.getChildNodes();
		Element lhs = (Element)childNodes.item(0);
		Element rhs = (Element)childNodes.item(1);
		if (QueryBuilderUtils.nodeIsAndOperation(lhs))
			renderQueryExprTree(lhs, level + 1);
		else
			renderAtomicExpression(lhs, level + 1);

		if (QueryBuilderUtils.nodeIsAndOperation(rhs))
			renderQueryExprTree(rhs, level + 1);
		else
			renderAtomicExpression(rhs, level + 1);
	}

	/**
	 * The element text is the attribute name; its label is linked to this node's chooser when
	 * editing is allowed.
	 */
	void renderCTAttrNode(Element node) throws ApplicationException
	{
		if (logger.isDebugEnabled())
			logger.debug("QueryXMLRenderer.renderCTAttrNode: node = " + node);
		String attrDefName = XMLUtil.getElementText(node);
		String attrDefDisplayName = getCTAttrDefDescription(attrDefName);
    if (!globalReadOnly) {
      requestContext.printString("<a href=\"");
      requestContext.printString(buildChooserURI(node));
      requestContext.printString("\" ");
      requestContext.printString("class='");
      printNodeCompletionStyle(QueryBuilderUtils.nodeIsComplete(node));
      requestContext.printString("'>");
    }
		requestContext.printString(attrDefDisplayName);
    if (!globalReadOnly) requestContext.printString("</a>");
	}

	/**
	 * Resolves a label in order. System metadata fields give their caption message, then the
	 * result content types' attribute definition gives its display name, and anything else gives
	 * the generic attribute message.
	 */
	String getCTAttrDefDescription(String attrDefName) throws ApplicationException
	{
		Hashtable SystemAttrs = QueryBuilderUtils.getManagedObjectMetaDataFields();
		// The null check runs before containsKey because a Hashtable throws on a null key.
		if ((attrDefName != null) && (SystemAttrs.containsKey(attrDefName)))
		{
			QueryBuilderUtils.ManagedObjectMetadataDef moDef = (QueryBuilderUtils.ManagedObjectMetadataDef)SystemAttrs.get(attrDefName);
			return requestContext.getMessage(moDef.getCaptionMsgId());
		}

		AttributeDefinitionData attrDef = resultContentTypes.getAttributeDefinition(attrDefName);
		return (attrDef != null) ? attrDef.getDisplayName(): requestContext.getMessage("VGN_EXT_AN_ATTRIBUTE");
	}

	public String getBinaryCompareDescription(String tagName) throws ApplicationException
	{
		// The unknownBCompare tag has its own message; any other tag must be in the BCompare
		// table, because a missing entry leaves bcompDef null.
		if (tagName.equals("unknownBCompare"))
			return requestContext.getMessage("VGN_EXT_UNKNOWN_BINARY_COMPARE");
		QueryBuilderUtils.BCompareDef bcompDef = (QueryBuilderUtils.BCompareDef)QueryBuilderUtils.getBCompareTags().get(tagName);
		return requestContext.getMessage(bcompDef.getCaptionMsgId());
	}

	/**
	 * Evaluates an XPath expression against the document.
	 *
	 * @param document
	 * @param expression
	 * @return String
	 * @throws ApplicationException
	 * @throws XPathExpressionException
	 */
	private static String executeExpression(Document document,
			String expression) throws ApplicationException, XPathExpressionException {

		if(logger.isTraceEnabled())
			logger.trace("Entered method executeExpression() with expression : " + expression);

		// A new factory and compiled expression are made on each call. evaluate returns the string
		// value of the result, which is empty when the path matches no node.
		XPathFactory xPathFactory = XPathFactory.newInstance();
		String value = null;

		XPathExpression xPathExpression = xPathFactory.newXPath().compile(expression);

		value = xPathExpression.evaluate(document);

		if(logger.isTraceEnabled())
			logger.trace("Exit method executeExpression() with value : " + value);

		return value;

	}

	/**
	 * It determines whether the query XML contains any of the V8 smartlist criteria.
	 *
	 * @param queryXML
	 * @return boolean
	 * @throws ApplicationException
	 * @throws XPathExpressionException
	 */
	public static boolean isV8SmartlistCriteria(String queryXML) throws ApplicationException, XPathExpressionException {

		// Empty input gives false without parsing. Otherwise each pattern is tried in order and
		// the first one with a non-empty string value ends the search with true; a match whose
		// text is empty does not count.
		if(!StringUtil.isEmpty(queryXML)) {
			Document queryXmldocument = null;

			// Exceptions from parsing or evaluation are not caught here and reach the caller.
			queryXmldocument = XMLUtil.parseString(queryXML, null, false);

			for(int i=0; i < v8SmartlistExpressions.length; i++){
				String element = executeExpression(queryXmldocument, v8SmartlistExpressions[i]);
				if(!StringUtil.isEmpty(element))
					return true;
			}
		}

		return false;
	}

	/**
	 * Each of these builders sends the id from XMLUtil.getId as the nodeId parameter to a
	 * different action class.
	 */
	String buildRemoveExpressionURI(Element node) throws ApplicationException {
		int id = XMLUtil.getId(node);
		return UIUtils.buildActionLink(requestContext.getRequest(), null, ActionRemoveExpression.class,"nodeId=" + id);
	}

	String buildChooserURI(Element node) throws ApplicationException
	{
		int id = XMLUtil.getId(node);
		return UIUtils.buildActionLink(requestContext.getRequest(), null, ActionChooser.class, "nodeId=" + id);
	}

	String buildOrderByDirectionToggleURI(Element node) throws ApplicationException
	{
		int id = XMLUtil.getId(node);

		return UIUtils.buildActionLink(requestContext.getRequest(), null, ActionOrderByDirectionToggle.class, "nodeId=" + id);
	}

  String buildOrderByURI(Element node) throws ApplicationException
  {
		int id = XMLUtil.getId(node);

		return UIUtils.buildActionLink(requestContext.getRequest(), null, ActionOrderByChooser.class, "nodeId=" + id);
  }

	/**
	 * Adding an expression targets no existing node, so no parameter is passed.
	 */
	public String buildAddExpressionURI() throws ApplicationException {
		return UIUtils.buildActionLink(requestContext.getRequest(), null, ActionAddExpression.class, null);
	}

	/**
	 * Unknown expressions show only a placeholder message, never the node's content.
	 */
	void renderUnknownExpression(Element node) throws ApplicationException
	{
		requestContext.printString(requestContext.getMessage("VGN_EXT_SPECIFIC_VALUE"));
	}

	/**
	 * Gets the resolver from SysUtil under the chooser.resolver.impl key, with
	 * DefaultChooserResolver given as the class argument, and asks it for the display text of a
	 * stored value.
	 */
	private static String getDisplayValue(HttpServletRequest request, String ctName, String attrDefName, String operator) throws ApplicationException {
		IChooserResolver chooserResolver = (IChooserResolver)SysUtil.getImplInstance("chooser.resolver.impl", DefaultChooserResolver.class);
		return chooserResolver.getDisplayValue(request, ctName, attrDefName, operator);
	}

	/**
	 * Nothing is printed when the constant has no value. Dates are parsed from UTC text and shown
	 * in the viewer's locale, or as an invalid-date message when parsing returns null. Channels
	 * show their breadcrumb path, other typed values go through the chooser resolver, and untyped
	 * values print as they are. All text except dates is HTML-escaped.
	 */
	void renderConstant(Element node, QueryDataType dataType, HttpServletRequest request) throws ApplicationException {
		Object value = QueryBuilderUtils.getConstantValue(node, dataType);
		if (value != null)
		{
			if (dataType != null) {
				if (dataType.isDate()) {
					Date value2 = DateTimeUtil.getDateFromUTCTime(value.toString());
					if(value2 != null){
						requestContext.printString(getDateString(value2));
					}
					else
						requestContext.printString(requestContext.getMessage("VGN_EXT_INVALID_DATE"));
				}
				else
				if (dataType.isChannel()) {
					String channelPath = QueryBuilderUtils.getBreadcrumbNamePath((String)value);
					requestContext.printString(escapeHtml(channelPath));
				}
				else {
					// The attribute that gives the value its meaning sits beside the comparison.
					// Inside a term list it is the list's previous sibling; otherwise it is the
					// comparison's first child.
					Element bCompareNode = (Element)node.getParentNode();
					Element attrDefNode = null;
					if (QueryBuilderUtils.nodeIsTermList(bCompareNode)) {
						attrDefNode = (Element)bCompareNode.getPreviousSibling();
					}
					else {
						attrDefNode = (Element)bCompareNode.getFirstChild();
					}
					String attrDefName = QueryBuilderUtils.getCTAttrName(attrDefNode);
					// Only the first result content type is passed to the resolver, even when
					// several are selected.
					requestContext.printString(escapeHtml(getDisplayValue(request, resultContentTypes.getFirstContentTypeName(), attrDefName, value.toString())));
				}
			} else {
				requestContext.printString(escapeHtml(value.toString()));
			}
		}
	}

	void renderContextTerm(Element node) throws ApplicationException
	{
		// Context terms are shown in brackets, so the text user.name prints as [user.name].
		requestContext.printString("[" + escapeHtml(XMLUtil.getElementText(node)) + "]");
	}

	/**
	 * Replaces the five HTML-significant characters with entities, and null stays null. Example:
	 * a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
	 */
	private static String escapeHtml(String text) {
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Renders each element child of a term list at the same level, with an italic OR between them.
	 */
	void renderTermList ( Element node, int level) throws ApplicationException {

		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node childNode = children.item(i);
			if (XMLUtil.nodeIsElement(childNode))
			{
				// i counts every child node, not only elements, so this test depends on the first
				// child being an element.
				if (i > 0) {
					requestContext.printString(" <i>");
					requestContext.printString(requestContext.getMessage("VGN_EXT_OR"));
					requestContext.printString("</i> ");
				}
				renderQueryExprTree( (Element)childNode, level);
			}
		}
	}

	/**
	 * Prints the left operand, the comparison label linked to this node's chooser, then the right
	 * operand inside its own link. The left operand is the first child and the right operand is
	 * the last, so a comparison with one child shows that child on both sides.
	 */
	void renderBinaryExpression(Element node, int level) throws ApplicationException
	{
		if (logger.isDebugEnabled())
			logger.debug("QueryXMLRenderer.renderBinaryExpression: node = " + node + " level = " + level);
		Element lhs = (Element)node.getFirstChild();
		renderQueryExprTree(lhs, level + 1);
		requestContext.printString("&nbsp;");
		String description = getBinaryCompareDescription(node.getTagName());

    // render a link to the chooser URI
    if (!globalReadOnly) {
      requestContext.printString("<a href=\"");
      requestContext.printString(buildChooserURI(node));
      requestContext.printString("\" ");
      requestContext.printString("class='");
      printNodeCompletionStyle(QueryBuilderUtils.nodeIsComplete(node));
      requestContext.printString("'>");
    }
    requestContext.printString(description);
    if (!globalReadOnly) requestContext.printString("</a>");

		// The left side's type decides whether the right side can be chosen yet.
		QueryDataType lhsExpressionType = QueryBuilderUtils.getExpressionType(lhs, resultContentTypes);


		// get the reference to the "term"
		Element rhs = (Element)node.getLastChild();

		requestContext.printString("&nbsp;");
    if (!globalReadOnly) {
  		requestContext.printString("<a href=\"");

			// without a left side type the right side cannot be chosen yet
			if( lhsExpressionType == null ) {
				// Instead of opening a chooser, the link shows an alert asking for the left side
				// first.
				requestContext.printString("javascript:alert('" + requestContext.getMessage("VGN_EXT_LEFT_SIDE_EMPTY") + "')");
			} else {
  			requestContext.printString(buildChooserURI(rhs));
			}
			requestContext.printString("\" ");
			requestContext.printString("class='");
  		printNodeCompletionStyle(QueryBuilderUtils.nodeIsComplete(rhs));
  		requestContext.printString("'>");
    }

		// The right operand is rendered inside the anchor, so its text becomes the link.
		renderQueryExprTree(rhs, level + 1);
    if (!globalReadOnly) requestContext.printString("</a>");
		requestContext.printString("&nbsp;");

	}

	/**
	 * Sends a node to its renderer by kind, testing and, attribute, comparison, unknown, constant,
	 * context term and term list in that order. An element that is none of these is treated as a
	 * container, and its element children are rendered one level deeper.
	 */
	void renderQueryExprTree(Element node, int level) throws ApplicationException
	{
		NodeList childNodes = node.getChildNodes();
		if (logger.isDebugEnabled())
			logger.debug("QueryXMLRenderer.renderQueryExprTree: node = " + node + " level = " + level);
		// At the top level, a where node holding exactly one non-and child is shown as a single
		// atomic row at level 1. Any other where node falls through to the kind tests below.
		if ((level == 0) && (childNodes.getLength() == 1) && !(QueryBuilderUtils.nodeIsAndOperation(childNodes.item(0)))) {
			renderAtomicExpression((Element)childNodes.item(0), 1);
		} 
		else if (QueryBuilderUtils.nodeIsAndOperation(node))
		{
			renderAndOperation(node, level);
		} 
		else if (QueryBuilderUtils.nodeIsCTAttr(node))
		{
			renderCTAttrNode(node);
		} 
		else if (QueryBuilderUtils.nodeIsBCompare(node))
		{
			renderBinaryExpression(node, level);
		} 
		else if (QueryBuilderUtils.nodeIsUnknownExpression(node))
		{
			renderUnknownExpression(node);
		} 
		else if (QueryBuilderUtils.nodeIsConstant(node))
		{
			// A constant's type is worked out from the result content types, so dates and channels
			// get their own formatting.
			QueryDataType dataType = QueryBuilderUtils.getExpressionType(node, resultContentTypes);
			renderConstant(node, dataType, this.requestContext.getRequest());
		} 
		else if (QueryBuilderUtils.nodeIsContextTerm(node))
		{
			renderContextTerm(node);
		} 
		else if (QueryBuilderUtils.nodeIsTermList(node)) {
			renderTermList(node, level);
		} 
		else if (XMLUtil.nodeIsElement(node))
		{
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++)
			{
				Node childNode = children.item(i);
				if (XMLUtil.nodeIsElement(childNode))
					renderQueryExprTree((Element)childNode, level + 1);
			}
		}
	}

  /**
   * Formats the value in the locale's short date and time styles and appends the short name of the
   * calendar's time zone. A new GregorianCalendar and these DateFormat instances use the JVM
   * default zone, not one taken from the request.
   */
  String getDateString(Date value)
  {
		GregorianCalendar calendar = new GregorianCalendar();
    calendar.setTime(value);
 		TimeZone tZone = calendar.getTimeZone();
 		// The daylight test uses the calendar's own zone, and the label is the zone's short
 		// daylight or standard-time name as the date requires.
 		String timeZone = tZone.getDisplayName(tZone.inDaylightTime(value), TimeZone.SHORT);
    DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, requestContext.getLocale());
    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, requestContext.getLocale());
    String dateFieldValue = dateFormat.format(value);
    String timeFieldValue = timeFormat.format(value);
    return(dateFieldValue + " " + timeFieldValue + " " + timeZone);
  }

}
