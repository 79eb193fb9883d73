/*
 * Callbacks an implementer receives: a switch carrying a position and URL, plus parameterless
 * notifications.
 */
package pts.xfmh.namespace_2352.porter;

public interface CompanyChangeListener {
	public void changeTo(int position, String url);
	public void returnCompanyDetail();
	public void returnCompanyProduce();
	public void returnCompanyTobuy();

	public void returnTradeProdetail();
	public void remoteLoadMap();
}
