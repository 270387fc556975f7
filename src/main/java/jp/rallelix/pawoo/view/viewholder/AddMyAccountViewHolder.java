/*
 * List row that opens the login screen when tapped, to add another account. The holder gives
 * itself to the binding so the layout can call containerClicked, and it keeps no data of its own.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ViewHolderAddMyAccountBinding;
import jp.rallelix.pawoo.view.activity.PawooLoginActivity;

public class AddMyAccountViewHolder extends RecyclerView.ViewHolder {
    private ViewHolderAddMyAccountBinding binding;

    public static AddMyAccountViewHolder createViewHolder(ViewGroup parent) {
        ViewHolderAddMyAccountBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_holder_add_my_account, parent, false);
        return new AddMyAccountViewHolder(binding);
    }

    public AddMyAccountViewHolder(ViewHolderAddMyAccountBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.setView(this);
    }

    /**
     * The view argument is unused. The context comes from the row's root view, so the login
     * activity starts from the hosting screen.
     */
    public void containerClicked(View view) {
        Context context = binding.getRoot().getContext();
        context.startActivity(PawooLoginActivity.Companion.createIntent(context));
    }
}
