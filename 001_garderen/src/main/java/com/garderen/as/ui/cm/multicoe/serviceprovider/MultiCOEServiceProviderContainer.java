/*
 * Presents a MultiCOEUserObject's assets as child items and builds the toolbar buttons and toolbar
 * templates for creating or appending assets. getNonContainerChildren wraps each listed asset;
 * getContainerButtons builds create buttons per content type or per selection value, an optional
 * generic create button and an optional finder button, then adds the inherited buttons;
 * getToolbarTemplateSpecifications puts a "new" toolbar in front whose components carry the same
 * labels as those create buttons. Every method reads the user object without a null check, so it
 * must be set (the constructor does this) before any call.
 */
package com.garderen.as.ui.cm.multicoe.serviceprovider;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.cm.multicoe.MultiCOEConstants;
import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;
import com.garderen.as.ui.cm.multicoe.MultiCoeMsg;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEAsset;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEContentType;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOESelectionElement;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderContainerTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzViewComponent;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.ButtonGroup;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.wcm.util.widgets.WidgetUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MultiCOEServiceProviderContainer extends
		ServiceProviderContainerTypeSpecificationBackedAsset {
	
	public static final String DEFAULT_TYPE = "MultiCOEContainer";	
	public static final String DEFAULT_TOOLBAR_NEW = "MultiCOEContainerToolbarNew";
	public static final String DEFAULT_TOOLBAR = "MultiCOEContainerToolbar";
	/**
	 * Shared by every method below; replacing it through the setter changes the children, buttons
	 * and toolbars produced afterwards.
	 */
	MultiCOEUserObject userObject;
	
	public MultiCOEUserObject getUserObject() {
		return userObject;
	}

	public void setUserObject(MultiCOEUserObject userObject) {
		this.userObject = userObject;
	}

	public MultiCOEServiceProviderContainer(IHierarchicalObject parent, MultiCOEUserObject uo) {
		super(parent);
		setUserObject(uo);		
	}

	/**
	 * A non-empty suffix is used only if the registry says the combined name descends from
	 * DEFAULT_TYPE in the request locale. For example, suffix "X" gives "MultiCOEContainerX" when
	 * registered as a descendant, and "MultiCOEContainer" otherwise.
	 */
	protected String getTypeName(RequestParameters requestParameters)
			throws SPFException {
		String ret = DEFAULT_TYPE;
		if(!WidgetUtils.isEmpty(userObject.getTypeSyffix())) {
			String typeName = ret + userObject.getTypeSyffix();
			ServiceProviderAssetTypeRegistry spatr = ServiceProviderAssetTypeRegistry.getInstance();
			if(spatr.isAncestorType(typeName, DEFAULT_TYPE, requestParameters.getLocale())) {
				ret = typeName;
			}
		}
		return ret;
	}

	/**
	 * Wraps assets in the order of the user object's id list, looking each id up in its asset map;
	 * a null or empty id list gives an empty paging list.
	 */
	public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException
	{
		ArrayPagingList ret = new ArrayPagingList(new MultiCOEServiceProviderAsset[]{});	
		List idArray = getUserObject().getAssetIdList();

		if (idArray != null && idArray.size()>0){
			Iterator iter = idArray.iterator();
	
			ArrayList ciList = new ArrayList();
			Map assetMap = getUserObject().getAssetMap();
			while (iter.hasNext()){
				String assetKey = (String)iter.next();
				// An id with no entry in the map yields null here, which is passed unchanged into
				// the wrapper.
				MultiCOEAsset asset = (MultiCOEAsset)assetMap.get(assetKey);
				MultiCOEServiceProviderAsset spAsset = 
						new MultiCOEServiceProviderAsset(this, asset);
				ciList.add(spAsset);
			}		
			ret = new ArrayPagingList((MultiCOEServiceProviderAsset[])ciList.toArray(new MultiCOEServiceProviderAsset[] {}));
		}
		return ret;	
	}
	
	public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException {
		Map contentTypeMap = getUserObject().getContentTypeMap();
		// Content types are visited in the key-set order of this map, which therefore fixes the
		// order of the create buttons.
		String[] ctIdArray = (String[])contentTypeMap.keySet().toArray(new String[] {});
		
		ArrayList buttonList = new ArrayList();
		
		// Create buttons come only when creation is allowed. A type with selection elements gets
		// one button per offered value, and a type without any gets one button labelled with its
		// display name.
		if(userObject.isAllowCreate()) {
			if(ctIdArray.length>0){			
				for (int i = 0; i < ctIdArray.length; i++ )
				{
					String ctId = ctIdArray[i];
					MultiCOEContentType mcContentType = (MultiCOEContentType)contentTypeMap.get(ctId);
					String ctName = mcContentType.getContentTypeDisplayName();				
	
					List selectionElements = mcContentType.getSelectionOrderedElements();
					
					if (selectionElements != null && selectionElements.size()>0) {
						Iterator iter = selectionElements.iterator();
						while (iter.hasNext()) {
							MultiCOESelectionElement selectionElement = (MultiCOESelectionElement)iter.next();
							
							// A unique value is not offered again once the master or an asset already uses it
							boolean considerValue = true;
							if(selectionElement.isUnique()) {
								ContentInstance masterContentInstance = userObject.getMasterContentInstance();
								Object masterSelectionValue = null;
								if(masterContentInstance != null) {
									if(userObject.getMasterSelectionAttrName(ctId) != null) {
										try {
											// If reading the master attribute throws, the
											// exception is swallowed and only the asset check
											// below can exclude the value.
											masterSelectionValue = masterContentInstance.getAttributeValue(userObject.getMasterSelectionAttrName(ctId));
											if(masterSelectionValue != null) {
												if(masterSelectionValue.equals(selectionElement.getSelectionValue())) {
													considerValue = false;
												}
											}
										} catch (ApplicationException e) {	}
									}
								}
				
								Map assetMap = userObject.getAssetMap();
								Collection assets = assetMap.values();
								Iterator jter = assets.iterator();
								while(jter.hasNext()) {
									MultiCOEAsset asset = (MultiCOEAsset)jter.next();
									MultiCOESelectionElement assetSelectionElement = 
										asset.getSelectionElement();
									Object selectionValue = selectionElement.getSelectionValue();
									// Both values must be non-null, so an element whose selection
									// value is null is never excluded by an asset.
									if(selectionValue!=null && assetSelectionElement!=null && selectionValue.equals(assetSelectionElement.getSelectionValue())) {
										considerValue = false;
										break;
									}
								}
							}
							
							if(considerValue){
								String textLabel = selectionElement.getSelectionLabel();
								
								StringBuffer sb = new StringBuffer();
								// Builds a five-argument call, e.g. ctId "ct1", name "News", path
								// "/p", attribute "region", value "EU" gives
								// javascript:createNewAsset('ct1','News','/p','region','EU').
								sb.append("javascript:createNewAsset("); 
								sb.append("'").append(ctId).append("',");
								sb.append("'").append(ctName).append("',");
								
								// The value "useCTPath" selects the content type's default path,
								// or "" if it has none. A 40-character value ending in "PROJ" is
								// looked up as a project id and replaced by that project's path,
								// or by "" if the project is missing or the lookup fails. Any
								// other value is used as is, and a null one is appended as the
								// text "null".
								String path = userObject.getTargetProject();
								if("useCTPath".equals(path)) {
									path = mcContentType.getContentTypeDefaultPath();
									if(path==null) {
										path = "";
									}
								} else if (path != null && path.length()==40  && path.endsWith("PROJ")){
									try {
										Project p = Project.findById(new ObjectId(path));
										if(p != null) {										
											path = p.getProjectData().getProjectPath();								
										} else {
											path = "";
										}
									} catch (ApplicationException e) {
										path = "";
									}
								}
								
								sb.append("'").append(path).append("',");
								sb.append("'").append(mcContentType.getSelectionAttrName()).append("',");
								sb.append("'").append(selectionElement.getSelectionValue()).append("')");
								String jsCall = sb.toString();
							
								AuthzButtonURLAction button = new AuthzButtonURLAction();
								// The image, disabled and rollover URLs come from localized common
								// messages, the same three keys used for every create button here.
								button.setImageURL(ServiceProviderCommonMsg.getMsgObject("7").localize(requestParameters.getLocale()));
								button.setTextLabel(textLabel);				
								button.setDisabledImageURL(ServiceProviderCommonMsg.getMsgObject("9").localize(requestParameters.getLocale()));
								button.setRolloverImageURL(ServiceProviderCommonMsg.getMsgObject("8").localize(requestParameters.getLocale()));
								button.setAction(jsCall);
								button.setRefreshMainWindow(true);
								button.setShowConfirmation(false);
								button.setMinSelectionRequired(0);
								
								// Types not authorized for creation still get a button, but it is
								// marked as requiring the VCM:NO_SHOW capability.
								if(!mcContentType.isAuthorizedForCreate()) {
									button.setRequiredCapabilities(new String[] {"VCM:NO_SHOW"});
								}
								
								buttonList.add(button);
							}
						}
					} else {
						// Without selection elements the call has only three arguments (id, name,
						// path), and the path is resolved by the same rules as above.
						StringBuffer sb = new StringBuffer();
						sb.append("javascript:createNewAsset("); 
						sb.append("'").append(ctId).append("',");
						sb.append("'").append(ctName).append("',");
						
						String path = userObject.getTargetProject();
						if("useCTPath".equals(path)) {
							path = mcContentType.getContentTypeDefaultPath();
							if(path==null) {
								path = "";
							}
						} else if (path != null && path.length()==40  && path.endsWith("PROJ")){
							try {
								Project p = Project.findById(new ObjectId(path));
								if(p != null) {
									path = p.getProjectData().getProjectPath();
								} else {
									path = "";
								}
							} catch (ApplicationException e) {
								path = "";
							}
						}
						
						sb.append("'").append(path).append("')");	
						String jsCall = sb.toString();
					
						AuthzButtonURLAction button = new AuthzButtonURLAction();
						button.setImageURL(ServiceProviderCommonMsg.getMsgObject("7").localize(requestParameters.getLocale()));
						button.setTextLabel(ctName);				
						button.setDisabledImageURL(ServiceProviderCommonMsg.getMsgObject("9").localize(requestParameters.getLocale()));
						button.setRolloverImageURL(ServiceProviderCommonMsg.getMsgObject("8").localize(requestParameters.getLocale()));
						button.setAction(jsCall);
						button.setRefreshMainWindow(true);
						button.setShowConfirmation(false);
						button.setMinSelectionRequired(0);
						
						if(!mcContentType.isAuthorizedForCreate()) {
							button.setRequiredCapabilities(new String[] {"VCM:NO_SHOW"});
						}
						
						buttonList.add(button);
					}
		
				}
			}
			
			// A generic create entry is added when no content types are configured or all types
			// are allowed. Its action is a URL rather than JavaScript, opened in a 700x500 window.
			// For example, master id "abc", channel "ch" and project "P" give
			// .../multiCOEContentItemInContextCreator.do?spfCustom=abc&spfChannelId=ch&spfProjId=P;
			// without a master id, spfCustom is left empty.
			if(ctIdArray.length==0 || userObject.isAllContentTypes()) {
				String jsCall = MultiCOEConstants.MULTICOE_CONTEXT + "/secure/multiCOEContentItemInContextCreator.do?spfCustom=";
				if(userObject.getMasterContentInstance()!= null && userObject.getMasterContentInstance().getContentManagementId()!=null) {
					jsCall += userObject.getMasterContentInstance().getContentManagementId().getId();
				}
				jsCall += "&spfChannelId=" + userObject.getCurrentChannelId();
				// The target project is passed raw here, not resolved to a path as in the create
				// buttons.
				jsCall += "&spfProjId=" + userObject.getTargetProject();
				
				ButtonURLAction button = new ButtonURLAction();
				button.setImageURL(ServiceProviderCommonMsg.getMsgObject("7").localize(requestParameters.getLocale()));
				button.setTextLabel(ServiceProviderManagedObjectMsg.getMsgObject("21").localize(requestParameters.getLocale()));				
				button.setDisabledImageURL(ServiceProviderCommonMsg.getMsgObject("9").localize(requestParameters.getLocale()));
				button.setRolloverImageURL(ServiceProviderCommonMsg.getMsgObject("8").localize(requestParameters.getLocale()));
				button.setAction(jsCall);
				button.setRefreshMainWindow(true);
				button.setShowConfirmation(false);
				button.setMinSelectionRequired(0);				
				TargetWindow tw = new TargetWindow();
				tw.setHeight(500);
				tw.setWidth(700);
				button.setTargetWindow(tw);
				buttonList.add(button);			
			}				
		}
		
		// masterCanWrite stays true unless a relation, master instance and master type are all
		// present. In that case the capability is "VCM:" plus the upper-cased type name plus
		// "_WRITE", e.g. type "Article" gives "VCM:ARTICLE_WRITE".
		if(userObject.isAllowAppend()) {
			String finderJSCall = MultiCOEUtils.getFinderJsCall(getUserObject(), "doAppendAsset");
			boolean masterCanWrite = true;
			
			ContentInstance masterCi = getUserObject().getMasterContentInstance();
			ContentType masterCt = getUserObject().getMasterContentType();
			if (getUserObject().getMultiCOERelation() != null && masterCi != null && masterCt != null) {
				// Built with a null parent only to run the authorization check on the master
				// instance.
				ManagedObjectAsset masterMoa = new ManagedObjectAsset(null, getUserObject().getMasterContentInstance());
				String masterCapType = getUserObject().getMasterContentType().getData().getName().toUpperCase();
				String masterCap = "VCM:" + masterCapType + "_WRITE";
				
				masterCanWrite = masterMoa.isAuthorized(new String[] {masterCap});
			}
			
			AuthzButtonURLAction findButton = new AuthzButtonURLAction();
			findButton.setImageURL("/common/images/toolbar/find_all_refs.gif");
			findButton.setTextLabel(MultiCoeMsg.getMsgObject(
					"12").localize(
					requestParameters.getLocale()));
			findButton.setDisabledImageURL("/common/images/toolbar/find_all_refs_disabled.gif");
			findButton.setRolloverImageURL("/common/images/toolbar/find_all_refs_on.gif");
			findButton.setAction(finderJSCall);
			// Unlike the create buttons, the finder does not refresh the main window.
			findButton.setRefreshMainWindow(false);
			findButton.setShowConfirmation(false);
			findButton.setMinSelectionRequired(0);
			
			if(!masterCanWrite) {
				findButton.setRequiredCapabilities(new String[] {"VCM:NO_SHOW"});
			}
			
			buttonList.add(findButton);
		}

		// Inherited buttons come last, so the order is create buttons, generic create, finder,
		// then inherited ones.
		ButtonURLAction[] buttons = super.getButtons(requestParameters);
		if(buttons != null) {
			for (int i=0; i<buttons.length; i++){
				buttonList.add(buttons[i]);
			}
		}
		
		return (ButtonURLAction[]) buttonList.toArray(new ButtonURLAction[] {});	
	}
	
	/**
	 * Returns the type specification's toolbar names, minus the one equal to the standard template
	 * name localized for the request; null names give an empty array.
	 */
	public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException {
		ArrayList toolbars = new ArrayList();
	
		String[] toolbarNames = (this.getTypeSpec(requestParameters)).getToolbarTemplateNames();
		if (toolbarNames != null) {
			for (int i=0; i<toolbarNames.length; i++) {
				if (!ViewTemplateManager.STANDARD_TEMPLATE.localize(requestParameters.getLocale()).equals(toolbarNames[i]))
					toolbars.add(toolbarNames[i]);
			}
		}
		return (String[]) toolbars.toArray(new String[]{});
	}

	/**
	 * Returns the "new" toolbar in slot 0 followed by the existing toolbar specifications.
	 */
	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters) throws SPFException {
		ViewTemplateSpecification[] existingToolbars = null;

		// When getTypeName fell back to the default type, the only existing toolbar is the
		// DEFAULT_TOOLBAR template; otherwise the inherited specifications are used.
		if(getTypeName(requestParameters).equals(DEFAULT_TYPE)) {		
			ViewTemplateSpecification defaultToolbar = ViewTemplateManager.getInstance().getTemplate(DEFAULT_TOOLBAR, requestParameters.getLocale());
			existingToolbars = new ViewTemplateSpecification[] {defaultToolbar};
		} else {
			existingToolbars = super.getToolbarTemplateSpecifications(requestParameters);
		}
		
		// The "new" toolbar goes first, followed by the existing ones
		int numToolbars =  existingToolbars.length + 1;
		ViewTemplateSpecification[] vtsArray = new ViewTemplateSpecification[numToolbars];
		// Shifts the existing toolbars one slot to the right, e.g. two existing ones land in slots
		// 1 and 2 of a three-slot array, leaving slot 0 for the new toolbar.
		System.arraycopy(existingToolbars, 0, vtsArray, 1, numToolbars-1);

		ViewTemplateSpecification vts = new ViewTemplateSpecification();
		vts.setName(DEFAULT_TOOLBAR_NEW);
		// Extra components of the new toolbar are handled with the append overflow policy.
		vts.setOverflowPolicy(ViewTemplateManager.OVERFLOW_APPEND.localize());
		
		ArrayList componentList = new ArrayList();
		Map contentTypeMap = getUserObject().getContentTypeMap();
		String[] ctIdArray = (String[])contentTypeMap.keySet().toArray(new String[] {});

		// All components of the new toolbar belong to this one group, so they appear together
		// under a single label and image.
		ButtonGroup bg = new ButtonGroup();
		bg.setImageURL(ServiceProviderCommonMsg.getMsgObject("7").localize(requestParameters.getLocale()));
		bg.setTextLabel(ServiceProviderCommonMsg.getMsgObject("40").localize(requestParameters.getLocale()));
		if(ctIdArray.length>0){			
			for (int i = 0; i < ctIdArray.length; i++ )
			{
				String ctId = ctIdArray[i];
				MultiCOEContentType mcContentType = (MultiCOEContentType)contentTypeMap.get(ctId);
				String ctName = mcContentType.getContentTypeDisplayName();
				
				List selectionElements = mcContentType.getSelectionOrderedElements();
				
				if (selectionElements != null && selectionElements.size()>0) {
					Iterator iter = selectionElements.iterator();
					// Declared per content type, so a "#ALL#" label never carries over to the next
					// type.
					String selectionLabel = null;
					while (iter.hasNext()) {
						MultiCOESelectionElement selectionElement = (MultiCOESelectionElement)iter.next();
						
						boolean considerValue = true;
						// Unlike getContainerButtons, a unique value is checked only against
						// existing assets, not against the master instance's attribute.
						if(selectionElement.isUnique()) {
							Map assetMap = userObject.getAssetMap();
							Collection assets = assetMap.values();
							Iterator jter = assets.iterator();
							while(jter.hasNext()) {
								MultiCOEAsset asset = (MultiCOEAsset)jter.next();
								MultiCOESelectionElement assetSelectionElement = 
									asset.getSelectionElement();
								Object selectionValue = selectionElement.getSelectionValue();
								if(selectionValue!=null && assetSelectionElement!=null && selectionValue.equals(assetSelectionElement.getSelectionValue())) {
									considerValue = false;
									break;
								}
							}
						}
						
						if(considerValue){
							Object selectionValue = selectionElement.getSelectionValue();
							String textLabel = selectionElement.getSelectionLabel();
							
							// The "all" entry is added after the other entries
							if(selectionValue != null && selectionValue.equals("#ALL#")) {
								// If several "#ALL#" elements pass the check, only the last label
								// is kept, and it is added once after the loop.
								selectionLabel = textLabel;
							} else {
								AuthzViewComponent newVcs = new AuthzViewComponent();
								newVcs.setName(textLabel);
								newVcs.setShowTextLabel(false);
								newVcs.setImageURL(ServiceProviderCommonMsg.getMsgObject("7").localize(requestParameters.getLocale()));
								newVcs.setGroup(bg);
								
								componentList.add(newVcs);
							}
						}	
					}		
					if(selectionLabel != null) {
						AuthzViewComponent newVcs = new AuthzViewComponent();
						newVcs.setName(selectionLabel);
						newVcs.setShowTextLabel(false);
						newVcs.setImageURL(ServiceProviderCommonMsg.getMsgObject("7").localize(requestParameters.getLocale()));
						newVcs.setGroup(bg);
						componentList.add(newVcs);			
					}
				} else {
					// A type without selection elements gets a single component named by its
					// display name, matching its create button label.
					AuthzViewComponent newVcs = new AuthzViewComponent();
					newVcs.setName(ctName);
					newVcs.setShowTextLabel(false);
					newVcs.setImageURL(ServiceProviderCommonMsg.getMsgObject("7").localize(requestParameters.getLocale()));
					newVcs.setGroup(bg);
					componentList.add(newVcs);
				}
			}		
		}
		
		// Uses the same condition as the generic create button, so that entry also appears in the
		// new toolbar.
		if(ctIdArray.length==0 || userObject.isAllContentTypes()) {
			AuthzViewComponent newVcs = new AuthzViewComponent();
			newVcs.setName(ServiceProviderManagedObjectMsg.getMsgObject("21").localize(requestParameters.getLocale()));
			newVcs.setShowTextLabel(false);
			newVcs.setImageURL(ServiceProviderCommonMsg.getMsgObject("7").localize(requestParameters.getLocale()));
			newVcs.setGroup(bg);
			componentList.add(newVcs);			
		}
				
		// Every path ends here, so the new toolbar is always present, even with no components when
		// creation options are empty.
		vts.setComponentSpecifications(componentList);			
		vtsArray[0] = vts;

		return vtsArray;		
	}
	
}
