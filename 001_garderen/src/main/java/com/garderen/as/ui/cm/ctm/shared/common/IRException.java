/*
 * Both constructors pass ASErrorCode.UNKNOWN; the VgnException form reads that exception's
 * MsgObject and hands the exception itself on as the last argument.
 */
package com.garderen.as.ui.cm.ctm.shared.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

/**
 * Generic IR Exception
 */
public class IRException extends VgnLoggedException
{
  public IRException(Object src, MsgObject msg)
  {
    super(ASErrorCode.UNKNOWN, src, msg, null);
  }

  public IRException(Object src, VgnException ex)
  {
    super(ASErrorCode.UNKNOWN, src, ex.getMsgObject(), ex);
  }
}
