/*
 * Holds the presence flags for an assignment event audit bundle, sized at 16 through the
 * WfEventAuditBundleFlags constructors. The has/set/clear trios cover only the four resource
 * properties, each passing a WfAssignmentEventAuditProp constant to the inherited isSet, set or
 * clear. WfAssignmentEventAuditBundle sets and clears the same constants. toNames translates the
 * set bits into property names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class WfAssignmentEventAuditBundleFlags extends WfEventAuditBundleFlags implements ITranslatableJavaBean {
   
   public WfAssignmentEventAuditBundleFlags()
   {
      // All three public constructors use the same count of 16, so change them together.
      super(16, 0);
   }
   
   public WfAssignmentEventAuditBundleFlags(int uint) throws VgnIllegalArgumentException
   {
      super(16, uint);
   }
   
   public WfAssignmentEventAuditBundleFlags(int[] uints) throws VgnIllegalArgumentException
   {
      super(16, uints);
   }
   
   /**
    * Protected so that a subclass can widen the count beyond 16 while reusing these accessors.
    */
   protected WfAssignmentEventAuditBundleFlags(int propCount, int uint) throws VgnIllegalArgumentException
   {
      super(propCount, uint);
   }
   
   protected WfAssignmentEventAuditBundleFlags(int propCount, int[] uints) throws VgnIllegalArgumentException
   {
      super(propCount, uints);
   }

   public boolean hasOldResourceId() 
   { 
      return isSet(WfAssignmentEventAuditProp.OLD_RESOURCE_ID); 
   } 
   
   public void setOldResourceId() 
   { 
      set(WfAssignmentEventAuditProp.OLD_RESOURCE_ID); 
   } 
   
   public void clearOldResourceId() 
   { 
      clear(WfAssignmentEventAuditProp.OLD_RESOURCE_ID); 
   } 
   
   
   public boolean hasOldResourceName() 
   { 
      return isSet(WfAssignmentEventAuditProp.OLD_RESOURCE_NAME); 
   } 
   
   public void setOldResourceName() 
   { 
      set(WfAssignmentEventAuditProp.OLD_RESOURCE_NAME); 
   } 
   
   public void clearOldResourceName() 
   { 
      clear(WfAssignmentEventAuditProp.OLD_RESOURCE_NAME); 
   } 
   
   
   public boolean hasNewResourceId() 
   { 
      return isSet(WfAssignmentEventAuditProp.NEW_RESOURCE_ID); 
   } 
   
   public void setNewResourceId() 
   { 
      set(WfAssignmentEventAuditProp.NEW_RESOURCE_ID); 
   } 
   
   public void clearNewResourceId() 
   { 
      clear(WfAssignmentEventAuditProp.NEW_RESOURCE_ID); 
   } 
   
   
   public boolean hasNewResourceName() 
   { 
      return isSet(WfAssignmentEventAuditProp.NEW_RESOURCE_NAME); 
   } 
   
   public void setNewResourceName() 
   { 
      set(WfAssignmentEventAuditProp.NEW_RESOURCE_NAME); 
   } 
   
   public void clearNewResourceName() 
   { 
      clear(WfAssignmentEventAuditProp.NEW_RESOURCE_NAME); 
   } 
   
   /* (non-Javadoc)
    * @see com.garderen.util.BitFlags#toNames()
    */
   public String toNames()
   {
      StringBuilder buf = new StringBuilder(256);
      // Checks indices 0 to 15, matching the count of 16, so any bit above 15 is left out of the
      // result. Names follow index order and are comma-separated; with no set bits the result is
      // an empty string.
      for (int i = 0; i <= 15; i++) {
         boolean b = getFlagBit(i);
         if (b) {
            if (buf.length() > 0) { buf.append(','); }
            buf.append(WfAssignmentEventAuditProp.getInstance(i).toString());
         }
      }
      return buf.toString();
   }

}
