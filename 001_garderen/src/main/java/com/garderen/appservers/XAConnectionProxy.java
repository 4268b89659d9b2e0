/*
 * Acts as the invocation handler behind a dynamic proxy for an XAConnection. Every call is
 * forwarded to the wrapped connection. The exception is getXAResource, whose result is wrapped in
 * a second proxy handled by XAResourceProxy with the same rmIdentifier, so isSameRM can compare
 * identifiers.
 */
package com.garderen.appservers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

public class XAConnectionProxy implements InvocationHandler{

    private XAConnection xaConnection;

    private int rmIdentifier;


    public XAConnectionProxy (XAConnection xaConnection, int rmIdentifier) {
        this.xaConnection = xaConnection;
        this.rmIdentifier = rmIdentifier;
    }

    private XAResource handleGetXAResrouce(Object proxy, Method method, Object[] args) throws Throwable{
        return (XAResource)Proxy.newProxyInstance(xaConnection.getClass().getClassLoader(), new Class[]{XAResource.class}, new XAResourceProxy((XAResource) method.invoke(xaConnection, args), rmIdentifier));

    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        Object result = null;
        try{
            if("getXAResource".equals(method.getName())){
                result = handleGetXAResrouce(proxy, method, args);
            }else{
                result = method.invoke(xaConnection, args);
            }
        }catch (InvocationTargetException ex){

            // Rethrowing the cause keeps the proxy transparent: callers see the exception the
            // connection threw, not the reflection wrapper.
            throw ex.getCause();
        }
        return result;
    }
}
