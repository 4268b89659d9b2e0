package com.garderen.authz.server.impl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * A naming context for tests: answers lookups of the names bound here, as the server's naming
 * does for its data sources and beans.
 */
public class TestNamingFactory implements InitialContextFactory
{
	static final Map<String, Object> BOUND = new ConcurrentHashMap<String, Object>();

	public Context getInitialContext(Hashtable<?, ?> environment)
	{
		return (Context)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Context.class }, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args) throws Exception
			{
				if (method.getName().equals("lookup"))
				{
					Object o = BOUND.get(String.valueOf(args[0]));
					if (o == null)
						throw new NameNotFoundException(String.valueOf(args[0]));
					return o;
				}
				if (method.getName().equals("bind") || method.getName().equals("rebind"))
				{
					BOUND.put(String.valueOf(args[0]), args[1]);
					return null;
				}
				if (method.getName().equals("close"))
					return null;
				throw new OperationNotSupportedException(method.getName());
			}
		});
	}
}
