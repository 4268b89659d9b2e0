/*
 * Builds a simple CASE expression in the inherited buffer, with calls made in the order
 * setSelector, then setCase once per branch, then endCase. For example, selector s, one case (1,
 * 'a') and default 'b' yield "case s when 1 then 'a' else 'b' end ".
 */
package com.garderen.dbms;

class MssqlCaseExpr extends GenericCaseExpr implements CaseExpr {

	public MssqlCaseExpr() {
	}

	public void setSelector(String selector) {
		mBuf.append("case ");
		mBuf.append(selector);
	}

	public void setCase(String constant, String value) {
		mBuf.append(" when ");
		mBuf.append(constant);
		mBuf.append(" then ");
		mBuf.append(value);
	}

	public void endCase(String dflt) {
		// A null default leaves out the else clause, so an unmatched selector gives SQL NULL.
		if (dflt != null) {
			mBuf.append(" else ");
			mBuf.append(dflt);
		}
		mBuf.append(" end ");
	}
}
