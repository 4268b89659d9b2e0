/*
 * Names ContentInstanceInitializer as the initializer class and creates instances of it by
 * reflection.
 */
package com.garderen.as.common.util.clone;

import java.io.Serializable;

public class ObjectInitializerRegistry implements Serializable, IObjectInitializerRegistry
{
  public ObjectInitializerRegistry()
  {
  }

  public String getContentInstanceInitializerClassname()
  {
    return ContentInstanceInitializer.class.getName();
  }

  /**
   * Instantiates the named class with its no-argument constructor only if it is
   * ContentInstanceInitializer or a subclass, and otherwise returns null.
   */
  public final IContentInstanceInitializer getContentInstanceInitializer() throws ClassNotFoundException, IllegalAccessException,
      InstantiationException
  {
    IContentInstanceInitializer ret = null;
    Class theClass = Class.forName(getContentInstanceInitializerClassname());

    if (ContentInstanceInitializer.class.isAssignableFrom(theClass))
    {
      ret = (IContentInstanceInitializer) theClass.newInstance();
    }

    return ret;
  }

}
