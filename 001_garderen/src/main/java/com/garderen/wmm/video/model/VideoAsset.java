/*
 * Declares a video asset as string properties plus tag, format and attribute collections, each
 * exposed through a getter and setter pair; no behaviour is fixed here, so every rule lives in the
 * implementations.
 */
package com.garderen.wmm.video.model;

import java.util.List;
import java.util.Map;

public interface VideoAsset {
   public String getRemoteID() ;
   public void setRemoteID( String remoteID ) ;

   public String getTitle() ;
   public void setTitle( String title ) ;

   public String getDescription() ;
   public void setDescription( String description ) ;

   /**
    * Length, file size, height and width are all typed as String, so callers convert them when
    * they need numbers.
    */
   public String getLength() ;
   public void setLength( String length ) ;

   public String getStatus() ;
   public void setStatus( String status ) ;

   public String getThumbnailURL() ;
   public void setThumbnailURL( String thumbnailURL ) ;

   public String getFileSize() ;
   public void setFileSize( String fileSize ) ;

   public String getHeight() ;
   public void setHeight( String height ) ;

   public String getWidth() ;
   public void setWidth( String width ) ;

   /**
    * Tags, formats and attributes use raw List and Map types, so element types are not checked at
    * compile time.
    */
   public List getTags() ;
   public void setTags( List tags ) ;

   public List getFormats() ;
   public void setFormats( List formats ) ;

   public Map getAttributes() ;
   public void setAttributes( Map attributes ) ;

   // helpers for formats
   public String getSourceVideoURL() ;
   public void setSourceVideoURL( String url ) ;
   public String getFlvURL() ;
   public void setFlvURL( String flvurl ) ;
   public String getFileSizeFlv() ;
   public void setFileSizeFlv( String sizeflv ) ;
   public String getThumbnailMediumURL() ;
   public void setThumbnailMediumURL( String tnhighurl ) ;
   public String getThumbnailLowURL() ;
   public void setThumbnailLowURL( String tumblowurl ) ;


} // end interface
