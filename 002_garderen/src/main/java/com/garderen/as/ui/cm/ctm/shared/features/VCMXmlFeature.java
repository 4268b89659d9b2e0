/*
 * Models one node of an XML tree as a feature that serializes itself to DOM nodes and builds
 * itself back from them. Attributes and child elements live in two separate feature lists, and
 * each added feature gets this feature as its parent. Writing goes through a pluggable serializer
 * and reading through a pluggable builder, both shared default instances until replaced. Value
 * handling is stubbed here for subclasses to override. Listeners are kept per event type in a
 * lazily created table, and a lazily created dictionary holds the extended properties.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.IDynamicPropertyExtender;
import com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.PropertiesDictionary;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VCMXmlFeature implements IVCMXmlFeatureEventTarget,
		IDynamicPropertyExtender, Serializable {

	/**
	 * These statics are read only when a feature's fields are initialized, so changing them
	 * affects features constructed afterwards, not existing ones.
	 */
	public static class Defaults {
		public static boolean OmitTag = false;
		public static boolean ValueNullable = true;
		public static boolean ValueRequiredForGenerate = false;
		public static boolean ValueRequiredForBuild = false;
	}

	protected VCMXmlFeatureList _attributeFeatures;

	protected VCMXmlFeatureList _childFeatures;

	private String _name;

	private String _tag;

	private short _type;

	private PropertiesDictionary _extendedProperties;

	private boolean _omitTag = Defaults.OmitTag;

	private boolean _valueRequiredForGenerate = Defaults.ValueRequiredForGenerate;

	private boolean _valueNullable = Defaults.ValueNullable;

	private boolean _valueRequiredForBuild = Defaults.ValueRequiredForBuild;

	private IVCMXmlFeatureSerializer _serializer;

	private IVCMXmlFeatureBuilder _builder;

	private VCMXmlFeature _parent;

	/**
	 * Maps an event type string to an ArrayList of listeners; stays null until the first listener
	 * is added.
	 */
	private Hashtable _eventListeners;

	public VCMXmlFeature(VCMXmlFeatureConst const_, short type_) {
		this(const_.FEATURE_NAME, const_.FEATURE_TAG, type_);
	}

	public VCMXmlFeature(String name_, String tag_, short type_) {
		setName(name_);
		setTag(tag_);
		setTagType(type_);
		_extendedProperties = null;
		_eventListeners = null;
		_parent = null;
		_attributeFeatures = new VCMXmlFeatureList();
		_childFeatures = new VCMXmlFeatureList();
		_serializer = VCMDefaultXmlFeatureSerializer.getInstance();
		_builder = VCMDefaultXmlFeatureBuilder.getInstance();
	}

	/**
	 * Creates the type's list on demand. The same listener added twice is stored twice and will be
	 * called twice per dispatch.
	 */
	public void addEventListener(String type_, IVCMXmlFeatureEventListener listener_) {
		ArrayList listeners = getEventListeners(type_, true);
		listeners.add(listener_);
	}

	/**
	 * Uses the non-creating lookup, so dispatching an event type with no listeners allocates
	 * nothing. Listeners run in the order they were added.
	 */
	public void dispatchEvent(IVCMXmlFeatureEvent evt_) {
		ArrayList listeners = getEventListeners(evt_.getType());
		if (listeners != null) {
			for (Iterator lItor = listeners.iterator(); lItor.hasNext();) {
				IVCMXmlFeatureEventListener listener = (IVCMXmlFeatureEventListener) lItor.next();
				listener.handleEvent(evt_);
			}
		}
	}

	/**
	 * ArrayList.remove(Object) drops only the first matching occurrence, so a listener added twice
	 * must be removed twice.
	 */
	public void removeEventListener(String type_, IVCMXmlFeatureEventListener listener_) {
		ArrayList listeners = getEventListeners(type_);
		if (listeners != null) {
			listeners.remove(listener_);
		}
	}

	public String getName() {
		return _name;
	}

	public void setName(String name_) {
		_name = name_;
	}

	public void setTag(String tag_) {
		_tag = tag_;
	}

	public String getTag() {
		return _tag;
	}

	public void setTagType(short type_) {
		_type = type_;
	}

	public short getTagType() {
		return _type;
	}

	public void setOmitTag(boolean omit_) {
		_omitTag = omit_;
	}

	public boolean isOmitTag() {
		return _omitTag;
	}

	public void setValueRequiredForGenerate(boolean required_) {
		_valueRequiredForGenerate = required_;
	}

	public boolean isValueRequiredForGenerate() {
		return _valueRequiredForGenerate;
	}

	public void setValueRequiredForBuild(boolean required_) {
		_valueRequiredForBuild = required_;
	}

	public boolean isValueRequiredForBuild() {
		return _valueRequiredForBuild;
	}

	public void setValueNullable(boolean nullable_) {
		_valueNullable = nullable_;
	}

	public boolean isValueNullable() {
		return _valueNullable;
	}

	public boolean hasValue() {
		// by default, a feature has no value
		return false;
	}

	/**
	 * Returns a string representation of the value associated with this feature
	 */
	public String getValueAsString() {
		return null;
	}

	/**
	 * Sets the value of this feature from a string.
	 * 
	 * @param value_
	 * @throws VCMFeatureException
	 */
	public void setValueAsString(String value_) throws VCMFeatureException {
		// by default no-op
	}

	public VCMXmlFeature getParent() {
		return _parent;
	}

	/**
	 * Collects attributes first and then children into a new list, so the order seen is all
	 * attributes before any child.
	 */
	public Iterator getFeatures() {
		VCMXmlFeatureList features = new VCMXmlFeatureList();
		features.addAll(_attributeFeatures);
		features.addAll(_childFeatures);
		return features.iterator();
	}

	public void setSerializer(IVCMXmlFeatureSerializer serializer_) {
		_serializer = serializer_;
	}

	public void setBuilder(IVCMXmlFeatureBuilder builder_) {
		_builder = builder_;
	}

	public IVCMXmlFeatureSerializer getSerializer() {
		return _serializer;
	}

	public IVCMXmlFeatureBuilder getBuilder() {
		return _builder;
	}

	/**
	 * The serializer creates this feature's node under parentNode_. Attributes and then children
	 * are written into that created node, not into the parent.
	 */
	public Node serialize(Node parentNode_) throws VCMFeatureException {
		Node createdNode = _serializer.serialize(parentNode_, this);
		if (hasAttributes()) {
			_attributeFeatures.serialize(createdNode);
		}
		if (hasChildren()) {
			_childFeatures.serialize(createdNode);
		}
		return createdNode;
	}

	/**
	 * Call order is startFeature, then build. If build returns false, the method returns null
	 * immediately: attributes and children are not built and endFeature is not called. Otherwise
	 * attributes are built before children, and endFeature's result is returned.
	 */
	public Object build(Node node_) throws VCMFeatureException {
		_builder.startFeature(node_, this);
		if (!_builder.build(node_, this)) {
			return null;
		}
		buildAttributes(node_);
		buildChildren(node_);
		return _builder.endFeature(node_, this);
	}

	public boolean hasAttributes() {
		return _attributeFeatures.size() > 0;
	}

	public void removeAttributes() {
		if (hasAttributes()) {
			_attributeFeatures.clear();
		}
	}
	
	public void replaceAttribute(VCMXmlFeature oldAttr_, VCMXmlFeature newAttr_) {
		// The parent is set before the list replacement; replaceChild does the same two steps in
		// the opposite order.
		newAttr_.setParent(this);
		_attributeFeatures.replaceFeature(oldAttr_, newAttr_);
	}

	public void addAttribute(VCMXmlFeature attrFeature_) {
		attrFeature_.setParent(this);
		_attributeFeatures.add(attrFeature_);
	}

	public Iterator getAttributes() {
		return _attributeFeatures.iterator();
	}

	public int getNumAttributes() {
		if (hasAttributes()) {
			return _attributeFeatures.size();
		}
		return 0;
	}

	/**
	 * Indicates if this feature has any children.
	 * 
	 * @return Returns <code>true</code> if the feature has one or more
	 *         children, or <code>false</code> if it does not have any
	 * @see #getNumChildren
	 */
	public boolean hasChildren() {
		return _childFeatures.size() > 0;
	}

	public void replaceChild(VCMXmlFeature oldFeature_, VCMXmlFeature newFeature_) {
		_childFeatures.replaceFeature(oldFeature_, newFeature_);
		newFeature_.setParent(this);
	}
	/**
	 * Adds the specified feature as a child; features of the attribute tag
	 * type are added as attributes instead.
	 * 
	 * @param feature_
	 *            The feature to add
	 */
	public void addChild(VCMXmlFeature feature_) {
		feature_.setParent(this);
		if (feature_.getTagType() == 2) {
			addAttribute(feature_);
		} else {
			_childFeatures.add(feature_);
		}
	}

	public void removeChildren() {
		if (hasChildren()) {
			_childFeatures.clear();
		}
	}

	public VCMXmlFeature removeChild(int index_) {
		// An out-of-range index yields null instead of an exception; getChild has no such guard.
		try {
			return (VCMXmlFeature) _childFeatures.remove(index_);
		} catch (IndexOutOfBoundsException boundsEx) {
			return null;
		}
	}

	public int indexOfChild(VCMXmlFeature feature_) {
		return _childFeatures.indexOf(feature_);
	}

	public VCMXmlFeature getChild(int index_) {
		return (VCMXmlFeature) _childFeatures.get(index_);
	}

	public Iterator getChildren() {
		return _childFeatures.iterator();
	}

	/**
	 * Returns the number of children of this feature. The children are
	 * indexed from 0 to <code>getNumChildren() - 1</code>, and can be
	 * retrieved with <code>getChild(int index_)</code>.
	 * 
	 * @return The number of children for this item, or 0 if there are no
	 *         children for this item.
	 * @see #hasChildren
	 */
	public int getNumChildren() {
		if (hasChildren()) {
			return _childFeatures.size();
		}
		return 0;
	}

	public String toString() {
		return getValueAsString();
	}

	/**
	 * The dictionary is created on first use. The previous value is read through
	 * getExtendedProperty before setDef stores the new one, and that earlier value is returned.
	 */
	public String addExtendedProperty(String propertyName_, String propertyValue_) {
		if (_extendedProperties == null) {
			_extendedProperties = new PropertiesDictionary();
		}

		String oldValue = getExtendedProperty(propertyName_);
		_extendedProperties.setDef(propertyName_, propertyValue_);
		return oldValue;
	}

	/**
	 * Returns null when no property has ever been added, without creating the dictionary.
	 */
	public String getExtendedProperty(String propertyName_) {
		if (_extendedProperties == null) {
			return null;
		}

		return (String) _extendedProperties.get(propertyName_);
	}

	public String removeExtendedProperty(String propertyName_) {
		return null;
	}

	protected void setParent(VCMXmlFeature parent_) {
		_parent = parent_;
	}

	/**
	 * Validates the current state of the feature value.
	 * 
	 * @return <code>true</code> if the feature has a value or its value may
	 *         be null
	 */
	protected boolean verifyValue() {
		if (hasValue()) {
			return true;
		}
		return isValueNullable();
	}

	/**
	 * Forces validity of the current value.
	 */
	protected void forceValidValue() {
		// by default no-op
	}

	// ----- protected methods ------

	protected ArrayList getEventListeners(String type_) {
		return getEventListeners(type_, false);
	}

	/**
	 * With create_ false this is a pure lookup that can return null. With create_ true it creates
	 * the table and the type's list as needed, so it never returns null.
	 */
	protected ArrayList getEventListeners(String type_, boolean create_) {
		if (!create_) {
			if (_eventListeners != null) {
				return (ArrayList) _eventListeners.get(type_);
			} else {
				return null;
			}
		}
		if (_eventListeners == null) {
			_eventListeners = new Hashtable();
		}
		ArrayList listeners = (ArrayList) _eventListeners.get(type_);
		if (listeners == null) {
			listeners = new ArrayList();
			_eventListeners.put(type_, listeners);
		}
		return listeners;
	}

	protected void buildAttributes(Node node_) throws VCMFeatureException {
		if (hasAttributes()) {
			_attributeFeatures.build(node_);
		}
	}

	/**
	 * Each DOM child node of node_ is passed in turn to the child feature list's build, including
	 * non-element nodes such as text nodes.
	 */
	protected void buildChildren(Node node_) throws VCMFeatureException {
		if (hasChildren()) {
			NodeList childList = node_.getChildNodes();
			for (int i = 0; i < childList.getLength(); i++) {
				_childFeatures.build(childList.item(i));
			}
		}
	}

	static ContextLogger log = LoggingManager.getContextLogger(VCMXmlFeature.class
			.getName());
}
