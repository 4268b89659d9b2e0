package com.garderen.as.ui.serviceprovider.version;

import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeSpecification;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.HashSet;

/**
 * A container for the versions of managed objects.
 */
public class VersionContainer extends ServiceProviderAssetTypeSpecificationBackedAsset implements IServiceProviderContainerAsset {

  /**
   * Responsible for processing all container-related requests not delegated elsewhere.
   */
  private ContainerBase containerBase = null;

  /**
   * The owning ManagedObject.
   */
  private ManagedObject mo = null;


  /**
   * The static name for Version.
   */
  public static final String TYPE_NAME = "Version";
  
  /**
   * The static container ID for Version.
   */
  public static final String CONTAINER_ID = "VERSION";

  /**
   * This asset's buttons.
   */
  private ButtonURLAction[] buttons = null;

  /**
   * Basic constructor.
   * 
   * @param parent The service provider that owns this container.
   * @throws SPFException 
   */
  public VersionContainer(IHierarchicalObject parent) throws SPFException {
    super(parent);
    // Label lookups, descendant lookups and toolbar templates are delegated to this helper.
    containerBase = new ContainerBase(this, parent);
  }

  /**
   * Returns the type name for this object.
   * 
   * @param requestParameters This request's parameters.
   * @return The type name.
   * @throws SPFException 
   */
  protected String getTypeName(RequestParameters requestParameters) throws SPFException {
    // This name selects this container's type specification in the registry when the buttons are
    // built.
    return TYPE_NAME;
  }
  
  /**
   * Get the ID of this container.
   * 
   * @return The ID of this container.
   * @throws SPFException
   */
  public String getId() throws SPFException {
    return CONTAINER_ID;
  }

