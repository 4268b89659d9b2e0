/*
 * Abstract base for operation logic: holds the container-injected session context and supplies a
 * fixed logging context name that subclasses may override.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.ejb.IOps;

import javax.annotation.Resource;
import javax.ejb.SessionContext;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * SUPPORTS runs methods inside the caller's transaction when one exists, and without a transaction
 * otherwise.
 */
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
abstract public class OpsLogic implements IOps
{
  @Resource
  protected SessionContext mCtx;

  protected String getLoggingContext()
  {
    return "vcm.appsvcs";
  }

}
