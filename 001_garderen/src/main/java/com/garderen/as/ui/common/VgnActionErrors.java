/*
 * Groups VgnActionError objects by property name in a map of lists, creating each list on that
 * property's first add. Lookups for an unknown property return an empty iterator or zero, while
 * the whole-set get and size walk every property's list. Order across properties follows HashMap
 * iteration, not insertion.
 */
package com.garderen.as.ui.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class VgnActionErrors implements Serializable
{
  protected HashMap errors = new HashMap();

  public void add(String property, VgnActionError error)
  {
    ArrayList list = (ArrayList) errors.get(property);
    if (list == null)
    {
      list = new ArrayList();
      errors.put(property, list);
    }
    list.add(error);
  }

  public void clear()
  {
    errors.clear();
  }

  public boolean empty()
  {
    return (errors.size() == 0);
  }

  public Iterator get()
  {
    if (errors.size() == 0)
    {
      return Collections.EMPTY_LIST.iterator();
    } else
    {
      // Copies every error into a new list, so removing through the returned iterator leaves the
      // stored errors untouched, unlike get(property), which returns an iterator over the live
      // list.
      ArrayList results = new ArrayList();
      Iterator props = errors.keySet().iterator();
      while (props.hasNext())
      {
        String prop = (String) props.next();
        // The local named errors hides the field, so this.errors is needed here to reach the map.
        Iterator errors = ((ArrayList) this.errors.get(prop)).iterator();
        while (errors.hasNext())
        {
          results.add(errors.next());
        }
      }
      return results.iterator();
    }
  }

  public Iterator get(String property)
  {
    ArrayList list = (ArrayList) errors.get(property);
    if (list == null)
    {
      return Collections.EMPTY_LIST.iterator();
    } else
    {
      return list.iterator();
    }
  }

  public Iterator properties()
  {
    return errors.keySet().iterator();
  }

  public int size()
  {
    int total = 0;
    Iterator keys = errors.keySet().iterator();
    for (; keys.hasNext();)
    {
      String key = (String) keys.next();
      ArrayList list = (ArrayList) errors.get(key);
      total += list.size();
    }
    return total;
  }

  public int size(String property)
  {
    ArrayList list = (ArrayList) errors.get(property);
    if (list == null)
    {
      return 0;
    } else
    {
      return list.size();
    }
  }
}
