/*
 * Calls a no-argument public method on a support object by name through reflection and checks the
 * type of what it returns. Two error styles are used: invokePopulate and invokeVerify report every
 * failure as an ERROR ConfigStatus, while the other helpers throw ConfigException. Those helpers
 * pass on a ConfigException thrown by the invoked method unchanged and wrap any other failure with
 * the method name. getMsgObject instead resolves a panel title by reading a named field of a
 * message class and passing its value to that class's getMsgObject(String).
 */
package com.garderen.config.server.wizard;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.util.MsgObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WizardUtil
{
    public static ConfigStatus invokePopulate( Object supportObj, String methodName )
        throws ConfigException
    {
        try
        {
            final Class supportClass=supportObj.getClass();
            // A null parameter-type list selects the public method with no parameters, including
            // inherited ones; a missing method ends in the Exception branch.
            Method m=supportClass.getMethod( methodName, null );
            // A ConfigException raised in this try block for a wrong or null return is also caught
            // below, so callers get an error status rather than an exception.
            Object rc=m.invoke( supportObj, null );
            if ( rc!=null && !(rc instanceof ConfigStatus ) )
            {
                throw new ConfigException( "Method " + methodName + " does not return a ConfigStatus object" );
            }
            if ( rc==null )
            {
                throw new ConfigException( "Method " + methodName + " returns null" );
            }
            return (ConfigStatus) rc;
        }
        catch ( InvocationTargetException iex )
        {
            ConfigException ce=ConfigException.getOne( supportObj, "Error calling method:" + methodName, iex.getTargetException() );
            return ConfigStatus.createError( ce );
        }
        catch ( Exception ex )
        {
            ConfigException ce=ConfigException.getOne( supportObj, "Error calling method:" + methodName, ex );
            return ConfigStatus.createError( ce );  
        }
    }
    
    /**
     * Returns the String or ListItem array as given, the status's list items, or a one-element
     * array holding a status that has none. A null return from the method passes through as null.
     */
    public static Object[] invokePopulateList( Object supportObj, String methodName ) throws ConfigException
    {
        try
        {
            final Class supportClass=supportObj.getClass();
            Method m=supportClass.getMethod( methodName, null );
            Object rc=m.invoke( supportObj, null );
            if ( rc!=null )
            {
                if ( !( rc instanceof String[] ) &&
                     !( rc instanceof ListItem[] ) && 
                     !( rc instanceof ConfigStatus ) )
                {
                    throw new ConfigException( "Method does not return an array of Strings or ListItems or ConfigStatus" );
                }
            }
            if ( rc instanceof ConfigStatus )
            {
                ConfigStatus cs=(ConfigStatus) rc;
                if ( cs.getHasListItems() )
                {
                    // Example: a status carrying three list items yields those three items
                    // directly, not the status.
                    Object[] obj=(Object[]) cs.getListItems();
                    return obj;
                }
                else
                {
                    Object[] obj=new Object[1];
                    //List message or error message
                    obj[0]=rc;
                    return obj;
                }
            }
            Object[] values=(Object[]) rc;
            return values;
        }
        catch ( InvocationTargetException iex )
        {
            // A ConfigException from the invoked method is rethrown as is, keeping its message for
            // the caller.
            if ( iex.getTargetException() instanceof ConfigException )
                throw (ConfigException) iex.getTargetException();
            throw new ConfigException( "Error calling method:" + methodName, iex.getTargetException() );
        }
        catch ( Exception ex )
        {
            // This branch also catches the ConfigException raised above for a wrong return type
            // and wraps it with the method name.
            throw new ConfigException( "Error calling method:" + methodName, ex );   
        }
    }
    
    /**
     * Behaves like invokePopulate: wrong or null returns and failures all come back as an ERROR
     * ConfigStatus built with the support object.
     */
    public static ConfigStatus invokeVerify( Object supportObj, String methodName )
        throws ConfigException
    {
        try
        {
            final Class supportClass=supportObj.getClass();
            Method m=supportClass.getMethod( methodName, null );
            Object rc=m.invoke( supportObj, null );
            if ( rc!=null && !(rc instanceof ConfigStatus ) )
            {
                throw new ConfigException( "Method " + methodName + " does not return a ConfigStatus object" );
            }
            if ( rc==null )
            {
                throw new ConfigException( "Method " + methodName + " returns null" );
            }
            return (ConfigStatus) rc;
        }
        catch ( InvocationTargetException iex )
        {
            ConfigException ce=ConfigException.getOne( supportObj, "Error calling method:" + methodName, iex.getTargetException() );
            return ConfigStatus.createError( ce );
        }
        catch ( Exception ex )
        {
            ConfigException ce=ConfigException.getOne( supportObj, "Error calling method:" + methodName, ex );
            return ConfigStatus.createError( ce );  
        }
    }
    
    public static boolean invokeDisplayIf( Object supportObj, String methodName ) throws ConfigException
    {
        try
        {
            final Class supportClass=supportObj.getClass();
            Method m=supportClass.getMethod( methodName, null );
            Object rc=m.invoke( supportObj, null );
            // A null result fails this check too, so the method must return a non-null Boolean or
            // boolean.
            if ( !(rc instanceof Boolean ) )
            {
                throw new ConfigException( "Method does not return a boolean" );
            }
            boolean bVal=((Boolean) rc);
            return bVal;
        }
        catch ( InvocationTargetException iex )
        {
            if ( iex.getTargetException() instanceof ConfigException )
                throw (ConfigException) iex.getTargetException();
            throw new ConfigException( "Error calling method:" + methodName, iex.getTargetException() );
        }
        catch ( Exception ex )
        {
            throw new ConfigException( "Error calling method:" + methodName, ex );   
        }
    }
    
    /**
     * WizardPanel caches included wizards by the returned manager, so the method's return value
     * decides whether a child wizard is reused.
     */
    public static ActionMgrBase invokeGetActionObject( Object supportObj, String methodName ) throws ConfigException
    {
        try
        {
            final Class supportClass=supportObj.getClass();
            Method m=supportClass.getMethod( methodName, null );
            Object rc=m.invoke( supportObj, null );
            if ( !(rc instanceof ActionMgrBase ) )
            {
                throw new ConfigException( "Method does not return an ActionMgrBase" );
            }
            return (ActionMgrBase) rc;
        }
        catch ( InvocationTargetException iex )
        {
            if ( iex.getTargetException() instanceof ConfigException )
                throw (ConfigException) iex.getTargetException();
            throw new ConfigException( "Error calling method:" + methodName, iex.getTargetException() );
        }
        catch ( Exception ex )
        {
            throw new ConfigException( "Error calling method:" + methodName, ex );   
        }
    }

    /**
     * This method is used by panels to get the MsgObject for their
     * title when the MSGKEY attribute is used.  Returns the MsgObject
     * for the given key in the given msg class.
     */
    public static MsgObject getMsgObject(Class msgClass, String msgKey) throws ConfigException
    {
        Object[] theArgs;
        String key=null;
        try
        {
            // The class must declare getMsgObject(String) itself and a field named by the key; if
            // either is missing, getDeclared throws and the failure is reported with the class
            // name and key.
            Method msgMethod= msgClass.getDeclaredMethod("getMsgObject",new Class[]{String.class});
            Field keyField = msgClass.getDeclaredField(msgKey);
            if (keyField != null)
            {
                keyField.setAccessible(true);
                // The field's String value, not the key text, is passed to getMsgObject as its
                // single argument.
                key=(String)keyField.get(msgClass);
            }
            
            theArgs= new Object[]{key};
            
            MsgObject msgObject=null;
            String msg = null;
            if (msgMethod!=null)
            {
                msgMethod.setAccessible(true);
                // Access checks are switched off first so a non-public method or field can still
                // be used.
                msgObject=(MsgObject) msgMethod.invoke(msgClass,theArgs);
                if  (!(msgObject instanceof MsgObject) )
                {
                    throw new ConfigException( "Method does not return a MsgObject" );
                }
            }
            return msgObject;
        }
        catch ( InvocationTargetException iex )
        {
            if ( iex.getTargetException() instanceof ConfigException )
                throw (ConfigException) iex.getTargetException();
            throw new ConfigException( "Error getting msg object: " + msgClass.getName() +
                "Key: " + msgKey, iex.getTargetException() );
        }
        catch ( Exception ex )
        {
            throw new ConfigException( "Error getting msg object: " + msgClass.getName() +
                "Key: " + msgKey, ex );   
        }
    }
    
    /**
     * Returns the String from the named method and rejects any other type, including null, with a
     * ConfigException.
     */
    public static String invokeGetStartDir(Object supportObj, String methodName) throws ConfigException
    {
        try
        {
            final Class supportClass=supportObj.getClass();
            Method m=supportClass.getMethod( methodName, null );
            Object rc=m.invoke( supportObj, null );
            if ( !(rc instanceof String ) )
            {
                throw new ConfigException( "Method does not return a String" );
            }
            return (String)rc;
        }
        catch ( InvocationTargetException iex )
        {
            if ( iex.getTargetException() instanceof ConfigException )
                throw (ConfigException) iex.getTargetException();
            throw new ConfigException( "Error calling method:" + methodName, iex.getTargetException() );
        }
        catch ( Exception ex )
        {
            throw new ConfigException( "Error calling method:" + methodName, ex );   
        }
    }
}
