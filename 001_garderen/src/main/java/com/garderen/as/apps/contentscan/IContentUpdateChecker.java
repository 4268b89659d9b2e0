package com.garderen.as.apps.contentscan;

import com.garderen.as.client.javabean.ContentInstance;

/**
 * Checks whether a content instance has changed: call init first and destroy when done.
 */
public interface IContentUpdateChecker
{
   /**
    инициализация
    @return true если все ОК
    */
   boolean init();

   /**
    проверяет, изменилось ли содержимое объекта
    @param ci EM CI for which the condition is examined
    @return true если содержимое изменилось
    */
   boolean isContentModified( ContentInstance ci );

   /**
    * Frees what init set up.
    */
   void destroy();

} // end of interface IContentUpdateChecker
