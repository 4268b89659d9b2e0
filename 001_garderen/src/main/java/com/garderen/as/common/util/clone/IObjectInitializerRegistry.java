/*
 * Supplies the content instance initializer, whose creation can fail on class loading or
 * instantiation.
 */
package com.garderen.as.common.util.clone;

public interface IObjectInitializerRegistry {
  String getContentInstanceInitializerClassname();  
  IContentInstanceInitializer getContentInstanceInitializer() throws ClassNotFoundException, IllegalAccessException, InstantiationException;
}
