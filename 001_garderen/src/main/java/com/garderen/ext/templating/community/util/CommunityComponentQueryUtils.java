/*
 * Helpers for a templating component that talks to a community data service about remote objects
 * and their comments and ratings. A typical flow is: initializeCommunityService obtains the
 * service, getRemoteObject builds a lookup entity, getCurrentRemoteObjectResponse queries it, and
 * getCurrentObjId either reads the existing oid from that response or calls createRemoteObject.
 * The oid then feeds createComment, createRating, updateRating or updateRemoteObjectName. The read
 * methods build queries with paging and sort parameters and return the service's XML as a string.
 * Per-repository settings come from the social repository config, and ConfigUtil.isMgmtStage
 * decides which extObjStatus value is written and filtered on. The only shared state is the static
 * logger.
 */
package com.garderen.ext.templating.community.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.community.client.services.common.RemoteObjectEntity;
import com.garderen.community.client.services.dataservice.Action;
import com.garderen.community.client.services.dataservice.ActionData;
import com.garderen.community.client.services.dataservice.BasicQuery;
import com.garderen.community.client.services.dataservice.CommunityDataServiceIf;
import com.garderen.community.client.services.dataservice.CreateNewAction;
import com.garderen.community.client.services.dataservice.ModifyObjectAction;
import com.garderen.community.client.services.dataservice.Query;
import com.garderen.community.client.services.dataservice.RemoteObjectActionData;
import com.garderen.community.client.services.dataservice.RemoteObjectQuery;
import com.garderen.community.client.services.dataservice.RemoteObjectQueryCreate;
import com.garderen.community.client.services.dataservice.Response;
import com.garderen.community.client.services.dataservice.SimpleActionData;
import com.garderen.community.client.services.util.Util;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.community.service.CommunityService;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Has no instance fields, so every call builds its own actions, queries and entities and any
 * instance behaves the same.
 */
public class CommunityComponentQueryUtils {

	/**
	 * Fallback external system type, used when no repository is given, when its systemType key is
	 * empty or absent, or when reading the config fails.
	 */
	public final static String SYSTEM_TYPE = "VCM";
	/**
	 * Fallback external system id, used under the same conditions as SYSTEM_TYPE but for the
	 * systemId key.
	 */
	public final static String SYSTEM_ID = "2";
	private static ContextLogger logger = LoggingManager.getContextLogger(CommunityComponentQueryUtils.class);

	public String createRemoteObject(CommunityDataServiceIf dservice, RemoteObjectEntity roEntityObj, String itemType) {
		if(logger.isInfoEnabled()){
			logger.info("executing createRemoteObject ");
		}

		// A null repositoryId skips the config lookup, so the entity always gets SYSTEM_ID.
		return this.createRemoteObject(dservice, roEntityObj, itemType, null);

	}
	
	
	/**
	 * Returns the oid of the newly created remote object. It returns null on any failure, so a
	 * caller cannot tell a missing response from a rejected create.
	 */
	public String createRemoteObject(CommunityDataServiceIf dservice, RemoteObjectEntity roEntityObj, String itemType, String repositoryId) {
		if(logger.isInfoEnabled()){
			logger.info("executing createRemoteObject ");
		}

		Action createAction = new CreateNewAction();
		
		String extSystemId = null;
		
		try {
			
			// A null repositoryId is skipped because getExternalSystemId builds its key with
			// replaceAll, which cannot take a null replacement.
			if(repositoryId != null){
				extSystemId = getExternalSystemId(repositoryId);
			}
			
			
			// getExternalSystemId already falls back to SYSTEM_ID. This line matters when
			// repositoryId is null and extSystemId is still null.
			extSystemId = StringUtil.isEmpty(extSystemId) ? SYSTEM_ID : extSystemId;
		} catch (ConfigException e) {
			// A config failure does not stop the create. The object is created under the default
			// system id and the error is only logged.
			extSystemId = SYSTEM_ID;
		if(logger.isErrorEnabled()){
				logger.error("Error occurred while retrieving the external system id" + repositoryId);
			}
		
		}
		if(logger.isInfoEnabled()){
			logger.info("the extSystemId is " + extSystemId + " for repository  " + repositoryId );
		}
		
		// The setters act on the caller's entity, so roEntityObj keeps this system id and status
		// after the call returns.
		roEntityObj.setExternalObjectSystemId(extSystemId);
		
		
		// On the management stage this gives "extObjStatus=0", and elsewhere "extObjStatus=1". It
		// replaces any other value already on the entity, such as the one getRemoteObject sets.
		String otherval = "extObjStatus=" + (ConfigUtil.isMgmtStage() ? "0" : "1");
		roEntityObj.setOther(otherval);
		
		ActionData remoteActionData = new RemoteObjectActionData(itemType, "", roEntityObj);

		RemoteObjectQueryCreate createQuery = new RemoteObjectQueryCreate(roEntityObj, createAction, remoteActionData, false); 

		Response response = dservice.query(createQuery);
		if(response != null && logger.isDebugEnabled()){
			logger.debug("CommunityDataService is : " + dservice + " and ResponseCode is : " + response.getResponseCode());
		}

		// Only response code 301 counts as a successful create. The new oid is read from the
		// redirect by Util.getRedirectOid.
		if (response != null && response.getResponseCode() == 301) {
			if(logger.isDebugEnabled()){
				logger.debug("Created RO successfully : " + Util.getRedirectOid(response));
			}
			return Util.getRedirectOid(response);
		}

		return null;

	}

