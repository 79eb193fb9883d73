/*
 * A mutable holder of title, digest and thumbnail strings, each null until its setter runs;
 * AdapterTest fills one for HomeGuideNewsListAdapter.
 */
package pts.xfmh.namespace_2352.model;

public class GuideNewsListBean {
	private String title = null;
	private String digest = null;
	private String thumbnail = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
