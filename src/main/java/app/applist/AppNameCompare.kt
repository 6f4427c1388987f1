/*
 * Orders AppInfo items ascending by appName; each element must be AppInfo.
 */
package app.applist

import com.nortaro.xfoldx.bean.AppInfo

class AppNameCompare<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as AppInfo).appName, (b as AppInfo).appName)
    }
}
