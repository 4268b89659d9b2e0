/*
 * Configures a select widget that stores a related content type id and a project path as XML
 * features, and links attribute values to managed objects. establishReferences resolves the
 * configured id to a content type, finds the attribute's top relation, and replaces its reference
 * with a new one. The new reference is CONTENT_TYPE_KEYS or VCM_GUID depending on whether the
 * target type has key attribute definitions, and an equivalent existing reference is left
 * untouched. The ad hoc methods pull the content type id out of the attribute's widget XML by
 * plain string search, look the type up, and return either its linked objects or the type itself.
 * The "Referenced" methods delegate to the "Linked" ones.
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
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMSelectWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.widgets.CISelectTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionErrors;

public class VCMSelectWidget extends VCMAbstractInputElement implements ILinkingWidget {
    
    /**
     * Content management id of the related content type, resolved in establishReferences and
     * replaced by whatever the attribute's widget data holds in the ad hoc methods.
     */
    private VCMXmlStringFeature contentType;
    /**
     * Only stored and returned here; no method in this class reads it.
     */
    private VCMXmlStringFeature projectPath;
    
    static ContextLogger log = LoggingManager.getContextLogger(VCMSelectWidget.class.getName());
    
    /**
     * constructor.
     */
    public VCMSelectWidget()  {
        addChild(contentType = new VCMXmlStringFeature("contentType", "contentType", (short) 3));
        addChild(projectPath = new VCMXmlStringFeature("projectPath", "projectPath", (short) 3));
    }
    
    public String getProjectPath() {
        return projectPath.getString();
    }
    
    public void setProjectPath(String projectPath) {
        this.projectPath.setString(projectPath);
    }
    
    public String getContentType()  {
        return contentType.getString();
    }
    
    public void setContentType(String contentType)   {
        this.contentType.setString(contentType);
    }
    
    /**
     * Reports "search", not "select", as its input type.
     */
    public String getInputType() {
        return "search";
    }
    
    /**
     * Order matters: a failed type lookup is only recorded, the top relation is still fetched, and
     * then every error causes a single early return before anything is modified.
     */
    public void establishReferences(AttributeDefinitionData currentAttr, AttributeDefinitionData[] attrArray, ContentTypeData ctd, ActionErrors errors)   {
        
        MsgObject mo = null;
        
        AppObjectId appObjectId = null;
        
        RelationData targetRelation = null;
        
        String relatedTypeId = getContentType();
        ContentType relatedContentType = null;
        try {
            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(relatedTypeId);
            // With a null result and no exception, appObjectId stays null and message "15" is
            // reported further down.
            relatedContentType = (ContentType)ContentType.findByContentManagementId(vcmRef, null);
            if (relatedContentType != null)
                appObjectId = relatedContentType.getId();
        }
        catch(ApplicationException aex) {
            if (log.isDebugEnabled())
                log.debug(aex.toString());
            errors.add(ApplicationException.class.getName(),  new VgnActionError(aex));
        }
        catch(ValidationException vex) {
            if (log.isDebugEnabled())
                log.debug(vex.toString());
            errors.add(ValidationException.class.getName(),  new VgnActionError(vex));
        }
        
        // find topRelation to attach the reference
        targetRelation = ContentUtils.getTopRelation(currentAttr, ctd, errors);
        // Lookup exceptions land here too, so message "15" is reached only when the lookup
        // returned nothing without throwing.
        if (!errors.empty())
            return;
        
        if (appObjectId != null) {  // the related content type was resolved
            
            ContentTypeRef relatedTypeRef = new ContentTypeRef(appObjectId);
            
            ReferenceData existingRef = ContentUtil.getExistingReference(currentAttr, targetRelation);
            
            if (existingRef != null) {
                // An equivalent reference is kept as is, so the relation is not changed by a
                // remove and re-add.
                if (this.isEquivalentReference(existingRef, relatedTypeRef, relatedContentType)) {
                    // EXIT WITHOUT DOING ANYTHING, SAME REFERENCE DETECTED
                    return;
                }
                
                // On success execution falls through to add the new reference; on failure it
                // records message "18" and returns, so the old and new references never coexist.
                if (targetRelation.removeReference(existingRef)) {
                }
                else {
                    mo = CtmLogicMsg.getMsgObject("18");
                    errors.add(ApplicationException.class.getName(),  new VgnActionError(mo));
                    return;
                }
            }
            
            // now re-add reference to the map for later references by the widgets
            ReferenceData reference = new ReferenceData(ReferenceType.CONTENT_TYPE_KEYS);
            // Example: a target type with key attribute definitions keeps CONTENT_TYPE_KEYS, while
            // one without any switches to VCM_GUID.
            if (null != relatedContentType && !ContentUtils.hasKeyAttributeDefinitions(relatedContentType)) {
                reference = new ReferenceData(ReferenceType.VCM_GUID);
            }
            // The reference carries one key, naming the current attribute as the linking column.
            KeyData key = new KeyData();
            
            key.setAttributeDefinitionName(currentAttr.getName());
            reference.addKey(key);
            
            reference.setReferencedContentType(relatedTypeRef);
            
            targetRelation.addReference(reference);
        }
        else {  // related content type not resolved --> set error
            // Message "15" is parameterized with the attribute name so the user can see which
            // attribute has an unresolved type.
            mo = CtmLogicMsg.getMsgObject("15", currentAttr.getName());
            
            errors.add(ValidationException.class.getName(),  new VgnActionError(mo));
        }
    }
    
    /**
     * Factories that pair this widget with its select-specific page service and transforming
     * widget.
     */
    public VCMWidgetPageService getWidgetPageService() {
        return new VCMSelectWidgetPageService();
    }
    
    public TransformingWidget getTransformingWidget(AttributeDefinitionData data) {
        return new CISelectTransformingWidget(data);
    }
    
    /**
     * Equivalent only if the reference kind matches the target: CONTENT_TYPE_KEYS needs key
     * attribute definitions, and VCM_GUID needs none. It must also point to the same content type.
     * Example: a VCM_GUID reference to a type that has since gained keys returns false and is
     * therefore replaced.
     */
    protected boolean isEquivalentReference(ReferenceData ref, ContentTypeRef relatedTypeRef, ContentType targetType) {
        if (!(ref.isContentTypeKeys() || ref.isVCMGUID()) || 
                (ref.isContentTypeKeys() && !ContentUtils.hasKeyAttributeDefinitions(targetType)) || 
                (ref.isVCMGUID() && ContentUtils.hasKeyAttributeDefinitions(targetType)))  // reference kind does not match the target type
            return false;
        
        ContentTypeRef refCT = ref.getReferencedContentType();
        
        if (refCT != null && refCT.equals(relatedTypeRef)) {  // same content type
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Return true if this type of link is an ad hoc reference managed by this object.
     * @param add AttributeDefinitionData
     * @return boolean
     */
    public boolean managesAdHocReference(AttributeDefinitionData add) throws ApplicationException, ValidationException {
        // A null add gives false; otherwise add's parent must be present. The result is true when
        // the grandparent object type exists and is not a ContentTypeData.
        boolean ret = false;
        if (add != null) {
            ObjectTypeData ot = (ObjectTypeData) add.getParentData().getParentData();
            if (ot != null && !(ot instanceof ContentTypeData)) {
                ret = true;
            }
        }
        return(ret);
    }
    
    
    /**
     * Return a managed object list of adhoc references that affect this managed object.
     * @param mo ManagedObject
     * @param add AttributeDefinitionData
     * @param adValue Object -- in the search link because the indexed AD is the "ValueObject" of a search link.
     * @return List of Managed ObjectVCMRef.
     */
    public List<ManagedObjectVCMRef> getReferencedManagedObjects(ManagedObject mo, AttributeDefinitionData add, Object adValue) throws ApplicationException, ValidationException{
        // Both referenced and linked views resolve to the same object list.
        return(
                getLinkedManagedObjects(mo, add, adValue)
                );
    }
    
    /**
     * Return a managed object list of linked managed objects.
     * @param mo ManagedObject
     * @param add AttributeDefinitionData
     * @return List of Managed ObjectVCMRef.
     */
    public List<ManagedObjectVCMRef> getLinkedManagedObjects(ManagedObject mo, AttributeDefinitionData add, Object adValue) throws ApplicationException, ValidationException {
        List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
        // Any null argument yields an empty list rather than an exception.
        if (mo != null && add != null && adValue != null) {
            String widgetData = add.getWidgetData();
            if (widgetData != null) {
                // Uses the first occurrence of each tag. For "<contentType>X</contentType>", start
                // is 0 and the id is the text from index 13 up to the closing tag.
                int start = widgetData.indexOf("<contentType>"); // opening tag
                int end = widgetData.indexOf("</contentType");                         // start of closing tag
                if (start > -1 && end > start) {
                    String ctId = widgetData.substring(start + "<contentType>".length(),end);
                    // Ids of any other length, or an unknown type, silently give an empty list.
                    if (ctId.length() == 40) {                                          // validate guid length
                        ContentType ct = (ContentType) ContentType.findByContentManagementId(new ManagedObjectVCMRef(ctId), RequestParameters.getImmutableInstanceTopRelationOnly());
                        if (ct != null) {
                            String value = adValue.toString();
                            // With no key attribute definitions, the stored value is itself the
                            // target's id. Otherwise the value is treated as a primary key and
                            // looked up, and the result is kept only if it is 40 characters long.
                            if (ct.getData().getKeyAttributeDefinitions().length == 0) { // if no PKs on the related CT then the link value is the target object's GUID
                                ret.add(new ManagedObjectVCMRef(value));
                            }
                            else {  // look up target GUID by PK query
                                String id = ContentUtils.getVcmIdForPrimaryKey(value, ct);
                                if (id != null && id.length() == 40)
                                    ret.add(new ManagedObjectVCMRef(id));
                            }
                        }
                    }
                }
            }
        }
        // The list holds at most one element.
        return(ret);
    }
    
    /**
     * Return a list of object types referenced by this adhoc attribute mapping.
     * @param add AttributeDefinitionData
     * @return List of ManagedObjectVCMRef.
     */
    public List<ManagedObjectVCMRef> getReferencedObjectTypes(AttributeDefinitionData add) throws ApplicationException, ValidationException {
        // Delegates so that referenced and linked object types are always the same list.
        return(
                getLinkedObjectTypes(add)
                );
    }
    
    /**
     * Return a list of object types linked through this adhoc attribute mapping.
     * @param add AttributeDefinitionData
     * @return List of ManagedObjectVCMRef.
     */
    public List<ManagedObjectVCMRef> getLinkedObjectTypes(AttributeDefinitionData add) throws ApplicationException, ValidationException {
        List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
        // Same tag extraction as getLinkedManagedObjects; add must be non-null here, since it is
        // dereferenced without a check.
        String widgetData = add.getWidgetData();
        if (widgetData != null) {
            int start = widgetData.indexOf("<contentType>"); // opening tag
            int end = widgetData.indexOf("</contentType");                         // start of closing tag
            if (start > -1 && end > start) {
                String ctId = widgetData.substring(start + "<contentType>".length(),end);
                if (ctId.length() == 40) {                                          // validate guid length
                    ContentType ct = (ContentType) ContentType.findByContentManagementId(new ManagedObjectVCMRef(ctId), RequestParameters.getImmutableInstanceTopRelationOnly());
                    if (ct != null) {
                        // Returns the found type's own content management id, not the parsed
                        // string.
                        ret.add(ct.getContentManagementId());                   
                    }
                }
            }
        }
        // Empty when the tags are missing, the id is not 40 characters long, or no type is found.
        return(ret);
    }
}
