package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ManagedObjectWorkflowMode;
import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.RecordRow;
import com.garderen.util.DateUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Provides out-of-box XML import handling functionality for ManagedObjects
 */
public class ManagedObjectHandler extends IAttributedObjectHandler
{
    /**
     * Construct a ManagedObject handler for the given import control.
     * @param otr the ref of the ObjectType who's instances will be imported
     * @param importControl the object which controls import
     */
    public ManagedObjectHandler(ObjectTypeRef otr, IImportXMLControl importControl)
    {
        super(importControl);
        objectTypeRef = otr;
    }

    /**
     * This is where the translation version for this document is, if specified.
     * We have to do it here because it needs to be grabbed from our version and passed to children,
     * but it MUST be set before nested handlers are initialized. So we do it here first thing.
     * @return the Managed Object instance
     * @throws VgnException upon any exception
     */
    public Object getInstance() throws VgnException
    {
        // The version must be on the import control before super.getInstance() runs, because
        // nested handlers created there read it. A version already set on the control wins, and
        // the xmlVersion attribute only fills an empty one.
        String tmp = getImportControl().getVersion();
        if ((tmp == null || tmp.length() == 0) && hasAttributeValue("xmlVersion"))
        {
            getImportControl().setVersion((String)getAttributeValue("xmlVersion"));
        }
        return super.getInstance();
    }

    /**
     * Get the version of this ManagedObject's XML schema; can be overridden by content-type handlers
     */
    public String getXmlVersion() throws VgnException
    {
        // The superclass version wins. The xmlVersion attribute is used only when that is null or
        // empty, and the result is never null: with neither present this returns "".
        String xv = super.getXmlVersion();
        if ((xv == null || xv.length() == 0) && hasAttributeValue("xmlVersion"))
        {
            xv = (String)getAttributeValue("xmlVersion");
        }
        return xv == null ? "" : xv;
    }

    /**
     * Get an instance of the cms row object used to persist System Metadata.
     * Subclasses can override this method to return a subclass of
     * com.garderen.cms.server.dao.RecordRow which extends the core system metadata.
     */
    public ICMSObjectRow getNewCMSObjectRow()
    {
        return new RecordRow();
    }

    /**
     * @return true (attributed)
     */
    public boolean isAttributed() throws VgnException
    {
        return true;
    }

    /**
     * @return true
     */
    protected boolean supportsAcl()
    {
        return true;
    }

    /**
     * @return false by default - allows  subclasses to override.
     */
    protected boolean supportsSchedulingDates()
    {
        return false;
    }

    /**
     * @return false by default - allows  subclasses to override.
     */
    protected boolean handlesOwnTaxonomyClassifications()
    {
        return false;
    }

    /**
     * @param elementNames a set of element names to be populated by subclasses; we add "adhocReferences",
     * "classification" (unless handled by a subclass), "objectLabelAssociations" and "systemMetadata"
     */
    protected void populateNestedElementNames(HashSet elementNames) throws VgnException
    {
        super.populateNestedElementNames(elementNames);
        elementNames.add("adhocReferences");
        // When a subclass handles classifications itself, the element is not registered here, and
        // getNestedElementHandler passes it to the superclass.
        if (!handlesOwnTaxonomyClassifications())
        {
            elementNames.add("classification");
        }
        elementNames.add("objectLabelAssociations");
        
        elementNames.add("systemMetadata");
    }

    /**
     * @param elementName the name of an element for which a handler is sought
     * @return a handler to process "adhocReferences", "classification", "objectLabelAssociations" and
     * "systemMetadata" elements, otherwise whatever our superclass gives us
     */
    protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException
    {
        if ("adhocReferences".equals(elementName))
        {
            return new AdhocReferencesHandler(getImportControl());
        }
        else if (!handlesOwnTaxonomyClassifications() && elementName.equals("classification"))
        {
            return new TaxonomyClassificationHandler(getImportControl());
        }
        else if ("objectLabelAssociations".equals(elementName))
        {
        	return new ObjectLabelAssociationHandler(getImportControl());
        }
        else if ("systemMetadata".equals(elementName))
        {
            return new SystemMetadataHandler(this, getImportControl());
        }
        else
        {        
        	return super.getNestedElementHandler(elementName);
        }
    }

