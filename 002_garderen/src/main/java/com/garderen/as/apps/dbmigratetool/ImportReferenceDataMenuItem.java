package com.garderen.as.apps.dbmigratetool;

import com.garderen.config.apps.console.ConsoleControl;
import com.garderen.config.apps.console.ConsoleMenuItem;

public class ImportReferenceDataMenuItem extends ConsoleMenuItem
{

	public ImportReferenceDataMenuItem(ConsoleMenuItem parent, ConsoleControl control)
	{
		super(parent, control, " Import the ReferenceData ");
	}

	/**
	 * Displays a sub menu with the stages that can be imported
	 * 
	 * @see com.garderen.config.apps.console.ConsoleMenuItem#display()
	 */
	public int display()
	{
		// A new stage menu is built on each display, so the stage list is read again every time.
		ImportStageMenu stageMenu = new ImportStageMenu(this, getConsoleControl());

		return stageMenu.display();
	}
}
