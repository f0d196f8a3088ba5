package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemPouch
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.guide.ItemGuide
import net.minecraft.util.text.TranslationTextComponent

class ItemLibraryRegisterGuidesClosure(private val pouch: ItemPouch) : (SkillData) -> Unit {

    override fun invoke(it: SkillData) {
        val stack = pouch.getStack()
        val guide = ItemGuide(
            it.level,
            stack,
            TranslationTextComponent(
                "guide.pouch.notification",
                it.skillBase.displayName,
                stack.func_200301_q()
            ),
            TranslationTextComponent(
                "guide.pouch.description",
                stack.func_200301_q()
            )
        )
        it.skillBase.skillGuide.addGuide(guide)
    }

}
