package com.garderen.as.ui.common.property;

import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.commands.ApplyCommand;
import com.garderen.as.ui.common.property.commands.CancelCommand;
import com.garderen.as.ui.common.property.commands.Command;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.as.ui.common.property.commands.OKCommand;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.property.commands.SwitchCommand;
import com.garderen.as.ui.common.property.types.EventHandlerType;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.Enumeration;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;

/**
 * This class uses the PropertyPageSpec and its children to fill
 * out a PropertyPage.
 */
public class PropertyPageConfigurator 
{
	/**
	 * Define a Category to write PropertyPageConfigurator messages.
	 */
	private static Category log = Category.getInstance(PropertyPageConfigurator.class.getName());

	/**
	 * The PropertyPageSpec used to fill out the PropertyPage.
	 */
	protected PropertyPageSpec _spec;

	/**
	 * The PropertyPage that is being filled out. 
	 */
	protected PropertyPage _page;

	/**
	 * The action that associated with the PropertyPage.
	 */
	protected Action _action;

	/**
	 * The construcotr.
	 *
	 * @param act the Action for this PropertyPage.
	 * @param pge the PropertyPage to fill out.
	 * @param spec the PropertyPageSpec containing the information for the PropertyPage.
	 */
	public PropertyPageConfigurator(Action act, PropertyPage pge, PropertyPageSpec spec)
	{
		_action = act;
		_page = pge;
		_spec = spec;
	}

	/**
	 * Performs the configuration of the PropertyPage based off of
	 * the set PropertyPageSpec.
	 *
	 */
	public PropertyPage configure(ActionErrors errs) throws PPFException
	{
		// All three collaborators must be set; otherwise a fatal PPFException is thrown before
		// anything on the page is touched.
		if (_spec == null || _page == null || _action == null)
		{
			MsgObject msg = PropertyMsg.getMsgObject("16");
			throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
		}

		// The order matters: internal commands go in first, so the spec's page commands put later
		// under the same ids (and any default they flag) come after them. The page name, commands
		// and buttons are set only after every sheet has been attempted.
		configureInternalCommands();
		configurePropertySheets(errs);
		configurePropertyPageName(errs);
		configurePropertyPageCommands(errs);
		configurePropertyPageButtons(errs);

		return _page;
	}

	/**
	 * This method creates the internal commands for the PropertyPage.
	 * If they are overriden in the PropertyPageSpec then the defaults
	 * are changed.
	 */
	protected void configureInternalCommands() throws PPFException
	{
		_page.putCommand("refresh",
			CommandUtils.createCommand(_action, new RefreshCommand()));
		_page.putCommand("switch",
			CommandUtils.createCommand(_action, new SwitchCommand()));
		_page.putCommand("doOK",
			CommandUtils.createCommand(_action, new OKCommand()));
		_page.putCommand("doApply",
			CommandUtils.createCommand(_action, new ApplyCommand()));
		_page.putCommand("doCancel",
			CommandUtils.createCommand(_action, new CancelCommand()));
		// The default command is a separate RefreshCommand instance, not the one stored under
		// "refresh". A page command flagged as default in the spec is passed to putDefaultCommand
		// after this.
		_page.putDefaultCommand(
			CommandUtils.createCommand(_action, new RefreshCommand()));

	}

	/**
	 * This method creates and adds the PropertySheets to the PropertyPage.
	 *
	 * @throws PPFException if the fill out fails. 
	 */
	protected void configurePropertySheets(ActionErrors errs) throws PPFException
	{
		PropertySheetSpec sheetSpec = null;
		PropertySheet sheet = null;

		// for each property sheet specified add it to the PropertyPage
		for(Enumeration e = _spec.enumeratePropertySheetSpec(); e.hasMoreElements(); )
		{
			sheetSpec = (PropertySheetSpec)e.nextElement();
			// A null sheet means the type was missing or could not be instantiated. That error is
			// already in errs, so the sheet is skipped and the remaining sheets are still
			// processed.
			sheet = loadPropertySheet(sheetSpec, errs);

			// only configure the sheet if it could be created
			if (sheet != null)
			{
				// The sheet is fully configured before it is added, so the page only ever receives
				// finished sheets.
				configurePropertySheet(sheetSpec, sheet, errs);

				// add it to the page
				_page.addSheet(sheet);
			} // end if
		} // end for
	}

