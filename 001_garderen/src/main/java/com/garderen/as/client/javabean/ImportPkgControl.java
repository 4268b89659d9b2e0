package com.garderen.as.client.javabean;

import java.io.Serializable;

/**
 * Attributes that control various aspects of import.
 */
@SuppressWarnings("serial")
public class ImportPkgControl extends ImportExportPkgControl implements IImportXMLControl, Serializable
{
	/**
	 * Conflict policies. CP_VERSION is the default, and versionComment applies only with it.
	 */
	public static final int CP_VERSION = 0;
	public static final int CP_OVERWRITE = 1;
	public static final int CP_IGNORE = 2;

	/**
	 * controls what action is taken when a duplicate is encountered during import.
	 */
	private int conflictPolicy_ = CP_VERSION;

	/**
	 * controls if import/export should stop only the import or continue if
	 * a content instance fails validation.
	 */
	private boolean tolerateContentError_ = true;

	/**
	 * the version comment to be used if the conflict policy is set to CP_VERSION.
	 * default = "created by Import/Export"
	 */
	private String versionComment_ = "created by Import/Export";

	/**
	 * @see IImportXMLControl#setNamespacePrefix(String)
	 */
	private String namespacePrefix_ = "";

	   /**
     * @see IImportXMLControl#setXMLSchemaPath(String)
     */
  private String schemaPath_ = "";
  
  /**
   * @see IImportXMLControl#setVersion(String)
   */
  private String version_ = null;


    /**
     * @see IImportXMLControl#setOverwriteContentChannelAssociations(boolean)
     * If true, imported channel associations will overwrite any 
     * existing associations; otherwise new channel associations will be
     * added to existing associations.
     */
  private boolean overwriteContentChannelAssociations_ = false;

  /**
   * @see IImportXMLControl#setIgnoreMissingChannels(boolean)
   */
  private boolean ignoreMissingChannels_ = false;

  /**
   * If true imported objects will have any associated workflows ignored.
   */
  private boolean suppressWorkflows_ = false;

  /**
   * @see IImportXMLControl#setStructuralChangesAllowed(boolean)
   */
  private boolean structuralChangesAllowed_ = false;

  /**
   * @see IImportXMLControl#setStructuralChangesImpactInstances(boolean)
   */
  private boolean structuralChangesImpactInstances_ = true;

  /**
   * @see IImportXMLControl#setUsePrimitivePersistence(boolean)
   */
  private boolean usePrimitivePersistence_ = false;

  /**
   * @see IImportXMLControl#setIgnoreMissingObjectLabels(boolean)
   */
  private boolean ignoreMissingObjectLabels_ = false;
  
  /**
   * @see IImportXMLControl#setMigrateClassifications(boolean)
   */
  private boolean migrateClassifications_ = false;

  /**
   *@see IImportXMLControl#setCreateMissingClassificationLabels(boolean)
   */
  private boolean createMissingClassificationLabels_ = true;

  /**
   *@see IImportXMLControl#setClassificationParentLabel(String)
   */
  private String classificationParentLabel_ = null;

	/**
	 * The defaults are CP_VERSION, content errors tolerated, an empty namespace prefix and schema
	 * path, and a null version and classification parent label. Of the XML flags, only
	 * structuralChangesImpactInstances and createMissingClassificationLabels start true.
	 */
	public ImportPkgControl() {}


	/**
	 * get method for conflict policy
	 * @return int
	 */
	public int getConflictPolicy()
	{
		return conflictPolicy_;
	}

	/**
	 * set method for conflict policy
	 * @param conflictPolicy int
	 */
	public void setConflictPolicy(int conflictPolicy)
	{
		// Stored without a range check, so any int is accepted here, not only the CP_ constants.
		conflictPolicy_ = conflictPolicy;
	}

	/**
	 * get method for tolerateContentError
	 * @return boolean
	 */
	public boolean getTolerateContentError()
	{
		return tolerateContentError_;
	}

	/**
	 * set method for tolerateContentError
	 * @param tolerateContentError boolean
	 */
	public void setTolerateContentError(boolean tolerateContentError)
	{
		// Defaults to true.
		tolerateContentError_ = tolerateContentError;
	}

	/**
	 * get method for version comment
	 * @return String
	 */
	public String getVersionComment()
	{
		return versionComment_;
	}

