package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.util.WeightedObject

/**
 * An de-serialized data class for a drop.
 */
class DropDef(val item: ItemStackDef, val weight: Float, val min: Int, val max: Int) {

    /**
     * Returns a [WeightedObject] of type [Drop]. If the item fails to parse then null is returned.
     */
    val drop: WeightedObject<Drop>?
        get() {
            val item = item.itemStack
            if (item.func_190926_b()) return null
            // The range includes both ends; with min greater than max it is empty.
            return WeightedObject(weight, Drop(item, min..max))
        }
}
