/*
 * Describes to an XML binding framework how a ReferenceBaseData object maps to and from a
 * ReferenceBaseData element. The constructor registers eight child-element descriptors in a fixed
 * order, because the compositor is a sequence: a repeating key list, one referenced content type,
 * then six int values. Each descriptor gets an anonymous handler that reads or writes the target
 * object, a namespace and a validator. The getters at the end report the bound Java class, the
 * element name and the namespace, and they return null for access mode, supertype, prefix and
 * identity.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.exolab.castor.mapping.AccessMode;
import com.garderen.exolab.castor.mapping.ClassDescriptor;
import com.garderen.exolab.castor.mapping.FieldDescriptor;
import com.garderen.exolab.castor.xml.FieldValidator;
import com.garderen.exolab.castor.xml.NodeType;
import com.garderen.exolab.castor.xml.TypeValidator;
import com.garderen.exolab.castor.xml.XMLFieldDescriptor;
import com.garderen.exolab.castor.xml.XMLFieldHandler;
import com.garderen.exolab.castor.xml.util.XMLClassDescriptorImpl;
import com.garderen.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import com.garderen.exolab.castor.xml.validators.IntegerValidator;

/**
 * Its name and namespace are fixed by the fields below, so every instance describes the same
 * mapping.
 */
public class ReferenceBaseDataDescriptor extends XMLClassDescriptorImpl {
	/**
	 * Never assigned in this class, so getNameSpacePrefix returns null.
	 */
	private String nsPrefix;

	/**
	 * The namespace of the element itself; each child descriptor sets the same URI on its own
	 * element.
	 */
	private String nsURI = "http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types";

	private String xmlName = "ReferenceBaseData";

	/**
	 * Never assigned here, so getIdentity returns null and no field is marked as the identity.
	 */
	private XMLFieldDescriptor identity;

