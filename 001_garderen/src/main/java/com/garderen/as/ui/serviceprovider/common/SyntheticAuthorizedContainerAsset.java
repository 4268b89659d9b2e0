/*
 * Decides which buttons and property sheets a user may use on a container node by asking the authz
 * service whether required capabilities are held. The array overloads sort each item: authz-aware
 * buttons and sheets are checked by capability, while any other item goes to the base class one at
 * a time. The single-item overloads wrap the array ones. Subject-level checks use role-based
 * capabilities; object-level checks call getACL and, when that gives no ACL, fall back to the
 * subject-level check. When ConfigUtil supplies no IAuthzOps, the base class decides.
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
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.IAuthzOps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
Container asset that checks authorization of buttons and property sheets through the authz service.
Authorizable buttons and sheets are checked against their required capabilities; other ones are
left to the base class. Object-level checks use the ACL returned by getACL(), if any.
*/
public class 
   SyntheticAuthorizedContainerAsset
   extends
   ServiceProviderContainerAssetBase
{

public
   SyntheticAuthorizedContainerAsset(IHierarchicalObject source)
{
   super(source);
}

public boolean[] isAuthorized(URLAction[] actions)
throws SPFException {
   boolean[] authz = new boolean[actions.length];
   for (int i=0; i<actions.length; i++) {
      try {
         // The cast doubles as a type test: an action that is not an AuthzButtonURLAction throws
         // ClassCastException and is judged by the base class instead.
         IAuthorizable authzButton = (AuthzButtonURLAction)actions[i];
         authz[i] = isAuthorizedForRole(authzButton);
      }
      catch(ClassCastException cce) {
         authz[i] = super.isAuthorized(new URLAction[]{actions[i]})[0];
      }
   }
   return authz;
}

public boolean[] isAuthorizedForObject(URLAction[] actions)
throws SPFException {
   boolean[] authz = new boolean[actions.length];
   // Buttons needing an object check are gathered so the service is called once for all of them;
   // both lists share indexes.
   ArrayList capabilityList = new ArrayList();
   ArrayList actionList = new ArrayList();

   for (int i=0; i<actions.length; i++) {
      try {
         IAuthorizable authzButton = (AuthzButtonURLAction)actions[i];
         capabilityList.add(authzButton.getRequiredCapabilities());
         actionList.add(actions[i]);    // aligned with capabilityList
      }
      catch(ClassCastException cce) {
         authz[i] = super.isAuthorizedForObject(new URLAction[]{actions[i]})[0];
      }
   }
   // One batched call; if no authz buttons were found the list is empty and the overload returns
   // an empty array without contacting the service.
   boolean[] subResults = isAuthorizedForObject(capabilityList);

   // Maps batched answers back by equals: each action takes the result of the first equal
   // collected button. For example, actions [A, plain B, C] give lists [A, C] and results r0, r1
   // written to slots 0 and 2, while slot 1 keeps the base-class answer unless B equals a
   // collected button.
   for (int i=0; i<actions.length; i++) {
      URLAction action = actions[i];
      for (int j=0; j<capabilityList.size(); j++) {
         if (action.equals(actionList.get(j))) {
            authz[i] = subResults[j];   // reverse-align
            break;
         }
      }
   }
   return authz;
}

public boolean isAuthorized(URLAction action)
throws SPFException {
   // Wraps the single action in a one-element array so it takes the same path as a batch.
   return isAuthorized(new URLAction[]{action})[0];
}

public boolean isAuthorizedForObject(URLAction action)
throws SPFException {
   return isAuthorizedForObject(new URLAction[]{action})[0];
}

public boolean[] isAuthorized(PropertySheet[] sheets)
throws SPFException 
{
   boolean[] authz = new boolean[sheets.length];

   for (int i=0; i<sheets.length; i++) {
      try {
         // Same cast-as-type-test as for buttons: sheets that are not AuthzPropertySheet are
         // judged by the base class.
         IAuthorizable authzSheet = (AuthzPropertySheet)sheets[i];
         authz[i] = isAuthorizedForRole(authzSheet);
      }
      catch(ClassCastException cce) {
         authz[i] = super.isAuthorized(new PropertySheet[]{sheets[i]})[0];
      }
   }
   return authz;
}

public boolean[] isAuthorizedForObject(PropertySheet[] sheets)
throws SPFException {
   boolean[] authz = new boolean[sheets.length];

   for (int i=0; i<sheets.length; i++) 
   {
      try {
         IAuthorizable authzSheet = (AuthzPropertySheet)sheets[i];
         // Unlike the subject-level check, the object check uses the sheet's plain required
         // capabilities, not its role-based ones.
         authz[i] = isAuthorizedForObject(authzSheet);
      }
      catch(ClassCastException cce) {
         authz[i] = super.isAuthorizedForObject(new PropertySheet[]{sheets[i]})[0]; 
      }
   }
   return authz;
}

public boolean 
   isAuthorized
(PropertySheet sheet) throws SPFException {
   return isAuthorized(new PropertySheet[]{sheet})[0];
}

public boolean 
   isAuthorizedForObject
(PropertySheet sheet) throws SPFException {
   return isAuthorizedForObject(new PropertySheet[]{sheet})[0];
}

public boolean isAuthorized(final String[] capabilities) 
throws SPFException {
   // Null or empty capabilities mean nothing is required, so the answer stays true without
   // contacting the service.
   boolean authorized = true;

   if (capabilities != null && capabilities.length != 0) 
   {
      try {
        IAuthzOps p = ConfigUtil.getAuthzOps();
        if (p != null) {
           AuthzResult result = p.hasCapabilities(AuthorizedAsset.getCapabilitiesForStrings(capabilities));
           authorized = result.isOk();
        }
        else authorized = super.isAuthorized(capabilities);
      }
      catch (Exception e) {
         // Any failure inside the try, including one thrown by the base-class call, is rethrown as
         // an AUTHORIZATION_ERROR SPFException that wraps the cause.
         throw SPFException.getOne(
            SPFErrorCode.AUTHORIZATION_ERROR,
            this, ServiceProviderCommonMsg.getMsgObject("66"), e);
      }
   }
   return authorized;
}

public boolean isAuthorizedForObject(
   final String[] capabilities) 
throws SPFException {
   boolean authorized = true;

   if (capabilities != null && capabilities.length != 0) 
   {
      // The ACL is fetched only when there is something to check.
      AccessControlList aclRef = getACL();
      if (aclRef != null) {
          try {
              IAuthzOps p = ConfigUtil.getAuthzOps();
              if (p != null && capabilities != null) {
                  // The check is scoped to this asset's id; a null result from the service counts
                  // as denied.
                  AuthzResult result = p.hasCapabilities(aclRef, AuthorizedAsset.getCapabilitiesForStrings(capabilities), this.getId());
                  if (result != null) {
                      authorized = result.isOk();
                  }
                  else {
                      authorized = false;
                  }
              }
              else {
                  authorized = super.isAuthorizedForObject(capabilities);
              }
          }
          catch (Exception e) {
              throw SPFException.getOne(
                  SPFErrorCode.AUTHORIZATION_ERROR,
                  this, ServiceProviderCommonMsg.getMsgObject("66"), e);
          }
      }
      else {
          // No ACL for this object, so the subject-level check decides.
          authorized = isAuthorized(capabilities);
      }
   }
   return authorized;
}

public boolean[] 
   isAuthorized
(List capabilityList) throws SPFException {
   // One slot per list entry, where each entry is itself a capability array; an empty list returns
   // at once without calling the service.
   boolean results[] = new boolean[capabilityList.size()];
   if (results.length == 0)
      return results;

   try {
     IAuthzOps p = ConfigUtil.getAuthzOps();
     if (p != null) {
   
        List authzResults = p.hasCapabilities(AuthorizedAsset.getCapabilitiesForStrings(capabilityList));
        int i = 0;
        // Answers are written in the order the service returns them, so slot i holds the result
        // for list entry i.
        for (Iterator j = authzResults.iterator(); j.hasNext();)
        {
           AuthzResult result = (AuthzResult) j.next();
           results[i++] = result.isOk();
        }
     }
     else results = super.isAuthorized(capabilityList);
   }
   catch (Exception e) 
   {
      throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR,
                             this,
                             ServiceProviderCommonMsg.getMsgObject("66"),
                             e);
   }
   return results;
}

