package com.garderen.as.ui.spf;

import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * PropertiesButtonURLAction is used to augment the AuthzButtonURLAction class to provide
 * information used by the Properties button in the toolbar, including security privileges, the image
 * for the action, and the targetWindow for display of the Properties form
 * If a PROPERTIES button should be added to the toolbar, then this class should be instantiated and
 * added to the toolbar using the ViewTemplateBuilder
 */
public class PropertiesButtonURLAction extends AuthzButtonURLAction {

	private static ContextLogger logCat = LoggingManager.getContextLogger(PropertiesButtonURLAction.class);
	/**
	 * The Properties form opens in a 700 by 500 target window.
	 */
	private static final int PROPERTIES_WIDTH = 700;
	private static final int PROPERTIES_HEIGHT = 500;
	private static final String PROPERTIES_IMAGE_URL = "/common/images/toolbar/properties.gif";
	private static final String PROPERTIES_DISABLED_URL = "/common/images/toolbar/properties_disabled.gif";
	private static final String PROPERTIES_ROLLOVER_URL = "/common/images/toolbar/properties_on.gif";
	/**
	 * Shared by every caller. Each successful getInstance replaces it; a failed one returns
	 * whatever an earlier call left here, which is null if no call has succeeded yet.
	 */
	private static PropertiesButtonURLAction propAction = null;
	private static final String PROPERTIES_CONTEXT = "/AppConsole";

	/**
	 * Creates a new Properties button for the given request; if creation fails, the
	 * warning is logged and the previously created instance is returned.
	 */
	public static PropertiesButtonURLAction getInstance(RequestParameters requestParameters) {
		PropertiesButtonURLAction action = propAction;
		try
		  {
			// Each call builds a new instance with the labels for this request's locale. The
			// static field keeps only the most recent one.
			action = new PropertiesButtonURLAction(requestParameters);
			propAction = action;
		  }
		catch (SPFException e)
		  {
		  	  // The exception is logged and not rethrown, so callers get no signal that creation
		  	  // failed.
		  	  logCat.warn(e.getMsgObject());
		  }	
		return action;
	}

	/**
	 * Sets the Properties button image, rollover image, disabled image, the location of the services and it's function, maximum object 
	 * selection required, and it's targetWindow for display
	 * @param requestParameters RequestParameters object containing request information
	 * @throws SPFException
	 */
	private PropertiesButtonURLAction(RequestParameters requestParameters) throws SPFException {
		//base class constructor
		super(PROPERTIES_IMAGE_URL,SpfMsg.getMsgObject("5").localize(requestParameters.getLocale()), ServiceProviderCommonMsg.getMsgObject("5").localize(),new TargetWindow(SpfMsg.getMsgObject("5").localize(requestParameters.getLocale()),PROPERTIES_WIDTH,PROPERTIES_HEIGHT,true), null, null);

		//set a member variable for the rollover
		setRolloverImageURL(PROPERTIES_ROLLOVER_URL);

		//set the disabled image
		setDisabledImageURL(PROPERTIES_DISABLED_URL);

		setMaxSelectionRequired(1);

		// Must stay equal to the location set in PropertiesLinkURLAction, so the button and the
		// link reach the same context.
		setLocation(PROPERTIES_CONTEXT);

	}

}
