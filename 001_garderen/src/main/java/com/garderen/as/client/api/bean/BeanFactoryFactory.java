/*
 * Holds one WrapperBeanFactory, created at class load, and returns that same instance on every
 * call.
 */
package com.garderen.as.client.api.bean;

import com.garderen.as.client.api.wrapper.WrapperBeanFactory;

public class BeanFactoryFactory
{
  private static BeanFactory factory = new WrapperBeanFactory();

  public static BeanFactory getFactory()
  {
    return factory;
  }
}
