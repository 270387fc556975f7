/*
 * Shows one of the signed-in accounts in a list, switches to it on tap, or opens settings. Tapping
 * the current account does nothing. Tapping another account makes it current in
 * PawooAccountManager and then starts RoutingActivity.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ViewHolderMyAccountBinding;
import jp.rallelix.pawoo.model.Credential;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.view.activity.RoutingActivity;
import jp.rallelix.pawoo.view.activity.SettingActivity;

public class MyAccountViewHolder extends RecyclerView.ViewHolder {

    private ViewHolderMyAccountBinding binding;
    /**
     * Public so the data-bound layout can read it; setCredential must run before containerClicked,
     * which dereferences it.
     */
    public Credential credential;

    public static MyAccountViewHolder createViewHolder(ViewGroup parent) {
        ViewHolderMyAccountBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.view_holder_my_account,
                parent,
                false);

        return new MyAccountViewHolder(binding);
    }

    public MyAccountViewHolder(ViewHolderMyAccountBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setCredential(Credential credential) {
        this.credential = credential;
        // Binding the holder itself lets the layout read credential and call the click methods.
        this.binding.setView(this);
    }

    public void containerClicked(View view) {
        // Accounts are compared by accountName, so the row of the account already in use returns
        // without switching.
        if (this.credential.accountName.equals(PawooAccountManager.getInstance().getCurrentCredential().accountName)) {
            return;
        }

        Context context = this.binding.getRoot().getContext();
        // The current account is changed before RoutingActivity starts, so the switch is already
        // in effect when the new activity launches.
        PawooAccountManager.getInstance().changeCurrentAccount(context, credential);
        context.startActivity(RoutingActivity.createIntent(context));

    }

    public void settingClicked(View view) {
        Context context = this.binding.getRoot().getContext();
        context.startActivity(SettingActivity.createIntent(context));
    }
}
