package com.garderen.ext.templating.query;

/**
 * A value resolver is responsible for resolving the value associated with the
 * expression. A resolver needs to implement two methods. The prepareExpression
 * method is used to parse/prepare the expression. The resolveValue method that
 * actually resolves the expression in the given context.
 */
public interface ConditionValueResolver {

    /**
     * Evaluates the expression in the given context, returning the value
     * corresponding to this expression.
     *
     * @param preparedExpression the expression as prepared by prepareExpression
     * @param context the context to be used to resolve expression
     * @return the evaluated expression in this context.
     */
    public Object resolveValue(Object preparedExpression, QueryContext context);

    /**
     * Prepare the value to be used by the resolveValue method. This method in
     * all probability will parse the expression and build some data structure
     * for speeding up resolution of the expression to a value.
     *
     * @param inString the initial value that is to be prepared
     * @return an object representing the prepared expression
     */
    public Object prepareExpression(String inString);
}
