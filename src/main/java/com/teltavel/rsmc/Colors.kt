/*
 * Defines named colour constants as 24-bit RGB integers in 0xRRGGBB form, grouped under comments
 * by basic colours, ores and metals, gems, leathers, runes, woods and leaves, crops and berries,
 * and herbs. The object holds no state and no methods, so callers read a constant and pull the
 * channels out with shifts and masks. Because the members are const val, Kotlin copies each value
 * into every call site at compile time, so a changed value only reaches code that is recompiled.
 * No constant sets the top byte, so any call that expects an alpha channel has to add it itself.
 */
package com.teltavel.rsmc

/**
 * RGB colours (0xRRGGBB) used for tinting, text and fireworks
 */
object Colors {
    // Basic colours
    const val COLOR_WHITE = 0xFFFFFF
    /**
     * COLOR_BLACK is not zero: its channels are 0x1D, 0x1D and 0x21, so it keeps a small non-zero
     * value in every channel.
     */
    const val COLOR_BLACK = 0x1D1D21
    /**
     * The primary colours put 0xFF in one or two channels and 0 in the rest; the dark variants use
     * 0xAA in place of 0xFF.
     */
    const val COLOR_RED = 0xFF0000
    const val COLOR_DARK_RED = 0xAA0000
    const val COLOR_GREEN = 0x00FF00
    const val COLOR_DARK_GREEN = 0x00AA00
    const val COLOR_BLUE = 0x0000FF
    const val COLOR_YELLOW = 0xFFFF00
    const val COLOR_ORANGE = 0xFF8000
    const val COLOR_MAGENTA = 0xFF00FF
    const val COLOR_CYAN = 0x00FFFF
    const val COLOR_BLOOD = 0xA00000
    const val COLOR_SAND = 0xDBD3A0
    /**
     * COLOR_WATER and COLOR_LIQUID_WATER hold the same value but are separate constants, so
     * editing one leaves the other as it is.
     */
    const val COLOR_WATER = 0x3F76E4
    const val COLOR_LIQUID_WATER = 0x3F76E4
    const val COLOR_COOKED = 0x9C6B3B
    const val COLOR_CURRY = 0xC8A230
    const val COLOR_UNCHARGED = 0x8A8A8A
    const val COLOR_PLANT_DEAD = 0x6B5434
    const val COLOR_PLANT_DISEASED = 0x8C8C3C

    // Ores and metals
    const val COLOR_COAL = 0x2E2E2E
    /**
     * Channels are read by shifting and masking: for 0xC87533, shr 16 gives red 0xC8 (200), shr 8
     * and 0xFF gives green 0x75 (117), and and 0xFF gives blue 0x33 (51).
     */
    const val COLOR_COPPER = 0xC87533
    const val COLOR_TIN = 0xC0C5C8
    const val COLOR_IRON_ORE = 0xD8AF93
    const val COLOR_IRON = 0x7F7F7F
    const val COLOR_SILVER = 0xD6D6D6
    const val COLOR_STEEL = 0x5F6266
    const val COLOR_GOLD = 0xFCDB3B
    const val COLOR_MITHRIL = 0x3F3F8F
    const val COLOR_ADAMANT = 0x3F6F3F
    const val COLOR_RUNE = 0x3F9FAF
    const val COLOR_BRONZE = 0xA57C41
    const val COLOR_ESSENCE = 0xD8D8E8
    const val COLOR_ORE_GEM = 0x9A6BA8

    // Gems
    const val COLOR_OPAL = 0xE8E0F0
    const val COLOR_JADE = 0x00A86B
    const val COLOR_TOPAZ = 0xE0622F
    const val COLOR_SAPPHIRE = 0x0F52BA
    const val COLOR_EMERALD = 0x50C878
    const val COLOR_RUBY = 0xE0115F
    const val COLOR_DIAMOND = 0xB9F2FF
    const val COLOR_DRAGONSTONE = 0x9B30D0
    const val COLOR_ONYX = 0x353839

    // Leathers
    const val COLOR_COMMON = 0x8B5A2B
    /**
     * COLOR_POLAR shares its value 0xF0F0F0 with COLOR_INFINITY in the runes group.
     */
    const val COLOR_POLAR = 0xF0F0F0
    const val COLOR_WOODLAND = 0x6B4226
    const val COLOR_WILD = 0xA0522D
    const val COLOR_TROPICAL = 0xD2691E
    const val COLOR_SPIKY = 0x5C4033
    const val COLOR_ROCKY = 0x808069
    const val COLOR_HIGHLAND = 0x9E7B4F
    const val COLOR_MURKY = 0x3B3C2E

