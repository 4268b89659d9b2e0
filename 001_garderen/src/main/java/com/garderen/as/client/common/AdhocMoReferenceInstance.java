package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.VCMObjectRef;

/**
 * Reference whose referent, name and metadata can all be changed after construction.
 */
public class AdhocMoReferenceInstance extends ManagedObjectReferenceInstance {

	//default constructor
	public AdhocMoReferenceInstance() {
	}

	//set to null will set the referentId to null, or make it unbinded
	public void setReferentId(VCMObjectRef referent) {
		referentId = referent;
	}

	//set to null will set the referenceName to null, or make it unbinded
	public void setReferenceName(String name) {
		referenceName = name;
	}

	private String referenceMetadata = null;
	/**
	 * Returns optional metadata stored with this reference.
	 * @return Optional metadata stored with this reference.
	 */
	public String getMetadata() {
		return referenceMetadata;
	}

	public void setMetadata(String metadata) {
		this.referenceMetadata = metadata;
	}

	// Clone
	public AdhocMoReferenceInstance clone() {
		AdhocMoReferenceInstance aMoRef = (AdhocMoReferenceInstance) super.clone();
		// Copied explicitly so that the clone carries the metadata whatever the parent clone
		// copies. Strings are immutable, so sharing the value is enough.
		aMoRef.referenceMetadata = this.referenceMetadata;
		return aMoRef;
	}

}
