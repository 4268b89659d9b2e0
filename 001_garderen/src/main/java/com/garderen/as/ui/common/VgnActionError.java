/*
 * Extends the Struts ActionError to carry a MsgObject, the causing exception and optional
 * confirmation data made of a jsName and its jsArgs. Each constructor passes a key to the Struts
 * superclass and routes the MsgObject through setMsg, which logs it at error level before storing
 * it. A static helper formats a list of items into escaped text.
 */
package com.garderen.as.ui.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.struts.action.ActionError;

public class VgnActionError extends ActionError
{
  private static final ContextLogger log = LoggingManager
      .getContextLogger(VgnActionError.class.getName());

  public static final String SECURITY_ERROR = "com.garderen.as.client.exception.AuthorizationException";

  public static final String APPLICATION_ERROR = "com.garderen.as.client.exception.ApplicationException";

  public static final String VALIDATION_ERROR = "com.garderen.as.client.exception.ValidationException";

  public static final String LOCK_ERROR = "com.garderen.as.client.exception.LockException";

  protected boolean confirm = false;

  protected boolean yesNo = false;

  public boolean isConfirm()
  {
    return confirm;
  }

  private void setConfirm(boolean confirm)
  {
    this.confirm = confirm;
  }

  public boolean isYesNo()
  {
    return yesNo;
  }

  public void setYesNo(boolean yesNo)
  {
    this.yesNo = yesNo;
  }

  protected String jsName = null;

  protected List jsArgs = new ArrayList();

  public String getJsName()
  {
    return jsName;
  }

  public void setJsName(String jsName)
  {
    this.jsName = jsName;
    // confirm is set only here: a non-null name turns it on and null turns it off, so isConfirm
    // reports whether a jsName is present.
    setConfirm(jsName != null);
  }

  public List getJsArgs()
  {
    return jsArgs;
  }

  public void addJsArg(String jsArg)
  {
    getJsArgs().add(jsArg);
  }

  public void addJsArg(Boolean jsArg)
  {
    getJsArgs().add(jsArg);
  }

  public void addJsArg(Integer jsArg)
  {
    getJsArgs().add(jsArg);
  }

  protected MsgObject _msg = null;

  protected MsgObject confirmationMsg = null;

  public MsgObject getConfirmationMsg()
  {
    return confirmationMsg;
  }

  public void setConfirmationMsg(MsgObject confirmationMsg)
  {
    this.confirmationMsg = confirmationMsg;
  }

  protected Exception _exception = null;

  public VgnActionError(MsgObject msg)
  {
    // A null msg gives the superclass an empty key and stores null as _msg, which setMsg still
    // hands to the logger.
    super(msg == null ? "" : msg.getMsgId());
    setMsg(msg);
  }

  public VgnActionError(Exception exception)
  {
    // The exception message is used both as the Struts key and as the text of a StringMsgObject; a
    // null exception leaves _msg null and skips logging.
    super(exception == null ? "" : exception.getMessage());
    _exception = exception;
    if (exception != null)
    {
      MsgObject msg = new StringMsgObject(exception.getMessage());
      setMsg(msg);
    }
  }

  public VgnActionError(VgnException vgnException)
  {
    // Delegates to the MsgObject constructor, so key and logging follow that path, then records
    // the exception, which the delegated call left null.
    this(vgnException == null ? null : vgnException.getMsgObject());
    _exception = vgnException;

  }

  private void setMsg(MsgObject msg)
  {
    if (log.isEnabledFor(Level.ERROR))
      log.error(msg);
    _msg = msg;
  }

  public MsgObject getMsg()
  {
    return _msg;
  }

  public Exception getException()
  {
    return _exception;
  }

  public static String makeListOfErrors(List items)
  {
    StringBuffer buf = new StringBuffer(1024);
    // Separators are written as a backslash followed by n or t, not as a real newline or tab.
    // Items [a, b] give \n\ta\n\tb with those escapes written literally, and an empty list gives
    // just \n.
    buf.append("\\n");
    for (Iterator it = items.iterator(); it.hasNext();)
    {
      Object missing = it.next();
      buf.append("\\t");
      buf.append(missing.toString());
      if (it.hasNext())
      {
        buf.append("\\n");
      }
    }
    return buf.toString();
  }

}
