/*
 * Runs a brewing crucible that keeps separate state for each player: every player UUID has its own
 * CrucibleData, holding an inventory and a progress count, created the first time that player's
 * data is looked up. On each tick, brewing happens only when a fire tile entity sits directly
 * below the crucible. While it does, each owner who is in the world and has a potion in slot 3
 * gains one tick of progress. When progress reaches the required ticks set by a
 * CrucibleEvent.Ticks event, a Brew event decides the output, and the server gives it to the
 * player. The map is saved to NBT and loaded back as a list of compounds keyed by UUID string, and
 * client update tags reuse that same format.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.ContainerCrucible
import com.teltavel.rsmc.event.skill.CrucibleEvent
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

class TileEntityPotionCrucible : TileEntity(TileEntityLibrary.tile_entity_crucible), ITickableTileEntity, INamedContainerProvider {

    /**
     * Keyed by the owner's profile id, so players sharing one block brew independently of each
     * other.
     */
    private val instanceData = HashMap<UUID, CrucibleData>()

    override fun func_189515_b(compound: CompoundNBT): CompoundNBT {
        super.func_189515_b(compound)

        val list = ListNBT()

        // Writes one compound per player, holding the UUID string plus whatever CrucibleData.write
        // adds.
        for ((uuid, data) in this.instanceData) {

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
        val list = compound.func_150295_c(KEY_INSTANCE_DATA, 10)

        for (element in list) {

            val compoundNBT = element as CompoundNBT

            val uuid = UUID.fromString(compoundNBT.func_74779_i(KEY_UUID))

            // An entry with the same UUID is replaced, while map entries missing from the tag are
            // left in place.
            instanceData[uuid] = CrucibleData().also {
                it.read(compoundNBT)
            }
        }
    }

    /**
     * Uses the caller's own data, creating an empty entry if this player has none yet.
     */
    fun updateRecipe(player: PlayerEntity) = player.func_146103_bH().id.let(this::getInstanceData).updateRecipe(player)

    override fun func_73660_a() {

        val world = field_145850_b ?: return

        // Brewing only happens while a fire sits directly below
        if (world.func_175625_s(field_174879_c.func_177977_b()) !is TileEntityFire) return

        for ((uuid, data) in instanceData) {

            // Owners absent from this world are skipped, so their progress stays where it was.
            val player = world.func_217371_b(uuid) ?: continue

            val inv = data.getInventory()

            val potion = inv.func_70301_a(3)

            if (potion.func_190926_b()) continue

            // Progress rises before the check, so with the default 100 ticks the brew happens on
            // the tick that progress reaches 100.
            data.progress++

            val tickEvent = CrucibleEvent.Ticks(player, 100)

            MinecraftForge.EVENT_BUS.post(tickEvent)

            if (data.progress < tickEvent.requiredTicks) continue

            val brewEvent = CrucibleEvent.Brew(player, potion)

            MinecraftForge.EVENT_BUS.post(brewEvent)

            // Only the server gives output and consumes inputs, but both sides reset progress and
            // refresh the recipe.
            if (!world.field_72995_K) {
                ItemHandlerHelper.giveItemToPlayer(player, brewEvent.output)

                data.onComplete(player)

                data.consumeItems()
            }

            data.resetProgress()

            data.updateRecipe(player)
        }

        // Runs on every tick that has a fire below, even when nothing brewed.
        func_70296_d()
    }

    /**
     * Scales against a fixed 100, so a progress of 50 gives 0.5.
     */
    fun getProgressFloat(uuid: UUID) = (getProgress(uuid) / 100.0).toFloat()

    private fun getInstanceData(uuid: UUID) = instanceData.getOrPut(uuid) {
        CrucibleData()
    }

    fun getInventory(uuid: UUID): IInventory = getInstanceData(uuid).getInventory()

    private fun getProgress(uuid: UUID) = getInstanceData(uuid).progress

    override fun createMenu(windowID: Int, pInv: PlayerInventory, pEnt: PlayerEntity): Container? = ContainerCrucible(windowID, pInv, this)

    override fun func_145748_c_(): ITextComponent = TranslationTextComponent(ItemLibrary.block_potion_crucible.func_149739_a())

    override fun func_189517_E_(): CompoundNBT = func_189515_b(CompoundNBT())

    override fun handleUpdateTag(tag: CompoundNBT) = func_145839_a(tag)
}