	/**
	 * This method configures a PropertySheet with the contents from
	 * the associated PropertySheetSpec.
	 *
	 * @param sheetSpec the PropertySheetSpec to use.
	 * @param sheet the PropertySheet to configure.
	 * @param errs a collection of errors.
	 * @throws PPFException if the fill out fails. 
	 */
	protected void configurePropertySheet(PropertySheetSpec sheetSpec, PropertySheet sheet, ActionErrors errs) throws PPFException
	{
		// set the attirbutes for the sheet
		sheet.setSheetName(sheetSpec.getName());
		sheet.setSheetPath(sheetSpec.getPath());
		sheet.setSheetContext(sheetSpec.getContext());
		sheet.setScripts(sheetSpec.getScript());
		sheet.setStyle(sheetSpec.getStyle());

		// configure the event handlers
		configureEventHandlers(sheet, sheetSpec.enumerateOnunload(), EventHandlerType.ONUNLOAD);
		// Handlers are added per event type, in the order the spec lists them. An empty
		// enumeration adds nothing.
		configureEventHandlers(sheet, sheetSpec.enumerateOnload(), EventHandlerType.ONLOAD);
		configureEventHandlers(sheet, sheetSpec.enumerateOnclick(), EventHandlerType.ONCLICK);
		configureEventHandlers(sheet, sheetSpec.enumerateOnscroll(), EventHandlerType.ONSCROLL);
		configureEventHandlers(sheet, sheetSpec.enumerateOnfocus(), EventHandlerType.ONFOCUS);
		configureEventHandlers(sheet, sheetSpec.enumerateOnsubmit(), EventHandlerType.ONSUBMIT);
		configureEventHandlers(sheet, sheetSpec.enumerateOnchange(), EventHandlerType.ONCHANGE);

		// add the commands to the sheet
		configurePropertySheetCommands(sheetSpec, sheet, errs);

		// add the form elements to the sheet
		configurePropertySheetElements(sheetSpec, sheet, errs);

		// configure the persistor
		configurePropertySheetPersistor(sheetSpec, sheet, errs);

		// configure the canceller
		configurePropertySheetCanceller(sheetSpec, sheet, errs);
	}

	/**
	 * This method assigns all the PropertySheetElements to the passed in
	 * sheet describe by its spec.
	 *
	 * @param sheetSpec the PropertySheetSpec to use.
	 * @param sheet the PropertySheet to configure.
	 * @param errs a collection of errors.
	 * @throws PPFException if the fill out fails. 
	 */
	protected void configurePropertySheetElements(PropertySheetSpec sheetSpec, PropertySheet sheet, ActionErrors errs) throws PPFException
	{
		PropertyElement el = null;
		ElementSpec elementSpec = null;

		// get all the element specs
		Enumeration eElements = sheetSpec.enumerateElementSpec();
		while (eElements.hasMoreElements())
		{	
			// get the next one
			elementSpec = (ElementSpec)eElements.nextElement();

			// create a new one and set up its attributes
			el = new PropertyElement();
			// One new PropertyElement is created per element spec, in spec order. Only the name
			// and capabilities are copied.
			el.setName(elementSpec.getName());
			el.setCapabilities(elementSpec.getCapability());
			// The guard skips building the message string when debug logging is off.
			if (log.isDebugEnabled())
				log.debug("Adding html form element "+el.getName());

			// add it to the sheet
			sheet.addElement(el);
		}
	}

	/**
	 * This method iterates over all the commands for the property sheet and
	 * adds them to the PropertySheet.
	 *
	 * @param sheetSpec the PropertySheetSpec to use.
	 * @param sheet the PropertySheet to configure.
	 * @param errs a collection of errors.
	 * @throws PPFException if the fill out fails. 
	 */
	protected void configurePropertySheetCommands(PropertySheetSpec sheetSpec, PropertySheet sheet, ActionErrors errs) throws PPFException
	{
		CommandSpec cs = null;
		Enumeration csEnum = sheetSpec.enumerateCommandSpec();
		while (csEnum.hasMoreElements())
		{
			cs = (CommandSpec)csEnum.nextElement();
			// Each sheet command spec must have a non-null id, because equalsIgnoreCase is called
			// on it.
			String csId = cs.getCommandId();

			// don't keep the PropertyPage commands
			if (csId.equalsIgnoreCase("doApply") ||
				csId.equalsIgnoreCase("doCancel") ||
				csId.equalsIgnoreCase("doOK") ||
				csId.equalsIgnoreCase("refresh") ||
				csId.equalsIgnoreCase("switch"))
				continue;

			// create it
			Command cmd = CommandUtils.createCommand(_action, cs.getType());
			// add it to the sheet
			sheet.putCommand(csId, cmd);
		}
	}

