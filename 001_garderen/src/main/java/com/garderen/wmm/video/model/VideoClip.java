/*
 * Declares a video clip as seven string properties, each with a getter and setter, covering a key,
 * form, state, and who created or last changed it and when.
 */
package com.garderen.wmm.video.model;

public interface VideoClip {
  
   public String getDockey() ;
   public void setDockey( String dockey ) ;

   public String getForm() ;
   public void setForm( String form ) ;

   public String getState() ;
   public void setState( String state ) ;

   public String getCreatedBy() ;
   public void setCreatedBy( String createdBy ) ;

   public String getCreatedDate() ;
   public void setCreatedDate( String createdDate ) ;

   public String getLastModifiedBy() ;
   public void setLastModifiedBy( String lastModifiedBy ) ;

   public String getLastModifiedDate() ;
   public void setLastModifiedDate( String date ) ;

} // end interface
