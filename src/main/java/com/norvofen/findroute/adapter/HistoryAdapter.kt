/*
 * Shows search-history entries in a RecyclerView, keeping its own copy of the list and giving each
 * row's holder the click and remove callbacks supplied by the caller.
 */
package com.norvofen.findroute.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norvofen.databinding.ItemFindRouteHistoryBinding
import com.norvofen.findroute.db.HistoryItem

import java.util.Objects

class HistoryAdapter(private val onClickListener: (item: HistoryItem) -> Unit, private val onRemoveListener: (item: HistoryItem) -> Unit) : RecyclerView.Adapter<HistoryItemHolder>() {
    private val items = mutableListOf<HistoryItem>()

    /**
     * Copies the given list, so later changes to the caller's list are not shown until the next
     * call, then redraws every row.
     */
    fun setData(items:List<HistoryItem>){
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemHolder {
        val inflater =
            Objects.requireNonNull(parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        val binding = ItemFindRouteHistoryBinding.inflate(inflater, parent, false)
        return HistoryItemHolder(binding, onClickListener, onRemoveListener)
    }

    override fun onBindViewHolder(holder: HistoryItemHolder, position: Int) {
        // The position stays within items because getItemCount reports the size of this same list.
        holder.bind(items.get(position))
    }

    override fun getItemCount(): Int = items.size
}
