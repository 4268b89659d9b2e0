package com.garderen.config.client.ejb;

import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.WizardBundle;
import com.garderen.config.client.common.WizardPanelDataBundle;
import com.garderen.config.client.common.WizardResultBundle;
import com.garderen.util.OSInfo;

import java.rmi.RemoteException;

/**
 * ConfigWizardCS is the remote session bean used to wrap any action state that is
 * associated to multiple configuration calls against the config server.
 *
 */
public abstract interface ConfigWizardCS extends javax.ejb.EJBObject
{
	/**
	 * Looked up under its own qualified interface name. Instances are stateful and tied to the
	 * component and action given at create time, so calls must go to the same proxy and in order.
	 * Call getNextPanel until the wizard reports it is done and validated, then call finishWizard,
	 * or cleanupFailedAction after a failed action. A newly created proxy holds none of the
	 * earlier panel state.
	 */
	public static final String JNDI_NAME = "com.garderen.config.client.ejb.ConfigWizardCS";

	/**
	 * Returns the WizardBundle describing this wizard.
	 */
	public abstract WizardBundle getWizardInfo() throws ConfigException, RemoteException;

	/**
	 * Create a wizard bundle for the next time
	 *
	 * @param wizardPanelDone the current wizard panel done and validated.  This
	 * param's component wizard info will update the session component wizard
	 * information and go to the next step.  If the wizard is not currently
	 * initialized it tries to initialize then it will read the values out of the
	 * this name value pair array.  A clientside error is thrown if the wizard
	 * cannot be initialized.
	 *
	 * @return a WizardResultBundle with all the info for the client to create a
	 * wizard panel.
	 * @throws ConfigException
	 */
	public abstract WizardResultBundle getNextPanel(
    WizardPanelDataBundle wizardPanelDone) throws ConfigException, RemoteException;

	/**
	 * @return the OSInfo for host of the active worker nearest to this action
	 */
	public abstract OSInfo getActiveAgentOSInfo () throws ConfigException, RemoteException;

	/**
	 * @return the id of the worker responsible for handling requests for this
	 * comp/action combo
	 */
	public abstract String getActiveAgentId() throws ConfigException, RemoteException;

	/**
	 * @return the 'file roots' for the host of the active worker nearest the
	 * comp.  The client side installer will use this method to provide a file
	 * chooser with which to browse available file roots.  The name of the
	 * file roots will be returned in alphabetical order.
	 * @throws ConfigException
	 */
	public abstract String[] getFileRoots () throws ConfigException, RemoteException;

	/**
	 * @param directoryURI the directory URI to list.
	 * @return the files in the given directory for the host of the active worker
	 * nearest the comp.
	 */
	public abstract String[] getFilesForDirectory(String directoryURI) throws ConfigException, RemoteException;

	/**
	 * @param directoryURI get a sub directories URI.  This URI must have a scheme
	 * of file or ssh.  If null, will return the list of file roots.
	 * @return the 'sub directories' for the host of the active worker nearest the
	 * comp.  The client side installer will use this method to provide a file
	 * chooser with which to browse available file roots.  Only directories will
	 * be returned - no files.  The names of the sub directories will be returned
	 * in alphabetical order.
	 * @throws ConfigException
	 */
	public abstract String[] getSubDirectories(String directoryURI) throws ConfigException, RemoteException;

	/**
	 * This method is called after the wizard panels are all complete and the
	 * last called has returned WizardResultBundle.WIZARD_DONE_VALIDATED.
	 *
	 * @return the result of the action
	 */
	public abstract ConfigActionResult finishWizard(WizardPanelDataBundle finalPanel) throws ConfigException, RemoteException;

	/**
	 * This method is called after a failed component action has occured. This method will attempt to
	 * cleanup or roll back any partial actions the failed component call might have made.
	 *
	 * @throws ConfigException will be thrown if it is not supported to perform cleanup actions for
	 * this operation.
	 */
	public abstract ConfigActionResult cleanupFailedAction() throws ConfigException, RemoteException;

	/**
	 * @return an XML template of the properties for the completed state of the
	 * wizard for the given Component and Action
	 */
	public abstract String getCompletedPropertyTemplate () throws ConfigException, RemoteException;
}
