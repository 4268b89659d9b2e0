package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.Channel;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.RecordBundle;

/**
 * This is the class for ChannelContainerAssets representing Root Channel MO (CR)
 * assets.
 * <p>
 * More information about the Service Provider Framework is available in the
 * <SPFtdb labelSDK compatible=true>. </SPFtdb>
 * <P>
 */
public class RootChannelContainerAsset extends ChannelContainerAsset {  
  public static final String TYPE_NAME = "RootChannel";
   
  /**
   * Constructs a RootChannelContainerAsset
   * 
   * @param parent A HierarchicalObject representing the asset's parent.
   * @param channel An Channel object.
   * @param recordBundle a RecordBundle object.
   * @exception SPFException if a Service Provider Framework error occurs.
   */
  public RootChannelContainerAsset(IHierarchicalObject parent, Channel channel, RecordBundle recordBundle) throws SPFException {  
    super(parent, channel, recordBundle);
  }

  public RootChannelContainerAsset(IHierarchicalObject parent, Channel channel) throws SPFException {    
    super(parent, channel);
  } 

  protected String getTypeName(RequestParameters requestParameters) throws SPFException {
	    return TYPE_NAME;
	  }

  /**
   * Queries whether the current user is authorized for each of the URLAction objects.
   * 
   * @param urlActions The URLAction objects to query.
   * @return An array of boolean values; each corresponding to the associated
   *         URLAction where true denotes that the current user is authorized and false denotes that
   *         the current user is not authorized. 
   * @exception SPFException if a Service Provider Framework error occurs.
   */
  public boolean[] isAuthorizedForObject(URLAction[] urlActions) throws SPFException {    
    try {    	
        // This starts from the superclass answers and only ever clears entries, so a root channel
        // never gains a permission the superclass denies.
        boolean[] authorized = super.isAuthorizedForObject(urlActions);

    	// Actions are matched by their displayed label, localized to this asset's locale, so a
    	// label in any other text is not recognized.
    	String moMoveItem = ServiceProviderCommonMsg.getMsgObject("18").localize(ServiceProviderBase.getLocale(this));
        String moDeleteItem = ServiceProviderCommonMsg.getMsgObject("13").localize(ServiceProviderBase.getLocale(this));
 
        // This relies on authorized being at least as long as urlActions.
        for (int i = 0; i < urlActions.length; i++) {
          URLAction evaluateAction = urlActions[i];
          String buttonLabel = evaluateAction.getTextLabel();

          // Move and delete are always disallowed on the root channel, whatever the superclass
          // granted.
          if (buttonLabel.equals(moMoveItem)) {        	  
            authorized[i] = false; 
          } else if (buttonLabel.equals(moDeleteItem)) {
            authorized[i] = false;    	
          }
        }
        return authorized;
    } catch (Exception e) {
      throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("54"), e);
    }    
  }
}
