package com.garderen.as.ui.cm.multicoe.userobject;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.as.ui.cm.multicoe.MultiCOEConstants;
import com.garderen.as.ui.cm.multicoe.MultiCoeMsg;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.wcm.util.widgets.WidgetUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 *  This is a main class for accumulating MultiCOE contents
 *
 */
public class MultiCOEUserObject implements Serializable {

   // The name of current workbook sheet
   private String sheetName;
   public String getSheetName() { return sheetName; }
   public void setSheetName(String sheetName) { this.sheetName = sheetName; }

   /*
    * Custom information for this multiCOE sheet. 
    * A developer can assign any information needed for this specific sheet.
    */
   private Object customInfo;
   public Object getCustomInfo() { return customInfo; }
   public void setCustomInfo(Object customInfo) { this.customInfo = customInfo; }

   /*
    * The Id of this multiCOE sheet
    *
    */
   private String objectId;
   /**
    * Lazily assigned once, then stable for the life of this object.
    */
   public String getObjectId() 
      throws ApplicationException
   {
      if (objectId == null) {
         objectId = AppObjectId.generateNew().getId();
      }
      return objectId;
   }

   /*
    * The Channel Id in which the current selected project/asset should be shown.
    *
    */
   private String currentChannelId;
   public String getCurrentChannelId() { return currentChannelId; }
   public void setCurrentChannelId(String currentChannelId) { 
      // Only a non-empty id of exactly 40 characters is kept. Anything else, including null, is
      // stored as an empty string.
      if (!WidgetUtils.isEmpty(currentChannelId) && 40 == currentChannelId.length()) {
         this.currentChannelId = currentChannelId;
      }
      else {
         this.currentChannelId = "";
      }
   }

   /*
    * The Channel Id that will be defaulted in the channel selection dropdown list box.
    *
    */
   private String defaultSelectChannel;
   public String getDefaultSelectChannel() {
      String ret = defaultSelectChannel;
      // An empty or rejected default falls back to the current channel id. The setter stores ""
      // for rejected values so this fallback applies.
      if (WidgetUtils.isEmpty(defaultSelectChannel)) {
         ret = currentChannelId;
      }
      return ret; 
   }
   public void setDefaultSelectChannel(String defaultSelectChannel) { 
     if (!WidgetUtils.isEmpty(defaultSelectChannel) && 40 == defaultSelectChannel.length()) {
         this.defaultSelectChannel = defaultSelectChannel;
      }
      else {
         this.defaultSelectChannel = "";
      }
   }

   /*
    * The Project Id that will be defaulted in the project selection dropdown list box.
    *
    */
   private String defaultSelectProject;
   public String getDefaultSelectProject() { return defaultSelectProject; }
   public void setDefaultSelectProject(String defaultSelectProject) { 
     this.defaultSelectProject = defaultSelectProject;
   }

   /*
    * Is any content instance was updated.
    *
    */
   private boolean dirty;
   public boolean isDirty() throws ApplicationException {
      boolean ret = dirty;

      if (!dirty) {
         //if not dirty, check if any asset has changed
         Collection assets = assetMap.values();
         Iterator iter = assets.iterator();
         while (iter.hasNext()) {
            MultiCOEAsset asset = (MultiCOEAsset)iter.next();
            if (asset.isDirty()) {
               // The flag latches: once any asset reports dirty, this object stays dirty until
               // setDirty(false), even if the asset's own flag is cleared later.
               setDirty(true);
               ret = true;
               break;
            }
         }
      }

      return ret; 
   }
   public void setDirty(boolean dirty) { this.dirty = dirty; }

   /*
    * Is current content instance was updated before switching to a new asset.
    *
    */
   private boolean currAssetDirty;
   public boolean isCurrAssetDirty() { return currAssetDirty; }
   public void setCurrAssetDirty(boolean currAssetDirty) { this.currAssetDirty = currAssetDirty; }

   /*
    * Is the list of assets empty.
    */
   private boolean emptyListView;
   public boolean isEmptyListView() { return emptyListView; }
   public void setEmptyListView(boolean emptyListView) { this.emptyListView = emptyListView; }

   /*
    * Whether the MuliCOEUserObject should be initialized again
    */
   private boolean toInitialize;
   public boolean isToInitialize() { return toInitialize; }
   public void setToInitialize(boolean toInitialize) { this.toInitialize = toInitialize; }

   //minimum number of child assets to be created
   private Integer minNumRows = new Integer(0);
   public Integer getMinNumRows() { return minNumRows; }
   public void setMinNumRows(Integer minNumRows) { this.minNumRows = minNumRows; }

   //maximum number of child assets to be created
   private Integer maxNumRows = new Integer(0);
   /**
    * 0, the default, means no upper limit at commit.
    */
   public Integer getMaxNumRows() { return maxNumRows; }
   public void setMaxNumRows(Integer maxNumRows) { this.maxNumRows = maxNumRows; }

