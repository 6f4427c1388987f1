/*
 * Orders ApkInfo items ascending by name; each element must be ApkInfo.
 */
package app.applist

import com.nortaro.xfoldx.bean.ApkInfo

class ApkNameOrder<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as ApkInfo).name, (b as ApkInfo).name)
    }
}
