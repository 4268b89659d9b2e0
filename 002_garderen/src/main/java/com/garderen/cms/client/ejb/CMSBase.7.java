package com.garderen.cms.client.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * CMSBase is the superclass for the client-side cms specific stubs/home for each
 * CMS server side component.
 */
@SuppressWarnings({ "unchecked", "deprecation", "rawtypes" })
public class CMSBase implements IHomeFactoryUser, java.io.Serializable, ICMSObjectTypeListProvider
{
    // The logger is shared by every instance and is not serialized. The class is Serializable, but
    // _bean is transient, so a deserialized instance starts with no cached handle. Every remote
    // call goes through getBean().
    private static final ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);

    // Cached bean handle; cleared when a RemoteException is seen.
    protected transient ICMSOps _bean;

	//
    // Returns an array of content types in the context in which this method is invoked.
	//
	//
    // @param entityBeansOnly Set to true to limit the response to EntityBean object types.
	//
    // @return An array of CMSObjectType objects.
	//
    public CMSObjectType[] getObjectTypes(boolean entityBeansOnly)
            throws CMSException, RemoteException
    {
        // The isDebugEnabled guard keeps the argument string from being built when debug logging
        // is off. The same applies to the result string after the call.
        if (logger.isDebugEnabled()) logger.debug("getObjectTypes(entityBeansOnly="+entityBeansOnly+")");
        try
        {
            // Exceptions from getBean() itself are caught and translated the same way as those
            // from the remote call.
            CMSObjectType result[]  = getBean().getObjectTypes(entityBeansOnly);
            if (logger.isDebugEnabled()) logger.debug("getObjectTypes returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The cause is tested before the thrown object itself. A RuntimeException or other
            // wrapper around a RemoteException or CMSException therefore reaches the caller as
            // that checked exception, not as the wrapper. Reordering these branches would change
            // which type callers see.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                // Only a remote failure drops the cached handle. A CMSException counts as an
                // application error and leaves the handle in place for the next call.
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                // Reached only when the cause is neither remote nor a CMSException. The thrown
                // Error or RuntimeException is rethrown whole, keeping its own type and stack
                // trace.
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                // Reached only for a checked wrapper whose cause is unchecked. The cause is
                // rethrown so the wrapper does not hide it.
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                // This is the last resort for a checked cause this method does not declare. Only
                // the message survives: neither the cause's type nor its stack trace is attached
                // to the new exception.
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getObjectTypes

	//
    // Returns an array of the names of the deployment types available for the specified content type.
	//
    // @param contentType The content type for which to get deployment types.
	//
    // @return The names of the deployment types available for the specified content type.
	//
    public String [] getDeploymentTypes(CMSObjectType contentType)
            throws CMSException, RemoteException
    {
        // This follows the same pattern as getObjectTypes: log, delegate to the bean, and on
        // failure unwrap, clearing _bean only for a RemoteException.
        if (logger.isDebugEnabled()) logger.debug("getDeploymentTypes(contentType="+contentType+")");
        try
        {
            String result[]  = getBean().getDeploymentTypes(contentType);
            if (logger.isDebugEnabled()) logger.debug("getDeploymentTypes returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getDeploymentTypes

	//
    // Returns the IAuthzOps instance corresponding to the authorization implementation in the environment in which this method is invoked.
	//
	//
    // @return An instance of IAuthzOps. This object can be used to perform authorization functions like checking permissions on a resource.
	//
    public IAuthzOps getAuthzOps()
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("getAuthzOps()");
        try
        {
            IAuthzOps result  = getBean().getAuthzOps();
            if (logger.isDebugEnabled()) logger.debug("getAuthzOps returns: "+result);
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getAuthzOps

	//
    // Return an array of email addresses for the specified user.
	//
    // @param username The user for whom to retrieve email addresses.
	//
    // @return An array of email addresses for the user.
	//
    public String[] getEmailForUser(String username)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("getEmailForUser(username="+username+")");
        try
        {
            String result[]  = getBean().getEmailForUser(username);
            if (logger.isDebugEnabled()) logger.debug("getEmailForUser returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getEmailForUser

	//
    // Sets the email address for the given user
	//
    // @param username The user for whom to set the email address.
    // @param email The newly set email address for the user.
	//
	//
    public void setEmailForUser(String username, String email)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("setEmailForUser(username="+username+", email="+email+")");
        try
        {
            getBean().setEmailForUser(username, email);
            if (logger.isDebugEnabled()) logger.debug("setEmailForUser returns: void");
            return;
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes. A failed update is reported,
            // never swallowed.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // setEmailForUser

	//
    // Restores a previously deleted asset.
	//
    // @param id the ID of the deleted asset to restore.
	//
    // @return The restored asset.
	//
    public CMSObject restoreDeletedObject(ObjectId id)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("restoreDeletedObject(id="+id+")");
        try
        {
            CMSObject result  = getBean().restoreDeletedObject(id);
            if (logger.isDebugEnabled()) logger.debug("restoreDeletedObject returns: "+result);
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // restoreDeletedObject

	//
    // Returns the capabilities that are applied via ACLs to the assets.
	//
	//
    // @return An array of capabilities.
	//
    public Capability[] getCapabilitiesForAcl()
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForAcl()");
        try
        {
            Capability result[]  = getBean().getCapabilitiesForAcl();
            if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForAcl returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getCapabilitiesForAcl

	//
    // Returns the capabilities that apply to the current user for a given asset.
	//
    // @param id The asset on which to check the current user's capabilities.
	//
    // @return An array of capabilities.
	//
    public Capability[] getCapabilitiesForCurrentUser(ObjectId id) throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForCurrentUser(id="+id+")");
        try
        {
            Capability result[]  = getBean().getCapabilitiesForCurrentUser(id);
            if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForCurrentUser returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getCapabilitiesForCurrentUser

	//
    // Returns the capabilities that apply to a given user for a given asset.
	//
    // @param id The asset for which to check the user's capabilities
    // @param username The user for which to check capabilities.
	//
    // @return An array of capabilities.
	//
    public Capability[] getCapabilitiesForUser(ObjectId id, String username)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForUser(id="+id+", username="+username+")");
        try
        {
            Capability result[]  = getBean().getCapabilitiesForUser(id, username);
            if (logger.isDebugEnabled()) logger.debug("getCapabilitiesForUser returns: "+com.garderen.util.ArrayUtil.toString(result,1));
            return (result);
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes: a remote or CMS cause wins over
            // the thrown object's own type.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // getCapabilitiesForUser

    //
    // Bulk worker for lockObject: locks the given assets.
    //
    // @param idArray The IDs of the assets to lock.
    // @param force If true, steals the given assets' locks.
    //
    protected void lockObjectBulk(ObjectId [] idArray, boolean force) throws CMSException,RemoteException
    {
        // This method does no logging or exception unwrapping, unlike lockObjectsBulk. A
        // RemoteException raised here does not clear _bean in this method.
        getBean().lockObjects(idArray, force);
    } // lockObjectBulk

    //
    // Locks a single asset.
    //
    // @param id The ID of the asset to lock.
    // @param force If true, steals the given asset's lock.
    //
    public void lockObject(ObjectId id, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("lockObject(id="+id+", force="+force+")");
        if (logger.isDebugEnabled()) logger.debug("   req="+req);
        // Get reference to bulk method...
        Method method = null;

        try
        {
            // getDeclaredMethod is needed because the target is protected, and getMethod finds
            // only public members. The name and the exact parameter types must match
            // lockObjectBulk. A rename or signature change fails only at run time and comes back
            // as a CMSException. Reflection still dispatches to a subclass override when the
            // method is invoked on this instance.
            method = CMSBase.class.getDeclaredMethod("lockObjectBulk",
                        new Class[] {ObjectId[].class, boolean.class});
        }
        catch (Exception ex)
        {
            // Any lookup failure, including a SecurityException from reflection, is wrapped with
            // the method name so the cause is kept.
            MsgObject mo = CEJBMsg.getMsgObject("2","lockObjectBulk");
            CMSException ce = CMSException.getOne(this,mo,ex);
            throw ce;
        }

        // A single ObjectId goes into the slot whose reflected parameter is ObjectId[]. argArray,
        // chunkArgArray and the parameter list line up by position. force is boxed because
        // reflective arguments must be objects. The deprecated Boolean constructor is covered by
        // the class-level warning suppression.
        Object argArray[] =  new Object[] {id,new Boolean(force)};
        // Only the first argument, the ids, is flagged; force is not.
        boolean chunkArgArray[] = new boolean[] {true,false};
        // Create manager
        BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req,null);
        // Lookup failures have already become CMSExceptions above. What is thrown from here comes
        // from the bulk manager and the reflected bulk method.
        mgr.execute();
        if (logger.isDebugEnabled()) logger.debug("lockObject returns: void");
        return;
    } // lockObject

    //
    // Locks a single asset.
    //
    // @param id The ID of the asset to lock.
    // @param force If true, steals the given asset's lock.
    //
    public void lockObject(ObjectId id, boolean force)
            throws CMSException, RemoteException
    {
        BulkRequest req = new BulkRequest();
        // The single-asset overload turns recursion on by default. lockObjects(ids, force) leaves
        // its BulkRequest as constructed, so the two entry points can differ in scope.
        req.setRecurse(true);
        lockObject(id, force, req);
    } // lockObject

    //
    // Locks a set of assets.
    //
    // @param ids The IDs of the assets to lock.
    // @param force If true, steals the specified assets' locks.
    //
    protected void lockObjectsBulk(ObjectId [] ids, boolean force)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("lockObjects(ids="+com.garderen.util.ArrayUtil.toString(ids,1)+", force="+force+")");
        try
        {
            // This is the method the bulk manager invokes by reflection, so each invocation gets
            // the unwrapping and handle reset below.
            getBean().lockObjects(ids, force);
            if (logger.isDebugEnabled()) logger.debug("lockObjects returns: void");
            return;
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // lockObjects

    //
    // Locks a set of assets.
    //
    // @param ids The IDs of the assets to lock.
    // @param force If true, steals the specified assets' locks.
    //
    public void lockObjects(ObjectId [] ids, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("lockObjects(ids="+com.garderen.util.ArrayUtil.toString(ids,1)+", force="+force+")");
        if (logger.isDebugEnabled()) logger.debug("   req="+req);
        // Null ids are rejected before the reflective lookup. The single-asset methods do no such
        // check on id. An empty array is not rejected and goes on to the bulk manager.
        if (ids==null)
        {
            MsgObject mo = CEJBMsg.getMsgObject("1","ids");
            CMSException ce = CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
            throw ce;
        }
        // Get reference to bulk method...
        Method method = null;

        try
        {
            // The name and parameter types must match lockObjectsBulk exactly. It is protected,
            // hence getDeclaredMethod, and a mismatch surfaces only at run time.
            method = CMSBase.class.getDeclaredMethod("lockObjectsBulk",
                        new Class[] {ObjectId[].class, boolean.class});
        }
        catch (Exception ex)
        {
            MsgObject mo = CEJBMsg.getMsgObject("2","lockObjectsBulk");
            CMSException ce = CMSException.getOne(this,mo,ex);
            throw ce;
        }

        // Here ids is already an array, matching the reflected ObjectId[] parameter.
        Object argArray[] =  new Object[] {ids,new Boolean(force)};
        boolean chunkArgArray[] = new boolean[] {true,false};
        // Create manager
        BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req,null);
        mgr.execute();
        if (logger.isDebugEnabled()) logger.debug("lockObjects returns: void");
        return;
    } // lockObjects

    //
    // Locks a set of assets.
    //
    // @param ids The IDs of the assets to lock.
    // @param force If true, steals the specified assets' locks.
    //
    public void lockObjects(ObjectId [] ids, boolean force)
            throws CMSException, RemoteException
    {
        // Recursion is not set here, unlike the single-asset lockObject overload.
        BulkRequest req = new BulkRequest();
        lockObjects(ids, force, req);
    } // lockObjects

    //
    // Bulk worker for unlockObject: unlocks the given assets.
    //
    // @param idArray The IDs of the assets to unlock.
    // @param force If true, steals the given assets' locks.
    //
    protected void unlockObjectBulk(ObjectId [] idArray, boolean force) throws CMSException,RemoteException
    {
        // Like lockObjectBulk, this passes exceptions through untranslated and leaves _bean
        // untouched on a remote failure.
        getBean().unlockObjects(idArray, force);
    } // unlockObjectBulk

    //
    // Unlocks a single asset.
    //
    // @param id The ID of the asset to unlock.
    // @param force If true, steals the given asset's lock.
    //
    public void unlockObject(ObjectId id, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("unlockObject(id="+id+", force="+force+")");
        if (logger.isDebugEnabled()) logger.debug("   req="+req);
        // Get reference to bulk method...
        Method method = null;

        try
        {
            // The name and parameter types must match unlockObjectBulk exactly. A mismatch is
            // reported as a CMSException at run time.
            method = CMSBase.class.getDeclaredMethod("unlockObjectBulk",
                        new Class[] {ObjectId[].class, boolean.class});
        }
        catch (Exception ex)
        {
            MsgObject mo = CEJBMsg.getMsgObject("2","unlockObjectBulk");
            CMSException ce = CMSException.getOne(this,mo,ex);
            throw ce;
        }

        // As in lockObject, a single id fills the ObjectId[] slot, and only that slot is flagged
        // as the one to split.
        Object argArray[] =  new Object[] {id,new Boolean(force)};
        boolean chunkArgArray[] = new boolean[] {true,false};
        // Create manager
        BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req,null);
        mgr.execute();
        if (logger.isDebugEnabled()) logger.debug("unlockObject returns: void");
        return;
    } // unlockObject

    //
    // Unlocks a single asset.
    //
    // @param id The ID of the asset to unlock.
    // @param force If true, steals the given asset's lock.
    //
    public void unlockObject(ObjectId id, boolean force)
            throws CMSException, RemoteException
    {
        BulkRequest req = new BulkRequest();
        // Recursion is on by default here, matching lockObject(id, force). unlockObjects(ids,
        // force) does not set it.
        req.setRecurse(true);
        unlockObject(id, force, req);
    } // unlockObject

    //
    // Unlocks a set of assets.
    //
    // @param ids The IDs of the assets to unlock.
    // @param force If true, steals the specified assets' locks.
    //
    protected void unlockObjectsBulk(ObjectId [] ids, boolean force)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("unlockObjects(ids="+com.garderen.util.ArrayUtil.toString(ids,1)+", force="+force+")");
        try
        {
            // This is invoked by reflection from unlockObjects, so each invocation gets the
            // unwrapping and handle reset below.
            getBean().unlockObjects(ids, force);
            if (logger.isDebugEnabled()) logger.debug("unlockObjects returns: void");
            return;
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // unlockObjects

    //
    // Unlocks a set of assets.
    //
    // @param ids The IDs of the assets to unlock.
    // @param force If true, steals the specified assets' locks.
    //
    public void unlockObjects(ObjectId [] ids, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("unlockObjects(ids="+com.garderen.util.ArrayUtil.toString(ids,1)+", force="+force+")");
        if (logger.isDebugEnabled()) logger.debug("   req="+req);
        // Same null rule as lockObjects. An empty array is not rejected here either.
        if (ids==null)
        {
            MsgObject mo = CEJBMsg.getMsgObject("1","ids");
            CMSException ce = CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
            throw ce;
        }

        // Get reference to bulk method...
        Method method = null;

        try
        {
            // The name and parameter types must match unlockObjectsBulk exactly. A mismatch is
            // reported as a CMSException at run time.
            method = CMSBase.class.getDeclaredMethod("unlockObjectsBulk",
                        new Class[] {ObjectId[].class, boolean.class});
        }
        catch (Exception ex)
        {
            MsgObject mo = CEJBMsg.getMsgObject("2","unlockObjectsBulk");
            CMSException ce = CMSException.getOne(this,mo,ex);
            throw ce;
        }

        // ids is already an array, matching the reflected ObjectId[] parameter.
        Object argArray[] =  new Object[] {ids,new Boolean(force)};
        boolean chunkArgArray[] = new boolean[] {true,false};
        // Create manager
        BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req,null);
        mgr.execute();
        if (logger.isDebugEnabled()) logger.debug("unlockObjects returns: void");
        return;
    } // unlockObjects

    //
    // Unlocks a set of assets.
    //
    // @param ids The IDs of the assets to unlock.
    // @param force If true, steals the specified assets' locks.
    //
    public void unlockObjects(ObjectId [] ids, boolean force)
            throws CMSException, RemoteException
    {
        // Recursion is not set here, unlike the single-asset unlockObject overload.
        BulkRequest req = new BulkRequest();
        unlockObjects(ids, force, req);
    } // unlockObjects

	//
    // Notification that an asset has been updated.
	//
    // @param id The ID of the asset that was updated.
	//
	//
    public void objectUpdated(ObjectId id)
            throws CMSException, RemoteException
    {
        if (logger.isDebugEnabled()) logger.debug("objectUpdated(id="+id+")");
        try
        {
            getBean().objectUpdated(id);
            if (logger.isDebugEnabled()) logger.debug("objectUpdated returns: void");
            return;
        }
        catch (Throwable t)
        {
            if (logger.isDebugEnabled()) logger.debug(this,t);
            // The same branch order applies as in getObjectTypes. A failed notification reaches
            // the caller as an exception.
            Throwable cause = VgnException.getCause(t);
            if (cause instanceof RemoteException)
            {
                _bean = null;
                throw (RemoteException) cause;
            }
            else if (cause instanceof CMSException)
            {
                throw (CMSException) cause;
            }
            else if (t instanceof Error)
            {
                throw (Error) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            else if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            else
            {
                throw new RuntimeException(cause.getMessage());
            }
        }
    } // objectUpdated

}
