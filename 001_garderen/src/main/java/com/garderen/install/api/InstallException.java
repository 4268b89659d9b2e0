package com.garderen.install.api;

/**
 * Failure of an install or upgrade operation of the install API.
 */
public class InstallException extends Exception
{
  public InstallException() { super(); }
  public InstallException(String msg) { super(msg); }
  public InstallException(Throwable cause) { super(cause); }
  public InstallException(String msg, Throwable cause) { super(msg, cause); }
}
