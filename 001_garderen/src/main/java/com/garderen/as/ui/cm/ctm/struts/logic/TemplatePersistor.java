/*
 * Stores the XSLT URI entered on the template sheet as the "vign-viewer-xslt" attribute of a
 * content type. When the type's object type lacks that extensible definition, it is added and
 * committed first. The content type comes from the page attribute or, failing that, is looked up
 * by the page's object id. Unlike CTMPersistor, failures here are thrown as exceptions instead of
 * being gathered in errors.
 */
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

public class TemplatePersistor implements PropertySheetPersistor {
  static Class templateSheetClass;

    /**
     * Up to two commits happen: the object type's when the definition is new, then the content
     * type's. If the second fails, the added definition stays committed. The result is returned
     * unchanged, with no object id set.
     */
    public PersistorResult doCommit(final PropertyPage propertyPage,
      final ActionErrors errors, final HttpServletRequest httpServletRequest, final PersistorResult persistorResult)
      throws ApplicationException, AuthorizationException, ValidationException {

        ContentType ct = (ContentType) propertyPage.getAttribute("vgnASContentType");
        if (ct == null) {
            String moId = propertyPage.getObjectId();
            ct = (ContentType) ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(moId));
        }

        // The lookup result is cast to ContentType, so an id naming another kind of managed object
        // fails with ClassCastException instead of reaching this check.
        if (ct == null) {
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this,
              CtmMsg.getMsgObject("65"));
        }

        ObjectType ot = ct.getObjectType();
        ObjectTypeData otd = ot.getData();
        AttributeDefinitionData[] allExtAttrDefs = otd.getExtensibleAttributeDefinitions();
        AttributeDefinitionData add = otd.getAttributeDefinition("vign-viewer-xslt");
        // Exactly ten existing extensible definitions, none of them vign-viewer-xslt, stop the
        // commit with a validation error before anything changes. A null array counts as none.
        if (allExtAttrDefs != null && allExtAttrDefs.length == 10
            && add == null) {
            throw ValidationException.getOne(ASErrorCode.AS_PERSISTOR_ERROR, this,
              CtmMsg.getMsgObject("40"));
        }

        if (add == null) {
            // The new definition is an optional STRING attribute of extensible type. The object
            // type is committed with setResetStatusAfterCommit(false), before the content type's
            // value is set below.
            add = new AttributeDefinitionData("vign-viewer-xslt", AttributeType.EXTENSIBLE);
            add.setDataType(DataType.STRING);
            add.setRequired(false);

            otd.addExtensibleAttributeDefinition(add);
            ot.setResetStatusAfterCommit(false);
            ot.commit();
        }

        TemplateSheet form = (TemplateSheet) propertyPage.getSheet(templateSheetClass == null ? (templateSheetClass = class$("com.garderen.as.ui.cm.ctm.struts.form.TemplateSheet")) : templateSheetClass);
        // The URI is passed as the form holds it, with no blank or null check.
        ct.setAttributeValue("vign-viewer-xslt", form.getXsltUri());
        ct.commit();

        return persistorResult;
    }


  /**
   * Turns a missing class into NoClassDefFoundError, so callers handle no checked exception.
   */
  static Class class$(final String className)
    { 
    try { 
      return Class.forName(className); } 
    catch(final ClassNotFoundException e) { 
      throw new NoClassDefFoundError(e.getMessage()); }
    }
}
