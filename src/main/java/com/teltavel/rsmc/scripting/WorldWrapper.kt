/*
 * Gives scripts access to one World's blocks, biomes, sounds, particles, entities and tile
 * entities, using plain coordinates and registry id strings. Ids are looked up in Forge
 * registries, and a null result makes the call return with no effect. setBlock and spawnEntity do
 * nothing when field_72995_K is set, the same flag isRemote returns. Entity queries wrap each
 * entity through Entity.wrapped, so which tags match depends on the wrapper chosen there.
 */
package com.teltavel.rsmc.scripting

import net.minecraft.block.Blocks
import net.minecraft.entity.Entity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.ResourceLocation
import net.minecraft.util.SoundCategory
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraft.world.gen.Heightmap
import net.minecraftforge.registries.ForgeRegistries
import net.minecraft.particles.IParticleData

class WorldWrapper(val world: World) {
    fun getBlockName(i: Int, j: Int, k: Int): String {
        val state = world.func_180495_p(BlockPos(i, j,k))
        val block = state.func_177230_c()
        return block.registryName.toString()
    }

    fun getTopBlock(x: Int, z: Int) = world.func_201676_a(Heightmap.Type.WORLD_SURFACE, x, z)
    fun setBlock(i: Int, j: Int, k: Int, id: String) {
        if(world.field_72995_K) return

        // If the registry lookup gives null, the method returns and nothing is placed.
        val block = ForgeRegistries.BLOCKS.getValue(ResourceLocation(id)) ?: return
        world.func_175656_a(BlockPos(i,j,k), block.func_176223_P())
    }

    fun getBiomeAt(i: Int, j: Int, k: Int): String {
        val biome = world.func_180494_b(BlockPos(i, j, k))
        return biome.registryName.toString()
    }

    fun isRaining() = world.func_72896_J()
    fun isRemote() = world.field_72995_K

    fun playSound(sound: String, i: Double, j: Double, k: Double, volume: Float, pitch: Float) {
        val soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation(sound)) ?: return

        world.func_184134_a(i,j,k, soundEvent, SoundCategory.MASTER, volume, pitch, false)
    }

    fun getNearbyEntities(i: Double, j: Double, k: Double, radius: Double, tag: String?): List<EntityWrapper> {
        // Box around the point, extended by the radius in every direction
        val aabb = AxisAlignedBB(i,j,k, i, j, k).func_186662_g(radius)
        val list = world.func_217357_a(Entity::class.java, aabb)
        val lst = list.map{ it.wrapped }
        // A null tag returns every entity found. Otherwise the tag must equal an entry in getTags;
        // "living", for example, matches a PlayerWrapper.
        return if(tag == null) lst else lst.filter {
            tag in it.getTags()
        }
    }

    fun getClosestEntity(i: Double, j: Double, k: Double, radius: Double, tag: String?): EntityWrapper? {
        // This gives null when nothing is found. On a tie, minByOrNull keeps the first entity in
        // list order.
        return getNearbyEntities(i,j,k,radius,tag).minByOrNull {
            it.entity.func_70092_e(i,j,k)
        }
    }

    fun spawnParticle(name: String, x1: Double, y1: Double, z1: Double, x2: Double, y2: Double, z2: Double) {
        // The safe cast gives null when the registered type is not an IParticleData, and then
        // nothing is spawned.
        val data = ForgeRegistries.PARTICLE_TYPES.getValue(ResourceLocation(name)) as? IParticleData ?: return
        world.func_195594_a(data, x1, y1, z1, x2, y2, z2)
    }
    fun spawnEntity(entity: EntityWrapper) {
        if(world.field_72995_K) return
        world.func_217376_c(entity.entity)
    }

    fun getBlockHardness(entity: EntityWrapper, i: Int, j: Int, k: Int): Float {
        val state = world.func_180495_p(BlockPos(i, j, k))
        // A PlayerWrapper gets the variant that takes the player; every other wrapper gets the
        // variant that takes only world and position.
        return if(entity !is PlayerWrapper) state.func_185887_b(world, BlockPos(i, j, k))
        else state.func_185903_a(entity.player, world, BlockPos(i, j, k))
    }

    fun harvestBlock(entity: EntityWrapper, i: Int, j: Int, k: Int) {
        // Only players can harvest. Unlike setBlock, there is no field_72995_K check here.
        if(entity !is PlayerWrapper) return
        val pos = BlockPos(i, j, k)
        // The state is read before the block is replaced, so func_176208_a gets the original state
        // and not the replacement.
        val state = world.func_180495_p(pos)
        world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P())
        state.func_177230_c().func_176208_a(world, pos, state, entity.player)
    }

    fun getTileEntity(i: Int, j: Int, k: Int): TileEntity? {
        // This may return null when there is no tile entity at that position.
        return world.func_175625_s(BlockPos(i, j, k))
    }
}
