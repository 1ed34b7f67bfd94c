package com.bratenor.ui.main.settings

import androidx.recyclerview.widget.RecyclerView
import com.bratenor.engine.profiles.BackendTestBase
import com.bratenor.engine.profiles.ProfileFetchJob
import com.bratenor.ui.main.settings.profiles.DisplayProfilesActivity
import com.bratenor.ui.main.settings.profiles.ProfilesAdapter
import com.dalberio.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The saved-profiles tool lists the profiles a backend fetch stored. */
class DisplayProfilesTest : BackendTestBase() {
    @Test
    fun profilesListShowsTheStoredProfiles() {
        ProfileFetchJob.fetchAndAddProfiles(ctx)
        val near = listOf("Free Stand-in", "Office Stand-in")
        await("stored profiles", 20_000) { installed().containsAll(near) }

        val screen = Robolectric.buildActivity(DisplayProfilesActivity::class.java).setup()
        val adapter = screen.get().findViewById<RecyclerView>(R.id.profiles).adapter as ProfilesAdapter
        await("profiles list", 10_000) { adapter.items.isNotEmpty() }
        val shown = adapter.items.map { it.name }
        assertTrue(shown.toString(), shown.containsAll(near))
    }
}
