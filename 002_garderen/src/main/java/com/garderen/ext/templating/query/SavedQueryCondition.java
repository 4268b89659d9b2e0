/*
 * Parses the XML where element of a saved query into a tree of condition objects, then turns that
 * tree into repository where clauses when the query runs. The static factory methods walk the DOM.
 * The tags and, or and not become AndOrCondition nodes or negated subtrees. Simple operator tags
 * become TermCondition, and list operators become TermListCondition or ArrayTermCondition. Date
 * operators expand into AND ranges, and site-reference terms are replaced by conditions on the
 * site's channel ids. Comparisons fixed at parse time fold into ConstantCondition, and at query
 * time addToWhereClause returns WHERE_OK, WHERE_TRUE or WHERE_FALSE so parents can prune, while
 * negate rewrites a subtree in place.
 */
package com.garderen.ext.templating.query;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ManagedObjectAttributeProp;
import com.garderen.as.client.common.MultiTypesDBQuery;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.DateTimeUtil;
import com.garderen.ext.templating.util.QueryRequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;
import com.garderen.util.IQueryOp;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the condition tree, whose static methods build trees from DOM elements. Condition
 * objects are mutable: negate and the per-instance caches change them after construction.
 */
public abstract class SavedQueryCondition {
	/**
	 * Simple operator tag names, where the array position is the operator code used throughout.
	 * Pairs that differ only in the lowest bit are opposites (eq/neq, lt/gte, gt/lte,
	 * like/notlike, contains/containsnot). TermCondition.negate relies on this layout, and the OPS
	 * table in TermCondition must keep the same order.
	 */
	private static final String[] OPER_SIMPLE_COND_NAMES = { "eq", "neq", "lt",
			"gte", "gt", "lte", "like", "notlike", "contains", "containsnot" };
	
	/**
	* A List of System Attributes whose predicates are Date property
	*/
	private static final String[] SYSTEM_DATE_ATTRIBUTES = { 
		"System.LastPublishDate"
	};
	
	/**
	 * Operator codes are positions in OPER_SIMPLE_COND_NAMES: 0 eq, 1 neq, 3 gte, 5 lte.
	 * OPER_IN_INDEX is position 0 of OPER_LIST_COND_NAMES, which equals the eq code. OPER_NO_LIMIT
	 * marks a date range side with no bound.
	 */
	private static final int OPER_EQ_INDEX = 0;
	private static final int OPER_NOT_EQ_INDEX = 1;
	private static final int OPER_IN_INDEX = 0;
	private static final int OPER_GTE_INDEX = 3;
	private static final int OPER_LTE_INDEX = 5;
	private static final int OPER_NO_LIMIT = -1;
	
	/**
	 * lt and gt codes, used as open bounds by the before and after date operators.
	 */
	private static final int OPER_LT_INDEX = 2;
	private static final int OPER_GT_INDEX = 4;
	
	/**
	 * Names of query-context attributes from which a site condition read its site id.
	 * buildSiteCondition fills this set, and TermListCondition.getSensitivities merges it into its
	 * result.
	 */
	protected Set siteSensitivities = new HashSet();
	
	/**
	 * List operators, whose positions map through OPER_LIST_TO_SIMPLE_IDX to the simple operator
	 * applied to each list element.
	 */
	private static final String[] OPER_LIST_COND_NAMES = { "in", "like-any",
			"contains-any" };
	/**
	 * Date operators. createFromDateOperListNode switches on their positions 0 to 5, so reordering
	 * this array changes which range each tag builds.
	 */
	private static final String[] OPER_LIST_DATE_COND_NAMES = { "before", "after",
			"inbetween", "during", "onorbefore", "onorafter" };
	/**
	 * Example: like-any at list position 1 maps to code 6, so each element is compared with like
	 * and the comparisons are ORed.
	 */
	private static final int[] OPER_LIST_TO_SIMPLE_IDX = { 0, // "in"
			6, // "like-any"
			8, // "contains-any"
	};

	/**
	 * Outcome of addToWhereClause. WHERE_OK means terms were added or the child is neutral.
	 * WHERE_FALSE means the condition decides its AND parent as false, and WHERE_TRUE means it
	 * decides its OR parent as true.
	 */
	protected static final int WHERE_OK = 0;
	protected static final int WHERE_FALSE = 1;
	protected static final int WHERE_TRUE = 2;
	/**
	 * How much a condition's clause can vary, ordered so a larger value is more variable;
	 * AndOrCondition keeps the maximum of its children. CHANGE_NO_BOOLEAN is a fixed truth value,
	 * CHANGE_NO_WITH_FIELDS a fixed where term, and CHANGE_POSSIBLE anything that may differ
	 * between calls.
	 */
	protected static final int CHANGE_NO_BOOLEAN = 1;
	protected static final int CHANGE_NO_WITH_FIELDS = 2;
	protected static final int CHANGE_POSSIBLE = 3;

	private static ContextLogger LOG = LoggingManager
			.getContextLogger(SavedQueryCondition.class);

	/**
	 * Parses without a query context, so site terms of type context or relative resolve to no
	 * site.
	 */
	public static SavedQueryCondition createFromWhereElem(Element whereElem) {
		return createFromWhereElem(whereElem, null);
	}

	/**
	 * Returns the live set rather than a copy, so callers that add to it change this condition.
	 */
	public Set getSiteSensitivities() {
		return this.siteSensitivities;
	}

