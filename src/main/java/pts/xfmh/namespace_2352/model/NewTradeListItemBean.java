/*
 * A mutable holder of title, digest, price and thumbnail strings, each null until set, and used by
 * ContentPageAdapter. The price is kept as text, so a value such as 12.50 keeps its trailing zero.
 */
package pts.xfmh.namespace_2352.model;

public class NewTradeListItemBean {
	private String title = null;
	private String digest = null;
	private String price = null;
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