	public ReferenceBaseDataDescriptor() {
		super();

		// -- set compositor to "sequence"
		setCompositorAsSequence();

		// These three locals are reused for each field in turn, so each block must attach its
		// handler and validator before the next block reassigns them.
		XMLFieldDescriptorImpl fieldDescriptor = null;
		XMLFieldHandler fieldHandler = null;
		FieldValidator fieldValidator = null;

		// -- initialize element descriptors

		// -- _keyList
		fieldDescriptor = new XMLFieldDescriptorImpl(KeyData.class,
				"_keyList", "key", NodeType.Element);
		// getValue hands back whatever getKey returns as a whole, while setValue is called once
		// per key element and appends rather than replaces.
		fieldHandler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ReferenceBaseData target = (ReferenceBaseData) object;
				return target.getKey();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ReferenceBaseData target = (ReferenceBaseData) object;
					target.addKey((KeyData) value);
				} catch (Exception ex) {
					// Any failure, including a ClassCastException when value is not a KeyData, is
					// rethrown carrying only the exception's text and not the exception itself.
					throw new IllegalStateException(ex.toString());
				}
			}

			// Gives the unmarshaller an empty KeyData to fill from a key element before it is
			// passed to setValue.
			public Object newInstance(Object parent) {
				return new KeyData();
			}
		};
		fieldDescriptor.setHandler(fieldHandler);
		fieldDescriptor
				.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		// Multivalued lets the key element repeat; with three key elements, setValue runs three
		// times on the same target.
		fieldDescriptor.setMultivalued(true);
		addFieldDescriptor(fieldDescriptor);

		// validation code for: _keyList
		fieldValidator = new FieldValidator();
		// No minimum or maximum occurrence is set, so the key list is left to the FieldValidator
		// defaults.
		fieldDescriptor.setValidator(fieldValidator);
		// -- _referencedContentType
		fieldDescriptor = new XMLFieldDescriptorImpl(ContentTypeRef.class,
				"_referencedContentType", "referencedContentType",
				NodeType.Element);
		// Same pattern as the key handler but single-valued: setValue replaces the referenced
		// content type instead of adding to it.
		fieldHandler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ReferenceBaseData target = (ReferenceBaseData) object;
				return target.getReferencedContentType();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ReferenceBaseData target = (ReferenceBaseData) object;
					target.setReferencedContentType((ContentTypeRef) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				// Supplies an empty ContentTypeRef for the referencedContentType element's content
				// to fill.
				return new ContentTypeRef();
			}
		};
		fieldDescriptor.setHandler(fieldHandler);
		fieldDescriptor
				.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		// validation code for: _referencedContentType
		fieldValidator = new FieldValidator();
		fieldDescriptor.setValidator(fieldValidator);
		// -- _referenceTypeValue
		fieldDescriptor = new XMLFieldDescriptorImpl(Integer.TYPE,
				"_referenceTypeValue", "referenceTypeValue", NodeType.Element);
		// The property is a primitive int, so a has-flag stands in for null: getValue checks it
		// and boxes the int only when it is set.
		fieldHandler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ReferenceBaseData target = (ReferenceBaseData) object;
				// an unset value reads as null
				if (!target.hasReferenceTypeValue())
					return null;
				return new Integer(target.getReferenceTypeValue());
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ReferenceBaseData target = (ReferenceBaseData) object;
					// required value: null is ignored
					if (value == null)
						return;
					// A value that is not an Integer fails the cast and leaves the catch as an
					// IllegalStateException.
					target.setReferenceTypeValue(((Integer) value).intValue());
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// A primitive has no object to build, so there is nothing to return; the int reaches
			// the target only through setValue.
			public Object newInstance(Object parent) {
				return null;
			}
		};
		fieldDescriptor.setHandler(fieldHandler);
		fieldDescriptor
				.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		// This is the only one of the eight fields marked required, matching the minimum
		// occurrence of 1 set below.
		fieldDescriptor.setRequired(true);
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		// validation code for: _referenceTypeValue
		fieldValidator = new FieldValidator();
		// With a minimum of 1, an element that omits referenceTypeValue fails validation, even
		// though setValue itself just skips a null.
		fieldValidator.setMinOccurs(1);
		{ // -- local scope
			// No bounds are set on this IntegerValidator, so any int passes the value check.
			IntegerValidator referenceTypeValidator = new IntegerValidator();

			fieldValidator.setValidator(referenceTypeValidator);
		}

		fieldDescriptor.setValidator(fieldValidator);
		// -- _snapshotPolicyValue
		fieldDescriptor = new XMLFieldDescriptorImpl(Integer.TYPE,
				"_snapshotPolicyValue", "snapshotPolicyValue",
				NodeType.Element);
		// Optional int with a has-flag: an unset value reads as null, and setting null clears the
		// flag instead of storing a number.
		fieldHandler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ReferenceBaseData target = (ReferenceBaseData) object;
				// an unset value reads as null
				if (!target.hasSnapshotPolicyValue())
					return null;
				return new Integer(target.getSnapshotPolicyValue());
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ReferenceBaseData target = (ReferenceBaseData) object;
					// if null, use delete method for optional primitives
					if (value == null) {
						// After this delete, hasSnapshotPolicyValue is false, so a later getValue
						// returns null rather than the old number.
						target.deleteSnapshotPolicyValue();
						return;
					}
					target.setSnapshotPolicyValue(((Integer) value).intValue());
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return null;
			}
		};
		fieldDescriptor.setHandler(fieldHandler);
		fieldDescriptor
				.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		// validation code for: _snapshotPolicyValue
		fieldValidator = new FieldValidator();
		{ // -- local scope
			// Unbounded, like the validators for the other integer fields.
			IntegerValidator snapshotPolicyValidator = new IntegerValidator();

			fieldValidator.setValidator(snapshotPolicyValidator);
		}

		fieldDescriptor.setValidator(fieldValidator);
		// -- _demotionPolicyValue
		fieldDescriptor = new XMLFieldDescriptorImpl(Integer.TYPE,
				"_demotionPolicyValue", "demotionPolicyValue",
				NodeType.Element);
		// Same optional-int pattern as snapshotPolicyValue, backed by the demotion has, get, set
		// and delete methods.
		fieldHandler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ReferenceBaseData target = (ReferenceBaseData) object;
				// an unset value reads as null
				if (!target.hasDemotionPolicyValue())
					return null;
				return new Integer(target.getDemotionPolicyValue());
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ReferenceBaseData target = (ReferenceBaseData) object;
					// if null, use delete method for optional primitives
					if (value == null) {
						// Clearing through delete keeps the has-flag consistent with the null that
						// getValue will report.
						target.deleteDemotionPolicyValue();
						return;
					}
					target.setDemotionPolicyValue(((Integer) value).intValue());
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return null;
			}
		};
		fieldDescriptor.setHandler(fieldHandler);
		fieldDescriptor
				.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		// validation code for: _demotionPolicyValue
		fieldValidator = new FieldValidator();
		{ // -- local scope
			IntegerValidator demotionPolicyValidator = new IntegerValidator();

			fieldValidator.setValidator(demotionPolicyValidator);
		}

		fieldDescriptor.setValidator(fieldValidator);
		// -- _promotionPolicyValue
		fieldDescriptor = new XMLFieldDescriptorImpl(Integer.TYPE,
				"_promotionPolicyValue", "promotionPolicyValue",
				NodeType.Element);
		// Same optional-int pattern, backed by the promotion methods; null clears the value
		// through deletePromotionPolicyValue.
		fieldHandler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ReferenceBaseData target = (ReferenceBaseData) object;
				// an unset value reads as null
				if (!target.hasPromotionPolicyValue())
					return null;
				return new Integer(target.getPromotionPolicyValue());
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ReferenceBaseData target = (ReferenceBaseData) object;
					// if null, use delete method for optional primitives
					if (value == null) {
						target.deletePromotionPolicyValue();
						return;
					}
					target.setPromotionPolicyValue(((Integer) value).intValue());
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return null;
			}
		};
		fieldDescriptor.setHandler(fieldHandler);
		fieldDescriptor
				.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		// validation code for: _promotionPolicyValue
		fieldValidator = new FieldValidator();
		{ // -- local scope
			IntegerValidator promotionPolicyValidator = new IntegerValidator();

			fieldValidator.setValidator(promotionPolicyValidator);
		}

		fieldDescriptor.setValidator(fieldValidator);
		// -- _deletionPolicyValue
		fieldDescriptor = new XMLFieldDescriptorImpl(Integer.TYPE,
				"_deletionPolicyValue", "deletionPolicyValue",
				NodeType.Element);
		// Same optional-int pattern, backed by the deletion-policy methods; a null value calls
		// deleteDeletionPolicyValue.
		fieldHandler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ReferenceBaseData target = (ReferenceBaseData) object;
				// an unset value reads as null
				if (!target.hasDeletionPolicyValue())
					return null;
				return new Integer(target.getDeletionPolicyValue());
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ReferenceBaseData target = (ReferenceBaseData) object;
					// if null, use delete method for optional primitives
					if (value == null) {
						target.deleteDeletionPolicyValue();
						return;
					}
					target.setDeletionPolicyValue(((Integer) value).intValue());
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return null;
			}
		};
		fieldDescriptor.setHandler(fieldHandler);
		fieldDescriptor
				.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		// validation code for: _deletionPolicyValue
		fieldValidator = new FieldValidator();
		{ // -- local scope
			IntegerValidator deletionPolicyValidator = new IntegerValidator();

			fieldValidator.setValidator(deletionPolicyValidator);
		}

		fieldDescriptor.setValidator(fieldValidator);
		// -- _exportPolicyValue
		fieldDescriptor = new XMLFieldDescriptorImpl(Integer.TYPE,
				"_exportPolicyValue", "exportPolicyValue", NodeType.Element);
		// The last of the sequence and the same optional-int pattern, backed by the export-policy
		// methods.
		fieldHandler = new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ReferenceBaseData target = (ReferenceBaseData) object;
				// an unset value reads as null
				if (!target.hasExportPolicyValue())
					return null;
				return new Integer(target.getExportPolicyValue());
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ReferenceBaseData target = (ReferenceBaseData) object;
					// if null, use delete method for optional primitives
					if (value == null) {
						target.deleteExportPolicyValue();
						return;
					}
					target.setExportPolicyValue(((Integer) value).intValue());
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return null;
			}
		};
		fieldDescriptor.setHandler(fieldHandler);
		fieldDescriptor
				.setNameSpaceURI("http://www.garderen.com/appsvcs/7.0/schemas/castor/dataobject/types");
		fieldDescriptor.setMultivalued(false);
		addFieldDescriptor(fieldDescriptor);

		// validation code for: _exportPolicyValue
		fieldValidator = new FieldValidator();
		{ // -- local scope
			IntegerValidator exportPolicyValidator = new IntegerValidator();

			fieldValidator.setValidator(exportPolicyValidator);
		}

		// The export validator must be attached here, since the constructor ends and no later
		// block reassigns fieldDescriptor.
		fieldDescriptor.setValidator(fieldValidator);
	} // -- com.garderen.as.client.common.ReferenceBaseDataDescriptor()

	/**
	 * Returns null, so no access mode is declared for this class.
	 */
	public AccessMode getAccessMode() {
		return null;
	} // -- AccessMode getAccessMode()

	/**
	 * Returns null, so the framework treats the class as extending no other described class.
	 */
	public ClassDescriptor getExtends() {
		return null;
	} // -- ClassDescriptor getExtends()

	@Override
	public FieldDescriptor getIdentity() {
		return identity;
	} // -- FieldDescriptor getIdentity()

	/**
	 * Ties this descriptor to ReferenceBaseData; the handlers above cast their target to that same
	 * class.
	 */
	public Class getJavaClass() {
		return com.garderen.as.client.common.ReferenceBaseData.class;
	} // -- Class getJavaClass()

	public String getNameSpacePrefix() {
		return nsPrefix;
	} // -- String getNameSpacePrefix()

	public String getNameSpaceURI() {
		return nsURI;
	} // -- String getNameSpaceURI()

	/**
	 * The descriptor is its own type validator, so validating a ReferenceBaseData runs through the
	 * field validators registered in the constructor.
	 */
	public TypeValidator getValidator() {
		return this;
	} // -- TypeValidator getValidator()

	public String getXMLName() {
		return xmlName;
	} // -- String getXMLName()

} // -- ReferenceBaseDataDescriptor
