package com.garderen.as.apps.dbmigratetool;

import com.garderen.config.apps.console.ConsoleControl;
import com.garderen.config.apps.console.ConsoleMenuItem;

import java.util.Map;

/**
 * Menu item which runs the import operation on a specific stage
 */
public class ImportSpecificStageMenuItem extends ConsoleMenuItem
{

	/** The id of the stage to execute the import operation against. */
	private String stageId = null;
	private String cdsName = null;
	/**
	 * Static, so each new item replaces the map for all items. The map from the last constructed
	 * item is what display passes to ImportManager.
	 */
	private static Map<String, String> stageInfo = null;

	public void setStageId(String stageId)
	{
		this.stageId = stageId;
	}

	/**
	 * Create a new instance.
	 * 
	 * @param parent
	 *            the containing menu.
	 * @param control
	 *            the console application control instance.
	 * @param menuTitle
	 *            the title of the menu item
	 * @param stageid
	 *            the id of the stage
	 * @param stageInfoMap
	 *            map of stage ids to stage names.
	 * @param cdsName
	 *            the name of the CDS.
	 */
	public ImportSpecificStageMenuItem(ConsoleMenuItem parent, ConsoleControl control, String menuTitle, String stageid,
			Map stageInfoMap, String cdsName)
	{
		super(parent, control, menuTitle);
		stageId = stageid;
		stageInfo = stageInfoMap;
		this.cdsName = cdsName;
	}

	/**
	 * Display the menu item and perform the menu action (that is, run the
	 * ImportManager class).
	 * 
	 * @see com.garderen.config.apps.console.ConsoleMenuItem#display()
	 */
	public int display()
	{
		// Runs the full import synchronously. It always returns 0, because go() logs its own
		// failures instead of throwing.
		ImportManager impManager = new ImportManager(stageId, stageInfo, cdsName, getConsoleControl().getPropFile());
		impManager.go();
		return 0;
	}

}
