/*
 * Boots the mod once with Launcher.setup() and checks that the smelter block and its item are
 * found under rsmc:block_smelter in the Forge registries and named in rsmc/registries.json. It
 * then types a level command and checks that mining reads 10 both through the host's player and
 * through Minecraft.
 */
package cpw.mods.modlauncher

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import java.io.File
import net.minecraft.client.Minecraft
import net.minecraft.util.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LauncherTest {
    @Test
    fun bootsTheModAndRunsATypedCommand() {
        val host = Launcher.setup()
        assertSame(ItemLibrary.block_smelter, ForgeRegistries.BLOCKS.getValue(ResourceLocation("rsmc", "block_smelter")))
        assertSame(ItemLibrary.block_smelter.func_199767_j(), ForgeRegistries.ITEMS.getValue(ResourceLocation("rsmc", "block_smelter")))
        assertTrue(File("rsmc/registries.json").readText().contains("\"rsmc:block_smelter\""))

        // The command goes in as typed text, leading slash included; its final argument 10 is the
        // level both assertions below expect.
        host.runCommand("/rsmclevel Player mining 10")
        assertEquals(10, host.player.rsmc.skills.getSkill(Skills.MINING).currentLevel)
        assertEquals(10, Minecraft.func_71410_x().field_71439_g!!.rsmc.skills.getSkill(Skills.MINING).currentLevel)
    }
}
