package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMFileWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.widgets.FileTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionErrors;

/**
 * This class implements {@link ILinkingWidget} and adds get/sets for the extension and project path.
 */
public class VCMFileWidget extends VCMWidget implements ILinkingWidget
{
    private static ContextLogger log = LoggingManager.getContextLogger(VCMFileWidget.class.getName());
    private VCMXmlStringFeature  extension;
    private VCMXmlStringFeature  projectPath;
    private static final long    serialVersionUID = 3116452458110548530L;

    public VCMFileWidget()
    {
        super();
        this.addChild(extension = new VCMXmlStringFeature("extension", "extension", (short) 3));
        this.addChild(projectPath = new VCMXmlStringFeature("projectPath", "projectPath", (short) 3));
    }

    public String getExtension()
    {
        return extension.getString();
    }

    public void setExtension(String value)
    {
        extension.setString(value);
    }

    public String getProjectPath()
    {
        return projectPath.getString();
    }

    public void setProjectPath(String value)
    {
        projectPath.setString(value);
    }

    /**
     * Unlike the GUID widget, this keeps no flag. Repeated calls stay harmless because an
     * equivalent file-path reference is left in place.
     */
    public void establishReferences(AttributeDefinitionData currentAttr, AttributeDefinitionData[] attrArray,
            ContentTypeData ctd, ActionErrors errors)
    {
        MsgObject mo = null;
        RelationData targetRelation = null;

        // Get the target relation for this attribute definition
        targetRelation = ContentUtils.getTopRelation(currentAttr, ctd, errors);
        // Checks the whole collection, so an error already present before this call also stops the
        // method here.
        if (!errors.empty())
        {
            return;
        }

        // Find out if there already exists a reference that has a reference to
        // the desired content type on the current (top) relation
        ReferenceData existingRef = ContentUtil.getExistingReference(currentAttr, targetRelation);
        // The lookup is limited to the top relation found above.
        if (existingRef != null)
        {
            /*
             * If there exists a reference, check to see if the existing
             * reference matches the one we want to create. If it does, then we
             * don't have to anything. If this returns false, then we make a new
             * reference, and delete the existing one.
             */
            if (isEquivalentReference(existingRef))
            {
                return;
            }
            else if (!targetRelation.removeReference(existingRef))
            {
                mo = CtmLogicMsg.getMsgObject("18");
                errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(mo));
                // Returns without adding a reference, so on a failed removal the relation keeps
                // the old one.
                return;
            }

        }

