/*
 * Common base for content-item beans: it supplies a richer metadata object and passes large-object
 * attribute reads on to the wrapped item. newSystemMetadata is the hook that the base class's lazy
 * getSystem calls, which is what lets getSystem here narrow its result to
 * ContentItemBean.SystemMetadata.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentItemBean;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ContentItemBeanImpl extends ManagedObjectBeanImpl
    implements ContentItemBean
{
  /**
   * An inner class, so each call reads the enclosing bean's wrapped ContentItem and factory.
   */
  protected class SystemMetadataImpl extends ManagedObjectBeanImpl.SystemMetadataImpl
      implements ContentItemBean.SystemMetadata
  {
    protected SystemMetadataImpl ()
    {
      super ();
    }

    public List<ChannelBean> getChannelAssociations ()
    {
      try
      {
        ContentItem contentItem = (ContentItem) getWrappedObject ();
        // The factory turns the item's channel associations into channel beans, and an ASException
        // becomes ContentBeanException.
        return getFactory ().createChannelList(contentItem.getChannelAssociations ());
      }
      catch (ASException ae)
      {
        throw new ContentBeanException (ae);
      }
    }

    public List<String> getTaxonomyClassifications ()
    {
      ContentItem contentItem = (ContentItem) getWrappedObject ();
      String[] taxonomyClassifications = contentItem.getTaxonomyClassifications();
      // Copies the array into a new ArrayList, so changes the caller makes to the list never write
      // back into the item's array.
      List<String> taxonomyClassificationsList = new ArrayList<String>();
      taxonomyClassificationsList.addAll (Arrays.asList(taxonomyClassifications));
      return taxonomyClassificationsList;
    }
  }


  protected ContentItemBeanImpl (String id)
  {
    super (id);
  }

  protected ContentItemBeanImpl (ContentItem ci)
  {
    super (ci);
  }

  /* override from base */
  protected ContentItemBean.SystemMetadata newSystemMetadata ()
  {
    return new SystemMetadataImpl ();
  }

  public ContentItemBean.SystemMetadata getSystem ()
  {
    // The cast holds as long as newSystemMetadata returns a ContentItemBean.SystemMetadata, as the
    // override here does.
    return (ContentItemBean.SystemMetadata) super.getSystem ();
  }

  /* pass through LOB routines to the attributed object */
  protected String getCLOBAttrValue (String name)
  {
    try
    {
      // Each LOB reader fetches the raw attribute value by name and hands it to getLOBValue or
      // getLOBStream. The flag is true where the result is cast to String (CLOB) and false where
      // it is cast to byte[] (BLOB).
      Object attrValue = getAttributedObject ().getAttributeValue (name);
      return (String) getLOBValue (attrValue, true);
    }
    catch (ApplicationException ex)
    {
      throw new ContentBeanException (ex);
    }
  }

  protected byte[] getBLOBAttrValue (String name)
  {
    try
    {
      Object attrValue = getAttributedObject ().getAttributeValue (name);
      return (byte[]) getLOBValue (attrValue, false);
    }
    catch (ApplicationException ex)
    {
      throw new ContentBeanException (ex);
    }
  }

  protected Object getLOBAttrStream (String name)
  {
    try
    {
      Object attrValue = getAttributedObject ().getAttributeValue (name);
      return getLOBStream (attrValue);
    }
    catch (ApplicationException ex)
    {
      throw new ContentBeanException (ex);
    }
  }
}
