package com.garderen.as.client.api.json;

import org.json.JSONObject;

/**
 * 
 * The JsonObject interface should be implemented by 
 * 1.) Classes requiring JSON serialization. 
 * 2.) Converting JSON request to object and  
 *     converting object to JSON response. 
 *     
 */
public interface JsonObject { 
	
	/**
	 * Returns a JSON object instance containing 
	 * the fields and values that are part of the
	 * instance.
	 *  
	 * @return an object that represents this object in JSON format
	 */
	JSONObject toJsonObject();
}
