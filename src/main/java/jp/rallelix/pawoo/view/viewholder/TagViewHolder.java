/*
 * Displays one hashtag as a list row and opens the search results screen for it when tapped, with
 * no listener or presenter involved.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ViewHolderTagBinding;
import jp.rallelix.pawoo.view.activity.SearchResultActivity;

public class TagViewHolder extends RecyclerView.ViewHolder {
  private ViewHolderTagBinding binding;

  public static TagViewHolder createViewHolder(ViewGroup parent) {
    ViewHolderTagBinding viewHolderTagBinding =
      DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_holder_tag, parent, false);
    return new TagViewHolder(viewHolderTagBinding);
  }

  public TagViewHolder(ViewHolderTagBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public void setTag(String tag) {
    binding.textView.setText("# " + tag);
    // Each call replaces the previous click listener, so a recycled holder searches for its latest
    // tag; the tag is passed untrimmed and without the "# " prefix.
    binding.getRoot().setOnClickListener(v -> {
      Context context = binding.textView.getContext();
      context.startActivity(SearchResultActivity.createIntent(context, tag));
    });
  }

}
