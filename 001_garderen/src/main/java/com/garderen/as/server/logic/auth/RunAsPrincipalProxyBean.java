package com.garderen.as.server.logic.auth;

import com.garderen.as.client.ejb.IRunAsPrincipalProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.annotation.Resource;
import javax.annotation.security.RunAs;
import javax.ejb.Local;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;

/**
 * The invocation handler behind RunAs.getRunAsPrincipalProxy: it holds one target and runs each
 * call on it inside this bean, so the calls the target makes run under this bean's run-as role
 * (the role the message-driven beans run as). OpsFactory looks it up anew for every proxy (the
 * interface is not cacheable), so each proxy has its own instance and target.
 */
@Stateful(name = IRunAsPrincipalProxy.NAME)
@Local(IRunAsPrincipalProxy.class)
@RunAs("VCMMDBUser")
public class RunAsPrincipalProxyBean implements IRunAsPrincipalProxy
{
	@Resource
	private SessionContext mCtx;

	private Object mTarget;

	public String getUser() throws Exception
	{
		return mCtx.getCallerPrincipal().getName();
	}

	public void setTarget(final Object instance) throws Exception
	{
		mTarget = instance;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		try
		{
			return method.invoke(mTarget, args);
		}
		catch (InvocationTargetException ex)
		{
			throw ex.getCause();
		}
	}
}
