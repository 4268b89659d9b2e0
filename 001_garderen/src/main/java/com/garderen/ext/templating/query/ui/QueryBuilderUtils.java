package com.garderen.ext.templating.query.ui;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.ui.UIUtils;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.XMLUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * QueryBuilderUtils - Helper methods for the Query Builder functionality.
 */
public class QueryBuilderUtils {
	private static final ContextLogger logger = LoggingManager.getContextLogger(QueryBuilderUtils.class);

	/**
	 * Built once at class load. The BCompareDef and ManagedObjectMetadataDef inner classes are
	 * non-static and need an enclosing instance, which is why the tables are filled inside the
	 * instance constructor.
	 */
	private static QueryBuilderUtils queryBuilderUtils = new QueryBuilderUtils();

	/**
	 * Keyed by operator tag name. getBCompareTags returns this live table, and nodeIsBCompare uses
	 * its keys to recognise comparison elements.
	 */
	private Hashtable bCompareList = null;
	private Hashtable managedObjectMetaDataFields = null;

	/**
	 * Helper method to set the "QueryBean"  working object into the given request.
	 * <p>
	 * @param request servlet request object
	 * @param QueryBean QueryBean to put in the request
	 */
	public static void setQueryBean(HttpServletRequest request, QueryBean QueryBean) {
		UIUtils.setWorkingObject(request, QueryBean);
	}

	// create a private constructor for this utility class
	private QueryBuilderUtils() {
		bCompareList = new Hashtable();

		// create list of BCompare/operators along with UI elements (e.g. caption msg ID), and lists of their eligible data types.
		// (Complete list - whittle down if necessary):
		//  		"eq", "neq", "gt", "lt", "contains", "in", "gte", "lte", "after", "before", "onorafter", or "onorbefore".
		bCompareList.put("eq", new BCompareDef("VGN_EXT_EQUALS", null));
		bCompareList.put("neq", new BCompareDef("VGN_EXT_NOT_EQUALS", null));
		bCompareList.put("gt", new BCompareDef("VGN_EXT_GREATER_THAN", new QueryDataType[]{QueryDataType.INT, QueryDataType.TINY_INT, QueryDataType.DECIMAL, QueryDataType.DATE}));
		bCompareList.put("lt", new BCompareDef("VGN_EXT_LESS_THAN", new QueryDataType[]{QueryDataType.INT, QueryDataType.TINY_INT, QueryDataType.DECIMAL, QueryDataType.DATE}));
		bCompareList.put("gte", new BCompareDef("VGN_EXT_GREATER_THAN_OR_EQUAL", new QueryDataType[]{QueryDataType.INT, QueryDataType.TINY_INT, QueryDataType.DECIMAL, QueryDataType.DATE}));
		bCompareList.put("lte", new BCompareDef("VGN_EXT_LESS_THAN_OR_EQUAL", new QueryDataType[]{QueryDataType.INT, QueryDataType.TINY_INT, QueryDataType.DECIMAL, QueryDataType.DATE}));
		bCompareList.put("contains", new BCompareDef("VGN_EXT_CONTAINS", new QueryDataType[]{QueryDataType.STRING, QueryDataType.CATEGORY}));
		bCompareList.put("in", new BCompareDef("VGN_EXT_IN", new QueryDataType[]{QueryDataType.CHANNEL, QueryDataType.CATEGORY, QueryDataType.STRING, QueryDataType.INT, QueryDataType.TINY_INT}));
		// The date-only operators reuse the captions of gt, lt, gte and lte, so two operators can
		// show the same label.
		bCompareList.put("after", new BCompareDef("VGN_EXT_GREATER_THAN", new QueryDataType[]{QueryDataType.DATE}));
		bCompareList.put("before", new BCompareDef("VGN_EXT_LESS_THAN", new QueryDataType[]{QueryDataType.DATE}));
		bCompareList.put("onorafter", new BCompareDef("VGN_EXT_GREATER_THAN_OR_EQUAL", new QueryDataType[]{QueryDataType.DATE}));
		bCompareList.put("onorbefore", new BCompareDef("VGN_EXT_LESS_THAN_OR_EQUAL", new QueryDataType[]{QueryDataType.DATE}));

		// these values from MetaData properties
		managedObjectMetaDataFields = new Hashtable();
		// Keys are the field names stored in "field" terms. getExpressionType checks these before
		// content-type attributes, so a field with one of these names always takes this type.
		managedObjectMetaDataFields.put("System.Name", new ManagedObjectMetadataDef("VGN_EXT_MOMETADATA_NAME", QueryDataType.STRING));
		managedObjectMetaDataFields.put("System.ProjectPath", new ManagedObjectMetadataDef("VGN_EXT_MOMETADATA_PATH", QueryDataType.STRING));
		managedObjectMetaDataFields.put("System.Channel", new ManagedObjectMetadataDef("VGN_EXT_MOMETADATA_CHANNEL", QueryDataType.CHANNEL));
		managedObjectMetaDataFields.put("System.Taxonomy", new ManagedObjectMetadataDef("VGN_EXT_MOMETADATA_CATEGORY", QueryDataType.CATEGORY));
	}

