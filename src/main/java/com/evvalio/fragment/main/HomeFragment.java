/*
 * Hosts a two-page ViewPager of recommend and brand fragments under a row of text tabs, with an
 * image bar below them that slides to mark the current page. onCreateView inflates the layout,
 * binds the views, builds the pager and its listener, then sizes and places the bar. screenWidth,
 * set last, feeds the bar arithmetic in onPageScrolled. onPageSelected highlights the chosen tab
 * and records currentIndex, which onPageScrolled then reads to tell which way a swipe goes. A
 * saved "backward" preference can start the bar and the pager on the brand page.
 */
package com.evvalio.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvalio.adapter.FragmentAdapter;
import com.evvalio.fragment.BrandF;
import com.evvalio.fragment.RecommendF;
import com.evvalio.fragment.ShowF;
import com.evvalio.utils.SPUtils;
import com.zenlabex.ar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

	private View view;
	private TextView mTabRecommendTv;
	private TextView mTabBrandTv;
	private TextView mTabShowTv;
	private LinearLayout tab_recommend_ll;
	private LinearLayout tab_show_ll;
	private LinearLayout tab_brand_ll;

	private ImageView mTabLineIv;// TAB LINE

	private ViewPager mPageVp;

	private FragmentAdapter mFragmentAdapter;
	/**
	 * Created once per fragment instance, so it outlives any single view; init empties and refills
	 * it each time the view is built.
	 */
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();

	/**
	 * Stays 0 until initTabLineWidth runs; onPageScrolled splits it into thirds to place the bar.
	 */
	private int screenWidth;// 屏幕宽度(像素)
	// 推荐 品牌 晒家
	private RecommendF mRecommendF;
	private BrandF mBrandF;
	private ShowF mShowF;
	
	/**
	 * Index of the last selected page, starting at 0 and written only in onPageSelected;
	 * onPageScrolled compares it with the scroll position to pick the slide direction.
	 */
	private int currentIndex;// 记录当前选中位置

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("------hf----onCreateView------");
		view = inflater.inflate(R.layout.home_layout, container, false);
		findById();
		// init must run before initTabLineWidth, because the latter may call setCurrentItem and
		// relies on the adapter and page listener already being attached.
		init();
		initTabLineWidth();
		return view;
	}

	private void findById() {
		mTabRecommendTv = (TextView) view.findViewById(R.id.recommend_tv);
		mTabBrandTv = (TextView) view.findViewById(R.id.brand_tv);
		mTabShowTv = (TextView) view.findViewById(R.id.show_tv);
		tab_recommend_ll = (LinearLayout) view.findViewById(R.id.tab_recommend_ll);
		tab_brand_ll = (LinearLayout) view.findViewById(R.id.tab_brand_ll);
		// Only the recommend and brand rows get click listeners here; onClick maps their ids to
		// pages.
		tab_recommend_ll.setOnClickListener(this);
		tab_brand_ll.setOnClickListener(this);

		mTabLineIv = (ImageView) view.findViewById(R.id.id_tab_line_iv);

		mPageVp = (ViewPager) view.findViewById(R.id.id_page_vp);
		// 预加载一个页面
		mPageVp.setOffscreenPageLimit(1);
	}

	private void init() {
		mRecommendF = new RecommendF();
		mBrandF = new BrandF();
		System.out.println("-----init-----");

		// init runs again whenever the view is made again: the list starts empty each time.
		mFragmentList.clear();
		mFragmentList.add(mRecommendF);
		mFragmentList.add(mBrandF);

		mFragmentAdapter = new FragmentAdapter(
				getChildFragmentManager(), mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);
		// Fires for every page change, including the setCurrentItem calls from onClick and
		// initTabLineWidth.
		mPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Both labels go back to grey at normal width before the chosen one is marked, so
				// only one tab looks active.
				resetTVColor();// 重置TV颜色
				resetTVSize();// 重置TV大小

				int color_blue = getResources().getColor(R.color.blue_whole);

				switch (position) {
				case 0:
					System.out.println("----onPageSelected-0--" + position);
					mTabRecommendTv.setTextColor(color_blue);
					mTabRecommendTv.setTextScaleX(1.2f);
					break;
				case 1:
					System.out.println("----onPageSelected-1--" + position);
					mTabBrandTv.setTextColor(color_blue);
					mTabBrandTv.setTextScaleX(1.2f);
					break;
				case 2:
					System.out.println("----onPageSelected--2-" + position);
					mTabShowTv.setTextColor(color_blue);
					mTabShowTv.setTextScaleX(1.2f);
					break;
				}
				// Recorded after marking the tab; onPageScrolled treats it as the page the bar
				// starts from.
				currentIndex = position;
				System.out.println("当前Click ViewPage:"+mPageVp.getCurrentItem());

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();

				// The bar sits at the start page's third of the width, shifted by the scroll
				// fraction of one third, forward or back depending on direction.
				if (currentIndex == 0 && position == 0)// 0->1
				{
					// Example with screenWidth 1080 (a third is 360): from page 0 at offset 0.5
					// the margin is 0.5*360 + 0*360 = 180. The first term divides in double and
					// the second in int, so for 1081 they give 360.33 and 360.
					lp.leftMargin = (int) (positionOffset
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));

				} else if (currentIndex == 1 && position == 0) // 1->0
				{
					// Swiping from page 1 back to 0 reports position 0 with offset falling toward
					// 0, so the bar backs off by (1 - offset) thirds: offset 0.25 at width 1080
					// gives -0.75*360 + 360 = 90.
					lp.leftMargin = (int) (-(1 - positionOffset)
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));

				} else if (currentIndex == 1 && position == 1) // 1->2
				{
					lp.leftMargin = (int) (positionOffset
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
				} else if (currentIndex == 2 && position == 1) // 2->1
				{
					lp.leftMargin = (int) (-(1 - positionOffset)
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
				}
				// Setting the params again makes the bar lay out with the new margin.
				mTabLineIv.setLayoutParams(lp);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		System.out.println("当前ViewPage:"+mPageVp.getCurrentItem());
	}

	/**
	 * 设置滑动条的宽度为屏幕的1/3
	 */
	private void initTabLineWidth() {
		DisplayMetrics dpMetrics = new DisplayMetrics();// 实例化一个DisplayMetrics对象
		getActivity().getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(dpMetrics);
		screenWidth = dpMetrics.widthPixels;// 屏幕宽度(像素)

		// The bar is one third of the screen wide, matching the slot arithmetic in onPageScrolled;
		// the saved "backward" value picks the starting slot: "brand_first" one third in,
		// "show_first" two thirds, anything else 0.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		String backward = (String) SPUtils.get(getActivity(), "backward", "");
		if("brand_first".equals(backward)){
			lp.leftMargin = screenWidth / 3;
			// The brand page goes with it; onPageSelected marks its tab and sets currentIndex.
			mPageVp.setCurrentItem(1);
		}else if("show_first".equals(backward)){
			lp.leftMargin = (screenWidth / 3) * 2;
		}else{
			lp.leftMargin = 0;
		}
		lp.width = screenWidth / 3;
		mTabLineIv.setLayoutParams(lp);
	}

	/**
	 * 重置颜色
	 */
	private void resetTVColor() {
		// Only the recommend and brand labels are reset here.
		int text_grey = getResources().getColor(R.color.blue_text_grey);
		mTabRecommendTv.setTextColor(text_grey);
		mTabBrandTv.setTextColor(text_grey);
	}

	/**
	 * 重置大小
	 */
	private void resetTVSize() {
		mTabRecommendTv.setTextScaleX(1.0f);
		mTabBrandTv.setTextScaleX(1.0f);
	}

	@Override
	public void onClick(View v) {
		// Maps each tab row id to its page index (recommend 0, brand 1, show 2); the pager then
		// fires onPageSelected and the bar follows through onPageScrolled.
		switch (v.getId()) {
		case R.id.tab_recommend_ll:
			mPageVp.setCurrentItem(0);
			break;
		case R.id.tab_show_ll:
			mPageVp.setCurrentItem(2);
			break;
		case R.id.tab_brand_ll:
			mPageVp.setCurrentItem(1);
			break;
		}

	}
}
