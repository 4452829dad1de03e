// Stand-in for Anko's AnkoInternals.internalStartActivity: starts an activity with the pairs as extras.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        for ((key, value) in params) {
            // Real Anko also takes null, Boolean, Serializable and more, but here any other type
            // throws.
            when (value) {
                is Parcelable -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Unsupported extra $key")
            }
        }
        ctx.startActivity(intent)
    }
}
