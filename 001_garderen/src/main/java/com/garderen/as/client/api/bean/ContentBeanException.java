/*
 * Unchecked exception for bean failures; the cause constructor lets checked exceptions, such as
 * ApplicationException, be rethrown without being declared.
 */
package com.garderen.as.client.api.bean;

public class ContentBeanException extends RuntimeException
{
  public ContentBeanException()
  {
  }

  public ContentBeanException(Exception cause)
  {
    super(cause);
  }

  public ContentBeanException(String msg)
  {
    super(msg);
  }
}
