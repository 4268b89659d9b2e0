package com.garderen.as.ui.common.property.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A fixed set of HTML event handler names, one instance per constant. Deserialization creates a
 * new object, so compare instances by getType() rather than by ==.
 */
public class EventHandlerType implements Serializable {
    
    // type constants
    public static final int ONCLICK_TYPE = 0;
    public static final EventHandlerType ONCLICK = new EventHandlerType(ONCLICK_TYPE, 
												        "onclick");    
	public static final int ONFOCUS_TYPE = 1;
  		public static final EventHandlerType ONFOCUS = new EventHandlerType(ONFOCUS_TYPE, 
															"onfocus");    
    public static final int ONSCROLL_TYPE = 2;
    	public static final EventHandlerType ONSCROLL = new EventHandlerType(ONSCROLL_TYPE, 
															"onscroll");
	public static final int ONSUBMIT_TYPE = 3;
    	public static final EventHandlerType ONSUBMIT = new EventHandlerType(ONSUBMIT_TYPE,
																"onsubmit");
	public static final int ONLOAD_TYPE = 4;
    	public static final EventHandlerType ONLOAD = new EventHandlerType(ONLOAD_TYPE,
															"onload");
	public static final int ONUNLOAD_TYPE = 5;
    	public static final EventHandlerType ONUNLOAD = new EventHandlerType(ONUNLOAD_TYPE,
																"onunload");
	public static final int ONCHANGE_TYPE = 6;
    	public static final EventHandlerType ONCHANGE = new EventHandlerType(ONCHANGE_TYPE, 
														"onchange");

    // static table of members of the enumeration, indexed by name
    private static Hashtable _memberTable = init();

    // The value of this member of the enumeration
    private int type = -1;
    private String stringValue = null;
    
    /**
     * Constructor of the enumeration values (private to prevent
     * other instances from being created)
     *
     * @param type The type number of this enumeration member
     * @param value The name of this enumeration member
     *
     */
    private EventHandlerType(int type, String value) {
        this.type = type; 
        stringValue = value;
    }

    /**
     * Provide the elements of the enumeration thru an
     * Enumerator.
     *
     */
    public static Enumeration enumerate() {
        // Hashtable gives no defined order, so callers must not rely on the sequence of elements.
        return _memberTable.elements();
    }

    /**
     * retrieve the enumerated value of an instance
     */
    public int getType() {
        return type;
    }

    /**
     * utility to initialize the static table of
     * enumeration values indexed by name
     */
    private static Hashtable init() {
        // Runs during static initialization, after the constants above are assigned, because the
        // field calling it is declared after them. If that field were moved above the constants,
        // these values would be null and Hashtable.put would throw NullPointerException.
        Hashtable members = new Hashtable();
        // Each key must equal its constant's stringValue, so that valueOf(x.toString()) returns x.
        // A new constant needs an entry here too.
        members.put("onclick", ONCLICK);
        members.put("onfocus", ONFOCUS);
        members.put("onscroll", ONSCROLL);
        members.put("onsubmit", ONSUBMIT);
        members.put("onload", ONLOAD);
        members.put("onunload", ONUNLOAD);
        members.put("onchange", ONCHANGE);
        return members;
    }

    /**
     * String representation of an instance
     */
    public String toString() {
        return (this.stringValue);
    }
    
    /**
     * returns the enumeration value given the name
     */
    public static EventHandlerType valueOf(String string) {
        Object obj = null;        
        // The lookup is exact and case-sensitive, so "onClick" is rejected. A null name is
        // reported as 'null' in the IllegalArgumentException.
        if (string != null) {
            obj = _memberTable.get(string);
        }

        if (obj == null) {
            String err = "'" + string + "' is not a valid EventHandlerType";
            throw new IllegalArgumentException(err);
        }
        return (EventHandlerType) obj;
    }   
}
