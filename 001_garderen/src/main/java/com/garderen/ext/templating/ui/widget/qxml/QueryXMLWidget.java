package com.garderen.ext.templating.ui.widget.qxml;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.adhoc.ILinkingWidget;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * QueryXMLWidget edit class. 
 */
public class QueryXMLWidget extends VCMWidget
        implements
            ILinkingWidget
{

    /**
     * Static Logger.
     */
    private static ContextLogger log = LoggingManager
            .getContextLogger(QueryXMLWidget.class);

    /**
     * Start tag of constant terms in the saved query XML.
     */
    private static final String START_TAG = "<term type=\"constant\">";
    /**
     * End tag of terms in the saved query XML.
     */
    private static final String END_TAG = "</term>";

    /**
     * Constructor.
     */
    public QueryXMLWidget()
    {
        super();
    }

    /**
     * Provide a page service specific to the specific widget usage. Optional
     * override by the widget implementation.
     * 
     * @return the query XML widget page service
     */
    @Override
    public VCMWidgetPageService getWidgetPageService()
    {
        // Each call returns a new page service. Its edit does nothing, so edits are not applied
        // through it.
        return new QueryXMLWidgetPageService();
    }

    /**
     * Returns an instance of <code>QueryXMLXfrmWidget</code>.
     * 
     * @param inAttributeDefinition
     *            the attribute definition in question
     * @return QueryXMLXfrmWidget
     */
    @Override
    public TransformingWidget getTransformingWidget(
            AttributeDefinitionData inAttributeDefinition)
    {
        // Each call returns a new transforming widget for the given definition.
        return new QueryXMLXfrmWidget(inAttributeDefinition);
    }

    /**
     * Collects valid GUIDs found as constant terms, recursing over the rest
     * of the string.
     */
    private static void findGUIDStrings(List<String> results, String savedQuery)
    {
        if (savedQuery != null)
        {
            // This finds the next constant term; non-constant terms and other tags are skipped.
            int start = savedQuery.indexOf(START_TAG);

            if (start != -1)
            {
                String subString = savedQuery
                        .substring(start + START_TAG.length());

                // The distance to the next end tag is the length of the term's text, or -1 when no
                // end tag follows.
                int length = subString.indexOf(END_TAG);

                // Only term text of exactly 40 characters is checked as a GUID, i.e. the start
                // tag, 40 characters, then the end tag. Shorter or longer terms are passed over.
                if (length == 40)
                {
                    String guid = subString.substring(0, 40);
                    // Strings of the right length that GUID.isValid rejects are dropped. The list
                    // holds only valid GUIDs, in the order found, with duplicates kept.
                    if (GUID.isValid(guid))
                    {
                        results.add(guid);
                    }
                }

                // Recursing on the text after this start tag visits each constant term once;
                // recursion depth grows with the number of constant terms.
                findGUIDStrings(results, subString);
            }

        }
    }

    /**
     * Extracts the GUIDs from the provided saved query XML String.
     * 
     * @param savedQuery
     *            saved query XML
     * @return List of GUIDs found as Strings
     */
    public static List<String> extractGUIDStrings(String savedQuery)
    {
        // A null query yields an empty list, not null.
        List<String> results = new ArrayList<String>();

        findGUIDStrings(results, savedQuery);

        return results;
    }

    /**
     * Returns the set of managed objects referenced by the GUIDs in the
     * saved query.
     * 
     * @param inAttrDefinitionData
     *            The <code>AttributeDefinitionData</code> object associated to
     *            this widget.
     * @param attributeValue
     *            The object which comes from getValue of the widget
     * @return A Set containing all ManagedObjectVCMRef found
     * @throws ApplicationException -
     *             user specified
     * @throws ValidationException -
     *             user specified
     */
    @Override
    public Set<ManagedObjectVCMRef> getLinkedManagedObjects(
            AttributeDefinitionData inAttrDefinitionData, Object attributeValue)
            throws ApplicationException, ValidationException
    {
        Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
        
        // Values that are not strings, including null, give an empty set.
        if (String.class.isInstance(attributeValue))
        {
            String savedQuery = attributeValue.toString();
            List<String> idList = extractGUIDStrings(savedQuery);

            for (String id : idList)
            {
                // Ids ending in four underscores are tried as a channel first and then as a site;
                // all other ids are treated as managed object ids.
                if (id.endsWith("____"))
                {
                    boolean isChannel = false;

                    ChannelRef channelRef = new ChannelRef(id);

                    try
                    {
                        // A null ref or a failure leaves isChannel false, so the site lookup below
                        // runs.
                        ManagedObjectVCMRef vcmRef = channelRef.asManagedObjectVCMRef();

                        if (vcmRef != null)
                        {
                            ret.add(vcmRef);

                            isChannel = true;
                        }
                    }
                    catch (RemoteException re)
                    {
                        // Lookup failures are only logged at debug level and the id is skipped;
                        // they never fail the whole call.
                        if (log.isDebugEnabled())
                        {
                            log.debug(re);
                        }
                    }
                    catch (ASException asexc)
                    {
                        if (log.isDebugEnabled())
                        {
                            log.debug(asexc);
                        }
                    }

                    if (!isChannel)
                    {
                        SiteRef siteRef = new SiteRef(id);

                        try
                        {
                            ManagedObjectVCMRef vcmRef = siteRef.asManagedObjectVCMRef();

                            if (vcmRef != null)
                            {
                                ret.add(vcmRef);
                            }

                        }
                        catch (RemoteException re)
                        {
                            if (log.isDebugEnabled())
                            {
                                log.debug(re);
                            }
                        }
                        catch (ASException asexc)
                        {
                            if (log.isDebugEnabled())
                            {
                                log.debug(asexc);
                            }
                        }
                    }
                }
                else
                {
                    ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);

                    // Ids that do not exist are left out. Because this is a set, repeated GUIDs
                    // collapse to one entry.
                    if (vcmRef.exists())
                    {
                        ret.add(vcmRef);
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Indicates whether this <code>ILinkingWidget</code> has a configuration
     * option to enable it to store references to managed objects intended for
     * use outside of AS.
     * 
     * @param inAttrDefinition
     *            the attribute def
     * @return true if adHoc, and false if not
     * @throws ApplicationException if something unexpected happens
     * @throws ValidationException if an invalid value encountered
     */
    @Override
    public boolean managesAdHocReference(
            AttributeDefinitionData inAttrDefinition)
            throws ApplicationException, ValidationException
    {
        // Always false: this widget never manages ad hoc references.
        return false;
    }

    /**
     * Return an empty tset indicating no references to managed objects from
     * AttributeObjects created using this type with the specified value.
     * 
     * @param inAttrDefinition
     *            the attribute definition in question
     * @param attributeValue
     *            value of attribute to return references for
     * @return empty set
     * @throws ApplicationException if an unexpected condition is encountered
     * @throws ValidationException if an invalid value encountered
     */
    @Override
    public Set<ManagedObjectVCMRef> getReferencedManagedObjects(
            AttributeDefinitionData inAttrDefinition, Object attributeValue)
            throws ApplicationException, ValidationException
    {
        // The returned empty set is immutable; callers must not add to it.
        return Collections.emptySet();
    }

    /**
     * Return the empty set indicating no ability to construct type references from a copy source 
     * reference for use by a copy or merge operation.
     * 
     * @param inAttrDefinition attribute definition
     * @return empty set
     * @throws ApplicationException if an unexpected condition is encountered
     * @throws ValidationException if an invalid value encountered
     */
    @Override
    public Set<ManagedObjectVCMRef> getReferencedObjectTypes(
            AttributeDefinitionData inAttrDefinition)
            throws ApplicationException, ValidationException
    {
        
        return Collections.emptySet();
    }

    /**
     * Return the empty set indicating no ability to construct type references from a copy source 
     * reference for use by a copy or merge operation.
     * 
     * @param inAttrDefinition attribute definition
     * @return empty set
     * @throws ApplicationException if an unexpected condition is encountered
     * @throws ValidationException if an invalid value encountered
     */
    @Override
    public Set<ManagedObjectVCMRef> getLinkedObjectTypes(
            AttributeDefinitionData inAttrDefinition)
            throws ApplicationException, ValidationException
    {
        Set<ManagedObjectVCMRef> ret = Collections.emptySet();
        
        return ret;
    }

    /**
     * Updates the referenced attribute on an object.
     * 
     * @param inAttrDefinition attribute definition in question
     * @param attributeValue attribute value to update
     * @param inUpdateMap
     *            Map containing source references as keys and the references to the merged
     *            object as values
     * @return the updated attribute value, or the provided value if nothing was updated
     * @throws ApplicationException if an unexpected situation occurs
     * @throws ValidationException if an invalid value is encountered
     */
    @Override
    public Object updateLinkedObjects(
            AttributeDefinitionData inAttrDefinition, Object attributeValue,
            Map<ManagedObjectVCMRef, ManagedObjectVCMRef> inUpdateMap)
            throws ApplicationException,
            ValidationException
    {
        Object ret = attributeValue;
        
        // A null definition, a non-string value, a null or empty map, or no linked objects all
        // return the given value unchanged.
        if (inAttrDefinition != null)
        {
            if (String.class.isInstance(attributeValue))
            {
                // nothing to update without a non-empty update map
                if (inUpdateMap != null && !inUpdateMap.isEmpty())
                {
                    // Links are rebuilt from the value itself, so only objects the query names and
                    // that resolve now can be remapped.
                    Set<ManagedObjectVCMRef> linkedObjects = getLinkedManagedObjects(
                            inAttrDefinition, attributeValue);
    
                    if (linkedObjects.size() > 0)
                    {
                        Map<String, String> idMap = new HashMap<String, String>();
                        // generate id map
                        for (ManagedObjectVCMRef vcmRef : linkedObjects)
                        {
                            // Objects with no entry in the map keep their ids.
                            ManagedObjectVCMRef targetRef = inUpdateMap
                                    .get(vcmRef);
    
                            if (targetRef != null)
                            {
                                try
                                {
                                    ManagedObjectRef moRef = targetRef.asManagedObjectRef();
    
                                    // Keys and values are the string forms of the source and
                                    // target ManagedObjectRefs; a lookup failure only drops that
                                    // pair.
                                    idMap.put(vcmRef.asManagedObjectRef()
                                            .toString(), moRef.toString());
                                }
                                catch (RemoteException re)
                                {
                                    if (log.isDebugEnabled())
                                    {
                                        log.debug(re);
                                    }
                                }
                                catch (ASException asexc)
                                {
                                    if (log.isDebugEnabled())
                                    {
                                        log.debug(asexc);
                                    }
                                }
                            }
                        }
    
                        String szValue = (String) attributeValue;
    
                        for (String id : idMap.keySet())
                        {
                            // Every occurrence of the source id is replaced anywhere in the
                            // string, not only inside constant terms.
                            szValue = szValue.replaceAll(id, idMap.get(id));
                        }
    
                        ret = szValue;
                    }
                }
            }
        }
        
        return ret;
    }
}
