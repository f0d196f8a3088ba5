// Stand-in for Minecraft: Items, the vanilla items the mod names (each a distinct registered Item).
package net.minecraft.item;

public class Items {
    /**
     * Every item here is a plain Item with no group, so none is listed in a creative tab; vanilla
     * gives each one a tab, and gives flint and steel, beds and elytra their own item classes.
     */
    public static final Item AIR = reg("air", new Item(new Item.Properties())), field_190931_a = AIR;
    public static final Item STICK = reg("stick", new Item(new Item.Properties())), field_151055_y = STICK;
    public static final Item FEATHER = reg("feather", new Item(new Item.Properties())), field_151008_G = FEATHER;
    public static final Item REDSTONE = reg("redstone", new Item(new Item.Properties())), field_151137_ax = REDSTONE;
    public static final Item CLAY_BALL = reg("clay_ball", new Item(new Item.Properties())), field_151119_aD = CLAY_BALL;
    public static final Item FLINT = reg("flint", new Item(new Item.Properties())), field_151145_ak = FLINT;
    public static final Item FLINT_AND_STEEL = reg("flint_and_steel", new Item(new Item.Properties().maxDamage(64))), field_151033_d = FLINT_AND_STEEL;
    public static final Item CHARCOAL = reg("charcoal", new Item(new Item.Properties())), field_196155_l = CHARCOAL;
    public static final Item RED_BED = reg("red_bed", new Item(new Item.Properties().maxStackSize(1))), field_196098_bI = RED_BED;
    public static final Item GOLDEN_APPLE = reg("golden_apple", new Item(new Item.Properties())), field_151153_ao = GOLDEN_APPLE;
    public static final Item ELYTRA = reg("elytra", new Item(new Item.Properties().maxDamage(432))), field_185160_cR = ELYTRA;
    /**
     * No food values are set, so these meats, fish and potatoes cannot be eaten as they can in
     * vanilla.
     */
    public static final Item PORKCHOP = reg("porkchop", new Item(new Item.Properties())), field_151147_al = PORKCHOP;
    public static final Item COOKED_PORKCHOP = reg("cooked_porkchop", new Item(new Item.Properties())), field_151157_am = COOKED_PORKCHOP;
    public static final Item BEEF = reg("beef", new Item(new Item.Properties())), field_151082_bd = BEEF;
    public static final Item COOKED_BEEF = reg("cooked_beef", new Item(new Item.Properties())), field_151083_be = COOKED_BEEF;
    public static final Item CHICKEN = reg("chicken", new Item(new Item.Properties())), field_151076_bf = CHICKEN;
    public static final Item COOKED_CHICKEN = reg("cooked_chicken", new Item(new Item.Properties())), field_151077_bg = COOKED_CHICKEN;
    public static final Item COD = reg("cod", new Item(new Item.Properties())), field_196086_aW = COD;
    public static final Item COOKED_COD = reg("cooked_cod", new Item(new Item.Properties())), field_196102_ba = COOKED_COD;
    public static final Item SALMON = reg("salmon", new Item(new Item.Properties())), field_196087_aX = SALMON;
    public static final Item COOKED_SALMON = reg("cooked_salmon", new Item(new Item.Properties())), field_196104_bb = COOKED_SALMON;
    public static final Item RABBIT = reg("rabbit", new Item(new Item.Properties())), field_179558_bo = RABBIT;
    public static final Item COOKED_RABBIT = reg("cooked_rabbit", new Item(new Item.Properties())), field_179559_bp = COOKED_RABBIT;
    public static final Item MUTTON = reg("mutton", new Item(new Item.Properties())), field_179561_bm = MUTTON;
    public static final Item COOKED_MUTTON = reg("cooked_mutton", new Item(new Item.Properties())), field_179557_bn = COOKED_MUTTON;
    public static final Item POTATO = reg("potato", new Item(new Item.Properties())), field_151174_bG = POTATO;
    public static final Item BAKED_POTATO = reg("baked_potato", new Item(new Item.Properties())), field_151168_bH = BAKED_POTATO;
    public static final Item FIREWORK_ROCKET = reg("firework_rocket", new Item(new Item.Properties())), field_196152_dE = FIREWORK_ROCKET;
    private static Item reg(String name, Item i) { i.setRegistryName("minecraft", name); return i; }
}
