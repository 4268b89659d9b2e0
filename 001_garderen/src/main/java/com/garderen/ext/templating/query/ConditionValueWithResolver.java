/*
 * Delegates value computation to a resolver. The expression is prepared once at construction, and
 * the stored prepared form is resolved against each query context when the value is read.
 */
package com.garderen.ext.templating.query;

/**
 * A ConditionTerm whose value is produced by a ConditionValueResolver.
 */
public class ConditionValueWithResolver extends ConditionTerm implements ConditionValue {
  private ConditionValueResolver m_resolver;
  protected Object m_preparedExpr;

  public ConditionValueWithResolver(Object expr, ConditionValueResolver resolver) {
    m_resolver = resolver;
    m_preparedExpr = resolver.prepareExpression(expr);
  }

  public Object getValue(QueryContext context) {
    return m_resolver.resolveValue(m_preparedExpr, context);
  }
}
