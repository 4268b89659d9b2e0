// Stand-in for JAI's javax.media.jai.BorderExtenderCopy: pixels beyond the edge repeat the edge.
package javax.media.jai;

public final class BorderExtenderCopy extends BorderExtender
{
    public BorderExtenderCopy()
    {
    }
}
