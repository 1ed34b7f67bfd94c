package com.bratenor.ui.main.settings.serverData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalberio.R

abstract class ServerDataBaseFragment : Fragment() {
    enum class SortOrder { UP, DOWN }

    /**
     * Every fragment starts in DOWN order until the header is tapped.
     */
    var sortOrder = SortOrder.DOWN

    abstract fun clear()
    abstract fun refresh()
    abstract val headerText: String
    abstract val buttonText: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_server_data_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is non-null here because onCreateView always returns the inflated layout.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).apply {

            setOnRefreshListener { refresh() }
        }
    }


    /**
     * Reloads on every start, not only the first, so the data is fresh when returning to the
     * screen.
     */
    override fun onStart() {
        super.onStart()
        refresh()
    }

    fun flipSortOrder() {
        // Toggles between the two orders, then reloads so the list uses the new one.
        sortOrder = if (sortOrder == SortOrder.UP) SortOrder.DOWN else SortOrder.UP
        refresh()
    }
}
