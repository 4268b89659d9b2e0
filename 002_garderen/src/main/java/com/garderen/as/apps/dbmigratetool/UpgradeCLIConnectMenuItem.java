package com.garderen.as.apps.dbmigratetool;

import com.garderen.config.apps.console.ConsoleConnection;
import com.garderen.config.apps.console.ConsoleControl;
import com.garderen.config.apps.console.ConsoleMenuItem;
import com.garderen.config.apps.console.ConsoleUtil;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.WizardPanelBundle;
import com.garderen.config.client.common.WizardPanelDataBundle;
import com.garderen.config.client.common.WizardPanelPropertyBundle;
import com.garderen.config.client.common.WizardWidgetBundle;
import com.garderen.config.client.common.WizardWidgetType;

/**
 * Menu item that prompts the user for the information required to connect to
 * the VCM Server.
 */
public class UpgradeCLIConnectMenuItem extends ConsoleMenuItem
{

	/** Properties file location **/
	private String mPropFile = "";

	/**
	 * Create a new instance.
	 * 
	 * @param parent
	 *            the containing menu.
	 * @param control
	 *            the console application control instance.
	 */
	public UpgradeCLIConnectMenuItem(ConsoleMenuItem parent, ConsoleControl control)
	{
		super(parent, control, "Connect to VCM Server");
		mPropFile = control.getPropFile();
	}

	/**
	 * Display the menu item (that is, a wizard panel to prompt for the VCM
	 * Server connection information) and perform the menu action (that is, connect
	 * to the VCM Server before displaying the menu of services that are available
	 * on the VCM Server).
	 * 
	 * @see com.garderen.config.apps.console.ConsoleMenuItem#display()
	 */
	public int display()
	{
		String host = "";
		String user = "";
		String passwd = "";
		// -1 means no port is known, so the port field opens without a default.
		int port = -1;
		int rc;

		// Display a panel for the user to enter in the connection
		// information of the VCM Server to which to connect.
		WizardPanelDataBundle data = new WizardPanelDataBundle();
		// The property bundles are read back by index in this order: host, port, user, password.
		// Reordering the widgets changes which value each index yields.
		WizardWidgetBundle[] widgets = new WizardWidgetBundle[4];
		WizardPanelBundle panel = new WizardPanelBundle();
		panel.setTitle("VCM Server Connection Information");
		widgets[0] = new WizardWidgetBundle();
		widgets[0].setWidgetType(WizardWidgetType.TEXTFIELD);
		widgets[0].setLabel("VCM Server host"); // I18N
		widgets[0].setDefaultValue(host);
		widgets[0].setPropertyName("Host");
		widgets[1] = new WizardWidgetBundle();
		widgets[1].setWidgetType(WizardWidgetType.PORT);
		widgets[1].setLabel("VCM Server port"); // I18N
		if (port != -1)
		{
			widgets[1].setDefaultValue(Integer.toString(port));
		}
		widgets[1].setPropertyName("Port");
		widgets[2] = new WizardWidgetBundle();
		widgets[2].setWidgetType(WizardWidgetType.TEXTFIELD);
		widgets[2].setLabel("VCM Server administrator"); // I18N
		widgets[2].setDefaultValue(user);
		widgets[2].setPropertyName("User");
		widgets[3] = new WizardWidgetBundle();
		widgets[3].setWidgetType(WizardWidgetType.HIDDENTEXTFIELD);
		widgets[3].setLabel("VCM Server administrative password"); // I18N
		widgets[3].setPropertyName("Password");
		panel.setWidgetBundles(widgets);
		rc = ConsoleUtil.displayPanel(getPrompt(), panel, data, null, false);
		// 1 and 2 are the back and cancel results; either returns to the prior menu without
		// connecting.
		if (rc == 1 || rc == 2)
		{
			// back to prior menu item or cancel
			return 0;
		}
		WizardPanelPropertyBundle[] props = data.getPropertyBundles();
		host = props[0].getValue();
		port = -1;
		try
		{
			// A port that is not an integer returns to the menu without attempting a connection.
			port = Integer.parseInt(props[1].getValue());
		}
		catch (Exception ex)
		{
			// bad port
			System.out.println("Port must be an integer"); // I18N
			return 0;
		}
		user = props[2].getValue();
		passwd = props[3].getValue();

		// try to connect
		System.out.println("Connecting..."); // I18N
		ConsoleConnection conn = null;
		try
		{
			conn = new ConsoleConnection(host, port, user, passwd);
			// Stored as the shared console connection, which the options menu opened below runs
			// against.
			ConsoleConnection.setConnection(conn);
			System.out.println("Connected to " + conn.getURL()); // I18N
		}
		catch (Exception ex)
		{
			ConfigStatus status = ConfigStatus.createError(ex);
			ConsoleUtil.displayResult(status);
			// back to prior menu item or cancel
			return 0;
		}

		// display menu of services available on the server
		try
		{
			UpgradeCLIOptionsMenu menu = new UpgradeCLIOptionsMenu(this, getConsoleControl());
			// Shown only after a successful connection. Its errors are displayed to the user, not
			// thrown.
			menu.display();
		}
		catch (Exception ex)
		{
			ConfigStatus status = ConfigStatus.createError(ex);
			ConsoleUtil.displayResult(status);
		}

		// Always returns 0, whether or not the connection and menu succeeded.
		return 0;
	} // display()
}
