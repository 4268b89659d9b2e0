/*
 * Carries what a submit listener needs about one widget's form submission: the request, the
 * widget, the object type and the object being edited. It also holds a value and a submitted flag,
 * which start unset and are filled in through setters. The form name is read from the widget at
 * construction, so a null widget fails there. getContentInstance and getContentType narrow the
 * stored object and type, and return null when they are not of those types.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;

import javax.servlet.http.HttpServletRequest;

public class WidgetSubmitEvent 
{

	protected HttpServletRequest _request;
	protected IWidget _widget;

	protected ObjectType _otype;
	protected ManagedObject _mo;
	/**
	 * Only the second constructor sets this; the first leaves it null.
	 */
	protected IAttributedObject parentAo;
	protected IAttributedObject _ao;

	protected Object _value;
	protected String _name;

	protected boolean _valueSubmitted;

	public WidgetSubmitEvent(HttpServletRequest request,
				IWidget widget,
				ObjectType otype, 
				ManagedObject mo,
				IAttributedObject ao){

		_request = request;
		_widget = widget;
		_otype = otype;
		_mo = mo;
		_ao = ao;
		_valueSubmitted = false;
		_value = null;
		_name = widget.getFormName();

	}

	public WidgetSubmitEvent(HttpServletRequest request,
				IWidget widget,
				ObjectType otype, 
				IAttributedObject parentAo,
				IAttributedObject ao){

		_request = request;
		_widget = widget;
		_otype = otype;
		this.parentAo = parentAo;
		// The managed object is taken from the parent only when the parent is one. Otherwise _mo
		// stays null, so getManagedObject and getContentInstance return null.
		if (parentAo instanceof ManagedObject) {
		  _mo = (ManagedObject)parentAo;
		}
		_ao = ao;
		_valueSubmitted = false;
		_value = null;
		_name = widget.getFormName();

	}


	public void setValue(Object value){
		_value = value;
	}
	public Object getValue(){
		return _value;
	}

	public void setValueSubmitted(boolean valueSubmitted){
		_valueSubmitted = valueSubmitted;
	}

	public boolean getValueSubmitted(){
		return _valueSubmitted;
	}

	public String getValueStr(){
		Object value = getValue();
		// A null value is returned as null rather than turned into the text "null".
		if(value == null){
			return null;
		}
		else{
			return value.toString();
		}
	}

	public String getName(){
		return _name;
	}

	public IWidget getWidget(){
		return _widget;
	}

	public HttpServletRequest getRequest(){
		return _request;
	}
	
	public ContentInstance getContentInstance(){
		return ContentInstance.class.isInstance(_mo) ? ContentInstance.class.cast(_mo) : null;
	}

	public ManagedObject getManagedObject(){
		return _mo;
	}

	public IAttributedObject getAttributedObject(){
		return _ao;
	}

	public IAttributedObject getParentAo(){
		return this.parentAo;
	}
	
	public ContentType getContentType(){
    	return ContentType.class.isInstance(_otype) ? ContentType.class.cast(_otype) : null;
	}
	
	public ObjectType getObjectType(){
    	return _otype;
	}

}
