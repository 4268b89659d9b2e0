/*
 * Builds the migration options menu. A management stage first gets an export item, then one import
 * item for each stage row from the database whose name matches the current stage name. Other
 * stages get a single import item keyed by the stage name itself. Lookup failures are printed, and
 * the menu keeps whichever items were already added; the title is message 5.
 */
package com.garderen.as.apps.dbmigratetool;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.apps.console.ConsoleControl;
import com.garderen.config.apps.console.ConsoleMenu;
import com.garderen.config.apps.console.ConsoleMenuItem;
import com.garderen.util.MsgObject;

import java.util.Map;

public class UpgradeCLIOptionsMenu extends ConsoleMenu
{
  public UpgradeCLIOptionsMenu( ConsoleMenuItem parent, ConsoleControl control )
  {
    super( parent, control, "" );
  }

  public void createMenuItems()
  {
	
	if(ConfigUtil.isMgmtStage())
	{
		MsgObject msgObj = DBMigrateToolMsg.getMsgObject("10" );
		ExportReferenceDataMenuItem exportMenuItem = new ExportReferenceDataMenuItem
      (this, this.getConsoleControl(), msgObj.localize());
    	addMenuItem(exportMenuItem);
	}        
    
    
    ImportSpecificStageMenuItem importMenuItem = null;
  	
	String stageName = null;
	String cdsName = null;
	
    try
    {
      stageName = ConfigUtil.getStageName();
      cdsName = ConfigUtil.getCDSName();
      
      if(ConfigUtil.isMgmtStage())
	  {
    	// Maps stage id to stage name; an empty map, as returned when the query fails, adds no
    	// import item.
    	Map<String, String> stages = UpgradeConsoleDBUtil.getStageInfo();
    	for(String id : stages.keySet())
    	{
    		// Names are compared ignoring case, and each matching id gets its own item, so two
    		// rows with the same name add two import items.
    		if(stages.get(id).equalsIgnoreCase(stageName))
	  		{
	  			MsgObject msgObj = DBMigrateToolMsg.getMsgObject("8",cdsName, stageName );
	    		importMenuItem = new ImportSpecificStageMenuItem
	      				(this, this.getConsoleControl(), msgObj.localize(), id, stages, cdsName );
	    		addMenuItem(importMenuItem);
	    	}
    	}
	  }else
	  {
		MsgObject msgObj = DBMigrateToolMsg.getMsgObject("8",cdsName, stageName );
	    importMenuItem = new ImportSpecificStageMenuItem
	      (this, this.getConsoleControl(), msgObj.localize(), stageName, null, cdsName);
	    addMenuItem(importMenuItem);
	  }
    }
    catch( Exception ex )
    {
      ex.printStackTrace();
    }
    
    MsgObject msgObj = DBMigrateToolMsg.getMsgObject("5");
    setTitle(msgObj.localize()); 
  }
}