    /**
     * @return an empty ManagedObject of the type for which this document was originally authored
     */
    public Object newInstance() throws VgnException
    {
        // Returns null when the handler was built without a type ref.
        return objectTypeRef == null ? null : objectTypeRef.getObjectType().newInstance();
    }

    /**
     * @param elementNames a set of value element names to be populated by subclasses; we add
     * "assetExternalIdentifier", "assetExternalModDate", "furlName" and "targetingRuleId"
     */
    protected void populateValueElementNames(HashSet elementNames) throws VgnException
    {
        super.populateValueElementNames(elementNames);
        elementNames.add("assetExternalIdentifier");
        elementNames.add("assetExternalModDate");
        elementNames.add("furlName");
        elementNames.add("targetingRuleId");
    }

    /**
     * Populate a ManagedObject instance.
     * This method will call the superclass to handle non-taxonomy attributes
     * and elements and then tasks specific to managed objects, such as vcmId,
     * vcmName, logicalPath, and adhocReferences.
     * @param obj the ManagedObject to be populated
     * @throws VgnException upon any exception
     */
    public void populateInstance(Object obj) throws VgnException
    {
        super.populateInstance(obj);
        ManagedObject mo = (ManagedObject)obj;
        ManagedObjectMapData mapData = ObjectOpener.getMap(mo);

        // A vcmId from the XML is applied only to a new instance, so an existing object found by
        // findInstance() keeps its own content management id.
        if (hasAttributeValue("vcmId") && isNewInstance())
        {
            ManagedObjectVCMRef moVcmRef = new ManagedObjectVCMRef((String)getAttributeValue("vcmId"));
            mapData.getMetaData().setContentManagementId(moVcmRef);
        }

        if (hasAttributeValue("vcmName"))
        {
            mapData.getMetaData().setName((String)getAttributeValue("vcmName"));
        }

        if (hasAttributeValue("vcmLogicalPath"))
        {
            mo.setLogicalPath((String)getAttributeValue("vcmLogicalPath"));
        }

        if (hasAttributeValue("vcmStatus"))
        {
            mo.setManagedObjectStatus(ManagedObjectStatus.getInstance((String)getAttributeValue("vcmStatus")));
        }

        IImportXMLControl importControl = getImportControl();
        if ((importControl != null) && (importControl.getProcessSchedulingDates()) && supportsSchedulingDates())
        {
            populateSchedulingDates(mo);
        }


        // The type id in the map data is always taken from the object itself, whatever the XML
        // says.
        mapData.getMetaData().setObjectTypeId(mo.getObjectTypeRef());

        if (hasElementValue("adhocReferences"))
        {
            AdhocReferencesHandler[] arh = (AdhocReferencesHandler[])getElementValue("adhocReferences");
            // Only the first adhocReferences element is used; any further ones are ignored.
            arh[0].populateInstance(mo);
        }

        if( hasAttributeValue("locale") )
        {
            // A present but empty locale attribute clears the locale rather than leaving it
            // unchanged.
            String localeId = (String)getAttributeValue("locale");
            if(localeId != null && localeId.length() > 0)
                mo.setLocale( new AsLocaleRef(localeId) );
            else 
                mo.setLocale(null);
        }
        
        // When present, an empty value clears the group. When absent, a new instance gets null and
        // an existing instance keeps its current group.
        if ( hasAttributeValue("translationGroupId") )
        {
            String tGroupId = (String)getAttributeValue("translationGroupId");
            if(tGroupId != null && tGroupId.length() > 0)
                mo.setTranslationGroupId( new TranslationGroupRef(tGroupId) );
            else 
                mo.setTranslationGroupId(null);
        }
        // Set to null if it is a new instance. (Not passing one is valid)
        else if (isNewInstance())
        {
        	mo.setTranslationGroupId(null);
        }
        
        if(hasElementValue("assetExternalIdentifier"))
        {
        	mo.setAssetExternalIdentifier( (String)getElementValue("assetExternalIdentifier") );
        }
        
        if(hasElementValue("assetExternalModDate"))
        {
	        Date originalChildDate = null;
	        SimpleDateFormat iso8601Format = DateUtil.getISO8601Format();
	
	        // An empty value stores a null date, which clears any existing one. A value that does
	        // not parse as ISO 8601 aborts the whole populate with message "14".
	        String originalModDate = (String)getElementValue("assetExternalModDate");
	        if (originalModDate != null && originalModDate.length() > 0)
	        {
	            try
	            {
	                originalChildDate = iso8601Format.parse(originalModDate);
	            }
	            catch (ParseException e)
	            {
	                MsgObject msgObj = ServerPersistMsg.getMsgObject("14");
	                throw new VgnException(msgObj, e);
	            }
	        }
	        
	        mo.setAssetExternalModDate(originalChildDate);
        }
        
        if (hasAttributeValue("sharableTranslation"))
        {
        	// Boolean.valueOf yields true only for "true" in any case; any other text, including
        	// "yes" or "1", stores false.
        	mo.setSharableTranslation(Boolean.valueOf( (String)getAttributeValue("sharableTranslation") ));
        }
        
        if(hasElementValue("furlName"))
        {
        	mo.setFurlName( (String)getElementValue("furlName") ) ;
        }
        
        if( hasElementValue("targetingRuleId") )
        {
            // Same rule as locale: an empty id clears the targeting rule, while a missing element
            // leaves it untouched.
            String tGroupId = (String)getElementValue("targetingRuleId");
            if(tGroupId != null && tGroupId.length() > 0)
            {
                mo.setTargetingRuleId(new ManagedObjectVCMRef(tGroupId));
            }
            else
            {
                mo.setTargetingRuleId(null);
            }
        }        
        // System metadata is applied last, after all other fields are set, and only the first
        // systemMetadata element is used.
        if (hasElementValue("systemMetadata"))
        {
            SystemMetadataHandler[] smdh = (SystemMetadataHandler[])getElementValue("systemMetadata");
            smdh[0].populateInstance(mo);
        }

    }

