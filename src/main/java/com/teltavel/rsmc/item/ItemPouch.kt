/*
 * Defines a pouch item with a fixed slot count that stores stacks through the item handler
 * capability and reports its mass and value as the sums over its contents. Building the item
 * registers it as its own mass and value provider. A right-click passes through three checks in
 * order: skill requirements, main-hand use, and exactly one pouch carried. On the server it then
 * opens a menu through PouchContainerProvider, which builds a ContainerItemInventory from the held
 * stack's handler.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.container.ContainerItemInventory
import com.teltavel.rsmc.item.capability.PouchProvider
import com.teltavel.rsmc.item.data.mass.ItemMasses
import com.teltavel.rsmc.item.data.mass.MassProvider
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.data.value.ValueProvider
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.INamedContainerProvider
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraftforge.common.capabilities.ICapabilityProvider
import net.minecraftforge.fml.network.NetworkHooks
import net.minecraftforge.items.CapabilityItemHandler
import net.minecraftforge.items.IItemHandler
import net.minecraftforge.items.wrapper.InvWrapper

class ItemPouch(properties: Properties, override val numberOfSlots: Int, val requirements: SkillRequirements, private val validityCheck: (ItemStack) -> Boolean) : Item(properties), ItemInventoryProvider, ValueProvider, MassProvider {

    init {
        ItemMasses.setMass(this, this)
        ItemValues.setValueProvider(this, this)
    }

    /**
     * Access is granted only while inv holds exactly one stack matching container; the slot
     * argument is ignored.
     */
    override fun isItemAccessible(container: ItemStack, slot: Int, inv: IItemHandler): Boolean {
        return InventoryUtils.getItemCount(inv, container, false) == 1
    }

    /**
     * Every slot accepts the same stacks, as decided by the lambda passed to the constructor.
     */
    override fun isItemValid(slot: Int, stack: ItemStack): Boolean {
       return validityCheck(stack)
    }

    override fun onItemRightClick(worldIn: World, playerIn: PlayerEntity, handIn: Hand): ActionResult<ItemStack> {
        // The failure text is sent only on the client, and PASS is returned instead of FAIL, so
        // the use is left unhandled.
        val failedRequirement = requirements.getFailedRequirement(playerIn)
        if (failedRequirement != null) {
            if (worldIn.isRemote) {
                playerIn.sendMessage(failedRequirement.getFailureText())
            }
            return ActionResult.newResult(ActionResultType.PASS, playerIn.getHeldItem(handIn))
        }
        val item = playerIn.getHeldItem(handIn)
        // Off-hand use fails here, before the count check.
        if (handIn != Hand.MAIN_HAND) {
            return ActionResult.newResult(ActionResultType.FAIL, item)
        }

        // The pouch only opens while exactly one of it is carried
        val playerInv = InvWrapper(playerIn.inventory)
        val itemCount = InventoryUtils.getItemCount(playerInv, item, false)
        if (itemCount != 1) {
            if (worldIn.isRemote) {
                playerIn.sendMessage(TranslationTextComponent("info.pouch.too_many"))
            }
            return ActionResult.newResult(ActionResultType.FAIL, item)
        }

        val provider = item.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
        // If the stack has no handler, nothing opens, but SUCCESS is still returned below.
        provider.ifPresent { itemHandler ->
            if (!worldIn.isRemote) {
                // Only the server opens the menu, and the cast relies on that side. By now handIn
                // is always MAIN_HAND, so the written boolean is true.
                NetworkHooks.openGui(playerIn as ServerPlayerEntity, PouchContainerProvider(this, handIn)) { buffer -> buffer.writeBoolean(handIn == Hand.MAIN_HAND) }
            }
        }
        return ActionResult.newResult(ActionResultType.SUCCESS, item)
    }

    /**
     * Each pouch stack gets its own PouchProvider for this item, and the nbt argument is not used.
     */
    override fun initCapabilities(stack: ItemStack, nbt: CompoundNBT?): ICapabilityProvider {
        return PouchProvider(this)
    }

    /**
     * Sums the mass of each slot's stack; for example, contents of 1.5 and 2.0 give 3.5. A stack
     * without a handler weighs 0.0.
     */
    override fun getMass(stack: ItemStack): Double {
        return stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orNull()?.let {
            (0 until it.slots).sumByDouble { i -> it.getStackInSlot(i).getMass() }
        } ?: 0.0
    }

    /**
     * Integer counterpart of getMass; for example, slot values 10, 0 and 5 give 15, and 0 without
     * a handler.
     */
    override fun getValue(stack: ItemStack): Int {
        return stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orNull()?.let {
            (0 until it.slots).sumBy { i -> it.getStackInSlot(i).getValue() }
        } ?: 0
    }

    /**
     * The held stack is read again from the stored hand when the menu is created, so the container
     * binds to whatever is then in that hand.
     */
    private class PouchContainerProvider(private val item: ItemPouch, private val hand: Hand) : INamedContainerProvider {

        override fun createMenu(windowId: Int, playerInventory: PlayerInventory, playerEntity: PlayerEntity): Container? {
            val heldItem = playerEntity.getHeldItem(hand)
            val itemHandler = heldItem.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orNull()
            return if (itemHandler != null) {
                ContainerItemInventory(windowId, playerInventory, heldItem, itemHandler, item)
            } else {
                // No menu is built when the held stack lacks an item handler.
                null
            }
        }

        override fun getDisplayName(): ITextComponent {
            return item.name
        }

    }

}
