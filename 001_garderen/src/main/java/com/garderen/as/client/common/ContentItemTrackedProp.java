package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * <code>ContentItemTrackedProp</code> represents the properties which we can 
 * track for Content Items like Content Instance and Content Pointer
 * 
 *
 */
public class ContentItemTrackedProp extends EnumObject
   implements ITrackedProp
{

   /**
    * Values are 1 and 2. Lookups by name use exactly these strings and are case-sensitive.
    */
   public static final String TAXONOMY_CLASSIFICATIONS_STR =
         "TaxonomyClassifications";
   public static final int TAXONOMY_CLASSIFICATIONS_VAL = 1;
   public static final ContentItemTrackedProp TAXONOMY_CLASSIFICATIONS =
         new ContentItemTrackedProp(TAXONOMY_CLASSIFICATIONS_VAL);

   /**
    * Channel Associations actually represents the IDs of the channels
    * associated with this content item.
    */
   public static final int CHANNEL_ASSOCIATIONS_VAL = 2;
   public static final String CHANNEL_ASSOCIATIONS_STR = "ChannelAssociations";
   public static final ContentItemTrackedProp CHANNEL_ASSOCIATIONS = 
         new ContentItemTrackedProp( CHANNEL_ASSOCIATIONS_VAL );
  
   // Hashes of EnumObject by value
   protected static final int PROP_COUNT = 2;

   /**
    * All three maps must list the same properties. A property missing from a map resolves to null
    * in that lookup.
    */
   private static HashMap strObjMap = new HashMap(PROP_COUNT);
   private static HashMap valObjMap = new HashMap(PROP_COUNT);
   private static HashMap valStrMap = new HashMap(PROP_COUNT);

   static
   {
      strObjMap.put(TAXONOMY_CLASSIFICATIONS_STR, TAXONOMY_CLASSIFICATIONS);
      strObjMap.put(CHANNEL_ASSOCIATIONS_STR, CHANNEL_ASSOCIATIONS);

      valObjMap.put(new Integer(TAXONOMY_CLASSIFICATIONS_VAL), TAXONOMY_CLASSIFICATIONS);
      valObjMap.put(new Integer(CHANNEL_ASSOCIATIONS_VAL), CHANNEL_ASSOCIATIONS);

      valStrMap.put(new Integer(TAXONOMY_CLASSIFICATIONS_VAL), TAXONOMY_CLASSIFICATIONS_STR);
      valStrMap.put(new Integer(CHANNEL_ASSOCIATIONS_VAL), CHANNEL_ASSOCIATIONS_STR);
     }

   protected ContentItemTrackedProp(int v)
   {
      super(v);
   }

   /**
    * <code>getValue</code> method to return the integer value for this 
    * content item prop. These values are used for serialization
    * 
    * @return interger value for the content item tracked prop
    */
   public int getValue()
   {
      return super.getValue();
   }

   /**
    * <code>getInstance</code> method to return an instance of 
    * <code>ContentItemTrackedProp</code> object for the given integer value.
    * 
    * @param v integer value that is used for this tracked prop
    * @return ContentItemTrackedProp object for the given value
    */
   public static ContentItemTrackedProp getInstance(int v)
   {
      // Returns null for an unknown value instead of throwing.
      return (ContentItemTrackedProp)valObjMap.get(new Integer(v));
   }

   /**
    * <code>getInstance</code> method to return an instance of 
    * <code>ContentItemTrackedProp</code> object for the given String value.
    * 
    * @param str string value that is used for this tracked prop
    * @return ContentItemTrackedProp object for the given value
    */
   public static ContentItemTrackedProp getInstance(String str)
   {
      // Returns null for an unknown or differently cased name.
      return (ContentItemTrackedProp)strObjMap.get(str);
   }

   /**
    * Returns the name corresponding to this property
    * return a String representing the name associated with this EnumObject
    */
   public String toString()
   {
      return (String)valStrMap.get(new Integer(getValue()));
   }

   /**
    * Swaps a deserialized copy for the shared constant. A value that is not registered resolves to
    * null.
    */
   public Object readResolve() throws ObjectStreamException
   {
      return getInstance(getValue());
   }

}
