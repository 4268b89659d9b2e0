/*
 * Parses a saved query's XML where element into a tree of condition objects, and later renders
 * that tree into WhereClause and WhereTerm objects on a Query. Parsing dispatches on tag names:
 * and, or and not build AndOrCondition trees or negate a subtree, two-term operators build
 * TermCondition, list operators build TermListCondition or ArrayTermCondition, and date operators
 * expand into AND-ed range comparisons. A comparison of two constants is folded into a
 * ConstantCondition while parsing. At render time constant outcomes travel upward as WHERE_TRUE or
 * WHERE_FALSE so a parent AND or OR can short-circuit. Negation is applied in place: And/Or nodes
 * use De Morgan on their children, and leaves flip their operator code to its paired opposite,
 * flip their value, or record a flag.
 */
package com.garderen.ext.templating.query;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ManagedObjectAttributeProp;
import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.common.MultiTypesDBQuery;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.DateTimeUtil;
import com.garderen.ext.templating.util.QueryRequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the condition tree; the static factories build it from XML, and each subclass answers
 * the abstract render, negate and inspection calls declared below.
 */
abstract public class SavedQueryCondition {

    private static final ContextLogger LOG = LoggingManager.getContextLogger(SavedQueryCondition.class);

    /**
     * Tag names of the two-term operators; each position is the operator code used throughout and
     * matches the IQueryOp at the same position in TermCondition.OPS. Codes come in opposite pairs
     * that differ only in the lowest bit (eq/neq, lt/gte, gt/lte, like/notlike,
     * contains/containsnot), which is what lets TermCondition.negate flip a code with XOR 1.
     */
    private static final String[] OPER_SIMPLE_COND_NAMES = new String[] { "eq", "neq", "lt", "gte", "gt", "lte",
            "like", "notlike", "contains", "containsnot" };
    /**
     * List of date attributes to be used for query evaluation
     */
    private static final String[] SYSTEM_DATE_ATTRIBUTES = new String[] { "System.LastPublishDate", "System.CreationTime", "System.LastModTime" };

    /**
     * Date formats supported for query evaluation, will attempt to parse in
     * this order
     */
    private static final String[] DATE_FORMATS = new String[] { "MM/dd/yy hh:mm:ss a", "MM/dd/yy HH:mm:ss", "MM/dd/yy"};
    /**
     * Index of equal operator {@link #OPER_SIMPLE_COND_NAMES}
     */
    private static final int OPER_EQ_INDEX = 0;
    /**
     * Operator codes into OPER_SIMPLE_COND_NAMES that the date operators combine into ranges.
     */
    private static final int OPER_GTE_INDEX = 3;
    private static final int OPER_LTE_INDEX = 5;
    /**
     * Marks an open side of a date range, so createFromDateRangeNode adds no comparison for that
     * side.
     */
    private static final int OPER_NO_LIMIT = -1;
    private static final int OPER_LT_INDEX = 2;
    private static final int OPER_GT_INDEX = 4;
    
    /**
     * List operators; the position here is the code handed to TermListCondition and
     * ArrayTermCondition, not a simple operator code.
     */
    private static final String[] OPER_LIST_COND_NAMES = new String[] { "in", "like-any", "contains-any" };
    /**
     * Date operators; their positions are the switch cases of createFromDateOperListNode, so
     * reordering this array changes which range each tag produces.
     */
    private static final String[] OPER_LIST_DATE_COND_NAMES = new String[] { "before", "after", "inbetween", "during", "onorbefore", "onorafter" };
    /**
     * Maps a list operator code to the simple operator applied to each listed value: in becomes eq
     * (0), like-any becomes like (6) and contains-any becomes contains (8).
     */
    private static final int[] OPER_LIST_TO_SIMPLE_IDX = new int[] { 0, 6, 8 };
    /**
     * The order matters: callers treat any value above WHERE_OK as a constant outcome.
     */
    protected static final int WHERE_OK = 0;
    /**
     * WHERE_TRUE and WHERE_FALSE report a constant outcome, and the reporting condition adds
     * nothing to the parent clause.
     */
    protected static final int WHERE_FALSE = 1;
    protected static final int WHERE_TRUE = 2;
    /**
     * Ranks how far a condition's result may vary between renders, from a fixed boolean, through a
     * fixed field term, to possibly changing; ranks are compared with greater-than, so their order
     * matters.
     */
    protected static final int CHANGE_NO_BOOLEAN = 1;
    protected static final int CHANGE_NO_WITH_FIELDS = 2;
    protected static final int CHANGE_POSSIBLE = 3;
    /**
     * Sentinel put first in the day-range WhereTerm array built for eq and neq on dates;
     * addToWhereClause finds it by identity, skips it and uses its presence to choose match-all or
     * match-any.
     */
    private static WhereTerm DUMMY_WHERE_TERM_FOR_DATEANDTIME = new WhereTerm();

    /**
     * Builds the tree with a null request context, which is then handed to every dynamic date term
     * created below.
     */
    public static SavedQueryCondition createFromWhereElem(Element whereElem) {
        return createFromWhereElem(whereElem, null);
    }
    
