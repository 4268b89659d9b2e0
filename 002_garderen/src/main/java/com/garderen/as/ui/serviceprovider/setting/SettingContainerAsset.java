/*
 * Lists the settings under a fixed "Settings" container. getNonContainerChildren fetches the
 * SettingBeans from SettingLogic, wraps each in a SettingAsset, sorts them by name in the
 * direction the request asks for, and returns them as a paging list. The container also supplies a
 * new-instance button built lazily from the asset type registry, a localized toolbar template and
 * a sortable localized label.
 */
package com.garderen.as.ui.serviceprovider.setting;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.SyntheticAuthorizedContainerAsset;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.setting.struts.form.SettingBean;
import com.garderen.as.ui.serviceprovider.setting.struts.logic.SettingLogic;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * The Class SettingContainerAsset.
 */
public class SettingContainerAsset extends SyntheticAuthorizedContainerAsset {
  private static final ContextLogger log = LoggingManager.getContextLogger(SettingContainerAsset.class);

  public static final String ID = "Settings";

  /**
   * Built on the first request and reused afterwards; access goes through the synchronized getter.
   */
  private ButtonURLAction[] containerButtons = null;

  /**
   * Instantiates a new setting container asset.
   *
   * @param parent the parent
   */
  public SettingContainerAsset(IHierarchicalObject parent) {
    super(parent);
  }

  public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
    try {
      // The settings are read afresh on every call, with nothing kept between requests.
      SettingBean[] settings = SettingLogic.getSettings();
      SettingAsset[] assets = new SettingAsset[settings.length];
      
      for (int i = 0; i < settings.length; i++) {
    	assets[i] = new SettingAsset(requestParameters, settings[i]);
      }
      
      // Sort the results in ascending or descending order
      Comparator comparator = null;
      // The direction comes from the request, so the same container serves both sort orders of the
      // name column.
      if (requestParameters.isSortAscending())
      {
        comparator = new SettingAsset.NameAscendingComparator();
      }
      else
      {
        comparator = new SettingAsset.NameDescendingComparator();
      }
      // A TreeSet both sorts and drops entries its comparator finds equal, so two settings whose
      // names the collator treats as equal appear only once in the result.
      TreeSet set = new TreeSet(comparator);
      set.addAll(Arrays.asList(assets));
      // toArray writes into a new array sized to the set, so no entries are left over from the
      // original array.
      assets = (SettingAsset[])set.toArray(new SettingAsset[set.size()]);

      return new ArrayPagingList(assets);
    } catch (Exception e) {
      // Any failure, whether in fetching, wrapping or sorting, reaches the caller wrapped in
      // SPFException with this container as its source.
      throw new SPFException(this, e);
    }
  }

  /**
   * Synchronized so that concurrent first calls build the array only once. The registry lookup
   * uses the locale of that first call, and later callers receive the same array whatever their
   * locale.
   */
  public synchronized ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException {
    if (containerButtons == null) {
      containerButtons =
          new ButtonURLAction[] { ServiceProviderAssetTypeRegistry.getInstance().get(
              SettingAsset.TYPE_NAME, requestParameters.getLocale()).getNewInstanceButton() };
    }

    return containerButtons;
  }

  public String getId() throws SPFException {
    return ID;
  }

  /*
   * (non-Javadoc)
   * @see com.garderen.as.ui.serviceprovider.common.SyntheticAuthorizedContainerAsset#getDefaultToolbarTemplates(com.garderen.as.ui.spf.RequestParameters)
   */
  public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException {
    return new String[] { SpfMsg.getMsgObject("75").localize(requestParameters.getLocale())};
  }

  /*
   * (non-Javadoc)
   * @see com.garderen.as.ui.serviceprovider.common.SyntheticAuthorizedContainerAsset#getLabelAttribute(com.garderen.as.ui.spf.RequestParameters)
   */
  public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
	// Created fresh on each call, so the title and value follow each request's locale, unlike the
	// cached container buttons.
	ExtendedAttribute labelAttr = new ExtendedAttribute(SettingMsg.getMsgObject("13").localize(
			requestParameters.getLocale()), SettingMsg.getMsgObject("24").localize(
					requestParameters.getLocale()));
	labelAttr.setSortable(true);
    return labelAttr;
  }
}
