/*
 * Base class for the widgets of the content type manager: each widget is an XML feature whose
 * properties are themselves child features. These include type, visibility, configuration JSP, JSP
 * context, key and nullability flags and length limits. Construction builds those children in
 * initialize and installs an inner serializer. toXML asks that serializer to serialize the widget
 * into a new document and write the resulting child nodes as an XML string without a declaration.
 * The class also keeps a list of validation event names, supplies overridable defaults such as the
 * searchable and label flags, and can remove an attribute's existing reference from its top
 * relation.
 */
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

import org.apache.struts.action.ActionErrors;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This is the implementation of the interface required for all IR
 * Widgets within the Content Type Manager.
 */
public abstract class VCMWidget extends VCMXmlFeature implements IVCMWidget,
        Cloneable {

    /**
     * Held only as a field: unlike the other features it is not passed to addChild.
     */
    private VCMXmlStringFeature _displayName;
    private VCMXmlStringFeature _type;

    /**
     * Event names in insertion order, seeded with onsubmit and onblur; addEvent keeps it free of
     * duplicates, but getValidationEvents hands out this same list, so callers can change it
     * directly.
     */
    private ArrayList _validationEvents;

    private VCMXmlBooleanFeature _visible;
    private VCMXmlStringFeature _configJsp;
    private VCMXmlStringFeature _jspContext;
    private VCMXmlBooleanFeature _allowOnKey;
    private VCMXmlBooleanFeature _allowOnNonNullable;
    private VCMXmlBooleanFeature _allowOnExtensibleAttrs;
    private VCMXmlIntegerFeature _minLength;
    private VCMXmlIntegerFeature _maxLength;
    

    static ContextLogger log = LoggingManager
            .getContextLogger(VCMWidget.class.getName());

    public VCMWidget() {
        super("widget", "widget", (short) 1);
        // Runs initialize before installing the serializer, so every feature field exists by the
        // time a subclass constructor, which runs after this one, adds its own children.
        initialize();
        setSerializer(new VCMWidgetSerializer());
    }

    public VCMWidget(boolean doInit) {
        super("widget", "widget", (short) 1);
        // With doInit false, initialize is skipped: every feature field and the event list stay
        // null, so the accessors that use them throw NullPointerException; only the serializer is
        // installed.
        if (doInit) {
            initialize();
        }
        setSerializer(new VCMWidgetSerializer());
    }

    private void initialize() {
        _validationEvents = new ArrayList();
        _validationEvents.add("onsubmit");
        _validationEvents.add("onblur");

        addChild(_type = new VCMXmlStringFeature("type", "type",
                (short) 2));

        addChild(_visible = new VCMXmlBooleanFeature("visible", "isVisible",
                (short) 2));
        // Visible defaults to true; display name, configuration JSP and JSP context are set to
        // empty strings, so their getters start out returning "".
        _visible.setBoolean(true);

        _displayName = new VCMXmlStringFeature("name", "name",
                (short) 3);
        _displayName.setString("");

        addChild(_configJsp = new VCMXmlStringFeature("configJsp",
                "configJsp", (short) 2));
        _configJsp.setString("");

        addChild(_jspContext = new VCMXmlStringFeature("jspContext",
                "jspContext", (short) 2));
        _jspContext.setString("");

        addChild(_allowOnKey = new VCMXmlBooleanFeature("allowOnKey",
                "allowOnKey", (short) 2));
        addChild(_allowOnNonNullable = new VCMXmlBooleanFeature(
                "_allowOnNonNullable", "_allowOnNonNullable",
                (short) 2));
        addChild(_allowOnExtensibleAttrs = new VCMXmlBooleanFeature(
                "_allowOnExtensibleAttrs", "_allowOnExtensibleAttrs",
                (short) 2));
        
        addChild(_minLength = new VCMXmlIntegerFeature("_minLength",
                "_minLength", (short) 2));
        addChild(_maxLength = new VCMXmlIntegerFeature("_maxLength",
                "_maxLength", (short) 2));
    }

    /**
     * Given a widget type, return the display name for that widget.
     * 
     * @param widgetType -
     *             fully qualified name of the widget
     * @return the display name of the widget
     * @throws com.garderen.as.client.exception.ApplicationException
     * @throws SecurityException
     * @throws com.garderen.as.client.exception.ValidationException
     */
    public static String getDisplayNameByType(String widgetType)
            throws ApplicationException, SecurityException, ValidationException {

        // Builds a throwaway widget of the given type only to read its display name; a
        // VCMWidgetException from the builder is wrapped in an ApplicationException, so the
        // initial empty result is never what gets returned.
        VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
        VCMWidget widgetInstance = null;
        String result = "";
        try {
            widgetInstance = (VCMWidget) widgetBuilder.newWidget(widgetType);
            result = widgetInstance.getDisplayName();
        }
        catch (VCMWidgetException vcmwe) {
            throw ApplicationException.getOne(VCMWidget.class.getName(), vcmwe);
        }
        return result;
    }

    public void setType(String type_) {
        _type.setString(type_);
    }

    public String getType() {
        return _type.getString();
    }

    public void setDisplayName(String displayName_) {
        _displayName.setString(displayName_);
    }

    public String getDisplayName() {
        return _displayName.getString();
    }

    public void setVisible(boolean visible_) {
        _visible.setBoolean(visible_);
    }

    public boolean getVisible() {
        return _visible.getBooleanValue();
    }

    public ArrayList getValidationEvents() {
        return _validationEvents;
    }

    public void setConfigurationJsp(String value) {
        _configJsp.setString(value);
    }

    public String getConfigurationJsp() {
        return _configJsp.getString();
    }

    public void setJspContext(String value) {
        _jspContext.setString(value);
    }

    public String getJspContext() {
        return _jspContext.getString();
    }

    public void setAllowOnKey(boolean value) {
        _allowOnKey.setBoolean(value);
    }

    public void setAllowOnNonNullable(boolean value) {
        _allowOnNonNullable.setBoolean(value);
    }

    public void setAllowOnExtensibleAttributes(boolean value) {
        _allowOnExtensibleAttrs.setBoolean(value);
    }

    public boolean isAllowedOnKey() {
        return _allowOnKey.getBooleanValue();
    }

    public boolean isAllowedOnNonNullable() {
        return _allowOnNonNullable.getBooleanValue();
    }

    public boolean isAllowedOnExtensibleAttributes() {
        return _allowOnExtensibleAttrs.getBooleanValue();
    }

    public void setMinimumLength(int value) {
        _minLength.setInteger(value);
    }

    public void setMaximumLength(int value) {
        _maxLength.setInteger(value);
    }

    public int getMinimumLength() {
        return _minLength.getInteger();
    }

    public int getMaximumLength() {
        return _maxLength.getInteger();
    }

    /**
     * Defaults for subclasses to override: no onload script, the WidgetDialog editor and no page
     * service.
     */
    public String bodyOnLoadScript() {
        return "";
    }

    public String getEditorSrc() {
        return "WidgetDialog";
    }
    
    public VCMWidgetPageService getWidgetPageService() {
        return null;
    }
    
    public TransformingWidget getTransformingWidget(AttributeDefinitionData data) {
        // Wraps the attribute definition in a plain TransformingWidget; subclasses can return a
        // specialised one.
        return new TransformingWidget(data);
    }

    
    /**
     * For a content item attribute, remove existing reference in the attribute
     * of the existing content type.
     * 
     * Failures are reported through the errors object rather than thrown.
     * 
     * @param currentAttr
     * @param attrArray
     * @param ctd
     * @param errors
     */
    public void establishReferences(AttributeDefinitionData currentAttr,
            AttributeDefinitionData[] attrArray, ContentTypeData ctd,
            ActionErrors errors) {

        // Get top relation from the attribute.
        RelationData targetRelation = ContentUtils.getTopRelation(currentAttr,
                ctd, errors);

        // If there was an exception getting the top relation, or the CTD is
        // not valid, then the exception has already been registered
        // in "errors" object.
        if (!errors.empty()) {
            // Any entry in errors stops the method, including one the caller added before this
            // call, not only failures from getTopRelation.
            return;
        }

        ReferenceData existingRef = ContentUtil.getExistingReference(
                currentAttr, targetRelation);

        // When the attribute has no existing reference on the relation, nothing changes and no
        // error is added.
        if (existingRef != null) {
            // We found our ref. now remove it:
            if (!targetRelation.removeReference(existingRef)) {
                // The reference could not be removed; report it.
                MsgObject mo = CtmLogicMsg.getMsgObject("18");
                // The failed removal is recorded in errors under the ApplicationException class
                // name as key; the method still returns normally.
                errors.add(ApplicationException.class.getName(),
                        new VgnActionError(mo));
            }
        }

    }

    /**
     * @see IVCMWidget#isSearchable()
     */
    public boolean isSearchable() {
        // Each of these four capability checks returns true here; subclasses can override them to
        // restrict a widget.
        return true;
    }

    /**
     * @see IVCMWidget#isDefaultLabelAllowed()
     */
    public boolean isDefaultLabelAllowed() {
        return true;
    }

    /**
     * @see IVCMWidget#isSummaryAllowed()
     */
    public boolean isSummaryAllowed() {
        return true;
    }

    /**
     * @see IVCMWidget#isVisibleAllowed()
     */
    public boolean isVisibleAllowed() {
        return true;
    }

    private void dumpContents() {
        log.debug("        displayName: " + _displayName);
        log.debug("        typet: " + _type);
        log.debug("        visible: " + _visible);
        log.debug("        configuration JSP: " + _configJsp);
    }

    /**
     * Merges names through addEvent, so names already present are skipped and new ones are
     * appended in order. For example, the defaults [onsubmit, onblur] plus [onblur, onchange] give
     * [onsubmit, onblur, onchange]. A null list is ignored, and a non-String element throws
     * ClassCastException.
     */
    protected void addValidationEvents(ArrayList events_) {
        if (null != events_) {
            Iterator evtItor = events_.iterator();
            while (evtItor.hasNext()) {
                addEvent((String) evtItor.next());
            }
        }
    }

    /**
     * Removes only the first match, and an unknown name is ignored; because addEvent avoids
     * duplicates, one call removes the name entirely unless the list was changed through
     * getValidationEvents.
     */
    protected void removeEvent(String eventName_) {
        int idx = _validationEvents.indexOf(eventName_);
        if (idx != -1) {
            _validationEvents.remove(idx);
        }
    }

    private void addEvent(String eventName_) {
        int idx = _validationEvents.indexOf(eventName_);
        if (idx == -1) {
            _validationEvents.add(eventName_);
        }
    }

    /**
     * Lets the inner serializer reach the widget it belongs to.
     */
    protected VCMWidget getWidgetInst() {
        return this;
    }

    protected VCMWidgetSerializer getSerializerInst() {
        // Assumes the installed serializer is a VCMWidgetSerializer, as both constructors set;
        // after setSerializer with another type this cast throws ClassCastException.
        VCMWidgetSerializer serializer = (VCMWidgetSerializer) getSerializer();
        return serializer;
    }

    public String toXML() throws ModelException {
        try {
            return getSerializerInst().toXML();
        }
        catch (VCMFeatureException featureEx) {
            // A VCMFeatureException from serialization is rethrown as a ModelException naming this
            // widget.
            throw new ModelException(this, featureEx);
        }
    }

    protected class VCMWidgetSerializer extends
            VCMDefaultXmlFeatureSerializer {
        public String toXML() throws VCMFeatureException {
            Node node = null;
            DocumentFragment d = null;
            try {
                // We need to wrap our XML in document
                // fragment and then serialize that.

                // We'll reuse an existing doc to create
                // our fragment. This is needed because
                // we cannot mix elements from different
                // document objects.

                Document newDoc = XMLUtils.createEmptyDocument();
                // The widget is serialized into the new document, and only the children of the
                // returned node are copied, so the output holds those children without the
                // returned node itself.
                node = getWidgetInst().serialize(newDoc);
                NodeList nl = node.getChildNodes();
                d = newDoc.createDocumentFragment();
                for (int i = 0; i < nl.getLength(); i++) {
                    // Appending the original would move it out of node, shrinking the live
                    // NodeList and making the loop skip every other child; a deep clone leaves
                    // node intact.
                    Node n = nl.item(i).cloneNode(true);
                    d.appendChild(n);
                }
            }
            catch (Throwable t) {
                // Any failure while building the fragment, runtime errors included, becomes a
                // VCMFeatureException built from message 87 without the cause attached.
                MsgObject mo = CtmWidgetsMsg.getMsgObject("87");
                throw new VCMFeatureException(this, mo);
            }
            StringWriter writer = new StringWriter();
            try {
                // UTF-8 output with indenting on and no XML declaration, so the string is a bare
                // fragment.
                OutputFormat formatter = new OutputFormat("xml", "UTF-8", true);
                formatter.setOmitXMLDeclaration(true);
                XMLSerializer ser = new XMLSerializer(writer, formatter);
                ser.serialize(d);
            }
            catch (SAXException ex) {
                log.debug("SerializeFailed " + ex);
                MsgObject mo = CtmWidgetsMsg.getMsgObject("87");
                throw new VCMFeatureException(this, mo, ex);
            }
            return writer.toString();
        }
    }

}
