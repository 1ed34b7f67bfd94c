/*
 * Base for a screen that shows a header and a refreshable RecyclerView list. onCreate inflates
 * activity_list, sets the header text, and attaches a vertical LinearLayoutManager and the adapter
 * from createAdapter. It then calls refresh once, and again on every swipe-to-refresh gesture.
 */
package com.bratenor.ui.main.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalberio.R

abstract class ListActivity(
    var header: String
) : AppCompatActivity() {

    private lateinit var listView: RecyclerView
    private lateinit var headerBackground: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_list)

        findViewById<TextView>(R.id.listHeader).text = header
        headerBackground = findViewById(R.id.header_background)

        listView = findViewById(R.id.list)
        listView.layoutManager = LinearLayoutManager(listView.context)
        listView.adapter = createAdapter()

        findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener {
            refresh()
        }

        refresh()
    }

    abstract fun createAdapter(): ListAdapter
    abstract fun refresh()

    abstract class ListAdapter : RecyclerView.Adapter<ListAdapter.ListVh>() {

        // Assigning a new list calls notifyDataSetChanged, so every assignment rebinds all rows.
        // Rows are typed Any, leaving the cast to each subclass, and an empty list shows no rows.
        var items: List<Any> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        abstract class ListVh(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun getItemCount() = items.size
    }
}
