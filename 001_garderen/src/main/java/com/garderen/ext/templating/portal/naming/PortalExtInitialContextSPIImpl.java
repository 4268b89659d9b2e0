package com.garderen.ext.templating.portal.naming;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.portal.naming.PortalInitialContext;
import com.garderen.portal.naming.internal.PortalInitialContextSPI;
import com.garderen.portal.naming.internal.portal.PortalInitialContextSPIImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.naming.NamingException;

/**
 * An implementation of the PortalInitialContextSPI that looks up a context in the local classloader as well as the global context
 *
 */
public class PortalExtInitialContextSPIImpl implements PortalInitialContextSPI {
	/**
	 * we need to get the parent classloader to
	 * hand off context items to the global classloader of the portal side
	 */
	private static final ClassLoader parentLoader=(PortalExtInitialContextSPIImpl.class).getClassLoader().getParent();
	
	/**
	 * delegate initial context spi implementation
	 * currently only reading 'local' classloader context for objects
	 */
	private PortalInitialContextSPIImpl delegateInitialContext=null;
	
	/**
	 * constructor
	 */
	public PortalExtInitialContextSPIImpl() {
		delegateInitialContext = new PortalInitialContextSPIImpl();
	}

	/**
	 * Implement the Portal Context SPI lookup()
	 */
    public Object lookup(String name) throws NamingException {
        Object o = null;
        try {
        	o = delegateInitialContext.lookup(name);
        } catch (NamingException e) {
        	// if not found, try the global one by using reflection
        	o = getFromGlobalContext(name);
        }
        return o;
    }
    
    private Object getFromGlobalContext(String name) throws NamingException {
    	try {
			Class clazz = parentLoader.loadClass(PortalInitialContext.class.getName());
			Object o = clazz.newInstance();
			Method method = clazz.getMethod("lookup", new Class[] {String.class});
			return method.invoke(o, new Object[] { name });
        } 
        catch(ClassNotFoundException e) { 
        	throw new NamingException (SysUtil.getMessage("167")+e.toString()+")"); 
        }
        catch(InstantiationException e) { 
        	throw new NamingException (SysUtil.getMessage("168")+e.toString()+")"); 
        }
        catch(IllegalAccessException e) { 
        	throw new NamingException (SysUtil.getMessage("169")+e.toString()+")"); 
        }
        catch(NoSuchMethodException e) { 
        	throw new NamingException (SysUtil.getMessage("170")+e.toString()+")"); 
        }
        catch(IllegalArgumentException e) { 
        	throw new NamingException (SysUtil.getMessage("171")+e.toString()+")"); 
        }
        catch(InvocationTargetException e) {
        	Throwable t = e.getTargetException();
        	if(t instanceof NamingException){
        		throw (NamingException)t; }
        	throw new NamingException (SysUtil.getMessage("172")+e.toString()+")"); 
        }
    }
}
