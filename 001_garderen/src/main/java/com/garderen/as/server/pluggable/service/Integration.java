/*
 * Describes what an integration contributes to the user interface: a menu, buttons and widgets.
 * Widget is the shared base, giving each element a name, a free-form Properties set and an icon
 * URI. Because Widget is Serializable, buttons, menus and menu items are too, and a menu lists
 * items that each add a URL.
 */
package com.garderen.as.server.pluggable.service;

import java.io.Serializable;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Properties;

public interface Integration
{
	Menu getMenu();

	List<Button> getButtons();

	List<Widget> getWidgets();

	//***************************************************************************
	//                      Inner Interfaces
	//***************************************************************************

	public interface Button extends Widget
	{

	}

	//***************************************************************************
	//                      Inner Interfaces
	//***************************************************************************

	public interface Menu extends Widget
	{

		/**
		 * The wildcard lets implementations return a list of their own Item subtype.
		 */
		public List<? extends Item> getItems();

		//***************************************************************************
		//                      Inner Interfaces
		//***************************************************************************

		public interface Item extends Widget
		{
			public URL getUrl();
		}

	}

	//***************************************************************************
	//                      Inner Interfaces
	//***************************************************************************

	public interface Widget extends Serializable
	{
		public String getName();
		
		public Properties getProperties(); 

		public URI getIconUri();

	}
}
