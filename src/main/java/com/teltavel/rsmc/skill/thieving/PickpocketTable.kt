/*
 * Holds a weighted list of drops as a loadable plugin object.
 */
package com.teltavel.rsmc.skill.thieving

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.plugins.PluginObject
import com.teltavel.rsmc.util.WeightedObject

class PickpocketTable(
    val items: List<WeightedObject<Drop>>
) : PluginObject
