package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.displayview.DisplayView;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The <code>SiteCloneUtils</code> class.
 *
 */
public class SiteCloneUtils implements SiteCloneConstants {

    /**
     * Method isTemplateCloneCandidate
     * @param sourceSite
     * @param tmpl
     * @return true if this template contains any resources dependent
     * on site
     */
    public static boolean isTemplateCloneCandidate(Site sourceSite, Template tmpl) 
    	throws ApplicationException, ValidationException, AuthorizationException {
        // Returns on the first site-dependent component, so later regions are not checked. A
        // template with no regions or only empty component lists yields false.
        Map<String,List> regionComponents = tmpl.getAllRegionContentComponents();
        for (String regionName : regionComponents.keySet()) {
            List<String> componentIds = regionComponents.get(regionName);
            for (String componentId : componentIds) {
                if(isContentComponentSiteDependent(sourceSite, componentId)) {
                	return true;
                }
            }
        }
        return false;
    } // isTemplateCloneCandidate
   
    /**
     * Method isContentComponentSiteDependent.
     * @param sourceSite
     * @param objId
     * @return true if content component contains a link to a 
     * managed object that is site depenedent (e.g. theme or
     * non-cross-site content type
     * @throws ValidationException
     * @throws ApplicationException
     */
    public static boolean isContentComponentSiteDependent(Site sourceSite, String objId)
    		throws ValidationException, ApplicationException {
        boolean ret = false;
        // The full-relation instance is loaded so the linker can read the component's attribute
        // data links.
        ManagedObject mo = ManagedObject.findByContentManagementId(
                new ManagedObjectVCMRef(objId), 
        			RequestParameters.getImmutableInstanceFullRelation());
        
        Set<ManagedObjectVCMRef> linkedObjects = AttributeDefinitionDataLinker.getLinkedManagedObjects(mo);
        SiteRef siteRef = (SiteRef) sourceSite.getManagedObjectRef();
        ManagedObjectVCMRef siteVCMRef = sourceSite.getContentManagementId();
        // Each linked object gets three checks in order: a direct link to the source site, then a
        // managed object owned by that site, then a channel owned by that site. The first hit ends
        // the loop with true.
        for (ManagedObjectVCMRef vcmRef : linkedObjects) {
        	if(vcmRef.equals(siteVCMRef)) { // linking object is our site
        		return true; 
        	}
        	// Matches the linked id only when that object also belongs to the source site. Objects
        	// of other sites give no rows.
        	ManagedObjectWhereClause wc = new ManagedObjectWhereClause();
        	wc.checkContentManagementId(ObjectQueryOp.EQUAL, vcmRef);
        	wc.checkSiteRef(ObjectQueryOp.EQUAL, siteRef);
        	ManagedObjectDBQuery q = new ManagedObjectDBQuery();
        	q.setWhereClause(wc);
        	RequestParameters rp = new RequestParameters();
        	// Only identities are fetched, because the result is used only as an existence test
        	// and a type check on the first row.
        	rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        	rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
			List results = QueryManager.execute(q, rp).asList();
        	if(results.size()>0) {
        		// display views do not make the component site dependent
        		ManagedObject linkedMo = (ManagedObject) results.get(0);
        		// A site-owned display view alone does not count. Since the query matches a single
        		// id, only the first row is checked.
        		if(!DisplayView.class.isInstance(linkedMo)) {
        			return true;
        		}
        	} else {
	        	// Channels are queried separately, and only when no managed object of the site
	        	// matched this id. A site-owned channel makes the component site dependent.
	        	ChannelWhereClause chwc = new ChannelWhereClause();
	        	chwc.checkContentManagementId(ObjectQueryOp.EQUAL, vcmRef);
	        	chwc.checkSiteRef(ObjectQueryOp.EQUAL, siteRef);
	        	ChannelDBQuery chq = new ChannelDBQuery();
	        	chq.setWhereClause(chwc);
	        	RequestParameters chrp = new RequestParameters();
	        	chrp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
	        	chrp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
	        	if(QueryManager.execute(chq, chrp).size()>0) {
	        		return true;
	        	}
        	}
        }     
		// Reached only when no linked object matched, including when the component has no links.
		return ret;
	}
    
