package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * Holds the FileSource-specific properties on top of the shared ones in CMSObjectBundle. Each
 * property is a field plus a flag, and the flag, not the field, decides whether the property
 * counts as present.
 */
public class FileSourceBundle extends CMSObjectBundle implements Serializable, ITranslatableBundle {

   private boolean CMSWritable;

   private String mountPath;

   private String mountPathAbsolute;

   private boolean deletePending;

   private ObjectId scanId;

   private DefaultDeploymentType[] defaultDeploymentTypeList;

   /**
    * Creates a new FileSourceBundle instance with 
    * a set of flags inidcating "all" properties are not set.
    */
   public FileSourceBundle() {
      // The flags start with every bit clear, so every getter throws until its matching setter
      // runs.
      super(new FileSourceBundleFlags());
   }

   /**
    * Creates a new FileSourceBundle instance with 
    * the given set of flags.
    * @param flags the flags for this instance.
    */
   public FileSourceBundle(FileSourceBundleFlags flags) {
      super(flags);
   }

   /**
    * Returns the instance of the CMSObjectType 
    * associated with this type of CMSObject.
    * @return the instance of the CMSObjectType 
    * associated with this type of CMSObject.
    */
   public CMSObjectType getObjectType() {
      // Always returns the FileSource type, whatever was passed to setObjectType.
      return CMSConstants.FileSource.TYPE;
   }

   /**
    * Sets the object type.
    * @param type the object type.
    */
   public void setObjectType(CMSObjectType type) {
   }

   /**
    * Does this bundle have an associated object type? 
    * @return true if this bundle has object type, false if not.
    */
   public boolean hasObjectType() {
      return true;
   }

   /**
    * Get object property.
    * @param prop property.
    * @return object property.
    */
   public Object get(IObjectProp prop) {
      // prop must be an EnumObject, or the cast throws ClassCastException. Values 26 to 31 are
      // handled here and any other value goes to the superclass. Reading an unset property throws
      // VgnIllegalStateException from its getter rather than returning null.
      switch( ((EnumObject) prop).getValue() ) {
         case FileSourceProp.CMS_WRITABLE_VAL :
            // The boolean properties are boxed because this method returns Object.
            return new Boolean( getCMSWritable() );
         case FileSourceProp.MOUNT_PATH_VAL :
            return getMountPath();
         case FileSourceProp.MOUNT_PATH_ABSOLUTE_VAL :
            return getMountPathAbsolute();
         case FileSourceProp.DELETE_PENDING_VAL :
            return new Boolean( getDeletePending() );
         case FileSourceProp.SCAN_ID_VAL :
            return getScanId();
         case FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST_VAL :
            return getDefaultDeploymentTypeList();
         default :
            return super.get(prop);
      }

   }

   /**
    * Set object property.
    * @param prop property.
    * @param val value.
    */
   public void set(IObjectProp prop, Object val) {
      // val must match the property's type. A null or non-Boolean val for the two boolean
      // properties throws on the cast or the unboxing, and a wrong type for the others throws
      // ClassCastException. Null is accepted for the String, ObjectId and array properties and
      // still marks them present.
      switch( ((EnumObject) prop).getValue() ) {
         case FileSourceProp.CMS_WRITABLE_VAL :
            setCMSWritable( ((Boolean) val).booleanValue() );
            break;
         case FileSourceProp.MOUNT_PATH_VAL :
            setMountPath( (String) val );
            break;
         case FileSourceProp.MOUNT_PATH_ABSOLUTE_VAL :
            setMountPathAbsolute( (String) val );
            break;
         case FileSourceProp.DELETE_PENDING_VAL :
            setDeletePending( ((Boolean) val).booleanValue() );
            break;
         case FileSourceProp.SCAN_ID_VAL :
            setScanId( (ObjectId) val );
            break;
         case FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST_VAL :
            setDefaultDeploymentTypeList( (DefaultDeploymentType[] ) val );
            break;
         default :
            super.set(prop, val);
      }

   }

