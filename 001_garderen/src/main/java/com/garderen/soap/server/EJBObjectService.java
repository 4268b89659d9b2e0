package com.garderen.soap.server;

import com.garderen.translate.IBeanKey;

/**
 * EJBObjectService is the base class for SOAP services providing remote access
 * to EJB object stubs.
 * <p>
 * When a method is invoked on a proxy, a new bean key is passed over the SOAP link
 * to the EJBObjectService.  The EJBObjectService can then use the bean key to access
 * the proper EJB stub stored in the HttpSession.
 */
public abstract class EJBObjectService extends ObjectService
{
   protected abstract ICapsule encapsulateStub( Object stub, boolean bSessionBean );
   protected abstract ICapsule[] encapsulateStub( Object[] stub, boolean bSessionBean );
      
   /**
    * Remove the EJB stub from the system.
    *
    * @param xmlKey Key used to locate the EJB.  Must be the XML representation of a
    *               a BeanKey from com.garderen.translate.tdata.BeanKey.
    * @exception Exception if the key cannot be translated or the stub removed.
    */
   public void remove( String xmlKey )
   throws Exception
   {
      IBeanKey key = (IBeanKey)getTranslator().fromXMLString( xmlKey );
      removeObjectStub( key );
   }   


}
