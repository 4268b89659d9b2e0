package com.garderen.patch;

import com.garderen.logging.VgnLoggedException;

import java.io.Serializable;

/**
 * Implementations must be Serializable, so any field they hold must be serializable too. exec is
 * meant to be called once per action, and getActionCount gives how many actions there are. The
 * option getters read values set in the patch's PATCH_xxx.xml file.
 */
public interface IPatchDriver extends Serializable
{
/**
 * picks up and runs the next action.
 * Note: an action may comprise of multiple steps.
 * 
 * @return whether next action exists
 * @throws VgnLoggedException
 */
  abstract public boolean exec(int ctr) 
    throws VgnLoggedException;
  
/**
 * @return # of sequential actions for this patch
 * @throws VgnLoggedException
 */
  abstract public int getActionCount() 
    throws VgnLoggedException;
  
/**
 * @return the name of the patch configuration xml file
 * @throws VgnLoggedException
 */
  abstract public String getPatchConfigXmlFileName() 
  throws VgnLoggedException;  
  
/**
 * @return the content of the patch configuration xml file as a string
 * @throws VgnLoggedException
 */
  abstract public String getPatchConfigXmlAsString() 
  throws VgnLoggedException;  

/**
 * @return true if property is set in the PATCH_xxx.xml file
 * @throws VgnLoggedException
 */
  public boolean isForAllClusterNodes() 
  throws VgnLoggedException;

/**
 * @return true if property is set in the PATCH_xxx.xml file
 * @throws VgnLoggedException
 */
  public boolean isForAllConfigAgents() 
  throws VgnLoggedException;

/**
 * @return names of property keys set in the PATCH_xxx.xml file
 * @throws VgnLoggedException
 */
  public String[] getPatchOptionKeys() 
  throws VgnLoggedException;

/**
 * returns the value of a property set in the PATCH_xxx.xml file.
 * 
 * @param key
 * @return first match, or null
 * @throws VgnLoggedException
 */
  public String getPatchOption(String key, String... rest) 
  throws VgnLoggedException;
}
