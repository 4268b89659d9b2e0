package com.garderen.as.ui.cm.coe.struts.form.otm;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.CtmMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.util.StringUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ContentTypeObjectEditorSheet extends ObjectEditorSheet
{

    /**
     * Makes sure the content type has a "vign-viewer-xslt" extensible attribute shown as a text
     * widget with a display name. The type is committed only when one of these steps changed
     * something.
     */
    public void doPreInit(ActionMapping mapping,PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
    {
        super.doPreInit(mapping, page, request, errors);

        //check for ext attr named vign-viewer-xslt. 
        //If it exists, then make sure it is configured to represent itself as an VCMTextWidget. 
        //If it does not exist, then add one as an extension.
        ObjectType ot = getManagedObject().getObjectType();
        ObjectTypeData otd = ot.getData();
        AttributeDefinitionData[] addArray =  otd.getExtensibleAttributeDefinitions();
       
        boolean doCreateWidget = true;
        boolean commitObjectType = false;
        AttributeDefinitionData vignViewerAdd = null;
        if (addArray != null)
        {
            // Stops at the first attribute with that name. A widget name that is already set is
            // left as it is.
            for (AttributeDefinitionData add : addArray)
            {
                if ("vign-viewer-xslt".equals(add.getName()))
                {
                    String widgetName = add.getWidgetName();
                    if (!StringUtil.isEmpty(widgetName))
                    {
                        //if it already has a widget name, no need to add a widget for it in the coe UI
                        doCreateWidget = false;
                    }
                    vignViewerAdd = add;
                    break;
                }
            }
        }
       
        if (vignViewerAdd == null)
        {
            //there is no vign-viewer-xslt to configure

            //if there are already 10 ext attr on this ct then we should throw an error
            if (addArray != null && addArray.length == 10)
            {
                // With exactly ten existing extensible definitions, no new attribute is added and
                // validation fails instead.
                throw ValidationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR,this, CtmMsg.getMsgObject("40"));
            }
           
            // A newly added attribute is an optional string. Because doCreateWidget is still true,
            // it always gets the text widget below.
            vignViewerAdd = new AttributeDefinitionData("vign-viewer-xslt", AttributeType.EXTENSIBLE);
            vignViewerAdd.setDataType(DataType.STRING);
            vignViewerAdd.setRequired(false);
            otd.addExtensibleAttributeDefinition(vignViewerAdd);
            commitObjectType = true;
        }
       
        if (doCreateWidget)
        {
            vignViewerAdd.setWidgetName("VCMTextWidget");
            vignViewerAdd.setWidgetData("<size>60</size>");
            commitObjectType = true;
        }
       
        // A display name that is empty or equal to the raw attribute name is replaced with
        // localized message "77".
        if (StringUtil.isEmpty(vignViewerAdd.getDisplayName()) || vignViewerAdd.getDisplayName().equals("vign-viewer-xslt"))
        {
            vignViewerAdd.setDisplayName(CtmMsg.getMsgObject("77").localize());
            commitObjectType = true;
        }
       
        if (commitObjectType)
        {
            ot.setResetStatusAfterCommit(false);
            ot.commit();
        }
    }

    /**
     * Retrieve the content type being edited
     * @return the content type being edited
     */
    public ManagedObject getManagedObject()
    {
        return (ManagedObject)PropertyUtils.getAttribute(_page, "vgnASContentType");
    }
}
