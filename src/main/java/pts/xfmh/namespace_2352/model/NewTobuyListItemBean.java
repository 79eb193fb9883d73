/*
 * A mutable holder of title, contact and tel strings, each null until set; AdapterTest expects
 * NewTobuyListAdapter to show all three on one row.
 */
package pts.xfmh.namespace_2352.model;

public class NewTobuyListItemBean {
	private String title = null;
	private String contact = null;
	private String tel = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
