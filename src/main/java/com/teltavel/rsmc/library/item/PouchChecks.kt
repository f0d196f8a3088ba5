/*
 * Predicates that decide whether an item stack belongs to a skill or combat style. Each takes an
 * ItemStack and returns true on any one of several matches: an rsmc item tag, identity with a
 * specific ItemLibrary item or block, an item subclass, or a non-null result from a mod lookup
 * such as herb, construction or equipment details. The checks are independent, so one stack can
 * pass several of them; a hammers-tagged item, for example, passes both smithing and construction.
 * Every tag check goes through hasTag, which resolves the tag name in the rsmc namespace.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemArrow
import com.teltavel.rsmc.item.ItemBow
import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.ItemFishingBase
import com.teltavel.rsmc.item.ItemFood
import com.teltavel.rsmc.item.ItemHoe
import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.item.ItemTalisman
import com.teltavel.rsmc.item.getHerb
import com.teltavel.rsmc.item.getIngredient
import com.teltavel.rsmc.item.getLiquid
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.getEquipmentDetails
import com.teltavel.rsmc.skill.construction.getConstruction
import net.minecraft.block.Block
import net.minecraft.block.Blocks
import net.minecraft.block.material.Material
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.tags.ItemTags
import net.minecraft.util.ResourceLocation

object PouchChecks {

    fun mining(it: ItemStack): Boolean {
        val block = Block.func_149634_a(
            it.func_77973_b()
        )

        // This early exit comes before the tag checks, so an item whose block is
        // Blocks.field_150347_e is rejected even if it carries the ores, spades or pickaxes tag.
        if (block == Blocks.field_150347_e) {
            return false
        }

        // Accepts blocks of any of three materials through their default state, or any item tagged
        // spades, pickaxes or ores.
        val blockState = block.func_176223_P()
        return (blockState.func_185904_a() == Material.field_151578_c || blockState.func_185904_a() == Material.field_151595_p || blockState.func_185904_a() == Material.field_151576_e)
                || hasTag(
                    it.func_77973_b(),
                    "spades"
                ) || hasTag(
            it.func_77973_b(),
            "pickaxes"
        ) || hasTag(
            it.func_77973_b(),
            "ores"
        )
    }

    fun smithing(it: ItemStack): Boolean {
        ItemLibrary.kit_bronze.links
        // Accepts hammers, bars or links by tag, or the block items of the smelter and the
        // smithing anvil.
        return (hasTag(
            it.func_77973_b(),
            "hammers"
        ) || hasTag(
            it.func_77973_b(),
            "bars"
        ) || hasTag(
            it.func_77973_b(),
            "links"
        )) || it.func_77973_b() == ItemLibrary.block_smelter.func_199767_j() || it.func_77973_b() == ItemLibrary.block_smithing_anvil.func_199767_j()
    }

    fun woodcutting(it: ItemStack): Boolean {
        // Accepts hatchets, logs and saplings by tag, plus two single items: the seed nest and
        // Items.field_151033_d.
        return (hasTag(
            it.func_77973_b(),
            "hatchets"
        ) || it.func_77973_b() == ItemLibrary.item_seed_nest || it.func_77973_b() == Items.field_151033_d) || hasTag(
            it.func_77973_b(),
            "logs"
        ) || hasTag(
            it.func_77973_b(),
            "saplings"
        )
    }

    fun fletching(it: ItemStack): Boolean {
        ItemLibrary.kit_wood_common.unstrung_longbow
        // Accepts arrowheads and unstrung bows by tag, plus the arrowshaft, the bowstring and
        // Items.field_151008_G.
        return (hasTag(
            it.func_77973_b(),
            "arrowheads"
        ) || it.func_77973_b() == ItemLibrary.item_arrowshaft || it.func_77973_b() == ItemLibrary.item_bowstring) || hasTag(
            it.func_77973_b(),
            "unstrung_bows"
        ) || it.func_77973_b() == Items.field_151008_G
    }

    fun crafting(it: ItemStack): Boolean {
        val item = it.func_77973_b()
        ItemLibrary.kit_opal.uncut_gem
        // Accepts uncut gems, gems and gemscales by tag, plus tools, jewellery blanks, the
        // uncharged orb, flax harvest, wool and a glass block item.
        return (hasTag(
            item,
            "uncuts"
        ) || hasTag(
            item,
            "gems"
        ) || hasTag(item, "gemscales")) || item == ItemLibrary.item_chisel || item == ItemLibrary.item_amulet || item == ItemLibrary.item_unstrung_amulet
                || item == ItemLibrary.item_bracelet || item == ItemLibrary.item_necklace || item == ItemLibrary.item_ring
                || item == Blocks.field_150359_w.func_199767_j() || item == ItemLibrary.item_orb_uncharged || item == ItemLibrary.kit_flax.harvest || item == ItemLibrary.item_wool_ball
    }

    fun runecrafting(it: ItemStack): Boolean {
        // Accepts only the rune essence item or any talisman subclass.
        return it.func_77973_b() == ItemLibrary.item_rune_essence || it.func_77973_b() is ItemTalisman
    }

    fun farming(it: ItemStack): Boolean {
        // Because && binds tighter than ||, this reads as hoe-or-compost, or (organic and not
        // herbs), or seed. An item tagged both organic and herbs therefore passes only if it is
        // also a hoe, tagged compost or an ItemSeed.
        return (it.func_77973_b() is ItemHoe || hasTag(it.func_77973_b(), "compost")) || hasTag(
            it.func_77973_b(),
            "organic"
        ) && !hasTag(
            it.func_77973_b(),
            "herbs"
        ) || it.func_77973_b() is ItemSeed
    }

    fun herblore(it: ItemStack): Boolean {
        // Any non-null herb, liquid or ingredient lookup is enough, as are the empty vial, any
        // potion and the crucible's block item.
        return it.getHerb() != null || it.getLiquid() != null || it
            .getIngredient() != null || it.func_77973_b() == ItemLibrary.item_empty_vial || it
            .func_77973_b() is ItemPotion || it
            .func_77973_b() == ItemLibrary.block_potion_crucible.func_199767_j()
    }

    fun fishing(it: ItemStack): Boolean {
        return hasTag(
            it.func_77973_b(),
            "fish"
        ) || it.func_77973_b() is ItemFishingBase
    }

    fun food(it: ItemStack): Boolean {
        return it.func_77973_b() is ItemFood
    }

    fun construction(it: ItemStack): Boolean {
        // An item with no block still reaches getConstruction, and only a non-null construction
        // entry makes this branch pass.
        return hasTag(it.func_77973_b(), "nails") || hasTag(
            it.func_77973_b(),
            "hammers"
        ) || Block.func_149634_a(it.func_77973_b()).getConstruction() != null
    }

    fun melee(it: ItemStack): Boolean {
        // If getEquipmentDetails returns null, the safe call yields null, which never equals a
        // combat type, so that branch is false. The same holds in ranged and magic.
        return it.func_77973_b() is ItemMeleeWeapon || it.getEquipmentDetails()?.combatType == CombatTypes.melee
    }

    fun ranged(it: ItemStack): Boolean {
        return it.func_77973_b() is ItemBow || it.func_77973_b() is ItemArrow || it.getEquipmentDetails()?.combatType == CombatTypes.ranged
    }

    fun magic(it: ItemStack): Boolean {
        // Runes are matched by tag, and both staff subclasses are accepted whatever their
        // equipment details say.
        return hasTag(it.func_77973_b(), "runes") ||
                it.func_77973_b() is ItemStaff ||
                it.func_77973_b() is ItemElementalStaff ||
                it.getEquipmentDetails()?.combatType == CombatTypes.magic
    }

    // Looks the tag up in the mod's own namespace
    private fun hasTag(item: Item, tag: String): Boolean {
        return hasTag(item, "rsmc", tag)
    }

    /**
     * Builds the id:tag location and asks the item-tag collection from ItemTags.func_199903_a
     * whether the item belongs to that tag.
     */
    private fun hasTag(item: Item, id: String, tag: String): Boolean {
        return ItemTags.func_199903_a().func_199915_b(ResourceLocation(id, tag)).func_199685_a_(item)
    }
}
