/*
 * Shows one text block, decoded from JSON passed in the fragment arguments, as an optional title
 * and HTML body whose links are routed by kind. Native links go to an external ACTION_VIEW intent.
 * Internal links are resolved to a container link by the repository built in onCreate, then
 * navigated to on the IO dispatcher. From onResume to onStop the fragment is registered on the
 * default EventBus. There it receives RestResult<Unit> events that close the loading dialog, and a
 * 403 result also shows an access-denied toast.
 */
package com.ixberia.cmf.android.ui.fragment.block

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentTextBlockBinding
import com.ixberia.cmf.android.ui.component.BlockFragment
import com.ixberia.cmf.android.ui.component.setTextWithUrlHandler
import com.ixberia.cmf.android.ui.helper.HtmlTagHandler
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.block.TextBlock
import com.ixberia.cmf.mp.model.serializer.JsonConfig

import io.ktor.http.HttpStatusCode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TextBlockFragment : BlockFragment() {

    companion object {
        /**
         * simpleName is nullable only for anonymous or local classes, so the !! cannot fail for
         * this named class.
         */
        val TAG: String = TextBlockFragment::class.simpleName!!
        /**
         * Argument key shared by newInstance, which writes the JSON string, and onCreateView,
         * which reads it back.
         */
        const val BLOCK_STRING = "blockString"
    }

    lateinit var binding: FragmentTextBlockBinding
    override fun getBlock() = block
    /**
     * Null until setBlock is called by newInstance or by onCreateView, so getBlock can return null
     * before either has run.
     */
    private var block: Block? = null
    fun setBlock(v: Block?) { block = v }
    lateinit var containerRepository: ContainerRepositoryImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here, before any view exists, so link clicks in onCreateView can use it; each !!
        // makes onCreate throw when there is no current-user token or no database.
        containerRepository = ContainerRepositoryImpl(
            getString(R.string.base_url),
            CurrentUserProviderImpl().getToken()!!,
            DatabaseFactoryAndroid.getDatabase()!!
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_text_block,
            container,
            false
        )
        // Decodes the block again from the arguments, replacing any block set by newInstance; this
        // throws when the BLOCK_STRING argument is absent.
        setBlock(JsonConfig().json().decodeFromString(TextBlock.serializer(), requireArguments().getString(BLOCK_STRING)!!))
        val textBlock = getBlock() as TextBlock
        val title = textBlock.title
        // isNullOrBlank hides the title for null, "" or whitespace such as "  ", and otherwise
        // shows the title text as is.
        if (title.isNullOrBlank()) binding.texBlockTitleView.visibility = View.GONE else binding.texBlockTitleView.text = title
        if (textBlock.text != null) {
            binding.textBlockTextView.visibility = View.VISIBLE
            binding.textBlockTextView.setTextWithUrlHandler(
                text = HtmlCompat.fromHtml(
                    textBlock.text!!, HtmlCompat.FROM_HTML_MODE_COMPACT, null, HtmlTagHandler()
                ),
                onNativeUrlClicked = { url: String -> handleUrl(url) },
                onInternalUrlClicked = { url: String -> handleInternalUrl(url) }
            )
        } else binding.textBlockTextView.visibility = View.GONE
        return binding.root
    }

    /**
     * MAIN delivery lets the handler touch the dialog and show toasts; sticky = false means only
     * events posted while registered arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEvent(data: RestResult<Unit>) {
        // A result code of 403 (HttpStatusCode.Forbidden) gets the toast; every other code only
        // closes the dialog.
        if (data.resultCode == HttpStatusCode.Forbidden.value)
            hideLoadingDialogIfShown().also { Toast.makeText(requireContext(), R.string.error_acces_denied, Toast.LENGTH_LONG).show() }
        else hideLoadingDialogIfShown()
    }

    override fun onResume() {
        super.onResume()
        // The check is needed because onResume can run again after onPause without onStop, and
        // EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Paired with onResume, so events posted between onStop and the next onResume are not
        // delivered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    private fun handleInternalUrl(url: String) {
        val parsedLink = containerRepository.createContainerLinkByInternalLinkUrl(url)
        // A null link means the URL did not resolve to a container; otherwise navigate runs on the
        // IO dispatcher, off the main thread.
        if (parsedLink != null) CoroutineScope(Dispatchers.IO).launch { navigate(containerRepository, parsedLink) }
        else Toast.makeText(
            requireContext(), R.string.internal_url_handler_container_not_found, Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * When no installed app handles the URI, the same "not found" toast as for internal links is
     * shown.
     */
    fun handleUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.internal_url_handler_container_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This puts the serialized block under BLOCK_STRING, which is where onCreateView expects it.
     * The block is also set at once, so a link to it finds it before its view is made.
     */
    fun newInstance(blockString: String) =
        TextBlockFragment().apply {
            arguments = Bundle().apply {
                putString(BLOCK_STRING, blockString)
            }
            setBlock(JsonConfig().json().decodeFromString(TextBlock.serializer(), blockString))
        }

    /**
     * Empty override: this fragment holds nothing that needs releasing when it leaves the
     * recycler.
     */
    override fun onDetachedFromRecycler() {

    }
}
