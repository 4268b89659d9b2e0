package com.garderen.as.ui.cm.coe.struts.form;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.StreamOps;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Carries one large-object upload between a Struts page and its action. It holds the file sent by
 * the client, its MIME type, a data key, stream operations and a data type, plus flags for whether
 * an upload finished and whether closing was requested. reset returns every value to null or
 * false.
 */
public class LOBForm extends ActionForm implements Serializable{
    /**
     * Struts fills this from a multipart file field, and it stays null when the request has no
     * file part.
     */
    protected FormFile _clientFile = null;

    protected String _mimeType = null;
    protected String _dataKey = null;
    protected StreamOps _streamOps = null;
    /**
     * Both flags go back to false in reset, so after a reset they hold only what the current
     * request sets.
     */
    protected boolean _closeRequested = false;
    protected boolean _uploaded = false;
    protected DataType _dataType = null;

    public DataType getDataType()
    {
        return this._dataType;
    }
    
    /**
     * @param dataType
     */
    public void setDataType( DataType dataType )
    {
        this._dataType = dataType;
    }
    
    public FormFile getClientFile()
    {
        return this._clientFile;
    }

    public void setClientFile( FormFile clientFile )
    {
        this._clientFile = clientFile;
    }

    public StreamOps getStreamOps()
    {
        return this._streamOps;
    }
    
    /**
     * @param streamOps
     */
    public void setStreamOps( StreamOps streamOps ) throws ApplicationException
    {
        this._streamOps = streamOps;
    }

    /**
     * @param mimeType
     */
    public void setMimeType( String mimeType )
    {
        this._mimeType = mimeType;
    }

    public String getMimeType()
    {
        return this._mimeType;
    }

    /**
     * @param dataKey
     */
    public void setDataKey( String dataKey )
    {
        this._dataKey = dataKey;
    }

    public String getDataKey()
    {
        return this._dataKey;
    }

    /**
     * @param mapping
     * @param request
     */
    public void reset( ActionMapping mapping, HttpServletRequest request )
    {
        // Struts calls reset before binding a request's parameters, so any field the new request
        // does not send ends up null or false instead of keeping an earlier value.
        this._uploaded = false;
        this._closeRequested = false;
        this._clientFile = null;
        this._mimeType = null;
        this._dataKey = null;
        this._streamOps = null;
        this._dataType = null;
    }

    public boolean isCloseRequested()
    {
        return this._closeRequested;
    }

    public void setCloseRequested( boolean closeRequested )
    {
        this._closeRequested = closeRequested;
    }

    public boolean isUploaded()
    {
        return this._uploaded;
    }
    
    /**
     * @param uploaded
     */
    public void setUploaded( boolean uploaded )
    {
        this._uploaded = uploaded;
    }    

}
