/*
 * Turns a query definition XML into a SearchQuery made of filter sets. A getSearchQuery call runs
 * three steps in order. initialize parses the XML into a DOM and stores the parameters.
 * buildConditions scans the DOM with XPath once per operator, keeping the SearchCondition lists
 * per operator and the itemType content type names. prepareQuery creates the filter sets and fills
 * them with condition, sort and site filters. The steps share instance fields (document,
 * conditions, searchableCTs, searchQuery, hasLanguageFilter), so they must run in that order, and
 * an instance holds the state of one query at a time.
 */
package com.garderen.ext.templating.searchcomponent;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.LabelFilter;
import com.garderen.as.client.common.LanguageFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.SearchFilter;
import com.garderen.as.client.common.SearchFilterSet;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ContentTypeCatalog;
import com.garderen.as.common.util.IContentTypeCatalog;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.ExternalItemPage;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.query.AttrNotFoundException;
import com.garderen.ext.templating.searchcomponent.SearchCondition.Operator;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.DateTimeUtil;
import com.garderen.ext.templating.util.SearchUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This class is responsible for generation of SearchQuery javabean for a given
 * query definition
 * 
 */
@SuppressWarnings("rawtypes")
public class DefaultSearchComponentQuery implements SearchComponentQuery {

	private static ContextLogger LOG = LoggingManager
			.getContextLogger(DefaultSearchComponentQuery.class);

	/**
	 * Placeholder in the operator paths that getConditions swaps for the 1-based position of the
	 * operator element; with HEAD_AND_EXPR and EQUALS at index 2 the path becomes
	 * /query/where/and/eq[2]/term. The text holds no regex metacharacters, so replaceAll treats it
	 * literally.
	 */
	private static String REPLACE_EXPR = "#replace#";
	private static String HEAD_EXPR = "/query/where";
	private static String HEAD_AND_EXPR = "/query/where/and";
	/**
	 * Each operator path selects the term children of one operator element; within it the terms
	 * come in pairs, an attribute name followed by its value.
	 */
	private static String EQUALS_EXPR = "/eq[" + REPLACE_EXPR + "]/term";
	private static String NOT_EQUALS_EXPR = "/neq[" + REPLACE_EXPR + "]/term";
	private static String IN_EXPR = "/in[" + REPLACE_EXPR + "]/term";
	/**
	 * Selects the terms inside a termlist, used when an IN element holds a single operand term
	 * followed by a list of values.
	 */
	private static String IN_MULTI_VALUE_EXPR = "/in[" + REPLACE_EXPR
			+ "]/termlist/term";
	/**
	 * Attribute holding the comma-separated content type names the query is limited to; read once
	 * per definition in buildConditions.
	 */
	private static String CT_EXPR = "/query/@itemType";
	private static String ALL = "*";
	/**
	 * When the first itemType name equals this, prepareQuery searches across content types instead
	 * of the named ones.
	 */
	private static String ALL_CONTENT_TYPES = "ManagedObject";
	private static String INBETWEEN_EXPR = "/inbetween[" + REPLACE_EXPR
			+ "]/term";
	private static String BEFORE_EXPR = "/before[" + REPLACE_EXPR + "]/term";
	private static String AFTER_EXPR = "/after[" + REPLACE_EXPR + "]/term";
	private static String DURING_EXPR = "/during[" + REPLACE_EXPR + "]/term";
	private static String CONTAINS_EXPR = "/contains[" + REPLACE_EXPR
			+ "]/term";
	private static String INBETWEEN_MULTI_VALUE_EXPR = "/inbetween["
			+ REPLACE_EXPR + "]/termlist/term";
	/**
	 * Attribute read on value terms; the value context makes getConditions resolve the term text
	 * through resolveContextualAttr.
	 */
	private static String TEXT_TYPE = "type";
	/**
	 * Date value that addDateFilter replaces with the current time or today's range instead of
	 * parsing it as milliseconds.
	 */
	private static String CURRENT_DATE = "system.date";
	/**
	 * DOM built by initialize; executeExpression evaluates every XPath against it, so it must be
	 * set before any condition scan.
	 */
	private Document document = null;
	private String queryDefnXML = null;
	/**
	 * Rebuilt by each prepareQuery call and returned by getSearchQuery.
	 */
	private SearchQuery searchQuery = null;
	/**
	 * Replaced by initialize with the parameters of the current call; supplies keyword, order,
	 * sites, locale and request maps.
	 */
	private SearchComponentQueryParameters searchQueryParameters = new SearchComponentQueryParameters();
	/**
	 * Content type names from itemType, null when the attribute is missing or empty; prepareQuery
	 * may drop StaticFile from it before conditions are applied.
	 */
	private String[] searchableCTs = null;
	/**
	 * Conditions per operator, filled by buildConditions and read by addSearchConditions;
	 * initialize creates a fresh map each time.
	 */
	private Map<Operator, List<SearchCondition>> conditions = null;
	/**
	 * Request names and the values resolveContextualAttr found for them; getConditions hands the
	 * map to the parameters after each operator scan.
	 */
	private Map customExpsMap = new HashMap();
	/**
	 * Set when a System.Locale condition adds a language filter; prepareQuery resets it and then
	 * uses it to add a no-locale filter to the templating filter set.
	 */
	private boolean hasLanguageFilter = false;

