// Stand-in for JAI's javax.media.jai.util.ImagingException: an image could not be decoded or
// processed.
package javax.media.jai.util;

public class ImagingException extends RuntimeException
{
    public ImagingException(String message)
    {
        super(message);
    }

    public ImagingException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
