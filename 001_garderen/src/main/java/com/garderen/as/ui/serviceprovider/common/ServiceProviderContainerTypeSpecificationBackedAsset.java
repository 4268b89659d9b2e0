/*
 * Lets a type-specification-backed asset answer as a container node by handing every container
 * query to one ContainerBase made at construction. These queries cover paged child lists, lookups
 * by id, label or descendant path, toolbar templates, filter criteria and the property-page button
 * flag. That ContainerBase is given both this asset and the parent source, so it can resolve
 * children relative to this node in the hierarchy. Subclasses still have to supply the type name
 * per request.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

/**
Type-specification-backed asset that is also a container. All container behaviour
(children, lookups by id or label, toolbar and filter criteria) is delegated to a ContainerBase.
*/
public abstract 
   class ServiceProviderContainerTypeSpecificationBackedAsset
extends ServiceProviderAssetTypeSpecificationBackedAsset
implements IServiceProviderContainerAsset
{
   /**
    * Created once per asset in the constructor and not reassigned here; each container method
    * below forwards to it.
    */
   private ContainerBase                        containerBase;

/**
Creates a container asset below the given parent.
*/
public ServiceProviderContainerTypeSpecificationBackedAsset(IHierarchicalObject source)
{
   super(source);
   // Built only after super(source), since Java runs the super call first; it receives this asset
   // as its owner together with the same parent source.
   containerBase = new ContainerBase(this, source);
}

public ViewTemplateSpecification[] 
   getToolbarTemplateSpecifications
(RequestParameters requestParameters) throws SPFException {
   return containerBase.getToolbarTemplateSpecifications(requestParameters);
}


public IPagingList getContainerChildren(RequestParameters p) throws SPFException {
   return containerBase.getContainerChildren(p);
}

public IPagingList getNonContainerChildren(RequestParameters p) throws SPFException {
   return containerBase.getNonContainerChildren(p);
}

public IPagingList getAllChildren(RequestParameters p) throws SPFException {
   return containerBase.getAllChildren(p);
}

public FilterCriterion[] getFilterCriteria(RequestParameters p) {
   return containerBase.getFilterCriteria(p);
}

public IServiceProviderContainerAsset getContainerChildById(String id, RequestParameters p) throws SPFException {
   return containerBase.getContainerChildById(id, p);
}

public IServiceProviderAsset getNonContainerChildById(String id, RequestParameters p) throws SPFException {
   return containerBase.getNonContainerChildById(id, p);
}

public IServiceProviderAsset 
   getChildById
(String id, RequestParameters p) throws SPFException {
   return containerBase.getChildById(id,p);
}

public IServiceProviderAsset 
   getChildByLabel
(String labelPiece, RequestParameters p) throws SPFException {
   return containerBase.getChildByLabel(labelPiece, p);
}

public IServiceProviderAsset 
   getDescendantById
(String idPiece, RequestParameters p) throws SPFException {
   return containerBase.getDescendantById(idPiece, p);
}

/**
 * Result comes straight from ContainerBase; the label path is not parsed here.
 */
public String getDescendantIdPathFromLabelPath(String path, RequestParameters reqParams) throws SPFException {
   return containerBase.getDescendantIdPathFromLabelPath(path, reqParams);
}

public boolean isPropertyPageButtonVisible() throws SPFException {
   return containerBase.isPropertyPageButtonVisible();
}

   /**
    * Redeclared abstract so each concrete container subclass must report its type name for a
    * request; TypeNameFinder reads it through the base asset type.
    */
   protected abstract
      String
   getTypeName(RequestParameters p) throws SPFException;

}