	/**
	 * Helper method to determine the LHS data type of the provided XML node.
	 *
	 * @param node the Expression node to find the type for.
	 * @param resultContentTypes the ContentTypes which represent the type against which the node is being compared.
	 * @return QueryDataType the data type of the LHS expression part of the provided node.
	 * @throws ApplicationException if the attribute definition lookup fails.
	 */
	public static QueryDataType getExpressionType(Element node, ContentTypeList resultContentTypes) throws ApplicationException {
		if(logger.isDebugEnabled())
			logger.debug("QueryBuilderUtils.getExpressionType: node = " + node);
		
		if (QueryBuilderUtils.nodeIsCTAttr(node)) {
			if(logger.isDebugEnabled())
				logger.debug("QueryBuilderUtils.getExpressionType: isCTAttr");

			String fieldName = QueryBuilderUtils.getCTAttrName(node);
			Hashtable managedObjectMetaDataFields = QueryBuilderUtils.getManagedObjectMetaDataFields();
			if (fieldName != null) {
				// first look up what type this is by searching managedObjectMetaDataFields
				if (managedObjectMetaDataFields.containsKey(fieldName)) {
					ManagedObjectMetadataDef moDef = (ManagedObjectMetadataDef)managedObjectMetaDataFields.get(fieldName);
					return moDef.getDataType();
				}

				AttributeDefinitionData attrDef = resultContentTypes.getAttributeDefinition(fieldName);
				if (attrDef != null) {
					if (logger.isDebugEnabled()) {
						logger.debug("QueryBuilderUtils.getExpressionType: found attr name = " + attrDef.getName() + " type = " + attrDef.getDataType());
					}
					return QueryDataType.getInstance(attrDef.getDataType());
				}
			}
		} else if (nodeIsBCompare(node)) {
			if(logger.isDebugEnabled())
				logger.debug("QueryBuilderUtils.getExpressionType: isBCompare checking lhs");
			
			// this is a BCompare expression, check the first child node
			return getExpressionType((Element)node.getFirstChild(), resultContentTypes);
		} else if (nodeIsBCompareRHS(node)) {
			if(logger.isDebugEnabled())
				logger.debug("QueryBuilderUtils.getExpressionType: parent isBCompare checking parent");
			
			// this is the right-hand side of a BCompare expression, check the type of the parent node
			return getExpressionType((Element)node.getParentNode(), resultContentTypes);
		}
		return null;
	}

