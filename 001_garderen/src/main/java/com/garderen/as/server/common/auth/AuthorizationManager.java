package com.garderen.as.server.common.auth;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.auth.ServerLogicAuthMsg;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
 * 
 * The AuthorizationManager performs the following tasks:
 * <UL>
 * <LI>Creates, Deletes the Capability element from the system.
 * <LI>Reads the AccessControlList of a managed object.
 * </UL>
 * 
 */
public class AuthorizationManager
{
   /**
    * Application scope whose existing capabilities are checked before capabilities for an
    * ObjectType are created.
    */
   private final String appScope = "VCM";

   /**
    * Creates new Capability Elements in System for new Type <code>ObjectType</code>.
    * 
    * @param objectType the objectType to be authorized. You cannot make this parameter null. If the
    *           parameter is a null, AuthorizationException is thrown.
    * @throws AuthorizationException If some error occurred during the authorization
    * @see #createCapabilities(Capability[])
    */

   public void createCapabilities(ObjectType objectType) throws AuthorizationException
   {
      // throwNullArgException always throws, so execution never continues with a null objectType.
      if (objectType == null)
         throwNullArgException();

      try
      {
         // Create the CapabilityElement for each creating Capability Pattern.
         IAuthzOps authzOps = ConfigUtil.getAuthzOps();

         // Retrieve all Capabilities defined on an application.
         Capability[] existingCapabilities = authzOps.getCapabilitiesForApplication(appScope);

         // The existing set is read once before this loop, so capabilities created inside the loop
         // are not added to it.
         for (int i = 0; i < CapabilityDefinition.CTCapabilitiesSuffixes.length; i++)
         {
            // Create a Capability Element based on the type Capability defined in
            // CapabilityDefinition and the Type.
            Capability newCapability = CapabilityDefinition.getObjectTypeCapability(objectType,
               CapabilityDefinition.CTCapabilitiesSuffixes[i]);

            createCapabilityIfNotExist(authzOps, existingCapabilities, newCapability);
         }

         // The flush runs only after every capability was checked or created. A failure partway
         // through skips it, and earlier creations stay in place.
         authzOps.flushUserCache();
      }
      catch (ConfigException ex)
      {
         // A ConfigException maps to message "2". Every other exception, including the
         // AuthorizationException from createCapabilityIfNotExist, passes through
         // AuthorizationException.getOne.
         MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
         throw new AuthorizationException(this.getClass(), mo, ex);
      }
      catch (Exception ex)
      {
         throw AuthorizationException.getOne(this.getClass(), ex);
      }
   }

   /**
    * Creates new Capability Elements on System, skipping those that already exist.
    * 
    * @param capabilities Capabilities that need to be created. You cannot make this
    *           parameter null. If the parameter is a null, AuthorizationException is thrown.
    * @throws AuthorizationException If some error occurred during the authorization
    */

   public void createCapabilities(Capability[] capabilities) throws AuthorizationException
   {
      if (capabilities == null)
         throwNullArgException();

      try
      {
         // Create the CapabilityElement for each creating Capability Pattern.
         IAuthzOps authzOps = ConfigUtil.getAuthzOps();

         // Retrieve all Capabilities defined on an application.
         Capability[] existingCapabilities = null;
         // Existing capabilities are fetched again only when the application name differs from the
         // previous element's. For example, applications A, A, B, A cause three fetches, so
         // grouping the array by application keeps the fetches to one per application. A null
         // element or a null application name throws NullPointerException, which getOne wraps.
         String appScope_ = null;
         for (int i = 0; i < capabilities.length; i++)
         {
            String app = capabilities[i].getApplicationName();
            if (!app.equals(appScope_))
            {
               appScope_ = app;
               existingCapabilities = authzOps.getCapabilitiesForApplication(appScope_);
            }
            // A capability repeated in the same array is not seen as existing, because the cached
            // set is not refreshed after creation.
            createCapabilityIfNotExist(authzOps, existingCapabilities, capabilities[i]);
         }

         authzOps.flushUserCache();
      }
      catch (ConfigException ex)
      {
         MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
         throw new AuthorizationException(this.getClass(), mo, ex);
      }
      catch (Exception ex)
      {
         throw AuthorizationException.getOne(this.getClass(), ex);
      }
   }

   /**
    * Deletes Capability Elements from System for Type <code>ObjectType</code>.
    * 
    * @param objectType the Object Type. You cannot make this parameter null. If the parameter is a
    *           null, AuthorizationException is thrown.
    * @throws AuthorizationException If some error occurred during the authorization
    * @see #deleteCapabilities(Capability[])
    */

