/*
 * Writes Sybase CREATE PROCEDURE text into the inherited buffer in call order: setName,
 * setParameter per parameter, endParameters, then the statements; fixup returns a separate call
 * that sets the procedure's transaction mode.
 */
package com.garderen.dbms;

class SybaseStoredProcedure
    extends GenericStoredProcedure
    implements StoredProcedure
{
    public SybaseStoredProcedure()
    {
        super();
    }

    public void setName(String name)
    {
        mBuf.append("create procedure ");
        mBuf.append(name);
        mBuf.append(" ");
    }

    public void setParameter(String name, String type, int mode)
    {
        // After setName the buffer ends in a space, so the first parameter gets no leading comma
        // and each later one is separated by one.
        if(mBuf.charAt(mBuf.length() - 1) != ' ')
        {
            mBuf.append(", ");
        }
        mBuf.append("@").append(name).append(" ").append(type);
        // modes 2 and 3 are declared as output parameters
        if(mode == kOut ||
          mode == kInOut)
        {
            mBuf.append(" OUTPUT");
        }
    }

    public void endParameters()
    {
        mBuf.append(" AS ");
    }

    public String parameter(String name)
    {
        return("@" + name);
    }

    public void endStatement()
    {
        mBuf.append(" ");
    }

    public void endProcedure()
    {
        // nothing
    }

    public String fixup(String procedureName)
    {
        StringBuilder buf = new StringBuilder(64);
        buf.append("{ call sp_procxmode (").append("'").append(procedureName).append("'").append(", 'anymode')}");
        return(buf.toString());
    }
}
