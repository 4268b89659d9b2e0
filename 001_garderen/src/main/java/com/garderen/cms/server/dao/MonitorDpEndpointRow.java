/*
 * Holds one vgnMonitorDpEndpoint row as six fields, each paired with a flag that its setter
 * raises. modified reports whether any flag is up and clean lowers them all, which the finders
 * call after filling a row. The static validate methods check the three state strings through
 * String32Validator.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class MonitorDpEndpointRow
{
  /**
   * Field declarations are interleaved with the accessors; their order has no effect.
   */
  private ObjectId mEpId;
  private boolean mModEpId = false;
  private Date mTime;

  /**
   * Raises the flag even when the new value equals the old one, so modified reflects setter calls,
   * not changes of value.
   */
  public void setEpId(ObjectId epId)
  {
    this.mEpId = epId; this.mModEpId = true;
  }

  public boolean modEpId()
  {
    return this.mModEpId;
  }

  public ObjectId getEpId()
  {
    return this.mEpId;
  }

  private boolean mModTime = false;
  private String mEndpointState;

  public void setTime(Date time) {
    this.mTime = time; this.mModTime = true;
  }

  public boolean modTime()
  {
    return this.mModTime;
  }

  public Date getTime()
  {
    return this.mTime;
  }

  private boolean mModEndpointState = false;
  private String mProxyState;

  public void setEndpointState(String endpointState)
  {
    this.mEndpointState = endpointState; this.mModEndpointState = true;
  }

  public boolean modEndpointState()
  {
    return this.mModEndpointState;
  }

  public String getEndpointState()
  {
    return this.mEndpointState;
  }

  /**
   * Static and not called by the setters, so a value set on the row is not checked unless the
   * caller validates it first; the endpointState column is created with getStringType(32) in
   * install.
   */
  public static void validateEndpointState(String endpointState) {
    String32Validator.validate(endpointState, false);
  }

  private boolean mModProxyState = false;
  private Date mProxyHeartbeat;

  public void setProxyState(String proxyState)
  {
    this.mProxyState = proxyState; this.mModProxyState = true;
  }

  public boolean modProxyState()
  {
    return this.mModProxyState;
  }

  public String getProxyState()
  {
    return this.mProxyState;
  }

  public static void validateProxyState(String proxyState) {
    String32Validator.validate(proxyState, false);
  }

  private boolean mModProxyHeartbeat = false;
  private String mAgentState;

  public void setProxyHeartbeat(Date proxyHeartbeat) {
    this.mProxyHeartbeat = proxyHeartbeat; this.mModProxyHeartbeat = true;
  }

  public boolean modProxyHeartbeat()
  {
    return this.mModProxyHeartbeat;
  }

  public Date getProxyHeartbeat()
  {
    return this.mProxyHeartbeat;
  }

  private boolean mModAgentState = false;

  public void setAgentState(String agentState)
  {
    this.mAgentState = agentState; this.mModAgentState = true;
  }

  public boolean modAgentState()
  {
    return this.mModAgentState;
  }

  public String getAgentState()
  {
    return this.mAgentState;
  }

  public static void validateAgentState(String agentState) {
    String32Validator.validate(agentState, false);
  }

  /**
   * True as soon as any single setter has run since construction or the last clean; a newly
   * constructed row reports false.
   */
  public boolean modified() {
    boolean result = false;
    if ((this.mModEpId) || (this.mModTime) || (this.mModEndpointState) || (this.mModProxyState) || (this.mModProxyHeartbeat) || (this.mModAgentState))
    {
      result = true;
    }
    return result;
  }

  /**
   * Lowers every flag without touching values, so the row keeps its data but reads as unmodified.
   */
  public void clean()
  {
    this.mModEpId = false;
    this.mModTime = false;
    this.mModEndpointState = false;
    this.mModProxyState = false;
    this.mModProxyHeartbeat = false;
    this.mModAgentState = false;
  }
}
