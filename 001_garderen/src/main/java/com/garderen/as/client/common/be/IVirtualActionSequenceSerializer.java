/*
 * Stores a VirtualActionSequence under an ObjectId and reads it back by that id, reporting
 * failures as ApplicationException.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

public interface IVirtualActionSequenceSerializer extends Serializable {
	void save(ObjectId objectId, VirtualActionSequence vas) throws ApplicationException;
	VirtualActionSequence load(ObjectId objectId) throws ApplicationException;	
}
