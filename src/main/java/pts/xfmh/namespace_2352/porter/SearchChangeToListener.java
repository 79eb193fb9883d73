/*
 * Single callback an implementer receives with a result position and a URL.
 */
package pts.xfmh.namespace_2352.porter;

public interface SearchChangeToListener {
	public void searchResultChangeTo(int position, String url);
}
