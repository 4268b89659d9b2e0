/*
 * Decides whether a template or content component depends on channels of a given site by reading a
 * query component's saved query and pulling out the channel ids held between constant term tags.
 * It also gathers the group names found in the access control lists of the site and of every
 * channel in it, caching them on the property page. A further check tells whether a content type's
 * Java class implements one of the descriptor interfaces that can be loaded at run time.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.ref.ChannelRef;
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
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.client.javabean.RegionComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.CustomerMsg;
import com.garderen.util.IOUtil;
import com.garderen.util.ObjectQueryOp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SiteCloneUtils implements SiteCloneConstants {
	/**
	 * START_TAG and END_TAG bracket candidate channel ids in the saved query text; findGUIDs keeps
	 * only values exactly 40 characters long between them.
	 */
	static private final String START_TAG = "<term type=\"constant\">";
	static private final String END_TAG = "</term>";
	/**
	 * Returns true at the first component whose saved query names a channel of the site, checking
	 * the template's direct content components first and then every region component; returns
	 * false when none match, so a template with no query components is never a candidate.
	 */
	public static boolean isTemplateCloneCandidate(Site site,Template template) throws ApplicationException, ValidationException, AuthorizationException {
		Collection componentIdCollection = template.getContentComponents().values();
		String componentId;
		Iterator iter = componentIdCollection.iterator();
		while(iter.hasNext()) {
			componentId = (String)iter.next();
			if(isContentComponentCloneCandidate(site,componentId)) {
				return true;
			}
		}
		
		// check region components for QCC
		Collection regionComponents = template.getAllRegionComponents().values();
		// Each value of the region component map is itself a list of RegionComponent, hence the
		// nested loop.
		iter=regionComponents.iterator();
		List rcList;
		RegionComponent rc;
		while (iter.hasNext()) {
			rcList = (List)iter.next();
			Iterator jter = rcList.iterator();
			while (jter.hasNext()) {
				rc = (RegionComponent)jter.next();
				componentId = rc.getContentComponentId();
				if(isContentComponentCloneCandidate(site,componentId)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	
	/**
	 * Returns false for any id that does not resolve to a QueryContentComponent; otherwise returns
	 * true as soon as one channel referenced by its saved query belongs to the site.
	 */
	public static boolean isContentComponentCloneCandidate(Site site,String componentId) throws ValidationException, ApplicationException {
		boolean ret = false;
		//See if the component is a QueryContentComponent
		ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(componentId), RequestParameters.getImmutableInstanceTopRelationOnly());
		if(mo != null&&(mo instanceof QueryContentComponent)) {
			// The component is fetched a second time with LOB streaming turned on so that the
			// saved-query attribute can be read as a stream; the first lookup only tests the
			// object's type.
			RequestParameters rp = new RequestParameters(false);
			rp.setStreamLobs(true);
			QueryContentComponent queryComponent = (QueryContentComponent)QueryContentComponent.findByContentManagementId(mo.getContentManagementId(), rp);
			
			
			if(queryComponent!=null) {
				LOBAttributeData ad = (LOBAttributeData)queryComponent.getAttribute("saved-query");
				InputStream is = ad.getStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				StringBuffer sb = new StringBuffer();
				String value = "";
				try {
					// readLine drops line terminators, so the lines are joined with no separator
					// and a tag broken across a line end still appears as one contiguous string.
					while((value = reader.readLine()) != null) {
						sb.append(value);
					}
					
					// parse out the GUIDs of the channels we are using
					String savedQuery = sb.toString();
					// for each GUID, get the Channel
					if (savedQuery != null) {
						List results = new ArrayList();
						findGUIDs(results,savedQuery);
						
						String guid;
						Iterator jter = results.iterator();
						while(jter.hasNext()) {
							guid = (String)jter.next();
							ChannelRef channelRef = new ChannelRef(guid);
							// Each referenced channel is loaded and its site ref is compared with
							// one built from the given site; the loop stops at the first match.
							Channel channel = channelRef.getChannel(RequestParameters.getImmutableInstanceTopRelationOnly());
							// check for site equivalence
							SiteRef channelSiteRef = channel.getData().getSiteRef();
							SiteRef siteRef = new SiteRef(site);
							if (channelSiteRef.equals(siteRef)) {
								ret = true;
								break;
							}
						}
					}	
				} catch(IOException e) {
					throw ApplicationException.getOne(SiteCloneUtils.class,CustomerMsg.getMsgObject(e.getMessage()),e);
				} finally {
					// The reader is closed on both the normal path and after an IOException has
					// been wrapped in an ApplicationException.
					IOUtil.closeQuietly(reader);
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Recursive scan: for text like START_TAG + 40 characters + END_TAG + more, the substring
	 * after the tag has END_TAG at index 40, so those 40 characters are added, and the search then
	 * continues on that substring to find the next tag. An id of any other length, or a missing
	 * END_TAG (index -1), adds nothing but the scan still goes on; recursion depth equals the
	 * number of start tags.
	 */
	private static void findGUIDs(List results, String savedQuery) {
		if (savedQuery != null) {
			int start = savedQuery.indexOf(START_TAG);
			if (start != -1) {
				// found a channel, then need to get the GUID up to the END_TAG
				String subString = savedQuery.substring(start+START_TAG.length());
				int length = (subString.indexOf(END_TAG));
				if (length == 40) {
					results.add(subString.substring(0,40));
				}
				findGUIDs(results, subString);
			}
		}
	}
	
	/**
	 * Builds a sorted map from each group name to itself, covering groups in the site's ACL and in
	 * the ACL of every channel of the site. The result is stored on the page under "groupMap", so
	 * later calls with the same page return the cached map without querying again.
	 */
	public static Map getGroupMap(Site site, PropertyPage page) throws ApplicationException, ValidationException, AuthorizationException {
		Map groupMap = (TreeMap)page.getAttribute("groupMap");
		
		if(groupMap==null) {
			groupMap = new TreeMap();
			
			AccessControlList acl = ContentManagementOps.getAcl(site.getContentManagementId());
			AccessControlEntry[] aceArray = acl.getEntries();
			if(aceArray!=null) {
				for (int i=0;i<aceArray.length;i++) {
					AccessControlEntry ace = aceArray[i];
					AuthzAgent agent = ace.getAgent();
					if (agent.isGroup()) {
						String name = agent.getName();
						groupMap.put(name,name);
					}
				}
			}
			
			ChannelDBQuery query = new ChannelDBQuery();
			ChannelWhereClause where = new ChannelWhereClause();
			where.checkSiteRef(ObjectQueryOp.EQUAL,new SiteRef(site));
			query.addWhereClause(where);
			IPagingList ipl = QueryManager.execute(query);
			
			// Channels of the site are fetched 100 at a time; each page is a list of Channel
			// objects.
			Iterator pter = ipl.pageIterator(100);

			while(pter.hasNext()) {
				List list = (List)pter.next();
				Iterator iter = list.iterator();
				while(iter.hasNext()) {
					Channel channel = (Channel)iter.next();
					acl = ContentManagementOps.getAcl(channel.getContentManagementId());
					aceArray = acl.getEntries();
					if(aceArray!=null) {
						for (int i=0;i<aceArray.length;i++) {
							AccessControlEntry ace = aceArray[i];
							AuthzAgent agent = ace.getAgent();
							String name = agent.getName();
							
							// Group names from channel ACLs are skipped when null; the TreeMap key
							// removes duplicates across the site and its channels.
							if (agent.isGroup() && name != null) {
								groupMap.put(name,name);
								// Each group found on a channel is also written to standard output
								// as channel name, colon, group name.
								System.out.println(channel.getName()+":"+name);
							}
						}
					}
				}
			}
			page.setAttribute("groupMap",groupMap);
		}
		return groupMap;
	}
	
	/**
	 * Only ids exactly 40 characters long are looked up; a null or shorter id, or an object that
	 * is not a ContentType, gives false.
	 */
	public static boolean isDescriptor(String ctId) throws ValidationException, ApplicationException {
		boolean ret = false;
		if (ctId != null) {
			if (ctId.length() == 40) {
				ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(ctId), new RequestParameters(true));
				if (mo != null) {
					if (mo instanceof ContentType) {
						ret = isDescriptor((ContentType)mo);
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Returns true when any available base descriptor class is assignable from the type's Java
	 * class, false for a null type or null class name; a class name that cannot be loaded raises
	 * an ApplicationException instead of returning false.
	 */
	public static boolean isDescriptor(ContentType ct) throws ValidationException, ApplicationException {
		boolean ret = false;
		if (ct != null) {
			String javaClassName = ct.getData().getJavaClassName();
			if (javaClassName != null) {
				try {
					Class javaClass = Class.forName(javaClassName);
					
					// get baseline descriptor class
					Class[] descriptorClassArray = getBaseDescriptorClasses();
					for (int i = 0; i < descriptorClassArray.length; i++) {
						if (descriptorClassArray[i].isAssignableFrom(javaClass)) {
							ret = true;
							break;
						}
					}
				} catch (ClassNotFoundException e) {
					throw ApplicationException.getOne(SiteCloneUtils.class,CustomerMsg.getMsgObject(e.getMessage()),e);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Each of the two descriptor interfaces is added only if it can be loaded, so the array holds
	 * zero, one or two classes; with none, isDescriptor always returns false.
	 */
	public static Class[] getBaseDescriptorClasses() {
		List classList = new ArrayList();
		Class javaClass;
		try {
			javaClass = Class.forName("com.garderen.otm.descriptor.IDescriptorContentInstance");
			classList.add(javaClass);
		} catch (ClassNotFoundException e) {
		}
		
		try {
			javaClass = Class.forName("com.garderen.as.ui.cm.descriptor.IDescriptorContentInstance");
			classList.add(javaClass);
		} catch (ClassNotFoundException e) {
		}
		
		return (Class[])classList.toArray(new Class[0]);
	}
}
