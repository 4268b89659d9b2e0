/*
 * Adds the per-instance bookkeeping the WebLogic EJB container reads and writes to the bean logic
 * inherited from SiteBusinessOpsLogic. The bookkeeping covers busy and local flags, method state,
 * transaction-creator and needs-remove flags, the EJB context, a bean-managed transaction and a
 * load-user object. Each accessor pair is a plain getter and setter over one private field, with
 * no checks, so the values stay consistent only through the container's own calls. The business
 * methods of SiteBusinessOps_eza9gi_Intf come from SiteBusinessOpsLogic, since this final class
 * declares none.
 */
package com.garderen.as.server.logic.site;

public final class SiteBusinessOps_eza9gi_Impl extends
	SiteBusinessOpsLogic implements weblogic.ejb.container.interfaces.WLEnterpriseBean,
	SiteBusinessOps_eza9gi_Intf
{
	/**
	 * Both flags start false. The remaining fields hold Java defaults (0, false, null) until the
	 * container sets them.
	 */
	private boolean __WL_busy = false;

	private boolean __WL_isLocal = false;

	private int __WL_method_state;

	private boolean __WL_creatorOfTx;

	private boolean __WL_needsRemove;

	private javax.ejb.EJBContext __WL_EJBContext;

	private javax.transaction.Transaction __WL_bmtx;

	private java.lang.Object __WL_loadUser;

	public boolean __WL_isBusy()
	{
		return __WL_busy;
	}

	public void __WL_setBusy(boolean b)
	{
		__WL_busy = b;
	}

	public boolean __WL_getIsLocal()
	{
		return __WL_isLocal;
	}

	public void __WL_setIsLocal(boolean b)
	{
		__WL_isLocal = b;
	}

	public javax.transaction.Transaction __WL_getBeanManagedTransaction()
	{
		return __WL_bmtx;
	}

	public void __WL_setBeanManagedTransaction(javax.transaction.Transaction transaction)
	{
		__WL_bmtx = transaction;
	}

	public javax.ejb.EJBContext __WL_getEJBContext()
	{
		return __WL_EJBContext;
	}

	public void __WL_setEJBContext(javax.ejb.EJBContext ec)
	{
		__WL_EJBContext = ec;
	}

	public int __WL_getMethodState()
	{
		return __WL_method_state;
	}

	public void __WL_setMethodState(int i)
	{
		__WL_method_state = i;
	}

	public boolean __WL_needsRemove()
	{
		return __WL_needsRemove;
	}

	public void __WL_setNeedsRemove(boolean b)
	{
		__WL_needsRemove = b;
	}

	public void __WL_setLoadUser(java.lang.Object obj)
	{
		__WL_loadUser = obj;
	}

	public java.lang.Object __WL_getLoadUser()
	{
		return __WL_loadUser;
	}

	public void __WL_setCreatorOfTx(boolean b)
	{
		__WL_creatorOfTx = b;
	}

	public boolean __WL_isCreatorOfTx()
	{
		return __WL_creatorOfTx;
	}
}
