/*
 * Declares how to add, read and remove string-valued extended properties by string key.
 */
package com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary;

public interface IDynamicPropertyExtender
{

  public abstract String addExtendedProperty(String key_, String value_);

  public abstract String getExtendedProperty(String key_);
  
  public abstract String removeExtendedProperty(String key_);
  
}
