package com.garderen.ext.templating.query;

/**
 * Return a constant as the value of this node.
 */
public class ConditionValueConstant extends ConditionTerm implements
        ConditionValue {
    /*
     * The constant value.
     */

    private Object m_expr;

    /**
     * Construct a constant value operand.
     *
     * @param expr the constant value
     */
    public ConditionValueConstant(Object expr) {
        // Kept as given, so getValue returns the same object for every context.
        m_expr = expr;
    }

    /**
     * Returns the constant that was provided before.
     *
     * @param context the query context
     * @return the constant value set before
     */
    public Object getValue(QueryContext context) {
        return m_expr;
    }
}
