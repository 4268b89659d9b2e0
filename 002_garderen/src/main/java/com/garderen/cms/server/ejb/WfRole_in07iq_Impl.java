/*
 * Wraps the entity lifecycle callbacks and finder inherited from WfRoleAuth so the container can
 * tell which callback is running. Each override saves the current method-state number, pushes this
 * bean on AllowedMethodsHelper, sets a callback-specific code, calls the superclass method, then
 * restores the old state and pops the bean in a finally block. The other members are accessors
 * through which the container stores per-instance flags, the EJB context, a bean-managed
 * transaction and a load user. Bean-state validity and last-load time are fixed, always true and
 * always 0, and their setters ignore the value.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.transaction.Transaction;

import weblogic.ejb.container.interfaces.WLEntityBean;
import weblogic.ejb.container.internal.AllowedMethodsHelper;

public final class WfRole_in07iq_Impl extends WfRoleAuth implements WLEntityBean,
		WfRole_in07iq_Intf
{

	// WARNING - The following fields are private for the internal use
	// of the container. DO NOT CHANGE ANY OF THEM

	// used internally for storing the state of the methods at runtime

	private int __WL_method_state;

	/**
	 * Starts false for each new instance; only __WL_setBusy changes it.
	 */
	private boolean __WL_busy = false;

	private boolean __WL_isLocal = false;

	private boolean __WL_needsRemove;

	private boolean __WL_creatorOfTx;

	private EJBContext __WL_EJBContext;

	private Transaction __WL_bmtx;

	private Object __WL_loadUser;

	public boolean __WL_isBusy()
	{
		return __WL_busy;
	}

	public void __WL_setBusy(boolean newBusy)
	{
		__WL_busy = newBusy;
	}

	public boolean __WL_getIsLocal()
	{
		return __WL_isLocal;
	}

	public void __WL_setIsLocal(boolean val)
	{
		__WL_isLocal = val;
	}

	public Transaction __WL_getBeanManagedTransaction()
	{
		return __WL_bmtx;
	}

	public void __WL_setBeanManagedTransaction(Transaction bmtx)
	{
		__WL_bmtx = bmtx;
	}

	public EJBContext __WL_getEJBContext()
	{
		return __WL_EJBContext;
	}

	public void __WL_setEJBContext(EJBContext ctx)
	{
		__WL_EJBContext = ctx;
	}

	public int __WL_getMethodState()
	{
		return __WL_method_state;
	}

	public void __WL_setMethodState(int methodState)
	{
		__WL_method_state = methodState;
	}

	public boolean __WL_needsRemove()
	{
		return __WL_needsRemove;
	}

	public void __WL_setNeedsRemove(boolean needsRemove)
	{
		__WL_needsRemove = needsRemove;
	}

	public void __WL_setLoadUser(Object loadUser)
	{
		__WL_loadUser = loadUser;
	}

	public Object __WL_getLoadUser()
	{
		return __WL_loadUser;
	}

	public void __WL_setCreatorOfTx(boolean creatorOfTx)
	{
		__WL_creatorOfTx = creatorOfTx;
	}

	public boolean __WL_isCreatorOfTx()
	{
		return __WL_creatorOfTx;
	}

	/**
	 * Deliberately empty; the value is discarded, and __WL_isBeanStateValid reports true whatever
	 * was passed.
	 */
	public void __WL_setBeanStateValid(boolean beanStateValid)
	{
	}

	public boolean __WL_isBeanStateValid()
	{
		return true;
	}

	/**
	 * Discards the time; __WL_getLastLoadTime always returns 0.
	 */
	public void __WL_setLastLoadTime(long lastLoadTime)
	{
	}

	public long __WL_getLastLoadTime()
	{
		return 0;
	}

	/**
	 * Container-managed flag with its own setter and getter near the end of the class; it starts
	 * false.
	 */
	private boolean __WL_operationsComplete = false;

	public void ejbActivate()
	{
		// Saving the previous state lets the caller's state come back afterwards; for example,
		// entered while the state is 2048, it runs with 32 and returns to 2048.
		int old__WL_method_state = __WL_method_state;
		try
		{
			AllowedMethodsHelper.pushBean(this);
			__WL_method_state = 32;
			super.ejbActivate();
		}
		finally
		{
			__WL_method_state = old__WL_method_state;
			AllowedMethodsHelper.popBean();
		}
	}

	public void ejbPassivate()
	{
		int old__WL_method_state = __WL_method_state;
		try
		{
			AllowedMethodsHelper.pushBean(this);
			__WL_method_state = 64;
			super.ejbPassivate();
		}
		finally
		{
			__WL_method_state = old__WL_method_state;
			AllowedMethodsHelper.popBean();
		}
	}

	public void ejbRemove() throws RemoveException
	{
		int old__WL_method_state = __WL_method_state;
		try
		{
			AllowedMethodsHelper.pushBean(this);
			__WL_method_state = 16;
			super.ejbRemove();
		}
		finally
		{
			__WL_method_state = old__WL_method_state;
			AllowedMethodsHelper.popBean();
		}
	}

	public void setEntityContext(EntityContext ictx)
	{
		int old__WL_method_state = __WL_method_state;
		try
		{
			AllowedMethodsHelper.pushBean(this);
			__WL_method_state = 1;
			super.setEntityContext(ictx);
		}
		finally
		{
			__WL_method_state = old__WL_method_state;
			AllowedMethodsHelper.popBean();
		}
	}

	public void unsetEntityContext()
	{
		int old__WL_method_state = __WL_method_state;
		try
		{
			AllowedMethodsHelper.pushBean(this);
			__WL_method_state = 2;
			super.unsetEntityContext();
		}
		finally
		{
			__WL_method_state = old__WL_method_state;
			AllowedMethodsHelper.popBean();
		}
	}

	public void ejbLoad()
	{
		int old__WL_method_state = __WL_method_state;
		try
		{
			AllowedMethodsHelper.pushBean(this);
			// Loading runs under code 16384 and storing under 32768, each restored to the prior
			// value when the call ends.
			__WL_method_state = 16384;
			super.ejbLoad();
		}
		finally
		{
			__WL_method_state = old__WL_method_state;
			AllowedMethodsHelper.popBean();
		}
	}

	public void ejbStore()
	{
		int old__WL_method_state = __WL_method_state;
		try
		{
			AllowedMethodsHelper.pushBean(this);
			__WL_method_state = 32768;
			super.ejbStore();
		}
		finally
		{
			__WL_method_state = old__WL_method_state;
			AllowedMethodsHelper.popBean();
		}
	}

	public WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException
	{
		int old__WL_method_state = __WL_method_state;
		try
		{
			AllowedMethodsHelper.pushBean(this);
			__WL_method_state = 2048;
			// The superclass result is evaluated before the finally block restores state 2048's
			// predecessor and pops the bean, so the key is returned only after cleanup.
			return super.ejbFindByPrimaryKey(id);
		}
		finally
		{
			__WL_method_state = old__WL_method_state;
			AllowedMethodsHelper.popBean();
		}
	}

	public void __WL_setOperationsComplete(boolean ops_complete)
	{
		__WL_operationsComplete = ops_complete;
	}

	public boolean __WL_getOperationsComplete()
	{
		return __WL_operationsComplete;
	}

}
