package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Client-side delegate that forwards calls to the CMS bean, logs them in debug mode,
 * and maps failures to checked or unchecked exceptions.
 */
public class CMSBase
implements IHomeFactoryUser, Serializable, ICMSObjectTypeListProvider
{
    /**
     * The base context logger.
     */
    static final private ContextLogger logger =
        LoggingManager.getContextLogger(CMSBase.class);

    /**
     * The bean that calls are forwarded to; cleared after a remote failure.
     */
    protected transient ICMSOps _bean;

    /**
     * Tests for the existence of objects for a list of version names.
     @param	names		An array of version names.
     @return	An array of boolean values, one per version name in the same order.
     @throws	CMSException		if the bean reports a CMS failure.
     @throws	RemoteException		if the remote bean encounters a system failure.
     */
    public boolean[] versionNamesExist(String[] names)
        throws CMSException, RemoteException
    {
        // The argument array is only formatted into a string when debug output is on, so normal
        // calls pay no formatting cost for large name arrays.
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("versionNamesExist(array=" +
                ArrayUtil.toString(names, 1) + ")");
        }

        // The try covers the getBean() call as well as the bean method, so a failure while
        // obtaining the bean is mapped by the same rules as a failure inside it.
        try
        {
            boolean[] _retval_ = this.getBean().versionNamesExist(names);
            // This log call sits inside the try, so an exception raised while formatting the
            // result would also pass through the mapping below instead of escaping directly.
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("versionNamesExist returns: " +
                    ArrayUtil.toString(_retval_, 1));
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                // The raw throwable is logged before any unwrapping, so the wrapper stays visible
                // in debug output even when only its cause is rethrown.
                this.logger.debug(this, _t_);
            }

            // The checked types are matched on the value returned by VgnException.getCause, not on
            // the caught throwable. A RemoteException or CMSException that arrives wrapped is
            // still rethrown as its declared checked type.
            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // The failed reference is dropped before the rethrow, so a later call reaches
                // getBean() with the field cleared. Only a RemoteException cause clears it; CMS
                // and unchecked failures keep the current bean.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                // A CMS failure leaves _bean in place, because the bean answered and only the
                // operation was rejected.
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                // Once neither checked type matches, an unchecked throwable is rethrown exactly as
                // caught, wrapper included. Its cause is only examined further down, when the
                // caught throwable is itself checked.
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                // This is reached only when the caught throwable is a checked exception other than
                // the two mapped types. An Error or RuntimeException found as its cause is
                // rethrown unwrapped.
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                // Any other checked cause becomes a plain RuntimeException that carries only the
                // cause's message. The original type and stack trace are not attached, so callers
                // cannot catch it by its original type.
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Tests if an object name is valid for an object of a specified type.
     @param	name	the name of the object
     @param	type	the type of the object
     @throws	CMSException	if the bean reports a CMS failure
     @throws	RemoteException if the remote bean fails
     @see CMSObjectType
     */
    public boolean objectNameValid(String name, CMSObjectType type)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            // The name and type are logged and forwarded exactly as given. No null or format check
            // happens on this side.
            this.logger.debug(
            "objectNameValid(name=" + name + ", type=" + type + ")");
        }

        try
        {
            // Whether the name is valid for the type is decided entirely by the bean. The
            // exception mapping below is the same as in versionNamesExist.
            boolean _retval_ = this.getBean().objectNameValid(name, type);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("objectNameValid returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // As in every method of this class, only a RemoteException cause clears the bean.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                // The message-only conversion loses the cause's type here as well.
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns true if the path points to a valid project.
     */
    public boolean projectPathValid(String path)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("projectPathValid(path=" + path + ")");
        }

        try
        {
            // The path is forwarded unchanged, and the result is the bean's answer alone.
            boolean _retval_ = this.getBean().projectPathValid(path);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("projectPathValid returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // Clearing happens before the throw, so the field is already null when the caller
                // handles the exception.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns true if the version name pointed to by the path is valid.
     */
    public boolean versionNameValid(String path)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("versionNameValid(path=" + path + ")");
        }

        try
        {
            // The parameter is named path, and it is passed to the bean's versionNameValid as is.
            boolean _retval_ = this.getBean().versionNameValid(path);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("versionNameValid returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // A remote failure here also discards the bean used by every other method of this
                // delegate, since all of them share one field.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IFileOps from the bean.
     */
    public IFileOps getFileOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getFileOps()");
        }

        try
        {
            // The returned ops object goes to the caller without being stored. A later
            // RemoteException clears only _bean, not ops objects already handed out.
            IFileOps _retval_ = this.getBean().getFileOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getFileOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // Dropping the bean does not affect an IFileOps returned by an earlier call.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IFileRecOps from the bean.
     */
    public IFileRecOps getFileRecOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getFileRecOps()");
        }

        try
        {
            // Not cached: every call asks the bean again and may return a different object.
            IFileRecOps _retval_ = this.getBean().getFileRecOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getFileRecOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IQueryOps from the bean.
     */
    public IQueryOps getQueryOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getQueryOps()");
        }

        try
        {
            // Not cached, like the other ops getters. The debug log prints the object's string
            // form.
            IQueryOps _retval_ = this.getBean().getQueryOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getQueryOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IReferenceQueryOps from the bean.
     */
    public IReferenceQueryOps getReferenceQueryOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getReferenceQueryOps()");
        }

        try
        {
            // The same forwarding and mapping as the other ops getters, with no caching and no
            // null check on the result.
            IReferenceQueryOps _retval_ = this.getBean().getReferenceQueryOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getReferenceQueryOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IWfOps from the bean.
     */
    public IWfOps getWfOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getWfOps()");
        }

        try
        {
            // A null from the bean is returned to the caller unchanged.
            IWfOps _retval_ = this.getBean().getWfOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getWfOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an ISchedOps from the bean.
     */
    public ISchedOps getSchedOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getSchedOps()");
        }

        try
        {
            // A failure obtaining the bean inside the try is also mapped here, and can surface as
            // a RemoteException.
            ISchedOps _retval_ = this.getBean().getSchedOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getSchedOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an ITaxonomyOps from the bean.
     */
    public ITaxonomyOps getTaxonomyOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getTaxonomyOps()");
        }

        try
        {
            // Same pattern: forward, log the result in debug mode, and map failures by cause.
            ITaxonomyOps _retval_ = this.getBean().getTaxonomyOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getTaxonomyOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IInstallOps from the bean.
     */
    public IInstallOps getInstallOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getInstallOps()");
        }

        try
        {
            // The result is passed through as is; this delegate keeps no reference to it.
            IInstallOps _retval_ = this.getBean().getInstallOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getInstallOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IJobOps from the bean.
     */
    public IJobOps getJobOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getJobOps()");
        }

        try
        {
            // The result is passed through as is; this delegate keeps no reference to it.
            IJobOps _retval_ = this.getBean().getJobOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getJobOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns an IEpOps from the bean.
     */
    public IEpOps getEpOps()
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("getEpOps()");
        }

        try
        {
            // The result is passed through as is; this delegate keeps no reference to it.
            IEpOps _retval_ = this.getBean().getEpOps();
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("getEpOps returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Creates a deployment type.
     * @param	contentType			A content type
     * @param	depTypeName			Name of the deployment type to create.
     * @throws	CMSException			If the bean reports a CMS failure.
     * @exception	RemoteException		if the remote bean encounters a system failure.
     * @see		CMSObjectType
     */
    public void createDeploymentType(CMSObjectType contentType, String depTypeName)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            // The second argument is labelled deploymentTypeName in the log, so search debug
            // output by that label rather than by the parameter name.
            this.logger.debug("createDeploymentType(contentType=" + contentType +
                ", deploymentTypeName=" + depTypeName + ")");
        }

        try
        {
            // The bean performs the creation. If it fails, nothing here undoes any partial effect;
            // the caller only sees the mapped exception.
            this.getBean().createDeploymentType(contentType, depTypeName);
            if(this.logger.isDebugEnabled())
            {
                // "void" is logged as a literal, so traces of methods without a result keep the
                // same "returns:" form as the others.
                this.logger.debug("createDeploymentType returns: " + "void");
            }
            return;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // A remote failure during a create leaves it unknown whether the type was created.
                // The bean is cleared either way.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Removes a deployment type.
     * @param	contentType			A content type
     * @param	depTypeName			Name of the deployment type to remove.
     * @throws	CMSException			If the bean reports a CMS failure.
     * @exception	RemoteException		if the remote bean encounters a system failure.
     * @see		CMSObjectType
     */
    public void removeDeploymentType(CMSObjectType contentType, String depTypeName)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("removeDeploymentType(contentType=" + contentType +
                ", deploymentTypeName=" + depTypeName + ")");
        }

        try
        {
            // The removal is forwarded unchanged. Whether removing a missing type fails is decided
            // by the bean.
            this.getBean().removeDeploymentType(contentType, depTypeName);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("removeDeploymentType returns: " + "void");
            }
            return;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                // As with create, a remote failure gives no indication of whether the removal took
                // place.
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns true if the deployment type exists.
     * @param	contentType			A content type
     * @param	depTypeName			Name of the deployment type to check.
     * @throws	CMSException			If the bean reports a CMS failure.
     * @exception	RemoteException		if the remote bean encounters a system failure.
     * @see		CMSObjectType
     */
    public boolean deploymentTypeExists(CMSObjectType contentType, String depTypeName)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("deploymentTypeExists(contentType=" + contentType +
                ", deploymentTypeName=" + depTypeName + ")");
        }

        try
        {
            // The existence check goes to the bean on every call. No result is remembered between
            // calls, so a create or remove is seen by the next check.
            boolean _retval_ = this.getBean().deploymentTypeExists(contentType, depTypeName);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("deploymentTypeExists returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

    /**
     * Returns true if the type exists.
     * @param	type				A content type
     * @throws	CMSException			If the bean reports a CMS failure.
     * @exception	RemoteException		if the remote bean encounters a system failure.
     * @see		CMSObjectType
     */
    public boolean typeExists(CMSObjectType type)
        throws CMSException, RemoteException
    {
        if(this.logger.isDebugEnabled())
        {
            this.logger.debug("typeExists(type=" + type + ")");
        }

        try
        {
            // Only the type is checked, unlike deploymentTypeExists, which also takes a deployment
            // type name.
            boolean _retval_ = this.getBean().typeExists(type);
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug("typeExists returns: " + _retval_);
            }
            return _retval_;
        }
        catch(Throwable _t_)
        {
            if(this.logger.isDebugEnabled())
            {
                this.logger.debug(this, _t_);
            }

            Throwable _cause_ = VgnException.getCause(_t_);
            if(_cause_ instanceof RemoteException)
            {
                this._bean = null;
                throw (RemoteException) _cause_;
            }
            else if(_cause_ instanceof CMSException)
            {
                throw (CMSException) _cause_;
            }
            else if(_t_ instanceof Error)
            {
                throw (Error) _t_;
            }
            else if(_t_ instanceof RuntimeException)
            {
                throw (RuntimeException) _t_;
            }
            else if(_cause_ instanceof Error)
            {
                throw (Error) _cause_;
            }
            else if(_cause_ instanceof RuntimeException)
            {
                throw (RuntimeException) _cause_;
            }
            else
            {
                // The last fallback, as in every method: a checked cause of any other type
                // surfaces as an unchecked exception carrying its message.
                throw new RuntimeException(_cause_.getMessage());
            }
        }
    }

}
