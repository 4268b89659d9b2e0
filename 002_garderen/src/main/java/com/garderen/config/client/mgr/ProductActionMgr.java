/*
 * One action manager whose behaviour is chosen by the type code passed to its constructor: push,
 * commit or revert the configuration space, or list configuration agents or changes.
 * getActionStepMgr wraps doOperations in a single local step, and doOperations dispatches on that
 * code. The two listing paths build a ConfigInfoBundle table and return it inside an INFO status.
 * getWizardName and getComponentUpdates also branch on the same code. verifyUserOrGroup checks the
 * NAME property against users or groups, depending on the USERGROUPCHOICE property.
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
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ProductActionMgr extends ActionMgrBase
{
   //Constants
   public static final int PUSHCHANGES = 4;
   /**
    * These codes, with PUSHCHANGES above, are compared with mType in doOperations, getWizardName
    * and getComponentUpdates. For any other value, doOperations returns OK without doing anything.
    */
   public static final int COMMITCHANGES = 5;
   public static final int REVERTCHANGES = 6;
   public static final int LISTCSAGENTS = 7;
   public static final int LISTCHANGES = 8;
   /**
    * Property keys read by verifyUserOrGroup.
    */
   public static final String USERGROUPCHOICE = "UserGroupChoice";
   public static final String NAME = "Name";
   public static final String USER_CHOICE = "USER";
   public static final String GROUP_CHOICE = "GROUP";
   //Instance Variables
   private int mType;
   public ProductActionMgr(int type)
   {
      super(false);
      mType = type;
      // mType is already assigned when initializeProperties runs.
      initializeProperties();
   }

  /**
   * Verify if user or group
   */
   public ConfigStatus verifyUserOrGroup() throws ConfigException
   {
      try
      {
         boolean getUsers = false;
         // Only an exact match with USER_CHOICE selects the user check. Every other value,
         // GROUP_CHOICE included, falls through to the group check.
         if (getPropertyValue(USERGROUPCHOICE).equals(ProductActionMgr.USER_CHOICE))
         {
            getUsers = true;
         }
         String name = getPropertyValue(NAME);
         if (getUsers)
         {
            if (!getActionMgrEnv().isUser(name))
            {
               // An unknown user or group is reported as an error status, not an exception.
               // Failures in the lookups themselves are rethrown through ConfigException.getOne.
               return ConfigStatus.createError(ConfigClientMsg.getMsgObject("2", name));
            }
         }
         else
         {
            if (!getActionMgrEnv().isGroup(name))
            {
               return ConfigStatus.createError(ConfigClientMsg.getMsgObject("3", name));
            }
         }
      }
      catch (Exception ex)
      {
         throw ConfigException.getOne(this, ex);
      }
      return ConfigStatus.getOK();
   }

  /**
   * Exceptions are turned into an error status rather than thrown, so the step that calls this
   * always gets a status back.
   */
  public ConfigStatus doOperations()
   {
      try
      {
         if (mType == ProductActionMgr.PUSHCHANGES)
         {
            return getIConfigSpace().push();
         }
         else if(mType ==ProductActionMgr.COMMITCHANGES)
         {
            return getIConfigSpace().commit(true);
         }
         else if(mType ==ProductActionMgr.REVERTCHANGES)
         {
            return getIConfigSpace().revert();
         }
         else if(mType ==ProductActionMgr.LISTCSAGENTS)
         {
            // Both listing types return their table inside the status instead of changing the
            // configuration space.
            return listConfigAgents();
         }
         else if(mType ==ProductActionMgr.LISTCHANGES)
         {
            return listChanges();
         }
         else
         {
            return ConfigStatus.getOK();
         }
      }
      catch (Exception ex)
      {
         return ConfigStatus.createError(ex);
      }
   }

   /**
    * The list is never filled, so this always returns a zero-length array.
    */
   public ConfigProperty[] getProperties()
   {
      ArrayList list = new ArrayList();
      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);
      return propArray;
   }

   /**
    * Only push, commit and revert have a confirmation wizard. Both listing types and unknown codes
    * get null.
    */
   public String getWizardName()
   {
      if (mType == ProductActionMgr.REVERTCHANGES)
      {
         return "/com/garderen/config/csconfig/wizard/confirm_revertp.xml";
      }
      else if (mType ==ProductActionMgr.PUSHCHANGES)
      {
         return "/com/garderen/config/csconfig/wizard/confirm_pushp.xml";
      }
      else if (mType ==ProductActionMgr.COMMITCHANGES)
      {
         return "/com/garderen/config/csconfig/wizard/confirm_commitp.xml";
      }
      return null;
   }

   public ConfigStatus validateProperties()
   {
      return ConfigStatus.getOK();
   }

   public ActionStepMgr getActionStepMgr()
   {
      // The manager holds exactly one step, and that step runs doOperations.
      ActionStepMgr mgr = new ActionStepMgr(4);
      mgr.addStep(new StepOne());
      return mgr;
   }

   /**
    * An inner, non-static class, so that doStep can call the enclosing manager's doOperations.
    */
   class StepOne extends LocalActionStep
   {
      public ConfigStatus doStep()
      {
         return ProductActionMgr.this.doOperations();
      }

   }

  /**
   * Listing agents returns null, meaning no component updates. Every other type returns a single
   * update for the ID of this action's component. If an exception occurs, it is passed to
   * ConfigException.getOne and the method returns null.
   */
  public ComponentUpdate[] getComponentUpdates()
   {
      try
      {
         if (mType ==ProductActionMgr.LISTCSAGENTS)
         {
            return null;
         }
         ConfigComponent comp = getConfigComponent();
         String productId = comp.getConfigId();
         ComponentUpdate[] updates = new ComponentUpdate[1];
         updates[0] = new ComponentUpdate(productId, 2);
         return updates;
      }
      catch (Exception ex)
      {
         ConfigException.getOne(this, ex);
         return null;
      }
   }
   
   public CSAgentComponent[] getConfigAgents() throws ConfigException
   {
      return CSComponent.getCSComponent(this.getIConfigSpace()).getConfigAgents();
   }

   /**
    * With no agents, this returns a plain OK status and no table. Otherwise it adds one row per
    * associated process ID, or one row with an empty third column for an agent that has none. For
    * example, agent A with IDs p1 and p2 and agent B with none give three rows: A/p1, A/p2, B/"".
    */
   public ConfigStatus listConfigAgents() throws ConfigException
   {
      ConfigStatus status = ConfigStatus.getOK();
      CSAgentComponent[] cagents = this.getConfigAgents();
      if ((cagents != null) && (cagents.length > 0))
      {
         ConfigInfoBundle bundle = new ConfigInfoBundle();
         String csaName = "Configuration Agent Name";
         String csaWorkingDir = "Configuration Agent Directory";
         String vmpHeaderStr = "Managed Process Configuration Identifier";
         bundle.setColumnTitle(csaName);
         bundle.setColumnTitle(csaWorkingDir);
         bundle.setColumnTitle(vmpHeaderStr);
         for(int i=0; i<cagents.length; i++)
         {
            CSAgentComponent agent = cagents[i];
            String[] vals = new String[3];
            String[] pids = agent.getAssociatedProcessIds();
            if(pids!= null && pids.length>0)
            {
               for(int j=0; j<pids.length; j++)
               {
                  vals = new String[3];
                  vals[0] = agent.getName();
                  vals[1] = agent.getWorkingDirectory();
                  vals[2] = pids[j];
                  bundle.setRow(vals);
               }
            }
            else
            {
               vals[0] = agent.getName();
               vals[1] = agent.getWorkingDirectory();
               vals[2] = "";
               bundle.setRow(vals);
            }
         }
         // The printed table goes into the message text, and the same bundle is also attached as
         // the formatted table.
         MsgObject mo = ConfigClientMsg.getMsgObject("1", bundle.print());
         status = new ConfigStatus(ConfigStatusCode.INFO, mo);
         status.setFormattedTable(bundle);
         status.setFormattedMessage(true);
      }
      return status;
   }

   /**
    * Builds one six-column row per distinct path among the changed variables and their nodes,
    * sorted by path. A variable that lacks a node path or a name is skipped entirely, so its node
    * is not looked up through it either.
    */
   public Vector listchangesRecurse() throws ConfigException
   {
      Vector changesList = new Vector();
      IConfigSpaceCS cs = getIConfigSpace();
      ConfigVariable[] vars = cs.getChangedVars(false);
      // Makes sure each node is looked up and listed at most once. For example, three changed
      // variables under one node cause a single getNode call.
      ArrayList visitedNodes = new ArrayList(vars.length);
      Vector mList  = new Vector();
      for( int ndx = 0; ndx < vars.length; ndx++)
      {
         ConfigVariable vgnvar = vars[ndx];
         if(vgnvar != null && !vgnvar.isNull()){
            if ((vgnvar.hasNodePath()) && (vgnvar.hasName()))
            {
               ConfigListEntry cvent = new ConfigListEntry(vgnvar);
               mList.add(cvent);
            }
            else
            {
               continue;
            }
            String nodePath = vgnvar.getNodePath();
            if(!visitedNodes.contains(nodePath))
            {
               ConfigNode cnode = cs.getNode(nodePath);
               if ((cnode != null) && (!cnode.isNull()))
               {
                  if (cnode.hasNodePath())
                  {
                     ConfigListEntry cnent = new ConfigListEntry(cnode);
                     mList.add(cnent);
                     visitedNodes.add(nodePath);
                  }
               }

            }
         }
      }
      // Merges the entries of all list entries by path. When two entries share a path, the later
      // one overwrites the earlier.
      Hashtable all = new Hashtable();
      for(int i=0; i<mList.size(); i++)
      {
         ConfigListEntry entry = (ConfigListEntry)mList.get(i);
         Hashtable entries = entry.getEntries();
         for(Enumeration e = entries.keys(); e.hasMoreElements();)
         {
            String path = (String) e.nextElement();
            if(path != null && path.length() != 0)
            {
               Object obj = entries.get(path);
               all.put(path,obj);
            }
            else
            {
               continue;
            }
         }
      }
      // Hashtable key order is unspecified, so the keys are sorted into natural string order to
      // give a stable listing.
      Object[] varsSorted = (Object[]) all.keySet().toArray();
      Arrays.sort(varsSorted);
      for(int vs=0; vs<varsSorted.length; vs++)
      {
         // Column order matches the titles in listChanges. Each value starts as "-". A node fills
         // path, state and type. A variable fills path, state and the three values but keeps type
         // "-". A value that is neither keeps all six as "-".
         String[] vals = new String[6];
         String pathkey = (String) varsSorted[vs];
         if(pathkey != null && pathkey.length() != 0)
         {
            Object ele = all.get(pathkey);
            String state ="-";
            String path ="-";
            String type ="-";
            String cval ="-";
            String rval ="-";
            String rtval ="-";
            if(ele instanceof ConfigNode)
            {
               ConfigNode node = (ConfigNode) ele;
               path = node.getName();
               path = node.getNodePath();
               state = "-";
               if(node.hasNodeState())
                  state = node.getState().toString();
               if(state == null) state = "-";
               type = node.getNodeType();
               if(type == null) type = "-";
            }
              else if(ele instanceof ConfigVariable)
               {
                  ConfigVariable var = (ConfigVariable) ele;
                  path = var.getName();
                  path = var.getFullPath();
                  if(var.hasState())
                     state = var.getState().toString();
                  if(state == null) state = "-";
                  rval = var.getRunValue();
                  if(rval == null) rval = "-";
                  cval = var.getConfigValue();
                  if(cval == null) cval = "-";
                  rtval = var.getRevertValue();
                  if(rtval == null) rtval = "-";
               }
            vals[0] = path;
            vals[1] = state;
            vals[2] = type;
            vals[3] = cval;
            vals[4] = rval;
            vals[5] = rtval;
            changesList.add(vals);
         }
         else
         {
            continue;
         }

      }
      return changesList;
   }

   /**
    * Unlike listConfigAgents, this always returns an INFO status with a table, even when there are
    * no changes and the table has only its titles.
    */
   public ConfigStatus listChanges() throws ConfigException
   {
      ConfigInfoBundle bundle = new ConfigInfoBundle();
      String configPath = "Config Path";
      String sState = "State";
      String nodeType = "Node Type";
      String configValue = "Config Value";
      String runValue = "Run Value";
      String revertValue = "Revert Value";
      bundle.setColumnTitle(configPath);
      bundle.setColumnTitle(sState);
      bundle.setColumnTitle(nodeType);
      bundle.setColumnTitle(configValue);
      bundle.setColumnTitle(runValue);
      bundle.setColumnTitle(revertValue);

      // Each element is a six-string row in the same column order as the titles set above.
      Vector changeList = listchangesRecurse();
      for(int count=0; count<changeList.size(); count++)
      {
         String[] vals = (String[]) changeList.get(count);
         bundle.setRow(vals);
      }
      MsgObject mo = ConfigClientMsg.getMsgObject("1", bundle.print());
      ConfigStatus status = new ConfigStatus(ConfigStatusCode.INFO, mo);
      status.setFormattedTable(bundle);
      status.setFormattedMessage(true);
      return status;
   }

}
