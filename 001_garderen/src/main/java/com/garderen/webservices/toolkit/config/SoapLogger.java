package com.garderen.webservices.toolkit.config;

import com.garderen.logging.LoggingManager;

/**
 * The web services toolkit's log: each message goes to the log of the class it is about.
 */
public class SoapLogger
{
  public void info(Class source, String message)
  {
    LoggingManager.getContextLogger(source).info(message);
  }

}
