package com.garderen.ext.link.transformer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Base transformer for JSON objects to a simple Property Map and back to a JSON String.
 */
public class JSONTransformer extends UnstructuredContentTransformer {

	/**
	 * Converts the JSON content to a property map and stores the content type name in it.
	 * <p/>
	 * @throws com.garderen.as.client.exception.ApplicationException the JSON content could not be read.
	 */	
	public Map<String,Object> toPropertyMap(String ctName, String jsonString) throws ApplicationException, ValidationException {
		try {
			Map<String, Object> ret = new HashMap<String, Object>();
			// A null or empty string gives a map holding only objectTypeXmlName.
			if(!StringUtil.isEmpty(jsonString)) {
				ObjectMapper mapper = new ObjectMapper();
				ret = mapper.readValue(jsonString, Map.class);
			}
			// The content type name overwrites any objectTypeXmlName key read from the JSON.
			ret.put("objectTypeXmlName", ctName);
			return ret;
		}
		catch(IOException e) {
			throw ApplicationException.getOne(this, e);
		}
	}

	/**
	 * Converts the property map to a JSON string.
	 * <p/>
	 * @throws com.garderen.as.client.exception.ApplicationException the JSON string could not be written.
	 */
	public String toContentString(Map<String,Object> properties) throws ApplicationException, ValidationException {
			try {
				// A null map gives null, not an empty string.
				String ret = null;
				if( properties != null ){
					Map<String, Object> map = new HashMap<String, Object>();
					// The output nests the attributes under userData. For example:
					// {"userData":{...},"objectTypeXmlName":"T"}.
					map.put("userData", getAttributeMap(properties));
					map.put("objectTypeXmlName", properties.get("objectTypeXmlName"));
					ObjectMapper mapper = new ObjectMapper();
					ret = mapper.writeValueAsString(map);
				}
				return ret;			
			}
			catch(IOException e) {
				throw ApplicationException.getOne(this, e);
			}
	}
}
