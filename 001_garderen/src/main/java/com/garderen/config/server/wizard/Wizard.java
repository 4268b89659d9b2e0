package com.garderen.config.server.wizard;

import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IPropertySource;
import com.garderen.config.client.common.IPropertyTemplate;
import com.garderen.config.client.common.IWizardSupport;
import com.garderen.config.client.common.WizardBundle;
import com.garderen.config.client.common.WizardPanelDataBundle;
import com.garderen.config.client.common.WizardPanelPropertyBundle;
import com.garderen.config.client.common.WizardResultBundle;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * This is a representation of a wizard instance.
 * It is created from the script definition, using WizardMgr.
 */
public class Wizard
{
   public static final String TITLE_ATTR = "TITLE";
   private static final String MSGCLASS_ATTR = "MSGCLASS";
   private static final String MSGKEY_ATTR = "MSGKEY";
   
   static ContextLogger cat = LoggingManager.getContextLogger(Wizard.class.getName());

   private String   mBuffer;
   private String   mScriptName;
   private Document mDoc;
   private MsgObject mTitle;
   private Class mMsgClass;
   private ArrayList mPanelList;

   private WizardPanel mCurrentPanel;
   private String mFinishMethodName;
   private String mActionMgrClassname;
   private Object mSupportObj;
   private Object mActionObj;
   private IWizardSupport mWizardSupport;
   
   //The parent panel.   This "knows" about this wizard.
   private WizardPanel mParentPanel;
	// The classloader used to load the wizard script.
   private ClassLoader mClassLoader;
	   
   private static DocumentBuilderFactory dfactory = null;

