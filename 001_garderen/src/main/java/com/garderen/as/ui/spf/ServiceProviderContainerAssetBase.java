/*
 * Makes a service provider asset that can hold children. Every container operation, including
 * child lookup by id, label or path, the paging child lists, filters, container buttons and
 * toolbar templates, is delegated to a ContainerBase built around this asset. Non-container
 * behaviour still comes from ServiceProviderAssetBase, except that the image URLs switch to folder
 * icons.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;

public class ServiceProviderContainerAssetBase extends ServiceProviderAssetBase implements IServiceProviderContainerAsset {

   /**
    * Built from this asset and its parent so that it answers on this asset's behalf; it is
    * assigned after super returns, so it is still null while the superclass constructor runs.
    */
   private ContainerBase containerBase;

   public ServiceProviderContainerAssetBase(IHierarchicalObject parent) {
      super(parent);
      containerBase = new ContainerBase(this, parent);
   }

   /** Default implementation. See {@link IServiceProviderAsset#getDefaultImageURL(RequestParameters) */
   public String getDefaultImageURL(RequestParameters requestParameters) {
      // Unlike the base methods, these overrides declare no SPFException, so callers that hold
      // this type directly need not handle one.
      return "/common/images/listview/folder_closed.gif";
   }

   /** Default implementation. See {@link IServiceProviderAsset#getOpenImageURL(RequestParameters) */
   public String getOpenImageURL(RequestParameters requestParameters) {
      // Gives a distinct open-folder icon, whereas the base class reuses its default image for the
      // open state.
      return "/common/images/listview/folder_open.gif";
   }

   public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {
      return containerBase.getContainerChildren(requestParameters);
   }

   public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
      return containerBase.getNonContainerChildren(requestParameters);
   }

   public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException {
      return containerBase.getAllChildren(requestParameters);
   }

   public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
      return containerBase.getFilterCriteria(requestParameters);
   }

   public IServiceProviderContainerAsset getContainerChildById(String id, RequestParameters requestParameters) throws
         SPFException {
      return containerBase.getContainerChildById(id, requestParameters);
   }

   public IServiceProviderAsset getNonContainerChildById(String id, RequestParameters requestParameters) throws
         SPFException {
      return containerBase.getNonContainerChildById(id, requestParameters);
   }

   public IServiceProviderAsset getChildById(String id, RequestParameters requestParameters) throws SPFException {
      return containerBase.getChildById(id, requestParameters);
   }

   public IServiceProviderAsset getChildByLabel(String label, RequestParameters requestParameters) throws
         SPFException {
      return containerBase.getChildByLabel(label, requestParameters);
   }

   public IServiceProviderAsset getDescendantById(String childPath, RequestParameters requestParameters) throws
         SPFException {
      return containerBase.getDescendantById(childPath, requestParameters);
   }

   public String getDescendantIdPathFromLabelPath(String path, RequestParameters requestParameters) throws
         SPFException {
      return containerBase.getDescendantIdPathFromLabelPath(path, requestParameters);
   }

   public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException {
      return containerBase.getContainerButtons(requestParameters);
   }

   public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException {
      // Replaces the empty template array and empty template specifications of the base class, so
      // toolbars come from ContainerBase.
      return containerBase.getDefaultToolbarTemplates(requestParameters);
   }

   public ViewTemplateSpecification[] getToolbarTemplateSpecifications(final RequestParameters requestParameters) throws
         SPFException {
      return containerBase.getToolbarTemplateSpecifications(requestParameters);
   }

   public boolean isPropertyPageButtonVisible() throws SPFException {
      // A container-only query with no counterpart in ServiceProviderAssetBase, answered entirely
      // by ContainerBase.
      return containerBase.isPropertyPageButtonVisible();
   }
}
