package com.garderen.ext.templating.query;

import com.garderen.ext.templating.util.DateTimeUtil;
import com.garderen.ext.templating.util.QueryRequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Base class for an expression that resolves to a value. This base class is
 * capable of creating a term of any of the following types:
 * <ul>
 * <li>field</li>
 * <li>constant</li>
 * <li>context</li>
 * <li>relative</li>
 * <li>constant_tmp</li>
 * </ul>
 */
public abstract class ConditionTerm {

    private static ContextLogger LOG = LoggingManager.getContextLogger(ConditionTerm.class);

    /**
     * Create a term from a term node in the DOM. This factory method will look
     * at the type associated with the term, and if necessary will use a
     * ConditionValueResolver to get at the value to be associated with this term.
     *
     * @param termElem the DOM element representing the field
     * @return a term representing the term element
     */
    public static ConditionTerm createFromTermNode(Element termElem) {
        // Returns null for an unknown type. A missing type attribute reads as an empty string, so
        // it also ends up here rather than throwing.
        String type;
        String expr;

        // Get the type of the term.
        type = termElem.getAttribute("type");
        expr = DOMParser.getNodeValue(termElem);

        // Create condition term using the children of the node.
        if (type.equals("field")) {
            return new ConditionField(expr);
        } else if (type.equals("constant")) {
            return new ConditionValueConstant(expr);
        } else if (type.equals("context")) {
            return new ConditionValueContext(expr);
        } else if (type.equals("relative")) {
            // The expression text is ignored. The value is today's date without time, fixed when
            // the term is created, not when the query runs.
            long currentSystemTime = (new Date()).getTime();
            return new ConditionValueConstant(DateTimeUtil.getDateWithoutTime(
                    currentSystemTime));
        } else if (type.equals("constant_tmp")) {
            // The text passes through unchanged, but it is handed out through the resolver at
            // getValue time.
            return new ConditionValueWithResolver(expr, new ConditionValueResolver() {

                public Object resolveValue(Object preparedExpression, QueryContext ctx) {
                    return preparedExpression;
                }

                public Object prepareExpression(String inString) {
                    return inString;
                }
            });
        } else {
            return null;
        }
    }

    /**
     * Create a date term from a term node in the DOM. The term resolves to the
     * boundary of the date range selected by timeRange.
     *
     * @param termElem the DOM element representing the field
     * @param timeRange the key of the range boundary to use
     * @param queryRequestContext the context used to resolve context terms
     * @return a term representing the term element
     */
    public static ConditionTerm createFromDateTermNode(Element termElem,
            String timeRange, QueryRequestContext queryRequestContext) {
        String type;
        String expr;

        // Get the type of the term.
        type = termElem.getAttribute("type");
        expr = DOMParser.getNodeValue(termElem);
        // Starts empty, so unknown types and parse failures fall through to the "" constant at the
        // end.
        Map map = new HashMap();
        // Create condition term using the children of the node.
        if (type.equals("constant") || type.equals("range")) {
            try {
                // For "constant" and "range", the expression is read as epoch milliseconds.
                long timeExpr = Long.parseLong(expr);
                map = DateTimeUtil.getDateRangeForTheDay(timeExpr);
            } catch (NumberFormatException ex) {
                LOG.error("Unable to parse the expression" + expr, ex);
            }
        } else if (type.equals("context")) {
            try {
                Object date = queryRequestContext.getAttr(expr);
                if (date instanceof java.util.Date) {
                    long timeInMilliSecs = ((java.util.Date) date).getTime();
                    map = DateTimeUtil.getDateRangeForTheDay(timeInMilliSecs);
                } else if (date == null) {
                    // With no value in the context yet, resolution is deferred to query time,
                    // using the same boundary key.
                    return new ConditionValueContext(expr, timeRange);
                } else {
                    // Non-date values are parsed as MM/dd/yy. The end is the last millisecond of
                    // that day: start + 86,399,999 ms. Only the "startDate" and "endDate" keys are
                    // filled here.
                    DateFormat df = new SimpleDateFormat("MM/dd/yy");
                    try {
                        java.util.Date requestDate = df.parse(date.toString());
                        long startDate = requestDate.getTime();
                        long endDate = startDate + 24 * 60 * 60 * 1000 - 1;
                        map.put("startDate", Long.valueOf(startDate));
                        map.put("endDate", Long.valueOf(endDate));
                    } catch (ParseException exp) {
                        return new ConditionValueContext(expr, timeRange);
                    }
                }
            } catch (AttrNotFoundException ex) {
                LOG.error("Attribute not found:" + expr, ex);
            }
        } else if (type.equals("relative")) {
            try {
                // For "relative", the expression is a day count.
                int lastXDays = Integer.parseInt(expr);
                map = DateTimeUtil.getDateRangeForLastXDays(lastXDays);
            } catch (NumberFormatException ex) {
                LOG.error("Unable to parse the expression" + expr, ex);
            }
        } else if (type.equals("thisweek")) {
            map = DateTimeUtil.getDateRangeForThisWeek();
        } else if (type.equals("lastweek")) {
            map = DateTimeUtil.getDateRangeForLastWeek();
        } else if (type.equals("thismonth")) {
            map = DateTimeUtil.getDateRangeForThisMonth();
        } else if (type.equals("lastmonth")) {
            map = DateTimeUtil.getDateRangeForLastMonth();
        } else if (type.equals("thisyear")) {
            map = DateTimeUtil.getDateRangeForThisYear();
        } else if (type.equals("lastyear")) {
            map = DateTimeUtil.getDateRangeForLastYear();
        }
        // The boundary picked by timeRange is turned into a string. A missing key yields the
        // constant "".
        if (map.get(timeRange) != null) {
            return new ConditionValueConstant(map.get(timeRange).toString());
        } else {
            return new ConditionValueConstant("");
        }
    }
}
