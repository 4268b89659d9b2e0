/*
 * Commits a content type edited through a multi-sheet property page. doCommit first pushes pending
 * attribute-sheet edits into the content type held in the page's "vgnASContentType" attribute and
 * validates it. saveIt then copies general and workflow sheet values into the type's data, builds
 * and links a widget for each user or extensible attribute definition that names one, and commits.
 * Commit and widget problems are added to the shared ActionErrors instead of being thrown, and
 * each later stage checks that collection to decide whether to go on. Sheet classes and the logger
 * are looked up by name once and cached in static fields.
 */
package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException;
import com.garderen.as.ui.cm.ctm.shared.util.SerString;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.cm.ctm.struts.form.AttributeSheet;
import com.garderen.as.ui.cm.ctm.struts.form.GeneralSheet;
import com.garderen.as.ui.cm.ctm.struts.form.WorkflowSheet;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.console.UIUtils;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.struts.action.ActionErrors;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class CTMPersistor implements PropertySheetPersistor {
  private static Category log;

  /**
   * Class objects filled in lazily by the classForName lookups below; each stays null until first
   * use.
   */
  static Class ctmPersistorClass;
  static Class generalSheetClass;
  static Class workflowSheetClass;

  /**
   * Returns the same persistorResult it was given. The object id is set only when no error was
   * recorded, so a result without an id together with non-empty errors signals failure.
   */
  public PersistorResult doCommit(PropertyPage propertyPage,
    ActionErrors errors, HttpServletRequest httpServletRequest,
    PersistorResult persistorResult)
    throws AuthorizationException, ApplicationException, ValidationException {
    if (log.isDebugEnabled()) {
      log.debug("Entering object editor persistor commit()");
    }

    // The JNDI resource label is optional; when it is absent, saveIt leaves the data source label
    // as it was.
    SerString serJndiResource = (SerString)PropertyUtils.getAttribute(propertyPage,
      "JndiResource");
    String jndiResource = null;
    if (serJndiResource != null) {
      jndiResource = serJndiResource.toString();
    }

    //
    // If the attribute is not set already, set the widget manager
    //
    if (PropertyUtils.getAttribute(propertyPage, "WidgetManager") == null) {
      PropertyUtils.setAttribute(propertyPage, "WidgetManager",
        VCMWidgetMgr.getInstance());
    }

    //
    // Save the changes on the attribute page.
    //
    PropertySheet currSheet = propertyPage.getSelectedSheet();
    // Pending form values are pushed into the content type only when the commit came from the
    // attribute sheet. SaveChangesLogic can throw a RuntimeException, which escapes this method.
    if (currSheet instanceof AttributeSheet) {
      SaveChangesLogic.saveChanges(httpServletRequest, propertyPage);
    }

    ContentType ct = (ContentType)PropertyUtils.getAttribute(propertyPage,
      "vgnASContentType");

    // A failed validation stops the commit before any data is changed.
    if (!isValidContentType(ct, propertyPage, errors)) {
      return persistorResult;
    }

    saveIt(ct, jndiResource, propertyPage, errors);
    // saveIt reports failures only by adding to errors, so the error count decides whether the
    // commit succeeded.
    if (errors.size() == 0) {
      ManagedObjectVCMRef refid = null;
      refid = ct.getContentManagementId();
      persistorResult.setObjectId(refid.getId());
    }

    return persistorResult;
  }


  /**
   * Copies sheet values into the content type's data object, builds and links widgets, and then
   * commits. It returns early without committing if any error is present by then, including errors
   * from setGeneralSheetValues.
   */
  private void saveIt(ContentType ct, String jndiResource, PropertyPage page,
    ActionErrors errors) {

    if (page == null) {
      if (log.isDebugEnabled()) {
        log.debug("page is null - need to throw an exception here");
      }

      return;
    }

    ContentTypeData ctd = ct.getData();

    // Sheets are fetched by their class. The workflow sheet may be absent, which the null checks
    // below allow.
    GeneralSheet generalSheet = (GeneralSheet)page
      .getSheet(generalSheetClass == null
        ? (generalSheetClass = classForName("com.garderen.as.ui.cm.ctm.struts.form.GeneralSheet"))
        : generalSheetClass);

    WorkflowSheet workflowSheet = (WorkflowSheet)page
      .getSheet(workflowSheetClass == null
        ? (workflowSheetClass = classForName("com.garderen.as.ui.cm.ctm.struts.form.WorkflowSheet"))
        : workflowSheetClass);

    // Set the data source label
    if (isValid(jndiResource)) {
      ctd.setDataSourceLabel(jndiResource);
    }

    setGeneralSheetValues(generalSheet, ctd, errors);

    String wfCreateId = null;

    if (workflowSheet != null) {
      wfCreateId = workflowSheet.getWfCreateId();
    }

    // A non-blank id becomes a VCMGUID, and a missing sheet or null id clears the workflow. A
    // blank but non-null id such as "  " leaves the existing setting untouched; the same rule
    // applies to the update id below.
    if (isValid(wfCreateId)) {
      ctd.setWorkflowCreate(new VCMGUID(wfCreateId));
    } else if (wfCreateId == null) {
      ctd.setWorkflowCreate(null);
    }

    String wfUpdateId = null;

    if (workflowSheet != null) {
      wfUpdateId = workflowSheet.getWfUpdateId();
    }

    if (isValid(wfUpdateId)) {
      ctd.setWorkflowEdit(new VCMGUID(wfUpdateId));
    } else if (wfUpdateId == null) {
      ctd.setWorkflowEdit(null);
    }

    // Only USER and EXTENSIBLE definitions get widgets; other attribute types are not touched
    // here.
    AttributeType[] attrType = new AttributeType[] {
      AttributeType.USER, AttributeType.EXTENSIBLE
    };
    AttributeDefinitionData[] addArray = ctd
      .getAllAttributeDefinitions(attrType);
    // This is the first pass. Any widget that is NOT extensible is setup
    // so that references to other widgets can be established.
    for (int i = 0; i < addArray.length; i++) {
      if (addArray[i].getWidgetName() != null
        && !addArray[i].isExtensible()) {
        // Each definition gets a fresh builder. A null return means no widget could be created, so
        // reference linking is skipped for it.
        VCMWidget currentWidget = setupWidget(addArray[i],
          new VCMWidgetBuilder(), errors);
        if (currentWidget != null) {
          establishReferences(currentWidget, addArray[i], addArray, ctd, errors);
        }
      }
    }

    // This is the second pass.
    // Anything that IS extensible is setup after the non-extensible ones.
    for (int i = 0; i < addArray.length; i++) {
      if (addArray[i].getWidgetName() != null
        && addArray[i].isExtensible()) {
        VCMWidget currentWidget = setupWidget(addArray[i],
          new VCMWidgetBuilder(), errors);
        if (currentWidget != null) {
          establishReferences(currentWidget, addArray[i], addArray, ctd, errors);
        }
      }
    }

    // Any error from the steps above, such as a rejected name or a failed widget, prevents the
    // commit.
    if (!errors.empty()) {
      return;
    }

    try {
      // The logical path is rewritten, relative to the console's parent project, only for a new
      // object with such a path; an edited object keeps its current path.
      if (page.isNewObject()) {
        String parentProjPath = (String)(page
          .getAttribute("consoleParentProjectPath"));
        if (parentProjPath != null) {
          String actualPath = UIUtils.getChrootRelativePath(parentProjPath,
            ct);
          ct.setLogicalPath(actualPath);
        }
      }
      // Each checked exception from commit is logged at debug level and recorded under its own
      // class name as the error property, so the page shows it instead of the exception
      // propagating.
      ct.commit();
    } catch (ApplicationException aex) {
      if (log.isDebugEnabled()) {
        log.debug(aex.toString());
      }

      errors.add("com.garderen.as.client.exception.ApplicationException",
        new VgnActionError(aex));
    } catch (AuthorizationException sex) {
      if (log.isDebugEnabled()) {
        log.debug(sex.toString());
      }

      errors.add("com.garderen.as.client.exception.AuthorizationException",
        new VgnActionError(sex));
    } catch (ValidationException vex) {
      if (log.isDebugEnabled()) {
        log.debug(vex.toString());
      }

      errors.add("com.garderen.as.client.exception.ValidationException",
        new VgnActionError(vex));
    }

  }

  /**
   * Blank values are handled differently per field. A blank name is left unchanged, and a blank
   * display name falls back to the type name, which may itself be blank. The description is copied
   * as given, and a blank icon, path, class or URL is cleared to null. For example, type "article"
   * with a blank display name gets the display name "article".
   */
  private void setGeneralSheetValues(GeneralSheet generalSheet,
    ContentTypeData ctd, ActionErrors errors) {
    String contentTypeName = generalSheet.getType();
    if (isValid(contentTypeName)) {
      try {
        // setName may reject the name. Any exception becomes message 11 under the validation
        // property, and the method goes on so later fields are still copied.
        ctd.setName(contentTypeName);
      } catch (Exception e) {
        MsgObject mo = CtmLogicMsg.getMsgObject("11", e.getMessage());
        errors.add("com.garderen.as.client.exception.ValidationException",
          new VgnActionError(mo));
      }
    }

    String displayName = generalSheet.getDisplayName();
    if (isValid(displayName)) {
      ctd.setDisplayName(displayName);
    } else {
      ctd.setDisplayName(contentTypeName);
    }

    ctd.setDescription(generalSheet.getDescription());

    String iconPath = generalSheet.getIcon();
    if (isValid(iconPath)) {
      ctd.setIconPath(iconPath);
    } else {
      ctd.setIconPath(null);
    }

    String defaultLogicalPath = generalSheet.getPath();
    if (isValid(defaultLogicalPath)) {
      ctd.setDefaultLogicalPath(defaultLogicalPath);
    } else {
      ctd.setDefaultLogicalPath(null);
    }

    String javaClassName = generalSheet.getJavaClass();
    if (isValid(javaClassName)) {
      ctd.setJavaClassName(javaClassName);
    } else {
      ctd.setJavaClassName(null);
    }

    String userAppURL = generalSheet.getCustomURL();
    if (isValid(userAppURL)) {
      ctd.setUserApplURL(userAppURL);
    } else {
      ctd.setUserApplURL(null);
    }

    String xsdId = generalSheet.getXsdId();
    // A null or blank XSD id removes the schema reference; otherwise a StaticFileRef wraps the
    // untrimmed id.
    if (xsdId == null || xsdId.trim().length() == 0) {
      ctd.setFileXSDRef(null);
    } else {
      ctd.setFileXSDRef(new StaticFileRef(generalSheet.getXsdId()));
    }
  }

  /**
   * The widgets report their reference problems in the console's VgnActionErrors; they are handed
   * on to the page's errors under the same property.
   */
  private void establishReferences(VCMWidget widget, AttributeDefinitionData ad,
    AttributeDefinitionData[] addArray, ContentTypeData ctd, ActionErrors errors) {
    VgnActionErrors refErrors = new VgnActionErrors();
    widget.establishReferences(ad, addArray, ctd, refErrors);
    // Entries are copied property by property, in the order the iterators yield them.
    for (Iterator props = refErrors.properties(); props.hasNext();) {
      String prop = (String)props.next();
      for (Iterator it = refErrors.get(prop); it.hasNext();) {
        errors.add(prop, (VgnActionError)it.next());
      }
    }
  }

  /**
   * Creates the widget named by the definition through the builder, then configures it from the
   * definition's widget data parsed as an XML document. Each of the six exception kinds is
   * reported as message 11 with the exception text under the ApplicationException property and is
   * not rethrown. If creation succeeded but build failed, that widget is still returned, so the
   * caller still tries to link it.
   */
  private VCMWidget setupWidget(AttributeDefinitionData ad,
    VCMWidgetBuilder widgetBuilder, ActionErrors errors) {

    String widgetClassName = ad.getWidgetName();

    VCMWidget widget = null;

    // The callers already skip null names, so this guard matters for names that are only
    // whitespace. Such a definition gets no widget and no error.
    if (widgetClassName == null
      || widgetClassName.trim().length() == 0) {

      if (log.isDebugEnabled()) {
        log.debug("ERROR: Unable to find widget type.");
      }

      return null;
    }

    try {
      // setup the widget
      widget = (VCMWidget)widgetBuilder.newWidget(widgetClassName);
      Document doc = VCMWidgetMgr.getWidgetDataAsDocument(ad);
      widget.build(doc.getDocumentElement());
    } catch (VCMWidgetException we) {
      MsgObject mo = CtmLogicMsg.getMsgObject("11", we.getMessage());
      errors.add("com.garderen.as.client.exception.ApplicationException",
        new VgnActionError(mo));
    } catch (IOException ioe) {
      MsgObject mo = CtmLogicMsg.getMsgObject("11", ioe.getMessage());
      errors.add("com.garderen.as.client.exception.ApplicationException",
        new VgnActionError(mo));
    } catch (SAXException se) {
      MsgObject mo = CtmLogicMsg.getMsgObject("11", se.getMessage());
      errors.add("com.garderen.as.client.exception.ApplicationException",
        new VgnActionError(mo));
    } catch (DOMException de) {
      MsgObject mo = CtmLogicMsg.getMsgObject("11", de.getMessage());
      errors.add("com.garderen.as.client.exception.ApplicationException",
        new VgnActionError(mo));
    } catch (ParserConfigurationException pce) {
      MsgObject mo = CtmLogicMsg.getMsgObject("11", pce.getMessage());
      errors.add("com.garderen.as.client.exception.ApplicationException",
        new VgnActionError(mo));
    } catch (VCMFeatureException fe) {
      MsgObject mo = CtmLogicMsg.getMsgObject("11", fe.getMessage());
      errors.add("com.garderen.as.client.exception.ApplicationException",
        new VgnActionError(mo));
    }

    return widget;
  }

  /**
   * Checks whether the specified string is non-null and not blank
   * 
   * @param s
   *          String to check
   * 
   * @return True if the string is non-null and not blank
   */
  private static boolean isValid(String s) {
    return (null != s && s.trim().length() > 0);
  }

  /**
   * Records an error for each problem found instead of stopping at the first. Message 1 is
   * recorded for a missing content type or one with no attribute definitions, and message 2 for a
   * blank type name on the general sheet. Returns true only if errors is empty afterwards, so
   * entries already present on entry also make it fail.
   */
  private boolean isValidContentType(ContentType ct, PropertyPage page,
    ActionErrors errors) {

    if (ct == null) {
      MsgObject mo = CtmLogicMsg.getMsgObject("1");
      errors.add("com.garderen.as.client.exception.ApplicationException",
        new VgnActionError(mo));
    } else {

      ContentTypeData ctd = ct.getData();
      // Uses the unfiltered definition list, so an attribute of any type satisfies this check.
      if (ctd.getAllAttributeDefinitions().length == 0) {
        MsgObject mo = CtmLogicMsg.getMsgObject("1");
        errors.add("com.garderen.as.client.exception.ApplicationException",
          new VgnActionError(mo));
      }
    }

    GeneralSheet generalSheet = (GeneralSheet)page
      .getSheet(generalSheetClass == null
        ? (generalSheetClass = classForName("com.garderen.as.ui.cm.ctm.struts.form.GeneralSheet"))
        : generalSheetClass);
    String type = generalSheet.getType();

    if (type == null || type.trim().length() == 0) {
      MsgObject mo = CtmLogicMsg.getMsgObject("2");
      errors.add("com.garderen.as.client.exception.ApplicationException",
        new VgnActionError(mo));
    }

    return errors.empty();
  }

  static {
    // Names the logger after this class's fully qualified name, caching the Class in
    // ctmPersistorClass.
    log = Category.getInstance((ctmPersistorClass == null
      ? (ctmPersistorClass = classForName("com.garderen.as.ui.cm.ctm.struts.logic.CTMPersistor"))
      : ctmPersistorClass).getName());
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an Error, so callers handle no checked
   * exception.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
