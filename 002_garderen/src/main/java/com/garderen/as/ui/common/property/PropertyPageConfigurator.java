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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Enumeration;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;

/**
 * Configures a PropertyPage object from information contained in a PropertyPageSpec
 * instance.
 */
public class PropertyPageConfigurator
{
    /**
     * Debug output is guarded by isDebugEnabled where it builds strings on the success path; the
     * failure paths log unguarded.
     */
    private static ContextLogger log = 
        LoggingManager.getContextLogger(PropertyPageConfigurator.class.getName());
        
    protected PropertyPageSpec _spec;
    protected PropertyPage _page;
    protected Action _action;
  
    /**
     * Constructor.
     */
    public PropertyPageConfigurator(Action action, PropertyPage page, 
        PropertyPageSpec spec)
    {
    	_action = action;
    	_page = page;
    	_spec = spec;
    }
  
    /**
     * Verifies that containing action, page and specification are non-null. 
     * Loops through the property sheets and configures them
     * and their respective commands and elements.
     * @param errors ActionErrors object to modify in case there are problems
     * @return PropertyPage configured property page
     * @throws PPFException
     */
    public PropertyPage configure(ActionErrors errors) 
        throws PPFException
    {
	    // All three must be set before any step runs. Otherwise a fatal PPFException is thrown and
	    // the page is left untouched.
	    if(_spec == null || _page == null || _action == null)
	    {
	        MsgObject msg = PropertyMsg.getMsgObject("16");
	        throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this, 
	        	msg, null);
	    }
      
      	// Order matters. The internal commands and the refresh default are registered before the
      	// spec's page commands, so configurePropertyPageCommands can reuse an internal id or call
      	// putDefaultCommand after the refresh default. Load problems go into errors rather than
      	// being thrown, so a page is still returned when some sheets, persistors or cancellers
      	// failed.
      	configureInternalCommands();
      	configurePropertySheets(errors);
      	configurePropertyPageName(errors);
      	configurePropertyPageCommands(errors);
      	configurePropertyPageButtons(errors);
      