public boolean[] 
   isAuthorizedForObject
(List capabilityList) throws SPFException 
{
   boolean[] authorized = new boolean[capabilityList.size()];
   if (authorized.length == 0)
      return authorized;

   AccessControlList aclRef = getACL();
   if (aclRef != null) 
   {
      try {
        IAuthzOps p = ConfigUtil.getAuthzOps();

        if (p != null && capabilityList != null && capabilityList.size() > 0) {
            List authzResults = p.hasCapabilities(aclRef, 
                AuthorizedAsset.getCapabilitiesForStrings(capabilityList), this.getId());
            // If the service returns no list, every slot keeps its default false, so all entries
            // are denied.
            if (authzResults != null) {
                int i = 0;
                for (Iterator j = authzResults.iterator(); j.hasNext(); i++) {
                   AuthzResult result = (AuthzResult) j.next();
                   authorized[i] = result.isOk();
                }
            }
        }
        else {
            authorized = super.isAuthorizedForObject(capabilityList);
        }
      }
      catch (Exception e) 
      {
         throw SPFException.getOne(
            SPFErrorCode.AUTHORIZATION_ERROR,     this, 
            ServiceProviderCommonMsg.getMsgObject("66"), e);
      }
   }
   else {
      // No ACL for this object, so the subject-level batch check decides each entry.
      authorized = isAuthorized(capabilityList);
   }
   return authorized;
}
 
/** role-based checks. */
protected boolean isAuthorizedForRole(IAuthorizable authorizable) 
throws SPFException 
{
    // Role-based capabilities drive subject-level checks of buttons and sheets, while object
    // checks use the plain required capabilities.
    String[] capabilities = authorizable.getRequiredRoleBasedCapabilities();
    return isAuthorized(capabilities);
}

protected boolean isAuthorizedForObject(IAuthorizable authorizable) 
throws SPFException {
    String[] capabilities = authorizable.getRequiredCapabilities();
    return isAuthorizedForObject(capabilities);
}

/**
 * Returns no ACL by default, so the object-level capability checks here fall back to subject-level
 * checks unless a subclass supplies one.
 */
protected AccessControlList getACL() throws SPFException {
   return null;
}

}
