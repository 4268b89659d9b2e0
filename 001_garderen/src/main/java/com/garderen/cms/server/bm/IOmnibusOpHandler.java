package com.garderen.cms.server.bm;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.util.Collection;
import java.util.Date;
import java.util.Properties;

/**
 * IOmnibusOpHandler
 *
 * Handles the operation specific processing of an omnibus operation:
 * the supported endpoint operation names, processing of chunks of items,
 * completion and abort handling, and processing of failed items.
 */
public interface IOmnibusOpHandler
{

  public String[] getSupportedOpNames() ;

  public String[] getExpectedPropNames() ;

  public void setContext(String opName, ObjectId opId, Properties props);

  /**
   * Throws Throwable, so callers must catch Errors as well as Exceptions.
   */
  public Collection getChunk(int iMaxCount) throws Throwable;

  public boolean processChunkItem(IOmnibusChunkItem op) throws Throwable;

  public Properties getOpContinueProps();

  public void endChunk() throws Throwable ;

  public void endOp(int status);

  public void completeOp(int status);

  public void abortOp(MsgObject errMsg, MsgObject resMsg);

  public void abandonOp(MsgObject errMsg, MsgObject resMsg);

  public Collection getFailedItems(Date finishBefore) throws Throwable ;

  /**
   * Takes the same cutoff date as getFailedItems.
   */
  public boolean processFailedItem (Date finishBefore,IOmnibusChunkItem op)
  throws Throwable;

  public boolean getAutoprune();

  public boolean getForceContinueOp() throws Throwable;

}
