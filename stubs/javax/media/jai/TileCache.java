// Stand-in for JAI's javax.media.jai.TileCache. The images of this stand-in are held whole in
// memory, so no tile cache exists; the type is only named when an image is told to use none.
package javax.media.jai;

public interface TileCache
{
}
