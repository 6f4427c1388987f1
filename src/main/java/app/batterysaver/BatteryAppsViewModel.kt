package app.batterysaver

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.appevents.e_2
import com.nortaro.xfoldx.bean.BatteryApp

class BatteryAppsViewModel(val contextHolder: e_2) : ViewModel() {
    /**
     * Filled by fetchFileData with installed non-system apps, excluding this app.
     */
    var apps = MutableLiveData<List<BatteryApp>>()
}
