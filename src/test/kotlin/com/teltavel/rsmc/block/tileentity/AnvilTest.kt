/*
 * Tests the smithing anvil through the Stations helpers: items are moved into the crafting grid,
 * the result shows in slot 9, and hammer strikes advance progress until the result reaches the
 * player. open gives a hammer in slot 0 and opens the anvil container; strike clears the swing
 * cooldown and then strikes, so each call counts unless a case says otherwise.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.tileentity.Stations.activate
import com.teltavel.rsmc.block.tileentity.Stations.count
import com.teltavel.rsmc.block.tileentity.Stations.give
import com.teltavel.rsmc.block.tileentity.Stations.host
import com.teltavel.rsmc.block.tileentity.Stations.level
import com.teltavel.rsmc.block.tileentity.Stations.move
import com.teltavel.rsmc.block.tileentity.Stations.place
import com.teltavel.rsmc.block.tileentity.Stations.xp
import com.teltavel.rsmc.container.ContainerAnvil
import com.teltavel.rsmc.item.trimColor
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class AnvilTest {
    @AfterEach fun tidy() = Stations.tidy()
    private val pos = BlockPos(17010, 64, 0)

    /**
     * The hammer is given before the other stacks and slot 0 is selected, so the hammer is what
     * gets held. The container must be open on the client player too.
     */
    private fun open(vararg stacks: ItemStack): ContainerAnvil {
        give(ItemStack(ItemLibrary.item_hammer_stone), *stacks)
        host.player.inventory.currentItem = 0
        place(pos, ItemLibrary.block_smithing_anvil)
        assertTrue(activate(pos))
        assertTrue(host.clientPlayer.openContainer is ContainerAnvil)
        return host.player.openContainer as ContainerAnvil
    }

    private fun strike() {
        // Setting lastAnvilSwing to 0 lets every strike get past the swing cooldown.
        host.player.persistentData.putLong("lastAnvilSwing", 0)
        val state = host.serverWorld.getBlockState(pos)
        // Calls the block's func_196270_a with the player, as a strike on the anvil.
        state.block.func_196270_a(state, host.serverWorld, pos, host.player)
    }

    @Test
    fun barAndTwoSticksBecomeASpadeAfterThreeHammerStrikes() {
        level(Skills.SMITHING, 1)
        val c = open(ItemStack(ItemLibrary.kit_bronze.bar), ItemStack(Items.STICK), ItemStack(Items.STICK))
        // Moves the bar and the two sticks into grid slots 0, 3 and 6, a column, which shows a
        // bronze spade in result slot 9.
        move(c, 38, 0); move(c, 39, 3); move(c, 40, 6)
        assertEquals(ItemLibrary.kit_bronze.spade, c.getSlot(9).stack.item)
        val before = xp(Skills.SMITHING)
        strike(); strike()
        assertEquals(0, count(ItemLibrary.kit_bronze.spade))
        // The spade takes three strikes, so after two progress is 2/3 and nothing has come out
        // yet.
        assertEquals(2f / 3f, c.progressFloat, 1e-6f)
        strike()
        assertEquals(1, count(ItemLibrary.kit_bronze.spade))
        // Xp is twice the bronze kit's experience. Each strike costs the hammer one durability, 3
        // in all, and afterwards the grid and result slots are empty.
        assertEquals(ItemLibrary.kit_bronze.experience * 2, xp(Skills.SMITHING) - before, 1e-9)
        assertEquals(3, host.player.heldItemMainhand.damage)
        assertTrue((0..9).all { c.getSlot(it).stack.isEmpty })
    }

    @Test
    fun strikesNeedARecipeAHammerAndTheCooldown() {
        level(Skills.SMITHING, 1)
        val c = open(ItemStack(ItemLibrary.kit_iron.bar), ItemStack(Items.STICK), ItemStack(Items.STICK))
        move(c, 38, 0); move(c, 39, 3); move(c, 40, 6)
        // At level 1 the iron column shows no result, and the strike below does not damage the
        // hammer.
        assertTrue(c.getSlot(9).stack.isEmpty)
        strike()
        assertEquals(0, host.player.heldItemMainhand.damage)
        level(Skills.SMITHING, 15)
        // Raising the level alone does not change the result; onSlotChanged makes the container
        // check the recipe again.
        c.getSlot(0).onSlotChanged()
        val state = host.serverWorld.getBlockState(pos)
        // The second call skips the cooldown reset, so only the first counts: the hammer takes 1
        // damage.
        strike(); state.block.func_196270_a(state, host.serverWorld, pos, host.player)
        assertEquals(1, host.player.heldItemMainhand.damage)
        host.player.inventory.currentItem = 1
        host.player.persistentData.putLong("lastAnvilSwing", 0)
        // With slot 1 selected there is no hammer, so this strike does nothing even with the
        // cooldown cleared. Progress stays at 1 of the iron recipe's 4 strikes, or 1/4.
        state.block.func_196270_a(state, host.serverWorld, pos, host.player)
        host.player.inventory.currentItem = 0
        assertEquals(1f / 4f, c.progressFloat, 1e-6f)
    }

    @Test
    fun trimColoursADecoratableItemAndUntrimClearsIt() {
        level(Skills.CRAFTING, 15)
        val c = open(ItemStack(ItemLibrary.kit_bronze.hoe), ItemStack(ItemLibrary.kit_iron.bar))
        move(c, 38, 4); move(c, 39, 5)
        // A hoe in grid slot 4 next to an iron bar in 5 shows the hoe trimmed in the iron colour.
        assertEquals(ItemLibrary.kit_iron.color, c.getSlot(9).stack.trimColor)
        strike(); strike()
        // Two strikes finish the trim, and the trimmed hoe ends up in inventory slot 1.
        val trimmed = host.player.inventory.getStackInSlot(1)
        assertEquals(ItemLibrary.kit_bronze.hoe, trimmed.item)
        assertEquals(ItemLibrary.kit_iron.color, trimmed.trimColor)
        move(c, 38, 0)
        // After one more move into grid slot 0, a single strike returns the hoe to slot 1 with no
        // trim colour.
        strike()
        val plain = host.player.inventory.getStackInSlot(1)
        assertEquals(ItemLibrary.kit_bronze.hoe, plain.item)
        assertNull(plain.trimColor)
    }
}
