package com.garderen.wmm.mediastorage;

import java.util.Map;

/**
 * A configured store for media files.
 */
public interface MediaStore
{

    /**
     * @return the MediaStore ID
     */
    String getId();

   /**
    * @param id the MediaStore ID
    */
   void setId(String id);
    
    /**
     * @return a Map of MediaStore configuration properties 
     */
    Map getConfiguration();

    /**
     * @return the MediaStore name
     */
    String getName();

    /**
     * @return the MediaStore description
     */
    String getDescription();

    /**
     * @return the MediaStore prefix
     */
    String getPrefix();
    
    /**
     * @return True if MediaStore is remote based, else False
     */
    boolean isRemote();

    
}
