package com.garderen.as.common.util.ctclone;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributePersistenceType;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypePersistenceType;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class to support content type cloning.
 */
public class ContentTypeCloner implements Serializable
{
   public static final String COM_VIGNETTE_PREFIX = "com.garderen.";
   public static final String XML_NAME_COPY_PREFIX = "copy-of-";
   public static final String DISPLAY_NAME_COPY_PREFIX = "Copy of ";
   public static final String BEAN_CLASS_NAME_COPY_PREFIX = "CopyOf";

   /**
    * SourceContentType accessor
    * @return data object
    */
   protected ContentType getSourceContentType()
   {
      return _sourceContentType;
   }

   /**
    * SourceContentType mutator
    * @param sourceContentType data object
    */
   public void setSourceContentType(ContentType sourceContentType)
   {
      this._sourceContentType = sourceContentType;
   }

   /**
    * SourceContentTypeId accessor
    * @return data object
    */
   protected String getSourceContentTypeId()
   {
      return _sourceContentTypeId;
   }

   /**
    * SourceContentTypeId mutator
    * @param sourceContentTypeId data object
    */
   public void setSourceContentTypeId(String sourceContentTypeId)
   {
      this._sourceContentTypeId = sourceContentTypeId;
   }

   /**
    * TargetXMLName accessor
    * @return data object
    */
   protected String getTargetXMLName()
   {
      return _targetXMLName;
   }

   /**
    * TargetXMLName mutator
    * @param targetXMLName data object
    */
   public void setTargetXMLName(String targetXMLName)
   {
      this._targetXMLName = targetXMLName;
   }

   /**
    * TargetName accessor
    * @return data object
    */
   protected String getTargetName()
   {
      return _targetName;
   }

   /**
    * TargetName mutator
    * @param targetName data object
    */
   public void setTargetName(String targetName)
   {
      this._targetName = targetName;
   }

   /**
    * TargetLogicalPath accessor
    * @return data object
    */
   protected String getTargetLogicalPath()
   {
      return _targetLogicalPath;
   }

   /**
    * TargetLogicalPath mutator
    * @param targetLogicalPath data object
    */
   public void setTargetLogicalPath(String targetLogicalPath)
   {
      this._targetLogicalPath = targetLogicalPath;
   }

   /**
    * TargetDescription accessor
    * @return data object
    */
   protected String getTargetDescription()
   {
      return _targetDescription;
   }

   /**
    * TargetDescription mutator
    * @param targetDescription data object
    */
   public void setTargetDescription(String targetDescription)
   {
      this._targetDescription = targetDescription;
   }

   /**
    * BeanClassName accessor
    * @return data object
    */
   protected String getBeanClassName()
   {
      return _beanClassName;
   }

   /**
    * BeanClassName mutator
    * @param beanClassName data object
    */
   public void setBeanClassName(String beanClassName)
   {
      this._beanClassName = beanClassName;
   }

   /**
    * StartingRelation accessor
    * @return data object
    */
   protected String getStartingRelation()
   {
      return _startingRelation;
   }

   /**
    * StartingRelation mutator
    * @param startingRelation data object
    */
   public void setStartingRelation(String startingRelation)
   {
      this._startingRelation = startingRelation;
   }

   /**
    * ExcludedRelations accessor
    * @return data object
    */
   public List<String> getExcludedRelations()
   {
      return _excludedRelations;
   }

   /**
    * ExcludedRelations mutator
    * @param excludedRelations data object
    */
   public void setExcludedRelations(List<String> excludedRelations)
   {
      this._excludedRelations = excludedRelations;
   }

   /**
    * ExcludedAttributes accessor
    * @return data object
    */
   public List<String> getExcludedAttributes()
   {
      return _excludedAttributes;
   }

   /**
    * ExcludedAttributes mutator
    * @param excludedAttributes data object
    */
   public void setExcludedAttributes(List<String> excludedAttributes)
   {
      this._excludedAttributes = excludedAttributes;
   }

