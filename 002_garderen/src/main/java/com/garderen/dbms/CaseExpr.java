package com.garderen.dbms;

/**
 *  CaseExpr provides an abstraction of the case expression constructor.  Case
 *  expressions are used to represent large if/then/elseif/else/ expressions with
 *  a select criteria.
 *
 * A case expression has the form:
 *
 * case &lt;column&gt; when &lt;value1&gt; then &lt;expr1&gt; when &lt;value2&gt; then &lt;expr2&gt; ...
 * else &lt;default expr&gt; end
 *
 *  @see StoredProcedure
 *  
 */
public interface CaseExpr
{
    /**
     *  Initialize the case statement with the column to select on
     *
     *  @param name The name of the column to select on
     */
    public void setSelector(String name);

    /**
     *  Construct a single case row.  A row is constructed from a selector value such
     *  as an integer constant or literal and a value expression.  The value expression
     *  is added as the row value when the selector equals the argument.  Internally
     *  this will generally be a when statement with an argument and a then clause with
     *  an expression.
     *
     *  @param value The constant/literal value to select this row from
     *  @param expr The expression that is the value of this row
     */
    public void setCase(String value, String expr);

    /**
     *  End the case statement.  This adds the default value of this case expression
     *  and terminates the expression.
     *
     * @param defaultVal The default value expression for this case expression
     */
    public void endCase(String defaultVal);

    /**
     *  Retrieve a string representation of the case expression.
     *
     * @return String constructed case expression
     */
    public String toString();
}