	/**
	 * Uses "true" for inheritModeration. The five-argument form lets callers pass the value from
	 * getModerationFlag instead.
	 */
	public int createComment(CommunityDataServiceIf dservice, String oid, String myComment, String user) {
		if(logger.isInfoEnabled()){
			logger.info("executing createComment and adding the inheritModeration flag ");
		}

		return this.createComment(dservice, oid, myComment, user, "true");

	}
	
	/**
	 * Returns the service's raw response code, or 0 when there is no response, and leaves the
	 * caller to decide what counts as success. The comment's name is built from the user, so user
	 * "guest" gives "Comment by guest".
	 */
	public int createComment(CommunityDataServiceIf dservice, String oid, String myComment, String user, String inheritModerationflag) {
		if(logger.isInfoEnabled()){
			logger.info("executing createComment using the inheritModeration flag ");
		}

		Action createAction = new CreateNewAction();
		SimpleActionData simpleActionData = new SimpleActionData();
		simpleActionData.addParam("name", "Comment by " + user);
		simpleActionData.addParam("object", oid);
		simpleActionData.addParam("type", "comment");
		simpleActionData.addParam("content", myComment);
		simpleActionData.addParam("inheritModeration", inheritModerationflag);
				
		if(logger.isInfoEnabled()){
			logger.info("constructing the create action with inherit moderation flag ");
		}
		Response response = dservice.execute(createAction, simpleActionData);
		if(response != null && logger.isDebugEnabled()){
			logger.debug("createComment ResponseCode is : " + response.getResponseCode());
		}

		if (response != null) {
			return response.getResponseCode();
		}

		return 0;

	}

	/**
	 * Returns the comment XML only when the response code is 200. Otherwise it returns an empty
	 * string, never null.
	 */
	public String getComments(CommunityDataServiceIf dservice, RemoteObjectEntity ro, String extObjId, String itemsPerPage, String currentPageNumber, String sortBy, String sortType, String vcmStrategy, String manualObjectId) {
		if(logger.isInfoEnabled()){
			logger.info("executing getComments ");
		}

		Query query = null;

		// The "manual" strategy addresses the remote object directly by id and ignores ro and
		// extObjId. For example, manualObjectId "42" queries "remoteobject-42".
		if ("manual".equals(vcmStrategy)) {
			query = new BasicQuery("remoteobject-" + manualObjectId); 

		} else{			
			
			// The external id and status below are set on this new entity, not through the ro
			// reference.
			RemoteObjectEntity incompleteRO = new RemoteObjectEntity(ro);
			incompleteRO.setExternalObjectId(extObjId);

			// Outside the management stage, the query filters on the same extObjStatus=1 that
			// createRemoteObject writes there. On the management stage no status is set here.
			if(!ConfigUtil.isMgmtStage()){
				String otherval = "extObjStatus=1";
				incompleteRO.setOther(otherval);
			}
			query = new RemoteObjectQuery(incompleteRO);

		}
		
		
		
		query.addAdditionalParam("includes", "comments");
		query.addAdditionalParam("c.includes", "content");
		query.addAdditionalParam("sorting", sortBy);
		query.addAdditionalParam("c.sdirection", sortType);
		// Pagination is sent as count and page joined by a tilde, so itemsPerPage "10" and
		// currentPageNumber "2" give "10~2".
		query.addAdditionalParam("c.pagination", itemsPerPage + "~" + currentPageNumber);

		Response response = dservice.query(query);
		String responseXML = "";
		if(response != null && logger.isDebugEnabled()){
			logger.debug("getComments ResponseCode is : " + response.getResponseCode());
		}

		// Any code other than 200, or no response at all, leaves the empty string set above.
		if (response != null && response.getResponseCode() == 200) {
			responseXML = response.getData();
		}

		return responseXML;

	}