   /**
    * Initialize shared document builder factory.
    */
   static {
      dfactory = DocumentBuilderFactory.newInstance();
      dfactory.setNamespaceAware(true);
      dfactory.setValidating(false);
      // Do not resolve external entities from wizard scripts.
      try
      {
         dfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         dfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch (ParserConfigurationException e)
      {
         if (cat.isDebugEnabled()) cat.debug(e.getMessage());
      }
   }

   /**
    * Creates a new DocumentBuilder from the shared factory.
    */
   private static synchronized DocumentBuilder getDocumentBuilder()
      throws Exception
   {
      return dfactory.newDocumentBuilder();
   }

   /**
    * Creates a Wizard object.  This is a persistent representation of a
    * wizard that is derived from the script definition.   This is usually
    * constructed by the WizardMgr using WizardMgr.getWizardByName().
    * @param script
    *        The XML that defines the wizard
    * @param scriptName
    *        The name of the script.   Used for diagnostic purposes.
    * @param wizSupport
    *        The handle to the support object (e.g. ResourceMgr) that will be 
    *        used with this wizard.  This is used for getting values and setting
    *        values, and passed in calls to panels displayif and populate expressions.
    * @param parentPanel
    *        For includedwizards, this is the panel in which the child wizard is
    *        included.
    * @param cl
    *        The classloader used to load the wizard script, or null.
    */
   public Wizard(String script, String scriptName, IWizardSupport wizSupport,
   		WizardPanel parentPanel, ClassLoader cl)
   	throws ConfigException
   {
   	 mBuffer = script;
       mScriptName = scriptName;
       mWizardSupport = wizSupport;
       mParentPanel = parentPanel;
       mPanelList = new ArrayList();
	   mClassLoader = cl;
       
       // This must run after the support object and classloader are stored, because loading the
       // message class depends on them. Panels built during the parse receive this wizard.
       parse();
       mCurrentPanel = null;

       if (cat.isDebugEnabled() && parentPanel != null)
       {
       	cat.debug("Constructing wizard:" + mTitle.localize());
       }
       if (cat.isDebugEnabled() && parentPanel != null)
       {
			cat.debug("Constructing child wizard - parent panel id:" + parentPanel.getId());       
       }
   }
   
   /**
    * Get the parent panel
    */
   public WizardPanel getParentPanel()
   {
   	return mParentPanel;
   }
   
   /**
    * Get the title of this wizard, fully localized.
    */
   public String getTitle()
   {
   	return mTitle.localize();
   }
      
   /**
	 * Recursively find the titles of the wizards that this
	 * wizard is in, outermost first.
	 */
	public void getTitlesRecurse(ArrayList list)
	{
		//First, get parent for loop
		WizardPanel parentPanel = getParentPanel();
		// Recursing before adding gives outermost-first order. For wizard A including B including
		// C, calling this on C yields [A title, B title, C title]. The walk stops at a wizard with
		// no parent panel.
		if (parentPanel != null)
		{
			Wizard parentWizard = parentPanel.getWizard();
			if (parentWizard != null)
			{
				parentWizard.getTitlesRecurse(list);
			}
		}
		//Finally, add this wizard's title.
		list.add(mTitle);
	}
   
   /**
    * Returns the bundle for this wizard.  The contents of the bundle are as follows:
    * <ul>
    * <li>title - the title of the wizard.
    * </ul>
    */
   public WizardBundle getBundle()
   {
   	WizardBundle bundle = new WizardBundle();
   	bundle.setTitle(mTitle);
   	return bundle;
   }
   
   /**
	 * Get iterator over panels. This iterator is "live".
	 */
   public Iterator getPanelIterator()
   {
   	// Removing through this iterator removes panels from the wizard itself.
   	return mPanelList.iterator();
   }

   /**
    * Get wizard script.
    */
   public String toString()
   {
   	return mBuffer;
   }

   public void setWizardSupportObject(IWizardSupport wizObject)
   	throws ConfigException
   {
      mWizardSupport = wizObject;
   }

   /**
    * Get all property names in wizard.
    * @return
    *       A list of all property names in the wizard.
    */
   public ArrayList getPropertyNames()
   {
   	ArrayList list = new ArrayList();
   	Iterator iter = mPanelList.iterator();
   	while (iter.hasNext())
   	{
   		WizardPanel wp = (WizardPanel)iter.next();
   		wp.getPropertyNames(list);
   	}
   	return list;
   }

   /**
    * Get the support object.  
    */
   private Object getSupportObject()
   	throws ConfigException
   {
   	return mWizardSupport.getSupportObject();
   }
   
   /**
    * Sets the support object that will be used by this wizard.
    * @param sup
    *        The support object that is used with this wizard.
    */
   public void setSupportObject(IWizardSupport sup)
   	throws ConfigException
   {
   	mWizardSupport = sup;
   }
   
   /**
	 * Returns bundle with requested panel.
	 * This routine should be called because the user has pushed the "next" button.
	 * The data in the bundle supplied to this routine are posted data.
	 * The panel path is an array representation of the panels being traversed.
	 * If the requested panel has a wizard, then that wizard is called to return 
	 * the requested panel.
	 * <p>
	 * If a panel's verification fails, no panel is returned- an error status is returned.
	 * <p>
	 * @param data
	 *       The posted form data from the current panel.
	 * @param panelPath
	 *       The path to the current panel.  A null
	 *       value is used to seed the process
	 *       (i.e., cause the first panel to be returned.)
	 *       The first value in this string array is the top-level current panel id.
	 *       A structure like [foo] or [] is a panel in this wizard.
	 *       A structure like [foo,bar] is the panel with id "bar" in the wizard
	 *       contained in the panel with id "foo" of this wizard.
	 * @return
	 *       Bundle containing the next panel to display.  A bundle without a
	 *       panel means the end and should cause the wizard to be submitted.
	 *       A WizardResultBundle with a configurationStatus of ERROR is returned if an error occurs.
	 * @exception ConfigException
	 *       Unrecoverable configuration error. The attached message
	 *       and exception should be saved.
	 */
   public WizardResultBundle getNextPanel(WizardPanelDataBundle data, String[] panelPath)
      throws ConfigException
   {
   	if (cat.isDebugEnabled())
   	{
   		cat.debug("in getNextPanel");
   	}

		if (cat.isDebugEnabled() && panelPath != null)
		{
			StringBuffer buf = new StringBuffer();
			for (int i=0; i < panelPath.length; i++)
			{
				buf.append(panelPath[i]);
				if (i < panelPath.length-1)
				{
					buf.append(",");
				}
			}
   		cat.debug("getNextPanel: current panel is:" + buf);
		} 
		
		String currentPanelId = null;
		String pathStr = "null";
		if (panelPath != null)
		{
			pathStr = "";
			for (int i=0; i < panelPath.length; i++)
			{
				pathStr += panelPath[i] + ", ";
			}
		}
		 		
   	// If panel path has length > 1, we are dealing with a child of the wizard.
   	// (otherwise we would have just the wizard's panel id or null).
   	if (panelPath != null && panelPath.length > 1)
   	{
   		if (cat.isDebugEnabled())
   		{
   			cat.debug("Getting child wizard panel");
   		}
   		
   		WizardResultBundle childResult = 
   			getNextPanelIncludedWizard(data, panelPath);
   		if (childResult.getConfigStatus().isError() ||
   			childResult.getWizardPanel() != null)
   		{
   			// An error occured, or the child wizard returned a panel to display.
   			return childResult;
   		}
   		// Otherwise continue on in this panel's wizard.
   	}

		// Posted data is applied before the current panel is looked up and verified, so
		// verification sees the new values. This also happens after a child wizard has ended, with
		// the same data.
		setProperties(data);

      if (panelPath != null && panelPath.length > 0)
      {
			currentPanelId = panelPath[0];
      }
      else
      {
			currentPanelId = null;
      }
 		
 		// A null path, an empty array, or an empty first id all restart at the first panel.
 		boolean first = (currentPanelId == null || currentPanelId.length() == 0);
 		if (!first)
 		{
	      mCurrentPanel = findPanel(currentPanelId);
    		if (mCurrentPanel == null)
    		{
    			WizardResult error = WizardResult.createErrorResult(
    				"No panel found for panelId:" + currentPanelId);
    			return error.getBundle();    			
    		}
			if (cat.isDebugEnabled())
			{
				cat.debug("getNextPanel: found panel:" + currentPanelId);
			}		    		
			
			// Update the current panel's widget values from the support object.
			mCurrentPanel.updateWidgetValues(getSupportObject());
			
			// Here is where we verify that the current panel
			// has completed successfully.
			if (mCurrentPanel.needsVerification())
			{
				if (cat.isDebugEnabled())
				{
					cat.debug("Verifying current panel");
				}
				
				ConfigStatus status = mCurrentPanel.verify(getSupportObject());
				if (status.isError())
				{
					// The current panel failed.  Return without a panel,
					// only the error status.
					WizardResultBundle result = WizardResultBundle.createResult(status);
					return result;
				}
			}
 		}
 		else
 		{
 			if (cat.isDebugEnabled())
 			{
 				cat.debug("getNextPanel: on first panel");
 			}
 			mCurrentPanel = null;
 		}
		return getNextPanelThisWizard();
	}

   /**
    * Performs the  "next panel" operation for this wizard.  This is the
    * the routine that does the displayif-ish testing and populating.
    * <p>
    * If a panel has an included wizard, then the result of the
    * first panel of the included wizard is returned.
    */
   public WizardResultBundle getNextPanelThisWizard()
   	throws ConfigException
	{
   	if (cat.isDebugEnabled())
   	{
   		cat.debug("in getNextPanelThisWizard");
   	}

		String currentPanelId = null;

		//For first panel, the currentPanel is null.
    	if (mCurrentPanel == null)
    	{
    		if (cat.isDebugEnabled())
    		{
    			cat.debug("Getting first panel");
    		}
			// With no panel elements in the script, this throws from the list lookup.
			mCurrentPanel = getFirstPanel();
			currentPanelId = mCurrentPanel.getId();
    	}
    	else
    	{
    			
    		if (cat.isDebugEnabled())
    		{
    			cat.debug("Getting next panel");
    		}
    				
			currentPanelId = mCurrentPanel.getNextId();
			mCurrentPanel = findPanel(currentPanelId);
    	}
    	if (cat.isDebugEnabled())
    	{
    		cat.debug("Current panel id:" + currentPanelId);
    	}
    	
		// Check for end of wizard.
    	if (currentPanelId != null && currentPanelId.equals("-1"))
		{
   		// A next id of "-1" signifies that there isn't a further panel
   		// in this wizard.
			WizardResultBundle wResult = WizardResultBundle.createResult(ConfigStatus.getOK());
			wResult.setWizardPanel(null);
			
			return wResult;			
		}


		// Check for unfound panel (error)
    	if (mCurrentPanel == null)
    	{
    		if (cat.isDebugEnabled())
    		{
    			cat.debug("Error - current panel is null");
    		}
    		WizardResult error = WizardResult.createErrorResult(
    			"No panel found for panelId:" + currentPanelId);
    		return error.getBundle();    			
    	}
    	
		// Check for not-displayable panel (get next panel)
    	if (mCurrentPanel.needsDisplayCheck())
    	{
    		if (cat.isDebugEnabled())
    		{
    			cat.debug("Current panel has DISPLAYIF," +
    				" testing whether it is displayable");
    		}
    			
			if (!mCurrentPanel.isDisplayable(getSupportObject()))
			{
	    		if (cat.isDebugEnabled())
	    		{
	    			cat.debug("Current panel is not displayable," +
	    				" getting next panel");
	    		}
				// mCurrentPanel already points at the skipped panel, so the recursive call moves
				// on to that panel's next id. Each consecutive skipped panel adds one stack frame.
				return getNextPanelThisWizard();
			}
    		if (cat.isDebugEnabled())
    		{
    			cat.debug("Current panel is displayable");
    		}
    	}
    	    	
   	// Is this panel the parent of a child wizard?
    	if (mCurrentPanel.hasWizard())
    	{
    		if (cat.isDebugEnabled())
    		{
    			cat.debug("Current panel has a child wizard." +
    				"  Getting first panel of child wizard.");
    		}
    			
   		// Create a dummy wizardPanelDataBundle.
   		WizardPanelDataBundle dataBundle = new WizardPanelDataBundle();
   		//This panel has wizard- call getNextPanel on wizard with empty data.
   		Wizard w = mCurrentPanel.getIncludedWizard(getSupportObject());
   		return w.getNextPanel(dataBundle, null);
   	}
    	
		// This panel is one we have to display.  In this case we
		// populate the panel and return the configuration status and
		// populated panel.
		if (cat.isDebugEnabled())
		{
			cat.debug("Populating current panel");
		}
			
		ConfigStatus status = mCurrentPanel.populate(getSupportObject());

		// This checks for either an error or a list message.
		if (status.isError() || status.getIsListMessage())
		{
			return WizardResultBundle.createResult(status);
		}
		else
		{
			WizardResult result = WizardResult.getOK();
			WizardResultBundle bundle = result.getBundle();
			bundle.setWizardPanel(mCurrentPanel.getBundle(getSupportObject()));
			if (cat.isDebugEnabled())
			{
				cat.debug("Returning panel bundle for panel:" + mCurrentPanel.getId());
			}
			return bundle;
		}  		
   }

   /**
	 * Retrieves the next panel for an included wizard.
	 */
   private WizardResultBundle getNextPanelIncludedWizard(
   	WizardPanelDataBundle data, String[] panelPath)
   	throws ConfigException
   {
   	if (cat.isDebugEnabled())
   	{
   		cat.debug("in getNextPanelIncludedWizard");
   	}

   	int num = panelPath.length;
   	int childWizardIdx = num - 1;
   	String parentPanel = panelPath[0];
   	
   	// Get the included wizard from within the panel.
   	WizardPanel p = findPanel(parentPanel);
   	if (p == null)
   	{
   		return WizardResult.createErrorResult(
   			"No panel found for panelId:" + parentPanel).getBundle();
   	}
   	Wizard w = p.getIncludedWizard(getSupportObject());
   	
   	String [] remainingPath = new String[num-1];
   	System.arraycopy(panelPath, 1, remainingPath, 0, num-1);
   	WizardResultBundle childResult = w.getNextPanel(data, remainingPath);
   	// Check for end of child wizard
   	if (!childResult.getConfigStatus().isError() &&
   		childResult.getWizardPanel() == null)
   	{
   		// Need to get status of child wizard's finished.
   		ConfigActionResult result = w.finish(data, remainingPath);
   		childResult.setConfigStatus(result.getConfigStatus());
   	}
   	return childResult;
	}

	
	/**
	 * Sets properties on the support object using posted data.
	 */
	public void setProperties(WizardPanelDataBundle data)
		throws ConfigException
	{
		Object supportObject = getSupportObject();
		// This fails fast with a NullPointerException when no support object is present, before
		// any data is read.
		supportObject.getClass();
		WizardPanelPropertyBundle[] props = data.getPropertyBundles();
		if (props != null)
		{
			String propName;
			String propValue;
			for (int i=0; i < props.length; i++)
			{
				WizardPanelPropertyBundle prop = props[i];
				propName = prop.getName();
				propValue = prop.getValue();
				((IPropertySource)supportObject).setPropertyValue(propName, propValue);
			}
		}
	}
	
	/**
	 * Returns the first panel.
	 */
	public WizardPanel getFirstPanel()
	{

		WizardPanel panel = null;
		panel = (WizardPanel)mPanelList.get(0);
		return panel;
	}

	/**
	 * Finds a panel with a given id.
	 * @return
	 *       Panel found.  Null if the panel is not found.
	 */
	public WizardPanel findPanel(String panelId)
	{
 		Iterator iter = mPanelList.iterator();
 		while (iter.hasNext())
 		{
 			WizardPanel wp = (WizardPanel)iter.next();
 			if (wp.getId().equals(panelId))
 			{
 				return wp;
 			}
 		}
 		return null;
	}

	/**
	 * Finishes the wizard by performing the wizard's configuration action.
	 * This routine should be called at the completion of a successful
	 * sequence of getNextPanel() calls.   
	 * <p>
	 * Each parent wizard calls each child wizard's finish method.
	 * <b>If an error occured on a child's finish call that error is returned.</b>
	 * 
	 * @param data
	 *       Bundle containing posted data from the panel that is currently being
	 *       submitted.
	 * @param panelPath
	 *       The panel path of the last panel that was populated.  The first value in this string
	 *       array is the top-level current panel id.
	 *       A structure like [foo] is the panel with id "foo".
	 *       A structure like [foo,bar] is the panel with id "bar" in the wizard
	 *       contained in the panel with id "foo".
	 * @return
	 *       The final result of doing the finish with the action object.
	 *       This will contain information about the success or failure
	 *       during the action stage.
	 */
	public ConfigActionResult finish(WizardPanelDataBundle data, String[] panelPath)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
		{
			cat.debug("Finishing wizard:" + mTitle);
		}
		
		ConfigActionResult result = new ConfigActionResult(ConfigStatus.getOK());
		
      String currentPanelId = null;
      
		// For a leaf wizard (i.e., one that does not have any children)
		// the length of this array should be one.
		if (panelPath != null && panelPath.length == 1)
		{
	   	// Verify the current panel (if it needs verification).
			// Any error is enough to prevent us from going on.
			setProperties(data);
			// mCurrentPanel is null if getNextPanel has never been called, and then verification
			// is skipped.
			if (mCurrentPanel != null && mCurrentPanel.needsVerification())
			{
				ConfigStatus status = mCurrentPanel.verify(getSupportObject());
				if (status.isError())
				{
					return ConfigActionResult.createResult(status);
				}
			}
		}
		else
		{
			// Get this wizard's child wizard and finish it.
	   	int num = panelPath.length;
	   	String parentPanel = panelPath[0];
	   	
	   	// Get the included wizard from within the panel.
	   	WizardPanel p = findPanel(parentPanel);
	   	if (p == null)
	   	{
	   		return ConfigActionResult.createResult(WizardResult.createErrorResult(
	   			"No panel found for panelId:" + parentPanel).getConfigStatus());
	   	}
	   	Wizard w = p.getIncludedWizard(getSupportObject());
	   	String [] remainingPath = new String[num-1];
	   	System.arraycopy(panelPath, 1, remainingPath, 0, num-1);
	   	result = w.finish(data, remainingPath);
	   	ConfigStatus status = result.getConfigStatus();
	   	if (status.isError())
	   	{
	   		return result;
	   	}
		}
		
		// Disable auto rollback, then perform the action.
		mWizardSupport.setAutoRollback(false);
		result = mWizardSupport.doAction();
		return result;
	}
	
