package com.garderen.as.ui.cm.coe.struts.form;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.coe.COEUtils;
import com.garderen.as.ui.cm.coe.struts.logic.ContentInstanceLogic;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.authz.client.Capability;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.util.Locale;
import java.util.SortedMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Custom Object Editor Property Sheet. When invoked in "edit mode" the created
 * page should have an "content-instance" object in it, and the logical paths.
 * When invoked in "create mode" the created page should optionally have a
 * "content-type" name in the page attributes. If the attribute "content-type"
 * is there than we will utilize that name to search for the "content-type" from
 * the back end.
 */
public class ObjectEditorSheet extends BasePropertySheet implements ObjectBasedSheet {
	private static Category log = Category.getInstance(ObjectEditorSheet.class.getName());

	// setup the content logic instance, which hold the widget framework
	protected ContentInstanceLogic _logic = new ContentInstanceLogic();

	// get our list of capabilities
	@Override
	public Capability[] getRequiredCapabilities() {
		// Capabilities depend on the stored content type. Before it is loaded this returns null,
		// not an empty array.
		Capability[] cb;
		ContentType ctype = getContentType();
		if( ctype != null ) {
			if( log.isDebugEnabled() ) {
				log.debug("Checking content instance capabilities..");
			}
			cb = CapabilityLogic.buildContentInstanceCapabilities(ctype, _page.isNewObject());
		} else {
			cb = null;
			if( log.isDebugEnabled() ) {
				log.debug("Cannot check capabilities for content instance because the content type name is not available"); //$NON-NLS-1$
			}
		}
		return cb;
	}

	/**
	 * At this point if the content type and content instance is not initally
	 * setup, then attempt to perform this lookup. this was done in this method
	 * just in case any error messages needs to come back from the system. This
	 * is being called from doLoad() and not doInit() since we have to wait untill
	 * the page is properly setup!
	 */
	@Override
	public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException {
		// The base load runs first because everything below reads attributes of _page.
		super.doLoad(mapping, page, request, errors);
		// This is copied on every load, null included, so the page always reflects the current
		// request's value.
		String channelObjectId = request.getParameter("spfAId");
		page.setAttribute("channelObjectId", channelObjectId);
		Locale locale = VgnLocale.getLocale(request);
		//setup for each page display - needed for when inline portal links are used
		if( !hasContentObjects() ) {
			// This runs only while the type or instance is missing from the page. Once both are
			// stored, later loads reuse them, and the titles are rebuilt only together with them.
			setContentObjectsInPage(request, errors);
			refreshTitlesInPage(_page.isNewObject(), locale);
		}
	}

	@Override
	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(mapping, page, request, errors);

		Locale locale = VgnLocale.getLocale(request);
		// ctype is dereferenced without a null check, so the content type must already be stored
		// in the page before init runs.
		ContentType ctype = getContentType();
		ContentInstance ci = COEUtils.getContentInstance(page);

		// 1) build the widgets, try to pre-build them when possible!
		WidgetManager widgetMgr = getWidgetManager();
		ObjectTypeData odata = ctype.getData();
		RelationData topRelation = odata.getTopRelation();

		// 2. find top level widget(s) to use
		IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(widgetMgr, topRelation);

		// 3. setup all widgets for display
		ObjectEditorLogic.doInitWidgets(widgetList, request, topRelation, ci, page.isNewObject());

		// 4. sort widgets into categories
		SortedMap sortedWidgets = ObjectEditorLogic.sortWidgets(widgetList);
		// The widgets are stored on the request, not the page, so this is set again on each init.
		request.setAttribute("ui.common.widget.Widgets", sortedWidgets); //$NON-NLS-1$

		// uses two part template, so a is first but doesn't show label.
		setIsMultipart(true);

		// 5. build javascript validation code
		String header = ObjectEditorLogic.buildHtmlHeader(widgetList, errors, locale);
		page.addHeaderHtml(header);