	/**
	 * Passes a null repositoryId, so an object created from here uses SYSTEM_ID.
	 */
	public String getCurrentObjId(Response ugc, CommunityDataServiceIf dservice, RemoteObjectEntity ro, String itemType, String actionType) throws Exception {
		if(logger.isInfoEnabled()){
			logger.info("executing getCurrentObjId ");
		}

		return this.getCurrentObjId(ugc, dservice, ro, itemType, actionType, null);
	}
	
	
	/**
	 * ugc must not be null because its code is read directly. A 204 leads to a create only when
	 * actionType is "create" and otherwise returns null. A 500 or 404 throws. Any other code is
	 * treated as an existing object, and its oid is parsed from the response XML.
	 */
	public String getCurrentObjId(Response ugc, CommunityDataServiceIf dservice, RemoteObjectEntity ro, String itemType, String actionType, String repositoryId) throws Exception {
		if(logger.isInfoEnabled()){
			logger.info("executing getCurrentObjId ");
		}

		String oid = null;
		if (ugc.getResponseCode() == 204) {
			if(logger.isDebugEnabled()){
				logger.debug("RO not found... ActionType::" + actionType);
			}

			if ("create".equals(actionType)) {
				if(logger.isDebugEnabled()){
					logger.debug("Creating new RO");
				}

				oid = this.createRemoteObject(dservice, ro, itemType, repositoryId);
			}
		} else if (ugc.getResponseCode() == 500 || ugc.getResponseCode() == 404) {
			if(logger.isDebugEnabled()){
				logger.debug("Internal server error");
			}

			// The exception text is a localized message looked up by key in the templating message
			// bundle, not the response content.
			throw new Exception(CommunityResourceUtil.getMessage("com.garderen.ext.templating.TemplatingJavaMsgs", null, "817"));
		} else {
			if(logger.isDebugEnabled()){
				logger.debug("RO found.. so using existing RO");
			}

			// Returns null when the response has no oid element. XML parsing errors from
			// getNodeValue propagate out through the throws clause.
			oid = getNodeValue(ugc.getData(), "oid");
		}

		return oid;

	}

	/**
	 * Sends a new Rating for the object and returns the response code, or 0 when there is no
	 * response.
	 */
	public int createRating(CommunityDataServiceIf dservice, String oid, String myRating, String allowReview, String ratingDef) {
		if(logger.isInfoEnabled()){
			logger.info("executing createRating ");
		}

		Action createAction = new CreateNewAction();
		SimpleActionData simpleActionData = new SimpleActionData();
		simpleActionData.addParam("type", "Rating");
		simpleActionData.addParam("object", oid);
		simpleActionData.addParam("allowReview", allowReview);
		simpleActionData.addParam("ratingKey", myRating);
		simpleActionData.addParam("ratingDefinition", ratingDef);
		Response response = dservice.execute(createAction, simpleActionData);
		if(response != null && logger.isDebugEnabled()){
			logger.debug("createRating ResponseCode is : " + response.getResponseCode());
		}
		if (response != null) {
			return response.getResponseCode();
		}
		
		return 0;

	}

	/**
	 * Sends the same parameters as createRating but with a modify action, so the rating is updated
	 * instead of added. Returns the response code, or 0 when there is no response.
	 */
	public int updateRating(CommunityDataServiceIf dservice, String oid, String myRating, String allowReview, String ratingDef) {
		if(logger.isInfoEnabled()){
			logger.info("executing updateRating ");
		}

		Action modifyRatingAction = new ModifyObjectAction();
		SimpleActionData simpleActionData = new SimpleActionData();

		simpleActionData.addParam("type", "Rating");
		simpleActionData.addParam("object", oid);
		simpleActionData.addParam("allowReview", allowReview);
		simpleActionData.addParam("ratingKey", myRating);
		simpleActionData.addParam("ratingDefinition", ratingDef);
		Response response = dservice.execute(modifyRatingAction, simpleActionData);
		if(response != null && logger.isDebugEnabled()){
			logger.debug("updateRating ResponseCode is : " + response.getResponseCode());
		}

		if (response != null) {
			return response.getResponseCode();
		}

		return 0;

	}

	/**
	 * Returns the response data for any response code, and null only when there is no response.
	 * This differs from getComments, which returns "" unless the code is 200.
	 */
	public String getRatings(CommunityDataServiceIf dservice, RemoteObjectEntity ro, String extObjId, String itemsPerPage, String currentPageNumber, String sortType, String vcmStrategy, String manualObjectId) {
		if(logger.isInfoEnabled()){
			logger.info("executing getRatings ");
		}

		Query query = null;

		if ("manual".equals(vcmStrategy)) {
			query = new BasicQuery("remoteobject-" + manualObjectId); 

		} else{
			// Only the external id is set on this new entity. Any status filter comes from what
			// the new entity holds after being built from ro.
			RemoteObjectEntity incompleteRO = new RemoteObjectEntity(ro);
			incompleteRO.setExternalObjectId(extObjId);

			query = new RemoteObjectQuery(incompleteRO);

		}
		query.addAdditionalParam("includes", "ratings");
		query.addAdditionalParam("s.includes", "ratings");
		query.addAdditionalParam("sorting", "ratingsav.");
		query.addAdditionalParam("sdirection", sortType);
		// Uses the same "count~page" format as getComments, so "10" and "1" give "10~1".
		query.addAdditionalParam("c.pagination", itemsPerPage + "~" + currentPageNumber);

		Response response = dservice.query(query);
		if(response != null && logger.isDebugEnabled()){
			logger.debug("getRatings ResponseCode is : " + response.getResponseCode());
		}

		if (response != null) {
			return response.getData();
		}

		return null;

	}

