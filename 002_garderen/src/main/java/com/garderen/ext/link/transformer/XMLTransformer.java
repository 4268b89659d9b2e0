package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.util.HtmlUtils;

/**
 * XMLTransformer supports the following XML terms:
 * <dl>
 * <dt>&lt;{any xml entity}&gt;</dt>
 * <dd>With attributes and values under the tags</dd>
 * </dl>
 */
public class XMLTransformer implements ITransformer {
	
	/**
	 * Serial version for XMLTransformer extends {@link Serializable}
	 */
	private static final long serialVersionUID = -7405576596250819804L;

	/**
	 * {@inheritDoc}
	 * @see ITransformer#toPropertyMap(String, String)
	 */
	public Map<String, Object> toPropertyMap(String xmlName, String contentString)
			throws ApplicationException, ValidationException {
		StringBuffer xmlString = new StringBuffer();
		// For empty content, a self-closing root of the given type stands in for the document.
		// With no type name either, an empty map is returned.
		if (StringUtil.isEmpty(contentString)) { // create an "empty" property map
			contentString = "";
			if (StringUtil.isEmpty(xmlName)) {
				return new HashMap<String, Object>();
			}
			xmlString.append("<?xml version=\"1.0\"?>");
			xmlString.append("<").append(xmlName).append("/>");
		} else if (!contentString.startsWith("<?")) {
			xmlString.append("<?xml version=\"1.0\"?>");
		}
		xmlString.append(contentString);
		ContentInstance ci = this.getContentInstance(xmlString.toString());
		return AsObjectMappingConstants.convertToPropertyMap(ci);
	}
	
	/**
	 * {@inheritDoc}
	 * @see ITransformer#toContentString(Map)
	 */
	@SuppressWarnings("unchecked")
	public String toContentString(Map<String, Object> propertyMap)
		throws ApplicationException, ValidationException {
		String ret = "";
		// propertyMap must be non-null; a missing type name yields "".
		String ctName = (String) propertyMap.get("objectTypeXmlName");
		Map<String, Object> attributeMap = (Map<String, Object>) propertyMap.get("userData");
		if (!StringUtil.isEmpty(ctName)) {
			ret = this.getContentInstanceXml(ctName, attributeMap);
			if (ret != null) {
				// TODO: Concern: Are there any excess text following the prologue?
				int xmlStart = ret.indexOf("<?");
				ret = ret.substring(ret.indexOf("<", xmlStart + 1));
			} else {
				ret = "";
			}
		}
		return ret;
	}

	/**
	 * {@inheritDoc}
	 * @see ITransformer#getAllElements(String)
	 */
	public List<String> getAllElements(String contentString)
			throws ApplicationException, ValidationException {
		List<String> ret = new ArrayList<String>();
		// The whole content, even null, is one element.
		ret.add(contentString);
		return ret;
	}

	/**
	 * {@inheritDoc}
	 * @see ITransformer#getFirstElement(String)
	 */
	public String getFirstElement(String contentString)
			throws ApplicationException, ValidationException {
		return contentString;
	}

	public String toXml(String objectTypeName, String xmlString)
			throws ApplicationException, ValidationException {
		String ret = xmlString;
		if (!StringUtil.isEmpty(ret)) {
			if (!ret.startsWith("<?")) {
				// Entities are unescaped only when a prologue is added; input that already has a
				// prologue is passed through unescaped.
				ret = "<?xml version=\"1.0\"?>" + HtmlUtils.htmlUnescape(ret);
			}
		}
		return ret;
	}
	
	public List<ManagedObjectVCMRef> getLinkedManagedObjects(String xmlName,
			String contentString) throws ApplicationException, ValidationException {
		List<ManagedObjectVCMRef> ret = new ArrayList<ManagedObjectVCMRef>();
		if (xmlName != null) {
			// The type lookup only decides whether references are collected at all.
			ContentType ct = (ContentType) ContentType.findByName(xmlName);
			if (ct != null) {
				ContentInstance ci = this.getContentInstance(this.toXml(xmlName, contentString));			
				this.walk(ci, ci, ret);
			}
		}
		return ret;
	}
	
	/**
	 * Walks recursively through the content to generate the reference list (vcm)
	 * @param mo
	 * @param iao
	 * @param refList
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	private void walk(ManagedObject mo, IAttributedObject iao, List<ManagedObjectVCMRef> refList)
	  throws ApplicationException, ValidationException {
		if (mo != null) {
			AttributeData[] adArray = iao.getAttributes();
			if (adArray != null) {
				for (AttributeData ad : adArray) {
					AttributeDefinitionData add = ad.getAttributeDefinition();
					AttributeDefinitionDataLinker mol = AttributeDefinitionDataLinker.createInstance(add);
					if (mol != null) {
						// contains() compares with equals, so a reference found in several
						// attributes is listed once, in first-seen order.
						List<ManagedObjectVCMRef> adRefList = mol.getReferencedManagedObjects(mo, ad.getValue());
						for (ManagedObjectVCMRef moVCMRef : adRefList) {
							if (!refList.contains(moVCMRef)) {
								refList.add(moVCMRef);
							}
						}
					}
				}
			}
			// This cast assumes every attributed object also implements IRelatedAttribute.
			String[] relationNames = ((IRelatedAttribute) iao).getRelationNames();
			for (String relationName : relationNames) {
				AttributedObject[] aoArray = ((IRelatedAttribute)iao).getRelations(relationName);
				if (aoArray != null) {
					for (AttributedObject ao : aoArray) {
						// The top-level instance is passed down unchanged while the attribute
						// holder descends into relations.
						this.walk(mo, ao, refList);
					}
				}
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 * @see ITransformer#getReferencedManagedObjects(String, String)
	 */
	public List<ManagedObjectVCMRef> getReferencedManagedObjects(String xmlName, String contentString)
	  throws ApplicationException, ValidationException {
		return this.getLinkedManagedObjects(xmlName, contentString);
	}
	