		COEUtils.setupCustomJSP(request, getContentType());
	}

	@Override
	public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {
		// Problems are collected into one ActionErrors rather than stopping at the first. An empty
		// result means the submit passed.
		if( log.isDebugEnabled() ) {
			log.debug("Validate Submit");
		}
		ActionErrors errors = new ActionErrors();

		//  catch type/instance being null, do not allow user to proceed without setting these up.
		ContentType ctype = getContentType();
		if( ctype == null ) {
			MsgObject msg = CoeFormMsg.getMsgObject("2");
			errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
		}

		ContentInstance ci = COEUtils.getContentInstance(_page);
		if( ci == null ) {
			MsgObject msg = CoeFormMsg.getMsgObject("3");
			errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
		}

		WidgetManager widgetMgr = getWidgetManager();
		if( widgetMgr == null ) {
			MsgObject msg = CoeFormMsg.getMsgObject("9");
			errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
		}

		if( ctype == null ) {
			return errors;
		}

		// run the validations
		try {
			ObjectTypeData odata = ctype.getData();
			RelationData topRelation = odata.getTopRelation();

			// 1. find top level widget(s) to use
			IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(widgetMgr, topRelation);

			// 2. run validation
			ObjectEditorLogic.validateSubmit(widgetList, topRelation, ci, errors);
		} catch( ApplicationException ex ) {
			// Lookup or validation failures become an error entry under the same key as the null
			// checks, because this method declares no checked exceptions.
			errors.add(ApplicationException.class.getName(), new VgnActionError(ex));
		} //End Try / Catch

		return errors;
	}

	@Override
	public void doInitEventHandlers(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException {
		super.doInitEventHandlers(mapping, page, request, errors);
	}

	/**
	 * getContentType and getWidgetManager read back the type and widget keys, so these names must
	 * stay in step with them.
	 */
	public void setCommonPageAttributes(ContentType ctype, ContentInstance ci, WidgetManager widgets) {
		_page.setAttribute("vignette.coe.ContentType", ctype);
		_page.setAttribute("vignette.coe.ContentInstance", ci);
		_page.setAttribute("vignette.coe.Widgets", widgets);
	}

	/**
	 * This is true only when both objects are present, and doLoad uses it to decide whether to
	 * look them up again.
	 */
	public boolean hasContentObjects() {
		// note: setup so that any errors will cause most code to fail, but allow
		// important ones like getting locales, etc.. to work.
		return getContentType() != null && COEUtils.getContentInstance(_page) != null;
	}

	/**
	 * With a content type on the request, a new in-memory instance is built. Otherwise the
	 * instance is looked up by id and its type is derived from it. On the lookup path a missing
	 * object throws rather than adding to errors.
	 */
	public void setContentObjectsInPage(HttpServletRequest request, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException {
		ContentType ctype = null;
		ContentInstance ci = null;
		// 1. setup the content type, there are two ways we can do this!
		//		The first way is to extract directly off the request page. this is used when the
		//    the user clicks the "details" link on an object within the task folder
		//		The second way is to extract direct off the page attributes. This is when a
		//		portal view of a content instance is happening.

		ctype = (ContentType) request.getAttribute("vignette.coe.ContentType"); //$NON-NLS-1$
		if( ctype != null ) {
			// a) create new in memory content instance,and set the parent path & task id
			// arch wise, won't allow us to create the contente instances in the managed area,
			// but holds the parent path until it's save when the doPopulate() method is invoked.
			ci = (ContentInstance) ctype.newInstance();
			// b) set Tast ID
			String taskId = (String) request.getAttribute("taskId");
			// Task id and logical path are set only when present; otherwise the new instance keeps
			// its defaults.
			if( taskId != null ) {
				ci.setTaskId(taskId);
			}
			// c) set the logical path
			String logicalPath = (String) _page.getAttribute("consoleParentProjectPath"); //$NON-NLS-1$
			if( logicalPath != null ) {
				ci.setLogicalPath(logicalPath);
			}
			// 2. setup widgets
			WidgetManager widgets = ObjectEditorLogic.buildWidgets(ctype, errors);
			setCommonPageAttributes(ctype, ci, widgets);
			// This return keeps the create path from falling through to the id lookup.
			return;
		}

		// try to lookup the content type and content instance. Error returns are done to
		// client.
		ci = lookupContentInstance(request);
		if( ci == null ) {
			MsgObject msg = CoeFormMsg.getMsgObject("3");
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet.class, msg);
		}

		// use CT-CI mapping to load up the CT
		ctype = _logic.lookupContentTypeFromInstance(ci);
		// On the edit path the type always comes from the instance, never from the request.
		if( ctype == null ) {
			MsgObject msg = CoeFormMsg.getMsgObject("2");
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet.class, msg);
		}

		// Setup Widgets
		WidgetManager widgets = ObjectEditorLogic.buildWidgets(ctype, errors);
		setCommonPageAttributes(ctype, ci, widgets);
	}

	/**
	 * Extracts the instance from the request object. Usually causes a
	 * cross page context lookup for the instance.
	 */
	public ContentInstance lookupContentInstance(HttpServletRequest request) throws ApplicationException, ValidationException {
		// get the id, and perform lookup
		String id = (String) _page.getAttribute("consolePropertyObjectId"); //$NON-NLS-1$
		// The vgnContentTypeId parameter only decides whether message 4 is thrown; it is not
		// passed to the lookup.
		if( id == null ) {
			// this happens when the name attribute is empty.
			String ctypeId = _page.getParameter("vgnContentTypeId"); //$NON-NLS-1$
			// if ctype is not set right, than bomb out.
			if( ctypeId == null ) {
				MsgObject msg = CoeFormMsg.getMsgObject("4");
				throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet.class, msg);
			}
		}
		if( log.isDebugEnabled() ) {
			log.debug("Finding Content Instance with id = " + id);
		}
		RequestParameters requestParameters = new RequestParameters();
		requestParameters.setStreamLobs(true);
		return (ContentInstance) ContentUtils.getManagedObject(request, id, requestParameters);
	}

	protected boolean isEditMode() {
		return !_page.isNewObject();
	}

	protected boolean isCreateMode() {
		return _page.isNewObject();
	}


	// return container objects, or null in the case they could not be pulled from the
	// session object.
	protected ContentType getContentType() {
		return (ContentType) _page.getAttribute("vignette.coe.ContentType"); //$NON-NLS-1$
	}

	protected WidgetManager getWidgetManager() {
		return (WidgetManager) _page.getAttribute("vignette.coe.Widgets"); //$NON-NLS-1$
	}


	// this method implements from the ObjectBasedSheet
	@Override
	public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {

		// copy additional parameters
		doCustomPopulate(page, request, errors);

		// The dirty flag was set above, even when the checks below stop early.
		if( log.isDebugEnabled() ) {
			log.debug("ObjectEditorSheet.doPopulate()"); //$NON-NLS-1$
		}
		// catch type being null, do not allow user to proceed without setting these up.
		ContentType ctype = getContentType();
		if( ctype == null ) {
			MsgObject msg = CoeFormMsg.getMsgObject("2"); //$NON-NLS-1$
			errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
			// Returning leaves the instance unchanged and reports the problem through errors
			// instead of an exception.
			return;
		}

		// catch instance being null, do not allow user to proceed without setting these up.
		ContentInstance ci = COEUtils.getContentInstance(page);
		if( ci == null ) {
			MsgObject msg = CoeFormMsg.getMsgObject("3");
			errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
			return;
		}

		WidgetManager widgetMgr = getWidgetManager();
		if( widgetMgr == null ) {
			MsgObject msg = CoeFormMsg.getMsgObject("9");
			errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
		}

		ObjectTypeData odata = ctype.getData();
		RelationData topRelation = odata.getTopRelation();

		// 1. find top level widget(s) to use
		IWidget[] widgetList = ObjectEditorLogic.findWidgetsForRelation(widgetMgr, topRelation);

		// 2.  Populate the widgets, these methods will go recursive into the widget structure
		//  if there are already managed relations.
		ObjectEditorLogic.doPopulate(widgetList, request, ctype, topRelation, ci, ci, errors);

		_page.getBaseObject();

	}

	// this method is implemetnted form the ObjectBasedSheet
	@Override
	public Object getObject() throws ApplicationException, ValidationException, AuthorizationException {
		// This returns null while no instance has been stored in the page.
		ContentInstance op = COEUtils.getContentInstance(_page);
		return op;
	}

	/**
	 * Allow an extra place for page specific objects to be
	 * copied in to snapshot.
	 */
	protected void doCustomPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors) {
		String dirtyFlag = request.getParameter("dirty");
		// New objects are always dirty. Otherwise Boolean.valueOf gives TRUE only for "true" in
		// any case, so "yes" or a missing parameter gives FALSE.
		if( page.isNewObject() ) {
			// saves us a roundtrip server savings and reduces number
			// of extraneous calls from form, done on the client side.
			setDirty(Boolean.TRUE);
		} else {
			setDirty(Boolean.valueOf(dirtyFlag));
		}
	}

	/**
	 * Update whatever Titles and other objects that need to be set based
	 * on teh create or edit mode of the system.
	 * used in doLoad() since if localization issues are occuring, we'll want to make sure that we
	 * conver the label to that of a UI based language.
	 */
	public void refreshTitlesInPage(boolean isNew, Locale locale) throws ApplicationException, AuthorizationException, ValidationException {
		// get objects
		ContentType ctype = getContentType();
		//  catch type/instance being null, do not allow user to proceed without setting these up.
		if( ctype == null ) {
			// Unlike doPopulate, missing objects here throw, which stops the load.
			MsgObject msg = CoeFormMsg.getMsgObject("2");
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet.class, msg);
		}

		ContentInstance ci = COEUtils.getContentInstance(_page);
		if( ci == null ) {
			MsgObject msg = CoeFormMsg.getMsgObject("3");
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet.class, msg);
		}

		String displayName = null;
		// doLoad passes the page's new-object flag, so this follows create or edit mode.
		if( isNew ) {
			// create mode, so generate the "Create ThisnewType"
			displayName = _logic.getNewInstanceLabel(ctype, ci, locale);
		} else {
			// edit mode, so the name should be avaliable in both windowTitle
			// and page location
			displayName = ci.getName();
		}

		// set new title
		_page.setWindowTitle(displayName);
		// The window title and the object name always get the same text.
		_page.setObjectName(displayName);
	}

	@Override
	protected boolean needsKeepAlive() {
		return true;
	}
}