	/**
	 * set method for version comment
	 * @param versionComment String
	 */
	public void setVersionComment(String versionComment)
	{
		// Stored as given, null included. The default comment is replaced, not appended to.
		versionComment_ = versionComment;
	}

	/**
	 * Set namespace prefix for XML extensions.
	 * 
	 * @param namespacePrefix XML namespace prefix for XML extensions.
	 */
	@Override
	public void setNamespacePrefix(String namespacePrefix)
	{
		// Stored as given. The default is an empty string, not null.
		namespacePrefix_ = namespacePrefix;
	}

    
  /**
   * Get namespace prefix for XML extensions.
   * 
   * @return String XML namespace prefix for XML extensions.
   */
  @Override
  public String getNamespacePrefix()
  {
  	return namespacePrefix_;
  }
  
    /**
     * Set schema path of the directory containing the XML schemas for 
     * the CDD document in the package and the extensions document in the package.
     * 
     * @see IImportXMLControl#setXMLSchemaPath(String)
     * @param schemaPath the directory path (can be AS URL) of the XML schemas.
     */
  @Override
  public void setXMLSchemaPath(String schemaPath)
  {
    // Stored as given. The default is an empty string, not null.
    schemaPath_ = schemaPath;
    
  }
  
    /**
     * Get schema path of the directory containing the XML schemas for 
     * the CDD document in the package and the extensions document in the package.
     * 
     * @see IImportXMLControl#getXMLSchemaPath()
     * @return the schema path of the XML schemas
     */
  @Override
  public String getXMLSchemaPath()
  {
    return schemaPath_;
  }

  /**
	 * @see IImportXMLControl#getVersion()
	 * @return String Version number of the extensions document in the package
	 */
    @Override
    public String getVersion()
    {
        // Null until setVersion is called.
        return version_;
    }

    /**
	 * @see IImportXMLControl#setVersion(String)
     * Sets the version number of the extensions document in the package.
     *
     * @param version Version number of the extensions document in the package
     */
    @Override
    public void setVersion(String version)
    {
        version_ = version;
    }

    /**
     * Ignored; the value is not stored.
     * 
     * @param validate
     */
    @Override
    public void setValidate(boolean validate)
    {   
    }

    /**
     * Always returns false.
     * @return boolean
     */
    @Override
    public boolean getValidate()
    {
        return false;
    }

	

  /**
   * @see IImportXMLControl#setOverwriteContentChannelAssociations(boolean)
   * If true, imported channel associations will overwrite any 
   * existing associations; otherwise new channel associations will be
   * added to existing associations.
   * 
   * @param overwriteContentChannelAssociations
   */
    @Override
    public void setOverwriteContentChannelAssociations(
            boolean overwriteContentChannelAssociations)
    {
        overwriteContentChannelAssociations_ = overwriteContentChannelAssociations;
    }

    /**
     * @see IImportXMLControl#getOverwriteContentChannelAssociations()
     * If true, imported channel associations will overwrite any 
     * existing associations; otherwise new channel associations will be
     * added to existing associations.
     * 
     * @return boolean 
     */
    @Override
    public boolean getOverwriteContentChannelAssociations()
    {
        return overwriteContentChannelAssociations_;
    }

    /**
     * @see IImportXMLControl#getIgnoreMissingChannels()
     * If true (default is false), imported objects that have channels that 
     * do not already exist, will have that association ignored. If false, the import
     * will fail with an error if there is any association to a missing channel. 
     *  
     * @return boolean 
     */
    @Override
    public boolean getIgnoreMissingChannels()
    {
        return ignoreMissingChannels_;
    }

    /**
     * @see IImportXMLControl#setIgnoreMissingChannels(boolean)
     * If true (default is false), imported objects that have channels that 
     * do not already exist, will have that association ignored. If false, the import
     * will fail with an error if there is any association to a missing channel. 
     * 
     * @param ignoreMissingChannels
     */
    @Override
    public void setIgnoreMissingChannels(boolean ignoreMissingChannels)
    {
        ignoreMissingChannels_ = ignoreMissingChannels;
    }

    /**
     * If true imported objects will have any associated workflows ignored.
     * @return boolean
     */
    @Override
    public boolean getSuppressWorkflows()
    {
        return suppressWorkflows_;
    }
    
