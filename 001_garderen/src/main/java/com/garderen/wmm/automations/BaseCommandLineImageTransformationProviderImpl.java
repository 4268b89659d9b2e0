/*
 * Runs an external image tool as a child process to turn a source image file into a new file in
 * the transformation working directory, and hands back a stream over that new file.
 * getImageResizeStream drives the sequence: init validates paramsMap and fills the instance
 * fields, then the subclass's buildTransformationCommand reads those fields to form a command
 * line. createTransformedImage splits that line and runs it, and the result file is opened by a
 * stream that deletes the file on close. The fields hold the values of the most recent call on the
 * instance.
 */
package com.garderen.wmm.automations;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;
import com.garderen.util.Proc;
import com.garderen.util.StringUtil;
import com.garderen.wmm.WMMMsg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

public abstract class BaseCommandLineImageTransformationProviderImpl implements IImageTransformationProvider {

	/**
	 * Executable path taken from paramsMap on each init; subclasses read it through
	 * getPathToExecutable when building the command.
	 */
	private String pathToExecutable;
	
	private  String sourceAbsolutePath;

	private String targetAbsolutePath;
	
	/**
	 * Extra tool options from the properties entry; it is only replaced when that key is present,
	 * so otherwise it keeps its previous value.
	 */
	private  String formatProperties ;

	/**
	 * Extension for the output file, taken from transformedfileformat or else from the source
	 * file, e.g. "tif" for /in/photo.tif.
	 */
	private String fileFormat;

	protected  static final String SPACE = " ";

	protected static final ContextLogger log = ContextLogger.getLogger(BaseCommandLineImageTransformationProviderImpl.class);


	/* (non-Javadoc)
	 * @see com.garderen.wmm.automations.IImageTransformationProvider#getImageResizeStream(java.io.InputStream, java.util.Map)
	 */
	@Override
	public Map<String, Object> getImageResizeStream(InputStream sourceStream,
			Map<String, Object> paramsMap) throws IOException,
			ValidationException, ApplicationException {

		// init must run first, because the command built next embeds the target path and format
		// that it sets.
		init(paramsMap);

		String transformedImagePath = createTransformedImage(sourceStream, paramsMap);
		
		Map<String, Object> resizeImageMap = new HashMap<String, Object>();
		
		// The caller receives the stream under fileStream and owns it; closing it deletes the
		// temporary output file.
		resizeImageMap.put(ParamNames.fileStream.name(), getTransformedImageStream(transformedImagePath));
		resizeImageMap.put(ParamNames.transformedfileformat.name(), getFileFormat());		
		
		return resizeImageMap;
	}
	
	/**
	 * Runs the subclass command and returns the target path when exec reports success, or null
	 * when exec returns false with result code 0. Any nonzero result code is logged together with
	 * the tool's error output and raised as an ApplicationException, carrying the cause of the
	 * process exception when there is one.
	 */
	protected String createTransformedImage(InputStream sourceStream, Map<String, Object> paramsMap) throws ApplicationException {
		String strCommand = buildTransformationCommand(paramsMap);

		if (StringUtil.isEmpty(strCommand)) {
			MsgObject msg = WMMMsg.getMsgObject("51");
                        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, msg);
		}

		Proc proc = new Proc();

		if (log.isDebugEnabled()) {
			log.debug("Executing Image Transformation command " + strCommand);
		}

		// The command is split into an argument array rather than passed as one string, so that
		// quoted paths containing spaces reach the tool whole.
		boolean bResult = proc.exec(splitCommand(strCommand));
		int resultCode = proc.getResultCode();

		if (log.isDebugEnabled()) {
			log.debug("Result: " + bResult + "k ResultCode: " + resultCode
					+ " ErrorOutput " + proc.getErrorOutput());
		}

