/*
 * Declares the remote business operations of the configuration wizard bean, each of which can fail
 * with ConfigException or RemoteException; the skeleton casts its target bean to this type and
 * chooses a method by operation number.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.WizardBundle;
import com.garderen.config.client.common.WizardPanelDataBundle;
import com.garderen.config.client.common.WizardResultBundle;
import com.garderen.util.OSInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf extends Remote
{
  /**
   * Operations 2 and 8 both take a WizardPanelDataBundle; this one returns a ConfigActionResult,
   * while getNextPanel returns a WizardResultBundle.
   */
  public ConfigActionResult finishWizard(WizardPanelDataBundle wizardPanelDataBundle)
    throws ConfigException, RemoteException;

  public String[] getSubDirectories(String string)
    throws ConfigException, RemoteException;

  public String[] getFileRoots()
    throws ConfigException, RemoteException;

  /**
   * Operation 13 in the skeleton; it sends nothing back to the caller.
   */
  public void remove()
    throws ConfigException, RemoteException;

  /**
   * This three-argument form is operation 12 and the two-argument form below is operation 11;
   * neither returns a value.
   */
  public void init(ComponentBundle componentBundle, String string1, String string2)
    throws ConfigException, RemoteException;

  public String[] getFilesForDirectory(String string)
    throws ConfigException, RemoteException;

  public WizardResultBundle getNextPanel(WizardPanelDataBundle wizardPanelDataBundle)
    throws ConfigException, RemoteException;

  public String getCompletedPropertyTemplate()
    throws ConfigException, RemoteException;

  public OSInfo getActiveAgentOSInfo()
    throws ConfigException, RemoteException;

  public String getActiveAgentId()
    throws ConfigException, RemoteException;

  public ConfigActionResult cleanupFailedAction()
    throws ConfigException, RemoteException;

  public WizardBundle getWizardInfo()
    throws ConfigException, RemoteException;

  public void init(ComponentBundle componentBundle, String string)
    throws ConfigException, RemoteException;

}
