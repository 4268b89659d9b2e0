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
 * Server-side authorization checks that delegate to the IAuthzOps looked up from ConfigUtil on
 * every call. Configuration failures and authz failures are each rethrown as
 * AuthorizationException, each with its own message key, and every method uses the same keys.
 */
public class AuthzImpl implements IAuthz
{
  /** Logger for this class */
  private static final ContextLogger logger =
      LoggingManager.getContextLogger( AuthzImpl.class );

  /**
   * Used to check whether currently logged in principal has the given capabilities to perform a
   * specific operation.
   *
   * @param requiredCapabilities
   *          of type Capability[]
   * @return true if the user is given all of the capabilities.
   * @throws AuthorizationException
   *           AuthorizationException
   * @throws ApplicationException
   *           ApplicationException
   */
  public boolean isAuthorized( Capability[] requiredCapabilities )
      throws AuthorizationException, ApplicationException
  {
    // check for null parameters
    if ( requiredCapabilities == null )
    {
      // nullArgument always throws, so the code below only runs with a non-null array. An empty
      // array is passed on as is, and IAuthzOps decides its outcome.
      nullArgument();
    }

    try
    {
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      // All capabilities are checked in one call. The outcome is a single pass or fail, with no
      // indication of which capability failed.
      AuthzResult r = authzOpsObj.hasCapabilities( requiredCapabilities );
      boolean userAuthorized = r.isOk();
      return userAuthorized;
    }
    catch ( ConfigException ex )
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "2" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "1" );
      throw new AuthorizationException( this, mo, ex );
    }
  }

  /**
   * Checks to see if a user had permissions for a certain container and service.
   *
   * @param acl
   *          the AccessControlList to check
   * @param requiredCapabilities
   *          of Capability[]
   * @param container
   *          of the capability
   * @return boolean
   * @throws AuthorizationException
   *           AuthorizationException
   * @throws ApplicationException
   *           ApplicationException
   */
  public boolean isAuthorized( AccessControlList acl, Capability[] requiredCapabilities, Object container )
      throws AuthorizationException, ApplicationException
  {
    // check for null parameters
    if ( acl == null )
    {
      // Each argument is checked separately. The container may be null.
      nullArgument();
    }
    if ( requiredCapabilities == null )
    {
      nullArgument();
    }

    try
    {
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      // A null container is passed as null, not through toString, which would throw on null. Any
      // other container is identified only by its toString value.
      AuthzResult r =
          authzOpsObj.hasCapabilities( acl, requiredCapabilities, container == null ? null : container
              .toString() );
      boolean userAuthorized = r.isOk();
      return userAuthorized;
    }
    catch ( ConfigException ex )
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "2" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "1" );
      throw new AuthorizationException( this, mo, ex );
    }
  }

  /** Checks each capability in the list and returns one result per capability. */
  public boolean[] isAuthorized( List requiredCapabilities )
      throws AuthorizationException, ApplicationException
  {
    // check for null parameters
    if ( requiredCapabilities == null )
    {
      nullArgument();
    }

    try
    {
      // do the work
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      List resultList = authzOpsObj.hasCapabilities( requiredCapabilities );
      // The array is sized from the result list, not from the input list, so its length and order
      // follow what IAuthzOps returns. Entry i is true only when result i is ok.
      boolean[] returnValues = new boolean[resultList.size()];
      Iterator iterator = resultList.iterator();
      int i = 0;
      while ( iterator.hasNext() )
      {
        returnValues[i] = ((AuthzResult)iterator.next()).isOk();
        i++;
      }
      return returnValues;
    }
    catch ( ConfigException ex )
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "2" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "1" );
      throw new AuthorizationException( this, mo, ex );
    }
  }

  /**
   * Check to see if the current principal has the required capabilities for a group of objects.
   *
   * @param objects
   *          of ManagedObject[]
   * @param requiredCapabilities
   *          of Capability[]
   * @return boolean
   * @throws AuthorizationException
   *           AuthorizationException
   * @throws ApplicationException
   *           ApplicationException
   */
  public boolean isAuthorized( ManagedObject[] objects, Capability[] requiredCapabilities )
      throws AuthorizationException, ApplicationException
  {
    // check for null parameters
    if ( requiredCapabilities == null || objects == null )
    {
      // If either argument is null, this throws before any lookup. An empty objects array skips
      // the loop and returns true.
      nullArgument();
    }

    try
    {
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();

      // now check to see if the acl gives permission
      AuthzResult r;
      // Each object's own ACL is checked, with its content management id as the object id. The
      // loop stops at the first object whose check is an error, and the ACLs of the remaining
      // objects are never fetched.
      for ( int i = 0; i < objects.length; i++ )
      {
        r = hasCapabilities( authzOpsObj, ObjectOpener.getAcl( objects[i] ), requiredCapabilities,
            objects[i].getContentManagementId() );
        // This overload tests isError, while the capability-only overloads test isOk.
        if ( r.isError() )
        {
          // one of the objects failed
          return false;
        }
      }
      return true;
    }
    catch (ConfigException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "2" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "1" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch ( RemoteException ex )
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "3" );
      throw ApplicationException.getOne( this, mo, ex );
    }
    catch ( Exception ex )
    {
      // Any other exception is wrapped as AuthorizationException. RemoteException is handled above
      // and becomes an ApplicationException instead.
      throw AuthorizationException.getOne( this, ex );
    }
  }

  /**
   * Check to see if the current principal has the required capabilities for a single object.
   *
   * @param object
   *          of ManagedObject
   * @param requiredCapabilities
   *          of List
   * @return boolean []
   * @throws AuthorizationException
   *           AuthorizationException
   * @throws ApplicationException
   *           ApplicationException
   */
  public boolean[] isAuthorized( ManagedObject object, List requiredCapabilities )
      throws AuthorizationException, ApplicationException
  {
    // check for null parameters
    if ( requiredCapabilities == null || object == null )
    {
      nullArgument();
    }

    try
    {
      // do the work
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      // now check to see if the acl gives permission
      List resultList =
          hasCapabilities( authzOpsObj, ObjectOpener.getAcl( object ), requiredCapabilities, object
              .getContentManagementId() );
      // There is one entry per returned result. An entry is true when its result is not an error.
      boolean[] userAuthorizedArray = new boolean[resultList.size()];
      Iterator iterator = resultList.iterator();
      int i = 0;
      while ( iterator.hasNext() )
      {
        AuthzResult result = (AuthzResult)iterator.next();
        userAuthorizedArray[i] = !(result.isError());
        i++;
      }
      return userAuthorizedArray;
    }
    catch (ConfigException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "2" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "1" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch ( RemoteException ex )
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "3" );
      throw ApplicationException.getOne( this, mo, ex );
    }
    catch ( Exception ex )
    {
      throw AuthorizationException.getOne( this, ex );
    }
  }

  /**
   * Check to see if the current principal has the required capabilities for a group of objects.
   *
   * @param objects
   *          of ManagedObjectVCMRef[]
   * @param requiredCapabilities
   *          of Capability[]
   * @return boolean
   * @throws AuthorizationException
   *           AuthorizationException
   * @throws ApplicationException
   *           ApplicationException
   */
  public boolean isAuthorized( ManagedObjectVCMRef[] objects, Capability[] requiredCapabilities )
      throws AuthorizationException, ApplicationException
  {
    // check for null parameters
    if ( requiredCapabilities == null || objects == null )
    {
      nullArgument();
    }

    try
    {
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();

      // now check to see if the acl gives permission
      AuthzResult r;
      AccessControlList acl;
      // Same rule as the ManagedObject overload: an empty array returns true and the first failure
      // returns false. The ACL comes from ContentManagementOps, using the reference itself.
      for ( int i=0; i<objects.length; i++ )
      {
        acl = ContentManagementOps.getAcl( objects[i] );
        r = hasCapabilities( authzOpsObj, acl, requiredCapabilities, objects[i] );
        if ( r.isError() )
        {
          // one of the objects failed
          return false;
        }
      }
      return true;
    }
    catch (ConfigException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "2" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "1" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch ( RemoteException ex )
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "3" );
      throw ApplicationException.getOne( this, mo, ex );
    }
    catch ( ApplicationException ex )
    {
      // An ApplicationException raised inside the try is rewrapped with its own message key
      // instead of falling through to the generic Exception case.
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "6" );
      throw ApplicationException.getOne( this, mo, ex );
    }
    catch ( Exception ex )
    {
      throw AuthorizationException.getOne( this, ex );
    }
  }

  /**
   * Used to check whether currently logged in principal has a list of capabilities.
   *
   * @param requiredCapabilities
   *          of type Capability[]
   * @return AuthzOpsCapResult with the capabilities that user is given, with their corresponding
   *            AuthzResult. If the user is not given a capability then the system error info is
   *            contained in the result.
   * @throws AuthorizationException
   *           AuthorizationException
   * @throws ApplicationException
   *           ApplicationException
   */
  public AuthzOpsCapResult hasCapabilities( Capability[] requiredCapabilities )
      throws AuthorizationException, ApplicationException
  {
    // check for null parameters
    if ( requiredCapabilities == null )
    {
      nullArgument();
    }

    // do the work
    try {

      AuthzResult r;
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      AuthzOpsCapResult result = new AuthzOpsCapResult();
      // put the capabilities into the result
      for (int i=0; i<requiredCapabilities.length; i++) {
        r = authzOpsObj.hasCapability( requiredCapabilities[i] );
        if ( r.isError() ) {
          result.addFailedCapability( requiredCapabilities[i], r.getMsgObject() );
        }
        else {
          result.addPassedCapability( requiredCapabilities[i] );
        }
      }
      return result;
    }
    catch (ConfigException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "2" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "1" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch ( Exception ex )
    {
      throw AuthorizationException.getOne( this, ex );
    }
  }

  /**
   * The method checks whether the current principal has the capability on each
   * object in the list of input objects. The object based capabilities
   * checked are being made based on the object that is passed in, instead of
   * using the full object closure.
   *
   * @param objects
   *          of type ManagedObject[]
   * @param requiredCapabilities
   *          of type Capability[]
   * @return AuthzOpsObjResult with the objects that passed and the objects that
   *           failed the check for the current principal.
   * @throws AuthorizationException
   *           AuthorizationException
   * @throws ApplicationException
   *           ApplicationException
   */
  public AuthzOpsObjResult hasCapabilitiesOnObjects( ManagedObject[] objects,
      Capability[] requiredCapabilities ) throws AuthorizationException,
      ApplicationException
  {
    // check for null parameters
    if ( requiredCapabilities == null || objects == null ) {
      nullArgument();
    }

    try
    {
      // do the work
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      AuthzOpsObjResult result = new AuthzOpsObjResult();
      AuthzResult r;

      // Unlike isAuthorized, every object is checked and none is skipped after a failure. Each
      // object lands in exactly one of the passed or failed lists, keyed by its content management
      // id.
      for (int i=0; i < objects.length; i++ ) {
        r = hasCapabilities( authzOpsObj, ObjectOpener.getAcl( objects[i] ),
            requiredCapabilities, objects[i].getContentManagementId() );
        if ( r.isError() ) {
          result.addFailedManagedObjectVCMRef(
              objects[i].getContentManagementId(), r.getMsgObject() );
        }
        else {
          result.addPassedManagedObjectRef(
              objects[i].getContentManagementId() );
        }
      }
      return result;
    }
    catch (ConfigException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "2" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "1" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch ( RemoteException ex )
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "3" );
      throw ApplicationException.getOne( this, mo, ex );
    }
    catch ( Exception ex )
    {
      throw AuthorizationException.getOne( this, ex );
    }
  }

  /**
   * The method checks whether the current principal has the capability on each
   * object in the list of input objects. The object based capabilities
   * checked are being made based on the object that is passed in, instead of
   * using the full object closure.
   *
   * @param objects
   *          of type ManagedObjectVCMRef[]
   * @param requiredCapabilities
   *          of type Capability[]
   * @return AuthzOpsObjResult with the objects that passed and the objects that
   *           failed the check for the current principal.
   * @throws AuthorizationException
   *           AuthorizationException
   * @throws ApplicationException
   *           ApplicationException
   */
  public AuthzOpsObjResult hasCapabilitiesOnObjects(
      ManagedObjectVCMRef[] objects, Capability[] requiredCapabilities )
      throws AuthorizationException, ApplicationException
  {
    // check for null parameters
    if ( requiredCapabilities == null || objects == null ) {
      nullArgument();
    }

    try
    {
      // do the work
      IAuthzOps authzOpsObj = ConfigUtil.getAuthzOps();
      AuthzOpsObjResult result = new AuthzOpsObjResult();
      AuthzResult r;
      AccessControlList acl;

      // now check to see if the acl gives permission
      for ( int i = 0; i < objects.length; i++ ) {
        // Same per-object rule as above, but keyed by the reference itself and with the ACL taken
        // from ContentManagementOps.
        acl = ContentManagementOps.getAcl( objects[i] );
        r = hasCapabilities( authzOpsObj, acl, requiredCapabilities,
            objects[i] );
        if ( r.isError() ) {
          result.addFailedManagedObjectVCMRef( objects[i], r.getMsgObject() );
        }
        else {
          result.addPassedManagedObjectRef( objects[i] );
        }
      }
      return result;
    }
    catch (ConfigException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "2" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch (AuthzException ex)
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "1" );
      throw new AuthorizationException( this, mo, ex );
    }
    catch ( ApplicationException ex )
    {
      // ApplicationException and RemoteException map to different message keys. Both are rethrown
      // as ApplicationException.
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "6" );
      throw ApplicationException.getOne( this, mo, ex );
    }
    catch ( RemoteException ex )
    {
      MsgObject mo = ServerLogicAuthMsg.getMsgObject( "3" );
      throw ApplicationException.getOne( this, mo, ex );
    }
    catch ( Exception ex )
    {
      throw AuthorizationException.getOne( this, ex );
    }
  }

  /**
   * Always throws, with the invalid-parameter error code. Callers use it as a guard and do not
   * return after calling it.
   */
  private void nullArgument() throws AuthorizationException
  {
    MsgObject mo = ServerLogicAuthMsg.getMsgObject( "7" );
    throw new AuthorizationException( ASErrorCode.INVALID_PARAMETER, this, mo );
  }

  /**
   * Reduces the reference to its id, or to null when there is no reference, before asking
   * IAuthzOps.
   */
  private static AuthzResult hasCapabilities( IAuthzOps authzOps, AccessControlList acl,
      Capability[] capabilities, ManagedObjectVCMRef id )
      throws AuthzException, RemoteException
  {
    return authzOps.hasCapabilities( acl, capabilities, id == null ? null : id.getId() );
  }

  /**
   * List variant of the same call. It returns the result list from IAuthzOps to the caller
   * unchanged.
   */
  private static List hasCapabilities( IAuthzOps authzOps, AccessControlList acl,
      List capabilities, ManagedObjectVCMRef id )
      throws AuthzException, RemoteException
  {
    return authzOps.hasCapabilities( acl, capabilities, id == null ? null : id.getId() );
  }

}
