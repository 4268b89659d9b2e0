/*
 * Declares a handler for named operations processed in chunks. It lists supported op names and
 * expected property names, takes a context and an init call for an op, and hands out chunks of a
 * requested size. It also processes single chunk items and reports the items that failed since a
 * given Date.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

import java.util.Collection;
import java.util.Date;
import java.util.Properties;

public interface IOmnibusOpHandlerOps extends IOps
{

  static final String MAPPED_NAME = "OmnibusOpHandlerOps";
  static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.system.OmnibusOpHandlerOpsLogic";

  public abstract void endChunk()
    throws ApplicationException;

  public abstract void endOp(int status)
    throws ApplicationException;

  public abstract boolean getAutoprune()
    throws ApplicationException;

  /**
   * Returns a raw Collection, so element types are not declared; processChunkItem takes an
   * IOmnibusChunkItem.
   */
  public abstract Collection getChunk(int chunkSize)
    throws ApplicationException;

  public abstract String[] getExpectedPropNames()
    throws ApplicationException;

  public abstract Collection getFailedItems(Date since)
    throws ApplicationException;

  public abstract Properties getOpContinueProps()
    throws ApplicationException;

  public abstract String[] getSupportedOpNames()
    throws ApplicationException;

  public abstract boolean init(String opName)
    throws ApplicationException;

  public abstract boolean processChunkItem(IOmnibusChunkItem item)
    throws ApplicationException;

  public abstract void setContext(String opName, ObjectId objectId, Properties props)
    throws ApplicationException;
}
