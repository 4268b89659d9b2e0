package com.garderen.soap.client;

import com.garderen.soap.VgnSOAPException;

import java.net.URL;
import java.util.Hashtable;

/** Describes a particular
  * implementing SOAP product's representation of a SOAP 1.1 
  * call's state. 
  *
  */

public interface ISOAPCall {

  // -------------------------------- 
  //  Stuff for setting up the call
  // -------------------------------- 

  public void setTargetName(String target);

  /** The name of the method to invoke */

  public void setOpName(String op); 


  /* addParameter() does namespace stuff the Rogue Wave way. Note that
     RW also has a special Parameter type for returning HashTables to
     a client; if the client grabs a hash and casts it to a hash, it
     may try and use an RW Dictionary. */

  public void addParameter(String name, String parm);


  /** ISOAPCall has an internal representation of a SOAP call; note
      that this does not have to include the actual SOAP request, and
      that this client wrapper does not support invoking multiple
      times on the same instance.
  */

  public void clear();

  /** ISOAPCall's object allows for a SOAP request to be sent over
      some transport, and a SOAP response to come back. 

      SOAP responses and SOAP exceptions should be covered by the
      appropriate calls in the interface - we attempt to generically
      represent the response if we can't map it to our defined response
      types.
  */

  public void invoke(java.net.URL url) throws VgnSOAPException ;

  // -------------------------------- 
  //  Stuff for session  etc. maintenance
  // ------------------------------------- 

  /** Can be used to send SSL or cookie info to the SOAP server. */
  public Hashtable getResponseHeaders();

  /** Used if you want to persist indirectly with the SOAP server 
  using HTTP header info. */

  public void setRequestHeaders(Hashtable responseHeaders);


  // -------------------------------- 
  //  Stuff for retrieving information from the call
  // -------------------------------- 

  public Object getReturnValue();

  /** True if the response represented a SOAP Fault 
      This works the same way as catching a SOAP Exception,
      only the Vignette SOAP Client framework keeps our users
      away from the fun stuff that underpins that idiom.
  */

  public boolean bCaughtException();


  /** If an exception thrown, what caused it? And will it make any 
     sense to me? */

  public String getExceptionMsg();
}
