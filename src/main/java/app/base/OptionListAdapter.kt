/*
 * Shows dropdown options as plain text rows and hands the tapped option's name to onPick.
 * setOptions replaces the whole list and redraws every row, so callers swap in a new list rather
 * than edit the old one.
 */
package app.base

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.selbytcryptoexchange.android.network.models.checkoutFields.MultipleOptionData

/** The options of a dropdown; a tap picks one. */
class OptionListAdapter(private var options: List<MultipleOptionData>, private val onPick: (String) -> Unit) :
    RecyclerView.Adapter<OptionListAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOptions(options: List<MultipleOptionData>) {
        this.options = options
        notifyDataSetChanged()
    }

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val name = options[position].name
        holder.text.text = name
        // The listener captures the name read at bind time, so a recycled row reports the option
        // it shows now.
        holder.text.setOnClickListener { onPick(name) }
    }
}