	/**
	 * Helper method to obtain the chooser URI for the given request and query bean.
	 * Then it sets up the request object to pass parameters to the chooser dialog.
	 * This will be called prior to displaying, a chooser dialog, such as, channel chooser,
	 * attrDef chooser, etc.
	 * @param request contains the parameters to pass to the chooser dialog.
	 * @param queryBean query bean containing result content-type.
	 * @param nodeId node id of the element being selected.
	 * @return String URI of the chooser dialog to display.
	 * @throws ApplicationException if any error is encountered.
	 */
	public static String getChooserURIAndSetupChooserRequest(HttpServletRequest request, QueryBean queryBean, int nodeId) throws ApplicationException {
		Element node = queryBean.getNodeById(nodeId);

		// figure out what type of data node is.
		QueryDataType typeForChooser = null;
		typeForChooser = QueryBuilderUtils.getExpressionType(node, queryBean.getResultContentTypes());

		// check if this node has contextterm setting already
		boolean isContextTerm = false;
		// A value already in the request overrides the node's own state, so a toggle made in the
		// chooser carries over. It is written back below so the next request sees it too.
		String contextTermSetting = (String)UIUtils.getRequestObject(request, "contextTermChosen");
		if (contextTermSetting != null) {
			// Any value other than "true", ignoring case, counts as false.
			isContextTerm = Boolean.valueOf(contextTermSetting).booleanValue();
		} else {
			isContextTerm = nodeIsContextTerm(node);
		}
		request.setAttribute("contextTermChosen", new Boolean(isContextTerm).toString());

		// look up chooser based on the type
		String uri = null;
		if (isContextTerm) {
			uri = request.getContextPath() + "/secure/queryBuilder/choosers/contextVarChooser.jsp";
		} else {
			uri = QueryBuilderUtils.lookupChooserURI(request, typeForChooser);
		}

		// set chooser parms
		// type attribute
		request.setAttribute("com.garderen.java.type", typeForChooser);
		// value attributes
		Object value = null;
		Object[] values = null;
		if (QueryBuilderUtils.nodeIsConstant(node)) {
			value = QueryBuilderUtils.getConstantValue(node, typeForChooser);
		} else if (QueryBuilderUtils.nodeIsContextTerm(node)) {
			value = QueryBuilderUtils.getContextTerm(node);
		} else if (QueryBuilderUtils.nodeIsTermList(node)) {
			ArrayList list = new ArrayList();
			NodeList termListChildren = node.getChildNodes();
			// Every child of a termlist is cast to Element and converted with the left side's
			// type.
			for (int i = 0; i < termListChildren.getLength(); i++) {
				Element constVal = (Element)termListChildren.item(i);
				Object termListValue = QueryBuilderUtils.getConstantValue(constVal, typeForChooser);
				list.add(termListValue);
			}
			values = list.toArray();
			request.setAttribute("com.garderen.chooser.multiselect", Boolean.TRUE);
		} else if (QueryBuilderUtils.nodeIsCTAttr(node)) {
			value = QueryBuilderUtils.getCTAttrName(node);
			uri = request.getContextPath() + "/secure/queryBuilder/choosers/attrDefChooser.jsp";
		} else if (QueryBuilderUtils.nodeIsOrderBy(node)) {
			value = QueryBuilderUtils.getOrderByPropName(node);
			uri = request.getContextPath() + "/secure/queryBuilder/choosers/attrDefChooser.jsp";
		} else if (QueryBuilderUtils.nodeIsInOperation(node.getParentNode())) {
			// we will be doing multi-select in a BCompare/In operator
			// For In-operator, that's going to be in the termList. Only get value if one term is in the term list.
			request.setAttribute("com.garderen.chooser.multiselect", Boolean.TRUE);

			NodeList children = node.getChildNodes();
			// A value is only pre-filled when there is exactly one child. With zero or several
			// children, value and values stay null.
			if (children.getLength() == 1) {
				Element paramValue = (Element)children.item(0);
				if (QueryBuilderUtils.nodeIsConstant(paramValue)) {
					value = QueryBuilderUtils.getConstantValue(paramValue, typeForChooser);
				} else if (QueryBuilderUtils.nodeIsTermList(paramValue)) {
					ArrayList list = new ArrayList();
					NodeList orListChildren = paramValue.getChildNodes();
					for (int i = 0; i < orListChildren.getLength(); i++) {
						Element literal = (Element)orListChildren.item(i);
						Object orListValue = QueryBuilderUtils.getConstantValue(literal, typeForChooser);
						list.add(orListValue);
					}
					values = list.toArray();
				}
			}
		} else if (QueryBuilderUtils.nodeIsBCompare(node)) {
			value = node.getTagName();
			uri = request.getContextPath() + "/secure/queryBuilder/choosers/bcompareChooser.jsp";
		}
		// set the "rhs" attribute chooser parm
		boolean isBCompareRHS = nodeIsBCompareRHS(node);
		if (isBCompareRHS) {
			Node bCompareParent = node.getParentNode();
			while (nodeIsTermList(bCompareParent)) {
				bCompareParent = bCompareParent.getParentNode();
			}
			Element bCompareNode = (Element)bCompareParent;
			Element attrDefNode = (Element)bCompareNode.getFirstChild();
			// Custom choosers are keyed by the first result content type, the left-side field name
			// and the operator tag.
			String customUri = getCustomURI(request, queryBean.getResultContentTypes().getFirstContentTypeName(), getCTAttrName(attrDefNode), bCompareNode.getTagName());
			if (customUri != null) {
				uri = customUri;
			}
		}
		request.setAttribute("com.garderen.chooser.rhs", new Boolean(isBCompareRHS));
		request.setAttribute("com.garderen.chooser.value", value);
		request.setAttribute("com.garderen.chooser.multi.value", values);
		return uri;
	}

