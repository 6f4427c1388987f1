// Stand-in for the office reader library's (com.zalratec.office, not served) share helper: sends
// the document at path to an app the user picks.
@file:JvmName("ShareUtilsKt")

package com.zalratec.office.mychanges.utils

import android.content.Context
import util.ShareHelper

fun Context.shareDocument(path: String) = ShareHelper.shareFile(this, path)
