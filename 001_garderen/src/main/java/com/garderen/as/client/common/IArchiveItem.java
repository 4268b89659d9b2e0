package com.garderen.as.client.common;

import java.io.InputStream;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  ArchiveItem is the input for the archive (interface). It carries the 
 *  renditions together with some metadata (attributes). 
 *  The meta data is provided by IAttributes. The type of the job
 *  (publish, republish or unpublish) is provided by the JobType enum that is
 *  also part of this interface.
 *  
 */
public interface IArchiveItem
{
  // ------------------------------------------------------------------------
  // IAttributes Methods
  // ------------------------------------------------------------------------

  /**
   * Returns the meta data of this archive item.
   * 
   * @return the meta data of this archive item.
   */
  IAttributes getAttributes();

  // ------------------------------------------------------------------------
  // IRenditions Methods
  // ------------------------------------------------------------------------

  /**
   * Returns the renditions of this archive item.
   * 
   * @return the renditions of this archive item.
   */
  IRenditions getRenditions();

  /**
   * An enum that contains the job type this archive item belongs to.
   *
   */
  public enum JobType
  {
    /**
     * These action strings are both the keys that get accepts and the toString output. Changing
     * one changes what get can parse.
     */
    PUBLISH    ("Publish"),
    REPUBLISH  ("Republish"),
    UNPUBLISH  ("Unpublish");

    private String                action;
    
    /**
     * In an enum, static fields are set after the constants exist, so the static block below can
     * read every constant's action.
     */
    private static Map<String, JobType> map_ = new HashMap<String, JobType>();
    
    static 
    {
      for (final JobType jobType: EnumSet.allOf(JobType.class))
      {
        // If two constants shared an action, the first declared would keep the key. With the
        // current distinct strings, none is skipped.
        if (!map_.containsKey(jobType.action))
        {
          map_.put(jobType.action, jobType);
        }
      }
    }

    /**
     * Sets the action of this instance.
     * 
     * @param action the action of this instance.
     */
    JobType(final String action)
    {
      this.action = action;
    }
    
    /**
     * Returns the <code>JobType</code> instance declared for the given action
     * string.
     * 
     * @param action Action string to retrieve JobType value for.
     * @return <code>JobType</code> instance, or null if there is no mapping
     *   for the given action string.
     */
    public static JobType get(final String action)
    {
      // The match is exact and case-sensitive: "publish" returns null, and so does null.
      return map_.get(action);
    }

    /**
     * @see java.lang.Enum#toString()
     */
    @Override
    public String toString()
    {
      // Returns the action, not the constant name, so valueOf("Publish") throws
      // IllegalArgumentException; use get instead.
      return action;
    }
    
    /**
     *  Simple convenience method to determine if this instance represents 
     *  a publish job.
     *  
     *  @return True if this instance represents a publish job, false otherwise.
     */
    public boolean isPublish()
    {
      return this.equals(PUBLISH);
    }

    /**
     *  Simple convenience method to determine if this instance represents 
     *  a republish job.
     *  
     *  @return True if this instance represents a republish job, false otherwise.
     */
    public boolean isRepublish()
    {
      return this.equals(REPUBLISH);
    }

    /**
     *  Simple convenience method to determine if this instance represents 
     *  an unpublish job.
     *  
     *  @return True if this instance represents an unpublish job, false otherwise.
     */
    public boolean isUnpublish()
    {
      return this.equals(UNPUBLISH);
    }
  }

  /**
   * A Map as well as typed getters, so entries can also be read by the keys that Property defines.
   */
  @SuppressWarnings("serial")
  public static interface IAttributes extends Map<String, Object>
  {
    String getId();
    String getName();
    String getLastModifier();
    String getTypeDisplayName();
    String getTypeXmlName();
    JobType getJobType(); 
    Date getJobDate();
    String getJobName();
    String getJobRequestor();
    String getSystemName();
    String getStageName();
    String getCdsName();
    String getEpName();
    String getLocale();
    String getTranslationGroup();
    String getMetadata();
    String getMoLogicalPath();

    /**
     *  The properties of the IAttributes, with their keys, data types and
     *  required flags.
     */
    public static enum Property
    {
      /**
       * Only ID and TYPE_XML_NAME are required. The job date appears twice: JOB_DATE as a string
       * and JOB_DATE_AS_DATE as a date.
       */
      ID                    ("vcmSys-identifier",          DataType.STRING, true),
      NAME                  ("vcmSys-title",               DataType.STRING, false),
      LAST_MODIFIER         ("vcmSys-lastModifier",        DataType.STRING, false),
      TYPE_DISPLAY_NAME     ("vcmSys-typeName",            DataType.STRING, false),
      TYPE_XML_NAME         ("vcmSys-typeXmlName",         DataType.STRING, true),
      JOB_NAME              ("vcmSys-jobName",             DataType.STRING, false),
      JOB_TYPE              ("vcmSys-jobType",             DataType.STRING, false),
      JOB_DATE              ("vcmSys-jobDate",             DataType.STRING, false),
      JOB_REQUESTOR         ("vcmSys-jobRequestor",        DataType.STRING, false),
      SYSTEM_NAME           ("vcmSys-systemName",          DataType.STRING, false),
      STAGE_NAME            ("vcmSys-stageName",           DataType.STRING, false),
      CDS_NAME              ("vcmSys-cdsName",             DataType.STRING, false),
      EP_NAME               ("vcmSys-epName",              DataType.STRING, false),
      JOB_DATE_AS_DATE      ("vcmSys-jobDateAsDate",       DataType.DATE,   false),
      LOCALE                ("vcmSys-locale",              DataType.STRING, false),
      TRANSLATION_GROUP_ID  ("vcmSys-translationGroupId",  DataType.STRING, false),
      METADATA              ("vcmSys-metadata",            DataType.CLOB,   false),
      LOGICAL_PATH          ("vcmSys-logicalPath",         DataType.STRING, false);

      private String key;
      private DataType dataType;
      private boolean required;

      @Override
      public String toString()
      {
        // Returns the key, not the constant name, so valueOf cannot turn this back into a
        // Property.
        return key;
      }
      
      /**
       * Returns the data type of this property.
       * 
       * @return The data type of this property.
       */
      public DataType getDataType()
      {
        return dataType;
      }
      
      /**
       * Returns the required flag of this property.
       * 
       * @return The required flag of this property.
       */
      public boolean isRequired()
      {
        return required;
      }

      private Property(String key, DataType dataType, boolean required)
      {
      	this.key = key;
      	this.dataType = dataType;
      	this.required = required;
      }
    }
  }

  public interface IRenditions
  {
    List<String> getNames();
    IRendition getRendition(final String name);
  }

  public interface IRendition
  {
    String getName();
    String getElsName();
    InputStream getInputStream();
    String getMimeType();
  }
}
