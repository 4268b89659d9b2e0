/*
 * Wraps a config node, a single variable, a variable array, or a node with an array, with flags
 * recording which were given, so getEntries can return them all in one Hashtable keyed by
 * flattened path.
 */
package com.garderen.config.client.mgr;

import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigVariable;

import java.util.Hashtable;

/**
 * A utility class for facilitating the retrieval of nodes by their paths
 * and therefore eliminating the need to retain the context to get it.
 */
public class ConfigListEntry
{
  private ConfigNode mNode;
  private ConfigVariable mVar;
  private ConfigVariable[] mVars;

  // set once an entry is given
  private boolean mHasEntry;
  /**
   * These flags are independent: each setter turns one on without clearing the others, so an entry
   * can report both isNode and isVar at once.
   */
  private boolean mIsNode;
  private boolean mIsVar;
  private boolean mIsVarCollection;

  public ConfigListEntry(ConfigNode node)
  {
    mIsNode = true;
    mNode = node;
    mHasEntry = true;
  }

  public ConfigListEntry(ConfigVariable var)
  {
    mIsVar = true;
    mVar = var;
    mHasEntry = true;
  }

  public ConfigListEntry(ConfigNode node, ConfigVariable[] vars)
  {
    mIsNode = true;
    mIsVarCollection  = true;
    mNode = node;
    mVars = vars;
    mHasEntry = true;
  }

  public ConfigListEntry(ConfigVariable[] vars)
  {
    mIsVarCollection  = true;
    mVars = vars;
    mHasEntry = true;
  }

  /**
   * Every constructor sets mHasEntry, so this returns false for any instance built through them.
   */
  public boolean isNull()
  {
    return !mHasEntry;
  }

  public boolean hasEntry()
  {
    return mHasEntry;
  }

  public boolean isNode()
  {
    return mIsNode;
  }

  public boolean isVar()
  {
    return mIsVar;
  }

  public boolean isVarCollection()
  {
    return mIsVarCollection;
  }

  public void setNode(ConfigNode value)
  {
    mNode = value;
    mIsNode = true;
  }

  public void setVar(ConfigVariable value)
  {
    mVar = value;
    mIsVar = true;
  }

  public void setVar(ConfigVariable[] values)
  {
    mVars = values;
    mIsVarCollection = true;
  }

  public ConfigNode getNode()
  {
    return mNode;
  }

  public ConfigVariable getVar()
  {
    return mVar;
  }

  public ConfigVariable[] getVars()
  {
    return mVars;
  }

  /**
   * Because of the else-if, a node is used and a single variable ignored when both flags are set.
   * Collection variables are added afterwards, so an equal key overwrites the earlier value. Paths
   * that flatten to an empty string are skipped.
   */
  public Hashtable getEntries()
  {
    Hashtable ret = new Hashtable();
    if(mIsNode)
    {
      String temp = getString(mNode.getNodePath());
      if(temp != null && temp.length() > 0)
      {
        ret.put(temp, mNode);
      }
    }
    else if(mIsVar)
    {
      String temp = getString(mVar.getFullPath());
      if(temp != null && temp.length() > 0)
      {
        ret.put(temp, mVar);
      }
    }

    if(mIsVarCollection)
    {
      for(int i=0; i< mVars.length;i++)
      {
        String temp = getString(mVars[i].getFullPath());
        if(temp != null && temp.length() > 0)
        {
          ret.put(temp, mVars[i]);
        }
      }
    }
    return ret;
  }
  
  /**
   * Replaces each '/' with '_', so "root/app/port" becomes "root_app_port".
   */
  public String getString(String path)
  {
	  return path.replace('/','_');
  }
  
}
