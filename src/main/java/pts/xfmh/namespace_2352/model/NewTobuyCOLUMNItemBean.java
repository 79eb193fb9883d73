/*
 * Holds a single title string, null until set; NewTobuyCOLUMNAdapter shows it.
 */
package pts.xfmh.namespace_2352.model;

public class NewTobuyCOLUMNItemBean {
	private String title = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
