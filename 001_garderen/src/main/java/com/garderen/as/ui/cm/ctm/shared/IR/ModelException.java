/*
 * An exception that wraps a MsgObject and always reports ASErrorCode.UNKNOWN; the second form
 * copies a VgnException's MsgObject and passes that exception on as well.
 */
package com.garderen.as.ui.cm.ctm.shared.IR;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

public class ModelException extends VgnLoggedException
{
  public ModelException(Object src, MsgObject msg)
  {
    super(ASErrorCode.UNKNOWN, src, msg, null);
  }

  public ModelException(Object src, VgnException ex)
  {
    super(ASErrorCode.UNKNOWN, src, ex.getMsgObject(), ex);
  }
}
