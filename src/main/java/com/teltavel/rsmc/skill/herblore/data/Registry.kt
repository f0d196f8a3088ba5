/*
 * Maps each Item to a value of type T, as a HashMap.
 */
package com.teltavel.rsmc.skill.herblore.data

import net.minecraft.item.Item

typealias Registry<T> = HashMap<Item, T>
