/*
 * Keeps a separate composting job for each player in one compost bin, each a CompostBinData keyed
 * by the player's UUID. Each tick advances every job whose player is present in the world and
 * whose first slot holds an item. After 600 ticks the server gives that player a copy of the
 * second slot, grants Farming XP and consumes the inputs. The whole map is saved to and restored
 * from NBT, and it is also sent to clients as the update tag, so clients hold every player's
 * progress.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.BlockCompostBin
import com.teltavel.rsmc.container.ContainerCompostBin
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.library.tileentity.TileEntityLibrary
import com.teltavel.rsmc.skill.Skills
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
import net.minecraftforge.items.ItemHandlerHelper
import java.util.UUID

private const val KEY_INSTANCE_DATA = "instanceData"

private const val KEY_UUID = "uuid"

private const val KEY_PROGRESS = "progress"

class TileEntityCompostBin : TileEntity(TileEntityLibrary.tile_entity_compost_bin), ITickableTileEntity,
    INamedContainerProvider {

    /**
     * getInstanceData creates entries on first use, so any lookup by an unseen UUID adds an entry,
     * even one only made to show progress or an inventory, and write then saves that entry.
     */
    private val instanceData = HashMap<UUID, CompostBinData>()

    override fun write(compound: CompoundNBT): CompoundNBT {
        super.write(compound)
        val list = ListNBT()
        // Each player's data goes into its own compound with the UUID stored as a string, so read
        // can rebuild the map key from it.
        instanceData.forEach { (uuid, data) ->
            val nbt = CompoundNBT()
            nbt.putString(KEY_UUID, uuid.toString())
            data.write(nbt)
            list.add(nbt)
        }
        compound.put(KEY_INSTANCE_DATA, list)
        return compound
    }

    override fun read(compound: CompoundNBT) {
        super.read(compound)

        // 10 is the NBT compound tag type, so only compound entries are returned; matching UUIDs
        // are overwritten and map entries missing from the tag are kept.
        val list = compound.getList(KEY_INSTANCE_DATA, 10)
        list.forEach {
            it as CompoundNBT
            val uuid = UUID.fromString(it.getString(KEY_UUID))
            val data = CompostBinData()
            data.read(it)
            instanceData[uuid] = data
        }
    }

    fun updateRecipe(player: PlayerEntity) {
        // Returns without change when the block is not a compost bin or has no compost block.
        val block = (blockState.block as? BlockCompostBin)?.compostBlock ?: return
        getInstanceData(player.gameProfile.id).updateRecipe(block)
    }

    override fun tick() {
        val world = world ?: return

        for ((uuid, data) in instanceData) {
            // Jobs of players who are not in this world pause and keep their progress.
            val player = world.getPlayerByUuid(uuid) ?: continue
            val inv = data.inventory

            // An empty input slot holds the job at its current progress.
            if (inv.getStackInSlot(0).isEmpty) continue

            data.progress += 1

            // Both sides count to 600, but only the server hands out items and XP; both reset
            // progress and refresh the recipe so the next cycle starts from zero.
            if (data.progress == 600) {
                if (!world.isRemote) {
                    // Give output to the player
                    val stack = inv.getStackInSlot(1).copy()
                    ItemHandlerHelper.giveItemToPlayer(player, stack)

                    //Award experience
                    player.getRsmc().skills.getSkill(Skills.FARMING).addXP(10.0, player)

                    data.consumeItems()
                }
                data.resetProgress()

                (blockState.block as? BlockCompostBin)?.compostBlock?.let { data.updateRecipe(it) }
            }
        }
        markDirty()
    }

    /**
     * Progress as a fraction of the 600-tick cycle, e.g. 300 ticks gives 0.5.
     */
    fun getProgressFloat(uuid: UUID): Float {
        return (getProgress(uuid) / 600.0).toFloat()
    }

    private fun getInstanceData(uuid: UUID): CompostBinData {
        return instanceData.getOrPut(uuid) { CompostBinData() }
    }

    fun getInventory(uuid: UUID): IInventory {
        return getInstanceData(uuid).inventory
    }

    private fun getProgress(uuid: UUID): Int {
        return getInstanceData(uuid).progress
    }

    override fun createMenu(
        windowID: Int, pInv: PlayerInventory,
        pEnt: PlayerEntity
    ): Container? {
        return ContainerCompostBin(windowID, pInv, this)
    }

    override fun getDisplayName(): ITextComponent {
        return TranslationTextComponent(blockState.block.translationKey)
    }

    override fun getUpdateTag(): CompoundNBT {
        return write(CompoundNBT())
    }

    override fun handleUpdateTag(tag: CompoundNBT) {
        this.read(tag)
    }

}
