/*
 * Base for request variables read by name. The named constructor rejects a null or blank name,
 * while the no-argument one leaves varName null for subclasses.
 */
package com.garderen.util;

import javax.servlet.http.HttpServletRequest;

public abstract class HttpRequestVar
  implements IHttpRequestVar
{
  protected String varName;

  protected HttpRequestVar()
  {
  }

  protected HttpRequestVar(String name)
  {
    if ((name == null) || (name.trim().length() == 0)) {
      throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject("18"));
    }

    this.varName = name;
  }

  public abstract String getValue(HttpServletRequest req);
}
