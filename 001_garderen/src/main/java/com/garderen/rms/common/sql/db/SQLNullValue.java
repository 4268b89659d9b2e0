package com.garderen.rms.common.sql.db;

/**
 * Wraps the SQL type of a NULL value.
 */
public class SQLNullValue
{
  /**
   * Public and mutable; holds whatever type code the constructor received.
   */
  public int sqlType;

  public SQLNullValue(int type)
  {
    sqlType = type;
  }
}
