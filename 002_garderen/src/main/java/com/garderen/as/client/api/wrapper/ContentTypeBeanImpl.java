/*
 * Content-type bean that adds two values to the object-type wrapper: a bean class name taken from
 * the type's ContentTypeData, and a viewer XSLT read as a named attribute.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentTypeBean;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;

/**
 * Acts as a wrapper for a single Content Type.
 *
 */
public class ContentTypeBeanImpl extends ObjectTypeBeanImpl implements ContentTypeBean
{

  public ContentTypeBeanImpl (ContentType ct)
  {
    super (ct);
  }

  public String getBeanClassName ()
  {
    ContentType ct = (ContentType) getWrappedObject ();
    // The cast requires the type's data to be a ContentTypeData.
    ContentTypeData ctd = (ContentTypeData) ct.getData ();
    return ctd.getBeanClassName ();
  }

  public String getViewerXslt ()
  {
    ContentType ct = (ContentType) getWrappedObject ();
    try
    {
      // A failed attribute read surfaces as the unchecked ContentBeanException.
      return (String) ct.getAttributeValue ("vign-viewer-xslt");
    }
    catch (ApplicationException ex)
    {
      throw new ContentBeanException(ex);
    }
  }
}
