/*
 * Holds one user's access entry: a user id, an authorization bundle, and two ordered lists of
 * granted and denied capabilities. The list setters replace the contents, while the add and remove
 * methods change them one element at a time. getAllCapabilitiesForm turns both lists into
 * CapabilityForm rows.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.ui.accesscontrol.struts.form.CapabilityForm;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.Capability;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class UserACLDataBean implements Serializable
{
	private String 					userId;
	
	/**
	 * Starts as a new empty bundle, not null.
	 */
	private AuthzUserBundle 		userBundle;	
	
	private ArrayList 				grantedCapabilities;
	private ArrayList 				deniedCapabilities;
	
	public UserACLDataBean()
	{
		userId = null;
		userBundle = new AuthzUserBundle();
		grantedCapabilities = new ArrayList();
		deniedCapabilities = new ArrayList();
	}
	
	public String getUserId()
	{
		return userId;
	}
	
	public void setUserId(String aUserId)
	{
		userId = aUserId;
	}
	
	public AuthzUserBundle getUserBundle() 
	{
		return userBundle;
	}
	
	public void setUserBundle(AuthzUserBundle aUserBundle) 
	{
		userBundle = aUserBundle;
	}
	
	/**
	 * Returns a new array on each call, so changing the array does not change the list.
	 */
	public Capability[] getGrantedCapabilities()
	{
        return (Capability[]) grantedCapabilities.toArray(new Capability[grantedCapabilities.size()]);
	}
	
	/**
	 * Clears the list first, then copies the array in. A null array leaves the list empty, and
	 * duplicates are kept.
	 */
	public void setGrantedCapabilities(Capability[] grantees)
	{
		grantedCapabilities.clear();
		
		for (int i = 0; (grantees != null && i < grantees.length); i++)
		{
			grantedCapabilities.add(grantees[i]);
		}
	}
	
	/**
	 * There is no duplicate check, so adding the same capability twice stores it twice.
	 */
	public void addCapabilityGranted(Capability grantee)
	{
		grantedCapabilities.add(grantee);
	}
	
	public void addCapabilitiesGranted(Capability[] grantees)
	{
		for (int i = 0; (grantees != null && i < grantees.length); i++)
		{
			addCapabilityGranted(grantees[i]);
		}
	}

	/**
	 * ArrayList.remove drops only the first element equal to the argument, so one of two
	 * duplicates stays.
	 */
	public void removeCapabilityGranted(Capability grantee)
	{
		grantedCapabilities.remove(grantee);
	}

	public void removeCapabilitiesGranted(Capability[] grantees)
	{
		for (int i = 0; (grantees != null && i < grantees.length); i++)
		{
			removeCapabilityGranted(grantees[i]);
		}
	}

	public Capability[] getDeniedCapabilities()
	{
        return (Capability[]) deniedCapabilities.toArray(new Capability[deniedCapabilities.size()]);
	}
	
	/**
	 * Same clear-then-copy rule as setGrantedCapabilities; a null array empties the denied list.
	 */
	public void setDeniedCapabilities(Capability[] deny)
	{
		deniedCapabilities.clear();
		
		for (int i = 0; (deny != null && i < deny.length); i++)
		{
			deniedCapabilities.add(deny[i]);
		}

	}
	
	public void addCapabilityDenied(Capability deny)
	{
		deniedCapabilities.add(deny);
	}

	public void addCapabilitiesDenied(Capability[] deny)
	{
		for (int i = 0; (deny != null && i < deny.length); i++)
		{
			addCapabilityDenied(deny[i]);
		}
	}
	
	public void removeCapabilityDenied(Capability deny)
	{
		deniedCapabilities.remove(deny);
	}
	
	public void removeCapabilitiesDenied(Capability[] deny)
	{
		for (int i = 0; (deny != null && i < deny.length); i++)
		{
			removeCapabilityDenied(deny[i]);
		}
	}
	
	/**
	 * Builds one form per capability, granted ones first and then denied ones, each in list order.
	 * For example, two granted and one denied give three forms: the first two have grant true, and
	 * the last has deny true.
	 */
	public ArrayList getAllCapabilitiesForm()
	{
		ArrayList allCapabilities = new ArrayList();
		
		Iterator iterator = grantedCapabilities.iterator();
		while (iterator.hasNext())
		{
			Capability current = (Capability)iterator.next();
			CapabilityForm capabilityForm = new CapabilityForm();
			capabilityForm.setApplicationName(current.getApplicationName());
			capabilityForm.setGrant(true);
			capabilityForm.setDeny(false);
			capabilityForm.setCapabilityName(current.getName());
			capabilityForm.setCapability(current);
			allCapabilities.add(capabilityForm);
		}
		
		iterator = deniedCapabilities.iterator();
		while (iterator.hasNext())
		{
			Capability current = (Capability)iterator.next();
			CapabilityForm capabilityForm = new CapabilityForm();
			capabilityForm.setApplicationName(current.getApplicationName());
			capabilityForm.setGrant(false);
			capabilityForm.setDeny(true);
			capabilityForm.setCapabilityName(current.getName());
			capabilityForm.setCapability(current);
			allCapabilities.add(capabilityForm);
		}
		
		return allCapabilities;
	}
}
