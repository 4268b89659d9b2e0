package com.garderen.rms.common.util.text;

/**
 * Short class names for log messages.
 */
public class ClassFormatter
{
  /**
   * The class name of obj without its package, e.g. "ConnectionPool"; nested classes keep their
   * outer class ("Outer$Inner").
   */
  public static String simplifyClassName(Object obj)
  {
    String name = obj.getClass().getName();
    return name.substring(name.lastIndexOf('.') + 1);
  }
}