   /*
    * the name of the class that validates and consolidates 
    * selection and asset attributes in the list grid
    */
   private String handlerClassname;
   public String getHandlerClassname() { return handlerClassname; }
   public void setHandlerClassname(String handlerClassname) { 
      // Null or empty falls back to the default handler.
      if (WidgetUtils.isEmpty(handlerClassname)) {
         this.handlerClassname = MultiCOEConstants.DEFAULT_HANDLER_CLASSNAME;
      }
      else {
         this.handlerClassname = handlerClassname; 
      }
   }

   /*
    * flag to control whether to display content type on display list grid
    */
   private boolean showType = true;
   public boolean isShowType() { return showType; }
   public void setShowType(boolean showType) { this.showType = showType; }

   /*
    * flag to control whether to display status on display list grid
    */
   private boolean showStatus = true;
   public boolean isShowStatus() { return showStatus; }
   public void setShowStatus(boolean showStatus) { this.showStatus = showStatus; }

   /*
    * flag to control whether to display "Published Status" column
    * on the display list grid
    */
   private boolean showPublishedStatus = false;
   public boolean isShowPublishedStatus() { return showPublishedStatus; }
   public void setShowPublishedStatus(boolean showStatus) { this.showPublishedStatus = showStatus; }

   /*
    * whether icons used for type column should be large or small size
    */
   boolean largeIcons = false;
   public boolean isLargeIcons() { return largeIcons; }
   public void setLargeIcons(boolean largeIcons) { this.largeIcons = largeIcons; }

   /*
    * the name of the virtual directory in which all the child assets created 
    * from the current child window should be filed in
    */
   private String targetProject = "useCTPath";
   public String getTargetProject() { return targetProject; }
   public void setTargetProject(String targetProject) { this.targetProject = targetProject; }

   /*
    * allow to create an initial set of assets at the start of session
    */
   private boolean allowCreate = true;
   public boolean isAllowCreate() { return allowCreate; }
   public void setAllowCreate(boolean allowCreate) { this.allowCreate = allowCreate; }

   /*
    * allow to add new assets in the list grid
    */
   private boolean allowAppend = true;
   public boolean isAllowAppend() { return allowAppend; }
   public void setAllowAppend(boolean allowAppend) { this.allowAppend = allowAppend; }

   /*
    * The content instance of master asset. Child assets are relating to this content instance
    */
   private ContentInstance masterContentInstance;
   public ContentInstance getMasterContentInstance() { return masterContentInstance; }
   public void setMasterContentInstance(ContentInstance masterContentInstance) { 
      this.masterContentInstance = masterContentInstance; 
   }

   //the content type of the master asset
   private ContentType masterContentType;
   public ContentType getMasterContentType() { return masterContentType; }
   public void setMasterContentType(ContentType masterContentType) { 
      this.masterContentType = masterContentType; }

   /*
    * the widget manager of the master asset
    */
   private WidgetManager masterWidgetManager;
   public WidgetManager getMasterWidgetManager() { return masterWidgetManager; }
   public void setMasterWidgetManager(WidgetManager masterWidgetManager) { 
      this.masterWidgetManager = masterWidgetManager; }

   //Type syffix used in the MultiCOE list grid page 
   private String typeSyffix;
   public String getTypeSyffix() { return typeSyffix; }
   public void setTypeSyffix(String typeSyffix) { 
      this.typeSyffix = typeSyffix; }

   //The MultiCOE Relation object defines handling 
   //for a particular relation between masters and child assets.
   private MultiCOERelation multiCOERelation;
   public MultiCOERelation getMultiCOERelation() { return multiCOERelation; }
   public void setMultiCOERelation(MultiCOERelation multiCOERelation) { 
      this.multiCOERelation = multiCOERelation; }

   //get relation name from the MultiCOE Relation object
   public String getRelationName() { 
      String ret = null;
      if (getMultiCOERelation() != null) {
         String relationName = getMultiCOERelation().getRelationName();
         if (!WidgetUtils.isEmpty(relationName)) {
            ret = relationName;
         }
      }
      return ret; 
   }
   /*
    * the attribute name in the relationship, 
    * which is used to link to the child content instance either 
    * by using the materialized id or the content type key attribute value 
    */
   public String getLinkAttrName() { 
      String ret = null;
      if (getMultiCOERelation() != null) {
         String name = getMultiCOERelation().getLinkAttrName();
         if (!WidgetUtils.isEmpty(name)) {
            ret = name;
         }
      }
      return ret; 
   }
   /*
    * an alternative attribute name in the relationship,
    * which holds the link to the child only while the child is active
    */
   public String getAltLinkAttrName() { 
      String ret = null;
      if (getMultiCOERelation() != null) {
         String name = getMultiCOERelation().getAltLinkAttrName();
         if (!WidgetUtils.isEmpty(name)) {
            ret = name;
         }
      }
      return ret; 
   }
   /*
    * the attribute name in the relationship, 
    * which is used to keep internal index of the selected child assets  
    */
   public String getIndexAttrName() { 
      String ret = null;
      if (getMultiCOERelation() != null) {
         String name = getMultiCOERelation().getIndexAttrName();
         if (!WidgetUtils.isEmpty(name)) {
            ret = name;
         }
      }
      return ret; 
   }
   /*
    * a flag to indicate whether child assets are initially active or not 
    */
   public boolean isActiveByDefault() {
      boolean ret = false;
      if (getMultiCOERelation() != null) {
         ret = getMultiCOERelation().isActiveByDefault();
      }
      return ret; 
   }

