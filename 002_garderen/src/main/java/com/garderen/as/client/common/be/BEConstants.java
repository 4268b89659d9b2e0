package com.garderen.as.client.common.be;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;

import java.io.Serializable;

public class BEConstants implements Serializable
{

    /**
     * These names are used as parameter keys, so the code that writes a value and the code that
     * reads it must use the same constant.
     */
    public static final String key_userLocale = "userLocale";
    public static final String key_processName = "beProcessName";
    public static final String key_chunkSize = "beChunkSize";
    public static final String key_chunkInterval = "beChunkInterval";

    public static final String ID_PARAM_NAME = "vgnExecutorId";
    public static final String BE_FORM_KEY = "beFormKey";

    /** Request parameters that return only the identity of the objects. */
    public static final RequestParameters IDENTITY_REQ_PARAMS =
        new RequestParameters(RequestParameters.DataReturnMode.IDENTITY, RequestParameters.DataReturnMode.IDENTITY);

    /**
     * Request parameters for the items of a container (leaf items) and for its sub containers: a
     * condensed form of the system data and only the identity of the user data.
     */
    public static final RequestParameters LEAF_ITEMS_LITE_REQ_PARAMS =
        new RequestParameters(RequestParameters.DataReturnMode.CONDENSED, RequestParameters.DataReturnMode.IDENTITY);
    public static final RequestParameters SUB_CONTAINERS_LITE_REQ_PARAMS =
        new RequestParameters(RequestParameters.DataReturnMode.CONDENSED, RequestParameters.DataReturnMode.IDENTITY);

    /** Touch parameters for a lite touch. */
    public static final TouchRequestParameters TOUCH_LITE_REQ_PARAMS = new TouchRequestParameters();
    static {
        TOUCH_LITE_REQ_PARAMS.setTouchLevel(TouchRequestParameters.TouchLevel.LITE);
    }
}