	/**
	 * Finds the resolver implementation under "chooser.resolver.impl", with DefaultChooserResolver
	 * passed as the fallback class. A null result keeps the chooser already chosen.
	 */
	private static String getCustomURI(HttpServletRequest request, String ctName, String attrDefName, String operator) throws ApplicationException {
		IChooserResolver chooserResolver = (IChooserResolver)SysUtil.getImplInstance("chooser.resolver.impl", DefaultChooserResolver.class);
		return chooserResolver.getChooserUri(request, ctName, attrDefName, operator);
	}

	/**
	 * Checks run in the order date, channel, category. A null type or any other type falls through
	 * to the simple chooser.
	 */
	private static String lookupChooserURI(HttpServletRequest request, QueryDataType dataType) {
		if (dataType != null) {
			if (dataType.isDate()) {
				return request.getContextPath() + "/secure/queryBuilder/choosers/dateChooser.jsp";
			} else if (dataType.isChannel()) {
				return request.getContextPath() + "/secure/queryBuilder/choosers/channelChooser.jsp";
			} else if (dataType.isCategory()) {
				return request.getContextPath() + "/secure/queryBuilder/choosers/categoryChooser.jsp";
			}
		}
		return request.getContextPath() + "/secure/queryBuilder/choosers/simpleChooser.jsp";
	}

	/**
	 * Helper method to obtain the QueryBean working object from the given request,
	 * creating and storing a new one if none exists.
	 *
	 * @param request contains the parameters for the query bean.
	 * @return QueryBean the query bean.
	 */
	public static QueryBean getQueryBean(HttpServletRequest request) throws ApplicationException {
		QueryBean queryBean = (QueryBean)UIUtils.getWorkingObject(request);
		if (queryBean == null) {
			queryBean = new QueryBean();
			String resultContentType = (String)UIUtils.getRequestObject(request, "com.garderen.chooser.result.type");
			if (resultContentType != null) {
				   //get types as string
				queryBean.setResultContentTypes(new String[] {resultContentType});
			}
			queryBean.setFinishUri((String) request.getAttribute("com.garderen.query.submit.uri"));
			String xml = (String)request.getAttribute("com.garderen.query.ui.xml");
			if (xml != null && !xml.equals("")) {
				queryBean.setQueryXML(xml);
			}
			UIUtils.setWorkingObject(request, queryBean);
		}
		return queryBean;
	}

