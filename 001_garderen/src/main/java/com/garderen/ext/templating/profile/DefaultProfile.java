/*
 * Serves profile data without a portal. Each lookup first tries a registered user profile provider
 * through the inherited selector resolution. Only when that yields nothing does it fall back to a
 * per-user properties file. The file is read once, on the first attribute miss, and the loaded
 * table is kept for the life of this object. The user name comes from the request's principal and
 * segments come from the request context, while the group and segment catalogues are fixed lists.
 */
package com.garderen.ext.templating.profile;

import com.garderen.ext.templating.util.SegmentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Principal;
import java.util.List;
import java.util.Properties;

/**
 * Provides and implementation of the IProfile interface that can be used for
 * environments outside VAP (e.g., a standlone Tomcat).
 * @see com.garderen.ext.templating.profile.IProfile
 */
public class DefaultProfile extends AbstractProfile {
    /** Static reference to the logger.  */    
    private static final ContextLogger logger = LoggingManager.getContextLogger(DefaultProfile.class);
    /** Users profile proxy. */
    Properties userProfile = null;
    /** Default user identifier. */    
    public static final String GUEST_USER = "guest";
    /** Property name that should be used to set groups with testing. */    
    public static final String GROUP_ATTRIBUTE = "groups";
    /** Property name that should be used to set roles with testing. */    
    public static final String ROLE_ATTRIBUTE = "roles";
    
    /**
     * {@inheritDoc}
     */
    public Object getAttribute(String profileAttr) {
        Object data = getUserProfileAttribute(profileAttr);
        if (null!=data)
            return data;
        
        // Lazy load: once userProfile is non-null it is reused. It is set before the file is
        // opened, so a missing or unreadable file leaves an empty table that this instance never
        // retries.
        if (userProfile == null) {
            userProfile = new Properties();
            String currentUserName = getCurrentUserName();
            if (logger.isDebugEnabled()) {
                logger.debug("current user is " + currentUserName);
            }
            InputStream iStream = null;
            try {
                // The path is built from the principal name, so a user named "guest" reads
                // rules/guest.properties, resolved through SysUtil.getFullPath.
                File profileProperties = new File(SysUtil.getFullPath("rules/"
                        + currentUserName + ".properties"));
                if (profileProperties.exists()) {
                    iStream = new FileInputStream(profileProperties);
                    userProfile.load(iStream);
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("The user's default profile properties, "
                                + profileProperties.getAbsolutePath()
                                + ", does not exist");
                    }
                }
            } catch (Exception ex) {
                logger.error(ex);
            } finally {
                if (null != iStream) {
                    try {
                        iStream.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }
        String property = userProfile.getProperty(profileAttr);

        // A key absent from the file yields an empty string instead of null, so this fallback path
        // never hands callers a null.
        if (property != null)
            return property;
        else
            return "";
   }

    /**
     * {@inheritDoc}
     */
    public String getCurrentUserName() {
    	Principal user = requestContext.getRequest().getUserPrincipal();
    	if (user!=null)
    		return user.getName();
    	return null;
    }

    /**
     * {@inheritDoc}
     */
    public String[] getSegments() {
        // Stays null when segment resolution throws; the error is only logged.
        String[] segments = null;
        try {
            segments = SegmentUtil.getSegments(requestContext);
        } catch (Exception e) {
            logger.error(SysUtil.convertExceptionToString(e));
        }
        return segments;
    }
    
    

    /**
     * {@inheritDoc}
     */
	public String[] getGroups() {
        return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getAllGroupNames() {
		return new String[] {
			"Administrators",
			"Power Users",
			"Editors"
		};
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getAllSegmentNames() {
		return new String[] {
			"EastCoastWealthy",
			"WestCoastWealthy"
		};
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getAllProfileAttributeNames() {
		List<String> attrNameList = getAllUserProfileAttributeNames();
		int index = attrNameList.size();
		// Three slots beyond the provider names hold the fixed attribute names. With two provider
		// names the array has length 5: indices 0–1 come from providers and 2–4 are age, income
		// and username.
		String[] attrNames = new String[index+3];

		// Because the array is larger than the list, toArray fills it in place and nulls the slot
		// right after the last element, which the next line overwrites.
		attrNameList.toArray(attrNames);
		
		attrNames[index++] = "age";
		attrNames[index++] = "income";
		attrNames[index++] = "username";
		
		return attrNames;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getAttributeType(String profileAttr) {
		// A value resolved from a provider reports its runtime class. Otherwise age maps to int,
		// income to double, and every other name to java.lang.String.
		Object attr = getUserProfileAttribute(profileAttr);
		if (null != attr)
			return attr.getClass().getName();
		
		if (profileAttr.equals("age"))
			return int.class.getName();
		if (profileAttr.equals("income"))
			return double.class.getName();
		if (profileAttr.equals("username"))
			return String.class.getName();
		return String.class.getName();
	}

}
