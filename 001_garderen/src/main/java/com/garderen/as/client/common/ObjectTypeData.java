package com.garderen.as.client.common;

import com.garderen.cms.client.common.RecordSourceChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import com.garderen.util.MsgObject;

/**
 * The definition of an object type: its names, workflows, paths, multilingual settings and its
 * relations, each holding attribute definitions and references. The top relation is the one
 * without a parent relation. Setters record a change of the matching ObjectTypeTrackedProp when
 * the value changes.
 */
public class ObjectTypeData extends ApplicationObjectData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String displayName;
    private String description;
    private String dataSourceLabel;
    private VCMGUID workflowCreate;
    private VCMGUID workflowEdit;
    private VCMGUID workflowTranslate;
    private String iconPath;
    private String defaultLogicalPath;
    private String userApplURL;
    private String javaClassName;
    private String eligibilitiesClassName;
    private String wrapperSpec;
    private boolean siteAffinity;
    /** A new type's editor style: v8, the one style left (as the import gives a new type without one). */
    private String editorStyle = "v8";
    private String smallIconPath;
    private String largeIconPath;
    private String defaultThumbnailPath;
    private boolean multilingual;
    private boolean mlInstanceDefault;
    private String mlSetFolder;
    private String mlCustomFolderClassName;
    private boolean mlShareChannels;
    private boolean mlShareCategories;
    private boolean mlShareSchedules;
    private boolean targetable;
    private int persistenceTypeValue;
    private long version;
    private Date changeDate;
    private RecordSourceChange changePending;
    private java.util.List<RelationData> relation = new java.util.ArrayList<RelationData>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (!equals(this.name, name)) {
            trackChange(ObjectTypeTrackedProp.XML_NAME);
        }
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The display name localized for the locale (key "<type name>.name", as attributes use
     * "<type name>.<attribute name>.name"); the stored display name when there is none.
     */
    public String getDisplayName(java.util.Locale locale) {
        String localized = locale == null || name == null ? null : getLocalizedValue(locale, name + ".name");
        return localized != null ? localized : displayName;
    }

    public void setDisplayName(String displayName) {
        if (!equals(this.displayName, displayName)) {
            trackChange(ObjectTypeTrackedProp.DISPLAY_NAME);
        }
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        if (!equals(this.description, description)) {
            trackChange(ObjectTypeTrackedProp.DESCRIPTION);
        }
        this.description = description;
    }

    public String getDataSourceLabel() {
        return dataSourceLabel;
    }

    public void setDataSourceLabel(String dataSourceLabel) {
        if (!equals(this.dataSourceLabel, dataSourceLabel)) {
            trackChange(ObjectTypeTrackedProp.DATA_SOURCE);
        }
        this.dataSourceLabel = dataSourceLabel;
    }

    public VCMGUID getWorkflowCreate() {
        return workflowCreate;
    }

    public void setWorkflowCreate(VCMGUID workflowCreate) {
        if (!equals(this.workflowCreate, workflowCreate)) {
            trackChange(ObjectTypeTrackedProp.CREATE_WORKFLOW);
        }
        this.workflowCreate = workflowCreate;
    }

    public VCMGUID getWorkflowEdit() {
        return workflowEdit;
    }

    public void setWorkflowEdit(VCMGUID workflowEdit) {
        if (!equals(this.workflowEdit, workflowEdit)) {
            trackChange(ObjectTypeTrackedProp.UPDATE_WORKFLOW);
        }
        this.workflowEdit = workflowEdit;
    }

    public VCMGUID getWorkflowTranslate() {
        return workflowTranslate;
    }

    public void setWorkflowTranslate(VCMGUID workflowTranslate) {
        if (!equals(this.workflowTranslate, workflowTranslate)) {
            trackChange(ObjectTypeTrackedProp.TRANSLATE_WORKFLOW);
        }
        this.workflowTranslate = workflowTranslate;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        if (!equals(this.iconPath, iconPath)) {
            trackChange(ObjectTypeTrackedProp.ICON_PATH);
        }
        this.iconPath = iconPath;
    }

    public String getDefaultLogicalPath() {
        return defaultLogicalPath;
    }

    public void setDefaultLogicalPath(String defaultLogicalPath) {
        if (!equals(this.defaultLogicalPath, defaultLogicalPath)) {
            trackChange(ObjectTypeTrackedProp.DEFAULT_LOGICAL_PATH);
        }
        this.defaultLogicalPath = defaultLogicalPath;
    }

    public String getUserApplURL() {
        return userApplURL;
    }

    public void setUserApplURL(String userApplURL) {
        if (!equals(this.userApplURL, userApplURL)) {
            trackChange(ObjectTypeTrackedProp.USER_APPLICATION_URL);
        }
        this.userApplURL = userApplURL;
    }

    public String getJavaClassName() {
        return javaClassName;
    }

    public void setJavaClassName(String javaClassName) {
        if (!equals(this.javaClassName, javaClassName)) {
            trackChange(ObjectTypeTrackedProp.JAVA_CLASS_NAME);
        }
        this.javaClassName = javaClassName;
    }

    public String getEligibilitiesClassName() {
        return eligibilitiesClassName;
    }

    public void setEligibilitiesClassName(String eligibilitiesClassName) {
        if (!equals(this.eligibilitiesClassName, eligibilitiesClassName)) {
            trackChange(ObjectTypeTrackedProp.ELIGIBILITIES_CLASS_NAME);
        }
        this.eligibilitiesClassName = eligibilitiesClassName;
    }

    public String getWrapperSpec() {
        return wrapperSpec;
    }

    public void setWrapperSpec(String wrapperSpec) {
        if (!equals(this.wrapperSpec, wrapperSpec)) {
            trackChange(ObjectTypeTrackedProp.WRAPPER_SPEC);
        }
        this.wrapperSpec = wrapperSpec;
    }

    public boolean getSiteAffinity() {
        return siteAffinity;
    }

    public void setSiteAffinity(boolean siteAffinity) {
        if (this.siteAffinity != siteAffinity) {
            trackChange(ObjectTypeTrackedProp.SITE_AFFINITY);
        }
        this.siteAffinity = siteAffinity;
    }

    /**
     * Sets the value from its boxed form; null sets false.
     */
    public void setSiteAffinity(Boolean siteAffinity) {
        if (siteAffinity == null) {
            setSiteAffinity(false);
            return;
        }
        setSiteAffinity(siteAffinity.booleanValue());
    }

    public String getEditorStyle() {
        return editorStyle;
    }

    public void setEditorStyle(String editorStyle) {
        if (!equals(this.editorStyle, editorStyle)) {
            trackChange(ObjectTypeTrackedProp.EDITOR_STYLE);
        }
        this.editorStyle = editorStyle;
    }

    /**
     * The editor style for display: "v7" and "v8" get their names, any other value the message
     * that it is not a valid editor style.
     */
    public MsgObject getEditorStyleMsgObject() {
        if ("v7".equals(editorStyle)) {
            return ClientCommonMsg.getMsgObject(ClientCommonMsg.MSG_V7_EDITOR_STYLE);
        }
        if ("v8".equals(editorStyle)) {
            return ClientCommonMsg.getMsgObject(ClientCommonMsg.MSG_V8_EDITOR_STYLE);
        }
        return ClientCommonMsg.getMsgObject(ClientCommonMsg.ERR_INVALID_EDITOR_STYLE, editorStyle);
    }

    public String getSmallIconPath() {
        return smallIconPath;
    }

    public void setSmallIconPath(String smallIconPath) {
        if (!equals(this.smallIconPath, smallIconPath)) {
            trackChange(ObjectTypeTrackedProp.SMALL_ICON_PATH);
        }
        this.smallIconPath = smallIconPath;
    }

    public String getLargeIconPath() {
        return largeIconPath;
    }

    public void setLargeIconPath(String largeIconPath) {
        if (!equals(this.largeIconPath, largeIconPath)) {
            trackChange(ObjectTypeTrackedProp.LARGE_ICON_PATH);
        }
        this.largeIconPath = largeIconPath;
    }

    public String getDefaultThumbnailPath() {
        return defaultThumbnailPath;
    }

    public void setDefaultThumbnailPath(String defaultThumbnailPath) {
        if (!equals(this.defaultThumbnailPath, defaultThumbnailPath)) {
            trackChange(ObjectTypeTrackedProp.DEFAULT_THUMBNAIL_PATH);
        }
        this.defaultThumbnailPath = defaultThumbnailPath;
    }

    public boolean getMultilingual() {
        return multilingual;
    }

    public void setMultilingual(boolean multilingual) {
        if (this.multilingual != multilingual) {
            trackChange(ObjectTypeTrackedProp.MULTILINGUAL);
        }
        this.multilingual = multilingual;
    }

    /**
     * Sets the value from its boxed form; null sets false.
     */
    public void setMultilingual(Boolean multilingual) {
        if (multilingual == null) {
            setMultilingual(false);
            return;
        }
        setMultilingual(multilingual.booleanValue());
    }

    public boolean getMlInstanceDefault() {
        return mlInstanceDefault;
    }

    public void setMlInstanceDefault(boolean mlInstanceDefault) {
        if (this.mlInstanceDefault != mlInstanceDefault) {
            trackChange(ObjectTypeTrackedProp.ML_INSTANCE_DEFAULT);
        }
        this.mlInstanceDefault = mlInstanceDefault;
    }

    /**
     * Sets the value from its boxed form; null sets false.
     */
    public void setMlInstanceDefault(Boolean mlInstanceDefault) {
        if (mlInstanceDefault == null) {
            setMlInstanceDefault(false);
            return;
        }
        setMlInstanceDefault(mlInstanceDefault.booleanValue());
    }

    public String getMlSetFolder() {
        return mlSetFolder;
    }

    public void setMlSetFolder(String mlSetFolder) {
        if (!equals(this.mlSetFolder, mlSetFolder)) {
            trackChange(ObjectTypeTrackedProp.ML_SET_FOLDER);
        }
        this.mlSetFolder = mlSetFolder;
    }

    public String getMlCustomFolderClassName() {
        return mlCustomFolderClassName;
    }

    public void setMlCustomFolderClassName(String mlCustomFolderClassName) {
        if (!equals(this.mlCustomFolderClassName, mlCustomFolderClassName)) {
            trackChange(ObjectTypeTrackedProp.ML_CUSTOM_FOLDER);
        }
        this.mlCustomFolderClassName = mlCustomFolderClassName;
    }

    public boolean getMlShareChannels() {
        return mlShareChannels;
    }

    public void setMlShareChannels(boolean mlShareChannels) {
        if (this.mlShareChannels != mlShareChannels) {
            trackChange(ObjectTypeTrackedProp.ML_SHARE_CHANNELS);
        }
        this.mlShareChannels = mlShareChannels;
    }

    /**
     * Sets the value from its boxed form; null sets false.
     */
    public void setMlShareChannels(Boolean mlShareChannels) {
        if (mlShareChannels == null) {
            setMlShareChannels(false);
            return;
        }
        setMlShareChannels(mlShareChannels.booleanValue());
    }

    public boolean getMlShareCategories() {
        return mlShareCategories;
    }

    public void setMlShareCategories(boolean mlShareCategories) {
        if (this.mlShareCategories != mlShareCategories) {
            trackChange(ObjectTypeTrackedProp.ML_SHARE_CATEGORIES);
        }
        this.mlShareCategories = mlShareCategories;
    }

    /**
     * Sets the value from its boxed form; null sets false.
     */
    public void setMlShareCategories(Boolean mlShareCategories) {
        if (mlShareCategories == null) {
            setMlShareCategories(false);
            return;
        }
        setMlShareCategories(mlShareCategories.booleanValue());
    }

    public boolean getMlShareSchedules() {
        return mlShareSchedules;
    }

    public void setMlShareSchedules(boolean mlShareSchedules) {
        if (this.mlShareSchedules != mlShareSchedules) {
            trackChange(ObjectTypeTrackedProp.ML_SHARE_SCHEDULES);
        }
        this.mlShareSchedules = mlShareSchedules;
    }

    /**
     * Sets the value from its boxed form; null sets false.
     */
    public void setMlShareSchedules(Boolean mlShareSchedules) {
        if (mlShareSchedules == null) {
            setMlShareSchedules(false);
            return;
        }
        setMlShareSchedules(mlShareSchedules.booleanValue());
    }

    public boolean getTargetable() {
        return targetable;
    }

    public void setTargetable(boolean targetable) {
        if (this.targetable != targetable) {
            trackChange(ObjectTypeTrackedProp.TARGETABLE);
        }
        this.targetable = targetable;
    }

    /**
     * Sets the value from its boxed form; null sets false.
     */
    public void setTargetable(Boolean targetable) {
        if (targetable == null) {
            setTargetable(false);
            return;
        }
        setTargetable(targetable.booleanValue());
    }

    public int getPersistenceTypeValue() {
        return persistenceTypeValue;
    }

    public void setPersistenceTypeValue(int persistenceTypeValue) {
        if (this.persistenceTypeValue != persistenceTypeValue) {
            trackChange(ObjectTypeTrackedProp.PERSISTENCE_TYPE);
        }
        this.persistenceTypeValue = persistenceTypeValue;
    }

    /**
     * Sets the value from its boxed form; null sets 0.
     */
    public void setPersistenceTypeValue(Integer persistenceTypeValue) {
        if (persistenceTypeValue == null) {
            setPersistenceTypeValue(0);
            return;
        }
        setPersistenceTypeValue(persistenceTypeValue.intValue());
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Sets the value from its boxed form; null sets 0L.
     */
    public void setVersion(Long version) {
        if (version == null) {
            setVersion(0L);
            return;
        }
        setVersion(version.longValue());
    }

    public Date getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(Date changeDate) {
        this.changeDate = changeDate;
    }

    public RecordSourceChange getChangePending() {
        return changePending;
    }

    public void setChangePending(RecordSourceChange changePending) {
        this.changePending = changePending;
    }

    public void addRelation(RelationData v) {
        if (v != null) {
            v.setParentData(this);
            addChildChangeTracker(v);
        }
        relation.add(v);
        trackChange(ObjectTypeTrackedProp.RELATIONS);
    }

    public void addRelation(int index, RelationData v) {
        if (v != null) {
            v.setParentData(this);
            addChildChangeTracker(v);
        }
        relation.add(index, v);
        trackChange(ObjectTypeTrackedProp.RELATIONS);
    }

    public boolean removeRelation(RelationData v) {
        boolean removed = relation.remove(v);
        if (removed && v != null) {
            removeChildChangeTracker(v);
        }
        trackChange(ObjectTypeTrackedProp.RELATIONS);
        return removed;
    }

    public void clearRelation() {
        for (RelationData v : relation) {
            if (v != null) {
            removeChildChangeTracker(v);
            }
        }
        relation.clear();
        trackChange(ObjectTypeTrackedProp.RELATIONS);
    }

    public RelationData[] getRelation() {
        return relation.toArray(new RelationData[relation.size()]);
    }

    public RelationData getRelation(int index) {
        return relation.get(index);
    }

    public int getRelationCount() {
        return relation.size();
    }

    public java.util.Enumeration<RelationData> enumerateRelation() {
        return java.util.Collections.enumeration(relation);
    }

    /**
     * The live collection; changes made through it are not tracked. Its objects get their ids
     * and parent when the object is stored (DataObjectIdManager follows the marked accessors).
     */
    @ChildApplicationObjectDataAccessor
    public java.util.Collection<RelationData> getRelationCollection() {
        return relation;
    }

    public void setRelation(RelationData[] values) {
        clearRelation();
        if (values != null) {
            for (RelationData v : values) {
                addRelation(v);
            }
        }
    }

    // ---------------------------------------------------------------- relations

    /**
     * The relation without a parent relation; null if there is none.
     */
    public RelationData getTopRelation() {
        for (RelationData r : relation) {
            if (r != null && r.isTopRelation()) {
                return r;
            }
        }
        return null;
    }

    /**
     * @param create whether a missing top relation is created, named after this type.
     */
    public RelationData getTopRelation(boolean create) {
        RelationData top = getTopRelation();
        if (top == null && create) {
            top = new RelationData();
            top.setName(getName());
            addRelation(top);
        }
        return top;
    }

    /**
     * @return the relation with the name (exact match), or null.
     */
    public RelationData getRelation(String name) {
        for (RelationData r : relation) {
            if (r != null && name != null && name.equals(r.getName())) {
                return r;
            }
        }
        return null;
    }

    /**
     * Whether a relation or an attribute definition of this type has the name (ignoring case).
     */
    public boolean nameInUse(String name) {
        if (name == null) {
            return false;
        }
        for (RelationData r : relation) {
            if (r != null && (name.equalsIgnoreCase(r.getName()) || r.nameInUse(name))) {
                return true;
            }
        }
        return false;
    }

    public boolean hasUserTable() {
        for (RelationData r : relation) {
            if (r != null && r.hasUserTable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The table of the top relation; null without a top relation.
     */
    public String getPrimaryTable() {
        RelationData top = getTopRelation();
        return top == null ? null : top.getTable();
    }

    // ---------------------------------------------------------------- attribute definitions

    /**
     * @return the attribute definition with the name, searched in every relation; null if none.
     */
    public AttributeDefinitionData getAttributeDefinition(String name) {
        for (RelationData r : relation) {
            AttributeDefinitionData ad = r == null ? null : r.getAttributeDefinition(name);
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }

    /**
     * @return the attribute definition with the id, searched in every relation; null if none.
     */
    public AttributeDefinitionData getAttributeDefinition(AppObjectId id) {
        if (id == null) {
            return null;
        }
        for (AttributeDefinitionData ad : getAllAttributeDefinitions()) {
            if (id.equals(ad.getId())) {
                return ad;
            }
        }
        return null;
    }

    /**
     * The attribute definitions of every relation, relation by relation.
     */
    public AttributeDefinitionData[] getAllAttributeDefinitions() {
        return getAllAttributeDefinitions(AttributeType.ALL);
    }

    public AttributeDefinitionData[] getAllAttributeDefinitions(AttributeType type) {
        return getAllAttributeDefinitions(new AttributeType[] { type });
    }

    /**
     * The attribute definitions of every relation whose attribute type is one of the types.
     */
    public AttributeDefinitionData[] getAllAttributeDefinitions(AttributeType[] types) {
        List<AttributeDefinitionData> list = new ArrayList<AttributeDefinitionData>();
        for (RelationData r : relation) {
            if (r != null) {
                list.addAll(Arrays.asList(r.getAttributeDefinition(types)));
            }
        }
        return list.toArray(new AttributeDefinitionData[list.size()]);
    }

    public AttributeDefinitionData[] getExtensibleAttributeDefinitions() {
        return getAllAttributeDefinitions(AttributeType.EXTENSIBLE_TYPES);
    }

    public AttributeDefinitionData[] getClientAttributeDefinitions() {
        return getAllAttributeDefinitions(AttributeType.CLIENT);
    }

    /**
     * One more than the highest extensible ordinal in use, or 1 when none is (the slots are stringVal01 and on).
     */
    public int getNextExtensibleOrdinal() {
        int next = 1;
        for (AttributeDefinitionData ad : getExtensibleAttributeDefinitions()) {
            next = Math.max(next, ad.getExtensibleOrdinal() + 1);
        }
        return next;
    }

    /**
     * Adds an extensible attribute definition to the top relation (created if missing), with the
     * next free extensible ordinal.
     */
    public void addExtensibleAttributeDefinition(AttributeDefinitionData attrDef) {
        attrDef.setAttributeType(AttributeType.EXTENSIBLE);
        attrDef.setExtensibleOrdinal(getNextExtensibleOrdinal());
        getTopRelation(true).addAttributeDefinition(attrDef);
    }

    /**
     * The references of every relation whose reference type is one of the types.
     */
    public ReferenceData[] getReferenceData(ReferenceType[] types) {
        List<ReferenceData> list = new ArrayList<ReferenceData>();
        for (RelationData r : relation) {
            if (r == null) {
                continue;
            }
            for (ReferenceData ref : r.getReference()) {
                for (ReferenceType t : types) {
                    if (t != null && t.equals(ref.getReferenceType())) {
                        list.add(ref);
                        break;
                    }
                }
            }
        }
        return list.toArray(new ReferenceData[list.size()]);
    }

    // ---------------------------------------------------------------- derived settings

    public ObjectTypePersistenceType getPersistenceType() {
        return ObjectTypePersistenceType.getInstance(getPersistenceTypeValue());
    }

    public MlSetFolderType getMlSetFolderType() {
        return MlSetFolderType.getInstance(getMlSetFolder());
    }

    public void setMlSetFolderType(MlSetFolderType type) {
        setMlSetFolder(type == null ? null : type.toString());
    }

    /**
     * The multilingual flags packed as stored: see MLCOptions.
     */
    public int getMlcOptions() {
        return MLCOptions.toInt(getMultilingual(), getMlInstanceDefault());
    }

    public void setMlcOptions(int options) {
        MLCOptions o = new MLCOptions(options);
        setMultilingual(o.getMultilingual());
        setMlInstanceDefault(o.getMlInstanceDefault());
    }

    /**
     * Whether instances of this type can be created: true for types kept in the database.
     */
    public boolean canCreateInstances() {
        ObjectTypePersistenceType pt = getPersistenceType();
        return pt == null || pt.isDatabase();
    }

    /**
     * The project path under which the instances of this type are kept.
     */
    public String getRootPath() {
        return AsObjectType.getRootProjectPath(getName());
    }

    public String getDefaultFullPath() {
        return buildFullPath(getRootPath(), getDefaultLogicalPath());
    }

    /**
     * Joins a root path and a logical path with exactly one "/" between them; a null logical path
     * counts as "".
     */
    public static String buildFullPath(String rootPath, String logicalPath) {
        String root = rootPath == null ? "" : rootPath;
        String logical = logicalPath == null ? "" : logicalPath;
        while (logical.endsWith("/")) {
            logical = logical.substring(0, logical.length() - 1);
        }
        while (logical.startsWith("/")) {
            logical = logical.substring(1);
        }
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        return root + logical;
    }

    // ---------------------------------------------------------------- names

    /**
     * Whether the name can be used as an XML name: a letter or '_' first, then letters, digits,
     * '_', '-' or '.'.
     */
    public static boolean hasValidName(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        char c = name.charAt(0);
        if (!Character.isLetter(c) && c != '_') {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.') {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidJavaName(String name) {
        if (name == null || name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!Character.isJavaIdentifierPart(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A Java property name for an XML name: characters that cannot stand in a Java name separate
     * words; the first word is lower case and each later word starts with an upper case letter
     * followed by lower case, so internal capitalization is lost. A name starting with a digit
     * gets a leading '_'.
     */
    public static String convertXmlNameToJavaName(String xmlName) {
        return convert(xmlName, false);
    }

    /**
     * A Java class name for an XML name: characters that cannot stand in a Java name separate
     * words, each word starts with an upper case letter and the other letters keep their case
     * (StaticFile gives StaticFile, as the builders' class names have it).
     */
    public static String convertXmlNameToJavaClassName(String xmlName) {
        return convert(xmlName, true);
    }

    private static String convert(String xmlName, boolean upperFirst) {
        if (xmlName == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean wordStart = upperFirst;
        for (int i = 0; i < xmlName.length(); i++) {
            char c = xmlName.charAt(i);
            if (!Character.isJavaIdentifierPart(c) || c == '$') {
                wordStart = sb.length() > 0 || upperFirst;
                continue;
            }
            sb.append(wordStart ? Character.toUpperCase(c) : upperFirst ? c : Character.toLowerCase(c));
            wordStart = false;
        }
        if (sb.length() > 0 && !Character.isJavaIdentifierStart(sb.charAt(0))) {
            sb.insert(0, '_');
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- more lookups

    /**
     * The key attribute definitions of the top relation; empty without a top relation.
     */
    public AttributeDefinitionData[] getKeyAttributeDefinitions() {
        RelationData top = getTopRelation();
        return top == null ? new AttributeDefinitionData[0] : top.getKeyAttributeDefinitions();
    }

    /**
     * The attribute definitions marked as default label.
     */
    public AttributeDefinitionData[] getDefaultLabelAttrDef() {
        List<AttributeDefinitionData> list = new ArrayList<AttributeDefinitionData>();
        for (AttributeDefinitionData ad : getAllAttributeDefinitions()) {
            if (ad.getDefaultLabel()) {
                list.add(ad);
            }
        }
        return list.toArray(new AttributeDefinitionData[list.size()]);
    }

    /**
     * The names of the attribute definitions marked sharable between translations.
     */
    public List<String> getSharableAttributeNames() {
        List<String> names = new ArrayList<String>();
        for (AttributeDefinitionData ad : getAllAttributeDefinitions()) {
            if (ad.getSharable()) {
                names.add(ad.getName());
            }
        }
        return names;
    }

    /**
     * The relations by name.
     */
    public TreeMap<String, RelationData> getRelationMap() {
        TreeMap<String, RelationData> map = new TreeMap<String, RelationData>();
        for (RelationData r : relation) {
            if (r != null && r.getName() != null) {
                map.put(r.getName(), r);
            }
        }
        return map;
    }

    /**
     * Removes the default top relation, the one getTopRelation(true) creates (named after this
     * type); nothing happens when there is none.
     */
    public void removeDefaultTopRelation() {
        for (RelationData r : relation) {
            if (r != null && r.isTopRelation() && getName() != null && getName().equals(r.getName())) {
                removeRelation(r);
                return;
            }
        }
    }

    public int getTopRelationCount() {
        int n = 0;
        for (RelationData r : relation) {
            if (r != null && r.isTopRelation()) {
                n++;
            }
        }
        return n;
    }

    /**
     * The relations whose table is the given one (ignoring case).
     */
    public RelationData[] getRelationsForTable(String table) {
        List<RelationData> list = new ArrayList<RelationData>();
        for (RelationData r : relation) {
            if (r != null && table != null && table.equalsIgnoreCase(r.getTable())) {
                list.add(r);
            }
        }
        return list.toArray(new RelationData[list.size()]);
    }

    /**
     * The name of the relation holding the attribute definition; null if no relation holds it.
     */
    public String getRelationName(AttributeDefinitionData attrDef) {
        for (RelationData r : relation) {
            if (r != null && r.getAttributeDefinitionCollection().contains(attrDef)) {
                return r.getName();
            }
        }
        return null;
    }

    /**
     * Removes the extensible attribute definition from the relation holding it.
     */
    public void removeExtensibleAttributeDefinition(AttributeDefinitionData attrDef) {
        for (RelationData r : relation) {
            if (r != null && r.getAttributeDefinitionCollection().contains(attrDef)) {
                r.removeAttributeDefinition(attrDef);
                return;
            }
        }
    }

    public void setPersistenceType(ObjectTypePersistenceType type) {
        setPersistenceTypeValue(type.getValue());
    }

    /**
     * The publish eligibilities of the type: an instance of the eligibilities class named by the
     * type, or of PublishEligibilities when none is named.
     */
    public IPublishEligibilities getPublishEligibilities() throws com.garderen.as.client.exception.ApplicationException {
        String className = getEligibilitiesClassName();
        if (className == null || className.length() == 0) {
            className = DEFAULT_ELIGIBILITIES_CLASS_NAME;
        }
        try {
            return (IPublishEligibilities) Class.forName(className).newInstance();
        }
        catch (Exception e) {
            throw com.garderen.as.client.exception.ApplicationException.getOne(this, e);
        }
    }

    /** The eligibilities class used when a type names none. */
    public static final String DEFAULT_ELIGIBILITIES_CLASS_NAME = "com.garderen.as.client.common.PublishEligibilities";

    /**
     * Whether the name is a qualified Java name: Java names separated by '.'.
     */
    public static boolean isValidQualifiedName(String name) {
        if (name == null || name.length() == 0 || name.startsWith(".") || name.endsWith(".")) {
            return false;
        }
        for (String part : name.split("\\.", -1)) {
            if (!isValidJavaName(part)) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- validation and caches

    /**
     * The problems found in the relations, their attribute definitions and references; empty
     * when there are none.
     */
    public MsgObject[] validate() {
        List<MsgObject> msgs = new ArrayList<MsgObject>();
        for (RelationData r : relation) {
            if (r == null) {
                continue;
            }
            for (AttributeDefinitionData ad : r.getAttributeDefinition()) {
                MsgObject[] m = ad.validate();
                if (m != null) {
                    msgs.addAll(Arrays.asList(m));
                }
            }
            for (ReferenceData ref : r.getReference()) {
                for (KeyData key : ref.getKey()) {
                    MsgObject[] m = key.validate();
                    if (m != null) {
                        msgs.addAll(Arrays.asList(m));
                    }
                }
            }
        }
        return msgs.toArray(new MsgObject[msgs.size()]);
    }

    /**
     * Whether subclasses may keep values derived from the definition; they do not while the
     * definition is tracked for changes.
     */
    public boolean cacheEnabled() {
        return !isChangeTracking();
    }

    /**
     * Drops the values derived from the definition; subclasses add their own.
     */
    protected void clearCacheObjects() {
    }

    protected boolean supportsMultilingual() {
        return false;
    }

    protected boolean supportsTargetableChanges() {
        return false;
    }

    protected boolean supportsMetaKeyAttributes() {
        return false;
    }

    protected boolean supportsPersistenceTypeChanges() {
        return false;
    }
}
