/*
 * Widget for an HTML editor that adds the editor's configured context path to the parameters the
 * base TransformingWidget prepares for its transform. initializeParameters lets the superclass
 * fill the map first and then adds the path under EWEP_CONTEXT. The path is read from the VMC
 * component configuration, and configuration failures are rethrown as ApplicationException.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;

import java.util.Locale;
import java.util.Map;

/**
 * This is the class for the EWebEditPro WYSIWYG editor
 */

public class EWebEditProTransformingWidget extends TransformingWidget
{
	private static final Category log = Category.getInstance(EWebEditProTransformingWidget.class.getName());
	/**
	 * Map key under which the context path reaches the transform.
	 */
	public static final String EWEP_CONTEXT = "eWebEditProContext";

	/*****************************************************************************************************
	 * Constructors
	 *****************************************************************************************************/

	public EWebEditProTransformingWidget(AttributeDefinitionData definition)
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
    // The superclass runs first, so a base entry with the same key would be overwritten by the put
    // below.
    super.initializeParameters(params, head, locale);
    String contextPath = getEWebEditProContextPath();
    
    params.put(EWEP_CONTEXT, contextPath);
    
    if (log.isDebugEnabled())
      log.debug("Sent eWebEditPro context path value of "
        + contextPath
        + " to the transform method.");
  }
	
	
	//////////////////////////////
	// Helper methods //
	//////////////////////////////
	
	protected String getEWebEditProContextPath() 
    throws ApplicationException
  {
    // On success this is replaced by the configured value, which may be null. A ConfigException is
    // rethrown, so the empty default is never what gets returned.
    String _contextPath = "";
    
    try
    {
      VMCComponent vmc = ConfigUtil.getVMCComponent();
      _contextPath = vmc.getEWebEditProContext();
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