    /**
     * Convenience method for handling scheduled publish and unpublish dates
     *
     * @throws VgnException upon any exception
     */
    protected void populateSchedulingDates(ManagedObject mo) throws VgnException
    {
        // An attribute that is present but empty clears that date, and a missing attribute leaves
        // it unchanged. A date that cannot be parsed throws message "14".
        Date originalChildDate = null;
        if (hasAttributeValue("publishDate"))
        {
            SimpleDateFormat iso8601Format = DateUtil.getISO8601Format();

            String originalModDate = (String)getAttributeValue("publishDate");
            if (originalModDate != null && originalModDate.length() > 0)
            {
                try
                {
                    originalChildDate = iso8601Format.parse(originalModDate);
                }
                catch (ParseException e)
                {
                    MsgObject msgObj = ServerPersistMsg.getMsgObject("14");
                    throw new VgnException(msgObj, e);
                }
            }
            mo.setPublishDate(originalChildDate);
        }

        // Reset so that a publish date parsed above is never written as the unpublish date when
        // unpublishDate is present but empty.
        originalChildDate = null;
        if (hasAttributeValue("unpublishDate"))
        {
            SimpleDateFormat iso8601Format = DateUtil.getISO8601Format();

            String originalModDate = (String)getAttributeValue("unpublishDate");
            if (originalModDate != null && originalModDate.length() > 0)
            {
                try
                {
                    originalChildDate = iso8601Format.parse(originalModDate);
                }
                catch (ParseException e)
                {
                    MsgObject msgObj = ServerPersistMsg.getMsgObject("14");
                    throw new VgnException(msgObj, e);
                }
            }
            mo.setUnpublishDate(originalChildDate);
        }
    }

