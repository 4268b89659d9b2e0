/*
 * Tracks which record-source bundle fields are present as 32 bits, numbered 0 to 31, held in the
 * CMSObjectBundleFlags base. The public constructors fix the count at 32 and start from no bits,
 * from an int, or from an int array; the protected ones let a subclass choose its own count. Each
 * has, set and clear method tests or changes the one bit named by a RecordSourceProp key, and
 * toNames lists the names of the bits that are set.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class RecordSourceBundleFlags extends CMSObjectBundleFlags
   implements ITranslatableJavaBean
{
   public RecordSourceBundleFlags()
   {
      super(32, 0);
   }

   public RecordSourceBundleFlags(int flags)
      throws VgnIllegalArgumentException
   {
      super(32, flags);
   }

   public RecordSourceBundleFlags(int[] flags)
      throws VgnIllegalArgumentException
   {
      super(32, flags);
   }

   /**
    * For subclasses that need a different number of bits; numFlags is passed through unchanged.
    */
   protected RecordSourceBundleFlags(int numFlags, int flags)
      throws VgnIllegalArgumentException
   {
      super(numFlags, flags);
   }

   protected RecordSourceBundleFlags(int numFlags, int[] flags)
      throws VgnIllegalArgumentException
   {
      super(numFlags, flags);
   }

   public boolean hasDataSource()
   {
      return isSet(RecordSourceProp.DATA_SOURCE);
   }

   public void setDataSource()
   {
      set(RecordSourceProp.DATA_SOURCE);
   }

   public void clearDataSource()
   {
      clear(RecordSourceProp.DATA_SOURCE);
   }

   public boolean hasChangeDate()
   {
      return isSet(RecordSourceProp.CHANGE_DATE);
   }

   public void setChangeDate()
   {
      set(RecordSourceProp.CHANGE_DATE);
   }

   public void clearChangeDate()
   {
      clear(RecordSourceProp.CHANGE_DATE);
   }

   public boolean hasChangePending()
   {
      return isSet(RecordSourceProp.CHANGE_PENDING);
   }

   public void setChangePending()
   {
      set(RecordSourceProp.CHANGE_PENDING);
   }

   public void clearChangePending()
   {
      clear(RecordSourceProp.CHANGE_PENDING);
   }

   public boolean hasSchema()
   {
      return isSet(RecordSourceProp.SCHEMA);
   }

   public void setSchema()
   {
      set(RecordSourceProp.SCHEMA);
   }

   public void clearSchema()
   {
      clear(RecordSourceProp.SCHEMA);
   }

   public boolean hasReferenceList()
   {
      return isSet(RecordSourceProp.REFERENCE_LIST);
   }

   public void setReferenceList()
   {
      set(RecordSourceProp.REFERENCE_LIST);
   }

   public void clearReferenceList()
   {
      clear(RecordSourceProp.REFERENCE_LIST);
   }

   public boolean hasDefaultDeploymentTypeList()
   {
      return isSet(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }

   public void setDefaultDeploymentTypeList()
   {
      set(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }

   public void clearDefaultDeploymentTypeList()
   {
      clear(RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }

   public String toNames()
   {
      StringBuilder buf = new StringBuilder(256);
      // The bound 31 matches the 32 bits the public constructors request, so bits a subclass adds
      // beyond 31 are not listed.
      for (int i = 0; i <= 31; i++)
      {
         if (!getFlagBit(i))
         {
            continue;
         }
         // A comma goes before every name but the first, so two set bits give "a,b" with no
         // trailing comma.
         if (buf.length() > 0)
         {
            buf.append(',');
         }
         buf.append(RecordSourceProp.getInstance(i).toString());
      }

      return buf.toString();
   }
}
