package com.garderen.as.ui.serviceprovider.sitexct.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.sitexct.struts.logic.SiteXCTAssetTableUserObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.config.client.common.ConfigException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Property sheet for the sites associated with a content type. SiteXCTPersistor reads the pending
 * additions and removals from this sheet's user object and commits them.
 */
public class SiteXCTSheet extends BasePropertySheet {

  private boolean showExtraColumns;

    public SiteXCTAssetTableUserObject getUserObject() {
        return userObject;
    }
    public void setUserObject(SiteXCTAssetTableUserObject userObject) {
        this.userObject = userObject;
    }
    private SiteXCTAssetTableUserObject userObject = new SiteXCTAssetTableUserObject();


  /**
   * Config value meaning "enabled". Any other value, or a variable that cannot be read, leaves the
   * extra columns off.
   */
  protected final static String TRUE = "1";

    /**
     * Loads the property sheet and reads whether the extra columns are shown.
     *
     * @param mapping Struts action mapping
     *
     * @param page the property page containing this sheet
     *
     * @param request http request
     *
     * @param errors Struts action errors instance used for reporting
     *  property processing errors
     *
     * @exception ApplicationException application error occurred
     *
     * @exception AuthorizationException authorization denied to the action
     *
     * @exception ValidationException validation error
     *
     */
    public void doLoad(ActionMapping mapping, PropertyPage page,
                       HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException {
        super.doLoad(mapping, page, request, errors);


    // The flag is re-read on every load. A ConfigException turns the extra columns off instead of
    // failing the load.
    try {
      String showExtraColumns = ConfigUtil.getVMCComponent().
        getVariableValue("SHOW_SITEXCT_EXTRA_COLUMNS");
      this.showExtraColumns = TRUE.equals(showExtraColumns);
    } catch (ConfigException e) {
      this.showExtraColumns = false;
    }

    }

  /**
   * Uses showExtraColumns as doLoad last set it. Until doLoad has run, the field default of false
   * applies.
   */
  public void doInit(ActionMapping mapping, PropertyPage page,
      HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException,
    ValidationException {
    super.doInit(mapping, page, request, errors);

    ContentType ct = (ContentType)
      PropertyUtils.getAttribute(page, "vgnASContentType");

        RequestParameters reqParams = new RequestParameters();
        reqParams.setLocale(request.getLocale());
        // Builds the table from the stored associations merged with the pending changes, with
        // messages localized to the request locale.
        reqParams.setUserObject(getUserObject().getUserObject(ct,
          this.showExtraColumns, request.getLocale()));
        // The page reads the table model under the "reqParams" attribute.
        request.setAttribute("reqParams", reqParams);
    }
}
