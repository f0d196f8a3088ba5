/*
 * Searches, counts, adds and removes item stacks in IItemHandler inventories, and can also reach
 * into items that implement ItemInventoryProvider and expose an item-handler capability. Most
 * searchAll paths enter those nested handlers through useInventory and call the same method again
 * with searchAll false, so they go only one level deep. When adding or consuming, the nested
 * handlers are tried before the outer inventory's own slots. Matching uses either func_77969_a or
 * areItemStacksEqual, which compares item identity and tag. Adding and consuming change the counts
 * of stacks returned by getStackInSlot in place, and they shrink the caller's stack as items are
 * placed.
 */
package com.teltavel.rsmc.util

import com.teltavel.rsmc.item.ItemInventoryProvider
import com.teltavel.rsmc.item.orNull
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraftforge.items.CapabilityItemHandler
import net.minecraftforge.items.IItemHandler
import net.minecraftforge.items.ItemHandlerHelper
import net.minecraftforge.items.wrapper.InvWrapper
import kotlin.math.min

object InventoryUtils {
    /**
     * Returns on the first match, checking each non-empty slot's own stack before its nested
     * contents, so a match in an outer slot wins over any nested search.
     */
    fun inventoryHasItem(inv: IItemHandler, stack: ItemStack, searchAll: Boolean): Boolean {
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            if (!inSlot.func_190926_b()) {
                if (stack.func_77969_a(inSlot)) return true
                if (searchAll) {
                    val inventoryItem = inSlot.func_77973_b() as? ItemInventoryProvider ?: continue
                    if (inventoryItem.isItemAccessible(inSlot, i, inv)) {
                        // found is a nullable Boolean: it is null when the item exposes no
                        // handler, so only an explicit true ends the search.
                        val found = useInventory(inSlot) { inventory ->
                            inventoryHasItem(inventory, stack, false)
                        }
                        if (found == true) return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Sums the counts of matching slots in this handler only, without nested search, and stops
     * early once the sum reaches amt. With amt 10 and matching slots of 4 and 8, the sum is 12
     * after the second slot and the result is true. If no slot matches, the result is false even
     * when amt is 0.
     */
    fun hasCount(
        inv: IItemHandler, stack: ItemStack, amt: Int = stack.func_190916_E()
    ): Boolean {
        var found = 0
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            if (!inSlot.func_190926_b() && areItemStacksEqual(stack, inSlot)) {
                found += inSlot.func_190916_E()
                if (found >= amt) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Runs block on the stack's item handler and returns its result, or null when orNull yields no
     * handler; callers therefore compare results against true or null.
     */
    private fun <T> useInventory(
        stack: ItemStack, block: (IItemHandler) -> T
    ) = stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orNull()?.run(block)

    /**
     * Returns true only when nested containers in the player's inventory absorb the whole stack.
     * Otherwise the remaining count, which the nested attempts may already have reduced, goes to
     * giveItemToPlayer and the result is false.
     */
    fun addPlayerItem(player: PlayerEntity, newStack: ItemStack, searchAll: Boolean): Boolean {
        val count = newStack.func_190916_E()
        // An empty request counts as fully stored without touching any inventory.
        if (count == 0) return true
        if (searchAll) {
            val inv = InvWrapper(player.field_71071_by)
            for (i in 0 until inv.slots) {
                val inSlot = inv.getStackInSlot(i)
                val inventoryItem = inSlot.func_77973_b() as? ItemInventoryProvider ?: continue
                if (inventoryItem.isItemAccessible(inSlot, i, inv)) {
                    val added = useInventory(inSlot) { inventory ->
                        addItemToInventory(inventory, newStack, false)
                    }
                    if (added == true) return true
                }
            }
        }
        ItemHandlerHelper.giveItemToPlayer(player, newStack)
        return false
    }

    /**
     * Places the stack in three passes: nested containers, then topping up matching stacks, then
     * empty slots. Each pass lowers the count of stack, so on a false result the caller's stack
     * holds only the leftover.
     */
    fun addItemToInventory(
        inv: IItemHandler, stack: ItemStack, searchAll: Boolean
    ): Boolean {
        if (searchAll) for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            if (inSlot.func_77973_b() is ItemInventoryProvider && useInventory(inSlot) { inventory ->
                    addItemToInventory(inventory, stack, false)
                } == true) {
                return true
            }
        }
        // Top-up pass: with a slot holding 60 of a 64 maximum and an incoming 10, transferCount is
        // 4, leaving the slot at 64 and the stack at 6. A full slot gives 0 and is skipped.
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            if (areItemStacksEqual(inSlot, stack)) {
                val transferCount = min(inSlot.func_77976_d() - inSlot.func_190916_E(), stack.func_190916_E())
                if (transferCount != 0) {
                    inSlot.func_190920_e(inSlot.func_190916_E() + transferCount)
                    stack.func_190920_e(stack.func_190916_E() - transferCount)
                    if (stack.func_190916_E() == 0) {
                        return true
                    }
                }
            }
        }
        // Only empty slots are filled here, through insertItem. The returned remainder becomes the
        // new count, so the next empty slot receives only what is left.
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            if (inSlot.func_190926_b()) {
                val rest = inv.insertItem(i, stack, false)
                if (rest.func_190926_b()) return true
                stack.func_190920_e(rest.func_190916_E())
            }
        }
        return false
    }

    /**
     * Drops whatever count could not be stored through func_199701_a_ and reports false. A true
     * result means nothing was dropped.
     */
    fun addItemToInventory(
        player: PlayerEntity, inv: IItemHandler, stack: ItemStack, searchAll: Boolean
    ) = if (addItemToInventory(inv, stack, searchAll)) true else {
        player.func_199701_a_(stack)
        false
    }

    /**
     * Compares the item by reference and the tags with equals, so two null tags count as equal.
     * Stack counts are ignored.
     */
    private fun areItemStacksEqual(stack1: ItemStack, stack2: ItemStack): Boolean = when {
        stack1.func_77973_b() !== stack2.func_77973_b() -> false
        else -> stack1.func_77978_p() == stack2.func_77978_p()
    }

    private fun areTagsEqualIgnoreDurability(tag1: CompoundNBT, tag2: CompoundNBT): Boolean {
        val copy1 = tag1.func_74737_b().apply { func_82580_o("Damage") }
        val copy2 = tag2.func_74737_b().apply { func_82580_o("Damage") }
        return copy1 == copy2
    }

    /**
     * Unlike the other searches, this passes searchAll through, so it counts nested contents at
     * every depth. A container's own stack is also counted if it matches.
     */
    fun getItemCount(inv: IItemHandler, stack: ItemStack, searchAll: Boolean): Int {
        var count = 0
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            if (searchAll) {
                val inventory = inSlot.func_77973_b() as? ItemInventoryProvider
                if (inventory != null && inventory.isItemAccessible(inSlot, i, inv)) {
                    useInventory(inSlot) { itemInv ->
                        count += getItemCount(itemInv, stack, searchAll)
                    }
                }
            }
            if (inSlot.func_77969_a(stack)) {
                count += inSlot.func_190916_E()
            }
        }
        return count
    }

    /**
     * Consumes up to [amt] matching items from the inventory.
     * @return the amount that could not be consumed.
     */
    fun consumeAmount(inv: IItemHandler, stack: ItemStack, amt: Int, searchAll: Boolean): Int {
        // remaining carries across nested containers, so each one is asked only for what earlier
        // containers could not supply. A null result, where there is no handler, leaves it
        // unchanged.
        var remaining = amt
        if (searchAll) {
            for (i in 0 until inv.slots) {
                val inSlot = inv.getStackInSlot(i)
                val inventory = inSlot.func_77973_b() as? ItemInventoryProvider ?: continue
                if (inventory.isItemAccessible(inSlot, i, inv)) {
                    val result = useInventory(inSlot) { itemInv ->
                        consumeAmount(itemInv, stack, remaining, false)
                    }
                    if (result != null) {
                        remaining = result
                    }
                    if (remaining == 0) {
                        return 0
                    }
                }
            }
        }
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            if (areItemStacksEqual(inSlot, stack)) {
                // With 5 remaining and a slot of 3, the slot drops to 0 and 2 remain for later
                // slots.
                val toConsume = min(remaining, inSlot.func_190916_E())
                inSlot.func_190920_e(inSlot.func_190916_E() - toConsume)
                if (inSlot.func_190916_E() == 0) {
                    inv.insertItem(i, ItemStack.field_190927_a, false)
                }
                remaining -= toConsume
                if (remaining == 0) {
                    return 0
                }
            }
        }
        return remaining
    }

    /**
     * This consumes a single item matching the stack from the inventory.
     * @return true if an item was successfully consumed, or false if stack could not be found.
     */
    fun consumeInventoryItem(
        inv: IItemHandler, stack: ItemStack, searchAll: Boolean
    ): Boolean {
        // Nested containers are tried first, so the outer inventory loses an item only when no
        // accessible container had a match.
        if (searchAll) {
            for (i in 0 until inv.slots) {
                val inSlot = inv.getStackInSlot(i)
                val inventory = inSlot.func_77973_b() as? ItemInventoryProvider ?: continue
                if (inventory.isItemAccessible(inSlot, i, inv)) {
                    val result = useInventory(inSlot) { itemInv ->
                        consumeInventoryItem(itemInv, stack, false)
                    }
                    if (result == true) {
                        return true
                    }
                }
            }
        }
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            // Only the first matching slot is reduced, by exactly one.
            if (areItemStacksEqual(inSlot, stack)) {
                inSlot.func_190920_e(inSlot.func_190916_E() - 1)
                if (inSlot.func_190916_E() == 0) {
                    inv.insertItem(i, ItemStack.field_190927_a, false)
                }
                return true
            }
        }
        return false
    }

