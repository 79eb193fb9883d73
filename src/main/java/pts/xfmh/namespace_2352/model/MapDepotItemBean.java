/*
 * Holds one thumbnail string, null until set; AdapterTest passes it to MapDepotGridAdapter.
 */
package pts.xfmh.namespace_2352.model;

public class MapDepotItemBean {
	private String thumbnail = null;

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
