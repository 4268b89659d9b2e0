package com.garderen.as.server.logic.cms;

import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;

//----------------------------------------------------------------------------
/**
 * This provides a link to the CmsObject.
 */
public class ServerManagedObjectSystemMetadata
   extends ManagedObjectSystemMetadata {

   //--------------------------------------------------------------------------
   // CONSTANTS
   //--------------------------------------------------------------------------

   /**
    * A constant defining the flags that must be set when creating a
    * MO metadata object.
    */

   public static final ProjectItemBundleFlags METADATA_PROPERTIES = 
      new ProjectItemBundleFlags();

   // Set the metadata properties
   static {
      // Runs once at class load. METADATA_PROPERTIES is one public shared instance, so any later
      // set call on it changes the flags for every user.
      METADATA_PROPERTIES.setId();
      METADATA_PROPERTIES.setObjectType();
      METADATA_PROPERTIES.setCreationTime();
      METADATA_PROPERTIES.setCreator();
      METADATA_PROPERTIES.setLastModComment();
      METADATA_PROPERTIES.setLastModTime();
      METADATA_PROPERTIES.setLastModifier();
      METADATA_PROPERTIES.setLockCount();
      METADATA_PROPERTIES.setLockOwner();
      METADATA_PROPERTIES.setLockTime();
      METADATA_PROPERTIES.setModCount();
      METADATA_PROPERTIES.setName();
   }

   //----------------------------------------------------------------
   // CONSTRUCTOR
   //----------------------------------------------------------------

   /**
    * Create an instance of this metadata.
    * @param cmsBundle, the cmsBundle to which this metadata links.
    */
   protected ServerManagedObjectSystemMetadata(CMSObjectBundle cmsBundle) {
      // The bundle is stored by reference in the inherited cmsObject field; a null bundle is
      // stored as it is.
      cmsObject = cmsBundle;
   }
}