   /*
    * The ordered list of assetIds of the multiCOE assets.
    */
   private List assetIdList;
   public List getAssetIdList() { return assetIdList; }
   public void setAssetIdList(List assetIdList) { this.assetIdList = assetIdList; }

   /*
    * The key is the assetId of a multiCOE asset which is generated at the creation time,
    * and the value is the asset object.
    */
   private Map assetMap;
   public Map getAssetMap() { return assetMap; }
   public void setAssetMap(Map assetMap) { this.assetMap = assetMap; }
   public MultiCOEAsset getMultiCOEAsset(String key) { return (MultiCOEAsset)getAssetMap().get(key); }
   public ContentInstance getContentInstance(String key) { 
      ContentInstance ret = null;
      MultiCOEAsset asset = getMultiCOEAsset(key);
      if (asset != null) {
         ret = asset.getContentInstance();
      }
      return ret; 
   }

   /*
    * Asset Id of the currently selected child asset
    *
    */
   private String currentAssetId;
   public String getCurrentAssetId() { return currentAssetId; }
   public void setCurrentAssetId(String currentAssetId) { this.currentAssetId = currentAssetId; }
   public MultiCOEAsset getCurrentAsset() {
   	MultiCOEAsset ret = null;
   	if (getCurrentAssetId() != null) {
   	   ret = (MultiCOEAsset)getAssetMap().get(getCurrentAssetId());
   	}
   	return ret;
   }
   public boolean isCurrentAssetAuthorizedForRead() {
      boolean ret = false;
      MultiCOEAsset asset = getCurrentAsset();
      if (asset != null) {
         ret = asset.isAuthorizedForRead();
      }
      return ret;
   }

   /*
    * To allow for all content types on the display list grid
    *
    */
   private boolean allContentTypes = false; 
   public boolean isAllContentTypes() { return allContentTypes; }
   public void setAllContentTypes(boolean allContentTypes) { this.allContentTypes = allContentTypes; }
   
   // Key is a contentTypeId, and the value is a MultiCOEContentType object
   private Map contentTypeMap;
   public Map getContentTypeMap() { 
      return contentTypeMap; 
   }
   public void setContentTypeMap(Map contentTypeMap) { this.contentTypeMap = contentTypeMap; }
   public boolean isEmptyContentTypeMap() {
      boolean ret = true;
      if (contentTypeMap != null) {
         ret = contentTypeMap.isEmpty();
      }
      return ret;
   }
   public MultiCOEContentType getFirstMultiCOEContentType() {
      MultiCOEContentType ret = null;
      if (!isEmptyContentTypeMap()) {
         // With the default HashMap, iteration order is unspecified, so "first" is only
         // predictable when the map holds a single content type. Non-guid lookups and link values
         // depend on this choice.
         Iterator iter = contentTypeMap.values().iterator();
         if (iter.hasNext()) {
            ret = (MultiCOEContentType)iter.next();
         }
      }
      return ret;
   }
   public MultiCOEContentType getMultiCOEContentType(String ctId) {
      MultiCOEContentType ret = null;
      if (!isEmptyContentTypeMap()) {
         ret = (MultiCOEContentType)getContentTypeMap().get(ctId);
      }
      return ret;
   }
   public String getSelectionAttrName(String ctId) { 
      String ret = null;
      // Requires a non-null contentTypeMap, unlike getMultiCOEContentType, which tolerates null.
      MultiCOEContentType mcContentType = (MultiCOEContentType)contentTypeMap.get(ctId);
      if (mcContentType != null) {
         ret = mcContentType.getSelectionAttrName();
      }
      return ret; 
   }
   public String getMasterSelectionAttrName(String ctId) { 
      String ret = null;
      MultiCOEContentType mcContentType = (MultiCOEContentType)contentTypeMap.get(ctId);
      if (mcContentType != null) {
         ret = mcContentType.getMasterSelectionAttrName();
      }
      return ret; 
   }
   public MultiCOESelectionElement getSelectionElement(String ctId, Object selectionValue) { 
      MultiCOESelectionElement ret = null;
      MultiCOEContentType mcContentType = (MultiCOEContentType)contentTypeMap.get(ctId);
      if (selectionValue != null && mcContentType != null) {
         Map selectionMap = mcContentType.getSelectionElements();
         ret = (MultiCOESelectionElement)selectionMap.get(selectionValue);
      }
      return ret; 
   }
   public String getIconAttrName(String ctId) { 
      String ret = null;
      MultiCOEContentType mcContentType = (MultiCOEContentType)contentTypeMap.get(ctId);
      if (mcContentType != null) {
         ret = mcContentType.getIconAttrName();
      }
      return ret;  
   }
   public String getDefaultIcon(String ctId) { 
      String ret = null;
      MultiCOEContentType mcContentType = (MultiCOEContentType)contentTypeMap.get(ctId);
      if (mcContentType != null) {
         ret = mcContentType.getDefaultIcon();
      }
      return ret; 
   }

