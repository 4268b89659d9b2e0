package com.garderen.cms.client.ejb;

import com.garderen.authn.LoginMgr;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.Category;
import com.garderen.util.ArrayUtil;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.RemoveException;

/**
 * This base class provides access to CMS system-wide operations.
 */

public class CMSSystemBase implements IHomeFactoryUser, Serializable {
	static Class cmsSystemBaseClass;
	/**
	 * The class is looked up by name through loadClass. cmsSystemBaseClass is still null when this
	 * initializer runs, so the lookup always happens once during class initialization. If it
	 * fails, the Error makes class initialization fail.
	 */
	private static final Category logger = Category.getInstance(cmsSystemBaseClass == null ? (cmsSystemBaseClass = loadClass("com.garderen.cms.client.ejb.CMSSystemBase"))
			: cmsSystemBaseClass);
	/**
	 * All session state is transient. A deserialized instance starts with no home, bean, factory
	 * or login manager and rebuilds each one on first use.
	 */
	protected transient CMSSystemOpsHome _home;
	protected transient CMSSystemOps _bean;
	protected transient IHomeFactory _homeFactory;
	protected transient LoginMgr _loginMgr;
	/**
	 * Because it is transient, this flag reads false after deserialization. A deserialized
	 * instance then acts as a remote client even if it was built with true.
	 */
	protected transient boolean _inEJB;

	/**
	 * Set on the first getHome() call that needs it and shared by all instances.
	 */
	static Class cmsSystemOpsHomeClass;

	/**
	 * The constructor for remote use (outside the server).
	 */

	public CMSSystemBase() {
		// The default is the remote mode, outside the server.
		this(false);
	}

	/**
	 * The constructor for local use (within the server, including the Cockpit).
	 */

