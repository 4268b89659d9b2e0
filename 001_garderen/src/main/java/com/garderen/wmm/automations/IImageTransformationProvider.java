package com.garderen.wmm.automations;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface IImageTransformationProvider {
	
	 public enum ImageType {
		gif, bmp, tiff, tif, jpg, jpeg, png
	}

	public enum ResizeType {
		constrain, crop, exact
	}

	public enum AntiAliasingValues {
		DEFAULT, ON, OFF
	}

	public enum ParamNames {
		sourceAbsolutePath, width, height, resizetype, resizeandcrop, properties, fileStream, transformedfileformat,PathToExecutable
	}

	
	/**
	 * Resizes the image from the file stream, based on the attributes within the paramsMap
	 * @param sourceStream
	 * @param paramsMap
	 * @return map of attributes of the generated resized image
	 * @throws IOException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public  Map<String, Object> getImageResizeStream(InputStream sourceStream,
			Map<String, Object> paramsMap) throws IOException,
			ValidationException, ApplicationException;

}
