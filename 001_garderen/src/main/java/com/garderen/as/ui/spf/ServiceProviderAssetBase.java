package com.garderen.as.ui.spf;

import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.List;

/**
 * A default empty implementation of the {@link IServiceProviderAsset} interface.
 * This implementation is not particularly useful by itself and is intended to be
 * used as a starting point for more complete implementations.
 */
public class ServiceProviderAssetBase extends HierarchicalObjectBase implements IServiceProviderAsset {

   /**
    * Message key for the label attribute's name; it is localized to the locale of whichever
    * request first builds the label attribute.
    */
   public static final MsgObject LABEL_ATTRIBUTE_NAME = SpfMsg.getMsgObject("54");

   /**
    * Built on the first getLabelAttribute call and reused after that, so its name stays in the
    * first request's locale.
    */
   private ExtendedAttribute labelAttribute = null;

   public ServiceProviderAssetBase(IHierarchicalObject parent) {
      super(parent);
   }

   /** Default implementation. See {@link IServiceProviderAsset#getDefaultImageURL(RequestParameters) */
   public String getDefaultImageURL(RequestParameters requestParameters) throws SPFException {
      // Generic list icon; ServiceProviderContainerAssetBase overrides it with folder icons.
      return "/common/images/listview/list_generic.gif";
   }

   /** Default implementation. See {@link IServiceProviderAsset#getOpenImageURL(RequestParameters) */
   public String getOpenImageURL(RequestParameters requestParameters) throws SPFException {
      // Open and closed icons are the same unless a subclass overrides this method.
      return getDefaultImageURL(requestParameters);
   }

   /** Default implementation. See {@link IServiceProviderAsset#getExtendedAttributes(RequestParameters) */
   public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters) throws SPFException {
      // Returns an empty array rather than null, so callers can loop over it directly and
      // getExtendedAttribute finds nothing.
      return new ExtendedAttribute[] {
      };
   }

   /** Default implementation. See {@link IServiceProviderAsset#getExtendedAttribute(String, RequestParameters) */
   public ExtendedAttribute getExtendedAttribute(String attributeName, RequestParameters requestParameters) throws SPFException {

      // Stays null when no attribute has the requested name.
      ExtendedAttribute rv = null;
      ExtendedAttribute[] ea = this.getExtendedAttributes(requestParameters);
      if (ea != null) {
         for (int i = 0; i < ea.length; i++) {
            // Linear scan where the first match wins if names repeat. A null attributeName throws
            // only when at least one attribute exists.
            if (attributeName.equals(ea[i].getName())) {
               rv = ea[i];
               break;
            }
         }
      }
      return rv;
   }

   /** Default implementation. See {@link IServiceProviderAsset#getButtons(RequestParameters) */
   public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException {
      return new ButtonURLAction[] {
      };
   }

   /** Default implementation. See {@link IServiceProviderAsset#getPropertyPage(RequestParameters) */
   public PropertyPage getPropertyPage(RequestParameters requestParameters) throws SPFException {
      // requestParameters must be non-null; the page takes its locale.
      return new PropertyPage(requestParameters.getLocale());
   }

   /**
    * Default implementation. See {@link IServiceProviderAsset#getLabelAttribute(RequestParameters)}.
    * The label attribute is created once and marked sortable on every call.
    */
   public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
      // Lazily created once per instance; its value is this asset's id.
      if (labelAttribute == null) {
         labelAttribute = new ExtendedAttribute(LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()), this.getId());
      }
      // Set again on every call, so a caller that cleared the flag on the shared instance gets it
      // back.
      labelAttribute.setSortable(true);
      return labelAttribute;
   }

   /**
    * One true per entry, so the result lines up index for index with the input array.
    */
   private boolean[] getFullyAuthorized(int numFlags) {
      boolean[] authz = new boolean[numFlags];
      Arrays.fill(authz, true);

      return authz;
   }

   /**
    * actions must be non-null; an empty array gives an empty result.
    */
   public boolean[] isAuthorized(URLAction[] actions) throws SPFException {
      return getFullyAuthorized(actions.length);
   }

   public boolean[] isAuthorizedForObject(URLAction[] actions) throws SPFException {
      return getFullyAuthorized(actions.length);
   }

   public boolean isAuthorized(URLAction action) throws SPFException {
      // Wraps the single action so the array overload decides; a subclass that overrides only the
      // array form changes both.
      final URLAction[] actions = new URLAction[] {action};
      return (isAuthorized(actions))[0];
   }

   public boolean isAuthorizedForObject(URLAction action) throws SPFException {
      final URLAction[] actions = new URLAction[] {action};
      return (isAuthorizedForObject(actions))[0];
   }

   public boolean[] isAuthorized(PropertySheet[] sheets) throws SPFException {
      return getFullyAuthorized(sheets.length);
   }

   public boolean[] isAuthorizedForObject(PropertySheet[] sheets) throws SPFException {
      return getFullyAuthorized(sheets.length);
   }

   public boolean isAuthorized(PropertySheet sheet) throws SPFException {
      final PropertySheet[] sheets = new PropertySheet[] {sheet};
      return (isAuthorized(sheets))[0];
   }

   public boolean isAuthorizedForObject(PropertySheet sheet) throws SPFException {
      final PropertySheet[] sheets = new PropertySheet[] {sheet};
      return (isAuthorizedForObject(sheets))[0];
   }

   /**
    * Grants every capability set.
    */
   public boolean isAuthorized(String[] capabilities) throws SPFException {
      return true;
   }

   public boolean isAuthorizedForObject(String[] capabilities) throws SPFException {
      return true;
   }

   /**
    * One true per list element; an empty list gives an empty array.
    */
   public boolean[] isAuthorized(List capabilities) throws SPFException {
      boolean[] result = new boolean[capabilities.size()];
      for (int i = 0; i < result.length; i++) {
         result[i] = true;
      }
      return result;
   }

   public boolean[] isAuthorizedForObject(List capabilities) throws SPFException {
      boolean[] result = new boolean[capabilities.size()];
      for (int i = 0; i < result.length; i++) {
         result[i] = true;
      }
      return result;
   }

   public boolean isAuthorizedForObjectRead() throws SPFException {
      return true;
   }

   /**
    * Chases the ancestry of this service provider asset to find its top ancestor and returns it.
    * Note this could possibly return null so callers need to code defensively.
    *
    * @return The service provider which ultimately owns this instance, or null.
    */
   public IServiceProvider getServiceProvider() {
      // assumes root (service provider) returns null from getPath()
      return (IServiceProvider) ((this.getPath() != null) ? this.getPath()[0] : null);
   }

   public URLAction getDefaultAction(RequestParameters requestParameters) throws SPFException {
      final PropertiesLinkURLAction retVal = new PropertiesLinkURLAction();
      // The default action is labelled with the label attribute's value, which is the asset id.
      retVal.setTextLabel(this.getLabelAttribute(requestParameters).getValue());
      return retVal;
   }

   /** Sets no default templates */
   public String[] getDefaultToolbarTemplates(final RequestParameters requestParameters) throws SPFException {
      // Empty array rather than null.
      return new String[0];
   }

   /** Sets no templates to be rendered */
   public ViewTemplateSpecification[] getToolbarTemplateSpecifications(final RequestParameters requestParameters) throws
         SPFException {
      return new ViewTemplateSpecification[0];
   }
}