	 /**
     * Method getGroupMap Traverse the site and all its content to retrieve all of
     * the references to groups in ACLs. This will allow us to
     * offer some options to the user as to which groups to
     * re-map.
     * @param site
     * @return Map of ACL Agent Group Names representing the content (not server)
     * 			objects in the site
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     */
    public static Map getGroupMap(Site site) throws ApplicationException,
            ValidationException, AuthorizationException {
        // TreeMap keeps group names sorted and drops duplicates. Each name maps to itself, so
        // callers can use either the keys or the values.
        Map groupMap = new TreeMap();
        AccessControlList acl = null;

        // first the site
        acl = ContentManagementOps.getAcl(site.getContentManagementId());
        // The site's own ACL is read before any channel ACLs. A null entry array is skipped.
        addGroupNames(groupMap, acl.getEntries());
        // then the channel descendants
        ChannelDBQuery query = new ChannelDBQuery();
        // all channels belonging to the site
        ChannelWhereClause where = new ChannelWhereClause();
        where.checkSiteRef(ObjectQueryOp.EQUAL,
                new SiteRef(site));
        query.addWhereClause(where);
        // Channels are walked in pages of 100, and each page is a List of Channel.
        IPagingList ipl = QueryManager.execute(query);
        Iterator pter = ipl.pageIterator(100);
        while (pter.hasNext()) {
            List list = (List) pter.next();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Channel channel = (Channel) iter.next();
                acl = ContentManagementOps.getAcl(channel
                        .getContentManagementId());
                addGroupNames(groupMap, acl.getEntries());
            }
        }
        // Only site and channel ACLs are visited. The map is empty when none of them hold group
        // entries.
        return groupMap;
    } // getGroupMap

    /**
     * Puts the name of each group agent among the entries into the map, mapped to itself. A null
     * entry array adds nothing, and group agents without a name are left out.
     */
    private static void addGroupNames(Map groupMap, AccessControlEntry[] aceArray) {
        if (aceArray != null) {
            for (AccessControlEntry ace : aceArray) {
                AuthzAgent agent = ace.getAgent();
                String name = agent.getName();
                if (agent.isGroup() && name != null) {
                    groupMap.put(name, name);
                }
            }
        }
    }
   
    /**
     * @return true if this CT corresponds to our descriptors
     * @throws ValidationException
     * @throws ApplicationException
     */
    public static boolean isDescriptor(String ctId) throws ValidationException, ApplicationException {
    	boolean ret = false;
        // An invalid id returns false without a lookup.
        if (GUID.isValid(ctId)) {
        	ManagedObject mo = ManagedObject.findByContentManagementId(
                    new ManagedObjectVCMRef(ctId), new RequestParameters(true));

            // Any object that is not a ContentType returns false.
            if (ContentType.class.isInstance(mo)) {
            	ret = isDescriptor((ContentType) mo);
            }
		}
    	return ret;
    }
    
    public static boolean isDescriptor(ObjectType ot) throws ValidationException, ApplicationException {
        boolean ret = false;
        if (ContentType.class.isInstance(ot)) {
        	ContentType ct = (ContentType)ot;
        	// A content type without a Java class name is never a descriptor.
        	String javaClassName = ct.getData().getJavaClassName();
        	if(javaClassName!=null) {
        		try {
					// An unknown class name throws an ApplicationException rather than returning
					// false.
					Class javaClass = Class.forName(javaClassName);
					Class[] descriptorClassArray = getBaseDescriptorClasses();
                    for (Class descriptorClass : descriptorClassArray) {
                        // Implementers and subclasses count too: the content type's class matches
                        // if it is, or derives from, any base descriptor type.
                        if (descriptorClass.isAssignableFrom(javaClass)) {
                            ret = true;
                            break;
                        }
                    }
				} catch (ClassNotFoundException e) {
					throw ApplicationException.getOne(SiteCloneUtils.class, CustomerMsg.getMsgObject(e.getMessage()), e);
				}
        	}
        }
        return ret;
    }
    
	/**
     * Method isStaticFileObjectTypeId
     * @param id
     * @return true if this id corresponds to the AdHoc "StaticFile" object type
     */
    public static boolean isStaticFileObjectTypeId(String id) {
        boolean ret = false;
        // Any failure, including a failed StaticFile lookup, yields false instead of an exception.
        try {
	        if (GUID.isValid(id)) {
	        	ObjectType ot = getStaticFileObjectType();
	        	// Either the content management id or the object id of the StaticFile type is
	        	// accepted.
	        	ret = (id.equals(ot.getContentManagementId().getId()) || id.equals(ot.getId().getId()));
	        }
        } catch (Exception e) {
			// return false when things fail
		}
    	return ret;
    }
    
    /**
     * Method getStaticFileObjectType
     * @return ObjectType - the StaticFile AdHoc ObjectType
     */
    public static ObjectType getStaticFileObjectType()
    		throws ApplicationException, ValidationException {
        return ObjectType.findByName(AsObjectType.STATICFILE.getName());
    }

	/**
	 * Each interface is added only if it can be loaded. The array may be empty, and then
	 * isDescriptor always returns false.
	 */
	public static Class[] getBaseDescriptorClasses() {	
		Class javaClass = null;
		List classList = new ArrayList();
		try {
			javaClass = Class.forName("com.garderen.otm.descriptor.IDescriptorContentInstance");
			classList.add(javaClass);
		} catch (ClassNotFoundException e) {
			// ign -- we don't know if they have the feature installed or not, but we won't
			//        have any config dependencies
		}
        try {
			javaClass = Class.forName("com.garderen.as.ui.cm.descriptor.IDescriptorContentInstance");
			classList.add(javaClass);
		} catch (ClassNotFoundException e) {
			// ign -- we don't know if they have the feature installed or not, but we won't
			//        have any config dependencies
		}
		return (Class[]) classList.toArray(new Class[0]);
	}
}