	/**
	 * Delegates to the CommunityService singleton. IOException and ConfigException from that call
	 * propagate to the caller.
	 */
	public CommunityDataServiceIf initializeCommunityService(String communityServerId, String user, String authRealm, String userDomain, String requestDomain) throws IOException, ConfigException {
		if(logger.isInfoEnabled()){
			logger.info("executing initializeCommunityService with communityServerId");
		}

		if(logger.isDebugEnabled()){
			logger.debug("communityServerId is : " + communityServerId);
		}

		CommunityService commSvc = CommunityService.getInstance();
		return commSvc.getCommunityDataServiceWithRealmAndDomainInfo(communityServerId, user, authRealm, userDomain, requestDomain);

	}

	/**
	 * Passes null for both repository and domain, so the entity gets SYSTEM_TYPE and a null
	 * domain.
	 */
	public RemoteObjectEntity getRemoteObject(String cIId, String channelName, String extRealm, String itemType) {
		if(logger.isInfoEnabled()){
			logger.info("executing getRemoteObject ");
		}

		return this.getRemoteObject(cIId, channelName, extRealm, itemType, null, null);
		}
	
	
	
	/**
	 * Builds an entity for lookup or creation with no external object id yet. getComments and
	 * getRatings later set that id on a copy of the entity. With a null repository, or a
	 * repository whose systemType is unset, the system type is "VCM".
	 */
	public RemoteObjectEntity getRemoteObject(String cIId, String channelName, String extRealm, String itemType, String repository, String domain) {
		if(logger.isInfoEnabled()){
			logger.info("executing getRemoteObject for repository  " + repository);
		}

		RemoteObjectEntity ro = null;
		String extSystemType = null;
		
		try {
			if(repository != null ){
			 extSystemType = getExternalSystemType(repository);
			}
		} catch (ConfigException e) {
			if(logger.isErrorEnabled()){
				logger.error("Error occurred while retrieving the value for isDomainIncluded or extSystemType" + repository);
			}
		
		} 
		
		if(logger.isDebugEnabled()){
			logger.debug("the extSystemType is " + extSystemType + " for repository  " + repository);
		}
		
		extSystemType = StringUtil.isEmpty(extSystemType) ? SYSTEM_TYPE : extSystemType;
		
		ro = new RemoteObjectEntity(cIId, channelName, extSystemType, null, extRealm, itemType, domain, "");
		
		
			// Outside the management stage, a RemoteObjectQuery built from this entity filters on
			// extObjStatus=1, the status createRemoteObject writes on that stage.
			if(!ConfigUtil.isMgmtStage()&& ro != null){
				ro.setOther("extObjStatus=1");
			}

		return ro;

	}
	
	/**
	 * Returns the service response unchecked. getCurrentObjId reads its response code without a
	 * null check.
	 */
	public Response getCurrentRemoteObjectResponse(RemoteObjectEntity remoteObjEntity, CommunityDataServiceIf dservice) {
		if(logger.isInfoEnabled()){
			logger.info("executing getCurrentRemoteObjectResponse ");
		}

		Query getQuery = new RemoteObjectQuery(remoteObjEntity);
		getQuery.addAdditionalParam("includes", "ratings");
		Response ugc = dservice.query(getQuery);

		if(logger.isDebugEnabled()){
			logger.debug("getCurrentRemoteObjectResponse ReponseCode:: " + ugc.getResponseCode());
		}

		return ugc;
	}

	/**
	 * Parses content as XML and returns the text of the first element named tagName in document
	 * order. For example, "<r><oid>abc</oid></r>" with "oid" gives "abc". content must not be
	 * null.
	 */
	public static String getNodeValue(String content, String tagName) throws ParserConfigurationException, SAXException, IOException {
		if(logger.isInfoEnabled()){
			logger.info("executing getNodeValue. tagName :: " + tagName);
		}

		DocumentBuilder doc = null;
		String result = null;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs from the response
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// Each disabled feature stops the parser from loading content that is not in the response
		// string itself.
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		doc = factory.newDocumentBuilder();
		// The bytes use the platform default charset, and the parser decodes them by the XML
		// declaration or its own default.
		Document document = doc.parse(new ByteArrayInputStream(content.getBytes()));
		NodeList nodes = document.getElementsByTagName(tagName);
		if (nodes.getLength() > 0) {
			Node node = nodes.item(0);
			// Returns null when there is no match, when the element is empty, or when its first
			// child is an element, because DOM gives null as the node value of an element.
			if (null != node && null != node.getFirstChild()) {
				result = node.getFirstChild().getNodeValue();
			}

		}

		return result;
	}

