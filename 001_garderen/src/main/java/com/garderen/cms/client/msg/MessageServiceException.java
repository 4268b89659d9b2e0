/*
 * Logged exception carrying a MessageServiceErrorCode, a message helper and a source object. The
 * two-argument form uses UNKNOWN and has no cause.
 */
package com.garderen.cms.client.msg;

import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;

public class MessageServiceException extends VgnLoggedException
{
  public MessageServiceException(MsgObject helper, Object sourceObject)
  {
    super(MessageServiceErrorCode.UNKNOWN, sourceObject, helper, null);
  }

  public MessageServiceException(MessageServiceErrorCode ec, MsgObject helper, Object sourceObject,
                                 Throwable cause)
  {
    super(ec, sourceObject, helper, cause);
  }
}
