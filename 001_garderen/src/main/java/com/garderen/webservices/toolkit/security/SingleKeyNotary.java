package com.garderen.webservices.toolkit.security;

/**
 * A notary of the web services toolkit that works with one key. A subclass names the key
 * (version, subject, extended part) and supplies its bytes.
 */
public abstract class SingleKeyNotary
{
  protected abstract String getVersion();

  protected abstract String getSubject() throws Exception;

  protected abstract String getExtended() throws Exception;

  protected abstract byte[] getKeyData() throws Exception;
}