	/**
	 * Looks up a per-repository key, so repositoryId "social" reads "repository.social.user".
	 * Because replaceAll treats its replacement as a pattern, a "$" or backslash in repositoryId
	 * is interpreted rather than copied.
	 */
	public static String getRepositoryAdminUserName(String repositoryId) throws ConfigException {
		
		if(logger.isInfoEnabled()){
			logger.info("executing getRepositoryAdminUserName ");
		}

		final String adminKey = "repository.<repositoryname>.user".replaceAll("<repositoryname>", repositoryId);
		return getSocialRepositoryConfig().getProperty(adminKey);
	}

	/**
	 * Every config getter in this class reads its properties through this method.
	 */
	public static Properties getSocialRepositoryConfig() throws ConfigException{
		if(logger.isInfoEnabled()){
			logger.info("executing CommunityComponentQueryUtils.getSocialRepositoryConfig ");
		}

		return CommunityService.getSocialRepositoryConfig();
		
	}

	/**
	 * Returns null when the key is absent, since no default is given.
	 */
	public static String getAnonymousUserName() throws ConfigException {
		
		if(logger.isInfoEnabled()){
			logger.info("executing getAnonymousUserName ");
		}

		return getSocialRepositoryConfig().getProperty("anonymous.user.name");
	}

	/**
	 * Uses the same key pattern as getRepositoryAdminUserName, with the same replaceAll rules for
	 * repositoryId. Returns null when the key is absent.
	 */
	public static String getManagerEmailAddress(String repositoryId) throws ConfigException {
		
		if(logger.isInfoEnabled()){
			logger.info("executing getManagerEmailAddress ");
		}

		String managerEmailAddressKey = "repository.<repositoryname>.manager.email".replaceAll("<repositoryname>", repositoryId);
		return getSocialRepositoryConfig().getProperty(managerEmailAddressKey);
	}

	/**
	 * Returns the raw string, or null when the key is absent. Callers must convert it to a number
	 * themselves.
	 */
	public static String getItemsPerPage() throws ConfigException {
		
		if(logger.isInfoEnabled()){
			logger.info("executing getItemsPerPage ");
		}

		return getSocialRepositoryConfig().getProperty("items.per.page");
	}
	
	/**
	 * Returns the raw string, or null when absent. It can be passed as numMostCommented to
	 * getMostCommentedItems.
	 */
	public static String getNumberOfMostCommented() throws ConfigException {
		
		if(logger.isInfoEnabled()){
			logger.info("executing getNumberOfMostCommented ");
		}

		return getSocialRepositoryConfig().getProperty("items.most.commented");
	}
	
	/**
	 * Returns the raw string, or null when absent. It can be passed as the count to
	 * getTopRatedItems.
	 */
	public static String getNumberOfTopRated() throws ConfigException {
		
		if(logger.isInfoEnabled()){
			logger.info("executing getNumberOfTopRated ");
		}

		return getSocialRepositoryConfig().getProperty("items.top.rated");
	}
	
	public static String getExternalSystemType(String repositoryId) throws ConfigException{
		if(logger.isInfoEnabled()){
			logger.info("executing getExternalSytemType " + repositoryId);
		}

		
		// Builds the key the same way as the other repository lookups, for example
		// "repository.social.systemType" for "social".
		final String systemTypeKey = "repository.<repositoryname>.systemType".replaceAll("<repositoryname>", repositoryId);
		String systemTypeValue = getSocialRepositoryConfig().getProperty(systemTypeKey);
		if(logger.isDebugEnabled()){
			logger.debug("the value of External System id is " + systemTypeValue + " for the repository " + repositoryId);
		}
		
		// A missing or empty value becomes SYSTEM_TYPE, so this method does not return null or "".
		systemTypeValue = StringUtil.isEmpty(systemTypeValue) ? SYSTEM_TYPE : systemTypeValue;
		
		return systemTypeValue;
	}
	
