// Stand-in for modlauncher's Launcher: the host's start, holding the class loader the mod reflects on.
package cpw.mods.modlauncher;

public class Launcher {
    public static Launcher INSTANCE = new Launcher();
    private final ClassLoader classLoader = Launcher.class.getClassLoader();
}
