package com.garderen.soap.client;

/**
 * Each implementation decides what context must be; the HTTP transport requires an HttpSession.
 */
public interface ISOAPTransport {

  public void processCall(ISOAPCall call, Object context) throws Exception;//  should throw something more specific
  
  /** Create a new ISOAPCall obect to make the invocations upon. */
  
  public ISOAPCall genCall();
}
