/*
 * Answers authorization questions by fetching the authz operations object from
 * ConfigUtil.getAuthzOps on every call and asking it whether capabilities are held: without a
 * target, against an explicit ACL, or against the ACL of each managed object or object reference.
 * Each public method first rejects null arguments through nullArgument. It then reduces the authz
 * results to a boolean, a boolean array, or a bean listing passed and failed entries.
 * Configuration, authz and remote failures are rewrapped as AuthorizationException or
 * ApplicationException, each with its own message object and the original exception kept as cause.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.auth.ServerLogicAuthMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no per-call state; every method looks up the authz operations object anew instead of
 * caching it in a field.
 */
public class AuthzImpl implements IAuthz
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(AuthzImpl.class);

  public boolean isAuthorized(Capability[] requiredCapabilities)
    throws AuthorizationException, ApplicationException
  {
    // nullArgument always throws, so control never reaches the try block with a null array.
    if (requiredCapabilities == null)
    {
      nullArgument();
    }
    try
    {
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      AuthzResult r = authzOpsObj.hasCapabilities(requiredCapabilities); 

      // Only isOk() decides the answer here, whereas the object-based methods below test isError()
      // instead.
      boolean userAuthorized = r.isOk();
      return userAuthorized;
    }
    catch (ConfigException ex)
    {
      // Configuration lookup failures and authz failures get different message objects, but both
      // surface as AuthorizationException with the cause attached.
      MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
      throw new AuthorizationException(this, mo, ex);
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject("1");
      throw new AuthorizationException(this, mo, ex);
    }
  }

  public boolean isAuthorized(AccessControlList acl, Capability[] requiredCapabilities, Object object)
    throws AuthorizationException, ApplicationException
  {
    // Both the ACL and the capability array must be present; the target object alone may be null.
    if (acl == null)
    {
      nullArgument();
    }
    if (requiredCapabilities == null)
    {
      nullArgument();
    }
    try
    {
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      // The target object is sent only as its toString() text, and a null object becomes a null id
      // rather than the text "null".
      AuthzResult r = authzOpsObj.hasCapabilities(acl, requiredCapabilities, object == null ? null : object.toString()); 

      boolean userAuthorized = r.isOk();
      return userAuthorized;
    }
    catch (ConfigException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
      throw new AuthorizationException(this, mo, ex);
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject("1");
      throw new AuthorizationException(this, mo, ex);
    }
  }

  public boolean[] isAuthorized(List requiredCapabilities)
    throws AuthorizationException, ApplicationException
  {
    if (requiredCapabilities == null)
    {
      nullArgument();
    }
    try
    {
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      // The returned list drives the array: its size fixes the length and the i-th result fills
      // slot i, so the answer lines up with the input only as far as the ops call keeps that
      // order.
      List resultList = authzOpsObj.hasCapabilities(requiredCapabilities); 
      
      boolean[] returnValues = new boolean[resultList.size()];
      Iterator iterator = resultList.iterator();
      for(int i = 0; iterator.hasNext(); i++)
      {
        AuthzResult result = (AuthzResult)iterator.next();
        returnValues[i] = result.isOk();
      }
      
      return returnValues;
    }
    catch (ConfigException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
      throw new AuthorizationException(this, mo, ex);
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject("1");
      throw new AuthorizationException(this, mo, ex);
    }
  }

  public boolean isAuthorized(ManagedObject[] objects, Capability[] requiredCapabilities)
  		throws AuthorizationException, ApplicationException
  {
    // Either array being null is rejected; an empty objects array skips the loop and yields true.
    if (requiredCapabilities == null || objects == null)
    {
      nullArgument();
    }
    try
    {
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      boolean userAuthorized = true;

      // Stops at the first object whose result reports an error; e.g. with three objects where the
      // second fails, the third is never checked and false is returned.
      for(int i = 0; i < objects.length; i++)
      {
      	// Each object supplies its own ACL via ObjectOpener and its content management id as the
      	// authz target.
      	AuthzResult r = hasCapabilities(authzOpsObj, ObjectOpener.getAcl(objects[i]), requiredCapabilities, objects[i].getContentManagementId()); 
      	if (r.isError()) 
      	{
      		userAuthorized = false;
      		break;
      	}
      }

      return userAuthorized;      
    }
    catch (ConfigException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
      throw new AuthorizationException(this, mo, ex);
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject("1");
      throw new AuthorizationException(this, mo, ex);
    }
    catch (RemoteException ex)
    {
      // Remote failures become ApplicationException rather than AuthorizationException; any other
      // exception reaching the last catch is wrapped by AuthorizationException.getOne.
      MsgObject mo = ServerLogicAuthMsg.getMsgObject("3");
      throw ApplicationException.getOne(this, mo, ex);
    }
    catch (Exception ex)
    {
      throw AuthorizationException.getOne(this, ex);
    }
  }

  public boolean[] isAuthorized(ManagedObject object, List requiredCapabilities)
  throws AuthorizationException, ApplicationException
	{
    if (requiredCapabilities == null || object == null)
		{
			nullArgument();
		}
    try
		{
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      // One ACL lookup and one ops call cover the whole capability list for this single object.
      List resultList = hasCapabilities(authzOpsObj, ObjectOpener.getAcl(object), requiredCapabilities, object.getContentManagementId()); 

      boolean[] userAuthorizedArray = new boolean[resultList.size()];
      Iterator iterator = resultList.iterator();
      for (int i = 0; iterator.hasNext(); i++)
			{
        AuthzResult result = (AuthzResult)iterator.next();
        // A slot is true unless its result reports isError(), unlike the List-only overload above,
        // which copies isOk().
        userAuthorizedArray[i] = !result.isError();
			}

      return userAuthorizedArray;      
		}
    catch (ConfigException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
			throw new AuthorizationException(this, mo, ex);
		}
    catch (AuthzException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("1");
			throw new AuthorizationException(this, mo, ex);
		}
    catch (RemoteException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("3");
			throw ApplicationException.getOne(this, mo, ex);
		}
    catch (Exception ex)
		{
      throw AuthorizationException.getOne(this, ex);
		}
	}

  public boolean isAuthorized(ManagedObjectVCMRef[] objects, Capability[] requiredCapabilities)
  throws AuthorizationException, ApplicationException
	{
    // Same all-or-nothing rule as the ManagedObject overload, but the ACL comes from
    // ContentManagementOps and the reference itself is passed as the target.
    if (requiredCapabilities == null || objects == null)
		{
			nullArgument();
		}
    try
		{
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();

      for (int i = 0; i < objects.length; i++)
			{
				AccessControlList acl = ContentManagementOps.getAcl(objects[i]);
        AuthzResult r = hasCapabilities(authzOpsObj, acl, requiredCapabilities, objects[i]); 
				if (r.isError())
				{
					// Returns false as soon as one reference fails; an empty array returns true.
					return false;
				}
			}
			return true;
		}
    catch (ConfigException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
			throw new AuthorizationException(this, mo, ex);
		}
    catch (AuthzException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("1");
			throw new AuthorizationException(this, mo, ex);
		}
    catch (RemoteException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("3");
			throw ApplicationException.getOne(this, mo, ex);
		}
    catch (ApplicationException ex)
		{
			// Any ApplicationException thrown in the try block is rewrapped with its own message;
			// Java requires this catch to come before catch (Exception).
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("6");
			throw ApplicationException.getOne(this, mo, ex);
		}
    catch (Exception ex)
		{
      throw AuthorizationException.getOne(this, ex);
		}
	}

  public AuthzOpsCapResult hasCapabilities(Capability[] requiredCapabilities)
		throws AuthorizationException, ApplicationException
	{
    if (requiredCapabilities == null)
		{
			nullArgument();
		}
    try
		{
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      AuthzOpsCapResult result = new AuthzOpsCapResult();
      // Every capability is checked separately and none short-circuits: e.g. for [A, B] where B
      // fails, A is recorded as passed and B as failed together with the message object of its
      // result.
      for (int i = 0; i < requiredCapabilities.length; i++)
			{
        AuthzResult r = authzOpsObj.hasCapability(requiredCapabilities[i]);
        if (r.isError())
				{
					result.addFailedCapability(requiredCapabilities[i], r.getMsgObject());
				}
				else
				{
					result.addPassedCapability(requiredCapabilities[i]);
				}
			}
			return result;
		}
    catch (ConfigException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
			throw new AuthorizationException(this, mo, ex);
		}
    catch (AuthzException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("1");
			throw new AuthorizationException(this, mo, ex);
		}
    catch (Exception ex)
		{
      throw AuthorizationException.getOne(this, ex);
    }
  }

	public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObject[] objects,
				Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException
	{
    if (requiredCapabilities == null || objects == null)
		{
			nullArgument();
		}
    try
		{
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      AuthzOpsObjResult result = new AuthzOpsObjResult();

      // Every object is checked and sorted into passed or failed, keyed by its content management
      // id, with the failing result's message kept.
      for (int i = 0; i < objects.length; i++)
			{
      	AuthzResult r = hasCapabilities(authzOpsObj, ObjectOpener.getAcl(objects[i]), requiredCapabilities, objects[i].getContentManagementId()); 
				if (r.isError())
				{
					result.addFailedManagedObjectVCMRef(objects[i].getContentManagementId(), r.getMsgObject());
				}
				else
				{
					result.addPassedManagedObjectRef(objects[i].getContentManagementId());
				}
			}
			return result;

		}
    catch (ConfigException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
			throw new AuthorizationException(this, mo, ex);
		}
    catch (AuthzException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("1");
			throw new AuthorizationException(this, mo, ex);
		}
    catch (RemoteException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("3");
			throw ApplicationException.getOne(this, mo, ex);
		}
    catch (Exception ex)
		{
      throw AuthorizationException.getOne(this, ex);
		}
	}

  public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objects,
				Capability[] requiredCapabilities) throws AuthorizationException, ApplicationException
	{
    if (requiredCapabilities == null || objects == null)
		{
			nullArgument();
		}
    try
		{
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      AuthzOpsObjResult result = new AuthzOpsObjResult();

      for (int i = 0; i < objects.length; i++)
			{
        AccessControlList acl = ContentManagementOps.getAcl(objects[i]);
        AuthzResult r = hasCapabilities(authzOpsObj, acl, requiredCapabilities, objects[i]); 
				if (r.isError())
				{
					// Here the reference itself, not an id taken from an object, is recorded in
					// the result.
					result.addFailedManagedObjectVCMRef(objects[i], r.getMsgObject());
				}
				else
				{
					result.addPassedManagedObjectRef(objects[i]);
				}
			}
			return result;

		}
    catch (ConfigException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("2");
			throw new AuthorizationException(this, mo, ex);
		}
    catch (AuthzException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("1");
			throw new AuthorizationException(this, mo, ex);
		}
    catch (ApplicationException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("6");
			throw ApplicationException.getOne(this, mo, ex);
		}
    catch (RemoteException ex)
		{
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("3");
			throw ApplicationException.getOne(this, mo, ex);
		}
    catch (Exception ex)
		{
      throw AuthorizationException.getOne(this, ex);
		}
	}

  /**
   * Always throws, with INVALID_PARAMETER as the error code; each public method relies on this to
   * stop before it uses a null argument.
   */
  private void nullArgument()
    throws AuthorizationException
  {
    MsgObject mo = ServerLogicAuthMsg.getMsgObject("7");
    throw new AuthorizationException(ASErrorCode.INVALID_PARAMETER, this, mo);
  }

  // Passes the referenced object's id, or null when there is no reference
  private static AuthzResult hasCapabilities(IAuthzOps authzOps, AccessControlList acl, Capability[] capabilities, ManagedObjectVCMRef id) throws AuthzException, RemoteException
  {
    return authzOps.hasCapabilities(acl, capabilities, id == null ? null : id.getId());
  }

  /**
   * List form of the helper above: returns whatever list the ops call gives for the capability
   * list, passing the id the same way.
   */
  private static List hasCapabilities(IAuthzOps authzOps, AccessControlList acl, List capabilities, ManagedObjectVCMRef id) throws AuthzException, RemoteException
  {
    return authzOps.hasCapabilities(acl, capabilities, id == null ? null : id.getId());
  }
}
