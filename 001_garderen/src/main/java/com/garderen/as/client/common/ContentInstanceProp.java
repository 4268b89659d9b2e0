package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * This class represents a Property that is used to fetch additional
 * information of a content instance.
 */
public class ContentInstanceProp extends EnumObject
   implements IObjectProp, ITranslatableConst
{

   /**
    * identifier for additional instance info: channel associations
    */
   public static final int CHANNEL_ASSOCIATIONS_VAL = 0;
   public static final String CHANNEL_ASSOCIATIONS_STR =
         "channelAssociations";
   public static final ContentInstanceProp CHANNEL_ASSOCIATIONS = new
         ContentInstanceProp(CHANNEL_ASSOCIATIONS_VAL);

   /**
    * identifier for additional instance info: category associations
    */
   public static final int CATEGORY_ASSOCIATIONS_VAL = 1;
   public static final String CATEGORY_ASSOCIATIONS_STR =
         "categoryAssociations";
   public static final ContentInstanceProp CATEGORY_ASSOCIATIONS = new
         ContentInstanceProp(CATEGORY_ASSOCIATIONS_VAL);

   /**
    * Values are contiguous from MIN_VAL to MAX_VAL (0 to 1). A new property must extend this range
    * and both maps.
    */
   public static final int MIN_VAL = CHANNEL_ASSOCIATIONS_VAL;
   public static final int MAX_VAL = CATEGORY_ASSOCIATIONS_VAL;

   // Hashes of EnumObject by value
   protected static final int PROP_COUNT = 2;

   /**
    * The maps are declared after the constants. The constants are built first, which works because
    * the constructor does not touch the maps.
    */
   private static HashMap valObjMap = new HashMap(PROP_COUNT);
   private static HashMap valStrMap = new HashMap(PROP_COUNT);

   static
   {
      valObjMap.put(new Integer(CHANNEL_ASSOCIATIONS_VAL), CHANNEL_ASSOCIATIONS);
      valObjMap.put(new Integer(CATEGORY_ASSOCIATIONS_VAL), CATEGORY_ASSOCIATIONS);

      valStrMap.put(new Integer(CHANNEL_ASSOCIATIONS_VAL),
            CHANNEL_ASSOCIATIONS_STR);
      valStrMap.put(new Integer(CATEGORY_ASSOCIATIONS_VAL),
            CATEGORY_ASSOCIATIONS_STR);
   }

   /**
    * Returns number of definded properties
    * @return the number of defined properties
    */
   public static int getPropCount()
   {
      return PROP_COUNT;
   }

   private ContentInstanceProp(int val)
   {
      super(val);
   }

   /**
    * Maps a deserialized copy back to the shared constant, so identity comparisons still hold
    * after serialization.
    */
   public Object readResolve() throws ObjectStreamException
   {
      return getInstance(getValue());
   }

   /**
    * Returns an instance of this EnumObject by value
    * @param val a definition value
    * @return an instance of this property by value
    */
   public static ContentInstanceProp getInstance(int val) throws
         VgnIllegalArgumentException
   {
      // Unknown values throw instead of returning null. For example, getInstance(2) fails while
      // only 0 and 1 are defined.
      ContentInstanceProp returnVal = (ContentInstanceProp)
            valObjMap.get(new Integer(val));
      if (returnVal == null)
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("42",
               String.valueOf(val));
         throw new VgnIllegalArgumentException(mo);
      }
      return returnVal;
   }

   /**
    * Returns a string representing this property
    * @return a string representing this property
    */
   public String toString()
   {
      // Throws for a value that has no registered name. A name is never returned as null.
      String returnVal = (String) valStrMap.get(new Integer(getValue()));
      if (returnVal == null)
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("42",
               String.valueOf(getValue()));
         throw new VgnIllegalArgumentException(mo);
      }
      return returnVal;
   }
}
