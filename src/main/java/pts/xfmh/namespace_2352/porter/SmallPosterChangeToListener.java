/*
 * Single callback receiving a URL followed by an integer position.
 */
package pts.xfmh.namespace_2352.porter;

public interface SmallPosterChangeToListener {
	public void smallPosterChangeTo(String url, int position);
}