    // Runes
    const val COLOR_AIR = 0xE8F4F8
    const val COLOR_EARTH = 0x7A5230
    const val COLOR_FIRE = 0xFF5A00
    const val COLOR_MIND = 0xE0A030
    const val COLOR_BODY = 0x3070E0
    const val COLOR_CHAOS = 0xE0C020
    const val COLOR_COSMIC = 0xF0F060
    const val COLOR_NATURE = 0x30C030
    const val COLOR_LAW = 0x4050F0
    const val COLOR_DEATH = 0x505050
    const val COLOR_ASTRAL = 0xC0E0F0
    const val COLOR_SOUL = 0x7050A0
    const val COLOR_INFINITY = 0xF0F0F0

    // Woods and leaves
    const val COLOR_WOOD_COMMON = 0x9C7F4E
    const val COLOR_WOOD_OAK = 0xB8945F
    const val COLOR_WOOD_WILLOW = 0x8F8A4A
    const val COLOR_WOOD_MAPLE = 0xC27A44
    const val COLOR_WOOD_YEW = 0x7A4A2A
    const val COLOR_WOOD_MAGIC = 0x5A7FA8
    const val COLOR_WOOD_ELDER = 0x6A3A5A
    const val COLOR_WOOD_SHADOWBARK = 0x3A2E2A
    const val COLOR_LEAVES_COMMON = 0x48B518
    const val COLOR_LEAVES_OAK = 0x3F9A1A
    const val COLOR_LEAVES_WILLOW = 0x7FB238
    const val COLOR_LEAVES_MAPLE = 0xD05020
    const val COLOR_LEAVES_YEW = 0x1F5A2A
    const val COLOR_LEAVES_MAGIC = 0x3FA0C0
    const val COLOR_LEAVES_ELDER = 0xB070C0
    const val COLOR_LEAVES_SHADOWBARK = 0x2A3A2A

    // Crops, fruits and berries
    const val COLOR_APPLE = 0xD01020
    const val COLOR_BANANA = 0xF0E040
    const val COLOR_CHERRY = 0xB00020
    const val COLOR_COCONUT = 0xF0ECE0
    const val COLOR_COCONUT_HUSK = 0x6B4A2A
    const val COLOR_PAPAYA = 0xFF9A40
    const val COLOR_PINEAPPLE = 0xE8C030
    const val COLOR_CABBAGE = 0x80C050
    const val COLOR_ONION = 0xE0C080
    const val COLOR_TOMATO = 0xE03020
    const val COLOR_SWEETCORN = 0xF0D040
    const val COLOR_STRAWBERRY = 0xE02030
    const val COLOR_FLAX = 0xA0B0D0
    const val COLOR_REDBERRY = 0xC01010
    const val COLOR_CADAVABERRY = 0x702060
    const val COLOR_DWELLBERRY = 0x3050A0
    const val COLOR_JANGERBERRY = 0x40A030
    const val COLOR_WHITEBERRY = 0xF0F0E8
    const val COLOR_POISONIVY = 0x406020
    const val COLOR_BLUEBERRY = 0x4060C0
    const val COLOR_BLACKBERRY = 0x301030
    const val COLOR_RASPBERRY = 0xD02050

    // Herbs
    const val COLOR_GUAM = 0x5E9A30
    const val COLOR_MARRENTILL = 0x6FA040
    const val COLOR_TARROMIN = 0x4F8F50
    const val COLOR_HARRALANDER = 0x7FA030
    const val COLOR_RANARR = 0x3F7F30
    const val COLOR_TOADFLAX = 0x8FA050
    const val COLOR_IRIT = 0x9FB040
    const val COLOR_AVANTOE = 0x5FA060
    const val COLOR_KWUARM = 0x4F7020
    const val COLOR_SNAPDRAGON = 0x6F9F20
    const val COLOR_CADANTINE = 0x5F8040
    const val COLOR_LANTADYME = 0x7F9F60
    const val COLOR_DWARFWEED = 0x4F9040
    const val COLOR_TORSTOL = 0x8FA020
    const val COLOR_FELLSTALK = 0x5F7F50
    const val COLOR_WERGALI = 0x6F8F30
    const val COLOR_LIMPWURT = 0xD09030
    const val COLOR_SNAPEGRASS = 0x90C060
}
