/*
 * Serializable description of one wizard input widget: its localized label, the property name it
 * binds to, its widget type and selectable items, current and original default values, a row
 * count, a start directory and local-file options. Keeping two default fields lets resetDefaults
 * restore the original default after the current one has been edited.
 */
package com.garderen.config.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;

import java.io.Serializable;

public class WizardWidgetBundle
  implements Serializable, ITranslatableJavaBean
{
  private MsgObject label;
  private String defaultValue;
  private String origDefaultValue;
  private String propertyName;
  private WizardWidgetType type;
  private WizardWidgetItemBundle[] items;
  private String rowCount;
  /**
   * Starts as an empty string rather than null, so getStartDirectory returns a usable value before
   * any setter call.
   */
  private String startDir = new String();

  /**
   * Both local flags default to false until their setters are called.
   */
  private boolean mIsNullable = false;

  private boolean mIsLocalFileContents = false;
  private String mLocalFilePath;

  public void setLabel(String label)
  {
    this.label = new StringMsgObject(label);
  }

  public void setLabel(MsgObject label)
  {
    this.label = label;
  }

  public String getLabel()
  {
    return (this.label != null) ? this.label.localize() : null;
  }

  public void setIsNullable(boolean isNullable)
  {
    this.mIsNullable = isNullable;
  }

  public boolean getIsNullable()
  {
    return this.mIsNullable;
  }

  public void setDefaultValue(String defaultValue)
  {
    this.defaultValue = defaultValue;
  }

  public String getDefaultValue()
  {
    return this.defaultValue;
  }

  public void setOrigDefaultValue(String origDefaultValue)
  {
    this.origDefaultValue = origDefaultValue;
  }

  public String getOrigDefaultValue()
  {
    return this.origDefaultValue;
  }

  /**
   * Overwrites the current default with the stored original; if setOrigDefaultValue was never
   * called, the default becomes null.
   */
  public void resetDefaults()
  {
    this.defaultValue = this.origDefaultValue;
  }

  public void setPropertyName(String propertyName)
  {
    this.propertyName = propertyName;
  }

  public String getPropertyName()
  {
    return this.propertyName;
  }

  public void setWidgetType(WizardWidgetType type)
  {
    this.type = type;
  }

  public WizardWidgetType getWidgetType()
  {
    return this.type;
  }

  public void setWidgetItems(WizardWidgetItemBundle[] items)
  {
    this.items = items;
  }

  public WizardWidgetItemBundle[] getWidgetItems()
  {
    return this.items;
  }

  public void setRowCount(String rows)
  {
    // The row count is kept as text and parsed only when it is read.
    this.rowCount = rows;
  }

  public Integer getRowCount()
  {
    // Parses on every call: "5" gives 5, while a null, empty or non-numeric row count throws
    // NumberFormatException here.
    return new Integer(this.rowCount);
  }

  public void setStartDirectory(String startDir)
  {
    this.startDir = startDir;
  }

  public String getStartDirectory()
  {
    return this.startDir;
  }

  public void setIsLocalFileContents(boolean fileContents)
  {
    this.mIsLocalFileContents = fileContents;
  }

  public boolean getIsLocalFileContents()
  {
    return this.mIsLocalFileContents;
  }

  public void setLocalFilePath(String filePath)
  {
    this.mLocalFilePath = filePath;
  }

  public String getLocalFilePath()
  {
    return this.mLocalFilePath;
  }
}
