package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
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
import java.util.ArrayList;
import java.util.List;

/**
 * <p> <b>Description:</b>
 * This is an implementation of the ILinker interface that operates upon attributes. The work is
 * delegated to the linking widget which handles that attribute.</p>
 * 
 * @see ILinker
 */
public class AttributeDefinitionDataLinker implements ILinker, Serializable
{
    public static final String ADHOC_REFERENCE_NAME_PREFIX = "al_";
    /**
     * Base class of widgets that are built from the widget data passed to their String constructor.
     */
    private static final String CCEWidgetBaseClassName = "com.garderen.wcm.widgets.base.WCMBaseWidget";
    
	private static ContextLogger log = LoggingManager.getContextLogger(AttributeDefinitionDataLinker.class.getName());
	private String linkerId = null;
	private ILinkingWidget widgetInstance = null;
	private String widgetClassName = null;
	private String attributeName = null;
    private String objectTypeName = null;

	private static final long serialVersionUID = 4610991270401989190L;

	/**
     * Constructor.
     * Instances are created through {@link #createInstance}.
     */
    private AttributeDefinitionDataLinker()
    {
    }
	
    /**
     * @return the Linker's id, which can be used to reference the linker.
     * It has the form "[objecttypename].[attributename]".
     */
	public String getLinkerId() {
		return linkerId;
	}
    /**
     * Set the identifier for this ILinker.
     * A linker Id is expected to be 
     * "[objecttypename].[attributename]"
     * @param linkerId The identifier of the ILinker, a String instance.
     */
	public void setLinkerId(String linkerId) {
		this.linkerId = linkerId;
	}
	public void setWidgetInstance(ILinkingWidget widgetInstance) {
		this.widgetInstance = widgetInstance;
	}
	public ILinkingWidget getWidgetInstance() {
		return widgetInstance;
	}
	public void setWidgetClassName(String widgetClassName) {
		this.widgetClassName = widgetClassName;
    }
    /**
     * @return null if not able to instantiate, exception 
     * should be logged, not thrown, in this case.
     */
	public String getWidgetClassName() {
		return widgetClassName;
	}
	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}
	public String getAttributeName() {
		return attributeName;
    }

    public String getObjectTypeName()
    {
        return objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName)
    {
        this.objectTypeName = objectTypeName;
    }
    
    /**
     * Retrieve the attribute definition underlying this ILinker,
     * looked up by the object type name and attribute name.
     *   
     * @return the attribute definition, if available, and null otherwise
     */
    protected AttributeDefinitionData getAttributeDefinitionData()
    throws ApplicationException, ValidationException
    {
    	AttributeDefinitionData ret = null;
    	// Only the names are stored, and the definition is looked up again on every call. Null is
    	// returned when either name is null or no object type of that name exists.
    	if(getObjectTypeName() != null && getAttributeName() != null) {
    		ObjectType ot = ObjectType.findByName(getObjectTypeName());
    		if(ot != null) {
            	ret = ot.getData().getAttributeDefinition(getAttributeName());
            }
    	}
    	return ret;
    }
    
    /**
     * Static factory method to creates an ILinker instance based on the attribute definition 
     * 
     * @param add the attribute definition, may be null
     * @return the new linker, never null
     */
    public static AttributeDefinitionDataLinker createInstance(AttributeDefinitionData add)
    throws ApplicationException, ValidationException
    {
    	// A null definition yields a linker with no names, id or widget.
    	AttributeDefinitionDataLinker linkerAttribute = new AttributeDefinitionDataLinker();
    	if(add != null) {
    		
	        String attrName = add.getName();
	        // The grandparent of the attribute definition must be an ObjectTypeData, otherwise the
	        // cast throws ClassCastException.
	        ObjectTypeData otd = (ObjectTypeData)add.getParentData().getParentData();
	        String otName = otd.getName();
	        
	        linkerAttribute.setAttributeName(attrName);
	        linkerAttribute.setObjectTypeName(otName);
	        // For object type "Article" and attribute "TITLE" the id is "Article.TITLE".
	        linkerAttribute.setLinkerId(otName + "." + attrName);
	        
	        //Look up the ILinkingWidget instance that is behind the specified Widget 
	        // and is also an ILinkingWidget instance
	    	
	        String widgetName = add.getWidgetName();

	        // Without a widget name the linker keeps only its names and id. Every widget-based
	        // method then returns false or an empty list.
	        if(widgetName != null) {
    			String widgetData = add.getWidgetData();
	        	/*
	        	 * Fill in with linking widget instance, if that is what's defined.
	        	 * If there is no widget name, then this is not a widget definition
	        	 * that this ILinker applies to
	        	 */
	        	WidgetComponent[] widgetComponents;
	        	Class wcmBaseWidgetClass;
				try {
					WidgetContainerComponent wcc = ConfigUtil.getVMCWidgetContainerComponent();
					widgetComponents = wcc.getWidgetComponents();
					// Assigned here so the variable is definitely assigned when Class.forName
					// below fails and the null check reads it.
					wcmBaseWidgetClass = null;
				} catch (ConfigException e) {
					throw ApplicationException.getOne(AttributeDefinitionDataLinker.class, e);
				}
	        	try {
					wcmBaseWidgetClass = Class.forName(CCEWidgetBaseClassName);
				} catch (ClassNotFoundException e) {
					if(log.isErrorEnabled()) {
						log.error(AttributeDefinitionDataLinker.class, e);
					}
				}
	        	// If the base widget class cannot be loaded, no widget component is examined and
	        	// no widget is attached.
	        	if(wcmBaseWidgetClass != null) {
		        	for(WidgetComponent wc : widgetComponents) {
		        		
		        		String widgetClassName;
		        		String currWidgetName;
		        		try {
		        			// A component whose names cannot be read is logged and skipped.
		        			widgetClassName = wc.getClassName();
		        			currWidgetName = wc.getPackageName() + "." + widgetClassName;
		        		} catch (ConfigException e) {
		    				if(log.isErrorEnabled()) {
		    					log.error(AttributeDefinitionDataLinker.class, e);
		    				}
		    				continue;
		        		}
		        		// Matching is by the component's class name alone; the package is added
		        		// only to load the class. The first matching component whose class loads
		        		// decides the result. A class that fails to load moves the search on to
		        		// the next component.
		        		if(widgetName.equals(widgetClassName)) {
		        			Class widgetClass;
		        			try {
		        				widgetClass = Class.forName(currWidgetName);
		        			} catch (ClassNotFoundException e) {
		    					if(log.isDebugEnabled()) {
		    						log.debug(AttributeDefinitionDataLinker.class, e);
		    					}
		        				continue;
		        			}
		        			if(ILinkingWidget.class.isAssignableFrom(widgetClass)) {
		        				try {
		        					ILinkingWidget linkingWidget;
									// The String constructor receives the widget data only when
									// the class extends the base widget and data is present. In
									// every other case the no-argument constructor is used.
									if(wcmBaseWidgetClass.isAssignableFrom(widgetClass) && widgetData != null ){ 
											// the WCMBase constructor is expected if there is widget data
		        						Constructor wcmBaseWidgetConstructor;
		        						try {
		        							wcmBaseWidgetConstructor = widgetClass.getConstructor(String.class);
		        						} catch (NoSuchMethodException e) {
		        						//the widget class doesn't have the String constructor
		        							if(log.isDebugEnabled()) {
		        								log.debug("The widget " + currWidgetName + " doesn't implement the constructor WCMBaseWidget(String xml).", e);
		        	    					}
		        							// Returns without a widget instance or class name, and
		        							// later components are not examined.
		        							return linkerAttribute;
		        						}
										linkingWidget = (ILinkingWidget)wcmBaseWidgetConstructor.newInstance(widgetData);
									}
									else {	
										linkingWidget = (ILinkingWidget)widgetClass.newInstance();
									}
									linkerAttribute.setWidgetInstance(linkingWidget);
									linkerAttribute.setWidgetClassName(currWidgetName);
									return linkerAttribute;
								} catch (IllegalAccessException e) {
									if(log.isErrorEnabled()) {
		    							log.error(AttributeDefinitionDataLinker.class, e);
		    						}
									return linkerAttribute;
								} catch (InstantiationException e) {
									if(log.isErrorEnabled()) {
		    							log.error(AttributeDefinitionDataLinker.class, e);
		    						}
									return linkerAttribute;
								} catch (InvocationTargetException e) {
									if(log.isErrorEnabled()) {
		    							log.error(AttributeDefinitionDataLinker.class, e);
		    						}
									return linkerAttribute;
								}
		        			}
		        			else {
		        				// is not an ILinkingWidget instance so all functions will return null or empty lists.
		        				linkerAttribute.setWidgetClassName(currWidgetName);
		        				return linkerAttribute;
		        			}
		        		}
		        	}
	        	}
	        }
    	}
        return linkerAttribute;
    }
	
    /**
     * Get the ad hoc reference name for this attribute: the prefix followed by the attribute name.
     * @param mo The ManagedObject, not used
     * @return the ad hoc reference name
     */
    public String getAdHocReferenceName(ManagedObject mo)
    {
    	// For attribute "TITLE" this gives "al_TITLE"; with no attribute name it gives "al_null".
    	return ADHOC_REFERENCE_NAME_PREFIX + getAttributeName();
    }
	
	/**
	 * Method is in the ILinker interface. See the interface javadoc for details.
	 * @throws ApplicationException  if a problem occurs while processing
	 */
	public boolean managesAdHocReference() throws ApplicationException, ValidationException
	{
		boolean ret = false;
		// False unless both a widget instance and a current attribute definition exist.
		if(getWidgetInstance() != null) {
			AttributeDefinitionData add = getAttributeDefinitionData(); 
			if(add != null) {
	    	    ret = getWidgetInstance().managesAdHocReference(add);
	    	}
		}
		return ret;
	}
	
	
	/**
	 * Method is in the ILinker interface. See the interface javadoc for details.
	 * @param mo The Managed Object interface of which this linker is a part
	 * @throws ApplicationException  if a problem occurs while processing
	 */
	public List<ManagedObjectVCMRef> getReferencedManagedObjects(ManagedObject mo, Object value) 
	throws ApplicationException, ValidationException
	{
		List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
		if(value != null && getWidgetInstance() != null) {
			AttributeDefinitionData add = getAttributeDefinitionData(); 
			if(add != null) {
				// Stream and byte values are turned into a String before reaching the widget. Any
				// other type is passed unchanged.
				if(value instanceof InputStream) {
					// The stream is decoded as UTF-8 and read whole, so line terminators are kept.
					BufferedReader reader = new BufferedReader(new InputStreamReader((InputStream)value, Charset.forName("UTF-8")));
					StringBuilder sb = new StringBuilder();
					try {
						char[] buf = new char[4096];
						int n;
						while((n = reader.read(buf)) != -1) {
							sb.append(buf, 0, n);
						}
						value = sb.toString();
					} catch (IOException e) {
						throw ApplicationException.getOne(this, e);
					}
				}
				else if(value instanceof byte[]) {
					try {
						// UTF-8 is a charset every Java platform must support, so this catch is
						// not expected to run.
						value = new String((byte[])value, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						throw ApplicationException.getOne(this, e);
					}
				}
				ret = getWidgetInstance().getReferencedManagedObjects(mo, add, value);
			}
		}
		return ret;
	}
	
	/**
	 * Method is in the ILinker interface. See the interface javadoc for details.
	 * @param mo The Managed Object interface of which this linker is a part
	 * @throws ApplicationException  if a problem occurs while processing
	 */
	public List<ManagedObjectVCMRef> getLinkedManagedObjects(ManagedObject mo, Object value) 
	throws ApplicationException, ValidationException
	{
		// Converts the value exactly as getReferencedManagedObjects does before handing it to the
		// widget's linked-object lookup.
		List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
		if(value != null && getWidgetInstance() != null) {
			AttributeDefinitionData add = getAttributeDefinitionData(); 
			if(add != null) {
				if(value instanceof InputStream) {
					BufferedReader reader = new BufferedReader(new InputStreamReader((InputStream)value, Charset.forName("UTF-8")));
					StringBuilder sb = new StringBuilder();
					try {
						char[] buf = new char[4096];
						int n;
						while((n = reader.read(buf)) != -1) {
							sb.append(buf, 0, n);
						}
						value = sb.toString();
					} catch (IOException e) {
						throw ApplicationException.getOne(this, e);
					}
				}
				else if(value instanceof byte[]) {
					try {
						value = new String((byte[])value, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						throw ApplicationException.getOne(this, e);
					}
				}
				ret = getWidgetInstance().getLinkedManagedObjects(mo, add, value);
			}
		}
		return ret;
	}
	
	
    /**
     * Get a list of ObjectTypes this linker references, as reported by the linking widget
     * for the attribute definition.
     * @return the referenced object types, empty if there is no widget or attribute definition
     */
	public List<ManagedObjectVCMRef> getReferencedObjectTypes() throws ApplicationException, ValidationException
	{
		// Returns an empty list, not null, when there is no widget or definition, unlike
		// AbstractPropertyLinker.
		List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
		if(getWidgetInstance() != null) {
			AttributeDefinitionData add = getAttributeDefinitionData(); 
			if(add != null) {
	    	    ret = getWidgetInstance().getReferencedObjectTypes(add);
	    	}
		}
		return ret;
	}
    /**
     * Get a list of ObjectTypes this linker links to, as reported by the linking widget
     * for the attribute definition.
     * @return the linked object types, empty if there is no widget or attribute definition
     */
	public List<ManagedObjectVCMRef> getLinkedObjectTypes() throws ApplicationException, ValidationException
	{
		List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
		if(getWidgetInstance() != null) {
			AttributeDefinitionData add = getAttributeDefinitionData(); 
			if(add != null) {
	    	    ret = getWidgetInstance().getLinkedObjectTypes(add);
	    	}
		}
		return ret;
	}
}
