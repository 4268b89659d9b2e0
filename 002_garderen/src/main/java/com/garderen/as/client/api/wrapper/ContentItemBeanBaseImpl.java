/*
 * Content-item bean over a ContentInstance: both constructors pass straight through, and its one
 * addition exposes the wrapped object as its related-attribute view.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IRelatedAttribute;

/**
 * JavaBean wrapper for AS's ContentInstance type
 */

public class ContentItemBeanBaseImpl extends ContentItemBeanImpl
{
  protected ContentItemBeanBaseImpl (String id)
  {
    super (id);
  }

  protected ContentItemBeanBaseImpl (ContentInstance ci)
  {
    super (ci);
  }

  protected IRelatedAttribute getRelatedAttribute ()
  {
    return (ContentInstance) getWrappedObject ();
  }
}
