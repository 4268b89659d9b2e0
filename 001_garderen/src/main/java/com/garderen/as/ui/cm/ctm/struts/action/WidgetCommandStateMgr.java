/*
 * Keeps the editing state for the widget of one attribute definition of a content type, and turns
 * each request's "subCmd" parameter into a Struts forward. updateState hands the request to a
 * handler, then stores the current widget on the request and in the session, and exposes the
 * selected attribute's display name and data type. Widgets are cached in a Hashtable keyed by
 * widget type, and the current type selects which one getWidget returns. Init fills that cache and
 * the selected attribute, which load, apply and ok then rely on; swap can build a widget itself.
 * Any VCMWidgetException resets all state before it is rethrown.
 */
package com.garderen.as.ui.cm.ctm.struts.action;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.ctm.shared.IR.ModelException;
import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.common.IRUtils;
import com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException;
import com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.PropertiesDictionary;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMGUIDWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMGetNextIdWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRelatorWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.garderen.as.ui.common.VgnActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WidgetCommandStateMgr implements Serializable {

	/**
	 * Found by init from the content type's definition for ComponentId; apply writes the widget's
	 * data back into it, and it is null until init and after clearState.
	 */
	private AttributeDefinitionData selectedAttribute;
	/**
	 * Key into _widgets for the current widget; clearState sets it to an empty string, so
	 * getWidget returns null until a type is set.
	 */
	private String _widgetType;

	static Class widgetCommandStateMgrClass;
	/**
	 * Resolved by name through loadClass on first use, so the logger is named after this class.
	 */
	static Category log =
		Category.getInstance(
			(widgetCommandStateMgrClass == null
				? (widgetCommandStateMgrClass = loadClass("com.garderen.as.ui.cm.ctm.struts.action.WidgetCommandStateMgr"))
				: widgetCommandStateMgrClass)
				.getName());

	/**
	 * Widgets by type name, so swapping back to a type reuses its already edited instance instead
	 * of building a new one.
	 */
	private Hashtable _widgets = new Hashtable();

	public WidgetCommandStateMgr() {
		clearState();
		log.debug("created state mgr");
	}

	/**
	 * pageKey scopes every request and session attribute written here, so several editor pages can
	 * keep separate values.
	 */
	public ActionForward updateState(
		HttpServletRequest request,
		HttpServletResponse response,
		ActionMapping mapping,
		String pageKey)
		throws VCMWidgetException {

		PropertiesDictionary dict = new PropertiesDictionary();
		VgnActionErrors errors = new VgnActionErrors();
		// Registered before any handler runs, so messages that apply or editWidget add to this
		// same object reach the page.
		request.setAttribute("org.apache.struts.action.ERROR", errors);
		dict.setDef(request);
		ActionForward nextPage;

		try {
			String subCmd = dict.getProperty("subCmd");
			// A missing subCmd is treated like "init", so a first open with no parameter starts
			// from fresh state.
			if (subCmd == null || (subCmd.equalsIgnoreCase("init"))) {
				if (subCmd == null && log.isDebugEnabled()) {
					log.debug("before init - subCmd = null");
				} else if (log.isDebugEnabled()) {
					log.debug("before init - subCmd = init");
				}
				nextPage = handleInitCmd(request, response, dict, mapping, pageKey);
				if (log.isDebugEnabled()) {
					log.debug("after init");
				}
			} else if (subCmd.equalsIgnoreCase("load")) {
				if (log.isDebugEnabled()) {
					log.debug("before load");
				}
				nextPage = handleLoadCmd(request, response, dict, mapping);
				if (log.isDebugEnabled()) {
					log.debug("after load");
				}
			} else if (subCmd.equalsIgnoreCase("apply")) {
				if (log.isDebugEnabled()) {
					log.debug("before apply");
				}
				nextPage =
					handleApplyCmd(
						request,
						response,
						dict,
						mapping,
						pageKey,
						errors);
				if (log.isDebugEnabled()) {
					log.debug("after apply");
				}
			} else if (subCmd.equalsIgnoreCase("ok")) {
				if (log.isDebugEnabled()) {
					log.debug("before ok");
				}
				nextPage =
					handleOkCmd(request, response, dict, mapping, pageKey, errors);
				if (log.isDebugEnabled()) {
					log.debug("after ok");
				}
			} else if (subCmd.equalsIgnoreCase("cancel")) {
				if (log.isDebugEnabled()) {
					log.debug("before cancel");
				}
				nextPage =
					handleCancelCmd(request, response, dict, mapping);
				if (log.isDebugEnabled()) {
					log.debug("after cancel");
				}
			} else if (subCmd.equalsIgnoreCase("swap")) {
				if (log.isDebugEnabled()) {
					log.debug("before swap");
				}
				nextPage =
					handleSwapCmd(request, response, dict, mapping);
				if (log.isDebugEnabled()) {
					log.debug("after swap");
				}
			} else {
				if (log.isDebugEnabled()) {
					log.debug("before unknown");
				}
				// Any other subCmd value updates the current widget from the request without
				// writing it back to the attribute.
				nextPage =
					handleUnknownCmd(
						request,
						response,
						dict,
						mapping,
						pageKey,
						errors);
				if (log.isDebugEnabled()) {
					log.debug("after unknown");
				}
			}
			
			// This is null if nothing is cached under the current type, and that null is then
			// published.
			VCMWidget vcmWidget = getWidget();

			PropertyUtils.setAttribute(request, pageKey, "SelectedWidget", vcmWidget);
			
			// Post the widget to the user session as well.
			String key = PropertyUtils.getUniqueSessionKey(request, pageKey, "SelectedWidget");

			VgnSession session = VgnSessionMgr.getSession(request, false);
			// A missing session becomes an invalid-session error, which the catch below turns into
			// a state reset.
			if (session == null) {
				MsgObject mo = UiCommonMsg.getMsgObject("43");
				throw new VCMWidgetException(this, ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo));
			}
			
			session.setAttribute(key, vcmWidget);		

			// Only set after init found an attribute; the data type line is skipped when the
			// attribute has none.
			if(selectedAttribute != null){
				PropertyUtils.setAttribute(
					request,
					pageKey,
					"AttributeName",
					selectedAttribute.getDisplayName());
				if(selectedAttribute.getDataType() != null){
					PropertyUtils.setAttribute(
					request,
					pageKey,
					"AttributeDataType",
					selectedAttribute.getDataType().getDisplayName());
				}
			}

		} catch (VCMWidgetException widgetEx) {
			// when an error is encountered, clear the state so that
			// any future operations on this page start fresh again
			clearState();
			// Removes the published widget so the page does not show one that clearState has
			// discarded.
			PropertyUtils.setAttribute(request, pageKey, "SelectedWidget", null);
			throw widgetEx;
		}
		return nextPage;
	}

	protected void clearState() {
		_widgets.clear();
		_widgetType = "";
		selectedAttribute = null;
	}

	protected void setCurrentType(String type) {
		_widgetType = type;
	}

	protected String getCurrentType() {
		return _widgetType;
	}

	/**
	 * Returns null when no widget is cached under the current type.
	 */
	protected VCMWidget getWidget() {
		return (VCMWidget) _widgets.get(getCurrentType());
	}

	/**
	 * The type is switched before anything is built, and a widget is built and cached only when
	 * absent, so earlier edits to that type survive. If the builder throws, the type points at a
	 * missing widget until updateState's catch clears state.
	 */
	protected VCMWidget setCurrentWidget(String widgetType)
		throws VCMWidgetException {
		setCurrentType(widgetType);
		VCMWidget widget = getWidget();

		if (widget == null) {
			VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
			widget = 
				(VCMWidget) widgetBuilder.newWidget(widgetType);
			_widgets.put(widgetType, widget);
		}
		return widget;
	}

	/**
	 * Needs a current widget; its editor source is used directly as the forward name.
	 */
	private String getCurrentWidgetJSP() {
		return getWidget().getEditorSrc();
	}

	/**
	 * Starts over: clears state, reads the content type stored under pageKey, picks the attribute
	 * named by ComponentId, builds its widget from stored data, makes it current and forwards to
	 * "Open".
	 */
	private ActionForward handleInitCmd(
		HttpServletRequest request,
		HttpServletResponse response,
		PropertiesDictionary props,
		ActionMapping mapping,
		String pageKey)
		throws VCMWidgetException {

		// init the widget editor 
		clearState();

		// get the content type from the request to get the selected attribute
		ContentType ct = (ContentType)PropertyUtils.getAttribute(request, pageKey, "vgnASContentType");
		if (ct == null) {
			// A missing content type is reported with message "7".
			MsgObject mo = CtmActionMsg.getMsgObject("7");
			throw new VCMWidgetException(this, mo);
		}
		ContentTypeData ctd = ct.getData();
		String componentId = props.getProperty("ComponentId");

		selectedAttribute = ctd.getAttributeDefinition(componentId);
		
		VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
		VCMWidget widget = setupWidget(selectedAttribute, widgetBuilder);
		// Cached under the built widget's own type, which differs from the stored name when
		// setupWidget fell back to the preferred type.
		_widgets.put(widget.getType(), widget);
		setCurrentType(widget.getType());

		PropertyUtils.setAttribute(request, pageKey, "ComponentId", componentId);

		return mapping.findForward("Open");
	}

	/**
	 * Redisplays the current widget's editor without changing any state.
	 */
	private ActionForward handleLoadCmd(
		HttpServletRequest request,
		HttpServletResponse response,
		PropertiesDictionary props,
		ActionMapping mapping) {
		return mapping.findForward(getCurrentWidgetJSP());
	}

	/**
	 * Fails with message "7" unless init has set both a widget and an attribute. The widget is
	 * edited from the request, and only when that left no errors are its XML, type and
	 * auto-generation flag written into the attribute. The editor page is returned whether it
	 * succeeded or not.
	 */
	private ActionForward handleApplyCmd(
		HttpServletRequest request,
		HttpServletResponse response,
		PropertiesDictionary props,
		ActionMapping mapping,
		String pageKey,
		VgnActionErrors errors)
		throws VCMWidgetException {
					
		VCMWidget widget = getWidget();
		if (widget == null || selectedAttribute == null) {
			MsgObject mo = CtmActionMsg.getMsgObject("7");
			throw new VCMWidgetException(this, mo);
		}
			
		editWidget(widget, request, pageKey, errors);		

		if (errors.size() == 0) {
			try {
				selectedAttribute.setWidgetData(widget.toXML());
				selectedAttribute.setWidgetName(widget.getType());
				selectedAttribute.setAutoGen(isAutoGeneratingWidget(widget));
				// Only relator widgets keep a referenced definition name and parent relation, so
				// any other widget clears both.
				if(!(widget instanceof VCMRelatorWidget)){
					selectedAttribute.setReferencedAttributeDefinitionName(null);
					((RelationData)selectedAttribute.getParentData()).setParentRelation(null);
				}
				// Marks the properties window for a refresh after a successful write.
				WindowControlBean.createPropertiesBean(request, true, "refresh");
			} catch (ModelException me) {
				// A model failure becomes message "4" naming the attribute, so ok sees a non-empty
				// error list and does not close.
				MsgObject mo = CtmActionMsg.getMsgObject("4", selectedAttribute.getName());
				errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(mo));
			}
		}			
		return mapping.findForward(getCurrentWidgetJSP());
	}

	/**
	 * Runs apply with the shared errors object; on no errors it syncs the model and closes the
	 * window, otherwise it stays on apply's editor page.
	 */
	private ActionForward handleOkCmd(
		HttpServletRequest request,
		HttpServletResponse response,
		PropertiesDictionary props,
		ActionMapping mapping, 
		String pageKey,
		VgnActionErrors errors)
		throws VCMWidgetException {
		ActionForward applyForward = handleApplyCmd(request, response, props, mapping, pageKey, errors);
		
		if(errors.size() == 0){
			WindowControlBean.createPropertiesBean(request, "syncModel");
			return mapping.findForward("windowClose");
		}			
		return applyForward;
	}

	/**
	 * The "WidgetList" parameter names the type to switch to, and it is created if it is not
	 * cached yet.
	 */
	private ActionForward handleSwapCmd(
		HttpServletRequest request,
		HttpServletResponse response,
		PropertiesDictionary props,
		ActionMapping mapping)
		throws VCMWidgetException {
		String widgetType = props.getProperty("WidgetList");
		setCurrentWidget(widgetType);
		return mapping.findForward(getCurrentWidgetJSP());
	}

	/**
	 * Closes without writing to the attribute; edits stay in the cache until the next init clears
	 * them.
	 */
	private ActionForward handleCancelCmd(
		HttpServletRequest request,
		HttpServletResponse response,
		PropertiesDictionary props,
		ActionMapping mapping) {
		return mapping.findForward("windowClose");
	}

	private ActionForward handleUnknownCmd(
		HttpServletRequest request,
		HttpServletResponse response,
		PropertiesDictionary props,
		ActionMapping mapping, 
		String pageKey,
		VgnActionErrors errors)
		throws VCMWidgetException {
		// Lets the page's service update the widget, for example after a form refresh, without
		// committing anything.
		editWidget(getWidget(), request, pageKey, errors);
		return mapping.findForward(getCurrentWidgetJSP());
	}

	/**
	 * Does nothing when no service object is stored under pageKey; an IREditException is wrapped
	 * in a VCMWidgetException.
	 */
	private void editWidget(VCMWidget widget, HttpServletRequest request, String pageKey, VgnActionErrors errors) throws VCMWidgetException{
		try {
			VCMWidgetPageService servicer = 
				(VCMWidgetPageService) PropertyUtils.getAttribute(request, pageKey, "WidgetServiceObject");

			if (null != servicer) {
				servicer.edit(widget, request, errors);
			}

		} catch (IREditException editEx) {
			throw new VCMWidgetException(this, editEx);
		}		
	}
	/**
	 * Uses the stored widget name, or the data type's preferred widget when it is null or blank: a
	 * name of "  " trims to length 0 and takes the preferred type. If building by name fails, it
	 * retries once with the preferred type and lets a second failure propagate. It then builds the
	 * widget from the attribute's stored widget data, and every parse, DOM or feature error
	 * becomes message "7".
	 */
	private VCMWidget setupWidget(AttributeDefinitionData ad, VCMWidgetBuilder widgetBuilder) throws VCMWidgetException{
		String widgetClassName = ad.getWidgetName();
		if ((widgetClassName == null) || (widgetClassName.trim().length() == 0)) {
			DataType dt = ad.getDataType();
			widgetClassName = IRUtils.getPreferredWidgetType(dt);
		}
		VCMWidget widget = null;
		try {
			widget = (VCMWidget) widgetBuilder.newWidget(widgetClassName);
		} catch (VCMWidgetException widgetEx) {
			if (log.isDebugEnabled()) {
				log.debug("Error configuring widget: "+widgetClassName);
				log.debug(widgetEx.toString());
			}
			// fall back to the preferred widget for the data type
			DataType dt = ad.getDataType();
			widgetClassName = IRUtils.getPreferredWidgetType(dt);
			widget = (VCMWidget) widgetBuilder.newWidget(widgetClassName);
		}

		try {
			org.w3c.dom.Document doc =
			VCMWidgetMgr.getWidgetDataAsDocument(ad);
			widget.build(doc.getDocumentElement());			
		} catch (java.io.IOException ioe) {
			if (log.isDebugEnabled()) {
				log.debug(ioe.toString());
			}
			MsgObject mo = CtmActionMsg.getMsgObject("7");
			throw new VCMWidgetException(this, mo);
		} catch (org.xml.sax.SAXException se) {
			if (log.isDebugEnabled()) {
				log.debug(se.toString());
			}
			MsgObject mo = CtmActionMsg.getMsgObject("7");
			throw new VCMWidgetException(this, mo);
		} catch (org.w3c.dom.DOMException de) {
			// A DOMException is treated like the other build failures.
			if (log.isDebugEnabled()) {
				log.debug(de.toString());
			}
			MsgObject mo = CtmActionMsg.getMsgObject("7");
			throw new VCMWidgetException(this, mo);
		} catch (javax.xml.parsers.ParserConfigurationException pce) {
			if (log.isDebugEnabled()) {
				log.debug(pce.toString());
			}
			MsgObject mo = CtmActionMsg.getMsgObject("7");
			throw new VCMWidgetException(this, mo);
		} catch (VCMFeatureException fe) {
			if (log.isDebugEnabled()) {
				log.debug(fe.toString());
			}
			MsgObject mo = CtmActionMsg.getMsgObject("7");
			throw new VCMWidgetException(this, mo);
		}
		
		return widget;
	}
	
	/**
	 * Next-id and GUID widgets are the two kinds counted as generating their own values; apply
	 * stores the result as the attribute's autoGen flag.
	 */
	private boolean isAutoGeneratingWidget(VCMWidget widget){
		boolean result = false;
		if(widget instanceof VCMGetNextIdWidget || widget instanceof VCMGUIDWidget){
			result = true;	
		}		
		return result;
	}
	/**
	 * Turns a missing class into NoClassDefFoundError, so the static logger setup fails loudly.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
