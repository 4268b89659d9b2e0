/*
 * Builds the text of an Oracle create procedure statement in the inherited buffer mBuf, so calls
 * must come in order: setName, setParameter for each parameter, endParameters, body statements
 * each closed by endStatement, then endProcedure.
 */
package com.garderen.dbms;

class OracleStoredProcedure
  extends GenericStoredProcedure
  implements StoredProcedure {

    //
    // Implementation of the methods in StoredProcedure
    //

    public void setName (String name) {
        mBuf.append("create procedure ");
        mBuf.append(name);
        mBuf.append(" (");
    }

    public void setParameter(String name, String type, int direction) {
        // A trailing '(' means no parameter has been written yet, so the separator goes only
        // between parameters; a direction outside 1 to 3 adds no mode keyword.
        if (mBuf.charAt(mBuf.length()-1) != '(') {
            mBuf.append(", ");
        }
        mBuf.append(name);
        // 1 = in, 2 = out, 3 = in/out
        if (direction == 1) {
            mBuf.append(" IN ");
        } else
            if (direction == 2) {
                mBuf.append(" OUT ");
            } else
                if (direction == 3) {
                    mBuf.append(" IN OUT ");
                }
        mBuf.append(type);
    }

    public void endParameters() {
        mBuf.append(") AS BEGIN ");
    }

    public String parameter(String name) {
        return name;
    }
    
    public void endStatement() {
        mBuf.append("; ");
    }
    
    public void endProcedure() {
        mBuf.append(" END;");
    }

    public String fixup(String name) {
        // No need to specify a prefix to pick up a proc in Oracle.
        return null;
    }

}
