/*
 * Decides whether the current user may use an asset's actions and property sheets. It turns
 * required capability strings of the form application:permission into Capability objects and asks
 * the configured IAuthzOps. Actions and sheets of the registry's authorizable types are checked
 * against their own required capabilities; any other kind falls back to the superclass check one
 * item at a time. Object-level checks also pass the asset's ACL and id, and drop to the plain
 * check when getACL returns null, as the base version does. Exceptions raised while checking are
 * rethrown as an SPFException with an authorization error code.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzPropertySheet;
import com.garderen.as.ui.serviceprovider.common.registry.IAuthorizable;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.PropertySheet;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AuthorizedAsset extends ServiceProviderAssetBase {
   private static final String CAPABILITY_SEPARATOR = ":";

   // Each entry has the form "application:permission"; entries without a separator are skipped.
   public static Capability[] getCapabilitiesForStrings(String[] capStrings) {
      ArrayList caps = new ArrayList();
      if (capStrings != null) {
         for(int i = 0; i < capStrings.length; ++i) {
            // Splits at the first separator only, so "app:perm:x" gives application "app" and
            // permission "perm:x".
            int separator = capStrings[i].indexOf(":");
            if (separator != -1) {
               String app = capStrings[i].substring(0, separator);
               String perm = capStrings[i].substring(separator + 1);
               caps.add(new Capability(app, perm));
            }
         }
      }

      // Skipped entries leave no gap, so the result can be shorter than the input; a null input
      // gives an empty array.
      return (Capability[])caps.toArray(new Capability[0]);
   }

   /**
    * Each element must be a String[]; the result holds one Capability[] per element in the same
    * order, and a null list gives an empty list.
    */
   public static List getCapabilitiesForStrings(List capStringList) {
      ArrayList capabilityList = new ArrayList();
      if (capStringList != null) {
         Iterator iterator = capStringList.iterator();

         while(iterator.hasNext()) {
            String[] capStrings = ((String[])iterator.next());
            capabilityList.add(getCapabilitiesForStrings(capStrings));
         }
      }

      return capabilityList;
   }

   public AuthorizedAsset(IHierarchicalObject parent) {
      super(parent);
   }

   protected boolean isAuthorized(IAuthorizable authorizable) throws SPFException {
      return this.isAuthorized(authorizable.getRequiredCapabilities());
   }

   protected boolean isAuthorizedForRole(IAuthorizable authorizable) throws SPFException {
      return this.isAuthorized(authorizable.getRequiredRoleBasedCapabilities());
   }

   protected boolean isAuthorizedForObject(IAuthorizable authorizable) throws SPFException {
      return this.isAuthorizedForObject(authorizable.getRequiredCapabilities());
   }

   /**
    * The type is tested by attempting the cast: an AuthzButtonURLAction is checked with its own
    * required capabilities, while a ClassCastException sends any other action to the superclass as
    * a one-element array.
    */
   public boolean[] isAuthorized(URLAction[] actions) throws SPFException {
      boolean[] authz = new boolean[actions.length];

      for(int i = 0; i < actions.length; ++i) {
         try {
            AuthzButtonURLAction authzButton = (AuthzButtonURLAction)actions[i];
            authz[i] = this.isAuthorized((IAuthorizable) authzButton);
         } catch (ClassCastException e) {
            authz[i] = super.isAuthorized(new URLAction[]{actions[i]})[0];
         }
      }

      return authz;
   }

   /**
    * Example: for actions A (authorizable), B (plain), C (authorizable), capabilityList is [capsA,
    * capsC] and subResults is [rA, rC]. The loop below sets positions 0 and 2 to rA and rC, and
    * position 1 keeps B's superclass result.
    */
   public boolean[] isAuthorizedForObject(URLAction[] actions) throws SPFException {
      boolean[] authz = new boolean[actions.length];
      ArrayList capabilityList = new ArrayList();
      ArrayList actionList = new ArrayList();

      int i;
      for(i = 0; i < actions.length; ++i) {
         try {
            AuthzButtonURLAction authzButton = (AuthzButtonURLAction)actions[i];
            capabilityList.add(authzButton.getRequiredCapabilities());
            actionList.add(actions[i]);
         } catch (ClassCastException e) {
            authz[i] = super.isAuthorizedForObject(new URLAction[]{actions[i]})[0];
         }
      }

      // Check all authorizable actions in one call, then map the results back to their positions.
      boolean[] subResults = this.isAuthorizedForObject((List)capabilityList);

      for(i = 0; i < actions.length; ++i) {
         URLAction action = actions[i];

         for(int k = 0; k < capabilityList.size(); ++k) {
            // Matching uses equals against the gathered actions and takes the first match, so an
            // action equal to an earlier authorizable one receives that earlier result.
            if (action.equals(actionList.get(k))) {
               authz[i] = subResults[k];
               break;
            }
         }
      }

      return authz;
   }

   /**
    * Same cast-and-fallback pattern as for actions, applied to property sheets.
    */
   public boolean[] isAuthorized(PropertySheet[] sheets) throws SPFException {
      boolean[] authz = new boolean[sheets.length];

      for(int i = 0; i < sheets.length; ++i) {
         try {
            AuthzPropertySheet authzSheet = (AuthzPropertySheet)sheets[i];
            authz[i] = this.isAuthorized((IAuthorizable)authzSheet);
         } catch (ClassCastException e) {
            authz[i] = super.isAuthorized(new PropertySheet[]{sheets[i]})[0];
         }
      }

      return authz;
   }

   /**
    * Unlike the action version, each authorizable sheet is checked on its own rather than in one
    * batch.
    */
   public boolean[] isAuthorizedForObject(PropertySheet[] sheets) throws SPFException {
      boolean[] authz = new boolean[sheets.length];

      for(int i = 0; i < sheets.length; ++i) {
         try {
            AuthzPropertySheet authzSheet = (AuthzPropertySheet)sheets[i];
            authz[i] = this.isAuthorizedForObject((IAuthorizable)authzSheet);
         } catch (ClassCastException e) {
            authz[i] = super.isAuthorizedForObject(new PropertySheet[]{sheets[i]})[0];
         }
      }

      return authz;
   }

   public boolean isAuthorized(String[] capabilities) throws SPFException {
      boolean authorized = true;
      // A null or empty capability set grants access without consulting any authorization service.
      if (capabilities != null && capabilities.length != 0) {
         try {
            IAuthzOps authz = ConfigUtil.getAuthzOps();
            if (authz != null) {
               authorized = authz.hasCapabilities(getCapabilitiesForStrings(capabilities)).isOk();
            } else {
               // Without a configured IAuthzOps, the superclass decides.
               authorized = super.isAuthorized(capabilities);
            }
         } catch (Exception e) {
            // The catch covers the whole try, including exceptions from the superclass fallback,
            // so callers see only this error code.
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, ServiceProviderCommonMsg.getMsgObject("66"), e);
         }
      }

      return authorized;
   }

   public boolean isAuthorizedForObject(String[] capabilities) throws SPFException {
      boolean authorized = true;
      if (capabilities != null && capabilities.length != 0) {
         // An ACL is required for the object-level call; with none, the check reduces to the plain
         // capability check below.
         AccessControlList acl = this.getACL();
         if (acl != null) {
            try {
               IAuthzOps authz = ConfigUtil.getAuthzOps();
               if (authz != null && capabilities != null) {
                  // The asset's id is sent along with its ACL so the service can judge this
                  // particular object.
                  AuthzResult authzResult = authz.hasCapabilities(acl, getCapabilitiesForStrings(capabilities), this.getId());
                  // A null result denies access.
                  if (authzResult != null) {
                     authorized = authzResult.isOk();
                  } else {
                     authorized = false;
                  }
               } else {
                  authorized = super.isAuthorizedForObject(capabilities);
               }
            } catch (Exception e) {
               throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, ServiceProviderCommonMsg.getMsgObject("66"), e);
            }
         } else {
            authorized = this.isAuthorized(capabilities);
         }
      }

      return authorized;
   }

   public boolean[] isAuthorized(List capabilityList) throws SPFException {
      // Results line up by position with capabilityList; an empty list returns at once without
      // contacting the service.
      boolean[] results = new boolean[capabilityList.size()];
      if (results.length == 0) {
         return results;
      } else {
         try {
            IAuthzOps authz = ConfigUtil.getAuthzOps();
            if (authz != null) {
               List authzResults = authz.hasCapabilities(getCapabilitiesForStrings(capabilityList));
               Iterator iterator = authzResults.iterator();

               // Fills results in the order the service returns them, relying on one AuthzResult
               // per requested capability set.
               for(int i = 0; iterator.hasNext(); ++i) {
                  AuthzResult authzResult = ((AuthzResult)iterator.next());
                  results[i] = authzResult.isOk();
               }
            } else {
               results = super.isAuthorized(capabilityList);
            }

            return results;
         } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, ServiceProviderCommonMsg.getMsgObject("66"), e);
         }
      }
   }

   public boolean[] isAuthorizedForObject(List capabilityList) throws SPFException {
      boolean[] authorized = new boolean[capabilityList.size()];
      if (authorized.length == 0) {
         return authorized;
      } else {
         AccessControlList acl = this.getACL();
         if (acl != null) {
            try {
               IAuthzOps authz = ConfigUtil.getAuthzOps();
               if (authz == null || capabilityList == null || capabilityList.size() <= 0) {
                  // Without an IAuthzOps the superclass decides for the whole list.
                  authorized = super.isAuthorizedForObject(capabilityList);
                  return authorized;
               }

               List authzResults = authz.hasCapabilities(acl, getCapabilitiesForStrings(capabilityList), this.getId());
               // If the service returns null, every entry stays at the array default of false, so
               // all are denied.
               if (authzResults != null) {
                  Iterator iterator = authzResults.iterator();
                  int i = 0;

                  while(iterator.hasNext()) {
                     AuthzResult authzResult = ((AuthzResult)iterator.next());
                     authorized[i] = authzResult.isOk();
                     ++i;
                  }
               }
            } catch (Exception e) {
               throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, ServiceProviderCommonMsg.getMsgObject("66"), e);
            }
         } else {
            // With no ACL, falls back to the plain list check, as the single-array version does.
            authorized = this.isAuthorized(capabilityList);
         }

         return authorized;
      }
   }

   /**
    * The base version supplies no ACL, so object-level checks reduce to plain capability checks
    * unless a subclass overrides this.
    */
   protected AccessControlList getACL() throws SPFException {
      return null;
   }
}
