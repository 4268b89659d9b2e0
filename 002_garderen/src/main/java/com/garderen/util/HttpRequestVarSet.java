package com.garderen.util;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * An ordered set of HTTP request variables; the first non-null value is returned.
 */
public class HttpRequestVarSet implements IHttpRequestVar
{
    /**
     * A varList is a ArrayList of IHttpRequestVar.
     */
    private ArrayList varList;

    /**
     * The default constructor.
     */
    public HttpRequestVarSet()
    {
        varList = new ArrayList(64);
    }

    /**
     * Adds var to the set.
     *
     * @param var The HTTP request variable to add to the set.
     */
    public void add(IHttpRequestVar var)
    {
        // contains uses equals, so an entry equal to one already present is ignored and the
        // earlier one keeps its position.
        if (!varList.contains(var))
        {
            varList.add(var);
        }
    }

    /**
     * Removes var from the set.
     *
     * @param var The HTTP request variable to remove from the set.
     */
    public void remove(IHttpRequestVar var)
    {
        int index = varList.indexOf(var);
        if (index >= 0)
        {
            // Only one entry can match, since add never stores duplicates.
            varList.remove(index);
        }
    }

    /**
     * Clear all variables from the set.
     */
    public void clear()
    {
        varList.clear();
    }

  /**
   * Get the value of the HTTP request variable.
   *
   * @return  The value of the HTTP request variable.
   */
  public String getValue(HttpServletRequest req)
  {
      Iterator iter = varList.iterator();
      while (iter.hasNext())
      {
        // Entries are asked in the order they were added. An empty set, or one where every value
        // is null, returns null.
        IHttpRequestVar var = (IHttpRequestVar) iter.next();
        String value = var.getValue(req);
        if (value != null)
            return value;
      }
      return null;
    }
}
