/*
 * Serializable bean holding a hierarchy browser result: an array for multi-select choices and one
 * string for a single-select choice.
 */
package com.garderen.as.ui.common.widgets;

import java.io.Serializable;

/*
 ********************************************************
 *
 * Used to specify the result of a HierarchyBrowser Operation
 *
 ********************************************************
 */
public class HierarchyBrowserResult implements Serializable
{
  private String[] multiSelectValues;
  private String singleSelectValue;

  public String[] getMultiSelectValues()
  {
    return multiSelectValues;
  }

  /**
   * Keeps the given array reference itself, so later changes made by the caller show through the
   * getter.
   */
  public void setMultiSelectValues(String[] values)
  {
    this.multiSelectValues = values;
  }

  public String getSingleSelectValue()
  {
    return singleSelectValue;
  }

  public void setSingleSelectValue(String value)
  {
    this.singleSelectValue = value;
  }
}
