package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.IDynamicPropertyExtender;
import com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.PropertiesDictionary;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is for representing an XML tag and attributes. It is a basic
 * implementation that is most often overridden and/or derived from.
 * 
 *          TODO: Increase the coverage on this class. Add more description for
 *          the IVCMXmlFeatureBuilder interface
 *  
 */
public class VCMXmlFeature implements IVCMXmlFeatureEventTarget,
        IDynamicPropertyExtender, Serializable 
{
  // -----------------------------------------------------------------------------------
  // Public definitions for default behaviors

  /**
   * The Class Defaults.
   */
  public static class Defaults
  {
    
    /**
     * The Omit tag.
     */
    public static boolean OmitTag = false;

    /**
     * The Value nullable.
     */
    public static boolean ValueNullable = true;

    /**
     * The Value required for generate.
     */
    public static boolean ValueRequiredForGenerate = false;

    
    /**
     * The Value required for build.
     */
    public static boolean ValueRequiredForBuild = false;
  }

  // -----------------------------------------------------------------------------------
  // Private data members

  /** The _name. */
  private String _name;
  
  /** The _tag. */
  private String _tag;
  
  /** The _type. */
  private short _type;
  
  /** The _omit tag. */
  private boolean _omitTag = Defaults.OmitTag;
  
  /** The _extended properties. */
  private PropertiesDictionary _extendedProperties;
  
  /** The _value required for generate. */
  private boolean _valueRequiredForGenerate = Defaults.ValueRequiredForGenerate;
  
  /** The _value nullable. */
  private boolean _valueNullable = Defaults.ValueNullable;
  
  /** The _value required for build. */
  private boolean _valueRequiredForBuild = Defaults.ValueRequiredForBuild;

  // group: child/attribute data members
  /** The _attribute features. */
  protected VCMXmlFeatureList _attributeFeatures;
  
  /** The _child features. */
  protected VCMXmlFeatureList _childFeatures;

  // group: interface data members
  /** The _serializer. */
  private IVCMXmlFeatureSerializer _serializer;
  
  /** The _builder. */
  private IVCMXmlFeatureBuilder _builder;

  // group: various
  /** The _parent. */
  private VCMXmlFeature _parent;
  
  // group: event handling
  /** The _event listeners. */
  private Map<String, ArrayList<IVCMXmlFeatureEventListener>> _eventListeners;

  // -----------------------------------------------------------------------------------
  // Start Debug Logging

  /** The log. */
  static ContextLogger log = LoggingManager
                                       .getContextLogger(VCMXmlFeature.class.getName());

  // End Debug Logging
  // -----------------------------------------------------------------------------------

  // -----------------------------------------------------------------------------------
  // Constructors

  /**
   * Basic constructor.
   * 
   * @param const_
   *          the constant holding the name and tag of the feature.
   * @param type_
   *          the type enum indicate attributes, children, etc.
   */
  public VCMXmlFeature(VCMXmlFeatureConst const_, short type_)
  {
    // const_ must be non-null; only its name and tag are read, and only once.
    this(const_.FEATURE_NAME, const_.FEATURE_TAG, type_);
  }
  
  /**
   * Instantiates a new vCM xml feature.
   * 
   * @param name_ the name_
   * @param tag_ the tag_
   * @param type_ the type_
   */
  public VCMXmlFeature(String name_, String tag_, short type_)
  {
    // The flag fields were already copied from Defaults by their initializers before this body
    // runs, so changing Defaults affects only features constructed afterwards.
    this.setName(name_);
    this.setTag(tag_);
    this.setTagType(type_);
    // Extended properties are on-demand
    this._extendedProperties = null;
    // Event handling is on-demand
    this._eventListeners = null;
    // No parent feature available yet
    this._parent = null;
    // create default storage
    this._attributeFeatures = new VCMXmlFeatureList();
    // The shown methods call size() on both lists without a null test, so both must stay non-null.
    this._childFeatures = new VCMXmlFeatureList();
    // assign default serializer handler
    this._serializer = VCMDefaultXmlFeatureSerializer.getInstance();
    // assign default builder handler
    this._builder = VCMDefaultXmlFeatureBuilder.getInstance();
  }

  // -----------------------------------------------------------------------------------
  // Methods

  /*
   * (non-Javadoc)
   * 
   * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureEventTarget#addEventListener(java.lang.String,
   *      com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureEventListener)
   */
  public void addEventListener(String type_, IVCMXmlFeatureEventListener listener_)
  {
    // Passing true creates the map and the per-type list on first use.
    ArrayList<IVCMXmlFeatureEventListener> listeners = this.getEventListeners(type_,
        true);
    // No duplicate check: a listener added twice for one type is called twice per dispatch.
    listeners.add(listener_);
  }


  /*
   * (non-Javadoc)
   * 
   * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureEventTarget#dispatchEvent(com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureEvent)
   */
  public void dispatchEvent(IVCMXmlFeatureEvent evt_)
  {
    // Lookup without creation, so dispatching a type nobody registered for allocates nothing. evt_
    // must be non-null.
    ArrayList<IVCMXmlFeatureEventListener> listeners = this.getEventListeners(evt_.getType());
    if (null != listeners)
    {
      Iterator<IVCMXmlFeatureEventListener> itor = listeners.iterator();
      // Listeners must not add or remove listeners of the same type from handleEvent, since the
      // ArrayList iterator would throw ConcurrentModificationException. An exception from one
      // listener skips the remaining ones.
      while (itor.hasNext())
      {
        IVCMXmlFeatureEventListener oneListener = itor.next();
        oneListener.handleEvent(evt_);
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureEventTarget#removeEventListener(java.lang.String,
   *      com.garderen.as.ui.cm.ctm.shared.features.IVCMXmlFeatureEventListener)
   */
  public void removeEventListener(String type_, IVCMXmlFeatureEventListener listener_)
  {
    ArrayList<IVCMXmlFeatureEventListener> listeners = this.getEventListeners(type_);
    if (null != listeners)
    {
      // Removes only the first equal entry; a list emptied this way stays in the map.
      listeners.remove(listener_);
    }
  }

  /**
   * Gets the name.
   * 
   * @return Returns the name.
   */
  public String getName()
  {
    return this._name;
  }

  /**
   * Sets the name.
   * 
   * @param name_
   *          The name to set.
   */
  public void setName(String name_)
  {
    this._name = name_;
  }

  /**
   * Sets the tag.
   * 
   * @param tag_
   *          The tag to set.
   */
  public void setTag(String tag_)
  {
    this._tag = tag_;
  }

  /**
   * Gets the tag.
   * 
   * @return Returns the tag.
   */
  public String getTag()
  {
    return this._tag;
  }

  /**
   * Sets the tag type. This value holds things such as children, attribute, or
   * attribute value.
   * 
   * @param type_
   *          Type description.
   */
  public void setTagType(short type_)
  {
    this._type = type_;
  }

  /**
   * Gets the tag type. This method returns the describing the type of tag this
   * feature represents. Things such as whether this is an attribute, or child
   * or other should be found here.
   * 
   * @return Type description for the tag itself.
   */
  public short getTagType()
  {
    return this._type;
  }

  /**
   * Sets the omit tag. If set, provides hint to the serializer not to output
   * the tag for this feature. Only the children of the feature have their
   * output generated into the parent element. When true, only the values are
   * useful.
   * 
   * @param omit_
   *          omit_ tag flag
   */
  public void setOmitTag(boolean omit_)
  {
    this._omitTag = omit_;
  }

  /**
   * Checks if should omit tag. When true, only the contents are useful. Tag of
   * the feature should be discarded.
   * 
   * @return flag for whether to discard the tag.
   */
  public boolean isOmitTag()
  {
    return this._omitTag;
  }

  /**
   * Sets the value required for generate. Not all features are required. Setting
   * this to true provides a better assumption to the system that this
   * feature's value is required for the serialization process and must exist.
   * 
   * @param required_
   *          A flag that indicates the presence of a value is required.
   */
  public void setValueRequiredForGenerate(boolean required_)
  {
    this._valueRequiredForGenerate = required_;
  }

  /**
   * Checks if value is required for the generate phase.
   * 
   * @return Flag indicating true if the value of the instance must exist.
   */
  public boolean isValueRequiredForGenerate()
  {
    return this._valueRequiredForGenerate;
  }

  /**
   * Sets the value required for build. Not all features are required. Setting
   * this to true provides a better assumption to the system that this instance
   * value is required to be present after the build operation is performed.
   * 
   * @param required_
   *          A flag indicating true if the feature must have a value during the
   *          build phase
   */
  public void setValueRequiredForBuild(boolean required_)
  {
    this._valueRequiredForBuild = required_;
  }

  /**
   * Checks if value is required. Not all features are required. If this returns
   * true then the feature is assured to have a value that is non-null after the
   * build phase.
   * 
   * @return Flag indicating true if the feature instance must have a value.
   */
  public boolean isValueRequiredForBuild()
  {
    return this._valueRequiredForBuild;
  }

  /**
   * Sets the value nullable. If null, a value is acceptable for the instance.
   * 
   * @param nullable_
   *          Flag indicating if a value can be set that has no value. If false,
   *          then the implementor must set a default value on building or
   *          exceptions can occur.
   */
  public void setValueNullable(boolean nullable_)
  {
    this._valueNullable = nullable_;
  }

  /**
   * Checks if value is nullable. If null, a value is acceptable for the
   * instance.
   * 
   * @return Flag indicating if the feature is nullable. If false, then the
   *         implementor must set a default value on build.
   */
  public boolean isValueNullable()
  {
    return this._valueNullable;
  }

  /**
   * Checks for a present value for the feature. A feature may or may not be have
   * a value. This is overriden by each feature instance to provide its inner
   * logic.
   * 
   * @return A flag indicating if the featue has a value.
   */
  public boolean hasValue()
  {
    return false;
  }

  /**
   * Gets the string valued.
   * 
   * @return The value of the feature or null if no value.
   */
  public String getValueAsString()
  {
    return null;
  }

  /**
   * Sets the feature value with a string.
   * 
   * @param value_
   *          A string value for the feature. Overridden by the subclasses to
   *          implement a specific behavior.
   * @throws VCMFeatureException
   *           An exception occured during the setting of the value.
   */
  public void setValueAsString(String value_) throws VCMFeatureException
  {

  }

  /**
   * Gets the parent feature.
   * 
   * @return returns the parent instance to which this feature is associated to,
   *         as a feature. NOTE: A value of null still has to be checked before
   *         used. This is called with values of null for the first instance that
   *         is used to produce the root element.
   */
  public VCMXmlFeature getParent()
  {
    return this._parent;
  }

  /**
   * Iterates over the attributes and children instances. The attributes are
   * iterated over first. Some features do not have either type. A hint is given
   * to the serializer (generator) if the tag should be output.
   * 
   * @return An iterator over the VCMXmlFeature instances of the given feature.
   */
  public Iterator getFeatures()
  {

    // The iterator runs over a fresh copy, attributes first, so removing through it leaves this
    // feature unchanged.
    VCMXmlFeatureList features = new VCMXmlFeatureList();
    features.addAll(this._attributeFeatures);
    features.addAll(this._childFeatures);
    return features.iterator();
  }

  /**
   * Register an custom serializer, builder for attributes and children of this
   * feature.
   * 
   * @param serializer_
   *          the serializer_
   */
  public void setSerializer(IVCMXmlFeatureSerializer serializer_)
  {
    // serialize calls the serializer without a null check, so it must stay non-null.
    this._serializer = serializer_;
  }

  /**
   * Setbuilder.
   * 
   * @param builder_
   *          the builder_
   */
  public void setBuilder(IVCMXmlFeatureBuilder builder_)
  {
    // build calls the builder without a null check, so it must stay non-null.
    this._builder = builder_;
  }

  /**
   * Gets the serializer.
   * 
   * @return returns a handle to the serializer for this feature.
   */
  public IVCMXmlFeatureSerializer getSerializer()
  {
    return this._serializer;
  }

  /**
   * Gets the builder.
   * 
   * @return returns ahandle to the builder used by this feature
   */
  public IVCMXmlFeatureBuilder getBuilder()
  {
    return this._builder;
  }

  /**
   * Serializes the feature instance.
   * 
   * @param parentNode_
   *          The parent DOM node of where the output will be created.
   * @return returns the node that was created from this instance serialization.
   * @throws VCMFeatureException
   *           the vCM feature exception
   */
  public Node serialize(Node parentNode_) throws VCMFeatureException
  {
    // let the serializer work to create the additional layer
    Node createdNode = this._serializer.serialize(parentNode_, this);
    // have the attributes do the node creation
    if (this.hasAttributes())
    {
      // Attributes are written into the node the serializer returned, before any children.
      this._attributeFeatures.serialize(createdNode);
    }
    // have the children do node creation
    if (this.hasChildren())
    {
      this._childFeatures.serialize(createdNode);
    }
    return createdNode;
  }

  /**
   * Builds the feature instance. The builder is called on the object first. This
   * clients a chance to take over the processing. If the builder returns true
   * then the instance will try to build the node itself. The handling for the
   * attributes and children occurs recursively down the subclasses, with the
   * attributes being processed first.
   * 
   * @param node_
   *          The node to be built.
   * @return the object
   * @throws VCMFeatureException
   *           the vCM feature exception
   */
  public Object build(Node node_) throws VCMFeatureException
  {
    // startFeature runs even when the builder then declines.
    this._builder.startFeature(node_, this);
    // A false result ends the build here, with no attributes, no children and no endFeature call,
    // and the caller gets null. Otherwise attributes are built before children, and endFeature
    // supplies the result.
    if (false == this._builder.build(node_, this))
    {
      return null;
    }
    // let the attributes import themselves
    this.buildAttributes(node_);
    // let the children do their thing
    this.buildChildren(node_);
    // tell the caller to finish its logic. The calling feature could
    // be responsible for the creation of a "thing" that is wanted by the client
    return this._builder.endFeature(node_, this);
  }

  // group: attribute handling

  /**
   * Checks if has attributes.
   * 
   * @return Flag indicating if attributes exist.
   */
  public boolean hasAttributes()
  {
    return this._attributeFeatures.size() > 0;
  }

  /**
   * Removes all attributes.
   * 
   */
  public void removeAttributes()
  {
    if (this.hasAttributes())
    {
      // Cleared features keep their parent reference.
      this._attributeFeatures.clear();
    }
  }

  /**
   * Replace attribute.
   * 
   * @param oldAttr_
   *          the original feature instance
   * @param newAttr_
   *          the replacement feature instance
   */
  public void replaceAttribute(VCMXmlFeature oldAttr_, VCMXmlFeature newAttr_)
  {
    // The parent is set even if oldAttr_ is not in the list, in which case nothing is replaced.
    // Every identical occurrence is replaced.
    newAttr_.setParent(this);
    this._attributeFeatures.replaceFeature(oldAttr_, newAttr_);
  }

  /**
   * Adds the attribute.
   * 
   * @param attrFeature_
   *          Instance of the feature.
   */
  public void addAttribute(VCMXmlFeature attrFeature_)
  {
    attrFeature_.setParent(this);
    // No duplicate check; adding the same feature twice stores it twice.
    this._attributeFeatures.add(attrFeature_);
  }

  /**
   * Gets the attributes.
   * 
   * @return Returns the attributes as an iterator.
   */
  public Iterator getAttributes()
  {
    return this._attributeFeatures.iterator();
  }

  /**
   * Gets the num attributes.
   * 
   * @return Returns the size of the attributes.
   */
  public int getNumAttributes()
  {
    if (this.hasAttributes())
    {
      return this._attributeFeatures.size();
    }
    else
    {
      return 0;
    }
  }

  // group: child handling

  /**
   * Checks if has children.
   * 
   * @return Flag indicating if elements that are children exist.
   */
  public boolean hasChildren()
  {
    return this._childFeatures.size() > 0 ? true : false;
  }

  /**
   * Replace child.
   * 
   * @param oldFeature_
   *          The feature instance original
   * @param newFeature_
   *          The feature to replace and existing feature
   */
  public void replaceChild(VCMXmlFeature oldFeature_, VCMXmlFeature newFeature_)
  {
    // Same identity-based replacement as replaceAttribute, but here the parent is set afterwards.
    this._childFeatures.replaceFeature(oldFeature_, newFeature_);
    newFeature_.setParent(this);
  }

  /**
   * Adds the child. Features whose tag type is 2 are stored as attributes.
   * 
   * @param feature_
   *          The feature to be added.
   */
  public void addChild(VCMXmlFeature feature_)
  {
    feature_.setParent(this);
    // A tag type of 2 goes to the attribute list, so after addChild such a feature is not counted
    // by getNumChildren, and indexOfChild returns -1 for it.
    if (feature_.getTagType() == 2)
    {
      this.addAttribute(feature_);
    }
    else
    {
      this._childFeatures.add(feature_);
    }
  }

  /**
   * Removes all children.
   * 
   */
  public void removeChildren()
  {
    if (this.hasChildren())
    {
      this._childFeatures.clear();
    }
  }

  /**
   * Removes the child.
   * 
   * @param index_
   *          The index for which to find a child element. If the index is not
   *          valid then the result is a null value.
   * @return Returns the feature that was removed.
   */
  public VCMXmlFeature removeChild(int index_)
  {
    try
    {
      // An index outside 0..size-1 returns null rather than throwing; the removed feature keeps
      // its parent.
      VCMXmlFeature tmp = (VCMXmlFeature) this._childFeatures.remove(index_);
      return tmp;
    }
    catch (IndexOutOfBoundsException boundsEx)
    {
      return null;
    }
  }

  /**
   * Index of child.
   * 
   * @param feature_
   *          The feature instance for which to get an index of its locaiton.
   * @return Returns the index of the child feature. If a negative value is
   *         returned then the feature is not in the list.
   */
  public int indexOfChild(VCMXmlFeature feature_)
  {
    // Matches by equals and returns the first occurrence, or -1 when absent.
    return this._childFeatures.indexOf(feature_);
  }

  /**
   * Gets the child.
   * 
   * @param index_
   *          the index_
   * @return The feature at the given index
   */
  public VCMXmlFeature getChild(int index_)
  {
    // Unlike removeChild, an invalid index throws IndexOutOfBoundsException.
    return (VCMXmlFeature) this._childFeatures.get(index_);
  }

  /**
   * Gets the children.
   * 
   * @return Returns an iterator for the features.
   */
  public Iterator getChildren()
  {
    return this._childFeatures.iterator();
  }

  /**
   * Gets the num children.
   * 
   * @return Returns the number of children.
   */
  public int getNumChildren()
  {
    if (this.hasChildren())
    {
      return this._childFeatures.size();
    }
    else
    {
      return 0;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // Returns null for any feature without a string value, including this base class.
    return this.getValueAsString();
  }

  // group: interface implementations

  /*
   * (non-Javadoc)
   * 
   * @see com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.IDynamicPropertyExtender#addExtendedProperty(java.lang.String,
   *      java.lang.String)
   */
  public String addExtendedProperty(String propertyName_, String propertyValue_)
  {
    if (null == this._extendedProperties)
    {
      // Created on the first write only; reads before that return null.
      this._extendedProperties = new PropertiesDictionary();
    }

    // The previous value is read before the overwrite so it can be returned, or null if there was
    // none.
    String oldValue = this.getExtendedProperty(propertyName_);
    this._extendedProperties.setDef(propertyName_, propertyValue_);

    return oldValue;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.IDynamicPropertyExtender#getExtendedProperty(java.lang.String)
   */
  public String getExtendedProperty(String propertyName_)
  {
    if (null == this._extendedProperties)
    {
      return null;
    }
    return (String) this._extendedProperties.get(propertyName_);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.IDynamicPropertyExtender#removeExtendedProperty(java.lang.String)
   */
  public String removeExtendedProperty(String propertyName_)
  {
    return null;
  }

  // group: protected methods

  /**
   * Sets the parent.
   * 
   * @param parent_
   *          Feature to which this feature is a parent of. Reference.
   */
  protected void setParent(VCMXmlFeature parent_)
  {
    // The add and replace methods set this; the remove and clear methods do not reset it.
    this._parent = parent_;
  }


  /**
   * Allows child overrides to provide additional verification beyond the nullable and hasValue methods.
   */
  protected boolean verifyValue()
  {
    if (this.hasValue())
    {
      // A present value always passes here; subclasses add range checks on top.
      return true;
    }

    // With no value the result is the nullability flag. The base hasValue is always false, so base
    // features depend on this alone.
    return this.isValueNullable() ? true : false;
  }

  /**
   * Allows child overrides to provide additional enforcement of the value
   * range. Examples might be dates being in a specific range. When the value
   * does not meet the rules, this method handles the detection and clamping to
   * the valid range. Basic behavior is a default/null value.
   */
  protected void forceValidValue()
  {

  }

  // group: private methods

  /**
   * Gets the event listeners.
   * 
   * @param type_
   *          The value to return the event listeners for.
   * @return An array of IVCMXmlFeatureEventListener interface
   */
  protected ArrayList<IVCMXmlFeatureEventListener> getEventListeners(String type_)
  {
    return this.getEventListeners(type_, false);
  }


   /**
   * Gets the event listeners.
   * 
   * @param type_
   *          The value to return the event listeners for.
   * @param create_
   *          A flag indicating what should occur if the no parameters exist for the
   *          given type. If set to true, then a new entry is set and returned to
   *          the caller. Otherwise a null value is returned.
   * 
   * @return An array of IVCMXmlFeatureEventListener interface.
   */
  protected ArrayList<IVCMXmlFeatureEventListener> getEventListeners(String type_,
                                                                     boolean create_)
  {
    // Read-only lookups never allocate; they return null when the map or the entry for the type is
    // missing.
    if (false == create_)
    {
      if (null != this._eventListeners)
      {
        return this._eventListeners.get(type_);
      }
      return null;
    }

    if (null == this._eventListeners)
    {
      // A freshly created map cannot contain type_, so control falls through to create the entry.
      this._eventListeners = new HashMap<String, ArrayList<IVCMXmlFeatureEventListener>>();
    }
    else if (this._eventListeners.containsKey(type_))
    {
      // Reuse the existing list so all listeners of one type share it.
      return this._eventListeners.get(type_);
    }
    // create a new entry
    ArrayList<IVCMXmlFeatureEventListener> listeners = new ArrayList<IVCMXmlFeatureEventListener>();
    this._eventListeners.put(type_, listeners);
    return listeners;
  }

  /**
   * Builds the attributes for the node passed in.
   * 
   * @param node_
   *          The XML node to build the attributes for.
   * @throws VCMFeatureException
   *           the vCM feature exception
   */
  protected void buildAttributes(Node node_) throws VCMFeatureException
  {
    if (this.hasAttributes())
    {
      // Every attribute feature is built against this feature's own node, not against its child
      // nodes.
      this._attributeFeatures.build(node_);
    }
  }

  /**
   * Builds the children for the node passed in.
   * 
   * @param node_
   *          The XML node to build the children for.
   * @throws VCMFeatureException
   *           the vCM feature exception
   */
  protected void buildChildren(Node node_) throws VCMFeatureException
  {
    if (this.hasChildren())
    {
      NodeList childList = node_.getChildNodes();
      // Each DOM child node, text and whitespace nodes included, is offered to every child
      // feature. For example, 3 child nodes and 2 child features make 6 build calls.
      for (int i = 0; i < childList.getLength(); i++)
      {
        // The feature list absorbs VCMFeatureException per feature, so one failing child does not
        // stop the loop.
        this._childFeatures.build(childList.item(i));
      }
    }
  }
}
