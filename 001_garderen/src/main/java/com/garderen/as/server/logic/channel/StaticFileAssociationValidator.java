/*
 * Validates a channel's static-file associations by rejecting non-channel objects and failing with
 * message "14" when two associations refer to static files whose ids are equal.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.StaticFileAssociationData;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.IManagedObjectValidator;
import com.garderen.util.MsgObject;

public class StaticFileAssociationValidator implements IManagedObjectValidator {

	public StaticFileAssociationValidator() {
		super();
	}

	public void validate(ManagedObject managedObj) throws ValidationException,
			ApplicationException {

		// Any non-Channel object is rejected with message "1".
		if (!(managedObj instanceof Channel)) {

			MsgObject msg = ServerLogicChannelMsg.getMsgObject("1");
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
					this, msg);
		}

		checkForDuplicates(((Channel) managedObj).getData().getStaticFileAssociations());
	}

	// check for duplicate static files in the list

	private void checkForDuplicates(
			StaticFileAssociationData[] sfaDataArray)
			throws ValidationException {

		int length = sfaDataArray.length;

		StaticFileRef[] sfRefArray = new StaticFileRef[length];

		// With zero or one association there is nothing to compare, so the check passes.
		if (length > 1) {

			// extract the array of data -> refs

			for (int refIndex = 0; refIndex < length; refIndex++) {

				sfRefArray[refIndex] = sfaDataArray[refIndex].getStaticFileRef();
			}

			// do a compare of each entry

			for (int outer = 0; outer < length; outer++) {

				// Starting inner at outer + 1 compares each pair once; for ids A, B, A the pair
				// (0, 2) matches and fails.
				for (int inner = outer + 1; inner < length; inner++) {

					// Ids are compared with equals rather than reference identity, so separate ref
					// objects with the same id still count as duplicates.
					if (sfRefArray[outer].getId().equals(
							sfRefArray[inner].getId())) {

						MsgObject mo = ServerLogicChannelMsg.getMsgObject("14");

						throw ValidationException.getOne(
								ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
					}
				}
			}
		}
	}
}
