/*
 * Shows the timeline for one account. createInstance stores the account id in the fragment
 * arguments. onCreateView reads it back, points the fragment-scoped view model at that account,
 * triggers a reload and hands the view model to the content list inflated from the layout.
 */
package jp.rallelix.pawoo.view.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.FragmentAccountDetailTimelineBinding;
import jp.rallelix.pawoo.viewmodel.AccountDetailTimelineViewModel;

public class AccountDetailTimelineFragment extends Fragment {
    private static final String BUNDLE_KEY_ID = "ID";

    public static AccountDetailTimelineFragment createInstance(long id) {
        AccountDetailTimelineFragment fragment = new AccountDetailTimelineFragment();
        Bundle args = new Bundle();
        // The long is boxed to a Long here, which getLong can read back. A fragment built without
        // createInstance has no arguments, so onCreateView would fail on them.
        args.putSerializable(BUNDLE_KEY_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long accountId = getArguments().getLong(BUNDLE_KEY_ID);
        // The view model is scoped to this fragment and outlives view recreation, yet setTargetId
        // and reload still run on every onCreateView.
        AccountDetailTimelineViewModel viewModel = ViewModelProviders.of(this).get(AccountDetailTimelineViewModel.class);
        viewModel.setTargetId(accountId);
        viewModel.reload();
        FragmentAccountDetailTimelineBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_detail_timeline, container, false);
        binding.contentListView.setViewModel(viewModel);
        return binding.getRoot();
    }
}
