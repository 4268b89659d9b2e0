/*
 * IMsgBody backed by a HashMap that is created on first use by any of its methods. Putting an
 * existing key replaces its element, and getElementSet returns the map's live entry view.
 */
package com.garderen.cms.client.msg;

public class MsgBody implements IMsgBody
{
  protected java.util.HashMap mPartMap = null;

  protected java.util.HashMap getPartMap()
  {
    if(mPartMap == null)
    {
      mPartMap = new java.util.HashMap();
    }
    return(mPartMap);
  }

  public void putElement(String key, java.io.Serializable element)
  {
    getPartMap().put(key, element);
  }

  public Object getElement(String key)
  {
    return(getPartMap().get(key));
  }

  public java.util.Set getElementSet()
  {
    return(getPartMap().entrySet());
  }
}
