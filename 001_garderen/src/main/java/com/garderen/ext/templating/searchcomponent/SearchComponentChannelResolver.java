/*
 * Turns channel values from a search component's configuration into channel ids. The list form
 * resolves each entry through the single-value form and keeps positions, so an entry that resolves
 * to null stays as a null element. A single value can be the keyword currentChannel in any case,
 * which yields the current channel from the SearchComponentQueryParameters given to the
 * constructor. It can also be a value without a leading "/", returned trimmed, or a path
 * "/site/Home/..." looked up through Site and ContentUtil.
 */
package com.garderen.ext.templating.searchcomponent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Class which handles the channel resolution .
 *
 */
public class SearchComponentChannelResolver {

	
	private static ContextLogger LOG = LoggingManager.getContextLogger(SearchComponentChannelResolver.class);
	
	private static String CURRENT_CHANNEL = "currentChannel";
	
	/**
	 * Read only to answer the currentChannel keyword.
	 */
	private SearchComponentQueryParameters searchParameters = null;
	
	
	public SearchComponentChannelResolver(SearchComponentQueryParameters searchParameters) {
		this.searchParameters = searchParameters;
	}

	/**
	 * Resolves each of the given channel values.
	 * @param channelValues
	 * @return
	 * @throws ApplicationException
	 */
	public List<String> resolve(List<String> channelValues) throws ApplicationException{

		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method resolve() wtih channelValues : " + channelValues);
		}
		
		// A null or empty list gives null, not an empty list.
		if (TemplatingUtil.isNullOrEmpty(channelValues)) return null;
		
		List<String> resolvedChannels = new ArrayList<String>(channelValues.size());
		
		for (String channel : channelValues) {
			resolvedChannels.add(resolve(channel));
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method resolve() with resolvedChannels : " + resolvedChannels);
		}
		
		return resolvedChannels;
	}
	
	
	/**
	 * Resolves a channel value of the form /site/Home/path to the channel id.
	 * @param channelValue
	 * @return
	 * @throws ApplicationException
	 */
	public String resolve(String channelValue) throws ApplicationException{
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entered method resolve() with channelValue : " + channelValue);
			}
		
		if (TemplatingUtil.isNullOrEmpty(channelValue)) return null;
		
		// Trimming comes first, so " currentChannel " still matches and plain ids come back
		// without surrounding whitespace.
		channelValue = channelValue.trim();
		
		if (channelValue.equalsIgnoreCase(CURRENT_CHANNEL)){
			return searchParameters.getCurrentChannel();
		}
		
		//Not a path, return it as it is
		if (!channelValue.startsWith("/") ){
			return channelValue;
		}
		
	    // StringTokenizer skips empty tokens, so "//mysite//Home/" splits the same as
	    // "/mysite/Home", into "mysite" and "Home".
	    StringTokenizer st = new StringTokenizer(channelValue,"/");
	    
	    //If(a) no sites found (b) no Home channels (c) remaining path
	    if(!st.hasMoreTokens()) return null;
	      
	    String siteName = st.nextToken().trim();
	    
	    //Invalid site configuration
	    if (!st.hasMoreTokens()) return null;
	    
	    Channel channel = null;
	    // The second segment must be Home in any case; it is checked only after the site lookup.
	    String home = st.nextToken().trim();
	    try {
	    	Site site = Site.findByName(siteName);
	    	if (site == null) return null;
			
	    	//Not Home
	    	if (!home.equalsIgnoreCase("Home")) return null;
			
	    	// A path of exactly "/mysite/Home" maps to that site's home channel.
	    	if(!st.hasMoreTokens()){
	    		channel = site.getHomeChannel();
	    	}
	    	else{
	    		//Remaining path
	    		StringBuffer channelPath = new StringBuffer().append("/");
	    		
	    		// For "/mysite/Home/news/local" this builds "/news/local/", and the trailing slash
	    		// is then dropped to give "/news/local", looked up within the site.
	    		while(st.hasMoreTokens())
	    			channelPath.append(st.nextToken().trim()).append("/");
	    		
	    		channelPath = channelPath.deleteCharAt(channelPath.length()-1);
	    		channel = ContentUtil.getChannelByPath(site, channelPath.toString());
	    	}
			
		} catch (Exception e) {
			// Any failure in the site or channel lookup is rethrown as an ApplicationException.
			throw SysUtil.getApplicationException(this, e);
		}
		
		// When the path is well formed but no channel is found, the trimmed path itself is
		// returned, not null.
		if (channel != null){
			channelValue = channel.getId().getId();
		}
		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Exit method resolve() with channelValue : " + channelValue);
			}
		return channelValue;
	}

}
