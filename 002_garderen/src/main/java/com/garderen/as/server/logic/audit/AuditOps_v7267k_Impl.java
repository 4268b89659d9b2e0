package com.garderen.as.server.logic.audit;

/************************************************************************
 * <code>AuditOps_v7267k_Impl</code> is the WebLogic deployed EJB
 * implementation of the AuditOps EJB based on the AuditOpsLogic class. 
 * The business methods (issue, select, delete) are inherited from
 * AuditOpsLogic; this class only adds the WebLogic container state.
 *
 ***********************************************************************/

public final class AuditOps_v7267k_Impl extends AuditOpsLogic implements
  weblogic.ejb.container.interfaces.WLEnterpriseBean,
  AuditOps_v7267k_Intf 
{

	//-----------------------------------------------------------------------------
	// Members
	//-----------------------------------------------------------------------------
		
	/** 
	 * Internal Implementation state information
	 */
	private int 								__WL_method_state;
	/**
	 * Starts false, so a newly built instance reports not busy until the container calls
	 * __WL_setBusy.
	 */
	private boolean 						__WL_busy = false;
	/**
	 * Starts false until the container calls __WL_setIsLocal.
	 */
	private boolean 						__WL_isLocal = false;
	/**
	 * The remaining flags default to false, the method state to 0 and the references to null until
	 * their setters run.
	 */
	private boolean 						__WL_needsRemove;
	private boolean 						__WL_creatorOfTx;
	private javax.ejb.EJBContext 				__WL_EJBContext;
	private javax.transaction.Transaction 		__WL_bmtx;
	private java.lang.Object 					__WL_loadUser;

	//-----------------------------------------------------------------------------
	// Default Constructor
	//-----------------------------------------------------------------------------
		
	/**
	 * Default Constructor for this bean implementation
	 * 
	 */
	public AuditOps_v7267k_Impl()
	{

	}

	//-----------------------------------------------------------------------------
	// WebLogic Deployment Methods Implementation
	//-----------------------------------------------------------------------------
		
	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public boolean __WL_isBusy()
	{
		return __WL_busy;
	}

	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public void __WL_setBusy(boolean state)
	{
		// Every setter stores the value exactly as given, with no checks, so this class holds
		// whatever state the container last set.
		__WL_busy = state;
	}
	
	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public boolean __WL_getIsLocal()
	{
		return __WL_isLocal;
	}

	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public void __WL_setIsLocal(boolean isLocal)
	{
		__WL_isLocal = isLocal;
	}

	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public javax.transaction.Transaction __WL_getBeanManagedTransaction()
	{
		return __WL_bmtx;
	}

	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public void __WL_setBeanManagedTransaction (javax.transaction.Transaction tx)
	{
		// Only the reference is kept; nothing in this class begins, commits or ends the
		// transaction.
		__WL_bmtx = tx;
	}

	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public javax.ejb.EJBContext __WL_getEJBContext()
	{
		return __WL_EJBContext;
	}

	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public void __WL_setEJBContext(javax.ejb.EJBContext ctx)
	{
		__WL_EJBContext = ctx;
	}
	
	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public int __WL_getMethodState()
	{
		// Returns 0 until __WL_setMethodState is first called.
		return __WL_method_state;
	}
	
	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public void __WL_setMethodState(int state)
	{
		__WL_method_state = state;
	}
	
	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public boolean __WL_needsRemove()
	{
		return __WL_needsRemove;
	}
	
	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public void __WL_setNeedsRemove(boolean needsRemove)
	{
		__WL_needsRemove =  needsRemove;
	}
	
	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public void __WL_setLoadUser(Object user)
	{
		__WL_loadUser = user;
	}

	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public Object __WL_getLoadUser()
	{
		return __WL_loadUser;
	}
	
	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public void __WL_setCreatorOfTx(boolean creator)
	{
		__WL_creatorOfTx = creator;
	}
	
	/** 
	 * @see weblogic.ejb.container.interfaces.WLEnterpriseBean
	 */
	public boolean __WL_isCreatorOfTx()
	{
		return __WL_creatorOfTx;
	}
}
