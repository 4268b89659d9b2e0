package com.garderen.ext.templating.commonlib;

/**
 * Holds what initInlineEditContent found for one attribute. If the lookup fails or is skipped, the
 * defaults stay: not a component, an empty original value and no widget name.
 */
class InlineEditContentInfo {
	
	/**
	 * Indicates if the content is a ContentComponent.
	 */
	private boolean isComponent;
	
	/**
	 * Original, non-decorated value of the attribute of the content
	 */
	private String originalValue = "";
	
	/**
	 * Simple widget name 
	 */
	private String widgetName = null;

	
	public boolean isComponent() {
		return isComponent;
	}
	public void setComponent(boolean isComponent) {
		this.isComponent = isComponent;
	}
	public String getOriginalValue() {
		return originalValue;
	}
	public void setOriginalValue(String originalValue) {
		this.originalValue = originalValue;
	}
	public String getWidgetName() {
		return widgetName;
	}
	public void setWidgetName(String widgetName) {
		this.widgetName = widgetName;
	}
}
