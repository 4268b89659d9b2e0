package com.garderen.as.client.common.ref;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Represents a reference to an attribute associated with an {@link ObjectRef}
 * data type such as an attribute descriptor or a picker.
 * 
 * @api.spring.recurse
 */
public class AttributeDataRef implements Serializable {

	private static final long serialVersionUID = -8190848837461598998L;
	private static final String DELIMITER = ":";

	/**
	 * ObjectRef identity
	 */
	private String vcmId;
	/**
	 * Optional: relationName:m:n
	 */
	private String relationIdentity;
	/**
	 * Attribute name
	 */
	private String attributeName;
	/**
	 * Not serialized, so it is null after deserialization and is rebuilt from vcmId on the next
	 * getManagedObjectVCMRef call.
	 */
	private transient ManagedObjectVCMRef movr = null;

	/**
	 * Create a instance.
	 * 
	 * @param vcmId
	 *            esm vcm id
	 * @param relationIdentity
	 *            Use null : relationName:m:n where relationName is only
	 *            specified if m is not null, m is not specified unless n is
	 *            specified, etc.
	 * @param attributeName
	 *                Attribute name
	 */
	public AttributeDataRef(String vcmId, String relationIdentity, String attributeName) {
		this.vcmId = vcmId;
		this.relationIdentity = relationIdentity;
		this.attributeName = attributeName;
	}

	public ManagedObjectVCMRef getManagedObjectVCMRef() {
		if (movr == null) {
			movr = new ManagedObjectVCMRef(vcmId);
		}
		return movr;
	}

	public String getRelationIdentity() {
		return relationIdentity;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public String toString() {
		// Each null field is written as the marker token so fromString can turn it back into null;
		// the result has the form vcmId:relationIdentity:attributeName.
		String vmdIdToken = vcmId != null ? vcmId : "------------------------------------NULL";
		String relationIdentityToken = relationIdentity != null ? relationIdentity : "------------------------------------NULL";
		String attributeNameToken = attributeName != null ? attributeName : "------------------------------------NULL";
		StringBuilder dbg = new StringBuilder();
		dbg.append(vmdIdToken).append(DELIMITER);
		dbg.append(relationIdentityToken).append(DELIMITER);
		dbg.append(attributeNameToken);
		return dbg.toString();
	}

	/**
	 * Convert a string to an AttributeDataRef instance.
	 * 
	 * @param s
	 *                string
	 */
	public static AttributeDataRef fromString(String s) {
		try {
			// StringTokenizer skips empty fields. Tokens between the first and the last belong to the
			// relation identity. Fewer than three tokens, or a null s, throws inside the try and is
			// reported as INVALID_PARAMETER.
			StringTokenizer tokens = new StringTokenizer(s, DELIMITER);
			String vcmId = tokens.nextToken();
			String relationIdentity = tokens.nextToken();
			String attributeName = tokens.nextToken();
			while (tokens.hasMoreTokens()) {
				relationIdentity = relationIdentity + DELIMITER + attributeName;
				attributeName = tokens.nextToken();
			}
			// Maps the marker that toString writes for a null field back to null.
			if (vcmId.equals("------------------------------------NULL")) {
				vcmId = null;
			}
			if (relationIdentity.equals("------------------------------------NULL")) {
				relationIdentity = null;
			}
			if (attributeName.equals("------------------------------------NULL")) {
				attributeName = null;
			}
			return new AttributeDataRef(vcmId, relationIdentity, attributeName);
		}
		catch (Exception e) {
			MsgObject msg = ClientCommonMsg.getMsgObject("134", s, "s");
			throw new VgnRuntimeException(ASErrorCode.INVALID_PARAMETER, msg, e);
		}
	}

	/**
	 * Equal when all three fields match, with two nulls counting as a match; the cached movr is
	 * not compared.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof AttributeDataRef)) {
			return false;
		}
		AttributeDataRef that = (AttributeDataRef) o;
		if (!equalsOrNull(this.vcmId, that.vcmId)) {
			return false;
		}
		if (!equalsOrNull(this.relationIdentity, that.relationIdentity)) {
			return false;
		}
		if (!equalsOrNull(this.attributeName, that.attributeName)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		int result = vcmId != null ? vcmId.hashCode() : 0;
		result = 31 * result + (relationIdentity != null ? relationIdentity.hashCode() : 0);
		result = 31 * result + (attributeName != null ? attributeName.hashCode() : 0);
		return result;
	}

	/**
	 * Compare two objects for equality. If both objects are null, return true.
	 * 
	 * @param o1
	 * @param o2
	 * 
	 * @return true if both objects are null OR if they're equal, false
	 *         otherwise.
	 */
	protected boolean equalsOrNull(Object o1, Object o2) {
		if (o1 == null) {
			return (o2 == null);
		}
		return o1.equals(o2);
	}
}
