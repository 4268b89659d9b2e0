package com.garderen.as.ui.console.rbhp;

import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.managedobject.ProjectBackedObjectTypeContainerAsset;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderManager;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.ProjectItem;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Builds console URLs and splits context paths for the role-based home page.
 */
public class RoleBasedHomePageUtils
{
    public final static String CONSOLE_URL = "/secure/console.jsp?";
    
    /** Generates a console URL with a logical path based on the object type for the given root path.
     * 
     * @param objectType - The Object Type whos Logical Path is to be generated.
     * @param rootPath - This value will be prepended to the generated logical path.
     * @param serviceProvider - The ID of the service provider being used to build the logical path.
     * @param locale - The Locale being used by the caller.  It is NOT the Locale being used by the object 
     * type instance.
     * @return A console URL with the root path, followed by the logical path of the object type,
     * and the service provider id.
     */
    public static String getLogicalPathByObjectType(ObjectType objectType, String rootPath, String serviceProvider, Locale locale) 
        throws SPFException
    {    
        IServiceProvider sProvider = getServiceProvider (serviceProvider, locale);
        ProjectBackedObjectTypeContainerAsset interactions = new ProjectBackedObjectTypeContainerAsset(sProvider, objectType);
		
        String logicalPath = interactions.getId();
        
        // Values are appended as given with no URL encoding. Root "/r", id "abc" and provider
        // "sp1" give /secure/console.jsp?spfLP=/r/abc&spfSPId=sp1.
        StringBuffer completeURL = new StringBuffer(CONSOLE_URL); 
        completeURL.append("spfLP");
        completeURL.append("=");
        completeURL.append(rootPath);
        completeURL.append("/");
        completeURL.append(logicalPath);
        completeURL.append("&");
        completeURL.append("spfSPId");
        completeURL.append("=");
        completeURL.append(serviceProvider);
                
        return completeURL.toString();
    }
    
    /**
     * Generates a URL for the given root path for the start workflow action.
     * 
     * @throws ConfigException 
     * @throws CMSException 
     * @throws RemoteException 
     * 
     * @param rootPath - This value will become the LP value.
     * @param serviceProvider - This value will become the SPId value.
     * @return A complete URL for the start workflow action with the LP and SPId parameters.  
     */
    public static String getStartWorkflowUrl(String rootPath, String serviceProvider) throws ConfigException, CMSException, RemoteException
    {
        // The fixed project path is looked up each call, and its item id, not the path, goes into
        // spfLP.
        ProjectItem pi = ConfigUtil.getCMS().findObjectByProjectPath("/System/vgnworkflow/definitions");
        
        StringBuffer completeUrl = new StringBuffer(CONSOLE_URL);
        completeUrl.append("spfLP");
        completeUrl.append("=");
        completeUrl.append(rootPath);
        completeUrl.append("/");
        completeUrl.append(pi.getId().getId());
        completeUrl.append("&");
        completeUrl.append("spfSPId");
        completeUrl.append("=");
        completeUrl.append(serviceProvider);
        
        return completeUrl.toString();
    }
    
    private static IServiceProvider getServiceProvider(String serviceProvider, Locale locale) throws SPFException
    {         
        // A new ServiceProviderManager is created on every call, with nothing cached.
        ServiceProviderManager spm = ServiceProviderManager.create(new ServiceProviderAuthn(""),
                   locale);
        IServiceProvider sp = spm.getServiceProviderById(serviceProvider);
      
        return sp;                                             
    }   
    
    /** Extracts the context path from the given URL 
     */
    public static String getContextPathFromUrl(String url)
    {
        StringBuffer context = new StringBuffer();

        // The context path is the first path segment of the url.
        StringTokenizer tokenizer = new StringTokenizer(url, "/");
        context.append("/");
        context.append(tokenizer.nextToken());
        
        return context.toString();
    }
    
    public static String getPathFromUrl(String url)
    {
        String path = null;
        
        // Find the first slash, which starts the context path
        int index = url.indexOf("/");
        // Skip the context path and keep the rest from the next slash on
        index = url.indexOf("/", index + 1);    
        path = (index < 0) ? "" : url.substring(index);
        
        return path;
    }
 
}
