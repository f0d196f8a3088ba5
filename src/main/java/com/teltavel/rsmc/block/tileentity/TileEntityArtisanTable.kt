/*
 * Keeps a separate crafting state for each player UUID in one artisan table block entity and
 * advances each online player's recipe once per tick. When a craft finishes, it posts a skill
 * event chosen from the grid contents. Only on the logical server, and only if no listener cancels
 * that event, it hands the outputs to the player, runs the recipe's completion hook and consumes
 * the inputs. The per-player map is saved as a list of compounds tagged with the UUID string, and
 * the same write and read paths also serve the client sync tag.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.ContainerArtisanTable
import com.teltavel.rsmc.event.RSMCEntityEvent
import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.event.skill.FletchItemEvent
import com.teltavel.rsmc.event.skill.StringBowEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.TileEntityLibrary
import java.util.UUID
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.INamedContainerProvider
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.ListNBT
import net.minecraft.tileentity.ITickableTileEntity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.items.ItemHandlerHelper

// Stringing a bow, fletching a log with a knife, or else crafting
private fun craftEvent(player: PlayerEntity, inv: IInventory, outputs: Array<ItemStack>): RSMCEntityEvent {
    val grid = (0..8).map(inv::func_70301_a)
    val bow = grid.firstOrNull { s -> ItemLibrary.woodKits.any { s.func_77973_b() == it.unstrung_shortbow || s.func_77973_b() == it.unstrung_longbow } }
    val knife = grid.firstOrNull { it.func_77973_b() == ItemLibrary.item_knife }
    // The checks run in order, so an unstrung bow anywhere in the nine slots wins even when a
    // knife and a log are also present. A knife with no kit log falls through to a plain craft
    // event.
    return when {
        bow != null -> StringBowEvent(player, outputs, bow, 0.0, 0)
        knife != null && grid.any { s -> ItemLibrary.woodKits.any { s.func_77973_b() == it.log.func_199767_j() } } -> FletchItemEvent(player, outputs, knife, 0.0, 0)
        else -> CraftItemEvent(player, outputs, 0.0, 0)
    }
}

class TileEntityArtisanTable : TileEntity(TileEntityLibrary.tile_entity_artisan_table),
    ITickableTileEntity, INamedContainerProvider {
    /**
     * Entries are created on first lookup by getInstanceData, keyed by the player's game profile
     * id.
     */
    private val instanceData = HashMap<UUID, TableData>()

    /**
     * Each entry becomes one compound holding "uuid" plus whatever TableData.write adds to the
     * same compound, so TableData must not use the "uuid" key itself.
     */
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

        // Tag type 10 limits the list to compound elements.
        val list = compound.func_150295_c("instanceData", 10)

        // Loaded entries are merged into the existing map without clearing it, so a player missing
        // from the tag keeps any in-memory state. A malformed "uuid" string makes UUID.fromString
        // throw.
        for (element in list) {
            val nbt = element as CompoundNBT
            val uuid = UUID.fromString(nbt.func_74779_i("uuid"))

            val data = TableData()
            data.read(nbt)

            instanceData[uuid] = data
        }
    }

    fun updateRecipe(player: PlayerEntity) {
        getInstanceData(player).updateRecipe(player)
    }

    /**
     * Players who are not loaded in this world are skipped, so their progress stays frozen. A
     * player with no current recipe is also skipped without any progress gain.
     */
    override fun func_73660_a() {
        val world: World = field_145850_b ?: return
        for ((uuid, data) in instanceData) {
            val player = world.func_217371_b(uuid) ?: continue
            // Updates recipe
            data.updateRecipe(player)

            val inv = data.inventory

            val recipe = data.currentRecipe ?: continue

            data.progress++

            if (data.progress >= recipe.getCraftTime(inv, player)) {
                val outputs = recipe.getCraftingResult(inv)

                // A canceled event or the client side still reaches resetProgress below, so the
                // craft time is spent but nothing is given or consumed.
                if (!world.field_72995_K && !MinecraftForge.EVENT_BUS.post(craftEvent(player, inv, outputs))) {
                    for (stack in outputs)
                        ItemHandlerHelper.giveItemToPlayer(player, stack)

                    recipe.onRecipeCompleted(inv, player)
                    data.consumeItems()
                }

                data.resetProgress()
            }

        }
        // The block entity is marked changed on every tick, whether or not any entry progressed.
        func_70296_d()
    }

    /**
     * Calling this for a player with no entry creates an empty one as a side effect.
     */
    fun getProgressFloat(player: PlayerEntity): Float =
        getInstanceData(player).getProgressPercent(player).toFloat()

    private fun getInstanceData(player: PlayerEntity): TableData {
        return instanceData.getOrPut(player.func_146103_bH().id) { TableData() }
    }

    fun getInventory(player: PlayerEntity): IInventory {
        return getInstanceData(player).inventory
    }

    /**
     * A single container type is built around this shared table, regardless of which player opens
     * it.
     */
    override fun createMenu(windowID: Int, pInv: PlayerInventory, pEnt: PlayerEntity): Container? =
        ContainerArtisanTable(windowID, pInv, this)

    override fun func_145748_c_(): ITextComponent =
        TranslationTextComponent(ItemLibrary.block_artisan_table.func_149739_a())

    // Support for tile entity data sync
    override fun func_189517_E_(): CompoundNBT = func_189515_b(CompoundNBT())

    /**
     * Because this uses the same reader as loading from disk, the synced entries merge into the
     * client's map.
     */
    override fun handleUpdateTag(tag: CompoundNBT) {
        func_145839_a(tag)
    }
}
