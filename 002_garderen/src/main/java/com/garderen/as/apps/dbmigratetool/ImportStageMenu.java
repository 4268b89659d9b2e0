package com.garderen.as.apps.dbmigratetool;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.apps.console.ConsoleControl;
import com.garderen.config.apps.console.ConsoleMenu;
import com.garderen.config.apps.console.ConsoleMenuItem;
import com.garderen.util.MsgObject;

import java.util.Map;
import java.util.Set;

/**
 * Lists the configured Stage for import selection.
 */
public class ImportStageMenu extends ConsoleMenu
{

	/**
	 * Constructor
	 */
	public ImportStageMenu(ConsoleMenuItem parent, ConsoleControl control)
	{
		super(parent, control, "");
	}

	/*
	 * @see com.garderen.config.apps.console.ConsoleMenu#createMenuItems()
	 */
	public void createMenuItems()
	{
		// populate the menu with Stage menu items
		Map<String, String> stages = UpgradeConsoleDBUtil.getStageInfo();
		ImportSpecificStageMenuItem importMenuItem = null;
		String stageName = null;
		String cdsName = null;
		try
		{
			stageName = ConfigUtil.getStageName();
			cdsName = ConfigUtil.getCDSName();
			Set<String> ids = stages.keySet();
			for (String id : ids)
			{
				// Only stages whose name matches the configured stage name, ignoring case, get a
				// menu item. The stage id is passed because names may repeat.
				if (stages.get(id).equalsIgnoreCase(stageName))
				{
					// use the stage id because it remains unique
					MsgObject msgObj = DBMigrateToolMsg.getMsgObject("8", cdsName, stageName);
					importMenuItem = new ImportSpecificStageMenuItem(this, getConsoleControl(), msgObj.localize(), id,
							stages, cdsName);
					addMenuItem(importMenuItem);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// The title is set even when an error above left the menu with no items.
		MsgObject msgObj = DBMigrateToolMsg.getMsgObject("9");
		setTitle(msgObj.localize());
	}
}
