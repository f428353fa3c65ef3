/*
 * Shows a three-page poster picker (all, H5, poster) and shares the selected posters as images
 * through the Douyin open SDK. initData requests the poster list once and requests H5 posters page
 * by page. Each result is added to its own list and to allPosters, and then the matching page view
 * and the all page are rebound. All three pages share the same PosterBean objects and one
 * PosterCallBack, so a check made on one page shows on the others, with at most eight checked in
 * total. The bottom button downloads each checked poster, saves it as a JPEG and passes the saved
 * paths to a share request.
 */
package com.lorveno.project.fragment.web.poster;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.analysis.PosterBean;
import com.lorveno.project.logic.bean.analysis.PosterPageBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PosterMainFragment extends BasicFragment {

	/**
	 * H5 page number last requested. It starts at 1, is raised before each load-more and is
	 * lowered again when that request fails.
	 */
	private int currentPage = 1;
	/**
	 * Holds posters from both sources in arrival order. The all page shows this list, and the
	 * selection count and the download read only this list.
	 */
	private List<PosterBean> allPosters = new ArrayList<>();
	/**
	 * Posters from the single non-paged request, shown on the poster page.
	 */
	private List<PosterBean> posterList = new ArrayList<>();
	/**
	 * H5 posters gathered across pages, shown on the H5 page.
	 */
	private List<PosterBean> h5Posters = new ArrayList<>();
	/**
	 * Page views. Each one is created once by the pager adapter and stays null until then.
	 */
	private PosterMainItemView posterView;
	private PosterMainItemView h5PosterView;
	private PosterMainItemView allPosterView;
	/**
	 * Created at the end of initData and used only when sharing.
	 */
	private DouYinOpenApi douYinApi;
	/**
	 * Shared by all three page views. The type passed back is the page's type code (0 all, 1 H5, 2
	 * poster), as given to setPosterData.
	 */
	PosterCallBack callBack = new PosterCallBack() {
		@Override
		public boolean isTopLimit() {
			// Eight is the selection cap. The item view refuses a new check while this holds but
			// still allows unchecking.
			return countChecked() >= 8;
		}

		@Override
		public void onLoadMore() {
			// Any load-more pull asks for the next H5 page, because only H5 results are paged; the
			// poster page is bound with load-more off.
			currentPage++;
			loadH5Posters();
		}

		@Override
		public void OnCheckedChange(int type) {
			// A change made on the all page must redraw the two source pages, and a change made on
			// either source page must redraw the all page, because they show the same bean
			// objects.
			if (type == 0) {
				h5PosterView.setNotifyDataSetChanged();
				posterView.setNotifyDataSetChanged();
			} else {
				allPosterView.setNotifyDataSetChanged();
			}
			updateBottomText();
		}
	};

	@BindView(R.id.poster_main_tag_segment)
	RUITabSegment mTabSegment;
	@BindView(R.id.poster_main_pager)
	ViewPager mContentViewPager;
	@BindView(R.id.poster_main_bottom_text)
	TextView posterMainBottomText;
	@BindView(R.id.poster_main_bottom_button)
	RUIRoundButton posterMainBottomButton;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Initialises the SDK factory that initData later uses to create douYinApi.
		DouYinOpenApiFactory.init(new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"));
		super.onCreate(savedInstanceState);
	}

	/**
	 * Three fixed pages in tab order: 0 all, 1 H5, 2 poster.
	 */
	private PagerAdapter pagerAdapter = new PagerAdapter() {

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
			return view == o;
		}

		@Override
		@NonNull
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			// Each page view is built and added to the container only on its first request, and
			// later calls return the cached view. With an offscreen limit of 3, all pages stay
			// instantiated, so the load callbacks find their views set.
			if (position == 0) {
				if (allPosterView == null) {
					allPosterView = createItemView(position);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					container.addView(allPosterView, params);
				}
				return allPosterView;
			} else if (position == 1) {
				if (h5PosterView == null) {
					h5PosterView = createItemView(position);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					container.addView(h5PosterView, params);
				}
				return h5PosterView;
			} else {
				if (posterView == null) {
					posterView = createItemView(position);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					container.addView(posterView, params);
				}
				return posterView;
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};

	private PosterMainItemView createItemView(int type) {
		PosterMainItemView itemView = new PosterMainItemView(getContext());
		// The tag holds the page position, which equals the type code used elsewhere.
		itemView.setTag(type);
		return itemView;
	}

	private void shareImages(ArrayList<String> mImagePaths) {
		// If the target app's package is not installed, a message is shown and nothing is shared.
		if (!isAppInstalled("com.ss.android.ugc.aweme")) {
			showMsg("未检测到分享应用,请先安装后再分享!");
			return;
		}
		// The paths are wrapped in an image object, then in media content, then in a share
		// request, which is the nesting the SDK's share call takes.
		ImageObject imageObject = new ImageObject();
		imageObject.mImagePaths = mImagePaths;

		final MediaContent mediaContent = new MediaContent();
		mediaContent.mMediaObject = imageObject;

		final Share.Request request = new Share.Request();
		request.mMediaContent = mediaContent;
		douYinApi.share(request);
	}

	private void appendPosters(List<PosterBean> beans, boolean isMore) {
		// Null or empty input adds nothing but still rebinds the all page, so its load-more flag
		// and refresh state are updated.
		if (beans != null) {
			if (beans.size() > 0) {
				allPosters.addAll(beans);
			}
		}
		allPosterView.setPosterData(this, allPosters, 0, callBack, isMore);
	}

	private boolean isAppInstalled(String packageName) {
		PackageInfo packageInfo;
		try {
			// getPackageInfo throws NameNotFoundException for an absent package, and that is
			// mapped to false.
			packageInfo = getContext().getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			packageInfo = null;
		}
		return packageInfo != null;
	}

	private void loadH5Posters() {
		BaseObserver<PosterPageBean> observer = new BaseObserver<PosterPageBean>() {

			@Override
			public void onHandleSuccess(BaseEntity<PosterPageBean> bean) {
				// When there is no data, all lists and views are left as they were.
				if (bean.getData() != null) {
					h5Posters.addAll(bean.getData().getPosterBeans());
					// More pages remain while the returned page value exceeds currentPage. For
					// example, page 3 with currentPage 2 keeps load-more on, and page 3 with
					// currentPage 3 turns it off.
					h5PosterView.setPosterData(
							PosterMainFragment.this, h5Posters, 1, callBack,
							bean.getData().getPage() > currentPage);
					// The all page's load-more state follows the H5 result, because H5 is the only
					// paged source.
					appendPosters(bean.getData().getPosterBeans(), bean.getData().getPage() > currentPage);
				}
			}

			@Override
			public void onHandleError(int code, String message) {
				// Step back and end the load-more state, so the failed page is asked for again on the
				// next load-more.
				if (currentPage > 1) {
					currentPage--;
				}
				h5PosterView.refreshFinish();
				allPosterView.refreshFinish();
				showMsg("加载失败,请检查网络!");
			}
		};
		HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getDouYinH5(
				getContext(), GlobalPreference.getInstance(getContext()).getAccount(), getUserId(),
				currentPage, observer);
	}

	private void loadPosters() {
		BaseObserver<List<PosterBean>> observer = new BaseObserver<List<PosterBean>>() {

			@Override
			public void onHandleSuccess(BaseEntity<List<PosterBean>> bean) {
				// Each success appends, and the list is not cleared between calls.
				posterList.addAll(bean.getData());
				// Load-more is off for the poster page and also for this rebind of the all page.
				posterView.setPosterData(PosterMainFragment.this, posterList, 2, callBack, false);
				appendPosters(bean.getData(), false);
			}

			@Override
			public void onHandleError(int code, String message) {

			}
		};
		HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getDouYinPoster(
				getContext(), GlobalPreference.getInstance(getContext()).getAccount(), getUserId(),
				observer);
	}

	/**
	 * Counts checked beans in allPosters only. Every bean there is also in one source list, so
	 * this covers all three pages. An empty list gives 0.
	 */
	private int countChecked() {
		int count = 0;
		if (allPosters != null && allPosters.size() > 0) {
			for (PosterBean posterBean : allPosters) {
				if (posterBean.isChek()) {
					count++;
				}
			}
		}
		return count;
	}

	private void initTabs() {
		// The adapter is set before the current item, so setCurrentItem has pages to select.
		mContentViewPager.setAdapter(pagerAdapter);
		int finish_plan = 1;
		if (getArguments() != null) {
			// finish_plan is 1-based: the default 1 opens the all page, and 3 opens the poster
			// page.
			finish_plan = getArguments().getInt("finish_plan", 1);
		}
		// A limit of 3 on three pages keeps every page view alive, so no page is destroyed and
		// rebuilt.
		mContentViewPager.setOffscreenPageLimit(3);
		mContentViewPager.setCurrentItem(finish_plan - 1, false);
		// Tabs are added in the same order as the pager positions.
		mTabSegment.addTab(new RUITabSegment.Tab("全部"));
		mTabSegment.addTab(new RUITabSegment.Tab("H5"));
		mTabSegment.addTab(new RUITabSegment.Tab("海报"));

		int space = RUIDisplayHelper.dp2px(getContext(), 16);
		mTabSegment.setHasIndicator(true);
		mTabSegment.setMode(RUITabSegment.MODE_FIXED);
		mTabSegment.setItemSpaceInScrollMode(space);
		mTabSegment.setupWithViewPager(mContentViewPager, false);
		mTabSegment.setPadding(space, 0, space, 0);
	}

	private void updateBottomText() {
		// The format string receives the checked count, and the result is rendered as HTML.
		posterMainBottomText.setText(Html.fromHtml(String
				.format(getString(R.string.poster_choice_text), countChecked())));
	}

	@Override
	protected void initData() {
		// Both requests start together and may return in either order, so the order of allPosters
		// depends on which request returns first.
		loadPosters();
		loadH5Posters();
		updateBottomText();
		// Created after the SDK factory is initialised in onCreate.
		douYinApi = DouYinOpenApiFactory.create(getContext());
	}

	@Override
	protected void initView() {
		initTabs();
	}

	@Override
	protected void initListeners() {
		setBackButtonAndTitle(YHDataManager.getInstance().getDescription(PosterMainFragment.class));
	}

	@Override
	@OnClick({R.id.poster_main_bottom_button})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.poster_main_bottom_button:
				// With nothing checked, the tap does nothing.
				if (countChecked() > 0) {
					showLoadProgressBar(R.string.wait_downloading);
					BaseFragment.CreateObservable<ArrayList<String>> observable =
							new CreateObservable<>(new ObserveCallback<ArrayList<String>>() {
						@Override
						public ArrayList<String> callNext() {
							// Each checked poster is downloaded and saved in turn. A failure for
							// one poster is caught and leaves out only that poster, so the result
							// may be shorter than the selection, or empty.
							ArrayList<String> paths = new ArrayList<>();
								if (allPosters != null && allPosters.size() > 0) {
									for (PosterBean posterBean : allPosters) {
										if (!posterBean.isChek()) {
											continue;
										}
										try {
										String url = posterBean.getUrl();
										// A poster with a title is downloaded from its img value,
										// and one without a title from its url.
										if (!StringUtils.isEmpty(posterBean.getTitle())) {
											url = posterBean.getImg();
										}
										FutureTarget<Bitmap> future = Glide.with(getContext()).load(url)
												.asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
										// get() blocks until the bitmap is loaded at its original
										// size.
										Bitmap bitmap = future.get();
										String path = saveImageToGallery(bitmap);
										// A null or empty path means saving failed, so that poster
										// is skipped.
										if (!StringUtils.isEmpty(path)) {
											paths.add(path);
										}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							return paths;
						}

						@Override
						public void onComplete() {
						}

						@Override
						public void onNext(ArrayList<String> data) {
							// The progress shown on tap is dismissed before either outcome.
							dismiss();
							// An empty list means no image was saved, so nothing is shared.
							if (data == null || data.size() <= 0) {
								showMsg("图片下载失败,请检查网络!");
								return;
							}
							shareImages(data);
						}
					});
				}
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_poster_main;
	}

	public String saveImageToGallery(Bitmap bmp) {
		File appDir = FileAccessor.getImagePathName();
		//指定我们想要存储文件的地址
		File targetFileDir = new File(appDir, "douyin");
		// Creates the douyin folder, together with any missing parents, the first time it is
		// needed.
		if (!targetFileDir.exists()) {
			targetFileDir.mkdirs();
		}
		// A UUID name keeps saved files from overwriting one another.
		String fileName = StringUtils.getUUID() + ".jpg";
		File file = new File(targetFileDir, fileName);
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
			// JPEG at quality 100, the highest value the encoder accepts.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.flush();
			// The path is returned only after the write is flushed. Any failure ends in null once
			// the stream has been closed.
			return file.getAbsolutePath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Lets page views check the selection cap, request the next page and report a check toggle
	 * with their type code.
	 */
	public interface PosterCallBack {
		boolean isTopLimit();

		void onLoadMore();

		void OnCheckedChange(int type);
	}
}
