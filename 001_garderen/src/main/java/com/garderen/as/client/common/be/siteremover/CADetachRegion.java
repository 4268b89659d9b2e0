/*
 * Removes one region's reference from a template, page or content instance page found by its VCM
 * reference. The constructor stores the region id and parent reference as required parameters.
 * execute filters the parent's TemplateRegions or PageRegions relation by RegionID and writes back
 * the remaining rows. It commits only when at least one row matched and returns whether one did.
 * Parents that are not content component containers are left unchanged, and execute returns false
 * for them.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CADetachRegion extends ConcreteAction {

	public static final String REGION_PARENT_VCMREF = "REGION_PARENT_VCMREF";
	public static final String REGION_ID = "REGION_ID";
	
	
	/**
	 * The constructor argument named componentId is stored under REGION_ID and is the region id
	 * that execute matches.
	 */
	public CADetachRegion(String componentId, ManagedObjectVCMRef parentVCMRef) {
		defineParamValue(REGION_PARENT_VCMREF, parentVCMRef);
		defineParamValue(REGION_ID, componentId);
	}
	
	public void defineParamTypes() {
		defineParamType(REGION_PARENT_VCMREF, ManagedObjectVCMRef.class, true);
		defineParamType(REGION_ID, String.class, true);
	}

	protected boolean execute(String user, Map<String, Object> inputParams)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		boolean ret = false;
		
		String regionId = (String)inputParams.get(REGION_ID);
		ManagedObjectVCMRef parentVCMRef = (ManagedObjectVCMRef)inputParams.get(REGION_PARENT_VCMREF);
		ManagedObject mo = ManagedObject.findByContentManagementId(parentVCMRef);
		if (mo != null) {
			if (mo instanceof ContentComponentContainer) {
				addToMsgArgs(mo.getName());
				ContentComponentContainer ccc = (ContentComponentContainer)mo;
				String relationName = null;
				String attrName = null;
				if (ccc instanceof Template) {
					relationName = "TemplateRegions";
					attrName = "RegionID";
				} else if (ccc instanceof Page) {
					relationName = "PageRegions";
					attrName = "RegionID";
				} else if (ccc instanceof ContentInstancePage) {
					relationName = "PageRegions";
					attrName = "RegionID";
				}
				
				if (relationName != null && attrName != null) {
					
					List<AttributedObject> aoList = new ArrayList<AttributedObject>();
					AttributedObject[] aoArray = ccc.getRelations(relationName);
					if (aoArray != null) {
						for(AttributedObject ao : aoArray) {
							// Every row whose RegionID equals regionId is dropped and sets ret;
							// e.g. rows R1, R2 with regionId R2 keep only R1.
							if (!regionId.equals(ao.getAttributeValue(attrName)) ) {
								aoList.add(ao);
							} else {
								ret = true;
							}
						}
					}
					// The parent is committed only after a drop, so an unknown region id leaves it
					// untouched.
					if (ret) {
						ccc.setRelations(relationName,
								aoList.toArray(new AttributedObject[0]));
						ccc.commit();
					}
				}
				
			} 
		}
		
		return ret;
	}

	/**
	 * The result message for this action is BEMsg entry "20".
	 */
	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("20");
	}}
