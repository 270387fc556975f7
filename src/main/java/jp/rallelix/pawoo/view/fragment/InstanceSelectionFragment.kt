/*
 * Lets the user type an instance name and broadcasts the settled text as an
 * UpdateInputInstanceEvent on the default EventBus. Each created view gets one text-change
 * subscription, held in compositeDisposable and cleared in onDestroyView.
 */
package jp.rallelix.pawoo.view.fragment

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.databinding.FragmentInstanceSelectionBinding
import jp.rallelix.pawoo.event.UpdateInputInstanceEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class InstanceSelectionFragment : Fragment() {
    companion object {
        fun createInstance(): InstanceSelectionFragment = InstanceSelectionFragment()
    }

    private lateinit var binding: FragmentInstanceSelectionBinding
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_instance_selection, container, false)

        // Debounce passes on only the latest text after 200 ms without changes, so a burst of
        // typing yields one event. skip(1) drops the first value that gets through, which is
        // normally the field's initial text that RxBinding emits on subscription.
        compositeDisposable.add(RxTextView.textChangeEvents(binding.instanceEditText).observeOn(AndroidSchedulers.mainThread())
            .debounce(200, TimeUnit.MILLISECONDS).skip(1).subscribe {
                // Listeners receive the raw text of the field, which may be empty.
                EventBus.getDefault().post(UpdateInputInstanceEvent(it.text().toString()))
            })
        return binding.root
    }

    /**
     * The text subscription holds this view, so it goes with it. clear() leaves the container
     * usable for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }
}
