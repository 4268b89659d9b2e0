/*
 * Provider contract for page widgets; it restricts the properties type parameter and adds no
 * methods.
 */
package com.garderen.as.server.pluggable.service.pagewidget;

import com.garderen.as.server.pluggable.service.ServiceProvider;

/**
 * PageWidgetProvider
 */
public interface PageWidgetProvider<
	T extends PageWidgetProvider.Properties
>
	extends ServiceProvider<T>
{
	public interface Properties
		extends ServiceProvider.Properties
	{
		
	}
}
