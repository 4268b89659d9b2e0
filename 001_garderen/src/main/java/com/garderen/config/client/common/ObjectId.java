package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableROJavaBean;
import com.garderen.util.GUID;

import java.io.Serializable;

/**
 * This class contains and manages a unique ObjectId.
 * <P>
 */
public class ObjectId extends GUID implements ITranslatableROJavaBean, Serializable {
	
	public static ObjectId generateNew() throws ConfigException {
		// Delegates with a null type code.
		return generateNew((String) null);
	}
	
	/**
	 * Generates a brand new id using GUID.generateString and returns a new ObjectId object wrapping that id.
	 */
	public static ObjectId generateNew(String typeCode) throws ConfigException {
		// Any failure from GUID.generateString is wrapped in ConfigException, so callers only have
		// to handle that one type.
		try {
			return new ObjectId(GUID.generateString(typeCode));
		} catch (Exception e) {
			throw new ConfigException(e);
		}
	}

	public ObjectId() {
		
	}
	
	/**
	 * Constructor
	 * <P>
	 * 
	 * @param id
	 *            the objectId
	 */
	public ObjectId(String id) {
		super(id);
	}

	/**
	 * Constructor
	 * 
	 * @param objectId
	 *            the instance of the ObjectId
	 */
	public ObjectId(ObjectId objectId) {
		super(objectId);
	}

	/**
	 * Returns whether the object is NULL
	 */
	public boolean isNull() {
		// This is exactly the inverse of GUID.isValid, and makeNull below undoes validity through
		// invalidate.
		return !isValid();
	}

	/**
	 * Invalidates this id.
	 */
	public void makeNull() {
		invalidate();
	}

   // same as GUID.setId(), but declared public
   @Override
   public void setId(String id) {
      super.setId(id);
   }

}