	public CMSSystemBase(boolean inEJB) {
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("CMSSystemBase(inEJB=").append(inEJB).append("):").append(this).toString());
		_home = null;
		_bean = null;
		_homeFactory = null;
		// In getHomeFactory this flag decides whether a JNDI context is set. It has no effect once
		// a factory has been set or created.
		_inEJB = inEJB;
	}

	/**
	 * Get the login manager.
	 */

	public LoginMgr getLoginMgr() {
		// Created on first call only when none was set through setLoginMgr.
		if (_loginMgr == null)
			_loginMgr = new LoginMgr();
		return _loginMgr;
	}

	/**
	 * Set the login manager.
	 */

	public void setLoginMgr(LoginMgr lm) {
		// This only affects a home factory built after this call, because getHomeFactory reads the
		// context at build time.
		_loginMgr = lm;
	}

	/**
	 * Set the home factory.
	 */

	public synchronized void setHomeFactory(IHomeFactory factory) {
		// A factory set here is used as is, without the in-server flag or a JNDI context applied.
		// A home that is already cached is not looked up again, so a new factory only takes effect
		// after the home is cleared.
		_homeFactory = factory;
	}

	/**
	 * Get the home factory.
	 */

	public synchronized IHomeFactory getHomeFactory() {
		// Built once on first use, then reused.
		if (_homeFactory == null) {
			HomeFactory hf = new HomeFactory();
			hf.setInServer(_inEJB);
			// Inside the server no JNDI context is set. Outside, a login manager given through
			// setLoginMgr supplies the context; otherwise the current context from LoginMgr is
			// used. The field is read directly, so no LoginMgr is created here.
			if (!_inEJB)
				if (_loginMgr != null)
					hf.setJNDIContext(_loginMgr.getContext());
				else
					hf.setJNDIContext(LoginMgr.getCurrentContext());
			_homeFactory = hf;
		}
		return _homeFactory;
	}

	// Looks up and caches the CMSSystemOps home.
	private synchronized CMSSystemOpsHome getHome() throws CMSException {
		try {
			// The home is looked up once and reused until an operation sees a RemoteException and
			// clears it.
			if (_home == null)
				_home = (CMSSystemOpsHome) getHomeFactory().getHome(CMSSystemOps.JNDI_NAME,
						cmsSystemOpsHomeClass == null ? (cmsSystemOpsHomeClass = loadClass("com.garderen.cms.client.ejb.CMSSystemOpsHome"))
								: cmsSystemOpsHomeClass);
			return _home;
		} catch (Exception e) {
			// Checked and runtime lookup failures are reported as CMSException. An Error, such as
			// NoClassDefFoundError from loadClass, is not an Exception and passes through
			// uncaught.
			throw CMSException.getOne(this, e);
		}
	}

	// Creates and caches the CMSSystemOps session.
	protected synchronized CMSSystemOps getBean() throws CMSException {
		try {
			// One session per instance is created on first use and reused for every operation. It
			// is cleared together with the home when an operation sees a RemoteException.
			if (_bean == null)
				_bean = getHome().create();
			return _bean;
		} catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Mark the referenced file source for deletion. This removes the data from
	 * the database, but does not delete the physical file from the file system.
	 * This method also cannot be reversed (i.e., the data cannot be
	 * restored--only marked for deletion).
	 * <P>
	 * 
	 * @param fileSourceId
	 *            The object ID representing the file source to be marked for
	 *            deletion.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this operation.
	 * @exception java.rmi.RemoteException
	 *                If there is a problem communicating with the server.
	 */

	public void markFileSourceForDelete(ObjectId fileSourceId) throws CMSException, RemoteException {
		// Debug strings are built only when debug logging is enabled, so a normal call does no
		// string work.
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("markFileSourceForDelete(id=").append(fileSourceId).append(")").toString());
		try {
			getBean().markFileSourceForDelete(fileSourceId);
			if (logger.isDebugEnabled())
				logger.debug("markFileSourceForDelete returns: void");
		} catch (Throwable ex) {
			if (logger.isDebugEnabled())
				logger.debug(this, ex);
			// The bean call may deliver its real failure wrapped, so the checks below work on the
			// unwrapped cause. A RemoteException or CMSException found there is rethrown as its
			// own type, so callers get the exception this method declares.
			Throwable cause = VgnException.getCause(ex);
			// A remote failure drops the cached session so the next call reconnects.
			if (cause instanceof RemoteException) {
				_bean = null;
				_home = null;
				throw (RemoteException) cause;
			}
			if (cause instanceof CMSException)
				throw (CMSException) cause;
			// An Error or RuntimeException thrown directly is rethrown as is, before the cause is
			// checked for those types, so it keeps its own stack trace.
			if (ex instanceof Error)
				throw (Error) ex;
			if (ex instanceof RuntimeException)
				throw (RuntimeException) ex;
			if (cause instanceof Error)
				throw (Error) cause;
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			// Any other checked cause is not declared here. It becomes an unchecked
			// RuntimeException that carries only the cause's message, not the cause itself.
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Create a new CMSObjectType.
	 * <P>
	 * 
	 * <B>Note:</B> The newly-created CMSObjectType will contain associated
	 * DeploymentTypeInfo (see getDeploymentTypeInfo method in this interface).
	 * The resources required by these deployment types, specifically logical
	 * jars and cmsbqs, must already be deployed in the CMS system for all
	 * currently <I>active</I> deployment engine nodes and must be added to the
	 * persistent CMS-to-server mapping via the VDDUtil
	 * deployvdd command. If this isn't the case, the returned
	 * DeploymentTypeInfo will have the deployableSD() and/or deployable() flags
	 * set to false, and so the type will be undeployable (but will still exist
	 * in the CMS system). Adding type-to-server mappings via the
	 * CMSGroupMgr prior to redeployment will fix
	 * this (valid mapping).
	 * 
	 * @param typeCode
	 *            The typeCode for this type. Must be a valid, unused typecode.
	 * @param jndiName
	 *            The JNDI name of the main bean implementing this type.
	 * @param baseJndiName
	 *            An optional JNDI name of any base type extended by this one.
	 *            Passing null or an empty string means no base type is involved
	 *            (i.e., most types will be based on CMSDataObject, not objects
	 *            like Section, Asset, etc.)
	 * @param typeInfoName
	 *            The name of the class implementing this type's TypeInfo.
	 *            Cannot be null. Types used in other CMS types should have
	 *            standard names to avoid excessive network traffic when
	 *            deploying those CMS types.
	 * 
	 * @return A fully configured and valid CMSObjectType.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this operation.
	 * @exception java.rmi.RemoteException
	 *                If there is a problem communicating with the server.
	 * 
	 */

	public CMSObjectType createType(String typeCode, String jndiName, String baseJndiName, String typeInfoName) throws CMSException, RemoteException {
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("createType(typeCode=").append(typeCode).append(", jndiName=").append(jndiName).append(", baseJndiName=")
					.append(baseJndiName).append(", typeInfoName=").append(typeInfoName).append(")").toString());
		try {
			CMSObjectType result = getBean().createType(typeCode, jndiName, baseJndiName, typeInfoName);
			if (logger.isDebugEnabled())
				logger.debug(new StringBuffer().append("createType returns: ").append(result).toString());
			return result;
		} catch (Throwable ex) {
			if (logger.isDebugEnabled())
				logger.debug(this, ex);
			// Same unwrapping and rethrow order as in markFileSourceForDelete. A remote failure
			// clears both the bean and the home.
			Throwable cause = VgnException.getCause(ex);
			if (cause instanceof RemoteException) {
				_bean = null;
				_home = null;
				throw (RemoteException) cause;
			}
			if (cause instanceof CMSException)
				throw (CMSException) cause;
			if (ex instanceof Error)
				throw (Error) ex;
			if (ex instanceof RuntimeException)
				throw (RuntimeException) ex;
			if (cause instanceof Error)
				throw (Error) cause;
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Remove a custom CMSObjectType from the server. Internal types cannot be
	 * removed.
	 * 
	 * @param cmsType
	 *            The type to remove.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this operation.
	 * @exception java.rmi.RemoteException
	 *                If there is a problem communicating with the server.
	 * 
	 */

	public void removeType(CMSObjectType cmsType) throws CMSException, RemoteException {
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("removeType(type=").append(cmsType).append(")").toString());
		try {
			getBean().removeType(cmsType);
			if (logger.isDebugEnabled())
				logger.debug("removeType returns: void");
		} catch (Throwable ex) {
			if (logger.isDebugEnabled())
				logger.debug(this, ex);
			// Same unwrapping and rethrow order as in markFileSourceForDelete.
			Throwable cause = VgnException.getCause(ex);
			if (cause instanceof RemoteException) {
				_bean = null;
				_home = null;
				throw (RemoteException) cause;
			}
			if (cause instanceof CMSException)
				throw (CMSException) cause;
			if (ex instanceof Error)
				throw (Error) ex;
			if (ex instanceof RuntimeException)
				throw (RuntimeException) ex;
			if (cause instanceof Error)
				throw (Error) cause;
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Get the DeploymentTypeInfo objects in the server for the specified
	 * CMSObjectType. A CMSObjectType may have several
	 * <I>logical deployment types</I>. For example, a typical custom type may
	 * hold two types of data--a binary bound to a cmsbq and some XML.
	 * <P>
	 * The collection of physical binary resources (jar/cmsbq, java class from a
	 * jar, etc.) and optional XML resources (standalone XML file or XML string)
	 * that the bundle represents is a single <I>bundle</I> or <I>resource</I>.
	 * Jars/cmsbqs/etc. are separate <I>resources</I> even if a bundle refers to
	 * multiple ones (e.g. a bundle may have a jar + cmsbq).
	 * <P>
	 * This routine reverse engineers a list of DeploymentTypeInfo objects from a
	 * CMSObjectType. Each DeploymentTypeInfo represents a single logical
	 * deployment capability of that type as determined by logical domain. This
	 * routine is used by other methods, including
	 * {@link #createType(String, String, String, String) createType} and
	 * {@link #deploymentTypeExists(CMSObjectType, DeploymentTypeInfo)
	 * deploymentTypeExists} to determine the state of a type.
	 * <P>
	 * Each physical binary resource is represented by a DeploymentTypeInfo with
	 * the requisite re-deployment flags set for that resource. These physical
	 * resources have the same domain value in CMS. These DeploymentTypeInfos
	 * have their <TT>deployableSD()</TT> flag set to false. Parent
	 * DeploymentTypeInfos are those that have
	 * {@link com.garderen.cms.client.common.DomainConst#ALL DomainConst.ALL}
	 * as their domain. These deployment types, unlike the types above, do not
	 * represent any physical resource like a jar or cmsbq; rather, they
	 * represent the entire logical function/deployment capability.
	 * <P>
	 * For example, the built-in types in the VDD file act as an example. A
	 * binary portal jar (portal30.jar) exists in conjunction with a
	 * corresponding portal30.xml file in the VDD file:
	 * 
	 * <PRE>
	 * &lt;TYPE NAME="Portal30Object" CLASS="com.garderen.portal.ejb.type.PortalObject"&gt;
	 * &lt;LOGIC&gt;
	 * &lt;AREA DOMAIN="DomainConst.CMS" LOGIC="true" DATA="true" /&gt;
	 * &lt;AREA DOMAIN="DomainConst.PORTAL" LOGIC="false" DATA="true" /&gt;
	 * &lt;/LOGIC&gt;
	 * &lt;ENVIRONMENT&gt;
	 * &lt;RESOURCE ID="PortalObject.jar" DOMAIN="DomainConst.CMS" TYPE="FILE" SOURCE="portal30.jar" DEPLOY="true" /&gt;
	 * &lt;RESOURCE ID="PortalObject.xml" DOMAIN="DomainConst.PORTAL" TYPE="XML" SOURCE="portal30.xml" DEPLOY="false" /&gt;
	 * &lt;/ENVIRONMENT&gt;
	 * &lt;/TYPE&gt;
	 * </PRE>
	 * 
	 * Here there are two logical components for the type. The first represents
	 * a binary (PortalObject.jar), and the second represents some XML
	 * ("PortalObject.xml")--the XML deploying into the "portal" system.
	 * <P>
	 * The algorithm for this routine is as follows:
	 * <OL>
	 * <LI>Get the map of resources to group ids in CMS in the type. All entries
	 * in that map with
	 * {@link com.garderen.cms.client.common.DomainConst#ALL DomainConst.ALL}
	 * are parent DeploymentTypeInfos.
	 * <LI>For each parent DeploymentTypeInfo, find its logical components (i.e.,
	 * those with a domain in CMS). For each component, create a new
	 * DeploymentTypeInfo and copy relevant attributes from the deployment type
	 * build info.
	 * </OL>
	 * 
	 * @param cmsType
	 *            The type.
	 * 
	 * @return The list of DeploymentTypeInfo. The list will have
	 *         <TT>cmsType.getGroupIds().size()</TT> elements. See the example
	 *         above for the difference between elements corresponding to
	 *         resources and those corresponding to parent deployment type info.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this operation.
	 * @exception java.rmi.RemoteException
	 *                If there is a problem communicating with the server.
	 * 
	 */

	public DeploymentTypeInfo[] getDeploymentTypeInfo(CMSObjectType cmsType) throws CMSException, RemoteException {
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("getDeploymentTypeInfo(contentType=").append(cmsType).append(")").toString());
		try {
			DeploymentTypeInfo result[] = getBean().getDeploymentTypeInfo(cmsType);
			if (logger.isDebugEnabled())
				logger.debug(new StringBuffer().append("getDeploymentTypeInfo returns: ").append(ArrayUtil.toString(result, 1)).toString());
			return result;
		} catch (Throwable ex) {
			if (logger.isDebugEnabled())
				logger.debug(this, ex);
			// Same unwrapping and rethrow order as in markFileSourceForDelete.
			Throwable cause = VgnException.getCause(ex);
			if (cause instanceof RemoteException) {
				_bean = null;
				_home = null;
				throw (RemoteException) cause;
			}
			if (cause instanceof CMSException)
				throw (CMSException) cause;
			if (ex instanceof Error)
				throw (Error) ex;
			if (ex instanceof RuntimeException)
				throw (RuntimeException) ex;
			if (cause instanceof Error)
				throw (Error) cause;
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Get a DeploymentTypeInfo for a logical function of deployment. This
	 * returned type info may refer to a physical resource like a jar or cmsbq,
	 * or it may be a <I>parent</I> collection of deployment resources (i.e.,
	 * one whose domain value is {@link com.garderen.cms.client.common.DomainConst#ALL
	 * DomainConst.ALL}.
	 * <P>
	 * See {@link #getDeploymentTypeInfo(CMSObjectType)}
	 * 
	 * @param cmsType
	 *            The content type.
	 * @param depTypeDomain
	 *            The deployment domain type name.
	 * 
	 * @return The DeploymentTypeInfo matching that name.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this operation.
	 * @exception java.rmi.RemoteException
	 *                If there is a problem communicating with the server.
	 * 
	 */

	public DeploymentTypeInfo getDeploymentTypeInfoByName(CMSObjectType cmsType, String depTypeDomain) throws CMSException, RemoteException {
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("getDeploymentTypeInfoByName(contentType=").append(cmsType).append(", depTypeName=").append(depTypeDomain)
					.append(")").toString());
		try {
			DeploymentTypeInfo result = getBean().getDeploymentTypeInfoByName(cmsType, depTypeDomain);
			if (logger.isDebugEnabled())
				logger.debug(new StringBuffer().append("getDeploymentTypeInfoByName returns: ").append(result).toString());
			return result;
		} catch (Throwable ex) {
			if (logger.isDebugEnabled())
				logger.debug(this, ex);
			// Same unwrapping and rethrow order as in markFileSourceForDelete.
			Throwable cause = VgnException.getCause(ex);
			if (cause instanceof RemoteException) {
				_bean = null;
				_home = null;
				throw (RemoteException) cause;
			}
			if (cause instanceof CMSException)
				throw (CMSException) cause;
			if (ex instanceof Error)
				throw (Error) ex;
			if (ex instanceof RuntimeException)
				throw (RuntimeException) ex;
			if (cause instanceof Error)
				throw (Error) cause;
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Does the specified deployment type exist in the server? This method
	 * compares the state of the input DeploymentTypeInfo's groups to the
	 * currently deployed ones.
	 * 
	 * @param cmsType
	 *            The content type.
	 * @param info
	 *            The deployment type info to check for existence.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this operation.
	 * @exception java.rmi.RemoteException
	 *                If there is a problem communicating with the server.
	 * 
	 */

	public boolean deploymentTypeExists(CMSObjectType cmsType, DeploymentTypeInfo info) throws CMSException, RemoteException {
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("deploymentTypeExists(type=").append(cmsType).append(", info=").append(info).append(")").toString());
		try {
			boolean result = getBean().deploymentTypeExists(cmsType, info);
			if (logger.isDebugEnabled())
				logger.debug(new StringBuffer().append("deploymentTypeExists returns: ").append(result).toString());
			return result;
		} catch (Throwable ex) {
			if (logger.isDebugEnabled())
				logger.debug(this, ex);
			// Same unwrapping and rethrow order as in markFileSourceForDelete.
			Throwable cause = VgnException.getCause(ex);
			if (cause instanceof RemoteException) {
				_bean = null;
				_home = null;
				throw (RemoteException) cause;
			}
			if (cause instanceof CMSException)
				throw (CMSException) cause;
			if (ex instanceof Error)
				throw (Error) ex;
			if (ex instanceof RuntimeException)
				throw (RuntimeException) ex;
			if (cause instanceof Error)
				throw (Error) cause;
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Purge the scheduling ops tables of all rows older than the specified
	 * interval.
	 * 
	 * @param interval
	 *            The interval to subtract from the current time, in
	 *            {@link com.garderen.cms.client.common.CMSDateTime CMSDateTime}
	 *            units.
	 * @param intervalType
	 *            The type of interval to use.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this operation.
	 * @exception java.rmi.RemoteException
	 *                If there is a problem communicating with the server.
	 * 
	 */

	public void purgeSchedOp(int interval, int intervalType) throws CMSException, RemoteException {
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("purgeSchedOp(interval=").append(interval).append(", intervalType=").append(intervalType).append(")")
					.toString());
		try {
			getBean().purgeSchedOp(interval, intervalType);
			if (logger.isDebugEnabled())
				logger.debug("purgeSchedOp returns: void");
		} catch (Throwable ex) {
			if (logger.isDebugEnabled())
				logger.debug(this, ex);
			// Same unwrapping and rethrow order as in markFileSourceForDelete.
			Throwable cause = VgnException.getCause(ex);
			if (cause instanceof RemoteException) {
				_bean = null;
				_home = null;
				throw (RemoteException) cause;
			}
			if (cause instanceof CMSException)
				throw (CMSException) cause;
			if (ex instanceof Error)
				throw (Error) ex;
			if (ex instanceof RuntimeException)
				throw (RuntimeException) ex;
			if (cause instanceof Error)
				throw (Error) cause;
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Remove this session.
	 * 
	 * @exception javax.ejb.RemoveException
	 *                See EJB spec.
	 * @exception java.rmi.RemoteException
	 *                If there is a problem communicating with the server.
	 */

	public void remove() throws RemoveException, RemoteException {
		if (logger.isDebugEnabled())
			logger.debug("remove()");
		try {
			// getBean() creates a session if none is cached, so calling remove() on a fresh
			// instance creates a session only to remove it.
			getBean().remove();
			_bean = null;
			if (logger.isDebugEnabled())
				logger.debug("remove returns: void");
		} catch (Throwable ex) {
			if (logger.isDebugEnabled())
				logger.debug(this, ex);
			// Same unwrapping as the other operations, except for which checked cause is rethrown.
			Throwable cause = VgnException.getCause(ex);
			if (cause instanceof RemoteException) {
				_bean = null;
				_home = null;
				throw (RemoteException) cause;
			}
			// Unlike the other operations, the second check here is for RemoveException, which is
			// what remove() declares. Any other checked cause ends in the unchecked wrapper below.
			if (cause instanceof RemoveException)
				throw (RemoveException) cause;
			if (ex instanceof Error)
				throw (Error) ex;
			if (ex instanceof RuntimeException)
				throw (RuntimeException) ex;
			if (cause instanceof Error)
				throw (Error) cause;
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Get the contents of a CMS file source for use in redeployments.
	 * 
	 * @param contentFilesId
	 *            The id of the content files object (not the actual file
	 *            source). Cannot be null.
	 * 
	 * @return The file contents as a string for redeploying.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this operation.
	 * @exception java.rmi.RemoteException
	 *                If there is a problem communicating with the server.
	 * 
	 */

	public String getFileContents(ObjectId contentFilesId) throws CMSException, RemoteException {
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("getFileContents(id=").append(contentFilesId).append(")").toString());
		try {
			String result = getBean().getFileContents(contentFilesId);
			// When debug is enabled, the whole file contents are written to the log.
			if (logger.isDebugEnabled())
				logger.debug(new StringBuffer().append("getFileContents returns: ").append(result).toString());
			return result;
		} catch (Throwable ex) {
			if (logger.isDebugEnabled())
				logger.debug(this, ex);
			// Same unwrapping and rethrow order as in markFileSourceForDelete.
			Throwable cause = VgnException.getCause(ex);
			if (cause instanceof RemoteException) {
				_bean = null;
				_home = null;
				throw (RemoteException) cause;
			}
			if (cause instanceof CMSException)
				throw (CMSException) cause;
			if (ex instanceof Error)
				throw (Error) ex;
			if (ex instanceof RuntimeException)
				throw (RuntimeException) ex;
			if (cause instanceof Error)
				throw (Error) cause;
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new RuntimeException(cause.getMessage());
		}
	}

	// Resolves a class by name for the cached class references above.
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an Error. The catch (Exception) blocks in getHome and
			// getBean do not catch it, and in the static initializer it stops class loading.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