	/**
	 * Gets the top-level tag name
	 * @param xmlString
	 * @return first tag name
	 */
	public String getFirstTagName(String xmlString) {
		String ret = null;
		if (!StringUtil.isEmpty(xmlString)) {
			int start = 0;
			int endPrologue = xmlString.indexOf("?>");
			if (endPrologue > -1) {
				// After a prologue, the name is the text after the next '<', up to whitespace, '/' or '>'.
				// For example, <?xml version="1.0"?><linkdef> gives "linkdef".
				start = xmlString.indexOf("<", endPrologue);
			}
			int end = xmlString.indexOf(">", start);
			// No closing '>' after the start gives null.
			if (end > start) {
				ret = xmlString.substring(start + 1, end).split("[\\s/]", 2)[0];
			}
		}
		return ret;
	}
	
	/**
	 * Obtains content instance by parsing XML string
	 * @param xmlString
	 * @return ContentInstance branch refered to by XML string
	 */
	public ContentInstance getContentInstance(String xmlString) 
		throws ApplicationException {
		ContentInstance ret = null;
		String ctName = this.getFirstTagName(xmlString);
		// Without a root name there is no type lookup or import, and the result is null.
		if (ctName != null) {
			try {
				ContentType ct = (ContentType) ContentType.findByName(ctName);
				// importXML should accept prologue
				ret = (ContentInstance) ContentInstance.importXML(new ContentTypeRef(ct), xmlString, false);
			} catch (ValidationException e) {
				throw ApplicationException.getOne(this, e);
			} catch (AuthorizationException e) {
				throw ApplicationException.getOne(this, e);
			}
		}
		return ret;
	}
	
	/**
	 * Maps the attributes and value from the XML string to "user data"
	 * @param xmlString
	 * @return attribute map
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getAttributeMap(String xmlString)
		throws ApplicationException, ValidationException {
		Map<String, Object> attributeMap = new HashMap<String, Object>();
		ContentInstance ci = this.getContentInstance(xmlString);
		if (ci != null) {
			Map<String, Object> ciMap = AsObjectMappingConstants.convertToPropertyMap(ci);
			Object userData = ciMap.get("userData");
			if (userData != null) {
				// Missing user data leaves an empty map, never null.
				attributeMap = (Map<String, Object>) userData;
			}
		}
		return attributeMap;
	}

	/**
	 * Builds the content instance XML from the attribute map
	 * @param ctName
	 * @param ciMap
	 * @return xml string
	 */
	public String getContentInstanceXml(String ctName, Map<String, Object> ciMap) {
		// The prologue is always present; toContentString strips it again.
		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\"?>");
		this.getContentInstanceXml(sb, ctName, ciMap);
		return sb.toString();
	}
	
	/**
	 * Builds the content instance XML from the attribute map (recursively)
	 * @param sb
	 * @param parentNode
	 * @param ciMap
	 */
	@SuppressWarnings("unchecked")
	private void getContentInstanceXml(StringBuffer sb, String parentNode, 
			Map<String, Object> ciMap) {
        sb.append("<").append(parentNode).append(">");
        for (String key : ciMap.keySet()) {
            Object value = ciMap.get(key);
			if (value != null) {
				// A List value becomes one child element per map, named by the key, and is built
				// recursively.
				if (value instanceof List) {
					List<Map<String, Object>> relationList = 
						(List<Map<String, Object>>) value;
		            for (Map<String, Object> relationMap : relationList) {
		            	this.getContentInstanceXml(sb, key, relationMap);
		            }
				} else {
					// Other values are written via String.valueOf inside CDATA. For example, a]]>b
					// is written as <![CDATA[a]]]]><![CDATA[>b]]>.
					sb.append("<").append(key).append(">");
					// split any "]]>" so the value cannot close the CDATA section
					sb.append("<![CDATA[").append(String.valueOf(value).replace("]]>", "]]]]><![CDATA[>")).append("]]>");
					sb.append("</").append(key).append(">");
				}
            } else {
            	// A null value becomes an empty self-closing element, so the key is still present.
            	sb.append("<").append(key).append("/>");
            }
        }
        sb.append("</").append(parentNode).append(">");
	}

}
