/*
 * Defines a search-type input widget that links an attribute to another content type, and keeps
 * that type's content management id and a project path as XML string features. When a content type
 * definition is built, establishReferences turns the configured id into a content type and finds
 * the attribute's top relation. It then keeps, replaces or adds a reference on that relation,
 * choosing key-based or GUID-based linking from whether the target type has key attributes. The
 * ILinkingWidget methods read the target type from the attribute's widget data, map a stored value
 * to the object it links to, and rewrite that value when linked objects are replaced. Failures in
 * establishReferences go into the caller's VgnActionErrors instead of being thrown.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMSelectWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.widgets.CISelectTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VCMSelectWidget extends VCMAbstractInputElement implements ILinkingWidget
{
    /**
     * Content management id string of the linked content type; establishReferences wraps it in a
     * ManagedObjectVCMRef to look the type up.
     */
    private VCMXmlStringFeature contentType;
    private VCMXmlStringFeature projectPath;

    public VCMSelectWidget() 
    {
       // Each feature is registered as a child so it becomes part of the widget's XML, named by
       // the same constant for both name arguments.
       addChild(
          contentType = new VCMXmlStringFeature(
             CONTENT_TYPE,
             CONTENT_TYPE,
             (short) 3));

       addChild(
          projectPath = new VCMXmlStringFeature(
             PROJECT_PATH,
             PROJECT_PATH,
             (short) 3));
    }

    public String getProjectPath()
    {
        return projectPath.getString();
    }

    public void setProjectPath(String projectPath_)
    {
        projectPath.setString(projectPath_);
    }

    public String getContentType()
    {
        return contentType.getString();
    }

    public void setContentType(String contentType_)
    {
        contentType.setString(contentType_);
    }

    /**
     * Reported in place of the "text" input type that VCMTextWidget returns.
     */
    public String getInputType() 
    {
        return "search";
    }
    
    /*
     * Establish a reference from the current attribute's top relation to the
     * configured content type, replacing a non-equivalent existing reference.
     */
    public void establishReferences ( AttributeDefinitionData currentAttr, 
                                      AttributeDefinitionData[] attrArray,
                                      ContentTypeData ctd,
                                      VgnActionErrors errors)
    {
        String typeValue = getContentType();
        com.garderen.as.client.javabean.ContentType relatedContentType = null;
        MsgObject mo = null;
		
        AppObjectId aoi = null;
        RelationData targetRelation = null;
        
        // Lookup exceptions are logged at debug level and recorded in errors, not rethrown; aoi
        // stays null, and the errors check below ends the method.
        try 
        {
            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef( typeValue ) ;
            relatedContentType = 
                com.garderen.as.client.javabean.ContentType.findByContentManagementId(vcmRef,null);
            if (relatedContentType != null)
                aoi = relatedContentType.getId();
        }
        catch (ApplicationException aex)
        {
            if(log.isDebugEnabled()) log.debug(aex.toString());
            errors.add(ApplicationException.class.getName(), new VgnActionError(aex));
        }
        catch (ValidationException vex)
        {
            if(log.isDebugEnabled()) log.debug(vex.toString());
            errors.add(ValidationException.class.getName(), new VgnActionError(vex));
        }
        
        // This runs even after a failed lookup, but the check that follows returns on any error in
        // the collection, including errors the caller added before this call.
        targetRelation = ContentUtils.getTopRelation(currentAttr, ctd, errors);
        if (!errors.empty())
        {
            return;
        }
        
        // A null aoi with no recorded errors means no content type was found for the configured
        // id, which falls through to message "15" naming the attribute.
        if (aoi != null)
        {
        	ContentTypeRef relatedTypeRef = new ContentTypeRef(aoi);        	
            // At most one existing reference is handled: an equivalent one is left untouched, and
            // any other is removed before the new one is added.
            ReferenceData existingRef = ContentUtil.getExistingReference(currentAttr, targetRelation);
            if (existingRef != null)
            {
            	if (isEquivalentReference(existingRef, relatedTypeRef, relatedContentType))
            	{
            		return;
            	}
            	// now need to remove the existing reference
            	if (!targetRelation.removeReference(existingRef))
				{
            		mo = CtmLogicMsg.getMsgObject("18");
            		errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
                    return;
				}
            }
            
        	// Key-based linking is the default; a target type with no key attribute definitions is
        	// linked by GUID instead.
        	ReferenceData reference = new ReferenceData(ReferenceType.CONTENT_TYPE_KEYS);
        	if ((relatedContentType != null) && (!ContentUtils.hasKeyAttributeDefinitions(relatedContentType)))
        	{
        		reference = new ReferenceData(ReferenceType.VCM_GUID);
        	}
			// The key names the current attribute, so its value is what gets matched against the
			// referenced content type.
			KeyData key = new KeyData();
			key.setAttributeDefinitionName(currentAttr.getName());
			reference.addKey(key);
			reference.setReferencedContentType(relatedTypeRef);
			targetRelation.addReference(reference);
		}
        else
        {
            mo = CtmLogicMsg.getMsgObject("15", currentAttr.getName());
            errors.add(ValidationException.class.getName(), new VgnActionError(mo));
        }
        return; 
    }
    
    public VCMWidgetPageService getWidgetPageService()
    {
        return new VCMSelectWidgetPageService();
    }

    public TransformingWidget getTransformingWidget(AttributeDefinitionData data)
    {
        TransformingWidget transformingWidget = new CISelectTransformingWidget(data);

        return transformingWidget;	
    }
	
    /**
     * Returns false when the reference is neither key-based nor GUID-based, or when its kind does
     * not match the target type's keys, for example a GUID reference to a type that now has key
     * attributes; otherwise it is equivalent only if it points at the same content type.
     */
    protected boolean isEquivalentReference(ReferenceData ref, ContentTypeRef relatedTypeRef, com.garderen.as.client.javabean.ContentType targetType)
    {
    	if ((!ref.isContentTypeKeys() && !ref.isVCMGUID()) ||
    			((ref.isContentTypeKeys() && !ContentUtils.hasKeyAttributeDefinitions(targetType)) ||
    					(ref.isVCMGUID() && ContentUtils.hasKeyAttributeDefinitions(targetType))))
    	{
    		return false;
    	}
    	ContentTypeRef refCT = ref.getReferencedContentType();
    	if ((refCT != null) && refCT.equals(relatedTypeRef))
    	{
    		return true;
    	}
    	return false;
    }
			
	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.adhoc.ILinkingWidget#managesAdHocReference(com.garderen.as.client.common.AttributeDefinitionData)
	 */
	public boolean managesAdHocReference(
		AttributeDefinitionData add) 
        throws ApplicationException, ValidationException {
        
        boolean ret = false;
        if (add != null)
        {
            // The attribute's grandparent data is the owning object type; the result is true only
            // when that type exists and is not a ContentTypeData, and false for a null attribute.
            ObjectTypeData ot = (ObjectTypeData) add.getParentData().getParentData();
            if (ot != null)
            {
                if ((ot instanceof ContentTypeData))
                {
                    // this implementation is only for ad hoc links; ContentDefinitions are ignored
                    ret = false;
                }
                else
                {
                    ret = true;
                }
            }
        }	
        
		return ret;
	}

    /**
     * Delegates to getLinkedManagedObjects, so both return the same set.
     */
    public Set<ManagedObjectVCMRef> getReferencedManagedObjects(
        AttributeDefinitionData add,
        Object adValue) 
        throws ApplicationException, ValidationException 
    {
        // duplicate of method for ILinkingWidget conformance; same processing but different semantics
        return getLinkedManagedObjects(add, adValue); 
    }

    @SuppressWarnings("unchecked")
    public Set<ManagedObjectVCMRef> getLinkedManagedObjects(
        AttributeDefinitionData add,
        Object value) 
        throws ApplicationException, ValidationException 
    {
	    // A new HashSet is returned on every path, never null, and it holds at most one reference.
	    Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>(); // always return a hashset
	    
	    // can't have links if one of the participants doesn't exist
	    if (add == null || value == null)
        {
            return ret;
        }

        // A null target type reference, for example from missing widget configuration, leaves the
        // set empty.
        ManagedObjectVCMRef ctRef = LinkingWidgetUtils.getContentTypeVCMRef(add.getWidgetData());
        if (ctRef != null)
        {
            ContentType ct = ContentType.findByContentManagementId(ctRef);
            // getLinkFromPrimaryKey turns the stored attribute value into a reference to the
            // object it names in the target type; a null result adds nothing.
            ManagedObjectVCMRef targetRef = LinkingWidgetUtils.getLinkFromPrimaryKey(ct, value);
            if (targetRef != null)
            {
                ret.add(targetRef);
            }
        }
        
        return ret;
    }

    /**
     * Delegates to getLinkedObjectTypes, so both return the same set.
     */
    public Set<ManagedObjectVCMRef> getReferencedObjectTypes(
        AttributeDefinitionData add) 
        throws ApplicationException, ValidationException 
     {
        // duplicate of method for ILinkingWidget conformance; same processing but different semantics
        return getLinkedObjectTypes(add);
     }

    @SuppressWarnings("unchecked")
    public Set<ManagedObjectVCMRef> getLinkedObjectTypes(
        AttributeDefinitionData add) 
        throws ApplicationException, ValidationException 
     {
         // The set holds at most the one configured target content type, or nothing when none can
         // be read from the widget data.
         Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>(); // always return a hashset
         if (add == null)
         {
             return ret;
         }

         ManagedObjectVCMRef vcmRef = LinkingWidgetUtils.getContentTypeVCMRef(add.getWidgetData());
         if (vcmRef != null)
         {
             ret.add(vcmRef);
         }
         
         return ret;
     }

    /* (non-Javadoc)
     * @see com.garderen.as.client.common.adhoc.ILinkingWidget#updateLinkedObjects
     * (com.garderen.as.client.common.AttributeDefinitionData, java.lang.Object, java.util.Map)
     */
    @SuppressWarnings("unchecked")
    public Object updateLinkedObjects(
            AttributeDefinitionData add,
            Object value,
            Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap) 
            throws ApplicationException, ValidationException 
            {

        // Maps the linked object's key to the key of its replacement in updateMap;
        // otherwise the value is kept (or cleared when the replacement is null and not required)
        Object ret = value;

        // Any null argument or an empty map returns the value unchanged.
        if (add == null || value == null || updateMap == null || updateMap.isEmpty())
        {
            return ret;
        }

        ManagedObjectVCMRef ctVCMRef = LinkingWidgetUtils.getContentTypeVCMRef(add.getWidgetData());
        if (ctVCMRef == null)
        {
            return ret; // bad configuration
        }

        ContentType ct = ContentType.findByContentManagementId(ctVCMRef);
        ManagedObjectVCMRef sourceRef = LinkingWidgetUtils.getLinkFromPrimaryKey(ct, value);
        // The value changes only when the object it links to appears as a key in updateMap.
        if (sourceRef == null || ! updateMap.containsKey(sourceRef))
        {
            return ret;
        }

        ManagedObjectVCMRef targetRef = updateMap.get(sourceRef);
        if (targetRef == null)
        {
            // A null replacement clears the value only for optional attributes.
            if (add.getRequired())
            {
                return ret; // keep the existing id to avoid validation errors
            }

            return null; // we can set the value to null
        }

        // A replacement that is invalid or no longer exists leaves the value as it was.
        if (! targetRef.isValid() || ! targetRef.exists())
        {
            return ret;
        }

        // For key-based types the new value is the replacement instance's value for the first key
        // attribute only; the instance is loaded with its top relation only.
        AttributeDefinitionData[] pkAddArray = ct.getData().getKeyAttributeDefinitions();
        if (pkAddArray.length == 0)
        {
            // no key attributes: use the content id
            ret = targetRef.getId();
        }
        else
        {
            ContentInstance targetContentInstance = ContentInstance.findByContentManagementId(targetRef, RequestParameters.getImmutableInstanceTopRelationOnly());
            AttributeDefinitionData pkAdd = pkAddArray[0];
            ret = targetContentInstance.getAttributeValue(pkAdd.getName());
        }

        return ret;
    }

    static public final String CONTENT_TYPE = "contentType";
    static public final String PROJECT_PATH = "projectPath";

    /**
     * Used only to log lookup exceptions at debug level in establishReferences.
     */
    static ContextLogger log =
        LoggingManager.getContextLogger(VCMSelectWidget.class.getName());
}
