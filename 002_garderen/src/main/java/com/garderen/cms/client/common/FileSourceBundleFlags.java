package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * A fixed set of 32 flags, one for each FileSourceProp value from 0 to 31. A set flag means the
 * matching bundle property holds a value.
 */
public class FileSourceBundleFlags extends CMSObjectBundleFlags implements ITranslatableJavaBean {

   /**
    * Creates a new instance with all the flags as false.
    */
   public FileSourceBundleFlags() {
      // 32 equals FileSourceProp.PROP_COUNT. A smaller count would leave the highest properties,
      // such as defaultDeploymentTypeList at 31, without a flag.
      super(32, 0);
   }

   /**
    * Creates a new instance from the given flag bits.
    * @param bits the flags as an int.
    */
   public FileSourceBundleFlags(int bits) throws VgnIllegalArgumentException {
      // A single int has exactly 32 bits, which is enough for every property.
      super(32, bits);
   }

   /**
    * Creates a new instance from the given flag bits.
    * @param bits the flags as an array of ints.
    */
   public FileSourceBundleFlags(int[] bits) throws VgnIllegalArgumentException {
      super(32, bits);
   }

   /**
    * Creates a new instance with the given flag count from the given flag bits.
    * @param count the number of flags.
    * @param bits the flags as an int.
    */
   protected FileSourceBundleFlags(int count, int bits) throws VgnIllegalArgumentException {
      super(count, bits);
   }

   /**
    * Creates a new instance with the given flag count from the given flag bits.
    * @param count the number of flags.
    * @param bits the flags as an array of ints.
    */
   protected FileSourceBundleFlags(int count, int[] bits) throws VgnIllegalArgumentException {
      super(count, bits);
   }

   /**
    * This method returns true if the CMSWritable flag is set false otherwise.
    * @return true if the CMSWritable flag is set false otherwise.
    */
   public boolean hasCMSWritable() {
      // These accessors only touch the flag; the property values themselves live in
      // FileSourceBundle.
      return isSet(FileSourceProp.CMS_WRITABLE);
   }

   /**
    * This method sets the CMSWritable flag to true.
    */
   public void setCMSWritable() {
      set(FileSourceProp.CMS_WRITABLE);
   }

   /**
    * This method clears the CMSWritable flag.
    */
   public void clearCMSWritable() {
      clear(FileSourceProp.CMS_WRITABLE);
   }

   /**
    * This method returns true if the mountPath flag is set false otherwise.
    * @return true if the mountPath flag is set false otherwise.
    */
   public boolean hasMountPath() {
      return isSet(FileSourceProp.MOUNT_PATH);
   }

   /**
    * This method sets the mountPath flag to true.
    */
   public void setMountPath() {
      set(FileSourceProp.MOUNT_PATH);
   }

   /**
    * This method clears the mountPath flag.
    */
   public void clearMountPath() {
      clear(FileSourceProp.MOUNT_PATH);
   }

   /**
    * This method returns true if the mountPathAbsolute flag is set false otherwise.
    * @return true if the mountPathAbsolute flag is set false otherwise.
    */
   public boolean hasMountPathAbsolute() {
      return isSet(FileSourceProp.MOUNT_PATH_ABSOLUTE);
   }

   /**
    * This method sets the mountPathAbsolute flag to true.
    */
   public void setMountPathAbsolute() {
      set(FileSourceProp.MOUNT_PATH_ABSOLUTE);
   }

   /**
    * This method clears the mountPathAbsolute flag.
    */
   public void clearMountPathAbsolute() {
      clear(FileSourceProp.MOUNT_PATH_ABSOLUTE);
   }

   /**
    * This method returns true if the deletePending flag is set false otherwise.
    * @return true if the deletePending flag is set false otherwise.
    */
   public boolean hasDeletePending() {
      return isSet(FileSourceProp.DELETE_PENDING);
   }

   /**
    * This method sets the deletePending flag to true.
    */
   public void setDeletePending() {
      set(FileSourceProp.DELETE_PENDING);
   }

   /**
    * This method clears the deletePending flag.
    */
   public void clearDeletePending() {
      clear(FileSourceProp.DELETE_PENDING);
   }

   /**
    * This method returns true if the scanId flag is set false otherwise.
    * @return true if the scanId flag is set false otherwise.
    */
   public boolean hasScanId() {
      return isSet(FileSourceProp.SCAN_ID);
   }

   /**
    * This method sets the scanId flag to true.
    */
   public void setScanId() {
      set(FileSourceProp.SCAN_ID);
   }

   /**
    * This method clears the scanId flag.
    */
   public void clearScanId() {
      clear(FileSourceProp.SCAN_ID);
   }

   /**
    * This method returns true if the defaultDeploymentTypeList flag is set false otherwise.
    * @return true if the defaultDeploymentTypeList flag is set false otherwise.
    */
   public boolean hasDefaultDeploymentTypeList() {
      return isSet(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }

   /**
    * This method sets the defaultDeploymentTypeList flag to true.
    */
   public void setDefaultDeploymentTypeList() {
      set(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }

   /**
    * This method clears the defaultDeploymentTypeList flag.
    */
   public void clearDefaultDeploymentTypeList() {
      clear(FileSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST);
   }

   /**
    * Returns a string of comma separated mnemonics for all the properties in this instance that are set. 
    * @return a string if mnemonics for properties that are set as a CSL.
    */
   public String toNames() {
      // 256 is only an initial capacity, and the builder grows if more names are set.
      StringBuilder buf = new StringBuilder(256);
      // This walks the values in ascending order up to and including MAX_VAL, so the names come
      // out in value order. Example: with only CMS_WRITABLE (26) and MOUNT_PATH (27) set, the
      // result is "CMSWritable,mountPath". With no flags set it is the empty string.
      for( int i = 0; i <= FileSourceProp.MAX_VAL; i++ ) {
         if( getFlagBit(i) ) {
            // A comma goes before every name except the first, so there is never a trailing comma.
            if( buf.length() > 0 ) {
               buf.append(',');
            }
            buf.append( FileSourceProp.getInstance(i).toString() );
         }
      }
      return buf.toString();
   }
}
