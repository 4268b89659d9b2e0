/*
 * Acts as the invocation handler for an XAResource proxy. It forwards every call to the wrapped
 * resource except isSameRM, which it answers itself by comparing resource-manager identifiers
 * instead of asking the driver.
 */
package com.garderen.appservers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.transaction.xa.XAResource;

public class XAResourceProxy implements InvocationHandler {

    private XAResource xaResource;
    
    private int rmIdentifier;

    public XAResourceProxy(XAResource xaResource, int rmIdentifier) {
        this.xaResource = xaResource;
        this.rmIdentifier = rmIdentifier;
    }
    
    public int getRMIdentifier(){
        return rmIdentifier;
    }

    private boolean handleIsSameRM(Object proxy, Method method, Object[] args){
        boolean result = false;
        // Identifier 0 never matches, and neither does a null or non-proxy argument, so both
        // report false. Example: identifiers 7 and 7 give true; 7 and 0 give false, as do 0 and 0.
        if(XAConnectionProxyFactory.RM_IDENTIFIER_DEFAULT != rmIdentifier && args[0] instanceof Proxy){
            InvocationHandler handler = Proxy.getInvocationHandler(args[0]);
            result = (handler instanceof  XAResourceProxy) && rmIdentifier == XAResourceProxy.class.cast(handler).getRMIdentifier();
        }
        return result;
    }
    
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result;
        try{
            if("isSameRM".equals(method.getName())){
                result = handleIsSameRM(proxy, method, args);
            }else{
                result = method.invoke(xaResource, args);
            }
        }catch (InvocationTargetException ex){
            throw ex.getCause();
        }
        return result;
    }
}
