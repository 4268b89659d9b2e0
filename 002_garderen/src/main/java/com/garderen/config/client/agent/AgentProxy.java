/*
 * Dynamic proxy handler that turns every call on an operations interface into an AgentRequest,
 * sends it through an IAgentContext and returns the object from the response. getProxy builds the
 * typed proxy. The context, target class name and memory bounds are fixed per handler and reused
 * for each call. An error status in the response is raised as ConfigException, so callers see
 * either a result or an exception.
 */
package com.garderen.config.client.agent;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AgentProxy implements InvocationHandler
{
  /**
   * Sent as the target class in every request; it is independent of the proxied interface.
   */
  private String     mClassName;
  private String     mMinMemory;
  private String     mMaxMemory;
  private IAgentContext mAgentContext;



  public AgentProxy( IAgentContext context, String class_name, String minMemory, String maxMemory )
  {
    mClassName    = class_name;
    mAgentContext = context;
    mMinMemory    = minMemory;
    mMaxMemory    = maxMemory;
  }
       

 public IAgentContext getContext()
 {
   return ( mAgentContext );
 }



  /**
   * Same as the five-argument form, with both memory bounds null.
   */
  public static Object getProxy( IAgentContext context, Class clazz, String class_name )
  {
    return (  getProxy( context, clazz, class_name, null, null ) );
  }



  public static Object getProxy( IAgentContext context, 
                                 Class clazz, 
                                 String class_name,
                                 String minMemory,
                                 String maxMemory )
  {
    Object obj;
         
    obj = Proxy.newProxyInstance( clazz.getClassLoader(), 
                                  new Class[] { clazz }, 
                                  new AgentProxy( context, class_name, minMemory, maxMemory ) );
    return( obj );
  }




 // Forwards every interface call to the agent as a request and unwraps the response
 public Object invoke( Object proxy, Method m, Object[] args ) throws Throwable
 {
   Object             obj;
   AgentRequest       req;
   AgentResponse      arsp;
   String             method_name;
   AgentMethodArgs    delegate;
   ConfigStatus       status = ConfigStatus.getOK();
       
        
   try 
   {
     method_name = m.getName();
     delegate    = new AgentMethodArgs();

     delegate.setArgs( args );

     req = new AgentRequest( mClassName, method_name, mMinMemory, mMaxMemory, delegate );

     arsp = mAgentContext.getResponse( req );
     status = arsp.getStatus();
     obj = arsp.getObject();

   } 
   catch ( Exception e )
   {
     // Any failure in building or sending the request, including a null response, becomes an
     // unchecked exception that carries only the message.
     throw new RuntimeException( "unexpected invocation exception: " + e.getMessage() );
   }

   if ( status.isError() )
   {
      String msg = status.getDetailedMessage();

      // The detailed message is preferred; a null or empty one falls back to the short message.
      if ( ( msg != null ) && ( msg.length() > 0 ) )
      {
        throw new ConfigException( msg );
      }
      else
      {
        throw new ConfigException( status.getMessage() );
      }
   }

   return ( obj );
 }



}
