package com.garderen.as.client.common;

import com.garderen.util.StringUtil;

import java.io.Serializable;
import java.util.Objects;

/**
 * Base class for use by Operations managing systems to provide other systems
 * with the standard properties for an identified request.
 */
public abstract class SystemRequest implements Serializable {

  /**
   * This enumerated type is used to set the mode in which publish status
   * is carried by the request.
   */
  public enum PublishStatusMode {
    /**
     * NONE means no status filtering. The site-name overloads set SITE. CHANNEL is set only
     * through carryPublishStatus(PublishStatusMode).
     */
    NONE, CHANNEL, SITE
  }
  /**
   * Construct of the minimal datum set of the SystemRequest to provide the
   * required data for subclasses,
   */
  public class SystemRequestConstruct
    implements Serializable {
    /**
     * Construct a SystemRequestConstruct with no content status applied
     * by default. 
     * 
     */
    public SystemRequestConstruct() {
    }

    /**
     * Set the publish status mode; <code>null</code> sets <code>NONE</code>.
     * 
     * @param mode specifies the status mode to apply
     * 
     */
    public void carryPublishStatus(PublishStatusMode mode) {
      // Null maps to NONE, so publishStatus() never returns null. Site and stage names are left as
      // they were, even when switching to NONE.
      _publishStatusMode = (mode == null)
        ? PublishStatusMode.NONE : mode;
    }

    /**
     * Set system state to filter contents by submit Site name.
     * 
     * @param siteName Submission Site name.
     * 
     */
    public void carryPublishStatus(String siteName) {
      // Leaves any earlier stage name in place; use the two-argument overload or
      // clearPublishStatus to reset it.
      _siteName = siteName;
      _publishStatusMode = PublishStatusMode.SITE;
    }

    /**
     * Set system state to filter contents by submit Site and Stage name.
     * 
     * @param siteName submission Site name.
     * @param stageName submission Stage name.
     * 
     */
    public void carryPublishStatus(String siteName, String stageName) {
      // Switches to SITE even if both names are null.
      _siteName = siteName;
      _stageName = stageName;
      _publishStatusMode = PublishStatusMode.SITE;
    }

    /**
     * Carry the Display Informal name of types as information.
     */
    public void carryObjectTypeDisplayName() {
      _objectTypeDisplayName = true;
    }

    /**
     * Carry the Xml tag name for types as information.
     */
    public void carryObjectTypeXmlName() {
      _objectTypeXmlName = true;
    }

    /**
     * Carry the Xml Data Maps as information.
     */
    public void carryDataMaps() {
      _mappedData = true;
    }

    /**
     * Carry the Project Data as information.
     */
    public void carryProjectData() {
      _projectData = true;
    }

    /**
     * Get the content status filtering mode.
     *
     * @return The status filtering mode.
     */
    public PublishStatusMode publishStatus() {
      return _publishStatusMode;
    }

    /**
     * Get the submission Site name for content status filtering.
     *
     * @return Site name.
     */
    public String siteName() {
      return _siteName;
    }

    /**
     * Get the submission Stage name for content status filtering.
     *
     * @return Stage name.
     */
    public String stageName() {
      return _stageName;
    }

    /**
     * Determines if the object type display name is to be carried.
     *
     * @return <code>true</code> if carried.
     */
    public boolean handleObjectTypeDisplayName() {
      return _objectTypeDisplayName;
    }

    /**
     * Determines if the object type XML name is to be carried.
     *
     * @return <code>true</code> if carried.
     */
    public boolean handleObjectTypeXmlName() {
      return _objectTypeXmlName;
    }

    /**
     * Determines if the data maps are to be carried.
     *
     * @return <code>true</code> if carried.
     */
    public boolean handleDataMaps() {
      return _mappedData;
    }

    /**
     * Determines if project data is to be carried.
     *
     * @return <code>true</code> if carried.
     */
    public boolean handleProjectData() {
      return _projectData;
    }

    /**
     * Clear content status filtering.
     */
    public void clearPublishStatus() {
      // Unlike carryPublishStatus(NONE), this also drops the site and stage names.
      _publishStatusMode = PublishStatusMode.NONE;
      _siteName = null;
      _stageName = null;
    }

    /**
     * Clear the object type display name.
     */
    public void clearObjectTypeDisplayName() {
      _objectTypeDisplayName = false;
    }

    /**
     * Clear the Object type Xml name.
     */
    public void clearObjectTypeXmlName() {
      _objectTypeXmlName = false;
    }

    /**
     * Clears the data maps.
     */
    public void clearDataMaps() {
      _mappedData = false;
    }

    /**
     * Clear project data.
     */
    public void clearProjectData() {
      _projectData = false;
    }

    /**
     * Clone the instance of this object, returned as a generic object.
     *
     * @return The cloned instance of this object.
     */
    @Override
    public Object clone() {
      // The copy is created with this object's enclosing SystemRequest as its outer instance.
      SystemRequest.SystemRequestConstruct construct =
        new SystemRequest.SystemRequestConstruct();
      // The fields are copied one by one. Strings and the enum are immutable, so sharing their
      // references is enough.
      construct._publishStatusMode = _publishStatusMode;
      construct._siteName = _siteName;
      construct._stageName = _stageName;
      construct._objectTypeDisplayName = _objectTypeDisplayName;
      construct._objectTypeXmlName = _objectTypeXmlName;
      construct._mappedData = _mappedData;
      construct._projectData = _projectData;
      return construct;
    }

    /**
     * Compares this object with the specified object for equality.
     * @param o the object to compare to
     * @return <code>true</code> if the objects are the same, <code>false</code>
     *         otherwise
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o instanceof SystemRequest.SystemRequestConstruct) {
        SystemRequest.SystemRequestConstruct src = (SystemRequest.SystemRequestConstruct) o;
        // Compares all seven fields. publishStatus() is never null, because the default and every
        // setter map to a non-null mode.
        return src.publishStatus().equals(
          publishStatus()) &&
          src.handleDataMaps() == handleDataMaps() &&
          src.handleObjectTypeDisplayName() == handleObjectTypeDisplayName() &&
          src.handleObjectTypeXmlName() == handleObjectTypeXmlName() &&
          StringUtil.equals(src.siteName(), siteName()) &&
          StringUtil.equals(src.stageName(), stageName()) &&
          src.handleProjectData() == handleProjectData();
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Site and stage names are left out: equals compares them by collation, so equal names can
      // differ in their chars (a composed and a decomposed accent, for example).
      return Objects.hash(_publishStatusMode, _objectTypeDisplayName, _objectTypeXmlName,
        _mappedData, _projectData);
    }

    /**
     * By default only project data is carried, and the status mode is NONE with no site or stage.
     */
    private boolean _objectTypeDisplayName;
    private boolean _objectTypeXmlName;
    private boolean _mappedData;
    /**
     * Project data is on by default; clearProjectData turns it off.
     */
    private boolean _projectData = true;
    private PublishStatusMode _publishStatusMode =
      PublishStatusMode.NONE;
    private String _siteName;
    private String _stageName;
  }

  /**
   * Get the construct for this SystemRequest providing access to system
   * features for such requests.
   *
   * @return construct.
   */
  public SystemRequestConstruct construct() {
    // Returns the live construct, not a copy, so changes made through it change this request.
    return _construct;
  }

  /**
   * Clone Helper performs a cloning of the specific system request data
   * to the provided system request object consolidating clone behavior
   * among subclasses
   *
   * @param parms the SystemRequest to clone into
   */
  protected void cloneHelper(SystemRequest parms) {
    // Gives parms its own copy, so later changes to either request do not reach the other's
    // construct.
    parms._construct =
      (SystemRequestConstruct) _construct.
      clone();
  }

  /**
   * Compares this object with the specified object for equality
   * @param o the object to compare to
   * @return <code>true</code> if the objects are the same, <code>false</code>
   *         otherwise
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof SystemRequest) {
      SystemRequest sr = (SystemRequest)o;
      // Equality depends only on the constructs; subclass fields are not compared here.
      return sr.construct().equals(construct());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return construct().hashCode();
  }

  /**
   * Each request starts with its own construct holding the default settings.
   */
  private SystemRequestConstruct _construct =
    new SystemRequestConstruct();

}
