/*
 * A dialog with a close button and a button that opens SearchActivity. The binding is inflated
 * lazily from the fragment's context with no parent, the first time onCreateDialog reads it.
 * onCreateDialog wires both listeners, then uses the binding's root as the content of a plain
 * Dialog.
 */
package jp.rallelix.pawoo.view.fragment.dialog

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.ViewGroup

import jp.rallelix.pawoo.R
import jp.rallelix.pawoo.databinding.FragmentComiketDialogBinding
import jp.rallelix.pawoo.view.activity.SearchActivity

class ComiketDialogFragment : DialogFragment() {

    private val binding: FragmentComiketDialogBinding by lazy {
        DataBindingUtil.inflate<FragmentComiketDialogBinding>(LayoutInflater.from(context!!),
            R.layout.fragment_comiket_dialog, null, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.showComiketTagButton.setOnClickListener { showComiketTag() }

        return Dialog(activity!!).apply {
            setContentView(binding.root)
            // This runs after setContentView, so the window wraps the bound content in both
            // directions.
            window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun showComiketTag() {
        activity!!.startActivity(SearchActivity.createIntent(activity!!, 0, false))
        // Dismissing after starting the search means the dialog is no longer showing when the user
        // comes back.
        dismiss()
    }

    companion object {
        fun createInstance(): ComiketDialogFragment {
            return ComiketDialogFragment()
        }
    }
}
