package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * The object bundle property flags for a RecordItemBundle.
 */
public class RecordItemBundleFlags extends ProjectItemBundleFlags implements ITranslatableJavaBean
{
   /** Creates a new instance of <code>RecordItemBundleFlags</code> */
   public RecordItemBundleFlags()
   {
      // Sized for RecordItemProp.PROP_COUNT, which is 33 flags, with no bits set.
      super(RecordItemProp.PROP_COUNT, 0);
   }

   /**
    * Creates a flags class.
    * @param bits The bits with the is set field.
    * @exception VgnIllegalArgumentException When there are bits set other than what is defined in this class.
    */
   public RecordItemBundleFlags(int bits) throws VgnIllegalArgumentException
   {
      super(RecordItemProp.PROP_COUNT, bits);
   }

   /**
    * Creates a flags class.
    * @param bits The bits with the is set field.
    * @exception VgnIllegalArgumentException When there are bits set other than what is defined in this class.
    */
   public RecordItemBundleFlags(int[] bits) throws VgnIllegalArgumentException
   {
      super(RecordItemProp.PROP_COUNT, bits);
   }

   /**
    * Takes the flag count from the caller instead of RecordItemProp.PROP_COUNT, so the count can
    * differ from this class's own properties.
    */
   protected RecordItemBundleFlags(int count, int bits) throws VgnIllegalArgumentException
   {
      super(count, bits);
   }

   protected RecordItemBundleFlags(int count, int[] bits) throws VgnIllegalArgumentException
   {
      super(count, bits);
   }

   // ---------------------------------
   // key
   public boolean hasKey()
   {
      return isSet( RecordItemProp.KEY );
   }
   public void setKey() { set( RecordItemProp.KEY ); }
   public void clearKey() { clear( RecordItemProp.KEY ); }

   // ---------------------------------
   // recordSourceId
   public boolean hasRecordSourceId()
   {
      return isSet( RecordItemProp.RECORD_SOURCE_ID );
   }
   public void setRecordSourceId() { set( RecordItemProp.RECORD_SOURCE_ID ); }
   public void clearRecordSourceId() { clear( RecordItemProp.RECORD_SOURCE_ID ); }

   // ---------------------------------
   // xmlFileId
   public boolean hasXmlFileId()
   {
      return isSet( RecordItemProp.XML_FILE_ID );
   }
   public void setXmlFileId() { set( RecordItemProp.XML_FILE_ID ); }
   public void clearXmlFileId() { clear( RecordItemProp.XML_FILE_ID ); }

   /**
    * Returns the names of all the enabled flags as a comma separated 
    * string of the Enum member constants.
    * @return the names of all the enabled flags as a comma separated string. 
    */
   public String toNames()
   {
      StringBuilder buf = new StringBuilder(256);
      // Flag index i is read as RecordItemProp value i, so names come out in ascending value
      // order. For example, with key and xmlFileId set the result is "key,xmlFileId". With no
      // flags set it is an empty string.
      for(int i=0; i<=RecordItemProp.MAX_VAL; i++)
      {
         if(getFlagBit(i))
         {
            // A comma goes only between names, never before the first one.
            if(buf.length() > 0)
            {
               buf.append(',');
            }
            // Every i from 0 to MAX_VAL has a constant, so getInstance does not throw here while
            // MAX_VAL and its switch stay in step.
            buf.append(RecordItemProp.getInstance(i).toString());
         }
      }
      return buf.toString();
   }
}
