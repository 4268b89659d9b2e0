package com.garderen.rms.common.sql.db;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Enumerated type idiom for the recognized database types.
 * Standard Class idiom
 * @see DBTypeMapper
 */
public final class DBType implements Serializable, Cloneable
{  	
  /**
   * These names are what getType matches without regard to case and what toString returns.
   */
  static final private String ORACLE_STR = "oracle";
  static final private String MSSQL_STR = "mssql";
  static final private String DB2_STR = "db2";
  static final private String POSTGRESQL_STR = "postgresql";
  static final private String SYBASE_STR = "sybase";
  static final private String UNKNOWN_STR = "";

  /** currently recognized DBTypes */
  static final public DBType ORACLE = new DBType(ORACLE_STR);
  static final public DBType MSSQL = new DBType(MSSQL_STR);
  static final public DBType DB2 = new DBType(DB2_STR);
  static final public DBType POSTGRESQL = new DBType(POSTGRESQL_STR);
  static final public DBType SYBASE = new DBType(SYBASE_STR);
  /**
   * getType returns UNKNOWN for any name it does not recognise.
   */
  static final public DBType UNKNOWN = new DBType(UNKNOWN_STR);

  /** property value */
  private String m_type;

  /**
   * Default ctor.  Made private so clients can't instantiate DBType instances.
   * @param type DBType name.
   */
  private DBType(String type)
  {
    m_type = type;
  }
  /**
   * Retrieves the DBType name. 
   * @return The DBType name.
   */
  public String toString()
  {
    return m_type;
  }

  /**
   * Retrieves a DBType by its name. 
   * @return The DBType identified by the name.
   */
  static public DBType getType(String type)
  {
    // A null name throws NullPointerException here. Matching ignores case, so "ORACLE" yields
    // ORACLE.
    if ( type.equalsIgnoreCase(ORACLE_STR) == true ) return ORACLE;
    else if ( type.equalsIgnoreCase(MSSQL_STR) == true ) return MSSQL;
    else if ( type.equalsIgnoreCase(DB2_STR) == true ) return DB2;
    else if ( type.equalsIgnoreCase(POSTGRESQL_STR) == true ) return POSTGRESQL;
    else if ( type.equalsIgnoreCase(SYBASE_STR) == true ) return SYBASE;
    return UNKNOWN;
  }

  /**
   * DBType is immutable so it's is safe to return this instance instead of a clone.
   * @return This DBType instance.
   */
  public Object clone()
  {
    // Returning this keeps one instance per name, so DBTypes can be compared with ==.
    return this;
  }

  /**
   * Invoked during deserialization; replaces the deserialized instance with
   * the canonical DBType instance of the same name.
   *
   * @return Never null.
   * @exception ObjectStreamException
   */
  private Object readResolve()
    throws java.io.ObjectStreamException
  {
    // Mapping back through getType keeps that identity after deserialization. A name it does not
    // match yields UNKNOWN.
    return getType(m_type);
  }
}
