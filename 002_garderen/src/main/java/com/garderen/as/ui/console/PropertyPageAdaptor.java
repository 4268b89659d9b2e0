/*
 * Builds an XML property-page descriptor for a service-provider asset.
 * generatePropertiesPageDescriptor gathers button templates for the asset's type, its ancestors
 * and the generic bar. addComponentsToMap merges them by component name, and addButtonToList turns
 * each merged component into a page button while recording commands to hide or disable. Buttons
 * then become command and button specs. Authorized property sheets, sorted by display weighting,
 * become sheet specs, and the whole page spec is marshalled to a string. SPF and marshalling
 * failures become PPFException with FATAL_ERROR, and a page whose sheets all fail authorization
 * raises AUTHORIZATION_ERROR.
 */
package com.garderen.as.ui.console;

import com.garderen.as.ui.common.property.ButtonSpec;
import com.garderen.as.ui.common.property.CommandSpec;
import com.garderen.as.ui.common.property.ElementSpec;
import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyMsg;
import com.garderen.as.ui.common.property.PropertyPageSpec;
import com.garderen.as.ui.common.property.PropertySheetSpec;
import com.garderen.as.ui.common.util.CastorUtils;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.TypeNameFinder;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzViewComponent;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.AssetBrowser;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.PropertyPageButtonURLAction;
import com.garderen.as.ui.spf.PropertySheet;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.authz.client.Capability;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.util.MsgObject;
import com.garderen.util.XMLEscapes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class PropertyPageAdaptor
{
   /**
    * Base template name; type templates append "_" and the type name, so type X looks up
    * STD_BUTTON_BAR_X.
    */
   public final static String STD_BUTTON_BAR = "STD_BUTTON_BAR";
   /**
    * Dispatcher URL, its command parameter and the JavaScript function are combined into the
    * onclick of buttons that open a target window.
    */
   public final static String POPUP_DISPATCHER = "/AppConsole/secure/propertyPageActionDispatcher.do";
   public final static String POPUP_DISPATCHER_PARAM_COMMAND_ID = "ppCommandId";
   public final static String POPUP_JS_DISPATCHER = "PopAction";
   /**
    * Capability markers attached to button specs whose commands were recorded as hidden or
    * disabled by addButtonToList.
    */
   public final static String CAP_HIDE = "VCM:HIDE";
   public final static String CAP_DISABLE = "VCM:DISABLE";

   /**
    * The isNewObject flag picks type-level isAuthorized or object-level isAuthorizedForObject, for
    * buttons and for sheets alike, and the method returns the marshalled page spec.
    */
   public static String generatePropertiesPageDescriptor (IServiceProviderAsset asset, boolean isNewObject, Locale locale)
      throws PPFException
   {
      RequestParameters requestParameters = new RequestParameters();
      requestParameters.setLocale(locale);
      // Checked before any asset call, so a null asset fails with a fatal PPFException rather than
      // a NullPointerException.
      if (asset == null)
      {
         MsgObject msg = ConsoleMsg.getMsgObject("6");
         throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, PropertyPageAdaptor.class, msg, null);
      }

      // Only type-backed assets get type and ancestor button templates; others see just the
      // generic bar.
      boolean hasType = ((asset instanceof ServiceProviderAssetTypeSpecificationBackedAsset));
      ArrayList commandSpecs = new ArrayList();
      ArrayList buttonSpecs = new ArrayList();
      ArrayList hiddenCommands = new ArrayList();
      ArrayList disabledCommands = new ArrayList();
      // Starts empty, is replaced by the asset's own buttons, and is replaced again only if the
      // templates yield at least one component name.
      PropertyPageButtonURLAction [] buttons = new PropertyPageButtonURLAction[0];
      try
      {
			// get URL-refresh buttons
			buttons = asset.getPropertyPage(requestParameters).getButtons();

			// merge buttons from ViewTemplateManager
			ViewTemplateManager vtm = ViewTemplateManager.getInstance();

			ArrayList pageButtonList = new ArrayList();

			// Filled most specific first: the type's template, then each ancestor's in registry
			// order, then the generic bar; missing templates are skipped.
			ArrayList viewSpecList = new ArrayList();
			// map key = component name; value = component object
			HashMap compSpecMap = new HashMap();

			// Stays empty for assets without a type, and no typed template lookup is made then.
			String typeName = "";
			if (hasType)
			{
				ServiceProviderAssetTypeSpecificationBackedAsset spatsba = (ServiceProviderAssetTypeSpecificationBackedAsset) asset;
				typeName = TypeNameFinder.getTypeName(spatsba,requestParameters);

				// STD_BUTTON_BAR_<TYPE>
				ViewTemplateSpecification vts = vtm.getTemplate(STD_BUTTON_BAR + "_" + typeName, locale);

				if (vts != null)
				{
					viewSpecList.add(vts);
				}

				// ancestors: STD_BUTTON_BAR_<TYPE>
				ServiceProviderAssetTypeRegistry spatr = ServiceProviderAssetTypeRegistry.getInstance();
				// Each ancestor whose type has its own button bar template adds it to the list.
				ArrayList ancestorList = spatr.getAncestors(typeName, locale);
				Iterator iter = ancestorList.iterator();
				while (iter.hasNext()) 
				{
					String currType = (String) iter.next();
					vts = vtm.getTemplate(STD_BUTTON_BAR + "_" + currType, locale);

					if (vts != null)
					{
						viewSpecList.add(vts);
					}
				}
			} 

			// STD_BUTTON_BAR as appropriate
			ViewTemplateSpecification vts = vtm.getTemplate(STD_BUTTON_BAR, locale);
			if (vts != null)
			{
				viewSpecList.add(vts);
			}

			ViewTemplateSpecification[] vtsArray = 
        																			(ViewTemplateSpecification[]) viewSpecList.toArray(new ViewTemplateSpecification[0]);
																		
			ArrayList indexList = new ArrayList();
			// Walks the list backwards, so the generic bar is merged first and more specific
			// templates override it. Example: generic [doOK, doHelp] then type [doHelp, doDelete]
			// gives indexList [doOK, doHelp, doDelete], with doHelp's component taken from the
			// type template.
			for (int i = vtsArray.length; i > 0; i--)
			{
				addComponentsToMap(compSpecMap,indexList,vtsArray[i-1]);
			}

			// compSpecMap holds all relevant commands
			// indexList holds component names ordered appropriately
			if (indexList != null && indexList.size() > 0)
			{
				// indexList holds each name once, so at most one doHelp is met and deferred to the
				// end of the button list.
				Iterator iter = indexList.iterator();
				String key;
				AuthzViewComponent comp;
				AuthzViewComponent helpComponent = null;
				while (iter.hasNext())
				{
					key = (String) iter.next();
					comp = (AuthzViewComponent) compSpecMap.get(key);

					if (comp != null)
					{
						if (helpComponent == null && "doHelp".equals(key))
								{
									// save the help button for later placement
									helpComponent = comp;
								}
						else
						{
							// Authorization inside addButtonToList can throw SPFException, which
							// the catch below turns into a fatal PPFException.
							addButtonToList(comp,
							   					asset,
        										pageButtonList,
        										hiddenCommands,
        										disabledCommands,
        										isNewObject);
						}
					}
				}  

				// place the help button 
				if (helpComponent != null)
				{
					addButtonToList(helpComponent,
							   				asset,
        									pageButtonList,
        									hiddenCommands,
        									disabledCommands,
        									isNewObject);
				}

				// Components without a button are skipped by addButtonToList, so this array can be
				// shorter than indexList.
				buttons = (PropertyPageButtonURLAction [])pageButtonList.toArray(new PropertyPageButtonURLAction[0]);
			}
      }
      catch (SPFException e)
      {
         // Any SPF failure while reading the asset's buttons, the type, ancestors or templates
         // aborts the page, with the cause attached.
         MsgObject msg = ConsoleMsg.getMsgObject("4");
         throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, PropertyPageAdaptor.class, msg, e);
      }

      // Each button yields one CommandSpec (id and action class) and one ButtonSpec (command,
      // label, capabilities, onclick), kept in the same order.
      for (int i = 0; i < buttons.length; i++)
      {
         CommandSpec cs = new CommandSpec();
         ButtonSpec bs = new ButtonSpec();
         String commandId = buttons[i].getCommandName();
         String buttonLabel = buttons[i].getTextLabel();
         String commandClassname = buttons[i].getAction();
         cs.setCommandId(commandId);
         cs.setType(commandClassname);
         bs.setCommand(commandId);
         bs.setLabel(buttonLabel);
         ArrayList capList = new ArrayList();
         // The markers come from the lists filled by addButtonToList; a command in neither list
         // gets an empty capability array.
         if (disabledCommands.contains(commandId))
         {
            capList.add(CAP_DISABLE);
         }

         if (hiddenCommands.contains(commandId))
         {
            capList.add(CAP_HIDE);
         }

         bs.setCapability((String[])capList.toArray(new String[0]));
         TargetWindow targetWindow = buttons[i].getTargetWindow();

         String onclick = null;
         if (targetWindow != null)
         {
            // Example: command doEdit with a 400 by 300 window gives
            // PopAction('/AppConsole/secure/propertyPageActionDispatcher.do?ppCommandId=doEdit','','400','300').
            String theUrl = "'" + POPUP_DISPATCHER + "?" + POPUP_DISPATCHER_PARAM_COMMAND_ID + "=" + commandId + "'";
            String width = "'" + Integer.toString(targetWindow.getWidth()) + "'";
            String height = "'" + Integer.toString(targetWindow.getHeight()) + "'";
            String features = "''";
            StringBuffer onclickBuffer = new StringBuffer();
            onclickBuffer.append(POPUP_JS_DISPATCHER).append("(");
            onclickBuffer.append(theUrl).append(",");
            onclickBuffer.append(features).append(",");
            onclickBuffer.append(width).append(",");
            onclickBuffer.append(height).append(")");
            onclick = onclickBuffer.toString();
         }

         // The help command always opens the help popup, replacing any window dispatcher set
         // above.
         if (cs.getCommandId().equals("doHelp"))
         {
            onclick = "PPFPopHelp()";
         }

         // Buttons with no target window that are not help get no onclick attribute at all.
         if (onclick != null)
         {
            bs.setOnclick(onclick);
         }

         commandSpecs.add(cs);
         buttonSpecs.add(bs);
      }

      PropertyPageSpec pps = new PropertyPageSpec();
      pps.setButtonSpec((ButtonSpec [])buttonSpecs.toArray(new ButtonSpec[0]));
      pps.setCommandSpec((CommandSpec [])commandSpecs.toArray(new CommandSpec[0]));
      PropertySheet [] sheets = new PropertySheet[0];
      try
      {
         // Asks the asset for its property page a second time, now for the sheets; the name is
         // escaped later, just before marshalling.
         pps.setName(AssetBrowser.getLabel(asset,requestParameters));
         sheets = asset.getPropertyPage(requestParameters).getPropertySheets();
      }
      catch (SPFException e)
      {
         MsgObject msg = ConsoleMsg.getMsgObject("4");
         throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, PropertyPageAdaptor.class, msg, e);
      }     

      // Arrays: sort sheets by weighting
      PropertySheetWeightingComparator comp = new PropertySheetWeightingComparator();
      // Ascending display weighting puts lower weights first; object array sorting is stable, so
      // equal weights keep the asset's order.
      java.util.Arrays.sort(sheets,comp);
      for (int i = 0; i < sheets.length; i++)
      {
         PropertySheet sheet = sheets[i];
         try
         {
            // Uses the same new-object versus existing-object split as the button authorization.
            boolean isAuthorized = 
               (isNewObject ? asset.isAuthorized(sheet)
                            : asset.isAuthorizedForObject(sheet));
            // Unauthorized sheets are left out silently; the check further down decides whether
            // that is an error.
            if (isAuthorized)
            {
               PropertySheetSpec pss = new PropertySheetSpec();
               pss.setName(sheet.getTitle());
               pss.setGroup(sheet.getGroup());
               pss.setPath(sheet.getURL());
               pss.setContext(sheet.getContext());
               pss.setType(sheet.getType());
               pss.setPersistorType(sheet.getPersistorType());
               pss.setCancelHandler(sheet.getCancelHandler());
               pss.setScript(sheet.getScripts());
               // Event handlers are copied only when the sheet defines them, so absent ones add
               // nothing to the spec.
               if (sheet.getOnunload() != null)
               {
                  pss.addOnunload(sheet.getOnunload());
               }

               if (sheet.getOnLoad() != null)
               {
                  pss.addOnload(sheet.getOnLoad());
               }

               if (sheet.getOnClick() != null)
               {
                  pss.addOnclick(sheet.getOnClick());
               }

               if (sheet.getOnFocus() != null)
               {
                  pss.addOnfocus(sheet.getOnFocus());
               }

               if (sheet.getOnScroll() != null)
               {
                  pss.addOnscroll(sheet.getOnScroll());
               }

               if (sheet.getOnSubmit() != null)
               {
                  pss.addOnsubmit(sheet.getOnSubmit());
               }                

               if (sheet.getOnchange() != null)
               {
                  pss.addOnchange(sheet.getOnchange());
               }

               // The sheet's own command and element specs go with it, separate from the
               // page-level command specs built above.
               pss.setCommandSpec((CommandSpec [])sheet.getCommandSpecs().toArray(new CommandSpec[0]));
               pss.setElementSpec((ElementSpec [])sheet.getElementSpecs().toArray(new ElementSpec[0]));
               pps.addPropertySheetSpec(pss);
            }
         }
         catch (SPFException e)
         {
            // A failed authorization or read on one sheet aborts the whole page rather than
            // skipping that sheet.
            MsgObject msg = ConsoleMsg.getMsgObject("12");
            throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, PropertyPageAdaptor.class, msg, e);
         }
      }

     
      // Raises the authorization error only when the asset had sheets and none passed; an asset
      // with no sheets still yields a page.
      if ((sheets != null) && (sheets.length > 0))
      {
         if ((pps != null) && (pps.getPropertySheetSpec() != null))
         {
            if (pps.getPropertySheetSpec().length == 0)
               throw (PPFException)PPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, PropertyPageAdaptor.class, PropertyMsg.getMsgObject("20"), null);
         }
      }

      try
      {
         // replace non latin characters
	     String name = pps.getName();		 
	     // Non-Latin characters in the label become XML character entities before the spec is
	     // marshalled.
	     pps.setName(XMLEscapes.unicodeToXmlEntity(name));	
		     
         // Castor marshalling errors and validation errors map to different messages but are both
         // fatal.
         String marshaledString = CastorUtils.marshalToString(pps);

         return marshaledString;
      }
      catch (MarshalException e)
      {
         MsgObject msg = ConsoleMsg.getMsgObject("4");
         throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, PropertyPageAdaptor.class, msg, e);
      }
      catch (ValidationException e)
      {
         MsgObject msg = ConsoleMsg.getMsgObject("5");
         throw (PPFException)PPFException.getOne(SPFErrorCode.FATAL_ERROR, PropertyPageAdaptor.class, msg, e);
      }
   }
   
	/**
	 * Merges one template's components into the map keyed by name. The first appearance of a name
	 * fixes its place in indexList, and a later appearance only replaces the stored component. A
	 * template with a null component list adds nothing.
	 */
	protected static void addComponentsToMap (HashMap compSpecMap,
                                          					 ArrayList indexList,
                                           	 				ViewTemplateSpecification vts) 
	{
		ArrayList componentList = vts.getComponentSpecifications();
		if (componentList != null)
		{
			Iterator iter = componentList.iterator();
			while (iter.hasNext())
			{
				AuthzViewComponent currComp = (AuthzViewComponent) iter.next();
				String key = currComp.getName();
				// indexList grows only for names not yet in the map, so it never holds duplicates.
				if (!compSpecMap.containsKey(key))
				{
					indexList.add(key);
				}
				else
				{
					// side-effect: indexList doesn't have duplicates (of the key)
					compSpecMap.remove(key);
				}

				// ensures the latest value for key is present; key and position maintained
				compSpecMap.put(key,currComp);
			}
		}
	}
	
	/**
	 * Builds a page button from a component whose button is not null, using the component name as
	 * the command name. It records the command as hidden or disabled when authorization fails.
	 * With a null required-capability array no authorization check runs, and the button stays
	 * visible and enabled.
	 */
	protected static void addButtonToList (AuthzViewComponent currComp,
                                          		IServiceProviderAsset asset,
                                          		ArrayList pageButtonList,
                                          		ArrayList hiddenCommands,
                                          		ArrayList disabledCommands,
                                          		boolean isNewObject)
	throws SPFException
	{
		if (currComp != null && currComp.getButton() != null)
		{
		
			AuthzButtonURLAction abua = currComp.getButton();
			
			String cmdName = currComp.getName();
			String cmdText = abua.getTextLabel();
			String cmdAction = abua.getAction();

			PropertyPageButtonURLAction pageButton = new PropertyPageButtonURLAction(cmdText,cmdAction,cmdName);

			// The confirmation message is copied only when the template asks for confirmation.
			if (abua.isShowConfirmation())
			{
				pageButton.setConfirmationMessage(abua.getConfirmationMessage());
				pageButton.setShowConfirmation(true);
			}

			if (abua.isRefreshMainWindow())
			{
				pageButton.setRefreshMainWindow(true);
			}

			TargetWindow tw = abua.getTargetWindow();
			if (tw != null)
			{
				pageButton.setAction(cmdAction);
				// A new window is built from the template's name, size and resizable flag, and the
				// modal flag is copied separately.
				TargetWindow pbw = new TargetWindow(tw.getName(),tw.getWidth(),tw.getHeight(),tw.isResizable());
				if (tw.isModal())
				{
  						pbw.setModal(true);
      		}
     		pageButton.setTargetWindow(pbw);
     	}

			// authz (disable and hide caps)
			String[] capabilities = currComp.getButton().getRequiredCapabilities();
			ArrayList capArray = new ArrayList();
			if (capabilities != null)
        		{
					for (int i = 0; i < capabilities.length; i++)
					{
						pageButton.addCapability(capabilities[i]);

						// have to create vignette Capability to check appropriately
						int pos = capabilities[i].indexOf(":");
						// The split uses the first colon, so "a:b:c" gives prefix "a" and suffix
						// "b:c"; capability strings without a colon still go to the button but
						// produce no Capability.
						if (pos != -1)
						{
							String prefix = capabilities[i].substring(0, capabilities[i].indexOf(":"));
							String suffix = capabilities[i].substring(capabilities[i].indexOf(":") + 1);
							capArray.add(new Capability(prefix,suffix));
						}
					}

				   // This check runs once per button, after all of its capabilities have been
				   // added.
				   boolean isAuthorized = ( isNewObject ? asset.isAuthorized(currComp.getButton())
                                            				: asset.isAuthorizedForObject(currComp.getButton()));

				   if (!isAuthorized)
				   {
					// These lists feed the CAP_DISABLE and CAP_HIDE markers the caller adds to the
					// matching button specs.
					if (!pageButton.getCommandName().equals("doOK")
								&&
						!pageButton.getCommandName().equals("doApply")
								&&
						!pageButton.getCommandName().equals("doHelp"))
					{
						// doOK, doApply and doHelp get disabled; all other buttons get hidden
						hiddenCommands.add(pageButton.getCommandName());
					}
					else
					{
						disabledCommands.add(pageButton.getCommandName());
					}
				   }     
 
        		}

			// The button is kept even when unauthorized; its hidden or disabled state travels only
			// through the two command lists.
			pageButtonList.add(pageButton);
	}
	}
}
