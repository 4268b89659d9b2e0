/*
 * Builds the action menu for product managers by combining inherited actions with product-level
 * ones in a fixed order. A folder entry holding push, commit, revert and list changes comes first,
 * then whatever the superclass supplies, then list agents and register agent. The ids are the
 * public static strings declared here, and the display names come from message catalogue entries.
 */
package com.garderen.config.client.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.common.ConfigException;

import java.util.ArrayList;

/**
 * Base for product managers; supplies the common push, commit, revert,
 * list changes, list agents and register agent actions.
 */
public abstract class ProductMgrBase extends ComponentMgrBase{

/*****************************************************************
PUBLIC STATIC FIELDS Listed Actions
*****************************************************************/

  public static String PUSHCHANGES_ACTION = "PUSHCHANGES_ACTION";
  public static String COMMITCHANGES_ACTION = "COMMITCHANGES_ACTION";
  public static String REVERTCHANGES_ACTION = "REVERTCHANGES_ACTION";
  public static String LISTCSAGENTS_ACTION = "LISTCSAGENTS_ACTION";
  public static String REGISTERAGENT_ACTION = "REGISTERAGENT_ACTION";
  public static String LISTCHANGES_ACTION = "LISTCHANGES_ACTION";


/*****************************************************************
PUBLIC Methods Overrides
*****************************************************************/
  @Override
  public ConfigAction[] getAllActions(){


    // Starts empty, so if the superclass throws a ConfigException, which is ignored, only the
    // product actions are returned.
    ConfigAction[] actions = new ConfigAction[0];
    try
    {
      actions = super.getAllActions();
    }
    catch(ConfigException ex)
    {
      //ignore
    }


    //Child Actions
    ArrayList list = new ArrayList();

    // No id or type is set on the folder entry here; it only groups the four sub actions built
    // below.
    ConfigAction parentAction = new ConfigAction();
    parentAction.setName(ConfigMsg.getMsgObject("272"));
    //folder entry; its leaves are set as sub actions below
    list.add(parentAction);

    // The array has a fixed size of four, so adding a sub action means enlarging it and filling
    // the new slot, or setSubActions receives a null element.
    ConfigAction[] settings = new ConfigAction[4];
    settings[0]= new ConfigAction();
    settings[0].setName(ConfigMsg.getMsgObject("273"));
    settings[0].setId(this.PUSHCHANGES_ACTION);
    settings[0].setType(ConfigActionType.MODIFY);

    settings[1]= new ConfigAction();
    settings[1].setName(ConfigMsg.getMsgObject("274"));
    settings[1].setId(this.COMMITCHANGES_ACTION);
    settings[1].setType(ConfigActionType.MODIFY);

    settings[2]= new ConfigAction();
    settings[2].setName(ConfigMsg.getMsgObject("275"));
    settings[2].setId(this.REVERTCHANGES_ACTION);
    settings[2].setType(ConfigActionType.MODIFY);

    settings[3]= new ConfigAction();
    settings[3].setName(ConfigMsg.getMsgObject("276"));
    settings[3].setId(this.LISTCHANGES_ACTION);
    settings[3].setType(ConfigActionType.MODIFY);

    parentAction.setSubActions(settings);

    // Inherited actions sit between the folder and the agent actions and keep their own order.
    for (int i=0; i < actions.length; i++)
    {
      list.add(actions[i]);
    }

    ConfigAction listAction = new ConfigAction();
    listAction.setName(ConfigMsg.getMsgObject("277"));
    listAction.setId(this.LISTCSAGENTS_ACTION);
    // Listing agents is the only action built here with type READ; the others are MODIFY.
    listAction.setType(ConfigActionType.READ);
    list.add(listAction);

    ConfigAction regAction = new ConfigAction();
    regAction.setName(ConfigMsg.getMsgObject("278"));
    regAction.setId(this.REGISTERAGENT_ACTION);
    regAction.setType(ConfigActionType.MODIFY);

    list.add(regAction);

    // The array is sized from the list so that toArray fills it in place; the cast is needed
    // because the list is raw.
    ConfigAction [] newActions = new ConfigAction[list.size()];
    newActions = (ConfigAction [])list.toArray(newActions);
    return newActions;
  }
}
