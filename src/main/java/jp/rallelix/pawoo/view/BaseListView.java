/*
 * Hosts a swipe-to-refresh list with an info overlay and forwards every user gesture to a
 * BaseListViewModel, which calls back through the display methods here. Construction inflates the
 * layout and attaches a paging scroll listener. setViewModel must be called before any refresh,
 * paging, retry or destroy call, because those dereference the view model. showContents builds the
 * adapter that showMoreContents later appends to, so the first page must arrive before any further
 * page.
 */
package jp.rallelix.pawoo.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.BaseListContract;
import jp.rallelix.pawoo.databinding.ViewBaseListBinding;
import jp.rallelix.pawoo.view.adapter.BaseListAdapter;
import jp.rallelix.pawoo.view.customview.InfoView;
import jp.rallelix.pawoo.viewmodel.BaseListViewModel;

public class BaseListView extends FrameLayout implements BaseListContract.View, SwipeRefreshLayout.OnRefreshListener, PagingScrollListener.NextPageListener {
  private BaseListViewModel viewModel;
  /**
   * Set only by showContents, so it is null until the first page is shown.
   */
  private BaseListAdapter<RecyclerView.ViewHolder> baseListAdapter;

  private ViewBaseListBinding binding;

  private PagingScrollListener pagingScrollListener;

  public BaseListView(Context context) {
    super(context);
    init();
  }

  public BaseListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_base_list, this, true);

    setupPagingScrollListener();

    binding.recyclerView.addItemDecoration(new BaseListItemDecoration(getContext()));
    binding.swipeRefreshLayout.setOnRefreshListener(this);
  }

  public void destroyView() {
    // Removing the scroll listener first stops further page requests from reaching a view model
    // that is being torn down.
    binding.recyclerView.removeOnScrollListener(pagingScrollListener);
    viewModel.onDestroy();
  }

  public void setViewModel(BaseListViewModel viewModel) {
    this.viewModel = viewModel;

    // The binding gets the view model before onCreate runs, so the layout is already bound when
    // the view model starts work.
    binding.setViewModel(viewModel);

    viewModel.onCreate();
  }

  private void setupPagingScrollListener() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    binding.recyclerView.setLayoutManager(linearLayoutManager);

    // The listener gets the same layout manager the RecyclerView uses, and this view as its
    // NextPageListener, which forwards to the view model in onLoadNextPage.
    pagingScrollListener = new PagingScrollListener(linearLayoutManager, this);
    binding.recyclerView.addOnScrollListener(pagingScrollListener);
  }

  @Override
  public void showContents(List contents) {
    // Each call replaces the adapter, so a refresh discards previously appended pages.
    baseListAdapter = viewModel.createListAdapter(contents);
    binding.recyclerView.setAdapter(baseListAdapter);
  }

  @Override
  public void showMoreContents(List contents) {
    baseListAdapter.addContents(contents);
  }

  @Override
  public void setPagingEnabled(boolean enabled) {
    pagingScrollListener.setEnabled(enabled);
  }

  @Override
  public void resetPagingScrollListener() {
    pagingScrollListener.reset();
  }

  @Override
  public void showLoadingView() {
    binding.infoView.setType(InfoView.Type.LOADING);
  }

  @Override
  public void hideLoadingView() {
    // All three hide methods set the same TRANSPARENT type, so any one of them clears whichever
    // overlay is showing.
    binding.infoView.setType(InfoView.Type.TRANSPARENT);
  }

  @Override
  public void showNotFoundView() {
    binding.infoView.setType(InfoView.Type.NOTFOUND);
  }

  @Override
  public void hideNotFoundView() {
    binding.infoView.setType(InfoView.Type.TRANSPARENT);
  }

  @Override
  public void showErrorView() {
    // The error overlay's click listener routes a retry back through the view model.
    binding.infoView.setType(InfoView.Type.ERROR, v -> viewModel.retryFromErrorView());
  }

  @Override
  public void hideErrorView() {
    binding.infoView.setType(InfoView.Type.TRANSPARENT);
  }

  @Override
  public void finishRefreshing() {
    binding.swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void onRefresh() {
    viewModel.onRefresh();
  }

  @Override
  public void onLoadNextPage() {
    viewModel.onLoadNextPage();
  }

  @Override
  public void scrollToTop() {
    binding.recyclerView.scrollToPosition(0);
  }
}
