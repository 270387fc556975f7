/*
 * Renders one play-list track as a numbered row with an icon, a title and a duration, and opens
 * the track's link in a Custom Tab when the title is tapped. bind must run for each position
 * because it replaces all the content and the click listener.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ViewHolderPlayListBinding;
import jp.rallelix.pawoo.model.Music;

public class PlayListViewHolder extends RecyclerView.ViewHolder {

    private ViewHolderPlayListBinding binding;

    public static PlayListViewHolder createViewHolder(ViewGroup parent) {
        ViewHolderPlayListBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.view_holder_play_list,
                parent,
                false);

        return new PlayListViewHolder(binding);
    }

    private PlayListViewHolder(ViewHolderPlayListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Music music, int position) {
        // Numbering is offset by two: position 0 is labelled 2. and position 3 is labelled 5.
        binding.numberTextView.setText((position + 2) + ".");
        binding.titleTextView.setText(music.info);
        binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(binding.getRoot().getContext(), music.getIconDrawableRes()),
                null,
                null,
                null);
        // The listener is replaced on each bind, so a recycled row opens the link of the track it
        // now shows.
        binding.titleTextView.setOnClickListener(v -> {
            new CustomTabsIntent
                    .Builder()
                    .setShowTitle(true)
                    .enableUrlBarHiding()
                    .build()
                    .launchUrl(binding.getRoot().getContext(), Uri.parse(music.link));
        });
        binding.durationTextView.setText(music.getDuration());
    }
}
