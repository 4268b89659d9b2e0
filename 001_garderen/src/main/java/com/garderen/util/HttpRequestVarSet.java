/*
 * Groups request variables in an ordered list and implements the same interface, so one set can be
 * nested in another. getValue asks each variable in insertion order and returns the first non-null
 * value, or null if none has one, so earlier-added variables take precedence. A variable equal to
 * one already present is not added again.
 */
package com.garderen.util;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class HttpRequestVarSet
  implements IHttpRequestVar
{
  private ArrayList varList;

  public HttpRequestVarSet()
  {
    this.varList = new ArrayList<>(64);
  }

  public void add(IHttpRequestVar var)
  {
    if (!this.varList.contains(var))
      this.varList.add(var);
  }

  public void remove(IHttpRequestVar var)
  {
    int index = this.varList.indexOf(var);
    if (index >= 0)
      this.varList.remove(index);
  }

  public void clear()
  {
    this.varList.clear();
  }

  public String getValue(HttpServletRequest req)
  {
    Iterator iter = this.varList.iterator();

    while (iter.hasNext()) {
      IHttpRequestVar var = (IHttpRequestVar)iter.next();
      String value = var.getValue(req);
      if (value != null) {
        return value;
      }
    }

    return null;
  }
}