	public static String getExternalSystemId(String repositoryId) throws ConfigException{
		if(logger.isInfoEnabled()){
			logger.info("executing getExternalSytemId " + repositoryId);
		}

		
		final String systemIdKey = "repository.<repositoryname>.systemId".replaceAll("<repositoryname>", repositoryId);
		String systemIdValue = getSocialRepositoryConfig().getProperty(systemIdKey);
		if(logger.isDebugEnabled()){
			logger.debug("the value of External System id is " + systemIdValue + " for the repository " + repositoryId);
		}
		
		// A missing or empty value becomes SYSTEM_ID, so this method does not return null or "".
		systemIdValue = StringUtil.isEmpty(systemIdValue) ? SYSTEM_ID : systemIdValue;
		
		return systemIdValue;
	}
	

	public String getMostCommentedItems(CommunityDataServiceIf dservice, String numMostCommented, String extObjId, String extObjType,
			String extObjContext, String extObjRelam, String strategy, String manualObjectId) {
		
		if(logger.isInfoEnabled()){
			logger.info("executing getMostCommentedItems ");
		}
		if(logger.isDebugEnabled()){
			logger.debug("dservice:" + dservice + "\nnumMostCommented:" + numMostCommented + "\nextObjId:" + extObjId + "\nextObjType:" + extObjType + "\nextObjRelam:" + extObjRelam + "\nstrategy:" + strategy + "\nmanualObjectId:" + manualObjectId);
		}

		
		// A null repositoryId makes getBaseQuery use SYSTEM_ID and SYSTEM_TYPE.
		return this.getMostCommentedItems(dservice, numMostCommented, extObjId, extObjType, extObjContext, extObjRelam, strategy, manualObjectId, null);

	}
	
	
	public String getTopRatedItems(CommunityDataServiceIf dservice, String numMostCommented, String extObjId, String extObjType,
			String extObjContext, String extObjRelam, String strategy, String manualObjectId) {
		
		if(logger.isInfoEnabled()){
			logger.info("executing getTopRatedItems ");
		}
		if(logger.isDebugEnabled()){
			logger.debug("dservice:" + dservice + "\nnumMostCommented:" + numMostCommented + "\nextObjId:" + extObjId + "\nextObjType:" + extObjType + "\nextObjRelam:" + extObjRelam + "\nstrategy:" + strategy + "\nmanualObjectId:" + manualObjectId);
		}

		
		// Here numMostCommented is the number of top-rated items to fetch. The null repositoryId
		// gives the default system id and type.
		return this.getTopRatedItems(dservice, numMostCommented, extObjId, extObjType, extObjContext, extObjRelam, strategy, manualObjectId, null);

	}
	
	/**
	 * For filling common criteria
	 */
	private Query getBaseQuery(String extObjId, String extObjType,
			String extObjContext, String extObjRelam,
			String strategy, String manualObjectId,
			String repositoryId){
		
		// The system id and type stay null until the repository config is read. Defaults are
		// applied after the try block so that a failure or a null repository still yields values.
		String extSystemId = null;
		String extSystemType = null;
		
		Query query = null;
		// The "manual" strategy targets one object by id. Otherwise a collection query is narrowed
		// only by the criteria given. Empty values are left out, and extObjType or extObjContext
		// equal to "none" are also left out, so "none" means "any".
		if ("manual".equals(strategy)) {
			query = new BasicQuery("remoteobject-" + manualObjectId); 

		} else {
			query = new BasicQuery("remoteobject/");

			if (!StringUtil.isEmpty(extObjId)) {
				query.addAdditionalParam("extObjId", extObjId);
			}
			if (!(StringUtil.isEmpty(extObjType) || "none".equals(extObjType))) {
				query.addAdditionalParam("extObjType", extObjType);
			}
			if (!(StringUtil.isEmpty(extObjContext) || "none".equals(extObjContext))) {
				query.addAdditionalParam("extObjContext", extObjContext);
			}
			if (!StringUtil.isEmpty(extObjRelam)) {
				query.addAdditionalParam("extObjRealm", extObjRelam);
			}

		}
		// The system id and type are added under both strategies, including the manual one.
		try {
			
			if(repositoryId != null){
				extSystemId = getExternalSystemId(repositoryId);
				extSystemType = getExternalSystemType(repositoryId);
			}
			
		} catch (ConfigException e) {
			if(logger.isErrorEnabled()){
				logger.error("Error occurred while retrieving the value for external system id or external system type" + repositoryId);
			}
		}	
		extSystemId = StringUtil.isEmpty(extSystemId) ? SYSTEM_ID : extSystemId;	
		extSystemType = StringUtil.isEmpty(extSystemType) ? SYSTEM_TYPE : extSystemType;	
		
		if(logger.isDebugEnabled()){
			logger.debug("the extSystemId is " + extSystemId + " for repository  " + repositoryId);
		}
		if(logger.isDebugEnabled()){
			logger.debug("the extSystemType is " + extSystemType + " for repository  " + repositoryId);
		}
		query.addAdditionalParam("extObjSystemId", extSystemId);
		query.addAdditionalParam("extObjSystemType", extSystemType);		
		
		return query;
		
	}
	
