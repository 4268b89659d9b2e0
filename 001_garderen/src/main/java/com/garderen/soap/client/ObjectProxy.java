package com.garderen.soap.client;

import com.garderen.soap.VgnSOAPException;
import com.garderen.translate.IBeanKey;
import com.garderen.translate.ISOAPDataTranslator;
import com.garderen.translate.TranslationException;
import com.garderen.translate.TranslationUtil;
import com.garderen.translate.XMLDataTranslator;
import com.garderen.util.MsgObject;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import javax.naming.Context;

/**
 * ObjectProxy is the base class for client-side proxy objects.
 */
public abstract class ObjectProxy extends ClientProxy
{
   /**
    * Creates and initializes this proxy.
    *
    * @param transport The transport used to communicate with the SOAP server.
    */
   protected ObjectProxy( ISOAPTransport transport )
   {
      super( transport );
   }


   /**
    * Ctor used when proxies are created by makeProxy.
    *
    * @param friend Can't be null, but isn't stored.  Just to prevent inappropriate
    *               subclassing outside this package.
    * @param transport The transport used to communicate with the SOAP server.
    */
   protected ObjectProxy( VgnSOAPClientFriend friend, ISOAPTransport transport )
   {
      super( transport );
      if ( friend == null )
      {
         throw new IllegalArgumentException("Must be friend to use SOAP client proxy ctor");
      }
   }


   /**
    * Generates a translator for this proxy.
    */
   protected ISOAPDataTranslator getTranslator()
   {
      if ( translator_ == null )
      {
         translator_ = XMLDataTranslator.getInstance();
      }
      return translator_;
   }


   /**
    * Generates a call for this proxy.
    *
    * @param  opName The name of the operation the call represents.
    *
    * @return A generic SOAP call over the transport layer.
    */
   @Override
   protected ISOAPCall genCall( String opName )
   {
      ISOAPCall call = getTransport().genCall();
      call.setTargetName( getServiceName() );
      call.setOpName(opName);
      return call;
   }
   
   /**
    * Process a SOAPcall.  Override to add behavior.
    * 
    */
   @Override
   protected void processCall( ISOAPCall call, Object key ) throws Exception
   {
      getTransport().processCall(call, key);
      if ( call.bCaughtException() )
      {
         String xmlEx = call.getExceptionMsg();

         Exception ex = null;
         try
         {
            ex = (Exception)getTranslator().fromXMLString( xmlEx );
         }
         catch( TranslationException te )
         {
            // Problem deserializing the exception.
            // Just convert it to a basic VgnSOAPException.
            ex = new VgnSOAPException( xmlEx );
         }
         throw ex;
      }
   }


   /**
    * Set the login info for this proxy.
    * <p>
    * Override to keep login info out of the system property table.
    *
    * @param username User to login with.
    * @param password Password to use for this user.
    */
   @Override
   protected void setLoginInfo( String username, String password )
   {
      Properties env = System.getProperties();
      env.setProperty(Context.SECURITY_PRINCIPAL,   username);
      env.setProperty(Context.SECURITY_CREDENTIALS, password);
   }


   /**
    * Called by a proxy maker to establish a proxy.
    *
    * @param key The BeanKey generated to identify this object on the server side.
    */

   void setKey( IBeanKey key )
   {
      key_ = key;
   }


   protected IBeanKey getKey()
   {
      return key_;
   }


   /**
    * Makes a proxy from a bean key.
    */
   protected ObjectProxy makeProxy( IBeanKey key )
   throws VgnSOAPException
   {
      if ( key == null )
      {
         return null;
      }
      String proxyName = getProxyName( key );
      ObjectProxy proxy = null;
      try
      {
         Class c = Class.forName( proxyName );
         proxy = getNewInstance( c );

         // Save the key to allow release.
         proxy.setKey(key);
      }
      catch (Exception e)
      {
         MsgObject mo = CVgnSOAPMsg.getMsgObject("9", proxyName, e.toString());
         throw new VgnSOAPException(mo);
      }
      return proxy;
   }


   /**
    * Makes an array of proxies from an array of bean keys.
    */
   protected ObjectProxy[] makeProxyArray( IBeanKey[] key )
   throws VgnSOAPException
   {
      ObjectProxy[] proxy = new ObjectProxy[ key.length ];
      for (int i = 0; i < key.length; i++)
      {
         proxy[i] = makeProxy(key[i]);
      }
      return proxy;
   }


   // ---------------------------------------------------------------------
   //                              PRIVATE
   // ---------------------------------------------------------------------

   private IBeanKey key_;
   private ISOAPDataTranslator translator_ = null;

   // Two methods that help make the proxy class name.
   private String getProxyName( IBeanKey key )
   {
      return ( getProxyPackageName() + "."
         + TranslationUtil.getClassNamePart(key.getClassName()) + "CProxy");
   }
   private static String proxyPackageName_ = null;
   private String getProxyPackageName()
   {
      if ( proxyPackageName_ == null )
      {
         proxyPackageName_ = TranslationUtil.getPackageNamePart( getClass().getName() );
      }
      return proxyPackageName_;
   }

   // Two methods that help create proxy objects using reflection.
   private static Class[] OBJECTCLIENTPROXY_CTOR_ARG_CLASS =
           { VgnSOAPClientFriend.class };
   private static Object[] OBJECTCLIENTPROXY_CTOR_ARG =
           { VgnSOAPClientFriend.getInstance() };
   private static ObjectProxy getNewInstance(Class c)
   throws NoSuchMethodException, InstantiationException, IllegalAccessException,
   InvocationTargetException
   {
      return (ObjectProxy)c.getConstructor(OBJECTCLIENTPROXY_CTOR_ARG_CLASS).
      newInstance(OBJECTCLIENTPROXY_CTOR_ARG);
   }
}