	/**
	 * This method creates and adds the PropertySheetPersistor to the PropertySheet
	 * based of the specification.
	 *
	 * @param sheetSpec the PropertySheetSpec to use.
	 * @param sheet the PropertySheet to configure.
	 * @param errs a collection of errors.
	 * @throws PPFException if the fill out fails. 
	 */
	protected void configurePropertySheetPersistor(PropertySheetSpec sheetSpec, PropertySheet sheet, ActionErrors errs) throws PPFException
	{
		// load the persistor class here
		if (sheetSpec.getPersistorType() != null)
		{
			PropertySheetPersistor pe = null;
			try
			{
				// trys to create the class
				if (log.isDebugEnabled())
					log.debug("Instantiating property sheet persistor "+sheetSpec.getPersistorType());
				// The persistor class needs an accessible no-argument constructor. Load and
				// instantiation failures go into errs instead of being thrown, and the sheet then
				// keeps no persistor from the spec. A class that loads but is not a
				// PropertySheetPersistor is not caught here; the ClassCastException propagates out
				// of configure.
				pe = (PropertySheetPersistor)Class.forName(sheetSpec.getPersistorType()).newInstance();

				// associates it with the property sheet
				sheet.setPersistor(pe);
			}
			catch (ClassNotFoundException ex)
			{
				// report the class not found
				log.debug("Error loading property sheet persistor class "+ex.getMessage());

				MsgObject tmp = PropertyMsg.getMsgObject("12");
				// All configuration errors are stored under the ApplicationException class name as
				// the errs key, so callers read them from that single property.
				errs.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
			}
			catch (IllegalAccessException ex)
			{
				// report the illegal access
				log.debug("Error loading property sheet persistor class "+ex.getMessage());

				MsgObject tmp = PropertyMsg.getMsgObject("12");
				VgnActionError err = new VgnActionError(tmp);
				errs.add("com.garderen.as.client.exception.ApplicationException", err);
			}
			catch (InstantiationException ex)
			{
				// report the instantiation error
				log.debug("Error instantiating property sheet persistor class "+ex.getMessage());

				MsgObject tmp = PropertyMsg.getMsgObject("12");
				VgnActionError err = new VgnActionError(tmp);
				errs.add("com.garderen.as.client.exception.ApplicationException", err);
			}
		}
	}

	/**
	 * This method creates and adds the PropertySheetCanceller to the PropertySheet
	 * based of the specification.
	 *
	 * @param sheetSpec the PropertySheetSpec to use.
	 * @param sheet the PropertySheet to configure.
	 * @param errs a collection of errors.
	 * @throws PPFException if the fill out fails. 
	 */
	protected void configurePropertySheetCanceller(PropertySheetSpec sheetSpec, PropertySheet sheet, ActionErrors errs) throws PPFException
	{
		if (sheetSpec.getCancelHandler() != null)
		{
			PropertySheetCanceller psc = null;
			try
			{
				// trys to create the class
				if (log.isDebugEnabled())
					log.debug("Instantiating property sheet canceller "+sheetSpec.getCancelHandler());
				// The same rules as for the persistor apply. Failures are recorded in errs with
				// message "18", and a class of the wrong type raises a ClassCastException out of
				// configure.
				psc = (PropertySheetCanceller)Class.forName(sheetSpec.getCancelHandler()).newInstance();

				// associates it with the property sheet
				sheet.setCancelHandler(psc);
			}
			catch (ClassNotFoundException ex)
			{
				// report the class not found
				log.debug("Error loading property sheet cancel handler class "+ex.getMessage());

				MsgObject tmp = PropertyMsg.getMsgObject("18");
				errs.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
			}
			catch (IllegalAccessException ex)
			{
				// report the illegal access
				log.debug("Error loading property sheet cancel handler class "+ex.getMessage());

				MsgObject tmp = PropertyMsg.getMsgObject("18");
				VgnActionError err = new VgnActionError(tmp);
				errs.add("com.garderen.as.client.exception.ApplicationException", err);
			}
			catch (InstantiationException ex)
			{
				// report the instantiation error
				log.debug("Error instantiating property sheet cancel handler class "+ex.getMessage());

				MsgObject tmp = PropertyMsg.getMsgObject("18");
				VgnActionError err = new VgnActionError(tmp);
				errs.add("com.garderen.as.client.exception.ApplicationException", err);
			}
		}
	}

