package com.garderen.http.server;

// This interface is meant to provide an object capable of providing
// information required by an SSL client or server

public interface ISSLComponent
{
  /**
   * Every getter may throw, so reading SSL material can fail at any step.
   */
  abstract public String getLabel() throws Exception;
  abstract public String getCACertificates() throws Exception;
  abstract public String getCertificate() throws Exception;
  abstract public String getPrivateKey() throws Exception;
  abstract public String getPrivateKeyPassword() throws Exception;
}
