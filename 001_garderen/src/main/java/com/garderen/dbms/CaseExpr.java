package com.garderen.dbms;

/**
 * Provides a vendor-independent way to create a CASE expression
 * with code such as this:
 * 
 * <pre>
 * CaseExpr expr = driver.caseExpr();
 * 
 * // setting the selector is optional
 * expr.setSelector(someSelectorExpr);
 * 
 * expr.setCase(cond1,case1);
 * expr.setCase(cond2,case2);
 * ... 
 * 
 * // providing an default to return is optional
 * expr.endCase(defaultCase); 
 * 
 * String exprAsString = expr.toString();
 * </pre>
 */
public interface CaseExpr {

	/** 
	 * Optionally set the selector for the case expression. 
	 * Leave this out to use "when [cond]" syntax and more than one
	 * condition in each case expression, or include this to
	 * use a condition like [var] and avoid using boolean
	 * expressions as cases.
	 */
	public void setSelector( String varExpr );
	
	/** Set one case */
	public void setCase( String caseExpr, String value );
	
	/** Optionally end the case expressions and provide a default
	 * value to be returned if no cases were matched.
	 */
	public void endCase( String value );
	/**
	 * Returns the SQL built so far. Each setter appends to the expression in call order, so call
	 * this only after the last setCase or endCase.
	 */
	public String toString();
}
