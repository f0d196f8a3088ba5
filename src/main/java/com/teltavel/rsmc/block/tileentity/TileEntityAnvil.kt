/*
 * Keeps a separate smithing state (AnvilData) for each player who uses the anvil, keyed by profile
 * UUID, so players at the same anvil don't share inputs or progress. updateProgress refreshes the
 * player's recipe, adds hammer hits, lets SmithEvent listeners adjust the required hits and the
 * output, then hands out the result and consumes inputs on the server. All players' data is
 * written as one NBT list, and the same tag is used for client sync.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.ContainerAnvil
import com.teltavel.rsmc.event.skill.SmithEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.TileEntityLibrary
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.INamedContainerProvider
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.ListNBT
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.items.ItemHandlerHelper
import java.util.UUID

private const val KEY_INSTANCE_DATA = "instanceData"
private const val KEY_UUID = "uuid"

class TileEntityAnvil : TileEntity(TileEntityLibrary.tile_entity_anvil), INamedContainerProvider {

    /**
     * Entries are created on first access by getInstanceData and are not removed anywhere in this
     * class.
     */
    private val instanceData = HashMap<UUID, AnvilData>()

    override fun func_189515_b(compound: CompoundNBT): CompoundNBT {
        super.func_189515_b(compound)
        val list = ListNBT()
        for ((uuid, data) in instanceData) {
            val nbt = CompoundNBT()
            nbt.func_74778_a(KEY_UUID, uuid.toString())
            data.write(nbt)
            list.add(nbt)
        }
        compound.func_218657_a(KEY_INSTANCE_DATA, list)
        return compound
    }

    override fun func_145839_a(compound: CompoundNBT) {
        super.func_145839_a(compound)
        // 10 is the NBT type id of compound tags
        for (element in compound.func_150295_c(KEY_INSTANCE_DATA, 10)) {
            val nbt = element as CompoundNBT
            // Loading adds to the map without clearing it, so a player missing from the tag keeps
            // any entry already held; a malformed uuid string makes UUID.fromString throw.
            instanceData[UUID.fromString(nbt.func_74779_i(KEY_UUID))] = AnvilData().also { it.read(nbt) }
        }
    }

    fun updateRecipe(player: PlayerEntity) = getInstanceData(player).updateRecipe(player)

    /**
     * Adds hammer hits to the player's current recipe; when enough hits are reached the player gets the output.
     * Returns false if there is no recipe to work on.
     */
    fun updateProgress(player: PlayerEntity, hits: Int): Boolean {
        val world = field_145850_b ?: return false
        val data = getInstanceData(player)
        // The recipe is refreshed first so the hits count toward what is in the grid now.
        data.updateRecipe(player)
        val recipe = data.currentRecipe ?: return false
        val inv = data.inventory

        data.progress += hits
        val hitsEvent = SmithEvent.Hits(player, recipe.getRequiredHits(inv))
        MinecraftForge.EVENT_BUS.post(hitsEvent)

        // Listeners may change requiredHits: with 5 required, progress 3 and 2 new hits, 5 >= 5
        // completes the item.
        if (data.progress >= hitsEvent.requiredHits) {
            val itemEvent = SmithEvent.Item(player, recipe.getCraftingResult(inv))
            // post returns true when the item event is cancelled; then, or on the client, no
            // output is given and no inputs are consumed, but progress still resets below.
            if (!MinecraftForge.EVENT_BUS.post(itemEvent) && !world.field_72995_K) {
                for (stack in itemEvent.output)
                    ItemHandlerHelper.giveItemToPlayer(player, stack)
                recipe.onRecipeCompleted(inv, player)
                data.consumeItems()
            }
            data.resetProgress()
            data.updateRecipe(player)
        }
        func_70296_d()
        return true
    }

    fun getProgressFloat(player: PlayerEntity) = getInstanceData(player).getProgressPercent().toFloat()

    private fun getInstanceData(player: PlayerEntity) = instanceData.getOrPut(player.func_146103_bH().id) { AnvilData() }

    fun getInventory(player: PlayerEntity): IInventory = getInstanceData(player).inventory

    override fun createMenu(windowID: Int, pInv: PlayerInventory, pEnt: PlayerEntity): Container? = ContainerAnvil(windowID, pInv, this)

    override fun func_145748_c_(): ITextComponent = TranslationTextComponent(ItemLibrary.block_smithing_anvil.func_149739_a())

    override fun func_189517_E_(): CompoundNBT = func_189515_b(CompoundNBT())

    override fun handleUpdateTag(tag: CompoundNBT) = func_145839_a(tag)
}
