package com.garderen.as.client.common;

/**
 * Implemented by objects having a <code>String</code> ID. 
 */
public interface IHasStringId
{
  /**
   * Gets the String ID of this object.
   * 
   * @return The String ID of this object.
   */
  public String getId();
  
  /**
   * Sets the String ID of this object.
   * 
   * @param id The String ID to be set.
   */
  public void setId(String id);
}
