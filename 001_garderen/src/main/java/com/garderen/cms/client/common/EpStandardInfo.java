/*
 * Mutable serializable holder for an endpoint's qualified name, its state as plain text and an
 * offline-pending flag, each read and written only through its own getter and setter.
 */
package com.garderen.cms.client.common;

import java.io.Serializable;

/**
 * @exclude Used internally by the Endpoint Status sub-system
 */
public class EpStandardInfo implements Serializable  
{
  private String qName;
  /**
   * Kept as a free string with no check on set; it stays null until setEpState is called.
   */
  private String epState;
  /**
   * Defaults to false until setEpOfflinePending is called.
   */
  private boolean epOfflinePending;
  
  public String getQName()
  {
    return this.qName;
  }
  
  public void setQName(String epName)
  {
    this.qName = epName;
  }
  
  public String getEpState()
  {
    return this.epState;
  }
  
  public void setEpState(String epState)
  {
    this.epState = epState;
  }
  
  public boolean isEpOfflinePending()
  {
    return this.epOfflinePending;
  }
  
  public void setEpOfflinePending(boolean epOfflinePending)
  {
    this.epOfflinePending = epOfflinePending;
  }    
}
