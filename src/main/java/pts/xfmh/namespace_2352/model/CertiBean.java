/*
 * Mutable holder for an integer id and four strings, each exposed through a plain getter and
 * setter pair with no checks.
 */
package pts.xfmh.namespace_2352.model;

public class CertiBean {
	private int id;
	private String webappname = null;
	private String recordpeople = null;
	private String recordof = null;
	/**
	 * The string fields start as null and id starts as 0, so a bean that is never set returns
	 * those values.
	 */
	private String certification = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWebappname() {
		return webappname;
	}

	public void setWebappname(String webappname) {
		this.webappname = webappname;
	}

	public String getCertification() {
		return certification;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}

	public String getRecordpeople() {
		return recordpeople;
	}

	public void setRecordpeople(String recordpeople) {
		this.recordpeople = recordpeople;
	}

	public String getRecordof() {
		return recordof;
	}

	public void setRecordof(String recordof) {
		this.recordof = recordof;
	}
}