    /**
     * Convenience method for handling object label associations.
     */
    protected void setObjectLabels(ManagedObject mo) throws VgnException
    {
    	// This runs after the object is committed, because each label stores the object's content
    	// management id and then commits itself. Labels before a missing one are already committed
    	// when the exception is thrown.
    	if (hasElementValue("objectLabelAssociations"))
    	{
    		// Only the first objectLabelAssociations element is processed.
    		ObjectLabelAssociationHandler[] olaEntries = (ObjectLabelAssociationHandler[])getElementValue("objectLabelAssociations");
    		for (ObjectLabelRef olRef : olaEntries[0].getObjectLabelRefs())
    		{
	    		ObjectLabel label = getLabel(olRef);
	    		if (label == null)
	    		{
	    			// With getIgnoreMissingObjectLabels() set, an unknown label is skipped
	    			// silently; otherwise the import fails on the first one.
	    			if (!getImportControl().getIgnoreMissingObjectLabels())
	    			{
	    				throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, this,
	    						ServerPersistMsg.getMsgObject("11", olRef.getId()));
    			    }
    			}
    			else
    			{
	    			label.getData().addMember(mo.getContentManagementId());
	    			commitManagedObject(label, getImportControl());
    			}
    		}
    	}
    }
    
    // Returns the object label with the given reference.
    // Returns null if no matching label is found.
    private ObjectLabel getLabel(ObjectLabelRef olRef) throws VgnException
    {
    	// If several labels match, only the first result is returned.
    	ObjectLabelWhereClause wc = new ObjectLabelWhereClause();
    	wc.checkLabelId(ObjectQueryOp.EQUAL, olRef);
    	ObjectLabelDBQuery q = new ObjectLabelDBQuery();
    	q.setWhereClause(wc);
    	List<ObjectLabel> l = QueryManager.execute(q).asList();
    	return (l.size() == 0) ? null : l.get(0);
    }

    /**
     * Find the instance of this object in the repository which
     * corresponds to the supplied XML element. This implementation ONLY tries
     * to find via vcmId.
     * @return the instance in the repository, if found, or null
     */
    public Object findInstance() throws VgnException
    {
        ManagedObject mo = null;

        // Without a vcmId attribute this always returns null, which makes the object a new
        // instance.
        if (hasAttributeValue("vcmId"))
        {
            ManagedObjectVCMRef moVcmRef = new ManagedObjectVCMRef((String)getAttributeValue("vcmId"));

            ManagedObjectDBQuery moQuery = new ManagedObjectDBQuery();
            ManagedObjectWhereClause moClause = new ManagedObjectWhereClause();
            moClause.checkContentManagementId(ObjectQueryOp.EQUAL, moVcmRef);
            moQuery.setWhereClause(moClause);
            IPagingList plist = QueryManager.execute(moQuery);
            int howMany = plist.size();
            if (howMany > 0)
            {
                List results = plist.asList();
                // The query row is used only for its id. The full object is then loaded through
                // findByContentManagementId, and only the first match counts.
                ManagedObject rawMo = (ManagedObject)results.get(0);

                mo = ManagedObject.findByContentManagementId(rawMo.getContentManagementId());
            }
        }
        return mo;
    }

    /**
     * @return the object type ref passed to the constructor
     */
    public ObjectTypeRef getObjectTypeRef()
    {
        return objectTypeRef;
    }

    /**
     * Commit a ManagedObject instance.
     * @param anInstance the ManagedObject to be committed
     * @throws VgnException upon any exception
     */
    protected void commit(Object anInstance) throws VgnException
    {
        ManagedObject mo = (ManagedObject)anInstance;
        // Workflow modes must be set before the commit below, or the create or update workflow
        // would start.
        ObjectOpener.preserveAppId(mo, true);
        // workflows are suppressed when the import control asks for it
        if (getImportControl().getSuppressWorkflows())
        {
            mo.setCreateWorkflowMode(ManagedObjectWorkflowMode.SUPPRESSED);
            mo.setUpdateWorkflowMode(ManagedObjectWorkflowMode.SUPPRESSED);
        }
        // The object must be persisted before classifications and labels, since both work on its
        // stored ref and id.
        commitManagedObject(mo, getImportControl());

        // Remove then add, so the classifications end up exactly as listed in the XML. On the
        // management stage, when getProcessClassifications() is true, existing classifications
        // are removed even if no classification element is given.
        if (!handlesOwnTaxonomyClassifications() && getImportControl().getProcessClassifications())
        {
            unassociateTaxonomyClassifications(mo);
            associateTaxonomyClassifications(mo);
        }
        
        setObjectLabels(mo);
    }

    /**
     * Marks the managed object for internal persistence.
     * @param mo managed object to be commited
     * @throws ApplicationException if an AS validation occurs
     */
    protected static void setInternalCommit(ManagedObject mo) throws ApplicationException {
    	mo.getPersistenceParameters().setInternalPersistence(true);
    }

    /**
     * Utility method that should be used to internally commit any ManagedObject.
     * @param mo managed object to be commited
     * @throws ApplicationException if an AS validation occurs
     * @throws AuthorizationException if an upload authorization fails
     * @throws ValidationException if an AS Security validation occurs
     */
    protected static void commitManagedObject(ManagedObject mo, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException
    {
        // Internal persistence is flagged before either commit path. A null control always uses
        // the regular commit().
        setInternalCommit(mo);
        if (control != null && control.getUsePrimitivePersistence())
        {
            mo.primitiveCommit();
        }
        else
        {
            mo.commit();
        }
    }

    /**
     * Associate taxonomy classifictions with the specified ManagedObject based
     * on nested classification elements in the document.
     */
    protected void associateTaxonomyClassifications(ManagedObject mo) throws VgnException
    {
        // Classifications are changed only on the management stage; elsewhere this does nothing.
        if (!ConfigUtil.isMgmtStage())
        {
            return;
        }

        if (getImportControl().getProcessClassifications() && hasElementValue("classification"))
        {
            TaxonomyClassificationHandler[] handlers = (TaxonomyClassificationHandler[])getElementValue("classification");
            List classificationsToAdd = new ArrayList();
            // Paths are passed on in document order, and duplicates are not removed.
            for (int i = 0; i < handlers.length; i++)
            {
                TaxonomyClassificationHandler handler = handlers[i];
                String path = handler.getTaxonomyClassificationPath();

                // add the classification path to our list
                classificationsToAdd.add(path);
            }

            // lastly, add the classifications
            String[] addTheseClassifications = new String[classificationsToAdd.size()];
            classificationsToAdd.toArray(addTheseClassifications);
            ContentManagementOps.addTaxonomyClassifications(mo.getManagedObjectRef(),
                                                            addTheseClassifications);
        }
    }
    
    /**
     * Remove all taxonomy classifications from the specified managed object.
     */
    private void unassociateTaxonomyClassifications(ManagedObject mo)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        if (!ConfigUtil.isMgmtStage())
        {
            return;
        }

        String[] names = ContentManagementOps.getTaxonomyClassifications(mo.getManagedObjectRef());
        // The remove call is skipped when the object has no classifications.
        if (names.length > 0)
        {
            ContentManagementOps.removeTaxonomyClassifications(mo.getManagedObjectRef(), names);
        }
    }

    /**
     * @param obj ManagedObject instance
     * @param acl Access Control List to set onto the passed ManagedObject
     */
    protected void setAcl(Object obj, AccessControlList acl) throws VgnException
    {
        ((ManagedObject)obj).setAcl(acl);
    }

    //  Private //


    private ObjectTypeRef objectTypeRef = null;

    /**
     * Handles the nested systemMetadata element. It builds a fresh row from the owning handler and
     * stores it on the object's metadata.
     */
    protected static class SystemMetadataHandler extends AsObjectXmlHandler
    {
        protected ManagedObjectHandler getMOHandler()
        {
            return _moHandler;
        }


        public SystemMetadataHandler(ManagedObjectHandler moHandler, IImportXMLControl importControl)
        {
            super(importControl);

            _moHandler = moHandler;
        }


        protected void populateNestedElementNames(HashSet elementNames) throws VgnException
        {
            super.populateNestedElementNames(elementNames);
            elementNames.add("computedReferences");
        }


        protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException
        {
            if ("computedReferences".equals(elementName))
            {
                return new ComputedReferencesHandler(getImportControl());
            }

            return super.getNestedElementHandler(elementName);

        }


        protected void populateValueElementNames(HashSet elementNames) throws VgnException
        {
            super.populateValueElementNames(elementNames);
            elementNames.add("creationTime");
            elementNames.add("creator");
            elementNames.add("lastModTime");
            elementNames.add("lastModifier");
            elementNames.add("parentProjectId");
        }


        public void populateInstance(Object obj) throws VgnException
        {
            // The row comes from the owning handler, so a content-type subclass that overrides
            // getNewCMSObjectRow() gets its extended row here.
            ICMSObjectRow systemMetadata = getMOHandler().getNewCMSObjectRow();


            if (hasElementValue("creationTime"))
            {
                Date creationTime = null;
                String creationTimeStr = (String)getElementValue("creationTime");

                if (creationTimeStr != null && creationTimeStr.length() > 0)
                {
                    try
                    {
                        creationTime = DateUtil.getISO8601Format().parse(creationTimeStr);
                    }
                    catch (ParseException e)
                    {
                        MsgObject msgObj = ServerPersistMsg.getMsgObject("14");
                        throw new VgnException(msgObj, e);
                    }
                }


                // Unlike the outer handler, an empty time is not stored at all, so the row keeps
                // its default value.
                if (creationTime != null)
                {
                    systemMetadata.setCreationTime(creationTime);
                }
            }

            if (hasElementValue("creator"))
            {
                // Creator and last modifier are copied as given, including an empty string.
                systemMetadata.setCreator((String)getElementValue("creator"));
            }

            if (hasElementValue("lastModTime"))
            {
                Date lastModTime = null;
                String lastModTimeStr = (String)getElementValue("lastModTime");


                if (lastModTimeStr != null && lastModTimeStr.length() > 0)
                {
                    try
                    {
                        lastModTime = DateUtil.getISO8601Format().parse(lastModTimeStr);
                    }
                    catch (ParseException e)
                    {
                        MsgObject msgObj = ServerPersistMsg.getMsgObject("14");
                        throw new VgnException(msgObj, e);
                    }
                }


                if (lastModTime != null)
                {
                    systemMetadata.setLastModTime(lastModTime);
                }
            }

            if (hasElementValue("lastModifier"))
            {
                systemMetadata.setLastModifier((String)getElementValue("lastModifier"));
            }

            if (hasElementValue("parentProjectId"))
            {
                String parentProjectIdStr = (String)getElementValue("parentProjectId");
                // An empty parentProjectId is skipped, not stored as an id.
                if (parentProjectIdStr != null && parentProjectIdStr.length() > 0)
                {
                    systemMetadata.setParentProjectId(new ObjectId((String)getElementValue("parentProjectId")));
                }
            }


            ManagedObjectMetaData moMD = ObjectOpener.getMap((ManagedObject)obj).getMetaData();
            // The whole row replaces the stored system metadata value, so any field not present in
            // the XML is left at the new row's default.
            moMD.setOutOfBoxValue("ManagedObjectMetaData.systemMetadata", systemMetadata);

            // Computed references are applied after the row is stored, and only the first
            // computedReferences element is used.
            if (hasElementValue("computedReferences"))
            {
                ComputedReferencesHandler[] crh = (ComputedReferencesHandler[])getElementValue("computedReferences");
                crh[0].populateInstance((ManagedObject)obj);
            }
        }

        private ManagedObjectHandler _moHandler = null;
    }

}
