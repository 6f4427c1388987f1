/*
 * Shows a mixed list of installed apps (AppInfo) and APK files (ApkInfo) in a RecyclerView, either
 * as grid cards or as list rows depending on viewMode. setItems copies the data and redraws.
 * onCreateViewHolder picks the holder kind from getItemViewType, and onBindViewHolder fills it and
 * wires click, long-click and action-button listeners according to both the item's type and the
 * holder's type. The two popup methods build per-item menus whose visible entries depend on
 * showMenuItems and on whether a package is installed, then pass menu clicks to listener classes
 * that receive this adapter.
 */
package adapter

import kotlin.jvm.internal.Ref
import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import apk.ApkOperations
import com.ironsource.sdk.mediation.R
import com.nortaro.xfoldx.AppContext
import com.nortaro.xfoldx.bean.ApkInfo
import com.nortaro.xfoldx.bean.AppInfo
import databinding.GridItemBinding
import app.databinding.ImageTextBinding
import builder.ChannelUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.downloads.adapter.DownloadItemClickListener
import app.listeners.ItemClickListener2

/**
 * showMenuItems decides whether the edit and delete entries of the APK popup and the backup entry
 * of the app popup are shown.
 */
class AppsAdapter(@JvmField val context: Context, val showMenuItems: Boolean):
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Null until setItems is called; getItemCount then reports 0. setItems keeps a copy, so rows
     * can be removed from it.
     */
    var items: MutableList<Any>? = null
    private set
    val TAG = AppsAdapter::class.java.name
    /**
     * Computed once per adapter from the external storage root, the app name and "_backup", and it
     * ends in a separator so a file name can be appended directly. AppContext.instance must
     * already be set when the adapter is constructed, or the !! throws.
     */
    @JvmField
    val backupDir = Environment.getExternalStorageDirectory().toString() + File.separator +
            AppContext.instance!!.getString(R.string.app_name) + "_backup" + File.separator
    /**
     * 0 selects grid cards and any other value selects list rows (see getItemViewType). It is a
     * plain field, so changing it takes effect only for rows bound afterwards.
     */
    var viewMode = 0
    @JvmField
    var onItemSelected: ((String) -> Unit)? = null

    fun setItems(items: List<Any>){
        this.items = items.toMutableList()
        // This refreshes the whole list, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * The install entry is always visible. Its title is decided later, once the installed check on
     * the IO dispatcher finishes, so the menu may already be on screen with its inflated title
     * before that title is replaced.
     */
    fun showApkPopup(view: View, apkInfo: ApkInfo) {
        val popup = PopupMenu(context, view)
        popup.menuInflater.inflate(R.menu.menu_apk, popup.menu)
        popup.menu.findItem(R.id.edit).isVisible = showMenuItems
        popup.menu.findItem(R.id.delete).isVisible = showMenuItems
        popup.menu.findItem(R.id.install).isVisible = true

        CoroutineScope(Dispatchers.Main).launch {
            val isInstalled = withContext(Dispatchers.IO) {
                ApkOperations.isInstalled(apkInfo.path)
            }

            popup.menu.findItem(R.id.install).let{
                it.title = if (isInstalled) context.getString(R.string.uninstall) else context.getString(R.string.install)
            }
        }

        // The listener gets the popup itself as well as the adapter and the item.
        popup.setOnMenuItemClickListener(ApkMenuItemListener(this, apkInfo, popup))
        popup.show()
    }

    fun showAppPopup(view: View, appInfo: AppInfo) {
        val popup = PopupMenu(context, view)
        popup.menuInflater.inflate(R.menu.menu_app, popup.menu)
        popup.menu.findItem(R.id.action_backup).isVisible = showMenuItems
        // The third menu entry is shown only when the app's package name matches one of the
        // installed package names, ignoring case. The full installed-package list is fetched and
        // mapped on the calling thread each time this menu opens.
        popup.menu.getItem(2).isVisible = (appInfo.packageName.lowercase() in context.packageManager.getInstalledPackages(0).map{it.packageName.lowercase()})
        popup.setOnMenuItemClickListener(AppMenuItemListener(appInfo, this))
        popup.show()
    }

    /**
     * Binding goes by item type first and then by holder type, and an item of any other type
     * leaves the row untouched. Grid holders get their action button wired, while list holders get
     * a long-click listener instead.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items?.let{ items ->
            when(val item = items[position]){
                is AppInfo -> {
                    when (holder){
                        is GridItemHolder -> {
                            holder.binding.image.setImageDrawable(item.icon)
                            holder.binding.title.text = item.appName
                            holder.binding.subtitle.text = ChannelUtils.formatSize(item.size)
                            holder.binding.action.setOnClickListener(DownloadItemClickListener(this, holder, item))
                        }
                        is ListItemHolder -> {
                            holder.binding.image.setImageDrawable(item.icon)
                            holder.binding.title.text = item.appName
                            holder.binding.subtitle.text = ChannelUtils.formatSize(item.size)
                            holder.itemView.setOnLongClickListener(AppLongClickListener(this, item))
                        }
                    }
                    // Open app on item click
                    holder.itemView.setOnClickListener(null)
                    // The click listener was cleared just above because holders are recycled.
                    // Without that, an app with no launch intent would keep the click handler of
                    // whichever row last used this holder.
                    context.packageManager.getLaunchIntentForPackage(item.packageName)?.let{
                        holder.itemView.setOnClickListener(ItemClickListener2(this, it, 1))
                    }
                }
                is ApkInfo -> {
                    when (holder){
                        is GridItemHolder -> {
                            holder.binding.image.setImageDrawable(item.icon)
                            holder.binding.title.text = item.name
                            holder.binding.subtitle.text = ChannelUtils.formatSize(item.size)
                            holder.binding.action.setOnClickListener(ShowItemMenuClickListener(this, holder, item))
                        }
                        is ListItemHolder -> {
                            holder.binding.image.setImageDrawable(item.icon)
                            holder.binding.title.text = item.name
                            holder.binding.subtitle.text = ChannelUtils.formatSize(item.size)
                            holder.itemView.setOnLongClickListener(ApkLongClickListener(this, item))
                        }
                    }
                    // Unlike app rows, every APK row gets a click handler, so a recycled holder's
                    // old listener is always replaced. The item is passed wrapped in a
                    // Ref.ObjectRef.
                    holder.itemView.setOnClickListener(MultiActionClickListener(Ref.ObjectRef<ApkInfo>().apply { element = item }, this, 0))
                }
            }
        }
    }

    /**
     * View type 0 builds a grid holder and needs four child views (image, action, title,
     * subtitle). Any other type builds a list holder and needs three (image, title, subtitle).
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Bindings are built by hand; the first child view that is missing is reported
        if (i == 0) {
            val view = LayoutInflater.from(context).inflate(2131558567, parent, false)
            // missingId is updated before each lookup, so when a lookup returns null it still
            // holds the ID that failed, and the views after it are not looked up.
            var missingId = 2131362431
            val image = ViewBindings.findChildViewById<ImageView>(view, 2131362431)
            if (image != null) {
                missingId = 2131362437
                val action = ViewBindings.findChildViewById<ImageView>(view, 2131362437)
                if (action != null) {
                    missingId = 2131363498
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131363498)
                    if (title != null) {
                        missingId = 2131363524
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131363524)
                        if (subtitle != null) {
                            // The cast throws ClassCastException if the inflated root is not a
                            // ConstraintLayout.
                            return GridItemHolder(GridItemBinding(view as ConstraintLayout, image, action, title, subtitle))
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = LayoutInflater.from(context).inflate(2131558566, parent, false)
        var missingId = 2131362431
        val image = ViewBindings.findChildViewById<ImageView>(view, 2131362431)
        if (image != null) {
            missingId = 2131363498
            val title = ViewBindings.findChildViewById<TextView>(view, 2131363498)
            if (title != null) {
                missingId = 2131363524
                val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131363524)
                if (subtitle != null) {
                    return ListItemHolder(ImageTextBinding(view as ConstraintLayout, image, title, subtitle))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Every position gets the same type, so all rows share one layout: for example, viewMode 0
     * gives type 0 (grid) and viewMode 2 gives type 1 (list).
     */
    override fun getItemViewType(position: Int): Int {
        return when(viewMode){
            0 -> 0
            else -> 1
        }
    }

    override fun getItemCount(): Int { return items?.size ?: 0 }

    /**
     * The holders keep only their binding, and every listener is attached during binding.
     */
    class ListItemHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)
    class GridItemHolder(val binding: GridItemBinding) : RecyclerView.ViewHolder(binding.root)

}
