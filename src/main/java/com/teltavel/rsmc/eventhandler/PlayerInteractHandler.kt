/*
 * Handles block left-clicks and main-hand entity interactions. A left-click with an ItemHammer
 * adds construction hits to blocks in a 3x3 grid on the plane of the clicked face. An entity
 * interaction may pickpocket the target or open a shop screen for a villager. Construction
 * progress is kept in per-position NBT from getOrCreateConstructionData: the claiming player's
 * UUID and "currentHits", which constructBlocks changes while using up one nail per hit.
 * PickpocketEvent, HammerStrikeEvent and BlockConstructedEvent are posted so listeners can cancel
 * a step or change its cooldown or hit count.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.container.ContainerShop
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.PickpocketEvent
import com.teltavel.rsmc.event.skill.BlockConstructedEvent
import com.teltavel.rsmc.event.skill.HammerStrikeEvent
import com.teltavel.rsmc.item.ItemHammer
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.construction.ConstructionData
import com.teltavel.rsmc.skill.construction.getConstruction
import com.teltavel.rsmc.skill.thieving.Pickpocket
import com.teltavel.rsmc.skill.thieving.Pickpockets
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.util.InventoryUtils
import com.teltavel.rsmc.world.getOrCreateConstructionData
import net.minecraft.entity.Entity
import net.minecraft.entity.merchant.villager.VillagerEntity
import net.minecraft.entity.merchant.villager.VillagerProfession
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.INamedContainerProvider
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.util.Direction
import net.minecraft.util.Hand
import net.minecraft.util.SoundCategory
import net.minecraft.util.SoundEvents
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.network.NetworkHooks
import net.minecraftforge.items.wrapper.InvWrapper

object PlayerInteractHandler {

    /**
     * Every block left-click is routed here; doConstruction decides whether anything happens.
     */
    @SubscribeEvent
    fun onPlayerInteract(event: PlayerInteractEvent.LeftClickBlock) {
        doConstruction(event)
    }

    @SubscribeEvent
    fun onPlayerInteract(event: PlayerInteractEvent.EntityInteract) {
        // Pickpocketing runs first and cancels the event once the target matches a pickpocket
        // entry.
        if (!event.isCanceled && event.hand == Hand.MAIN_HAND) {
            tryPickpocket(event)
        }

        // Cancellation is checked again because tryPickpocket may have cancelled the event, so an
        // interaction it handled never opens a shop.
        if (!event.isCanceled && event.hand == Hand.MAIN_HAND) {
            tryTrade(event)
        }
    }

    /**
     * Finds the pickpocket entry for the target's entity type, villager profession and custom name,
     * falling back to the entry without a custom name.
     */
    private fun getPickpocket(target: Entity): Pickpocket? {
        val type = target.func_200600_R()
        // Non-villager targets get the field_221151_a profession, so both lookup keys carry a
        // profession value even for other entity types.
        val profession = (target as? VillagerEntity)?.func_213700_eh()?.func_221130_b() ?: VillagerProfession.field_221151_a
        val name = target.func_200201_e()?.func_150254_d()
        // A named entity with no entry for its exact name falls back to the entry whose name slot
        // is null.
        return Pickpockets.getItem(listOf(type, profession, name)) ?: Pickpockets.getItem(listOf(type, profession, null))
    }

    private fun tryPickpocket(event: PlayerInteractEvent.EntityInteract) {
        val player = event.player
        if (!player.func_70093_af())
            return
        val target = event.target
        val pickpocket = getPickpocket(target) ?: return

        // The event is cancelled before the cooldown, listener and requirement checks, so even a
        // rejected attempt blocks the interaction from going further.
        event.isCanceled = true

        // The stored value is an absolute expiry time in milliseconds, and attempts made before it
        // return silently.
        if (player.persistentData.func_74763_f("lastPickpocket") > System.currentTimeMillis()) {
            return
        }

        // 4000 is passed as the base to the thieving skill's getCooldown. Listeners may then
        // change pickpocketEvent.cooldown, and that is the value stored below.
        var cooldown = player.getRsmc().skills[Skills.THIEVING].getCooldown(4000)
        // pickpocket event
        val pickpocketEvent = PickpocketEvent(player, target, cooldown)
        // If a listener cancels the event, the method returns before any cooldown is written.
        if (MinecraftForge.EVENT_BUS.post(pickpocketEvent))
            return

        // check requirements and pickpocket on server side
        if (!event.world.field_72995_K) {
            val failedRequirement = pickpocket.requirements.getFailedRequirement(player)
            // A failed requirement returns before the cooldown is set, so the player can try again
            // at once.
            if (failedRequirement != null) {
                player.func_145747_a(failedRequirement.failureText)
                return
            }

            pickpocket.doPickpocket(player)
        }

        // add cooldown
        player.persistentData.func_74772_a("lastPickpocket", System.currentTimeMillis() + pickpocketEvent.cooldown)
    }

    private fun tryTrade(event: PlayerInteractEvent.EntityInteract) {
        val villager = event.target as? VillagerEntity ?: return
        EntityShops.findMatchingShop(villager) ?: return
        // The event is cancelled before the side check, so the default interaction is blocked on
        // both sides.
        event.isCanceled = true
        if (villager.field_70170_p.field_72995_K)
            return

        // The cast relies on this line running only past the side check above.
        val player = event.player as ServerPlayerEntity

        // The entity id goes to the provider and is also written into the open-screen buffer, so
        // the other side can build its ContainerShop for the same villager.
        NetworkHooks.openGui(player, ShopContainerProvider(villager.func_145782_y())) {
            it.writeInt(villager.func_145782_y())
        }
    }

    /**
     * These helpers map grid coordinates (i, k) onto one plane. For example, offsetXY(pos, -1, 1)
     * moves pos by -1 in x and +1 in y, leaving z unchanged.
     */
    fun offsetXZ(pos: BlockPos, i: Int, k: Int) = pos.func_177982_a(i, 0, k)
    fun offsetXY(pos: BlockPos, i: Int, k: Int) = pos.func_177982_a(i, k, 0)
    fun offsetYZ(pos: BlockPos, i: Int, k: Int) = pos.func_177982_a(0, i, k)

    private fun doConstruction(event: PlayerInteractEvent.LeftClickBlock) {
        val world = event.world
        if (world.field_72995_K)
            return

        val player = event.player
        if (player.func_184812_l_())
            return

        val hammer = event.itemStack
        if (hammer.func_77973_b() !is ItemHammer)
            return

        val pos = event.pos
        val blockState = world.func_180495_p(pos)
        val block = blockState.func_177230_c()
        // Blocks without construction data, or that the player cannot access, end the method
        // before any event is posted.
        val data = block.getConstruction() ?: return
        if (!data.canAccess(player))
            return

        // This is only the starting value: listeners may change hammerEvent.hits, and that changed
        // count is what gets spent.
        val hitsSupplied = (hammer.func_77973_b() as ItemHammer).hitAmount
        val hammerEvent = HammerStrikeEvent(player, hammer, hitsSupplied, world, pos)

        if (MinecraftForge.EVENT_BUS.post(hammerEvent))
            return

        val face = event.face ?: return
        // A strike on the bottom face does nothing, even though HammerStrikeEvent has already been
        // posted.
        if (face == Direction.DOWN)
            return

        val offset = when (face) {
            Direction.UP, Direction.DOWN -> ::offsetXZ
            Direction.NORTH, Direction.SOUTH -> ::offsetXY
            Direction.EAST, Direction.WEST -> ::offsetYZ
        }

        val playerUUID = player.func_146103_bH().id.toString()

        // Collects up to nine eligible blocks around pos, in x-then-y order, and that order
        // decides which blocks receive hits first.
        val blockTags = arrayListOf<Pair<ConstructionData, CompoundNBT>>()
        val range = 1
        for (x in -range..range) {
            for (y in -range..range) {
                val targetPos = offset(pos, x, y)
                val targetBlockState = world.func_180495_p(targetPos)
                val targetBlock = targetBlockState.func_177230_c()

                val targetData = targetBlock.getConstruction() ?: continue
                if (!targetData.canAccess(player))
                    continue

                val targetNBT = world.getOrCreateConstructionData(targetPos)
                // Blocks claimed by a different UUID are skipped. Unclaimed blocks and blocks this
                // player claimed are kept.
                val otherPlayer = targetNBT.func_74764_b("player") && targetNBT.func_74779_i("player") != playerUUID
                if (otherPlayer)
                    continue

                // Blocks that already have their full hit count are left out.
                if (targetNBT.func_74762_e("currentHits") >= targetData.hits)
                    continue
                blockTags.add(targetData to targetNBT)
            }
        }

        if (blockTags.isEmpty()) {
            player.func_145747_a(TranslationTextComponent("info.construction.no_blocks"))
            return
        }

        // Blocks that only partly progressed keep their saved hits but bring no reward, hammer
        // damage or sound.
        val completedBlocks = constructBlocks(player, playerUUID, hammerEvent.hits, blockTags)
        if (completedBlocks.isEmpty())
            return
        // A listener cancelling this event skips rewards, damage and sound, but the hits and nails
        // already spent stay spent.
        if (MinecraftForge.EVENT_BUS.post(BlockConstructedEvent(player, hammer, hammerEvent.hits, 0.0, world, pos))) return

        completedBlocks.forEach {
            it.applyToPlayer(player)
        }

        // damage hammer if constructed a block
        hammer.func_222118_a(1, player) {
            it.func_213334_d(Hand.MAIN_HAND)
        }

        // do cool hammer sounds
        world.func_184134_a(
            pos.func_177958_n().toDouble(),
            pos.func_177956_o().toDouble(),
            pos.func_177952_p().toDouble(),
            SoundEvents.field_187596_cD,
            SoundCategory.HOSTILE,
            5f,
            1.0f + world.field_73012_v.nextFloat() * 0.5f,
            false
        )
    }

    // returns those that were constructed
    private fun constructBlocks(
        player: PlayerEntity,
        playerUUID: String,
        hits: Int,
        blockTags: List<Pair<ConstructionData, CompoundNBT>>
    ): List<ConstructionData> {
        // copy variable scoped hits variable
        var hitsLeft = hits
        // Leftover hits carry to the next block only after the current one is finished. For
        // example, 3 hits on two blocks needing 2 each from 0 finishes the first, leaves the
        // second at currentHits 1, and returns only the first.
        val ret = arrayListOf<ConstructionData>()

        for ((data, nbt) in blockTags) {
            // The block is claimed before any hit is applied, so a block reached with no hits left
            // is still claimed by this player.
            nbt.func_74778_a("player", playerUUID)

            val requiredHits = data.hits
            var currentHits = nbt.func_74762_e("currentHits")

            // attempt to finish constructing the block
            while (currentHits < requiredHits) {
                if (hitsLeft <= 0) {
                    // out of hits, return
                    return ret
                }

                // require nails in the player's inventory
                val requiredNail = getPlayerNails(player)
                // Running out of nails stops all remaining work, and the unused hits are lost.
                if (requiredNail.func_190926_b()) {
                    player.func_145747_a(TranslationTextComponent("info.construction.need_nails"))
                    return ret
                }

                currentHits += 1
                --hitsLeft

                InventoryUtils.consumeAmount(InvWrapper(player.field_71071_by), requiredNail, 1, true)
                // block was reinforced, (could've used up all hits)
                nbt.func_74768_a("currentHits", currentHits)
            }

            // block is constructed
            ret.add(data)
        }

        return ret
    }

    /**
     * Returns nails from the first kit in metalKits order that the player holds. An empty stack
     * means the caller treats the player as having no nails.
     */
    private fun getPlayerNails(player: PlayerEntity): ItemStack {
        // find the first metal kit's nails in player's inventory
        for (kit in ItemLibrary.metalKits) {
            val stack = ItemStack(kit.nails)
            if (InventoryUtils.inventoryHasItem(InvWrapper(player.field_71071_by), stack, true))
                return stack
        }

        return ItemStack.field_190927_a
    }

    /**
     * Forwards the villager's entity id to ContainerShop and titles the screen with the "gui.shop"
     * translation key.
     */
    private class ShopContainerProvider(private val entityId: Int) : INamedContainerProvider {
        override fun createMenu(windowId: Int, playerInventory: PlayerInventory, playerEntity: PlayerEntity): Container {
            return ContainerShop(windowId, playerInventory, entityId)
        }

        override fun func_145748_c_(): ITextComponent = TranslationTextComponent("gui.shop")
    }
}
