/*
 * Checks each list and grid adapter by calling getView directly and reading the row's TextViews
 * and the resource behind its drawables. Thumbnail URLs use a port nothing listens on, so a
 * download fails and the row keeps its first drawable. A tag equal to the URL matches what
 * AsynImageLoader.showImageAsyn sets, while a null tag shows that no load began. The last test
 * writes a file into Hgive_ListView under the URL's last segment, the path loadImage caches to,
 * and expects the row to show it without a load.
 */
package pts.xfmh.namespace_2352.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pts.xfmh.namespace_2352.R;
import pts.xfmh.namespace_2352.model.GuideNewsListBean;
import pts.xfmh.namespace_2352.model.MapDepotItemBean;
import pts.xfmh.namespace_2352.model.MerchantListItemBean;
import pts.xfmh.namespace_2352.model.NewTobuyCOLUMNItemBean;
import pts.xfmh.namespace_2352.model.NewTobuyListItemBean;
import pts.xfmh.namespace_2352.model.NewTradeCOLUMNItemBean;
import pts.xfmh.namespace_2352.model.NewTradeListItemBean;
import pts.xfmh.namespace_2352.model.NewsListItemBean;
import pts.xfmh.namespace_2352.model.PosterBean;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
	// No server listens on port 1 of this machine, so a load fails and keeps its placeholder.
	private static final String UNSERVED = "http://localhost:1/pic/";
	private Context context = RuntimeEnvironment.getApplication();
	/**
	 * Passed as the parent of every getView call; the first test also attaches an adapter to it.
	 */
	private ListView parent = new ListView(context);

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private int resource(View image) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, so placeholders
		// can be compared by id.
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void latestTradesShowBeansAndRemoveDropsARow() {
		List<NewTradeListItemBean> list = new ArrayList<NewTradeListItemBean>();
		for (String title : new String[] { "茶叶", "水果" }) {
			NewTradeListItemBean bean = new NewTradeListItemBean();
			bean.setTitle(title);
			bean.setDigest(title + "简介");
			bean.setPrice("12.50");
			bean.setThumbnail(UNSERVED + title + ".png");
			list.add(bean);
		}
		ContentPageAdapter adapter = new ContentPageAdapter(context, list);
		// The adapter is attached to parent so that parent.getCount() reflects what remove does
		// later.
		parent.setAdapter(adapter);
		View row = adapter.getView(1, null, parent);
		assertEquals("水果", text(row, R.id.tv_contentpage_listitem_title));
		assertEquals("水果简介", text(row, R.id.tv_contentpage_listitem_digest));
		assertEquals("12.50", text(row, R.id.tv_contentpage_listitem_price));
		// The load fails, so the image stays at photo_null.
		assertEquals(R.drawable.photo_null, resource(row.findViewById(R.id.image_contentpage_listitem)));

		// Removing index 0 must shrink the list to one row and move the second bean to position 0.
		adapter.remove(0);
		assertEquals(1, parent.getCount());
		assertEquals("水果", text(adapter.getView(0, null, parent), R.id.tv_contentpage_listitem_title));
	}

	@Test
	public void columnAdaptersShowTitles() {
		NewTradeCOLUMNItemBean trade = new NewTradeCOLUMNItemBean();
		trade.setTitle("农产品");
		NewTobuyCOLUMNItemBean tobuy = new NewTobuyCOLUMNItemBean();
		tobuy.setTitle("求购");
		BaseAdapter tradeAdapter = new ContentPageAdapterone(context, Arrays.asList(trade));
		BaseAdapter tobuyAdapter = new NewTobuyCOLUMNAdapter(context, Arrays.asList(tobuy));
		// Both column adapters are expected to put the title in a view with the same id,
		// textView1.
		assertEquals("农产品", text(tradeAdapter.getView(0, null, parent), R.id.textView1));
		assertEquals("求购", text(tobuyAdapter.getView(0, null, parent), R.id.textView1));
	}

	@Test
	public void newsRowShowsBeanAndBlankThumbnailLoadsNothing() {
		NewsListItemBean bean = new NewsListItemBean();
		bean.setTitle("行业新闻");
		bean.setDigest("摘要");
		bean.setAddTime("2026-12-01");
		bean.setThumbnail(UNSERVED + "n1.png");
		NewsListItemBean blank = new NewsListItemBean();
		// A single space and the literal text null both count as no thumbnail, so the image must
		// have no drawable at all, not even a default one.
		blank.setThumbnail(" ");
		NewsListItemBean textNull = new NewsListItemBean();
		textNull.setThumbnail("null");
		ContentPageNewsAdapter adapter = new ContentPageNewsAdapter(context,
				Arrays.asList(bean, blank, textNull));

		View row = adapter.getView(0, null, parent);
		assertEquals("行业新闻", text(row, R.id.tv_news_listitem_title));
		assertEquals("摘要", text(row, R.id.tv_news_listitem_digest));
		assertEquals("2026-12-01", text(row, R.id.tv_news_listitem_addtime));
		// A row whose URL load fails keeps photo_contentpage_1.
		assertEquals(R.drawable.photo_contentpage_1, resource(row.findViewById(R.id.image_news_listitem)));
		assertNull(((ImageView) adapter.getView(1, null, parent).findViewById(R.id.image_news_listitem)).getDrawable());
		assertNull(((ImageView) adapter.getView(2, null, parent).findViewById(R.id.image_news_listitem)).getDrawable());
	}

	@Test
	public void homeCellShowsPosterAndFollowsScreenWidth() {
		PosterBean bean = new PosterBean();
		bean.setTitle("海报");
		bean.setThumbnail(UNSERVED + "p1.png");
		HomeGridViewAdapter adapter = new HomeGridViewAdapter(context, Arrays.asList(bean));
		// Robolectric's default screen is 320 px wide: the fixed size.
		View cell = adapter.getView(0, null, parent);
		assertEquals("海报", text(cell, R.id.tv_griditem));
		assertEquals(R.drawable.index_no, resource(cell.findViewById(R.id.image_griditem)));
		assertEquals(145, cell.getLayoutParams().width);
		assertEquals(98, cell.getLayoutParams().height);

		// w400dp changes the configuration for the rest of this test, so the recycled cell must be
		// resized, not left at its first size.
		RuntimeEnvironment.setQualifiers("w400dp");
		cell = adapter.getView(0, cell, parent);
		// Worked through: width 400 / 2 - 28 = 172, and height 172 * 180 / 268 = 30960 / 268 = 115
		// after integer division.
		assertEquals(400 / 2 - 28, cell.getLayoutParams().width);
		assertEquals(172 * 180 / 268, cell.getLayoutParams().height);
	}

	@Test
	public void guideNewsRowShowsBeanAndNoThumbnailShowsPhotoNull() {
		GuideNewsListBean bean = new GuideNewsListBean();
		bean.setTitle("导购");
		bean.setDigest("导购简介");
		HomeGuideNewsListAdapter adapter = new HomeGuideNewsListAdapter(context, Arrays.asList(bean));
		View row = adapter.getView(0, null, parent);
		assertEquals("导购", text(row, R.id.tv_contentpage_listitem_title));
		assertEquals("导购简介", text(row, R.id.tv_contentpage_listitem_digest));
		// A thumbnail that was never set stays null, and the row must still get photo_null.
		assertEquals(R.drawable.photo_null, resource(row.findViewById(R.id.image_contentpage_listitem)));
	}

	@Test
	public void mapDepotCellsLoadThumbnailsWhenRecycledAndBlankOnesShowPhotoNull() {
		MapDepotItemBean bean = new MapDepotItemBean();
		bean.setThumbnail(UNSERVED + "m1.png");
		MapDepotItemBean textNull = new MapDepotItemBean();
		textNull.setThumbnail("null");
		MapDepotGridAdapter adapter = new MapDepotGridAdapter(context, Arrays.asList(bean, textNull));
		View cell = adapter.getView(1, null, parent);
		// In this grid the cell itself is the ImageView; the text null gives photo_null and leaves
		// the tag null, so no load starts.
		assertEquals(R.drawable.photo_null, resource(cell));
		assertNull(cell.getTag());
		// A recycled cell is bound to its new position.
		cell = adapter.getView(0, cell, parent);
		assertEquals(R.drawable.photo_null, resource(cell));
		// Rebinding to position 0 must start a load for its URL, seen as the tag AsynImageLoader
		// sets before its thread runs.
		assertEquals(bean.getThumbnail(), cell.getTag());
	}

	@Test
	public void merchantRowShowsBeanAndVipBadgeOnlyFor99() {
		MerchantListItemBean vip = new MerchantListItemBean();
		vip.setCompany("华丰贸易");
		vip.setTel("0571-88886666");
		vip.setAddress("杭州");
		vip.setThumbnail(UNSERVED + "c1.png");
		vip.setvipId(99);
		MerchantListItemBean plain = new MerchantListItemBean();
		plain.setThumbnail(UNSERVED + "c2.png");
		plain.setvipId(98);
		MerchantListAdapter adapter = new MerchantListAdapter(context, Arrays.asList(vip, plain));

		View row = adapter.getView(0, null, parent);
		assertEquals("华丰贸易", text(row, R.id.tv_merchant_listitem_title));
		assertEquals("0571-88886666", text(row, R.id.tv_merchant_listitem_phone));
		assertEquals("杭州", text(row, R.id.tv_merchant_listitem_address));
		assertEquals(View.VISIBLE, row.findViewById(R.id.image_company_vip).getVisibility());
		// The VIP row is recycled for the plain one, so the adapter must reset the badge to GONE
		// and not only ever set it VISIBLE.
		row = adapter.getView(1, row, parent);
		assertEquals(View.GONE, row.findViewById(R.id.image_company_vip).getVisibility());
	}

	@Test
	public void supplyDemandRowShowsBean() {
		NewTobuyListItemBean bean = new NewTobuyListItemBean();
		bean.setTitle("求购钢材");
		bean.setContact("王先生");
		bean.setTel("13800000000");
		View row = new NewTobuyListAdapter(context, Arrays.asList(bean)).getView(0, null, parent);
		assertEquals("求购钢材", text(row, R.id.tv_newtobuy_listitem_title));
		assertEquals("王先生", text(row, R.id.tv_newtobuy_listitem_contact));
		assertEquals("13800000000", text(row, R.id.tv_newtobuy_listitem_tel));
		// The tel hint label must come from the string resource hint_tel.
		assertEquals(context.getString(R.string.hint_tel), text(row, R.id.tv_newtobuy_listitem_tel_hint));
	}

	@Test
	public void galleryLoadsEachUrl() {
		String[] urls = { UNSERVED + "g1.png", UNSERVED + "g2.png" };
		// This adapter takes a plain URL array; the count follows its length, and each position
		// loads its own URL.
		ProdetailGalleryAdapter adapter = new ProdetailGalleryAdapter(context, urls);
		assertEquals(2, adapter.getCount());
		View image = adapter.getView(1, null, parent);
		assertEquals(R.drawable.photo_null, resource(image));
		assertEquals(urls[1], image.getTag());
	}

	@Test
	public void testProductsComeFromResources() {
		TestProduceAdapter adapter = new TestProduceAdapter(context);
		String[] titles = context.getResources().getStringArray(R.array.str_array_contentpage_title);
		assertEquals(titles.length, adapter.getCount());
		// Position 7 must pair titles[7] with digest[7] and the image photo_contentpage_4.
		View row = adapter.getView(7, null, parent);
		assertEquals(titles[7], text(row, R.id.tv_contentpage_listitem_title));
		assertEquals(context.getResources().getStringArray(R.array.str_array_contentpage_digest)[7],
				text(row, R.id.tv_contentpage_listitem_digest));
		assertEquals(R.drawable.photo_contentpage_4, resource(row.findViewById(R.id.image_contentpage_listitem)));
	}

	@Test
	public void cachedFileIsShownWithoutLoad() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Hgive_ListView");
		dir.mkdirs();
		// The raw bytes of photo_prodetail are copied unchanged, so the cached file decodes to the
		// same pixels as the resource.
		InputStream in = context.getResources().openRawResource(R.drawable.photo_prodetail);
		FileOutputStream out = new FileOutputStream(new File(dir, "cached.png"));
		out.write(in.readAllBytes());
		out.close();
		NewTradeListItemBean bean = new NewTradeListItemBean();
		bean.setThumbnail(UNSERVED + "cached.png");
		View row = new ContentPageAdapter(context, Arrays.asList(bean)).getView(0, null, parent);
		ImageView image = (ImageView) row.findViewById(R.id.image_contentpage_listitem);
		// No tag means no download was started, and an equal pixel at (1,1) means the row decoded
		// the local file.
		assertNull(image.getTag());
		assertEquals(BitmapFactory.decodeResource(context.getResources(), R.drawable.photo_prodetail).getPixel(1, 1),
				((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
	}
}
