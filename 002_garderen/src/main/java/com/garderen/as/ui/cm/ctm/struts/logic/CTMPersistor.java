/*
 * Saves a content or object type edited in a multi-tab property page back to the repository.
 * doCommit reads the type and the JNDI resource from page attributes, writes pending attribute-tab
 * edits through SaveChangesLogic, and validates. It then runs saveIt for a ContentType, or commits
 * any other ObjectType directly. saveIt copies the general and workflow tabs into the type's
 * ContentTypeData and lets each attribute's widget establish its references, non-extensible
 * attributes before extensible ones, and it commits only while the shared ActionErrors is still
 * empty. Failures are added to that ActionErrors instead of thrown, and a structural-change
 * rejection becomes a confirmation that resubmits the page with a forcing command.
 */
package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.as.client.api.beangen.JavaBeanGenUtil;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException;
import com.garderen.as.ui.cm.ctm.shared.util.SerString;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRelatorWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.cm.ctm.struts.form.AttributeSheet;
import com.garderen.as.ui.cm.ctm.struts.form.GeneralSheet;
import com.garderen.as.ui.cm.ctm.struts.form.WorkflowSheet;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.console.UIUtils;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.wcm.widgets.wcmrelator.WCMBaseRelatorWidget;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.struts.action.ActionErrors;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * This class (in conjunction with the Logic classes, below the Struts layer)
 * implements model-specific save logic from a logical Property Page.
 *
 */
public class CTMPersistor implements PropertySheetPersistor {

	private static ContextLogger log = LoggingManager.getContextLogger(CTMPersistor.class.getName());