   /**
    * TransientTarget accessor
    * @return data object
    */
   public boolean isTransientTarget()
   {
      return _transientTarget;
   }

   /**
    * TransientTarget mutator
    * @param transientTarget data object
    */
   public void setTransientTarget(boolean transientTarget)
   {
      this._transientTarget = transientTarget;
   }

   /**
    * Accessor to TransientColumnSourceMap.
    * This is a map of transient target column source names keyed by corresponding persisted source column source names.
    * @return data object
    */
   public Map<String, String> getTransientColumnSourceMap()
   {
      return _transientColumnSourceMap;
   }

   /**
    * Adds an entry to TransientColumnSourceMap
    * @param source the persisted source column source
    * @param target the transient target column source
    */
   public void addTransientColumnSource(String source, String target)
   {
      // An existing entry for the same source is replaced.
      this._transientColumnSourceMap.put(source, target);
   }

   /**
    * TargetContentType accessor
    * @return data object
    */
   protected ContentType getTargetContentType()
   {
      return _targetContentType;
   }

   /**
    * TargetContentType mutator
    * @param targetContentType data object
    */
   protected void setTargetContentType(ContentType targetContentType)
   {
      this._targetContentType = targetContentType;
   }

   /**
    * Builds a cloner from a loaded source content type.
    */
   public ContentTypeCloner(ContentType sourceContentType)
   {
      this.setSourceContentType(sourceContentType);
   }

   /**
    * Builds a cloner from a source id. The id is resolved and checked in initData.
    */
   public ContentTypeCloner(String sourceId)
   {
      this.setSourceContentTypeId(sourceId);
   }

   /**
    * Add a relation to be excluded from the clone
    * @param relationName the name of the relation to exclude
    */
   public void excludeRelation(String relationName)
   {
      // Duplicate names are ignored. The list returned by the getter is the field itself, so it is
      // changed in place.
      if (!getExcludedRelations().contains(relationName))
      {
         getExcludedRelations().add(relationName);
      }
   }

   /**
    * Add an attribute to be excluded from the clone
    * @param attributeName the name of the attribute definition to exclude
    */
   public void excludeAttribute(String attributeName)
   {
      if (!getExcludedAttributes().contains(attributeName))
      {
         getExcludedAttributes().add(attributeName);
      }
   }

   /**
    * Find the relation which represents 'topRelation' by name or not...
    *
    * @param sourceContentTypeData the source CTD to clone
    *@return the top relation for the given CTD
    */
   public RelationData getStartingRelationData(ContentTypeData sourceContentTypeData)
   {
      RelationData ret;
      ret = sourceContentTypeData.getTopRelation();
      // Relies on initData having replaced the "topRelation" default with the real top relation
      // name. Any other name is looked up among the source relations.
      if (!ret.getName().equals(this.getStartingRelation()))
      {
         ret = sourceContentTypeData.getRelation(this.getStartingRelation());
      }
      return ret;
   }

   /**
    * Call this to create the clone and commit it.
    * 
    * @return the cloned content type 
    * @throws ApplicationException throws an application exception
    * @throws ValidationException throws a validation exception
    * @throws AuthorizationException throws an authorization exception
    */
   public ContentType getClone() throws ApplicationException, ValidationException, AuthorizationException
   {
      ContentType targetContentType = createCloneInMemory();
      targetContentType.commit();
      // Returns the content type found by the target XML name after commit, not the in-memory
      // object built above.
      return ContentType.findByName(getTargetXMLName());
   }

   /**
    * Create, commit and return the ID of the clone
    *
    * @throws com.garderen.as.client.exception.ApplicationException throws an application exception
    * @throws com.garderen.as.client.exception.ValidationException throws a validation exception
    * @throws com.garderen.as.client.exception.AuthorizationException throws an authorization exception
    * @return java.lang.String the system ID of the cloned Content Type
    */
   public String createClone() throws ApplicationException, ValidationException, AuthorizationException
   {
      ContentType ct = getClone();
      // Returns the content management id of the committed clone.
      return ct.getContentManagementId().getId();
   }

