package com.garderen.as.ui.serviceprovider.managedobject.be.common;

import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Holds a VirtualActionSequence and a property map, and hands the map to the sequence when it
 * runs. Settings and defaults are stored in the map under the keys listed further down.
 */
public class BEExecutor implements Serializable {

	/**
	 * Member variables
	 */
	protected VirtualActionSequence virtualActionSequence;
	protected Map<String, Object> dataMap;
	private String id;
	private String typeName;

	/**
	 * getTypeName() runs here, before a subclass's own fields are initialised. Overrides must
	 * therefore not depend on instance fields.
	 */
	public BEExecutor(String id) {
		setId(id);
		this.virtualActionSequence = new VirtualActionSequence(id,getTypeName());
		// TreeMap keeps the keys sorted; a null key throws NullPointerException.
		this.dataMap = new TreeMap<String, Object>();
	}

	/**
	 * The id and the data map are taken from the given sequence instead of being generated.
	 */
	public BEExecutor(VirtualActionSequence vas) {
		this.setVirtualActionSequence(vas);
		this.dataMap = vas.getDataMap();
		this.setId(vas.getId());
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		if (!(typeName==null)) {
			return typeName;
		}
		// Default value
		return "VirtualActionSequenceHandler";
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public VirtualActionSequence getVirtualActionSequence() {
		return virtualActionSequence;
	}

	public void setVirtualActionSequence(VirtualActionSequence virtualActionSequence) {
		this.virtualActionSequence = virtualActionSequence;
	}

	public void addVirtualAction(VirtualAction va) {
		getVirtualActionSequence().add(va);
	}
	
	public void prependVirtualAction(VirtualAction va) {		
		getVirtualActionSequence().prepend(va);
	}

	public boolean isUndoable() {
		return getVirtualActionSequence().isUndoable();
	}

	public String getUndoContext() {
		return getVirtualActionSequence().getUndoContext();
	}

	public void setUndoContext(String undoContext) {
		getVirtualActionSequence().setUndoContext(undoContext);
	}

	public String getUndoPath() {
		return getVirtualActionSequence().getUndoPath();
	}

	public void setUndoPath(String undoPath) {
		getVirtualActionSequence().setUndoPath(undoPath);
	}

	public Map<String, Object> getData() {
		return dataMap;
	}

	public void setData(Map<String, Object> dataMap) {
		this.dataMap = dataMap;
	}

	public void setProperty(String key, Object value) {
		getData().put(key, value);
	}

	public Object getProperty(String key) {
		return getData().get(key);
	}
	
	public String getStringProperty(String key){
		String ret = null;
		Object obj = getProperty(key);
		if(obj instanceof String) ret = (String)obj;
		return ret;
	}
	
	public boolean getBooleanProperty(String key){
		boolean ret = false;
		Object obj = getProperty(key);
		// A missing or non-Boolean value reads as false.
		if(obj!=null&&obj instanceof Boolean) ret = (Boolean)obj;
		return ret;
	}

	public void addMapListPropertyValue(String property, String key, Object value){
		// The map and list are created on first use, and duplicate values are kept. If property
		// already holds something that is not a Map, this throws ClassCastException.
		if(getProperty(property)==null) setProperty(property, new HashMap());
		Map map = (Map)getProperty(property);
		if(map.get(key)==null) map.put(key, new ArrayList());
		List list = (List)map.get(key);
		list.add(value);
	}

	public List getMapListProperty(String property, String key){
		// Returns the stored list, so changes to it show up in the property. When nothing is
		// stored, the new empty list is not stored either.
		List ret = new ArrayList();
		Map map = getMapProperty(property);
		if(map!=null){
			Object value = map.get(key);
			if(value!=null&&value instanceof List) ret = (List)value;
		}
		return ret;		
	}
	
	public boolean isMapListPropertyValue(String property, String key, Object value){
		boolean ret = false;
		List list = getMapListProperty(property,key);
		if(list!=null) ret = list.contains(value);
		return ret;		
	}	

	public void addListPropertyValue(String property, Object value){
		if(getProperty(property)==null) setProperty(property, new ArrayList());
		List list = (List)getProperty(property);
		list.add(value);
	}

	public List getListProperty(String property){
		Object value = getProperty(property);
		// The empty fallback list is not stored, so adding to it has no effect on the data map.
		if(value!=null&&value instanceof List) return (List)getProperty(property);
		else{return new ArrayList();}
	}
	
	public boolean isListPropertyValue(String property,Object value){
		boolean ret = false;
		List list = getListProperty(property);
		if(list!=null) ret = list.contains(value);
		return ret;		
	}
	
	public void addMapPropertyValue(String property, String key, Object value){
		if(getProperty(property)==null) setProperty(property, new HashMap());
		Map map = (Map)getProperty(property);
		map.put(key, value);
	}

	public Map getMapProperty(String property){
		Object value = getProperty(property);
		// The empty fallback map is not stored, so putting into it has no effect on the data map.
		if(value!=null&&value instanceof Map) return (Map)value;
		else{return new HashMap();}		
	}
	
	public Object getMapPropertyValue(String property, String key){
		Object ret = null;
		Map map = getMapProperty(property);
		if(map!=null) ret = map.get(key);
		return ret;		
	}
	


	public void initData(Object inputObject) throws ApplicationException, ValidationException, AuthorizationException {
		// Defaults are 30 items per chunk and an interval of 2. Subclasses call this first and
		// then override the values.
		setChunkSize(Integer.parseInt("30"));
		setChunkInterval(Integer.parseInt("2"));
		// For example "<handler display name>-<Date.toString()>".
		setDisplayName(OmnibusRegistry.getOpHandlerInfo("VirtualActionSequenceHandler")
				.getDisplayName()+"-"+new Date());
	}

	private boolean showprocess = true;
	private boolean changeprocess = true;

	public boolean isShowProcessOptions() {
		return showprocess;
	}

	public void setShowProcessOptions(boolean showprocess) {
		this.showprocess = showprocess;
	}

	public boolean isChangeProcessOptions() {
		return changeprocess;
	}

	public void setChangeProcessOptions(boolean changeprocess) {
		this.changeprocess = changeprocess;
	}

	
	public void mergeData(Map<String, Object> inputData) throws ApplicationException,
			ValidationException, AuthorizationException {
		getData().putAll(inputData);
	}

	public void runVirtualActionSequence() throws ApplicationException,
			ValidationException, AuthorizationException {
		VirtualActionSequence vas = getVirtualActionSequence();
		// The sequence receives this map before it runs, so properties set after initData() reach
		// the background operation.
		vas.setDataMap(getData());
		vas.runBackgroundOperation(
				getDisplayName(),
				getChunkSize(),
				getChunkInterval());
	}

	public void stopVirtualActionSequence() throws ApplicationException,
			ValidationException, AuthorizationException {
		VirtualActionSequence.stopBackgroundOperation(getId());
	}

	public void restartVirtualActionSequence() throws ApplicationException,
			ValidationException, AuthorizationException {
		VirtualActionSequence.restartBackgroundOperation(getId());
	}

	public void cleanup() throws ApplicationException, ValidationException,
			AuthorizationException {
		// After this, every property getter and setter throws NullPointerException.
		dataMap = null;
	}
	
	
	
	public String getHandlerName(){return "VirtualActionSequenceHandler";}
	public ObjectId getHandlerId() throws ApplicationException {
		return new ObjectId(getId());
	}
	
	// The following methods read and write values in the data map under the keys
	//  "userLocale", "beChunkSize", "beChunkInterval", "beProcessName".
	// Chunk size, chunk interval and process name get defaults in initData().
	
	public Locale  getLocale() {
		return (Locale)getProperty("userLocale");
	}	
	
	public void setLocale(Locale locale) {
		this.setProperty("userLocale", locale);
	}

	public Integer getChunkSize(){
		return (Integer)getProperty("beChunkSize");
	}	
	
	public Integer getChunkInterval(){
		return (Integer)getProperty("beChunkInterval");
	}
	
	public String getDisplayName(){
		return (String)getProperty("beProcessName");
	}
	
	public void setChunkSize(Integer chunkSize){
	    this.setProperty("beChunkSize", chunkSize);
	}
	
	public void setChunkInterval(Integer chunkInterval){
	    this.setProperty("beChunkInterval", chunkInterval);
	}
	
	public void setDisplayName(String displayName){
	    this.setProperty("beProcessName", displayName);
	}
	
	public Properties getProperties(){
	    Properties properties = new Properties();
	    properties.put("failureThreshold", "0");
	    return properties;
	}

	
	public static String purgeMsg(MsgObject msgObject, Locale locale) {
		// Returns "" for a null msgObject, but null when localize() returns null.
		String msg = "";
		if (msgObject != null) {
			msg = msgObject.localize(locale);
			if (msg != null) {
				msg = purgeString(msg);
			}
		}
		return msg;
	}
	// Escapes quotes and turns control characters into numeric character references
	private static String purgeString(String msg) {
		// A double quote gains a backslash, e.g. a"b becomes a\"b.
		msg = msg.replaceAll("\\\"", "\\\\\\\"");
		// The references have no closing semicolon, e.g. a tab becomes &#09.
		msg = msg.replaceAll("\r", "&#13");
		msg = msg.replaceAll("\n", "&#10");
		msg = msg.replaceAll("\f", "&#12");
		msg = msg.replaceAll("\t", "&#09");
		msg = msg.replaceAll("\b", "&#08");
		return msg;
	}
	
	
}
