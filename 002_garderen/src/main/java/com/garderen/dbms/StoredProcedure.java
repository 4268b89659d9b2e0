package com.garderen.dbms;

/**
 * Shared DBMS class
 */
public interface StoredProcedure {
    /**
     * Parameter direction values for setParameter. kInOut equals kIn | kOut numerically.
     */
    static final int kIn	= 1;
    static final int kOut	= 2;
    static final int kInOut	= 3;

    /**
       Set the name of this stored procedure
    */
    void setName(String name);

    /**
       Set the parameter of this stored procedure
       if value is non null, enclose it with single quotes already
       if direction is kIn, value must be non null
    */
    void setParameter(String name, String value, int direction);

    /**
       Set the parameter list of this stored procedure
    */
    void endParameters();

    /**
       get a column reference in the procedure
       returns nonnull string containing the column
    */
    String parameter(String name);

    /**
       end the statement
    */
    void endStatement();

    /**
       end the procedure
    */
    void endProcedure();

    /**
       fixup the statement according to the particular DBMS syntax
       returns the DBMS specific syntax of statement
    */
    String fixup(String statement);

    /**
       append a string to the statement
    */
    void append(String str);

    /**
       return the current representation of the stored procedure
    */
    String toString();
}