   public void deleteCapabilities(ObjectType objectType) throws AuthorizationException
   {
      if (objectType == null)
         throwNullArgException();

      try
      {
         // Delete the CapabilityElement for each creating Capability Pattern.
         IAuthzOps authzOps = ConfigUtil.getAuthzOps();

         // Deletes the same suffix-derived capabilities that createCapabilities(ObjectType)
         // creates. There is no existence check, and unlike creation, no user-cache flush follows.
         for (int i = 0; i < CapabilityDefinition.CTCapabilitiesSuffixes.length; i++)
         {
            // Delete a Capability Element based on the type Capability defined in
            // CapabilityDefinition and the Type.
            Capability capabilityToDelete = CapabilityDefinition.getObjectTypeCapability(
               objectType, CapabilityDefinition.CTCapabilitiesSuffixes[i]);

            // The first failure stops the loop, and deletions already made are kept.
            authzOps.deleteCapability(capabilityToDelete);
         }

      }
      catch (AuthzException ex)
      {
         // An AuthzException maps to message "9", a ConfigException to "2", and anything else goes
         // through getOne.
         MsgObject mo = ServerLogicAuthMsg.getMsgObject("9");
         throw new AuthorizationException(this.getClass(), mo, ex);

      }
      catch (ConfigException ex)
      {
         MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
         throw new AuthorizationException(this.getClass(), mo, ex);

      }
      catch (Exception ex)
      {
         throw AuthorizationException.getOne(this.getClass(), ex);
      }
   }

   /**
    * Deletes Capability Elements from System.
    * 
    * @param capabilities Deletes all the passed Capabilities. You cannot make this
    *           parameter null. If the parameter is a null, AuthorizationException is thrown.
    * @throws AuthorizationException If some error occurred during the authorization
    */

   public void deleteCapabilities(Capability[] capabilities) throws AuthorizationException
   {
      if (capabilities == null)
         throwNullArgException();

      try
      {
         // Delete the CapabilityElement for each creating Capability Pattern.
         IAuthzOps authzOps = ConfigUtil.getAuthzOps();

         // delete the Capability Element for the Capability Pattern.
         for (int i = 0; i < capabilities.length; i++)
            authzOps.deleteCapability(capabilities[i]);

      }
      catch (AuthzException ex)
      {
         MsgObject mo = ServerLogicAuthMsg.getMsgObject("9");
         throw new AuthorizationException(this.getClass(), mo, ex);

      }
      catch (ConfigException ex)
      {
         MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
         throw new AuthorizationException(this.getClass(), mo, ex);

      }
      catch (Exception ex)
      {
         throw AuthorizationException.getOne(this.getClass(), ex);
      }
   }

   /**
    * Returns the <code>Access Control List</code> of the <code>Managed Object</code> referenced by
    * <code>objectVCMRef</code>.
    * 
    * @return the AccessControlList, or null if the reference is null or the object has no
    *         AccessControlList.
    * @param objectVCMRef reference of the Managed Object whose AccessControlList to get
    * @throws AuthorizationException when the AccessControlList cannot be retrieved.
    */
   public AccessControlList readACL(ManagedObjectVCMRef objectVCMRef) throws AuthorizationException
   {
      // A null reference returns null instead of throwing, unlike the other public methods.
      if (objectVCMRef == null)
         return null;

      ObjectId oid = objectVCMRef.getObjectId();
      try
      {
         // Only the ACL is requested in the bundle.
         CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
         flags.setAcl();
         CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(oid, flags);
         if (!bundle.hasAcl())
            return null;
         else
         {
            return bundle.getAcl();
         }
      }
      catch (CMSException ex)
      {
         // CMS failures report the object id with message "4", and remote failures use message
         // "3".
         MsgObject mo = ServerLogicAuthMsg.getMsgObject("4", oid.toString());
         throw new AuthorizationException(this.getClass(), mo, ex);
      }
      catch (RemoteException ex)
      {
         MsgObject mo = ServerLogicAuthMsg.getMsgObject("3");
         throw new AuthorizationException(this.getClass(), mo, ex);
      }
      catch (ConfigException e)
      {
         throw AuthorizationException.getOne(this.getClass(), e);
      }
   }

   /**
    * Throws AuthorizationException with Error Message 7 if the parameter is a null.
    * 
    * @throws AuthorizationException
    */
   private static void throwNullArgException() throws AuthorizationException
   {
      // This method always throws, so code after a call runs only for non-null arguments.
      MsgObject mo = ServerLogicAuthMsg.getMsgObject("7");
      throw new AuthorizationException(ASErrorCode.INVALID_PARAMETER, AuthorizationManager.class,
         mo);
   }

   /**
    * Get all authorized group for this content object.
    * 
    * @return set of group.
    */
   public String[] getAuthorizedGroups(ManagedObjectVCMRef ref) throws ApplicationException,
      AuthorizationException, RemoteException
   {
      // A null ref, or an object without an ACL, passes a null acl on to DelegateToRoleUtil.
      AccessControlList acl = readACL(ref);
      return DelegateToRoleUtil.getAuthorizedGroups(acl);
   }

   // Creates the capability only if it is not among the existing ones.
   private void createCapabilityIfNotExist(IAuthzOps authzOps, Capability existingCaps[],
      Capability Cap) throws AuthorizationException
   {
      try
      {
         int i = 0;
         boolean exist = false;
         // Linear scan using equals that stops at the first match. A null existingCaps throws
         // NullPointerException, which is not caught here and reaches the caller's catch of
         // Exception.
         while ((i < existingCaps.length) && !exist)
         {
            exist = existingCaps[i].equals(Cap);
            i++;
         }
         if (!exist)
            authzOps.createCapability(Cap);
      }
      catch (AuthzException ex)
      {
         MsgObject mo = ServerLogicAuthMsg.getMsgObject("8");
         throw new AuthorizationException(this.getClass(), mo, ex);
      }
   }
}