	/**
	 * Initialization of query, parse the query definition xml to a DOM object.
	 * Purpose of SearchComponentQueryParameters is to hold any parameters that
	 * are referenced in the query definition
	 * 
	 * @param xml
	 * @param params
	 * @throws Exception
	 */
	private void initialize(String xml, SearchComponentQueryParameters params)
			throws Exception {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method initialize() with queryDefnXML : " + xml
					+ ", params : " + params);
		}
		// Overwrites the state of any earlier call; the new conditions map keeps conditions from a
		// previous definition from being reused.
		queryDefnXML = xml;
		searchQueryParameters = params;
		conditions = new HashMap<Operator, List<SearchCondition>>();
		// The string is turned into UTF-8 bytes, and the parser is told to read them as UTF-8.
		ByteArrayInputStream buf = new ByteArrayInputStream(xml.getBytes("UTF-8"));
		final DocumentBuilderFactory dbFactory = DocumentBuilderFactory
				.newInstance();
		// Do not resolve external entities in the query definition
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setExpandEntityReferences(false);
		// The finally block closes the byte stream whether parsing succeeds or throws; a parse
		// error propagates to getSearchQuery, which passes it to SysUtil.getApplicationException.
		try {
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			InputSource source = new InputSource(buf);
			source.setEncoding("UTF-8");
			document = dBuilder.parse(source);
		} finally {
			if (buf != null) {
				try {
					buf.close();
				} catch (IOException e) {
					// NOOP
				}
			}
		}
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method initialize()");
		}
	}

	/**
	 * With a input operator, build the corresponding xpath expression. Currently
	 * handles all supported operators.
	 * 
	 * @param operator
	 * @param headExpr
	 * @return
	 */
	private String getExpression(Operator operator, String headExpr) {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method getExpression() with operator : "
					+ operator);
		}
		// Appends the operator's path to the head path; EQUALS with /query/where gives
		// /query/where/eq[#replace#]/term. An operator not listed leaves just the head path.
		StringBuilder expr = new StringBuilder(headExpr);
		switch (operator) {
		case EQUALS:
			expr.append(EQUALS_EXPR);
			break;
		case NOT_EQUALS:
			expr.append(NOT_EQUALS_EXPR);
			break;
		case IN:
			expr.append(IN_EXPR);
			break;
		case AFTER:
			expr.append(AFTER_EXPR);
			break;
		case BEFORE:
			expr.append(BEFORE_EXPR);
			break;
		case INBETWEEN:
			expr.append(INBETWEEN_EXPR);
			break;
		case DURING:
			expr.append(DURING_EXPR);
			break;
		case CONTAINS:
			expr.append(CONTAINS_EXPR);
		}
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method getExpression() with expr : " + expr);
		}
		return expr.toString();
	}

	/**
	 * Compiles the expression with a new XPath object on every call and evaluates it against the
	 * parsed document; callers cast NODESET results to NodeList and STRING results to String, and
	 * an invalid expression throws XPathExpressionException.
	 */
	private Object executeExpression(String expression, QName returnType)
			throws XPathExpressionException {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method executeExpression() with expression : "
					+ expression);
		}
		XPathFactory xPathfactory = XPathFactory.newInstance();
		Object value = null;
		XPath xpath = xPathfactory.newXPath();
		XPathExpression xPathExpression = xpath.compile(expression);
		value = xPathExpression.evaluate(document, returnType);
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method executeExpression() with value : " + value);
		}
		return value;
	}

	/**
	 * For a given operator, loop through the conditions and return a list
	 * 
	 * @param operator
	 * @return
	 * @throws Exception
	 */
	private List<SearchCondition> getConditions(Operator operator)
			throws Exception {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method buildConditions() with operator : "
					+ operator);
		}

		List<SearchCondition> cList = new ArrayList<SearchCondition>();
		SearchCondition condition = null;
		Node item, textNode;
		String inExpr;
		boolean readOperand = false;
		int index = 1, len;
		String headExpr = HEAD_AND_EXPR;
		String expression = getExpression(operator, headExpr);
		NodeList nodeList = null;

		// Each pass handles the operator element at position index, first under /query/where/and
		// and, once that finds nothing, under /query/where. After the switch headExpr and
		// expression stay on /query/where for later passes, so the and-nested form is not tried
		// again. The loop ends at the first index that matches nothing; for two eq elements under
		// and, indexes 1 and 2 match and 3 ends the loop.
		while (true) {

			// Execute with HEAD_AND_EXPR first to check for conditions
			// nested under an and element
			nodeList = (NodeList) executeExpression(expression.replaceAll(
					REPLACE_EXPR, index + ""), XPathConstants.NODESET);

			// If list is null then no conditions for HEAD_AND_EXPR
			// now execute with HEAD_EXPR
			if ((nodeList == null || nodeList.getLength() == 0)) {

				// Modify expression with HEAD_EXPR and execute
				headExpr = HEAD_EXPR;
				expression = getExpression(operator, headExpr);
				nodeList = (NodeList) executeExpression(expression.replaceAll(
						REPLACE_EXPR, index + ""), XPathConstants.NODESET);

				// If list is null with HEAD_EXPR then no conditions
				if ((nodeList == null || nodeList.getLength() == 0)) {
					break; // don't proceed further
				}
			}

			// Terms are read left to right: an element term starts a new condition with its text
			// as operand, the next adds its text as a value, and readOperand flips after each, so
			// terms title, news, author, smith give two conditions with one value each.
			condition = null;
			readOperand = false;
			len = nodeList.getLength();
			for (int i = 0; i < len; i++) {
				item = nodeList.item(i);
				textNode = null;

				if (item.getNodeType() == Node.ELEMENT_NODE) {

					textNode = item.getChildNodes().item(0);

					// Check for the operand first. Operand is followed by one
					// or more operators
					if (!readOperand) {
						condition = new SearchCondition();
						cList.add(condition);
						condition.setOperator(operator);
						condition.setOperand(textNode.getNodeValue());
					}
					// add all the values
					else {

						// Value terms need a type attribute; when it is context the text is
						// resolved, and if resolution fails the error is logged and the raw text
						// is kept as the value.
						String attrValue = textNode.getNodeValue();
						String resolvedValue = attrValue;
						Node typeNode = item.getAttributes().getNamedItem(
								TEXT_TYPE);
						String typeNodeValue = typeNode.getNodeValue();

						if ("context".equals(typeNodeValue)) {
							try {
								resolvedValue = resolveContextualAttr(attrValue);
							} catch (AttrNotFoundException attrEx) {
								LOG.error("Attribute not found:" + attrValue,
										attrEx);
							}
						}
						condition.addValue(resolvedValue);
					}

					// Break if the operator is IN with a list of values
					if (operator == Operator.IN && nodeList.getLength() == 1) {
						inExpr = new StringBuffer(headExpr)
								.append(IN_MULTI_VALUE_EXPR).toString();
						condition.setValues(getInConditionMultiValues(inExpr
								.replaceAll(REPLACE_EXPR, index + "")));
						break;
					}
					// Break if the operator is INBETWEEN with a list of values
					else if (operator == Operator.INBETWEEN
							&& nodeList.getLength() == 1) {
						inExpr = new StringBuffer(headExpr)
								.append(INBETWEEN_MULTI_VALUE_EXPR).toString();
						condition.setValues(getInConditionMultiValues(inExpr
								.replaceAll(REPLACE_EXPR, index + "")));
						break;
					}
					readOperand = !readOperand;
				}

			}
			index++;
		}

		// Published after every operator scan so the parameters carry all request values resolved
		// so far.
		searchQueryParameters.setCustomExpMap(customExpsMap);
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method buildConditions() with cList : " + cList);
		}
		return cList;
	}

	/**
	 * If there are multiple values for the IN conditions, then execute a new
	 * XPath expression to get all the values.
	 * 
	 * @param expression
	 * @return
	 * @throws Exception
	 */
	private List<String> getInConditionMultiValues(String expression)
			throws Exception {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method with getInConditionMultiValues : "
					+ expression);
		}
		// Values keep document order; only element nodes count, and each contributes the text of
		// its first child.
		List<String> values = new ArrayList<String>();
		NodeList nodeList = null;
		Node item;
		Node textNode;
		int len;
		nodeList = (NodeList) executeExpression(expression,
				XPathConstants.NODESET);
		textNode = null;
		len = nodeList.getLength();
		for (int i = 0; i < len; i++) {
			item = nodeList.item(i);
			textNode = null;
			if (item.getNodeType() == Node.ELEMENT_NODE) {
				textNode = item.getChildNodes().item(0);
				values.add(textNode.getNodeValue());
			}
		}
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method getInConditionMultiValues() with values : "
					+ values);
		}
		return values;
	}

	/**
	 * Collects the conditions for each supported operator - EQUALS,
	 * NOT_EQUALS, IN, AFTER, BEFORE, DURING, INBETWEEN, CONTAINS - and stores
	 * them per operator. Also reads the searchable content types.
	 * 
	 * @throws Exception
	 */
	private void buildConditions() throws Exception {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method buildConditions()");
		}
		List<SearchCondition> conditionsList = null;
		try {
			// One full scan per operator; the map gets an entry for each of these eight, an empty
			// list when the definition has none of that kind.
			conditionsList = getConditions(Operator.EQUALS);
			conditions.put(Operator.EQUALS, conditionsList);
			conditionsList = getConditions(Operator.NOT_EQUALS);
			conditions.put(Operator.NOT_EQUALS, conditionsList);
			conditionsList = getConditions(Operator.IN);
			conditions.put(Operator.IN, conditionsList);
			conditionsList = getConditions(Operator.AFTER);
			conditions.put(Operator.AFTER, conditionsList);
			conditionsList = getConditions(Operator.BEFORE);
			conditions.put(Operator.BEFORE, conditionsList);
			conditionsList = getConditions(Operator.DURING);
			conditions.put(Operator.DURING, conditionsList);
			conditionsList = getConditions(Operator.INBETWEEN);
			conditions.put(Operator.INBETWEEN, conditionsList);
			conditionsList = getConditions(Operator.CONTAINS);
			conditions.put(Operator.CONTAINS, conditionsList);
			// An absent itemType attribute evaluates to an empty string, leaving searchableCTs
			// null; otherwise the value is split on commas as written, so spaces around names stay
			// part of them.
			String searchCTs = (String) executeExpression(CT_EXPR,
					XPathConstants.STRING);
			searchableCTs = null;
			if (!TemplatingUtil.isNullOrEmpty(searchCTs)) {
				searchableCTs = searchCTs.split(",");
			}
		} catch (Exception e) {
			throw e;
		}
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method buildConditions()");
		}
	}

	/**
	 * For a given operator, get the list of conditions and add to the
	 * SearchFilterSet. That is all the rules (search conditions) are added to
	 * the filterSet in the same SearchFilterSet in sequence that the user
	 * wants.
	 * 
	 * @param filterSet
	 * @param operator
	 * @return
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	private SearchFilterSet addSearchConditions(SearchFilterSet filterSet,
			Operator operator) throws ApplicationException, ValidationException {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method addSearchConditions() with filterSet : "
					+ filterSet + ", operator : " + operator);
		}
		// get list of conditions for the given operator
		// if its null or empty, then don't add to filter set
		List<SearchCondition> scList = conditions.get(operator);
		if (TemplatingUtil.isNullOrEmpty(scList)) {
			return filterSet;
		}

		// One slot per kind of special operand; each is refilled with a new list per condition so
		// values never carry over from an earlier condition.
		final List<String> channelValues[] = new ArrayList[1];
		final List<String> taxonomyValues[] = new ArrayList[1];
		final List<String> languageValues[] = new ArrayList[1];
		final List<String> labelValues[] = new ArrayList[1];
		String[] guidsArr = null;
		ObjectIdFilter odFilter = null;
		// Built once per call and reused for every System.Channel condition of this operator.
		SearchComponentChannelResolver scr = new SearchComponentChannelResolver(
				searchQueryParameters);
		// For all the conditions in the list add to the filter set
		for (SearchCondition sc : scList) {
			channelValues[0] = new ArrayList<String>();
			taxonomyValues[0] = new ArrayList<String>();
			languageValues[0] = new ArrayList<String>();
			labelValues[0] = new ArrayList<String>();
			// If its a channel resolve it properly
			if ("System.Channel".equals(sc.getOperand())) {
				channelValues[0].addAll(scr.resolve(sc.getValues()));
				if (!TemplatingUtil.isNullOrEmpty(channelValues[0])) {
					guidsArr = new String[channelValues[0].size()];
					channelValues[0].toArray(guidsArr);
					odFilter = new ObjectIdFilter("vcmSys-channel");
					if (operator == Operator.NOT_EQUALS) {
						odFilter.notEqualTo(guidsArr);
					} else {
						odFilter.equalsAny(guidsArr);
					}
					filterSet.addSearchAttributeFilter(odFilter,
							SearchOperator.AND);
				}
			}
			// If its a taxonomy resolve it properly
			else if ("System.Taxonomy".equals(sc.getOperand())) {

				// Each taxonomy value is replaced in place by the ids SearchUtil finds for that
				// path before the vcmSys-taxonomy filter is built, with the same NOT_EQUALS rule
				// as channels.
				taxonomyValues[0].addAll(sc.getValues());
				if (!TemplatingUtil.isNullOrEmpty(taxonomyValues[0])) {
					guidsArr = new String[taxonomyValues[0].size()];
					taxonomyValues[0].toArray(guidsArr);
					for (int i = 0; i < guidsArr.length; i++) {
						guidsArr[i] = SearchUtil
								.getTaxonomyIdsBasedOnPath(guidsArr[i]);
					}
					odFilter = new ObjectIdFilter("vcmSys-taxonomy");
					if (operator == Operator.NOT_EQUALS) {
						odFilter.notEqualTo(guidsArr);
					} else {
						odFilter.equalsAny(guidsArr);
					}
					filterSet.addSearchAttributeFilter(odFilter,
							SearchOperator.AND);
				}
			}
			// If its a Locale resolve it properly
			else if ("System.Locale".equals(sc.getOperand())) {
				// Values become locale ids through the language resolver and then locales; a
				// filter added here sets hasLanguageFilter for prepareQuery.
				SearchComponentLanguageResolver sclr = new SearchComponentLanguageResolver(
						searchQueryParameters);
				languageValues[0].addAll(sclr.resolve(sc.getValues()));
				if (!TemplatingUtil.isNullOrEmpty(languageValues[0])) {
					guidsArr = new String[languageValues[0].size()];
					languageValues[0].toArray(guidsArr);
					LanguageFilter languageFilter = new LanguageFilter();
					if (operator == Operator.NOT_EQUALS) {
						languageFilter.notEqualTo(sclr.getLocales(guidsArr));
					} else {
						languageFilter.equalsAny(sclr.getLocales(guidsArr));
					}
					filterSet.addSearchAttributeFilter(languageFilter,
							SearchOperator.AND);
					hasLanguageFilter = true;
				}
			}
			// If its a Label resolve it properly
			else if ("System.ObjectLabelId".equals(sc.getOperand())) {
				// Label ids always use equalsAny, whatever the operator.
				labelValues[0].addAll(sc.getValues());
				if (!TemplatingUtil.isNullOrEmpty(labelValues[0])) {
					guidsArr = new String[labelValues[0].size()];
					labelValues[0].toArray(guidsArr);
					LabelFilter labelFilter = new LabelFilter();
					labelFilter.equalsAny(guidsArr);
					filterSet.addSearchAttributeFilter(labelFilter,
							SearchOperator.AND);
				}
			} else {
				// its a regular text, int or date type of search condition
				int searchableCTDIndex = 0;
				// Types from itemType when given, otherwise every non-system type from
				// getAllContentTypes.
				String[] attrCTs = searchableCTs != null ? searchableCTs
						: getAllContentTypes();
				while (searchableCTDIndex < attrCTs.length) {
					final ContentType contentType = (ContentType) ContentUtil
							.getObjectTypeByName(attrCTs[searchableCTDIndex]);
					String values[] = null;
					final FQAttributeDefinitionData fqAttrs[] = SearchQuery
							.getUserSearchableAttributeDefinitions(contentType);
					int innerLevel = 0;
					StringFilter stringFilter = null;
					FQAttributeDefinitionData attrData = null;
					AttributeDefinitionData attrDefData = null;
					List<String> usrValues = null;
					while (innerLevel < fqAttrs.length) {
						attrData = fqAttrs[innerLevel];
						attrDefData = attrData.getAttributeDefinition();
						usrValues = sc.getValues();
						values = new String[usrValues.size()];
						usrValues.toArray(values);
						if (sc.getOperand().equals(attrDefData.getName())) {
							// Date attributes go through addDateFilter with all values; every
							// other type uses only the first value, as a non-match for NOT_EQUALS
							// and a substring match for any other operator.
							if (attrDefData.getDataType().isDate()) {
								DateFilter dateFilter = new DateFilter(
										attrData.getNamePath());
								addDateFilter(filterSet, values, operator,
										dateFilter);
							} else {

								stringFilter = new StringFilter(
										attrData.getNamePath());
								if (operator == Operator.NOT_EQUALS) {
									stringFilter
											.doesNotMatchAny(new String[] { values[0] });
								} else {
									stringFilter
											.SubStringMatchAny(new String[] { values[0] });
								}
								filterSet.addSearchAttributeFilter(stringFilter,
										SearchOperator.AND);
							}
							// Stops at the first matching attribute of this type and moves on to
							// the next type.
							break;
						} else {
							innerLevel++;
							continue;
						}
					}
					searchableCTDIndex++;
				}
			}
		}
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method addSearchConditions() with filterSet : "
					+ filterSet);
		}
		return filterSet;
	}

	/**
	 * Sets the range on the given date filter and returns that same instance for the caller to
	 * add.
	 */
	private DateFilter addBetweenDateFilter(Date beginDate, Date endDate,
			DateFilter dateFilter) {

		SearchFilter sTermFilter = new SearchFilter();
		sTermFilter.setValue1(beginDate);
		sTermFilter.setValue2(endDate);
		dateFilter.valueInRange(beginDate, endDate);
		return dateFilter;
	}

	/**
	 * Reads the Long stored under dateType, taken as milliseconds since the epoch, and wraps it in
	 * a Date; callers pass startDate or endDate.
	 */
	private Date convertLongToDateFromMap(Map dateRange, String dateType) {
		return new Date(((Long) dateRange.get(dateType)).longValue());
	}

	/**
	 * Generates the search filters for date SearchOperators
	 * 
	 * @param filterSet
	 * @param values
	 * @param searchCondition
	 * @param dateFilter
	 */
	public void addDateFilter(SearchFilterSet filterSet, String[] values,
			SearchCondition.Operator searchCondition, DateFilter dateFilter) {

		// Values are millisecond timestamps except system.date and the DURING keywords; each
		// branch adds at most one filter joined with AND, and an operator not listed adds nothing.
		Map dateRange = new HashMap();
		Date beginDate = null;
		Date endDate = null;
		StringBuffer query = new StringBuffer();
		// EQUALS matches a whole day: today's range for system.date, otherwise the range
		// DateTimeUtil gives for the day of the timestamp.
		if (searchCondition == Operator.EQUALS) {
			if (values[0].equals(CURRENT_DATE)) {
				dateRange = DateTimeUtil.getDateRangeForToday();
			} else {
				dateRange = DateTimeUtil
						.getDateRangeForTheDay(new Long(values[0]));
			}
			filterSet.addSearchAttributeFilter(addBetweenDateFilter(
					convertLongToDateFromMap(dateRange, "startDate"),
					convertLongToDateFromMap(dateRange, "endDate"), dateFilter),
					SearchOperator.AND);
		} else if (searchCondition == Operator.NOT_EQUALS) {

			// NOT_EQUALS excludes one exact instant, the current time for system.date.
			Date date = null;
			if (values[0].equals(CURRENT_DATE)) {
				long currentDateSystemTime = new Date().getTime();
				date = new Date(new Long(currentDateSystemTime).longValue());
			} else {
				date = new Date(new Long(values[0]).longValue());
			}
			dateFilter.notEqualTo(new Date[] { date });
			filterSet.addSearchAttributeFilter(dateFilter, SearchOperator.AND);

		} else if (searchCondition == Operator.INBETWEEN) {
			if (values.length == 1) { // single value is a number of days before now
				long currentDateSystemTime = new Date().getTime();
				// A single value counts days back from now: 7 gives 7 × 24 × 60 × 60 × 1000 =
				// 604,800,000 ms, so the range runs from a week ago to now. Two values are taken
				// as begin and end timestamps.
				long startDateSystemTime = currentDateSystemTime
						- Integer.parseInt(values[0]) * 24 * 60 * 60 * 1000L;
				beginDate = new Date(new Long(startDateSystemTime).longValue());
				endDate = new Date(new Long(currentDateSystemTime).longValue());
			} else {
				beginDate = new Date(new Long(values[0]).longValue());
				endDate = new Date(new Long(values[1]).longValue());
			}
			filterSet.addSearchAttributeFilter(addBetweenDateFilter(beginDate,
					endDate, dateFilter), SearchOperator.AND);
		} else if (searchCondition == Operator.AFTER) {
			// AFTER has no system.date case, so its value must parse as a number.
			Date date = new Date(new Long(values[0]).longValue());
			dateFilter.compare(date, true);
			filterSet.addSearchAttributeFilter(dateFilter, SearchOperator.AND);
		} else if (searchCondition == Operator.BEFORE) {
			Date date = null;
			if (values[0].equals(CURRENT_DATE)) {
				long currentDateSystemTime = new Date().getTime();
				date = new Date(new Long(currentDateSystemTime).longValue());
			} else {
				date = new Date(new Long(values[0]).longValue());
			}
			// BEFORE passes false to compare where AFTER passes true, and unlike AFTER it accepts
			// system.date.
			dateFilter.compare(date, false);
			filterSet.addSearchAttributeFilter(dateFilter, SearchOperator.AND);
		} else if (searchCondition == Operator.DURING) {
			// Keywords compare case-insensitively; an unknown keyword leaves dateRange as the
			// empty map made above, so no filter is added.
			if (values[0].equalsIgnoreCase("thisweek")) {
				dateRange = DateTimeUtil.getDateRangeForThisWeek();
			} else if (values[0].equalsIgnoreCase("lastweek")) {
				dateRange = DateTimeUtil.getDateRangeForLastWeek();
			} else if (values[0].equalsIgnoreCase("thismonth")) {
				dateRange = DateTimeUtil.getDateRangeForThisMonth();
			} else if (values[0].equalsIgnoreCase("lastmonth")) {
				dateRange = DateTimeUtil.getDateRangeForLastMonth();
			} else if (values[0].equalsIgnoreCase("thisyear")) {
				dateRange = DateTimeUtil.getDateRangeForThisYear();
			} else if (values[0].equalsIgnoreCase("lastyear")) {
				dateRange = DateTimeUtil.getDateRangeForLastYear();
			}
			if (!dateRange.isEmpty()) {
				filterSet.addSearchAttributeFilter(addBetweenDateFilter(
						convertLongToDateFromMap(dateRange, "startDate"),
						convertLongToDateFromMap(dateRange, "endDate"), dateFilter),
						SearchOperator.AND);
			}
		}
	}

	/**
	 * Gets all the searchable content types
	 * 
	 * @return
	 */
	private String[] getAllContentTypes() {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method getAllContentTypes()");
		}
		String[] allContentTypes = null;
		final List contentTypesList = new ArrayList();
		try {

			// Collects the names of every content type the catalog does not mark as system. On any
			// exception the error is logged at debug level and the names gathered so far are
			// returned, possibly none.
			IPagingList ctlist = ContentType.findAll();

			IContentTypeCatalog catalog = ContentTypeCatalog
					.getContentTypeCatalogInstance();
			for (final Iterator contentTypes = ctlist.asList().iterator(); contentTypes
					.hasNext();) {
				final ContentType contentType = (ContentType) contentTypes
						.next();
				if (!catalog.isSystemContentType(contentType)) {
					contentTypesList.add(contentType.getData().getName());
				}
			}

		} catch (Exception ae) {
			LOG.debug(" Retrieval of all Content Types encountered error. "
					+ SysUtil.convertExceptionToString(ae));
		}
		allContentTypes = new String[contentTypesList.size()];
		allContentTypes = (String[]) contentTypesList.toArray(allContentTypes);

		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit from method getAllContentTypes()" + allContentTypes);
		}
		return allContentTypes;
	}

	/**
	 * Gets all the Templating searchable content types for special processing
	 * 
	 * @return
	 */
	private List<String> getSearchableTemplatingContentTypes() {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method getSearchableTemplatingContentTypes()");
		}
		final List<String> contentTypesList = new ArrayList<String>();
		try {

			// Names of the Page, ContentInstancePage and ExternalItemPage types in that order; a
			// failure on one logs it and skips it and the rest, keeping those already added.
			contentTypesList.add(Page.getContentTypeRef().getContentType()
					.getData().getName());
			contentTypesList
					.add(ContentInstancePage.getContentTypeRef()
							.getContentType().getData().getName());
			contentTypesList
					.add(ExternalItemPage.getContentTypeRef().getContentType()
							.getData().getName());

		} catch (Exception ae) {
			LOG.debug("Retrieval of Templating Searchable Content Types encountered error. "
					+ SysUtil.convertExceptionToString(ae));
		}
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit from method getSearchableTemplatingContentTypes()"
					+ contentTypesList.size());
		}
		return contentTypesList;
	}

	/**
	 * Gets all the searchable content types for current site
	 * 
	 * @return
	 */
	private String[] getCurrentSiteCTs(String siteName) {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method getCurrentSiteCTs()");
		}
		String[] siteContentTypes = null;
		final List objectTypesList = new ArrayList();
		try {
			final Site site = Site.findByName(siteName);
			final Collection contentTypes = site.getContentTypes();
			// Keeps the query builder's catalog types whose id reference is in the site's
			// collection, so the result follows catalog order. StaticFile is added whenever the
			// site has at least one type; on any failure the error is logged and the partial list
			// returned.
			final ContentType[] catalogCTsArray = ContentTypeCatalog
					.getContentTypeListForQueryBuilder(new String[0]);
			if (contentTypes != null && contentTypes.size() > 0) {
				for (ContentType ct : catalogCTsArray) {
					if (contentTypes.contains(new ContentTypeRef(ct.getId()))) {
						objectTypesList.add(ct.getData().getName());
					}
				}
				objectTypesList.add("StaticFile");
			}
		} catch (Exception ae) {
			LOG.debug("Retrieval of Site Content Types encountered error. "
					+ SysUtil.convertExceptionToString(ae));
		}
		siteContentTypes = new String[objectTypesList.size()];
		siteContentTypes = (String[]) objectTypesList
				.toArray(siteContentTypes);
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit from method getCurrentSiteCTs()" + siteContentTypes);
		}
		return siteContentTypes;
	}

	/**
	 * Builds searchQuery from searchableCTs, the conditions map and the parameters, so
	 * buildConditions must have run first; the keyword becomes the query text.
	 */
	private void prepareQuery() throws Exception {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method with getQuery()");
		}

		searchQuery = new SearchQuery();
		hasLanguageFilter = false;
		// Add the keyword to the query
		searchQuery.getData().setQueryText(searchQueryParameters.getKeyword());
		List<SearchFilterSet> filterSets = new ArrayList<SearchFilterSet>();

		// True when itemType named nothing or starts with ManagedObject; then the types come from
		// the chosen sites or from all non-system types, and a static file filter set is always
		// added.
		boolean getAllContentTypes = TemplatingUtil
				.isNullOrEmpty(searchableCTs)
				|| searchableCTs[0].equals(ALL_CONTENT_TYPES);
		String searchSitesCSV = searchQueryParameters.getSearchSitesCSV();
		if (getAllContentTypes) {
			String[] contentTypes = null;
			if (TemplatingUtil.isNullOrEmpty(searchSitesCSV)) {
				contentTypes = getAllContentTypes();
			} else {
				// Union of the types of each site in searchSitesCSV, first occurrence kept: site a
				// with X, Y and site b with Y, Z give X, Y, Z.
				List<String> siteCTs = new ArrayList<String>();
				for (String siteName : searchSitesCSV.split(",")) {
					for (String ct : getCurrentSiteCTs(siteName)) {
						if (!siteCTs.contains(ct)) {
							siteCTs.add(ct);
						}
					}
				}
				contentTypes = siteCTs.toArray(new String[siteCTs.size()]);
			}
			if (!TemplatingUtil.isNullOrEmpty(contentTypes)) {
				filterSets.add(SearchFilterSet.asMultiTypeFilterSet(contentTypes));
			}

			SearchFilterSet sfSearchFilterSet = SearchFilterSet.asSFFilterSet();
			addSiteParameters(searchSitesCSV, sfSearchFilterSet);
			filterSets.add(sfSearchFilterSet);
		} else {
			// StaticFile is pulled out of the named types and given its own static file filter
			// set; Article,StaticFile yields a type set for Article plus a static file set.
			// searchableCTs is overwritten, so addSearchConditions later looks up attributes only
			// in the remaining types.
			boolean hasStaticFile = false;
			for (String ct : searchableCTs) {
				if (ct.equals("StaticFile")) {
					hasStaticFile = true;
				}
			}
			if (hasStaticFile) {
				List<String> list = new ArrayList<String>(Arrays.asList(searchableCTs));
				list.remove("StaticFile");
				searchableCTs = list.toArray(new String[0]);
			}

			if (searchableCTs.length > 0) {
				filterSets.add(SearchFilterSet.asMultiTypeFilterSet(searchableCTs));
			}

			if (hasStaticFile) {
				SearchFilterSet sfSearchFilterSet = SearchFilterSet
						.asSFFilterSet();
				addSiteParameters(searchSitesCSV, sfSearchFilterSet);
				filterSets.add(sfSearchFilterSet);
			}
		}

		// OF and MRF sort on vcmSys-modified, descending only for MRF; SNA_ASC and SNA_DESC sort
		// on vcmSys-title, descending only for SNA_DESC. Matching ignores case, and any other
		// order adds no sort filter.
		String order = searchQueryParameters.getSearchOrder();

		SortFilter defaultSortFilter = null;

		if (SearchComponentConfig.ORDER_RESULTS_VALUE_OF.equalsIgnoreCase(order)
				|| SearchComponentConfig.ORDER_RESULTS_VALUE_MRF
						.equalsIgnoreCase(order)) {

			defaultSortFilter = new SortFilter("vcmSys-modified");
			defaultSortFilter
					.setDescending(SearchComponentConfig.ORDER_RESULTS_VALUE_MRF
							.equalsIgnoreCase(order));

		}

		else if (SearchComponentConfig.ORDER_RESULTS_VALUE_SNA_ASC
				.equalsIgnoreCase(order)
				|| SearchComponentConfig.ORDER_RESULTS_VALUE_SNA_DESC
						.equalsIgnoreCase(order)) {

			defaultSortFilter = new SortFilter("vcmSys-title");
			defaultSortFilter
					.setDescending(SearchComponentConfig.ORDER_RESULTS_VALUE_SNA_DESC
							.equalsIgnoreCase(order));

		}

		// Every filter set gets all condition filters in this operator order plus the shared sort
		// filter, so each type set and the static file set apply the same conditions.
		for (SearchFilterSet filterSet : filterSets) {
			filterSet = addSearchConditions(filterSet, Operator.EQUALS);
			filterSet = addSearchConditions(filterSet, Operator.NOT_EQUALS);
			filterSet = addSearchConditions(filterSet, Operator.IN);
			filterSet = addSearchConditions(filterSet, Operator.INBETWEEN);
			filterSet = addSearchConditions(filterSet, Operator.AFTER);
			filterSet = addSearchConditions(filterSet, Operator.BEFORE);
			filterSet = addSearchConditions(filterSet, Operator.DURING);
			filterSet = addSearchConditions(filterSet, Operator.CONTAINS);
			if (defaultSortFilter != null) {
				filterSet.addSortFilter(defaultSortFilter);
			}
		}
		// In all-types mode the templating page types get a set of their own, built after the loop
		// so it carries no condition filters; when a locale condition was applied to the other
		// sets, this one gets a no-locale language filter, plus the same sort and site filters.
		if(getAllContentTypes){
			List<String> templatingContentTypesList = getSearchableTemplatingContentTypes();
			if(templatingContentTypesList.size() > 0){
				String[] templatingContentTypes = new String[templatingContentTypesList.size()];
				templatingContentTypes = templatingContentTypesList.toArray(templatingContentTypes);
				SearchFilterSet filterSet = SearchFilterSet
						.asMultiTypeFilterSet(templatingContentTypes);
				if (hasLanguageFilter) {
					LanguageFilter lf = new LanguageFilter();
					lf.equalsNoLocale();
					filterSet.addSearchAttributeFilter(lf,
							SearchOperator.AND);
				}
				if (defaultSortFilter != null) {
					filterSet.addSortFilter(defaultSortFilter);
				}
				addSiteParameters(searchSitesCSV, filterSet);
				filterSets.add(filterSet);
			}
		}

		// Installs the collected sets in the order they were added.
		searchQuery.getData().setFilterSet(
				filterSets
						.toArray(new SearchFilterSet[filterSets.size()]));

		searchQuery.getData().setLoadFromSearchEngine(true);
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method with getQuery() with searchQuery : "
					+ searchQuery);
		}
	}

	/**
	 * Definition passed to the last initialize, null before the first call.
	 */
	public String getQueryDefnXML() {
		return queryDefnXML;
	}

	/**
	 * Builds the query from a definition, an order and a keyword, with no site limits. A blank
	 * keyword becomes *. The empty-definition check throws IllegalArgumentException before the try
	 * block; failures inside it are passed to SysUtil.getApplicationException and thrown as
	 * ApplicationException.
	 */
	@Override
	public SearchQuery getSearchQuery(String queryDefnXML, String searchOrder,
			String keyWord) throws ApplicationException {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method getSearchQuery() with queryDefnXML : "
					+ queryDefnXML + ", keyWord : " + keyWord + ", order : "
					+ searchOrder);
		}
		if (TemplatingUtil.isNullOrEmpty(queryDefnXML)) {
			throw new IllegalArgumentException("Empty queryDefnXML");
		}
		if (TemplatingUtil.isNullOrEmpty(keyWord)) {
			keyWord = ALL;
		}
		try {
			SearchComponentQueryParameters params = new SearchComponentQueryParameters();
			params.setKeyword(keyWord);
			params.setSearchOrder(searchOrder);
			initialize(queryDefnXML, params);
			buildConditions();
			prepareQuery();
		} catch (Exception e) {
			throw SysUtil.getApplicationException(SearchComponentQuery.class, e);
		}
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method getSearchQuery() with searchQuery : "
					+ searchQuery);
		}
		return searchQuery;
	}

	/**
	 * Same flow with caller-supplied parameters, whose keyword is set to * in place when blank.
	 * With a site list other than all, the first filter set is taken out of the query and re-added
	 * by addSiteParameters with a vcmSys-site filter attached.
	 */
	@Override
	public SearchQuery getSearchQuery(String queryDefnXML,
			SearchComponentQueryParameters searchParameters)
			throws ApplicationException {
		SearchFilterSet filterSet = null;
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method getSearchQuery() with queryDefnXML : "
					+ queryDefnXML + ", searchParameters : " + searchParameters);
		}
		if (TemplatingUtil.isNullOrEmpty(queryDefnXML)) {
			throw new IllegalArgumentException("Empty query definition xml");
		}
		if (TemplatingUtil.isNullOrEmpty(searchParameters.getKeyword())) {
			searchParameters.setKeyword(ALL);
		}
		try {
			initialize(queryDefnXML, searchParameters);
			buildConditions();
			prepareQuery();
			String searchSitesCSV = searchParameters.getSearchSitesCSV();
			if (TemplatingUtil.isNullOrEmpty(searchSitesCSV)
					|| searchSitesCSV.equalsIgnoreCase(SearchComponentConfig.BOUNDARY_VALUE_ALL)) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Returning the search query for searching all sites having content with keyword : "
							+ searchParameters
									.getKeyword());
				}

				return searchQuery;
			}

			// Index 0 holds the type set whenever one was built; prepareQuery has already attached
			// site filters to the static file and templating sets.
			filterSet = searchQuery.getData().getFilterSet(0);
			searchQuery.getData().removeFilterSet(filterSet);

			addSiteParameters(searchSitesCSV, filterSet);

		} catch (Exception e) {
			throw SysUtil.getApplicationException(SearchComponentQuery.class, e);
		}
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method getSearchQuery() with searchQuery : "
					+ searchQuery);
		}
		return searchQuery;
	}

	/**
	 * Adds a site filter to the filter set and adds the filter set to the
	 * query, unless all sites are chosen
	 * 
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	private void addSiteParameters(String searchSitesCSV,
			SearchFilterSet filterSet) throws ApplicationException,
			ValidationException {
		// if its null or empty, then don't add to filter set
		if (TemplatingUtil.isNullOrEmpty(searchSitesCSV)
				|| searchSitesCSV.equalsIgnoreCase(SearchComponentConfig.BOUNDARY_VALUE_ALL)) {
			return;
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("Adding site parameters since all sites not chosen.");
		}
		// Names are looked up as written, without trimming; siteA,siteB gives two ids in one
		// vcmSys-site equalsAny filter, and the filter set is then added to searchQuery.
		String[] siteNames = searchSitesCSV.split(",");

		ObjectIdFilter odFilter = null;
		String[] siteRefIds = new String[siteNames.length];
		for (int index = 0; index < siteNames.length; index++) {
			siteRefIds[index] = Site.findByName(siteNames[index]).getId()
					.getId();
		}

		odFilter = new ObjectIdFilter("vcmSys-site");
		filterSet.addSearchAttributeFilter(odFilter.equalsAny(siteRefIds));
		searchQuery.getData().addFilterSet(filterSet);
	}

	@Override
	public String toString() {
		return TemplatingUtil.getToString(this);
	}

	/**
	 * Resolves the text of a context value term. Names starting with request. are looked up in the
	 * request maps; currentLanguage returns that literal token and system.locale.language the
	 * locale's language code, both matched ignoring case. Empty or other names throw
	 * AttrNotFoundException with a message localized for the parameters' locale.
	 */
	private String resolveContextualAttr(String name)
			throws AttrNotFoundException {
		if (StringUtil.isEmpty(name)) {
			throw new AttrNotFoundException(SysUtil.getMessage(
					searchQueryParameters.getLocale(), "174"));
		}

		if (name.startsWith("request.")) {
			String expressionName = name.substring("request.".length());
			Map attrMap = searchQueryParameters.getRequestAttrMap();
			// Request attributes are checked first and their toString is used; the parameter map
			// is checked next, where the value is cast to a String array and its first element
			// used. A found value is also recorded in customExpsMap.
			Object o = attrMap.get(expressionName);
			if ((o != null)
					&& ((o instanceof Object) || (o instanceof Object[]))) {
				customExpsMap.put(expressionName, o.toString());
				return o.toString();
			}
			Map paramMap = searchQueryParameters.getRequestParamMap();
			o = paramMap.get(expressionName);
			if ((o != null)
					&& ((o instanceof Object) || (o instanceof Object[]))) {
				String[] strArr = (String[]) o;
				customExpsMap.put(expressionName, strArr[0]);
				return strArr[0];
			}
			// An unresolved request name is returned unchanged, so request.q stays request.q and
			// becomes the condition value.
			return name;
		}

		// Handle current language attribute
		else if (name.equalsIgnoreCase("currentLanguage")) {
			return "currentLanguage";
		}

		// Handle current locale attribute system.locale.language.
		else if (name.equalsIgnoreCase("system.locale.language")) {
			return searchQueryParameters.getLocale().getLanguage();
		}

		else {
			throw new AttrNotFoundException(SysUtil.getMessage(
					searchQueryParameters.getLocale(), "175", name));

		}

	}
}