	public String getMostCommentedItems(CommunityDataServiceIf dservice, String numMostCommented, String extObjId, String extObjType,
			String extObjContext, String extObjRelam, String strategy, String manualObjectId, String repositoryId) {
		
		if(logger.isInfoEnabled()){
			logger.info("executing getMostCommentedItems ");
		}
		if(logger.isDebugEnabled()){
			logger.debug("dservice:" + dservice + "\nnumMostCommented:" + numMostCommented + "\nextObjId:" + extObjId + "\nextObjType:" + extObjType + "\nextObjRelam:" + extObjRelam + "\nstrategy:" + strategy + "\nmanualObjectId:" + manualObjectId);
		}

		Query query = this.getBaseQuery(extObjId, extObjType, extObjContext, extObjRelam, strategy, manualObjectId, repositoryId);
		
		query.addAdditionalParam("includes", "comments");
		query.addAdditionalParam("c.includes", "content");
		// Always requests the first page, with the page size as the item count. "5" gives "5~1".
		query.addAdditionalParam("pagination", numMostCommented + "~" + "1");
		query.addAdditionalParam("sdirection", "DESC");
		query.addAdditionalParam("sorting", "commentcount");
		Response response = dservice.query(query);
		if(response != null && logger.isDebugEnabled()){
			logger.debug("getMostCommentedItems ResponseCode is : " + response.getResponseCode());
		}
		
		
		// When there is no response or no data, callers get a minimal empty XML document instead
		// of null, so their XML handling still has something to parse.
		if (response != null && response.getData() != null) {
			return response.getData();
		} else {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xapi/>";
		}

		

	}
	
	public String getTopRatedItems(CommunityDataServiceIf dservice, String numMostCommented, String extObjId, String extObjType,
			String extObjContext, String extObjRelam, String strategy, String manualObjectId, String repositoryId) {
		
		if(logger.isInfoEnabled()){
			logger.info("executing getTopRatedItems ");
		}
		if(logger.isDebugEnabled()){
			logger.debug("dservice:" + dservice + "\nnumMostCommented:" + numMostCommented + "\nextObjId:" + extObjId + "\nextObjType:" + extObjType + "\nextObjRelam:" + extObjRelam + "\nstrategy:" + strategy + "\nmanualObjectId:" + manualObjectId);
		}

		
		// Adds the same criteria as getMostCommentedItems. Only the includes and the sort key
		// below differ.
		Query query = this.getBaseQuery(extObjId, extObjType, extObjContext, extObjRelam, strategy, manualObjectId, repositoryId);
		
		query.addAdditionalParam("includes", "ratings");
		query.addAdditionalParam("s.includes", "ratings");
		query.addAdditionalParam("pagination", numMostCommented + "~" + "1");
		query.addAdditionalParam("sdirection", "DESC");
		query.addAdditionalParam("sorting", "ratingsav.1.89.1");
		Response response = dservice.query(query);
		if(response != null && logger.isDebugEnabled()){
			logger.debug("getTopRatedItems ResponseCode is : " + response.getResponseCode());
		}
		
		
		// Uses the same empty-document fallback as getMostCommentedItems.
		if (response != null && response.getData() != null) {
			return response.getData();
		} else {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xapi/>";
		}

		

	}

	/**
	 * Returns the name of the managed object with this id, or "" when none is found.
	 * ApplicationException from the lookup propagates.
	 */
	public static String getManagedObjectNameByVcmId(String vcmId) throws ApplicationException {
		if(logger.isInfoEnabled()){
			logger.info("executing getManagedObjectNameByVcmId ");
		}

		if(logger.isDebugEnabled()){
			logger.debug("vcmId : " + vcmId);
		}

		ManagedObject mObj = ContentUtil.getManagedObject(new ManagedObjectVCMRef(vcmId));

		if (mObj != null) {
			if(logger.isDebugEnabled()){
				logger.debug("name : " + mObj.getName());
			}

			return mObj.getName();
		}
		return "";
	}

