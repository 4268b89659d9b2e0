package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.shared.IR.ModelException;
import com.garderen.as.ui.cm.ctm.shared.features.VCMDefaultXmlFeatureSerializer;
import com.garderen.as.ui.cm.ctm.shared.features.VCMFeatureException;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlBooleanFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlIntegerFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.shared.util.xml.XMLUtils;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.OutputFormat;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.MsgObject;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * <p>
 * Title: VCMWidget
 * </p>
 * <p>
 * Description: represents the definition of html entity used to capture content
 * data for storage in the Vignette Content Management database
 * </p>
 */
public abstract class VCMWidget extends VCMXmlFeature implements IVCMWidget,
		Cloneable {

	/**
	 * A widget definition whose properties are held in XML feature objects and written out by
	 * VCMWidgetSerializer. The features passed to addChild in initialize become the widget's child
	 * features. The display name is created there without addChild.
	 */
	private VCMXmlStringFeature _displayName; // user friendly label for JSP
												// generation
	private VCMXmlStringFeature _type; // Vignette defined type of this widget
										// (e.g. KeyAttributeWidget)
	private ArrayList _validationEvents; // names of JavaScript events (e.g.
											// onsubmit) that get used for
											// validation
	private VCMXmlBooleanFeature _visible; // visible on forms?
	private VCMXmlStringFeature _configJsp; // JSP used for configuring a widget
											// instance
	private VCMXmlStringFeature _jspContext; // value used in context parameters
												// of doc forms using
												// a widget instance
	private VCMXmlBooleanFeature _allowOnKey; // can a widget of this type be
												// used on an attribute
												// that is a key
	private VCMXmlBooleanFeature _allowOnNonNullable; // can a widget of this
														// type be used on an
														// attribute that
														// is non-nullable
	private VCMXmlBooleanFeature _allowOnExtensibleAttrs; // can a widget of
															// this type be
															// used on an
															// attribute that
															// is extensible
	private VCMXmlIntegerFeature _minLength; // minimum required length
	/**
	 * Both lengths use -1 for "not set", as copied from VCMWidgetInfo. Nothing in this class
	 * checks that the minimum does not exceed the maximum.
	 */
	private VCMXmlIntegerFeature _maxLength; // maximum allowed length

	// ---------------------------------------------------------------- LOGGING
	static ContextLogger log = LoggingManager.getContextLogger(VCMWidget.class
			.getName());

	// -------------------------------------------------------------------------
	// <<constructors>>
	/**
	 * Class constructor
	 */
	public VCMWidget() {
		super("widget",
				"widget", (short) 1);
		this.initialize();
		this.setSerializer(new VCMWidgetSerializer());
	}

	/**
	 * The real constructor, to be used by derived class constructors
	 * 
	 * @param doInit
	 *            indicates whether the child features should be initialized
	 * 
	 */
	public VCMWidget(boolean doInit) {
		super("widget",
				"widget", (short) 1);
		// With doInit false no feature field is created. Until then every accessor in this class
		// throws NullPointerException, and initialize is private, so only this class can create
		// them.
		if (doInit) {
			this.initialize();
		}
		this.setSerializer(new VCMWidgetSerializer());
	}

	/**
	 * Initialization
	 */
	private void initialize() {
		// assign space
		_validationEvents = new ArrayList();

		// default to onsubmit for generic validation (spaces, etc.)
		_validationEvents.add("onsubmit");

		// default to onblur for immediate validation notification (spaces,
		// etc.)
		_validationEvents.add("onblur");

		// initialize child features
		this.addChild(_type = new VCMXmlStringFeature(
				"type",
				"type", (short) 2));
		this.addChild(_visible = new VCMXmlBooleanFeature(
				"visible",
				"isVisible",
				(short) 2));
		_visible.setBoolean(true); // default to always visible
		// Unlike the features around it, this one is not added as a child.
		_displayName = new VCMXmlStringFeature(
				"name",
				"name",
				(short) 3);
		// String features start as empty strings, so the getters return "" until the factory sets
		// real values.
		_displayName.setString("");
		this.addChild(_configJsp = new VCMXmlStringFeature(
				"configJsp",
				"configJsp",
				(short) 2));
		_configJsp.setString("");
		this.addChild(_jspContext = new VCMXmlStringFeature(
				"jspContext",
				"jspContext",
				(short) 2));
		_jspContext.setString("");
		this.addChild(_allowOnKey = new VCMXmlBooleanFeature(
				"allowOnKey",
				"allowOnKey",
				(short) 2));
		// These feature names keep the fields' leading underscore. The boolean and integer
		// features get no explicit starting value here.
		this.addChild(_allowOnNonNullable = new VCMXmlBooleanFeature(
				"_allowOnNonNullable",
				"_allowOnNonNullable",
				(short) 2));
		this.addChild(_allowOnExtensibleAttrs = new VCMXmlBooleanFeature(
				"_allowOnExtensibleAttrs",
				"_allowOnExtensibleAttrs",
				(short) 2));
		this.addChild(_minLength = new VCMXmlIntegerFeature(
				"_minLength",
				"_minLength",
				(short) 2));
		this.addChild(_maxLength = new VCMXmlIntegerFeature(
				"_maxLength",
				"_maxLength",
				(short) 2));
	}

	/**
	 * looks up the display name of the widget registered for a given type
	 * 
	 * @param widgetType
	 * @throws ApplicationException
	 * @throws SecurityException
	 * @throws ValidationException
	 */
	static public String getDisplayNameByType(String widgetType)
			throws ApplicationException, SecurityException, ValidationException {
		String result = new String("");

		VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
		VCMWidget widgetInstance = null;
		try {
			// Builds a complete widget only to read its display name. The cast throws
			// ClassCastException if the created IVCMWidget is not a VCMWidget.
			widgetInstance = (VCMWidget) widgetBuilder.newWidget(widgetType);
			result = widgetInstance.getDisplayName();
		} catch (VCMWidgetException vcmwe) {
			// Widget creation failures reach callers as ApplicationException, never as
			// VCMWidgetException.
			throw ApplicationException.getOne(VCMWidget.class.getName(), vcmwe);
		}
		return result;
	}

	/**
	 * sets the type of this widget
	 */
	@Override
	public void setType(String type_) {
		// VCMWidgetFactoryImpl passes the short class name here, not the package-qualified one.
		_type.setString(type_);
	}

	/**
	 * gets the type of this widget
	 */
	@Override
	public String getType() {
		return (_type.getString());
	}

	/**
	 * specifies the display name that will be used in forms for this widget
	 * (takes precedence over name displayable from database)
	 * 
	 * @param displayName_
	 *            new display name
	 */
	@Override
	public void setDisplayName(String displayName_) {
		_displayName.setString(displayName_);
	}

	/**
	 * specifies the display name that will be used in forms for this widget
	 * (should take precedence over name displayable from database)
	 * 
	 * @return displayable name for the widget
	 */
	@Override
	public String getDisplayName() {
		return (_displayName.getString());
	}

	/**
	 * @param visible_
	 *            The visible_ to set.
	 */
	@Override
	public void setVisible(boolean visible_) {
		_visible.setBoolean(visible_);
	}

	/**
	 * @return Returns the visible_.
	 */
	@Override
	public boolean getVisible() {
		return _visible.getBooleanValue();
	}

	/**
	 * returns the list of JavaScript event names that correlate to validation
	 * invocations
	 * 
	 * @return ArrayList of Strings
	 */
	@Override
	public ArrayList getValidationEvents() {
		// Returns the live list, not a copy, so changes by the caller alter this widget's events.
		// After initialize it holds onsubmit and then onblur.
		return (_validationEvents);
	}

	/**
	 * sets the name of the "file" containing the custom JSP that configures an
	 * instance of the widget
	 * 
	 * @param value
	 *            name of the file containing the widget's configuration JSP
	 */
	@Override
	public void setConfigurationJsp(String value) {
		_configJsp.setString(value);
	}

	/**
	 * retrieves the name of the "file" containing the custom JSP that
	 * configures an instance of the widget
	 * 
	 * @return name of the file containing the widget's configuration JSP
	 */
	@Override
	public String getConfigurationJsp() {
		return _configJsp.getString();
	}

	/**
	 * sets the value used by a parent page form containing the JSP of a widget
	 * 
	 * @param value
	 *            name of the context parameters section of the form
	 */
	@Override
	public void setJspContext(String value) {
		_jspContext.setString(value);
	}

	/**
	 * gets the value used by a parent page form containing the JSP of a widget
	 * 
	 * @return name of the context parameters section of the form
	 */
	@Override
	public String getJspContext() {
		return _jspContext.getString();
	}

	/**
	 * sets whether or not a widget of this type can be configured for an
	 * attribute that is a key for a content type
	 * 
	 * @param value
	 *            true (allow on key) or false (do not allow on key)
	 */
	@Override
	public void setAllowOnKey(boolean value) {
		_allowOnKey.setBoolean(value);
	}

	/**
	 * sets whether or not a widget of this type can be configured for an
	 * attribute that is non-nullable.
	 * 
	 * @param value
	 *            true (allow on non-nullable) or false (do not allow on
	 *            non-nullable)
	 */
	@Override
	public void setAllowOnNonNullable(boolean value) {
		_allowOnNonNullable.setBoolean(value);
	}

	/**
	 * sets whether or not a widget of this type can be configured for an
	 * attribute that is extensible.
	 * 
	 * @param value
	 *            true (allow on extensible attributes) or false (do not allow
	 *            on extensible attributes)
	 */
	@Override
	public void setAllowOnExtensibleAttributes(boolean value) {
		_allowOnExtensibleAttrs.setBoolean(value);
	}

	/**
	 * checks whether or not a widget of this type can be configured for an
	 * attribute that is a key for a content type
	 * 
	 * @return true (allow on key) or false (do not allow on key)
	 */
	@Override
	public boolean isAllowedOnKey() {
		return (_allowOnKey.getBooleanValue());
	}

	/**
	 * checks whether or not a widget of this type can be configured for an
	 * attribute that is non-nullable
	 * 
	 * @return true (allow on non-nullable) or false (do not allow on
	 *         non-nullable)
	 */
	@Override
	public boolean isAllowedOnNonNullable() {
		return (_allowOnNonNullable.getBooleanValue());
	}

	/**
	 * checks whether or not a widget of this type can be configured for an
	 * attribute that is extensible
	 * 
	 * @return true (allow on extensible attribute) or false (do not allow on
	 *         extensible attribute)
	 */
	@Override
	public boolean isAllowedOnExtensibleAttributes() {
		return (_allowOnExtensibleAttrs.getBooleanValue());
	}

	/**
	 * sets the minimum allowed width for the widget (only applies if it can be
	 * configured to be width-variable
	 * 
	 * @param value
	 *            minimum allowed width (-1 means not set)
	 */
	@Override
	public void setMinimumLength(int value) {
		_minLength.setInteger(value);
	}

	/**
	 * sets the maximum allowed width for the widget (only applies if it can be
	 * configured to be width-variable
	 * 
	 * @param value
	 *            maximum allowed width (-1 means not set)
	 */
	@Override
	public void setMaximumLength(int value) {
		_maxLength.setInteger(value);
	}

	/**
	 * gets the minimum allowed width for the widget (only applies if it can be
	 * configured to be width-variable
	 * 
	 * @return minimum allowed width (-1 means not set)
	 */
	@Override
	public int getMinimumLength() {
		return _minLength.getInteger();
	}

	/**
	 * the the maximum allowed width for the widget (only applies if it can be
	 * configured to be width-variable
	 * 
	 * @return maximum allowed width (-1 means not set)
	 */
	@Override
	public int getMaximumLength() {
		return _maxLength.getInteger();
	}

	/**
	 * provides script (usually <em>onload="javascript:functioncalls();"</em>)
	 * needed to place in the <em>&lt;body&gt;</em> tag of JSPs that use this
	 * widget
	 * 
	 * @return <em>onload</em> script
	 */
	@Override
	public String bodyOnLoadScript() {
		// An empty string means no onload script; subclasses override this to supply one.
		return "";
	}

	/**
	 * gets the source location for the editor page that lets an end-user choose
	 * among instances of this widget
	 * 
	 * @return editor page source (usually "WidgetDialog")
	 */
	public String getEditorSrc() {
		return "WidgetDialog";
	}

	/**
	 * allows for customization of the page service that manages this widget
	 * 
	 * @return the widget page service (none by default)
	 */
	@Override
	public VCMWidgetPageService getWidgetPageService() {
		// null means no custom page service, so callers must check before using the result.
		return null;
	}

	/**
	 * provides the transforming widget for use at the database level (UI)
	 * 
	 * @param data
	 *            based on AttributeDefinitionData
	 * @return the "transforming" widget for this data
	 */
	@Override
	public TransformingWidget getTransformingWidget(AttributeDefinitionData data) {
		return new TransformingWidget(data);
	}

	/**
	 * Removes the existing reference of the attribute from the top relation of
	 * the content type. Problems are reported in <em>errors</em>.
	 */
	public void establishReferences(AttributeDefinitionData currentAttr,
			AttributeDefinitionData[] attrArray, ContentTypeData ctd,
			VgnActionErrors errors) {

		RelationData cmaTopRel = ContentUtils.getTopRelation(currentAttr, ctd,
				errors);

		// errors.empty() looks at the whole collection. Errors already in it before this call also
		// make the method return without touching the relation.
		if (!errors.empty())
			return;

		ReferenceData rd = ContentUtil.getExistingReference(currentAttr,
				cmaTopRel);

		// An attribute with no existing reference needs nothing removed and reports nothing.
		if (rd != null) {
			// Only a failed removal is reported, as message 18 filed under the
			// ApplicationException class name.
			if (cmaTopRel.removeReference(rd)) {
			} else {
				MsgObject mo = CtmLogicMsg.getMsgObject("18");
				errors
						.add(
								"com.garderen.as.client.exception.ApplicationException",
								new VgnActionError(mo));
			}
		}
	}

	// -------------------------------------------------------------------------
	// <<search properties>>
	/**
	 * indicates whether attributes managed by this widget can be used in search
	 * 
	 * @return true (can be used in search) or false (can not be used in search)
	 */
	@Override
	public boolean isSearchable() {
		return true;
	}

	/**
	 * indicates whether or not the attribute may be used as the default label
	 * for the content type
	 * 
	 * @return true (can be used as default label) or false
	 * 
	 */
	@Override
	public boolean isDefaultLabelAllowed() {
		return true;
	}

	/**
	 * indicates whether or not the attribute may be used in a content's summary
	 * 
	 * @return true (can be used in summary) or false
	 */
	@Override
	public boolean isSummaryAllowed() {
		return true;
	}

	/**
	 * indicates whether or not the attribute may be set to visible or not. May
	 * not be applicable in some situations
	 * 
	 * @return true (can be set visible) or false (can not be set visible)
	 */
	@Override
	public boolean isVisibleAllowed() {
		return true;
	}

	// ------------------------------------------------------------- DIAGNOSTICS
	/**
	 * dumps the contents of the VignetteTM-specific properties of this widget
	 * to the debug log
	 */
	private void dumpContents() {
		log.debug("        displayName: " + _displayName);
		log.debug("        typet: " + _type);
		log.debug("        visible: " + _visible);
		log.debug("        configuration JSP: " + _configJsp);
	}

	// ---------------------------------------------------- TAG PROCESSING HELP
	protected void addValidationEvents(ArrayList events_) {
		// A null list is ignored. Names already present are skipped, so the first-seen order is
		// kept and no name appears twice. A non-String element throws ClassCastException.
		if (events_ != null) {
			Iterator evtItor = events_.iterator();
			while (evtItor.hasNext()) {
				addEvent((String) evtItor.next());
			}
		}
	}

	protected void removeEvent(String eventName_) {
		// An absent name is ignored. Only one entry is removed, which is enough because addEvent
		// never adds duplicates.
		int idx = _validationEvents.indexOf(eventName_);
		if (idx != -1) {
			_validationEvents.remove(idx);
		}
	}

	private void addEvent(String eventName_) {
		// Duplicates are found with equals, so each event name appears at most once.
		int idx = _validationEvents.indexOf(eventName_);
		if (idx == -1) {
			_validationEvents.add(eventName_);
		}
	}

	// ------------------------------------------------------------------------
	// <<XmlSerializable Overrides>>
	/**
	 * serializer that writes a widget as a stand-alone XML fragment
	 */
	protected class VCMWidgetSerializer extends VCMDefaultXmlFeatureSerializer {

		/**
		 * Serializes the widget. Only the children of the serialized widget
		 * node are written, so the widget is not enclosed in an extra
		 * element.
		 * 
		 * @return the XML string representing the widget
		 * 
		 * @throws VCMFeatureException
		 *             if anything goes wrong
		 */
		public String toXML() throws VCMFeatureException {
			// Serializes whatever getWidgetInst returns, so a subclass can change the object
			// written without replacing this serializer.
			Node node = null;
			DocumentFragment d = null;
			try {
				// Create a fake document
				Document newDoc = XMLUtils.createEmptyDocument();
				// The document only hosts the nodes while they are built. Only the children of the
				// returned node reach the output, so the result has no single root and may hold
				// several top-level elements.
				node = VCMWidget.this.getWidgetInst().serialize(newDoc);
				NodeList nl = node.getChildNodes(); // The fields node's
													// children (field nodes)

				d = newDoc.createDocumentFragment();
				for (int i = 0; i < nl.getLength(); i++) {
					// getChildNodes returns a live list. Appending the original node would move it
					// out of node and shrink nl. With children A, B, C, moving A shifts B to index
					// 0, so i = 1 lands on C and B is skipped. A deep clone leaves nl unchanged
					// and copies each subtree.
					Node n = nl.item(i).cloneNode(true);
					d.appendChild(n);
				}
			} catch (Throwable t) {
				// Any failure, runtime errors included, becomes message 87. The original Throwable
				// is not attached here, unlike in the SAXException case below.
				MsgObject mo = CtmWidgetsMsg.getMsgObject("87");
				throw new VCMFeatureException(this, mo);
			}
			StringWriter writer = new StringWriter();
			try {
				// Output is indented. The XML declaration is left out, so the string starts
				// directly with the widget's elements.
				OutputFormat formatter = new OutputFormat("xml",
						"UTF-8", true);
				formatter.setOmitXMLDeclaration(true);

				XMLSerializer serializer = new XMLSerializer(writer, formatter);

				serializer.serialize(d);
			} catch (SAXException ex) {
				VCMWidget.log.debug("SerializeFailed " + ex);
				MsgObject mo = CtmWidgetsMsg.getMsgObject("87");
				throw new VCMFeatureException(this, mo, ex);
			}

			return writer.toString();

		} // END: String toXML()
	} // END CLASS: protected class VCMWidgetSerializer

	/**
	 * Get an instance of this class
	 * 
	 * @return <em>this</em>
	 */
	protected VCMWidget getWidgetInst() {
		// Subclasses may override this to have another object serialized; VCMWidgetSerializer
		// always goes through it.
		return (this);
	}

	/**
	 * Gets a the instance of this class's "vignette-style" serializer
	 * 
	 * @return the vignette-style serializer
	 */
	protected VCMWidgetSerializer getSerializerInst() {
		// Throws ClassCastException if a subclass installed a serializer that is not a
		// VCMWidgetSerializer.
		VCMWidgetSerializer serializer = (VCMWidgetSerializer) (this
				.getSerializer());
		return (serializer);
	}

	/**
	 * Serializes the widget to an XML string.
	 * 
	 * @return the 'vignette-style' string representation of the widget
	 */
	public String toXML() throws ModelException {
		try {
			// Feature errors are rewrapped as ModelException, so callers see only that type.
			return (this.getSerializerInst().toXML());
		} catch (VCMFeatureException featureEx) {
			throw new ModelException(this, featureEx);
		}
	}
	// ----------------------------------------------------- END: SERIALIZATION
} // END: public class VCMWidget
