/*
 * Shows three fragment pages in a ViewPager below a row of three clickable tabs and a sliding
 * indicator line that is one third of the screen wide. Tapping a tab sets the pager's page.
 * Scrolling moves the line by changing its left margin. Selecting a page turns that tab's label
 * blue and widens it. The page index ties these parts together: the fragment list order, the
 * onClick cases and the onPageSelected cases all use 0 for RecommendF, 1 for BrandF and 2 for
 * ShowF. currentIndex holds the last selected page and screenWidth the display width, and
 * onPageScrolled reads both.
 */
package com.evvalio.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvalio.adapter.FragmentAdapter;
import com.evvalio.fragment.BrandF;
import com.evvalio.fragment.RecommendF;
import com.evvalio.fragment.ShowF;
import com.zenlabex.ar.R;

import java.util.ArrayList;
import java.util.List;

public class HomeA extends FragmentActivity implements View.OnClickListener {

	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	private FragmentAdapter mFragmentAdapter;
	private ViewPager mPageVp;
	private ImageView mTabLineIv;
	private TextView mTabRecommendTv, mTabBrandTv, mTabShowTv;
	/**
	 * Index of the last page reported by onPageSelected. It starts at 0, matching the initial
	 * page, and picks which margin formula onPageScrolled uses.
	 */
	private int currentIndex;
	/**
	 * Display width in pixels, set by initTabLineWidth; it stays 0 until then.
	 */
	private int screenWidth;
	private LinearLayout tab_recommend_ll;
	private LinearLayout tab_brand_ll;
	private LinearLayout tab_show_ll;
	private RecommendF mRecommendF;
	private ShowF mShowF;
	private BrandF mBrandF;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		// Views must be found before init uses them, and initTabLineWidth runs last to set
		// screenWidth and the line width.
		findById();
		init();
		initTabLineWidth();
	}

	private void findById() {
		mTabRecommendTv = (TextView) findViewById(R.id.recommend_tv);
		mTabBrandTv = (TextView) findViewById(R.id.brand_tv);
		mTabShowTv = (TextView) findViewById(R.id.show_tv);
		tab_recommend_ll = (LinearLayout) findViewById(R.id.tab_recommend_ll);
		tab_brand_ll = (LinearLayout) findViewById(R.id.tab_brand_ll);
		tab_show_ll = (LinearLayout) findViewById(R.id.tab_show_ll);
		tab_recommend_ll.setOnClickListener(this);
		tab_brand_ll.setOnClickListener(this);
		tab_show_ll.setOnClickListener(this);
		mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
		mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
	}

	/**
	 * 初始化ViewPager和tab栏状态
	 */
	private void init() {
		mRecommendF = new RecommendF();
		mShowF = new ShowF();
		mBrandF = new BrandF();
		// List order fixes the page indices: 0 RecommendF, 1 BrandF, 2 ShowF.
		mFragmentList.add(mRecommendF);
		mFragmentList.add(mBrandF);
		mFragmentList.add(mShowF);
		mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
				mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);
		mPageVp.setCurrentItem(0);
		// The initial page gets the same highlight that onPageSelected would give it: blue text at
		// 1.2 horizontal scale.
		mTabRecommendTv.setTextColor(getResources().getColor(
				R.color.blue_whole));
		mTabRecommendTv.setTextScaleX(1.2f);
		mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int page, float offset, int positionOffsetPixels) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
						.getLayoutParams();
				Log.i("offset:", offset + "");
				/**
				 * offset:0-1 position:0-1 0->0 0.5->0 0.99->0 1->1 1->0.5
				 * 1->0.99
				 */
				if (currentIndex == 0 && page == 0)// 0->0
				{
					// Dragging right from page 0 moves the line by offset thirds of the screen.
					// With screenWidth 1080 and offset 0.5, the margin is 0.5*360 + 0 = 180.
					lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));

				} else if (currentIndex == 1 && page == 0) // 1->0
				{
					// Dragging back from page 1, the pager reports page 0 with an offset falling
					// from 1, so the margin is (1 - offset) thirds short of the current tab. With
					// 1080 and offset 0.75, it is -0.25*360 + 360 = 270.
					lp.leftMargin = (int) (-(1 - offset)
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
				} else if (currentIndex == 1 && page == 1) // 1->2
				{
					lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
				} else if (currentIndex == 2 && page == 1) // 2->1
				{
					lp.leftMargin = (int) (-(1 - offset)
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));

				}
				// Combinations not matched above, such as currentIndex 0 with page 1, reapply the
				// unchanged margin.
				mTabLineIv.setLayoutParams(lp);
			}

			@Override
			public void onPageSelected(int position) {
				// All three labels go back to grey at normal scale before only the selected one is
				// highlighted.
				resetTVColor();
				resetTVSize();
				int color_blue = getResources().getColor(R.color.blue_whole);
				switch (position) {
				case 0:
					mTabRecommendTv.setTextColor(color_blue);
					mTabRecommendTv.setTextScaleX(1.2f);
					break;
				case 1:
					mTabBrandTv.setTextColor(color_blue);
					mTabBrandTv.setTextScaleX(1.2f);
					break;
				case 2:
					mTabShowTv.setTextColor(color_blue);
					mTabShowTv.setTextScaleX(1.2f);
					break;
				default:
					break;
				}
				// Stored last so that the next scroll starts from the newly selected page.
				currentIndex = position;
			}
		});
	}

	/**
	 * 设置滑动条的宽度为屏幕的1/3(根据Tab的个数而定)
	 */
	private void initTabLineWidth() {
		DisplayMetrics dpMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(dpMetrics);
		screenWidth = dpMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
				.getLayoutParams();
		// One third of the width because there are three tabs; a 1080-pixel screen gives a
		// 360-pixel line.
		lp.width = screenWidth / 3;
		mTabLineIv.setLayoutParams(lp);
	}

	/*
	 * 恢复所有TAB未被选中状态下的颜色
	 */
	private void resetTVColor() {
		int text_grey = getResources().getColor(R.color.blue_text_grey);
		mTabRecommendTv.setTextColor(text_grey);
		mTabBrandTv.setTextColor(text_grey);
		mTabShowTv.setTextColor(text_grey);
	}

	private void resetTVSize() {
		mTabRecommendTv.setTextScaleX(1.0f);
		mTabBrandTv.setTextScaleX(1.0f);
		mTabShowTv.setTextScaleX(1.0f);
	}

	@Override
	public void onClick(View v) {
		// Tab ids map to pager indices in fragment list order. A page change from setCurrentItem
		// then reaches onPageSelected, which applies the highlight.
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
