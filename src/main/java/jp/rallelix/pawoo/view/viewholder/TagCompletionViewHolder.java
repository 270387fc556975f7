/*
 * Displays one hashtag candidate during text completion and reports the chosen tag to an optional
 * listener when the row is tapped.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ViewHolderTagBinding;
import jp.rallelix.pawoo.model.CompletionType;

public class TagCompletionViewHolder extends RecyclerView.ViewHolder {
  private ViewHolderTagBinding binding;
  private CompletionListener completionListener;

  public static TagCompletionViewHolder createViewHolder(ViewGroup parent) {
    ViewHolderTagBinding viewHolderTagBinding =
      DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_holder_tag, parent, false);
    return new TagCompletionViewHolder(viewHolderTagBinding);
  }

  public TagCompletionViewHolder(ViewHolderTagBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public void setCompletionListener(CompletionListener completionListener) {
    this.completionListener = completionListener;
  }

  public void setTag(String tag) {
    // Only the displayed text gets the "# " prefix: for tag "art" the row reads "# art" while
    // onCompletion receives "art" with CompletionType.TAG.
    binding.textView.setText("# " + tag);
    binding.getRoot().setOnClickListener(v -> {
      // The lambda reads the field at click time, so a listener set later is still used; with none
      // set, taps do nothing.
      if (completionListener != null) {
        completionListener.onCompletion(tag, CompletionType.TAG);
      }
    });
  }

}
