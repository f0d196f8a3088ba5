/*
 * Groups guides under category keys, keeps each category's list sorted by the guides' own
 * ordering, and lists the general category first.
 */
package com.teltavel.rsmc.skill.guide

class SkillGuide {

    companion object {
        const val GENERAL = "guide.category.general"
    }

    private val guides = hashMapOf<String, MutableList<Guide>>()

    val categories: List<String>
        get() {
            val categories = guides.keys.toMutableList()
            categories.remove(GENERAL)
            // Other categories are sorted alphabetically, and general is then put at index 0 even
            // if no guide was ever added to it.
            categories.sort()
            categories.add(0, GENERAL)
            return categories
        }

    fun addGuide(
        guide: Guide,
        category: String = GENERAL
    ) {
        val list = guides.getOrPut(category) { mutableListOf() }
        list.add(guide)
        // Sorting after every add keeps getGuides ordered without sorting on read.
        list.sort()
    }

    fun removeGuide(
        guide: Guide,
        category: String = GENERAL
    ) {
        // An emptied list stays in the map, so its category still appears in categories.
        guides[category]?.remove(guide)
    }

    fun getGuides(category: String = GENERAL): List<Guide> {
        return guides[category] ?: emptyList()
    }

    val allGuides: List<Guide>
        get() = guides.values.flatten()

}
