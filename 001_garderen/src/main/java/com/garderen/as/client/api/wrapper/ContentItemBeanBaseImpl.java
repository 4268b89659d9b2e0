/*
 * Concrete content-item bean over a ContentInstance. Its constructors only forward an id or an
 * instance, with or without a request context, to ContentItemBeanImpl. On top of that it supplies
 * the wrapped instance as the related-attribute source and turns the instance's metadata values
 * into lists of strings.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Content item bean wrapping a {@link ContentInstance}.
 */
public class ContentItemBeanBaseImpl extends ContentItemBeanImpl
{

   protected ContentItemBeanBaseImpl(String id)
   {
      super(id);
   }

   /**
    * Constructor.
    * 
    * @param id
    * @param rc
    */
   protected ContentItemBeanBaseImpl(String id, RequestContext rc)
   {
      super(id, rc);
   }

   /**
    * Constructor.
    * 
    * @param ci
    */
   protected ContentItemBeanBaseImpl(ContentInstance ci)
   {
      super(ci);
   }

   /**
    * Constructor.
    * 
    * @param ci
    * @param rc
    */
   protected ContentItemBeanBaseImpl(ContentInstance ci, RequestContext rc)
   {
      super(ci, rc);
   }

   /**
    * The wrapped ContentInstance itself serves as the IRelatedAttribute for the inherited
    * related-attribute handling.
    */
   @Override
   protected IRelatedAttribute getRelatedAttribute()
   {
      return (ContentInstance) getWrappedObject();
   }

   /**
    * Builds a new map on each call. Every metadata key keeps its values in their original order,
    * each converted by the inherited toString. A null or empty metadata map yields an empty
    * result. ApplicationException is rethrown as ContentBeanException, with no locale involved,
    * unlike the channel version.
    */
   @SuppressWarnings("unchecked")
   public Map<String, List<String>> getMetaValues()
   {
      Map<String, List<String>> beanMetaValues = new HashMap<String, List<String>>();
      try
      {
         Map<String, List<Object>> metaValuesMap = ((ContentInstance) getWrappedObject()).getMetaValues();
         if (metaValuesMap != null && !metaValuesMap.isEmpty())
         {
            // create map of metaValue names and a list of metaValues for the metadata
            for (String key : metaValuesMap.keySet())
            {
               List<Object> valueObjList = metaValuesMap.get(key);
               List<String> valueStrList = new ArrayList<String>(valueObjList.size());
               for (Object obj : valueObjList)
               {
                  valueStrList.add(toString(obj));
               }

               beanMetaValues.put(key, valueStrList);
            }
         }
      }
      catch (ApplicationException ex)
      {
         throw new ContentBeanException(ex);
      }
      return beanMetaValues;
   }
}
