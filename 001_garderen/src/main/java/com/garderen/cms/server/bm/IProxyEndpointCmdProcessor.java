package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;

import java.sql.SQLException;

/**
 * IProxyEndpointCmdProcessor
 *
 */
public interface IProxyEndpointCmdProcessor
{
  /**
   * Executes the given operation.
   * @param opId - the id of the operation to be executed
   * @return the resulting endpoint command definition
   */
  public IEndpointCmdDef execute (ObjectId opId) throws SQLException, CMSException;

  /**
   * @return true if processing of the operations is complete.
   */
  public boolean bProcessingComplete();

}
