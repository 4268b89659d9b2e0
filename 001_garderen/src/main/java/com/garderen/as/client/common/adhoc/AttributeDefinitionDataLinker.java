/*
 * Connects an attribute definition to the linking widget configured for it. Attribute values can
 * then be asked which managed objects and object types they reference or link to. createInstance
 * finds the widget by matching the definition's widget name against the configured widget
 * components, then builds the matching class by reflection. The instance methods pass the
 * definition and a value to that widget, turning streams and byte arrays into UTF-8 text first.
 * The static methods work on whole managed objects: getLinkingWidgetMap builds one widget per
 * linking attribute, keyed by attribute name, and the walkers visit a content instance's related
 * objects before its own attributes to collect references or rewrite values.
 */
package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.component.WidgetContainerComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AttributeDefinitionDataLinker implements ILinker, Serializable

{

	/**
	 * Put in front of the attribute name to form the ad hoc reference name, so an attribute named
	 * body gives al_body.
	 */
	public static final String ADHOC_REFERENCE_NAME_PREFIX = "al_";
	/**
	 * Loaded by name at run time. A matching widget class that extends it is built through its
	 * String constructor when the definition carries widget data. If this class cannot be loaded,
	 * createInstance logs the error and the linker gets no widget.
	 */
	private static final String CCEWidgetBaseClassName = "com.garderen.wcm.widgets.base.WCMBaseWidget";

	private static ContextLogger log = LoggingManager.getContextLogger(AttributeDefinitionDataLinker.class.getName());
	/**
	 * Stays null until createInstance finds and builds a matching linking widget; while it is null
	 * the delegating methods return false or an empty set.
	 */
	private ILinkingWidget widgetInstance = null;
	private AttributeDefinitionData attributeDefinitionData = null;
	
	private static final long serialVersionUID = 4610991270401989190L;

	private AttributeDefinitionDataLinker()
	{
		// For use by the static createInstance(AttributeDefinitionData add) method only
	}
	
	public void setWidgetInstance(ILinkingWidget widgetInstance)
	{
		this.widgetInstance = widgetInstance;
	}
	
	public ILinkingWidget getWidgetInstance()
	{
		return widgetInstance;
	}
	
	public String getWidgetClassName()
	{
		String ret = null;

		if (this.attributeDefinitionData != null)
		{
			ret = this.attributeDefinitionData.getWidgetName();
		}

		return ret;
	}

	public String getAttributeName()
	{
		String ret = null;

		if (this.attributeDefinitionData != null)
		{
			ret = this.attributeDefinitionData.getName();
		}

		return ret;
	}

	public String getObjectTypeName()
	{
		String ret = null;

		if (this.attributeDefinitionData != null)
		{
			// The definition's parent must be a RelationData whose own parent is an
			// ObjectTypeData; any other parent type makes these casts throw a ClassCastException.
			RelationData relationData = (RelationData) this.attributeDefinitionData.getParentData();
			ObjectTypeData otData = (ObjectTypeData) relationData.getParentData();

			ret = otData.getName();
		}

		return ret;
	}

	protected AttributeDefinitionData getAttributeDefinitionData()
	{
		return this.attributeDefinitionData;
	}

	protected void setAttributeDefinitionData(AttributeDefinitionData add)
	{
		this.attributeDefinitionData = add;
	}

	/**
	 * Always returns a linker, even for a null definition or when no widget matches. Only a
	 * failure to read the widget configuration is raised, wrapped as an ApplicationException. The
	 * reflection failures caught below are logged and end the search without a widget.
	 */
	public static AttributeDefinitionDataLinker createInstance(AttributeDefinitionData add) throws ApplicationException, ValidationException
	{
		AttributeDefinitionDataLinker linkerAttribute = new AttributeDefinitionDataLinker();

		if (add != null)
		{
			linkerAttribute.setAttributeDefinitionData(add);
			String widgetName = add.getWidgetName();
			
			if (widgetName != null)
			{
				String widgetData = add.getWidgetData();
				Class wcmBaseWidgetClass = null;
				WidgetComponent[] widgetComponents = null;
	
				try
				{
					WidgetContainerComponent wcc = ConfigUtil.getVMCWidgetContainerComponent();
					widgetComponents = wcc.getWidgetComponents();
				}
				catch (ConfigException e)
				{
					throw ApplicationException.getOne(AttributeDefinitionDataLinker.class, e);
				}
				try
				{
					wcmBaseWidgetClass = Class.forName(CCEWidgetBaseClassName);
				}
				catch (ClassNotFoundException e)
				{
					if (log.isErrorEnabled())
					{
						log.error(AttributeDefinitionDataLinker.class, e);
					}
				}
				// Without the base class nothing is instantiated, so a definition that names a
				// widget still ends up with no widget instance.
				if (wcmBaseWidgetClass != null)
				{
					for (WidgetComponent wc : widgetComponents)
					{
						String shortWidgetClassName = null;
						String widgetClassName = null;
						try
						{
							shortWidgetClassName = wc.getClassName();
							// The full name joins the component's package and short class name, so
							// package a.b with class TextWidget gives a.b.TextWidget; a component
							// whose names cannot be read is skipped.
							widgetClassName = wc.getPackageName() + "." + shortWidgetClassName;
						}
						catch (ConfigException e)
						{
							if (log.isErrorEnabled())
							{
								log.error(AttributeDefinitionDataLinker.class, e);
							}
							continue;
						}
						// Matching uses the short class name only, with exact case. A matching
						// class that cannot be loaded lets the loop go on to later components, but
						// once a class loads, every path below ends the loop, whether or not a
						// widget was built.
						if (widgetName.equals(shortWidgetClassName))
						{
							Class widgetClass = null;
							try
							{
								widgetClass = Class.forName(widgetClassName);
							}
							catch (ClassNotFoundException e)
							{
								if (log.isDebugEnabled())
								{
									log.debug(AttributeDefinitionDataLinker.class, e);
								}
								continue;
							}
	
							// A matching class that does not implement ILinkingWidget stops the
							// search and leaves the linker without a widget.
							if (ILinkingWidget.class.isAssignableFrom(widgetClass) == false)
							{
								break;
							}
	
							try
							{
								ILinkingWidget linkingWidget = null;
	
								// Only subclasses of the base widget that also have non-null
								// widget data use the String constructor; every other class is
								// built through its no-argument constructor.
								if (wcmBaseWidgetClass.isAssignableFrom(widgetClass) &&
									widgetData != null)
								{
									Constructor wcmBaseWidgetConstructor = null;
									try
									{
										wcmBaseWidgetConstructor = widgetClass.getConstructor(String.class);
									}
									catch (NoSuchMethodException e)
									{
										if (log.isDebugEnabled())
										{
											log.debug("The widget " + widgetClassName + " doesn't implement the constructor WCMBaseWidget(String xml).");
										}
										// getConstructor finds public constructors only; when none
										// takes a String, the no-argument constructor is not tried
										// instead and the linker has no widget.
										break;
									}
									linkingWidget = (ILinkingWidget) wcmBaseWidgetConstructor.newInstance(widgetData);
								}
								else
								{
									linkingWidget = (ILinkingWidget) widgetClass.newInstance();
								}
								linkerAttribute.setWidgetInstance(linkingWidget);
								break;
							}
							catch (IllegalAccessException e1)
							{
								if (log.isErrorEnabled())
								{
									log.error(AttributeDefinitionDataLinker.class, e1);
								}
								break;
							}
							catch (InstantiationException e2)
							{
								if (log.isErrorEnabled())
								{
									log.error(AttributeDefinitionDataLinker.class, e2);
								}
								break;
							}
							catch (InvocationTargetException e3)
							{
								if (log.isErrorEnabled())
								{
									log.error(AttributeDefinitionDataLinker.class, e3);
								}
								break;
							}
						}
					}
				}
			}
		}
		
		return linkerAttribute;
	}
	
	@Override
	public String getAdHocReferenceName(ManagedObject mo)
	{
		return ADHOC_REFERENCE_NAME_PREFIX + getAttributeName();
	}

	/**
	 * True only when both a widget and a definition are present and the widget reports that it
	 * manages an ad hoc reference for this definition.
	 */
	public boolean managesAdHocReference() throws ApplicationException, ValidationException
	{
		boolean ret = false;

		if (getWidgetInstance() != null)
		{
			AttributeDefinitionData add = getAttributeDefinitionData();
			if (add != null)
			{
				ret = getWidgetInstance().managesAdHocReference(add);
			}
		}
		
		return ret;
	}

	/**
	 * Returns a new empty set when the value, the widget or the definition is null; otherwise the
	 * set the widget returns replaces it. InputStream and byte array values are turned into a
	 * String first, and any other value type reaches the widget unchanged.
	 */
	@Override
	public Set<ManagedObjectVCMRef> getReferencedManagedObjects(Object value) throws ApplicationException, ValidationException
	{
		Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
		
		if (value != null)
		{
			if (getWidgetInstance() != null)
			{
				AttributeDefinitionData add = getAttributeDefinitionData();
				if (add != null)
				{
					if (value instanceof InputStream)
					{
						// Decoded as UTF-8, like byte arrays, with line terminators kept as they
						// are. The stream is read to its end here but not closed.
						BufferedReader reader = new BufferedReader(new InputStreamReader((InputStream) value, Charset.forName("UTF-8")));
					    StringBuilder sb = new StringBuilder();
					    int currValue;
					    try
					    {
							// Reads one char at a time until read returns -1, so the string holds
							// the whole decoded content of the stream.
							while((currValue=reader.read())!=-1)
							{
						        sb.append((char) currValue);
						    }
							value = sb.toString();
						}
					    catch (IOException e)
						{
							// A read failure is wrapped and raised, so the widget never gets a
							// partly read string.
							throw ApplicationException.getOne(this, e);
						}
					}
					else if (value instanceof byte[])
					{
						try
						{
							// Byte arrays, like streams, are always decoded as UTF-8.
							value = new String((byte[])value, "UTF-8");
						}
					    catch (UnsupportedEncodingException e)
						{
							throw ApplicationException.getOne(this, e);
						}
					}
					ret = getWidgetInstance().getReferencedManagedObjects(add, value);
				}
			}

		}

		return ret;
	}

	/**
	 * Works like getReferencedManagedObjects, with the same null checks and conversions, but asks
	 * the widget for linked rather than referenced objects.
	 */
	@Override
	public Set<ManagedObjectVCMRef> getLinkedManagedObjects(Object value) throws ApplicationException, ValidationException
	{
		Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
		
		if (value != null)
		{
			if (getWidgetInstance() != null)
			{
				AttributeDefinitionData add = getAttributeDefinitionData();
				if (add != null)
				{
					// Same conversion as in getReferencedManagedObjects: streams and byte arrays
					// are both decoded as UTF-8, and a stream keeps its line breaks.
					if (value instanceof InputStream)
					{
						BufferedReader reader = new BufferedReader(new InputStreamReader((InputStream) value, Charset.forName("UTF-8")));
					    StringBuilder sb = new StringBuilder();
					    int currValue;
					    try
					    {
							while((currValue=reader.read())!=-1)
							{
						        sb.append((char) currValue);
						    }
							value = sb.toString();
						}
					    catch (IOException e)
						{
							throw ApplicationException.getOne(this, e);
						}
					}
					else if (value instanceof byte[])
					{
						try
						{
							value = new String((byte[])value, "UTF-8");
						}
					    catch (UnsupportedEncodingException e)
						{
							throw ApplicationException.getOne(this, e);
						}
					}
					ret = getWidgetInstance().getLinkedManagedObjects(add, value);
				}
			}

		}

		return ret;
	}

	/**
	 * Asks the widget which object types this definition references; without a widget or a
	 * definition the result is a new empty set.
	 */
	@Override
	public Set<ManagedObjectVCMRef> getReferencedObjectTypes() throws ApplicationException, ValidationException
	{
		Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
		
		if (getWidgetInstance() != null)
		{
			AttributeDefinitionData add = getAttributeDefinitionData();
			if (add != null)
			{
				ret = getWidgetInstance().getReferencedObjectTypes(add);
			}
		}
		
		return ret;
	}

	/**
	 * Asks the widget which object types this definition links to; without a widget or a
	 * definition the result is a new empty set.
	 */
	@Override
	public Set<ManagedObjectVCMRef> getLinkedObjectTypes() throws ApplicationException, ValidationException
	{
		Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
		
		if (getWidgetInstance() != null)
		{
			AttributeDefinitionData add = getAttributeDefinitionData();
			if (add != null)
			{
				ret = getWidgetInstance().getLinkedObjectTypes(add);
			}
		}
		
		return ret;
	}

	/**
	 * Collects linked objects across a whole managed object. The object type's widgets are built
	 * first, and when there are none the result is empty and no attribute is read. Content
	 * instances are walked through their related objects as well; other managed objects only have
	 * their own attributes checked.
	 */
	public static Set<ManagedObjectVCMRef> getLinkedManagedObjects(ManagedObject mo) throws ApplicationException, ValidationException
	{
		Set<ManagedObjectVCMRef> linkedManagedObjects = new HashSet<ManagedObjectVCMRef>();
		
		if (mo != null)
		{
			ObjectType ot = mo.getObjectType();
			if (ot != null)
			{
				Map<String, ILinkingWidget> linkingWidgets = getLinkingWidgetMap(ot);
				if (linkingWidgets.isEmpty() == false)
				{
					if (ContentInstance.class.isInstance(mo))
					{
						getLinkedManagedObjects((ContentInstance) mo, linkedManagedObjects, linkingWidgets);
					}
					else
					{
						getLinkedManagedObjectsFromRelation(mo, linkedManagedObjects, linkingWidgets);
					}
				}
			}
		}
		
		return linkedManagedObjects;
	}

	/**
	 * Depth first: each related object is visited recursively before this object's own attributes,
	 * and all results go into the one shared set. A relation whose object array is null is
	 * skipped.
	 */
	private static void getLinkedManagedObjects(IRelatedAttribute ira, Set<ManagedObjectVCMRef> linkedManagedObjects, Map<String, ILinkingWidget> linkingAttributes) throws ApplicationException, ValidationException
	{
		String[] relationNames = ira.getRelationNames();
		for (String relationName : relationNames)
		{
			AttributedObject[] aoArray = ira.getRelations(relationName);
			if (aoArray !=null)
			{
				for (AttributedObject ao : aoArray)
				{
					getLinkedManagedObjects(ao, linkedManagedObjects, linkingAttributes);
				}
			}
		}

		getLinkedManagedObjectsFromRelation((IAttributedObject) ira, linkedManagedObjects, linkingAttributes);
	}

	/**
	 * Only attributes whose names are keys of the widget map, with a non-null widget, are passed
	 * to that widget together with their own definition and current value; all other attributes
	 * are ignored.
	 */
	private static void getLinkedManagedObjectsFromRelation(IAttributedObject ao, Set<ManagedObjectVCMRef> linkedManagedObjects, Map<String, ILinkingWidget> linkingAttributes) throws ApplicationException, ValidationException
	{
		String[] attributeNames = ao.getAttributeNames();
		for (String attributeName : attributeNames)
		{
			if (linkingAttributes.containsKey(attributeName))
			{
				ILinkingWidget linkingWidget = linkingAttributes.get(attributeName);
				if (linkingWidget != null)
				{
					AttributeData ad = ao.getAttribute(attributeName);
					if (ad != null)
					{
						AttributeDefinitionData add = ad.getAttributeDefinition();
						linkedManagedObjects.addAll(linkingWidget.getLinkedManagedObjects(add, ad.getValue()));
					}
				}
			}
		}
	}
	
	/**
	 * The same walk as the static getLinkedManagedObjects, except that each widget is asked for
	 * the objects it references.
	 */
	public static Set<ManagedObjectVCMRef> getReferencedManagedObjects(ManagedObject mo) throws ApplicationException, ValidationException
	{
		Set<ManagedObjectVCMRef> linkedManagedObjects = new HashSet<ManagedObjectVCMRef>();
		
		if (mo != null)
		{
			ObjectType ot = mo.getObjectType();
			if (ot != null)
			{
				Map<String, ILinkingWidget> linkingWidgets = getLinkingWidgetMap(ot);
				if (linkingWidgets.isEmpty() == false)
				{
					if (ContentInstance.class.isInstance(mo))
					{
						getReferencedManagedObjects((ContentInstance) mo, linkedManagedObjects, linkingWidgets);
					}
					else
					{
						getReferencedManagedObjectsFromRelation(mo, linkedManagedObjects, linkingWidgets);
					}
				}
			}
		}
		
		return linkedManagedObjects;
	}

	/**
	 * Visits related objects depth first before this object's own attributes, and adds every
	 * result to the shared set.
	 */
	private static void getReferencedManagedObjects(IRelatedAttribute ira, Set<ManagedObjectVCMRef> linkedManagedObjects, Map<String, ILinkingWidget> linkingAttributes) throws ApplicationException, ValidationException
	{
		String[] relationNames = ira.getRelationNames();
		for (String relationName : relationNames)
		{
			AttributedObject[] aoArray = ira.getRelations(relationName);
			if (aoArray !=null)
			{
				for (AttributedObject ao : aoArray)
				{
					getReferencedManagedObjects(ao, linkedManagedObjects, linkingAttributes);
				}
			}
		}

		getReferencedManagedObjectsFromRelation((IAttributedObject) ira, linkedManagedObjects, linkingAttributes);
	}

	/**
	 * Asks each linking attribute's widget for the objects referenced by its current value, using
	 * the attribute's own definition.
	 */
	private static void getReferencedManagedObjectsFromRelation(IAttributedObject ao, Set<ManagedObjectVCMRef> linkedManagedObjects, Map<String, ILinkingWidget> linkingAttributes) throws ApplicationException, ValidationException
	{
		String[] attributeNames = ao.getAttributeNames();
		for (String attributeName : attributeNames)
		{
			if (linkingAttributes.containsKey(attributeName))
			{
				ILinkingWidget linkingWidget = linkingAttributes.get(attributeName);
				if (linkingWidget != null)
				{
					AttributeData ad = ao.getAttribute(attributeName);
					if (ad != null)
					{
						AttributeDefinitionData add = ad.getAttributeDefinition();
						linkedManagedObjects.addAll(linkingWidget.getReferencedManagedObjects(add, ad.getValue()));
					}
				}
			}
		}
	}

	/**
	 * Rewrites link values in place. It does nothing unless the object, a non-empty widget map
	 * keyed by attribute name (as getLinkingWidgetMap builds it) and a non-empty update map are
	 * all given. The update map is passed unchanged to each widget's updateLinkedObjects.
	 */
	public static void updateManagedObject(ManagedObject mo, Map<String, ILinkingWidget> linkingWidgetMap, Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap) throws ApplicationException, ValidationException
	{
		if (mo != null)
		{
			if (linkingWidgetMap != null && linkingWidgetMap.isEmpty() == false)
			{
				if (updateMap != null && updateMap.isEmpty() == false)
				{
					if (ContentInstance.class.isInstance(mo))
					{
						updateContentInstance((ContentInstance) mo, updateMap, linkingWidgetMap);
					}
					else
					{
						updateRelation(mo, updateMap, linkingWidgetMap);
					}
				}
			}
		}
	}

	/**
	 * Creates one linker per attribute definition of the type and keeps only those that found a
	 * widget, keyed by attribute name. A later definition with the same name replaces an earlier
	 * one, and a null type gives an empty map. Each createInstance call reads the widget
	 * configuration again.
	 */
	public static Map<String, ILinkingWidget> getLinkingWidgetMap(ObjectType ot) throws ValidationException, ApplicationException
	{
		Map<String, ILinkingWidget> linkingAttributes = new HashMap<String, ILinkingWidget>();
		
		if (ot != null)
		{
			ObjectTypeData otData = ot.getData();
			AttributeDefinitionData[] addArray = otData.getAllAttributeDefinitions();
			for (AttributeDefinitionData add : addArray)
			{
				AttributeDefinitionDataLinker attrDefLinker = createInstance(add);
				ILinkingWidget linkingWidget = attrDefLinker.getWidgetInstance();
				if (linkingWidget != null)
				{
					linkingAttributes.put(add.getName(), linkingWidget);
				}
			}
		}
		
		return linkingAttributes;
	}
	
	/**
	 * Walks related objects depth first before updating this object's own attributes; the same
	 * update map is used for the whole tree.
	 */
	private static void updateContentInstance(IRelatedAttribute ira, Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap, Map<String, ILinkingWidget> linkingAttributes) throws ApplicationException, ValidationException
	{
		String[] relationNames = ira.getRelationNames();
		for (String relationName : relationNames)
		{
			AttributedObject[] aoArray = ira.getRelations(relationName);
			if (aoArray !=null)
			{
				for (AttributedObject ao : aoArray)
				{
					updateContentInstance(ao, updateMap, linkingAttributes);
				}
			}
		}

		updateRelation((IAttributedObject) ira, updateMap, linkingAttributes);
	}
	
	private static void updateRelation(IAttributedObject ao, Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap, Map<String, ILinkingWidget> linkingAttributes) throws ApplicationException, ValidationException
	{
		String[] attributeNames = ao.getAttributeNames();
		for (String attributeName : attributeNames)
		{
			if (linkingAttributes.containsKey(attributeName))
			{
				ILinkingWidget linkingWidget = linkingAttributes.get(attributeName);
				if (linkingWidget != null)
				{
					AttributeData ad = ao.getAttribute(attributeName);
					if (ad != null)
					{
						AttributeDefinitionData add = ad.getAttributeDefinition();
						
						// The attribute value is always replaced by what the widget returns for
						// it, even when no reference in the value was changed.
						ao.setAttributeValue(attributeName, linkingWidget.updateLinkedObjects(add, ad.getValue(), updateMap));
					}
				}
			}
		}
	}
}