	/**
	 * Calls the support class-specific cleanup method.
	 */
	public ConfigActionResult cleanupFailedAction()
		throws ConfigException
	{
		return mWizardSupport.cleanupFailedAction();
	}
	
	/**
	 * Return the property template that has been completed by the wizard,
	 * as obtained from the support object.
	 * 
	 * @return
	 *         The property template.
	 */
	public String getCompletedPropertyTemplate()
		throws ConfigException
	{
		// The support object must implement IPropertyTemplate.
		return ((IPropertyTemplate)getSupportObject()).getCompletedPropertyTemplate();
	}

   /**
    * Parse the wizard XML file.
    */
   private void parse()
      throws ConfigException
   {
      try {

         DocumentBuilder parser = getDocumentBuilder();
         InputSource in = new InputSource(new StringReader(mBuffer));
         Document mDoc = parser.parse(in);
         Element topElement = mDoc.getDocumentElement();
         String msgClassName = topElement.getAttribute(Wizard.MSGCLASS_ATTR);
         String msgKey = topElement.getAttribute(Wizard.MSGKEY_ATTR);
         String title = topElement.getAttribute(Wizard.TITLE_ATTR);
         // The plain TITLE is set first. It is replaced only when a message class is loaded and
         // the MSGKEY lookup finds a message.
         if (title != null)
         {
         	mTitle = new StringMsgObject(title);
         }
               
         // Check for utility class.
         if (msgClassName != null && msgClassName.length() > 0 &&
         	 mWizardSupport != null && mMsgClass == null)
         {
	  		 // Prefer the classloader used to get the wizard script;
			 // fall back to the support object's classloader.
			 if (mClassLoader != null)
			 {			 	
            	mMsgClass = mClassLoader.loadClass(msgClassName);
			 }
			 else
			 {
            	mMsgClass = mWizardSupport.getClass().getClassLoader().loadClass(msgClassName);
			 }
         }	
         
         // Check for any message keys for resource lookup.
         // If it exists, prefer that over the plain title.
         if (msgKey != null && msgKey.length() > 0 && mMsgClass != null)
         {
         	MsgObject object = WizardUtil.getMsgObject(mMsgClass, msgKey);
         	if (object != null)
         	{
         		mTitle = object;
         	}
         }                  

         // Only element children become panels; text and comment nodes are ignored. Script order
         // becomes panel order, and the first element is the first panel.
         NodeList panelNodeList = topElement.getChildNodes();

         for(int i=0; i < panelNodeList.getLength(); i++)
         {
         	Node n = panelNodeList.item(i);
         	if (n.getNodeType() == Node.ELEMENT_NODE)
         	{
         		WizardPanel wp = new WizardPanel(this, n);
         		mPanelList.add(wp);
         	}
         }
      }
      catch (Exception ex)
      {
         if (cat.isDebugEnabled()) cat.debug(ex.getMessage());
         throw new ConfigException("Error processing: " + mScriptName, ex);
      }
   }
   
   
   /**
	 * Get message class.  This value is set when the
	 * wizard XML is parsed.
	 */
	public Class getMsgClass()
	{
		return mMsgClass;
	}
}
