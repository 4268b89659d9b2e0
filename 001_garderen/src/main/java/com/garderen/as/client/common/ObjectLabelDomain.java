package com.garderen.as.client.common;

import com.garderen.as.client.common.labels.aspects.DomainLabel;
import com.garderen.as.client.common.labels.aspects.ObjectLabelAspect;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* This class represents object label domains and defines constants for the four existing
* domains of system, personal, internal, and public. An object label domain can be queried
* by ID or name, or one of the defined constants can be referenced.
*/
@SuppressWarnings("serial")
public class ObjectLabelDomain extends EnumObject implements ITranslatableConst
{

	/**
	 * A new list is built on each call, so callers may modify it without affecting later calls.
	 * DomainLabel is currently the only required aspect.
	 */
	public static List<Class<? extends ObjectLabelAspect>> getRequiredDomainAspectClasses()
	{
		List<Class<? extends ObjectLabelAspect>> aspectClasses = new ArrayList<Class<? extends ObjectLabelAspect>>();
		aspectClasses.add(DomainLabel.class);
		return aspectClasses;
	}

    //
    // User defined
    //
    public static final int USER_DEFINED_VAL = -1;

    //
    // System
    //
    public static final int SYSTEM_VAL       = 0;
    public static final String SYSTEM_NAME   = "System";
    public static final String SYSTEM_ID     = "SYSTEM_DOMAIN_0000000000000000000000RCRD";
    public static final ObjectLabelDomain SYSTEM = new ObjectLabelDomain(SYSTEM_VAL, SYSTEM_ID, SYSTEM_NAME);

    //
    // Personal
    //
    public static final int PERSONAL_VAL = 1;
    public static final String PERSONAL_NAME = "Personal";
    public static final String PERSONAL_ID = "PERSONAL_DOMAIN_00000000000000000000RCRD";
    public static final ObjectLabelDomain PERSONAL = new ObjectLabelDomain(PERSONAL_VAL, PERSONAL_ID, PERSONAL_NAME);

    //
    // Internal
    //
    public static final int INTERNAL_VAL = 2;
    public static final String INTERNAL_NAME = "Internal";
    public static final String INTERNAL_ID = "INTERNAL_DOMAIN_00000000000000000000RCRD";
    public static final ObjectLabelDomain INTERNAL = new ObjectLabelDomain(INTERNAL_VAL, INTERNAL_ID, INTERNAL_NAME);

    //
    // Public
    //
    public static final int PUBLIC_VAL = 3;
    public static final String PUBLIC_NAME = "Public";
    public static final String PUBLIC_ID = "PUBLIC_DOMAIN_0000000000000000000000RCRD";
    public static final ObjectLabelDomain PUBLIC = new ObjectLabelDomain(PUBLIC_VAL, PUBLIC_ID, PUBLIC_NAME);


    /**
     * Sizes the three lookup maps for the four built-in domains only. User-defined domains (value
     * -1) are never registered, so they are not in these maps.
     */
    private static final int DOMAIN_COUNT = 4;
    /**
     * The maps are declared after the domain constants and before the static block that fills
     * them. That textual order matters: if the block ran before these initializers, the put calls
     * would hit null maps.
     */
    private static Map<Integer,ObjectLabelDomain> valObjMap = new HashMap<Integer,ObjectLabelDomain>(DOMAIN_COUNT);
    private static Map<String,ObjectLabelDomain> nameObjMap = new HashMap<String,ObjectLabelDomain>(DOMAIN_COUNT);
    private static HashMap<String,ObjectLabelDomain> idObjMap = new HashMap<String,ObjectLabelDomain>(DOMAIN_COUNT);
    static {
        valObjMap.put(SYSTEM_VAL, SYSTEM);
        valObjMap.put(PERSONAL_VAL, PERSONAL);
        valObjMap.put(INTERNAL_VAL, INTERNAL);
        valObjMap.put(PUBLIC_VAL, PUBLIC);

        nameObjMap.put(SYSTEM_NAME, SYSTEM);
        nameObjMap.put(PERSONAL_NAME, PERSONAL);
        nameObjMap.put(INTERNAL_NAME, INTERNAL);
        nameObjMap.put(PUBLIC_NAME, PUBLIC);

    	idObjMap.put(SYSTEM_ID, SYSTEM);
        idObjMap.put(PERSONAL_ID, PERSONAL);
        idObjMap.put(INTERNAL_ID, INTERNAL);
        idObjMap.put(PUBLIC_ID, PUBLIC);
    }

