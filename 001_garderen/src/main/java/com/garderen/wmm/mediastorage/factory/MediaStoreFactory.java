/*
 * Resolves media store and executor beans from a Spring application context. The context is built
 * once, when the class is initialized, from every classpath XML file matching the mediastorage
 * pattern. getMediaStore fetches one store by bean name, and getMediaStores resolves every
 * MediaStore bean name through it. getExecutor returns a local UploadTaskExecutorBean inside the
 * VCM EAR and the threadExecutor bean from the context elsewhere.
 */
package com.garderen.wmm.mediastorage.factory;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.logging.context.ContextLogger;
import com.garderen.wmm.mediastorage.MediaStore;
import com.garderen.wmm.server.ejb.UploadTaskExecutorBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Looks up media stores and the thread executor from the media storage configuration.
 */
public class MediaStoreFactory 
{


	private final static ContextLogger log = ContextLogger.getLogger(MediaStoreFactory.class);

	/**
	 * Static and shared by all methods. If loading the XML fails, it fails during class
	 * initialization, so the first use of this class fails and later uses fail too.
	 */
	private static ApplicationContext context = new ClassPathXmlApplicationContext("com/garderen/wmm/config/*mediastorage*.xml");
    
    private static final String THREAD_EXECUTOR_KEY = "threadExecutor";

	private MediaStoreFactory()
	{

	}
	/**
     * @param key the store bean name; "advanced" maps to "otvsstore"
     * @return the matching media store
     */
   public static MediaStore getMediaStore(String key)
   {

	   if(log.isDebugEnabled())
	   {
		   log.debug("Finding MediaStore for key: " + key);
	   }

	   // "advanced" is matched ignoring case and becomes the bean name otvsstore; any other key is
	   // used as the bean name exactly as given.
	   if("advanced".equalsIgnoreCase(key))
	   {
		   key="otvsstore";
	   }
	   MediaStore mediaStore =context.getBean(key,MediaStore.class);
       if(null == mediaStore)
       {
    	   if(log.isDebugEnabled())
   		   {
    		   log.debug("Unable to find MediaStore for key: " + key);
    		}
    		return null;
    	}
		return mediaStore;

    }
	
	/**
     * @return a list of all configured media stores
     */
   public static List<MediaStore> getMediaStores()
   {

	   if(log.isDebugEnabled())
	   {
		   log.debug("Finding all Stores " );
	   }

	   List<MediaStore> mediaStores= new ArrayList<MediaStore>();
	   String[] mediaStoreNames = null;
	   
	   
	   mediaStoreNames =context.getBeanNamesForType(MediaStore.class);
       
       if(null == mediaStoreNames)
       {
    	   if(log.isDebugEnabled())
   		   {
    		   log.debug("Unable to find MediaStores ");
    		}
    		return null;
    	} 
       for (String mediaStoreName : mediaStoreNames)
       {
    	      // Going through getMediaStore applies the same lookup and logging to each name; the
    	      // list follows the order of names returned by the context.
    	      mediaStores.add(getMediaStore(mediaStoreName));
	   }
       
		return mediaStores;

    }
   
   /**
    * Retrieves the Media Store Thread Executor to perform asynchronous operations
    */   
   private static Executor getThreadExecutor()
   {

	   if(log.isDebugEnabled())
	   {
		   log.debug("Finding Thread Executor using key: " +THREAD_EXECUTOR_KEY);
	   }
	   

      Executor executor = context.getBean(THREAD_EXECUTOR_KEY, Executor.class);

	   
       if(null == executor)
       {
    	   if(log.isDebugEnabled())
   		   {
    		   log.debug("Unable to find Thread Executor for key: " +THREAD_EXECUTOR_KEY);
    		}
    		return null;
    		
    	}
		return executor;

    }
/**

 * this makes sure all the stores are loaded

 */
public static void loadStores()

{

      // Calling a static method forces class initialization, which builds the context and creates
      // its singleton beans; resolving the executor bean is simply the call that triggers this.
      MediaStoreFactory.getThreadExecutor();
}

public static Executor getExecutor() throws ApplicationException {
    Executor executor = null;
    
    // The environment check is repeated on each call rather than cached.
    if (ConfigUtil.isInsideVCMEAR()) {

        executor = (Executor)OpsFactory.createLocalOps(UploadTaskExecutorBean.class);
    } else {
        executor = MediaStoreFactory.getThreadExecutor();
    }
    return executor;
}
}
