/*
 * Top-level menu of the migration console. On a management stage it offers a single connect item.
 * On any other stage it builds and displays the options menu straight away from inside
 * createMenuItems, showing any exception as an error result. Both paths give the menu the title
 * from message 5.
 */
package com.garderen.as.apps.dbmigratetool;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.apps.console.ConsoleControl;
import com.garderen.config.apps.console.ConsoleMenu;
import com.garderen.config.apps.console.ConsoleMenuItem;
import com.garderen.config.apps.console.ConsoleUtil;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.util.MsgObject;

public class UpgradeCLIMenu extends ConsoleMenu
{
  public UpgradeCLIMenu(ConsoleMenuItem parent, ConsoleControl control)
  {
    super(parent, control, "");
  }

  public void createMenuItems()
  {
	
	  if(ConfigUtil.isMgmtStage())
	  {
	    UpgradeCLIConnectMenuItem connect =   new UpgradeCLIConnectMenuItem
	      (this, this.getConsoleControl());
	    addMenuItem(connect);
	  } else
	  {
	  	  // The options menu is displayed here rather than added as an item, so on these stages
	  	  // the user goes directly into it.
	  	  try
	  	  {
	  		  UpgradeCLIOptionsMenu menu = new UpgradeCLIOptionsMenu
	  		 	   			    	(this, this.getConsoleControl());
	  		  menu.display();  		  
	  	  }catch(Exception ex)
	  	  {
	  		  ConfigStatus status = ConfigStatus.createError( ex );
	  		  ConsoleUtil.displayResult( status );
	  	  }
	  	}
	  
	  
	  MsgObject msgObj = DBMigrateToolMsg.getMsgObject("5");
	  setTitle(msgObj.localize()); 
	    
  }
}
