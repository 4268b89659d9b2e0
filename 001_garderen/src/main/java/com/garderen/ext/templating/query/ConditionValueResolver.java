/*
 * Two-step value strategy: prepare an expression once, then resolve it per context.
 */
package com.garderen.ext.templating.query;

public interface ConditionValueResolver {
  Object prepareExpression(Object expression);

  Object resolveValue(Object preparedExpression, QueryContext context);
}
