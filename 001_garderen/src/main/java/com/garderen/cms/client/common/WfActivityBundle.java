package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * <p>Data bundle for updating <i>WfActivity</i> JavaBeans
 * </p>
 */
public class WfActivityBundle
    extends WfExecutionObjectBundle
    implements Serializable, ITranslatableBundle
{
   /**
    * Constructs a new WfActivityBundle with new WfActivityBundleFlags.
    */
   public WfActivityBundle() {
      // The default constructor supplies its own flags, and the bundle records through them which
      // properties are set.
      super(new WfActivityBundleFlags());
   }

   /**
    * Constructs a new WfActivityBundle with the specified property flags.
    *
    * @param pf Specifies the WfActivityBundleFlags property flags for this bundle.
    */
   public WfActivityBundle(WfActivityBundleFlags pf) {
      super(pf);
   }

   /**
    * Returns the object type (<i>WfActivity</i>) represented by
    * this bundle.
    */
   public CMSObjectType getObjectType() {
     // The type is fixed. This is why setObjectType ignores its argument and hasObjectType always
     // returns true.
     return CMSConstantsBase.WfActivity.TYPE;
   }

   /**
    * Has no effect.
    */
   public void setObjectType(CMSObjectType objtype) {
   }

   /**
    * Returns true.
    */
   public boolean hasObjectType() {
      return true;
   }

   /**
    * For internal use only. Retrieves the value of the specified property or Bundle.
    *
    * @param prop Name of the property or Bundle
    */
   public Object get(IObjectProp prop) {
      // Values 10 to 15 are the properties handled here; any other value goes to the superclass.
      // prop must be an EnumObject, or the cast throws ClassCastException.
      switch (((EnumObject)prop).getValue()) {
            // Each getter throws VgnIllegalStateException when its property is unset, so get fails
            // on an unset property rather than returning null.
            case 10: return getCategory();
            case 11: return getProcessId();
            case 12: return getProcessName();
            case 13: return getHttpUrl();
            // The primitive is boxed so it can be returned as an Object.
            case 14: return new Boolean(getPayloadReadOnly());
            case 15: return getAssigneeName();
            default: return super.get(prop);
      }
   }

   /**
    * For internal use only. Sets the value of the specified property or Bundle.
    *
    * @param prop  Name of the property or Bundle
    * @param value The value of the property or Bundle
    */
   public void set(IObjectProp prop, Object value) {
      // Uses the same numbering as get. value must have the type each case casts to, or
      // ClassCastException is thrown.
      switch (((EnumObject)prop).getValue()) {
            case 10: setCategory((WfActivityCategory) value); break;
            // The value must be a WfId; it is wrapped with WfProcessId.getOne before it is stored.
            case 11: setProcessId(WfProcessId.getOne((WfId) value)); break;
            case 12: setProcessName((String) value); break;
            case 13: setHttpUrl((String) value); break;
            // A null value throws NullPointerException when it is unboxed, so payloadReadOnly
            // cannot be set to null.
            case 14: setPayloadReadOnly(((Boolean) value).booleanValue()); break;
            case 15: setAssigneeName((String) value); break;
            default: super.set(prop, value);
      }
   }

   /**
    * For internal use only. Removes the specified property or Bundle.
    *
    * @param prop Name of the property or Bundle
    */
   public void remove(IObjectProp prop) {
      // Uses the same numbering as get and set.
      switch (((EnumObject)prop).getValue()) {
            case 10: removeCategory(); break;
            case 11: removeProcessId(); break;
            case 12: removeProcessName(); break;
            case 13: removeHttpUrl(); break;
            case 14: removePayloadReadOnly(); break;
            case 15: removeAssigneeName(); break;
            default: super.remove(prop);
      }
   }

   /**
    * For internal use only. Factory method.
    *
    * @param val Value of table offset
    */
   protected IObjectProp getPropInstance(int val) {
      // Delegates the conversion from a numeric value to a property to WfActivityProp.getInstance.
      return WfActivityProp.getInstance(val);
   }

   /**
    * Returns true if the category property of the represented object has been set.
    */
   public boolean hasCategory() {
      return has(WfActivityProp.CATEGORY);
   }


   /**
    * Returns the category of the <i>WfActivity</i> object.
    *
    * @throws 
    * com.garderen.util.VgnIllegalStateException
    * Invalid State
    */
   public WfActivityCategory getCategory() {
      // The flag decides, not the field. Before any set, or after removeCategory, this throws
      // rather than returning the null field.
      if (! hasCategory() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject ("41","category");
         throw new VgnIllegalStateException(mo);
      }
      return category;
   }

   /**
    * Sets the category of this WfActivityBundle.
    *
    * @param value The new value for the category property
    */
   public void setCategory(WfActivityCategory value) {
      // Setting null still marks the property as set, so hasCategory becomes true and getCategory
      // returns null.
      this.category = value;
      _flags.set(WfActivityProp.CATEGORY);
   }

   /**
    * Removes the category property from this WfActivityBundle.
    */
   public void removeCategory() {
      // The field and its flag are cleared together.
      this.category = null;
      _flags.clear(WfActivityProp.CATEGORY);
   }


   /**
    * Returns true if the processId property of the represented object has been set.
    */
   public boolean hasProcessId() {
      return has(WfActivityProp.PROCESS_ID);
   }


   /**
    * Returns the processId of the <i>WfActivity</i> object.
    *
    * @throws 
    * com.garderen.util.VgnIllegalStateException
    * Invalid State
    */
   public WfProcessId getProcessId() {
      // Follows the same rule as getCategory: an unset property throws, whatever the field holds.
      if (! hasProcessId() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject ("41","processId");
         throw new VgnIllegalStateException(mo);
      }
      return processId;
   }

   /**
    * Sets the processId of this WfActivityBundle.
    *
    * @param value The new value for the processId property
    */
   public void setProcessId(WfId value) {
      // The WfId is converted with WfProcessId.getOne, so the stored object can differ from the
      // argument.
      this.processId = WfProcessId.getOne(value);
      _flags.set(WfActivityProp.PROCESS_ID);
   }

   /**
    * Removes the processId property from this WfActivityBundle.
    */
   public void removeProcessId() {
      this.processId = null;
      _flags.clear(WfActivityProp.PROCESS_ID);
   }


   /**
    * Returns true if the processName property of the represented object has been set.
    */
   public boolean hasProcessName() {
      return has(WfActivityProp.PROCESS_NAME);
   }


   /**
    * Returns the processName of the <i>WfActivity</i> object.
    *
    * @throws 
    * com.garderen.util.VgnIllegalStateException
    * Invalid State
    */
   public String getProcessName() {
      if (! hasProcessName() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject ("41","processName");
         throw new VgnIllegalStateException(mo);
      }
      return processName;
   }

   /**
    * Sets the processName of this WfActivityBundle.
    *
    * @param value The new value for the processName property
    */
   public void setProcessName(String value) {
      this.processName = value;
      _flags.set(WfActivityProp.PROCESS_NAME);
   }

   /**
    * Removes the processName property from this WfActivityBundle.
    */
   public void removeProcessName() {
      this.processName = null;
      _flags.clear(WfActivityProp.PROCESS_NAME);
   }


   /**
    * Returns true if the httpUrl property of the represented object has been set.
    */
   public boolean hasHttpUrl() {
      return has(WfActivityProp.HTTP_URL);
   }


   /**
    * Returns the httpUrl of the <i>WfActivity</i> object.
    *
    * @throws 
    * com.garderen.util.VgnIllegalStateException
    * Invalid State
    */
   public String getHttpUrl() {
      if (! hasHttpUrl() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject ("41","httpUrl");
         throw new VgnIllegalStateException(mo);
      }
      return httpUrl;
   }

   /**
    * Sets the httpUrl of this WfActivityBundle.
    *
    * @param value The new value for the httpUrl property
    */
   public void setHttpUrl(String value) {
      this.httpUrl = value;
      _flags.set(WfActivityProp.HTTP_URL);
   }

   /**
    * Removes the httpUrl property from this WfActivityBundle.
    */
   public void removeHttpUrl() {
      this.httpUrl = null;
      _flags.clear(WfActivityProp.HTTP_URL);
   }


   /**
    * Returns true if the payloadReadOnly property of the represented object has been set.
    */
   public boolean hasPayloadReadOnly() {
      return has(WfActivityProp.PAYLOAD_READ_ONLY);
   }


   /**
    * Returns the payloadReadOnly of the <i>WfActivity</i> object.
    *
    * @throws 
    * com.garderen.util.VgnIllegalStateException
    * Invalid State
    */
   public boolean getPayloadReadOnly() {
      if (! hasPayloadReadOnly() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject ("41","payloadReadOnly");
         throw new VgnIllegalStateException(mo);
      }
      return payloadReadOnly;
   }

   /**
    * Sets the payloadReadOnly of this WfActivityBundle.
    *
    * @param value The new value for the payloadReadOnly property
    */
   public void setPayloadReadOnly(boolean value) {
      this.payloadReadOnly = value;
      _flags.set(WfActivityProp.PAYLOAD_READ_ONLY);
   }

   /**
    * Removes the payloadReadOnly property from this WfActivityBundle.
    */
   public void removePayloadReadOnly() {
      // A primitive cannot be set to null, so only the flag is cleared. The old value stays in the
      // field, but getPayloadReadOnly throws until the property is set again.
      _flags.clear(WfActivityProp.PAYLOAD_READ_ONLY);
   }


   /**
    * Returns true if the assigneeName property of the represented object has been set.
    */
   public boolean hasAssigneeName() {
      return has(WfActivityProp.ASSIGNEE_NAME);
   }


   /**
    * Returns the assigneeName of the <i>WfActivity</i> object.
    *
    * @throws 
    * com.garderen.util.VgnIllegalStateException
    * Invalid State
    */
   public String getAssigneeName() {
      if (! hasAssigneeName() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject ("41","assigneeName");
         throw new VgnIllegalStateException(mo);
      }
      return assigneeName;
   }

   /**
    * Sets the assigneeName of this WfActivityBundle.
    *
    * @param value The new value for the assigneeName property
    */
   public void setAssigneeName(String value) {
      this.assigneeName = value;
      _flags.set(WfActivityProp.ASSIGNEE_NAME);
   }

   /**
    * Removes the assigneeName property from this WfActivityBundle.
    */
   public void removeAssigneeName() {
      this.assigneeName = null;
      _flags.clear(WfActivityProp.ASSIGNEE_NAME);
   }



   /**
    * The category property of this bundle.
    */
   private WfActivityCategory category;

   /**
    * The processId property of this bundle.
    */
   private WfProcessId processId;

   /**
    * The processName property of this bundle.
    */
   private String processName;

   /**
    * The httpUrl property of this bundle.
    */
   private String httpUrl;

   /**
    * The payloadReadOnly property of this bundle.
    */
   private boolean payloadReadOnly;

   /**
    * The assigneeName property of this bundle.
    */
   private String assigneeName;
}
