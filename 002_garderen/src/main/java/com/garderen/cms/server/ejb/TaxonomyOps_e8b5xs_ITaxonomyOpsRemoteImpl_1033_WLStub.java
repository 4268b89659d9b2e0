/*
 * Client-side proxy that forwards each call on the taxonomy remote interface to a remote object
 * through a WebLogic RemoteReference. Each remote method packs its arguments into an Object array,
 * boxing int counts as Integer, then calls invoke with a per-method descriptor and the matching
 * Method from shared static state, and casts the reply to the declared return type. The
 * descriptors and the Method array are static, built once under a class-level lock by the first
 * constructor call, and looked up by fixed position. Errors, runtime exceptions, CMSException and
 * RemoteException are rethrown unchanged, while any other throwable is wrapped in
 * RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * Besides the business interface, it exposes its StubInfo through StubInfoIntf and a business
 * handle through BusinessObject, so callers can obtain a handle for this remote object.
 */
public final class TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteImpl_1033_WLStub extends Stub
	implements StubInfoIntf, TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf, BusinessObject
{
	/**
	 * Kept so getStubInfo can return the exact info this instance was built from.
	 */
	private final StubInfo	stubInfo;
	private static RuntimeMethodDescriptor _WL__md_runAssocQuery_;
	/**
	 * Index i here must describe the same remote method as the descriptor built from index i,
	 * because each call passes both to invoke.
	 */
	private static Method[] _WL_methods;
	/**
	 * Per-instance reference; unlike the static descriptors, each stub talks to the remote object
	 * named by its own StubInfo.
	 */
	private final RemoteReference _WL_rr;
	
	/**
	 * Static and synchronized on the class, so concurrent first constructions build the shared
	 * descriptors only once. Timeouts and the object ID come from the StubInfo of whichever
	 * instance gets here first, and later instances reuse them.
	 */
	private static synchronized void ensureInitialized(StubInfo info)
	{
		if (false == _WL_initialized)
		{
			// descriptors follow the order of the remote methods returned for the stub's interfaces
			_WL_methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
			Class intfClass = TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteIntf.class;
			// Index 0 is assumed to be the business-handle method, index 1 closeAssocQuery, and so
			// on to 11; if the interfaces gain, lose or reorder remote methods, these positions
			// and the ones used in each call must be updated together.
			_WL__md__businessObjectHandle_ = new MethodDescriptor(_WL_methods[0], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[0]), info.getRemoteRef().getObjectID());
			_WL__md_closeAssocQuery_ = new MethodDescriptor(_WL_methods[1], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[1]), info.getRemoteRef().getObjectID());
			_WL__md_closeCategoryQuery_ = new MethodDescriptor(_WL_methods[2], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[2]), info.getRemoteRef().getObjectID());
			_WL__md_getAssocCount_ = new MethodDescriptor(_WL_methods[3], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[3]), info.getRemoteRef().getObjectID());
			_WL__md_getAssocQueryResults_ = new MethodDescriptor(_WL_methods[4], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[4]), info.getRemoteRef().getObjectID());
			_WL__md_getCategoryCount_ = new MethodDescriptor(_WL_methods[5], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[5]), info.getRemoteRef().getObjectID());
			_WL__md_getCategoryQueryResults_ = new MethodDescriptor(_WL_methods[6], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[6]), info.getRemoteRef().getObjectID());
			_WL__md_remove_ = new MethodDescriptor(_WL_methods[7], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[7]), info.getRemoteRef().getObjectID());
			_WL__md_runAssocQuery_ = new MethodDescriptor(_WL_methods[8], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[8]), info.getRemoteRef().getObjectID());
			// The two-argument runAssocQuery overload gets its own descriptor and index 9, so
			// overloads sharing a name remain distinct on the wire.
			_WL__md_runAssocQuery2_ = new MethodDescriptor(_WL_methods[9], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[9]), info.getRemoteRef().getObjectID());
			_WL__md_runCategoryQuery_ = new MethodDescriptor(_WL_methods[10], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[10]), info.getRemoteRef().getObjectID());
			_WL__md_runCategoryQuery2_ = new MethodDescriptor(_WL_methods[11], intfClass, false, true, false, false, info.getTimeOut(_WL_methods[11]), info.getRemoteRef().getObjectID());
			
			// Set last, so the flag only reads true once all twelve descriptors are assigned.
			_WL_initialized = true;
		}
	}
	
	public TaxonomyOps_e8b5xs_ITaxonomyOpsRemoteImpl_1033_WLStub(StubInfo info)
	{
		super(info);
		stubInfo = info;
		_WL_rr = info.getRemoteRef();
		// Must run after _WL_rr is set only for this instance's own state; the static descriptors
		// are independent of it.
		ensureInitialized(stubInfo);
	}
	
	public StubInfo getStubInfo()
	{
		return stubInfo;
	}
	
	public final BusinessHandle _WL_getBusinessObjectHandle()
		throws RemoteException
	{
		try
		{
			Object[] args = new Object[0];
			// No receiving object is passed; the remote reference identifies the target, and the
			// reply is cast to BusinessHandle.
			return (BusinessHandle)_WL_rr.invoke(null, _WL__md__businessObjectHandle_, args, _WL_methods[0]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			// Reached only for checked throwables other than RemoteException, which this method
			// does not declare, so they are turned into an unchecked exception.
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	public final void closeAssocQuery()
		throws CMSException, RemoteException
	{
		try
		{
			Object[] args = new Object[0];
			_WL_rr.invoke(null, _WL__md_closeAssocQuery_, args, _WL_methods[1]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (CMSException e)
		{
			// Caught separately so the application's own failure reaches the caller with its type
			// intact instead of being wrapped below.
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	public final void closeCategoryQuery()
		throws CMSException, RemoteException
	{
		try
		{
			Object[] args = new Object[0];
			_WL_rr.invoke(null, _WL__md_closeCategoryQuery_, args, _WL_methods[2]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (CMSException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	public final int getAssocCount(AssocQuery query)
		throws CMSException, RemoteException
	{
		try
		{
			Object[] args = new Object[1];
			args[0] = query;
			// The reply arrives as an Object and is cast to Integer then unboxed; a reply of
			// another type surfaces as a ClassCastException, which the RuntimeException branch
			// rethrows.
			return ((Integer)_WL_rr.invoke(null, _WL__md_getAssocCount_, args, _WL_methods[3])).intValue();
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (CMSException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	public final Association[] getAssocQueryResults(int count)
		throws CMSException, RemoteException
	{
		try
		{
			Object[] args = new Object[1];
			// The primitive count has to be boxed to fit the Object array; for example a count of
			// 25 travels as Integer 25.
			args[0] = new Integer(count);
			return (Association[])_WL_rr.invoke(null, _WL__md_getAssocQueryResults_, args, _WL_methods[4]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (CMSException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	public final int getCategoryCount(TaxonomyCategoryQuery query)
		throws CMSException, RemoteException
	{
		try
		{
			Object[] args = new Object[1];
			args[0] = query;
			return ((Integer)_WL_rr.invoke(null, _WL__md_getCategoryCount_, args, _WL_methods[5])).intValue();
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (CMSException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	public final TaxonomyCategory[] getCategoryQueryResults(int count)
		throws CMSException, RemoteException
	{
		try
		{
			Object[] args = new Object[1];
			args[0] = new Integer(count);
			return (TaxonomyCategory[])_WL_rr.invoke(null, _WL__md_getCategoryQueryResults_, args, _WL_methods[6]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (CMSException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	public final void remove()
		throws CMSException, RemoteException
	{
		try
		{
			Object[] args = new Object[0];
			_WL_rr.invoke(null, _WL__md_remove_, args, _WL_methods[7]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (CMSException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * This overload only passes the query and returns nothing, leaving any results on the remote
	 * side for later calls such as getAssocQueryResults.
	 */
	public final void runAssocQuery(AssocQuery query)
		throws CMSException, RemoteException
	{
		try
		{
			Object[] args = new Object[1];
			args[0] = query;
			_WL_rr.invoke(null, _WL__md_runAssocQuery_, args, _WL_methods[8]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (CMSException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * Sends the query and the count together in one round trip and returns the Association array
	 * cast from the reply.
	 */
	public final Association[] runAssocQuery(AssocQuery query, int count)
		throws CMSException, RemoteException
	{
		try
		{
			Object[] args = new Object[2];
			args[0] = query;
			args[1] = new Integer(count);
			return (Association[])_WL_rr.invoke(null, _WL__md_runAssocQuery2_, args, _WL_methods[9]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (CMSException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * Single-argument form of the category query, sent with descriptor index 10 and returning no
	 * results directly.
	 */
	public final void runCategoryQuery(TaxonomyCategoryQuery query)
		throws CMSException, RemoteException
	{
		try
		{
			Object[] args = new Object[1];
			args[0] = query;
			_WL_rr.invoke(null, _WL__md_runCategoryQuery_, args, _WL_methods[10]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (CMSException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * Two-argument form; query and boxed count go in that order, matching the parameter order of
	 * the remote method at index 11.
	 */
	public final TaxonomyCategory[] runCategoryQuery(TaxonomyCategoryQuery query, int count)
		throws CMSException, RemoteException
	{
		try
		{
			Object[] args = new Object[2];
			args[0] = query;
			args[1] = new Integer(count);
			return (TaxonomyCategory[])_WL_rr.invoke(null, _WL__md_runCategoryQuery2_, args, _WL_methods[11]);
		}
		catch (Error e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (CMSException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * All descriptor fields are static, so every stub instance in the class loader shares them
	 * once ensureInitialized has run.
	 */
	private static RuntimeMethodDescriptor _WL__md__businessObjectHandle_;
	private static RuntimeMethodDescriptor _WL__md_closeAssocQuery_;
	private static RuntimeMethodDescriptor _WL__md_closeCategoryQuery_;
	private static RuntimeMethodDescriptor _WL__md_getAssocCount_;
	private static RuntimeMethodDescriptor _WL__md_getAssocQueryResults_;
	private static RuntimeMethodDescriptor _WL__md_getCategoryCount_;
	private static RuntimeMethodDescriptor _WL__md_getCategoryQueryResults_;
	private static RuntimeMethodDescriptor _WL__md_remove_;
	private static RuntimeMethodDescriptor _WL__md_runAssocQuery2_;
	private static RuntimeMethodDescriptor _WL__md_runCategoryQuery_;
	private static RuntimeMethodDescriptor _WL__md_runCategoryQuery2_;
	/**
	 * False by default, which makes the first constructor call perform initialization; it is read
	 * and written only inside the synchronized ensureInitialized.
	 */
	private static boolean _WL_initialized;
}