		if (resultCode != 0) {
			if (log.isErrorEnabled()) {
				log.error("Failed while creating transformed image "
						+ getTargetAbsolutePath() + " from the source file: "
						+ getSourceAbsolutePath()
						+ " Using the the command line utility "
						+ getPathToExecutable());
				log.error("Error while invoking the process: "
						+ getPathToExecutable()
						+ " : "
						+ proc.getErrorOutput());
				if (proc.getException() != null) {
					log.error(proc.getException().getMessage(), proc.getException());
				}

			}
																													
			MsgObject msg = WMMMsg.getMsgObject("48", 
					proc.getErrorOutput());
                        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, GraphicsMagickImageTransformationProviderImpl.class, msg, proc.getException() != null ? proc.getException().getCause() : null);
                }

		// A null return is later rejected by getTransformedImageStream with message 50.
		if (bResult) {
			return getTargetAbsolutePath();
		} else
			return null;

	}

	/**
	 * Splits the command line at white space outside double quotes and drops the quotes, so that a
	 * quoted path with a space stays one argument on every platform.
	 */
	private static String[] splitCommand(String strCommand) {
		// Example: the input "C:/a b/gm" convert in.tif, with the first path in quotes, gives
		// three arguments: C:/a b/gm, convert and in.tif. Runs of white space add nothing, while
		// an empty pair of quotes still yields an empty argument because a quote sets inArg.
		List<String> args = new ArrayList<String>();
		StringBuilder arg = new StringBuilder();
		boolean quoted = false;
		boolean inArg = false;
		for (char c : strCommand.toCharArray()) {
			if (c == '"') {
				quoted = !quoted;
				inArg = true;
			} else if (!quoted && Character.isWhitespace(c)) {
				if (inArg) {
					args.add(arg.toString());
					arg.setLength(0);
					inArg = false;
				}
			} else {
				arg.append(c);
				inArg = true;
			}
		}
		// Flushes the last argument, which has no trailing white space to end it; an unclosed
		// quote simply runs to the end of the string.
		if (inArg) {
			args.add(arg.toString());
		}
		return args.toArray(new String[args.size()]);
	}

	protected void init(Map<String, Object> paramsMap) throws ValidationException, ApplicationException  {
		validateAndInitialize(paramsMap);		
	}

	/**
	 * Checks run in a fixed order and the first failure throws a ValidationException: a null or
	 * empty map, then a missing executable, then a missing source path. fileFormat must be set
	 * before setTargetAbsolutePath is called, since the target name ends with it.
	 */
	private void validateAndInitialize(Map<String, Object> paramsMap) throws ValidationException, ApplicationException {

		if (paramsMap == null || paramsMap.isEmpty()) {
			if (log.isErrorEnabled()) {
				log.error("ImageTransformations: required parameters "
						+ ParamNames.PathToExecutable.name()
						+ " and "
						+ ParamNames.sourceAbsolutePath.name()
						+ " are missing in the paramsMap");
			}

			MsgObject msg = WMMMsg.getMsgObject("44");
                        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, msg);
		}

		if (!StringUtil.isEmpty(paramsMap
				.get(ParamNames.PathToExecutable.name()))) {
			pathToExecutable = (String) paramsMap
					.get(ParamNames.PathToExecutable.name());
		} else {

			if (log.isErrorEnabled()) {
				log.error("ImageTransformations: value for the transformer argument "
						+ ParamNames.PathToExecutable.name() + " is missing");
			}

			MsgObject msg = WMMMsg.getMsgObject("44");
                        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, msg);
		}

		if (!StringUtil.isEmpty(paramsMap
				.get(ParamNames.sourceAbsolutePath.name()))) {

			sourceAbsolutePath = Path.normalize((String) paramsMap
					.get(ParamNames.sourceAbsolutePath.name()));

		} else {

			if (log.isErrorEnabled()) {
				log.error("ImageTransformations: value for the parameter "
						+ ParamNames.sourceAbsolutePath.name() + " is missing");
			}

			MsgObject msg = WMMMsg
                                    .getMsgObject("45");
                        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, msg);
		}

		if (paramsMap.containsKey(ParamNames.properties.name())) {
			formatProperties = (String) paramsMap.get(ParamNames.properties
					.name());
		}

		// An empty transformedfileformat counts as absent and falls back to the source file's
		// extension.
		if (!StringUtil.isEmpty(paramsMap
				.get(ParamNames.transformedfileformat.name())))
			fileFormat = (String) paramsMap
					.get(ParamNames.transformedfileformat.name());
		else
			fileFormat = FilenameUtils.getExtension(sourceAbsolutePath);

		setTargetAbsolutePath();

	}
	
	/**
	 * Builds the command line transformation command 
	 * which would be invoked to perform the transformation
	 * @param paramsMap
	 * @return the command line to execute
	 */
	protected abstract String  buildTransformationCommand(Map<String, Object> paramsMap);


	/**
	 * Builds the target as the working dir, "/", the source base name, a newly generated id, ".",
	 * and fileFormat; e.g. /in/photo.tif with no format gives <working dir>/photo<id>.tif. Throws
	 * when no target could be formed.
	 */
	private void setTargetAbsolutePath() throws ValidationException, ApplicationException  {
		if (!StringUtil.isEmpty(sourceAbsolutePath))
			targetAbsolutePath = AutomationsUtil.getTransformationWorkingDir()
					+ "/" + FilenameUtils.getBaseName(sourceAbsolutePath)
					+ AppObjectId.generateNew().getId() + "." + fileFormat;
		if (StringUtil.isEmpty(targetAbsolutePath)) {
			MsgObject msg = WMMMsg.getMsgObject("47", 
					targetAbsolutePath);
                        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, msg);
                }
	}

	/**
	 * Fails with a ValidationException when the path is empty or the file does not exist, then
	 * opens a stream that removes the file when closed.
	 */
	protected InputStream getTransformedImageStream(
			String strTransformedImagePath) throws FileNotFoundException, ValidationException {

		if (StringUtil.isEmpty(strTransformedImagePath)) {
			MsgObject msg = WMMMsg.getMsgObject("50", 
					strTransformedImagePath);
                        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, msg);

		}
		File transformedImageFile = new File(strTransformedImagePath);
		if (!transformedImageFile.exists()) {
			MsgObject msg = WMMMsg.getMsgObject("50", 
					strTransformedImagePath);
                        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_PRE_CREATE_ERROR, this, msg);

		}
		return new DeleteOnCloseFileInputStream(strTransformedImagePath);
	}


	protected String getPathToExecutable() {
		return pathToExecutable;
	}


	protected String getSourceAbsolutePath() {
		return sourceAbsolutePath;
	}

	protected String getTargetAbsolutePath() {
		return targetAbsolutePath;
	}


	protected String getFormatProperties() {
		return formatProperties;
	}


	protected String getFileFormat() {
		return fileFormat;
	}

	/**
	 * Input stream that deletes its file once closed; the deletion sits in finally, so it is
	 * attempted even when closing the stream fails.
	 */
	public class DeleteOnCloseFileInputStream extends FileInputStream {
		private String filePath;

		public DeleteOnCloseFileInputStream(String filePath)
				throws FileNotFoundException {
			super(filePath);
			this.filePath = filePath;
		}

		@Override
		public void close() throws IOException {
			try {
				super.close();
			} finally {
				if (filePath != null) {
					FileIOUtil.deleteFile(filePath);
				}
			}
		}
	}

}
