/*
 * Holds a Context and an observable list of BatteryApp entries that fetchFileData fills.
 */
package app.batterysaver

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.content.Context
import com.nortaro.xfoldx.bean.BatteryApp

class BatteryAppsViewModel(val context: Context) : ViewModel() {
    var apps = MutableLiveData<List<BatteryApp>>()
}
