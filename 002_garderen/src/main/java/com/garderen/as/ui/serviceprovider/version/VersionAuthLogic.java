package com.garderen.as.ui.serviceprovider.version;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AccessControlList;

/**
 * Class for encapsulating authorization logic for objects in the 
 * version view.
 */
public class VersionAuthLogic {
  /**
   * Application for content instance capabilities.
   */
  private static final String VCM_CONTENT_INSTANCE_APPLICATION = "VCM";
  
  /**
   * Type for content instance capabilities.
   */
  private static final String VCM_CONTENT_INSTANCE_TYPE = "CONTENT_INSTANCE";
  
  /**
   * Type for static file capabilities.
   */
  private static final String VCM_STATIC_FILE_TYPE = "STATIC_FILE";
  
  /**
   * Prefix for translated content instance capabilities.
   */
  private static final String VCM_CONTENT_INSTANCE_PREFIX = VCM_CONTENT_INSTANCE_APPLICATION + ":" + VCM_CONTENT_INSTANCE_TYPE;
  
  /**
   * Translate capability strings that are prefixed with the 
   * application and type of VCM:ContentInstance, and replace 
   * them with appropriate, more general capabilities. Return 
   * the result.
   * @param mo An object of which we need to know the class.
   * @param rawCapabilities The capabilities to be translated.
   * @return The translated capabilities.
   * @throws SPFException.
   * @see CapabilityDefinition
   */
  public static String[] substituteContentInstanceCapabilities(ManagedObject mo, String[] rawCapabilities) throws SPFException {
    // Make sure there is data to cook. Necessary for setButtonCapability().
    String[] cookedCapabilities = rawCapabilities;
    // Null in gives null out. An empty array gives an empty array.
    if (rawCapabilities == null)
      return null;
    
    // A new array is filled, so the caller's array is never modified.
    cookedCapabilities = new String[rawCapabilities.length];
    
    // Resolve the content instance capability by the object's class.
    if (mo instanceof StaticFile) {
      // Swap the translated capabilities for static files.
      // Static file capabilities need the translated capability we generate here.
      for (int i = 0; i < cookedCapabilities.length; i++) {
        // This branch is tested before the ContentInstance branch, so a static file always takes
        // the static file translation.
        cookedCapabilities[i] = substituteStaticFileCapability(mo, rawCapabilities[i]);
      }
      
    } else if (mo instanceof ContentInstance) {
      // Swap the translated capabilities for content instances.
      for (int i = 0; i < cookedCapabilities.length; i++) {
        // Each entry is translated against this object's type. Entries without the content
        // instance prefix pass through.
        cookedCapabilities[i] = substituteContentInstanceCapability(mo, rawCapabilities[i]);
      }
      
    } else {
      System.arraycopy(rawCapabilities, 0, cookedCapabilities, 0, rawCapabilities.length);
    }
    // For a null object or any other type, the result is an unchanged copy of the raw
    // capabilities.
    return cookedCapabilities;
  }
  
  /**
   * Translate the CI capability passed in, if necessary.
   * @param mo An object of which we need to know the class.
   * @param rawCapability The raw capability to translate.
   * @return The cooked capability.
   * @throws SPFException.
   */
  public static String substituteContentInstanceCapability(ManagedObject mo, String rawCapability) throws SPFException { 
    // Assume the raw capability needs no substitution.
    String cookedCapability = rawCapability;
    
    // rawCapability must not be null. The match is purely textual on "VCM:CONTENT_INSTANCE".
    if (rawCapability.startsWith(VCM_CONTENT_INSTANCE_PREFIX)) {
      try {
        // The remainder keeps its leading separator: "VCM:CONTENT_INSTANCE_WRITE" gives "_WRITE".
        String action = rawCapability.substring(VCM_CONTENT_INSTANCE_PREFIX.length());
        // Any lookup failure, including an unknown object type, is wrapped as a fatal
        // SPFException.
        cookedCapability = CapabilityDefinition.getObjectTypeCapability(mo.getObjectType(), action).toString();
      
      } catch (Exception e) {
        throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, mo, ServiceProviderVersionMsg.getMsgObject("43"), e);
      }
    }
    
    return cookedCapability;
  }
  
  /**
   * Translate the CI capability to a static file capability.
   * @param mo An object of which we need to know the class.
   * @param rawCapability The raw capability to translate.
   * @return The cooked capability.
   * @throws SPFException.
   */
  public static String substituteStaticFileCapability(ManagedObject mo, String rawCapability) throws SPFException {
    // Assume the raw capability needs no substitution.
    String cookedCapability = rawCapability;
    
    // Translate the raw capabilities for CI to effective versions for static files.
    if (rawCapability.startsWith(VCM_CONTENT_INSTANCE_PREFIX)) {
      try {
        String action = rawCapability.substring(VCM_CONTENT_INSTANCE_PREFIX.length());
        // "_WRITE" gives "VCM:STATIC_FILE_WRITE". No object lookup is needed, unlike the content
        // instance case.
        cookedCapability = VCM_CONTENT_INSTANCE_APPLICATION + ":" + VCM_STATIC_FILE_TYPE + action;
      
      } catch (Exception e) {
        throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, mo, ServiceProviderVersionMsg.getMsgObject("43"), e);
      }
    }
    
    return cookedCapability;
  }
  
  /**
   * Get the Access Control List for this VersionAsset from its ManagedObject.
   * @param mo An object of which we need to know the class.
   * @return The Access Control List for this VersionAsset.
   * @throws SPFException.
   */
  public static AccessControlList getACL(ManagedObject mo) throws SPFException {
    // A null ACL makes VersionContainer.isAuthorizedForObject return false.
    if (mo == null)
      return null;
    
    try {
      ManagedObjectVCMRef ref = mo.getContentManagementId();
      // An object without a content management ID also yields no ACL.
      if (ref == null)
        return null;    // to be reviewed for correct behavior.
      
      // Repository failures are wrapped as a fatal SPFException below.
      return ContentManagementOps.getAcl(ref);
    } catch (Exception e) {
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, mo, ServiceProviderVersionMsg.getMsgObject("43"), e);
    }
  }
}