   /**
    * Remove object property.
    * @param prop property.
    */
   public void remove(IObjectProp prop) {
      // This only affects this bundle; properties 0 to 25 are left to the superclass.
      switch( ((EnumObject) prop).getValue() ) {
         case FileSourceProp.CMS_WRITABLE_VAL :
            removeCMSWritable();
            break;
         case FileSourceProp.MOUNT_PATH_VAL :
            removeMountPath();
            break;
         case FileSourceProp.MOUNT_PATH_ABSOLUTE_VAL :
            removeMountPathAbsolute();
            break;
         case FileSourceProp.DELETE_PENDING_VAL :
            removeDeletePending();
            break;
         case FileSourceProp.SCAN_ID_VAL :
            removeScanId();
            break;
         case FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST_VAL :
            removeDefaultDeploymentTypeList();
            break;
         default :
            super.remove(prop);
      }

   }

   /**
    * Returns an instance of the IObjectProp implementing 
    * class associated with this instance of CMSObjectBundle.
    * @param val the int value of the instance of the property requested.
    * @return the desired property instance.
    */
   protected IObjectProp getPropInstance(int val) {
      return FileSourceProp.getInstance(val);
   }

   /**
    * Does this instance have the CMSWritable property set?
    * @return true if the CMSWritable property is set, false otherwise.
    */
   public boolean hasCMSWritable() {
      return has(FileSourceProp.CMS_WRITABLE);
   }

