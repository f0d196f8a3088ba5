/*
 * Declares the mod's creative item groups, each made by ItemGroupKotlin from a label string and a
 * lambda that returns the icon stack through getStack.
 */
package com.teltavel.rsmc.library.itemgroup

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.item.ItemGroup

object ItemGroups {

    /**
     * Icons are taken from ItemLibrary entries, while kit classes such as CropItemKit put these
     * groups into their Item.Properties, so the two objects refer to each other.
     */
    val smithing: ItemGroup = ItemGroupKotlin("smithing") { getStack(ItemLibrary.kit_bronze.bar) }
    val runecrafting: ItemGroup = ItemGroupKotlin("runecrafting") { getStack(ItemLibrary.item_rune_essence) }
    val crafting: ItemGroup = ItemGroupKotlin("crafting") { getStack(ItemLibrary.kit_common.kebbit_hide) }
    val magic: ItemGroup = ItemGroupKotlin("magic") { getStack(ItemLibrary.kit_opal.gemscale) }
    val cooking: ItemGroup = ItemGroupKotlin("cooking") { getStack(ItemLibrary.kit_anchovies.raw) }
    val herblore: ItemGroup = ItemGroupKotlin("herblore") { getStack(ItemLibrary.kit_guam.harvest) }
    val farming: ItemGroup = ItemGroupKotlin("farming") { getStack(ItemLibrary.kit_apple.harvest) }
    val fletching: ItemGroup = ItemGroupKotlin("fletching") { getStack(ItemLibrary.kit_wood_common.unstrung_longbow) }
    val fishing: ItemGroup = ItemGroupKotlin("fishing") { getStack(ItemLibrary.item_fishing_small_net) }

}
