/*
 * Plants a buried seed. It needs exactly one item entity holding exactly one seed, then matches it
 * to plant data. Next it checks the burier's requirements and the growing conditions in the block
 * above. A cancellable event can still veto the planting. Only after that is the seed consumed,
 * the planting effects applied and the plant block placed, with its farming tile entity set up.
 */
package com.teltavel.rsmc.item.buriable

import com.teltavel.rsmc.block.tileentity.TileEntityFarming
import com.teltavel.rsmc.event.skill.PlantSeedEvent
import com.teltavel.rsmc.skill.farming.data.PlantDatas
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.item.ItemEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.IWorld
import net.minecraftforge.common.MinecraftForge

object SeedBurialHandler : BurialHandler {
    override fun onBuried(world: IWorld, pos: BlockPos, entity: LivingEntity, itemEntities: List<ItemEntity>) {
        // Two item entities and one stack of two both get the same one-seed message.
        if (itemEntities.size != 1) {
            entity.sendMessage(TranslationTextComponent("info.seed.one_seed"))
            return
        }

        val seed = itemEntities.first()
        val stack = seed.item
        if (stack.count != 1) {
            entity.sendMessage(TranslationTextComponent("info.seed.one_seed"))
            return
        }

        val plantData = PlantDatas.findMatchingPlant(stack.item)
        if (plantData == null) {
            entity.sendMessage(TranslationTextComponent("info.general.nothing_happens"))
            return
        }

        val failed = plantData.plantSeed.getFailedRequirement(entity)
        if (failed != null) {
            entity.sendMessage(failed.failureText)
            return
        }

        val plantPos = pos.up()
        if (!plantData.canGrowHere(world, plantPos)) {
            entity.sendMessage(TranslationTextComponent("info.seed.current_conditions"))
            return
        }

        // The event is given the burial position, not plantPos.
        val event = PlantSeedEvent(entity, world, pos, stack)
        if (MinecraftForge.EVENT_BUS.post(event)) return

        stack.shrink(1)
        plantData.plantSeed.applyAll(entity)
        // Flag 2 sends the change to clients without notifying neighbouring blocks.
        world.setBlockState(plantPos, plantData.block.defaultState, 2)

        (world.getTileEntity(plantPos) as? TileEntityFarming)?.init(entity, plantData)
    }
}
