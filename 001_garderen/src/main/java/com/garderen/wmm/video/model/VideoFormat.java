/*
 * Declares a video format as three string properties, type, name and URL, with accessors.
 */
package com.garderen.wmm.video.model;

public interface VideoFormat {
  
   public String getType() ;
   public void setType( String type ) ;

   public String getName() ;
   public void setName( String name ) ;

   public String getFormatURL() ;
   public void setFormatURL( String formatURL ) ;

} // end interface