   protected void initData() throws ApplicationException, ValidationException, AuthorizationException
   {
      // A source content type given directly takes precedence, and the id is then ignored.
      if (this.getSourceContentType() == null)
      {
         // The source id must be exactly 40 characters. Otherwise the call fails with
         // INVALID_PARAMETER before any lookup.
         if (this.getSourceContentTypeId() == null || this.getSourceContentTypeId().length() != 40)
         {
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
                  CommonUtilMsg.getMsgObject("4", this.getSourceContentTypeId()));
         }
         ManagedObject mo = ManagedObject.findByContentManagementId(
               new ManagedObjectVCMRef(this.getSourceContentTypeId()));
         // A missing object, or one that is not a content type, fails with FINDER_ERROR.
         if (mo == null || !(mo instanceof ContentType))
         {
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this,
                  CommonUtilMsg.getMsgObject("4", this.getSourceContentTypeId()));
         }
         this.setSourceContentType((ContentType) mo);
      }

      if (StringUtil.isEmpty(this.getTargetLogicalPath()))
      {
         // An empty target logical path defaults to the source's logical path.
         this.setTargetLogicalPath(this.getSourceContentType().getLogicalPath());
      }

      ContentTypeData sourceContentTypeData = this.getSourceContentType().getData();

      // Resolves the "topRelation" default to the source's actual top relation name.
      if ("topRelation".equals(this.getStartingRelation()))
      {
         this.setStartingRelation(sourceContentTypeData.getTopRelation().getName());
      }

      if (StringUtil.isEmpty(this.getTargetXMLName()))
      {
         // For example, source name "article" gives "copy-of-article".
         this.setTargetXMLName(XML_NAME_COPY_PREFIX + sourceContentTypeData.getName());
      }

      if (StringUtil.isEmpty(this.getTargetName()))
      {
         // For example, display name "Article" gives "Copy of Article".
         this.setTargetName(DISPLAY_NAME_COPY_PREFIX + sourceContentTypeData.getDisplayName());
      }

      // use the source description, or blank if there is none
      String sourceDescription = sourceContentTypeData.getDescription();
      // This is only applied when no description was set through setTargetDescription before cloning.
      if (StringUtil.isEmpty(this.getTargetDescription()))
      {
         this.setTargetDescription((sourceDescription == null) ? "" : sourceDescription);
      }

      // If not set, derive the beanClassName from the source one with a copy prefix
      String sourceBeanClassName = sourceContentTypeData.getBeanClassName();
      if (StringUtil.isEmpty(this.getBeanClassName()) && !StringUtil.isEmpty(sourceBeanClassName))
      {
         int lastDotIndex = sourceBeanClassName.lastIndexOf(".");
         // lastIndexOf returns -1 when there is no dot, which leaves an empty package part.
         // "a.b.Foo" becomes "a.b.CopyOfFoo", and "Foo" becomes "CopyOfFoo".
         this.setBeanClassName(sourceBeanClassName.substring(0, lastDotIndex + 1) + BEAN_CLASS_NAME_COPY_PREFIX + sourceBeanClassName.substring(lastDotIndex + 1));
      }

      // Initialize transient column source map
      boolean sourceTransient = ObjectTypePersistenceType.TRANSIENT.equals(sourceContentTypeData.getPersistenceType());
      // A transient source always forces a transient target. Nothing here sets the flag back to
      // false, so a persisted target cannot be requested for a transient source.
      if (sourceTransient)
      {
         this.setTransientTarget(sourceTransient);
      }
      // The column source map is only needed when a persisted source is cloned into a transient
      // target.
      if (this.isTransientTarget() && !sourceTransient)
      {
         AttributeDefinitionData[] addArray = sourceContentTypeData.getAllAttributeDefinitions();

         // If all of this CTD's ADs are extensible ones
         if (getSourceContentType().getData().getAllAttributeDefinitions(
               new AttributeType[]{AttributeType.EXTENSIBLE}).length == addArray.length)
         {
            throw ApplicationException.getOne(ASErrorCode.INVALID_STATE, this,
                  CommonUtilMsg.getMsgObject("10"));
         }

         for (AttributeDefinitionData add : addArray)
         {
            String columnSource = add.getColumnSource();
            // The transient column source is built from the parent relation name and the attribute
            // name. For example, relation "rel1" and attribute "title" give "$T_rel1.title".
            String targetColumnSource= "$T_" + ((RelationData) add.getParentData()).getName() + "." + add.getName(); 
            // The map is keyed by persisted column source, so a later attribute with the same
            // column source replaces the earlier entry.
            addTransientColumnSource(columnSource, targetColumnSource);
         }
      }
   }

   /**
    * Method that creates and populates the clone in memory.  The newly cloned content type
    * will not yet be committed, enabling a user to change it in memory post clone should so choose.
    *
    * @throws com.garderen.as.client.exception.ApplicationException throws an application exception
    * @throws com.garderen.as.client.exception.ValidationException throws a validation exception
    * @throws com.garderen.as.client.exception.AuthorizationException throws an authorization exception
    * @return com.garderen.as.client.javabean.ContentType the newly cloned content type
    */
   public ContentType createCloneInMemory() throws ApplicationException, ValidationException, AuthorizationException
   {
      // Fill in any default data
      this.initData();

      // Each call builds a new target and replaces any target from an earlier call.
      this._targetContentType = new ContentType();

      // Copy all Extensible Attributes from the source to the target CT.  If you
      // choose to commit this ContentType after it has been cloned, the attributes
      // can be set directly before commit, or in a class that extends the
      // ContentTypeCloner and overrides the createCloneInMemory() method.
      AttributeDefinitionData[] extAddArray = this.getSourceContentType().getObjectType().getData().
            getExtensibleAttributeDefinitions();
      if (extAddArray != null)
      {
         for (AttributeDefinitionData extAdd : extAddArray)
         {
            String attrName = extAdd.getName();
            // Extensible attribute values are copied from the source object onto the target before
            // its data is cloned.
            this._targetContentType.setAttributeValue(attrName, this.getSourceContentType().getAttributeValue(attrName));
         }
      }

      // Now start recursively cloning ContentTypeData and linking it to this new ContentType.
      this.cloneContentTypeData(this.getSourceContentType().getData());

      // Set the logical path for this clone
      this._targetContentType.setLogicalPath(this.getTargetLogicalPath());

      return this._targetContentType;
   }

   /**
    * Internal method responsible for populating the clone's ContentTypeData with all attributes,
    * reference definitions, etc.                                         
    * 
    * @param sourceContentTypeData the data source being cloned
    * @throws ApplicationException exception
    * @return com.garderen.as.client.common.ContentTypeData cloned data
    */
   protected ContentTypeData cloneContentTypeData(ContentTypeData sourceContentTypeData) throws ApplicationException
   {
      ContentTypeData targetContentTypeData = this.getTargetContentType().getData();
      targetContentTypeData.setName(this.getTargetXMLName());
      targetContentTypeData.setDisplayName(this.getTargetName());
      targetContentTypeData.setDescription(this.getTargetDescription());

      // Now set most everything directly to the source content type
      targetContentTypeData.setDataSourceLabel(sourceContentTypeData.getDataSourceLabel());
      targetContentTypeData.setDefaultLogicalPath(sourceContentTypeData.getDefaultLogicalPath());
      targetContentTypeData.setEditorStyle(sourceContentTypeData.getEditorStyle());
      targetContentTypeData.setIconPath(sourceContentTypeData.getIconPath());
      targetContentTypeData.setSmallIconPath(sourceContentTypeData.getSmallIconPath());
      targetContentTypeData.setLargeIconPath(sourceContentTypeData.getLargeIconPath());
      targetContentTypeData.setJavaClassName(sourceContentTypeData.getJavaClassName());

      // Set the bean class name only if one is given and it does not start with com.garderen.
      String beanClassName = this.getBeanClassName();
      // A bean class name starting with "com.garderen." is never copied to the target.
      if (!StringUtil.isEmpty(beanClassName) && !beanClassName.startsWith(COM_VIGNETTE_PREFIX))
      {
         targetContentTypeData.setBeanClassName(beanClassName);
      }

      targetContentTypeData.setUserApplURL(sourceContentTypeData.getUserApplURL());
      targetContentTypeData.setFileXSDRef(sourceContentTypeData.getFileXSDRef());
      targetContentTypeData.setEligibilitiesClassName(sourceContentTypeData.getEligibilitiesClassName());
      targetContentTypeData.setWrapperSpec(sourceContentTypeData.getWrapperSpec());
      targetContentTypeData.setDefaultThumbnailPath(sourceContentTypeData.getDefaultThumbnailPath());
      targetContentTypeData.setTargetable(sourceContentTypeData.getTargetable());
      targetContentTypeData.setMultilingual(sourceContentTypeData.getMultilingual());
      targetContentTypeData.setMlInstanceDefault(sourceContentTypeData.getMlInstanceDefault());
      targetContentTypeData.setMlSetFolderType(sourceContentTypeData.getMlSetFolderType());
      targetContentTypeData.setMlCustomFolderClassName(sourceContentTypeData.getMlCustomFolderClassName());
      targetContentTypeData.setMlShareCategories(sourceContentTypeData.getMlShareCategories());
      targetContentTypeData.setMlShareChannels(sourceContentTypeData.getMlShareChannels());
      targetContentTypeData.setMlShareSchedules(sourceContentTypeData.getMlShareSchedules());
      targetContentTypeData.setWorkflowTranslate(sourceContentTypeData.getWorkflowTranslate());

      targetContentTypeData.setPersistenceType(sourceContentTypeData.getPersistenceType());

      RelationData sourceRelationData = this.getStartingRelationData(sourceContentTypeData);
      RelationData targetRelationData = targetContentTypeData.getTopRelation();
      // Attributes and references of the starting relation are cloned before its children, so the
      // target top relation is named before children link to it.
      this.cloneRelationData(sourceContentTypeData, targetContentTypeData, sourceRelationData, targetRelationData);
      
      this.cloneChildRelationData(sourceContentTypeData, targetContentTypeData, sourceRelationData, targetRelationData);

      return targetContentTypeData;
   }

   /**
    * Internal method responsible for populating the clone's ContentTypeData with all attributes,
    * reference definitions, etc.                                         
    * @param sourceContentTypeData the data source being cloned
    * @param targetContentTypeData the data we are populating
    * @param sourceRelationData the source relation
    * @param targetRelationData the target relation
    * @throws ApplicationException exception
    */
   protected void cloneRelationData(ContentTypeData sourceContentTypeData, ContentTypeData targetContentTypeData, RelationData sourceRelationData, RelationData targetRelationData) throws ApplicationException
   {
      targetRelationData.setSchema(sourceRelationData.getSchema());
      // The target top relation takes the name of the source starting relation. When the starting
      // relation is a child, it becomes the top of the clone, and only its descendants are cloned.
      targetRelationData.setName(sourceRelationData.getName());
      
      AttributeDefinitionData targetAdd;
      AttributeDefinitionData[] sourceAddArray = sourceRelationData.getClientAttributeDefinitions();
      for (AttributeDefinitionData sourceAdd : sourceAddArray)
      {
         if (!this.getExcludedAttributes().contains(sourceAdd.getName()))
         {
            // Copy the attribute
            targetAdd = this.cloneAttributeDefinitionData(sourceAdd, getStartingRelationData(sourceContentTypeData).getName().equals(sourceRelationData.getName()), false);
            targetRelationData.addAttributeDefinition(targetAdd);
         }
         else if(sourceAdd.getKey() && sourceAdd.getAutoGen())
         {
            // Excluded, but still needed for keying
            targetAdd = this.cloneAttributeDefinitionData(sourceAdd, getStartingRelationData(sourceContentTypeData).getName().equals(sourceRelationData.getName()), false);
            targetRelationData.addAttributeDefinition(targetAdd);            
         }
         else if(sourceAdd.getRequired())
         {
            // Copy the attribute with a hidden widget.
            targetAdd = this.cloneAttributeDefinitionData(sourceAdd, getStartingRelationData(sourceContentTypeData).getName().equals(sourceRelationData.getName()), true);
            targetRelationData.addAttributeDefinition(targetAdd);            
         }
      }
      
      this.cloneReferences(sourceContentTypeData, targetContentTypeData, sourceRelationData, targetRelationData);
   }

   /**
    * Clones an ADD.  After cloning, the newly cloned AttributeDefinitionData may still need
    * to be added to a RelationData
    * @param sourceAdd source attribute to clone
    * @param forceHidden true if hidden
    * @param isTopRelation the clone of the top relation
    * @return com.garderen.as.client.common.AttributeDefinitionData newly cloned data
    * @throws ApplicationException exception
    */
   protected AttributeDefinitionData cloneAttributeDefinitionData(AttributeDefinitionData sourceAdd, boolean isTopRelation, boolean forceHidden) throws ApplicationException
   {
      AttributeDefinitionData targetAdd = new AttributeDefinitionData();

      // Each cloned attribute gets a new id, so it does not share the source's id.
      targetAdd.setId(AppObjectId.generateNew());
      targetAdd.setName(sourceAdd.getName());
      targetAdd.setDisplayName(sourceAdd.getDisplayName());
      targetAdd.setBeanPropertyName(sourceAdd.getBeanPropertyName());
      
      boolean sourceTransient = ObjectTypePersistenceType.TRANSIENT.equals(this.getSourceContentType().getData().getPersistenceType());           

      // Persisted source attributes need corresponding transient column source references
      targetAdd.setColumnSource(this.isTransientTarget() && !sourceTransient ?
            this.getTransientColumnSourceMap().get(sourceAdd.getColumnSource()) :
            sourceAdd.getColumnSource());
      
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
      // The extensible ordinal is copied only when the source has one.
      if (sourceAdd.hasExtensibleOrdinal())
      {
         targetAdd.setExtensibleOrdinal(sourceAdd.getExtensibleOrdinal());
      }
      targetAdd.setFilterable(sourceAdd.getFilterable());
      targetAdd.setSharable(sourceAdd.getSharable());
      targetAdd.setTranslatable(sourceAdd.getTranslatable());
      targetAdd.setAttributeType(sourceAdd.getAttributeType());

      // A transient target makes every attribute transient
      targetAdd.setPersistenceType(this.isTransientTarget() ? AttributePersistenceType.TRANSIENT :
            sourceAdd.getPersistenceType());            

      targetAdd.setKey(sourceAdd.getKey());
      // Inside the starting relation, a referencing attribute keeps neither its reference nor its
      // widget. It becomes hidden and not required, which overrides the required flag copied
      // above.
      if (sourceAdd.getReferencedAttributeDefinitionName() != null)
      {
         // top relation name attribute must be hidden and not required
         if (isTopRelation)
         {
            targetAdd.setWidgetName("VCMHiddenWidget");
            targetAdd.setWidgetData("<widget></widget>");
            targetAdd.setRequired(false);
         }
         else
         {
            targetAdd.setReferencedAttributeDefinitionName(sourceAdd.getReferencedAttributeDefinitionName());
            targetAdd.setWidgetName(sourceAdd.getWidgetName());
            targetAdd.setWidgetData(processWidgetData(sourceAdd.getWidgetData()));
         }
      }
      else
      {
         // if we must force it to be hidden we ignore the widget that was specified
         if (forceHidden)
         {
            // mark mandatory fields hidden
            targetAdd.setWidgetName("VCMHiddenWidget");
            // A forced-hidden attribute gets an empty default value but keeps the required flag of
            // its source.
            targetAdd.setWidgetData("<defaultValue><![CDATA[]]></defaultValue>");
            targetAdd.setRequired(sourceAdd.getRequired());
         }
         else
         {
            targetAdd.setWidgetName(sourceAdd.getWidgetName());
            targetAdd.setWidgetData(processWidgetData(sourceAdd.getWidgetData()));
         }
      }
      targetAdd.setMetaKey(sourceAdd.getMetaKey());
      return targetAdd;
   }

   /**
    * Replaces persisted column source references in the widget data with the
    * corresponding transient column sources, when the target is transient and
    * the source is not.
    *  
    * @param sourceWidgetData the source Widget Data
    * @return String widgetData with transient names
    */
   private String processWidgetData(String sourceWidgetData)
   {
      String targetWidgetData = sourceWidgetData;
      boolean sourceTransient = ObjectTypePersistenceType.TRANSIENT.equals(this.getSourceContentType().getData().getPersistenceType());           
      // Widget data is rewritten only when a persisted source is cloned into a transient target.
      // Empty widget data, or data containing no ".", is returned unchanged.
      if (this.isTransientTarget() && !sourceTransient &&
            !StringUtil.isEmpty(sourceWidgetData) && sourceWidgetData.indexOf(".") != -1)
      {
         for (Map.Entry<String, String> entry : getTransientColumnSourceMap().entrySet())
         {
            String value = entry.getValue();
            // replaceAll treats "$" in a replacement as a group reference, so each "$" is escaped
            // first. For example, "$T_rel1.title" becomes "\$T_rel1.title" here, and the
            // replacement then writes the literal text "$T_rel1.title".
            value = value.replaceAll("\\$", "\\\\\\$");
            // Each persisted column source key is used as a regular expression pattern. Entries
            // are applied one after another in the map's iteration order.
            targetWidgetData = targetWidgetData.replaceAll(entry.getKey(), value);
         }
      }
      return targetWidgetData;
   }
   
   /**
    * Internal method responsible for cloning all reference types defined on the current
    * relation.  If a particular reference must be excluded, care will be taken to ensure
    * the resulting content type is valid should the reference definition contain key
    * types marks as to be excluded as well.  It is suggested that these ReferenceData datatypes
    * be cloned if need be instead of copied to ensure mutations on the cloned data (setting
    * new target types for example) won't adversly affect the source data.
    * @param sourceContentTypeData the data source being cloned
    * @param targetContentTypeData the data we are populating
    * @param sourceRelationData the source relation
    * @param targetRelationData the target relation
    */
   protected void cloneReferences(ContentTypeData sourceContentTypeData, ContentTypeData targetContentTypeData, RelationData sourceRelationData, RelationData targetRelationData)
   {
      ReferenceData[] sourceReferenceDataArray = sourceRelationData.getReference();
      if (sourceReferenceDataArray != null)
      {
         for (ReferenceData sourceReferenceData : sourceReferenceDataArray)
         {
            ReferenceData targetReferenceData = new ReferenceData(sourceReferenceData.getReferenceType());
            ContentTypeRef ctRef = sourceReferenceData.getReferencedContentType();
            // The referenced content type ref is taken from the source reference as it is.
            targetReferenceData.setReferencedContentType(ctRef);

            KeyData[] sourceKeyDataArray = sourceReferenceData.getKey();
            boolean doCopy = true;
            if (sourceKeyDataArray != null)
            {
               for (KeyData sourceKeyData : sourceKeyDataArray)
               {
                  String sourceAttributeName = sourceKeyData.getAttributeDefinitionName();
                  
                  // If this key attribute definition is in the excluded list...
                  if (this.getExcludedAttributes().contains(sourceAttributeName))
                  {
                     // Find the AD to make sure it is required.  If not, we will just not clone this reference
                     AttributeDefinitionData excludedAttribute = this.getSourceContentType().getData().getAttributeDefinition(sourceAttributeName);
                     // A non-required excluded key attribute drops the whole reference. A required
                     // one keeps its key, because cloneRelationData still copies that attribute
                     // with a hidden widget.
                     if (!excludedAttribute.getRequired())
                     {
                        // The break skips the remaining keys, and the reference is not added.
                        doCopy = false;
                        break;
                     }
                     else
                     {
                        KeyData targetKeyData = new KeyData();
                        targetKeyData.setAttributeDefinitionName(sourceAttributeName);
                        // The key sequence is kept from the source so key order matches.
                        targetKeyData.setSequence(sourceKeyData.getSequence());
                        targetReferenceData.addKey(targetKeyData);
                     }
                  }
                  else
                  {
                     KeyData targetKeyData = new KeyData();
                     targetKeyData.setAttributeDefinitionName(sourceAttributeName);
                     targetKeyData.setSequence(sourceKeyData.getSequence());
                     targetReferenceData.addKey(targetKeyData);
                  }
               }
            }

            if (doCopy)
            {
               targetRelationData.addReference(targetReferenceData);
            }
         }
      }
   }

   /**
    * Internal method responsible for cloning all relationdefinitions defined in an existing
    * content type. Excluded relations are skipped together with their children.
    * @param sourceContentTypeData the data source being cloned
    * @param targetContentTypeData the data we are populating
    * @param sourceRelationData the source relation
    * @param targetRelationData the target relation
    * @throws ApplicationException exception
    */
   protected void cloneChildRelationData(ContentTypeData sourceContentTypeData, ContentTypeData targetContentTypeData, RelationData sourceRelationData, RelationData targetRelationData) throws ApplicationException
   {
      RelationData sourceChildRelationData;
      RelationData targetChildRelationData;
      RelationData[] sourceChildRelationDataArray = sourceRelationData.getChildren();
      String sourceRelName;

      if (sourceChildRelationDataArray != null)
      {
         for (RelationData sourceChildRelationDatum : sourceChildRelationDataArray)
         {
            sourceChildRelationData = sourceChildRelationDatum;
            sourceRelName = sourceChildRelationData.getName();
            // An excluded relation is skipped together with its whole subtree, because the
            // recursion only descends into included children.
            if (!this.getExcludedRelations().contains(sourceRelName))
            {
               // Copy all the relation data for the child
               targetChildRelationData = new RelationData();

               this.cloneRelationData(sourceContentTypeData, targetContentTypeData, sourceChildRelationData, targetChildRelationData);
               // then set the parent and add to the target CTD
               targetChildRelationData.setParentRelation(targetRelationData.getName());

               targetContentTypeData.addRelation(targetChildRelationData);

               // recursive call
               this.cloneChildRelationData(sourceContentTypeData, targetContentTypeData, sourceChildRelationData, targetChildRelationData);
            }
         }
      }
   }

   private boolean _transientTarget = false;
   private Map<String, String> _transientColumnSourceMap = new HashMap<String, String>();
   private ContentType _sourceContentType;
   private ContentType _targetContentType;
   private String _sourceContentTypeId;
   private String _targetXMLName;
   private String _targetName;
   private String _targetLogicalPath;
   private String _targetDescription = "";
   private String _beanClassName;
   /**
    * "topRelation" is a default that initData replaces with the real top relation name.
    */
   private String _startingRelation = "topRelation";
   private List<String> _excludedRelations = new ArrayList<String>();
   private List<String> _excludedAttributes = new ArrayList<String>();
}
