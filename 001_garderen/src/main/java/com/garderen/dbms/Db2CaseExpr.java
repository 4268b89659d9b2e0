/*
 * Builds a DB2 CASE expression by appending to the inherited buffer mBuf in call order: the
 * optional selector, then each when/then pair, then the optional else and the closing end.
 */
package com.garderen.dbms;

class Db2CaseExpr extends GenericCaseExpr implements CaseExpr{

	public void setSelector(String name) {
		mBuf.append( "case " );
		mBuf.append( name );
	}

	public void setCase(String value, String expr) {
		mBuf.append(" when ");
		mBuf.append(value);  
		mBuf.append(" then ");
		mBuf.append(expr);
	}

	public void endCase(String value) {
		if (value != null) {
			mBuf.append(" else ");
			mBuf.append(value);
		}
		mBuf.append(" end ");
	}

}
