/*
 * Renders a single action as an inline control, with widgets chosen by the action's type.
 * Container actions get a button. Dynamic REST actions get a header, a current value and a button
 * that opens a change dialog. REST actions get a switch or button driven by their body parameters.
 * onCreate stores a deepCopy of REST-style actions in originalAction before onCreateView builds
 * the views. Every click ends in the BlockContainerViewModel given to the secondary constructor,
 * so with the no-argument constructor both action and the view model stay null and nothing is
 * wired.
 */
package com.ixberia.cmf.android.ui.fragment.block

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentInlineActionBlockBinding
import com.ixberia.cmf.android.ui.component.BlockFragment
import com.ixberia.cmf.android.ui.fragment.dialog.ActionChangeDialog
import com.ixberia.cmf.android.ui.fragment.dialog.ActionConfirmDialog
import com.ixberia.cmf.android.ui.recycler.adapter.ActionAdapter
import com.ixberia.cmf.android.ui.viewModel.BlockContainerViewModel
import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.action.http.DynamicRestAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.enums.action.ActivationType
import com.ixberia.cmf.mp.model.enums.action.ParameterType
import com.ixberia.cmf.mp.model.enums.action.Type
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InlineActionBlockFragment : BlockFragment, View.OnClickListener {
    var action: BaseAction? = null
    override fun getBlock(): Block? = null
    lateinit var adapter: ActionAdapter

    lateinit var binding: FragmentInlineActionBlockBinding
    private var blockContainerViewModel: BlockContainerViewModel? = null
    /**
     * Lateinit and assigned only for DTORestAction and DTODynamicRestAction, so reading it for any
     * other type throws UninitializedPropertyAccessException.
     */
    lateinit var originalAction: BaseAction

    constructor() : super()

    constructor(action: BaseAction, blockContainerViewModel: BlockContainerViewModel) : this() {
        this.blockContainerViewModel = blockContainerViewModel
        this.action = action
    }


    companion object {
        val TAG: String = "InlineActionBlockFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (action != null) {
            if (action?.type == Type.DTORestAction) {
                // The copy is taken in onCreate, before any view or dialog can touch action.
                originalAction = (action as RestAction).deepCopy()
            } else if (action?.type == Type.DTODynamicRestAction) {
                originalAction = (action as DynamicRestAction).deepCopy()
            }
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the inline action block layout
        binding = FragmentInlineActionBlockBinding.inflate(inflater, container, false)

        // A null action gives a null type, so no branch matches and the inflated layout is
        // returned unchanged.
        when {
            // Case for a container action
            action?.type == Type.DTOContainerAction -> {
                // Container actions hide the card and show only a button labelled with the action
                // name.
                binding.inlineActionCard.visibility = View.GONE
                binding.inlineActionButton.visibility = View.VISIBLE
                binding.inlineActionButton.text = action!!.name
                binding.inlineActionButton.setOnClickListener {
                    // The context passed in carries lifecycleScope's Job, which becomes the
                    // parent, so the coroutine is cancelled with the fragment's lifecycle even
                    // though it is launched on GlobalScope.
                    GlobalScope.launch(lifecycleScope.coroutineContext) {
                        blockContainerViewModel?.handleContainerActionClick(action!!)
                    }
                }
            }
            // Case for a dynamic REST action
            action?.type == Type.DTODynamicRestAction -> {
                val dynamicRestAction = action as DynamicRestAction
                // Unlike the other branches, this one leaves the card visible.
                buildDynamicRestActionUi(dynamicRestAction)
                binding.inlineActionButtonText.setOnClickListener {
                    Log.d(TAG,"The uri is: ${dynamicRestAction.requestInfo.url}")
                    val actionChooseDialog = ActionChangeDialog()
                    val dialog = actionChooseDialog.newInstance(dynamicRestAction.requestInfo.url, dynamicRestAction.name)
                    // Whatever the dialog returns is cast to RestAction before being handed to the
                    // view model.
                    dialog.setCallback { restAction ->
                        blockContainerViewModel?.handleRestActionClick(restAction as RestAction)
                    }
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    // The dialog is added as a plain fragment over the activity's content view,
                    // and the back-stack entry lets Back remove it.
                    transaction.add(android.R.id.content, dialog).addToBackStack(null).commit()
                }
            }
            // Case for a standard REST action
            (action?.type == Type.DTORestAction) -> {
                binding.inlineActionCard.visibility = View.GONE
                // This local shadows the property so the smart-cast RestAction is used below.
                val action = action as RestAction
                // With null parameters the loop draws nothing, leaving just the hidden card.
                // Several parameters of the same type rewrite the same switch or button, so the
                // last one wins.
                for (bodyParm in action.requestInfo.bodyParameters.orEmpty()) {
                    when (bodyParm.parameterType) {
                        ParameterType.Boolean -> {
                            if (action.activationType == ActivationType.DONE) {
                                // A DONE action only disables the switch and does not make it
                                // visible here.
                                binding.inlineActionSwitch.isEnabled = false
                            } else {
                                binding.inlineActionSwitch.visibility = View.VISIBLE
                                binding.inlineActionSwitch.isChecked =
                                    bodyParm.value?.toBoolean() ?: false
                                binding.inlineActionSwitch.text = bodyParm.key
                            }
                        }
                        ParameterType.CurrentDateTime -> {
                            if (action.activationType == ActivationType.DONE) {
                                // A completed action shows its name in the done layout instead of
                                // a button.
                                binding.inlineActionDoneTextView.text =
                                    action.name
                                binding.inlineActionDoneLayout.visibility = View.VISIBLE
                            } else {
                                binding.inlineActionButton.visibility = View.VISIBLE
                                binding.inlineActionButton.text = action.name
                                // The fragment itself handles the click through onClick.
                                binding.inlineActionButton.setOnClickListener(this)
                            }
                        }
                        
                        else -> {}
                    }
                }
            }
            // Default case
            else -> {
            }
        }
        return binding.root
    }

    private fun buildDynamicRestActionUi(action: DynamicRestAction) {
        binding.inlineActionHeader.visibility = View.VISIBLE
        binding.inlineActionHeader.text = action.title
        // Both branches show the text view, and a null current value falls back to the unassigned
        // string.
        if (action.currentValue != null) {
            binding.inlineActionText.visibility = View.VISIBLE
            binding.inlineActionText.text = action.currentValue
        } else {
            binding.inlineActionText.visibility = View.VISIBLE
            binding.inlineActionText.text = getString(R.string.inline_action_unassigned)
        }
        binding.inlineActionButtonText.visibility = View.VISIBLE
        binding.inlineActionButtonText.text = action.name
    }

    override fun onClick(viewButton: View) {
        // Only the REST branch registers this listener, so action is expected to be a RestAction
        // here.
        val restAction = action as RestAction?
        if (restAction!!.confirmationText != null) {
            val actionConfirmDialog = ActionConfirmDialog()
            // With confirmationText present, the name is also force-unwrapped and must be
            // non-null.
            val dialog = actionConfirmDialog.newInstance(restAction.name!!, restAction.confirmationText!!)
            dialog.setCallback { res ->
                if (res) {
                    // A false result, such as a declined confirmation, runs nothing.
                    blockContainerViewModel?.handleRestActionClick(restAction)
                }
            }
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.add(android.R.id.content, dialog).addToBackStack(null).commit()
        } else {
            // Without confirmation text, the action is sent at once.
            blockContainerViewModel?.handleRestActionClick(restAction)
        }
    }

    /**
     * There is nothing to release when the fragment is detached from the recycler.
     */
    override fun onDetachedFromRecycler() {}
}
