/*
 * Supplies a condition term's value, evaluated against a query context.
 */
package com.garderen.ext.templating.query;

public interface ConditionValue {
  Object getValue(QueryContext context);
}
