package com.garderen.soap.server;

import com.garderen.soap.VgnSOAPException;
import com.garderen.translate.IBeanKey;
import com.garderen.translate.ISOAPDataTranslator;
import com.garderen.translate.TranslationException;
import com.garderen.translate.XMLDataTranslator;
import com.garderen.translate.tdata.BeanKey;
import com.garderen.util.MsgObject;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * ObjectService is the base class for SOAP services providing remote access
 * to object stubs.
 * <p>
 * When a method is invoked on a proxy, a new bean key is passed over the SOAP link
 * to the ObjectService.  The ObjectService can then use the bean key to access
 * the proper stub stored in the HttpSession.
 */
public abstract class ObjectService extends SOAPService
{
   // ---------------------------------------------------
   // PROTECTED
   // ---------------------------------------------------

   /**
    * A lock that may be used to synchronize operations between
    * Soap operations in singly threaded models
    */
   protected Object getLock()
   {
      return lock_;
   }


   /**
    * Returns a translation implementation for the SOAP service.
    *
    * @return Translation implementation for the SOAP service.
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
    * Returns a signature map key.
    *
    * @param xmlParms array of strings containing XML objects, ie. <Foo>
    *
    * @return map key
    */
   protected String getSigMapKey( String[] xmlParms )
   {
      StringBuilder sig = new StringBuilder(1024);
      int open;
      int close;
      for ( int i = 0; i < xmlParms.length; i++ )
      {
         open = xmlParms[i].indexOf('<');
         if ( open == -1 )
         {
            sig.append( "String" ); // Assume string if no open bracket.
         }
         else
         {
            close = xmlParms[i].indexOf('>', open);
            // Object type is between the XML < and >; assume string if no close bracket.
            sig.append( close == -1 ? "String" : xmlParms[i].substring(open+1, close) );
         }
      }
      return sig.toString();
   }

   /**
    * Returns a handler for the stub.  This handler should be stored with the stub
    * in the session cache.
    * <p>
    * Subclasses that need a different kind of cachlet can override this method.
    */
   protected ICachlet getCachlet( ICapsule capsule )
   {
      return getSOAPContext().getCachlet( capsule );
   }
   
   /**
    * Generate a bean key based upon a stub.
    */
   protected IBeanKey generateBeanKey( Object stub )
   {
      return BeanKey.createBeanKey( getProxyName(stub) );
   }



   /**
    * Retrieves an object from the session based on an ID.
    *
    * @param key A unique identifier for the EJB stub.
    *
    * @return EJB stub object as an Object.  Must be cast to the appropriate type.
    *
    * @exception VgnSOAPException EJB object could not be located.
    */
   protected Object getObjectStub( IBeanKey key )
   throws VgnSOAPException
   {
      ICachlet c = (ICachlet)getSessionAttribute( key.getId() );
      if (c == null)
      {
         MsgObject mo = SVgnSOAPMsg.getMsgObject("2", getIdentity(), key.getId());
         logError( mo.localize() );
         throw new VgnSOAPException( mo.localize(getUserLocale()) );
      }
      return c.getCapsule().getStub();
   }
   
   /**
    * Retrieves an array of object stubs from the session based on an ID.
    *
    * @param componentType The class type of the stub in the array.
    * @param key Array of unique identifiers for the stub.
    *
    * @return stub object as an Object.  Must be cast to the appropriate type.
    *
    * @exception VgnSOAPException EJB object could not be located.
    */
   protected Object[] getObjectStubArray( Class componentType, IBeanKey[] key )
   throws VgnSOAPException
   {
      Object[] stub = (Object[])Array.newInstance( componentType, key.length );
      for (int i = 0; i < key.length; i++)
      {
         ICachlet c = (ICachlet)getSessionAttribute( key[i].getId() );
         if (c == null)
         {
            MsgObject mo = SVgnSOAPMsg.getMsgObject("3", getIdentity(), key[i].getId());
            logError( mo.localize() );
            throw new VgnSOAPException( mo.localize(getUserLocale()) );
         }
         stub[i] = c.getCapsule().getStub();
      }
      return stub;
   }
   
   /**
    * Retrieves a list of stubs from the session based on an ID.
    *
    * @param key Array of unique identifiers for the stub.
    *
    * @return stub object as an Object.  Must be cast to the appropriate type.
    *
    * @exception VgnSOAPException EJB object could not be located.
    */
   protected List getObjectStubList( IBeanKey[] key )
   throws VgnSOAPException
   {
      List list = new ArrayList(128);
      for (int i = 0; i < key.length; i++)
      {
         ICachlet c = (ICachlet)getSessionAttribute( key[i].getId() );
         if (c == null)
         {
            MsgObject mo = SVgnSOAPMsg.getMsgObject("4", getIdentity(), key[i].getId());
            logError( mo.localize() );
            throw new VgnSOAPException( mo.localize(getUserLocale()) );
         }
         list.add( c.getCapsule().getStub() );
      }
      return list;
   }