    /**
     * If true imported objects will have any associated workflows ignored.
     * @param suppressWorkflows
     */
    @Override
    public void setSuppressWorkflows(boolean suppressWorkflows)
    {
        // Defaults to false, so workflows are kept unless this is turned on.
        suppressWorkflows_ = suppressWorkflows;
    }

    /**
     * @see IImportXMLControl#getStructuralChangesAllowed
     * @return boolean
     */
    @Override
    public boolean getStructuralChangesAllowed()
    {
        return structuralChangesAllowed_;
    }

    /**
     * @see IImportXMLControl#setStructuralChangesAllowed
     * @param structuralChangesAllowed
     */
    @Override
    public void setStructuralChangesAllowed(boolean structuralChangesAllowed)
    {
        // Only stored. This class does not tie it to structuralChangesImpactInstances, which keeps
        // its own default of true.
        structuralChangesAllowed_ = structuralChangesAllowed;
    }

    /**
     * @see IImportXMLControl#getStructuralChangesImpactInstances
     * @return boolean
     */
    @Override
    public boolean getStructuralChangesImpactInstances()
    {
        return structuralChangesImpactInstances_;
    }

    /**
     * @see IImportXMLControl#setStructuralChangesImpactInstances
     * @param structuralChangesImpactInstances
     */
    @Override
    public void setStructuralChangesImpactInstances(boolean structuralChangesImpactInstances)
    {
        structuralChangesImpactInstances_ = structuralChangesImpactInstances;
    }

    
    /**
     * @see IImportXMLControl#getIgnoreMissingObjectLabels
     */
    @Override
    public boolean getIgnoreMissingObjectLabels()
    {
        return ignoreMissingObjectLabels_;
    }

    /**
     * @see IImportXMLControl#setIgnoreMissingObjectLabels
     * @param ignoreMissingObjectLabels
     */
    @Override
    public void setIgnoreMissingObjectLabels(boolean ignoreMissingObjectLabels)
    {
        // Defaults to false.
        ignoreMissingObjectLabels_ = ignoreMissingObjectLabels;
    }
    
    /**
     * @see IImportXMLControl#getUsePrimitivePersistence
     * @return boolean
     */
    @Override
    public boolean getUsePrimitivePersistence()
    {
        return usePrimitivePersistence_;
    }

    /**
     * @see IImportXMLControl#setUsePrimitivePersistence
     * @param usePrimitivePersistence
     */
    @Override
    public void setUsePrimitivePersistence(boolean usePrimitivePersistence)
    {
        usePrimitivePersistence_ = usePrimitivePersistence;
    }

    /**
     * @see IImportXMLControl#setMigrateClassifications(boolean)
     * 
     * @param migrateClassifications
     */
    @Override
    public void setMigrateClassifications(boolean migrateClassifications) 
    {
    	// Stored apart from processClassifications in the base class, and this class does not
    	// combine the two.
    	migrateClassifications_ = migrateClassifications;
    }
    
    /**
     * @see IImportXMLControl#getMigrateClassifications()
     * 
     * @return boolean
     */
    @Override
    public boolean getMigrateClassifications()
    {
    	return migrateClassifications_;
    }

    /**
     * @see IImportXMLControl#setCreateMissingClassificationLabels(boolean)
     */
    @Override
    public void setCreateMissingClassificationLabels(boolean createMissingClassificationLabels)
    {
    	// Defaults to true, so missing labels are created unless this is turned off.
    	createMissingClassificationLabels_ = createMissingClassificationLabels;
    }
   
    /**
     * @see IImportXMLControl#getCreateMissingClassificationLabels()
     */
    @Override
    public boolean       getCreateMissingClassificationLabels()
    {
    	return createMissingClassificationLabels_;
    }

    /**
     * @see IImportXMLControl#setClassificationParentLabel(String)
     */
    @Override
    public void setClassificationParentLabel(String classificationParentLabel)
    {
    	// Null by default and stored as given.
    	classificationParentLabel_ = classificationParentLabel;
    }

    /**
     * @see IImportXMLControl#getClassificationParentLabel()
     */
    @Override
    public String getClassificationParentLabel()
    {
    	return classificationParentLabel_;
    }
}

/* Local Variables: */
/* tab-width:2 */
/* c-basic-offset:2 */
/* End: */
