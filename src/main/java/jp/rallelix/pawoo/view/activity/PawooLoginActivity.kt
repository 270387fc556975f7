/*
 * Shows a login screen where the user swipes through preview timelines of suggested instances, or
 * picks an entry for typing another instance's address, and then starts a login. Paging in the
 * ViewPager calls the view model's selectInstance, and the view model pushes the result back
 * through selectedInstance. This activity's subscription to that stream rebuilds the title, logo,
 * description, login button and privacy link. Messages and URLs from the view model are shown as
 * snackbars or opened in a Custom Tab. An EventBus event can replace the typed address while the
 * "other" entry is selected.
 */
package jp.rallelix.pawoo.view.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsIntent
import android.support.design.widget.Snackbar
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.arch.lifecycle.ViewModelProviders
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.databinding.ActivityPawooLoginBinding
import jp.rallelix.pawoo.event.ScrollToTopEvent
import jp.rallelix.pawoo.event.UpdateInputInstanceEvent
import jp.rallelix.pawoo.model.InstanceSelection
import jp.rallelix.pawoo.util.PawooAccountManager
import jp.rallelix.pawoo.view.adapter.PreviewTimelineFragmentPagerAdapter
import jp.rallelix.pawoo.viewmodel.PawooLoginViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PawooLoginActivity : AppCompatActivity() {

    internal val binding by lazy {
        DataBindingUtil.setContentView<ActivityPawooLoginBinding>(this, R.layout.activity_pawoo_login)
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * The subscriptions are attached once, on first access, which happens in onCreate when the
     * binding receives the view model. They are disposed in onDestroy, as the view model outlives
     * this activity.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(PawooLoginViewModel::class.java).apply {
            compositeDisposable.add(showingMessage.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Snackbar.make(binding.root, getString(it), Snackbar.LENGTH_LONG).show()
                })

            compositeDisposable.add(openUrl.observeOn(AndroidSchedulers.mainThread())
                .subscribe { url ->
                    CustomTabsIntent.Builder()
                        .setShowTitle(true)
                        .build()
                        .launchUrl(this@PawooLoginActivity, url)
                })

            // This is shared by every emission of the subscription below. It lets the Suggested
            // branch undo the hiding done by the Other branch only when the selection is leaving
            // Other. On the first emission it is null, so the views keep their layout state.
            var prevInstance: InstanceSelection? = null
            compositeDisposable.add(selectedInstance.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is InstanceSelection.Suggested -> {
                            if (prevInstance is InstanceSelection.Other) {
                                binding.instanceImage.visibility = View.VISIBLE
                                binding.instanceDescription.visibility = View.VISIBLE
                                binding.privacyPolicy.visibility = View.VISIBLE
                                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, 0)
                            }

                            val name = getString(it.nameStringRes)
                            val domain = getString(it.domainStringRes)
                            binding.titleTextView.text = name
                            binding.instanceImage.setImageDrawable(getDrawable(it.logoDrawableRes))
                            binding.instanceDescription.text = getString(it.descriptionStringRes)
                            binding.pawooLoginButton.text = getString(R.string.preview_join_button_text_pawoo, name)
                            // Inside apply the receiver is the view model, so this calls the view
                            // model's loginToInstance. The domain was resolved when this item was
                            // selected.
                            binding.pawooLoginButton.setOnClickListener { loginToInstance(domain) }
                            binding.privacyPolicy.setOnClickListener {
                                CustomTabsIntent.Builder()
                                    .setShowTitle(true)
                                    .build()
                                    .launchUrl(this@PawooLoginActivity, Uri.parse("https://$domain/terms"))
                            }
                        }
                        is InstanceSelection.Other -> {
                            binding.titleTextView.text = it.displayTitle(this@PawooLoginActivity)
                            binding.titleTextView.visibility = View.VISIBLE
                            binding.instanceImage.visibility = View.INVISIBLE
                            binding.instanceDescription.visibility = View.INVISIBLE
                            // The lambda captures this Other instance, and its inputUrl is read at
                            // click time. onEvent also binds a new listener with the event's URL.
                            binding.pawooLoginButton.setOnClickListener { _ ->
                                loginToInstance(it.inputUrl)
                            }
                            binding.pawooLoginButton.text = getString(R.string.preview_join_button_text_other)
                            binding.privacyPolicy.visibility = View.INVISIBLE
                        }
                    }

                    prevInstance = it
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel

        // The adapter and the view model share the same instances list, so a page position is also
        // an index into the selections.
        binding.previewTimelineViewPager.adapter =
            PreviewTimelineFragmentPagerAdapter(supportFragmentManager, this, viewModel.instances)
        binding.previewTimelineViewPager.currentItem = 1
        // The page change listener is added only after this point, so setting currentItem does not
        // reach it. The view model is told the start index directly so the first emission matches
        // the visible page.
        viewModel.selectInstance(1)

        binding.previewTimelineViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                viewModel.selectInstance(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange

            // When Other is selected, the title stays visible and the collapse does not change it.
            if (viewModel.selectedInstance.value is InstanceSelection.Suggested) {
                binding.titleTextView.visibility = if (offset >= 0.5 && offset <= 1.0) View.VISIBLE else View.INVISIBLE
                binding.instanceInfo.visibility = if (offset >= 0.5 && offset <= 1.0) View.INVISIBLE else View.VISIBLE
                // Alpha falls by 5 for each unit of offset past 0.80. For example, an offset of
                // 0.9 gives 0.5, and 1.0 gives 0.
                binding.instanceInfo.alpha = if (offset >= 0.75 && offset <= 1.0) 1.0F - (offset - 0.80F) * 5 else 1.0F
            }
        }

        binding.toolbar.setOnClickListener {
            EventBus.getDefault().post(ScrollToTopEvent())
        }

        setSupportActionBar(binding.toolbar)

        supportActionBar?.let {
            // The back arrow is shown only when an account already exists. The navigation click
            // listener below, which calls finish, is set in every case.
            if (PawooAccountManager.getInstance().hasAccount()) {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
                it.setHomeButtonEnabled(true)
                it.setHomeAsUpIndicator(getDrawable(R.drawable.ic_arrow_back))
            }
            it.setDisplayShowTitleEnabled(false)
            binding.toolbar.setNavigationOnClickListener {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause means the activity gets
        // ScrollToTopEvent-related and UpdateInputInstanceEvent posts only while it is in the
        // foreground.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops view callbacks after destroy. Because the view model is lazy, a new
        // activity instance subscribes again on its own first access.
        compositeDisposable.clear()
    }

    @Subscribe
    fun onEvent(event: UpdateInputInstanceEvent) {
        val currentInstance = viewModel.selectedInstance.value
        if (currentInstance is InstanceSelection.Other) {
            currentInstance.inputUrl = event.instanceUrl
            binding.pawooLoginButton.setOnClickListener {
                viewModel.loginToInstance(event.instanceUrl)
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PawooLoginActivity::class.java)
        }
    }
}