   // Constructor
   public MultiCOEUserObject() {
      assetMap = new HashMap();
      contentTypeMap = new HashMap();
      assetIdList = new ArrayList();
      try {
         // The id is generated eagerly. If generation fails, it stays null and getObjectId retries
         // on the next call.
         getObjectId();
      }
      catch (ApplicationException ae) {
         //ignored
      }
      dirty = false;
   }

   /*
    * Retrieve Selected Content Instance
    */
   public ContentInstance getCurrentContentInstance() {
      ContentInstance ret = null;
      if (getCurrentAssetId() != null) {
         MultiCOEAsset asset = (MultiCOEAsset)getAssetMap().get(getCurrentAssetId());
         if (asset != null) {
            ret = asset.getContentInstance();
         }
      }
      return ret;
   }

   /*
    * Check whether current content instance is new or not
    */
   public boolean isNewCurrentContentInstance()
   {
      boolean ret = false;

      if (currentAssetId != null) {
         MultiCOEAsset currentAsset = getMultiCOEAsset(currentAssetId);
         // Assumes the current id maps to an asset; an id with no map entry fails here.
         ret = currentAsset.isNew();
      }

      return ret;
   }

   /*
    * Refresh current selected Content Instance
    *
    */
   public void refreshCurrentContentInstance(ContentInstance ci, boolean dirty)
      throws ApplicationException, ValidationException
   {
      if (getCurrentAssetId() != null) {
         MultiCOEAsset asset = (MultiCOEAsset)getAssetMap().get(getCurrentAssetId());
         if (asset != null) {
            asset.setContentInstance(ci, this);
            // Dirty is OR-ed in, so a refresh can mark the asset dirty but never clears it.
            asset.setDirty(asset.isDirty() || dirty);
         }
      }
   }

   /*
    * Create a brand new multiCOE asset
    *
    */
   public String createMultiCOEAsset(ContentType ct, String logicalPath, String selectedAttrName, String selectedAttrValue)
      throws ApplicationException, ValidationException 
   {
      ContentInstance ci = (ContentInstance)ct.newInstance();
      // "#ALL#" as the attribute name means no selection attribute is set on the new instance.
      if (!WidgetUtils.isEmpty(selectedAttrName) 
          && !WidgetUtils.isEmpty(selectedAttrValue) 
          && !selectedAttrName.equals("#ALL#") ) {
         ci.setAttributeValue(selectedAttrName, selectedAttrValue);
      }
      ci.setLogicalPath(logicalPath);

      // create a new multiCOE asset
      String assetId = AppObjectId.generateNew().getId();

      // if master asset exists, create a new relation instance for the multiCOE asset
      if (masterContentInstance != null) {
         ContentTypeRef masterContentTypeRef = (ContentTypeRef)masterContentInstance.getObjectTypeRef();
         String relationName = getRelationName();
         if (relationName != null) {
             ContentRelationInstance cri = new ContentRelationInstance(masterContentTypeRef);
             // When a master and a relation name exist, the relation instance's id replaces the
             // generated id, so the asset id equals the relation id. deleteRelation relies on this
             // to find the matching relation on the master.
             assetId = cri.getRelationId().getId();
         }
      }

      MultiCOEAsset asset = new MultiCOEAsset(assetId);
      asset.setContentInstance(ci, this, true);
      asset.setDirty(true);
      asset.setSelectionElement(getSelectionElement(ct.getContentManagementId().getId(), selectedAttrValue));
      if (multiCOERelation != null) {
         asset.setActive(multiCOERelation.isActiveByDefault());
      }

      // Created assets always go to the end of the list, and the current asset id is left
      // unchanged.
      assetIdList.add(assetId);
      assetMap.put(assetId, asset);
      setDirty(true);

      return assetId;
   }

