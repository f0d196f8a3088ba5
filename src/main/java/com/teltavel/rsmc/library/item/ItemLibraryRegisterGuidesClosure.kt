/*
 * Builds a guide entry for the pouch's item stack and adds it to the guide of the skill named in
 * each SkillData it receives. Because it implements (SkillData) -> Unit, it can be passed wherever
 * such a function is expected.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemPouch
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.guide.ItemGuide
import net.minecraft.util.text.TranslationTextComponent

class ItemLibraryRegisterGuidesClosure(private val pouch: ItemPouch) : (SkillData) -> Unit {

    override fun invoke(requirement: SkillData) {
        val stack = pouch.getStack()
        // The guide unlocks at requirement.level. The notification text takes the skill's display
        // name and the stack's func_200301_q value, and the description takes only the latter.
        val guide = ItemGuide(
            requirement.level,
            stack,
            TranslationTextComponent(
                "guide.pouch.notification",
                requirement.skillBase.displayName,
                stack.func_200301_q()
            ),
            TranslationTextComponent(
                "guide.pouch.description",
                stack.func_200301_q()
            )
        )
        requirement.skillBase.skillGuide.addGuide(guide)
    }

}
