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
 * Maps generic content-instance capabilities onto the real type of a managed object, and looks up
 * the object's ACL.
 */
public class VersionAuthLogic
{

// VCM object type constants
  private static final String VCM_CONTENT_INSTANCE_APPLICATION = "VCM";
  private static final String VCM_CONTENT_INSTANCE_TYPE = "CONTENT_INSTANCE";
  private static final String VCM_STATIC_FILE_TYPE = "STATIC_FILE";
  /**
   * Equals "VCM:CONTENT_INSTANCE". Whatever follows this prefix in a capability is treated as the
   * action suffix.
   */
  private static final String VCM_CONTENT_INSTANCE_PREFIX = VCM_CONTENT_INSTANCE_APPLICATION + ":" + VCM_CONTENT_INSTANCE_TYPE;

  /**
   * Static function that replaces VCM:CONTENT_INSTANCE* capabilities with 
   * VCM:STATIC_FILE* capabilities for static files, and with
   * object type capabilities for content instances
   */
  public static String[] substituteContentInstanceCapabilities(ManagedObject mo, String[] rawCapabilities) throws SPFException
  {
    if (rawCapabilities == null)
      return null;

    // The result has the same length as the input. For a managed object that is neither a static
    // file nor a content instance, it is an unchanged copy of the input.
    String[] cookedCapabilities = new java.lang.String[rawCapabilities.length];

    if (mo instanceof StaticFile)
    {
      for (int i = 0; i < cookedCapabilities.length; ++i)
        cookedCapabilities[i] = substituteStaticFileCapability(mo, rawCapabilities[i]);
    }
    else if (mo instanceof ContentInstance)
    {
      for (int i = 0; i < cookedCapabilities.length; ++i)
        cookedCapabilities[i] = substituteContentInstanceCapability(mo, rawCapabilities[i]);
    }
    else
    {
      System.arraycopy(rawCapabilities, 0, cookedCapabilities, 0, rawCapabilities.length);
    }

    return cookedCapabilities;
  }

  /**
   * If the raw capability is a VCM:CONTENT_INSTANCE*, then
   * replace with the object type capability
   * 
   */
  public static String substituteContentInstanceCapability(ManagedObject mo, String rawCapability) throws SPFException
  {
    String cookedCapability = rawCapability;

    // Capabilities without the prefix are returned unchanged.
    if (rawCapability.startsWith(VCM_CONTENT_INSTANCE_PREFIX))
    {
      try
      {
        // For example, "VCM:CONTENT_INSTANCE_WRITE" gives the action "_WRITE", keeping the leading
        // underscore.
        String action = rawCapability.substring(VCM_CONTENT_INSTANCE_PREFIX.length());
        cookedCapability = CapabilityDefinition.getObjectTypeCapability(mo.getObjectType(), action).toString();
      }
      catch (Exception e)
      {
        throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, mo, ServiceProviderVersionMsg.getMsgObject("43"), e);
      }
    }

    return cookedCapability;
  }

  /**
   * If the raw capability is a VCM:CONTENT_INSTANCE*, then
   * replace with a VCM:STATIC_FILE*
   * 
   */
  public static String substituteStaticFileCapability(ManagedObject mo, String rawCapability) throws SPFException
  {
    String cookedCapability = rawCapability;

    if (rawCapability.startsWith(VCM_CONTENT_INSTANCE_PREFIX))
    {
      try
      {
        String action = rawCapability.substring(VCM_CONTENT_INSTANCE_PREFIX.length());

        // For example, "VCM:CONTENT_INSTANCE_WRITE" becomes "VCM:STATIC_FILE_WRITE".
        cookedCapability = VCM_CONTENT_INSTANCE_APPLICATION + ":" + VCM_STATIC_FILE_TYPE + action;
      }
      catch (Exception e)
      {
        throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, mo, ServiceProviderVersionMsg.getMsgObject("43"), e);
      }
    }

    return cookedCapability;
  }

  /**
   *  Get the VCM ACL for the current MO
   */

  public static AccessControlList getACL(ManagedObject mo) throws SPFException
  {
    // A null object, or one with no content-management id, yields a null ACL rather than an error.
    // Any other failure is fatal.
    if (mo == null)
      return null;

    try
    {
      ManagedObjectVCMRef ref = mo.getContentManagementId();

      if (ref == null)
      {
        // no VCM id, so there is no ACL
        return null;
      }

      AccessControlList acl = ContentManagementOps.getAcl(ref);

      return acl;
    }
    catch (Exception e)
    {
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, mo, ServiceProviderVersionMsg.getMsgObject("43"), e);
    }
  }

}