   /**
    * Retrieves a collection of stubs from the session based on an ID.
    *
    * @param key Array of unique identifiers for the stub.
    *
    * @return stub object as an Object.  Must be cast to the appropriate type.
    *
    * @exception VgnSOAPException EJB object could not be located.
    */
   protected Collection getObjectStubCollection( IBeanKey[] key )
   throws VgnSOAPException
   {
      // This just calls the getObjectStubList.
      return getObjectStubList(key);
   }


   /**
    * Stores a stub in the HttpSession.
    *
    * @param capsule  capsule holding the stub to store in the session.
    *
    * @return  Unique identifier for the stub, as a BeanKey.
    *          This ID should be passed to the client side so that clients
    *          can access this object later on.
    */
   protected IBeanKey putObjectStub( ICapsule capsule )
   {
      IBeanKey key = generateBeanKey( capsule.getStub() );
      ICachlet cachlet = getCachlet( capsule );
      setSessionAttribute( key.getId(), cachlet );
      logDebug( "ObjectService:putObjectStub: " + key.getClassName());
      return key;
   }
   
   /**
    * Stores an array of stubs in the HttpSession.
    *
    * @param capsule  capsules holding the stubs to store in the session.
    *
    * @return  Unique identifiers for the stubs, as BeanKeys.
    *          These IDs should be passed to the client side so that clients
    *          can access these objects later on.
    */
   protected IBeanKey[] putObjectStubArray( ICapsule[] capsule )
   {
      IBeanKey[] keyArray = new IBeanKey[capsule.length];
      
      for (int i=0; i<capsule.length; i++)
      {
         ICapsule cap = capsule[i];
         IBeanKey key = generateBeanKey( cap.getStub() );
         ICachlet cachlet = getCachlet( cap );
         setSessionAttribute( key.getId(), cachlet );
         keyArray[i] = key;
      }
      logDebug( "ObjectService:putObjectStub Array ");
      
      return keyArray;
   }

   /**
    * Stores a collection of stubs in the HttpSession.
    *
    * @param capCol  collection of capsules holding the stubs to store in the session.
    *
    * @return  Collection of unique identifiers for the stubs, as BeanKeys.
    *          These IDs should be passed to the client side so that clients
    *          can access these objects later on.
    */
   protected Collection putObjectStubCollection( Collection capCol )
   {
      Collection keyCol = new ArrayList(128);
      Iterator iter = capCol.iterator();
      int i = 0;
      while ( iter.hasNext() )
      {
         ICapsule cap = (ICapsule)iter.next();      
         IBeanKey key = generateBeanKey( cap.getStub() );
         ICachlet cachlet = getCachlet( cap );
         setSessionAttribute( key.getId(), cachlet );
         keyCol.add(key);
      }
      return keyCol;      
   }


   
   /**
    * Removes a stub from the session.
    *
    * @param key  key of the stub to remove.
    */
   protected void removeObjectStub( IBeanKey key )
   {
      getLogger().debug(getIdentity() + " removing object stub: "+key.getId());
      removeSessionAttribute(key.getId());
   }

   
   /**
    * Get an exception that can be translated over the wire.
    * <p>
    * RemoteException, NamingException, CreateException and FinderException
    * are replaced by a VgnSOAPException.  The result wraps the XML form of
    * the exception, or its string form if it can't be translated.
    *
    * @param  ex  The exception we need to transform.
    *
    * @return A translated exception.
    */
   protected Exception getTranslatableException( Exception ex )
   {
      String exClassName = ex.getClass().getName();

      if (    "java.rmi.RemoteException".equals(exClassName)
           || "javax.naming.NamingException".equals(exClassName)
           || "javax.ejb.CreateException".equals(exClassName)
           || "javax.ejb.FinderException".equals(exClassName)
         )
      {
         MsgObject mo = SVgnSOAPMsg.getMsgObject("1", ex.toString());
         logError(mo.localize());
         ex = new VgnSOAPException(mo.localize(getUserLocale()));
      }

      String eeXML = null;
      try
      {
         eeXML = getTranslator().toXMLString(ex);
         eeXML = "<![CDATA["+eeXML+"]]>";
      }
      catch (TranslationException e)
      {
         logDebug("ObjectService got exception translating exception: " + e.toString() );
         eeXML = ex.toString();
      }
      return new Exception(eeXML);
   }

   // ---------------------------------------------------
   // ABSTRACT PROTECTED
   // ---------------------------------------------------

   /**
    * This must be implemented by extending base classes
    * in order for the bean key to be generated properly
    */
   protected abstract String getProxyName( Object stub );

   // ---------------------------------------------------------------------
   // PRIVATE
   // ---------------------------------------------------------------------

   private Object lock_ = new Object();
   private transient ISOAPDataTranslator translator_ = null;
}