    /**
    * Returns an existing object label domain instance, or throws VgnIllegalArgumentException
    * if the domain could not be found.
    * @param val    The object label domain value used to retrieve the object label domain.
    */
    public static ObjectLabelDomain getInstance(int val) throws VgnIllegalArgumentException
    {
        // Only the four built-in values are registered, so any other value is rejected here,
        // including USER_DEFINED_VAL.
        ObjectLabelDomain returnVal = valObjMap.get(Integer.valueOf(val));
        if (returnVal == null)
        {
            MsgObject msgObject = VgnUtilMsg.getMsgObject("42",String.valueOf(val));
            throw new VgnIllegalArgumentException(msgObject);
        }
        return returnVal;
    }

    /**
    * Gets the object label domain with the name specified.  If no label domain could be found 
    * with name specified. Null is returned.  
    * Label domains are unique in the system based on name and ID.
    * The following associations exist between name and ID:
    *   "System"    <--> <ID:SYSTEM_DOMAIN_0000000000000000000000RCRD>
    *   "Personal"  <--> <ID:PERSONAL_DOMAIN_00000000000000000000RCRD>
    *   "Internal"  <--> <ID:INTERNAL_DOMAIN_00000000000000000000RCRD>
    *   "Public"    <--> <ID:PUBLIC_DOMAIN_0000000000000000000000RCRD>
    * @param val   The label domain name or ID, e.g: "System" or "SYSTEM_DOMAIN_0000000000000000000000RCRD".
    */
    public static ObjectLabelDomain getInstance(String val) throws ApplicationException, AuthorizationException, ValidationException
    {
    	//
    	// no domain name or ID, return null
    	//
    	if (val == null || val.isEmpty())
        	return null;
   	    //
    	// check constants domain names 
        //
        ObjectLabelDomain returnVal = nameObjMap.get(val);
        // Names are checked before IDs. Both are exact, case-sensitive HashMap lookups, so
        // "system" is not matched here and falls through to the database query.
        if (returnVal != null)
        {
        	return returnVal; 
        }

        //
    	// check constants domain IDs
        //
    	returnVal = idObjMap.get(val);
        if (returnVal != null)
        {
        	return returnVal; 
        }
        
        //
        // Create where clause restricted to top level labels (no parent label),
        // so that only domain labels are found for the given name/ID.
        //
        ObjectLabelWhereClause whereClause = new ObjectLabelWhereClause();
        // The outer clause requires all of its conditions to hold: no parent label, and the name
        // or ID condition added below.
        whereClause.setMatchAny(false);
        // Only top-level labels qualify, so a nested label with the same name is never returned as
        // a domain.
        whereClause.checkParentLabelId(ObjectQueryOp.EQUAL, null);
        
        //
        // Check if ID is in the right format when looking up a label
        //
        if (!ObjectId.isValid(val))
        {
            //
            // ID is not in valid format, check only on name 
            //
            whereClause.checkName(StringQueryOp.EQUAL, val);
        }
        else
        {
            //
            // ID is in a right format
            //
            ObjectLabelWhereClause innerClause = new ObjectLabelWhereClause();
            // The inner clause matches either condition. A string in valid ID format still finds a
            // label whose name is that exact string.
            innerClause.setMatchAny(true);
            innerClause.checkName(StringQueryOp.EQUAL, val);
            innerClause.checkLabelId(ObjectQueryOp.EQUAL, new ObjectLabelRef(val));
            whereClause.addWhereClause(innerClause);
        }
        
        ObjectLabelDBQuery query = new ObjectLabelDBQuery();
        query.setWhereClause(whereClause);
        // If several top-level labels match, the first one returned wins. An empty result yields
        // null.
        List<ObjectLabel> list = QueryManager.execute(query, RequestParameters.getImmutableInstanceTopRelationOnly()).asList();
        // User-defined results are new instances on every call and all carry value -1. Equality
        // between them therefore relies on name and ID.
        ObjectLabel domain = null;
        if (!list.isEmpty())
        {
            domain = list.get(0);
        }
        
        //
        // create domain label return object
        //
        return (domain == null ? null : new ObjectLabelDomain(USER_DEFINED_VAL,
            							   				      domain.getData().getObjectLabelRef().getId(),
            							                      domain.getName()));
    }

