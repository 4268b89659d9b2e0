/*
 * Describes a file widget that stores an extension and a project path in child string features and
 * links attributes to static files. establishReferences makes sure the attribute's top relation
 * holds a file-path reference for that attribute, and replaces a reference of any other kind. The
 * linking methods read a managed-object reference out of a placement-path value, report the
 * StaticFile object type as the linkable type, and rewrite a value when its linked object is
 * remapped.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMFileWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.widgets.FileTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VCMFileWidget extends VCMWidget implements ILinkingWidget {
	private static ContextLogger log = LoggingManager
			.getContextLogger(VCMFileWidget.class.getName());

	private VCMXmlStringFeature extension;
	private VCMXmlStringFeature projectPath;

	private static final long serialVersionUID = 3116452458110548530L;

	public VCMFileWidget() {
		super();
		this.addChild(extension = new VCMXmlStringFeature("extension",
				"extension", (short) 3));
		this.addChild(projectPath = new VCMXmlStringFeature("projectPath",
				"projectPath", (short) 3));
	}

	public String getExtension() {
		return extension.getString();
	}

	public void setExtension(String value) {
		extension.setString(value);
	}

	public String getProjectPath() {
		return projectPath.getString();
	}

	public void setProjectPath(String value) {
		projectPath.setString(value);
	}

	/**
	 * Failures are reported only by adding to errors and returning early, so callers must check
	 * errors after the call.
	 */
	public void establishReferences(AttributeDefinitionData currentAttr,
			AttributeDefinitionData[] attrArray, ContentTypeData ctd,
			VgnActionErrors errors) {

		MsgObject mo = null;

		// get the top relation for this attribute
		RelationData targetRelation = null;
		targetRelation = ContentUtils.getTopRelation(currentAttr, ctd, errors);
		// Any error in the collection, including one present before this call, stops the method
		// here before targetRelation is used.
		if (!errors.empty()) {
			return;
		}
		// now check to see if there is a reference for this attribute already
		// if so and it is an equivalent one, then return.
		// if one is found but is not equivalent, then remove it.
		// if no reference is found, then add a new one

		ReferenceData existingRef = ContentUtil.getExistingReference(
				currentAttr, targetRelation);
		if (existingRef != null) {
			if (isEquivalentReference(existingRef)) {
				return;
			}
			// there is a reference that is not one we are willing to accept.
			// remove it.
			if (!targetRelation.removeReference(existingRef)) {
				mo = CtmLogicMsg.getMsgObject("18");
				errors.add(ApplicationException.class.getName(),
						new VgnActionError(mo));
				return;
			}

		}
		// at this point, we can add a new reference in
		ReferenceData reference = new ReferenceData(ReferenceType.FILE_PATH);
		KeyData key = new KeyData();
		key.setAttributeDefinitionName(currentAttr.getName());
		reference.addKey(key);
		targetRelation.addReference(reference);

	}

	public VCMWidgetPageService getWidgetPageService() {
		return new VCMFileWidgetPageService();
	}

	public TransformingWidget getTransformingWidget(
			AttributeDefinitionData data) {
		return new FileTransformingWidget(data);
	}

	/**
	 * A reference counts as equivalent whenever it is a file path, whatever its keys hold;
	 * subclasses can override this to accept other kinds.
	 */
	protected boolean isEquivalentReference(ReferenceData ref) {
		return ref.isFilePath();
	}

	@Override
	public boolean managesAdHocReference(AttributeDefinitionData add)
			throws ApplicationException, ValidationException {
		// Returns true only when the attribute's grandparent data is an object type that is not a
		// content type; a null attribute or a null grandparent gives false.
		boolean ret = false;
		if (add != null) {
			ObjectTypeData otd = (ObjectTypeData) add
					.getParentData().getParentData();
			if (otd != null && !(otd instanceof ContentTypeData)) {
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public Set<ManagedObjectVCMRef> getReferencedManagedObjects(
			AttributeDefinitionData add, Object adValue)
			throws ApplicationException, ValidationException {
		return this.getLinkedManagedObjects(add, adValue);
	}

	@Override
	public Set<ManagedObjectVCMRef> getLinkedManagedObjects(
			AttributeDefinitionData add, Object value)
			throws ApplicationException, ValidationException {
		// The set holds at most one reference: the one parsed from the placement-path value, or
		// none when parsing gives null.
		Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
		ManagedObjectVCMRef link = LinkingWidgetUtils
				.getLinkFromPlacementPath(value);
		if (link != null) {
			ret.add(link);
		}
		return ret;
	}

	@Override
	public Set<ManagedObjectVCMRef> getReferencedObjectTypes(
			AttributeDefinitionData add) throws ApplicationException,
			ValidationException {
		return this.getLinkedObjectTypes(add);
	}

	@Override
	public Set<ManagedObjectVCMRef> getLinkedObjectTypes(
			AttributeDefinitionData add) throws ApplicationException,
			ValidationException {
		Set<ManagedObjectVCMRef> set = new HashSet<ManagedObjectVCMRef>();
		// The set is empty when no object type named "StaticFile" is found; otherwise it holds
		// that type's content management id.
		ObjectType staticFileObjectType = ObjectType.findByName("StaticFile");
		if (staticFileObjectType != null) {
			set.add(staticFileObjectType.getContentManagementId());
		}
		return set;
	}

	@Override
	public Object updateLinkedObjects(AttributeDefinitionData add,
			Object value, Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap)
			throws ApplicationException, ValidationException {
		// The value is returned unchanged unless its linked reference is a key in a non-empty
		// updateMap.
		Object ret = value;
		if (add != null && value != null && updateMap != null
				&& !updateMap.isEmpty()) {
			ManagedObjectVCMRef sourceRef = LinkingWidgetUtils
					.getLinkFromPlacementPath(value);
			if (sourceRef != null && updateMap.containsKey(sourceRef)) {
				ManagedObjectVCMRef targetRef = updateMap.get(sourceRef);
				if (targetRef != null) {
					// The mapped static file's placement path replaces the value only when the
					// target is valid, exists and has an id ending in "STFL"; otherwise the old
					// value stays.
					if (targetRef.isValid() && targetRef.exists()
							&& targetRef.getId().endsWith("STFL")) {
						StaticFile sf = StaticFile
								.findByContentManagementId(targetRef,
										RequestParameters
												.getImmutableInstanceTopRelationOnly());
						ret = sf.getPlacementPath();
					}
				} else {
					// A key mapped to null clears the value, except on required attributes, where
					// the old value is kept.
					if (!add.getRequired()) {
						ret = null;
					}
				}
			}
		}
		return ret;
	}

}
