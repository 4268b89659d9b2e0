package com.garderen.wmm.video.model.advancedvideo;

import com.garderen.wmm.util.XMLUtil;
import com.garderen.wmm.video.model.VideoAsset;
import com.garderen.wmm.video.model.VideoFormat;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * A video asset as the video service returns it. Each field is read from the child element of the
 * same name ("dockey" is the remote id); the tags come from "tags/tag" and the formats (the
 * transcoded artifacts) from "formats/format", each with "name", "type" and "formatURL".
 */
public class AdvancedVideoAsset extends ValueObject implements VideoAsset {

  // No initializers: ValueObject fills the public fields before a subclass initializer would run.
  public String dockey;
  public String title;
  public String description;
  public String length;
  public String status;
  public String deleted;
  public String progress;
  public String thumbnailURL;
  public String fileSize;
  public String height;
  public String width;
  public String sourceVideoURL;
  public String flvURL;
  public String fileSizeFlv;
  public String thumbnailMediumURL;
  public String thumbnailLowURL;

  private List tags;
  private List formats;

  public AdvancedVideoAsset( Node assetNode ) {
    super( assetNode );
    tags = new ArrayList();
    List tagNodes = children( assetNode, "tags", "tag" );
    for( int i = 0; i < tagNodes.size(); i++ ) {
      tags.add( new Tag( (Node) tagNodes.get( i ) ) );
    }
    formats = new ArrayList();
    List formatNodes = children( assetNode, "formats", "format" );
    for( int i = 0; i < formatNodes.size(); i++ ) {
      formats.add( new Format( (Node) formatNodes.get( i ) ) );
    }
  }

  private static List children( Node node, String listName, String itemName ) {
    Node list = node == null ? null : XMLUtil.getChildNode( node, listName );
    return list == null ? new ArrayList() : XMLUtil.getNamedChildren( list, itemName );
  }

  public String getRemoteID() { return dockey; }
  public void setRemoteID( String remoteID ) { this.dockey = remoteID; }

  public String getTitle() { return title; }
  public void setTitle( String title ) { this.title = title; }

  public String getDescription() { return description; }
  public void setDescription( String description ) { this.description = description; }

  public String getLength() { return length; }
  public void setLength( String length ) { this.length = length; }

  public String getStatus() { return status; }
  public void setStatus( String status ) { this.status = status; }

  /** "true" once the asset has been moved to the trash. */
  public String getDeleted() { return deleted; }

  /** Transcoding progress in percent ("100" when done). */
  public String getProgress() { return progress; }

  public String getThumbnailURL() { return thumbnailURL; }
  public void setThumbnailURL( String thumbnailURL ) { this.thumbnailURL = thumbnailURL; }

  public String getFileSize() { return fileSize; }
  public void setFileSize( String fileSize ) { this.fileSize = fileSize; }

  public String getHeight() { return height; }
  public void setHeight( String height ) { this.height = height; }

  public String getWidth() { return width; }
  public void setWidth( String width ) { this.width = width; }

  public List getTags() { return tags; }
  public void setTags( List tags ) { this.tags = tags; }

  public List getFormats() { return formats; }
  public void setFormats( List formats ) { this.formats = formats; }

  public String getSourceVideoURL() { return sourceVideoURL; }
  public void setSourceVideoURL( String url ) { this.sourceVideoURL = url; }

  public String getFlvURL() { return flvURL; }
  public void setFlvURL( String flvurl ) { this.flvURL = flvurl; }

  public String getFileSizeFlv() { return fileSizeFlv; }
  public void setFileSizeFlv( String sizeflv ) { this.fileSizeFlv = sizeflv; }

  public String getThumbnailMediumURL() { return thumbnailMediumURL; }
  public void setThumbnailMediumURL( String tnhighurl ) { this.thumbnailMediumURL = tnhighurl; }

  public String getThumbnailLowURL() { return thumbnailLowURL; }
  public void setThumbnailLowURL( String tumblowurl ) { this.thumbnailLowURL = tumblowurl; }

  /**
   * One transcoded artifact of the asset.
   */
  public static class Format extends ValueObject implements VideoFormat {
    public String name;
    public String type;
    public String formatURL;

    public Format( Node formatNode ) {
      super( formatNode );
    }

    public String getType() { return type; }
    public void setType( String type ) { this.type = type; }

    public String getName() { return name; }
    public void setName( String name ) { this.name = name; }

    public String getFormatURL() { return formatURL; }
    public void setFormatURL( String formatURL ) { this.formatURL = formatURL; }
  }

}
