/*
 * Builds a fixed registry of charms, each pairing a name with a gem kit, a jewelry item and an
 * ItemStack, and reads or writes a charm on a jewelry stack. Each charm is registered by a
 * property initializer when the object first loads, in declaration order, into a name-keyed map
 * that rejects duplicate names. getCharmByName and getCharms only read that map. setCharm stores
 * just the charm's base name on a stack, and getCharm looks that name up again and pairs it with
 * the gem that ItemJewelry reports for the same stack.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.item.ItemLibrary.block_smelter
import com.teltavel.rsmc.library.item.ItemLibrary.item_amulet
import com.teltavel.rsmc.library.item.ItemLibrary.item_arrowshaft
import com.teltavel.rsmc.library.item.ItemLibrary.item_bracelet
import com.teltavel.rsmc.library.item.ItemLibrary.item_gold_coin
import com.teltavel.rsmc.library.item.ItemLibrary.item_necklace
import com.teltavel.rsmc.library.item.ItemLibrary.item_ring
import com.teltavel.rsmc.library.item.ItemLibrary.item_rune_essence
import com.teltavel.rsmc.library.item.ItemLibrary.kit_blood
import com.teltavel.rsmc.library.item.ItemLibrary.kit_diamond
import com.teltavel.rsmc.library.item.ItemLibrary.kit_dragonstone
import com.teltavel.rsmc.library.item.ItemLibrary.kit_emerald
import com.teltavel.rsmc.library.item.ItemLibrary.kit_guam
import com.teltavel.rsmc.library.item.ItemLibrary.kit_infinity
import com.teltavel.rsmc.library.item.ItemLibrary.kit_jade
import com.teltavel.rsmc.library.item.ItemLibrary.kit_opal
import com.teltavel.rsmc.library.item.ItemLibrary.kit_ore_iron
import com.teltavel.rsmc.library.item.ItemLibrary.kit_ruby
import com.teltavel.rsmc.library.item.ItemLibrary.kit_rune
import com.teltavel.rsmc.library.item.ItemLibrary.kit_sapphire
import com.teltavel.rsmc.library.item.ItemLibrary.kit_shrimp
import com.teltavel.rsmc.library.item.ItemLibrary.kit_steel
import com.teltavel.rsmc.library.item.ItemLibrary.kit_topaz
import com.teltavel.rsmc.library.item.ItemLibrary.kit_whiteberry
import com.teltavel.rsmc.library.item.ItemLibrary.kit_woodland
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes.magic
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes.melee
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes.ranged

import net.minecraft.item.ItemStack
import net.minecraft.item.Items

object Charms {
	/**
	 * Key shared by setCharm and getCharm; changing it means charms already stored under the old
	 * key are no longer found.
	 */
	private const val KEY_CHARM = "charm"

	/**
	 * Must stay declared above the charm properties, because object initializers run top to bottom
	 * and every register call below writes into this map.
	 */
	private val charmsByName = HashMap<String, CharmBase>()

	//Ring Charms
	val charm_homeport = register(CharmHomeport("homeport", kit_opal, item_ring, ItemStack(Items.field_196098_bI)))
	val charm_searing = register(CharmSearing("searing", kit_topaz, item_ring, ItemStack(kit_shrimp.cooked)))
	val charm_recoil = register(CharmRecoil("recoil", kit_sapphire, item_ring, ItemStack(kit_steel.sword)))
	val charm_momentum = register(CharmMomentum("momentum", kit_emerald, item_ring, ItemStack(kit_steel.spade)))
	val charm_forging = register(CharmForging("forging", kit_ruby, item_ring, ItemStack(block_smelter)))
	val charm_life = register(CharmLife("life", kit_diamond, item_ring, ItemStack(Items.field_151153_ao)))
	val charm_wealth =
		register(CharmWealth("wealth", kit_dragonstone, item_ring, ItemStack(item_gold_coin)))

	//Necklace Charms
	val charm_devotion = register(CharmDevotion("devotion", kit_opal, item_necklace, ItemStack(item_arrowshaft)))
	val charm_agile = register(CharmAgile("agile", kit_topaz, item_necklace, ItemStack(kit_steel.boots)))
	val charm_binding = register(CharmBinding("binding", kit_emerald, item_necklace, ItemStack(item_rune_essence)))
	val charm_phoenix = register(CharmPhoenix("phoenix", kit_diamond, item_necklace, ItemStack(Items.field_151008_G)))

	//Bracelet Charms
	val charm_infernus = register(CharmInfernus("infernus", kit_sapphire, item_bracelet, ItemStack(kit_ore_iron.item)))
	val charm_cleaner = register(CharmCleaner("cleaner", kit_emerald, item_bracelet, ItemStack(kit_guam.harvest)))
	val charm_scorcher = register(CharmScorch("scorch", kit_ruby, item_bracelet, ItemStack(Items.field_151033_d)))
	val charm_forgemaster =
		register(CharmForgemaster("forgemaster", kit_diamond, item_bracelet, ItemStack(kit_steel.hammer)))

	//Apothecary
	val charm_apothecary =
		register(CharmApothecary("apothecary", kit_sapphire, item_amulet, ItemStack(kit_whiteberry.harvest)))

	//Combat Charms
	val charm_defender = register(CharmDefense("defender", kit_emerald, item_amulet, ItemStack(kit_steel.chestplate), melee))
	/**
	 * The same class is registered three times with different combat types, so each copy needs its
	 * own name to get past the duplicate check in register.
	 */
	val charm_evader = register(CharmDefense("evader", kit_emerald, item_amulet, ItemStack(kit_woodland.chest), ranged))
	val charm_warder = register(CharmDefense("warder", kit_emerald, item_amulet, ItemStack(kit_jade.chest), magic))

	val charm_tactician = register(CharmHitAccuracy("tactician", kit_ruby, item_amulet, ItemStack(kit_steel.sword), melee))
	val charm_sureshot = register(CharmHitAccuracy("sureshot", kit_ruby, item_amulet, ItemStack(kit_steel.arrow), ranged))
	val charm_oracle = register(CharmHitAccuracy("oracle", kit_ruby, item_amulet, ItemStack(kit_infinity.rune), magic))

	val charm_vigor = register(CharmPower("vigor", kit_diamond, item_amulet, ItemStack(kit_steel.scimitar), melee))
	val charm_overdraw =
		register(CharmPower("overdraw", kit_diamond, item_amulet, ItemStack(kit_rune.arrow), ranged))
	val charm_wrath = register(CharmPower("wrath", kit_diamond, item_amulet, ItemStack(kit_blood.rune), magic))

	val charm_glory = register(CharmGlory("glory", kit_dragonstone, item_amulet, ItemStack(kit_diamond.uncut_gem)))

	/**
	 * Exact, case-sensitive lookup; returns null for any name that no charm registered.
	 */
	fun getCharmByName(name: String): CharmBase? {
		return charmsByName[name]
	}

	fun getCharms(): List<CharmBase> {
		// Sorts on every call because HashMap iteration order is unspecified, giving callers a
		// stable alphabetical list, for example agile before apothecary.
		return charmsByName.values.sortedBy { charm -> charm.name }
	}

	/**
	 * Returns its argument so each property can be declared and registered in one expression.
	 */
	private fun register(charm: CharmBase): CharmBase {
		if (charmsByName.containsKey(charm.name)) {
			// Since register runs during object initialization, a repeated name makes that
			// initialization throw rather than silently replacing the earlier charm.
			throw IllegalArgumentException(charm.name + " is already a registered charm")
		}

		charmsByName[charm.name] = charm
		return charm
	}

	/**
	 * Non-jewelry stacks are ignored without error; only the base name is written, so the gem kit
	 * held in the Charm is not saved here.
	 */
	fun setCharm(item: ItemStack, charm: Charm) {
		val mainItem = item.func_77973_b()

		if (mainItem !is ItemJewelry)
			return

		item.func_196082_o().func_74778_a(KEY_CHARM, charm.charmBase.name)
	}

	/**
	 * Returns null when the stack is not jewelry, has no tag, has no gem, or holds a name that
	 * matches no registered charm.
	 */
	fun getCharm(item: ItemStack): Charm? {
		val mainItem = item.func_77973_b()

		if (mainItem !is ItemJewelry)
			return null

		val tag = item.func_77978_p() ?: return null
		// The gem comes from the stack itself, not from what setCharm was given, so the result
		// reflects the jewelry's current gem.
		val gemKit = ItemJewelry.getGem(item) ?: return null

		val charmName = tag.func_74779_i(KEY_CHARM)
		val charm = getCharmByName(charmName) ?: return null

		return Charm(gemKit, charm)
	}
}
