/*
 * Declares the EJB contract that returns every segment provider's SegmentProperties in a map keyed
 * by String. The local and remote interfaces extend it.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.segment.SegmentProperties;

import java.util.Map;

public abstract interface ISegmentOps
  extends IOps
{
  public static final String MAPPED_NAME = "SegmentOps";
  /**
   * Held as a string rather than a class literal, so this client interface compiles without the
   * server class.
   */
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.segment.SegmentOpsLogic";
  
  public abstract Map<String, SegmentProperties> findAllSegmentProviders()
    throws AuthorizationException, ApplicationException, ValidationException;
}
