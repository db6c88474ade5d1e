/*
 * Builds an about screen: onCreate inflates the layout, sets the support action bar and collapsing
 * toolbar titles, and fills a header description with the version code. It then attaches an
 * AboutAdapter to a vertical RecyclerView and hands it the rows from buildItems. Tapping the
 * avatar image or the header include navigates up, and one row opens the open-source licenses
 * screen.
 */
package com.xf.valrira.activity

import adapter.AboutAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.xf.valrira.R
import com.xf.valrira.ValriraApplication
import app.ui.binding.ToolbarListBaseBinding as ActivityAboutBinding
import model.AboutItem

class ActivityAbout: BaseActivity2() {

    /**
     * Returns a new list on each call, so the adapter gets its rows in this fixed order. The sixth
     * row also carries versionName as an extra argument, and the last row takes a click handler in
     * place of a description.
     */
    private fun buildItems(): ArrayList<AboutItem> {
        val items = ArrayList<AboutItem>()
        items.add(AboutItem(R.drawable.vector_drawable_teacher_male2, R.string.detail_backup, R.string.backupDescription))
        items.add(AboutItem(R.drawable.vector_drawable_location_off, R.string.setttingPrivate, R.string.securequary))
        items.add(AboutItem(R.drawable.round_more_time_24, R.string.howtoStopASngingIP, getString(R.string.how_to_gused_course_IP_secure)))
        items.add(AboutItem(R.drawable.vector_drawable_shield_check, R.string.store_not_logs, R.string.privacyPolicyText))
        items.add(AboutItem(R.drawable.logo2, R.string.originalDeveloper, R.string.pirateToDarkers))
        items.add(AboutItem(R.drawable.vector_drawable_request, R.string.appVersion, 2131886433, ValriraApplication.versionName))
        // Opens the open-source licenses screen when tapped
        items.add(AboutItem(2131165504, 2131886337, this::openLicenses))
        return items
    }
    private fun openLicenses(view: View): Unit{
        startActivity(Intent(this, OssLicensesMenuActivity::class.java))
    }
    /**
     * Both tap handlers act the same; the unused View parameter lets the method reference serve as
     * a click listener.
     */
    private fun onToolbarButtonClick(view: View): Unit{
        navigateUp()
    }
    private fun onBottomButtonClick(view: View): Unit{
        navigateUp()
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The binding's views exist only after this call, so each later step that reads binding
        // must come after it.
        val binding = DataBindingUtil.setContentView<ActivityAboutBinding>(this, R.layout.activity_about)
        setupLayout()
        setSupportActionBar(binding.toolbar)
        // The !! throws if no action bar is set, which setSupportActionBar on the line above
        // prevents.
        val actionBar = getSupportActionBar()!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setTitle(getString(R.string.AppInfo))
        val collapsingToolbar = binding.collapsingToolbar
        collapsingToolbar.setTitle(getString(R.string.AppInfo))
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.CollapsingTextAppearance_ExpandedTextAppearance)
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsingTextAppearance_CollapsedTextAppearance)
        setupStatusBar(2131165656)
        setupDescription()

        binding.blockView.setDescription(getString(R.string.AppAbouSrc, ValriraApplication.versionCode.toString()))

        // The adapter starts empty and gets its rows through submitItems only once the
        // RecyclerView is configured.
        val aboutAdapter = AboutAdapter(this, ArrayList())
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(false)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setNestedScrollingEnabled(true)
        recyclerView.setAdapter(aboutAdapter)
        aboutAdapter.submitItems(buildItems())

        binding.avatarImage.setOnClickListener(this::onToolbarButtonClick)

        binding.headerInclude.root.setOnClickListener(this::onBottomButtonClick)
    }
}
