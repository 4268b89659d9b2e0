/*
 * Abstract base for content-item beans over a ContentItem. It adds system metadata for channel
 * associations, taxonomy classifications, locale and targeting rule, plus access to large-object
 * attributes. newSystemMetadata supplies the inner metadata class, and getSystem relies on that to
 * cast the inherited result to ContentItemBean.SystemMetadata. The three large-object overrides
 * each read the raw attribute value and hand it to inherited helpers, rethrowing
 * ApplicationException as ContentBeanException.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ContentItemBean;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implementation for {@link ContentItemBean}.
 */
public abstract class ContentItemBeanImpl extends ManagedObjectBeanImpl implements ContentItemBean
{
   /**
    * @param id
    */
   protected ContentItemBeanImpl(String id)
   {
      super(id);
   }

   /**
    * @param id
    * @param rc
    */
   protected ContentItemBeanImpl(String id, RequestContext rc)
   {
      super(id, rc);
   }

   /**
    * @param ci
    */
   protected ContentItemBeanImpl(ContentItem ci)
   {
      super(ci);
   }

   /**
    * @param ci
    * @param rc
    */
   protected ContentItemBeanImpl(ContentItem ci, RequestContext rc)
   {
      super(ci, rc);
   }

   @Override
   protected ContentItemBean.SystemMetadata newSystemMetadata()
   {
      return new SystemMetadataImpl();
   }

   /**
    * The cast holds only while newSystemMetadata returns a ContentItemBean.SystemMetadata, as it
    * does here.
    */
   public ContentItemBean.SystemMetadata getSystem()
   {
      return (ContentItemBean.SystemMetadata) super.getSystem();
   }

   protected class SystemMetadataImpl extends ManagedObjectBeanImpl.SystemMetadataImpl implements ContentItemBean.SystemMetadata
   {
      protected SystemMetadataImpl()
      {
         super();
      }

      /**
       * The factory builds channel beans from the item's associations, carrying the request
       * context. ASException is rethrown as ContentBeanException.
       */
      public List<ChannelBean> getChannelAssociations()
      {
         try
         {
            ContentItem contentItem = (ContentItem) getWrappedObject();
            return getFactory().createChannelList(contentItem.getChannelAssociations(), requestContext);
         }
         catch (ASException ae)
         {
            throw new ContentBeanException(ae);
         }
      }

      /**
       * Copies the classifications into a new modifiable list on each call, so callers may change
       * the result without touching the item.
       */
      public List<String> getTaxonomyClassifications()
      {
         ContentItem contentItem = (ContentItem) getWrappedObject();
         String[] taxonomyClassifications = contentItem.getTaxonomyClassifications();
         List<String> taxonomyClassificationsList = new ArrayList<String>();
         taxonomyClassificationsList.addAll(Arrays.asList(taxonomyClassifications));

         return taxonomyClassificationsList;
      }

      /**
       * Converts the item's locale to a Java Locale, or returns null when the item has none.
       */
      public java.util.Locale getLocale()
      {
         ContentItem contentItem = (ContentItem) getWrappedObject();
         if (contentItem.getLocale() != null)
            return contentItem.getLocale().getJavaLocale();
         else
            return null;
      }

      /**
       * Returns null when the item has no targeting rule id; otherwise it returns a new bean built
       * without the request context.
       */
      public ContentItemBean getTargetingRule()
      {
         ContentItem contentItem = (ContentItem) getWrappedObject();
         ManagedObjectVCMRef targetingRuleId = contentItem.getTargetingRuleId();
         return (targetingRuleId == null) ? null : (ContentItemBean) getFactory().createBean(targetingRuleId);
      }
   }

   @Override
   protected String getCLOBAttrValue(String name)
   {
      try
      {
         Object attrValue = getAttributedObject().getAttributeValue(name);
         // getLOBValue is called with true here and false in the binary form, and the cast expects
         // a String back.
         return (String) getLOBValue(attrValue, true);
      }
      catch (ApplicationException ex)
      {
         throw new ContentBeanException(ex);
      }
   }

   @Override
   protected byte[] getBLOBAttrValue(String name)
   {
      try
      {
         Object attrValue = getAttributedObject().getAttributeValue(name);
         // The binary form passes false, and the cast expects a byte array.
         return (byte[]) getLOBValue(attrValue, false);
      }
      catch (ApplicationException ex)
      {
         throw new ContentBeanException(ex);
      }
   }

   @Override
   protected Object getLOBAttrStream(String name)
   {
      try
      {
         Object attrValue = getAttributedObject().getAttributeValue(name);
         // The stream is returned untyped, as the inherited helper gives it.
         return getLOBStream(attrValue);
      }
      catch (ApplicationException ex)
      {
         throw new ContentBeanException(ex);
      }
   }
}
