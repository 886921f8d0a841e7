/*
 * A Fragment closed by popping its parent's back stack. It fetches a list of actions from the url
 * in its arguments and lists them through ActionAdapter, with itself as click listener, and
 * remembers the last clicked row. Confirm pops the back stack and then hands the remembered action
 * to the callback; cancel only pops. Arguments come from newInstance and the callback from
 * setCallback.
 */
package com.ixberia.cmf.android.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.DialogInputConfirmBinding
import com.ixberia.cmf.android.ui.recycler.adapter.ActionAdapter
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.rest.api.RequestApiWrapper

import io.ktor.http.ContentType

import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

/**
 * Offers the actions a dynamic REST action's url answers with; the one chosen is handed to the
 * callback on confirm.
 */
class ActionChangeDialog : Fragment(), View.OnClickListener {

    /**
     * Set by setCallback and not stored in the arguments, so a recreated instance has none, and
     * confirm then only closes.
     */
    private var callback: ((BaseAction) -> Unit)? = null
    /**
     * Null until a row is clicked. Confirm does nothing while it is null, so the screen stays
     * open.
     */
    private var chosenAction: BaseAction? = null

    /**
     * Called on an instance but returns a new one. A null title leaves the title view empty.
     */
    fun newInstance(url: String, title: String?) =
        ActionChangeDialog().apply {
            arguments = Bundle().apply {
                putString(URL, url)
                putString(TITLE, title)
            }
        }

    fun setCallback(callback: (BaseAction) -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogInputConfirmBinding>(inflater, R.layout.dialog_input_confirm, container, false)
        binding.dialogInputConfirmTitleView.text = requireArguments().getString(TITLE)
        val adapter = ActionAdapter(this)
        binding.dialogInputConfirmRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.dialogInputConfirmRecyclerView.adapter = adapter
        binding.dialogInputConfirmButton.setOnClickListener {
            chosenAction?.let { action ->
                parentFragmentManager.popBackStack()
                callback?.invoke(action)
            }
        }
        binding.dialogInputConfirmCancelButton.setOnClickListener { parentFragmentManager.popBackStack() }

        // A GET to the given url that accepts any content type; the url argument must be present.
        val requestInfo = HttpRequestInfo(requireArguments().getString(URL)!!, HttpMethod.GET, null, null, ContentType.Any)
        val baseUrl = getString(R.string.base_url)
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so leaving the view cancels the request. The
            // response is parsed as a RestResult wrapping a list of actions, and its returnObject
            // fills the list.
            val result = RequestApiWrapper.makeRequests(
                CurrentUserProviderImpl().getToken(), requestInfo,
                RestResult.serializer(ListSerializer(BaseAction.serializer())), baseUrl
            )
            adapter.submitList(result.returnObject)
        }
        return binding.root
    }

    /** A choice's button was clicked; the row's view carries its action as tag. */
    override fun onClick(v: View) {
        // A later click replaces the earlier choice. The cast throws if a clicked view's tag is
        // not a BaseAction.
        chosenAction = v.tag as BaseAction
    }

    companion object {
        /**
         * Keys under which newInstance stores the arguments and onCreateView reads them.
         */
        private const val URL = "url"
        private const val TITLE = "title"
    }
}
