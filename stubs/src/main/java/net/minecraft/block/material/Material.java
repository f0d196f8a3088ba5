// Stand-in for Minecraft: Material, the physical kind of a block.
package net.minecraft.block.material;

public class Material {
    private final boolean solid, liquid, blocksMovement;
    /**
     * Arguments are solid, liquid, blocksMovement; Minecraft's constructor takes a map colour
     * first, liquid before solid, and further flags.
     */
    public Material(boolean solid, boolean liquid, boolean blocksMovement) { this.solid = solid; this.liquid = liquid; this.blocksMovement = blocksMovement; }
    public static final Material AIR = new Material(false, false, false);
    public static final Material WATER = new Material(false, true, false);
    public static final Material ROCK = new Material(true, false, true), field_151576_e = ROCK;
    public static final Material EARTH = new Material(true, false, true), field_151578_c = EARTH;
    public static final Material ORGANIC = new Material(true, false, true);
    public static final Material WOOD = new Material(true, false, true), field_151575_d = WOOD;
    public static final Material IRON = new Material(true, false, true), field_151573_f = IRON;
    public static final Material SAND = new Material(true, false, true), field_151595_p = SAND;
    public static final Material PLANTS = new Material(false, false, false), field_151585_k = PLANTS;
    public static final Material LEAVES = new Material(true, false, true), field_151584_j = LEAVES;
    public static final Material MISCELLANEOUS = new Material(false, false, false);
    public static final Material GLASS = new Material(true, false, true);
    public static final Material WOOL = new Material(true, false, true);
    public static final Material PISTON = new Material(true, false, true);
    public boolean isSolid() { return solid; }
    public boolean func_76220_a() { return solid; }
    public boolean isLiquid() { return liquid; }
    public boolean blocksMovement() { return blocksMovement; }
}