  /**
   * Get the label attribute of this container.
   * 
   * @param requestParameters This request's parameters.
   * @return The label attribute of this container.
   */
  public ExtendedAttribute getLabelAttribute(RequestParameters  requestParameters) {
    // The value and the attribute name below are both localized with the request locale.
    MsgObject msg = ServiceProviderVersionMsg.getMsgObject("11");
    String labelValue = msg.localize(requestParameters.getLocale());
    
    ExtendedAttribute labelAttr = new ExtendedAttribute(LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()),
                                                        labelValue);
    labelAttr.setSortable(true);
    return labelAttr;
  }

  /**
   * Get all children that are visible in the UI, whether containers or non-containers.
   * 
   * @param requestParameters This request's parameters.
   * @return All visible children.
   * @throws SPFException
   */
  public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException {
    // Container children come first, but that list is always empty, so only versions appear.
    return new SpanningPagingList(new IPagingList[] { getContainerChildren(requestParameters), 
                                                      getNonContainerChildren(requestParameters) });
  }

  /**
   * Get all filter criteria for this container.
   * 
   * @param requestParameters This request's parameters.
   * @return All filter criteria for this container.
   */
  public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
    return null;
  }

  /**
   * Get the container children of this asset.
   * 
   * @param reqParams This request's parameters.
   * @return The children of this asset.
   * @throws SPFException
   */
  public IPagingList getContainerChildren(RequestParameters reqParams) throws SPFException {
    // Get rid of container children entirely.
    return new ArrayPagingList(new IPagingList[0]);
  }
  
  /**
   * Get the non-container children of this asset.
   * 
   * @param requestParameters This request's parameters.
   * @return All non-container children of this asset.
   * @throws SPFException
   */
  public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
    // Get the ID of the selected asset.
    PropertyPage page = (PropertyPage) requestParameters.getUserObject();
    // The request's user object must be a PropertyPage; any other type fails the cast with
    // ClassCastException.
    if (page == null) {
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderVersionMsg.getMsgObject("33"), null);
    }
    
    // Create a VCMRef out of the asset ID, if it exists. Otherwise return an empty list.
    String vcmId = (String)page.getAttribute("consolePropertyObjectId");
    // A missing or blank object ID gives an empty list and leaves mo as it was.
    if (vcmId == null || vcmId.trim().length() == 0) {
      return new ArrayPagingList(null);
    }
    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
    
    // Use the VCMRef to get the ManagedObject for the asset, as well as its
    // versions. Translate them into IServiceProviderAssets for display purposes.
    VersionData[] vda;
    try {
      // Storing mo here is a side effect that isAuthorized, getACL and the version assets depend
      // on. Before this method has run, mo is null and authorization checks return false.
      mo = ManagedObject.findByContentManagementId(vcmRef);
      // Each failure type is reported with its own message.
      vda = ContentManagementOps.listVersions(vcmRef);
      
    } catch (ApplicationException ae) {
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderVersionMsg.getMsgObject("34"), ae);
      
    } catch (ValidationException ve) {
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderVersionMsg.getMsgObject("35"), ve);
    }
    // Wrap each version in an asset for display.
    VersionAsset[] va = new VersionAsset[vda.length];
    for (int i = 0; i < vda.length; i++) {
      // All version assets share the same owning object, so they resolve the same capabilities and
      // ACL.
      va[i] = new VersionAsset(this, vda[i], mo);
    }

    // Return all versions.
    return new ArrayPagingList(va);
  }
  
  /**
   * Get the container child with the specified ID.
   * 
   * @param assetId The specified ID.
   * @param requestParameters This request's parameters.
   * @return The child with the specified ID.
   * @throws SPFException
   */
  public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters) throws SPFException {
    // We have no container children.
    return null;
  }

  /**
   * Get the non-container child with the specified ID.
   * 
   * @param assetId The specified ID.
   * @param reqParams This request's parameters.
   * @return The child with the specified ID.
   * @throws SPFException
   */
  public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters reqParams) throws SPFException {
    // Always null, so ID lookups through getChildById never find a version.
    return null;
  }

  /**
   * Get the non-container child with the specified ID.
   * 
   * @param assetId The specified ID.
   * @param reqParams This request's parameters.
   * @return The child with the specified ID.
   * @throws SPFException
   */
  public IServiceProviderAsset getChildById(String assetId, RequestParameters reqParams) throws SPFException {
    return getNonContainerChildById(assetId, reqParams);
  }

  /**
   * Return the child corresponding to <code>assetLabel</code> of this container.
   * 
   * @param assetLabel The label of the asset to be returned.
   * @param requestParameters the request parameters
   * @return IServiceProviderAsset The asset corresponding to <code>assetLabel</code>
   * @exception SPFException on all errors
   */
  public IServiceProviderAsset getChildByLabel(String assetLabel, RequestParameters requestParameters) throws SPFException {
    // Resolved by ContainerBase, not by comparing version numbers here.
    return containerBase.getChildByLabel(assetLabel, requestParameters);
  }

  /**
   * Retrieves a Descendant asset of this service provider based on the specified Id.
   * 
   * @param assetId The id of the asset to be returned.
   * @param requestParameters the request parameters
   * @return IServiceProviderAsset The descendant asset corresponding to the assetId
   * @exception SPFException on all errors
   */
  public IServiceProviderAsset getDescendantById(String assetId, RequestParameters requestParameters) throws SPFException {
    return containerBase.getDescendantById(assetId, requestParameters);
  }

  /**
   * Constructs an id path for an asset from the specified slash-separated label path. The label path is assumed to be a path
   * starting from this container.
   * 
   * @param labelPath The label path mentioned above.
   * @param requestParameters this request's parameters
   * @return String the id path
   * @exception SPFException on all errors
   */
  public String getDescendantIdPathFromLabelPath(String labelPath, RequestParameters requestParameters) throws SPFException {
    return containerBase.getDescendantIdPathFromLabelPath(labelPath, requestParameters);
  }

  /**
   * Return the buttons corresponding to this container.
   * 
   * @param requestParameters The request parameters
   * @return ButtonURLAction[] The array of container buttons
   * @exception SPFException on all errors
   */
  public ButtonURLAction[] getContainerButtons(RequestParameters  requestParameters) throws SPFException {
    // Buttons are cached after the first call, without locking, using the first request's locale.
    // Because a HashSet is used, duplicates are dropped and button order is unspecified.
    if (buttons == null) {
      HashSet containerButtonSet = new HashSet();
      
      // Calculate the type object I'm representing, based on my type name.
      ServiceProviderAssetTypeRegistry registry = ServiceProviderAssetTypeRegistry.getInstance();
      ServiceProviderAssetTypeSpecification typeSpec = registry.get(getTypeName(requestParameters),
                                                                    requestParameters.getLocale());
      // Add any "new this type" button.
      ButtonURLAction newInstanceButton = typeSpec.getNewInstanceButton();
      // A type may define no "new" button.
      if (newInstanceButton != null) {
        containerButtonSet.add(newInstanceButton);
      }
      
      // Add any buttons defined for this type in the registry.
      AuthzButtonURLAction[] typeButtons = typeSpec.getButtons();
      // Registry buttons are optional for a type.
      if (typeButtons != null) {
        containerButtonSet.addAll(Arrays.asList(typeButtons));
      }

      buttons = (ButtonURLAction[])(ButtonURLAction[])containerButtonSet.toArray(new ButtonURLAction[0]);
    }
    return buttons;
  }

  
  /**
   * Returns toolbar template specification for this asset.
   * 
   * @param requestParameters This request's parameters.
   * @return The toolbar template specifications.
   * @throws SPFException
   */
  public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters) throws SPFException {
    return containerBase.getToolbarTemplateSpecifications(requestParameters);
  }
  
  /**
   * Returns the names of the default templates that can be on this asset's toolbar.
   * 
   * @param requestParameters This request's parameters.
   * @return The default toolbar template names.
   * @throws SPFException
   */
  public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException {
    // Looked up on every call, so it follows each request's locale.
    return new String[] { SpfMsg.getMsgObject("29").localize(requestParameters.getLocale()) };
  }

  
  /**
   * Returns whether the property page button is visible for this container.
   * 
   * @return False to hide the button.
   * @throws SPFException
   */
  public boolean isPropertyPageButtonVisible() throws SPFException {
    // Hidden because this container is only reached from an object's property page.
    return false;
  }
  
  /**
   * Return whether this container has the given capabilities, after translating
   * content instance capabilities for the owning object.
   * 
   * @param capabilities Capabilities required.
   * @return True if this container has the capabilities.
   * @throws SPFException
   */
  public boolean isAuthorized(String[] capabilities) throws SPFException {
    // Mutate any capabilities that require translation.
    String[] cookedCapabilities = VersionAuthLogic.substituteContentInstanceCapabilities(mo, capabilities);
    // Translation depends on the mo set by getNonContainerChildren. With a null mo, capabilities
    // pass unchanged, but the ACL check below then fails.
    return isAuthorizedForObject(cookedCapabilities);
  }

  /**
   * Check if this container is authorized for the required capabilities without checking any of its
   * child assets.
   * 
   * @param capabilities the required capabilities
   * @return boolean true if this container is authorized
   * @exception SPFException on all errors
   */
  public boolean isAuthorizedForObject(String[] capabilities) throws SPFException {
    // Stays false when the ACL cannot be found, so the authz service is never called for an
    // unknown object.
    boolean authorized = false;
    // Make sure we found the object before doing the authz call.
    if (getACL() != null) {
      // Call the authz service.
      authorized = super.isAuthorizedForObject(capabilities);
    }
    return authorized;
  }

  /**
   * Get the Access Control List for this VersionContainer from its ManagedObject.
   * @return The Access Control List for this VersionContainer.
   * @throws SPFException.
   */
  protected AccessControlList getACL() throws SPFException {
    // Null until getNonContainerChildren has found the owning object.
    return VersionAuthLogic.getACL(mo);
  }
}
