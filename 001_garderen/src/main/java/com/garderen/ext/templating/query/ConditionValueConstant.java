/*
 * Holds a fixed value, returned unchanged for any context; its attribute name is system.date for a
 * Date value, otherwise empty.
 */
package com.garderen.ext.templating.query;

import java.util.Date;

public class ConditionValueConstant extends ConditionTerm implements ConditionValue {
  private Object m_expr;

  public ConditionValueConstant(Object expr) {
    m_expr = expr;
  }

  public Object getValue(QueryContext context) {
    return m_expr;
  }

  public String getAttrName() {
    if(m_expr instanceof Date)
      return "system.date";
    return "";
  }
}
