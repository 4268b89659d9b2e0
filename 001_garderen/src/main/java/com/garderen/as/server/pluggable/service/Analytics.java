/*
 * Analytics integration contract offering two menus, a general one and one for content items, each
 * an Integration menu.
 */
package com.garderen.as.server.pluggable.service;

public interface Analytics
{
	Analytics.Menu getMenu();
	Analytics.Menu getContentItemMenu();
	//***************************************************************************
	//                      Inner Interfaces
	//***************************************************************************
	public interface Menu extends Integration.Menu
	{
	}
}
