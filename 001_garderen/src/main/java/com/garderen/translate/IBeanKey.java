package com.garderen.translate;

/**
 * The interface that all Bean Keys implement.
 */
public interface IBeanKey
{
   /*
    * The id for this key.
    */
   public String getId();

   /*
    * The class name for this key.
    */
   public String getClassName();
}
