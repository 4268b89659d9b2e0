/*
 * Carries the old and new resource id and name of an assignment event audit, on top of the fields
 * held by WfEventAuditBundle. Each of the four values lives in a private field paired with a bit
 * in the inherited _flags. Set stores the value and marks the bit, remove nulls the field and
 * clears the bit, and get throws VgnIllegalStateException while the bit is clear. The generic get,
 * set and remove dispatch on the property's int value to these accessors and pass any other value
 * to the superclass. getPropInstance resolves property numbers through WfAssignmentEventAuditProp.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public class WfAssignmentEventAuditBundle extends WfEventAuditBundle implements Serializable, ITranslatableBundle {
   
   /**
    * A field's contents mean nothing unless its matching flag bit is set, and a field may be null
    * while its flag is set.
    */
   private WfId oldResourceId;
   private String oldResourceName;
   private WfId newResourceId;
   private String newResourceName;

   public WfAssignmentEventAuditBundle()
   {
      super(new WfAssignmentEventAuditBundleFlags());
   }
   
   public WfAssignmentEventAuditBundle(WfAssignmentEventAuditBundleFlags flags)
   {
      super(flags);
   }

   /* (non-Javadoc)
    * @see com.garderen.util.ObjectBundle#get(com.garderen.util.IObjectProp)
    */
   public Object get(IObjectProp prop)
   {
      // The prop must be an EnumObject, or the cast throws ClassCastException. Values 12 to 15 are
      // answered here, and every other value goes to the superclass.
      switch (((EnumObject) prop).getValue()) {
         case 12: return getOldResourceId();
         case 13: return getOldResourceName();
         case 14: return getNewResourceId();
         case 15: return getNewResourceName();
         default: 
            return super.get(prop);
      }
   }
   
   /* (non-Javadoc)
    * @see com.garderen.util.ObjectBundle#set(com.garderen.util.IObjectProp, java.lang.Object)
    */
   public void set(IObjectProp prop, Object val)
   {
      switch (((EnumObject) prop).getValue()) {
         // Each cast throws ClassCastException for a value of the wrong type, before the field or
         // flag changes. A null val passes the cast and is stored with its flag set.
         case 12: setOldResourceId((WfId) val); break;
         case 13: setOldResourceName((String) val); break;
         case 14: setNewResourceId((WfId) val); break;
         case 15: setNewResourceName((String) val); break;
         default: 
            super.set(prop, val);
      }
   }
   
   /* (non-Javadoc)
    * @see com.garderen.util.ObjectBundle#remove(com.garderen.util.IObjectProp)
    */
   public void remove(IObjectProp prop)
   {
      switch (((EnumObject) prop).getValue()) {
         // Removing a value that was never set still nulls the field and calls clear on its flag.
         case 12: removeOldResourceId(); break;
         case 13: removeOldResourceName(); break;
         case 14: removeNewResourceId(); break;
         case 15: removeNewResourceName(); break;
         default: 
            super.remove(prop);
      }
   }
   
   protected IObjectProp getPropInstance(int i)
   {
      return WfAssignmentEventAuditProp.getInstance(i);
   }
   
   public boolean hasOldResourceId() { return has(WfAssignmentEventAuditProp.OLD_RESOURCE_ID); }
   /**
    * Checks the flag, not the field. So after setOldResourceId(null) this returns null, while
    * before any set it throws.
    */
   public WfId getOldResourceId() { if (!hasOldResourceId()) { MsgObject mo = VgnUtilMsg.getMsgObject("41", "oldResourceId"); throw new VgnIllegalStateException(mo); } return oldResourceId; }
   public void setOldResourceId(WfId val) { this.oldResourceId = val; _flags.set(WfAssignmentEventAuditProp.OLD_RESOURCE_ID); }
   public void removeOldResourceId() { this.oldResourceId = null; _flags.clear(WfAssignmentEventAuditProp.OLD_RESOURCE_ID); }
   
   public boolean hasOldResourceName() { return has(WfAssignmentEventAuditProp.OLD_RESOURCE_NAME); }
   public String getOldResourceName() { if (!hasOldResourceName()) { MsgObject mo = VgnUtilMsg.getMsgObject("41", "oldResourceName"); throw new VgnIllegalStateException(mo); } return oldResourceName; }
   public void setOldResourceName(String val) { this.oldResourceName = val; _flags.set(WfAssignmentEventAuditProp.OLD_RESOURCE_NAME); }
   public void removeOldResourceName() { this.oldResourceName = null; _flags.clear(WfAssignmentEventAuditProp.OLD_RESOURCE_NAME); }
   
   public boolean hasNewResourceId() { return has(WfAssignmentEventAuditProp.NEW_RESOURCE_ID); }
   public WfId getNewResourceId() { if (!hasNewResourceId()) { MsgObject mo = VgnUtilMsg.getMsgObject("41", "newResourceId"); throw new VgnIllegalStateException(mo); } return newResourceId; }
   public void setNewResourceId(WfId val) { this.newResourceId = val; _flags.set(WfAssignmentEventAuditProp.NEW_RESOURCE_ID); }
   public void removeNewResourceId() { this.newResourceId = null; _flags.clear(WfAssignmentEventAuditProp.NEW_RESOURCE_ID); }
   
   public boolean hasNewResourceName() { return has(WfAssignmentEventAuditProp.NEW_RESOURCE_NAME); }
   public String getNewResourceName() { if (!hasNewResourceName()) { MsgObject mo = VgnUtilMsg.getMsgObject("41", "newResourceName"); throw new VgnIllegalStateException(mo); } return newResourceName; }
   public void setNewResourceName(String val) { this.newResourceName = val; _flags.set(WfAssignmentEventAuditProp.NEW_RESOURCE_NAME); }
   public void removeNewResourceName() { this.newResourceName = null; _flags.clear(WfAssignmentEventAuditProp.NEW_RESOURCE_NAME); }

}
