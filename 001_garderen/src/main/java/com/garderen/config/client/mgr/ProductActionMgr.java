/*
 * Runs product-level configuration operations chosen by an integer type code given at
 * construction. Push, commit and revert are handed to the config space, while listing agents and
 * listing changes build tables returned inside an INFO status. The wizard path, the component
 * updates to refresh and the single action step all depend on the same stored type. The step calls
 * doOperations, which dispatches on that type. Listing changes gathers changed variables and their
 * owning nodes, merges them into a map sorted by path and turns each into a six-column row.
 */
package com.garderen.config.client.mgr;

import com.garderen.config.client.ConfigClientMsg;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigInfoBundle;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
  The ProductMgr does product level manipulation:
  revert, push, commit, list agents and list changes.
 */
public class ProductActionMgr extends ActionMgrBase
{
  /**
   * Type codes passed to the constructor and kept in mType; doOperations, getWizardName and
   * getComponentUpdates each branch on them, and any other value makes doOperations return OK
   * without doing anything.
   */
  public static final int PUSHCHANGES =4;
  public static final int COMMITCHANGES =5;
  public static final int REVERTCHANGES =6;
  public static final int LISTCSAGENTS =7;
  public static final int LISTCHANGES =8;

  /**
   * Property names read by verifyUserOrGroup: the first selects whether the second is checked as a
   * user name or as a group name.
   */
  public static final String USERGROUPCHOICE = "UserGroupChoice";
  public static final String NAME = "Name";

  /**
   * Only a choice exactly equal to USER_CHOICE checks users; any other value, GROUP_CHOICE
   * included, checks groups.
   */
  public static final String USER_CHOICE = "USER";
  public static final String GROUP_CHOICE = "GROUP";

  private int mType;
  /**
    Constructor that takes an int representing the type.
    @param type The type of ProductMgr
   */
  public ProductActionMgr(int type){
    super(false);
    this.mType = type;
    initializeProperties();
  }


/*****************************************************************
Actions
*****************************************************************/

  public ConfigStatus verifyUserOrGroup()
    throws ConfigException
  {
    try{
      boolean getUsers = false;
      // If getPropertyValue returns null, equals throws a NullPointerException, which the catch
      // below wraps in a ConfigException like any other failure.
      if( this.getPropertyValue(this.USERGROUPCHOICE).equals(this.USER_CHOICE))
      {
        getUsers = true;
      }
      String name = this.getPropertyValue(this.NAME);
      if(getUsers){
        if( ! getActionMgrEnv().isUser(name) ){
          // A name that is not found is reported as an error status naming it; only failures
          // during the lookup itself are thrown.
          return ConfigStatus.createError(ConfigClientMsg.getMsgObject("2", name));
        }
      }
      else{
        if( ! getActionMgrEnv().isGroup(name) ){
          return ConfigStatus.createError(ConfigClientMsg.getMsgObject("3", name));
        }
      }
    }
    catch(Exception ex)
    {
      throw ConfigException.getOne(this,ex);
    }
    return ConfigStatus.getOK();
  }

  public ConfigStatus doOperations(){
    // Any exception from the chosen operation, including a ConfigException from either listing, is
    // caught and returned as an error status, so StepOne never sees it thrown.
    try{
      if(mType == this.PUSHCHANGES){
        return getIConfigSpace().push();
      }
      else
      if(mType == this.COMMITCHANGES){
          return getIConfigSpace().commit(true);
      }
      else
      if(mType == this.REVERTCHANGES){
           return getIConfigSpace().revert();
      }
      else
      if(mType == this.LISTCSAGENTS){
          return listConfigAgents();
      }
      else
      if(mType == this.LISTCHANGES){
          return listChanges();
      }
      else
      {
        return ConfigStatus.getOK();
      }
    }
    catch(Exception ex)
    {
      return ConfigStatus.createError(ex);
    }
  }

/*****************************************************************
OVERRIDES
*****************************************************************/
  @Override
  public ConfigProperty[] getProperties(){
    // The list is never filled, so this always returns an empty array.
    ArrayList list = new ArrayList();
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[]) list.toArray(propArray);
    return propArray;
  }

  @Override
  public String getWizardName()
  {
    // Only the three operations that change state have a confirmation wizard; the two listing
    // types get null.
    if (mType == REVERTCHANGES) //revert
    {
      return "/com/garderen/config/csconfig/wizard/confirm_revertp.xml";
    }
    else
    if (mType == PUSHCHANGES) //push
    {
      return "/com/garderen/config/csconfig/wizard/confirm_pushp.xml";
    }
    else
    if (mType == COMMITCHANGES) //commit
    {
      return "/com/garderen/config/csconfig/wizard/confirm_commitp.xml";
    }
    else
    {
      return null;
    }
  }


  @Override
  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }

  //ActionMgrBase
  @Override
  public ActionStepMgr getActionStepMgr()
  {
      ActionStepMgr mgr = new ActionStepMgr(PUSHCHANGES);
      // this.new binds the step to this manager, so its doStep dispatches on this instance's
      // mType.
      mgr.addStep(this.new StepOne());
      return mgr;
  }

  @Override
  public ComponentUpdate[] getComponentUpdates()
  {
    try
    {
      // Listing agents changes nothing, so no update is reported; every other type, listing
      // changes included, asks for the product component and everything below it to be refreshed.
      if (mType == LISTCSAGENTS)
      {
        return null;
      }
      ConfigComponent comp = getConfigComponent();
      String productId = comp.getConfigId();
      ComponentUpdate[] updates = new ComponentUpdate[1];
      updates[0]=new ComponentUpdate(productId, ComponentUpdate.CHANGED_RECURSE);
      return updates;
    }
    catch (Exception ex)
    {
      // The failure is passed to ConfigException.getOne, its result is discarded, and null is
      // returned as for the agent listing.
      ConfigException.getOne(this,ex);//log it.
      return null;
    }
  }