   /*
    * To add a newly created or existing multiCOE asset
    *
    */
   public String appendMultiCOEAsset(String ciId)
      throws ApplicationException, ValidationException 
   {
      // The instance must resolve. A null result, for a null id or a non-guid relation with no
      // content type, fails on the next line.
      ContentInstance ci = lookupContentInstance(ciId, true);
      String ctId = ci.getObjectType().getContentManagementId().getId();

      // if selection was made for the new asset, set the selection element
      String selectionAttrName = getSelectionAttrName(ctId);
      Object selectionValue = null;
      if (!WidgetUtils.isEmpty(selectionAttrName)) {
         selectionValue = ci.getAttributeValue(selectionAttrName);
      }

      // create a new multiCOE asset
      String assetId = AppObjectId.generateNew().getId();

      // if master asset exists, create a new relation instance for the multiCOE asset
      if (masterContentInstance != null) {
         ContentTypeRef masterContentTypeRef = (ContentTypeRef)masterContentInstance.getObjectTypeRef();
         String relationName = getRelationName();
         if (relationName != null) {
             ContentRelationInstance cri = new ContentRelationInstance(masterContentTypeRef);
             assetId = cri.getRelationId().getId();
         }
      }

      MultiCOEAsset asset = new MultiCOEAsset(assetId);
      asset.setContentInstance(ci, this);
      asset.computePermissions(this);

      asset.setDirty(true);
      if (selectionValue != null) {
          asset.setSelectionElement(getSelectionElement(ci.getObjectType().getContentManagementId().getId(), selectionValue));
      }
      if (multiCOERelation != null) {
         asset.setActive(multiCOERelation.isActiveByDefault());
      }


      // insert the new asset right after the current one
      String currentAssetId = getCurrentAssetId();
      if (currentAssetId != null) {
         int pos = assetIdList.indexOf(currentAssetId);
         // A new asset goes right after the current one. For example, [A,B,C] with B current
         // becomes [A,B,N,C]; with C current, N is appended. If the current id is not in the list,
         // indexOf gives -1. With a non-empty list the asset then lands at position 0.
         if (pos < assetIdList.size() - 1) {
            assetIdList.add(pos + 1, assetId);
         }
         else {
            assetIdList.add(assetId);
         }
      }
      else {
         assetIdList.add(assetId);
      }

      assetMap.put(assetId, asset);
      setDirty(true);

      return assetId;
   }

   /*
    * To delete an existing multiCOE asset
    *
    */
   public void deleteMultiCOEAsset(MultiCOEAsset asset)
      throws ApplicationException, AuthorizationException, ValidationException 
   {
      ContentInstance ci = asset.getContentInstance();
      // The asset is detached from its content instance before removal. If remove() throws, the
      // asset stays in the list with no content instance.
      asset.setContentInstance(null, this);
      ci.remove();
      // Removal from the list and the master's relations happens only after the repository delete
      // succeeds.
      removeMultiCOEAsset(asset);
   }

   /*
    * To remove an existing multiCOE asset
    *
    */
   public void removeMultiCOEAsset(MultiCOEAsset asset)
      throws ApplicationException 
   {
      String assetId = asset.getObjectId();
      assetMap.remove(assetId);

      // The asset must be in the list. Otherwise pos is -1 and the list does not shrink, so
      // get(pos) is reached with -1 on a non-empty list.
      int pos = assetIdList.indexOf(assetId);
      assetIdList.remove(assetId);

      // Selection moves to the asset that took the removed slot, or to the new last asset if the
      // removed one was last. For example, removing C from [A,B,C] selects B, and removing B
      // selects C. This happens even when the removed asset was not the current one.
      if (assetIdList.size() == 0) {
         setCurrentAssetId(null);
      }
      else if (pos == assetIdList.size()) {
         setCurrentAssetId((String)assetIdList.get(pos-1));
      }
      else {
         setCurrentAssetId((String)assetIdList.get(pos));
      }
      
      deleteRelation(assetId);
   }

   /*
    * Delete the relation
    *
    */
   private void deleteRelation(String assetId)
      throws ApplicationException 
   {
      // fix the relations of the master content instance
      String relationName = getRelationName();
      if (masterContentInstance != null && relationName != null ) {
         ArrayList criList = new ArrayList();
         AttributedObject[] aoArray = masterContentInstance.getRelations(relationName);
         if (aoArray != null) {
            for (int i=0; i<aoArray.length; i++) {
               AttributedObject ao = aoArray[i];
               // Keeps every relation except the one whose relation id equals the asset id. This
               // only works because assets created, appended or loaded against a master take their
               // id from the relation instance.
               if (!assetId.equals(ao.getRelationId().getId())) {
                  criList.add(ao);
               }
            }

            // set back updated relation instances
            masterContentInstance.setRelations(
               relationName, 
               (AttributedObject[])criList.toArray(new AttributedObject[]{})
            );
         }
      }
      // Marks this object dirty even when no relation was removed.
      setDirty(true);
   }