        /* Build the reference and add it to the targetRelation */
        ReferenceData reference = new ReferenceData(ReferenceType.FILE_PATH);
        KeyData key = new KeyData();
        key.setAttributeDefinitionName(currentAttr.getName());
        reference.addKey(key);
        // The new FILE_PATH reference is keyed by the attribute name and goes on the top relation,
        // not the attribute's own parent.
        targetRelation.addReference(reference);
    }

    
    public VCMWidgetPageService getWidgetPageService() 
    {
        return new VCMFileWidgetPageService();
    }

    /**
     * @see com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget#getTransformingWidget(com.garderen.as.client.common.AttributeDefinitionData)
     */
    public TransformingWidget getTransformingWidget(AttributeDefinitionData data)
    {
        return new FileTransformingWidget(data);
    }

    /**
     * Delegated to by establishReferences(); This protected method is called by
     * establishReferences() to determine if the reference we want to create
     * already exists. It ignores other parameters and just checks the type.
     * 
     * @param ref
     *            The reference data in question.
     */
    protected boolean isEquivalentReference(ReferenceData ref)
    {
        // Only the reference type is compared; keys and other fields are ignored. Subclasses may
        // override this to compare more.
        return ref.isFilePath();
    }

    /*
     * Required methods for the {@link ILinkingWidget} implementation. They
     * map AttributeDefinition level relationships to ManagedObject level
     * relationships.
     * 
     * Signatures of these functions mirror those of the ILinkingWidget.
     */

    /**
     * This function determines if this widget instance is able to compute the
     * AD references that it supports.
     * 
     * @param add
     * @return true if the parent object type is not a content type
     * @throws ApplicationException
     * @throws ValidationException
     */
    public boolean managesAdHocReference(AttributeDefinitionData add) throws ApplicationException, ValidationException
    {
        boolean ret = false;
        if (add != null)
        {
            // add must have a parent, and its grandparent must be null or an ObjectTypeData, or
            // the cast fails.
            ObjectTypeData otd = (ObjectTypeData) add.getParentData().getParentData();
            // If the otd is null go with the ret value: false
            if (otd != null)
            {
                // if the otd is a ContentTypeData return the value: false
                if (otd instanceof ContentTypeData)
                {
                    // The ContentType manages the references.
                }
                else
                {
                    // If the object type is not a content type then this class
                    // will manage the references.
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * This function returns a list of ManagedObjectVCMRef that are the target
     * of the attribute value. The FileWidget will resolve the file path to
     * a managed object.
     * 
     * @param mo
     * @param add
     * @param adValue
     * @return the referenced managed objects
     * @throws ApplicationException
     * @throws ValidationException
     */
    public List<ManagedObjectVCMRef> getReferencedManagedObjects(ManagedObject mo, AttributeDefinitionData add,
            Object adValue) throws ApplicationException, ValidationException
    {

        return getLinkedManagedObjects(mo, add, adValue);
    }

    /**
     * This function returns a list of ManagedObjectVCMRef that are the targets
     * of the file widget: the first static file found at the placement path
     * given by the value.
     * 
     * @param mo
     * @param add
     * @param adValue
     * @return the linked managed objects
     * @throws ApplicationException
     * @throws ValidationException
     */

    public List<ManagedObjectVCMRef> getLinkedManagedObjects(ManagedObject mo, AttributeDefinitionData add,
            Object adValue) throws ApplicationException, ValidationException
    {
        List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
        // Never returns null. A null mo, add or adValue gives an empty list.
        if ((mo == null) || (add == null) || (adValue == null))
        {
            return ret;
        }
        // The rest of the info for file widget linking is contained in the
        // adValue parameter.
        String value = adValue.toString();
        // An empty path means no link and gives an empty list.
        if (value.length() > 0)
        {
            String[] ppArray = new String[]
                { value };
            // Looks up the single placement path given by the value.
            IPagingList ipl = StaticFile.findByPlacementPath(ppArray,
                    RequestParameters.getImmutableInstanceTopRelationOnly());

            // Only the first match is used, so the result holds zero or one entry.
            List results = ipl.asList();
            if (results.size() > 0)
            {
                StaticFile sf = (StaticFile) results.get(0);
                ret.add(sf.getContentManagementId());
            }
        }
        return ret;
    }

    /**
     * This function returns a list of ManagedObjectVCMRef that are the
     * ObjectTypes that are the targets of the file widget that have the
     * corresponding attribute definition.
     * 
     * @param add
     * @return the referenced object types
     * @throws ApplicationException
     * @throws ValidationException
     */
    public List<ManagedObjectVCMRef> getReferencedObjectTypes(AttributeDefinitionData add)
            throws ApplicationException, ValidationException
    {
        return getLinkedObjectTypes(add);
    }

    /**
     * This function returns a list of ManagedObjectVCMRef that are the object
     * type targets of the file widget; the list is always empty.
     * 
     * @param add
     * @return an empty list
     * @throws ApplicationException
     * @throws ValidationException
     */
    public List<ManagedObjectVCMRef> getLinkedObjectTypes(AttributeDefinitionData add) throws ApplicationException,
            ValidationException
    {
        // A new empty list on every call.
        List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
        // The file widget references only using a file path and not any
        // navigation stuff.
        return ret;
    }
}
