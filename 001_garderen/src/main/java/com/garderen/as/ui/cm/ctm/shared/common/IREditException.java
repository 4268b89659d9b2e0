/*
 * Every constructor delegates to IRException. Plain text is first turned into a simple MsgObject,
 * with empty text when none is given, and the source is null unless the caller supplies one.
 */
package com.garderen.as.ui.cm.ctm.shared.common;

import com.garderen.logging.VgnLoggedException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

public class IREditException extends IRException
{
  public IREditException(String msg_)
  {
    super(null, VgnLoggedException.simpleMsgObject(msg_));
  }

  public IREditException()
  {
    super(null, VgnLoggedException.simpleMsgObject(""));
  }

  public IREditException(MsgObject msg_)
  {
    super(null, msg_);
  }

  public IREditException(Object src, MsgObject msg)
  {
    super(src, msg);
  }

  public IREditException(Object src, VgnException e)
  {
    super(src, e);
  }
}
