/*
 * Gathers the settings for one comments or ratings component from several sources: the rendered
 * managed object's attributes, its component-parameter string, request parameters and repository
 * configuration. It then reads or writes data through a community data service and leaves the
 * resulting XML in responseXML. Each public entry point first calls initializeService, then
 * validateDisplayView, and then resolves a remote object id, either the configured manual id or
 * one found through an admin-user lookup. Only after that does it call
 * CommunityComponentQueryUtils. All of this state lives in instance fields that each call
 * overwrites. Failures set status to "error" and put a localized text in message, and they are
 * caught inside the entry points, so callers must check status rather than expect exceptions.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.community.client.services.common.RemoteObjectEntity;
import com.garderen.community.client.services.dataservice.BasicQuery;
import com.garderen.community.client.services.dataservice.CommunityDataServiceIf;
import com.garderen.community.client.services.dataservice.Response;
import com.garderen.community.client.services.exceptions.CCSConnectionException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.TemplatingConstants;
import com.garderen.ext.templating.community.util.CommunityComponentQueryUtils;
import com.garderen.ext.templating.community.util.CommunityResourceUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class CollabCommunityService implements ICommunityService {

  /**
   * Logger used only through the level-guarded helpers at the end of the class.
   */
  ContextLogger logger = LoggingManager.getContextLogger(getClass());
  
  /**
   * Repository id read from the vgnExtSocialComponentRepository attribute; it is used for
   * configuration lookups and as the argument of localized error messages.
   */
  private String communityServerId;

  /**
   * Holds the query result; initializeService resets it to an empty xapi document, so it stays
   * that value whenever a request fails.
   */
  private String responseXML;

  private String currentUser;

  /**
   * Holds the "moderationEnabled" node text from the site query in createComment; only the exact
   * string "true" changes the outcome.
   */
  private String isModerationEnabled;

  /**
   * Id of the primary requested object, or the Page id when that object is a page; it is only set
   * under the "vcm-strategy" strategy.
   */
  private String extObjId;

  private String channelName;

  /**
   * Realm for the remote object, suffixed with "-" and the locale when a locale is known.
   */
  private String extRealm;

  private String itemType;

  /**
   * Normalized to "" when the attribute is absent, so later emptiness checks never see null.
   */
  private String manualObjectId;

  /**
   * "vcm-strategy" makes initializeService derive the context from the rendered page, while
   * "manual" makes the entry points use manualObjectId instead of a remote lookup.
   */
  private String vcmStrategy;

  /**
   * Must equal "ratings" or "comments" to match the calling entry point, otherwise
   * validateDisplayView throws.
   */
  private String objType;

  /**
   * Request parameter; "create" and "update" trigger writes, and any other value only reads.
   */
  private String actionType;

  /**
   * Kept as a string; it falls back to the component parameter, then configuration, then
   * TemplatingConstants.DEFAULT_RESULTS_PER_PAGE.
   */
  private String itemsPerPage;

  private String currentPageNumber;
  

  private String sortBy;

  private String sortType;

  private String myComment;
  

  private String siteName;

  /**
   * Anonymous user name used as a fallback when the profile has no user name.
   */
  private String user;

  private String domain;

  private String inheritModeration;

  private String authRealm;

  private String userDomain;

  /**
   * Set to "error" on any handled failure, and to "ok" only when a comment goes into moderation.
   */
  private String status;

  private String message;

  /**
   * Starts empty, so the realm gets no suffix unless the request context supplies a locale.
   */
  private String locale = "";

  private String myRating;

  /**
   * Locale used to look up localized messages in getMessage.
   */
  private Locale requestLocale;      

  /**
   * @return the communityServerId
   */
  public String getCommunityServerId() {
    return communityServerId;
  }

  /**
   * @param communityServerId the communityServerId to set
   */
  public void setCommunityServerId(String communityServerId) {
    this.communityServerId = communityServerId;
  }

  /**
   * @return the responseXML
   */
  public String getResponseXML() {
    return responseXML;
  }

  /**
   * @return the currentUser
   */
  public String getCurrentUser() {
    return currentUser;
  }

  /**
   * @param currentUser the currentUser to set
   */
  public void setCurrentUser(String currentUser) {
    this.currentUser = currentUser;
  }

  /**
   * @return the isModerationEnabled
   */
  public String getModerationEnabled() {
    return isModerationEnabled;
  }

  /**
   * @return the extObjId
   */
  public String getExtObjId() {
    return extObjId;
  }

  /**
   * @param extObjId the extObjId to set
   */
  public void setExtObjId(String extObjId) {
    this.extObjId = extObjId;
  }

  /**
   * @return the channelName
   */
  public String getChannelName() {
    return channelName;
  }

  /**
   * @return the extRealm
   */
  public String getExtRealm() {
    return extRealm;
  }

  /**
   * @param extRealm the extRealm to set
   */
  public void setExtRealm(String extRealm) {
    this.extRealm = extRealm;
  }

  /**
   * @return the itemType
   */
  public String getItemType() {
    return itemType;
  }

  /**
   * @return the manualObjectId
   */
  public String getManualObjectId() {
    return manualObjectId;
  }

  /**
   * @return the vcmStrategy
   */
  public String getVcmStrategy() {
    return vcmStrategy;
  }

  /**
   * @return the objType
   */
  public String getObjType() {
    return objType;
  }

  /**
   * @return the actionType
   */
  public String getActionType() {
    return actionType;
  }

  /**
   * @return the itemsPerPage
   */
  public String getItemsPerPage() {
    return itemsPerPage;
  }

  /**
   * @return the currentPageNumber
   */
  public String getCurrentPageNumber() {
    return currentPageNumber;
  }

  /**
   * @return the sortBy
   */
  public String getSortBy() {
    return sortBy;
  }

  /**
   * @return the sortType
   */
  public String getSortType() {
    return sortType;
  }

  /**
   * @return the myComment
   */
  public String getMyComment() {
    return myComment;
  }

  /**
   * @return the siteName
   */
  public String getSiteName() {
    return siteName;
  }

  /**
   * @return the user
   */
  public String getUser() {
    return user;
  }

  /**
   * @return the domain
   */
  public String getDomain() {
    return domain;
  }

  /**
   * @return the inheritModeration
   */
  public String getInheritModeration() {
    return inheritModeration;
  }

  /**
   * @return the authRealm
   */
  public String getAuthRealm() {
    return authRealm;
  }

  /**
   * @return the userDomain
   */
  public String getUserDomain() {
    return userDomain;
  }

  /**
   * @return the status
   */
  public String getStatus() {
    return status;
  }

  /**
   * @return the message
   */
  public String getMessage() {
    return message;
  }

  /**
   * @return the myRating
   */
  public String getMyRating() {
    return myRating;
  }

  /**
   * @return the requestLocale
   */
  public Locale getRequestLocale() {
    return requestLocale;
  }  

  /**
   * Method to initialize all the passed in variables to the service classes.
   * @param request
   * @param rc
   * @throws ApplicationException
   */
  public void initializeService (HttpServletRequest request, RequestContext rc) throws ApplicationException {     
    // Stays empty unless a primary requested object is found; it then becomes the itemType
    // fallback.
    String contentType = "";
    
    // Setting default string.
    this.responseXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xapi/>";
    try {

      // With a null context nothing is read from the request, and only the defaults after the try
      // are applied.
      if (rc != null) {
        ManagedObject mo = rc.getRenderedManagedObject();
          // handleException always throws, so mo is non-null on every line after this check.
          if (mo == null) {
            errorLog("Rendered Managed Object is null, returning...");
            handleException("810", null);    
          }
          String moId = mo.getContentManagementId().getId();
          debugLog("Managed object ID is " + moId);          
          // The parameter map may be null when the attribute is missing, which is why every later
          // lookup in it is null-guarded.
          Map componentParamsMap = TemplatingUtil.stringToMap ((String)mo.getAttributeValue("vgnExtTemplatingComponentParameters"));

          // Throws ApplicationException, stopping initialization, when neither the profile nor the
          // anonymous fallback yields a user.
          setCurrentUser(rc, componentParamsMap);              

          setItemsPerPage(componentParamsMap);          

          // Raw request values; empty ones are replaced by defaults after the try block.
          actionType = request.getParameter("actionType");
          currentPageNumber = request.getParameter("currentPageNum");          
          sortBy = request.getParameter("sortBy");
          sortType = request.getParameter("sortType");
          myComment = request.getParameter("commentValue");
          myRating = request.getParameter("myRating");

          this.siteName = rc.getCurrentSite().getData().getName();

          AsLocaleRef localeRef = rc.getLocaleRef();

          if (localeRef != null) {
            AsLocale asLocale = localeRef.getAsLocale();
            // An empty string results when the locale reference carries no AsLocale, and the realm
            // then keeps no suffix.
            this.locale = (asLocale != null) ? ContentUtil.getLocaleAsString(asLocale.getContentManagementId().getId()) : "";
          }     

          this.requestLocale = rc.getLocale();          

          objType = (String) mo.getAttributeValue ("vgnExtSocialComponentServiceType");           
          vcmStrategy = (String) mo.getAttributeValue ("vgnExtSocialComponentStrategy");
          communityServerId = (String) mo.getAttributeValue ("vgnExtSocialComponentRepository");          
          manualObjectId = (String) mo.getAttributeValue ("vgnExtSocialComponentManualObjectId");
          // Normalized here because the entry points compare it with "" and also pass it on to
          // queries.
          manualObjectId = manualObjectId == null ? "" : manualObjectId;

          // Case-insensitive check; under any other strategy, channelName, extRealm, itemType and
          // extObjId keep the values from an earlier call or setter.
          if ("vcm-strategy".equalsIgnoreCase(vcmStrategy)) {

            channelName = (String) mo.getAttributeValue ("vgnExtSocialComponentContext");
            extRealm = (String) mo.getAttributeValue ("vgnExtSocialComponentRealm");
            itemType = (String) mo.getAttributeValue ("vgnExtSocialComponentContextType");            

            ManagedObject renderedPrimaryObject = rc.getPrimaryRequestedObject();
            
            if (renderedPrimaryObject != null) {
              contentType = renderedPrimaryObject.getObjectType().getData().getName();
              extObjId = renderedPrimaryObject.getContentManagementId().getId();

              // Pages are reported as type "Channel" and identified by the Page id instead of the
              // content management id.
              if (contentType != null && "VgnExtPage".equalsIgnoreCase(contentType)) {
                contentType = "Channel";
                extObjId = ((Page) renderedPrimaryObject).getId();
              }          
            }

            // An empty or "automatic" item type means using the type of the primary requested
            // object, or "" when there is none.
            if (StringUtil.isEmpty(this.itemType) || "automatic".equalsIgnoreCase(this.itemType)) {
              this.itemType = contentType;
            }

            // An empty or "automatic" realm means using the current site's name.
            if (StringUtil.isEmpty(this.extRealm) || "automatic".equalsIgnoreCase(this.extRealm)) {
              this.extRealm = rc.getCurrentSite() != null ? rc.getCurrentSite().getName() : null;
            }
            // For example, realm "siteA" with locale string L becomes "siteA-L"; with an empty
            // locale the realm is left as it is.
            this.extRealm = StringUtil.isEmpty(this.locale) ? this.extRealm : this.extRealm + "-" + this.locale;

            // An empty or "automatic" channel is resolved from the requested channel or the
            // content instance's first channel.
            if (StringUtil.isEmpty(this.channelName) || "automatic".equalsIgnoreCase(this.channelName)) {
              this.channelName = getCurrentChannelName(rc);
            }          
          }          

          // Precedence: the vgnextdomain request parameter, then the community.domain component
          // parameter, then the repository's configured domain.
          this.domain = RequestUtil.getParameter(request, "vgnextdomain");
          if (StringUtil.isEmpty(this.domain)) {
            this.domain = componentParamsMap != null ? (String)componentParamsMap.get("community.domain") : "";
            debugLog("*** domain from component params : " + this.domain);        
            if (StringUtil.isEmpty(this.domain)) {
              this.domain = CommunityComponentQueryUtils.getRepositoryDomainLogicalName (communityServerId);
              debugLog("*** domain from config console : " + this.domain);
            }
          }

          // An explicit userDomain parameter wins over vgnextuserdomain.
          if (!StringUtil.isEmpty(request.getParameter("userDomain"))) {
            this.userDomain = request.getParameter("userDomain");
          } else {
            this.userDomain = RequestUtil.getParameter (request, "vgnextuserdomain");
          }

          // Same three-level precedence as the domain: the request parameter, then
          // community.realm, then the repository configuration.
          this.authRealm = RequestUtil.getParameter (request, "vgnextuserrealm");
          if (StringUtil.isEmpty(this.authRealm)) {
            this.authRealm = componentParamsMap != null ? (String)componentParamsMap.get("community.realm") : "";
            debugLog("*** auth realm from component params : " + this.authRealm);
            if (StringUtil.isEmpty(this.authRealm)) {
              this.authRealm = CommunityComponentQueryUtils.getRepositoryRealmName (communityServerId);
              debugLog("*** authRealm from config console : " + this.authRealm);

            }
          }        
      }        
    } catch (ConfigException cfgEx) {
      // Not rethrown: status and message record the failure, the defaults below still run, and
      // each entry point then stops on the status check.
      this.status = "error";
      this.message = getMessage("805", communityServerId);
      errorLog("Exception while reading the repository details. ", (Exception)cfgEx); 
    } catch (ApplicationException appEx) {
      // Rethrown so the entry points' ApplicationException handlers abort the request; status was
      // already set by handleException.
      errorLog (this.message);
      errorLog (appEx.getMessage(), (Exception)appEx);
      throw appEx;
    }
    // Run even after a ConfigException, so paging and sort fields are non-empty whenever this
    // method returns normally.
    if (StringUtil.isEmpty(this.itemsPerPage)) {
      this.itemsPerPage = String.valueOf(TemplatingConstants.DEFAULT_RESULTS_PER_PAGE);
    }
    if (StringUtil.isEmpty(this.currentPageNumber)) {
      this.currentPageNumber = String.valueOf(1);
    }
    if (StringUtil.isEmpty(this.sortBy)) {
      // Default sort is by comment count, descending.
      this.sortBy = "commentcount";
    }
    if (StringUtil.isEmpty(this.sortType)) {
      this.sortType = "DESC";
    }
    if (StringUtil.isEmpty(this.responseXML)) {
      this.responseXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xapi/>";      
    }

    // toString delegates to TemplatingUtil, which renders the collected fields for this debug
    // trace.
    debugLog("*** CollabCommunityService is : " + this.toString());    
  }

  /**
   * Method to get Ratings.
   * @param request
   * @param rc
   */
  public void getRatings(HttpServletRequest request, RequestContext rc) {
    CommunityComponentQueryUtils vcsQueryUtil = new CommunityComponentQueryUtils();  
    this.responseXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xapi/>";
    // Cleared so that, with a null context, no repository id from an earlier call is used.
    this.communityServerId = null;    

    String oid = null;
    try {
      initializeService(request, rc);
      
      // Case-sensitive check that objType is "ratings"; it throws before any remote call
      // otherwise.
      validateDisplayView("ratings");
      
      // Catches a ConfigException that initializeService recorded without throwing.
      if (!StringUtil.isEmpty(this.status) && this.status.equals("error")) {
        errorLog(this.message);
        return;
      }

      RemoteObjectEntity ro = null;

      // An empty manual id raises key 811. Other strategies look up the remote object, and
      // getRemoteObject throws key 817 when none is found.
      if ("manual".equals(vcmStrategy)) {
        if ((manualObjectId == null) || ("".equals(manualObjectId))) {
          handleException("811", null);   
        }
        oid = manualObjectId;
      } else {
        ro = getRemoteObject (vcsQueryUtil);
        oid = getRemoteObjectOid (vcsQueryUtil, ro);
      }
      debugLog("oid is : " + oid);

      // Without an oid nothing is queried, and the empty default XML is returned.
      if (!StringUtil.isEmpty(oid)) {  
        // Opened as the current user so a submitted rating is attributed to them.
        CommunityDataServiceIf dataServiceCurrentUser = vcsQueryUtil.initializeCommunityService(communityServerId, this.currentUser, this.authRealm, this.userDomain, this.domain);
        if (objType != null && objType.equalsIgnoreCase("ratings") && dataServiceCurrentUser != null) {
          // The write happens before the read so the returned ratings include the user's new or
          // updated rating.
          createOrUpdateRating(vcsQueryUtil, dataServiceCurrentUser, oid);
          this.responseXML = vcsQueryUtil.getRatings(dataServiceCurrentUser, ro, extObjId, itemsPerPage, currentPageNumber, sortType, vcmStrategy, oid);
        }        
      }
    } catch (CCSConnectionException ex) {
      this.status = "error";
      this.message = getMessage("804", communityServerId);
      errorLog(ex.getMessage(), (Exception)ex);
    } catch (ConfigException cfgEx) {
      this.status = "error";
      this.message = getMessage("805", communityServerId);    
      errorLog (cfgEx.getMessage(), (Exception)cfgEx);
    } catch (IOException ioEx) {  
      this.status = "error";
      this.message = getMessage("805", communityServerId);
      errorLog (this.message);
      errorLog (ioEx.getMessage(), (Exception)ioEx);
    } catch (ApplicationException appEx) {
      // ApplicationException is logged and swallowed here; handleException has already set status
      // and message.
      errorLog (this.message);
      errorLog (appEx.getMessage(), (Exception)appEx);
    }  
    // Covers a query that returned null or empty text.
    if (this.responseXML == null || "".equals(this.responseXML)) {
      this.responseXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xapi/>";
    }    
  }

  /**
   * Method to get Comments.
   * @param request
   * @param rc
   */
  public void getComments(HttpServletRequest request, RequestContext rc) {    
    CommunityComponentQueryUtils vcsQueryUtil = new CommunityComponentQueryUtils();

    String oid = null;
    try {
      initializeService(request, rc);      
      
      // Throws unless objType is exactly "comments".
      validateDisplayView("comments");
      
      if (!StringUtil.isEmpty(this.status) && this.status.equals("error")) {
        errorLog(this.message);
        return;
      }      
      RemoteObjectEntity ro = null;
      if ("manual".equals(vcmStrategy)) {
        if ((manualObjectId == null) || ("".equals(manualObjectId))) {
          handleException ("811", null);
        }
        oid = manualObjectId;
        
      } else {        
        ro = getRemoteObject (vcsQueryUtil);
        oid = getRemoteObjectOid (vcsQueryUtil, ro);
      }

      if (!StringUtil.isEmpty(oid)) {

        CommunityDataServiceIf dataServiceCurrentUser = vcsQueryUtil.initializeCommunityService(this.communityServerId, this.currentUser, this.authRealm, this.userDomain, this.domain);
        if (objType != null && objType.equalsIgnoreCase("comments") && dataServiceCurrentUser != null) {
          // A comment is written only for actionType "create" (case-insensitive); otherwise the
          // comments are just listed.
          if (rc != null && !StringUtil.isEmpty(this.actionType) 
              && this.actionType.equalsIgnoreCase("create")) {
            createComment (vcsQueryUtil, dataServiceCurrentUser,
                oid, rc.getRenderedManagedObject());
          }
          // Unlike ratings, comments also pass sortBy, which defaults to "commentcount".
          this.responseXML = vcsQueryUtil.getComments (dataServiceCurrentUser, ro, extObjId, itemsPerPage, currentPageNumber, sortBy, sortType, vcmStrategy, oid);
        }
      }
    } catch (CCSConnectionException ex) {      
      this.status = "error";
      // This message is built without the repository argument.
      this.message = getMessage("804");
      errorLog(ex.getMessage(), (Exception)ex);
    } catch (ConfigException cfgEx) {
      this.status = "error";
      this.message = getMessage("805", communityServerId);
      errorLog("Exception while reading the repository details. ", (Exception)cfgEx);   
    } catch (SAXException saxEx) {      
      this.status = "error";
      this.message = getMessage("805", communityServerId);
      errorLog (this.message);
      errorLog (saxEx.getMessage(), (Exception)saxEx);
    } catch (IOException ioEx) {
      this.status = "error";  
      this.message = getMessage("805", communityServerId);
      errorLog (this.message);
      errorLog (ioEx.getMessage(), (Exception)ioEx);
    } catch (ParserConfigurationException parseEx) {      
      this.status = "error";
      this.message = getMessage("805", communityServerId);
      errorLog (this.message);
      errorLog (parseEx.getMessage(), (Exception)parseEx);
    } catch (ApplicationException appEx) {      
      errorLog (this.message);
      errorLog (appEx.getMessage(), (Exception)appEx);
    }
  }  

  private void createOrUpdateRating (CommunityComponentQueryUtils vcsQueryUtil,
                                     CommunityDataServiceIf dataServiceCurrentUser,
                                     String oid) {
    int result = 0;
    boolean isRatingSubmitted = false;

    // Any other action type writes nothing, and status is left untouched.
    if (actionType != null && actionType.equalsIgnoreCase("create")) {
      result = vcsQueryUtil.createRating (dataServiceCurrentUser, oid, myRating, "false", "5StarsRating");
      isRatingSubmitted = true;

    } else if (actionType != null && actionType.equalsIgnoreCase("update")) {
      result = vcsQueryUtil.updateRating (dataServiceCurrentUser, oid, myRating, "false", "5StarsRating");
      isRatingSubmitted = true;
    }

    // 301 counts as success. 401 gives key 814, and every other code gives key 813; for example, a
    // result of 500 sets status "error" with key 813.
    if (isRatingSubmitted) {
      if (result == 401) {
        this.status = "error";
        this.message = getMessage("814", communityServerId);
        errorLog (this.message);
      } else if (result != 301) {
        this.status = "error";
        this.message = getMessage("813", communityServerId);
        errorLog (this.message);
      }    
    }
  }
  /**
   * Create Comment.
   * @param vcsQueryUtil
   * @param dataServiceCurrentUser
   * @param oid
   * @param mo
   * @throws IOException
   * @throws SAXException
   * @throws ParserConfigurationException
   * @throws ConfigException
   * @throws ApplicationException
   */
  private void createComment (CommunityComponentQueryUtils vcsQueryUtil,
      CommunityDataServiceIf dataServiceCurrentUser, String oid, ManagedObject mo) 
  throws IOException, SAXException, ParserConfigurationException, ConfigException, ApplicationException        
  {
    int statusCode = 0;

    debugLog ("Retrieving the value of inheritModeration flag");

    try {
      // Moderation inheritance is read from the rendered object and repository, and passed along
      // with the new comment.
      inheritModeration = 
        CommunityComponentQueryUtils.getModerationFlag(mo, this.communityServerId);                            
      
      statusCode = 
        vcsQueryUtil.createComment(dataServiceCurrentUser, oid, myComment, currentUser, inheritModeration);                            

      // On success (301), an admin-user service is opened only to check whether the site moderates
      // comments.
      if (statusCode == 301) {                              
        CommunityDataServiceIf dataServiceAdminUser = vcsQueryUtil.initializeCommunityService(
            this.communityServerId, CommunityComponentQueryUtils.getRepositoryAdminUserName(this.communityServerId), this.authRealm, this.userDomain, this.domain);
        if (dataServiceAdminUser != null) {
          // Check if moderation is enabled on site
          BasicQuery sQuery = new BasicQuery("site-" + this.siteName);
          sQuery.addAdditionalParam("domain", domain);
          Response siteResponse = dataServiceAdminUser.query(sQuery); 

          if (siteResponse != null && siteResponse.getResponseCode() == 200) {
            this.isModerationEnabled = 
              CommunityComponentQueryUtils.getNodeValue(siteResponse.getData(), "moderationEnabled");
            debugLog ("isModerationEnabled = " + this.isModerationEnabled);
          }                            

          // A moderated comment sets status "ok" with key 815. A non-moderated success leaves
          // status and message as they were.
          if ("true".equals(this.isModerationEnabled)) {                                      
            this.message = getMessage("815");
            this.status = "ok";

          }                             
        }                              
      } else if (statusCode == 401) {                              
        this.status = "error";
        this.message = getMessage("814");              
      } else {                              
        this.status = "error";
        this.message = getMessage("816");    
      }
    } catch (ApplicationException appEx) {
      this.status = "error";
      this.message = getMessage("816", this.communityServerId);
      errorLog (this.message);
      errorLog (appEx.getMessage(), (Exception)appEx);
      // Rethrown after recording status so getComments' handler logs it and skips the listing.
      throw appEx;                                   
    }
  }

  /**
   * Method to get most commented items.
   * @param request
   * @param rc
   */
  public void getMostCommentedItems (HttpServletRequest request, RequestContext rc) {
    try {
      // Checked before initializeService because that method silently skips a null context.
      if (rc == null) {
        errorLog("Request context Object is null, returning...");
        handleException("810", null);
      }

      initializeService(request, rc);
      
      validateDisplayView("comments");

      if (!StringUtil.isEmpty(this.status) && this.status.equals("error")) {
        errorLog(this.message);
        return;
      }

      ManagedObject mo = rc.getRenderedManagedObject();
      if (mo == null) {
        errorLog("Rendered Managed Object is null, returning...");
        handleException("810", null);    
      }

      // Read again from the rendered object, giving the same normalized value that
      // initializeService stored.
      manualObjectId = (String) mo.getAttributeValue ("vgnExtSocialComponentManualObjectId");
      manualObjectId = manualObjectId == null ? "" : manualObjectId;

      if ("manual".equals(vcmStrategy)) {
        if(StringUtil.isEmpty(manualObjectId)) {
          handleException("811", null);    
        }
      }

      CommunityComponentQueryUtils vcsQueryUtil = new CommunityComponentQueryUtils();         

      CommunityDataServiceIf dservice = vcsQueryUtil.initializeCommunityService(
          this.communityServerId, this.currentUser, this.authRealm, this.userDomain, this.domain);

      // Key 812 is raised when no data service could be created for the current user.
      if (CommunityComponentQueryUtils.isEmpty(dservice)) {
        handleException("812", this.communityServerId);    
      }

      Map componentParamsMap = TemplatingUtil.stringToMap((String)mo.getAttributeValue ("vgnExtTemplatingComponentParameters"));
      // The count comes from the items.most.commented component parameter, and otherwise from
      // configuration.
      String numOfMostCommentedItems = 
        componentParamsMap != null ? (String)componentParamsMap.get("items.most.commented") : "";

      if (StringUtil.isEmpty(numOfMostCommentedItems)) {
        numOfMostCommentedItems = CommunityComponentQueryUtils.getNumberOfMostCommented();                        
      }

      // Non-integer or sub-1 values throw key 808; for example, "0" and "abc" are rejected while
      // "5" passes. A null value skips this check.
      if (numOfMostCommentedItems != null && (!StringUtil.isInt(numOfMostCommentedItems) || Integer.parseInt(numOfMostCommentedItems) < 1)) {
        handleException("808", null);              
      }

      // The count defaults to "10" when neither source gives a value.
      numOfMostCommentedItems 
      = StringUtil.isEmpty(numOfMostCommentedItems) ? "10" : numOfMostCommentedItems;

      responseXML = vcsQueryUtil.getMostCommentedItems (dservice, numOfMostCommentedItems, null, itemType, channelName, extRealm, vcmStrategy, manualObjectId, communityServerId);        
    } catch (CCSConnectionException ex) {
      this.status = "error";
      this.message = getMessage("804");
      errorLog(ex.getMessage(), (Exception)ex);
    } catch (ConfigException cfgException) {
      this.status = "error";
      this.message = getMessage("805", communityServerId);
      errorLog(this.message);
      errorLog(cfgException.getMessage(), (Exception)cfgException);    
    } catch (ApplicationException appEx) {
      // Swallowed here; status and message were already set by handleException or
      // initializeService.
      errorLog (appEx.getMessage(), (Exception)appEx);
    } catch (IOException ioEx) {
      this.status  = "error";
      // Unlike the other handlers, this message is the raw exception text, not a localized key.
      this.message = ioEx.getMessage(); 
      errorLog (ioEx.getMessage(), (Exception)ioEx);  
    }
  }

  /**
   * Method to get top rated items.
   * @param request
   * @param rc
   */
  public void getTopRatedItems (HttpServletRequest request, RequestContext rc) { 
    try {      
      if (rc == null) {
        errorLog("Request context Object is null, returning...");        
        handleException("810", null);                
      }
      initializeService(request, rc);      
      
      validateDisplayView("ratings");      

      if (!StringUtil.isEmpty(this.status) && this.status.equals("error")) {
        errorLog(this.message);
        return;
      }

      // Uses the manualObjectId that initializeService stored, without reading it again from the
      // object.
      if ("manual".equals(vcmStrategy)) {
        if(StringUtil.isEmpty(manualObjectId)) {
          handleException("811", null);      
        }
      }

      ManagedObject mo = rc.getRenderedManagedObject();
      if (mo == null) {
        errorLog("Rendered Managed Object is null, returning...");
        handleException("810", null);     
      }  

      CommunityComponentQueryUtils vcsQueryUtil = new CommunityComponentQueryUtils();         

      CommunityDataServiceIf dservice = vcsQueryUtil.initializeCommunityService(
          this.communityServerId, this.currentUser, this.authRealm, this.userDomain, this.domain);

      if (CommunityComponentQueryUtils.isEmpty(dservice)) {
        handleException("812", this.communityServerId);      
      }

      Map componentParamsMap = TemplatingUtil.stringToMap((String)mo.getAttributeValue ("vgnExtTemplatingComponentParameters"));
      // The count comes from the items.top.rated component parameter, then configuration, and
      // falls back to "10"; the same 808 validation applies.
      String noOfTopRated = componentParamsMap != null ? (String)componentParamsMap.get("items.top.rated") : "";

      if (StringUtil.isEmpty(noOfTopRated)) {
        noOfTopRated = CommunityComponentQueryUtils.getNumberOfTopRated();         
      }
      if (noOfTopRated != null && (!StringUtil.isInt(noOfTopRated) || Integer.parseInt(noOfTopRated) < 1)) {
        handleException ("808", null);            
      }
      noOfTopRated = StringUtil.isEmpty(noOfTopRated) ? "10" : noOfTopRated;

      this.responseXML = vcsQueryUtil.getTopRatedItems (dservice, noOfTopRated, null, itemType, channelName, extRealm, vcmStrategy, manualObjectId, communityServerId);                                                           
      debugLog("*** responseXML : " + responseXML);
    } catch (CCSConnectionException ex) {
      this.status = "error";
      this.message = getMessage("804");
      errorLog(ex.getMessage(), (Exception)ex);
    } catch (ConfigException cfgException) {
      this.status = "error";
      this.message = getMessage("805", communityServerId);
      errorLog(this.message);
      errorLog(cfgException.getMessage(), (Exception)cfgException);    
    } catch (ApplicationException appEx) {
      errorLog (appEx.getMessage(), (Exception)appEx);
    } catch (IOException ioEx) {
      this.status = "error";
      // IO failures here use key 806, while the other entry points use 805.
      this.message = getMessage("806", communityServerId);
      errorLog (this.message);
      errorLog (ioEx.getMessage(), (Exception)ioEx);   
    }
  }  

  /**
   * get remote object.
   * @param vcsQueryUtil
   * @return Remote Object
   * @throws ApplicationException
   * @throws ConfigException
   * @throws IOException
   */
  private RemoteObjectEntity getRemoteObject(CommunityComponentQueryUtils vcsQueryUtil)
  throws ApplicationException, ConfigException, IOException {
    // The lookup is built from the context fields resolved in initializeService, so it depends on
    // that method having run.
    RemoteObjectEntity ro = vcsQueryUtil.getRemoteObject (this.extObjId, this.channelName, this.extRealm, this.itemType, this.communityServerId, this.domain);    

    // A missing remote object is turned into a thrown ApplicationException with key 817, so
    // callers never get null.
    if (ro == null) {
      handleException("817", this.communityServerId);
    }
    debugLog("remoteobject is : " + ro);
    return ro;
  }

  /**
   * Method to return OID.
   * @param vcsQueryUtil
   * @param ro
   * @return String
   * @throws ApplicationException
   * @throws ConfigException
   * @throws IOException
   */
  private String getRemoteObjectOid(CommunityComponentQueryUtils vcsQueryUtil, RemoteObjectEntity ro)
  throws ApplicationException, ConfigException, IOException 
  {
    String oid = null;

    try {
      // The oid lookup runs as the repository's admin user, not as the current user.
      CommunityDataServiceIf dataServiceAdminUser = vcsQueryUtil.initializeCommunityService(this.communityServerId, 
          CommunityComponentQueryUtils.getRepositoryAdminUserName(this.communityServerId), this.authRealm, this.userDomain, this.domain);      

      // When either the admin service or ro is null, the method returns null, and the caller skips
      // querying.
      if (dataServiceAdminUser != null && ro != null) {
        Response ugcReponse = vcsQueryUtil.getCurrentRemoteObjectResponse(ro, dataServiceAdminUser);
        oid = vcsQueryUtil.getCurrentObjId(ugcReponse, dataServiceAdminUser, ro, itemType, actionType, communityServerId);
      }      
    } catch (Exception e) {
      handleException("812", this.communityServerId);
    }  

    return oid;
  }   

  /**
   * Method to return localized message. 
   * @param key
   * @param repository
   * @return String 
   */
  private String getMessage(String key, String repository) {
    // Messages come from the TemplatingJavaMsgs bundle in the request locale, and the repository
    // is passed as the single format argument only when it is non-null.
    if (null == repository) {
      return CommunityResourceUtil.getMessage("com.garderen.ext.templating.TemplatingJavaMsgs", this.requestLocale, key);
    } else {
      return CommunityResourceUtil.getMessage("com.garderen.ext.templating.TemplatingJavaMsgs", this.requestLocale, key, new Object[] {repository});      
    }
  }
  /**
   * Method to return localized message.
   * @param key
   * @return String
   */
  private String getMessage(String key) {
    return getMessage(key, null);
  }

  /**
   * Method to handle Exception.
   * @param messageKey
   * @param repository
   * @throws ApplicationException
   */
  private void handleException(String messageKey, String repository) throws ApplicationException {
    // Status and message are set before throwing, so handlers that swallow the exception still
    // leave the failure visible to callers.
    this.status = "error";      
    this.message = getMessage (messageKey, repository);
    errorLog (this.message);
    throw ApplicationException.getOne(CollabCommunityService.class, new Exception(this.message));        
  }
  
  /**
   * Set items per page. 
   * @param componentParamsMap
   * @throws ConfigException
   */
  private void setItemsPerPage (Map componentParamsMap) 
  throws ConfigException {
    // Component parameter first, then configuration, normalized to ""; initializeService later
    // replaces "" with the built-in default.
    this.itemsPerPage = componentParamsMap != null ? (String)componentParamsMap.get("items.per.page") : "";
    debugLog("*** itemsPerPage from component params : " + this.itemsPerPage);
    if (StringUtil.isEmpty(this.itemsPerPage)) {
      this.itemsPerPage = CommunityComponentQueryUtils.getItemsPerPage();
      this.itemsPerPage = this.itemsPerPage != null ? this.itemsPerPage : "";
      debugLog("*** itemsPerPage from config console : " + this.itemsPerPage);
    }  
  }
  
  /**
   * Method to set current user.
   * @param rc
   * @param componentParamsMap
   * @throws ApplicationException
   * @throws ConfigException
   */
  private void setCurrentUser(RequestContext rc, Map componentParamsMap)
  throws ApplicationException, ConfigException
  {
    if (rc != null) {
      // Both branches read "username" from the profile; only non-portal requests also fall back to
      // rc.getProfileUserName().
      if (rc.isPortalRequest()) {
        infoLog("RC is Portal request ");
        this.currentUser = (String)rc.getProfile().getAttribute("username");        
      } else {
        infoLog("RC is NOT Portal request ");
        this.currentUser = (String)rc.getProfile().getAttribute("username");        
        if (StringUtil.isEmpty(this.currentUser)) {          
          try {
            
            this.currentUser = rc.getProfileUserName();            
          } catch (VgnException e) {
            // A VgnException from the profile lookup is wrapped, which aborts initializeService.
            throw ApplicationException.getOne(this, e);
          }
        }
      }
      
      // When no user name is found, the anonymous name from the anonymous.user.name component
      // parameter or configuration is used instead.
      if (StringUtil.isEmpty(this.currentUser)) {
        infoLog("Current User is not available, setting it to user " + this.user);
        this.user = componentParamsMap != null ? (String)componentParamsMap.get("anonymous.user.name") : null;
        if (StringUtil.isEmpty(this.user)) {
          this.user = CommunityComponentQueryUtils.getAnonymousUserName();
        }
        if (!StringUtil.isEmpty (this.user)) {
          this.currentUser = this.user;
        }
      }
      // Throws key 818 if both the profile and the anonymous fallbacks left the user empty.
      validateCurrentUser();
    }
  }
  /**
   * Validate Current user
   * @throws ApplicationException
   */
  private void validateCurrentUser() throws ApplicationException {
    if(StringUtil.isEmpty (this.currentUser)) {
      errorLog("Current user is empty, returning..." + this.currentUser);      
      handleException("818", this.communityServerId);
    }
  }

  /**
   * Method to get current channel name
   * @param rc
   * @return String
   * @throws ApplicationException
   */
  private String getCurrentChannelName(RequestContext rc) throws ApplicationException {

    String channelName = "";    

    Channel renderedChannel = rc.getRequestedChannel();

    ManagedObject renderedPrimaryObject = rc.getPrimaryRequestedObject();

    if (null != renderedChannel) {
      channelName = renderedChannel.getName();
    }

    // An empty requested channel, or one named "VgnExtTemplating", is replaced by the first
    // channel of the primary content instance in the current site.
    if ((null != renderedPrimaryObject) && (renderedPrimaryObject instanceof ContentInstance) 
        && (StringUtil.isEmpty(channelName) || ("VgnExtTemplating".equals(channelName)))) {
      Channel firstChannel = ContentUtil.getFirstChannelByContentInstance(rc.getCurrentSite(), (ContentInstance) renderedPrimaryObject);
      channelName = (firstChannel != null) ? firstChannel.getName() : channelName;
    }
    // Returns "" when neither a requested channel nor a content-instance channel gives a name.
    return channelName;
  }
  
  /**
   * Validate display type
   * @param displayViewType
   * @throws ApplicationException
   */
  private void validateDisplayView(String displayViewType) throws ApplicationException{
    // Exact, case-sensitive comparison; a null objType also fails and throws key 819.
    if(!displayViewType.equals(objType)){
      handleException("819", communityServerId);
    }
  }
  /**
   * The logging helpers write only when the matching level is enabled; callers still build the
   * message string.
   */
  private void debugLog(String msg) {
    if (logger.isDebugEnabled()) {
        logger.debug(msg);
    }
  }
  private void infoLog(String msg) {
    if (logger.isInfoEnabled()) {
        logger.info(msg);
    }
  }
  private void errorLog(String msg) {
    if (logger.isErrorEnabled()) {
        logger.error(msg);
    }
  }
  private void errorLog(String msg, Exception excep) {
    if (logger.isErrorEnabled()) {
        logger.error(msg, excep);
    }
  }
  public String toString() {
    return TemplatingUtil.getToString(this);
  }
}
