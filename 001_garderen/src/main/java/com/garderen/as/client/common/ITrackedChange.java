/*
 * Holds one change to a tracked property: the property, an original value that may be absent or
 * cleared, and a change context.
 */
package com.garderen.as.client.common;

public interface ITrackedChange {
	public void setProperty(ITrackedProp property);

	public ITrackedProp getProperty();

	public void setOriginalValue(Object value);

	public Object getOriginalValue();

	public boolean hasOriginalValue();

	public void clearOriginalValue();

	public void setChangeContext(IChangeContext context);

	public IChangeContext getChangeContext();
}