    /**
     * Only the first element child of whereElem becomes a condition; text nodes and later element
     * siblings are ignored, and null is returned when there is no element child.
     */
    public static SavedQueryCondition createFromWhereElem(Element whereElem, QueryRequestContext queryRequestContext) {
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
     * Tries and, or and not first, then the two-term operators, then the list operators, then the
     * date operators, each loop passing its array index as the operator code. An unknown tag
     * yields null, which createFromAndOrNode drops.
     */
    private static SavedQueryCondition createFromConditionElem(Element element, QueryRequestContext queryRequestContext) {
        SavedQueryCondition retVal = null;
        String tagName = element.getTagName();
        if (tagName.equals("and")) {
            retVal = createFromAndOrNode(element, true, queryRequestContext);
        } else if (tagName.equals("or")) {
            retVal = createFromAndOrNode(element, false, queryRequestContext);
        } else if (tagName.equals("not")) {
            retVal = createFromNotNode(element, queryRequestContext);
        } else {
            for (int i = 0; i < OPER_SIMPLE_COND_NAMES.length; ++i) {
                if (tagName.equals(OPER_SIMPLE_COND_NAMES[i])) {
                    retVal = createFromOperSimpleNode(element, i, queryRequestContext);
                    break;
                }
            }

            // Searched only when no simple operator matched; the three tag arrays share no names,
            // so at most one loop can match.
            if (retVal == null) {
                for (int i = 0; i < OPER_LIST_COND_NAMES.length; ++i) {
                    if (tagName.equals(OPER_LIST_COND_NAMES[i])) {
                        retVal = createFromOperListNode(element, i, queryRequestContext);
                        break;
                    }
                }
            }
            
            if (retVal == null) {                
                for (int i = 0; i < OPER_LIST_DATE_COND_NAMES.length; ++i) {
                    if (tagName.equals(OPER_LIST_DATE_COND_NAMES[i])) {
                        retVal = createFromDateOperListNode(element, i, queryRequestContext);
                        break;
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * getElementsByTagName counts term elements at any depth, so exactly two descendant terms are
     * required in total; any other count fails the build with message 192.
     */
    private static SavedQueryCondition createFromOperSimpleNode(Element element, int operCode, QueryRequestContext queryRequestContext) {
        NodeList termNodes = element.getElementsByTagName("term");
        int termNum = termNodes.getLength();
        if (termNum != 2) {
            throw new RuntimeException(SysUtil.getMessage("192", OPER_SIMPLE_COND_NAMES[operCode]));
        }

        Element termElemLeft = (Element) termNodes.item(0);
        Element termElemRight = (Element) termNodes.item(1);
        // Check if the left term is a system date attribute
        if (isSystemDate(termElemLeft)) {
            // Replace the query for system date into date range
            return systemDateQueryCondition(element, operCode, queryRequestContext);
        }
        
        // Evaluate the query condition
        TermCondition termCondition = new TermCondition(operCode);
        termCondition.setLeftTerm(ConditionTerm.createFromTermNode(termElemLeft));
        termCondition.setRightTerm(ConditionTerm.createFromTermNode(termElemRight));

        // Tries to fold the comparison now: evaluate with a null context succeeds only when both
        // sides are constants with non-null values and the operator is eq or neq. For example eq
        // between constants a and a becomes ConstantCondition(true); every other case throws and
        // the TermCondition is kept for query time.
        try {
            boolean bool = termCondition.evaluate(null);
            return new ConstantCondition(bool);
        } catch (NotEvaluableException ex) {
            return termCondition;
        }
    }

    /**
     * This method converts a single query condition into include/includeNot
     * condition if the attribute is system date
     * <p>
     * A range query with start and end date is created using operator "gte"
     * and "lte".
     * <p>
     * Operator "neq" : This is a not equal query and will be handled as
     * includeNot/except
     * 
     * @return whereCondition : This will be "include" or "includeNot" where
     *         clause
     */
    private static SavedQueryCondition systemDateQueryCondition(Element element, int operCode, QueryRequestContext queryRequestContext) {
        // Returns whereCondition as "include"
        SavedQueryCondition whereCondition = createFromDateRangeNode(element, OPER_GTE_INDEX, OPER_LTE_INDEX, queryRequestContext);

        // Only code 1 (neq) negates the range, turning gte start AND lte end into lt start OR gt
        // end by De Morgan; every other code yields the same unnegated range.
        switch (operCode) {
        case 1:
            try {
                // Negate the where condition
                whereCondition.negate();
            } catch (CannotNegateException e) {
                throw new RuntimeException(SysUtil.getMessage("194"));
            }
            break;
        default:
            // Create an include clause (i.e. don't negate the where condition)
            break;
        }
        return whereCondition;

    }

    /**
     * Builds one bound of a date range: startEndDate names which bound of the right-hand date
     * term, startDate or endDate, a dynamic date term resolves to.
     */
    private static SavedQueryCondition createFromDateOperSimpleNode(Element element, int operCode, String startEndDate, QueryRequestContext queryRequestContext) {
        TermCondition termCondition = new TermCondition(operCode);

        NodeList termNodes = element.getElementsByTagName("term");
        int termNum = termNodes.getLength();
        if (termNum != 2) {
            throw new RuntimeException(SysUtil.getMessage("192", OPER_SIMPLE_COND_NAMES[operCode]));
        }
        Element termElemLeft = (Element) termNodes.item(0);
        Element termElemRight = (Element) termNodes.item(1);
        // The left term must be a field here; another kind of term fails the cast.
        ConditionField leftTermCondition = (ConditionField) ConditionTerm.createFromTermNode(termElemLeft);
        termCondition.setLeftTerm(leftTermCondition);
        // A non-null result means the field is not an explicit system attribute and the right term
        // is read as a plain static value; otherwise a dynamic date term is built from both
        // elements and the bound name.
        ConditionTerm rightTermCondition = getSimpleDateTermCondition(leftTermCondition, termElemRight);
        if (rightTermCondition != null) {
            termCondition.setRightTerm(rightTermCondition);
        } else {
            termCondition.setRightTerm(ConditionTerm.createFromDateTermNode(termElemLeft, termElemRight, startEndDate, queryRequestContext));
        }

        // Same constant folding as in createFromOperSimpleNode.
        try {
            boolean bool = termCondition.evaluate(null);
            return new ConstantCondition(bool);
        } catch (NotEvaluableException ex) {
            return termCondition;
        }
    }

    /**
     * Takes the first two element children directly, skipping non-element nodes, rather than
     * searching for term descendants as the simple operators do.
     */
    private static SavedQueryCondition createFromOperListNode(Element element, int operCode, QueryRequestContext queryRequestContext) {
        Node firstChild = element.getFirstChild();
        while (firstChild != null && !(firstChild instanceof Element)) {
            firstChild = firstChild.getNextSibling();
        }
        if (firstChild == null) {
            // A missing first or second element child fails the build with message 193.
            throw new RuntimeException(SysUtil.getMessage("193", OPER_SIMPLE_COND_NAMES[operCode]));
        }
        Element termElemLeft = (Element) firstChild;
        Node secondChild = firstChild.getNextSibling();
        while (secondChild != null && !(secondChild instanceof Element)) {
            secondChild = secondChild.getNextSibling();
        }
        if (secondChild == null) {
            throw new RuntimeException(SysUtil.getMessage("193", OPER_SIMPLE_COND_NAMES[operCode]));
        }
        Element secondElem = (Element) secondChild;
        String secondName = secondElem.getNodeName();

        // A single term on the right resolves to its values only at query time, so it becomes an
        // ArrayTermCondition; a termlist gives a fixed set of right terms. Any other second
        // element fails the build.
        if ("term".equals(secondName)) {
            ArrayTermCondition arrayTermCondition = new ArrayTermCondition(operCode);
            arrayTermCondition.setLeftTerm(ConditionTerm.createFromTermNode(termElemLeft));
            arrayTermCondition.setRightTerm(ConditionTerm.createFromTermNode(secondElem));
            return arrayTermCondition;
        } else if ("termlist".equals(secondName)) {
            TermListCondition termCondition = new TermListCondition(operCode);
            termCondition.setLeftTerm(ConditionTerm.createFromTermNode(termElemLeft));

            Element termList = secondElem;
            // Each term descendant of the termlist becomes one right term in document order; an
            // empty termlist leaves no right terms, so the rewrite is an empty OR, which renders
            // as false.
            NodeList termRightNodes = termList.getElementsByTagName("term");
            int termRightNum = termRightNodes.getLength();
            for (int i = 0; i < termRightNum; ++i) {
                Element termElemRight = (Element) termRightNodes.item(i);
                termCondition.addRightTerm(ConditionTerm.createFromTermNode(termElemRight));
            }
            return termCondition;
        }
        throw new RuntimeException(SysUtil.getMessage("193", OPER_SIMPLE_COND_NAMES[operCode]));
    }

    /**
     * Negates the first element child of the not element in place, so the returned object is that
     * child itself and no wrapper node exists.
     */
    private static SavedQueryCondition createFromNotNode(Element element, QueryRequestContext queryRequestContext) {
        SavedQueryCondition nested = createFromWhereElem(element, queryRequestContext);
        try {
            nested.negate();
        } catch (CannotNegateException ex) {
            throw new RuntimeException(SysUtil.getMessage("194"));
        }
        return nested;
    }

    /**
     * Folds constants while parsing: a constant true child of an OR, or a constant false child of
     * an AND, is returned in place of the whole node and later siblings are not parsed. Other
     * constant children are still added and act as neutral.
     */
    private static SavedQueryCondition createFromAndOrNode(Element andOrElement, boolean and, QueryRequestContext queryRequestContext) {
        AndOrCondition cond = new AndOrCondition(and);

        NodeList childNodes = andOrElement.getChildNodes();
        
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node node = childNodes.item(i);
            if (node instanceof Element) {
                Element element = (Element) node;
                SavedQueryCondition nestedElem = createFromConditionElem(element, queryRequestContext);
                // Null children, from unknown tags, are skipped.
                if (nestedElem != null) {
                    if (nestedElem instanceof ConstantCondition) {
                        ConstantCondition constCond = (ConstantCondition) nestedElem;
                        boolean boolValue = constCond.getValue();
                        // For example or(true, x) returns the constant true at once, while
                        // and(true, x) keeps the true constant as a child and then adds x.
                        if (boolValue && !and) {
                            return constCond;
                        }
                        if (!boolValue && and) {
                            return constCond;
                        }
                    }

                    cond.addCond(nestedElem);
                }
            }
        }
        return cond;
    }
    
    /**
     * Collects every operator tag the parser recognises, 19 in all, into a new set on each call;
     * the and, or and not tags are not included.
     */
    public static Set<String> getAllQueryOperators() {
    	Set<String> queryOperators = new HashSet<String>();
    	Collections.addAll(queryOperators, OPER_SIMPLE_COND_NAMES);
    	Collections.addAll(queryOperators, OPER_LIST_COND_NAMES);
    	Collections.addAll(queryOperators, OPER_LIST_DATE_COND_NAMES);
    	return queryOperators;
    }

	/**
	 * Compares the text of the term's first child node with the system date names exactly, so
	 * whitespace or another case makes it an ordinary term; the term must have a first child,
	 * since getNodeValue is called on it.
	 */
	private static boolean isSystemDate(Element termElem) {
		boolean isSystemDate = false;
		List<String> systemDates = Arrays.asList(SYSTEM_DATE_ATTRIBUTES);
		String leftTerm= termElem.getFirstChild().getNodeValue();
		if(systemDates.contains(leftTerm)){
			isSystemDate = true;
		}
		return isSystemDate;
	}

    /**
     * Renders the whole condition as a standalone clause; the implementations below return null
     * for a false outcome.
     */
    abstract protected WhereClause getRootWhereClause(Query query, QueryContext context, SavedQuery.ItemType usetype,
            SavedQuery.DependencyInfo depInfo);

    /**
     * Adds this condition's terms to parentWhereClause and returns WHERE_OK, or adds nothing and
     * returns WHERE_OK when a constant cannot change the parent; WHERE_TRUE and WHERE_FALSE report
     * a constant outcome with nothing added.
     */
    abstract protected int addToWhereClause(WhereClause parentWhereClause, Query query, QueryContext context,
            SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo);

    /**
     * Returns one of the CHANGE_ ranks.
     */
    abstract protected int getMayChange();

    /**
     * Inverts the condition in place.
     */
    abstract protected void negate() throws CannotNegateException;

    /**
     * Collects the attribute names of context-valued terms that the result depends on.
     */
    abstract public Set getSensitivities();

    /**
     * Adds the left-hand field names of field comparisons to namesSet.
     */
    abstract public void constructFieldNamesSet(Set namesSet);

    /**
     * Returns the right-hand value compared with fieldName, or null when there is none.
     */
    abstract public ConditionValue getComparand(String fieldName);

    /**
     * Fills the map with prop-to-value entries taken from eq comparisons.
     */
    abstract public void constructEquiTermMap(Map equiTermsMap);

	/**
	 * The cases follow the positions in OPER_LIST_DATE_COND_NAMES. Traced through
	 * createFromDateRangeNode: before is lt against the start bound, after is gt against the end
	 * bound, during is gte start AND lt end, onorbefore is lte against the end bound and onorafter
	 * is gte against the start bound; inbetween is built separately.
	 */
	private static SavedQueryCondition createFromDateOperListNode(Element element, int operCode, QueryRequestContext queryRequestContext) {
		SavedQueryCondition whereCondition = null;
		switch (operCode){
		case 0:
		// before
			whereCondition = createFromDateRangeNode(element, OPER_LT_INDEX, OPER_NO_LIMIT, queryRequestContext);
			break;
		case 1:
		// after
			whereCondition = createFromDateRangeNode(element, OPER_NO_LIMIT, OPER_GT_INDEX, queryRequestContext);
			break;
		case 2:
		// inbetween
			whereCondition = createFromDateInBetweenNode(element, operCode, queryRequestContext);
			break;
		case 3:
		// during
			whereCondition = createFromDateRangeNode(element, OPER_GTE_INDEX, OPER_LT_INDEX, queryRequestContext);
			break;
		case 4:
		// onorbefore
			whereCondition = createFromDateRangeNode(element, OPER_LTE_INDEX, OPER_NO_LIMIT, queryRequestContext);
			break;
		case 5:
		// onorafter
			whereCondition = createFromDateRangeNode(element, OPER_NO_LIMIT, OPER_GTE_INDEX, queryRequestContext);
			break;
		default:
			break;
		}
		return whereCondition;
	}

	/**
	 * Builds an AND of up to two bound comparisons, leaving out a side set to OPER_NO_LIMIT. The
	 * endDate variable holds a bound name, not a date: the from side compares with the start bound
	 * unless its operator is lte, and the to side with the end bound unless its operator is gte.
	 */
	private static SavedQueryCondition createFromDateRangeNode(Element element, int operFromIndex, int operToIndex, QueryRequestContext queryRequestContext) {
		AndOrCondition cond = new AndOrCondition(true);
		
		String endDate = "startDate";
		if(operFromIndex != OPER_NO_LIMIT){
			if(operFromIndex == OPER_LTE_INDEX){
				endDate = "endDate";
			}
			SavedQueryCondition whereFromCondition = createFromDateOperSimpleNode(element, operFromIndex, endDate, queryRequestContext);
			cond.addCond(whereFromCondition);
		}
		
		if(operToIndex != OPER_NO_LIMIT){
			endDate = "endDate";
			if(operToIndex == OPER_GTE_INDEX){
				endDate = "startDate";
			}
			SavedQueryCondition whereToCondition = createFromDateOperSimpleNode(element, operToIndex, endDate, queryRequestContext);
			cond.addCond(whereToCondition);
		}
		
		return cond;
	}

	/**
	 * Builds an AND of gte against a start bound and lt against an end bound. With a single term
	 * both bounds come from that one date term; with a termlist the first term gives the start and
	 * the second the end.
	 */
	private static SavedQueryCondition createFromDateInBetweenNode(Element element, int operCode, QueryRequestContext queryRequestContext) {
		Node firstChild = element.getFirstChild();
        while (firstChild != null && !(firstChild instanceof Element)) {
            firstChild = firstChild.getNextSibling();
        }
        if (firstChild == null) {
            throw new RuntimeException(SysUtil.getMessage("193", OPER_SIMPLE_COND_NAMES[operCode]));
        }
        Element termElemLeft = (Element) firstChild;
        Node secondChild = firstChild.getNextSibling();
        while (secondChild != null && !(secondChild instanceof Element)) {
            secondChild = secondChild.getNextSibling();
        }
        if (secondChild == null) {
            throw new RuntimeException(SysUtil.getMessage("193", OPER_SIMPLE_COND_NAMES[operCode]));
        }
        Element secondElem = (Element) secondChild;
        String secondName = secondElem.getNodeName();

        // The same left term object is shared by both comparisons.
        if ("term".equals(secondName)) {
        	// Create leftTerm which will be common as left value for two range terms
        	ConditionTerm leftTerm = ConditionTerm.createFromTermNode(termElemLeft);
        	
        	// gte start AND lt end keeps values from the start up to but not including the end.
        	AndOrCondition cond = new AndOrCondition(true);
		
        	// Create Range term for the in between           
            TermCondition whereGtCondition = new TermCondition(OPER_GTE_INDEX);
            whereGtCondition.setLeftTerm(leftTerm);
            whereGtCondition.setRightTerm(ConditionTerm.createFromDateTermNode(termElemLeft, secondElem, "startDate", queryRequestContext));
            cond.addCond(whereGtCondition);
            
            TermCondition whereLteCondition = new TermCondition(OPER_LT_INDEX);
            whereLteCondition.setLeftTerm(leftTerm);
            new Date().getTime();
            whereLteCondition.setRightTerm(ConditionTerm.createFromDateTermNode(termElemLeft, secondElem, "endDate", queryRequestContext));
            cond.addCond(whereLteCondition);
            
            return cond;
        } else if ("termlist".equals(secondName)) {
        	ConditionField leftTermCondition = (ConditionField) ConditionTerm.createFromTermNode(termElemLeft);
            Element termList = secondElem;
            NodeList termRightNodes = termList.getElementsByTagName("term");
            
            // Same half-open range, but each bound comes from its own term in the list.
            AndOrCondition cond = new AndOrCondition(true);
			
            // Create Range term for the in between           
            TermCondition whereGtCondition = new TermCondition(OPER_GTE_INDEX);
            whereGtCondition.setLeftTerm(leftTermCondition);
            Element termElemRight = (Element)termRightNodes.item(0);
            // Use a static date term unless the field is an explicit system attribute
           ConditionTerm rightTermCondition = getSimpleDateTermCondition(leftTermCondition, termElemRight);
           if (rightTermCondition != null) {
                whereGtCondition.setRightTerm(rightTermCondition);
            } 
			else {
				whereGtCondition.setRightTerm(ConditionTerm.createFromDateTermNode(termElemLeft, termElemRight, "startDate", queryRequestContext));
            }
            cond.addCond(whereGtCondition);
            
            TermCondition whereLtCondition = new TermCondition(OPER_LT_INDEX);
            whereLtCondition.setLeftTerm(leftTermCondition);
            termElemRight = (Element)termRightNodes.item(1);
            // Use a static date term unless the field is an explicit system attribute
           rightTermCondition = getSimpleDateTermCondition(leftTermCondition, termElemRight);
           if (rightTermCondition != null) {
                whereLtCondition.setRightTerm(rightTermCondition);
            }
			else {
				whereLtCondition.setRightTerm(ConditionTerm.createFromDateTermNode(termElemLeft, termElemRight, "endDate", queryRequestContext));
            }
            cond.addCond(whereLtCondition);
            
            return cond;
        }
        throw new RuntimeException(SysUtil.getMessage("193", OPER_SIMPLE_COND_NAMES[operCode]));
	}

	/**
	 * Returns the right term as a plain static term when the field is not an explicit system
	 * attribute, and null otherwise; null tells the caller to build a dynamic date term with
	 * createFromDateTermNode.
	 */
	private static ConditionTerm getSimpleDateTermCondition(ConditionField leftTermCondition, Element termElemRight) {
		ConditionTerm dateTermCondition = null;
		// If system date is not explicitly defined we will treat it as static date
		// instead of dynamic date
		if(!leftTermCondition.isExplicitSystemAttr()){
		      dateTermCondition = ConditionTerm.createFromTermNode(termElemRight);	
		}
		return dateTermCondition;
	}

    /**
     * Fixed true or false result, produced by folding while parsing and by evaluating non-field
     * comparisons at query time.
     */
    public static class ConstantCondition extends SavedQueryCondition {
        private boolean m_value;

        public ConstantCondition(boolean value) {
            m_value = value;
        }

        public boolean getValue() {
            return m_value;
        }

        /**
         * Flipping the stored value is all negation needs, so this never throws.
         */
        @Override
        protected void negate() {
            m_value = !m_value;
        }

        @Override
        public Set getSensitivities() {
            // A constant depends on no attributes; a new empty set is returned each time.
            return new HashSet();
        }

        @Override
        public void constructFieldNamesSet(Set namesSet) {
        }

        @Override
        public ConditionValue getComparand(String fieldName) {
            return null;
        }

        @Override
        public void constructEquiTermMap(Map equiTermsMap) {
        }

        /**
         * True becomes an empty clause created by the query; false becomes null, the value that
         * stands for a false condition.
         */
        @Override
        public WhereClause getRootWhereClause(Query query, QueryContext context, SavedQuery.ItemType usetype,
                SavedQuery.DependencyInfo depInfo) {
            if (m_value) {
                return query.createWhereClause();
            }
            return null;
        }

        @Override
        public int getMayChange() {
            // A constant can never change between renders.
            return CHANGE_NO_BOOLEAN;
        }

        @Override
        public int addToWhereClause(WhereClause parentWhereClause, Query query, QueryContext context,
                SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo) {
            // A true constant decides a match-any parent and a false one decides a match-all
            // parent. In the other two cases the constant cannot change the parent, so nothing is
            // added and WHERE_OK is returned; for example true inside an AND returns WHERE_OK.
            if (m_value && parentWhereClause.getMatchAny()) {
                return WHERE_TRUE;
            } else if (!m_value && !parentWhereClause.getMatchAny()) {
                return WHERE_FALSE;
            }
            return WHERE_OK;
        }
    }

    /**
     * AND or OR of child conditions, rendered as a nested WhereClause whose match-any flag is the
     * negation of m_and.
     */
    public static class AndOrCondition extends SavedQueryCondition {
        private boolean m_and;
        private List<SavedQueryCondition> m_conditions;
        private WhereClauseWrap m_whereClauseCache;

        /**
         * Pairs a built clause with its WHERE_ result; the clause is null when the result is
         * WHERE_FALSE.
         */
        private static class WhereClauseWrap {
            public WhereClause whereClause;
            public int whereResult;

            public WhereClauseWrap(WhereClause whereClause, int whereResult) {
                this.whereClause = whereClause;
                this.whereResult = whereResult;
            }
        }

        public AndOrCondition(boolean and) {
            m_conditions = new ArrayList();
            m_whereClauseCache = null;
            m_and = and;
        }

        /**
         * Children are rendered and searched for comparands in the order they are added.
         */
        public void addCond(SavedQueryCondition nestedElem) {
            m_conditions.add(nestedElem);
        }

        @Override
        protected void negate() throws CannotNegateException {
            for (SavedQueryCondition subCondition : m_conditions) {
                subCondition.negate();
            }
            m_and = !m_and;
        }

        @Override
        public Set getSensitivities() {
            // A TreeSet sorts the names and removes duplicates across children.
            TreeSet retVal = new TreeSet();
            for (SavedQueryCondition condition : m_conditions) {
                retVal.addAll(condition.getSensitivities());
            }
            return retVal;
        }

        /**
         * Returns the first non-null comparand in child order.
         */
        @Override
        public ConditionValue getComparand(String fieldName) {
            ConditionValue result = null;
            for (SavedQueryCondition condition : m_conditions) {
                result = condition.getComparand(fieldName);
                if (result != null) {
                    break;
                }
            }
            return result;
        }

        @Override
        public void constructFieldNamesSet(Set namesSet) {
            // A null set is ignored.
            if (namesSet != null) {
                for (SavedQueryCondition condition : m_conditions) {
                    condition.constructFieldNamesSet(namesSet);
                }
            }
        }

        @Override
        public void constructEquiTermMap(Map equiTermMap) {
            if (equiTermMap != null) {
                for (SavedQueryCondition condition : m_conditions) {
                    condition.constructEquiTermMap(equiTermMap);
                }
            }
        }

        @Override
        public WhereClause getRootWhereClause(Query query, QueryContext context, SavedQuery.ItemType usetype,
                SavedQuery.DependencyInfo depInfo) {
            return getWhereClauseWrap(query, context, usetype, depInfo).whereClause;
        }

        @Override
        public int getMayChange() {
            return CHANGE_POSSIBLE;
        }

        @Override
        public int addToWhereClause(WhereClause parentWhereClause, Query query, QueryContext context,
                SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo) {
            WhereClauseWrap whereClauseWrap = getWhereClauseWrap(query, context, usetype, depInfo);
            // The clause is attached only for WHERE_OK; a constant outcome is returned instead so
            // the parent can short-circuit. A failure to attach is logged and the result is still
            // returned.
            if (whereClauseWrap.whereResult == WHERE_OK) {
                try {
                    parentWhereClause.addWhereClause(whereClauseWrap.whereClause);
                } catch (ApplicationException ex) {
                    LOG.error(SysUtil.getMessage("196"), ex);
                }
            }
            return whereClauseWrap.whereResult;
        }

        /**
         * Children write their terms straight into the new clause. The loop stops at the first
         * child whose constant outcome decides this node; afterwards a false node gets a null
         * clause and a true node a fresh empty clause, which drops anything children already
         * added.
         */
        private WhereClauseWrap getWhereClauseWrap(Query query, QueryContext context, SavedQuery.ItemType usetype,
                SavedQuery.DependencyInfo depInfo) {
            if (m_whereClauseCache != null) {
                WhereClause whereClause = m_whereClauseCache.whereClause;
                if (!(query instanceof MultiTypesDBQuery && (whereClause instanceof ContentInstanceWhereClause || whereClause instanceof StaticFileWhereClause))) {
                    return m_whereClauseCache;
                }
            }

            WhereClause whereClause;
            int myWhereResult;
            if (m_conditions.size() != 0) {
                myWhereResult = WHERE_OK;
                whereClause = query.createWhereClause();
                // OR renders as match-any and AND as match-all.
                whereClause.setMatchAny(!m_and);
                int myMayChange = CHANGE_NO_BOOLEAN;
                int neutralCount = 0;
                for (SavedQueryCondition subCondition : m_conditions) {
                    int addToResult = subCondition.addToWhereClause(whereClause, query, context, usetype, depInfo);
                    int mayChange = subCondition.getMayChange();
                    if (mayChange > myMayChange) {
                        myMayChange = mayChange;
                    }
                    // A WHERE_TRUE child decides an OR and a WHERE_FALSE child decides an AND, and
                    // later children are not added. A true child in an AND or a false child in an
                    // OR is neutral. When every child is neutral, an AND is true and an OR is
                    // false.
                    if (addToResult > WHERE_OK) {
                        if ((addToResult == WHERE_TRUE) != m_and) {
                            myWhereResult = addToResult;
                            break;
                        }
                        neutralCount++;
                    }
                }
                // neutralCount counts only children that returned WHERE_TRUE or WHERE_FALSE
                // without deciding; a child returning WHERE_OK is not counted. An AND of two
                // nested empty ANDs, each reporting WHERE_TRUE, becomes WHERE_TRUE, while an AND
                // of two true constants gets WHERE_OK from each and keeps an empty match-all
                // clause.
                if (neutralCount == m_conditions.size()) {
                    myWhereResult = m_and ? WHERE_TRUE : WHERE_FALSE;
                }

                if (myWhereResult == WHERE_FALSE) {
                    whereClause = null;
                } else if (myWhereResult == WHERE_TRUE) {
                    whereClause = query.createWhereClause();
                }
            } else {
                // With no children an AND is true and an OR is false, the neutral results of each.
                int myMayChange = CHANGE_NO_BOOLEAN;
                if (m_and) {
                    whereClause = query.createWhereClause();
                    myWhereResult = WHERE_TRUE;
                } else {
                    whereClause = null;
                    myWhereResult = WHERE_FALSE;
                }
            }

            WhereClauseWrap retVal = new WhereClauseWrap(whereClause, myWhereResult);
            return retVal;
        }
    }

    /**
     * List operator with a fixed set of right values, rendered by rewriting it into an OR of
     * simple comparisons, one per value.
     */
    public static class TermListCondition extends SavedQueryCondition {
        private int m_operCode;
        private ConditionTerm m_leftTerm;
        private List<ConditionValue> m_rightTerms;
        private AndOrCondition m_rewrittenCond;

        public TermListCondition(int operCode) {
            m_rightTerms = new ArrayList();
            m_rewrittenCond = null;
            m_operCode = operCode;
        }

        public void setLeftTerm(ConditionTerm term) {
            m_leftTerm = term;
        }

        /**
         * Adding a value clears the cached rewrite so it is rebuilt with every value.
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
         * Built lazily and cached. For example in with values a and b becomes (field eq a) or
         * (field eq b); only right values that are also ConditionTerm objects are included.
         */
        private AndOrCondition getRewrittenCond() {
            if (m_rewrittenCond == null) {
                m_rewrittenCond = new AndOrCondition(false);
                for (ConditionValue rightTerm : m_rightTerms) {
                    if (rightTerm instanceof ConditionTerm) {
                        // Every comparison shares the same left term object.
                        TermCondition termCond = new TermCondition(OPER_LIST_TO_SIMPLE_IDX[m_operCode]);
                        termCond.setLeftTerm(m_leftTerm);
                        termCond.setRightTerm((ConditionTerm) rightTerm);
                        m_rewrittenCond.addCond(termCond);
                    }
                }
            }
            return m_rewrittenCond;
        }

        @Override
        protected void negate() throws CannotNegateException {
            getRewrittenCond().negate();
        }

        @Override
        public Set getSensitivities() {
            // Collects context attribute names from the left term and every right value.
            TreeSet retVal = new TreeSet();
            if (m_leftTerm instanceof ConditionValueContext) {
                ConditionValueContext conditionValueContext = (ConditionValueContext) m_leftTerm;
                retVal.add(conditionValueContext.getAttrName());
            }
            for (ConditionValue rightTerm : m_rightTerms) {
                if (rightTerm instanceof ConditionValueContext) {
                    ConditionValueContext conditionValueContext = (ConditionValueContext) rightTerm;
                    retVal.add(conditionValueContext.getAttrName());
                }
            }
            return retVal;
        }

        @Override
        public void constructFieldNamesSet(Set namesSet) {
            if (namesSet != null && m_leftTerm instanceof ConditionField) {
                ConditionField field = (ConditionField) m_leftTerm;
                namesSet.add(field.getFieldName());
            }
        }

        @Override
        public void constructEquiTermMap(Map equiTermsMap) {
        }

        @Override
        public ConditionValue getComparand(String fieldName) {
            return null;
        }

        @Override
        public WhereClause getRootWhereClause(Query query, QueryContext context, SavedQuery.ItemType usetype,
                SavedQuery.DependencyInfo depInfo) {
            return getRewrittenCond().getRootWhereClause(query, context, usetype, depInfo);
        }

        @Override
        public int getMayChange() {
            // Delegates to the rewrite, an And/Or node that always reports CHANGE_POSSIBLE.
            return getRewrittenCond().getMayChange();
        }

        @Override
        public int addToWhereClause(WhereClause parentWhereClause, Query query, QueryContext context,
                SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo) {
            return getRewrittenCond().addToWhereClause(parentWhereClause, query, context, usetype, depInfo);
        }
    }

    /**
     * List operator whose single right term yields its values only at query time, so the OR of
     * simple comparisons is rebuilt from the current value on every render.
     */
    public static class ArrayTermCondition extends SavedQueryCondition {
        private int m_operCode;
        /**
         * Negation is kept as a flag and applied to each fresh rewrite.
         */
        private boolean m_negate;
        private ConditionTerm m_leftTerm;
        private ConditionValue m_rightTerm;

        public ArrayTermCondition(int operCode) {
            m_negate = false;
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
         * A null value counts as an empty array, whose rewrite is an empty OR rendering as false,
         * or after negation an empty AND rendering as true. An array yields one comparison per
         * element, so contains-any over x and y gives (contains x) or (contains y); any other
         * value yields a single comparison.
         */
        private SavedQueryCondition getRewrittenCond(QueryContext context) throws CannotNegateException {
            Object value = m_rightTerm.getValue(context);
            if (value == null) {
                value = new Object[0];
            }
            if (value instanceof Object[]) {
                Object[] valueArray = (Object[]) value;
                AndOrCondition rewrittenCond = new AndOrCondition(false);
                for (Object oneValue : valueArray) {
                    // Each element becomes a constant right term.
                    ConditionTerm rightTerm = new ConditionValueConstant(oneValue);
                    TermCondition termCond = new TermCondition(OPER_LIST_TO_SIMPLE_IDX[m_operCode]);
                    termCond.setLeftTerm(m_leftTerm);
                    termCond.setRightTerm(rightTerm);
                    rewrittenCond.addCond(termCond);
                }

                // Negating the OR turns it into an AND of opposite comparisons, so a negated in
                // over a and b needs neq a and neq b.
                if (m_negate) {
                    rewrittenCond.negate();
                }
                return rewrittenCond;
            } else {
                ConditionTerm rightTerm = new ConditionValueConstant(value);
                TermCondition termCond = new TermCondition(OPER_LIST_TO_SIMPLE_IDX[m_operCode]);
                termCond.setLeftTerm(m_leftTerm);
                termCond.setRightTerm(rightTerm);
                if (m_negate) {
                    termCond.negate();
                }
                return termCond;
            }
        }

        @Override
        protected void negate() throws CannotNegateException {
            // Only toggles the flag, so two negations cancel.
            m_negate = !m_negate;
        }

        @Override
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

        @Override
        public void constructFieldNamesSet(Set namesSet) {
            if (namesSet != null && m_leftTerm instanceof ConditionField) {
                ConditionField field = (ConditionField) m_leftTerm;
                namesSet.add(field.getFieldName());
            }
        }

        @Override
        public void constructEquiTermMap(Map equiTermsMap) {
        }

        @Override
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

        @Override
        public WhereClause getRootWhereClause(Query query, QueryContext context, SavedQuery.ItemType usetype,
                SavedQuery.DependencyInfo depInfo) {
            try {
                return getRewrittenCond(context).getRootWhereClause(query, context, usetype, depInfo);
            } catch (CannotNegateException ex) {
                // A negation failure is logged and renders here as a false condition, while
                // addToWhereClause below treats it as WHERE_OK and adds nothing.
                LOG.error(SysUtil.getMessage("200"), ex);
                return null;
            }
        }

        @Override
        public int getMayChange() {
            return CHANGE_POSSIBLE;
        }

        @Override
        public int addToWhereClause(WhereClause parentWhereClause, Query query, QueryContext context,
                SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo) {
            try {
                return getRewrittenCond(context).addToWhereClause(parentWhereClause, query, context, usetype, depInfo);
            } catch (CannotNegateException ex) {
                LOG.error(SysUtil.getMessage("200"), ex);
                return WHERE_OK;
            }
        }
    }

    /**
     * Two-term comparison: a field on the left becomes WhereTerm objects, and any other left term
     * is evaluated directly into a constant outcome.
     */
    public static class TermCondition extends SavedQueryCondition {
        private int m_operCode;
        private ConditionTerm m_leftTerm;
        private ConditionValue m_rightTerm;
        /**
         * m_whereTermCache is filled once a term is built against a constant right value, and
         * m_termCache once both sides are constants and have been evaluated; getMayChange reports
         * from these two.
         */
        private WhereTerm m_whereTermCache;
        private ConstantCondition m_termCache;

        public TermCondition(int operCode) {
            m_whereTermCache = null;
            m_termCache = null;
            m_operCode = operCode;
        }

        public void setLeftTerm(ConditionTerm term) {
            m_leftTerm = term;
        }

        /**
         * The right term must also be a ConditionValue, otherwise the build fails with message
         * 195.
         */
        public void setRightTerm(ConditionTerm term) {
            if (term instanceof ConditionValue) {
                ConditionValue conditionValue = (ConditionValue) term;
                m_rightTerm = conditionValue;
            } else {
                throw new RuntimeException(SysUtil.getMessage("195"));
            }
        }

        @Override
        protected void negate() {
            m_operCode ^= 1;
        }

        @Override
        public Set getSensitivities() {
            TreeSet retVal = new TreeSet();
            if (m_leftTerm instanceof ConditionValueContext) {
                ConditionValueContext conditionValueContext = (ConditionValueContext) m_leftTerm;
                retVal.add(conditionValueContext.getAttrName());
            }
            if (m_rightTerm instanceof ConditionValueContext) {
                ConditionValueContext conditionValueContext = (ConditionValueContext) m_rightTerm;
                retVal.add(conditionValueContext.getAttrName());
            } else if (m_rightTerm instanceof ConditionValueConstant) { 
                ConditionValueConstant conditionValueConstant = (ConditionValueConstant) m_rightTerm;
                String attrName = conditionValueConstant.getAttrName();
                if (attrName.equals("system.date")){ 
                    retVal.add(attrName);
                }
            }
            return retVal;
        }

        @Override
        public void constructFieldNamesSet(Set namesSet) {
            if (namesSet != null && m_leftTerm instanceof ConditionField) {
                ConditionField field = (ConditionField) m_leftTerm;
                namesSet.add(field.getFieldName());
            }
        }

        @Override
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

        @Override
        public void constructEquiTermMap(Map equiTermsMap) {
            // Only eq comparisons of a field that is not an explicit user attribute contribute, so
            // a negated eq, now code 1, is left out. A currentChannel context value maps the prop
            // to null, a constant maps it to its value, and other right values add nothing.
            if (equiTermsMap != null && m_leftTerm instanceof ConditionField && m_rightTerm != null
                    && m_operCode == 0) { // eq
                ConditionField field = (ConditionField) m_leftTerm;
                if (!field.isExplicitUserAttr()) {
                    // The prop is resolved with a null query.
                    IObjectProp prop = field.getObjectProp(null);
                    if (prop != null) {
                        if (m_rightTerm instanceof ConditionValueContext) {
                            ConditionValueContext condValueContext = (ConditionValueContext) m_rightTerm;
                            if ("currentChannel".equals(condValueContext.getAttrName())) {
                                equiTermsMap.put(prop, null);
                            }
                        } else if (m_rightTerm instanceof ConditionValueConstant) {
                            // The constant's value is read with a null context.
                            equiTermsMap.put(prop, m_rightTerm.getValue((QueryContext) null));
                        }
                    }
                }
            }
        }

        @Override
        public WhereClause getRootWhereClause(Query query, QueryContext context, SavedQuery.ItemType usetype,
                SavedQuery.DependencyInfo depInfo) {
            // A folded constant answers directly. Otherwise the terms go into a new clause, which
            // is returned for WHERE_OK or WHERE_TRUE and replaced by null for WHERE_FALSE.
            if (m_termCache != null) {
                return m_termCache.getRootWhereClause(query, context, usetype, depInfo);
            }

            WhereClause whereClause = query.createWhereClause();
            int whereStatus = addToWhereClause(whereClause, query, context, usetype, depInfo);
            switch (whereStatus) {
            case WHERE_OK:
            case WHERE_TRUE:
                return whereClause;
            default:
                return null;
            }
        }

        @Override
        public int getMayChange() {
            // Ranks reflect only the caches, so a field comparison against a constant reports
            // CHANGE_POSSIBLE until its first term has been built.
            if (m_whereTermCache != null) {
                return CHANGE_NO_WITH_FIELDS;
            } else if (m_termCache != null) {
                return CHANGE_NO_BOOLEAN;
            }
            return CHANGE_POSSIBLE;
        }

        @Override
        public int addToWhereClause(WhereClause parentWhereClause, Query query, QueryContext context,
                SavedQuery.ItemType usetype, SavedQuery.DependencyInfo depInfo) {
            if (m_leftTerm instanceof ConditionField) { // Attribute (Field) comparison
                // Gives one term, one term per element for an array value, or a three-element day
                // range led by the sentinel.
                WhereTerm[] whereTerm = getWhereTerm(query, context, usetype, depInfo);
                WhereClause targetWhereClause = parentWhereClause;
                // When null is allowed in queries, a neq against a non-null value also adds
                // "attribute equals null" in a nested match-any clause, which then holds the neq
                // term too. Items with no value then satisfy neq too.
                if (SysUtil.isNullAllowedInQuery()) {
                    Object value = null;
                    if (m_rightTerm != null) {
                        value = m_rightTerm.getValue(context);
                    }
                    if (value != null) {
                        // Only neq gets the null alternative; for example neq x yields (attr equal
                        // null) or (attr not equal x).
                        if (m_operCode == 1) {
                            WhereClause whereClause = query.createWhereClause();
                            // Keeps the prop of the last term, which is never the day range's
                            // marker. Only the operator and value are replaced, by EQUAL and null.
                            WhereTerm tempWhereTerm = new WhereTerm(whereTerm[whereTerm.length - 1].getProp(),
                                    whereTerm[whereTerm.length - 1].getOp(), whereTerm[whereTerm.length - 1].getValue());

                            // OPS[0] is StringQueryOp.EQUAL.
                            tempWhereTerm.setOp(OPS[0]);
                            tempWhereTerm.setValue(null);
                            whereClause.getTermList().add(tempWhereTerm);
                            // If attaching fails, the error is logged and the terms go straight
                            // into the parent without the null alternative.
                            try {
                                parentWhereClause.addWhereClause(whereClause);
                                whereClause.setMatchAny(true);
                                targetWhereClause = whereClause;
                            } catch (Exception ex) {
                                LOG.error(SysUtil.getMessage("197") + ex.getMessage());
                            }
                        }

                    }
                }
                // Several terms are grouped in their own clause. With the sentinel, eq needs both
                // day bounds (match-all) and neq either one (match-any). Without it the terms are
                // per value, so neq must hold for every value (match-all) and other operators for
                // any value; eq over a and b becomes (attr eq a) or (attr eq b).
                if (whereTerm.length > 1) {
                    // For date/time if operator is equal, then range condition
                    // will be passed as WhereTerm[]
                    WhereClause whereClause = query.createWhereClause();
                    boolean isDateWhereTermFound = false;
                    for (WhereTerm term : whereTerm) {
                        // Compared by identity, so only the shared sentinel object is skipped and
                        // every other WhereTerm is added.
                        if (term == DUMMY_WHERE_TERM_FOR_DATEANDTIME) {
                            isDateWhereTermFound = true;
                        } else {
                            whereClause.getTermList().add(term);
                        }
                    }
                    if (isDateWhereTermFound) {
                        if (m_operCode == 0) {
                            // Match All
                            whereClause.setMatchAny(false);
                        } else {
                            whereClause.setMatchAny(true);
                        }
                    } else {
                        if (m_operCode == 1) {
                            // Match All
                            whereClause.setMatchAny(false);
                        } else {
                            whereClause.setMatchAny(true);
                        }
                    }
                    try {
                        targetWhereClause.addWhereClause(whereClause);
                    } catch (Exception ex) {
                        LOG.error(SysUtil.getMessage("197") + ex.getMessage());
                    }
                } else {
                    // A single term joins the target clause directly and takes on its matching
                    // mode.
                    targetWhereClause.getTermList().add(whereTerm[0]);
                }
                // A field comparison always reports WHERE_OK, even when its value is null.
                return WHERE_OK;
            } else {
                // evaluate needs a ConditionValue left term, non-null values and eq or neq; the
                // result is turned into a ConstantCondition outcome against the parent. If it
                // cannot be evaluated, the error is logged and WHERE_OK is returned with nothing
                // added.
                try {
                    // Left term is not a field: No database query
                    // condition: Simply evaluate.
                    boolean bool = evaluate(context);
                    ConstantCondition constantCondition = new ConstantCondition(bool);
                    return constantCondition.addToWhereClause(parentWhereClause, query, context, usetype, depInfo);
                } catch (NotEvaluableException ex) {
                    LOG.error(SysUtil.getMessage("198"), ex);
                    return WHERE_OK;
                }
            }
        }

        /**
         * Resolves the prop, operator and right value into WhereTerm objects, and records in
         * depInfo which system or content fields, channel ids and label ids the query depends on.
         */
        private WhereTerm[] getWhereTerm(Query query, QueryContext context, SavedQuery.ItemType usetype,
                SavedQuery.DependencyInfo depInfo) {
            // The cached term is reused, but the dependency details are recorded again because
            // depInfo is passed per call; for Channel and ObjectLabelId the ids come from the
            // cached term's value.
            if (m_whereTermCache != null) {
                if (m_leftTerm instanceof ConditionField) { // for dependency
                    // information
                    ConditionField conditionField = (ConditionField) m_leftTerm;
                    if (conditionField.isExplicitSystemAttr()) {
                        depInfo.addSystemField(conditionField.getFieldName());
                        if (conditionField.getFieldName().equals("Channel")) {
                            // The cached value is cast to String, so a Channel term is expected to
                            // hold a String id.
                            depInfo.addChannelId((String) m_whereTermCache.getValue());
                        } else if (conditionField.getFieldName().equals("ObjectLabelId")) {
                            Object labelValue = m_whereTermCache.getValue();
                            if (labelValue instanceof ObjectLabelRef) {
                                depInfo.addLabelId(((ObjectLabelRef) labelValue).getId());
                            } else if (labelValue instanceof String) {
                                depInfo.addLabelId((String) labelValue);
                            }
                        }
                    } else if (!conditionField.isExplicitUserAttr()) {
                        depInfo.addContentField(conditionField.getFieldName());
                    }
                }
                return new WhereTerm[] { m_whereTermCache };
            }

            boolean isChannelCondition = false;
            boolean isLabelCondition = false;
            boolean isRequestCondition = false;
            IObjectProp prop = null;

            if (m_leftTerm instanceof ConditionField) { // Attribute (Field)
                // Comparison
                ConditionField conditionField = (ConditionField) m_leftTerm;
                prop = conditionField.getObjectProp(query);
                if (conditionField.isExplicitSystemAttr()) {
                    depInfo.addSystemField(conditionField.getFieldName());
                    if (conditionField.getFieldName().equals("Channel")) {
                        isChannelCondition = true;
                    } else if (conditionField.getFieldName().equals("ObjectLabelId")) {
                        isLabelCondition = true;
                    }
                } else if (!conditionField.isExplicitUserAttr()) {
                    depInfo.addContentField(conditionField.getFieldName());
                }
            }
            IQueryOp queryOp = getQueryOp();
            Object value = null;
            if (m_rightTerm != null) {
                // Context values are resolved now, with this call's context.
                value = m_rightTerm.getValue(context);
                
                /**
                 * In case of request we cannot evaluate value at parse time. Hence
                 * we are evaluating systemAttribute value at execution time.
                 */
                if(value != null && m_rightTerm instanceof ConditionValueContext) {
                    // Site, channel and locale names are turned into ids here; a single String is
                    // first wrapped in a one-element array, so value is a String[] in both
                    // branches.
                    ConditionField leftTerm = (ConditionField) m_leftTerm;
                    if(leftTerm.isExplicitSystemAttr()) {
                        if(value instanceof String) {
                            String[] valueArray = { (String) value };
                            value = evaluateSystemAttributeValue(valueArray, leftTerm);
                        } else if(value instanceof String[]) {
                            value = evaluateSystemAttributeValue((String[]) value, leftTerm);
                        }
                    }
                    // When the context value reports isAttrRequest, the date handling below keeps
                    // its raw milliseconds.
                    isRequestCondition =  ((ConditionValueContext) m_rightTerm).isAttrRequest();
                }

                // Date handling applies only to attribute props when an item type is given; the
                // type and its attribute definition are looked up, and a missing type or
                // definition skips it.
                if (prop instanceof ManagedObjectAttributeProp && usetype != null) {

                    ObjectType ot = null;

                    try {
                        // A failed lookup is logged at debug level and leaves the type null.
                        ot = ContentUtil.getObjectTypeByName(usetype.getTypeName());
                    } catch (Exception e) {
                     if (LOG.isDebugEnabled()){
                         LOG.debug("Object type for " + usetype.getTypeName() + "not found.");
                     }
                    }

                    AttributeDefinitionData add = null;

                    if (ot != null) {
                        // The attribute definition is looked up by the prop's string form.
                        add = ot.getData().getAttributeDefinition(prop.toString());
                    }

                    if (add != null) {
                        if (add.getDataType().isDate()) {

                            // A value that is not already a Date is first read as UTC milliseconds
                            // and moved to local time, except when isRequestCondition is set,
                            // which keeps the raw milliseconds.
                            if (value != null && !(value instanceof java.util.Date)) {
                                // Seems we have got dynamic date in long or static data in String Value
                             	value = value.toString();
                                try {
                                	// Check if date value is in dynamic date, if yes this will be treated as UTC and convert into local.
                                	long utc = Long.parseLong((String) value);
                                	long dateVal = DateTimeUtil.convertUTCToLocalTime(utc);
                                	if(isRequestCondition) {
                                	    dateVal = utc;
                                	}
                                    value = new Date(dateVal);
                                }
                                catch (NumberFormatException nfe) {
                                    // Otherwise the string is tried against DATE_FORMATS in order
                                    // and the first pattern that parses wins. A time with no AM/PM
                                    // marker fails the first pattern and parses with the second,
                                    // and a bare date parses only with the third; if none parses,
                                    // value stays a String.
                                    boolean evaluated = false;
                                    if (LOG.isDebugEnabled()) {
                                        LOG.debug("Evaluating date value: " + value);
                                    }
                                    for(int index=0; index < DATE_FORMATS.length; index ++ ) {
                                        DateFormat df = new SimpleDateFormat(DATE_FORMATS[index]);
                                        try {
                                            if (LOG.isDebugEnabled()) {
                                                LOG.debug("Evaluating date with format:" + DATE_FORMATS[index]);
                                            }
                                            value = df.parse(value.toString());
                                            evaluated = true;
                                            if (LOG.isDebugEnabled()) {
                                                LOG.debug("Date Parsing is successfull for :" + DATE_FORMATS[index]);
                                            }
                                        } catch (ParseException e) {
                                        }
                                        if (evaluated) {
                                            break;
                                        }
                                    }
                                }
                                // this is to handle " is" and " is not" operator
                                // individually
                                if (value != null && (queryOp == StringQueryOp.EQUAL || queryOp == StringQueryOp.NOT_EQUAL)) {
                                    // this should be applicable for static date
                                    // only.
                                    boolean createRangeWhereTerms = true;
                                    // A context right value with an empty attribute name or a
                                    // request. prefix keeps its exact value instead of a day
                                    // range.
                                    if (m_rightTerm instanceof ConditionValueContext) {
                                        ConditionValueContext context1 = (ConditionValueContext) m_rightTerm;
                                        String attrName = context1.getAttrName();
                                        if (StringUtil.isEmpty(attrName)
                                                || attrName.startsWith("request.")) {
                                            createRangeWhereTerms = false;
                                        }
                                    }

                                    // eq or neq on a date covers the whole day in the JVM's
                                    // default time zone, from 00:00:00 to 23:59:59. eq becomes gte
                                    // start and lte end, neq becomes lt start or gt end. This path
                                    // returns before the where-term cache is filled, so the range
                                    // is rebuilt on each render.
                                    if (createRangeWhereTerms && value instanceof Date) {
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime((Date) value);
                                        // Initialize the start time to 00:00:00
                                        cal.set(Calendar.HOUR_OF_DAY, 0);
                                        cal.set(Calendar.MINUTE, 0);
                                        cal.set(Calendar.SECOND, 0);
                                        Date startDate = cal.getTime();
                                        // Initialize the end time to 23:59:59
                                        cal.set(Calendar.HOUR_OF_DAY, 23);
                                        cal.set(Calendar.MINUTE, 59);
                                        cal.set(Calendar.SECOND, 59);
                                        Date endDate = cal.getTime();

                                        WhereTerm[] whereTerms = new WhereTerm[3];
                                        // First element is dummy to check in above code		
                            whereTerms[0] = DUMMY_WHERE_TERM_FOR_DATEANDTIME;
                            if (queryOp == StringQueryOp.EQUAL) {
                                            // Greater than Equal To Start Date && Less than Equal To Last Date
                                            whereTerms[1] = new WhereTerm(prop, NumberQueryOp.EQUAL_OR_GREATER_THAN, startDate);
                                            whereTerms[2] = new WhereTerm(prop, NumberQueryOp.EQUAL_OR_LESS_THAN, endDate);
                                        } else {
                                            // Less Than Start Date && More Than
                                            // Last Date
                                            whereTerms[1] = new WhereTerm(prop, NumberQueryOp.LESS_THAN, startDate);
                                            whereTerms[2] = new WhereTerm(prop, NumberQueryOp.GREATER_THAN, endDate);
                                        }
                                        return whereTerms;
                                    }
                                }
                            }
                        }
                    } else {                    
                     if (LOG.isDebugEnabled()){
                         LOG.debug("Attr def for " + prop.toString() + "not found.");}
                    }
                }
            }

            // An array gives one term per element, each String element registering a channel or
            // label id when the field is Channel or ObjectLabelId; an empty array is treated as a
            // null value.
            if (value instanceof Object[]) {
                Object[] objects = (Object[]) value;
                if (objects.length > 0) {
                    WhereTerm[] whereTermList = new WhereTerm[objects.length];

                    for (int i = 0; i < objects.length; i++) {

                        value = objects[i];
                        if (value instanceof String) {
                            // add Channel condition key if it is a constant
                            if (isChannelCondition) {
                                depInfo.addChannelId((String) value);
                            } else if (isLabelCondition) {
                                depInfo.addLabelId((String) value);
                            }
                        }
                        WhereTerm whereTerm = getWhereTerm(value, prop, queryOp);

                        whereTermList[i] = whereTerm;
                    }
                    return whereTermList;
                } else {
                    // An empty array falls through as null, so it gives a single null-valued term.
                    value = null;
                }
            }
            if (value instanceof String) {
                // add Channel condition key if it is a constant
                if (isChannelCondition) {
                    depInfo.addChannelId((String) value);
                } else if (isLabelCondition) {
                    depInfo.addLabelId((String) value);
                }
            }
            // A single String value has registered its channel or label id just above; a null
            // value may have its operator replaced in getWhereTerm.
            return new WhereTerm[] { getWhereTerm(value, prop, queryOp) };
        }

        /**
         * This method creates a where term with the given parameters. If the
         * value is null and the operator cannot accept null, a string or number
         * operator is translated to Equal and no error.
         */
        private WhereTerm getWhereTerm(Object value, IObjectProp prop, IQueryOp queryOp) {
            // For example lt with a null value is built as an equal-to-null term.
            if (value == null && !canQueryOpAcceptNull()) {
                if (queryOp instanceof StringQueryOp || queryOp instanceof NumberQueryOp) {
                    queryOp = StringQueryOp.EQUAL;
                } else {
                    throw new RuntimeException(SysUtil.getMessage("199", OPER_SIMPLE_COND_NAMES[m_operCode]));
                }
            }

            if (prop == null || queryOp == null) {
                throw new RuntimeException(SysUtil.getMessage("195"));
            }

            WhereTerm whereTerm = null;
            // An equality on the object label id is built with ObjectQueryOp.EQUAL over an
            // ObjectLabelRef made from the String value.
            if(prop.equals(ManagedObjectQueryProp.OBJECT_LABEL_ID) && queryOp.equals(StringQueryOp.EQUAL)){
            	whereTerm = new WhereTerm(prop, ObjectQueryOp.EQUAL, new ObjectLabelRef((String)value));
            } else {
                whereTerm = new WhereTerm(prop, queryOp, value);
            }
            // Only terms built from a constant right value are cached, since context values can
            // differ between renders.
            if (m_rightTerm instanceof ConditionValueConstant) {
                m_whereTermCache = whereTerm;
            }

            return whereTerm;
        }

        /**
         * True for codes 0 and 1 (eq and neq) within the ten operator codes.
         */
        private boolean canQueryOpAcceptNull() {
            return (m_operCode < 2 || m_operCode > 9);
        }

        /**
         * Equality is tested with equals on the two resolved values, and neq is its opposite.
         */
        public boolean evaluate(QueryContext context) throws NotEvaluableException {

            if (m_termCache != null) {
                // Reads the folded result straight from the cached constant.
                return m_termCache.m_value;
            }

            if (m_leftTerm instanceof ConditionValue) {
                ConditionValue leftTerm = (ConditionValue) m_leftTerm;

                // With a null context both sides must be constants; missing values and operators
                // other than eq and neq throw NotEvaluableException.
                if (context == null && (!(leftTerm instanceof ConditionValueConstant) || !(m_rightTerm instanceof ConditionValueConstant))) {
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
                switch (m_operCode) {
                case 0:
                    retVal = leftValue.equals(rightValue);
                    break;
                case 1:
                    retVal = !leftValue.equals(rightValue);
                    break;
                default:
                    throw new NotEvaluableException();
                }
                // Cached only when both sides are constants, since context values can change
                // between calls.
                if (leftTerm instanceof ConditionValueConstant && m_rightTerm instanceof ConditionValueConstant) {
                    m_termCache = new ConstantCondition(retVal);
                }
                return retVal;
            } else {
                throw new NotEvaluableException();
            }
        }

        /**
         * Indexed by operator code in the same order as OPER_SIMPLE_COND_NAMES; index 0 also
         * serves as the EQUAL operator of the null alternative in addToWhereClause.
         */
        private static final IQueryOp[] OPS = { StringQueryOp.EQUAL, StringQueryOp.NOT_EQUAL,
                NumberQueryOp.LESS_THAN, NumberQueryOp.EQUAL_OR_GREATER_THAN, NumberQueryOp.GREATER_THAN,
                NumberQueryOp.EQUAL_OR_LESS_THAN, StringQueryOp.LIKE, StringQueryOp.NOT_LIKE, StringQueryOp.CONTAINS,
                StringQueryOp.DOES_NOT_CONTAIN };

        private IQueryOp getQueryOp() {
            // A code outside 0 to 9 has no operator and fails the array access.
            return OPS[m_operCode];
        }

        /**
         * This method resolves site, channel and locale names of the system
         * attribute into their ids
         */
		private String[] evaluateSystemAttributeValue(String[] value, ConditionField leftTerm) {
		    // Changes the given array in place and returns it. Entries that are already valid
		    // GUIDs are kept, and names that do not resolve, or whose lookup throws, stay
		    // unchanged, with any exception logged.
		    String fieldName = leftTerm.getFieldName();
			for(int i=0; i<value.length; i++) {
			    String attributeValue = value[i];
				if(!GUID.isValid(attributeValue)) {
                    try {
                        // Field names are matched ignoring case.
                        if("Site".equalsIgnoreCase(fieldName)) {
                            Site site = ContentUtil.getSiteByName(attributeValue);
                            if (site != null) {
                                attributeValue = site.getId().toString();
                            } 
                        } else if("Channel".equalsIgnoreCase(fieldName)){
                            // A channel value is read as site name, slash, path: the site is the
                            // text before the first slash and the channel path runs from the
                            // second slash on, slash included. So s/a/b looks up path /b in site
                            // s, s/a looks up an empty path, and a value with no slash is left as
                            // is.
                            int siteChannelUrlIndex = attributeValue.indexOf("/");
                            if(siteChannelUrlIndex != -1) {
                                Site site = ContentUtil.getSiteByName(attributeValue.substring(0, siteChannelUrlIndex));
                                if (site != null) {
                                    int secondUrlIndex = attributeValue.indexOf("/", attributeValue.indexOf("/") +1);
                                    String channelPath = "";
                                    if (secondUrlIndex != -1) {
                                        channelPath = attributeValue.substring(secondUrlIndex, attributeValue.length());
                                    } 
                                    Channel channel = ContentUtil.getChannelByPath(site, channelPath);
                                    if (channel != null) {
                                        attributeValue = channel.getId().toString();
                                    }
                                }
                            }
                        } else if("Locale".equalsIgnoreCase(fieldName)) {
							// A locale code is replaced by the content management id of its
							// locale.
							AsLocale asLocale = AsLocale.findByLocaleCode(attributeValue, null);
							if(asLocale != null) {
							    attributeValue = asLocale.getContentManagementId().getId();
							}
                        }
                    } catch (Exception ex) {
                        if (LOG.isErrorEnabled()) {
                            LOG.error(SysUtil.getMessage("VGN_EXT_CANNOT_EVALUATE_CONTEXTUAL_TERM", attributeValue, 
                                    leftTerm), ex);
                        }
                    }
					
				}
				// Each entry is written back whether or not it was resolved.
				value[i] = attributeValue;
			}
			return value;
		}
    }
}
