package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.context.ContextLogger;

/**
 * This class contains methods to support the Channel descriptor meta-data retrieval tag.
 */
public class ChannelLocalizedMetadataTagSupport {

        private static final ContextLogger  log   =   ContextLogger.getLogger(ChannelLocalizedMetadataTagSupport.class);
        
        
        /**
         * Provides access to the channel meta data.
         * Channel is determined based on the oid passed in as an argument. 
         * The channel localized data object for this channel and the locale associated with
         * request is retrieved and the descriptor xml associated is returned.
         * The descriptor xml has to be parsed by the jsp to get the meta data.
         * @param requestContext
         * @param oid
         * @return the metadtaa string xml that needs to be parsed by the jsp
         * @throws ApplicationException
         */
        public static String getChannelLocalizedMetaData(RequestContext requestContext, String oid) throws ApplicationException {
            // Returns null when the oid is not a Channel, or when the channel has no localized
            // data for the request's locale.
            try {
                ChannelLocalizedData cld = null;
                Object obj = ContentUtil.getManagedObject(new ManagedObjectVCMRef(oid));
                if (obj == null || !(obj instanceof Channel)) {
                    return null;
                }
                Channel channel = (Channel)obj;
                // Looked up by the request locale alone, with no fallback to another locale.
                cld = channel.getData().getLocalizedData(requestContext.getLocaleRef());
                if (cld == null) return null;
                return cld.getDescriptorXml();
            }
            catch (ApplicationException ex) {
                if (log.isErrorEnabled()) { 
                    log.error( ex.getMessage(),ex);
                }
                throw ex;
            }
            catch (Throwable ex) {
                if (log.isErrorEnabled()) { 
                    log.error( ex.getMessage(),ex);
                }
                // The wrapping ApplicationException reuses the cause's message.
                throw ApplicationException.getOne(ex.getMessage(),ex);
            }
        }
}
