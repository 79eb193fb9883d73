/*
 * A mutable holder of company, tel, address and thumbnail strings, each null until set, plus an
 * int vipId. AdapterTest expects MerchantListAdapter to show the VIP badge only when vipId is 99.
 */
package pts.xfmh.namespace_2352.model;

public class MerchantListItemBean {
	private String company = null;
	private String tel = null;
	private String address = null;
	private String thumbnail = null;
	/**
	 * A primitive, so a bean whose setter never ran reads 0.
	 */
	private int vipId;

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public int getvipId() {
		return vipId;
	}

	public void setvipId(int vipId) {
		this.vipId = vipId;
	}
}
