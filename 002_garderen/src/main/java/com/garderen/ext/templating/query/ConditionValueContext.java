package com.garderen.ext.templating.query;

import com.garderen.ext.templating.util.DateTimeUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Date;
import java.util.Map;

/**
 * This class extends ConditionTerm. This class fetches the value to be
 * substituted from the context.
 */
public class ConditionValueContext extends ConditionTerm implements
        ConditionValue {

    /*
     * The attribute in the context that will provide the value.
     */
    private String m_attrName;
    /**
     * Boundary key used when only the attribute name is given.
     */
    private String m_dateRange = "startDate";
    private static ContextLogger LOG = LoggingManager.getContextLogger(ConditionValueContext.class);

    /**
     * Constructs a value operand corresponding to a context attribute.
     *
     * @param expr context attribute name
     */
    public ConditionValueContext(String expr) {
        m_attrName = expr;
    }

    /*
     * Date Range values is passed as argument to get the date value
     */
    public ConditionValueContext(String expr, String dateRange) {
        m_attrName = expr;
        m_dateRange = dateRange;
    }

    /**
     * Provides the name of the attribute.
     *
     * @return context attribute name
     */
    public String getAttrName() {
        return m_attrName;
    }

    /**
     * Get the value corresponding to the context attribute that was provided
     * before.
     *
     * @param context the query context
     * @return context value corresponding to the context attribute
     */
    public Object getValue(QueryContext context) {
        try {
            Object contextValue = context.getAttr(m_attrName);
            // A Date becomes the string form of the chosen day boundary. In compatibility mode, or
            // when the range lacks that key, the Date itself is returned. Non-date values, null
            // included, pass through unchanged.
            if (contextValue != null && contextValue instanceof java.util.Date) {
                if (SysUtil.isSystemDateCompatibilityMode()) {
                    return contextValue;
                }
                long timeInMilliSecs = ((java.util.Date) contextValue).getTime();
                Map map = DateTimeUtil.getDateRangeForTheDay(timeInMilliSecs);
                if (map.get(m_dateRange) == null) {
                    return contextValue;
                } else {
                    return map.get(m_dateRange).toString();
                }
            } else {
                return contextValue;
            }
        } catch (AttrNotFoundException ex) {
            // A missing attribute is logged and resolves to null instead of failing the query.
            LOG.error("Attribute not found:" + m_attrName, ex);
        }
        return null;
    }
}