	/**
	 * Helper method to obtain the result content-type from the given request.
	 * @param request contains the parameters for the result content-type.
	 * @return String result content-type considered in the query.
	 */
	public static String getResultContentType(HttpServletRequest request) {
		return (String)UIUtils.getRequestObject(request, "com.garderen.chooser.result.type");
	}

	/**
	 * Helper method to output the HTML that defines the standard query string form.
	 *
	 * @param pageContext the JSP PageContext object (contains request object)
	 * @param out the JspWriter object to which we write HTML output
	 * @throws IOException if an I/O error occurs
	 */
	public static void setupChooserForm(PageContext pageContext, JspWriter out) throws IOException {

		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

		// create the hidden operation input element
		out.print("<input name=\"");
		out.print("op");
		out.print("\" type=\"hidden\" value=\"\"/>");

		// create the hidden nodeId input element
		out.print("<input name=\"");
		out.print("nodeId");
		out.print("\" type=\"hidden\" value=\"");
		// String.valueOf turns a missing nodeId into the text "null", so escapeAttribute never
		// receives null.
		out.print(escapeAttribute(String.valueOf(UIUtils.getRequestObject(request, "nodeId"))));
		out.print("\"/>");

		// build working object inputs
		UIUtils.buildWorkingObjectInput(pageContext, out);
	}

