/*
 * Maps a reference XML element onto a ReferenceData that belongs to the RelationData given through
 * setRelation. findInstance looks for an existing reference in that relation whose name matches
 * the one built from the nested key elements. populateInstance copies the management id,
 * referenced content type, reference type, policy values and keys onto the chosen object. Nested
 * key elements are parsed by KeyHandler, and populateKeys merges their KeyData into the reference.
 * setRelation has to be called before findInstance, or no existing reference is matched.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.PolicyType;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;

public class ReferenceHandler extends AsObjectXmlHandler {
	/**
	 * Relation whose references findInstance searches; null until setRelation is called.
	 */
	private RelationData _relationData = null;

	public ReferenceHandler(IImportXMLControl importControl) {
		super(importControl);
	}

	public void setRelation(RelationData relationData) {
		_relationData = relationData;
	}

	/**
	 * Returns true unconditionally; populateInstance reads the mgmtId attribute through
	 * getAttributeValue.
	 */
	public boolean isAttributed() throws VgnException {
		return true;
	}

	protected void populateValueElementNames(HashSet elementNames)
			throws VgnException {
		super.populateValueElementNames(elementNames);
		elementNames.add("referenceTypeValue");
		elementNames.add("snapshotPolicyValue");
		elementNames.add("demotionPolicyValue");
		elementNames.add("promotionPolicyValue");
		elementNames.add("deletionPolicyValue");
		elementNames.add("exportPolicyValue");
		elementNames
				.add("referencedContentTypeId");
	}

	/**
	 * referenceTypeValue and the five policy elements are typed as DataType.INT, which is why
	 * populateInstance casts their values to Integer; every other name falls back to the
	 * superclass.
	 */
	public Object getValueElementType(String elementName) throws VgnException {
		if (elementName.equals("referenceTypeValue")
				|| elementName
						.equals("snapshotPolicyValue")
				|| elementName
						.equals("demotionPolicyValue")
				|| elementName
						.equals("promotionPolicyValue")
				|| elementName
						.equals("deletionPolicyValue")
				|| elementName
						.equals("exportPolicyValue"))
			return DataType.INT;
		return super.getValueElementType(elementName);
	}

	protected void populateNestedElementNames(HashSet elementNames)
			throws VgnException {
		super.populateNestedElementNames(elementNames);
		elementNames.add("key");
	}

	protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
			throws VgnException {
		if (elementName.equals("key"))
			return new KeyHandler(getImportControl());
		return super.getNestedElementHandler(elementName);
	}

	/**
	 * Returns null when there is no relation, no key element or an empty key array, and also when
	 * no reference in the relation has the same name as the one built from the key attribute
	 * names.
	 */
	public Object findInstance() throws VgnException {
		if (_relationData == null)
			return null;
		if (!hasElementValue("key"))
			return null;

		KeyHandler[] keyDefs = (KeyHandler[]) (KeyHandler[]) getElementValue("key");
		if (keyDefs == null || keyDefs.length == 0)
			return null;

		String refName = getReferenceName((KeyHandler[]) keyDefs);

		ReferenceData[] references = _relationData.getReference();
		for (int i = 0; i < references.length; i++) {
			// A reference whose own name is null does not match, since equals returns false for a
			// null argument.
			if (refName.equals(getReferenceName(references[i])))
				return references[i];
		}
		return null;
	}

	public Object newInstance() throws VgnException {
		return new ReferenceData();
	}

	public void populateInstance(Object obj) throws VgnException {
		super.populateInstance(obj);
		ReferenceData referenceData = (ReferenceData) obj;
		if (hasAttributeValue("mgmtId")) {
			AppObjectId id = new AppObjectId((String) getAttributeValue("mgmtId"));
			referenceData.setId(id);
		}
		// An empty referencedContentTypeId element sets the referenced content type to null
		// instead of building a ContentTypeRef from an empty id, while an absent element leaves
		// the current value alone.
		if (hasElementValue("referencedContentTypeId")) {
			String referencedContentTypeId = (String) getElementValue("referencedContentTypeId");
			ContentTypeRef contentTypeRef = null;
			if (referencedContentTypeId.length() != 0) {
				contentTypeRef = new ContentTypeRef(referencedContentTypeId);
			}
			referenceData.setReferencedContentType(contentTypeRef);
		}
		// Each setter runs only when its element was present, so fields not in the XML keep the
		// values already on the object.
		if (hasElementValue("referenceTypeValue"))
			referenceData.setReferenceType(ReferenceType
					.getInstance((Integer) getElementValue("referenceTypeValue")));
		if (hasElementValue("snapshotPolicyValue"))
			referenceData.setSnapshotPolicy(PolicyType
					.getInstance(((Integer) getElementValue("snapshotPolicyValue")).intValue()));
		if (hasElementValue("demotionPolicyValue"))
			referenceData.setDemotionPolicy(PolicyType
					.getInstance(((Integer) getElementValue("demotionPolicyValue")).intValue()));
		if (hasElementValue("promotionPolicyValue"))
			referenceData.setPromotionPolicy(PolicyType
					.getInstance(((Integer) getElementValue("promotionPolicyValue")).intValue()));
		if (hasElementValue("deletionPolicyValue"))
			referenceData.setDeletionPolicy(PolicyType
					.getInstance(((Integer) getElementValue("deletionPolicyValue")).intValue()));
		if (hasElementValue("exportPolicyValue"))
			referenceData.setExportPolicy(PolicyType
					.getInstance(((Integer) getElementValue("exportPolicyValue")).intValue()));

		// Keys are handled last, after the scalar fields, with each KeyHandler first given this
		// reference through setReference.
		populateKeys(referenceData);
	}

	/**
	 * Merges parsed keys into the reference: each KeyHandler is bound to the reference, new
	 * KeyData objects are added, and the attribute definition names seen are collected. For an
	 * existing reference, any key whose attribute definition name was not in the XML is then
	 * removed, so the key set follows the document. Example: stored keys on attributes a, b and c
	 * with XML keys on a and b leave keys a and b. Without a key element the keys are not touched.
	 */
	private void populateKeys(ReferenceData referenceData) throws VgnException {
		if (ReferenceHandler.this.hasElementValue("key")) {
			KeyHandler[] keyHandlers = (KeyHandler[]) (KeyHandler[]) ReferenceHandler.this
					.getElementValue("key");
			HashSet parsedAttributeNames = new HashSet();
			for (int i = 0; i < keyHandlers.length; i++) {
				keyHandlers[i].setReference(referenceData);
				KeyData key = (KeyData) keyHandlers[i].getInstance();
				if (keyHandlers[i].isNewInstance())
					referenceData.addKey(key);
				parsedAttributeNames.add(key.getAttributeDefinitionName());
			}
			if (!ReferenceHandler.this.isNewInstance()) {
				KeyData[] keys = referenceData.getKey();
				for (int i = 0; i < keys.length; i++) {
					if (parsedAttributeNames.contains(keys[i].getAttributeDefinitionName()))
						continue;
					referenceData.removeKey(keys[i]);
				}
			}
		}
	}

	public static String getReferenceName(ReferenceData reference) {
		return (reference == null) ? null : reference.getReferenceName();
	}

	/**
	 * Collects each KeyHandler's key attribute name in array order and passes them as a String
	 * array to ReferenceData.getReferenceName; a null array gives null.
	 */
	public static String getReferenceName(KeyHandler[] keyDefs) {
		if (keyDefs == null)
			return null;
		ArrayList keyNames = new ArrayList(keyDefs.length);
		for (int i = 0; i < keyDefs.length; i++)
			keyNames.add(keyDefs[i].getKeyAttributeName());
		return ReferenceData.getReferenceName((String[]) (String[]) keyNames.toArray((Object[]) new String[0]));
	}
}
