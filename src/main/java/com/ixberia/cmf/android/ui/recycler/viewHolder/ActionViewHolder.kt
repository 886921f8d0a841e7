/*
 * Binds one action to a list row that holds a switch and a button, both hidden until a REST
 * action's body parameters need them. A Boolean parameter shows the switch with that parameter's
 * key and value. A current-date-time parameter shows the button, labelled with the action's name.
 * Each control is disabled once the action's activation type is DONE. A button click writes the
 * parameter values back from the switch and the clock, then passes the action to the shared click
 * listener through the view's tag, first asking for confirmation when the action has confirmation
 * text.
 */
package com.ixberia.cmf.android.ui.recycler.viewHolder

import android.content.DialogInterface
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixberia.cmf.android.R
import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.enums.action.ActivationType
import com.ixberia.cmf.mp.model.enums.action.ParameterType
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.http.ParameterInfo

import java.time.ZonedDateTime

class ActionViewHolder(itemView: View, private val itemClickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val TAG = "ActionViewHolder"
    }

    fun bindItem(action: BaseAction) {
        val button = itemView.findViewById<Button>(R.id.recycler_action_item_button)
        val switch = itemView.findViewById<SwitchCompat>(R.id.recycler_action_item_switch)
        // Controls of an action bound earlier to this holder are reset first.
        switch.visibility = View.GONE
        switch.isEnabled = true
        button.visibility = View.GONE
        button.isEnabled = true
        if(action.type==Type.DTORestAction) {
            // The cast relies on the type check above, and this local shadows the parameter for
            // the rest of the branch.
            val action = action as RestAction
            // When several parameters share a type, the last one in the list sets the control
            // state that is shown.
            action.requestInfo.bodyParameters?.forEach {
                when(it.parameterType) {
                    ParameterType.Boolean -> {
                        switch.visibility = View.VISIBLE
                        // A missing value, or any value other than "true" in any letter case,
                        // leaves the switch off.
                        switch.isChecked = it.value?.toBoolean() ?: false
                        switch.text = it.key
                        if (action.activationType == ActivationType.DONE) {
                            switch.isEnabled = false
                        }

                    }
                    ParameterType.CurrentDateTime -> {
                        button.visibility = View.VISIBLE
                        if(action.activationType == ActivationType.DONE) {
                            button.isEnabled = false
                        }
                        button.text = action.name
                    }
                    else -> {}
                }
            }
        }
        button.setOnClickListener {
            val action = action as RestAction
            action.requestInfo.bodyParameters?.forEach {
                when(it.parameterType) {
                    ParameterType.Boolean -> {
                        it.value = switch.isChecked.toString()
                    }
                    ParameterType.CurrentDateTime -> {
                        // Each click stamps the parameter with the current zoned date-time as ISO
                        // text.
                        it.value = ZonedDateTime.now().toString()
                    }
                    else -> {}
                }
            }
            if(action.confirmationText == null) {
                // The listener finds the action through the clicked view's tag.
                it.tag = action
                itemClickListener.onClick(it)
            } else {
                AlertDialog.Builder(itemView.context)
                    .setMessage(action.confirmationText)
                    .setPositiveButton(
                        itemView.context.getText(R.string.alert_dialog_positive_button_string)
                    ) { dialog, _ ->
                        it.tag = action
                        // The listener runs only after confirmation. Cancelling skips it, but the
                        // parameter values written above stay changed.
                        itemClickListener.onClick(it)
                        dialog.cancel()
                    }
                    .setNegativeButton(
                        itemView.context.getText(R.string.alert_dialog_neagtive_button_string)
                    ) { dialog, _ ->
                        dialog.cancel()
                    }
                    .show()
            }
        }
    }
}