	/*
	 * Attempt to commit this type back to the database. We need to gather
	 * information from the property page and the widget-level objects and
	 * make sure that the database is synchronized.
	 */
	public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result) throws AuthorizationException, ApplicationException, ValidationException {

		if (log.isDebugEnabled()) {
			log.debug("Entering object editor persistor commit()");
		}
		// The JNDI resource is kept on the page as a SerString; when it is absent, jndiResource
		// stays null and saveIt leaves the data source label untouched.
		Object jndiObj = PropertyUtils.getAttribute(page, "JndiResource");
		String jndiResource = null;
		if(jndiObj != null) {
			jndiResource = ((SerString) jndiObj).toString();
		}
        // Stores the shared widget manager on the page only when none is there yet, so an existing
        // one is never replaced.
        if(PropertyUtils.getAttribute(page, "WidgetManager") == null) {
            PropertyUtils.setAttribute(page, "WidgetManager", VCMWidgetMgr.getInstance());
        }

        // Write through pending changes only if the current sheet
        //  is the attributes tab.
        PropertySheet currSheet = page.getSelectedSheet();
        // Edits are written through only when the attribute tab is the selected one;
        // SaveChangesLogic throws a RuntimeException if the edit fails, which ends this commit.
        if((currSheet instanceof AttributeSheet)) {

            SaveChangesLogic.saveChanges(request, page);
        }
		// For a ContentType, the validity check below also requires at least one attribute
		// definition.
		ObjectType ot = (ObjectType) PropertyUtils.getAttribute(page, "vgnASContentType");

        // new type; do some checks before saving
        if(ot == null) {
            // With no type on the page, isValidContentType always records the missing-attributes
            // error, so this branch always returns the result unchanged.
            if(!isValidContentType(null, page, errors)) {
                return result;
            }
        }

        // Checks that an existing ContentType has attributes and that the general tab names a
        // type; because the check returns errors.empty(), errors already in the list on entry also
        // stop the commit here.
        if(ot != null && (ot instanceof ContentType) && (!isValidContentType((ContentType)ot, page, errors))) {
		    return result;
		}

        // Only ContentTypes get their tabs copied in; any other ObjectType is committed as it
        // stands.
        if(ot instanceof ContentType) {
            saveIt((ContentType)ot, jndiResource, page, errors);
        }
        else {

            commitWithStructuralChangeConfirmation(ot, page, errors);
        }

        // The object id is set only after a clean commit; any recorded error, including a
        // structural-change confirmation, leaves the result's id as it was.
        if(errors.size() == 0) {
            ManagedObjectVCMRef refid = ot.getContentManagementId();
            result.setObjectId(refid.getId());
        }




		return result;
	}

    /**
     * Copies the page's tabs into the content type's data and commits it, in a fixed order: data
     * source, general tab, workflows, attribute widgets, then the commit. The commit is skipped
     * when any error has been recorded by then, including errors present on entry. A null page
     * returns with nothing saved and no error added.
     */
    private void saveIt(ContentType ct, String jndiResource, PropertyPage page, ActionErrors errors) {
        if(page == null) {
            if(log.isDebugEnabled()) {
                log.debug("page is null - need to throw an exception here");
            }
            return;
        }

        ContentTypeData ctd = (ContentTypeData) ct.getData();
        GeneralSheet generalSheet = (GeneralSheet)  page.getSheet(GeneralSheet.class);
        // Either sheet may be missing; a missing workflow sheet leaves both workflow ids null,
        // which clears both workflows below.
        WorkflowSheet workflowSheet = (WorkflowSheet)  page.getSheet(WorkflowSheet.class);


		// Content Type data source
		if(isValid(jndiResource)) {
            // A blank or absent resource leaves the existing data source label in place.
            ctd.setDataSourceLabel(jndiResource);
		}


        // Errors from here, such as a rejected name, are only recorded; the attribute passes still
        // run, but the final commit is then skipped.
        setGeneralSheetValues(generalSheet, ctd, errors);                


		// Create/update workflow
        String wfCreateId = null;
        if (workflowSheet != null) {
          wfCreateId = workflowSheet.getWfCreateId();
        }

		// Three cases: a non-blank id sets the create workflow, null clears it, and a blank but
		// non-null string such as "  " leaves the current value as it is. The edit workflow below
		// follows the same rule.
		if (isValid(wfCreateId)) {
		  ctd.setWorkflowCreate(new VCMGUID(wfCreateId));
		}
		else if (wfCreateId == null) {
		  // we want to allow the user to set "nothing" here; only set content type's
		  //   field to null if the form's field is null
		  ctd.setWorkflowCreate(null);
		}

		String wfUpdateId = null;
		if (workflowSheet != null) {
			wfUpdateId = workflowSheet.getWfUpdateId();
		}
		if (isValid(wfUpdateId)) {
			ctd.setWorkflowEdit(new VCMGUID(wfUpdateId));
		}
		else if (wfUpdateId == null) {
			// we want to allow the user to set "nothing" here; only set content type's
			//   field to null if the form's field is null
			ctd.setWorkflowEdit(null);
		}

        //=====================================================================
		// Attributes
		//=====================================================================
		
		AttributeType[] attrType  = new AttributeType[] { AttributeType.USER, AttributeType.EXTENSIBLE };
		// Only user and extensible attribute definitions take part; the list is walked twice, with
		// non-extensible ones handled first.
		AttributeDefinitionData addArray[] = ctd.getAllAttributeDefinitions(attrType);
		
		// Insert/update non-extensible attributes so they are available
		// to extensibility widgets when it is their turn to persist.
		for (int i = 0; i < addArray.length; i++) {
			// Attributes with no widget name are skipped in both passes.
			if(  addArray[i].getWidgetName() != null &&
				 !addArray[i].isExtensible() ){
				
				// A fresh builder is used for each attribute; a null widget means the widget name
				// was blank or the widget could not be created, and any error is already in
				// errors.
				VCMWidget currentWidget = setupWidget(addArray[i], new VCMWidgetBuilder(), errors);
		
				if (currentWidget != null) {
					// Lets the widget apply its settings against this definition, the full
					// definition list and the type data, recording any problems in errors.
					currentWidget.establishReferences(addArray[i], addArray, ctd, errors);
					
					// Need to also persist min/max entries on a relator.
					try {
						// The defaults equal the scrubbed no-limit state, minimum 0 and maximum
						// -1, so non-relator widgets write nothing.
						int min = 0;
						int max = -1;
						boolean relator = false;
						if( currentWidget instanceof VCMRelatorWidget )
						{
							VCMRelatorWidget rw = (VCMRelatorWidget)currentWidget;
							min = rw.getMinEntries();
							max = rw.getMaxEntries();
							relator = true;
						}
						else if( (Object) currentWidget instanceof WCMBaseRelatorWidget)
						{
							WCMBaseRelatorWidget rw = (WCMBaseRelatorWidget)(Object)currentWidget;
							min = rw.getMinEntries();
							max = rw.getMaxEntries();
							relator = true;
						}
						if( relator ){
							// The limits are stored on the relation data that owns this attribute
							// definition.
							RelationData rd = (RelationData) addArray[i].getParentData();
							// Scrub the entries.
							if( min < 0 )
								min = 0;
							// Worked cases: min -2 becomes 0; a max of 0 or below -1, such as -5,
							// becomes -1; when a real max is below min, both reset, so min 5 with
							// max 3 ends as 0 and -1, while min 2 with max -1 is kept.
							if( (max < -1) || (max == 0) )
								max = -1;
							if( max < min && max != -1 ){
								min = 0;
								max = -1;
							}
							rd.setMinimum(min);
							rd.setMaximum(max);
						}
					} catch (Throwable t) {
						// Any failure here, even a parent data of another type, is logged and
						// skipped without touching errors, so it never stops the commit.
						log.warn(new StringMsgObject("Error persisting min/max relation values. Skipping."), t);
					}
				}
			}
		}
		
		// Extensible attributes only get their references established; no relator limits are
		// persisted for them.
		for (int i = 0; i < addArray.length; i++) {
			if(  addArray[i].getWidgetName() != null &&
				 addArray[i].isExtensible() )
			{
				VCMWidget currentWidget = setupWidget(addArray[i], new VCMWidgetBuilder(), errors);

				if (currentWidget != null) {
					currentWidget.establishReferences(addArray[i], addArray, ctd, errors);
				}
			}
		}

        // See if we have any errors in the ActionErrors object that was
        // passed in; if so, return since we can't commit anything to VCM
        // w/out errors.
        if(!errors.empty()) {
            return;
        }
		
        // Commits through the shared helper, so a structural-change rejection becomes a
        // confirmation prompt.
        commitWithStructuralChangeConfirmation(ct, page, errors);

    }
	
	// Helper-method to set the values gathered from the general sheet.
	private void setGeneralSheetValues(GeneralSheet generalSheet, ContentTypeData ctd, ActionErrors errors) {
        // scalar attributes
        String contentTypeName = generalSheet.getType();
        // The name is set only when non-blank; an exception from the setter becomes a validation
        // error carrying its message, and the remaining fields are still copied.
        if (isValid(contentTypeName)) {

            try {
                ctd.setName(contentTypeName);
            }
            catch(Exception e) {
                MsgObject mo = CtmLogicMsg.getMsgObject(CtmLogicMsg.ERR_PASS_THROUGH, e.getMessage());
                errors.add(ValidationException.class.getName(), new VgnActionError(mo));
            }
        }
        String displayName = generalSheet.getDisplayName();
        // The display name falls back to the type name, so a blank display name with type
        // "article" stores "article"; if the type name is blank too, that blank or null value is
        // stored.
        if (isValid(displayName)) {
            ctd.setDisplayName(displayName);
        }
        else {
            ctd.setDisplayName(contentTypeName);
        }
        ctd.setDescription(generalSheet.getDescription());
        // Each optional text field from here on follows one rule: a non-blank value is stored as
        // given, and a blank or null one is stored as null, clearing any earlier value.
        String smallIconPath = generalSheet.getSmallIconPath();
        if (isValid(smallIconPath)) {
            ctd.setSmallIconPath(smallIconPath);
        }
        else {
            ctd.setSmallIconPath(null);
        }
        String iconPath = generalSheet.getIconPath();
        if (isValid(iconPath)) {
            ctd.setIconPath(iconPath);
        }
        else {
            ctd.setIconPath(null);
        }
        String largeIconPath = generalSheet.getLargeIconPath();
        if (isValid(largeIconPath)) {
            ctd.setLargeIconPath(largeIconPath);
        }
        else {
            ctd.setLargeIconPath(null);
        }
        String defaultThumbnailPath = generalSheet.getDefaultThumbnailPath();
        if (isValid(defaultThumbnailPath)) {
            ctd.setDefaultThumbnailPath(defaultThumbnailPath);
        }
        else {
            ctd.setDefaultThumbnailPath(null);
        }
        // Default logical path
        String defaultLogicalPath = generalSheet.getPath();
        if (isValid(defaultLogicalPath)) {
            ctd.setDefaultLogicalPath(defaultLogicalPath);
        } else {
            ctd.setDefaultLogicalPath(null);
        }
        // Java class
        String javaClassName = generalSheet.getJavaClass();
        if (isValid(javaClassName)) {
            ctd.setJavaClassName(javaClassName);
        }
        else {
            ctd.setJavaClassName(null);
        }

        // Eligibilities class
        String eligibilitiesClassName = generalSheet.getEligibilitiesClass();
        if (isValid(eligibilitiesClassName)) {
            ctd.setEligibilitiesClassName(eligibilitiesClassName);
        }
        else {
            ctd.setEligibilitiesClassName(null);
        }

        // User application URL
        String userAppURL = generalSheet.getCustomURL();
        if (isValid(userAppURL)) {
            ctd.setUserApplURL(userAppURL);
        }
        else {
            ctd.setUserApplURL(null);
        }

        String xsdId = generalSheet.getXsdId();
        // Same blank test as isValid, but a non-blank id is stored wrapped in a StaticFileRef.
        if (xsdId == null || xsdId.trim().length() == 0) {

             ctd.setFileXSDRef(null);
        }
        else {
            ctd.setFileXSDRef(new StaticFileRef(generalSheet.getXsdId()));
        }

        String editorStyle = generalSheet.getEditorStyle();
        boolean isValidEditorStyle = false;
        // The style must equal an entry of EDITOR_STYLES exactly, using case-sensitive
        // String.equals; null or any value not in the list falls back to "v8".
        for(int i = 0; i < ObjectTypeData.EDITOR_STYLES.length; i++) {
            if(ObjectTypeData.EDITOR_STYLES[i].equals(editorStyle)) {
                isValidEditorStyle = true;
                break;
            }
        }
        if(isValidEditorStyle) {
            ctd.setEditorStyle(editorStyle);
        }
        else {
            ctd.setEditorStyle("v8");
        }

        String beanClassName = generalSheet.getBeanClassName();
        if (isValid(beanClassName)) {
            ctd.setBeanClassName(beanClassName);
        }
        else {
            // The default bean class is the generated-bean package, a dot, and the type name
            // converted to a Java class name; a blank type name is converted as it stands.
            ctd.setBeanClassName(JavaBeanGenUtil.getPackageName()  + "." +
                ObjectTypeData.convertXmlNameToJavaClassName(contentTypeName));
        }
    }
	
	// Helper method to set up a widget w/ its attribute data.
    private VCMWidget setupWidget(AttributeDefinitionData ad, VCMWidgetBuilder widgetBuilder, ActionErrors errors) {

		String widgetClassName = ad.getWidgetName();
		VCMWidget widget = null;
        // A blank widget name returns null with only a debug log and no error added.
        if (widgetClassName == null || widgetClassName.trim().length() == 0) {

            if (log.isDebugEnabled()) {
                log.debug("ERROR: Unable to find widget type.");
            }

            return null;
        }

		try {

            // The widget is null only if newWidget itself throws; if reading the widget data or
            // building fails afterwards, the created widget is still returned with the error
            // recorded.
            widget = (VCMWidget) widgetBuilder.newWidget(widgetClassName);
			Document doc = VCMWidgetMgr.getWidgetDataAsDocument(ad);
			widget.build(doc.getDocumentElement());
		}
        catch (VCMWidgetException we) {
            // Each caught exception type is reported the same way, as a pass-through message with
            // the exception text keyed by ApplicationException; other exceptions propagate to the
            // caller.
            MsgObject mo = CtmLogicMsg.getMsgObject(CtmLogicMsg.ERR_PASS_THROUGH, we.getMessage());
            errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
        }
		catch (IOException ioe) {
            MsgObject mo = CtmLogicMsg.getMsgObject(CtmLogicMsg.ERR_PASS_THROUGH, ioe.getMessage());
            errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
        }
		catch (SAXException se) {
            MsgObject mo = CtmLogicMsg.getMsgObject(CtmLogicMsg.ERR_PASS_THROUGH, se.getMessage());
            errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
        }
		catch (DOMException de) {
            MsgObject mo = CtmLogicMsg.getMsgObject(CtmLogicMsg.ERR_PASS_THROUGH, de.getMessage());
            errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
        }
		catch (ParserConfigurationException pce) {
            MsgObject mo = CtmLogicMsg.getMsgObject(CtmLogicMsg.ERR_PASS_THROUGH, pce.getMessage());
            errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
        }
		catch (VCMFeatureException fe) {
            MsgObject mo = CtmLogicMsg.getMsgObject(CtmLogicMsg.ERR_PASS_THROUGH, fe.getMessage());
            errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
        }
		return widget;
	}
  
	// Helper to indicate if a string is "valid" by our definition.
	private static boolean isValid(String s) {
		// Needs a non-null string with at least one non-whitespace character, so "" and "  " are
		// both invalid.
		return (s != null && s.trim().length() > 0);
	}

    // Helper to see if we want to save a content type or not
    private boolean isValidContentType(ContentType ct, PropertyPage page, ActionErrors errors) {

        // new type, check for attributes
        if(ct == null) {
            // A null type always fails here, since there are no attribute definitions to check.
            MsgObject mo = CtmLogicMsg.getMsgObject(CtmLogicMsg.ERR_NO_CT_ATTR);
            errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
        }
        else {
            ContentTypeData ctd = (ContentTypeData) ct.getData();
            // Counts all attribute definitions, not only the user and extensible ones that saveIt
            // processes.
            if(ctd.getAllAttributeDefinitions().length == 0) {
                MsgObject mo = CtmLogicMsg.getMsgObject(CtmLogicMsg.ERR_NO_CT_ATTR);
                errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
            }
        }

        GeneralSheet generalSheet = (GeneralSheet)  page.getSheet(GeneralSheet.class);
        // Checked independently of the attribute rule, so both errors can be reported at once.
        String type = generalSheet.getType();
        if (type == null || type.trim().length() == 0) {
            MsgObject mo = CtmLogicMsg.getMsgObject(CtmLogicMsg.ERR_NO_CT_TYPE);
            errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
        }

        // The result reflects the whole errors list, so errors recorded before this call also make
        // it false.
        return errors.empty();
    }


	/**
	 * Tries to commit an ObjectType, and if it gets structural change error, add confirmation
	 * and forward to try to commit forcibly.
	 * @param ot The ObjectType being committed
	 * @param page The property page holding the command and parent project path
	 * @param errors The ActionErrors which will contain confirmation errors
	 */
    private void commitWithStructuralChangeConfirmation(ObjectType ot, PropertyPage page, ActionErrors errors) {
		try {
            // A new object created under a console project gets its logical path rewritten
            // relative to that parent project before the commit; without that attribute the type's
            // own path is kept.
            if(page.isNewObject()) {
		        String parentProjPath = (String)page.getAttribute("consoleParentProjectPath");
                if(parentProjPath != null) {
                    String actualPath = UIUtils.getChrootRelativePath(parentProjPath, ot);
                    ot.setLogicalPath(actualPath);
                }
            }

			// Each of the three declared exception kinds becomes an error keyed by its class name;
			// none is rethrown.
			ot.commit();
		}
		catch(ApplicationException aex) {
			if(log.isDebugEnabled()) {
				log.debug(aex.toString());
			}
			errors.add(ApplicationException.class.getName(), new VgnActionError(aex));
		}
		catch(AuthorizationException sex) {
			if(log.isDebugEnabled()) {
				log.debug(sex.toString());
			}
			errors.add(AuthorizationException.class.getName(), new VgnActionError(sex));
		}
		catch(ValidationException vex) {
			if(log.isDebugEnabled()) {
				log.debug(vex.toString());
			}
			VgnActionError vae = new VgnActionError(vex);
			// Only the no-structural-changes code gets a confirmation; other validation errors are
			// added as they are.
			if(ASErrorCode.NO_STRUCTURAL_CHANGES.equals(vex.getErrorCode())) {
				String cmd = page.getCmd();
				// Maps the page command to its forcing variant: doApply to doForceApply, doOK to
				// doForceOK, doApprove to doForceApplyApprove, and any other command, or null, to
				// refresh.
				String fwd = "refresh";
				Boolean checkDirty = Boolean.TRUE;
				if ("doApply".equals(cmd)) {
					fwd = "doForceApply";
				}
				else if ("doOK".equals(cmd)) {
					fwd = "doForceOK";
				}
				else if ("doApprove".equals(cmd)) {
					fwd = "doForceApplyApprove";
				}
				// The error is given the script name submitCMD, with the forward command and TRUE
				// as its arguments, plus a confirmation message, for the page to act on.
				vae.setJsName("submitCMD");
				vae.addJsArg(fwd);
				vae.addJsArg(checkDirty);
				MsgObject msg = CtmLogicMsg.getMsgObject(CtmLogicMsg.CONFIRM_STRUCTURAL_CHANGE);
				vae.setConfirmationMsg(msg);
			}
			errors.add(ValidationException.class.getName(), vae);
		}

    }
}
