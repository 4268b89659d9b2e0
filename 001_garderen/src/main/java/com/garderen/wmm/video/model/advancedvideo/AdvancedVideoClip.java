package com.garderen.wmm.video.model.advancedvideo;

import com.garderen.wmm.video.model.VideoClip;

import org.w3c.dom.Node;

/**
 * A clip (tag) of a video as the video service returns it; each field is read from the child
 * element of the same name.
 */
public class AdvancedVideoClip extends ValueObject implements VideoClip {

  // No initializers: ValueObject fills the public fields before a subclass initializer would run.
  public String dockey;
  public String form;
  public String state;
  public String createdBy;
  public String createdDate;
  public String lastModifiedBy;
  public String lastModifiedDate;

  public AdvancedVideoClip( Node clipNode ) {
    super( clipNode );
  }

  public String getDockey() { return dockey; }
  public void setDockey( String dockey ) { this.dockey = dockey; }

  public String getForm() { return form; }
  public void setForm( String form ) { this.form = form; }

  public String getState() { return state; }
  public void setState( String state ) { this.state = state; }

  public String getCreatedBy() { return createdBy; }
  public void setCreatedBy( String createdBy ) { this.createdBy = createdBy; }

  public String getCreatedDate() { return createdDate; }
  public void setCreatedDate( String createdDate ) { this.createdDate = createdDate; }

  public String getLastModifiedBy() { return lastModifiedBy; }
  public void setLastModifiedBy( String lastModifiedBy ) { this.lastModifiedBy = lastModifiedBy; }

  public String getLastModifiedDate() { return lastModifiedDate; }
  public void setLastModifiedDate( String date ) { this.lastModifiedDate = date; }

}
