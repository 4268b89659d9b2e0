/*
 * Serves local clients of the record entity. Each create and find method passes a MethodDescriptor
 * to WebLogic's EntityEJBLocalHome, creates also pass the reflected ejbCreate and ejbPostCreate of
 * Record_ly2n12_Intf with the boxed arguments, and the result is cast to RecordLocal. Any
 * exception from that call goes through a fixed ladder: EJBException and the method's declared
 * exceptions are rethrown as they are, and anything else becomes a new CreateException or
 * FinderException carrying the original's text. The six Method objects are resolved once in a
 * static initializer that stops class initialization with an AssertionError if the interface lacks
 * the expected signatures.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.RecordLocal;
import com.garderen.cms.client.ejb.RecordLocalHome;

import weblogic.ejb.container.internal.EntityEJBLocalHome;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb20.interfaces.LocalHomeHandle;
import weblogic.utils.PlatformConstants;

public final class Record_ly2n12_LocalHomeImpl extends EntityEJBLocalHome implements RecordLocalHome, PlatformConstants {
	/**
	 * These descriptors are public and read on every call below but never assigned in this class,
	 * so they stay null until something outside it sets them.
	 */
	public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_RecordBundle;
	public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_RecordBundleb;
	public MethodDescriptor md_ejbCreate_com_garderen_cms_client_common_RecordBundlecom_vignette_cms_client_common_RecordBundleFlagsb;
	public MethodDescriptor md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId;
	public MethodDescriptor md_ejbFindByProjectPath_S;
	/**
	 * Besides the descriptor, the superclass gets the ejbCreate to run, its paired ejbPostCreate,
	 * and a one-element argument array holding arg0.
	 */
	public com.garderen.cms.client.ejb.RecordLocal create(com.garderen.cms.client.common.RecordBundle arg0) throws javax.ejb.CreateException,com.garderen.cms.client.common.CMSException {
		try {
			return (RecordLocal)super.create(md_ejbCreate_com_garderen_cms_client_common_RecordBundle,mth_ejbCreate_com_garderen_cms_client_common_RecordBundle,mth_postejbCreate_com_garderen_cms_client_common_RecordBundle,new Object[] { arg0});
		} catch (Exception e) {
			// EJBException is unchecked, so it is tested first or it would fall through and be
			// wrapped. For example, an IllegalStateException with message "x" matches none of the
			// tests, and the caller gets a CreateException whose message is "Error while creating
			// bean: java.lang.IllegalStateException: x". Errors are not caught at all.
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException)e;
			if (e instanceof javax.ejb.CreateException)
				throw (javax.ejb.CreateException)e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new javax.ejb.CreateException ("Error while creating bean: " + e.toString());
		}
	}
	
	public com.garderen.cms.client.ejb.RecordLocal create(com.garderen.cms.client.common.RecordBundle arg0, boolean arg1) throws javax.ejb.CreateException,com.garderen.cms.client.common.CMSException {
		try {
			// The boolean is boxed with new Boolean so it can travel in the Object array. The
			// array order matches the parameters of ejbCreate(RecordBundle, boolean) resolved
			// below.
			return (RecordLocal)super.create(md_ejbCreate_com_garderen_cms_client_common_RecordBundleb,mth_ejbCreate_com_garderen_cms_client_common_RecordBundleb,mth_postejbCreate_com_garderen_cms_client_common_RecordBundleb,new Object[] { arg0,new Boolean(arg1)});
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException)e;
			if (e instanceof javax.ejb.CreateException)
				throw (javax.ejb.CreateException)e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new javax.ejb.CreateException ("Error while creating bean: " + e.toString());
		}
	}
	
	public com.garderen.cms.client.ejb.RecordLocal create(com.garderen.cms.client.common.RecordBundle arg0, com.garderen.cms.client.common.RecordBundleFlags arg1, boolean arg2) throws javax.ejb.CreateException,com.garderen.cms.client.common.CMSException {
		try {
			// Three elements, in the same order as ejbCreate(RecordBundle, RecordBundleFlags,
			// boolean). Only the last one needs boxing.
			return (RecordLocal)super.create(md_ejbCreate_com_garderen_cms_client_common_RecordBundlecom_vignette_cms_client_common_RecordBundleFlagsb,mth_ejbCreate_com_garderen_cms_client_common_RecordBundlecom_vignette_cms_client_common_RecordBundleFlagsb,mth_postejbCreate_com_garderen_cms_client_common_RecordBundlecom_vignette_cms_client_common_RecordBundleFlagsb,new Object[] { arg0,arg1,new Boolean(arg2)});
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException)e;
			if (e instanceof javax.ejb.CreateException)
				throw (javax.ejb.CreateException)e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new javax.ejb.CreateException ("Error while creating bean: " + e.toString());
		}
	}
	
	/**
	 * Unlike the creates, this passes the key directly, with no reflected Method or array. Its
	 * ladder keeps FinderException and wraps everything else in a new FinderException.
	 */
	public com.garderen.cms.client.ejb.RecordLocal findByPrimaryKey(com.garderen.cms.client.common.ObjectId arg0) throws javax.ejb.FinderException,com.garderen.cms.client.common.CMSException {
		try {
			// The cast sits inside try, so a ClassCastException here reaches the caller as a
			// FinderException with a message beginning "Error while finding bean:
			// java.lang.ClassCastException".
			return (com.garderen.cms.client.ejb.RecordLocal)super.findByPrimaryKey(md_ejbFindByPrimaryKey_com_garderen_cms_client_common_ObjectId,arg0);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException)e;
			if (e instanceof javax.ejb.FinderException)
				throw (javax.ejb.FinderException)e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new javax.ejb.FinderException ("Error while finding bean: " + e.toString());
		}
	}
	
	public com.garderen.cms.client.ejb.RecordLocal findByProjectPath(java.lang.String path) throws javax.ejb.FinderException,com.garderen.cms.client.common.CMSException {
		try {
			// Unlike findByPrimaryKey, this goes through the superclass's general finder, with the
			// path in a one-element array and a trailing 1 passed as it stands.
			return (com.garderen.cms.client.ejb.RecordLocal)super.finder(md_ejbFindByProjectPath_S,new Object[] { path },1);
		} catch (Exception e) {
			if (e instanceof javax.ejb.EJBException)
				throw (javax.ejb.EJBException)e;
			if (e instanceof javax.ejb.FinderException)
				throw (javax.ejb.FinderException)e;
			if (e instanceof com.garderen.cms.client.common.CMSException)
				throw (com.garderen.cms.client.common.CMSException)e;
			throw new javax.ejb.FinderException ("Error while finding bean: " + e.toString());
		}
	}
	
	/**
	 * There is no ladder here or in remove, so whatever the superclass throws reaches the caller
	 * directly.
	 */
	public LocalHomeHandle getLocalHomeHandle() throws javax.ejb.EJBException {
		return super.getLocalHomeHandle(md_getLocalHomeHandle);
	}
	
	public void remove(java.lang.Object arg0) throws javax.ejb.RemoveException {
		super.remove(md_ejbRemove_O,arg0);
	}
	
	/**
	 * Resolved once per class load and shared by all instances. They come from Record_ly2n12_Intf,
	 * not from the Impl, so they name interface methods.
	 */
	private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_RecordBundle;
	private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_RecordBundle;
	private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_RecordBundleb;
	private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_RecordBundleb;
	private static final java.lang.reflect.Method mth_ejbCreate_com_garderen_cms_client_common_RecordBundlecom_vignette_cms_client_common_RecordBundleFlagsb;
	private static final java.lang.reflect.Method mth_postejbCreate_com_garderen_cms_client_common_RecordBundlecom_vignette_cms_client_common_RecordBundleFlagsb;
	public MethodDescriptor md_ejbRemove_O;
	public MethodDescriptor md_getLocalHomeHandle;
	static {
		// getMethod matches public methods by exact name and parameter types, primitives included,
		// so boolean.class finds only the boolean overloads and never one taking Boolean.
		try {
			mth_ejbCreate_com_garderen_cms_client_common_RecordBundle = Record_ly2n12_Intf.class.getMethod("ejbCreate",new Class[] { com.garderen.cms.client.common.RecordBundle.class});
			mth_postejbCreate_com_garderen_cms_client_common_RecordBundle = Record_ly2n12_Intf.class.getMethod("ejbPostCreate",new Class[] { com.garderen.cms.client.common.RecordBundle.class});
			mth_ejbCreate_com_garderen_cms_client_common_RecordBundleb = Record_ly2n12_Intf.class.getMethod("ejbCreate",new Class[] { com.garderen.cms.client.common.RecordBundle.class,boolean.class});
			mth_postejbCreate_com_garderen_cms_client_common_RecordBundleb = Record_ly2n12_Intf.class.getMethod("ejbPostCreate",new Class[] { com.garderen.cms.client.common.RecordBundle.class,boolean.class});
			mth_ejbCreate_com_garderen_cms_client_common_RecordBundlecom_vignette_cms_client_common_RecordBundleFlagsb = Record_ly2n12_Intf.class.getMethod("ejbCreate",new Class[] { com.garderen.cms.client.common.RecordBundle.class,com.garderen.cms.client.common.RecordBundleFlags.class,boolean.class});
			mth_postejbCreate_com_garderen_cms_client_common_RecordBundlecom_vignette_cms_client_common_RecordBundleFlagsb = Record_ly2n12_Intf.class.getMethod("ejbPostCreate",new Class[] { com.garderen.cms.client.common.RecordBundle.class,com.garderen.cms.client.common.RecordBundleFlags.class,boolean.class});
		} catch (Exception e) {
			// A lookup failure such as NoSuchMethodException becomes an AssertionError. Because
			// that is an Error, it leaves the initializer unwrapped, the class is left unusable,
			// and later uses of it get NoClassDefFoundError.
			throw new AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\nIf this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: '" + e.getMessage() + "'");
		}
	}
	
	/**
	 * The only constructor passes Record_ly2n12_ELOImpl's class object to EntityEJBLocalHome and
	 * sets nothing else, so the descriptor fields keep their default null here.
	 */
	public Record_ly2n12_LocalHomeImpl() {
		super(Record_ly2n12_ELOImpl.class);
	}
}
