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
 * Static utility class to help using queries.
 */
public class QueryUtil
{
    /**
     * Standard utility logger reference.
     */
    protected static final ContextLogger logger = LoggingManager.getContextLogger(QueryUtil.class);

    /**
     * Private constructor; this class only has static members.
     */
    private QueryUtil()
    {
    }

    // -------------------------------------------------------------------------
    // QUERY UTILITY METHODS
    // -------------------------------------------------------------------------

    /**
     * <p>
     * Returns forward references for a specified object id from a specified CMS connection object
     * that follows policy.
     * <p>
     * 
     * @param rId The associated root content of references.
     * @param policy The policy used to traverse objects.
     * @param cms Reference to the connection to the content server.
     * @return A list of ObjectIds that the object referenced to, if no reference, empty list is
     * returned.
     * @throws CMSException if any invalid parameters and other system exception occured.
     */
    public static List
            getForwardReferences(ObjectId rId, int policy, CMS cms) throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("getForwardReferences( rId=" + rId + ", policy=" + policy);

        // Passing a null accumulator means no returned id is filtered out.
        List refs = getForwardReferencesInternal(rId, policy, cms, null);

        // The list is cut off after a fixed number of entries so large reference sets keep the
        // debug line bounded.
        if (logger.isDebugEnabled())
            logger.debug("getForwardReferences returns: " + list2String(refs, 20));

        return (refs);
    }

    /**
     * <p>
     * Returns forward references for a specified object id from a specified CMS connection object
     * that follows policy and is not included in the specified accumulator list.
     * 
     * @param rId The object id which the forward references are based.
     * @param policy The policy to retrieve forward references.
     * @param cms Reference to the connection to the content server.
     * @param accumulator The accumulator for objects that already added to the list.
     * @return A list of ObjectIds that the object referenced to excluding those in accumulator list.
     * If no reference or all references are in the accumulator list, return is empty list.
     * @throws CMSException if any invalid parameters and other system exception occured.
     */
    public static List getForwardReferences(ObjectId rId, int policy, CMS cms, List accumulator)
            throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("getForwardReferences( rId=" + rId + ", policy=" + policy
                    + ", accumulator=?)");
        List refs = getForwardReferencesInternal(rId, policy, cms, accumulator);
        if (logger.isDebugEnabled())
            logger.debug("getForwardReferences returns: " + list2String(refs, 20));

        return (refs);
    }

    /**
     * <p>
     * Internal implementation of getForwardReferences. Throws a CMSException if rId or cms is
     * null.
     * 
     * @param rId The object id which the forward references are based.
     * @param policy The policy to retrieve forward references.
     * @param cms Reference to the connection to the content server.
     * @param accumulator The accumulator for objects that already added to the list.
     * @return A list of ObjectIds that the object referenced to excluding those in accumulator list.
     * If no reference or all references are in the accumulator list, return is empty list.
     * @throws CMSException if any invalid parameters and other system exception occured.
     */
    private static List getForwardReferencesInternal(ObjectId rId, int policy, CMS cms,
            List accumulator) throws CMSException
    {
        // Both checks run before the server call. A null rId or cms fails as an INVALID_PARAMETER
        // CMSException naming the argument, not as a NullPointerException later on.
        checkNullParameter(rId, "rId");
        checkNullParameter(cms, "cms");

        ITraversalStrategy strategy = new PolicyTraversal(policy);
        ObjectId[] results;
        // The server call takes an array of roots; here it always holds the single rId.
        ObjectId[] arg = { rId };

        // Any failure from the server call, checked or unchecked, is rethrown as a CMSException,
        // so callers handle only one exception type.
        try
        {
            results = cms.getReferencedObjectIds(arg, strategy);
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(QueryUtil.class, ex);
        }

        ArrayList refs = new ArrayList();
        // A single result is taken to be the root alone, meaning there are no references. An empty
        // list is returned and the accumulator is not consulted.
        if (results.length == 1)
        {
            return refs; // empty list, as only the root object is return.
        }

        // otherwise, check if any objects are in the accumulator list
        for (int i = 0; i < results.length; i++)
        {
            ObjectId refId = results[i];
            // contains relies on ObjectId equality and scans the accumulator once per result, so
            // cost grows with both sizes. The accumulator is only read here, never updated.
            if (accumulator == null || !accumulator.contains(refId))
            {
                refs.add(refId);
            }
        }
        return refs;
    }

    /**
     * Checks whether the given parameter is null or not and if it is null, throws CMSException as:
     * CMSException(errorNbr = 9, context = {parmName, ...})
     * 
     * @param parmVal parameter value.
     * @param parmName parameter name used in returned CMSException.context[].
     * @throws CMSException if parmVal is null.
     */
    private static void checkNullParameter(Object parmVal, String parmName) throws CMSException
    {
        if (parmVal == null)
        {
            // The parameter name goes into the message context so the error shows which argument
            // was null.
            MsgObject mo = QueryMsg.getMsgObject("9", parmName);

            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, QueryUtil.class, mo);
        }
    }

    /**
     * Returns string representation of the given list.
     * 
     * @param l The list to be processed
     * @param count number of items to print out
     * @return string representation of the List l
     */
    private static String list2String(List l, int count)
    {
        String s = "";
        Iterator it = l.iterator();
        int x = count;
        // The iterator check stops the loop early when the list is shorter than the limit.
        while (x-- > 0)
        {
            if (!it.hasNext())
            {
                break;
            }
            s = s + it.next().toString() + ",";
        }
        // For 25 items and count 20 the tail reads "5 more...". A list shorter than count shows "0
        // more..." rather than a negative number.
        int more = (l.size() - count);
        s = s + ((more > 0) ? (more + "") : "0") + " more...";
        return (s);
    }

    /**
     * Values for the policy argument of getForwardReferences, copied from PolicyTraversal when
     * this class is initialized.
     */
    public static int REF_POLICY_PROMOTION = PolicyTraversal.PROMOTION_OP;

    public static int REF_POLICY_DEMOTION = PolicyTraversal.DEMOTION_OP;

    public static int REF_POLICY_DELETION = PolicyTraversal.DELETION_OP;

    public static int REF_POLICY_SNAPSHOT = PolicyTraversal.SNAPSHOT_OP;

    public static int REF_POLICY_EXPORT = PolicyTraversal.EXPORT_OP;

}
