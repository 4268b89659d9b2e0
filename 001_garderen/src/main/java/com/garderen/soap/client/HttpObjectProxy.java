package com.garderen.soap.client;

/**
 *     HttpObjectProxy is a more specific object proxy that incorporates
 *     the basic functionality of the HttpSOAPTransport.
 */
public abstract class HttpObjectProxy extends ObjectProxy {

  /**
   * Each proxy gets its own new HttpSOAPTransport.
   */
  public HttpObjectProxy() {
    super(new HttpSOAPTransport());
  }

  protected HttpObjectProxy(VgnSOAPClientFriend friend) {
      super(friend, new HttpSOAPTransport());
  }
}
