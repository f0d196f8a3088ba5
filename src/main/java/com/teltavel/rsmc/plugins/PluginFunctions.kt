/*
 * Extension helpers that turn nullable def arrays into lists. A null array gives an empty list.
 * Script defs whose getScript returns null are dropped, and weighted colors map one to one.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.plugins.json.common.ScriptDef
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.script.transform.ScriptDelegator
import com.teltavel.rsmc.util.WeightedObject

fun <T : Any> Array<ScriptDef>?.resolve(delegator: ScriptDelegator<T>): List<T> {
	if (this != null) {
		val ret = ArrayList<T>()
		for (def in this) {
			def.getScript(delegator)?.apply { ret.add(this) }
		}
		return ret
	}
	return emptyList()

}

fun Array<WeightedColorDef>?.resolve(): List<WeightedObject<Triple<Double, Double, Double>>> {
	return this?.map { it.weightedColor } ?: emptyList()
}
