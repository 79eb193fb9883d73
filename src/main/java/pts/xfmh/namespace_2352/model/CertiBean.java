package pts.xfmh.namespace_2352.model;

public class CertiBean {
	private int id;
	private String webappname = null;
	private String recordpeople = null;
	private String recordof = null;
	/**
	 * Static, so every CertiBean shares one certification value. setCertification on any instance
	 * replaces what getCertification returns for all.
	 */
	private static String certification = null;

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

	public static String getCertification() {
		return certification;
	}

	/**
	 * Instance method that writes the class-wide value.
	 */
	public void setCertification(String certification) {
		CertiBean.certification = certification;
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