/*****************************************************************
Implementation
*****************************************************************/

  //Single step that runs the selected operation
  class StepOne extends LocalActionStep{

  //ActionStep
    @Override
    public ConfigStatus doStep(){
      return doOperations();
    }
  }

  public CSAgentComponent[] getConfigAgents() throws ConfigException
  {
    // Agents come from the CS component built over this manager's config space; listConfigAgents
    // accepts a null or empty result.
    return CSComponent.getCSComponent(getIConfigSpace()).getConfigAgents();
  }

  public ConfigStatus listConfigAgents() throws ConfigException
  {
    ConfigStatus status = ConfigStatus.getOK();

    CSAgentComponent[] cagents = getConfigAgents();

    // With no agents, the plain OK status is returned and no table is attached.
    if(cagents != null && cagents.length > 0)
    {

      ConfigInfoBundle bundle = new ConfigInfoBundle();
      String csaName="Configuration Agent Name";
      String csaWorkingDir="Configuration Agent Directory";
      String vmpHeaderStr="Managed Process Configuration Identifier";

      bundle.setColumnTitle(csaName);
      bundle.setColumnTitle(csaWorkingDir);
      bundle.setColumnTitle(vmpHeaderStr);

      for( CSAgentComponent agent: cagents)
      {
         String [] vals = new String[3];
         // An agent gives one row per associated process id, or one row with an empty id column if
         // it has none; an agent with ids p1 and p2 gives two rows that repeat its name and
         // directory.
         String [] pids = agent.getAssociatedProcessIds();
         if(pids != null && pids.length > 0)
         {
           for (String pid : pids)
           {
              // A new array is allocated for every row, so no two rows share one array.
              vals = new String[3];
              vals[0]=agent.getName();
              vals[1]=agent.getWorkingDirectory();
              vals[2]=pid;

              bundle.setRow(vals);
           }
         }
         else
         {
           vals[0]=agent.getName();
           vals[1]=agent.getWorkingDirectory();
           vals[2]="";

           bundle.setRow(vals);
         }
      }
      // The printed table becomes the message text, and the bundle is also attached so that it can
      // be shown formatted.
      MsgObject mo = ConfigClientMsg.getMsgObject("1", bundle.print()); 
      status = new ConfigStatus(ConfigStatusCode.INFO, mo);
      status.setFormattedTable(bundle);
      status.setFormattedMessage(true);
    }
    return status;
  }