	/**
	 * This method configures all the buttons for the PropertyPage.
	 *
	 * @param errs a collection of errors.
	 * @throws PPFException if the fill out fails. 
	 */
	protected void configurePropertyPageButtons(ActionErrors errs) throws PPFException
	{
		ButtonSpec buttonSpec = null;

		// iterate over the buttons spec and add each one as a 
		// PropertyPageButton
		for (Enumeration e = _spec.enumerateButtonSpec(); e.hasMoreElements(); )
		{
			buttonSpec = (ButtonSpec)e.nextElement();
			PropertyPageButton but = new PropertyPageButton();
			but.setOnclick(buttonSpec.getOnclick());
			but.setLabel(buttonSpec.getLabel());
			but.setName(buttonSpec.getName());
			but.setCommand(buttonSpec.getCommand());
			// Buttons are added in spec order, and their command value is copied as given from the
			// spec.
			but.setCapabilities(buttonSpec.getCapability());
			if (log.isDebugEnabled())
				log.debug("Adding button "+but.getLabel());
			_page.addButton(but);
		}
	}

	/**
	 * This method configures all the commands for the PropertyPage.
	 *
	 * @param errs a collection of errors.
	 * @throws PPFException if the fill out fails. 
	 */
	public void configurePropertyPageCommands(ActionErrors errs) throws PPFException
	{
		CommandSpec cspec = null;

		// iterates over the commands and adds the corresponding
		// Command to the PropertyPage under the id name
		for (Enumeration e = _spec.enumerateCommandSpec(); e.hasMoreElements(); )
		{
			cspec = (CommandSpec)e.nextElement();

			// create the command
			Command cmd = CommandUtils.createCommand(_action, cspec.getType());
			// add the command
			_page.putCommand(cspec.getCommandId(), cmd);

			// if this one was also set to be the default, 
			// then use its command as the default command for the page
			if (cspec.hasDefault() && cspec.getDefault())
				_page.putDefaultCommand(cmd);
		}
	}

	/**
	 * This method sets the name of the PropertyPage.
	 *
	 * @param errs a collection of errors.
	 * @throws PPFException if the fill out fails. 
	 */
	public void configurePropertyPageName(ActionErrors errs) throws PPFException
	{
		// Without a name in the spec, the page keeps whatever object name it already had.
		if (_spec.getName() != null)
			_page.setObjectName(_spec.getName());
	}

	/**
	 * This method creates the PropertySheet based off of the 
	 * PropertySheetSpec.
	 *
	 * @param sheetSpec the PropertySheetSpec to use to construct the sheet.
	 * @param errs a collection of errors.
	 * @throws PPFException if the fill out fails. 
	 */
	protected PropertySheet loadPropertySheet(PropertySheetSpec sheetSpec, ActionErrors errs) throws PPFException
	{
		PropertySheet sheet = null;
		if (sheetSpec.getType() != null)
		{
			try
			{
				// this method tries to create the specified class
				if (log.isDebugEnabled())
					log.debug("Instantiating property sheet of type "+sheetSpec.getType());
				// The type must name a PropertySheet class with an accessible no-argument
				// constructor. A failure here returns null with an error in errs rather than
				// throwing.
				sheet = (PropertySheet)Class.forName(sheetSpec.getType()).newInstance();
			}
			catch (ClassNotFoundException ex)
			{
				// report class not found
				log.debug("Error loading property sheet class "+ex.getMessage());
				MsgObject tmp = PropertyMsg.getMsgObject("6");
				errs.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
			}
			catch (IllegalAccessException ex)
			{
				// report illegal access
				log.debug("Error loading property sheet class "+ex.getMessage());
				MsgObject tmp = PropertyMsg.getMsgObject("6");
				errs.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
			}
			catch (InstantiationException ex)
			{
				// report instantiation error
				log.debug("Error instantiating property sheet class "+ex.getMessage());
				MsgObject tmp = PropertyMsg.getMsgObject("6");
				errs.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
			}
		}
		else
		{
			// A missing type is reported with the same message "6" as a type that fails to load,
			// and null is returned.
			MsgObject tmp = PropertyMsg.getMsgObject("6");
			errs.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
			if (log.isDebugEnabled())
				log.debug("Sheet type "+sheetSpec.getType()+" in specification is not defined.");
		}
		return sheet;
	}

	/**
	 * This method assigns the event handlers passed in the enumeration to the 
	 * event passed in.
	 *
	 * @param sheet the sheet to add the event handler to.
	 * @param e the events to add.
	 * @param type the event handler to add the events to.
	 */
	private void configureEventHandlers(PropertySheet sheet, Enumeration e, EventHandlerType type)
	{
		while (e.hasMoreElements())
			sheet.addEventHandler(type, (String)e.nextElement());

	}
}
