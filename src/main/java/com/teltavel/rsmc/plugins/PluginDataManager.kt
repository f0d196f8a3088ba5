/*
 * Stores plugin objects by key, calling onAdded after each store and onRemoved only when a removal
 * finds an item.
 */
package com.teltavel.rsmc.plugins

open class PluginDataManager<K, V : PluginObject> {
	private val items = HashMap<K, V>()

	fun getItem(id: K): V? {
		return items[id]
	}

	fun getAllItems(): Collection<V> {
		return items.values
	}

	fun addItem(id: K, item: V) {
		items[id] = item
		item.onAdded()
	}

	fun removeItem(id: K) {
		items.remove(id)?.onRemoved()
	}
}
