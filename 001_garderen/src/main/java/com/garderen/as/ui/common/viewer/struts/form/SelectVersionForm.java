package com.garderen.as.ui.common.viewer.struts.form;

import com.garderen.as.ui.common.viewer.UiCommonViewerMsg;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.struts.action.ActionForm;

/**
 * A form bean representing form data submitted through the version select page.
 */
public class SelectVersionForm extends ActionForm
// End of class declaration
{
  private String versionComment;
  private String versionCreator;
  private String versionDate;
  private String versionType;
  private String versionName;
  /**
   * Held by reference and untyped. Callers share the list they pass in, and no element type is
   * enforced.
   */
  private ArrayList versionNumbers;
  /**
   * Kept apart from versionNumbers. It stays 0 until setVersionNumber is called.
   */
  private int vNum;
  /**
   * Held by reference like versionNumbers. Nothing here keeps it aligned index-for-index with that
   * list.
   */
  private ArrayList versionLabels;
  private String targetFrameURI;
  private String targetFrame;
  private String versionsFrameURI;
  private String versionsFrame;
  private String moId;
  
  /**
   * Create an empty instance
   */
  public SelectVersionForm() {
    super();
  }

  /**
   * Get the version comment
   *
   * @return String Version comment.
   */  
  public String getVersionComment() {
    return this.versionComment;
  }   
        
  /**
   * Set the current version comment; null or empty values are ignored.
   *
   * @param String Version comment
   */
  public void setVersionComment(String versionComment) {
    // A blank or null submission leaves the earlier comment in place, such as one from
    // setDefaultComment. This setter can never clear the field.
    if (versionComment != null && versionComment.length() > 0)
    this.versionComment = versionComment;
  }   
  
  /**
   * Get the version creator
   *
   * @return String Version creator
   */  
  public String getVersionCreator() {
    return this.versionCreator;
  }   
        
  /**
   * Set the current version creator
   *
   * @param String Version creator
   */
  public void setVersionCreator(String versionCreator) {
    this.versionCreator = versionCreator;
  }   
  
  /**
   * Get the version date
   *
   * @return String Version date
   */  
  public String getVersionDate() {
    return this.versionDate;
  }   
        
  /**
   * Set the current version date
   *
   * @param String Version date
   */
  public void setVersionDate(String versionDate) {
    this.versionDate = versionDate;
  }   

  /**
   * Get the version type
   *
   * @return String Version type
   */
  public String getVersionType() {
    return this.versionType;
  }

  /**
   * Set the current version type
   *
   * @param String Version type
   */
  public void setVersionType(String versionType) {
    this.versionType = versionType;
  }

  /**
   * Get the version name
   *
   * @return String Version name
   */
  public String getVersionName() {
    return this.versionName;
  }

  /**
   * Set the current version name
   *
   * @param String Version name
   */
  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  /**
   * Get the version number
   *
   * @return int Version number
   */  
  public int getVersionNumber() {
    return this.vNum;
  }   
        
  /**
   * Set the current version number
   *
   * @param int Version number
   */
  public void setVersionNumber(int Num) {
    this.vNum = Num;
  }

  /**
   * Get the version Numbers
   *
   * @return ArrayList Numbers
   */  
  public ArrayList getVersionNumbers() {
    return this.versionNumbers;
  }   
        
  /**
   * Set the current version Numbers
   *
   * @param ArrayList Versions
   */
  public void setVersionNumbers(ArrayList vNums) {
    this.versionNumbers = vNums;
  }

  /**
   * Get the version Labels
   *
   * @return ArrayList Labels
   */  
  public ArrayList getVersionLabels() {
    return this.versionLabels;
  }   
        
  /**
   * Set the current version Labels
   *
   * @param ArrayList Labels
   */
  public void setVersionLabels(ArrayList vLabels) {
    this.versionLabels = vLabels;
  }
  
  /**
   * Initialize version comment to default name.
   * @param java.util.Locale
   */
  public void setDefaultComment(Locale locale){
    // Overwrites unconditionally, unlike setVersionComment. Call it before form population, or it
    // replaces a comment the user entered.
    this.versionComment = UiCommonViewerMsg.getMsgObject("14").localize(locale);
  }

  /**
   * Set the targetFrameURI
   *
   * @param targetFrameURI The URI to set
   */
  public void setTargetFrameURI(String targetFrameURI) {
    this.targetFrameURI = targetFrameURI;
  }
  /**
   * Get the targetFrameURI
   *
   * @return the targetFrameURI
   */
  public String getTargetFrameURI() {
    return targetFrameURI;
  }

  /**
   * Set the targetFrame to display content
   *
   * @param targetFrame The targetFrame to set
   */
  public void setTargetFrame(String targetFrame) {
    this.targetFrame = targetFrame;
  }

  /**
   * Get the targetFrame.
   *
   * @return the targetFrame
   */
  public String getTargetFrame() {
    return targetFrame;
  }
  /**
   * Set the versionsFrameURI
   *
   * @param versionsFrameURI The URI to set
   */
  public void setVersionsFrameURI(String versionsFrameURI) {
    this.versionsFrameURI = versionsFrameURI;
  }

  /**
   * Get the versionsFrameURI
   *
   * @return the versionsFrameURI
   */
  public String getVersionsFrameURI() {
    return versionsFrameURI;
  }
  /**
   * Set the versionsFrame that contains this versions select page.
   *
   * @param versionsFrame The versionsFrame to set
   */
  public void setVersionsFrame(String versionsFrame) {
    this.versionsFrame = versionsFrame;
  }

  /**
   * Get the versionsFrame that contains this versions select page.
   *
   * @return the versionsFrame
   */
  public String getVersionsFrame() {
    return versionsFrame;
  }

  /**
   * Set the moId. MoId is used to access the managedobject and
   * may be either VCMGUID or primary key string.
   *
   * @param moId The moId to set
   */
  public void setMoId(String moId) {
    this.moId = moId;
  }

  /**
   * Get the moId associated with this managed object.  MoId is used to access the managedobject and
   * may be either VCMGUID or primary key string.
   *
   * @return the moId
   */
  public String getMoId() {
    return moId;
  }

  /**
   * Return formatted string containing information about the latest last modified info
   *
   * @param locale Locale for message translation
   * @return String containing formatted last modified info
   */
  public String getVersionLastModInfo(Locale locale) {
    // Creator is argument 0 and date is argument 1 of message 22. Either may be null if its setter
    // was never called.
    return UiCommonViewerMsg.getMsgObject("22", getVersionCreator(), getVersionDate()).localize(locale);
  }
}
// End of class SelectVersionForm
