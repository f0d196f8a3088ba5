/*
 * Runs a per-player charming process in one block entity, keyed by UUID. A player's output slot 3
 * holds the pending charmed item. While that slot is filled, the player's progress counts one per
 * tick, and on the 200th tick the logical server delivers the item and consumes the inputs.
 * Progress then resets and the recipe is recomputed. State is serialized as a list of UUID-tagged
 * compounds, and that format is reused for the client sync tag.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.ContainerCharmingTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.TileEntityLibrary
import com.teltavel.rsmc.magic.charm.CharmBase
import com.teltavel.rsmc.util.InventoryUtils
import java.util.UUID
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
import net.minecraft.world.World

class TileEntityCharmingTable : TileEntity(TileEntityLibrary.tile_entity_charming_table),
    ITickableTileEntity, INamedContainerProvider {
    /**
     * Most accessors take a UUID directly, while updateRecipe derives it from the player's game
     * profile id. Any lookup creates an empty entry if one is missing.
     */
    private val instanceData = HashMap<UUID, CharmingTableData>()

    override fun func_189515_b(compound: CompoundNBT): CompoundNBT {
        super.func_189515_b(compound)

        val list = ListNBT()

        for (entry in instanceData.entries) {
            val uuid = entry.key
            val data = entry.value

            val nbt = CompoundNBT()
            nbt.func_74778_a("uuid", uuid.toString())
            data.write(nbt)

            list.add(nbt)
        }

        compound.func_218657_a("instanceData", list)

        return compound
    }

    override fun func_145839_a(compound: CompoundNBT) {
        super.func_145839_a(compound)

        // Tag type 10 limits the list to compounds. Entries are merged into the map rather than
        // replacing it, and a bad "uuid" string throws.
        val list = compound.func_150295_c("instanceData", 10)

        for (element in list) {
            val nbt = element as CompoundNBT
            val uuid = UUID.fromString(nbt.func_74779_i("uuid"))

            val data = CharmingTableData()
            data.read(nbt)

            instanceData[uuid] = data
        }
    }

    fun updateRecipe(player: PlayerEntity) {
        getInstanceData(player.func_146103_bH().id).updateRecipe(player)
    }

    override fun func_73660_a() {
        val world: World = field_145850_b ?: return
        for ((uuid, data) in instanceData){
            // Offline players are skipped and keep their progress.
            val player = world.func_217371_b(uuid) ?: continue

            val inv = data.inventory

            // Ensure we have an item to output
            val charm = inv.func_70301_a(3)
            // Skipping here does not reset progress, so emptying slot 3 pauses the count rather
            // than restarting it.
            if (charm.func_190926_b())
                continue

            data.progress++

            if (data.progress == 200){
                // Try to add item to player's inventory
                if (!world.field_72995_K) {
                    InventoryUtils.addPlayerItem(player, charm, true)
                    data.consumeItems()
                }
                // The reset and recipe refresh also run on the client, keeping its slot 3 in step.
                data.resetProgress()
                data.updateRecipe(player)
            }

            // The block entity is marked changed once for each player whose slot 3 holds an item
            // on this tick.
            func_70296_d()
        }
    }

    /**
     * Progress is scaled against the fixed 200-tick duration, so 100 ticks gives 0.5.
     */
    fun getProgressFloat(uuid: UUID): Float =
        (getProgress(uuid) / 200.0).toFloat()

    fun setSelectedCharm(uuid: UUID, charmBase: CharmBase?){
        getInstanceData(uuid).selectedCharm = charmBase
    }

    fun getSelectedCharm(uuid: UUID): CharmBase? = getInstanceData(uuid).selectedCharm

    private fun getInstanceData(uuid: UUID): CharmingTableData {
        return instanceData.getOrPut(uuid) { CharmingTableData() }
    }

    fun getInventory(uuid: UUID): IInventory {
        return getInstanceData(uuid).inventory
    }

    private fun getProgress(uuid: UUID): Int {
        return getInstanceData(uuid).progress
    }

    override fun createMenu(windowID: Int, pInv: PlayerInventory, pEnt: PlayerEntity): Container? =
        ContainerCharmingTable(windowID, pInv, this)

    override fun func_145748_c_(): ITextComponent =
        TranslationTextComponent(ItemLibrary.block_charming_table.func_149739_a())

    // Support for tile entity data sync
    override fun func_189517_E_(): CompoundNBT = func_189515_b(CompoundNBT())

    override fun handleUpdateTag(tag: CompoundNBT) {
        func_145839_a(tag)
    }
}
