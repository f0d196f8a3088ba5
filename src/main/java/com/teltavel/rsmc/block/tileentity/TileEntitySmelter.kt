/*
 * Runs a smelter that keeps separate state for each player: every player UUID has a SmelterData
 * holding an inventory, a progress count and a current recipe. On each tick, every owner who is in
 * the world gets a recipe refresh. If a recipe is present, progress climbs until it reaches the
 * cook time carried by SmeltEvent.Ticks after listeners run. On the server, a SmeltEvent.Item then
 * carries the result and the success rate. A random roll decides whether the player gets the
 * output, and the inputs are consumed and progress reset whether or not the roll succeeds. The
 * data is saved to NBT as a list of compounds tagged with UUIDs, and client update tags reuse that
 * format.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.ContainerSmelter
import com.teltavel.rsmc.event.skill.SmeltEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.TileEntityLibrary
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.INamedContainerProvider
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.ListNBT
import net.minecraft.tileentity.ITickableTileEntity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.items.ItemHandlerHelper
import java.util.UUID

private const val KEY_INSTANCE_DATA = "instanceData"
private const val KEY_UUID = "uuid"
private const val KEY_PROGRESS = "progress"

class TileEntitySmelter : TileEntity(TileEntityLibrary.tile_entity_smelter), ITickableTileEntity, INamedContainerProvider {

    /**
     * Keyed by the player's profile id, so each player smelts in a private inventory.
     */
    private val instanceData = HashMap<UUID, SmelterData>()

    override fun func_189515_b(compound: CompoundNBT): CompoundNBT {
        super.func_189515_b(compound)

        val list = ListNBT()

        for ((uuid, data) in this.instanceData) {

            val nbt = CompoundNBT()
            // The stored UUID string is what lets reading rebuild the map key.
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
        val list = compound.func_150295_c(KEY_INSTANCE_DATA, 10)

        // Each element must be a compound, and a malformed UUID string makes UUID.fromString
        // throw.
        for (element in list) {

            val compoundNBT = element as CompoundNBT

            val uuid = UUID.fromString(compoundNBT.func_74779_i(KEY_UUID))

            instanceData[uuid] = SmelterData().also {
                it.read(compoundNBT)
            }
        }
    }

    /**
     * Unlike the tick loop, this creates an entry for a player who has none.
     */
    fun updateRecipe(player: PlayerEntity) = getInstanceData(player).updateRecipe(player)

    override fun func_73660_a() {

        val world = field_145850_b ?: return

        for ((uuid, data) in instanceData) {

            val player = world.func_217371_b(uuid) ?: continue

            // The recipe is refreshed every tick before the null check, so an inventory change
            // gains or loses a recipe on the next tick.
            data.updateRecipe(player)

            val inv = data.getInventory()

            val recipe = data.currentRecipe ?: continue

            // The cook time depends on this inventory and player, and listeners may change it
            // before the comparison.
            val tickEvent = SmeltEvent.Ticks(player, recipe.getCookTime(inv, player))

            MinecraftForge.EVENT_BUS.post(tickEvent)

            data.progress++

            if (data.progress < tickEvent.requiredTicks) continue

            // The client only resets its counter; results and item consumption happen on the
            // server alone.
            if (world.field_72995_K) {
                data.resetProgress()
                continue
            }

            val itemEvent = SmeltEvent.Item(player, recipe.getCraftingResult(inv), recipe.getSuccessRate(inv, player))

            // A cancelled item event skips both consumption and the reset, so this entry's
            // progress is not cleared on this tick.
            if (MinecraftForge.EVENT_BUS.post(itemEvent)) continue

            // nextDouble falls in [0, 1), so a success of 0.75 yields output three times in four
            // and 1.0 always does; a failed roll still consumes the inputs.
            if (world.field_73012_v.nextDouble() < itemEvent.success) {

                for (stack in itemEvent.output) {

                    ItemHandlerHelper.giveItemToPlayer(player, stack)
                }

                recipe.onRecipeCompleted(inv, player)
            }

            data.consumeItems()
            data.resetProgress()
        }

        func_70296_d()
    }

    /**
     * SmelterData computes the percentage for this player; this method only converts it to Float.
     */
    fun getProgressFloat(player: PlayerEntity) = getInstanceData(player).getProgressPercent(player).toFloat()

    /**
     * Creates an empty SmelterData on the first lookup, which is also how createMenu's container
     * reaches a new player's inventory.
     */
    private fun getInstanceData(player: PlayerEntity) = instanceData.getOrPut(player.func_146103_bH().id) {
        SmelterData()
    }

    fun getInventory(player: PlayerEntity): IInventory = getInstanceData(player).getInventory()

    override fun createMenu(windowID: Int, pInv: PlayerInventory, pEnt: PlayerEntity): Container? = ContainerSmelter(windowID, pInv, this)

    override fun func_145748_c_(): ITextComponent = TranslationTextComponent(ItemLibrary.block_smelter.func_149739_a())

    override fun func_189517_E_(): CompoundNBT = func_189515_b(CompoundNBT())

    override fun handleUpdateTag(tag: CompoundNBT) = func_145839_a(tag)
}