   /*
    * Construct child assets from relation instances on master
    * The collection's order is as follows:
    * - sort by internal index stored in the relation instance attribute
    * - items without an index or with a duplicate index keep their relation order
    * - ordered list first, unordered items appended
    *
    */
   public void load()
      throws ApplicationException, AuthorizationException, ValidationException 
   {
      // Assets are appended to the existing list and map without clearing them. reload() clears
      // both first.
      if (masterContentInstance != null && getRelationName() != null ) {
         AttributedObject[] aoArray = masterContentInstance.getRelations(getRelationName());
         if ( aoArray != null ) {
            TreeMap treeMap = new TreeMap(); // has internal index numbers
            ArrayList unorderedItems = new ArrayList(); // no internal index available yet
            for (int i=0; i<aoArray.length; i++) {
               String assetId = aoArray[i].getRelationId().getId();
               String ciId = (String)aoArray[i].getAttributeValue(getLinkAttrName());

               ContentInstance ci = lookupContentInstance(ciId);
               // Relations whose link does not resolve to a content instance produce no asset.
               if (ci != null) {
                  String ctId = ci.getObjectType().getContentManagementId().getId();

                  // create selection element of the ci
                  String selectionAttrName = getSelectionAttrName(ctId);
                  Object selectionValue = (selectionAttrName != null) ? ci.getAttributeValue(selectionAttrName) : null;

                  // check if relation instance is active
                  String linkAttrName = getLinkAttrName();
                  String altLinkAttrName = getAltLinkAttrName();
                  String indexAttrName = getIndexAttrName();
                  boolean isActive = false;
                  // if there are two attributes declared, use them to verify the activation
                  if (altLinkAttrName != null && linkAttrName != null) {
                     Object linkAttrValue = aoArray[i].getAttributeValue(linkAttrName);
                     Object altLinkAttrValue = aoArray[i].getAttributeValue(altLinkAttrName);
                     // Activity is derived only when both link and alternate link attributes are
                     // declared, and both must hold a value. Otherwise loaded assets are inactive
                     // regardless of isActiveByDefault.
                     isActive = (linkAttrValue != null && altLinkAttrValue != null);
                  }

                  MultiCOEAsset asset = new MultiCOEAsset(assetId);
                  asset.setContentInstance(ci, this);
                  // set the asset as not dirty
                  asset.setDirty(false);
                  asset.setActive(isActive);
                  asset.setSelectionElement(getSelectionElement(ctId, selectionValue));

                  // The index attribute value must be an Integer or null; any other type fails the
                  // cast.
                  Integer indexValue = (Integer)aoArray[i].getAttributeValue(indexAttrName);
                  asset.setIndexAttrValue(indexValue);
                  // Only the first asset seen with a given index goes into the sorted map. Assets
                  // with a duplicate or missing index keep their relation order and follow the
                  // sorted ones. For example, relation indexes 3, 1, null, 1 give the order: index
                  // 1, index 3, the null one, then the second index 1.
                  if (indexValue != null && !treeMap.containsKey(indexValue)) {
                     treeMap.put(indexValue, asset);
                  }
                  else {
                     unorderedItems.add(asset);
                  }
               }
            }

            // add child assets in sorted order 
            // based on indexAttrName value
            Collection sortedItems = treeMap.values();
            Iterator iter = sortedItems.iterator();
            while (iter.hasNext()) {
               MultiCOEAsset asset = (MultiCOEAsset)iter.next();
               assetMap.put(asset.getObjectId(), asset);
               assetIdList.add(asset.getObjectId());
            }

            // add items in unordered sets
            Iterator jter = unorderedItems.iterator();
            while (jter.hasNext()) {
               MultiCOEAsset asset = (MultiCOEAsset)jter.next();
               assetMap.put(asset.getObjectId(), asset);
               assetIdList.add(asset.getObjectId());
            }
         }

         // select the 1st child asset if it exists
         if (assetIdList.size() > 0) {
            setCurrentAssetId((String)assetIdList.get(0));
         }
      }
      
      // Loaded state counts as unchanged even if the master was not found and nothing was loaded.
      setDirty(false);
   }

   /*
    * Construct child assets from families of materialized Ids
    *
    */
   public void load(String[] FamilyIds)
      throws ApplicationException, AuthorizationException, ValidationException 
   {
      // A null array leaves the current assets and selection untouched.
      if ( FamilyIds != null ) {
         List moVCMRefArray = new ArrayList();
         for (int i=0; i<FamilyIds.length; i++) {
            String ciId = FamilyIds[i];
            moVCMRefArray.add(new ManagedObjectVCMRef(ciId));
         }

         RequestParameters rp = new RequestParameters(true);
         IPagingList ipl = ContentInstance.findByContentManagementIds(
                (ManagedObjectVCMRef[])moVCMRefArray.toArray(new ManagedObjectVCMRef[]{}),
                rp);
         List ciList = ipl.asList();

         load((ContentInstance[])ciList.toArray(new ContentInstance[]{}));
      }
   }

