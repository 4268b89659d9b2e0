/*
 * Holds the nine query property constants of this class, each tied to a unique int value and a
 * string name. Class loading first creates one shared instance per value, then fills three lookup
 * maps in the static block. The getInstance methods look up those shared instances by value or by
 * name, toString turns an instance back into its name, and readResolve maps a deserialized copy
 * back to the shared instance. Because only these shared instances exist, callers can compare
 * properties by identity or through the is-methods, which compare getValue.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

public class ManagedObjectQueryProp
extends EnumObject
implements IObjectProp, ITranslatableConst
{
   /**
    * These names are the keys that getInstance(String) looks up, and the strings that toString
    * returns. Matching is exact and case-sensitive, so "channel" finds nothing.
    */
   static final public String CHANNEL_STR                   = "Channel";
   static final public String TAXONOMY_STR                  = "Taxonomy";
   static final public String OBJECT_TYPE_DISPLAY_NAME_STR  = "ObjectTypeDisplayName";
   static final public String OBJECT_TYPE_XML_NAME_STR      = "ObjectTypeXmlName";
   static final public String PUBLISH_STATUS_STR            = "PublishStatus";
   static final public String REFERENCE_REFERRER_ID_STR     = "ReferenceReferrerId";
   static final public String REFERENCE_TYPE_STR            = "ReferenceType";
   static final public String REFERENCE_NAME_STR            = "ReferenceName";
   static final public String REFERENCE_REFERENT_ID_STR     = "ReferenceReferentId";

   /**
    * The values run without gaps from 1 to 9. PROP_COUNT and the map sizes depend on that.
    */
   static final public int CHANNEL_VAL                   = 1;
   static final public int TAXONOMY_VAL                  = 2;
   static final public int OBJECT_TYPE_DISPLAY_NAME_VAL  = 3;
   static final public int OBJECT_TYPE_XML_NAME_VAL      = 4;
   static final public int PUBLISH_STATUS_VAL            = 5;
   static final public int REFERENCE_REFERRER_ID_VAL     = 6;
   static final public int REFERENCE_TYPE_VAL            = 7;
   static final public int REFERENCE_NAME_VAL            = 8;
   static final public int REFERENCE_REFERENT_ID_VAL     = 9;

   /**
    * A new constant placed after the last one must also become MAX_VAL, or PROP_COUNT will be too
    * small.
    */
   static final public int MIN_VAL                       = CHANNEL_VAL;
   static final public int MAX_VAL                       = REFERENCE_REFERENT_ID_VAL;
   /**
    * With MIN_VAL 1 and MAX_VAL 9 this is (9 - 1) + 1 = 9. It is used only as the initial capacity
    * of the maps, so a wrong count does not lose entries.
    */
   static final protected int PROP_COUNT                    = (MAX_VAL - MIN_VAL) + 1;

   /**
    * These must come before the maps and the static block. Static initializers run in the order
    * they are written, so the block below can only store instances that already exist.
    */
   static final public ManagedObjectQueryProp CHANNEL                  = new ManagedObjectQueryProp(CHANNEL_VAL);
   static final public ManagedObjectQueryProp TAXONOMY                 = new ManagedObjectQueryProp(TAXONOMY_VAL);
   static final public ManagedObjectQueryProp OBJECT_TYPE_DISPLAY_NAME = new ManagedObjectQueryProp(OBJECT_TYPE_DISPLAY_NAME_VAL);
   static final public ManagedObjectQueryProp OBJECT_TYPE_XML_NAME     = new ManagedObjectQueryProp(OBJECT_TYPE_XML_NAME_VAL);
   static final public ManagedObjectQueryProp PUBLISH_STATUS           = new ManagedObjectQueryProp(PUBLISH_STATUS_VAL);
   static final public ManagedObjectQueryProp REFERENCE_REFERRER_ID    = new ManagedObjectQueryProp(REFERENCE_REFERRER_ID_VAL);
   static final public ManagedObjectQueryProp REFERENCE_TYPE           = new ManagedObjectQueryProp(REFERENCE_TYPE_VAL);
   static final public ManagedObjectQueryProp REFERENCE_NAME           = new ManagedObjectQueryProp(REFERENCE_NAME_VAL);
   static final public ManagedObjectQueryProp REFERENCE_REFERENT_ID    = new ManagedObjectQueryProp(REFERENCE_REFERENT_ID_VAL);

   /**
    * Each map holds one entry per constant: name to instance, boxed value to instance, and boxed
    * value to name. They are filled once here and never changed afterwards.
    */
   static private HashMap strObjMap    = new HashMap(PROP_COUNT);
   static private HashMap valObjMap    = new HashMap(PROP_COUNT);
   static private HashMap valStrMap    = new HashMap(PROP_COUNT);

   /**
    * A new constant needs one put in each of the three maps. If one is left out, its name lookup,
    * value lookup or toString will return null.
    */
   static
   {
      strObjMap.put(CHANNEL_STR, CHANNEL);
      strObjMap.put(TAXONOMY_STR, TAXONOMY);
      strObjMap.put(OBJECT_TYPE_DISPLAY_NAME_STR, OBJECT_TYPE_DISPLAY_NAME);
      strObjMap.put(OBJECT_TYPE_XML_NAME_STR, OBJECT_TYPE_XML_NAME);
      strObjMap.put(PUBLISH_STATUS_STR, PUBLISH_STATUS);
      strObjMap.put(REFERENCE_REFERRER_ID_STR, REFERENCE_REFERRER_ID);
      strObjMap.put(REFERENCE_TYPE_STR, REFERENCE_TYPE);
      strObjMap.put(REFERENCE_NAME_STR, REFERENCE_NAME);
      strObjMap.put(REFERENCE_REFERENT_ID_STR, REFERENCE_REFERENT_ID);

      valObjMap.put(new Integer(CHANNEL_VAL), CHANNEL);
      valObjMap.put(new Integer(TAXONOMY_VAL), TAXONOMY);
      valObjMap.put(new Integer(OBJECT_TYPE_DISPLAY_NAME_VAL), OBJECT_TYPE_DISPLAY_NAME);
      valObjMap.put(new Integer(OBJECT_TYPE_XML_NAME_VAL), OBJECT_TYPE_XML_NAME);
      valObjMap.put(new Integer(PUBLISH_STATUS_VAL), PUBLISH_STATUS);
      valObjMap.put(new Integer(REFERENCE_REFERRER_ID_VAL), REFERENCE_REFERRER_ID);
      valObjMap.put(new Integer(REFERENCE_TYPE_VAL), REFERENCE_TYPE);
      valObjMap.put(new Integer(REFERENCE_NAME_VAL), REFERENCE_NAME);
      valObjMap.put(new Integer(REFERENCE_REFERENT_ID_VAL), REFERENCE_REFERENT_ID);

      valStrMap.put(new Integer(CHANNEL_VAL), CHANNEL_STR);
      valStrMap.put(new Integer(TAXONOMY_VAL), TAXONOMY_STR);
      valStrMap.put(new Integer(OBJECT_TYPE_DISPLAY_NAME_VAL), OBJECT_TYPE_DISPLAY_NAME_STR);
      valStrMap.put(new Integer(OBJECT_TYPE_XML_NAME_VAL), OBJECT_TYPE_XML_NAME_STR);
      valStrMap.put(new Integer(PUBLISH_STATUS_VAL), PUBLISH_STATUS_STR);
      valStrMap.put(new Integer(REFERENCE_REFERRER_ID_VAL), REFERENCE_REFERRER_ID_STR);
      valStrMap.put(new Integer(REFERENCE_TYPE_VAL), REFERENCE_TYPE_STR);
      valStrMap.put(new Integer(REFERENCE_NAME_VAL), REFERENCE_NAME_STR);
      valStrMap.put(new Integer(REFERENCE_REFERENT_ID_VAL), REFERENCE_REFERENT_ID_STR);
   }

   /**
    * DON'T CALL THIS CONSTRUCTOR!!!
    */
   protected ManagedObjectQueryProp(int value)
   {
      super(value);
   }

   /**
    * Returns the value of this property as an integer.
    *
    * @return The value of this property as an integer.
    */
   public int getValue()
   {
      return super.getValue();
   }

   /**
    * Returns the singleton instance that corresponds to the specified value.
    *
    * @param value The value of the requested property instance.
    *
    * @return The singleton instance of the property that corresponds to the specified value.
    */
   static public ManagedObjectQueryProp getInstance(int value)
   {
      // The boxed key is matched by equals, so a new Integer finds the stored entry. For example,
      // 5 returns PUBLISH_STATUS, while 0 or 10 returns null.
      return (ManagedObjectQueryProp) valObjMap.get(new Integer(value));
   }

   /**
    * Returns the singleton instance that corresponds to the specified name.
    *
    * @param name The string name of the requested property instance.
    *
    * @return The singleton instance of the property that corresponds to the specified name.
    */
   static public ManagedObjectQueryProp getInstance(String name)
   {
      // Returns null for an unknown name, and also for a null name, since HashMap accepts null as
      // a key.
      return (ManagedObjectQueryProp) strObjMap.get(name);
   }

   public boolean isChannel()
   {
      return (getValue() == CHANNEL_VAL);
   }

   public boolean isTaxonomy()
   {
      return (getValue() == TAXONOMY_VAL);
   }

   /**
    * Despite its name, this tests for OBJECT_TYPE_DISPLAY_NAME (value 3), not for
    * OBJECT_TYPE_XML_NAME.
    */
   public boolean isObjectTypeName()
   {
      return (getValue() == OBJECT_TYPE_DISPLAY_NAME_VAL);
   }

   public boolean isObjectTypeXmlName()
   {
      return (getValue() == OBJECT_TYPE_XML_NAME_VAL);
   }

   public boolean isPublishStatus()
   {
      return (getValue() == PUBLISH_STATUS_VAL);
   }

   /**
    * Looks up the name by value, so REFERENCE_TYPE (value 7) prints "ReferenceType".
    */
   public String toString()
   {
      return (String) valStrMap.get(new Integer(getValue()));
   }

   /**
    * When an instance is read back through Java serialization, this replaces it with the shared
    * constant that has the same value. This keeps identity comparisons working after a round trip.
    */
   public Object readResolve()
      throws ObjectStreamException
   {
      return getInstance(getValue());
   }
}
