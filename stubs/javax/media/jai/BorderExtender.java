// Stand-in for JAI's javax.media.jai.BorderExtender: how an operation reads pixels beyond the
// image edge. Java 2D resampling here always repeats the edge pixels, as BORDER_COPY does.
package javax.media.jai;

public abstract class BorderExtender
{
    public static final int BORDER_ZERO = 0;
    public static final int BORDER_CONST = 1;
    public static final int BORDER_COPY = 2;
    public static final int BORDER_REFLECT = 3;
    public static final int BORDER_WRAP = 4;

    protected BorderExtender()
    {
    }

    public static BorderExtender createInstance(int type)
    {
        if (type != BORDER_COPY)
        {
            throw new IllegalArgumentException("Only BORDER_COPY is provided");
        }
        return new BorderExtenderCopy();
    }
}
