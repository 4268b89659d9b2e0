/*
 * Records a single change to a tracked property as a serializable holder: which ITrackedProp
 * changed, the value it had before the change, and the IChangeContext in which the change
 * happened.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * A tracked change occurrence.
 */
public class TrackedChange implements ITrackedChange, Serializable {
	private ITrackedProp _property = null;
	private Object _oldValue = null;
	private IChangeContext _changeContext = ChangeContext.UNKNOWN;
	
	public void setProperty(ITrackedProp property) {
		_property = property;
	}
	
	public ITrackedProp getProperty() {
		return _property;
	}
	
	/**
	 * Null is replaced by ChangeContext.UNKNOWN, so getChangeContext and toString never see a null
	 * context.
	 */
	public void setChangeContext(IChangeContext context) {
		_changeContext = (context == null) ? ChangeContext.UNKNOWN : context;
	}
	
	public IChangeContext getChangeContext() {
		return _changeContext;
	}
	
	public Object getOriginalValue() {
		return _oldValue;
	}
	
	public void setOriginalValue(Object val) {
		_oldValue = val;
	}
	
	public String toString() {
		return "TrackedChange(property=" + getProperty() + ", originalValue=" + getOriginalValue()
			+ ", context=" + getChangeContext() + ")";	
	}
}
