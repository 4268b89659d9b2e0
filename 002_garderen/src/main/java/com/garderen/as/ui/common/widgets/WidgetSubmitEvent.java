package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Carries one widget's submitted value and the objects it applies to through the listeners of
 * TransformingWidget.fireSubmitEvent. The value starts null and unsubmitted; listeners fill both
 * in.
 */
public class WidgetSubmitEvent
{
    /**
     * This is the <code>HttpServletRequest</code> object sent to the system from
     * the post of a page construction interface.
     */
    protected HttpServletRequest _request;
    /**
     * This is the widget responsible for this event.
     * @see getWidget()
     */
    protected IWidget _widget;
    /**
     * This is the ObjectType requested in a given instance of page construct.
     * @see getObjectType()
     */
    protected ObjectType _otype;
    /**
     * The <code>ManagedObject</code> this Widget is submitting on.
     * @see getManagedObject()
     */
    protected ManagedObject _mo;
    /**
     *The parent <code>AttributedObject</code> that this Widget is a part of.
     * @see getParentAo
     */
    
    protected IAttributedObject parentAo;
    /*
     *The <code>AttributedObject</code> that this Widget is submitting on.
     * @see getAttributedObject
     */
    protected IAttributedObject _ao;
    /**
     * The value this Widget is currently submitting
     * @see getValue()
     */
    protected Object _value;
    /**
     * The name that was used to save the widget into a JSP on a page construct
     * interface submit
     */
    protected String _name;
    /**
     * Was a value submitted for this particular attribute?
     */
    protected boolean _valueSubmitted;

    
    /**
     * Constructor for constructing a single-part
     * <code>WidgetSubmitEvent</code>
     * 
     * @param request HttpServletRequest into which the event is based upon
     * @param widget IWidget that is responsible for the event
     * @param otype ObjectType being processed
     * @param mo ManagedObject to process
     * @param ao IAttributedObject that the value is being added to
     */
    public WidgetSubmitEvent(HttpServletRequest request,
                             IWidget widget,
                             ObjectType otype,
                             ManagedObject mo,
                             IAttributedObject ao)
    {
        _request = request;
        _widget = widget;
        _otype = otype;
        _mo = mo;
        _ao = ao;
        _valueSubmitted = false;
        _value = null;
        // The form name is captured now, so renaming the widget later does not change the event's
        // name. In this constructor parentAo stays null.
        _name = widget.getFormName();
    }


    /**
     * Constructor for constructing a multi-part
     * <code>WidgetSubmitEvent</code>
     * @param request HttpServletRequest into which the event is based upon
     * @param widget IWidget that is responsible for the event
     * @param otype ObjectType being processed
     * @param parentAo IAttributedObject to process
     * @param ao IAttributedObject that the value is being added to
     */

    public WidgetSubmitEvent(HttpServletRequest request,
                             IWidget widget,
                             ObjectType otype,
                             IAttributedObject parentAo,
                             IAttributedObject ao)
    {
        _request = request;
        _widget = widget;
        _otype = otype;
        this.parentAo=parentAo;
        // A parent that is itself a ManagedObject becomes the managed object directly.
        if (parentAo instanceof ManagedObject) 
        {
            _mo =(ManagedObject)parentAo;
        }
        else
        {
           // Fall back to the managed object kept on the property page
           String pageKey=request.getParameter("pageKey");
           // Without a pageKey parameter the managed object stays null. With one, the property
           // page for that key must exist and its "vignette.coe.ContentInstance" attribute must be
           // null or a ManagedObject, or this constructor throws.
           if(pageKey !=null)
           {  PropertyPage page=PropertyUtils.getPropertyPage(_request,pageKey);
              _mo=(ManagedObject)page.getAttribute("vignette.coe.ContentInstance");
           }
        }
        _ao = ao;
        _valueSubmitted = false;
        _value = null;
        // Same capture of the form name as in the single-part constructor.
        _name = widget.getFormName();
    }
     /**
     * Set the new value being applied to this property. Sometimes the object is
     * a String, sometimes not.
     * @see getValue
     */
    public void setValue(Object value)
    {
        _value = value;
    }
    /**
     * Get the new value being applied to this property. Sometimes the object is
     * a String, sometimes not.
     * @see setValue()
     * @return Object
     */
    public Object getValue()
    {
        return _value;
    }
    /**
     * Set whether or not a value was actually submitted for this widget
     */
    public void setValueSubmitted(boolean valueSubmitted)
    {
        _valueSubmitted = valueSubmitted;
    }
    /**
     * Get whether or not a value was actually submitted for this widget
     */
    public boolean getValueSubmitted()
    {
        return _valueSubmitted;
    }
    /**
     * toString()s and returns the value being applied by this property edit..
     * if the value is null, it returns a null rather than throwing a NPE.
     * @see getValue
     * @return String
     */
    public String getValueStr()
    {
        Object obj = getValue();
        if (obj == null)
        {
            return null;
        }
        else
        {
            return  obj.toString();
        }
    }
     /**
      * Gets the name that was used to save this widget into jsp scope
      * @return String
      */
     public String getName() {
         return this._name;
     }
 
     public IWidget getWidget() {
         return _widget;
     }
     public HttpServletRequest getRequest() {
        return _request;
    }
    /**
     * Get the ContentInstance being modified by this request.
     * Returns null if the managed object is not a ContentInstance
     * @see getManagedObject()
     * @return ContentInstance
     */
    public ContentInstance getContentInstance()
    {
        // Returns null both when no managed object was found and when it is not a ContentInstance.
        return (ContentInstance.class.isInstance(_mo)) ? (ContentInstance)ContentInstance.class.cast(_mo) : null;
    }
   /**
     * The <code>ManagedObject</code> this Widget is submitting on.
     * @return ManagedObject
     */

     public ManagedObject getManagedObject() {
         return _mo;
     }
     
    /**
     * The <code>AttributedObject</code> that this Widget is submitting on.
     */
    public IAttributedObject getAttributedObject() {
        return _ao;
    }
    /**
     * The Parent <code>AttributedObject</code> that this Widget is 
     * a part of.
     */
    public IAttributedObject getParentAo() {
        return parentAo;
    }

    /**
     * Get the <code>ContentType</code> associated with the ObjectType of the Attribute
     * associated with this WidgetSubmitEvent
     * @see getObjectType
     * @return ContentType
     */
    public ContentType getContentType()
    {
        // Null when no object type was given or when it is not a ContentType.
        return (ContentType.class.isInstance(_otype)) ? (ContentType)ContentType.class.cast(_otype) : null;
    }
     /**
     * Get the ObjectType associated with this WidgetSubmitEvent
     * @return ObjectType
     */
    public ObjectType getObjectType()
    {
        return  _otype;
    }
    
    

}
