/*
 * Tracks which activity properties are present in a bundle as a set of flag bits, sized by
 * WfActivityProp.getPropCount(), which is 16. Each has/set/clear trio passes one WfActivityProp
 * constant to the inherited isSet, set or clear. toNames turns the set bits back into property
 * names. The public constructors fix the count at the activity level. The protected ones let a
 * subclass pass its own count along with initial bits, given either as one int or as an int array.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class WfActivityBundleFlags extends WfExecutionObjectBundleFlags implements ITranslatableJavaBean {
   
   public WfActivityBundleFlags()
   {
      super(WfActivityProp.getPropCount(), 0);
   }
   
   public WfActivityBundleFlags(int uint) throws VgnIllegalArgumentException
   {
      super(WfActivityProp.getPropCount(), uint);
   }
   
   public WfActivityBundleFlags(int[] uints) throws VgnIllegalArgumentException
   {
      super(WfActivityProp.getPropCount(), uints);
   }
   
   /**
    * Protected so that a subclass with more properties can supply a larger count than the 16 used
    * by the public constructors.
    */
   protected WfActivityBundleFlags(int propCount, int uint) throws VgnIllegalArgumentException
   {
      super(propCount, uint);
   }
   
   protected WfActivityBundleFlags(int propCount, int[] uints) throws VgnIllegalArgumentException
   {
      super(propCount, uints);
   }
       
   /**
    * The accessors in this class cover only CATEGORY through ASSIGNEE_NAME, which are values 10 to
    * 15 in WfActivityProp.
    */
   public boolean hasCategory() 
   { 
      return isSet(WfActivityProp.CATEGORY); 
   } 
   
   public void setCategory() 
   { 
      set(WfActivityProp.CATEGORY); 
   } 
   
   public void clearCategory() 
   { 
      clear(WfActivityProp.CATEGORY); 
   } 
   
   
   public boolean hasProcessId() 
   { 
      return isSet(WfActivityProp.PROCESS_ID); 
   } 
   
   public void setProcessId() 
   { 
      set(WfActivityProp.PROCESS_ID); 
   } 
   
   public void clearProcessId() 
   { 
      clear(WfActivityProp.PROCESS_ID); 
   } 
   
   
   public boolean hasProcessName() 
   { 
      return isSet(WfActivityProp.PROCESS_NAME); 
   } 
   
   public void setProcessName() 
   { 
      set(WfActivityProp.PROCESS_NAME); 
   } 
   
   public void clearProcessName() 
   { 
      clear(WfActivityProp.PROCESS_NAME); 
   } 
   
   
   public boolean hasHttpUrl() 
   { 
      return isSet(WfActivityProp.HTTP_URL); 
   } 
   
   public void setHttpUrl() 
   { 
      set(WfActivityProp.HTTP_URL); 
   } 
   
   public void clearHttpUrl() 
   { 
      clear(WfActivityProp.HTTP_URL); 
   } 
   
   
   public boolean hasPayloadReadOnly() 
   { 
      return isSet(WfActivityProp.PAYLOAD_READ_ONLY); 
   } 
   
   public void setPayloadReadOnly() 
   { 
      set(WfActivityProp.PAYLOAD_READ_ONLY); 
   } 
   
   public void clearPayloadReadOnly() 
   { 
      clear(WfActivityProp.PAYLOAD_READ_ONLY); 
   } 
   
   
   public boolean hasAssigneeName() 
   { 
      return isSet(WfActivityProp.ASSIGNEE_NAME); 
   } 
   
   public void setAssigneeName() 
   { 
      set(WfActivityProp.ASSIGNEE_NAME); 
   } 
   
   public void clearAssigneeName() 
   { 
      clear(WfActivityProp.ASSIGNEE_NAME); 
   } 
   
   
   /* (non-Javadoc)
    * @see com.garderen.util.BitFlags#toNames()
    */
   public String toNames()
   {
      StringBuilder buf = new StringBuilder(256);
      // Walks values 0 to 15 in order, so names come out in property-number order. With bits 10
      // and 13 set the result is "category,httpUrl"; with no bits set it is an empty string.
      for (int i = WfActivityProp.MIN_VAL; i <= WfActivityProp.MAX_VAL; i++) {
         boolean b = getFlagBit(i);
         if (b) {
            // A comma goes before every name except the first, so the result has no leading or
            // trailing separator.
            if (buf.length() > 0) { buf.append(','); }
            buf.append(WfActivityProp.getInstance(i).toString());
         }
      }
      return buf.toString();
   }
   
}
