/*
 * Widget for an editor that adds three entries to the parameter map built by the base
 * TransformingWidget: the editor's configured context path and localized labels for its show and
 * hide buttons. initializeParameters runs the superclass first and then puts these entries, so
 * they replace any base entries with the same keys. The context path is read from the VMC
 * component configuration, and a ConfigException is rethrown as ApplicationException, which stops
 * initializeParameters before any label is added.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.ui.cm.ctm.shared.widgets.CtmWidgetsMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;

import java.util.Locale;
import java.util.Map;

/**
 * This is the class for the EditLive WYSIWYG editor
 */

public class EditLiveJavaTransformingWidget extends TransformingWidget
{
	private static final Category log = Category.getInstance(EditLiveJavaTransformingWidget.class.getName());
	/**
	 * Map keys under which the transform finds the button labels and the context path.
	 */
	public static final String EDITLIVE_BUTTON_LABEL_SHOW = "editLiveButtonLabelShow";
	public static final String EDITLIVE_BUTTON_LABEL_HIDE = "editLiveButtonLabelHide";
	public static final String EDITLIVE_CONTEXT = "editLiveContext";

	/*****************************************************************************************************
	 * Constructors
	 *****************************************************************************************************/

	public EditLiveJavaTransformingWidget(AttributeDefinitionData definition)
	{
		super(definition);
	}

	/*****
	 * TransformingWidget overrides
	 ****/
	
  /* (non-Javadoc)
   * @see com.garderen.as.ui.common.widgets.TransformingWidget#
   * initializeParameters(java.util.Map, boolean, java.util.Locale)
   */
  protected void initializeParameters(Map params, boolean head, Locale locale)
    throws 
   		AuthorizationException, 
   		ValidationException,
   		ApplicationException 
  {
    // The path is fetched right after the base parameters; if fetching fails, none of this class's
    // entries are added.
    super.initializeParameters(params, head, locale);
    String contextPath = getEditLiveJavaContextPath();
    

    // The configured value is stored as returned, which may be null.
    params.put(EDITLIVE_CONTEXT, contextPath);
    
    if (log.isDebugEnabled())
      log.debug("Sent editLive for Java context path value of "
          + contextPath
          + " to the transform method.");

    // The show and hide button labels are localized with the locale passed to this method.
    params.put(
      EDITLIVE_BUTTON_LABEL_SHOW,
      CtmWidgetsMsg.getMsgObject("120").localize(locale));
    // Messages "120" and "121" become the show and hide labels, both localized with the locale
    // passed in.
    params.put(
      EDITLIVE_BUTTON_LABEL_HIDE,
      CtmWidgetsMsg.getMsgObject("121").localize(locale));
  }
	
	
	//////////////////////////////
	// Helper methods //
	//////////////////////////////
	
	protected String getEditLiveJavaContextPath() 
    throws ApplicationException
	{
    // Either replaced by the configured value or left behind when a ConfigException is rethrown,
    // so the empty default is never returned.
    String _contextPath = "";
    
    try
    {
      VMCComponent vmc = ConfigUtil.getVMCComponent();
      _contextPath = vmc.getEditLiveJavaContext();
    }
    catch (ConfigException e)
    {
      // Wrapping in ApplicationException lets the failure pass through initializeParameters'
      // throws clause.
      throw ApplicationException.getOne(this, e);
    }

    return _contextPath;
	}

}
