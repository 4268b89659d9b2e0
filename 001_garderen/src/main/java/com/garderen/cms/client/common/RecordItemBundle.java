package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * A collection of RecordItem's properties. It can be used to access the property value of a
 * RecordItem obtained from the data store or used to enter data to be written to
 * the data store.
 */
public class RecordItemBundle extends ProjectItemBundle implements Serializable, ITranslatableBundle
{
   /** 
    * Constructs a empty <code>RecordItemBundle</code>
    */
   public RecordItemBundle()
   {
      // Starts with every flag clear, so each getter throws until its setter has run.
      super(new RecordItemBundleFlags());
   }

   /**
    * Constructs an empty RecordItemBundle with the specified flags.
    * @param flags the flags indicating which property values are set.
    */
   public RecordItemBundle(RecordItemBundleFlags flags)
   {
      super(flags);
   }

   /**
      * Gets the value of the specified property.
      * @param prop one of the valid properties in this class.
      * @return the value of the specificed property.
      */
      public Object get(IObjectProp prop)
      {
         // Only key, recordSourceId and xmlFileId are handled here, and every other value goes to
         // the superclass. A prop that is not an EnumObject throws ClassCastException.
         switch(((EnumObject)prop).getValue())
         {
            case RecordItemProp.KEY_VAL:
               return getKey();
            case RecordItemProp.RECORD_SOURCE_ID_VAL:
               return getRecordSourceId();
            case RecordItemProp.XML_FILE_ID_VAL:
               return getXmlFileId();
            default:
            return super.get(prop);
         }
      }

      /**
      * Sets the value of the specified property.
      * @param prop one of the valid properties in this class.
      * @param val the new value to be set the property.
      */
      public void set(IObjectProp prop, Object val)
      {
         switch(((EnumObject)prop).getValue())
         {
            case RecordItemProp.KEY_VAL:
               // The value must be an Object[] for key and an ObjectId for the two ids. Otherwise
               // the cast throws ClassCastException before anything is stored or flagged.
               setKey((Object[])val);
               break;
            case RecordItemProp.RECORD_SOURCE_ID_VAL:
               setRecordSourceId((ObjectId)val);
               break;
            case RecordItemProp.XML_FILE_ID_VAL:
               setXmlFileId((ObjectId)val);
               break;
            default:
            super.set(prop, val);
         }
      }

      /**
      * Removes the specified property.
      * @param prop one of the valid properties in this class.
      */
      public void remove(IObjectProp prop)
      {
         switch(((EnumObject)prop).getValue())
         {
            case RecordItemProp.KEY_VAL:
               removeKey();
               break;
            case RecordItemProp.RECORD_SOURCE_ID_VAL:
               removeRecordSourceId();
               break;
            case RecordItemProp.XML_FILE_ID_VAL:
               removeXmlFileId();
               break;
         default:
            super.remove(prop);
         }
   }

   /**
    * Lets the superclass turn a stored int back into a RecordItemProp, covering every value from 0
    * to 32.
    */
   protected IObjectProp getPropInstance(int val)
   {
      return RecordItemProp.getInstance(val);
   }

   private Object[] key;
   
   public boolean hasKey()
   {
      return has(RecordItemProp.KEY);
   }
   
   public Object[] getKey()
   {
      // The flag, not a null field, decides presence. A key set to null is present and returns
      // null, while a key never set throws VgnIllegalStateException.
      if(!hasKey())
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "key");
         throw new VgnIllegalStateException(mo);
      }
      return key;
   }
   
   public void setKey(Object[] val)
   {
      // Stores the caller's array itself, so later changes to its elements show through this
      // bundle.
      key = val;
      _flags.set(RecordItemProp.KEY);
   }
   
   public void removeKey()
   {
      // Both the field and the flag are reset, so has and get agree after removal.
      key = null;
      _flags.clear(RecordItemProp.KEY);
   }

   private ObjectId recordSourceId;
   
   public boolean hasRecordSourceId()
   {
      return has(RecordItemProp.RECORD_SOURCE_ID);
   }
   
   public ObjectId getRecordSourceId()
   {
      if(!hasRecordSourceId())
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "recordSourceId");
         throw new VgnIllegalStateException(mo);
      }
      return recordSourceId;
   }
   
   public void setRecordSourceId(ObjectId val)
   {
      recordSourceId = val;
      _flags.set(RecordItemProp.RECORD_SOURCE_ID);
   }
   
   public void removeRecordSourceId()
   {
      recordSourceId = null;
      _flags.clear(RecordItemProp.RECORD_SOURCE_ID);
   }

   private ObjectId xmlFileId;
   
   public boolean hasXmlFileId()
   {
      return has(RecordItemProp.XML_FILE_ID);
   }
   
   public ObjectId getXmlFileId()
   {
      if(!hasXmlFileId())
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "xmlFileId");
         throw new VgnIllegalStateException(mo);
      }
      return xmlFileId;
   }
   
   public void setXmlFileId(ObjectId val)
   {
      xmlFileId = val;
      _flags.set(RecordItemProp.XML_FILE_ID);
   }
   
   public void removeXmlFileId()
   {
      xmlFileId = null;
      _flags.clear(RecordItemProp.XML_FILE_ID);
   }
}
