/*
 * Holds a list item's root view and caches its child views by id, so each is found only once.
 */
package viewholder

import android.util.SparseArray
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    private val viewCache = SparseArray<View>()

    /**
     * Returns this holder so that setter calls can be chained.
     */
    fun setText2(viewId: Int, text: CharSequence): ItemViewHolder {
        val textView = getView<TextView>(viewId)
        textView.text = text
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        return viewCache[id] as? T
            ?: (rootView.findViewById<View>(id) as T).also {
                viewCache.put(id, it)
            }
    }

    /**
     * Like getView, but yields null when the root has no view with this id; a miss isn't cached,
     * so each such call searches again.
     */
    fun <T : View> getViewOrNull(id: Int): T? {
        return viewCache[id] as? T
            ?: rootView.findViewById<T>(id)?.also {
                viewCache.put(id, it)
            }
    }
}
