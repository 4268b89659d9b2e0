package com.garderen.as.common.util.ctclone;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ContentTypeCloner is a generic utility for creating a copy of an existing content type.
 * The new (cloned or copied) content type will have the same attributes as the original
 * (source) content type, minus any that are specifically excluded (see {@link #getExcludedAttributes()}).
 * Excluded attributes that are auto-generated keys or required are still copied, required ones
 * with a hidden widget.
 *
 * The cloned version of the content type will have a new display name ({@link #getTargetName()}),
 * XML name ({@link #getTargetXMLName()}), and bean class name ({@link #getBeanClassName()}).
 *
 * Unless a target logical path is set, the cloned version of the content type will be created
 * in the same folder as the original.
 *
 */
public class ContentTypeCloner implements Serializable {
    /*----------------------------
      Static Variables
    ----------------------------*/
    /**
     * The prefix added to the source content type XML name for the target content type XML name
     */
    public static final String XML_NAME_COPY_PREFIX = "copy-of-";

    /**
     * The prefix added to the source content type display name for the target content type display name
     */
    public static final String DISPLAY_NAME_COPY_PREFIX = "Copy of ";

    /**
     * The prefix added to the source content type bean class name for the target content type bean class name
     */
    public static final String BEAN_CLASS_NAME_COPY_PREFIX = "CopyOf";

    /*----------------------------
      Instance Variables
    ----------------------------*/
    /**
     * The source {@link ContentType}.
     */
    private ContentType sourceContentType;
    /**
     * The source {@link ContentType} ContentManagementId. Only used if {@link #sourceContentType} is <code>null</code>.
     */
    private String sourceContentTypeId;
    /**
     * The target {@link ContentType} XML name.
     */
    private String targetXMLName;
    /**
     * The target {@link ContentType} display name.
     */
    private String targetName;
    /**
     * The target {@link ContentType} logical path.
     */
    private String targetLogicalPath;
    /**
     * The target {@link ContentType} description.
     */
    private String targetDescription = "";
    /**
     * The target {@link ContentType} bean class name.
     */
    private String beanClassName;
    /**
     * The relation name to start copying at.
     */
    private String startingRelation = "topRelation";
    /**
     * The relations that are to be skipped during the cloning process.
     */
    private List<String> excludedRelations = new ArrayList<String>();
    /**
     * The attributes that are to be skipped during the cloning process.
     */
    private List<String> excludedAttributes = new ArrayList<String>();
    /**
     * The cloned (target) {@link ContentType}.
     */
    private ContentType targetContentType;

    /*----------------------------
      Instance Methods
    ----------------------------*/
    public List<String> getExcludedAttributes() {
        // Returns the live list, so changes made through it affect the next clone.
        return excludedAttributes;
    }

    /**
     * Set a list of the names of the attributes that are to be excluded in the cloned content type.
     *
     * @param  excludedAttributes  The excluded attributes to set.
     */
    public void setExcludedAttributes(List<String> excludedAttributes) {
        this.excludedAttributes = excludedAttributes;
    }

    /**
     * Get the target content type being built by {@link #createCloneInMemory()}.
     *
     * @return the target content type.
     */
    protected ContentType getTargetContentType() {
        return targetContentType;
    }

    /**
     * Get the source content type.
     *
     * @return the source content type.
     */
    protected ContentType getSourceContentType() {
        return sourceContentType;
    }

    /**
     * Set the source content type.
     *
     * @param  sourceContentType  the source content type.
     * @see #getSourceContentType()
     */
    public void setSourceContentType(ContentType sourceContentType) {
        this.sourceContentType = sourceContentType;
    }

    /**
     * Get the source content type content management identifier.
     *
     * @return the source content type content management identifier.
     */
    protected String getSourceContentTypeId() {
        return sourceContentTypeId;
    }

    /**
     * Set the source content type content management identifier.
     *
     * @param  sourceContentTypeId  the source content type content management identifier.
     * @see #getSourceContentTypeId()
     */
    public void setSourceContentTypeId(String sourceContentTypeId) {
        this.sourceContentTypeId = sourceContentTypeId;
    }

    /**
     * Get the target content type XML Name.
     *
     * @return the target content type XML Name.
     */
    protected String getTargetXMLName() {
        return targetXMLName;
    }

    /**
     * Set the target content type XML Name.
     *
     * @param  targetXMLName  the target content type XML Name.
     * @see #getTargetXMLName()
     */
    public void setTargetXMLName(String targetXMLName) {
        this.targetXMLName = targetXMLName;
    }

    /**
     * Get the target content type name.
     *
     * @return the target content type name.
     */
    protected String getTargetName() {
        return targetName;
    }

    /**
     * Set the target content type name.
     *
     * @param  targetName  the target content type name.
     * @see #getTargetName()
     */
    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Get the target content type logical path.
     *
     * @return the target content type logical path.
     */
    protected String getTargetLogicalPath() {
        return targetLogicalPath;
    }

    /**
     * Set the target content type logical path.
     *
     * @param  targetLogicalPath  the target content type logical path.
     * @see #getTargetLogicalPath()
     */
    public void setTargetLogicalPath(String targetLogicalPath) {
        this.targetLogicalPath = targetLogicalPath;
    }

    /**
     * Get the target content type description.
     *
     * @return the target content type description.
     */
    protected String getTargetDescription() {
        return targetDescription;
    }

    /**
     * Set the target content type description.
     *
     * @param  targetDescription  the target content type description.
     * @see #getTargetDescription()
     */
    public void setTargetDescription(String targetDescription) {
        this.targetDescription = targetDescription;
    }

    /**
     * Get the target content type bean class name.
     *
     * @return the target content type bean class name.
     */
    protected String getBeanClassName() {
        return beanClassName;
    }

    /**
     * Set the target content type bean class name.
     *
     * @param  beanClassName  the target content type bean class name.
     * @see #getBeanClassName()
     */
    public void setBeanClassName(String beanClassName) {
        this.beanClassName = beanClassName;
    }

    /**
     * Get the relation name to start copying at.
     *
     * @return the relation name to start copying at.
     */
    protected String getStartingRelation() {
        return startingRelation;
    }

    /**
     * Set the relation name to start copying at.
     *
     * @param  startingRelation  the relation name to start copying at.
     * @see #getStartingRelation()
     */
    public void setStartingRelation(String startingRelation) {
        this.startingRelation = startingRelation;
    }

    /**
     * Get the list of {@link RelationData} names that are to be skipped during the cloning process.
     *
     * @return the list of {@link RelationData} names that are to be skipped during the cloning process.
     * @see #setExcludedRelations(List)
     */
    public List<String> getExcludedRelations() {
        return excludedRelations;
    }

    /**
     * Set the excluded relation names.
     *
     * @param  excludedRelations  the excluded relation names.
     * @see #getExcludedRelations()
     */
    public void setExcludedRelations(List<String> excludedRelations) {
        this.excludedRelations = excludedRelations;
    }

    /**
     * Set the target content type.
     *
     * @param  targetContentType  the target content type.
     * @see #getTargetContentType()
     */
    protected void setTargetContentType(ContentType targetContentType) {
        this.targetContentType = targetContentType;
    }

    /**
     * Class constructor that takes a source {@link ContentType} identifier.
     *
     * @param sourceId the source {@link ContentType} identifier.
     */
    public ContentTypeCloner(String sourceId) {
        setSourceContentTypeId(sourceId);
    }

    /**
     * Class constructor that takes a source {@link ContentType}.
     *
     * @param sourceContentType the source {@link ContentType}.
     */
    public ContentTypeCloner(ContentType sourceContentType) {
        setSourceContentType(sourceContentType);
    }

    /**
     * Exclude a specific relation name from the clone. The relation and its children will NOT be
     * included in the cloned content type.
     *
     * @param relationName the name of the relation to exclude.
     */
    public void excludeRelation(String relationName) {
        // Duplicates are ignored. The name goes into the list held by this cloner, which may be
        // the one passed to setExcludedRelations.
        if (!getExcludedRelations().contains(relationName)) {
            getExcludedRelations().add(relationName);
        }
    }

    /**
     * Exclude a specific attribute name from the clone. Auto-generated key attributes and
     * required attributes are still copied.
     *
     * @param attributeName the name of the attribute to exclude.
     */
    public void excludeAttribute(String attributeName) {
        // Duplicates are ignored. The name goes into the list held by this cloner, which may be
        // the one passed to setExcludedAttributes.
        if (!getExcludedAttributes().contains(attributeName)) {
            getExcludedAttributes().add(attributeName);
        }
    }

    /**
     * Get the starting relation from the source content type.
     *
     * @param contentTypeData the source content type data.
     * @return starting relation from the source content type.
     */
    public RelationData getStartingRelationData(ContentTypeData contentTypeData) {
        RelationData ret;
        ret = contentTypeData.getTopRelation();
        // The top relation is used directly when its name matches; otherwise the relation is
        // looked up by the starting name.
        if (!ret.getName().equals(getStartingRelation()))
            ret = contentTypeData.getRelation(getStartingRelation());
        return ret;
    }

    /**
     * Create and commit a target version of the source {@link ContentType}.
     *
     * @return the cloned {@link ContentType}.
     * @throws com.garderen.as.client.exception.ApplicationException
     *                                  if an application error occurs.
     * @throws com.garderen.as.client.exception.ValidationException
     *                                  if a validation error occurs.
     * @throws com.garderen.as.client.exception.AuthorizationException
     *                                  if an authorization error occurs.
     */
    public ContentType getClone() throws ApplicationException, ValidationException, AuthorizationException {
        ContentType targetContentType = createCloneInMemory();
        // Commit happens only after the whole in-memory clone has been built.
        targetContentType.commit();
        // The clone is read back by its XML name after commit, so the returned instance is the
        // stored one carrying its assigned id.
        return (ContentType) ContentType.findByName(getTargetXMLName());
    }

    /**
     * Create a target version of the source {@link ContentType}.
     *
     * @return the newly assigned target {@link ContentType} identifier.
     * @throws com.garderen.as.client.exception.ApplicationException
     *                                  if an application error occurs.
     * @throws com.garderen.as.client.exception.ValidationException
     *                                  if a validation error occurs.
     * @throws com.garderen.as.client.exception.AuthorizationException
     *                                  if an authorization error occurs.
     */
    public String createClone() throws ApplicationException, ValidationException, AuthorizationException {
        ContentType ct = getClone();
        // The id of the committed clone, read from the re-fetched instance.
        return ct.getContentManagementId().getId();
    }

    /**
     * Initialize all required data to prepare for processing.
     *
     * @throws com.garderen.as.client.exception.ApplicationException
     *                                  if an application error occurs.
     * @throws com.garderen.as.client.exception.ValidationException
     *                                  if a validation error occurs.
     * @throws com.garderen.as.client.exception.AuthorizationException
     *                                  if an authorization error occurs.
     */
    protected void initData() throws ApplicationException, ValidationException, AuthorizationException {
        if (getSourceContentType() == null) {
            // Only a 40-character id is accepted. Null or any other length fails with
            // INVALID_PARAMETER before any lookup.
            if (getSourceContentTypeId() == null || getSourceContentTypeId().length() != 40)
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CommonUtilMsg
                        .getMsgObject("4", getSourceContentTypeId()));
            ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(
                    getSourceContentTypeId()));
            // The id must resolve to a ContentType. Any other managed object fails with
            // FINDER_ERROR.
            if (mo == null || !(mo instanceof ContentType)) {
                throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, CommonUtilMsg
                        .getMsgObject("4", getSourceContentTypeId()));
            }
            setSourceContentType((ContentType) mo);
        }

        // With no target path given, the clone goes into the source's folder.
        if (StringUtil.isEmpty(getTargetLogicalPath()))
            setTargetLogicalPath(getSourceContentType().getLogicalPath());

        ContentTypeData sourceContentTypeData = (ContentTypeData) getSourceContentType().getData();

        // "topRelation" is only a default marker. It is replaced by the source's real top relation
        // name, so later name comparisons against the starting relation match a real relation.
        if ("topRelation".equals(getStartingRelation()))
            setStartingRelation(sourceContentTypeData.getTopRelation().getName());

        // Defaults apply only to empty values. Example: XML name "article" gives
        // "copy-of-article", and display name "Article" gives "Copy of Article".
        if (StringUtil.isEmpty(getTargetXMLName()))
            setTargetXMLName(XML_NAME_COPY_PREFIX + sourceContentTypeData.getName());
        if (StringUtil.isEmpty(getTargetName()))
            setTargetName(DISPLAY_NAME_COPY_PREFIX + sourceContentTypeData.getDisplayName());
        String sourceDescription = sourceContentTypeData.getDescription();
        // An empty description is taken from the source, with null becoming "". A value set
        // earlier through setTargetDescription is kept.
        if (StringUtil.isEmpty(getTargetDescription()))
            setTargetDescription((sourceDescription == null) ? "" : sourceDescription);

        // Prefix the simple class name, keeping the package
        String sourceBeanClassName = sourceContentTypeData.getBeanClassName();
        // Only derived when the caller set no bean class name and the source has one. Otherwise
        // the target keeps whatever bean class name its data starts with. Example:
        // "com.example.Article" gives "com.example.CopyOfArticle". A name without a dot has
        // lastIndexOf -1, so "Article" gives "CopyOfArticle".
        if (StringUtil.isEmpty(getBeanClassName()) && (! StringUtil.isEmpty(sourceBeanClassName))) {
            int lastDotIndex = sourceBeanClassName.lastIndexOf(".");
            setBeanClassName(sourceBeanClassName.substring(0, (lastDotIndex + 1))
                    + BEAN_CLASS_NAME_COPY_PREFIX + sourceBeanClassName.substring((lastDotIndex + 1)));
        }
    }

    /**
     * Create an in-memory target version of the source {@link ContentType}.
     *
     * @return the cloned {@link ContentType}.
     * @throws com.garderen.as.client.exception.ApplicationException
     *                                  if an application error occurs.
     * @throws com.garderen.as.client.exception.ValidationException
     *                                  if a validation error occurs.
     * @throws com.garderen.as.client.exception.AuthorizationException
     *                                  if an authorization error occurs.
     */
    public ContentType createCloneInMemory() throws ApplicationException,
            ValidationException, AuthorizationException {

        initData();
        // Each call builds a new target and replaces the field. Names filled in by initData stay
        // set, so a second call reuses the first call's target names.
        targetContentType = new ContentType();

        // Extensible attribute values are copied from the source object by name before the type
        // data. A null definition array means there is nothing to copy.
        AttributeDefinitionData[] extAddArray = getSourceContentType().getObjectType().getData().
                getExtensibleAttributeDefinitions();
        if (extAddArray != null) {
            for (AttributeDefinitionData extAdd : extAddArray) {
                String attrName = extAdd.getName();
                targetContentType.setAttributeValue(attrName, getSourceContentType().getAttributeValue(attrName));
            }
        }

        // Runs after initData, which supplies the target names, path and bean class name used
        // here.
        cloneContentTypeData((ContentTypeData) getSourceContentType().getData());

        // The logical path is set last, once all type data is in place.
        targetContentType.setLogicalPath(getTargetLogicalPath());
        return targetContentType;
    }

    /**
     * Clone a {@link ContentTypeData} copying the values of the source {@link ContentTypeData}
     * to the target {@link ContentTypeData}.
     *
     * @param sourceContentTypeData - the source {@link ContentTypeData}.
     *
     * @return the target {@link ContentTypeData}.
     *
     * @throws ApplicationException if an application error occurs.
     */
    protected ContentTypeData cloneContentTypeData(ContentTypeData sourceContentTypeData) throws ApplicationException  {
        // Works on the data of the target created by createCloneInMemory, so that target must
        // already exist.
        ContentTypeData targetContentTypeData = (ContentTypeData) getTargetContentType().getData();
        targetContentTypeData.setName(getTargetXMLName());
        targetContentTypeData.setDisplayName(getTargetName());
        targetContentTypeData.setDescription(getTargetDescription());
        targetContentTypeData.setDataSourceLabel(sourceContentTypeData.getDataSourceLabel());
        targetContentTypeData.setDefaultLogicalPath(sourceContentTypeData.getDefaultLogicalPath());
        targetContentTypeData.setEditorStyle(sourceContentTypeData.getEditorStyle());
        targetContentTypeData.setIconPath(sourceContentTypeData.getIconPath());
        targetContentTypeData.setSmallIconPath(sourceContentTypeData.getSmallIconPath());
        targetContentTypeData.setLargeIconPath(sourceContentTypeData.getLargeIconPath());
        targetContentTypeData.setJavaClassName(sourceContentTypeData.getJavaClassName());
        // An empty bean class name leaves the target's own value untouched.
        if (! StringUtil.isEmpty(getBeanClassName()))
            targetContentTypeData.setBeanClassName(getBeanClassName());
        targetContentTypeData.setUserApplURL(sourceContentTypeData.getUserApplURL());
        targetContentTypeData.setFileXSDRef(sourceContentTypeData.getFileXSDRef());
        targetContentTypeData.setEligibilitiesClassName(sourceContentTypeData.getEligibilitiesClassName());
        targetContentTypeData.setWrapperSpec(sourceContentTypeData.getWrapperSpec());
        targetContentTypeData.setDefaultThumbnailPath(sourceContentTypeData.getDefaultThumbnailPath());

        // The source starting relation is mapped onto the target's top relation. Relations that
        // aren't below the starting relation are not copied.
        RelationData sourceRelationData = getStartingRelationData(sourceContentTypeData);
        RelationData targetRelationData = targetContentTypeData.getTopRelation();

        cloneRelationData(sourceContentTypeData, targetContentTypeData, sourceRelationData, targetRelationData);
        cloneChildRelationData(sourceContentTypeData, targetContentTypeData, sourceRelationData, targetRelationData);

        return targetContentTypeData;
    }

    /**
     * Clone a relation with all attributes.
     * @param sourceContentTypeData the source {@link ContentTypeData}.
     * @param targetContentTypeData the target {@link ContentTypeData}.
     * @param sourceRelationData the source {@link RelationData}.
     * @param targetRelationData the target {@link RelationData}.
     * @throws ApplicationException if an application error occurs.
     */
    protected void cloneRelationData(ContentTypeData sourceContentTypeData, ContentTypeData targetContentTypeData,
            RelationData sourceRelationData, RelationData targetRelationData) throws ApplicationException {
        targetRelationData.setSchema(sourceRelationData.getSchema());
        // The target relation takes the source relation's name. So the target top relation is
        // named after the starting relation, and child relations keep their source names.
        targetRelationData.setName(sourceRelationData.getName());


        AttributeDefinitionData[] sourceAddArray = sourceRelationData.getAttributeDefinition();
        for (AttributeDefinitionData sourceAdd : sourceAddArray) {
            if (! getExcludedAttributes().contains(sourceAdd.getName())) {
                AttributeDefinitionData targetAdd = cloneAttributeDefinitionData(sourceAdd,
                        getStartingRelationData(sourceContentTypeData).getName().equals(sourceRelationData.getName()), false);
                targetRelationData.addAttributeDefinition(targetAdd);
            } else if (sourceAdd.getKey() && sourceAdd.getAutoGen()) {
                AttributeDefinitionData targetAdd = cloneAttributeDefinitionData(sourceAdd,
                        getStartingRelationData(sourceContentTypeData).getName().equals(sourceRelationData.getName()), false);
                targetRelationData.addAttributeDefinition(targetAdd);
            } else if (sourceAdd.getRequired()) {
                AttributeDefinitionData targetAdd = cloneAttributeDefinitionData(sourceAdd,
                        getStartingRelationData(sourceContentTypeData).getName().equals(sourceRelationData.getName()), true);
                targetRelationData.addAttributeDefinition(targetAdd);
            }
        }

        cloneReferences(sourceContentTypeData, targetContentTypeData, sourceRelationData, targetRelationData);
    }


    /**
     * Clone a {@link AttributeDefinitionData}.
     * @param sourceAdd the source {@link AttributeDefinitionData}.
     * @param isTopRelation true if the source {@link RelationData} is the starting relation of the source
     * {@link com.garderen.as.client.common.ContentTypeData} otherwise false.
     * @param forceHidden if set to true the clone widget is set to VCMHiddenWidget.
     * @return a cloned {@link AttributeDefinitionData}.
     * @throws ApplicationException if an application error occurs.
     */
    protected AttributeDefinitionData cloneAttributeDefinitionData(AttributeDefinitionData sourceAdd,
            boolean isTopRelation, boolean forceHidden) throws ApplicationException {
        AttributeDefinitionData targetAdd = new AttributeDefinitionData();
        // A new id is generated so the copied definition doesn't share the source's id.
        targetAdd.setId(AppObjectId.generateNew());

        targetAdd.setName(sourceAdd.getName());
        targetAdd.setDisplayName(sourceAdd.getDisplayName());
        targetAdd.setBeanPropertyName(sourceAdd.getBeanPropertyName());
        targetAdd.setColumnSource(sourceAdd.getColumnSource());
        targetAdd.setOrdering(sourceAdd.getOrdering());
        targetAdd.setDataType(sourceAdd.getDataType());
        targetAdd.setRequired(sourceAdd.getRequired());
        targetAdd.setAutoGen(sourceAdd.getAutoGen());
        targetAdd.setSearchable(sourceAdd.getSearchable());
        targetAdd.setSummary(sourceAdd.getSummary());
        targetAdd.setVisible(sourceAdd.getVisible());
        targetAdd.setDefaultLabel(sourceAdd.getDefaultLabel());
        targetAdd.setGroupSplit(sourceAdd.getGroupSplit());
        targetAdd.setGroupName(sourceAdd.getGroupName());
        targetAdd.setComment(sourceAdd.getComment());
        targetAdd.setHelpText(sourceAdd.getHelpText());
        targetAdd.setToolTip(sourceAdd.getToolTip());
        // The ordinal is copied only when the source has one, leaving it unset otherwise.
        if (sourceAdd.hasExtensibleOrdinal())
            targetAdd.setExtensibleOrdinal(sourceAdd.getExtensibleOrdinal());
        targetAdd.setFilterable(sourceAdd.getFilterable());
        targetAdd.setAttributeType(sourceAdd.getAttributeType());
        targetAdd.setKey(sourceAdd.getKey());

        // A referencing attribute in the starting relation loses its reference. It becomes hidden,
        // with an empty widget, and is no longer required, and forceHidden is ignored for it. In
        // child relations the reference and the source widget are kept.
        if (sourceAdd.getReferencedAttributeDefinitionName() != null) {
            if (isTopRelation) {
                targetAdd.setWidgetName("VCMHiddenWidget");
                targetAdd.setWidgetData("<widget></widget>");
                targetAdd.setRequired(false);
            } else {
                targetAdd.setReferencedAttributeDefinitionName(sourceAdd.getReferencedAttributeDefinitionName());
                targetAdd.setWidgetName(sourceAdd.getWidgetName());
                targetAdd.setWidgetData(sourceAdd.getWidgetData());
            }
        } else {
            // forceHidden gives a hidden widget with an empty CDATA default but keeps the required
            // flag, so the clone still enforces it.
            if (forceHidden) {
                targetAdd.setWidgetName("VCMHiddenWidget");
                targetAdd.setWidgetData("<defaultValue><![CDATA[]]></defaultValue>");
                targetAdd.setRequired(sourceAdd.getRequired());
            } else {
                targetAdd.setWidgetName(sourceAdd.getWidgetName());
                targetAdd.setWidgetData(sourceAdd.getWidgetData());
            }
        }

        return targetAdd;
    }

    /**
     * Clone references to outside this source {@link RelationData}.
     *
     * @param sourceContentTypeData the source {@link ContentTypeData}.
     * @param targetContentTypeData the target {@link ContentTypeData}.
     * @param sourceRelationData - the source {@link RelationData} whose references are cloned.
     * @param targetRelationData - the target {@link RelationData} to add the references to.
     */
    protected void cloneReferences( ContentTypeData sourceContentTypeData,
            ContentTypeData targetContentTypeData,
            RelationData sourceRelationData,
            RelationData targetRelationData) {
        ReferenceData[] sourceReferenceDataArray = sourceRelationData.getReference();
        if (sourceReferenceDataArray != null) {
            for (ReferenceData sourceReferenceData : sourceReferenceDataArray) {
                ReferenceData targetReferenceData = new ReferenceData(sourceReferenceData.getReferenceType());
                // The target reference points at the same referenced content type as the source.
                ContentTypeRef ctRef = sourceReferenceData.getReferencedContentType();
                targetReferenceData.setReferencedContentType(ctRef);
                KeyData[] sourceKeyDataArray = sourceReferenceData.getKey();
                // The whole reference is dropped as soon as one key names an excluded attribute
                // that isn't required, because that attribute won't exist in the clone. Keys
                // already added to it are discarded with it.
                boolean doCopy = true;
                if (sourceKeyDataArray != null) {
                    for (KeyData sourceKeyData : sourceKeyDataArray) {
                        String sourceAttributeName = sourceKeyData.getAttributeDefinitionName();
                        if (getExcludedAttributes().contains(sourceAttributeName)) {
                            // The required flag is read from the source definition of the excluded
                            // attribute.
                            AttributeDefinitionData excludedAttribute = getSourceContentType().getData().getAttributeDefinition(sourceAttributeName);
                            if (! excludedAttribute.getRequired()) {
                                doCopy = false;
                                break;
                            } else {
                                KeyData targetKeyData = new KeyData();
                                targetKeyData.setAttributeDefinitionName(sourceAttributeName);
                                targetKeyData.setSequence(sourceKeyData.getSequence());
                                targetReferenceData.addKey(targetKeyData);
                            }
                        } else {
                            KeyData targetKeyData = new KeyData();
                            targetKeyData.setAttributeDefinitionName(sourceAttributeName);
                            targetKeyData.setSequence(sourceKeyData.getSequence());
                            targetReferenceData.addKey(targetKeyData);
                        }
                    }
                }
                if (doCopy)
                    targetRelationData.addReference(targetReferenceData);
            }
        }
    }

    /**
     * Clone the children {@link RelationData} of the passed in source {@link RelationData}.
     *
     * @param sourceContentTypeData the source {@link ContentTypeData}.
     * @param targetContentTypeData the target {@link ContentTypeData}.
     * @param sourceRelationData - the source {@link RelationData} whose children are cloned.
     * @param targetRelationData - the target {@link RelationData} that becomes the parent of the cloned children.
     * @throws ApplicationException if an application error occurs.
     */
    protected void cloneChildRelationData(ContentTypeData sourceContentTypeData, ContentTypeData targetContentTypeData,
            RelationData sourceRelationData, RelationData targetRelationData) throws ApplicationException {
        RelationData[] sourceChildRelationDataArray = sourceRelationData.getChildren();
        if (sourceChildRelationDataArray != null) {
            for (RelationData sourceChildRelationData : sourceChildRelationDataArray) {
                String sourceRelName = sourceChildRelationData.getName();
                // Skipping an excluded relation also skips its whole subtree, because the
                // recursion happens only inside this branch.
                if (! getExcludedRelations().contains(sourceRelName)) {
                    RelationData targetChildRelationData = new RelationData();
                    cloneRelationData(sourceContentTypeData, targetContentTypeData, sourceChildRelationData, targetChildRelationData);
                    // The parent is the target relation's name, set by the earlier
                    // cloneRelationData call. The child is added before its own children are
                    // recursed into, so parents always precede children.
                    targetChildRelationData.setParentRelation(targetRelationData.getName());
                    targetContentTypeData.addRelation(targetChildRelationData);
                    cloneChildRelationData(sourceContentTypeData, targetContentTypeData, sourceChildRelationData, targetChildRelationData);
                }
            }
        }
    }
}