	/**
	 * Only the first element child of the where element is parsed and later siblings are ignored.
	 * A where element without element children gives null.
	 */
	public static SavedQueryCondition createFromWhereElem(Element whereElem,
			QueryRequestContext queryRequestContext) {
		NodeList childNodes = whereElem.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			if (node instanceof Element) {
				Element element = (Element) node;
				return createFromConditionElem(element, queryRequestContext);
			}
		}
		return null;
	}

	/**
	 * Dispatches on the tag name, and unknown tags return null, which callers skip. Simple
	 * operator names are tried first, then list operators, then date operators, each loop stopping
	 * at the first match.
	 */
	private static SavedQueryCondition createFromConditionElem(Element element,
			QueryRequestContext queryRequestContext) {
		SavedQueryCondition retVal = null;
		String tagName = element.getTagName();
		if (tagName.equals("and")) {
			retVal = createFromAndOrNode(element, true, queryRequestContext);
		} else if (tagName.equals("or")) {
			retVal = createFromAndOrNode(element, false, queryRequestContext);
		} else if (tagName.equals("not")) {
			retVal = createFromNotNode(element, queryRequestContext);
		} else {
			int i;
			for (i = 0; i < OPER_SIMPLE_COND_NAMES.length; i++) {
				if (tagName.equals(OPER_SIMPLE_COND_NAMES[i])) {
					retVal = createFromOperSimpleNode(element, i,
							queryRequestContext);
					break;
				}
			}
			if (retVal == null) {
				for (i = 0; i < OPER_LIST_COND_NAMES.length; i++) {
					if (tagName.equals(OPER_LIST_COND_NAMES[i])) {
						retVal = createFromOperListNode(element, i,
								queryRequestContext);
						break;
					}
				}
			}
			if (retVal == null) {
				for (i = 0; i < OPER_LIST_DATE_COND_NAMES.length; i++) {
					if (tagName.equals(OPER_LIST_DATE_COND_NAMES[i])) {
						retVal = createFromDateOperListNode(element, i,
								queryRequestContext);
						break;
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Needs exactly two term elements anywhere below the operator element, because
	 * getElementsByTagName searches all descendants. The first is the left term and the second the
	 * right.
	 */
	private static SavedQueryCondition createFromOperSimpleNode(Element element,
			int operCode, QueryRequestContext queryRequestContext) {
		NodeList termNodes = element.getElementsByTagName("term");
		int termNum = termNodes.getLength();
		if (termNum == 2) {
			Element termElemLeft = (Element) termNodes.item(0);
			Element termElemRight = (Element) termNodes.item(1);
			// A left term naming the site reference is replaced by a condition on channel ids. A
			// listed system date attribute is replaced by a date range.
			if (isSite(termElemLeft)) {
				return buildSiteCondition(termElemRight, operCode,
						queryRequestContext);
			} else if (isSystemDate(termElemLeft)) {
				return systemDateQueryCondition(element, operCode, queryRequestContext);
			} else {
				TermCondition termCondition = new TermCondition(operCode);
				termCondition
						.setLeftTerm(ConditionTerm.createFromTermNode(termElemLeft));
				termCondition.setRightTerm(ConditionTerm
						.createFromTermNode(termElemRight));
				// Tries to fold the comparison at parse time. With a null context, evaluate
				// succeeds only when both sides are constants and the operator is eq or neq; e.g.
				// constants "a" and "a" under eq become ConstantCondition(true). Anything else
				// throws NotEvaluableException and the term condition is kept.
				try {
					boolean bool = termCondition.evaluate(null);
					return new ConstantCondition(bool);
				} catch (NotEvaluableException ex) {
					return termCondition;
				}
			}
		} else {
			// Any other count of terms, e.g. one or three, is rejected with message 192 naming the
			// operator.
			throw new RuntimeException(SysUtil.getMessage("192",
					SavedQueryCondition.OPER_SIMPLE_COND_NAMES[operCode]));
		}
	}
	
	/**
	* Generates the query condition for a system date attribute as a range
	* (greater or equal to the start date and less or equal to the end date),
	* negated for the "neq" operator.
	* @param element
	* @param operCode 
	* @param queryRequestContext
	* @return the range condition
	*/
	private static SavedQueryCondition systemDateQueryCondition(Element element, int operCode,
			QueryRequestContext queryRequestContext) {
	
		// Both bounds read the same right term: the lower bound uses the start-date selector and
		// the upper bound the end-date selector. So eq on System.LastPublishDate matches the whole
		// span between them.
		SavedQueryCondition whereCondition = createFromDateRangeNode(element,
			OPER_GTE_INDEX, OPER_LTE_INDEX, queryRequestContext);
	
		// Any operator other than neq, including lt or gt, yields the same unnegated range.
		switch (operCode) {
	
			/* Negative Conditions */
	
			case OPER_NOT_EQ_INDEX : // neq
				// Negation turns the AND of gte and lte into an OR of lt and gt, which matches
				// dates outside the span.
				try {
					whereCondition.negate();
				} catch (CannotNegateException ex) {
					throw new RuntimeException(SysUtil.getMessage("194"));
				}
				break;
	
			default :
				break;
		}
		
		return whereCondition;
	}

	/**
	 * Builds one bound of a date range. startEndDate is passed to
	 * ConditionTerm.createFromDateTermNode to choose which date of the right term applies, and is
	 * used only when the left field is an explicit system attribute.
	 */
	private static SavedQueryCondition createFromDateOperSimpleNode(
			Element element, int operCode, String startEndDate,
			QueryRequestContext queryRequestContext) {
		TermCondition termCondition = new TermCondition(operCode);
		NodeList termNodes = element.getElementsByTagName("term");
		int termNum = termNodes.getLength();
		if (termNum == 2) {
			Element termElemLeft = (Element) termNodes.item(0);
			Element termElemRight = (Element) termNodes.item(1);
			ConditionField leftTermCondition = (ConditionField) ConditionTerm
					.createFromTermNode(termElemLeft);
			termCondition.setLeftTerm(leftTermCondition);
			// For fields that are not explicit system attributes, the right term is parsed plainly
			// and the date selector is ignored.
			ConditionTerm rightTermCondition = getSimpleDateTermCondition(
					leftTermCondition, termElemRight);
			if (rightTermCondition != null) {
				termCondition.setRightTerm(rightTermCondition);
			} else {
				termCondition.setRightTerm(ConditionTerm
						.createFromDateTermNode(termElemRight, startEndDate,queryRequestContext));
			}
			// Same parse-time folding as for simple operators: only two constants under eq or neq
			// become a ConstantCondition.
			try {
				boolean bool = termCondition.evaluate(null);
				return new ConstantCondition(bool);
			} catch (NotEvaluableException ex) {
				return termCondition;
			}
		} else {
			throw new RuntimeException(SysUtil.getMessage("192",
					SavedQueryCondition.OPER_SIMPLE_COND_NAMES[operCode]));
		}
	}

	/**
	 * Expects two element children: the left term, then either a single term, whose runtime value
	 * may be an array, or a termlist of fixed terms. Text and other non-element nodes before and
	 * between them are skipped.
	 */
	private static SavedQueryCondition createFromOperListNode(Element element,
			int operCode, QueryRequestContext queryRequestContext) {
		Node firstChild = element.getFirstChild(); // skip unimportant nodes
		while (firstChild != null && (!(firstChild instanceof Element))) {
			firstChild = firstChild.getNextSibling();
		}
		if (firstChild == null) {
			throw new RuntimeException(SysUtil.getMessage("193",
					SavedQueryCondition.OPER_SIMPLE_COND_NAMES[operCode]));
		}
		Element termElemLeft = (Element) firstChild;

		Node secondChild = firstChild.getNextSibling();
		while (secondChild != null && (!(secondChild instanceof Element)))
			secondChild = secondChild.getNextSibling();

		if (secondChild == null) {
			throw new RuntimeException(SysUtil.getMessage("193",
					SavedQueryCondition.OPER_SIMPLE_COND_NAMES[operCode]));
		}
		Element secondElem = (Element) secondChild;
		String secondName = secondElem.getNodeName();
		// A single right term is resolved at query time by ArrayTermCondition, so the number of
		// compared values is not known while parsing.
		if ("term".equals(secondName)) {
			// <term type="context">System.SiteRef</term>
			if (isSite(termElemLeft)) {
				return buildSiteCondition(secondElem, operCode,
						queryRequestContext);
			} else {
				ArrayTermCondition arrayTermCondition = new ArrayTermCondition(
						operCode);
				arrayTermCondition.setLeftTerm(ConditionTerm
						.createFromTermNode(termElemLeft));
				arrayTermCondition.setRightTerm(ConditionTerm
						.createFromTermNode(secondElem));
				return arrayTermCondition;
			}
		} else if ("termlist".equals(secondName)) {
			if (isSite(termElemLeft)) {
				return buildSiteCondition(secondElem, operCode,
						queryRequestContext);
			} else {
				// Each term below the termlist becomes one right term, and TermListCondition later
				// ORs one comparison per term.
				TermListCondition termCondition = new TermListCondition(operCode);
				termCondition
						.setLeftTerm(ConditionTerm.createFromTermNode(termElemLeft));
				Element termList = secondElem;
				NodeList termRightNodes = termList.getElementsByTagName("term");
				int termRightNum = termRightNodes.getLength();
				for (int i = 0; i < termRightNum; i++) {
					Element termElemRight = (Element) termRightNodes.item(i);
					termCondition.addRightTerm(ConditionTerm
							.createFromTermNode(termElemRight));
				}
				return termCondition;
			}
		}
		// A second element that is neither term nor termlist is rejected with message 193.
		throw new RuntimeException(SysUtil.getMessage("193",
				SavedQueryCondition.OPER_SIMPLE_COND_NAMES[operCode]));
	}

	/**
	 * Parses the first element child of the not element and negates that subtree in place. The not
	 * element must contain an element child, and a subtree that refuses negation raises message
	 * 194.
	 */
	private static SavedQueryCondition createFromNotNode(Element element,
			QueryRequestContext queryRequestContext) {
		SavedQueryCondition nested = createFromWhereElem(element,
				queryRequestContext);
		try {
			nested.negate();
		} catch (CannotNegateException ex) {
			throw new RuntimeException(SysUtil.getMessage("194"));
		}
		return nested;
	}

	/**
	 * Collects each recognised child into one AND or OR node. A ConstantCondition that decides the
	 * node returns at once and the remaining children are not parsed; e.g. an or holding eq of two
	 * equal constants returns ConstantCondition(true). A neutral constant, such as true under and,
	 * is still added.
	 */
	private static SavedQueryCondition createFromAndOrNode(
			Element andOrElement, boolean and,
			QueryRequestContext queryRequestContext) {
		AndOrCondition cond = new AndOrCondition(and);
		NodeList childNodes = andOrElement.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			if (node instanceof Element) {
				Element element = (Element) node;
				SavedQueryCondition nestedElem = createFromConditionElem(
						element, queryRequestContext);
				// Children with unknown tags come back null and are left out, so an and with only
				// unknown children becomes an empty AND.
				if (nestedElem != null) {
					if (nestedElem instanceof ConstantCondition) {
						ConstantCondition constCond = (ConstantCondition) nestedElem;
						boolean boolValue = constCond.getValue();
						if (boolValue && (!and))
							return constCond;
						if ((!boolValue) && and)
							return constCond;
					}
					cond.addCond(nestedElem);
				}
			}
		}
		return cond;
	}

	/**
	 * This method will return all the Query Operators supported
	 * for Saved Queries.
	 * @return the names of all operators
	 */
	public static Set<String> getAllQueryOperators() {
		// Unions the three name arrays: 10 simple, 3 list and 6 date names give 19 distinct
		// operators.
		Set<String> queryOperators = new HashSet<String>();
		for (String simpleOper : OPER_SIMPLE_COND_NAMES) {
			queryOperators.add(simpleOper);
		}
		for (String operList : OPER_LIST_COND_NAMES) {
			queryOperators.add(operList);
		}
		for (String operListDate : OPER_LIST_DATE_COND_NAMES) {
			queryOperators.add(operListDate);
		}
		return queryOperators;
	}

	/**
	 * Matches the term text case-insensitively: "System.SiteRef" lowers to "system.siteref", and
	 * substring(7) drops the seven characters of "system." to leave "siteref".
	 */
	private static boolean isSite(Element termElem) {
		boolean isSite = false;
		String lowerName = DOMParser.getNodeValue(termElem)
				.toLowerCase();
		if (lowerName.startsWith("system.")) {
			String key = lowerName.substring(7);
			if (key.equals("siteref")) {
				isSite = true;
			}
		}
		
		return isSite;
	}
	
	/**
	 * Asks if the left term generates a System Date Query or a normal query.
	 * @param termElem 
	 * @return true if the left term is a system date else false 
	 */
	private static boolean isSystemDate(Element termElem) {
		
		boolean isSystemDate = false;
		
		// Unlike isSite, this compares the first child node's value exactly and case-sensitively,
		// so "system.lastpublishdate" is not treated as a system date. The term element must have
		// a child node.
		List<String> systemDates = Arrays.asList(SYSTEM_DATE_ATTRIBUTES);
		String leftTerm = termElem.getFirstChild().getNodeValue();
		if(systemDates.contains(leftTerm)) {
			isSystemDate = true;
		}		
		return isSystemDate;
	}

	
	/**
	 * Queries every channel whose site reference equals siteRef, using a match-all clause, and
	 * copies the paged result into a new list. The query layer's exceptions pass to the caller.
	 */
	public static ArrayList getAllSubChannels(SiteRef siteRef) throws ApplicationException,ValidationException
		{		
			RequestParameters rpTopOnly = new RequestParameters( true );						
			ChannelWhereClause clause = new ChannelWhereClause();
			ChannelDBQuery query = new ChannelDBQuery();
			clause.setMatchAny(false);
			clause.checkSiteRef(ObjectQueryOp.EQUAL,siteRef);
			query.setWhereClause( clause );
			IPagingList channelList =  QueryManager.execute(query,rpTopOnly);
			return new ArrayList(channelList.asList());
		}
	
	/**
	 * Replaces a site comparison by one on channel ids: each site id is resolved, all channels of
	 * each site are fetched, and the condition compares the Channel field with those ids. Any
	 * exception along the way is logged and the fallback below is used.
	 */
	private static SavedQueryCondition  buildSiteCondition(Element rightTermElement,int opCode,QueryRequestContext queryRequestContext) {
		String secondName = rightTermElement.getNodeName();
		ArrayList<String> sites = new ArrayList<String>();
		SavedQueryCondition condition = null;
		String siteSensitivity = null;
		try {
			if("term".equals(secondName)){
				String type  = rightTermElement.getAttribute("type");
				String expr  = DOMParser.getNodeValue(rightTermElement);
				
				String siteId=null;
				// For context or relative terms, the text names a query-context attribute holding
				// the site id; without a context nothing is resolved and no sensitivity is
				// recorded. Other term types hold the site id itself.
				if(type.equals("context") || type.equals("relative")){
					if(queryRequestContext != null){						
						siteId = (String) queryRequestContext.getAttr(expr);
						if (siteId == null)
							LOG.error(" No value found for '" + expr + "' in Query context ");
						// Recorded even when the attribute has no value, so the condition is still
						// marked as depending on it.
						siteSensitivity = expr;
					}
				}else{
					siteId=expr;
				}
				if(siteId != null)
					sites.add(siteId);
			}else if("termlist".equals(secondName)){
				// In a termlist, every term's text is taken as a literal site id, whatever its
				// type attribute.
				Element termList = rightTermElement;
				NodeList termRightNodes = termList.getElementsByTagName("term");
				int termRightNum = termRightNodes.getLength();
				for (int i = 0; i < termRightNum; i++) {
					Element termElemRight = (Element) termRightNodes.item(i);
					String siteId= DOMParser.getNodeValue(termElemRight);
					sites.add(siteId);
				}
			}
			// Sites are expanded to channel ids because the built condition filters on the Channel
			// field.
			if(sites.size() > 0){ // building the Post query condition
				ArrayList<String> channels = new ArrayList<String>();
				Site site = null;
				SiteRef siteRef = null;
				Channel channelObj = null;
				Iterator siteIterator = sites.iterator();
				while(siteIterator.hasNext()){
					Object siteObj = siteIterator.next();
					String siteId = (String) siteObj;
					if(siteId != null) {
						siteRef = new SiteRef(siteId);
						if(siteRef != null) {
							ArrayList channelList = getAllSubChannels(siteRef);
							// Channels without an id are skipped, and ids from several sites are
							// appended in site order.
							Iterator channelSetIterator = channelList.iterator();
							while(channelSetIterator.hasNext()){							
								Object channel = channelSetIterator.next();
								channelObj = (Channel) channel;
								if(channelObj.getId()!= null) {
									channels.add(channelObj.getId().toString());
								}
							}
						}
					}
				}
				// Exactly one channel gives a single comparison, Channel op id, using the caller's
				// operator code.
				if(channels.size()==1){		
					condition= new TermCondition(opCode);
					( ( TermCondition )condition ).setLeftTerm( new ConditionField( "Channel" ));
					( ( TermCondition )condition ).setRightTerm( new ConditionValueConstant( channels.get( 0 )));
				}else{
					// Several channels, or none: eq and in become Channel in the list, and neq
					// becomes an AND of Channel neq each id. Zero channels under eq give an empty
					// list, which TermListCondition rewrites into an empty OR that matches
					// nothing. Under neq they give an empty AND, which matches everything.
					if(opCode == OPER_IN_INDEX || opCode == OPER_EQ_INDEX){
						condition= new TermListCondition(0);
						(( TermListCondition )condition ).setLeftTerm( new ConditionField( "Channel" ));
						Iterator channelSetIterator = channels.iterator();
						while(channelSetIterator.hasNext()){							
							Object channel = channelSetIterator.next();
							( ( TermListCondition )condition ).addRightTerm( new ConditionValueConstant( (String )channel ));
						}
					}else if ( opCode == OPER_NOT_EQ_INDEX){
						condition= new AndOrCondition(true);
						
						Iterator channelSetIterator = channels.iterator();
						while(channelSetIterator.hasNext()){							
							Object channel = channelSetIterator.next();
							TermCondition termCondition = new TermCondition(opCode);
							termCondition.setLeftTerm( new ConditionField( "Channel" ));
							termCondition.setRightTerm( new ConditionValueConstant( (String )channel ));
							(( AndOrCondition )condition).addCond(termCondition);
						}
					}					
				}
			}
		}catch(Exception ex){
			LOG.error(" ERROR while building the site condition" + ex);
			ex.printStackTrace();
			
		}
		// Reached when no site id was resolved, when an exception occurred, or when several
		// channels meet an operator other than eq, in or neq. The condition then compares Channel
		// with a null constant.
		if(condition == null){
			condition= new TermCondition(opCode);
			( ( TermCondition )condition ).setLeftTerm( new ConditionField( "Channel" ));
			( ( TermCondition )condition ).setRightTerm( new ConditionValueConstant( null ));
		}
		// The sensitivity is attached to whichever condition was built, including the fallback.
		if ( siteSensitivity != null )
			condition.siteSensitivities.add( siteSensitivity );
		return condition;
		
	}

	/**
	 * Maps each date operator to a range. before is field lt start date and after is field gt end
	 * date. during is gte start and lt end, onorbefore is lte end date, onorafter is gte start
	 * date, and inbetween reads its own bounds.
	 */
	private static SavedQueryCondition createFromDateOperListNode(
			Element element, int operCode,
			QueryRequestContext queryRequestContext) {
		SavedQueryCondition whereCondition = null;
		switch (operCode) {
			case 0 : // before
				whereCondition = createFromDateRangeNode(element,
						OPER_LT_INDEX, OPER_NO_LIMIT, queryRequestContext);
				break;
			case 1 : // after
				whereCondition = createFromDateRangeNode(element, OPER_NO_LIMIT,
						OPER_GT_INDEX, queryRequestContext);
				break;
			case 2 : // inbetween
				whereCondition = createFromDateInBetweenNode(element, operCode,
						queryRequestContext);
				break;
			case 3 : // during
				whereCondition = createFromDateRangeNode(element,
						OPER_GTE_INDEX, OPER_LT_INDEX, queryRequestContext);
				break;
			case 4 : // onorbefore
				whereCondition = createFromDateRangeNode(element,
						OPER_LTE_INDEX, OPER_NO_LIMIT, queryRequestContext);
				break;
			case 5 : // onorafter
				whereCondition = createFromDateRangeNode(element,
						OPER_NO_LIMIT, OPER_GTE_INDEX, queryRequestContext);
				break;
		}
		return whereCondition;
	}

	/**
	 * Builds an AND of up to two bounds from the same element. A side set to OPER_NO_LIMIT is left
	 * out, so before and after yield a one-child AND.
	 */
	private static SavedQueryCondition createFromDateRangeNode(Element element,
			int operFromIndex, int operToIndex,
			QueryRequestContext queryRequestContext) {
		AndOrCondition cond = new AndOrCondition(true);

		// create date for the from parameter

		String endDate = "startDate"; // to be used when "to" is OPER_NO_LIMIT
		// The from bound normally compares with the start date; only an lte bound compares with
		// the end date, as onorbefore needs.
		if (operFromIndex != OPER_NO_LIMIT) {
			// startDate
			if (operFromIndex == OPER_LTE_INDEX) { // end_date
				endDate = "endDate";
			}
			SavedQueryCondition whereFromCondition = createFromDateOperSimpleNode(
					element, operFromIndex, endDate, queryRequestContext);
			cond.addCond(whereFromCondition);
		}

		// create date for the to parameter
		if (operToIndex != OPER_NO_LIMIT) {
			// The to bound normally compares with the end date; only a gte bound compares with the
			// start date. Example: during passes gte and lt, giving field gte startDate AND field
			// lt endDate.
			endDate = "endDate"; // to be used when "from" is OPER_NO_LIMIT
			if (operToIndex == OPER_GTE_INDEX) {
				endDate = "startDate";
			}
			SavedQueryCondition whereToCondition = createFromDateOperSimpleNode(
					element, operToIndex, endDate, queryRequestContext);
			cond.addCond(whereToCondition);
		}
		return cond;
	}

	/**
	 * inbetween takes either one right term, read twice with the start and end selectors, or a
	 * termlist whose first two terms give the start and the end. The result is field gte start AND
	 * field lte end.
	 */
	private static SavedQueryCondition createFromDateInBetweenNode(
			Element element, int operCode,
			QueryRequestContext queryRequestContext) {
		Node firstChild = element.getFirstChild(); // skip unimportant nodes
		while (firstChild != null && (!(firstChild instanceof Element))) {
			firstChild = firstChild.getNextSibling();
		}
		if (firstChild == null) {
			throw new RuntimeException(SysUtil.getMessage("193",
					SavedQueryCondition.OPER_SIMPLE_COND_NAMES[operCode]));
		}
		Element termElemLeft = (Element) firstChild;

		Node secondChild = firstChild.getNextSibling();
		while (secondChild != null && (!(secondChild instanceof Element))) {
			secondChild = secondChild.getNextSibling();
		}
		if (secondChild == null) {
			throw new RuntimeException(SysUtil.getMessage("193",
					SavedQueryCondition.OPER_SIMPLE_COND_NAMES[operCode]));
		}
		Element secondElem = (Element) secondChild;
		String secondName = secondElem.getNodeName();
		// The same left term object is shared by both bounds.
		if ("term".equals(secondName)) {
			ConditionTerm leftTerm = ConditionTerm
					.createFromTermNode(termElemLeft);
			AndOrCondition cond = new AndOrCondition(true);
			TermCondition whereGtCondition = new TermCondition(OPER_GTE_INDEX);
			whereGtCondition.setLeftTerm(leftTerm);
			whereGtCondition.setRightTerm(ConditionTerm
					.createFromDateTermNode(secondElem, "startDate",queryRequestContext));
			cond.addCond(whereGtCondition);

			TermCondition whereLteCondition = new TermCondition(OPER_LTE_INDEX);
			whereLteCondition.setLeftTerm(leftTerm);
			Date maxDate = new java.util.Date(); // current date
			whereLteCondition.setRightTerm(ConditionTerm
					.createFromDateTermNode(secondElem, "endDate",
							queryRequestContext));
			cond.addCond(whereLteCondition);
			return cond;
		} else if ("termlist".equals(secondName)) {
			ConditionField leftTermCondition = (ConditionField) ConditionTerm
					.createFromTermNode(termElemLeft);
			Element termList = secondElem;
			NodeList termRightNodes = termList.getElementsByTagName("term");

			AndOrCondition cond = new AndOrCondition(true);
			TermCondition whereGtCondition = new TermCondition(OPER_GTE_INDEX);
			whereGtCondition.setLeftTerm(leftTermCondition);
			String wherePropertyName = "startDate";
			// Only the first two terms of the list are read as start and end; further terms are
			// ignored.
			Element termElemRight = (Element) termRightNodes.item(0);
			ConditionTerm rightTermCondition = getSimpleDateTermCondition(
					leftTermCondition, termElemRight);
			if (rightTermCondition != null) {
				whereGtCondition.setRightTerm(rightTermCondition);
			} else {
				whereGtCondition.setRightTerm(ConditionTerm
						.createFromDateTermNode(termElemRight,
								wherePropertyName, queryRequestContext));
			}
			cond.addCond(whereGtCondition);

			TermCondition whereLtCondition = new TermCondition(OPER_LTE_INDEX);
			whereLtCondition.setLeftTerm(leftTermCondition);
			wherePropertyName = "endDate";
			termElemRight = (Element) termRightNodes.item(1);
			rightTermCondition = getSimpleDateTermCondition(leftTermCondition,
					termElemRight);
			if (rightTermCondition != null) {
				whereLtCondition.setRightTerm(rightTermCondition);
			} else {
				whereLtCondition.setRightTerm(ConditionTerm
						.createFromDateTermNode(termElemRight,
								wherePropertyName, queryRequestContext));
			}
			cond.addCond(whereLtCondition);
			return cond;
		}
		throw new RuntimeException(SysUtil.getMessage("193",
				SavedQueryCondition.OPER_SIMPLE_COND_NAMES[operCode]));
	}

	/**
	 * Returns a plainly parsed right term unless the left field is an explicit system attribute.
	 * Null tells the caller to use the date-selector parsing instead.
	 */
	private static ConditionTerm getSimpleDateTermCondition(
			ConditionField leftTermCondition, Element termElemRight) {
		ConditionTerm dateTermCondition = null;
		if (!leftTermCondition.isExplicitSystemAttr()) {
			dateTermCondition = ConditionTerm.createFromTermNode(termElemRight);
		}
		return dateTermCondition;
	}

	/**
	 * Builds a standalone where clause for this condition; the subclasses here return null when it
	 * can never match and an empty clause when it always matches.
	 */
	protected abstract WhereClause getRootWhereClause(Query query,
			QueryContext context, SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo);

	/**
	 * Adds this condition's terms or nested clause to parentWhereClause and returns a WHERE_*
	 * result. Nothing is added when the result is WHERE_TRUE or WHERE_FALSE.
	 */
	protected abstract int addToWhereClause(WhereClause parentWhereClause,
			Query query, QueryContext context, SavedQuery.ItemType usetype,
			SavedQuery.DependencyInfo depInfo);

	/**
	 * Returns one of the CHANGE_* levels.
	 */
	protected abstract int getMayChange();

	/**
	 * Turns the condition into its logical opposite in place; CannotNegateException lets a subtree
	 * refuse.
	 */
	protected abstract void negate() throws CannotNegateException;

	/**
	 * Returns the names of query-context attributes the condition reads.
	 */
	public abstract Set getSensitivities();

	/**
	 * Adds the names of fields compared by this condition to fields.
	 */
	public abstract void constructFieldNamesSet(Set fields);

	/**
	 * Returns the value compared with the named field, or null.
	 */
	public abstract ConditionValue getComparand(String attribute);

	/**
	 * Adds field properties that have fixed equality values to equiTermsMap.
	 */
	public abstract void constructEquiTermMap(Map equiTermsMap);

	/**
	 * Combines children with AND or OR. m_and chooses which, and the built clause's match-any flag
	 * is its inverse.
	 */
	public static class AndOrCondition extends SavedQueryCondition {
		private boolean m_and;
		private Vector m_conditions = new Vector();

		public AndOrCondition(boolean and) {
			super();
			m_and = and;
		}

		public void addCond(SavedQueryCondition nestedElem) {
			m_conditions.add(nestedElem);
		}

		/**
		 * Applies De Morgan: each child is negated and AND becomes OR, e.g. (a eq 1 AND b lt 2)
		 * turns into (a neq 1 OR b gte 2). If a child throws, the children before it stay negated.
		 */
		protected void negate() throws CannotNegateException {
			for (int i = 0; i < m_conditions.size(); i++) {
				SavedQueryCondition subCondition = (SavedQueryCondition) m_conditions
						.elementAt(i);
				subCondition.negate();
			}
			m_and = !m_and;
		}

		/**
		 * Unions the children's sensitivities into a sorted set.
		 */
		public Set getSensitivities() {
			TreeSet retVal = new TreeSet();
			for (int i = 0; i < m_conditions.size(); i++) {
				SavedQueryCondition condition = (SavedQueryCondition) m_conditions
						.elementAt(i);
				retVal.addAll(condition.getSensitivities());
			}
			return retVal;
		}

		/**
		 * Returns the first non-null comparand in child order, ending the loop as soon as one is
		 * found.
		 */
		public ConditionValue getComparand(String fieldName) {
			ConditionValue result = null;
			for (Iterator it = m_conditions.iterator(); result == null
					&& it.hasNext();) {
				SavedQueryCondition condition = (SavedQueryCondition) it.next();
				result = condition.getComparand(fieldName);
			}
			return result;
		}

		/**
		 * A null set is ignored; otherwise each child adds its field names.
		 */
		public void constructFieldNamesSet(Set namesSet) {
			if (namesSet != null) {
				for (int i = 0; i < m_conditions.size(); i++) {
					SavedQueryCondition condition = (SavedQueryCondition) m_conditions
							.elementAt(i);
					condition.constructFieldNamesSet(namesSet);
				}
			}
		}

		/**
		 * A null map is ignored; otherwise each child adds its entries in order, so a later put
		 * for the same property replaces an earlier one.
		 */
		public void constructEquiTermMap(Map equiTermsMap) {
			if (equiTermsMap != null) {
				for (int i = 0; i < m_conditions.size(); i++) {
					SavedQueryCondition condition = (SavedQueryCondition) m_conditions
							.elementAt(i);
					condition.constructEquiTermMap(equiTermsMap);
				}
			}
		}

		private WhereClauseWrap m_whereClauseCache = null;

		public WhereClause getRootWhereClause(Query query,
				QueryContext context, SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo) {
					return getWhereClauseWrap(query, context,usetype,depInfo).whereClause;
		}

		/**
		 * Reported as possibly changing, regardless of the children.
		 */
		public int getMayChange() {
			return CHANGE_POSSIBLE;
		}

		/**
		 * The nested clause is attached only when the result is WHERE_OK; a deciding TRUE or FALSE
		 * passes up to the parent without adding anything. A failure to attach is logged and the
		 * result is still returned.
		 */
		public int addToWhereClause(WhereClause parentWhereClause,
				Query query, QueryContext context, SavedQuery.ItemType usetype,
				SavedQuery.DependencyInfo depInfo) {
			WhereClauseWrap whereClauseWrap = getWhereClauseWrap(query, context,
					usetype, depInfo);
			if (whereClauseWrap.whereResult == WHERE_OK) {
				try {
					parentWhereClause.addWhereClause(whereClauseWrap.whereClause);
				} catch (ApplicationException ex) {
					LOG.error(SysUtil.getMessage("196"), ex);
				}
			}
			return whereClauseWrap.whereResult;
		}

		private WhereClauseWrap getWhereClauseWrap(Query query,
				QueryContext context, SavedQuery.ItemType usetype,
				SavedQuery.DependencyInfo depInfo) {
			// Reuse a cached clause unless it is a content instance or static
			// file clause of a multi-type query
			if (m_whereClauseCache != null) {
				WhereClause whereClause = m_whereClauseCache.whereClause;
				if (! ((   query instanceof MultiTypesDBQuery ) &&
						   ((   ( whereClause instanceof ContentInstanceWhereClause )
								 ||
							    ( whereClause instanceof StaticFileWhereClause )
						    )
				       )	   	    	
					   )
				   )
				{
					return m_whereClauseCache;
				}
			}
			
			int	myWhereResult;
			int myMayChange;
			WhereClause whereClause;
			
			if ( m_conditions.size() != 0) {
				myWhereResult  = WHERE_OK;

				// The match-any flag is set before any child is added, because ConstantCondition
				// children read it from this clause to decide whether they are neutral or
				// deciding.
				whereClause = (WhereClause) query.createWhereClause();
				whereClause.setMatchAny(!m_and);

				// Starts at the lowest level and rises to the most variable child; e.g. children
				// at CHANGE_NO_BOOLEAN and CHANGE_NO_WITH_FIELDS give CHANGE_NO_WITH_FIELDS.
				myMayChange = CHANGE_NO_BOOLEAN;
				int neutralCount = 0;

				for (int i = 0; i < m_conditions.size(); i++) {
					SavedQueryCondition subCondition = (SavedQueryCondition) m_conditions
							.elementAt(i);
					int addToResult = subCondition.addToWhereClause(whereClause,
							query, context,usetype,depInfo);
					int mayChange = subCondition.getMayChange();
					if (mayChange > myMayChange) {
						myMayChange = mayChange;
					}
					// A true child decides an OR and a false child decides an AND, so the remaining
					// children are not added. A true child in an AND or a false child in an OR is
					// neutral. When every child is neutral, an AND is true and an OR is false.
					if (addToResult > WHERE_OK) {
						if ((addToResult == WHERE_TRUE) != m_and) {
							myWhereResult = addToResult;
							break;
						}
						neutralCount++;
					}
				}
				// Example: an AND whose two children both return WHERE_TRUE has neutralCount 2 and
				// becomes WHERE_TRUE. A single WHERE_OK child keeps the count below the size and
				// the result at WHERE_OK.
				if (neutralCount == m_conditions.size()) {
					myWhereResult = m_and ? WHERE_TRUE : WHERE_FALSE;
				}

				// A condition that never matches yields no where clause;
				// one that always matches yields an empty where clause.
				if (myWhereResult == WHERE_FALSE) {
					whereClause = null;
				} else {
					if (myWhereResult == WHERE_TRUE) {
						// A fresh clause replaces the one the children were added to, dropping any
						// terms they contributed before the deciding child.
						whereClause = (WhereClause) query.createWhereClause();
					}
				}
			}
			else
			{
				// No sub-conditions
				myMayChange = CHANGE_NO_BOOLEAN;
				
				if (m_and)
				{
					// AND() of no conditions is always true
					whereClause = (WhereClause) query.createWhereClause();					
					myWhereResult = WHERE_TRUE;
				}
				else
				{
					// OR() of no conditions is always false
					whereClause = null;
					myWhereResult = WHERE_FALSE;
				}
			}
			// A new wrap is built on each call that reaches here.
			WhereClauseWrap retVal = new WhereClauseWrap(whereClause, myWhereResult);
			return retVal;
		}

		/**
		 * Pairs a WhereClause with its WHERE_* result.
		 */
		static private class WhereClauseWrap {
			public WhereClause whereClause;
			public int whereResult;
			public WhereClauseWrap(WhereClause whereClause, int whereResult) {
				this.whereClause = whereClause;
				this.whereResult = whereResult;
			}
		}
	}

	/**
	 * Compares one left term with one right value under a simple operator code. The left term is a
	 * field for real queries, or a value for comparisons that fold to a constant.
	 */
	public static class TermCondition extends SavedQueryCondition {
		private int m_operCode;
		private ConditionTerm m_leftTerm;
		private ConditionValue m_rightTerm;

		public TermCondition(int operCode) {
			super();
			m_operCode = operCode;
		}

		public void setLeftTerm(ConditionTerm term) {
			m_leftTerm = term;
		}

		/**
		 * Terms that are not values are rejected with message 195, since only values can be
		 * compared.
		 */
		public void setRightTerm(ConditionTerm term) {
			if (term instanceof ConditionValue) {
				ConditionValue conditionValue = (ConditionValue) term;
				m_rightTerm = conditionValue;
			} else {
				throw new RuntimeException(SysUtil.getMessage("195"));
			}
		}

		/**
		 * Flips the lowest bit of the operator code, toggling between paired names: eq 0 and neq
		 * 1, lt 2 and gte 3, gt 4 and lte 5, like 6 and notlike 7, contains 8 and containsnot 9.
		 */
		protected void negate() {
			m_operCode = m_operCode ^ 1;
		}

		/**
		 * Collects context attribute names from either side; constants and fields add nothing.
		 */
		public Set getSensitivities() {
			TreeSet retVal = new TreeSet();
			if (m_leftTerm instanceof ConditionValueContext) {
				ConditionValueContext conditionValueContext = (ConditionValueContext) m_leftTerm;
				retVal.add(conditionValueContext.getAttrName());
			}
			if (m_rightTerm instanceof ConditionValueContext) {
				ConditionValueContext conditionValueContext = (ConditionValueContext) m_rightTerm;
				retVal.add(conditionValueContext.getAttrName());
			}
			return retVal;
		}

		/**
		 * Only a field on the left contributes a name.
		 */
		public void constructFieldNamesSet(Set namesSet) {
			if (namesSet != null) {
				if (m_leftTerm instanceof ConditionField) {
					ConditionField field = (ConditionField) m_leftTerm;
					namesSet.add(field.getFieldName());
				}
			}
		}

		/**
		 * Returns the right value when the left field's name equals fieldName, which must not be
		 * null.
		 */
		public ConditionValue getComparand(String fieldName) {
			ConditionValue result = null;
			if (m_leftTerm instanceof ConditionField) {
				ConditionField field = (ConditionField) m_leftTerm;
				if (fieldName.equals(field.getFieldName())) {
					result = m_rightTerm;
				}
			}
			return result;
		}

		/**
		 * Records only eq terms on fields that are not explicit user attributes and whose property
		 * resolves without a query. A constant value is stored under the property, and a context
		 * value named currentChannel is stored as null. Other context values add nothing.
		 */
		public void constructEquiTermMap(Map equiTermsMap) {
			if (equiTermsMap != null) {
				if (m_leftTerm instanceof ConditionField) {
					if (m_rightTerm != null) {
						if (m_operCode == 0 /* == */) {
							ConditionField field = (ConditionField) m_leftTerm;
							if (!field.isExplicitUserAttr()) {
								IObjectProp prop = field.getObjectProp(null);
								if (prop != null) {
									if (m_rightTerm instanceof ConditionValueContext) {
										ConditionValueContext condValueContext = (ConditionValueContext) m_rightTerm;
										if ("currentChannel"
												.equals(condValueContext
														.getAttrName())) {
											equiTermsMap.put(prop, null);
										}
									} else if (m_rightTerm instanceof ConditionValueConstant) {
										equiTermsMap.put(prop, m_rightTerm
												.getValue(null));
									}
								}
							}
						}
					}
				}
			}
		}

		/**
		 * m_termCache holds the folded result once evaluate succeeds on two constants.
		 * m_whereTermCache holds the where term built from a constant right value.
		 */
		private ConstantCondition m_termCache = null;
		private WhereTerm m_whereTermCache = null;

		/**
		 * A folded constant delegates to ConstantCondition. Otherwise a fresh clause is filled
		 * through addToWhereClause: WHERE_FALSE gives null, while WHERE_TRUE and WHERE_OK give the
		 * clause.
		 */
		public WhereClause getRootWhereClause(Query query,
				QueryContext context, SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo) {
			if (m_termCache != null) {
				return m_termCache.getRootWhereClause(query, context, usetype, depInfo);
			} else {
				WhereClause whereClause = (WhereClause) query
						.createWhereClause();
				int whereStatus = addToWhereClause(whereClause, query, context, usetype, depInfo);
				switch (whereStatus) {
					// this term always generates an empty set
					case WHERE_FALSE :
						return null;
						// this term always generates TRUE
					case WHERE_TRUE :
						// this term may yield different results,
						//	+ we have the where clause
					case WHERE_OK :
						return whereClause;
				}
			}
			return null;
		}

		/**
		 * A cached where term is reported first, then a cached truth value; otherwise the clause
		 * may change.
		 */
		public int getMayChange() {
			if (m_whereTermCache != null) {
				return CHANGE_NO_WITH_FIELDS;
			} else {
				if (m_termCache != null) {
					return CHANGE_NO_BOOLEAN;
				} else {
					return CHANGE_POSSIBLE;
				}
			}
		}

        /**
         * Adds this condition to a query. Unlike an AndOrCondition, a
         * TermCondition consists of a field, an operator and a value,
         * which become where terms of the parent where clause. If the left
         * term is not a field, the condition is evaluated as a constant.
         * 
         * @param parentWhereClause the clause to add to
         * @param query the query
         * @param context the query context
         * @param usetype the item type
         * @param depInfo the dependency information to fill
         * 
         * @return one of the WHERE_* results
         */
        public int addToWhereClause(WhereClause parentWhereClause,
                Query query, QueryContext context, SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo)
        {
            // A field on the left produces where terms. Any other left term is evaluated against
            // the context and treated as a constant.
            if ( m_leftTerm instanceof ConditionField )
            {
                // Normal version for queries
                WhereTerm[] whereTerm = getWhereTerm(query, context, usetype, depInfo);
                WhereClause targetWhereClause = parentWhereClause;
				// When nulls are allowed, neq with a non-null value is rewritten so rows whose
				// field is null also match. A nested match-any clause holds a field eq null term
				// and receives the neq term or terms below. Example: status neq "draft" becomes
				// (status eq null OR status neq "draft").
				if(SysUtil.isNullAllowedInQuery()) {
					Object value = null;
					if ( m_rightTerm != null )
					{
						value = m_rightTerm.getValue(context);
					}
					if ( value != null && m_operCode == 1/*Does not equal*/ )
					{
						WhereClause whereClause = ( WhereClause ) query.createWhereClause();
						// The null test copies the property from the first generated term, then
						// switches its operator to EQUAL and its value to null.
						WhereTerm tempWhereTerm = new WhereTerm( whereTerm[0].getProp() , whereTerm[0].getOp() , whereTerm[0].getValue() );
						tempWhereTerm.setOp( OPS[0] );
						tempWhereTerm.setValue(null);
						whereClause.getTermList().add(tempWhereTerm);						
						// Also match entries whose value is null
						try
						{
							// If attaching fails, the error is logged and targetWhereClause stays
							// the parent, so the neq terms go there directly.
							parentWhereClause.addWhereClause( whereClause );
							// Match-any is set on the nested clause only, which then holds both
							// the null test and the neq term.
							whereClause.setMatchAny( true );
							targetWhereClause = whereClause;
						}
						catch (Exception ApplicationException)
						{
							LOG.error(SysUtil.getMessage("197") + ApplicationException.getMessage());
						}
					}
				}
                // Several values from an array become a nested clause. For neq every term must
                // hold, so status neq a AND status neq b; for other operators any may hold, so
                // status eq a OR status eq b.
                if ( whereTerm.length > 1 )
                {
                    WhereClause whereClause = ( WhereClause )
                    query.createWhereClause();

                    for ( int i=0; i< whereTerm.length; i++ )
                    {
                        WhereTerm term = whereTerm[ i ];
                        whereClause.getTermList().add( term );
                    }
                    if(m_operCode == 1/*Does not equal*/ )
                    	whereClause.setMatchAny(false);
                    else
                    	whereClause.setMatchAny(true);
                    
                    try
                    {
                        targetWhereClause.addWhereClause( whereClause );
                    }
                    catch (Exception ApplicationException)
                    {
                        LOG.error(SysUtil.getMessage("197") + ApplicationException.getMessage());
                    }
                }
                else
                {
                    // A single value adds its term directly to the target clause.
                    targetWhereClause.getTermList().add( whereTerm[0] );
                }

                // Field conditions always report WHERE_OK and never decide their parent.
                return WHERE_OK;
            }
            else
            {
				// Evaluation with the request context can succeed where parse-time folding could
				// not. The result goes through ConstantCondition so the parent's match-any flag
				// decides whether it is neutral or deciding. If it still cannot be evaluated, the
				// error is logged and nothing is added.
				try
				{
					boolean bool = evaluate(context);
					ConstantCondition constantCondition = new ConstantCondition(bool);
					return constantCondition.addToWhereClause(parentWhereClause, query, context,usetype,depInfo);
				}
				catch ( NotEvaluableException ex )
				{
					LOG.error(SysUtil.getMessage("198"), ex);
					return WHERE_OK;
				}
            }
		}

        /**
         * Resolves the property, operator and value and builds one where term per value. It also
         * records on depInfo which system, content and channel fields the query depends on.
         */
        private WhereTerm[] getWhereTerm( 
            Query query, QueryContext context, SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo )
        {
            // A cached term from a constant right value is reused. The dependency information is
            // recorded again because each call may pass its own depInfo.
            if ( m_whereTermCache != null )
            {
                if ( m_leftTerm instanceof ConditionField ) {
                    ConditionField conditionField = ( ConditionField ) m_leftTerm;
                    if ( conditionField.isExplicitSystemAttr() )
                    {
                        depInfo.addSystemField( conditionField.getFieldName() );
                        if ( conditionField.getFieldName().equals( "Channel" ) )
                        {
                            // The cached value is cast to a string to record it as a channel id.
                            depInfo.addChannelId( ( String ) m_whereTermCache.getValue() );
                        }
                    }
                    else if ( !conditionField.isExplicitUserAttr() )
                    {
                        depInfo.addContentField( conditionField.getFieldName() );
                    }
                }

                return new WhereTerm []{ m_whereTermCache };
            }

            boolean  isChannelCondition = false;
            
            IObjectProp prop = null;
            if (m_leftTerm instanceof ConditionField)
            {
                ConditionField conditionField = (ConditionField)m_leftTerm;
                prop = conditionField.getObjectProp(query);

                // Explicit system attributes are recorded as system fields, and a Channel field
                // also makes each string value a channel id below. Fields that are neither system
                // nor user attributes are recorded as content fields.
                if ( conditionField.isExplicitSystemAttr() )
                { 
                    depInfo.addSystemField( conditionField.getFieldName() );
                    if ( conditionField.getFieldName().equals( "Channel" ) )
                    {
                        isChannelCondition = true;
                    }
                }
                else if ( !conditionField.isExplicitUserAttr() )
                {
                    depInfo.addContentField( conditionField.getFieldName() );
                }
            }
               
            // The operator follows the current code, so a negated condition uses the flipped
            // operator.
            IQueryOp queryOp = getQueryOp();
            Object value = null;
			if ( m_rightTerm != null )
			{
				value = m_rightTerm.getValue(context);

				// Try converting values in whichever datatype matches the contenttype attribute
				if (prop instanceof ManagedObjectAttributeProp && usetype != null)
				{
					// For repository attributes with a known item type, the attribute definition
					// is looked up, and a string value for a date attribute becomes a Date. Lookup
					// failures are logged only at debug level and leave the value unchanged.
					ObjectType ot = null;
					try
					{
						ot = ContentUtil.getObjectTypeByName(usetype.getTypeName());
					}
					catch(Exception e)
					{
						if (LOG.isDebugEnabled())
						{
							LOG.debug("Object type for " + usetype.getTypeName() + "not found.");
						}
					}
					AttributeDefinitionData add = null;
					if (ot != null)
					{
						add = ot.getData().getAttributeDefinition(prop.toString());
					}
					if (add != null)
					{
						if (add.getDataType().isDate() && value instanceof String)
						{
							// A string such as "03/15/21" parses as month, day and two-digit year.
							// Any other string is read as UTC milliseconds and shifted to local
							// time. A non-numeric string makes Long.parseLong throw
							// NumberFormatException, which is not caught here.
							DateFormat df = new SimpleDateFormat("MM/dd/yy");
							try
							{
								value = df.parse(value.toString());
							}
							catch (ParseException pe)
							{
								// Otherwise the value is UTC milliseconds; convert to local time
								long utc = Long.parseLong((String)value);
								long dateVal = DateTimeUtil.convertUTCToLocalTime(utc);
								value = new Date(dateVal);
							}
						}
					}
					else
					{
						if (LOG.isDebugEnabled())
						{
							LOG.debug("Attr def for " + prop.toString() + "not found.");
						}
					}
				}
			}
            
            // An array value gives one term per element, e.g. {"a","b"} gives two terms that
            // addToWhereClause groups; for a Channel field each string element is also recorded as
            // a channel id.
            if ( value instanceof Object[])
            {
                Object[] objects = ( Object[] ) value;
                if ( objects.length > 0 )
                {
                    WhereTerm[] whereTermList = new WhereTerm[ objects.length ];
                    
                    for ( int i=0; i < objects.length; i++ )
                    {
                        value = objects[ i ];
                        
                        if ( isChannelCondition && ( value instanceof String ) )
                        {
                            depInfo.addChannelId( ( String ) value );
                        }
                        
                        WhereTerm whereTerm = getWhereTerm( 
                                value, prop, queryOp );
                        whereTermList[ i ] = whereTerm;
                    }
                    
                    return whereTermList;
                }
                
                // An empty array continues as a single term with a null value, subject to the null
                // rules of the term builder.
                value = null;
            }
            
            if ( isChannelCondition && ( value instanceof String ) )
            {
                depInfo.addChannelId( ( String ) value );
            }
            
            return new WhereTerm [] {
                    getWhereTerm( value, prop, queryOp )
            };
        }
        
        /**
         * Builds one term for a value. A constant right side stores the term in m_whereTermCache
         * for reuse by later calls.
         */
        private WhereTerm getWhereTerm(Object value, IObjectProp prop, IQueryOp queryOp)
        {
            // Null is accepted directly only by eq and neq. For other operators a string operator
            // falls back to EQUAL, so like with null becomes eq null. Numeric operators such as lt
            // raise message 199.
            if (value == null && !canQueryOpAcceptNull())
            {
                if ( queryOp instanceof StringQueryOp ) {
                    queryOp = StringQueryOp.EQUAL;                    
                }
                else {
                    throw new RuntimeException(SysUtil.getMessage("199", OPER_SIMPLE_COND_NAMES[m_operCode]));
                }
            }
            // A field whose property did not resolve, or a missing operator, raises message 195.
            if ( (prop == null) || (queryOp == null) )
            {
                throw new RuntimeException(SysUtil.getMessage("195"));
            }
            WhereTerm whereTerm = new WhereTerm(prop, queryOp, value);
            if (m_rightTerm instanceof ConditionValueConstant)
            {
                m_whereTermCache = whereTerm;
            }
            return whereTerm;
        }

		/**
		 * True only for codes 0 and 1, eq and neq; the table holds no codes above 9.
		 */
		private boolean canQueryOpAcceptNull() {
			return m_operCode < 2 || m_operCode > 9;
		}

		/**
		 * Evaluates the condition where possible, so that where clauses
		 * with a constant result can be pruned.
		 */
		public boolean evaluate(QueryContext context)
				throws NotEvaluableException {
			// A result folded by an earlier call is reused without looking at the context.
			if (m_termCache != null) {
				return m_termCache.getValue();
			} else {
				if (m_leftTerm instanceof ConditionValue) {
					ConditionValue leftTerm = (ConditionValue) m_leftTerm;
					// Folding works only when the left term is a value; with no context, both
					// sides must be constants. A null value on either side also makes the result
					// unknown.
					if (context == null &&
							(!(leftTerm instanceof ConditionValueConstant) || !(m_rightTerm instanceof ConditionValueConstant))) {
						throw new NotEvaluableException();
					}
					Object leftValue = leftTerm.getValue(context);
					if (leftValue == null) {
						throw new NotEvaluableException();
					}

					Object rightValue = m_rightTerm.getValue(context);
					if (rightValue == null) {
						throw new NotEvaluableException();
					}

					boolean retVal;
					// Only eq and neq can be folded; ordering and pattern operators always throw
					// NotEvaluableException.
					switch (m_operCode) {
						case 0 : // eq
							retVal = leftValue.equals(rightValue);
							break;
						case 1 : // neq
							retVal = !leftValue.equals(rightValue);
							break;
						default :
							throw new NotEvaluableException();
					}
					// The result is cached only when both sides are constants, because context
					// values can differ between calls.
					if (leftTerm instanceof ConditionValueConstant
							&& m_rightTerm instanceof ConditionValueConstant) {
						m_termCache = new ConstantCondition(retVal);
					}
					return retVal;
				} else {
					throw new NotEvaluableException();
				}
			}
		}

		/**
		 * Query operators indexed by operator code, in the same order as OPER_SIMPLE_COND_NAMES.
		 * Ordering comparisons use numeric operators and the rest use string operators.
		 */
		private static final IQueryOp[] OPS = { StringQueryOp.EQUAL,
				StringQueryOp.NOT_EQUAL, NumberQueryOp.LESS_THAN,
				NumberQueryOp.EQUAL_OR_GREATER_THAN,
				NumberQueryOp.GREATER_THAN, NumberQueryOp.EQUAL_OR_LESS_THAN,
				StringQueryOp.LIKE, StringQueryOp.NOT_LIKE,
				StringQueryOp.CONTAINS, StringQueryOp.DOES_NOT_CONTAIN };

		/**
		 * Codes outside 0 to 9 have no operator and make the array access throw.
		 */
		private IQueryOp getQueryOp() {
			return OPS[m_operCode];
		}
	}

	/**
	 * Compares one left term with a fixed list of values by rewriting it, on first use, into an OR
	 * of simple comparisons.
	 */
	public static class TermListCondition extends SavedQueryCondition {
		private int m_operCode;
		private ConditionTerm m_leftTerm;
		private Vector m_rightTerms = new Vector();
		private AndOrCondition m_rewrittenCond = null;

		public TermListCondition(int operCode) {
			super();
			m_operCode = operCode;
		}

		public void setLeftTerm(ConditionTerm term) {
			m_leftTerm = term;
		}

		/**
		 * Each added value clears the rewritten condition so it is rebuilt from the new list. A
		 * negation already applied to the old rewrite is lost, so negate must come after all
		 * values are added.
		 */
		public void addRightTerm(ConditionTerm term) {
			if (term instanceof ConditionValue) {
				ConditionValue conditionValue = (ConditionValue) term;
				m_rightTerms.add(conditionValue);
				m_rewrittenCond = null;
			} else {
				throw new RuntimeException(SysUtil.getMessage("195"));
			}
		}

		/**
		 * Example: in with values a and b becomes (field eq a OR field eq b). The same left term
		 * object is shared by every comparison.
		 */
		private AndOrCondition getRewrittenCond() {
			if (m_rewrittenCond == null) {
				m_rewrittenCond = new AndOrCondition(false);
				for (int i = 0; i < m_rightTerms.size(); i++) {
					ConditionTerm rightTerm = (ConditionTerm) m_rightTerms
							.elementAt(i);
					TermCondition termCond = new TermCondition(
							OPER_LIST_TO_SIMPLE_IDX[m_operCode]);
					termCond.setLeftTerm(m_leftTerm);
					termCond.setRightTerm(rightTerm);
					m_rewrittenCond.addCond(termCond);
				}
			}
			return m_rewrittenCond;
		}

		/**
		 * Negates the cached rewrite, turning an OR of eq into an AND of neq.
		 */
		protected void negate() throws CannotNegateException {
			getRewrittenCond().negate();
		}

		/**
		 * Includes the site sensitivities recorded by buildSiteCondition, along with context names
		 * on either side.
		 */
		public Set getSensitivities() {
			TreeSet retVal = new TreeSet();
			retVal.addAll(siteSensitivities);
			if (m_leftTerm instanceof ConditionValueContext) {
				ConditionValueContext conditionValueContext = (ConditionValueContext) m_leftTerm;
				retVal.add(conditionValueContext.getAttrName());
			}
			for (int i = 0; i < m_rightTerms.size(); i++) {
				ConditionValue rightTerm = (ConditionValue) m_rightTerms
						.elementAt(i);
				if (rightTerm instanceof ConditionValueContext) {
					ConditionValueContext conditionValueContext = (ConditionValueContext) rightTerm;
					retVal.add(conditionValueContext.getAttrName());
				}
			}
			return retVal;
		}

		public void constructFieldNamesSet(Set namesSet) {
			if (namesSet != null) {
				if (m_leftTerm instanceof ConditionField) {
					ConditionField field = (ConditionField) m_leftTerm;
					namesSet.add(field.getFieldName());
				}
			}
		}

		/**
		 * A list pins no field to one value, so it gives no comparand and adds no equality
		 * entries.
		 */
		public ConditionValue getComparand(String fieldName) {
			return null;
		}

		public void constructEquiTermMap(Map equiTermsMap) {
		}

		/**
		 * All query-time work is delegated to the rewritten OR.
		 */
		public WhereClause getRootWhereClause(Query query,
				QueryContext context, SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo) {
			return getRewrittenCond().getRootWhereClause(query, context, usetype, depInfo);
		}

		public int getMayChange() {
			return getRewrittenCond().getMayChange();
		}

		public int addToWhereClause(WhereClause parentWhereClause,
				Query query, QueryContext context, SavedQuery.ItemType usetype,
				SavedQuery.DependencyInfo depInfo) {
			return getRewrittenCond().addToWhereClause(parentWhereClause,
					query, context,usetype,depInfo);
		}
	}

	/**
	 * Compares a left term with a right value resolved per request that may be an array. The
	 * condition is rebuilt on every call, so each request's value is used.
	 */
	public static class ArrayTermCondition extends SavedQueryCondition {
		private int m_operCode;
		private boolean m_negate = false;
		private ConditionTerm m_leftTerm;
		private ConditionValue m_rightTerm;

		public ArrayTermCondition(int operCode) {
			super();
			m_operCode = operCode;
		}

		public void setLeftTerm(ConditionTerm term) {
			m_leftTerm = term;
		}

		public void setRightTerm(ConditionTerm term) {
			if (term instanceof ConditionValue) {
				ConditionValue conditionValue = (ConditionValue) term;
				m_rightTerm = conditionValue;
			} else {
				throw new RuntimeException(SysUtil.getMessage("195"));
			}
		}

		/**
		 * A null value counts as an empty array, so the result is an empty OR that matches
		 * nothing, or after negation an empty AND that matches everything. An array becomes an OR
		 * of one comparison per element, and a single value one comparison. Example: in with
		 * context value {"x","y"} gives (field eq x OR field eq y), negated (field neq x AND field
		 * neq y).
		 */
		private SavedQueryCondition getRewrittenCond(QueryContext context)
				throws CannotNegateException {
			Object value = m_rightTerm.getValue(context);
			if (value == null) {
				value = new Object[0];
			}
			if (value instanceof Object[]) {
				Object[] valueArray = (Object[]) value;
				AndOrCondition rewrittenCond = new AndOrCondition(false);
				for (int i = 0; i < valueArray.length; i++) {
					Object oneValue = valueArray[i];
					ConditionTerm rightTerm = new ConditionValueConstant(
							oneValue);
					TermCondition termCond = new TermCondition(
							OPER_LIST_TO_SIMPLE_IDX[m_operCode]);
					termCond.setLeftTerm(m_leftTerm);
					termCond.setRightTerm(rightTerm);
					rewrittenCond.addCond(termCond);
				}
				if (m_negate) {
					rewrittenCond.negate();
				}
				return rewrittenCond;
			} else {
				ConditionTerm rightTerm = new ConditionValueConstant(value);
				TermCondition termCond = new TermCondition(
						OPER_LIST_TO_SIMPLE_IDX[m_operCode]);
				termCond.setLeftTerm(m_leftTerm);
				termCond.setRightTerm(rightTerm);
				if (m_negate) {
					termCond.negate();
				}
				return termCond;
			}
		}

		/**
		 * Only toggles a flag, which getRewrittenCond applies to each fresh condition, so negating
		 * twice restores the original.
		 */
		protected void negate() throws CannotNegateException {
			m_negate = !m_negate;
		}

		public Set getSensitivities() {
			TreeSet retVal = new TreeSet();
			if (m_leftTerm instanceof ConditionValueContext) {
				ConditionValueContext conditionValueContext = (ConditionValueContext) m_leftTerm;
				retVal.add(conditionValueContext.getAttrName());
			}
			if (m_rightTerm instanceof ConditionValueContext) {
				ConditionValueContext conditionValueContext = (ConditionValueContext) m_rightTerm;
				retVal.add(conditionValueContext.getAttrName());
			}
			return retVal;
		}

		public void constructFieldNamesSet(Set namesSet) {
			if (namesSet != null) {
				if (m_leftTerm instanceof ConditionField) {
					ConditionField field = (ConditionField) m_leftTerm;
					namesSet.add(field.getFieldName());
				}
			}
		}

		/**
		 * Returns the unresolved right value, which may hold an array.
		 */
		public ConditionValue getComparand(String fieldName) {
			ConditionValue result = null;
			if (m_leftTerm instanceof ConditionField) {
				ConditionField field = (ConditionField) m_leftTerm;
				if (fieldName.equals(field.getFieldName())) {
					result = m_rightTerm;
				}
			}
			return result;
		}

		public void constructEquiTermMap(Map equiTermsMap) {
		}

		public WhereClause getRootWhereClause(Query query,
				QueryContext context, SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo) {
			try {
				return getRewrittenCond(context).getRootWhereClause(query,
						context, usetype,depInfo);
			} catch (CannotNegateException ex) {
				LOG.error(SysUtil.getMessage("200"), ex);
				return null;
			}
		}

		/**
		 * Always possibly changing, because the right value is read per request.
		 */
		public int getMayChange() {
			return CHANGE_POSSIBLE;
		}

		public int addToWhereClause(WhereClause parentWhereClause,
				Query query, QueryContext context, SavedQuery.ItemType usetype,
				SavedQuery.DependencyInfo depInfo) {
			try {
				return getRewrittenCond(context).addToWhereClause(
						parentWhereClause, query, context,usetype,depInfo);
			} catch (CannotNegateException ex) {
				LOG.error(SysUtil.getMessage("200"), ex);
				return WHERE_OK;
			}
		}
	}

	/**
	 * A condition whose truth value is already known.
	 */
	public static class ConstantCondition extends SavedQueryCondition {
		private boolean m_value;

		public ConstantCondition(boolean value) {
			super();
			m_value = value;
		}

		public boolean getValue() {
			return m_value;
		}

		/**
		 * Flips the stored truth value.
		 */
		protected void negate() {
			m_value = !m_value;
		}

		public Set getSensitivities() {
			return new HashSet();
		}

		public void constructFieldNamesSet(Set namesSet) {
		}

		public ConditionValue getComparand(String fieldName) {
			return null;
		}

		public void constructEquiTermMap(Map equiTermsMap) {
		}

		/**
		 * True matches everything through an empty clause; false gives null, the no-match result.
		 */
		public WhereClause getRootWhereClause(Query query,
				QueryContext context, SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo) {
			if (m_value) {
				return query.createWhereClause();
			} else {
				return null;
			}
		}

		public int getMayChange() {
			return CHANGE_NO_BOOLEAN;
		}

		public int addToWhereClause(WhereClause parentWhereClause,
				Query query, QueryContext context, SavedQuery.ItemType usetype,
				SavedQuery.DependencyInfo depInfo) {
			// The result depends on the parent's match-any flag. True under OR and false under AND
			// decide the parent. True under AND and false under OR are neutral and report WHERE_OK
			// without adding terms.
			if (m_value && parentWhereClause.getMatchAny()) {
				// condition TRUE, as OR
				return WHERE_TRUE;
			} else if ((!m_value) && (!parentWhereClause.getMatchAny())) {
				// condition FALSE, as AND
				return WHERE_FALSE;
			} else {
				return WHERE_OK;
			}
		}
	}
}
