/*
 * Binds one history row: it shows the route as origin and destination stop names, the close icon
 * calls the remove callback, and a tap elsewhere on the row calls the click callback.
 */
package com.norvofen.findroute.adapter

import androidx.recyclerview.widget.RecyclerView

import com.norvofen.databinding.ItemFindRouteHistoryBinding
import com.norvofen.findroute.db.HistoryItem

class HistoryItemHolder(
    private val binding: ItemFindRouteHistoryBinding,
    private val onClickListener: (item: HistoryItem) -> Unit,
    private val onRemoveListener: (item: HistoryItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Listeners are set on every bind because holders are reused, so each click passes the item
     * currently shown.
     */
    fun bind(item: HistoryItem) {
        binding.tvTitle.text =
            "${item.busStopFromName} - ${item.busStopToName}"
        binding.ivClose.setOnClickListener { onRemoveListener.invoke(item) }
        binding.root.setOnClickListener { onClickListener.invoke(item) }
    }
}
