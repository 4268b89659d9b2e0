package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.CtmMsg;
import com.garderen.as.ui.cm.ctm.struts.form.TemplateSheet;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Commits the template sheet by storing its XSLT URI on the content type's "vign-viewer-xslt"
 * extensible attribute.
 */
public class TemplatePersistor implements PropertySheetPersistor 
{

    public PersistorResult doCommit(PropertyPage page, 
                                    ActionErrors errors,
                                    HttpServletRequest request, 
                                    PersistorResult result) throws ApplicationException, 
                                                                   AuthorizationException, 
                                                                   ValidationException 
    {
        // The content type comes from the page attribute when present; otherwise it is looked up
        // by the page's object id.
        ContentType ct = (ContentType)page.getAttribute("vgnASContentType");
        if(ct == null)
        {
            String moId = page.getObjectId();
            ct = (ContentType)ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(moId));
        }

        // Neither source found a content type, so there is nothing to commit.
        if(ct == null)
        {
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR,this,CtmMsg.getMsgObject("65"));
        }

        // limit number of content type extended attributes to 10
        ObjectType ot = ct.getObjectType();
        ObjectTypeData otd = ot.getData();
        AttributeDefinitionData[] allExtAttrDefs = otd.getExtensibleAttributeDefinitions();
        AttributeDefinitionData add =
        otd.getAttributeDefinition("vign-viewer-xslt");
        // A null array counts as no definitions. At exactly 10, when the viewer stylesheet
        // attribute is not yet defined, the commit is rejected before anything is changed.
        if ((allExtAttrDefs != null) && (allExtAttrDefs.length == 10)
            && (add == null)) 
        {
            throw ValidationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,this,CtmMsg.getMsgObject("40"));
        } 

        // Create viewer stylesheet attribute if it does not
        // exist.
        // The definition is added and the object type committed only the first time. Later commits
        // find it and go straight to setting the value.
        if (add == null) 
        {
            add = new AttributeDefinitionData("vign-viewer-xslt", AttributeType.EXTENSIBLE);
            add.setDataType(DataType.STRING);
            add.setRequired(false);
            otd.addExtensibleAttributeDefinition(add);
            ot.setResetStatusAfterCommit(false);
            ot.commit();
        }

        TemplateSheet form = (TemplateSheet)page.getSheet(TemplateSheet.class);
        // This must follow the object type commit so that the attribute definition exists when the
        // value is set.
        ct.setAttributeValue("vign-viewer-xslt",form.getXsltUri());
        ct.commit();
        return result;
    }

}