    /**
     * get object label domain instance by object label domain reference     
     * @param domainRef
     *        object label domain reference
     * @return
     *        object label domain instance
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public static ObjectLabelDomain getInstance(ObjectLabelRef domainRef)  throws ApplicationException, AuthorizationException, ValidationException
    {
    	//
    	// no domain reference, return null
    	//
    	if (domainRef == null || !domainRef.isValid())
        	return null;
    	else
    	{
    		// A null or invalid reference returns null without any lookup. A valid reference goes
    		// through the full name, ID and query sequence using its ID string.
    		return getInstance(domainRef.getId());
    	}
    }

    
    /**
    * Initializes an ObjectLabelDomain.
    * @param val    The value used to initialize the domain.
    */
    private ObjectLabelDomain(int val, String id, String name)
    {
        super(val);
        _id = id;
        _name = name;
    }

    /**
     * Get object label domain reference
     * @return
     *         object label domain reference
     */
    public ObjectLabelRef getObjectLabelRef()
    {
    	// A domain without an ID yields null rather than a reference wrapping null.
    	return (_id == null ? null : new ObjectLabelRef(_id));
    }
    
    /**
    * Get the label domain name
    */
    public String getDomainName()
    {
    	return _name;
    }
    
    /**
    * Returns a string representation of the object label domain.
    */
    public String toString()
    {
        return _name;
    }

    /**
    * Determines whether the current object label domain is equal to another object.
    * @param obj     An object used to determine whether this object matches the current object.
    */
    public boolean equals(Object obj)
    {
        // The base value alone cannot tell user-defined domains apart, because they all share -1.
        // Name and ID must match as well.
        return   obj instanceof ObjectLabelDomain &&
               
        		super.equals(obj) &&
               

               
                StringUtil.equals(_name, ((ObjectLabelDomain)obj)._name) &&
                
                StringUtil.equals(_id, ((ObjectLabelDomain)obj)._id);
    }

    /*
    ** Determines whether the current object label domain instance is the system domain.
    */
    public boolean isSystem()
    {
        return equals(SYSTEM);
    }

    /*
    ** Determines whether the current object label domain instance is the personal domain.
    */
    public boolean isPersonal()
    {
        return equals(PERSONAL);
    }

    /*
    ** Determines whether the current object label domain instance is the internal domain.
    */
    public boolean isInternal()
    {
        return equals(INTERNAL);
    }

    /*
    ** Determines whether the current object label domain instance is the public domain.
    */
    public boolean isPublic()
    {
        return equals(PUBLIC);
    }

    /*
    ** Determines whether the current object label domain instance is user defined.
    */
    public boolean isUserDefined()
    {
    	// -1 is USER_DEFINED_VAL.
    	return (getValue()==USER_DEFINED_VAL);
    }

    /*
    ** Support deserialization or copy by implementing readResolve()
    */
    public Object readResolve() throws ObjectStreamException
    {
        // User-defined domains are not in valObjMap, and getInstance(-1) would throw, so the
        // deserialized object is kept as is.
        if (isUserDefined())
     	   return this;

        // Built-in domains resolve to the shared constants, so isSystem() and similar checks see
        // the canonical instance after deserialization.
        return getInstance(getValue());
     }


    //
    // Object property data
    //
    private String  _id = null;
    private String  _name = null;
}
