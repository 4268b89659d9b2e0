package com.garderen.cms.client.query;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ITraversalStrategy;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.PolicyTraversal;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Useful client-level operations related to CMS query.
 *
 */
public class QueryUtil {
	protected static final ContextLogger logger = LoggingManager.getContextLogger(QueryUtil.class);

    /**
     * Get the objectIds of the objects that are referred to by the specified object.
     * This method traverses links in the object's deployment policy, as specified by
     * the indicated deployment operation.  The policy is accessed via a policy traversal
     * strategy that can be generated using the corresponding static object identifier
     * fields in this class.
     *
     * @param rId The identifier of the object from which to start the forward reference traversal.
     * @param policy The deployment operation whose policy will be traverse during forward reference resolution.
     * @param cms The service with which to request content information for reference resolution.
     * @see com.garderen.cms.client.query.QueryUtil#REF_POLICY_DELETION
     * @see com.garderen.cms.client.query.QueryUtil#REF_POLICY_DEMOTION
     * @see com.garderen.cms.client.query.QueryUtil#REF_POLICY_PROMOTION
     * @see com.garderen.cms.client.query.QueryUtil#REF_POLICY_SNAPSHOT
     * @see com.garderen.cms.client.query.QueryUtil#REF_POLICY_EXPORT
     * @see com.garderen.cms.client.common.PolicyTraversal
     * @return A list of the ObjectIds referenced by the indicated objectId according to the policy for the indicated operation.  
	 * @throws com.garderen.cms.client.common.CMSException
     */
    public static List getForwardReferences(ObjectId rId, int policy, CMS cms) throws CMSException {
	if (logger.isDebugEnabled()) {
	    logger.debug("getForwardReferences( rId="+ rId + ", policy=" + policy);
	}
	// A null accumulator means every referenced id is returned.
	List refs = getForwardReferencesInternal(rId, policy, cms, null);
	if (logger.isDebugEnabled()) {
	    logger.debug("getForwardReferences returns: "+ list2String(refs, 20));
	}
	return refs;
    }

    /**
     * Get the objectIds of the objects that are referred to by the specified object.
     * This method traverses links in the object's deployment policy, as specified by
     * the indicated deployment operation, and returns the identifiers that are not 
     * already included in a supplied list of references. 
     * The policy is accessed via a policy traversal
     * strategy that can be generated using the corresponding static object identifier
     * fields in this class.  
     *
     * @param rId The identifier of the object from which to start the forward reference traversal.
     * @param policy The deployment operation whose policy will be traverse during forward reference resolution.
     * @param cms The service with which to request content information for reference resolution.
     * @param accumulator The cumulative set of objectIds to which the reference resolution should contribute.
     * @see com.garderen.cms.client.query.QueryUtil#REF_POLICY_DELETION
     * @see com.garderen.cms.client.query.QueryUtil#REF_POLICY_DEMOTION
     * @see com.garderen.cms.client.query.QueryUtil#REF_POLICY_PROMOTION
     * @see com.garderen.cms.client.query.QueryUtil#REF_POLICY_SNAPSHOT
     * @see com.garderen.cms.client.query.QueryUtil#REF_POLICY_EXPORT
     * @see com.garderen.cms.client.common.PolicyTraversal
     * @return A list of the ObjectIds referenced by the indicated objectId according to the policy for the indicated operation.  
	 * @throws com.garderen.cms.client.common.CMSException
     */
    public static List getForwardReferences(ObjectId rId, int policy, CMS cms, List accumulator)
	throws CMSException {
	if (logger.isDebugEnabled()) {
	    logger.debug("getForwardReferences( rId="+ rId +
			 ", policy="+ policy + ", accumulator=?)");
	}
	List refs = getForwardReferencesInternal(rId, policy, cms, accumulator);
	if (logger.isDebugEnabled()) {
	    logger.debug("getForwardReferences returns: "+ list2String(refs, 20));
	}
	return refs;	
    }

    /**
     * Shared by both public forms. rId and cms must not be null; either null throws CMSException
     * with INVALID_PARAMETER before the service is called.
     */
    private static List getForwardReferencesInternal(ObjectId rId, int policy, CMS cms, List accumulator)
	throws CMSException {
	checkNullParameter(rId, "rId");
	checkNullParameter(cms, "cms");
	ITraversalStrategy strategy = new PolicyTraversal(policy);
	// The service takes an array of starting ids, and only rId is sent.
	ObjectId [] arg = {rId};
	ObjectId [] results;
	try {
	    results = cms.getReferencedObjectIds(arg, strategy);
	}
	catch(Exception ex) {
	    // Any failure from the service, checked or unchecked, is rethrown as a CMSException.
	    throw CMSException.getOne(QueryUtil.class, ex);			
	}
	
	ArrayList refs = new ArrayList();
	
	// When the service returns exactly one id, the result is empty. From two ids up, each id is
	// considered.
	if (results.length == 1) {
	    return refs;
	}
	
	for(int i=0; i< results.length; i++) {
	    ObjectId refId = results[i]; 
	    // Ids already in the accumulator are left out. The accumulator is only read here; callers
	    // must add the returned ids themselves if it should grow. Duplicates within the results
	    // are not removed.
	    if (accumulator == null) {
		refs.add(refId);			 
	    } else {
		if (!accumulator.contains(refId)) {
		    refs.add(refId);			 
		}
	    }
	}
	return refs;
    }

    private static void checkNullParameter(Object parmVal, String parmName) throws CMSException {
	if (parmVal == null) {
	    MsgObject mo = QueryMsg.getMsgObject(QueryMsg.NULL_PARAMETER, parmName);
	    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, QueryUtil.class, mo);
	}
    }

    /**
     * Static methods only.
     */
    private QueryUtil() {}

    // reference policies
    public static int REF_POLICY_PROMOTION = PolicyTraversal.PROMOTION_OP;
    public static int REF_POLICY_DEMOTION = PolicyTraversal.DEMOTION_OP;
    public static int REF_POLICY_DELETION = PolicyTraversal.DELETION_OP;
    public static int REF_POLICY_SNAPSHOT = PolicyTraversal.SNAPSHOT_OP;
    public static int REF_POLICY_EXPORT = PolicyTraversal.EXPORT_OP;

    /**
     * Debug summary listing at most count items, each followed by a comma. For example, 25 ids
     * with count 20 print twenty ids then "5 more...", and 3 ids print three then "0 more...".
     */
    private static String list2String(List l, int count) {
	String s = "";
	Iterator it = l.iterator();
	int x = count;
	while(x-- > 0 && it.hasNext()) {
	    s += it.next().toString() + ",";
	}
	int more = l.size() - count;
	return s + (more > 0? ""+more : "0") + " more...";
    }

}
