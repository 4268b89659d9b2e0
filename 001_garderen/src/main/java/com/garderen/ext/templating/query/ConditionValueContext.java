/*
 * Looks up a named attribute in the query context each time the value is read, and narrows date
 * values to a single day. A Date, or an MM/dd/yy string when a system-date term is set, becomes a
 * startDate/endDate pair for that day. The range key given to the constructor picks one of the
 * two.
 */
package com.garderen.ext.templating.query;

import com.garderen.ext.templating.util.DateTimeUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ConditionValueContext extends ConditionTerm implements ConditionValue {

  private String m_attrName;
  /**
   * Defaults to the start of the day when no range key is given.
   */
  private String m_dateRange = "startDate";
  private String m_systemDateTerm = null;

  private static ContextLogger LOG = LoggingManager.getContextLogger(ConditionValueContext.class);

  public ConditionValueContext(String expr) {
    m_attrName = expr;
  }

  public ConditionValueContext(String expr, String dateRange) {
    m_attrName = expr;
    m_dateRange = dateRange;
  }

  public ConditionValueContext(String expr, String dateRange, String systemDateTerm) {
    m_attrName = expr;
    m_dateRange = dateRange;
    m_systemDateTerm = systemDateTerm;
  }

  public String getAttrName() {
    return m_attrName;
  }

  public boolean isAttrRequest() {
    if(getAttrName().startsWith("request."))
      return true;
    else
      return false;
  }

  public Object getValue(QueryContext context) {
    try {
      Object contextValue = context.getAttr(m_attrName);
      if(contextValue != null) {
        Map timeMap = new HashMap();
        long startDateTime = 0;
        if(contextValue instanceof Date) {
          // Backward compatibility mode: return the system.date as it is
          if (SysUtil.isSystemDateCompatibilityMode())
             return contextValue;

            startDateTime = DateTimeUtil.getStartOftheDay(((Date) contextValue).getTime());
        } else {
          if(m_systemDateTerm != null) {
            // An unparseable string yields null rather than the raw value.
            DateFormat df = new SimpleDateFormat("MM/dd/yy");
            try {
              Date requestDate = df.parse(contextValue.toString());
              startDateTime = DateTimeUtil.getStartOftheDay(requestDate.getTime());
            } catch(ParseException e) {
              return null;
            }
          }
        }
        if(startDateTime != 0) {
          timeMap.put("startDate", new Long(startDateTime));
          // The end is the last millisecond of the day: 86400000 ms per day minus one, so a start
          // of 0 gives an end of 86399999.
          timeMap.put("endDate", new Long(startDateTime + 86400000 - 1));
          // Except for System.LastPublishDate, the chosen millisecond value is converted from UTC
          // to local time and returned as a Date; otherwise the raw Long is returned.
          if((m_systemDateTerm != null) && (!m_systemDateTerm.equalsIgnoreCase("System.LastPublishDate"))) {
            Date date = DateTimeUtil.getDateWithTime(DateTimeUtil.convertUTCToLocalTime(new Long(Long.parseLong(timeMap.get(m_dateRange).toString())).longValue()));
            return date;

          } else
            return timeMap.get(m_dateRange);
        }
      }
      // Reached for null values, for non-date values when no system-date term is set, and for a
      // zero start time; the value is returned unchanged.
      return contextValue;
    } catch(AttrNotFoundException ex) {
      LOG.error("Attribute not found:" + m_attrName, ex);
      return null;
    }
  }
}
