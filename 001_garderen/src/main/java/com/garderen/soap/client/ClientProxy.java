package com.garderen.soap.client;

// Hmm, client proxies use both the actual stub operations
// AND the pre and post processing, both which are defined
// in their superclass:

public abstract class ClientProxy {
  //System types for talking to the shared process transport code
  // (platform specific)
  private ISOAPTransport transport_ = null;

  protected ISOAPTransport getTransport() { return transport_; }


  /**
   * Each operation gets its own call object from the subclass.
   */
  protected abstract ISOAPCall genCall(String op);

  protected abstract void processCall(ISOAPCall call, Object context)
      throws Exception ;
        //  should be one of our exception types?

  protected abstract String getServiceName();

  protected abstract void setLoginInfo(String username, String password) ;

  //hmm - ways to set header info (friendly names?)? - used post op? db? implicit?

  public ClientProxy(ISOAPTransport t) {
    // The transport is required and private with no setter, so getTransport() never returns null
    // in a constructed proxy.
    if (t == null)
      throw new IllegalArgumentException("transport is null");
    transport_ = t;
  }
}
