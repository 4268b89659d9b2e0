package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.common.util.StringUtil;

/**
 * <p>
 * Contains the data for an aspect of an Object Label.
 * </p>
 */
public class ObjectLabelAspectData extends DataObject {

	private static final long serialVersionUID = 1L;

	private ObjectLabelRef objectLabelRef = null;
	private String aspectName = null;

	/**
	 * <p>
	 * JavaBean constructor.  
	 * <code>changeTracking</code> defaults to <code>true</code> and
	 * the <code>defaultChangeContext</code> defaults to
	 * {@link com.garderen.as.client.common.ChangeContext#USER}.
	 * </p>
	 */
	public ObjectLabelAspectData() {
		this.setChangeTracking(true);
		this.setDefaultChangeContext(ChangeContext.USER);
	}

	/**
	 * <p>
	 * Returns the <code>ObjectLabelRef</code> value for this object.
	 * </p>
	 * 
	 * @return the <code>ObjectLabelRef</code> value
	 */
	public ObjectLabelRef getObjectLabelRef() {
		return this.objectLabelRef;
	}

	/**
	 * <p>
	 * Sets the <code>ObjectLabelRef</code> attached to this object.
	 * </p>
	 * 
	 * @param objectLabelRef the <code>ObjectLabelRef</code> value
	 */
	public void setObjectLabelRef(ObjectLabelRef objectLabelRef) {
		// Unlike setAspectName, this setter records no tracked change.
		this.objectLabelRef = objectLabelRef;
	}

	/**
	 * <p>
	 * Retrieves a <code>String</code> containing the name of the aspect.
	 * </p>
	 * 
	 * @return a <code>String</code> value
	 */
	public String getAspectName() {
		return this.aspectName;
	}

	/**
	 * <p>
	 * Sets the name for the aspect.
	 * </p>
	 * 
	 * @param aspectName a <code>String</code> value
	 */
	public void setAspectName(String aspectName) {
		// A change is tracked only when the new name differs from the current one, so setting the
		// same name again adds no change. The field is assigned either way.
		if(!StringUtil.equals(this.aspectName, aspectName)) {
			this.trackChange(ObjectLabelTrackedProp.ASPECT_DATA_ASPECT_NAME);
		}
		this.aspectName = aspectName;
	}

}