   /*
    * Construct child assets from families of content instances
    *
    */
   public void load(ContentInstance[] FamilyMembers)
      throws ApplicationException, AuthorizationException, ValidationException 
   {
long start = System.currentTimeMillis();

      if ( FamilyMembers != null ) {
         for (int i=0; i<FamilyMembers.length; i++) {
            ContentInstance ci = FamilyMembers[i];
            if (ci != null) {
               try {
                  String ctId = ci.getObjectType().getContentManagementId().getId();

                  // create selection element of the ci
                  String selectionAttrName = getSelectionAttrName(ctId);
                  Object selectionValue = (selectionAttrName != null) ? ci.getAttributeValue(selectionAttrName) : null;

                  // Here the asset id is the content instance's content management id, not a
                  // relation id. An instance given twice adds two list entries that share one map
                  // entry.
                  MultiCOEAsset asset = new MultiCOEAsset(ci.getContentManagementId().getId());
                  asset.setContentInstance(ci, this);
                  // set the asset as not dirty
                  asset.setDirty(false);
                  asset.setSelectionElement(getSelectionElement(ctId, selectionValue));

                  assetMap.put(asset.getObjectId(), asset);
                  assetIdList.add(asset.getObjectId());
               }
               catch( Exception e ) {
                 // The exception built here is not thrown, so a failing instance is skipped and
                 // the loop carries on with the rest.
                 ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
               }
            }
         }
      }

long elapsed = System.currentTimeMillis() - start;

      // select the 1st child asset if it exists
      if (assetIdList.size() > 0) {
         setCurrentAssetId((String)assetIdList.get(0));
      }
      
      setDirty(false);
   }

   /*
    * lookup the ContentInstance from ciId
    *
    */
   public ContentInstance lookupContentInstance(String ciId)
      throws ApplicationException, ValidationException 
   {
      ContentInstance ret = null;
      ret = lookupContentInstance(ciId, false);
      return ret;
   }