   /**
    * Gets the CMSWritable property.
    * @return the CMSWritable property.
    */
   public boolean getCMSWritable() {
      // The check uses the flag, so a false value and an absent property are told apart. The field
      // is ignored until the flag is set.
      if( !hasCMSWritable() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "CMSWritable");
         throw new VgnIllegalStateException(mo);
      } else {
         return this.CMSWritable;
      }
   }

   /**
    * Sets the CMSWritable property.
    * @param val the CMSWritable property.
    */
   public void setCMSWritable(boolean val) {
      // The field and the flag are both needed for getCMSWritable to return val.
      this.CMSWritable = val;
      _flags.set(FileSourceProp.CMS_WRITABLE);
   }

   /**
    * Removes the CMSWritable property.
    */
   public void removeCMSWritable() {
      // Only the flag is cleared. The primitive field keeps its value, but getCMSWritable cannot
      // read it back while the flag is clear.
      _flags.clear(FileSourceProp.CMS_WRITABLE);
   }

   /**
    * Does this instance have the mountPath property set?
    * @return true if the mountPath property is set, false otherwise.
    */
   public boolean hasMountPath() {
      return has(FileSourceProp.MOUNT_PATH);
   }

   /**
    * Gets the mountPath property.
    * @return the mountPath property.
    */
   public String getMountPath() {
      // A mountPath set to null is still present, so this returns null rather than throwing.
      if( !hasMountPath() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "mountPath");
         throw new VgnIllegalStateException(mo);
      } else {
         return this.mountPath;
      }
   }

   /**
    * Sets the mountPath property.
    * @param val the mountPath property.
    */
   public void setMountPath(String val) {
      this.mountPath = val;
      _flags.set(FileSourceProp.MOUNT_PATH);
   }

   /**
    * Removes the mountPath property.
    */
   public void removeMountPath() {
      // Clearing the reference as well as the flag lets the old String be collected.
      this.mountPath = null;
      _flags.clear(FileSourceProp.MOUNT_PATH);
   }

   /**
    * Does this instance have the mountPathAbsolute property set?
    * @return true if the mountPathAbsolute property is set, false otherwise.
    */
   public boolean hasMountPathAbsolute() {
      return has(FileSourceProp.MOUNT_PATH_ABSOLUTE);
   }

   /**
    * Gets the mountPathAbsolute property.
    * @return the mountPathAbsolute property.
    */
   public String getMountPathAbsolute() {
      if( !hasMountPathAbsolute() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "mountPathAbsolute");
         throw new VgnIllegalStateException(mo);
      } else {
         return this.mountPathAbsolute;
      }
   }

   /**
    * Sets the mountPathAbsolute property.
    * @param val the mountPathAbsolute property.
    */
   public void setMountPathAbsolute(String val) {
      this.mountPathAbsolute = val;
      _flags.set(FileSourceProp.MOUNT_PATH_ABSOLUTE);
   }

   /**
    * Removes the mountPathAbsolute property.
    */
   public void removeMountPathAbsolute() {
      this.mountPathAbsolute = null;
      _flags.clear(FileSourceProp.MOUNT_PATH_ABSOLUTE);
   }

   /**
    * Does this instance have the deletePending property set?
    * @return true if the deletePending property is set, false otherwise.
    */
   public boolean hasDeletePending() {
      return has(FileSourceProp.DELETE_PENDING);
   }

   /**
    * Gets the deletePending property.
    * @return the deletePending property.
    */
   public boolean getDeletePending() {
      if( !hasDeletePending() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "deletePending");
         throw new VgnIllegalStateException(mo);
      } else {
         return this.deletePending;
      }
   }

   /**
    * Sets the deletePending property.
    * @param val the deletePending property.
    */
   public void setDeletePending(boolean val) {
      this.deletePending = val;
      _flags.set(FileSourceProp.DELETE_PENDING);
   }

   /**
    * Removes the deletePending property.
    */
   public void removeDeletePending() {
      // Like removeCMSWritable, this clears only the flag and leaves the field as it is.
      _flags.clear(FileSourceProp.DELETE_PENDING);
   }

   /**
    * Does this instance have the scanId property set?
    * @return true if the scanId property is set, false otherwise.
    */
   public boolean hasScanId() {
      return has(FileSourceProp.SCAN_ID);
   }

   /**
    * Gets the scanId property.
    * @return the scanId property.
    */
   public ObjectId getScanId() {
      if( !hasScanId() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "scanId");
         throw new VgnIllegalStateException(mo);
      } else {
         return this.scanId;
      }
   }

   /**
    * Sets the scanId property.
    * @param val the scanId property.
    */
   public void setScanId(ObjectId val) {
      this.scanId = val;
      _flags.set(FileSourceProp.SCAN_ID);
   }

   /**
    * Removes the scanId property.
    */
   public void removeScanId() {
      this.scanId = null;
      _flags.clear(FileSourceProp.SCAN_ID);
   }

   /**
    * Does this instance have the defaultDeploymentTypeList property set?
    * @return true if the defaultDeploymentTypeList property is set, false otherwise.
    */
   public boolean hasDefaultDeploymentTypeList() {
      return has(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }

   /**
    * Gets the defaultDeploymentTypeList property.
    * @return the defaultDeploymentTypeList property.
    */
   public DefaultDeploymentType[] getDefaultDeploymentTypeList() {
      if( !hasDefaultDeploymentTypeList() ) {
         MsgObject mo = VgnUtilMsg.getMsgObject("41", "defaultDeploymentTypeList");
         throw new VgnIllegalStateException(mo);
      } else {
         // The stored array itself is returned, so changes the caller makes to its elements show
         // in this bundle.
         return this.defaultDeploymentTypeList;
      }
   }

   /**
    * Sets the defaultDeploymentTypeList property.
    * @param val the defaultDeploymentTypeList property.
    */
   public void setDefaultDeploymentTypeList(DefaultDeploymentType[] val) {
      // The array is kept by reference and is not copied.
      this.defaultDeploymentTypeList = val;
      _flags.set(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }

   /**
    * Removes the defaultDeploymentTypeList property.
    */
   public void removeDefaultDeploymentTypeList() {
      this.defaultDeploymentTypeList = null;
      _flags.clear(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }
}