	/**
	 * A String or byte array is empty when its length is zero. Any other object is empty when its
	 * toString is empty, so an empty StringBuilder is empty but Integer 0 is not. Whitespace such
	 * as " " counts as not empty.
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		} else if (obj instanceof String) {
			return ((String) obj).length() == 0;
		} else if (obj instanceof byte[]) {
			return (((byte[]) obj).length == 0);
		} else {
			return obj.toString().length() == 0;
		}
	}
	
	public static String getRepositoryDomainLogicalName(String repositoryId) throws ConfigException{
			
		if(logger.isInfoEnabled()){
			logger.info("executing getRepositoryDomainLogicalName ");
		}

		final String domainKey = "repository.<repositoryname>.domain".replaceAll("<repositoryname>", repositoryId);
		// The default is used only when the key is absent. A key that is present but empty returns
		// "".
		return getSocialRepositoryConfig().getProperty(domainKey, "default_domain");
	}
	
	
	public static String getRepositoryRealmName(String repositoryId) throws ConfigException{
		
		if(logger.isInfoEnabled()){
			logger.info("executing getRepositoryRealmName ");
		}

		final String domainKey = "repository.<repositoryname>.realm".replaceAll("<repositoryname>", repositoryId);
		// Falls back to "realmdsm" only when the key is absent. getAuthRealmName uses this as its
		// last source.
		return getSocialRepositoryConfig().getProperty(domainKey, "realmdsm");
	}

	/**
	 * Renames the remote object through a modify action. Returns the response code, or 0 when
	 * there is no response.
	 */
	public static int updateRemoteObjectName(CommunityDataServiceIf dservice, String oID, String name) {
		if(logger.isInfoEnabled()){
			logger.info("executing updateRemoteObjectName ");
		}

		if(logger.isDebugEnabled()){
			logger.debug("oID :: " + oID + "  name :: " + name);
		}

		Action modifyObjectAction = new ModifyObjectAction();
		SimpleActionData simpleActionData = new SimpleActionData();
		simpleActionData.addParam("object", oID);
		simpleActionData.addParam("name", name);
		
		Response response = dservice.execute(modifyObjectAction, simpleActionData);
		if (response != null) {
			if(logger.isDebugEnabled()){
				logger.debug("updateRemoteObjectName ResponseCode is : " + response.getResponseCode());
			}

			return response.getResponseCode();
		}
		
		return 0;	
		
	}
	
	/**
	 * Resolves the realm in order: a request parameter, then the component parameter
	 * "community.realm" of the rendered object, then the repository config. The rendered object is
	 * read only when the request parameter is empty.
	 */
	public static String getAuthRealmName(RequestContext rc, String repository) throws ApplicationException, ConfigException {

		ManagedObject mo = rc.getRenderedManagedObject();
		String authRealm = RequestUtil.getParameter(rc.getRequest(), "vgnextuserrealm");

		if (StringUtil.isEmpty(authRealm)) {
			// from component params
			Map componentParamsMap = TemplatingUtil.stringToMap((String) mo.getAttributeValue("vgnExtTemplatingComponentParameters"));
			// If the component parameters cannot be parsed into a map, the value becomes "" and
			// the config lookup below runs.
			authRealm = componentParamsMap != null ? (String) componentParamsMap.get("community.realm") : "";
			if(logger.isDebugEnabled()){
				logger.debug("*** auth realm from component params : " + authRealm);
			}
			// Checks null and "" separately because the map may hold no "community.realm" entry.
			if (authRealm == null || "".equals(authRealm)) {
				// from the social repository config
				authRealm = CommunityComponentQueryUtils.getRepositoryRealmName(repository);
				if(logger.isDebugEnabled()){
					logger.debug("*** authRealm from config console : " + authRealm);
				}
			}
		}
		return authRealm;
	}
	
	/**
	 * Resolves the moderation flag from the component parameter "inheritModeration", then from the
	 * repository config, and finally defaults to "true". The result suits the five-argument
	 * createComment.
	 */
	public static String getModerationFlag(ManagedObject mo, String repositoryId) throws ApplicationException, ConfigException {
		
		if(logger.isInfoEnabled()){
			logger.info("executing getModerationFlag " + repositoryId);
		}

		Map componentParamsMap = TemplatingUtil.stringToMap((String) mo.getAttributeValue("vgnExtTemplatingComponentParameters"));
		String inheritModerationValue = componentParamsMap != null ? (String) componentParamsMap.get("inheritModeration") : "";
		if(logger.isDebugEnabled()){
			logger.debug("*** inheritModeration from component params : " + inheritModerationValue);
		}
		
		// The config is read only when the component parameter is null or empty, so a component
		// value always takes precedence.
		if(StringUtil.isEmpty(inheritModerationValue)){
			final String inheritModerationKey = "repository.<repositoryname>.inheritModeration".replaceAll("<repositoryname>", repositoryId);
			inheritModerationValue = getSocialRepositoryConfig().getProperty(inheritModerationKey);
			if(logger.isDebugEnabled()){
				logger.debug("the value of inherit moderation is " + inheritModerationValue + " for the repository " + repositoryId);
			}
			
			// Any non-empty config value is returned as written. It is not checked to be "true" or
			// "false".
			inheritModerationValue = StringUtil.isEmpty(inheritModerationValue) ? "true" : inheritModerationValue;
		}
		
		return inheritModerationValue;
	}
	
}