    // Extension forms of addPlayerItem, consumeAmount and consumeInventoryItem
    @JvmName("addPlayerItemTo")
    fun PlayerEntity.addPlayerItem(newStack: ItemStack, force: Boolean): Boolean = addPlayerItem(this, newStack, force)

    @JvmName("consumeAmountFrom")
    fun IItemHandler.consumeAmount(stack: ItemStack, amt: Int, searchAll: Boolean): Int = consumeAmount(this, stack, amt, searchAll)

    @JvmName("consumeInventoryItemFrom")
    fun IItemHandler.consumeInventoryItem(stack: ItemStack, searchAll: Boolean): Boolean = consumeInventoryItem(this, stack, searchAll)

    /**
     * Matches by item and tag in this handler only, and returns the lowest matching index.
     */
    fun getInventorySlotContainItem(inv: IItemHandler, stack: ItemStack): Int? {
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            if (areItemStacksEqual(inSlot, stack)) {
                return i
            }
        }
        return null
    }

    /**
     * Matches by reference, so it finds only the slot holding that exact object, such as one taken
     * from getStackInSlot. An equal copy returns null.
     */
    fun getInventorySlot(inv: IItemHandler, stack: ItemStack): Int? {
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            if (inSlot === stack) {
                return i
            }
        }
        return null
    }

    /**
     * Empty slots are included. Each accessible container is followed directly by its own
     * contents, so indexes in the list don't map to slot numbers.
     */
    fun getAllItems(inv: IItemHandler, searchAll: Boolean): List<ItemStack> {
        val itemStacks = mutableListOf<ItemStack>()
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            itemStacks.add(inSlot)
            if (searchAll) {
                val inventory = inSlot.func_77973_b() as? ItemInventoryProvider ?: continue
                if (inventory.isItemAccessible(inSlot, i, inv)) {
                    val allStacks = useInventory(inSlot) {
                        getAllItems(it, false)
                    }
                    allStacks?.let { itemStacks.addAll(it) }
                }
            }
        }
        return itemStacks
    }

    /**
     * Same layout as the handler version, but with no slot index there is no isItemAccessible
     * check, and any item implementing ItemInventoryProvider is opened.
     */
    fun getAllItems(itemStacks: Array<ItemStack>, searchAll: Boolean): List<ItemStack> {
        val stacks = mutableListOf<ItemStack>()
        itemStacks.forEach { stack ->
            stacks.add(stack)
            if (searchAll && stack.func_77973_b() is ItemInventoryProvider) {
                val allStacks = useInventory(stack) {
                    getAllItems(it, false)
                }
                allStacks?.let { stacks.addAll(it) }
            }
        }
        return stacks
    }

    /**
     * A container's matching contents are added before the container's own stack, if that stack
     * also matches.
     */
    fun getItems(inv: IItemHandler, stack: ItemStack, searchAll: Boolean): List<ItemStack> {
        val itemStacks = mutableListOf<ItemStack>()
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            if (searchAll) {
                val inventory = inSlot.func_77973_b() as? ItemInventoryProvider
                if (inventory != null) {
                    if (inventory.isItemAccessible(inSlot, i, inv)) {
                        val allStacks = useInventory(inSlot) {
                            getItems(it, stack, false)
                        }
                        allStacks?.let { itemStacks.addAll(it) }
                    }
                }
            }
            if (areItemStacksEqual(inSlot, stack)) {
                itemStacks.add(inSlot)
            }
        }
        return itemStacks
    }

    /**
     * Slots are checked in order, with each slot's own match tested before its container. The
     * first accessible container handler obtained is returned as it is, without searching its
     * contents here.
     */
    fun getInventory(inv: IItemHandler, stack: ItemStack): IItemHandler? {
        for (i in 0 until inv.slots) {
            val inSlot = inv.getStackInSlot(i)
            if (areItemStacksEqual(inSlot, stack)) {
                return inv
            }
            val inventory = inSlot.func_77973_b() as? ItemInventoryProvider ?: continue
            if (inventory.isItemAccessible(inSlot, i, inv)) {
                val provider = inSlot.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orNull()
                if (provider != null) {
                    return provider
                }
            }
        }
        return null
    }
}
