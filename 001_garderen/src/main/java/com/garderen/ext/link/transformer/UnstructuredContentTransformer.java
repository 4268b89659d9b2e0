package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In theory, you should not subclass this class directly. Subclass either TagTransformer or XMLTransformer instead.
 * 
 */
public abstract class UnstructuredContentTransformer extends XMLTransformer {
	private static final long serialVersionUID = -6253728091087040013L;

	@Override
	public abstract Map<String, Object> toPropertyMap(String otName, String contentString) throws ApplicationException,
			ValidationException;

	@Override
	public String toXml(String ctName, String contentString) throws ApplicationException, ValidationException {
		Map<String, Object> propertyMap = toPropertyMap(ctName, contentString);
		Map<String, Object> attributeMap = getAttributeMap(propertyMap);
		return super.getContentInstanceXml(ctName, attributeMap);
	}

	@Override
	public abstract String toContentString(Map<String, Object> propertyMap) throws ApplicationException,
			ValidationException;

	/**
	 * extract the userData map from the propertyMap
	 * 
	 * @param propertyMap
	 * @return
	 */
	public static Map<String, Object> getAttributeMap(Map<String, Object> propertyMap) {
		Map<String, Object> attributeMap = null;
		if (propertyMap != null) {
			attributeMap = (Map<String, Object>) propertyMap.get("userData");
		}
		if (attributeMap == null) {
			attributeMap = new HashMap<String, Object>();
		}
		return attributeMap;
	}

	/**
	 * set attributeMap to userData
	 * 
	 * @param attributeMap
	 * @return
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public static Map<String, Object> getPropertyMap(String ctName, Map<String, Object> attributeMap)
			throws ApplicationException, ValidationException {
		Map<String, Object> propertyMap = new HashMap<String, Object>();
		propertyMap.put("userData", attributeMap);
		propertyMap.put("objectTypeXmlName", ctName);
		return propertyMap;
	}

	protected void addToReferenceList(List<ManagedObjectVCMRef> refList, String id) throws ApplicationException,
			ValidationException {
		// skip null ids and ids that are not 40 characters long
		if (id != null && id.length() == 40) {
			ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(id);
			if (!refList.contains(moVCMRef)) {
				refList.add(moVCMRef);
			}
		}
	}

}