   /*
    * lookup the ContentInstance from ciId
    *
    */
   public ContentInstance lookupContentInstance(String ciId, boolean isWritable)
      throws ApplicationException, ValidationException 
   {
      // Returns null for a null ciId. Writable lookups stream LOB contents. For a non-guid
      // relation, ciId is treated as a key value of the first content type, and the result is null
      // when no content type is registered.
      ContentInstance ret = null;
      if (ciId != null) {
         if (isWritable) {
            if (multiCOERelation != null) {
                    if (multiCOERelation.isGuid()) {
                        RequestParameters requestParams = new RequestParameters(false);
                        // stream the LOB contents as well
                        requestParams.setStreamLobs(true);
                        ret = ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(ciId),
                            requestParams);
                    }
                    else {
                 // if non-guid link, lookup the contentType first.
                        MultiCOEContentType firstMcContentType = getFirstMultiCOEContentType();
                  if (firstMcContentType != null) {
                     ContentType ct = firstMcContentType.getContentType();
                     ret = ContentUtils.getContentInstance(ciId, ct, true);
                  }
               }
            }
            else {
               RequestParameters requestParams = new RequestParameters(false);
               requestParams.setStreamLobs(true);
               ret = ContentInstance.findByContentManagementId(
                   new ManagedObjectVCMRef(ciId), 
                   requestParams);
            }
         }
         else { // for display list
            if ((multiCOERelation == null) || multiCOERelation.isGuid()) {
               RequestParameters rp = new RequestParameters(true);
               rp.setImmutable();//To avoid stream of contents
               ret = ContentInstance.findByContentManagementId(
                   new ManagedObjectVCMRef(ciId), 
                   rp);
            }
            else {
               // if non-guid link, lookup the contentType first.
               MultiCOEContentType firstMcContentType = getFirstMultiCOEContentType();
               if (firstMcContentType != null) {
                  ContentType ct = firstMcContentType.getContentType();
                  ret = ContentUtils.getContentInstance(ciId, ct, true);
               }
            }
         }
      }
      return ret;
   }

   /** 
    * reload the child assets, from the relation instances on the master 
    * or from the content instances currently held
    *
    */
   public void reload()
      throws ApplicationException, AuthorizationException, ValidationException
   {
      if (getMultiCOERelation() != null && getMultiCOERelation().getRelationName() != null) {
         assetMap = new HashMap();
         assetIdList = new ArrayList();
         load();
      }
      else {
         // Without a relation, this rebuilds from the held content instances in assetIdList order.
         // Per-asset dirty, active and index state is rebuilt from scratch.
         ContentInstance[] contentInstances = new ContentInstance[assetIdList.size()];
         for (int i=0; i<assetIdList.size(); i++) {
            MultiCOEAsset asset = (MultiCOEAsset)assetMap.get(assetIdList.get(i));
            contentInstances[i] = (asset != null) ? asset.getContentInstance() : null;
         }
         assetMap = new HashMap();
         assetIdList = new ArrayList();
         load(contentInstances);
      }
   }

   /*
    * Commit changes
    *
    */
   public void commit() 
      throws ApplicationException, ValidationException, AuthorizationException
   {
      // check if the number of child assets is between minNumRows and maxNumRows
      int numAssets = assetIdList.size();

      // does not meet minimum requirement
      if (numAssets<getMinNumRows().intValue()) {
         // Fewer assets than minNumRows fails validation. A maxNumRows of 0 or less disables the
         // upper check. For example, min 2 with 1 row fails; max 0 with 50 rows passes.
         MsgObject msgObject = MultiCoeMsg.getMsgObject("18", getSheetName(), new Integer(numAssets), getMinNumRows()); 
         throw ValidationException.getOne(this, msgObject, new Exception());
      }

      // does not meet maxNumRows requirement
      if (getMaxNumRows().intValue()>0 && numAssets > getMaxNumRows().intValue()) {
         MsgObject msgObject = MultiCoeMsg.getMsgObject("19", getSheetName(), new Integer(numAssets), getMaxNumRows()); 
         throw ValidationException.getOne(this, msgObject, new Exception());
      }

      Iterator iter = assetIdList.iterator();
      int i=0;
      while (iter.hasNext()) {

         // check commit of single multiCOE asset
         String assetKey = (String)iter.next();
         MultiCOEAsset asset = (MultiCOEAsset)assetMap.get(assetKey);

         if (asset != null) {
            Integer index = new Integer(++i);
            // Renumbers from 1 in list order, so the stored index always follows the current row
            // order. An asset is only touched when its value differs. Ids with no entry in the
            // asset map are skipped and use no number.
            if (getIndexAttrName() != null && !index.equals(asset.getIndexAttrValue())) {
               asset.setIndexAttrValue(index);
            }
         
            // If an asset's commit throws, earlier assets stay committed, the dirty flag is not
            // cleared and the master's relations are not rebuilt.
            asset.commit(this);

            // refresh the selection element from the current selected attribute value
            ContentInstance contentInstance = asset.getContentInstance();
            if (contentInstance != null) {
               String ctId = contentInstance.getObjectType().getContentManagementId().getId();
               if (getSelectionAttrName(ctId) != null) {
                  Object selectionValue = contentInstance.getAttributeValue(getSelectionAttrName(ctId));
                  if (selectionValue != null) {
                     MultiCOESelectionElement selectionElement = getSelectionElement(ctId, selectionValue);
                     asset.setSelectionElement(selectionElement);
                  }
               }
            }
         }
      }

      setDirty(false);

      // update relations
      MultiCOERelation mcRelation = getMultiCOERelation();
      // All relation instances on the master are replaced by new ones built from the list, in list
      // order, with one per asset found in the map.
      if (mcRelation != null && mcRelation.getRelationName()!= null) {
         // rowKeys represents a set of keys representing existing child assets.
         // it is ordered when displayed in the multiCOE list
         List rowKeys = getAssetIdList();
         String linkAttrName = getLinkAttrName(); 
         String altLinkAttrName = getAltLinkAttrName(); 
         String indexAttrName = getIndexAttrName(); 
         boolean isGuid = mcRelation.isGuid();
         // get the master content instance id
         ContentInstance masterContentInstance = getMasterContentInstance();
         // A relation name requires a master content instance here; a null master fails at this
         // line.
         ContentTypeRef masterCtRef = new ContentTypeRef(masterContentInstance.getObjectType());

         // for each asset in the list
         Iterator jter = rowKeys.iterator();
         ArrayList criList = new ArrayList();
         while (jter.hasNext()) {
            String rowKey = (String)jter.next();
            MultiCOEAsset asset = (MultiCOEAsset)getAssetMap().get(rowKey);
            if (asset != null) {
               ContentInstance currContentInstance = asset.getContentInstance();

               /* 
                * whether this asset is persistent or not, it is assigned to a relation.
                * the alternative link attribute is only set for active assets.
                */

               ContentRelationInstance cri = new ContentRelationInstance(masterCtRef);
               if (currContentInstance != null) {
                  Object currId = asset.getContentManagementId(); 

                  // For non-guid links, the link value is the key attribute of the first content
                  // type rather than the content management id. If that type has no key attribute
                  // name, the content management id is kept. If there is no content type at all,
                  // the link is null.
                  if (!isGuid) {
                     MultiCOEContentType mcContentType = getFirstMultiCOEContentType();
                     if (mcContentType != null) {
                        String keyAttrName = mcContentType.getContentTypeKeyAttrName();
                        if (keyAttrName != null) {
                           currId = currContentInstance.getAttributeValue(keyAttrName);
                        }
                     }
                     else { 
                        // No content type means no key attribute to link by, so the link value is
                        // cleared.
                        currId = null;
                     }
                  }

                  if (linkAttrName != null) {
                     cri.setAttributeValue(linkAttrName, currId);
                  }
                  // The alternate link is written only for active assets, which is what load()
                  // reads back as the active state.
                  if (altLinkAttrName != null && asset.isActive()) {
                     cri.setAttributeValue(altLinkAttrName, currId);
                  }
               }
               // The index is written even when the asset has no content instance, so the row's
               // position is kept.
               if (indexAttrName != null) {
                  cri.setAttributeValue(indexAttrName, asset.getIndexAttrValue());
               }
               criList.add(cri);
            }
         }

         // set back updated relation instances
         masterContentInstance.setRelations(
            getRelationName(), 
            (AttributedObject[])criList.toArray(new AttributedObject[]{})
         );
      }

   }

   private Integer maxNumListRows = new Integer(20);
   public Integer getMaxNumListRows() { return maxNumListRows; }
   public void setMaxNumListRows(Integer maxNumListRows) { this.maxNumListRows = maxNumListRows; }

}
