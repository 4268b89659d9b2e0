package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.ui.cm.ctm.shared.widgets.CtmWidgetsMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;
import java.util.Map;

/**
 * Transforming widget for the Java based EditLive editor.
 */
public class EditLiveJavaTransformingWidget extends TransformingWidget
{

  private static final ContextLogger log = LoggingManager.getContextLogger(EditLiveJavaTransformingWidget.class.getName());

  /**
   * These keys go into the transformation parameters; templates must read the same names.
   */
  public static final String EDITLIVE_BUTTON_LABEL_SHOW = "editLiveButtonLabelShow" ;
  public static final String EDITLIVE_BUTTON_LABEL_HIDE = "editLiveButtonLabelHide" ;
  public static final String EDITLIVE_CONTEXT = "editLiveContext" ;


  /**
   * constructor
   *
   * @param attrDef : attribute definition data for this widget.
   */
  public EditLiveJavaTransformingWidget(AttributeDefinitionData attrDef)
  {
    super(attrDef);
  }

  /**
   * Called when sending data to velocity templates for transformation
   * Be sure to call the super method, then add stuff to the params map.
   *
   */
  protected void initializeParameters(Map params, boolean head, Locale locale) throws AuthorizationException, ValidationException, ApplicationException
  {
    // Add the context path of the Java based EditLive editor
    super.initializeParameters(params, head, locale);

    String contextPath = getEditLiveJavaContextPath();

    params.put(EDITLIVE_CONTEXT, contextPath);
    // The guard avoids building the debug message when debug logging is off.
    if ( log.isDebugEnabled() ) 
    {
      log.debug("Sent editLive for Java context path value of " + contextPath + " to the transform method.");
    }
    // The labels use localize() without the locale passed to this method.
    params.put(EDITLIVE_BUTTON_LABEL_SHOW, CtmWidgetsMsg.getMsgObject("120").localize());
    params.put(EDITLIVE_BUTTON_LABEL_HIDE, CtmWidgetsMsg.getMsgObject("121").localize());

  }


  /**
   * Returns the EditLive for Java context path from the VMC configuration.
   *
   * @throws ApplicationException
   */
  protected String getEditLiveJavaContextPath() throws ApplicationException{

    // ConfigException is rethrown as ApplicationException, so the method either returns the
    // configured path or throws.
    String _contextPath = "";
    try {
      VMCComponent vmc = ConfigUtil.getVMCComponent();
      _contextPath = vmc.getEditLiveJavaContext();
      return _contextPath;

    }
    catch (ConfigException e) {
      throw ApplicationException.getOne(this, e);
    }

  }



}
