/*
 * Roots a tree of hierarchical objects and holds the authentication object and locale passed to
 * initialize. Any descendant can read that locale through the static getLocale, which walks up to
 * the root. Every authorization check grants access, and the array forms return one true per input
 * element. Several single-item checks route through other overloads, so overriding one array
 * method changes the answers of the single-item methods that call it.
 */
package com.garderen.as.ui.spf;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Rooting point for an extension of the framework. Holds the locale
 * given at initialization.
 */
public class ServiceProviderBase extends ContainerBase implements IServiceProvider {

   public ServiceProviderBase(IHierarchicalObject parent) {
      super(parent);
   }

   /**
    * A provider made this way has no parent, which is what makes it the stopping point for
    * getLocale(IHierarchicalObject).
    */
   public ServiceProviderBase() {
      this(null);
   }

   /**
    * Stays null until initialize or setLocale is called.
    */
   private Locale locale;

   public Locale getLocale() {
      return locale;
   }

   public void setLocale(Locale locale) {
      this.locale = locale;
   }

   private ServiceProviderAuthn authn = null;

   public ServiceProviderAuthn getAuthn() {
      return this.authn;
   }

   public void initialize(ServiceProviderAuthn authn, Locale locale) {
      this.authn = authn;
      setLocale(locale);
   }

   public void terminate() {
      // empty implementation
   }

   /** {@inheritDoc} */
   public String getVersion() {
      return "";
   }

   /** {@inheritDoc} */
   public boolean isVisible() {
      return true;
   }

   /** {@inheritDoc} */
   public String getPropertiesImageURL(RequestParameters requestParameters) {
      return "";
   }

   /** {@inheritDoc} */
   public String getPropertiesTextLabel(RequestParameters requestParameters) {
      return "";
   }

   /** {@inheritDoc} */
   public void setup() throws SPFException {
      // empty implementation
   }

   /** {@inheritDoc} */
   public void cleanup() throws SPFException {
      // empty implementation
   }

   private boolean[] getFullyAuthorized(int numFlags) {
      // Sized to the input, so an empty array yields an empty result, while a null array throws
      // NullPointerException at the length read in the callers.
      boolean[] authz = new boolean[numFlags];
      Arrays.fill(authz, true);

      return authz;
   }

   public boolean[] isAuthorized(URLAction[] actions) throws SPFException {
      return getFullyAuthorized(actions.length);
   }

   public boolean[] isAuthorizedForObject(URLAction[] actions) throws SPFException {
      return isAuthorized(actions);
   }

   public boolean isAuthorized(URLAction action) throws SPFException {
      // Goes through isAuthorizedForObject(URLAction[]), which calls isAuthorized(URLAction[]), so
      // both single-action checks end at the array isAuthorized method.
      return (isAuthorizedForObject(new URLAction[] {action}))[0];
   }

   public boolean isAuthorizedForObject(URLAction action) throws SPFException {
      // Chains to isAuthorized(URLAction), so this check also resolves through both array
      // overloads.
      return isAuthorized(action);
   }

   public boolean[] isAuthorized(PropertySheet[] sheets) throws SPFException {
      return getFullyAuthorized(sheets.length);
   }

   public boolean[] isAuthorizedForObject(PropertySheet[] sheets) throws SPFException {
      return getFullyAuthorized(sheets.length);
   }

   public boolean isAuthorized(PropertySheet sheet) throws SPFException {
      return (isAuthorized(new PropertySheet[] {sheet}))[0];
   }

   public boolean isAuthorizedForObject(PropertySheet sheet) throws SPFException {
      return (isAuthorizedForObject(new PropertySheet[] {sheet}))[0];
   }

   public boolean isAuthorized(String[] capabilities) throws SPFException {
      return true;
   }

   public boolean isAuthorizedForObject(String[] capabilities) throws SPFException {
      return true;
   }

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
    * Get the locale associated with a node. Typically meant to be used in method
    * implementations of {@link IHierarchicalObject} by objects acting as parents.
    *
    * @return The locale, possibly <code>null</code>.
    */
   public static final Locale getLocale(IHierarchicalObject h) {
      // Climbs parent links until one has none; that root must be a ServiceProviderBase or the
      // cast throws ClassCastException, and its locale may still be null.
      while (h.getParent() != null) {
         h = h.getParent();
      }
      return ((ServiceProviderBase) h).getLocale();
   }
}
