/*
 * Builds condition terms from DOM term elements, choosing a concrete subclass by the element's
 * type attribute and reading the expression from its text content. createFromTermNode maps the
 * field, constant, context/relative and constant_tmp types to terms. createFromDateTermNode turns
 * date types into a start/end time map from DateTimeUtil and returns a constant holding the entry
 * named by timeRange.
 */
package com.garderen.ext.templating.query;

import com.garderen.ext.templating.util.DateTimeUtil;
import com.garderen.ext.templating.util.QueryRequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The ConditionTerm is an abstract class representing
 * a term in the Condition expression.
 */
public abstract class ConditionTerm {
  private static ContextLogger LOG = LoggingManager.getContextLogger(ConditionTerm.class);

  /**
   * An unrecognised type attribute yields null, so callers get no term for it.
   */
  public static ConditionTerm createFromTermNode(Element termElem) {
    String type = termElem.getAttribute("type");
    String expr = DOMParser.getNodeValue(termElem);
    if(type.equals("field"))
      return new ConditionField(expr);
    if(type.equals("constant"))
      return new ConditionValueConstant(expr);
    if(type.equals("context") || type.equals("relative"))
      return new ConditionValueContext(expr);
    // The resolver's prepare and resolve steps both pass the text through unchanged, so the term's
    // value always equals the element text.
    if(type.equals("constant_tmp")) {
      return new ConditionValueWithResolver(expr, new ConditionValueResolver() {
        public Object resolveValue(Object preparedExpression, QueryContext context) {
          return preparedExpression;
        }

        public Object prepareExpression(Object expression) {
          return expression;
        }
      });
    }
    return null;
  }

  /**
   * Context dates are handed to ConditionValueContext, which computes the day range when its value
   * is read; every other type computes the range here.
   */
  public static ConditionTerm createFromDateTermNode(Element queryCriteriaElem, Element termElem, String timeRange, QueryRequestContext queryRequestContext) {
    String type = termElem.getAttribute("type");
    String expr = DOMParser.getNodeValue(termElem);
    String queryCriteria = DOMParser.getNodeValue(queryCriteriaElem);

    Map timeMap = new HashMap();
    if((type.equals("constant")) || (type.equals("range"))) {
      try {
        long timeExpr = Long.parseLong(expr);
        timeMap = DateTimeUtil.getDateRangeForTheDay(timeExpr);
      } catch(NumberFormatException e) {
        LOG.error("Unable to parse the expression" + expr, e);
      }
    } else if(type.equals("context")) {
    	return new ConditionValueContext(expr, timeRange, queryCriteria);
    } else if(type.equals("relative")) {
      try {
         int nDaysFromToday = 0;
         // The literal system.date means zero days back; any other text must parse as an int, and
         // a parse failure is logged and leaves timeMap empty.
         if (!expr.equals("system.date"))
            nDaysFromToday = Integer.parseInt(expr);
         timeMap = DateTimeUtil.getDateRangeForLastXDays(nDaysFromToday);
      } catch(NumberFormatException e) {
        LOG.error("Unable to parse the expression" + expr, e);
      }
    } else if(type.equals("thisweek")) {
      timeMap = DateTimeUtil.getDateRangeForThisWeek();
    } else if(type.equals("lastweek")) {
      timeMap = DateTimeUtil.getDateRangeForLastWeek();
    } else if(type.equals("thismonth")) {
      timeMap = DateTimeUtil.getDateRangeForThisMonth();
    } else if(type.equals("lastmonth")) {
      timeMap = DateTimeUtil.getDateRangeForLastMonth();
    } else if(type.equals("thisyear")) {
      timeMap = DateTimeUtil.getDateRangeForThisYear();
    } else if(type.equals("lastyear")) {
      timeMap = DateTimeUtil.getDateRangeForLastYear();
    }
    // An empty map, a missing timeRange key or null criteria falls through to an empty-string
    // constant.
    if((queryCriteria != null) && (timeMap.get(timeRange) != null)) {
      if(queryCriteria.equalsIgnoreCase("System.LastPublishDate")) {
        return new ConditionValueConstant(timeMap.get(timeRange));
      } else {
        // For criteria other than System.LastPublishDate, the map entry is reparsed from its
        // string form as milliseconds, converted from UTC to local time and wrapped as a Date.
        Date date = DateTimeUtil.getDateWithTime(DateTimeUtil.convertUTCToLocalTime(new Long(Long.parseLong(timeMap.get(timeRange).toString())).longValue()));
        return new ConditionValueConstant(date);
      }
    } else {
      return new ConditionValueConstant("");
    }
  }
}
