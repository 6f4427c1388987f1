/*
 * Routes on the integer extra "type_number". The values 1, 2 and 3 put a TypeFragment for that
 * number into the layout's container. The values 4 to 9 each start a different activity and finish
 * this one. createBinding only accepts the layout when both of its required children are present.
 * The Up button closes the screen.
 */
package com.nortaro.xfoldx.categories

import android.content.Intent
import android.os.Environment
import android.os.StrictMode
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.applist.TypeFragment
import com.applovin.mediation.adapters.facebook.R
import com.nortaro.xfoldx.document.DocumentActivity
import com.nortaro.xfoldx.ftpTransfer.FtpActivity
import com.nortaro.xfoldx.internalStorage.StorageActivity
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity
import app.base.BaseBindingActivity
import app.databinding.RelativeRootBinding

class TypeActivity : BaseBindingActivity<ViewBinding>() {
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the menu resource, and returning true makes it show.
        super.onCreateOptionsMenu(menu)
        val inflater = menuInflater
        inflater.inflate(2131623951, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The Up arrow closes this screen, and the item still goes on to super.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun createBinding(): ViewBinding {
        // inflate the root layout and check its required views
        val view = layoutInflater.inflate(2131558465, null, false)
        // id follows the view under check, so the error names the first one that is missing.
        var id = R.id.ad_container
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ad_container) != null) {
            id = 2131362305
            if (ViewBindings.findChildViewById<FrameLayout>(view, 2131362305) != null) {
                val layout = view as RelativeLayout
                return RelativeRootBinding(layout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStorageAccessChanged(hasAccess: Boolean) {
        if(!hasAccess) {
            showManageStorageDialog(true)
        }

        // replace the VM policy with an empty one
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        val intent = intent
        if (intent != null) {
            // A missing extra gives 0, which matches no branch, so nothing is added and an empty
            // transaction is committed.
            val bundle = intent.getIntExtra("type_number", 0)

            val fm = supportFragmentManager
            val ft = fm.beginTransaction()

            if (bundle == 1) {
                // The fragment goes into the same container id that createBinding checks for.
                ft.add(2131362305, TypeFragment.newInstance(bundle))
            } else if (bundle == 2) {
                ft.add(2131362305, TypeFragment.newInstance(bundle))
            } else if (bundle == 4) {
                // finish() keeps this routing screen out of the back stack, so Back from the new
                // screen skips it. The same holds for every launching branch.
                val intent = Intent(this, DocumentActivity::class.java)
                startActivity(intent)
                finish()
            } else if (bundle == 3) {
                ft.add(2131362305, TypeFragment.newInstance(bundle))
            } else if (bundle == 5) {
                val intent = Intent(this, AppsActivity::class.java)
                startActivity(intent)
                finish()
            } else if (bundle == 6) {
                // Value 6 opens the public Downloads directory, passing its path as FILE_PATH.
                val internalStoragePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val intent = Intent(this, StorageActivity::class.java).apply {
                    putExtra("FILE_PATH", internalStoragePath.path)
                }
                startActivity(intent)
                finish()
            }
            else if (bundle == 7) {
                val intent = Intent(this, FtpActivity::class.java)
                startActivity(intent)
                finish()
            } else if (bundle == 8) {
                // Values 8 and 9 open the same activity and differ only in TYPE, 1 or 2.
                val intent = Intent(this, LargeOrAchivesFilesActivity::class.java).apply {
                    putExtra("TYPE", 1)
                }
                startActivity(intent)
                finish()
            }
            else if (bundle == 9) {
                val intent = Intent(this, LargeOrAchivesFilesActivity::class.java).apply {
                    putExtra("TYPE", 2)
                }
                startActivity(intent)
                finish()
            }

            // Commits in every branch. Only the fragment branches 1 to 3 put anything into the
            // transaction.
            ft.commit()
        }
    }
}