      	return _page;
    }
  
    /**
     * Creates the command objects used by all PropertyPages.
     */
    protected void configureInternalCommands()
        throws PPFException
    {
    	// These ids must match the list that configurePropertySheetCommands skips, or a sheet
    	// could register its own command under a framework id.
    	_page.putCommand("refresh", CommandUtils.createCommand(_action, new RefreshCommand()));
    	_page.putCommand("switch", CommandUtils.createCommand(_action, new SwitchCommand()));
	    _page.putCommand("doOK", CommandUtils.createCommand(_action, new OKCommand()));
    	_page.putCommand("doApply", CommandUtils.createCommand(_action, new ApplyCommand()));
    	_page.putCommand("doCancel", CommandUtils.createCommand(_action, new CancelCommand()));
	    // The default is a separate RefreshCommand instance, not the one stored under "refresh".
	    _page.putDefaultCommand(CommandUtils.createCommand(_action, new RefreshCommand()));
    }
  
    /**
     * Loads each property sheet defined in the property page
     * @param errors ActionErrors object to modify if there are any problems. 
     */
    protected void configurePropertySheets(ActionErrors errors)
        throws PPFException
    {
	    // Sheets are added in the spec's enumeration order. A sheet that fails to load is dropped
	    // here; its error was already added by loadPropertySheet.
	    Enumeration e = _spec.enumeratePropertySheetSpec();
	    while(e.hasMoreElements())
	    {
	        PropertySheetSpec sheetSpec = (PropertySheetSpec) e.nextElement();
	        PropertySheet sheet = loadPropertySheet(sheetSpec, errors);
	        if(sheet != null)
            {
            	// only add sheets that were loaded successfully
            	configurePropertySheet(sheetSpec, sheet, errors);
                // The sheet is added only after it is fully configured. A persistor or canceller
                // that failed to load leaves the sheet without one, but the sheet is still added.
                _page.addSheet(sheet);
            }
	    }
    }
  
    /**
     * Sets user defined parameters on the PropertySheet.
     * @param sheetSpec XML generated Property Sheet specification.
     * @param sheet Target property sheet.
     * @param errors ActionErrors object to modify if there are any problems. 
     */
    protected void configurePropertySheet(PropertySheetSpec sheetSpec, 
        PropertySheet sheet, ActionErrors errors)
        throws PPFException
    {
    	// Values are copied from the spec as they are, including null.
    	sheet.setSheetName(sheetSpec.getName());
    	sheet.setSheetPath(sheetSpec.getPath());
    	sheet.setSheetContext(sheetSpec.getContext());
	
    	// copy the scripts
	    sheet.setScripts(sheetSpec.getScript());

    	// copy the style 
        sheet.setStyle(sheetSpec.getStyle());
	
  	    // copy the event handlers
        configureEventHandlers(sheet, sheetSpec.enumerateOnunload(), 
            EventHandlerType.ONUNLOAD);
        // Each handler type keeps the spec's order. An empty enumeration adds nothing for that
        // type.
        configureEventHandlers(sheet, sheetSpec.enumerateOnload(), 
            EventHandlerType.ONLOAD);
        configureEventHandlers(sheet, sheetSpec.enumerateOnclick(), 
            EventHandlerType.ONCLICK);
        configureEventHandlers(sheet, sheetSpec.enumerateOnscroll(), 
            EventHandlerType.ONSCROLL);
        configureEventHandlers(sheet, sheetSpec.enumerateOnfocus(), 
            EventHandlerType.ONFOCUS);
        configureEventHandlers(sheet, sheetSpec.enumerateOnsubmit(), 
            EventHandlerType.ONSUBMIT);
        configureEventHandlers(sheet, sheetSpec.enumerateOnchange(), 
            EventHandlerType.ONCHANGE);
        
        // create and add commands
        configurePropertySheetCommands(sheetSpec, sheet, errors);

        // create and add elements
        configurePropertySheetElements(sheetSpec, sheet, errors);
   
        // configure persistor
        configurePropertySheetPersistor(sheetSpec, sheet, errors);
    
        // configure canceller
        configurePropertySheetCanceller(sheetSpec, sheet, errors);
    }
  
    /**
     * Adds elements to the PropertySheet
     * @param sheetSpec XML generated Property Sheet specifications
     * @param sheet Target property sheet
     * @param errors ActionErrors object to modify if there are any problems. 
     */
    protected void configurePropertySheetElements(PropertySheetSpec sheetSpec, 
        PropertySheet sheet, ActionErrors errors)
        throws PPFException
    {
    	// Elements keep the spec's order, so getElement(index) on the sheet follows the spec.
    	Enumeration eElements = sheetSpec.enumerateElementSpec();
        while(eElements.hasMoreElements())
        {
	        ElementSpec elementSpec = (ElementSpec) eElements.nextElement();
	        PropertyElement el = new PropertyElement();
	        el.setName(elementSpec.getName());
	        el.setCapabilities(elementSpec.getCapability());
	
	        if(log.isDebugEnabled())
	            log.debug("Adding html form element " + el.getName());
	
	        sheet.addElement(el);
        }
    }  
	   
    /**
     * Adds the commands defined by the sheet specification to the property sheet,
     * except those the framework implements internally.
     * @param sheetSpec XML Generated property sheet specification.
     * @param sheet Target property sheet. 
     * @param errors ActionErrors object to modify if there are any problems. 
     */
    protected void configurePropertySheetCommands(PropertySheetSpec sheetSpec, 
        PropertySheet sheet, ActionErrors errors)
        throws PPFException
    { 
        Enumeration csEnum = sheetSpec.enumerateCommandSpec();
        while(csEnum.hasMoreElements())
        {
        	CommandSpec cs = (CommandSpec) csEnum.nextElement();
        
        	// The id is compared below without a null check, so every sheet command spec needs an
        	// id.
        	String csId = cs.getCommandId();
        
        	// If the pattern defines a command that the framework 
        	// implements internally, ignore it.
        	if (csId.equalsIgnoreCase("doApply") || 
                csId.equalsIgnoreCase("doCancel") || 
                csId.equalsIgnoreCase("doOK") || 
                csId.equalsIgnoreCase("refresh") || 
                csId.equalsIgnoreCase("switch") )
            {
                // The match ignores case, so "DOOK" or "Refresh" is skipped too. Page-level
                // commands in configurePropertyPageCommands have no such filter.
                continue;
            }
            
            // The command is built from the spec's type and stored under the spec's id. Two specs
            // with the same id both call putCommand.
            Command cmd = CommandUtils.createCommand(_action, cs.getType());
            sheet.putCommand(csId, cmd);
        }
    }

    /**
     * Creates the PropertySheetPersistor object.
     * @param sheetSpec Source specification
     * @param sheet Target property sheet
     * @param errors ActionErrors object to modify if there are any problems. 
     */
	protected void configurePropertySheetPersistor(PropertySheetSpec sheetSpec, 
	    PropertySheet sheet, ActionErrors errors)
	    throws PPFException
    {
        // With no persistor type the sheet simply gets no persistor, and no error is added.
        if(sheetSpec.getPersistorType() != null)
        {
            try
            {
                if(log.isDebugEnabled())
                    log.debug("Instantiating property sheet persistor " +
                        sheetSpec.getPersistorType());
                // newInstance needs an accessible no-argument constructor; otherwise
                // IllegalAccessException or InstantiationException lands below. A class that loads
                // but is not a PropertySheetPersistor raises ClassCastException, which is not
                // caught here.
                PropertySheetPersistor pe = (PropertySheetPersistor) 
                    Class.forName(sheetSpec.getPersistorType()).newInstance();
	            sheet.setPersistor(pe);
            }
            catch(ClassNotFoundException ex)
            {
            	log.debug("Error loading property sheet persistor class " + ex.getMessage());
                // Every persistor load failure reports the same message, "12". The exception text
                // goes only to the debug log.
                MsgObject tmp = PropertyMsg.getMsgObject("12");
                errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
            }
            catch(IllegalAccessException ex)
            {
                log.debug("Error loading property sheet persistor class " + ex.getMessage());
                MsgObject tmp = PropertyMsg.getMsgObject("12");
                VgnActionError err = new VgnActionError(tmp);
                errors.add("com.garderen.as.client.exception.ApplicationException", err);
            }
            catch(InstantiationException ex)
            {
                log.debug("Error instantiating property sheet persistor class " + ex.getMessage());
                MsgObject tmp = PropertyMsg.getMsgObject("12");
                VgnActionError err = new VgnActionError(tmp);
                errors.add("com.garderen.as.client.exception.ApplicationException", err);
            }
      }
    }
  
    /**
     * Creates the PropertySheetCanceller object.
     * @param sheetSpec Source property sheet specification.
     * @param sheet Target property sheet. 
     * @param errors ActionErrors object to modify if there are any problems. 
     */
	protected void configurePropertySheetCanceller(PropertySheetSpec sheetSpec, 
	    PropertySheet sheet, ActionErrors errors)
	    throws PPFException
    {
        // With no cancel handler the sheet gets none, and no error is added.
        if(sheetSpec.getCancelHandler() != null)
        {
            try
            {
                if(log.isDebugEnabled())
                    log.debug("Instantiating property sheet canceller " +
		       	        sheetSpec.getCancelHandler());
                // The same reflective rules as for the persistor apply: an accessible no-argument
                // constructor is needed, and a ClassCastException is not caught.
                PropertySheetCanceller psc = (PropertySheetCanceller)
                    Class.forName(sheetSpec.getCancelHandler()).newInstance();
	           sheet.setCancelHandler(psc);
            }
            catch(ClassNotFoundException ex)
            {
                log.debug("Error loading property sheet cancel handler class " + ex.getMessage());
                // Every canceller load failure reports message "18".
                MsgObject tmp = PropertyMsg.getMsgObject("18");
                errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
            }
            catch(IllegalAccessException ex)
            {
                log.debug("Error loading property sheet cancel handler class " + ex.getMessage());
                MsgObject tmp = PropertyMsg.getMsgObject("18");
                VgnActionError err = new VgnActionError(tmp);
                errors.add("com.garderen.as.client.exception.ApplicationException", err);
            }
            catch(InstantiationException ex)
            {
                log.debug("Error instantiating property sheet cancel handler class " + ex.getMessage());
                MsgObject tmp = PropertyMsg.getMsgObject("18");
                VgnActionError err = new VgnActionError(tmp);
                errors.add("com.garderen.as.client.exception.ApplicationException", err);
            }
        }
    }

    /**
     * configurePropertyPageButtons build the set of assigned buttons of the Page
     * @param errors ActionErrors object to modify if there are any problems. 
     */
    protected void configurePropertyPageButtons(ActionErrors errors)
        throws PPFException 
    {
	    // Buttons are added in the spec's order.
	    Enumeration e = _spec.enumerateButtonSpec();
	    while(e.hasMoreElements())
	    {
            ButtonSpec buttonSpec = (ButtonSpec) e.nextElement();
	        PropertyPageButton but = new PropertyPageButton();
            but.setOnclick(buttonSpec.getOnclick());
            but.setLabel(buttonSpec.getLabel());
            but.setName(buttonSpec.getName());
            but.setCommand(buttonSpec.getCommand());

            // A null capability array leaves enabled and visible as PropertyPageButton sets them
            // by default.
            String[] capabilityArray = buttonSpec.getCapability();
            if (capabilityArray != null)
            {
                for (int i = 0; i < capabilityArray.length; i++)
                {
                    // Matching is exact and case-sensitive. Capabilities can only turn a button
                    // off, and repeated entries have no extra effect.
                    if ("VCM:DISABLE".equals(capabilityArray[i]))
                    {
                        but.setEnabled(false);
                    }
                    if ("VCM:HIDE".equals(capabilityArray[i]))
                    {
                        but.setVisible(false);
                    }
                }
            }

	        // The full capability array is kept on the button even after the flags above are
	        // applied.
	        but.setCapabilities(buttonSpec.getCapability());
	        if(log.isDebugEnabled())
	            log.debug("Adding button " + but.getLabel());
	        _page.addButton(but);
	    }
    }  

    /**
     * configurePropertyPageCommands
     * @param errors ActionErrors object to modify if there are any problems. 
     */
    public void configurePropertyPageCommands(ActionErrors errors)
        throws PPFException
    {
  	    // Create all of the commands defined by the pattern.
        Enumeration e = _spec.enumerateCommandSpec();
	    // Page commands are not filtered against the internal ids, so a spec command named like
	    // "refresh" is put over the internal one.
	    while(e.hasMoreElements())
	    {
	        CommandSpec cspec = (CommandSpec) e.nextElement();
            Command cmd = CommandUtils.createCommand(_action, cspec.getType());
            _page.putCommand(cspec.getCommandId(), cmd);
            
            // hasDefault is checked first because getDefault alone does not tell a false value
            // from an absent one. Each command marked default is passed to putDefaultCommand in
            // spec order, after the internal refresh default.
            if(cspec.hasDefault() && cspec.getDefault())
                _page.putDefaultCommand(cmd);
        }
    }
  
    /**
     * configurePropertyPageName
     * @param errors ActionErrors object to modify if there are any problems. 
     */
    public void configurePropertyPageName(ActionErrors errors)
        throws PPFException
    {
        // A null name leaves the page's current object name unchanged.
        if(_spec.getName() != null)
          _page.setObjectName(_spec.getName());
    }
 
    /**
     * Attempts to create a property sheet of the type indicated by the 
     * sheetSpec parameter. 
     * @param sheetSpec Property Sheet specification object.
     * @param errors ActionErrors object to modify if there are any problems. 
     */
	protected PropertySheet loadPropertySheet(PropertySheetSpec sheetSpec, 
		ActionErrors errors) throws PPFException
    {
		// Returns null on every failure, with message "6" added to errors. The caller skips null
		// sheets.
		PropertySheet sheet = null;
        if(sheetSpec.getType() != null)
        {
            try
            {
                if(log.isDebugEnabled())
                    log.debug("Instantiating property sheet of type " + 
		                sheetSpec.getType());
                // The sheet class needs an accessible no-argument constructor. A loaded class that
                // is not a PropertySheet raises ClassCastException, which is not caught here.
                sheet = (PropertySheet) Class.forName(
                    sheetSpec.getType()).newInstance();
            }
            catch(ClassNotFoundException ex)
            {
                log.debug("Error loading property sheet class " + ex.getMessage());
                MsgObject tmp = PropertyMsg.getMsgObject("6");
                errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
            }
            catch(IllegalAccessException ex)
            {
                log.debug("Error loading property sheet class " + ex.getMessage());
                MsgObject tmp = PropertyMsg.getMsgObject("6");
                errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
            }
            catch(InstantiationException ex)
            {
                log.debug("Error instantiating property sheet class " + ex.getMessage());
                MsgObject tmp = PropertyMsg.getMsgObject("6");
                errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
            }
        }
        else
        {
            // A spec without a type counts as a load failure and reports the same message as a bad
            // class.
            MsgObject tmp = PropertyMsg.getMsgObject("6");
            errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
            if(log.isDebugEnabled())
                log.debug("Sheet type " + sheetSpec.getType() + 
		            " in specification is not defined.");       
        }
		
		return sheet;
    }	

    /**
     * Every element of the enumeration must be a String, or the cast throws ClassCastException.
     */
    private void configureEventHandlers(PropertySheet sheet, Enumeration e, 
        EventHandlerType type)
    {
	    while(e.hasMoreElements())
	    {
	        String evt = (String) e.nextElement();
	        sheet.addEventHandler(type, evt);
	    }
	  }
}
