/*
 * On each world save, also saves the mod's data and, when the world is a full World, the entity
 * shops' inventories.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.saveRSMCData
import com.teltavel.rsmc.trading.EntityShops
import net.minecraft.world.World
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object WorldEventHandler {
    @SubscribeEvent
    fun onWorldSave(event: WorldEvent.Save) {
        saveRSMCData()
        (event.world as? World)?.let(EntityShops::saveInventories)
    }
}
