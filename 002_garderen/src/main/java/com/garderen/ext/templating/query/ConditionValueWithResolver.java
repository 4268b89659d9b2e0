package com.garderen.ext.templating.query;

/**
 * Operand values which have a context, field or constant value. This object is
 * capable of identifying the values that need to be part of an object query
 * spec. Any value can be used for a term value, as long as there is an
 * associated ConditionValueResolver that will determine the actual value by
 * parsing that value.
 */
public class ConditionValueWithResolver extends ConditionTerm implements
        ConditionValue {

    private ConditionValueResolver m_resolver;

    protected Object m_preparedExpr;

    /**
     * Construct a term value with an expression and resolver.
     *
     * @param expr the expression to be resolved
     * @param resolver the resolver to be used
     */
    public ConditionValueWithResolver(String expr, ConditionValueResolver resolver) {
        m_resolver = resolver;
        // Preparation runs once, here, so any parsing cost or error happens when the term is
        // built. The resolver must be non-null.
        m_preparedExpr = resolver.prepareExpression(expr);
    }

    /**
     * Constructs the value by using the resolver to evaluate the expression.
     *
     * @param context the query context
     * @return the value corresponding to the expression
     */
    public Object getValue(QueryContext context) {
        // The resolver runs on every call with the given context, and no result is cached.
        return m_resolver.resolveValue(m_preparedExpr, context);
    }
}
