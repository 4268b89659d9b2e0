package com.garderen.as.client.javabean;

/**
 * This class controls the behavior of the asset/content ImportXML calls.
 * <p>
 * The behavior of the ImportXML operations can be controlled using this class.
 * <p>
 * Sample usage of this class is as follows:<br>
 * <pre>
 * ImportXMLControl ixc = new ImportXMLControl ();
 * 
 * String xmlString = _getXMLContent ();
 * 
 * ContentXMLImportResult cri = 
 *     contentAdminOps.importContentXMLWithOptions ( xmlString, ixc );
 * 
 * ContentManagedObject cmo = cri.getResultObject ();
 * System.out.println ( cmo.getName() + " imported ... " );
 * </pre> 
 * 
 * The default behavior of this class is to process ACLs and scheduling attributes
 * imported, but not to overwrite the associations.  Furthermore, if any missing input
 * channels are referenced, this class throws an error rather than just skipping
 * the channels (that is, the input only channel must be explicitly pointed to actual
 * channels).
 * 
 */

public class ImportXMLControl 
		extends 
			com.garderen.util.ImportXMLControl 
    implements IImportXMLControl
{
    /**
	 * controls processing of ACLs included in ContentXML
	 */
    private boolean processACLs_ = true;
    
    /**
	 * controls processing of content-channel associations
	 * default is to append new associations
	 */
    private boolean overwriteContentChannelAssociations_ = false;
    
    
    /**
	 * controls processing of scheduling attributes included in ContentXML
	 */
    private boolean processSchedulingDates_ = true;

    /**
     * controls whether exception is thrown if a given channel is missing
     */
    private boolean ignoreMissingChannels_ = false;
    
    /**
     * controls whether classifications are imported with content
     */
    private boolean processClassifications_ = true;
    
    /**
	 * controls whether to suppress workflows for dependant objects
	 */
    private boolean suppressWorkflows_ = false;
    
    /**
     * controls whether structural changes are allowed
     */
    private boolean structuralChangesAllowed_ = false;
    
    /**
     * controls whether structural changes impact instances
     */
    private boolean structuralChangesImpactInstances_ = true;
    
    /**
     * controls the processing of Site Segment Profiles
     */
    private boolean processSiteSegmentProfiles_ = true;

    /**
     * controls whether exception is thrown if a given object label is missing
     */
    private boolean ignoreMissingObjectLabels_ = false;

    /**
     * controls whether content is imported using primitive persistence, for
     * example JDBC
     */
    private boolean usePrimitivePersistence_ = false;

    /**
     * controls migrating descendent classifications of existing classifications on import
     */
    private boolean migrateClassifications_ = false;

    /**
     * controls creating classifications on import
     */
    private boolean createMissingClassificationLabels_ = true;

    /**
     * if createMissingClassificationLabels is true, the parent classification to use when creating classification
     */
    private String classificationParentLabel_ = null;

    
    /**
     * By default this is set to TRUE, thus the import ACLs property in the 
     * ContentXML file can be ignored depending on content tree design and the property 
     * that controls the behavior.
     * 
     * @param processACLs Allow Authorization (ACLs) import.
     */
    public void setProcessACLs ( boolean processACLs )
    {
        // Stored as given, with no check against the other flags. A new instance holds true, so
        // ACLs are processed unless this is called with false.
        processACLs_ = processACLs;
    }
    
    
    /** 
     * Get the import ACLs, set in case of proxy object usage as well as content resource 
     * setting.
     * 
     * @return boolean indicating whether ACLs associated with the object is to be
     * processed.
     */
    public boolean getProcessACLs ()
    {
        // Returns the last value set, or true if the setter was never called.
        return processACLs_;
    }
    
    
    /**
     * by default this property is set at FALSE, and content in an import channel
     * will always be appended with the new import.  If this value is set to TRUE, and at
     * least one channel is specified for the import, then this content is replaced in
     * any existing channel.  Otherwise associations are left intact
     * 
     * @param overwriteContentChannelAssociations
     */
    public void setOverwriteContentChannelAssociations ( boolean overwriteContentChannelAssociations )
    {
        // Only the flag is recorded. This class holds no channel list and does not check that any
        // channel is named, so the condition in the doc above is not enforced here. A new instance
        // holds false.
        overwriteContentChannelAssociations_ = overwriteContentChannelAssociations;
    }
    
    /**
     * by default this property is set at FALSE, and content in an import channel
     * will always be appended with the new import.  If this value is set to TRUE, and at
     * least one channel is specified for the import, then this content is replaced in
     * any existing channel.  Otherwise associations are left intact
     * 
     * @return boolean overwrite associations
     */
    public boolean getOverwriteContentChannelAssociations ()
    {
        // Returns false unless the setter was called with true.
        return overwriteContentChannelAssociations_;
    }
    
    /**
     * by default this property is set at TRUE.  When this property is set FALSE,
     * scheduling attributes (simple scheduling, expiration) are explicitly *not* 
     * imported with the ContentXML.  If this property is set to TRUE, scheduling
     * attributes are imported only under the following conditions:
     * 
     * (a) the Vignette Admin UI must have 2 dates set before printing out the 
     * scheduling attributes on ContentXML (one for release/live and one for expire) &
     * (b) the Vignette Admin UI also allows defining "attribute level" permissions for
     * CMS assets, which subsequently controls the visibility & editibility of these 
     * attributes.  For release/live scheduling, the user will need the canChangeReleaseTime
     * permission in addition to MODIFY level permission on the asset.  This user
     * can now modify, view or create the release timestamp in the Admin UI.  For
     * expire scheduling, user will need the canChangeExpireTime permission in addition
     * to MODIFY level permission on the asset.  This user can then modify, view or
     * create the expire timestamp in the Admin UI.
     * 
     * @param processSchedulingDates whether to process or not
     */
    public void setProcessSchedulingDates ( boolean processSchedulingDates )
    {
        // Only the flag is recorded. Neither the dates nor the permissions named in the doc above
        // are checked by this class. A new instance holds true.
        processSchedulingDates_ = processSchedulingDates;
    }
    

    /**
     * by default this property is set at TRUE.  When this property is set FALSE,
     * scheduling attributes (simple scheduling, expiration) are explicitly *not* 
     * imported with the ContentXML.  If this property is set to TRUE, scheduling
     * attributes are imported only under the following conditions:
     * 
     * (a) the Vignette Admin UI must have 2 dates set before printing out the 
     * scheduling attributes on ContentXML (one for release/live and one for expire) &
     * (b) the Vignette Admin UI also allows defining "attribute level" permissions for
     * CMS assets, which subsequently controls the visibility & editibility of these 
     * attributes.  For release/live scheduling, the user will need the canChangeReleaseTime
     * permission in addition to MODIFY level permission on the asset.  This user
     * can now modify, view or create the release timestamp in the Admin UI.  For
     * expire scheduling, user will need the canChangeExpireTime permission in addition
     * to MODIFY level permission on the asset.  This user can then modify, view or
     * create the expire timestamp in the Admin UI.
     * 
     */
    public boolean getProcessSchedulingDates ()
    {
        // Returns true unless the setter was called with false.
        return processSchedulingDates_;
    }
    
    /**
     * by default this is set to FALSE, which enforces that if references to
     * channels are not found (either because they have argument labels/paths or 
     * because those specified in ContentXML doc are not found) then an exception 
     * is thrown.  if this value is set to TRUE, then missing channels are skipped
     * and no exception is thrown if at least one channel is found.  if an asset specifies
     * references to multiple channels, and all are missing (even if other ImportXML 
     * attributes are set to TRUE) then an exception is thrown
     * 
     * @param ignoreMissingChannels whether to tolerate missing channels
     */
    public void setIgnoreMissingChannels ( boolean ignoreMissingChannels ) 
    {
        // Separate from ignoreMissingObjectLabels_: setting one leaves the other unchanged. A new
        // instance holds false, so missing channels are not tolerated by default.
        ignoreMissingChannels_ = ignoreMissingChannels;
    }
    
    /**
     * by default this is set to FALSE, which enforces that if references to
     * channels are not found (either because they have argument labels/paths or 
     * because those specified in ContentXML doc are not found) then an exception 
     * is thrown.  if this value is set to TRUE, then missing channels are skipped
     * and no exception is thrown if at least one channel is found.  if an asset specifies
     * references to multiple channels, and all are missing (even if other ImportXML 
     * attributes are set to TRUE) then an exception is thrown
     */
    public boolean getIgnoreMissingChannels ()
    {
        // Returns false unless the setter was called with true.
        return ignoreMissingChannels_;
    }
    
    /** 
     * by default this is set to TRUE, which results in any classifications defined 
     * in the ContentXML payload being imported
     */
    public boolean getProcessClassifications ()
    {
        // Returns true unless the setter was called with false.
        return processClassifications_;
    }
    
    /**
     * set to TRUE to import classification associations into content instances.
     * by default this is TRUE.  If not set, and classification associations were
     * found in the ContentXML payload, then they will not be imported.
     */
    public void setProcessClassifications ( boolean processClassifications )
    {
        // Independent of migrateClassifications_, createMissingClassificationLabels_ and
        // classificationParentLabel_. Turning this off does not clear or change them.
        this.processClassifications_ = processClassifications;
    }
    
    /** 
     * returns whether to suppress workflow for import operations.  the values are
     *      TRUE: workflows controlled by workflow attributes are suppressed
     *      FALSE: workflows are controlled by workflow attributes
     */
    public boolean getSuppressWorkflows ()
    {
        // Returns false unless the setter was called with true.
        return suppressWorkflows_;
    }
    
    /**
     * set to TRUE to suppress workflows for any child/referenced/associated objects
     * imported along with primary object(s)
     * 
     * possible values are:
     *    TRUE: workflows are suppressed for referenced imports
     *    FALSE (default): workflows are controlled by workflow settings in ContentXML
     */
    public void setSuppressWorkflows ( boolean suppressWorkflows )
    {
        // Stored without reference to any other flag. A new instance holds false.
        this.suppressWorkflows_ = suppressWorkflows;
    }
    
    /** 
     * returns whether structural changes are allowed, for import operations.  the values are
     *      TRUE: structural changes are allowed
     *      FALSE: structural changes are either NOT allowed, or determined by other attributes
     * result is undetermined if workflow and structural changes are both allowed
     */
    public boolean getStructuralChangesAllowed ()
    {
        // Returns false unless the setter was called with true. No check is made here against
        // suppressWorkflows_, although the doc above says the result is undetermined when both are
        // on.
        return structuralChangesAllowed_;
    }
    
    /**
     * set to TRUE to import structural changes
     * 
     * possible values are:
     *    TRUE: structural changes are allowed
     *    FALSE (default): structural changes are not allowed; a setting made in the ContentXML
     *          payload will not change the value set using this method
     */
    public void setStructuralChangesAllowed ( boolean structuralChangesAllowed )
    {
        // Independent of structuralChangesImpactInstances_, which starts at true. Enabling
        // structural changes therefore also leaves instance impact on unless that flag is cleared
        // separately.
        this.structuralChangesAllowed_ = structuralChangesAllowed;
    }
    
    /**
     * returns whether structural changes impact instances for import operations.  the values are
     *      TRUE: structural changes impact (e.g. load/max instances, copy ACLs) the 
     *            instances and/or permissions of a content type
     *      FALSE: structural changes will NOT impact instances or permissions of a content type
     */
    public boolean getStructuralChangesImpactInstances ()
    {
        return structuralChangesImpactInstances_;
    }
    
    /**
     * set whether structural changes impact instances
     * 
     * possible values are:
     *    TRUE (default): structural changes impact instances or permissions of a content type
     *    FALSE: structural changes will NOT impact instances or permissions of a content type
     */
    public void setStructuralChangesImpactInstances ( boolean structuralChangesImpactInstances )
    {
        // Stored whether or not structural changes are allowed. This value has effect only through
        // code that reads it.
        this.structuralChangesImpactInstances_ = structuralChangesImpactInstances;
    }
    
    /**
     * Returns whether Site Segment Profiles are always imported
     * 
     *    TRUE (default): site segment profiles are always processed. Segment and Site Segment profiles will be created if they don't exist
     *    FALSE: site segment profiles are processed only if all segments in the file exist.
     */
    public boolean getProcessSiteSegmentProfiles()
    {
        return processSiteSegmentProfiles_;
    }

    /**
     * Set to TRUE (default) to always import site segment profiles. Segment profiles and site segment profiles 
     * will be created if they don't already exist.
     */
    public void setProcessSiteSegmentProfiles(boolean processSiteSegmentProfiles)
    {
        // A new instance holds true. Setting false leaves all other flags unchanged.
        this.processSiteSegmentProfiles_ = processSiteSegmentProfiles;
    }

    /**
     * Set to TRUE to ignore object labels that do not exist in the Local Content Server.
     * Default value is FALSE.
     */
    public void setIgnoreMissingObjectLabels ( boolean ignoreMissingObjectLabels )
    {
        // Separate from ignoreMissingChannels_. A new instance holds false.
        ignoreMissingObjectLabels_ = ignoreMissingObjectLabels;
    }

    /**
     * Returns whether exceptions are thrown when labels that do not exist in the Local Content Server
     * are encountered
     *    TRUE: ignore labels that do not exist
     *    FALSE (default): throw exception if non-existent labels are encountered
     */
    public boolean getIgnoreMissingObjectLabels()
    {
        return ignoreMissingObjectLabels_;
    }

    /**
     * Returns whether content is imported using Vignette infrastructure or
     * primitive persistence.
     */
    public boolean getUsePrimitivePersistence()
    {
        // Returns false unless the setter was called with true.
        return usePrimitivePersistence_;
    }

    /**
     * Specifies whether content is imported using Vignette infrastructure or primitive
     * persistence.
     * Set to TRUE if you want to use primitive persistence. Otherwise, set to FALSE if you want to use
     * Vignette infrastructure to persist content.
     * Default value is FALSE, which means content is imported using Vignette infrastructure.
     */
    public void setUsePrimitivePersistence(boolean usePrimitivePersistence)
    {
        // Stored as given, with no check against the other flags. A new instance holds false.
        this.usePrimitivePersistence_ = usePrimitivePersistence;
    }

    /**
     * Specifies whether classifications associated with content still need to be migrated during import. If this value
     * is set to TRUE, and there exists existing classification content in the system, then this content will be
     * migrated over during import. Otherwise if the value is set to FALSE, it is assumed the associated classifications
     * do not need to be migrated.
     */
    public void setMigrateClassifications(boolean migrateClassifications) {
        // No link is kept to createMissingClassificationLabels_. The pairing suggested in the docs
        // of that setter is left to the caller. A new instance holds false.
        this.migrateClassifications_ = migrateClassifications;
    }

    /**
     * Returns whether classifications still need to be migrated during import. If this value is set to TRUE, and there
     * exists existing classification content in the system, then this content will be migrated over during import.
     * Otherwise if the value is set to FALSE, it is assumed the associated classifications do not need to be migrated.
     */
    public boolean getMigrateClassifications() {
        return this.migrateClassifications_;
    }

    /**
     * Specifies whether missing classification content should be created during import. If the value is set to TRUE
     * then missing classification information passed in as attibutes in Content XML will be used to create classification
     * content in the system. If the value is set to FALSE, then there needs to already exist classification content
     * in the system to reference.
     *
     * Note that if there is preexisting classification content in the system in the same classification tree for which
     * classification content needs to be created during import, it is a best practice to set migrateClassifications
     * as well. This is to make sure that any existing subclassification content also migrate over.
     */
    public void setCreateMissingClassificationLabels(boolean createMissingClassificationLabels) {
        // A new instance holds true. Setting false does not clear classificationParentLabel_.
        this.createMissingClassificationLabels_ = createMissingClassificationLabels;
    }

    /**
     * Returns whether missing classification content should be created during import. If the value is set to TRUE
     * then missing classification information passed in as attibutes in Content XML will be used to create classification
     * content in the system. If the value is set to FALSE, then there needs to already exist classification content
     * in the system to reference.
     *
     * Note that if there is preexisting classification content in the system in the same classification tree for which
     * classification content needs to be created during import, it is a best practice to set migrateClassifications
     * as well. This is to make sure that any existing subclassification content also migrate over.
     */
    public boolean getCreateMissingClassificationLabels() {
        return this.createMissingClassificationLabels_;
    }

    /**
     * Specifies the parent classification of any classification content created during import. If the parent
     * is not specified, classification content will be created at the top level of the classification tree.
     */
    public void setClassificationParentLabel(String classificationParentLabel) {
        // Null, the default, is accepted and stored. The label is not checked here, and it is kept
        // even when createMissingClassificationLabels_ is false.
        this.classificationParentLabel_ = classificationParentLabel;
    }

    /**
     * Returns the parent classification of any classification content created during import. If the parent
     * is not specified, classification content will be created at the top level of the classification tree.
     */
    public String getClassificationParentLabel() {
        // May return null, either if never set or if set to null.
        return this.classificationParentLabel_;
    }

}
