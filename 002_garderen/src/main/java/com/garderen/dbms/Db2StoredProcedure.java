package com.garderen.dbms;

/**
 *  Db2StoredProcedure is the DB2 specific implementation of the StoredProcedure
 *  interface.  This class is responsible for writing DB2 specific stored procedure
 *  syntax.
 *
 */
class Db2StoredProcedure extends GenericStoredProcedure implements StoredProcedure
{

    /**
     * Leaves a trailing "(" so setParameter can tell the first parameter apart. Call order is
     * setName, setParameter, endParameters, statements each followed by endStatement, and
     * endProcedure.
     */
    public void setName(String name)
    {
        mBuf.append("create procedure ");
        mBuf.append(name);
        mBuf.append(" (");
    }
    
    /**
     * Any direction other than 1, 2 or 3 writes no mode keyword before the name.
     */
    public void setParameter(String name, String type, int direction)
    {
        // first time through, don't need a comma, just a paren
        if (mBuf.charAt(mBuf.length() - 1) != '(')
            mBuf.append(",");
        // direction: 1 = in, 2 = out, 3 = in/out
        if (direction == 1)
            mBuf.append(" IN ");
        else if (direction == 2)
            mBuf.append(" OUT ");
        else if (direction == 3)
            mBuf.append(" INOUT ");
        mBuf.append(name);
        mBuf.append(" ");
        mBuf.append(type);
    }
    
    public void endParameters()
    {
        mBuf.append(") LANGUAGE SQL BEGIN ");
    }
    
    public String parameter(String name)
    {
        return name;
    }
    
    public void endStatement()
    {
        mBuf.append("; ");
    }
    
    public void endProcedure()
    {
        mBuf.append(" END");
    }
    
    public String fixup(String name)
    {
        return null;
    }
}