	/**
	 * Escapes both quote characters so the value cannot end the double-quoted attribute it is
	 * written into. Example: a"b becomes a&quot;b.
	 */
	private static String escapeAttribute(String value) {
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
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
	 * Helper method to output the HTML that defines the standard query string form.
	 *
	 * @param pageContext the JSP PageContext object (contains request object)
	 * @param out the JspWriter object to which we write HTML output
	 * @throws IOException if an I/O error occurs
	 * @throws ApplicationException if an error occurs
	 */
	public static void setupWizardForm(PageContext pageContext, JspWriter out) throws IOException, ApplicationException {

		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		QueryBean queryBean = QueryBuilderUtils.getQueryBean(request);
		String resultContentType = (String)UIUtils.getRequestObject(request, "com.garderen.chooser.result.type");
		// Fills the result type only when the bean has none, so a type already chosen is not
		// replaced by the request value.
		if (resultContentType != null && !queryBean.getResultContentTypes().hasContentTypes()) {
			queryBean.setResultContentTypes(new String[] {resultContentType});
		}
		QueryBuilderUtils.setQueryBean(request, queryBean);

		// create the hidden operation input element
		out.print("<input name=\"");
		out.print("op");
		out.print("\" type=\"hidden\" value=\"\"/>");

		// build working object inputs
		UIUtils.buildWorkingObjectInput(pageContext, out);
	}
	/**
	 * Helper method to obtain the primitive object corresponding to the xml value of a node.
	 *
	 * @param node node from which to extract a value.
	 * @param type the data type of the parameter to convert the constant to.
	 * @return Object containing the primitive value.
	 */
	public static Object getConstantValue(Element node, QueryDataType type) {
		String strValue = XMLUtil.getElementText(node);
		return convertConstantToValue(strValue, type);
	}

	/**
	 * Helper method to obtain the context term variable name of a node.
	 *
	 * @param node node from which to extract a value.
	 * @return String containing the context term variable name.
	 */
	public static Object getContextTerm(Element node) {
		String strValue = XMLUtil.getElementText(node);
		return strValue;
	}

	/**
	 * Helper method to obtain the attrDef name for the Content Type Attribute represented by the given node.
	 *
	 * @param node XML node from which to extract an attrDef name.
	 * @return String attribute definition name for the node.
	 */
	public static String getCTAttrName(Element node) {
		// An empty name maps to null, so callers such as nodeIsComplete need only a null check.
		String attrDefName = XMLUtil.getElementText(node);
		return (attrDefName != null && !attrDefName.equals("")) ? attrDefName : null;
	}

	/**
	 * Helper method to obtain the property name in an order-by node.
	 *
	 * @param node XML node from which to extract the property name.
	 * @return String property name for the node.
	 */
	public static String getOrderByPropName(Element node) {
		if (nodeIsOrderBy(node)) {
			return XMLUtil.getAttributeValue(node, "propName");
		}
		return null;
	}

	/**
	 * Helper method to check if an order-by node should be ascending or descending order.
	 *
	 * @param node XML order-by node to check.
	 * @return boolean true if the order is ascending.
	 */
	public static boolean getIsOrderByAscending(Element node) {
		if (nodeIsOrderBy(node)) {
			String direction = XMLUtil.getAttributeValue(node, "direction");
			// A missing direction attribute means ascending. Any value other than "ascending"
			// means descending, and a node that is not order-by returns false.
			return (direction == null || direction.equals("ascending"));
		}
		return false;
	}

	/**
	 * Helper method to obtain the primitive object corresponding to the given string and type provided.
	 *
	 * @param strValue string representation of the value to be converted.
	 * @param type the data type of the parameter to convert the constant to.
	 * @return Object primitive object for the given string and type.
	 */
	public static Object convertConstantToValue(String strValue, QueryDataType type) {
		try {
			// A null type returns the text unchanged. nodeIsComplete relies on this, so a constant
			// is incomplete only when its text is null.
			if(type == null || type.isString()) {
				return strValue;
			} else if(type.isInt()) {
				return Integer.valueOf(strValue);
			} else if(type.isDecimal()) {
				return Double.valueOf(strValue);
			} else if(type.isDate()) {
				//returns null if the value is empty string
				if(strValue.equals("")) {
					return null;
				} else {
					// Digits are taken as epoch milliseconds, for example "0" gives 0L. Other text
					// is parsed with SimpleDateFormat's default pattern, and text that fails both
					// ways yields null.
					Long l = null;
					try {
						l = Long.valueOf(strValue);
					} catch(NumberFormatException ne) {
						logger.error("QueryBuilderUtils.convertConstantToValue: error occured while convering Date Type to Long");
						logger.error(SysUtil.convertExceptionToString(ne));
						
						// Built per call because SimpleDateFormat instances are not thread-safe.
						SimpleDateFormat sdf = new SimpleDateFormat();
						try {
							l = new Long(sdf.parse(strValue).getTime());
						} catch(ParseException e) {
							logger.error("QueryBuilderUtils.convertConstantToValue: error occured while parsing Date String using SimpleDateFormat");
							logger.error(SysUtil.convertExceptionToString(e));
							//Date value is not valid so return null
							return null;
						}
					}
					return l;
				}
			} else if(type.isFilePath()) {
				return new StaticFileRef(strValue);
			} else if(type.isBoolean()) {
				return Boolean.valueOf(strValue);
			} else if(type.isGUID()) {
				return new ManagedObjectVCMRef(strValue);
			} else {
				return strValue;
			}
		} catch(NumberFormatException nfe) {
			//non-numeric values fall back to zero
			return new Integer(0);
		}
	}

	/**
	 * A "field" term is a term element whose type attribute is "field". nodeIsConstant and
	 * nodeIsContextTerm test the same attribute for "constant" and "context".
	 */
	public static boolean nodeIsCTAttr(Node node) {
		boolean ret = false;
		if (nodeIsTerm(node)) {
			String attrVal = XMLUtil.getAttributeValue((Element)node, "type");
			ret = (attrVal != null && attrVal.equals("field"));
		}
		return ret;
	}

	public static boolean nodeIsConstant(Node node) {
		boolean ret = false;
		if (nodeIsTerm(node)) {
			String attrVal = XMLUtil.getAttributeValue((Element)node, "type");
			ret = (attrVal != null && attrVal.equals("constant"));
		}
		return ret;
	}

	public static boolean nodeIsContextTerm(Node node) {
		boolean ret = false;
		if (nodeIsTerm(node)) {
			String attrVal = XMLUtil.getAttributeValue((Element)node, "type");
			ret = (attrVal != null && attrVal.equals("context"));
		}
		return ret;
	}

	public static boolean nodeIsTermList(Node node) {
		return (node != null && XMLUtil.nodeIsElement(node) && ((Element)node).getTagName().equals("termlist"));
	}

	public static boolean nodeIsTerm(Node node) {
		return (node != null && XMLUtil.nodeIsElement(node) && ((Element)node).getTagName().equals("term"));
	}

	public static boolean nodeIsOrderBy(Node node) {
		return (node != null && XMLUtil.nodeIsElement(node) && ((Element)node).getTagName().equals("order-by"));
	}

	public static boolean nodeIsUnknownBCompare(Node node) {
		return (node != null && XMLUtil.nodeIsElement(node) && ((Element)node).getTagName().equals("unknownBCompare"));
	}

	public static boolean nodeIsInOperation(Node node) {
		return (node != null && XMLUtil.nodeIsElement(node) && ((Element)node).getTagName().equals("in"));
	}

	public static boolean nodeIsAndOperation(Node node) {
		return (node != null && XMLUtil.nodeIsElement(node) && ((Element)node).getTagName().equals("and"));
	}

	public static boolean nodeIsOrOperation(Node node) {
		return (node != null && XMLUtil.nodeIsElement(node) && ((Element)node).getTagName().equals("or"));
	}

	public static boolean nodeIsNotOperation(Node node) {
		return (node != null && XMLUtil.nodeIsElement(node) && ((Element)node).getTagName().equals("not"));
	}

	public static boolean nodeIsWhereNode(Node node) {
		return (node != null && XMLUtil.nodeIsElement(node) && ((Element)node).getTagName().equals("where"));
	}

	/**
	 * Returns false for placeholder operators and expressions, for a field or order-by with no
	 * name, and for a constant with null text. Any other node counts as complete.
	 */
	public static boolean nodeIsComplete(Element node) {
		if (QueryBuilderUtils.nodeIsUnknownBCompare(node)) {
			return false;
		} else if (QueryBuilderUtils.nodeIsUnknownExpression(node)) {
			return false;
		} else if (QueryBuilderUtils.nodeIsCTAttr(node) && QueryBuilderUtils.getCTAttrName(node) == null) {
			return false;
		} else if (QueryBuilderUtils.nodeIsOrderBy(node) && QueryBuilderUtils.getOrderByPropName(node) == null) {
			return false;
		} else if (QueryBuilderUtils.nodeIsConstant(node) && QueryBuilderUtils.getConstantValue(node, null) == null) {
			return false;
		}
		return true;
	}

	/**
	 * Placeholder "unknownBCompare" elements count as comparisons even though they are not in the
	 * operator table.
	 */
	public static boolean nodeIsBCompare(Node node) {
		return nodeIsUnknownBCompare(node)
						|| (node != null && XMLUtil.nodeIsElement(node) && QueryBuilderUtils.getBCompareTags().containsKey(((Element)node).getTagName()));
	}

	/**
	 * Because && binds tighter than ||, a node is a right-hand side if it sits in a termlist that
	 * is itself a right-hand side, or if it is the second child of a comparison. Child positions
	 * are 1-based, with the left side at 1.
	 */
	public static boolean nodeIsBCompareRHS(Node node) {
		return nodeIsTermList(node.getParentNode()) && nodeIsBCompareRHS(node.getParentNode())
			|| nodeIsBCompare(node.getParentNode()) && XMLUtil.getChildPosition(node) == 2;
	}

	public static boolean nodeIsBCompareLHS(Node node) {
		return nodeIsBCompare(node.getParentNode()) && XMLUtil.getChildPosition(node) == 1;
	}

	public static boolean nodeIsUnknownExpression(Node node) {
		return (node != null && XMLUtil.nodeIsElement(node) && ((Element)node).getTagName().equals("unknownExpr"));
	}

	/**
	 * Returns the shared table itself, so a change made by a caller affects every later lookup.
	 */
	public static Hashtable getBCompareTags() {
		return queryBuilderUtils.bCompareList;
	}

	public static Hashtable getManagedObjectMetaDataFields() {
		return queryBuilderUtils.managedObjectMetaDataFields;
	}
	/**
	 * <pre>
	 * Renumber all of the tree node ids.
	 * </pre>
	 */
	static void renumberNodes(Document document) {
		renumberNodes(document, document.getDocumentElement());
	}

	/**
	 * <pre>
	 * Renumber the tree starting at the given element.
	 * New ids start above the highest id currently used in the document.
	 * </pre>
	 */
	static void renumberNodes(Document document, Element node) {
		// Ids are scanned across the whole document first, so new subtree ids cannot clash with
		// ids outside it. Example: if the highest id is 7, a three-node subtree becomes 8, 9 and
		// 10, and its old ids are never reused. Every collected node is cast to Element.
		int maxId = 0;
		ArrayList nodes = new ArrayList();
		XMLUtil.getAllNodes(document.getDocumentElement(), nodes);
		Iterator iterator = nodes.iterator();
		while (iterator.hasNext()) {
			Element n = (Element)iterator.next(); 
			if (XMLUtil.getId(n) > maxId)
				maxId = XMLUtil.getId(n);
		}
		maxId++;
		nodes = new ArrayList();
		XMLUtil.getAllNodes(node, nodes);
		iterator = nodes.iterator();
		while (iterator.hasNext()) {
			Element n = (Element)iterator.next(); 
			XMLUtil.setId(n, maxId++);
		}
	}

	/**
	 * Helper method to get the breadcrumb path from the channel id.
	 * @param channelId the guid of the channel.
	 * @return String breadcrumb path
	 */
	public static String getBreadcrumbNamePath(String channelId) throws ApplicationException {
		String[] channelBreadcrumbNamePath = null;
		String channelBreadcrumbNamePathString = null;

		// A null channel id returns null. Any failure in the lookup is rethrown as an
		// ApplicationException.
		if (channelId != null) {
			try {
				Channel channel = Channel.findById(new ChannelRef(channelId), new RequestParameters(true));
				channelBreadcrumbNamePath = channel.getBreadcrumbNamePath(true);
				ChannelData channelData = channel.getData();
				SiteRef siteRef = channelData.getSiteRef();
				Site site = siteRef.getSite();
				channelBreadcrumbNamePathString = site.getData().getSiteUrl() + "/" + buildPathString(channelBreadcrumbNamePath);
			} catch (Exception e) {
				throw SysUtil.getApplicationException(QueryBuilderUtils.class, e);
			}
		}
		return channelBreadcrumbNamePathString;
	}

	/**
	 * Each segment gets a leading slash. Example: {"news","local"} gives "/news/local", and an
	 * empty array gives "".
	 */
	static String buildPathString(String[] breadCrumbNamePath) {
		String pathString = "";
		for (int i = 0; i < breadCrumbNamePath.length; i++) {
			pathString += "/" + breadCrumbNamePath[i];
		}
		return pathString;
	}


	/**
	 * Pairs a caption message id with the fixed data type of a managed-object metadata field.
	 */
	public class ManagedObjectMetadataDef {
		private String captionMsgId;
		private QueryDataType dataType;

		ManagedObjectMetadataDef(String captionMsgId, QueryDataType dataType) {
			this.captionMsgId = captionMsgId;
			this.dataType = dataType;
		}

		public String getCaptionMsgId() {
			return this.captionMsgId;
		}
		public QueryDataType getDataType() {
			return this.dataType;
		}
	}
	/**
	 * Pairs a caption message id with the data types an operator accepts. The array is returned as
	 * is, not copied.
	 */
	public class BCompareDef {
		private String captionMsgId;
		private QueryDataType[] typeEligibilityArray;

		BCompareDef(String captionMsgId, QueryDataType[] typeEligibilityArray) {
			this.captionMsgId = captionMsgId;
			this.typeEligibilityArray = typeEligibilityArray;
		}

		public String getCaptionMsgId() {
			return this.captionMsgId;
		}

		public QueryDataType[] getTypeEligibilityArray() {
			return this.typeEligibilityArray;
		}
	}
}
