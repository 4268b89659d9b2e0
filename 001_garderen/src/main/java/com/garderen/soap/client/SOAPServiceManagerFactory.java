package com.garderen.soap.client;

import com.garderen.soap.VgnSOAPException;

import java.net.URL;

/** 
 * Instantiates a SOAP service manager to enable log-in.  Use this client-safe factory
 * in lieu of the standard service manager factory to protect against adding 
 * application framework dependencies to your client-side code.
 */
public class SOAPServiceManagerFactory
{
   /** 
    * Generates a SOAP service manager for the provided host and port.
    *
    */ 
   public static ISOAPServiceManager getInstance(
      String host,
      String port)
   throws VgnSOAPException
   {
      URL url = HttpSOAPTransport.makeSOAPUrl(host, port);
      return new ApacheServiceManager(url);
   }
}