/************************************************
  Lists changed variables and their nodes, sorted by path
  ***********************************************/

  public Vector listchangesRecurse() throws ConfigException
  {
    Vector changesList = new Vector();

    IConfigSpaceCS cs = getIConfigSpace();
    // Each usable changed variable adds an entry for itself and, once per distinct node path, an
    // entry for its owning node.
    ConfigVariable[] vars = cs.getChangedVars(false);

    ArrayList visitedNodes = new ArrayList(vars.length);

    List<ConfigListEntry> mList = new ArrayList<ConfigListEntry>();

    for (ConfigVariable vgnvar : vars)
    {
       // Variables without a node path or a name are skipped, since they cannot be placed among
       // the path-keyed entries.
       if (vgnvar == null ||
         vgnvar.isNull() ||
         ! vgnvar.hasNodePath() ||
         ! vgnvar.hasName())
       {
         continue;
       }

       mList.add(new ConfigListEntry(vgnvar));
       String nodePath = vgnvar.getNodePath();



       // visitedNodes stops a node from being looked up and listed twice when several changed
       // variables share it.
       if (!visitedNodes.contains(nodePath))
       {
          ConfigNode cnode = cs.getNode(nodePath);

          if (
            cnode == null ||
            cnode.isNull() ||
            ! cnode.hasNodePath()
          )
          {
            // The path is recorded as visited only after the node is found, so a failed lookup is
            // tried again for the next variable on the same path.
            continue;
          }

          mList.add(new ConfigListEntry(cnode));
          visitedNodes.add(nodePath);


       }
    } //end for

    // The TreeMap orders rows by path in natural String order, so /a comes before /a/b, which
    // comes before /b; if two entries give the same path, the later one replaces the earlier.
    SortedMap<String, Object> allSorted = new TreeMap<String, Object>();

    for (ConfigListEntry entry : mList)
    {
      Hashtable entries = entry.getEntries();
          for (Enumeration e = entries.keys(); e.hasMoreElements(); )
          {
            String path = (String)e.nextElement();
            // A TreeMap with natural ordering rejects null keys, so null and empty paths are
            // dropped here.
            if (path == null || path.length() == 0)
            {
              continue;
            }
            Object obj = entries.get(path);
            allSorted.put(path, obj);
         }
    }

    final Object[] varsSorted = allSorted.keySet().toArray(new Object[allSorted.size()]);
    for (Object aVarsSorted : varsSorted)
    {
      String[] vals = new String[6];
      String pathkey = (String)aVarsSorted;

      if (pathkey == null || pathkey.length() == 0)
      {
        continue;
      }
      Object ele = allSorted.get(pathkey);


      // Every column starts as a dash, so any value the element does not supply still prints as
      // one.
      String state = "-",path = "-",type="-", cval="-", rval="-", rtval="-";
      // Node rows fill path, state and node type, and leave the three value columns as dashes.
      if (ele instanceof ConfigNode)
      {
          ConfigNode node = (ConfigNode)ele;
          path = node.getName();
          path = node.getNodePath();

          state="-";
          if (node.hasNodeState())
               state = node.getState().toString();
          if (state == null)
          {
            state = "-";
          }

          type = node.getNodeType();
          if(type == null)
          {
            type = "-";
          }
      }
      else
      if (ele instanceof ConfigVariable)
      {

          // Variable rows fill path, state and the config, run and revert values; the type column
          // stays a dash.
          ConfigVariable var = (ConfigVariable)ele;


          path = var.getName();
          path = var.getFullPath();

          state="-";
          if (var.hasState())
          state = var.getState().toString();

          if (state == null)
          {
            state = "-";
          }
          rval = var.getRunValue();
          if (rval == null)
          {
            rval = "-";
          }
          cval = var.getConfigValue();
          if (cval == null)
          {
            cval = "-";
          }
          rtval = var.getRevertValue();
          if (rtval == null)
          {
            rtval = "-";
          }
      }
      // The row path comes from the element itself, not from the map key, and the column order
      // must match the six titles set in listChanges.
      vals[0] = path;
      vals[1] = state;
      vals[2] = type;
      vals[3] = cval;
      vals[4] = rval;
      vals[5] = rtval;

      changesList.add(vals);
     }
    return changesList;

  }


  public ConfigStatus listChanges()
      throws ConfigException
    {

    ConfigInfoBundle bundle = new ConfigInfoBundle();

      String configPath="Config Path";
      String sState="State";
      String nodeType="Node Type";
      String configValue="Config Value";
      String runValue="Run Value";
      String revertValue="Revert Value";

      // Titles are added in the same order in which listchangesRecurse fills each row array.
      bundle.setColumnTitle(configPath);
      bundle.setColumnTitle(sState);
      bundle.setColumnTitle(nodeType);
      bundle.setColumnTitle(configValue);
      bundle.setColumnTitle(runValue);
      bundle.setColumnTitle(revertValue);

      Vector changeList = listchangesRecurse();

      for (Object aChangeList : changeList)
      {
        final String[] vals = (String[]) aChangeList;
        bundle.setRow(vals);
      }
      MsgObject mo = ConfigClientMsg.getMsgObject("1", bundle.print());
      // Unlike listConfigAgents, this returns an INFO status with a table even when nothing has
      // changed.
      ConfigStatus status = new ConfigStatus(ConfigStatusCode.INFO, mo);
      status.setFormattedTable(bundle);
      status.setFormattedMessage(true);
      return status;
    }

}
